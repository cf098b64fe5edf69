/*
 * Renders a table-like list with a header row, one row per product item and a footer row of
 * totals. getItemCount and getItemViewType reserve position 0 for the header and position size+1
 * for the footer, so item rows read the list at position-1. onCreateViewHolder inflates one of
 * three layouts by view type. onBindViewHolder fills item rows field by field and recomputes the
 * footer totals from the whole list each time the footer is bound. setMsg and setHostType store
 * their values and then call notifyDataSetChanged so every visible row is bound again; the other
 * setters only store values.
 */
package com.talvanix.superfollower.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.minetask.ShippingElectronicCodeListBean
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager

class ElectronicCodeTableAdapter(private val context: Context, mList: List<ProductItemVatBean>,private var requestList: List<ShippingElectronicCodeListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept nullable; when it is null, getItemCount returns 0 and onBindViewHolder returns before
     * doing anything.
     */
    private var mList: List<ProductItemVatBean>? = mList
    private var address: String = ""
    private var phone: String = ""
    private var other: String = ""
    private var bank:String = ""
    private var hostType: String = ""
    private var type:String="bill"
    private var sumShippingAmount: String = ""
    private var sumBillingAmount: String = ""
    fun setType(t:String){
        this.type=t
    }
    fun setShippingAmount(sumShippingAmount:String){
        this.sumShippingAmount=sumShippingAmount
    }
    fun setBillingAmount(sumBillingAmount:String){
        this.sumBillingAmount=sumBillingAmount

    }
    fun setMsg(address: String, phone: String, other: String,bank: String) {
        this.address = address
        this.phone = phone
        this.other = other
        this.bank=bank
        notifyDataSetChanged()
    }

    fun setHostType(hostType: String) {
        this.hostType = hostType
        notifyDataSetChanged()
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private val typeNormal: Int = 1
    /**
     * Declared var but never reassigned here; it stays 0, the header type.
     */
    private var typeTop: Int = 0
    private val typeBottom: Int = 2
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards the later uses of mList!!, since mList is a nullable var.
        mList ?: return
        if (holder is MyViewHolder) {
            // Shifts by one to skip the header row; for a list of 3, positions 1 to 3 map to
            // indices 0 to 2.
            val bean = mList!![position - 1]
            holder.tvNo.text = bean.productNo ?: ""
            // Later checks override earlier ones, so the order sets precedence: grayNo (or the
            // grayColor1 string) is replaced by colorNo, then by printNo, and the addSoft check
            // wins over all of them when backgroundColor is also set.
            var s = ""
            if (bean.grayNo.isNotNull()) {
                s = bean.grayNo
            } else if (bean.grayColor.isNotNull()) {
                s = context.resources.getString(R.string.grayColor1)
            }
            if (bean.colorNo.isNotNull()) {
                s = bean.colorNo
            }
            if (bean.printNo.isNotNull()) {
                s = bean.printNo
                if (bean.backgroundColor.isNotNull()) {
                    // With backgroundColor "red" and printNo "P1", the text becomes "red/P1".
                    s = "${bean.backgroundColor}/${bean.printNo}"
                }
            }
            // Replaces any earlier value with the background color plus a label; addSoft "1"
            // selects the first label and any other set value selects the second.
            if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
                s = if (bean.addSoft == "1") {
                    "${bean.backgroundColor} 加软"
                } else {
                    "${bean.backgroundColor} 未加软"
                }
            }
            if (s.isNotNull()) {
                holder.tvColor.text = s
            } else {
                holder.tvColor.text = ""
            }

            if (bean.vatNo.isNotNull()) {
                var vatNo = bean.vatNo
                // Drops the last underscore segment and joins the rest with no separator, so
                // "A_B_C" shows as "AB" and "A_B" shows as "A".
                if (bean.vatNo.contains("_")) {
                    val list = bean.vatNo.split("_")
                    val size = list.size - 1
                    vatNo = ""
                    for (i in 0 until size) {
                        vatNo += list[i]
                    }
                }
                holder.tvVatNo.text = vatNo
            } else {
                holder.tvVatNo.text = ""
            }



            if (bean.volume.isNotNull()) {
                holder.tvVolume.text = bean.volume
            } else {
                holder.tvVolume.text = ""
            }
            // The unit is appended only when present, so kgMeter "20" with unit "kg" shows "20kg".
            val kgMeter = if (bean.kgMeter.isNotNull()) {
                bean.kgMeter + (if (bean.unit.isNotNull()) bean.unit else "")
            } else {
                ""
            }
            holder.tvKgMeter.text = kgMeter
            if (bean.unitPrice.isNotNull()) {
                holder.tvUnitPrice.text = bean.unitPrice
            } else {
                holder.tvUnitPrice.text = ""
            }
            // The price is unitPrice times kgMeter, formatted by StringUtil.doubleToString2;
            // "12.5" and "4" give 50.0 before formatting.
            if (bean.unitPrice.isNotNull() && bean.kgMeter.isNotNull()) {
                holder.tvPrice.text = StringUtil.doubleToString2(bean.unitPrice.toDouble() * bean.kgMeter.toDouble())
            } else {
                holder.tvPrice.text = ""
            }

            // A new 5-column layout manager and a new SeaDetailTableItemAdapter are created on
            // every bind, so a recycled row never keeps the previous item's shipment list.
            holder.rvSea.layoutManager = NoScrollGridLayoutManager(context, 5)
            holder.rvSea.adapter = SeaDetailTableItemAdapter(context, bean.seaShipmentList)

            // 如果设置了回调，则设置点击事件
            if (null != mOnItemClickLitener) {
                // The listener is attached only if one is set when the row is bound, so setting it
                // later affects only rows bound after that.
                holder.clickLayout?.setOnClickListener {
                    // Read at click time rather than at bind time, so it gives the row's current
                    // layout position, which includes the header offset (list index + 1).
                    val layoutPosition = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
                }
            }
        }
        if (holder is TopHolder) {
        }
        if (holder is FootHolder) {
            var allAmount = 0
            var kgCount = 0.0
            var mCount = 0.0
            var yCount = 0.0
            // Totals cover the whole list, not only the visible rows; volume is summed for every
            // item, while quantities count only for units exactly "kg", "m" or "y".
            mList?.run {
                for (bean in this) {
                    if (bean.volume.isNotNull()) {
                        allAmount += bean.volume.toInt()
                    }
                    if (bean.kgMeter.isNotNull()) {
                        val count = bean.kgMeter.toDouble()
                        if (bean.unit == "kg") {
                            kgCount += count
                        }
                        if (bean.unit == "m") {
                            mCount += count
                        }
                        if (bean.unit == "y") {
                            yCount += count
                        }
                    }
                }
            }
            // Each nonzero total adds a "+"-separated term, and a unit whose total is zero is left
            // out.
            var s = "合计匹数：$allAmount 匹" + "   合计数量："
            if (kgCount != 0.0) {
                s += "${StringUtil.doubleToString2(kgCount)}kg + "
            }
            if (mCount != 0.0) {
                s += "${StringUtil.doubleToString2(mCount)}m  + "
            }
            if (yCount != 0.0) {
                s += "${StringUtil.doubleToString2(yCount)}y  + "
            }
            // Removes the trailing "+ " after the last term; with kg and m totals, "...kg + ...m
            // + " ends as "...m  ". When all totals are zero, nothing is trimmed.
            if (s.endsWith("+ ")) {
                s = s.substring(0, s.length - 2)
            }
            holder.tvAllCount.text = s
        }
    }

    override fun getItemCount(): Int {
        mList?.let {
            // Two extra rows, one for the header and one for the footer; a list of 3 gives 5 rows.
            return it.size+2
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // This branch does not run while getItemCount returns 0, because a null list then yields
        // no rows.
        mList ?: return typeTop
        if (position == 0) {
            return typeTop
        }else if (position == mList!!.size + 1) {
            return typeBottom
        } else {
            return typeNormal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == typeNormal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_electronic_code_table, parent, false)
            holder = MyViewHolder(view)
        }else if (viewType == typeTop) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_electronic_code_table_top_view, parent, false)
            holder = TopHolder(view)
        }  else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_electronic_code_table_foot_view, parent, false)
            holder = FootHolder(view)
        }
        return holder
    }

    /**
     * Looks up each cell view once, when the holder is created; clickLayout is nullable, so the
     * row layout may omit item_click_layout.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var tvNo: TextView = view.findViewById(R.id.tvNo)
        var tvColor: TextView = view.findViewById(R.id.tvColor)
        var tvVolume: TextView = view.findViewById(R.id.tvVolume)
        var tvKgMeter: TextView = view.findViewById(R.id.tvKgMeter)
        var tvUnitPrice: TextView = view.findViewById(R.id.tvUnitPrice)
        var tvPrice: TextView = view.findViewById(R.id.tvPrice)
        var ivPicture: ImageView = view.findViewById(R.id.ivPicture)
        var tvVatNo: TextView = view.findViewById(R.id.tvVatNo)
        var rvSea: RecyclerView = view.findViewById(R.id.rvSea)
    }

    class TopHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Only tvAllCount is written by onBindViewHolder.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        var remarkLayout: RelativeLayout = view.findViewById(R.id.remarkLayout)
        var tvAllCount: TextView = view.findViewById(R.id.tvAllCount)
        var tvRemark: TextView = view.findViewById(R.id.tvRemark)
        var msgLayout: RelativeLayout = view.findViewById(R.id.msgLayout)
        var tvMsg: TextView = view.findViewById(R.id.tvMsg)
        var bankLayout: RelativeLayout = view.findViewById(R.id.bankLayout)
        var tvBank: TextView = view.findViewById(R.id.tvBank)
    }

    private var remark: String? = null
    /**
     * Only stores the value; unlike setMsg, it does not call notifyDataSetChanged.
     */
    fun setRemark(remark: String?) {
        this.remark = remark
    }
}
