/*
 * Shows suppliers from a SupplierListBean list in a RecyclerView for picking a source, with each
 * row giving the supplier name and, when there is one, its abbreviation in parentheses.
 * onCreateViewHolder inflates item_rv_source_select_supplier, and MyViewHolder finds the name,
 * abbreviation and click views as it is built. onBindViewHolder copies the entry at the position
 * into those views. A listener set through setOnItemClickLitener is wired only to rows bound after
 * it was set, and a null list shows nothing.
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
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.top.isNotNull

class SourceSelectSupplierAdapter(c: Context, private val mList: MutableList<SupplierListBean>?)
    : RecyclerView.Adapter<SourceSelectSupplierAdapter.MyViewHolder>() {


    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        holder ?: return
        mList ?: return
        // The text is set on both branches because holders are reused, and leaving it unset would
        // show the previous supplier's name.
        if (isNotNull((mList[position].supplierName))) {
            holder.tvName!!.text = mList[position].supplierName
        } else {
            holder.tvName!!.text = ""
        }

        if (isNotNull(mList[position].supplierAbbreviation)) {
            // An abbreviation of ABC is shown as (ABC). When isNotNull rejects the abbreviation,
            // the field is cleared.
            holder.tvAbbreviation!!.text = "(${mList[position].supplierAbbreviation})"
        } else {
            holder.tvAbbreviation!!.text = ""
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { view ->
                val pos = holder.layoutPosition
                // The position is read from the holder at click time, so it matches where the row
                // currently sits.
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_source_select_supplier, parent, false)
        return MyViewHolder(view)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName = itemView.findViewById<TextView>(R.id.tv_name1)
        var tvAbbreviation = itemView.findViewById<TextView>(R.id.tv_factoryAbbreviation)
        var clickLayout = itemView.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    /**
     * 条目点击监听接口
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
