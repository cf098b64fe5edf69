/*
 * Lists fee entries, each shown as one numbered line with an invoiced or non-invoiced label, a
 * remark and a price, and each row has its own delete button. A delete removes the entry from the
 * same list object the caller passed in, so the caller sees the removal. All rows are then
 * redrawn, which renumbers them. An optional click callback receives the position of the tapped
 * row.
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
import com.talvanix.superfollower.bean.SampleRemarkPriceListBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull

class TextDeleteSampleAdapter(c: Context, private val mList: MutableList<SampleRemarkPriceListBean>?) : RecyclerView.Adapter<TextDeleteSampleAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        if (holder == null || mList == null) {
            return
        }

        val bean = mList[position]

        var feeText: String

        // Numbers count down from the top: with 3 entries, position 0 is labelled 3 and position 2
        // is labelled 1.
        val index = mList.size - position

        if (bean.whetherIncludeTax == "1") {
            //是否含税 1：是
            feeText = "开票费用金额" + index + "："
        } else {
            feeText = "不开票费用金额" + index + "："
        }

        // With remark "A" and price "10" the line ends in "A 10元". Either part is left out when
        // isNotNull fails.
        if (bean.remark.isNotNull()) {
            feeText += bean.remark + " "
        }

        if (bean.price.isNotNull()) {
            feeText += bean.price + "元"
        }

        holder.tvMoney!!.text = feeText
        holder.tvDelete!!.click {

            val pos = holder.adapterPosition
            // The bound check skips a position that is stale after an earlier removal, as well as
            // rows that are mid-removal.
            if (pos != RecyclerView.NO_POSITION && pos < mList.size) {
                mList.removeAt(pos)
                // A full refresh rebinds every row, so the countdown numbers of the remaining
                // entries are recomputed.
                notifyDataSetChanged()
            }
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { view ->
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete, parent, false)
        return MyViewHolder(layout)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMoney: TextView? = null
        var tvDelete: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {

            tvMoney = view.findViewById(R.id.tvMoney)
            tvDelete = view.findViewById(R.id.tvDelete)
            clickLayout = view.findViewById(R.id.item_click_layout)
        }
    }

}
