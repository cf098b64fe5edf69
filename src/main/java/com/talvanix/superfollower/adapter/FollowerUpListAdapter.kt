/*
 * Shows a list of followers, each row holding a name and a round-the-list head picture loaded with
 * Glide. onCreateViewHolder inflates item_rv_follower_up_list and onBindViewHolder fills the row
 * from the follower at that position. The click listener is read only while a row is being bound,
 * so setOnItemClickLitener has to be called before the rows are bound; rows bound earlier get no
 * click handler.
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
import com.talvanix.superfollower.bean.distribute.FollowListBean
import com.talvanix.superfollower.global.KeyInterface
import kotlinx.android.synthetic.main.item_rv_follower_up_list.view.*

/**
 * 可以被关注的达人adapter
 */
class FollowerUpListAdapter(private val context: Context, private val mList: List<FollowListBean.Follower>)
    : RecyclerView.Adapter<FollowerUpListAdapter.MyViewHolder>() {

    // Optional callback for row clicks; it stays null until setOnItemClickLitener is called.
    private var mOnItemClickLitener: OnItemClickLitener? = null

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_follower_up_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val follower = mList[position]
        holder.tvName!!.text = follower.name
        // The image address is KeyInterface.qiniuyun followed by the follower's headPicture; if
        // loading fails, default_headview is shown instead.
        Glide.with(context).load(KeyInterface.qiniuyun + follower.headPicture).error(R.drawable.default_headview).into(holder.ivHeadView!!)
        if (mOnItemClickLitener != null)
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read when the click happens rather than using the bound
                // position, so the index stays right after the holder is recycled or rows move.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.tv_name
        var ivHeadView: ImageView? = view.iv_head_view
        var clickLayout: RelativeLayout? = view.click_layout
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

}
