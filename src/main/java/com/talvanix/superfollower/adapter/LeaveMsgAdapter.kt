/*
 * Renders ProcessMessageDTO items as "operatorName：content" with a formatted createTime and
 * forwards taps on the row layout with its position. Messages with status "0" are drawn in the
 * deleteMsg colour with a strikethrough; every other status gets the normal colour with no
 * strikethrough. Both branches set colour and paint flags because recycled holders keep whatever
 * the previous item left.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.ProcessMessageDTO
import com.talvanix.superfollower.utils.DateUtil

class LeaveMsgAdapter(c: Context, list: List<ProcessMessageDTO>) : RecyclerView.Adapter<LeaveMsgAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<ProcessMessageDTO> = list


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = view.findViewById(R.id.tv_content)
        var tvTime: TextView? = view.findViewById(R.id.tv_time)
        var clickLayout: LinearLayout? = view.findViewById(R.id.layout_leave_msg)
    }

    //define interface
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder != null && mList != null) {

            holder.tvContent!!.text = mList!![position].operatorName+"："+mList!![position].content
            // createTime is turned into a string before it is passed to DateUtil.timeStamp2Date,
            // which does the formatting.
            holder.tvTime!!.text = DateUtil.timeStamp2Date("" + mList!![position].createTime)
            // status is compared as a string, so only exactly "0" takes the struck style; any
            // other value, including null, takes the normal style.
            if (mList?.get(position)!!.status == "0") {
                holder.tvContent!!.setTextColor(context.resources.getColor(R.color.deleteMsg))
                // OR adds only the strikethrough bit and keeps the other paint flags.
                holder.tvContent!!.paintFlags = holder.tvContent!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }else{
                holder.tvContent!!.setTextColor(context.resources.getColor(R.color.ff646464))
                // AND with the inverted flag clears only the strikethrough bit, undoing what a
                // struck item left on this recycled view.
                holder.tvContent!!.paintFlags = holder.tvContent!!.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }


            // The listener is read when the row is bound, so setOnItemClickLitener must be called
            // before binding to reach every row.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LeaveMsgAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_leave_msg, parent, false)
        return MyViewHolder(view)
    }

}
