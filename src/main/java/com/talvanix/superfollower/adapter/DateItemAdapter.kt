/*
 * Shows a row of PointBean entries as text cells labeled with each bean's location, and colors
 * each cell from its selection flags. The list is fixed at construction. onCreateViewHolder
 * inflates a cell, and onBindViewHolder fills it, styles it and routes clicks to the
 * OnItemClickLitener, if one was set.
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
import com.talvanix.superfollower.bean.PointBean

import java.util.ArrayList

class DateItemAdapter(c: Context, list: ArrayList<PointBean>): RecyclerView.Adapter<DateItemAdapter.MyViewHolder>() {

    private val context = c

    private val mList = list

    // 为mOnItemClickLitener定义监听器
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }

        val bean = mList[position]

        // Concatenating with an empty string turns any location value into text; a null location
        // would display as "null".
        holder.tv!!.text = "" + bean.location

        // 修改背景颜色
        if (bean.isSelected) {
            holder.tv!!.setBackgroundResource(R.drawable.button_shap_blue_radius5)
            if (bean.isLeft) {
                holder.tv!!.setBackgroundResource(R.drawable.button_shap_blue_radius_left_5)
            }
            if (bean.isRight) {
                holder.tv!!.setBackgroundResource(R.drawable.button_shap_blue_radius_right_5)
            }
        } else if (bean.isInterval) {
            holder.tv!!.setBackgroundColor(context.resources.getColor(R.color.interval))
        } else {
            holder.tv!!.setBackgroundColor(context.resources.getColor(R.color.fff))
        }

        // 如果设置了回调，则设置点击事件
        mOnItemClickLitener?.let {
            holder.tv?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The position is read when the click happens, so the listener gets the row's
                    // current place rather than the index from when it was bound.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tv!!, position)
                }
            })

        }


    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_date, parent, false)
        return MyViewHolder(view)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    //define interface
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tvStatistics_rv)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }
}
