/*
 * A RecyclerView adapter for a list of user beans. Each row shows a name and an avatar, which
 * Glide loads by appending headPicture to KeyInterface.qiniuyun. A selection marker appears only
 * while multiple mode is on. setMultiple switches that mode and rebinds every row. Clicks go to
 * the registered listener with the row's current position.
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
import com.talvanix.superfollower.bean.SalersFollowersListBean
import com.talvanix.superfollower.global.KeyInterface

class SalerListAdapter(private val context: Context, private val mList: List<SalersFollowersListBean.ResultBean.UserListBean>) : RecyclerView.Adapter<SalerListAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Starts in multiple mode, so selection markers show until setMultiple(false) is called.
     */
    private var multiple = true

    fun setMultiple(boolean: Boolean) {
        multiple = boolean
        // Rows already on screen only pick up the new mode when they are rebound, so every row is
        // invalidated.
        notifyDataSetChanged()
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return
        val bean = mList[position]

        holder.tvName!!.text = bean.name
        // If the avatar fails to load, including when headPicture is missing or invalid, the
        // bundled default head image is shown.
        Glide.with(context).load(KeyInterface.qiniuyun + bean.headPicture).error(R.drawable.default_headview).into(holder.ivHeadView!!)
        if (multiple) {
            // The marker only mirrors bean.isSelected. This adapter never changes that flag, so
            // whoever handles the click must update the bean and notify.
            holder.ivSelected?.isSelected = bean.isSelected
            holder.ivSelected?.visibility = View.VISIBLE
        } else {
            holder.ivSelected?.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { _ -> mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition) }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * A fun interface, so a Kotlin lambda can be passed to setOnItemClickLitener.
     */
    fun interface OnItemClickLitener {
        fun onItemClick( view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_saler_list, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById<TextView>(R.id.tv_customer_name)
        var ivSelected: ImageView? = view.findViewById<ImageView>(R.id.iv_selected)
        var ivHeadView: ImageView? = view.findViewById<ImageView>(R.id.iv_head_view)
        var clickLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }
}
