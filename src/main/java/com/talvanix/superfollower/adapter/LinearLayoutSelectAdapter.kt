/*
 * Shows a list of SelectedBean items as buttons labelled with content and colours the text
 * colorPrimary when isSelected is true and ff323232 otherwise. Taps on the button are forwarded
 * with the button and its layout position. The adapter never changes isSelected itself, so a
 * colour changes only after a bean is changed and its row is rebound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.SelectedBean

class LinearLayoutSelectAdapter(c: Context, list: List<SelectedBean>) : RecyclerView.Adapter<LinearLayoutSelectAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<SelectedBean> = list


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var btSelect = view.findViewById<Button>(R.id.bt_rv_light)
        /**
         * clickLayout is looked up but not used; clicks are taken on btSelect.
         */
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)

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
            val bean = mList[position]
            holder.btSelect.text = bean.content
            // The colour is set in both branches because a recycled button keeps the colour of the
            // item it showed before.
            if (bean.isSelected){
                holder.btSelect.setTextColor(context.resources.getColor(R.color.colorPrimary))
            }else{
                holder.btSelect.setTextColor(context.resources.getColor(R.color.ff323232))
            }

            // Rows bound before a listener is set keep no click handler; pos is read at tap time,
            // so it follows moves made after binding.
            if (mOnItemClickLitener != null) {
                holder.btSelect?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.btSelect!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LinearLayoutSelectAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_single_select, parent, false)
        return MyViewHolder(view)
    }

}
