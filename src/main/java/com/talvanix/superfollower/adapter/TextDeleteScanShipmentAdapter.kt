/*
 * Shows shipping fee requests as numbered text rows, each with a delete button that removes its
 * request from the caller's list and redraws every row. A row's text comes from the invoice flag,
 * the fee name and the fee amount. An optional item-click listener, registered through the setter,
 * receives the tapped row's layout and position.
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
import com.talvanix.superfollower.bean.ShippingTaskFeeRequest
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull

class TextDeleteScanShipmentAdapter(private val context: Context, private val mList: MutableList<ShippingTaskFeeRequest>?) : RecyclerView.Adapter<TextDeleteScanShipmentAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null) return
        val request = mList[position]
        var feeText: String = ""
        val size = mList.size
        // Rows are numbered in reverse order: with 3 items, position 0 shows 3 and position 2
        // shows 1.
        val order = size - position
        // Only the exact string "1" picks the invoice label; null or any other value picks the
        // no-invoice label.
        if ("1" == request.whetherInvoice) {
            feeText = "开票费用金额" + order + "："
        } else {
            feeText = "不开票费用金额" + order + "："
        }

        if (request.feeName.isNotNull()) {
            feeText = feeText + request.feeName + " "
        }

        if (request.fee.isNotNull()) {
            feeText = feeText + request.fee + "元"
        }
        holder.tvMoney.text = feeText

        // Removal changes the list passed into the constructor. A full refresh is used because
        // every remaining row's number depends on the list size.
        holder.tvDelete.click {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                mList?.removeAt(pos)
                notifyDataSetChanged()
            }
        }
        // The click handler is attached only if a listener was already registered when this row
        // was bound.
        if (mOnItemClickLitener != null) {
            holder?.clickLayout?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }

    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            mList.size
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
