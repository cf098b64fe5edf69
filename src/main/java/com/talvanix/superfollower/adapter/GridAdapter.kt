/*
 * Shows a grid of SelectBean labels as buttons, each colored by its isSelected flag: colorPrimary
 * when selected, ff323232 otherwise. The adapter only reads that flag, so whoever handles clicks
 * has to change isSelected and make the adapter rebind that row before the color changes. As in
 * the other adapters, the click listener is attached during binding, so it must be set before rows
 * are bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.SelectBean
import kotlinx.android.synthetic.main.item_rv_light.view.*

/**
 * 标签列表的adapter(全部是可选标签)
 */
class GridAdapter(private val context: Context, private val mList: List<SelectBean>) : RecyclerView.Adapter<GridAdapter.MyViewHolder>() {
    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder?.bt!!.text = mList[position].content
        // Both branches set a color because a recycled holder still shows the color of the row it
        // held before.
        if (mList[position].isSelected)
            holder.bt!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
        else
            holder.bt!!.setTextColor(context.resources.getColor(R.color.ff323232))
        if (mOnItemClickLitener != null)
            holder.bt?.setOnClickListener {
                // The position is taken at click time so it matches the row the button shows now.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.bt!!, pos)
            }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_light, parent, false)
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
        var bt: Button? = view.bt_rv_light
    }
}
