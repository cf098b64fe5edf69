/*
 * A RecyclerView adapter that shows one row per bean, each with original, billing, shipment and
 * equal quantities and their units, under a shared "匹" heading. Rows appear in reverse list order,
 * so the last bean sits at the top. State set by the caller is shared by every row: the
 * highlighted column, the three zero flags, the position text and the maximum split number. Most
 * setters call notifyDataSetChanged so all rows rebind, but updateVatNoPosition only stores its
 * value. Clicks go to the listener only if it was set before the row was bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.OpenSpellVolumePrintBean
import com.talvanix.superfollower.top.isNotNull

class OpenSpellVolumePrintAdapter(c: Context, list: List<OpenSpellVolumePrintBean>) : RecyclerView.Adapter<OpenSpellVolumePrintAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<OpenSpellVolumePrintBean> = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Picks the highlighted quantity: 0 none, 1 original, 2 bill, 3 deliver, 4 equal. Any other
     * value matches no branch, so a recycled row keeps the text colours from its previous binding.
     */
    private var selectedColumn: Int = 0
    private var selectLastBatch: Boolean = false
    private var lastLinearLayout: LinearLayout? = null
    //是否有0
    private var zeroBill: Boolean = true
    /**
     * When all three zero flags are true, rows show only the equal layout; otherwise they show the
     * bill and deliver layouts.
     */
    private var zeroDeliver: Boolean = true
    private var zeroPaperTube: Boolean = true
    //第几匹
    private var vatNoPosition: String = "1"
    //最大匹数
    private var maxSplitVolumeNo: String = "1"

    /**
     * With maxSplitVolumeNo "5" and vatNoPosition "3", and the isNotNull check passing, every
     * row's heading reads "第3 -5 匹".
     */
    fun setMaxSplitVolumeNo(s: String) {
        this.maxSplitVolumeNo = s
        notifyDataSetChanged()
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null) return
        if (mList == null) return
        // Turns the adapter position into a reversed list index: with 4 beans, position 0 binds
        // mList[3] and position 3 binds mList[0].
        val position = mList.size - 1 - position
        val bean = mList[position]!!
        if (isNotNull(maxSplitVolumeNo)) {
            // The heading comes only from adapter fields, not from the bean, so every row shows
            // the same text.
            holder.tvVolume!!.text = "第" + vatNoPosition + " -" + maxSplitVolumeNo + " 匹"
        } else {
            holder.tvVolume!!.text = "第" + vatNoPosition + " 匹"
        }
        // The check is a string match, so only the exact text "0" is blanked; a value like "0.0"
        // is still shown.
        if (bean.kgMeter=="0"){holder.tvOriginalNum!!.text = "" }else{holder.tvOriginalNum!!.text = bean.kgMeter }
        if (bean.billingKgMeter=="0"){holder.tvBillNum!!.text = ""}else{holder.tvBillNum!!.text = bean.billingKgMeter }
        if (bean.shipmentKgMeter=="0"){holder.tvDeliverNum!!.text = ""}else{holder.tvDeliverNum!!.text = bean.shipmentKgMeter }
        if (bean.equalKgMeter=="0"){holder.tvEqualNum!!.text = ""}else{holder.tvEqualNum!!.text = bean.equalKgMeter }
        val unit = bean.unit
        // A null unit is written as "" instead of being skipped, so a recycled holder does not
        // keep the previous row's unit.
        if (unit != null) {
            holder.tvOriginalUnit!!.text = unit
        } else {
            holder.tvOriginalUnit!!.text = ""
        }
        val billingUnit = bean.billingUnit
        if (billingUnit != null) {
            holder.tvBillUnit!!.text = billingUnit
        } else {
            holder.tvBillUnit!!.text = ""
        }
        val shipmentUnit = bean.shipmentUnit
        if (shipmentUnit != null) {
            holder.tvDeliverUnit!!.text = shipmentUnit
        } else {
            holder.tvDeliverUnit!!.text = ""
        }
        val equalUnit = bean.equalUnit
        if (equalUnit != null) {
            holder.tvEqualUnit!!.text = equalUnit
        } else {
            holder.tvEqualUnit!!.text = ""
        }
        // All three optional layouts are hidden first, so a recycled holder starts from a known
        // state before the flags choose which ones to show.
        holder.billLayout!!.visibility = View.GONE
        holder.deliverLayout!!.visibility = View.GONE
        holder.equalLayout!!.visibility = View.GONE
        // For example, zeroBill true and zeroDeliver false gives bill and deliver visible and
        // equal hidden.
        if (zeroBill && zeroDeliver && zeroPaperTube) {
            holder.equalLayout!!.visibility = View.VISIBLE
        } else {
            holder.billLayout!!.visibility = View.VISIBLE
            holder.deliverLayout!!.visibility = View.VISIBLE
            holder.deliverLayout!!.visibility = View.VISIBLE
            holder.billLayout!!.visibility = View.VISIBLE
        }
        // Every branch sets all four number colours, so the previous highlight is cleared whenever
        // the column changes.
        when (selectedColumn) {
            0 -> {//un select
                holder.tvOriginalNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvBillNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvDeliverNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvEqualNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
            }
            1 -> {//select original number
                holder.tvOriginalNum!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvBillNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvDeliverNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvEqualNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
            }
            2 -> {//select bill number
                holder.tvBillNum!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvOriginalNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvDeliverNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvEqualNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
            }
            3 -> {//select deliver number
                holder.tvDeliverNum!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvBillNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvOriginalNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvEqualNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
            }
            4 -> {//select equal number
                holder.tvEqualNum!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvBillNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvDeliverNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvOriginalNum!!.setTextColor(context.resources.getColor(R.color.ff323232))
            }
        }
        //点击事件
        if (mOnItemClickLitener != null) {
            // holder.layoutPosition is read when the click happens, so it is the adapter position,
            // not the reversed list index. A listener that needs the bean must use mList.size - 1
            // - position.
            holder.clickLayout?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_open_spell_volume_list, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Stores all three flags together and rebinds every row, so the choice of visible layouts
     * updates at once.
     */
    fun changeList(zeroBill: Boolean, zeroDeliver: Boolean, zeroPaperTube: Boolean) {
        this.zeroBill = zeroBill
        this.zeroDeliver = zeroDeliver
        this.zeroPaperTube = zeroPaperTube

        notifyDataSetChanged()
    }

    /**
     * Rebinds every row so the new column colour, or its removal for 0, appears right away.
     */
    fun setSelectColumn(selectedColumn: Int) {
        this.selectedColumn = selectedColumn
        notifyDataSetChanged()
    }

    /**
     * Sets the flag and forces a full rebind.
     */
    fun selectLastBatch() {
        selectLastBatch = true
        notifyDataSetChanged()
    }

    /**
     * Clears the flag without rebinding; it resets the background of lastLinearLayout only when
     * that reference has been set.
     */
    fun unSelectLastBatch() {
        selectLastBatch = false
        if (lastLinearLayout != null) {
            lastLinearLayout!!.setBackgroundColor(context.resources.getColor(R.color.fff))
        }
    }

    /**
     * Does not notify the adapter, so rows already on screen keep the old heading until something
     * else makes them rebind.
     */
    fun updateVatNoPosition(vatNoPosition: String) {
        this.vatNoPosition = vatNoPosition
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Looks up each child view once per inflated item so later bindings reuse the references; the
     * casts are nullable, so an id missing from the layout gives null rather than an exception
     * here.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvVolume: TextView? = view.findViewById(R.id.tv_volume) as TextView?
        var tvOriginalNum: TextView? = view.findViewById(R.id.tv_original_num) as TextView?
        var tvBillNum: TextView? = view.findViewById(R.id.tv_bill_num) as TextView?
        var tvDeliverNum: TextView? = view.findViewById(R.id.tv_deliver_num) as TextView?
        var tvEqualNum: TextView? = view.findViewById(R.id.tv_equal_num) as TextView?
        var tvOriginalUnit: TextView? = view.findViewById(R.id.tv_original_unit) as TextView?
        var tvBillUnit: TextView? = view.findViewById(R.id.tv_bill_unit) as TextView?
        var tvDeliverUnit: TextView? = view.findViewById(R.id.tv_deliver_unit) as TextView?
        var tvEqualUnit: TextView? = view.findViewById(R.id.tv_equal_unit) as TextView?
        var clickLayout: LinearLayout? = view.findViewById(R.id.click_layout) as LinearLayout?
        var billLayout: LinearLayout? = view.findViewById(R.id.item_bill_layout) as LinearLayout?
        var deliverLayout: LinearLayout? = view.findViewById(R.id.item_deliver_layout) as LinearLayout?
        var equalLayout: LinearLayout? = view.findViewById(R.id.item_equal_layout) as LinearLayout?
    }
}
