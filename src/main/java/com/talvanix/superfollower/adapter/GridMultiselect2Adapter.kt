/*
 * Shows a grid of SelectedBean labels as buttons, with the selected state kept in each bean's
 * isSelected flag. Binding writes the bean's content into btSelect and picks colorPrimary or
 * ff323232 from the flag. A click is reported to the listener with the button and its current
 * position. The adapter never changes isSelected itself, so the caller must update the bean and
 * rebind the row to recolor it. The listener must be set before rows are bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.SelectedBean
import kotlinx.android.synthetic.main.item_rv_select_2.view.*

/**
 * 可多选标签列表
 */
class GridMultiselect2Adapter(private val context: Context, private val mList: List<SelectedBean>) : RecyclerView.Adapter<GridMultiselect2Adapter.MyViewHolder>() {
    override fun onBindViewHolder(holder: GridMultiselect2Adapter.MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }

        var bean = mList[position]
        holder.btSelect.text = bean.content
        // A color is set in both cases because holders are reused and would otherwise keep the
        // previous row's color.
        if (bean.isSelected)
            holder.btSelect.setTextColor(context.resources.getColor(R.color.colorPrimary))
        else
            holder.btSelect.setTextColor(context.resources.getColor(R.color.ff323232))

        if (mOnItemClickLitener != null)
            holder.btSelect?.setOnClickListener {
                // layoutPosition is read at click time so a reused holder reports the row it shows
                // now.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.btSelect!!, pos)
            }

    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): GridMultiselect2Adapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_2, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views come from the synthetic lookup on item_rv_select_2; only btSelect is given
         * text, color and a listener.
         */
        var btSelect = view.bt_rv_light
        var clickLayout = view.item_click_layout
    }
}
