/*
 * Shows a selectable list of factories, one row per FactoryListBean, with the factory name and,
 * when present, its abbreviation in parentheses. A null list is accepted and shows as empty. The
 * caller registers OnItemClickLitener before rows are bound and receives the clicked row's current
 * position.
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
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.top.isNotNull

class SelectFactoryJustNameAdapter(c: Context, private val mList: List<FactoryListBean>?) : RecyclerView.Adapter<SelectFactoryJustNameAdapter.MyViewHolder>() {
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return
        // The name is assigned as-is, with no presence check, unlike the abbreviation below.
        holder.tvName.text = mList[position].factoryName

        // For example, abbreviation "F" displays "(F)". Otherwise the text is cleared so a
        // recycled holder doesn't show an earlier row's abbreviation.
        if (mList[position].factoryAbbreviation.isNotNull()) {
            holder.tvAbbreviation.text = "(${mList[position].factoryAbbreviation})"
        } else {
            holder.tvAbbreviation.text = ""
        }
        // The handler is attached only if a listener exists at bind time. The lambda reads
        // layoutPosition when tapped, so the position reflects any moves since binding.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_select_factory_just_name, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        // Returning 0 for a null list means RecyclerView requests no binds for it.
        return mList?.size ?: 0
    }

    /**
     * Holds the row views found once at creation. clickLayout may be null, which the safe call in
     * onBindViewHolder allows for.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = view.findViewById(R.id.tv_name1)
        var tvAbbreviation: TextView = view.findViewById(R.id.tv_factoryAbbreviation)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
