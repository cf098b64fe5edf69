/*
 * Shows the content of each FeedBackListBean.ResultBean in one text view per RecyclerView row,
 * inflated from item_rv_feedback. Clicks on a row's click layout go to the OnItemClickLitener only
 * when setOnItemClickLitener was called before that row was bound, because the listener is
 * attached inside onBindViewHolder.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.FeedBackListBean

class MyFeedBackAdapter(c: Context, list: List<FeedBackListBean.ResultBean>) :
        RecyclerView.Adapter<MyFeedBackAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context = c
    private val mList = list


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }
        holder.tv!!.text = mList[position].content
        if (mOnItemClickLitener != null ) {
            // The index is read from layoutPosition when the click happens, so it tracks the row's
            // current place rather than the position at bind time.
            holder.clickLayout?.setOnClickListener { v ->
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_feedback, parent, false)
        return MyViewHolder(view)
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tv_name)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
