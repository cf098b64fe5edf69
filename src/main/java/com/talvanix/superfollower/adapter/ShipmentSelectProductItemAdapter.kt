/*
 * Shows a list of strings as a row of small label tags, one tag per string; a null list counts as
 * empty. The three-argument constructor sets firstBlue, which gives position 0 white text on a
 * blue background and the other tags grey text on a light background. Without that flag, tag
 * colours are left as the layout sets them. Clicks reach a listener only if setOnItemClickLitener
 * is called before rows are bound.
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

/**
 * 仓库名称，物料类型，等级，时间等标签列表
 */
class ShipmentSelectProductItemAdapter(c: Context, private val mList: MutableList<String>?) :
        RecyclerView.Adapter<com.talvanix.superfollower.adapter.ShipmentSelectProductItemAdapter.MyViewHolder>() {

    private val context = c
    //为true时第一项显示为蓝色
    private var firstBlue = false

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * The two-argument constructor leaves firstBlue false.
     */
    constructor(c: Context, list: MutableList<String>?, b: Boolean) : this(c, list) {
        this.firstBlue = b
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_select_product_shipment_item, parent, false))
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is not called for it.
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) {
            return
        }

        holder.tvLabel!!.text = mList[position]

        // Both branches set colour and background, so a recycled holder that moves between
        // position 0 and other positions is restyled correctly.
        if (firstBlue) {
            if (position == 0) {
                holder.tvLabel?.setTextColor(context.resources.getColor(R.color.fff))
                holder.tvLabel?.setBackgroundResource(R.drawable.shap_radius8_blue)
            } else {
                holder.tvLabel?.setTextColor(context.resources.getColor(R.color.ff646464))
                holder.tvLabel?.setBackgroundResource(R.drawable.shap_radius8_eaeaea)
            }
        }

        // layoutPosition is read when the click happens, not when the row is bound, so the
        // reported position stays current if items move.
        if (mOnItemClickLitener != null)
            holder.clickLayout?.setOnClickListener {
                //点击事件
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)

            }

    }


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Finds the label and its click container once, when the holder is created.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvLabel: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tvLabel = itemView.findViewById(R.id.item_tv)
            clickLayout = itemView.findViewById(R.id.item_click_layout)
        }
    }


}
