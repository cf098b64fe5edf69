/*
 * Binds message board entries to a single-layout RecyclerView, one row per ProcessMessageDTO in
 * list order. Each row shows the author's name, avatar, time and content. Deleted messages get the
 * deleteMsg colour and a strikethrough, and the delete control appears only on the current user's
 * own messages. Taps on that control go to the listener registered through setOnItemClickLitener,
 * which must be set before rows are bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProcessMessageDTO
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.DateUtil

/**
 * 在这里使用自己创建的ViewHolder
 * 这里我们的泛型参数就可以是我们自己定义的ViewHolder
 */
class MessageBoardAdapter(c: Context, list: List<ProcessMessageDTO>) : RecyclerView.Adapter<MessageBoardAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<ProcessMessageDTO> = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = null
        var tvTime: TextView? = null
        var tvDelete: TextView? = null
        var tvContent: TextView? = null
        var clickLayout: RelativeLayout? = null
        var ivHeadView: ImageView? = null

        init {
            tvName = view.findViewById(R.id.tv_name_mb)
            tvTime = view.findViewById(R.id.tv_time_mb)
            tvDelete = view.findViewById(R.id.tv_delete_mb)
            tvContent = view.findViewById(R.id.tv_content_mb)
            clickLayout = view.findViewById(R.id.click_layout)
            ivHeadView = view.findViewById(R.id.head_view_mb)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_message_board, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder != null&&mList !=null) {
            holder.tvContent!!.text = mList[position].content
            holder.tvTime!!.text = DateUtil.timeStamp2Date(mList[position].createTime)
            // The avatar URL is KeyInterface.qiniuyun followed by headPicture. If loading fails,
            // Glide shows default_headview.
            Glide.with(context).load(KeyInterface.qiniuyun + mList[position].headPicture).error(R.drawable
                    .default_headview).into(holder.ivHeadView)
            holder.tvName!!.text = mList!![position].operatorName
            // 0：删除留言
            // 1：显示留言

            if (mList[position].status == "0") {
                holder.tvContent!!.setTextColor(context.getResources().getColor(R.color.deleteMsg))
                val paint = holder.tvContent!!.getPaint()
                // Adds the strikethrough bit to the content's paint flags and leaves the other
                // flags as they are.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.tvContent!!.setTextColor(context.getResources().getColor(R.color.ff646464))
                val paint = holder.tvContent!!.getPaint()
                // Clearing the flag matters because holders are recycled. Without it, a row that
                // once showed a deleted message would keep the strikethrough.
                paint.flags = paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // The current user is read from the local user store on every bind. The delete control
            // appears only when that user's id equals the message's operatorId.
            val userDbService = UserDbService.getInstance(context)
            val users = userDbService.user
            if (users.id == mList[position].operatorId) {
                holder.tvDelete!!.visibility = View.VISIBLE
            } else {
                holder.tvDelete!!.visibility = View.GONE
            }

            if (mOnItemClickLitener != null) {
                // The listener receives the delete view and the holder's layout position. That
                // position equals the index into mList, since there is one row per message.
                holder.tvDelete?.let { it.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, holder.layoutPosition) } }
            }


        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
