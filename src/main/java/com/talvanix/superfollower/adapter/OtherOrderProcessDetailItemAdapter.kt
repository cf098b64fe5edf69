/*
 * Shows a grid or list of image thumbnails from a list of image key strings. Each thumbnail is
 * loaded with Glide from a URL built as KeyInterface.qiniuyun + key + KeyInterface.suolue. A tap
 * on a row starts ShowIvActivity with flag "url" and the bare key.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.global.KeyInterface

class OtherOrderProcessDetailItemAdapter(private val context: Context, private val mList: List<String>) : RecyclerView.Adapter<OtherOrderProcessDetailItemAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rvother_order_process_detail_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // The prefix and suffix wrap the stored key to form the thumbnail URL.
        Glide.with(context).load(KeyInterface.qiniuyun + mList[position] + KeyInterface.suolue).into(holder.imageView)
        holder.clickLayout?.setOnClickListener {
            val intent = Intent(context, ShowIvActivity::class.java)
            intent.putExtra("flag", "url")
            // Only the key is passed, without the prefix or suffix that the thumbnail load adds.
            intent.putExtra("url", mList[position])
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView = view.findViewById<RoundedImageView>(R.id.imageView)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)

    }
}
