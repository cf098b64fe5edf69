/*
 * Shows help-center entries, each row holding a text from mList and an image from imgList at the
 * same position. The row count comes from mList alone, so imgList needs at least as many entries.
 * A null mList gives zero rows and skips binding. The click listener is attached while rows are
 * bound, so it has to be set before then.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import kotlinx.android.synthetic.main.item_rv_help_center_detail.view.*

/**
 * 帮助中心
 */
class HelpCenterDetailAdapter(private val context: Context, private val mList: List<String>?, private val imgList: List<Int>) : RecyclerView.Adapter<HelpCenterDetailAdapter.MyViewHolder>() {
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        holder.tv!!.text = mList[position]
        // Glide treats an Int passed to load as a drawable resource id.
        Glide.with(context).load(imgList[position]).into(holder.iv)
        if (mOnItemClickLitener != null)
            holder.clickLayout?.setOnClickListener {
                // The position is read when the click happens, so it matches the row the reused
                // holder shows now.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
    }

    override fun getItemCount(): Int = if (mList != null) mList.size else 0

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_help_center_detail, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.tv
        var iv: ImageView? = view.imageview
        var clickLayout: RelativeLayout? = view.click_layout
    }
}
