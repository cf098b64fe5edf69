/*
 * Binds a nullable list of strings to simple text rows and reports taps on a row's click layout
 * through an optional OnItemClickLitener. A null list gives zero items. The click handler is
 * attached only during binding, so the listener must be registered before rows are bound.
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

class AdapterRecycleView(private val context: Context, private val mList: List<String>?) : RecyclerView.Adapter<AdapterRecycleView.MyViewHolder>() {

    // 定义一个接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    // 声明接口变量
    private var mOnItemClickLitener: OnItemClickLitener? = null

    // 实现setOnItemClickLitener函数
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup?,viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null)
            return
        holder.tv!!.text = mList[position]
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            // The position comes from layoutPosition at the moment of the tap rather than from the
            // bind-time position, so a row that has moved since binding reports where it sits now.
            holder.clickLayout!!.setOnClickListener {
                val layoutPosition = holder.layoutPosition
                if (mOnItemClickLitener == null)
                    throw NullPointerException()
                if (holder.clickLayout == null)
                    throw NullPointerException()
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so RecyclerView never asks to bind any row for it.
        return if (mList != null) mList!!.size else 0
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tv_name1)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

}
