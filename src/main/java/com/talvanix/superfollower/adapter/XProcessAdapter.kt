/*
 * Shows each StepProcessStatus.ResultBean as one RecyclerView row displaying its name, and
 * forwards row clicks to an optional listener. The listener has to be set before rows are bound,
 * because onBindViewHolder only attaches the click handler when one is present.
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
import com.talvanix.superfollower.bean.StepProcessStatus

class XProcessAdapter(private val context: Context, private val mList: List<StepProcessStatus.ResultBean>) : RecyclerView.Adapter<XProcessAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): XProcessAdapter.MyViewHolder {
        //实例化展示的view
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_x_process, parent, false)
        //实例化viewholder
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        //绑定数据
        if (holder != null && mList != null) {
            holder.tvName!!.text = mList[position].name
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    // layoutPosition is read when the click happens rather than captured at bind
                    // time, so the reported index matches the row's current place after items
                    // move.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Looks up the name text and the clickable container once per inflated view, so rebinding a
     * recycled row reuses them.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tvName = view.findViewById(R.id.tvXName)
            clickLayout = view.findViewById(R.id.clickLayout)
        }
    }
}
