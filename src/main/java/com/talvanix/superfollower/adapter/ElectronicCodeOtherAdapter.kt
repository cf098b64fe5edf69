/*
 * Shows a list of OtherBean entries as RecyclerView rows that follow the same pattern as the
 * discount rows, using the other/otherName fields and their own layout. Each row gets an invoice
 * label, a 1-based index, the name and amount with a unit suffix, and an optional delete button.
 * Rows are bound in reverse list order, and any whetherInvoice value that is not "1" is written
 * back as "0". Delete clicks reach the listener registered through setOnItemClickLitener, which
 * must be set before binding.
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
import com.talvanix.superfollower.bean.OtherBean
import com.talvanix.superfollower.top.isNotNull

class ElectronicCodeOtherAdapter(c: Context, list: List<OtherBean>) :
    RecyclerView.Adapter<ElectronicCodeOtherAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<OtherBean> = list
    /**
     * Unit suffix after the amount; changing it through setPriceUnitStr affects only rows bound
     * afterwards.
     */
    private var priceUnitStr = "元"
    private var deletable = true

    fun setPriceUnitStr(priceUnitStr: String){
        this.priceUnitStr = priceUnitStr
    }
    /**
     * Passing false here hides the delete button on every row; the primary constructor leaves it
     * visible.
     */
    constructor(c: Context, list: List<OtherBean>, deletable:Boolean) : this(c, list){
        this.deletable = deletable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_rv_text_delete_other,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return this.mList.size
    }
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList ==null) return
        // Items are shown in reverse order: the last entry is bound first
        val mPosition: Int = mList.size - position
        // Worked example: with 4 items, adapter position 1 gives mPosition 3, so the row reads
        // mList[2] and shows index 3.
        var giveInvoice: String
        if (mList[mPosition - 1].whetherInvoice == "1") {
            giveInvoice = "开票"
        } else {
            giveInvoice = "不开票"
            // Non-"1" values, null included, are normalised to "0" inside the list item itself, so
            // binding changes the underlying data.
            mList[mPosition - 1].whetherInvoice = "0"
        }
        // The name and amount are shown only when isNotNull holds for both fields; otherwise the
        // row shows just the label and the index.
        if (mList[mPosition - 1].other.isNotNull() && mList[mPosition - 1].otherName.isNotNull()){
            holder.tvMoney.text = "${giveInvoice}其他金额$mPosition：" + mList[mPosition - 1].otherName +
                    "  " + mList[mPosition - 1].other + priceUnitStr
        }else {

            holder.tvMoney.text = "${giveInvoice}其他金额$mPosition："
        }
        if (deletable){
            holder.tvDelete.visibility = View.VISIBLE
        }else{
            holder.tvDelete.visibility = View.GONE
        }
        // The click handler is attached only if a listener was set before this bind, and it reads
        // layoutPosition at click time.
        if (mOnItemClickLitener != null) {
            holder.tvDelete?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, pos)
            }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
    }
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
