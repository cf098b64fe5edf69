/*
 * Backs a RecyclerView table with a header row at position 0, one row per ProductItemVatBean, and
 * a footer row after the last product. Each product row builds a colour label, a shortened vat
 * number, a quantity with its unit, and a line amount (unit price times quantity), and nests a
 * five-column SeaDetailTableItemAdapter grid. The footer sums counts and quantities from
 * requestList, split by unit, reading billing or shipping fields depending on type. setMsg and
 * setHostType refresh every row, while setType and setRemark only store their value until the next
 * bind.
 */
package com.talvanix.superfollower.adapter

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

class ReturnCodeTableAdapter(c: Context, mList: MutableList<ProductItemVatBean>, requestList: MutableList<ShippingElectronicCodeListBean>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = c
    /**
     * View type ids: getItemViewType gives typeTop to position 0, typeBottom to position
     * mList.size + 1, and typeNormal to every position in between.
     */
    private val typeNormal = 1
    private var typeTop = 0
    private val typeBottom = 2

    /**
     * When this is null, getItemCount returns 0 and onBindViewHolder returns at once, so not even
     * the header or footer is shown.
     */
    private var mList: MutableList<ProductItemVatBean>? = mList
    /**
     * Only the footer reads this list, and its size has no effect on the item count.
     */
    private var requestList: MutableList<ShippingElectronicCodeListBean> = requestList
    private var remark: String? = null
    private var address = ""
    private var phone = ""
    private var other = ""
    private var bank = ""
    private var hostType = ""
    /**
     * type
     * bill  -- 开票，否则按发货统计
     */
    private var type = "bill"

    /**
     * No notifyDataSetChanged here, so a new type reaches the footer only when it is next bound;
     * call this before the adapter is attached.
     */
    fun setType(t: String) {
        type = t
    }

    fun setMsg(address: String, phone: String, other: String, bank: String) {
        this.address = address
        this.phone = phone
        this.other = other
        this.bank = bank
        notifyDataSetChanged()
    }

    fun setHostType(hostType: String) {
        this.hostType = hostType
        notifyDataSetChanged()
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Checked at bind time, so rows bound before setOnItemClickLitener get no click handler until
     * they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(mList == null){
            return
        }
        if (holder is MyViewHolder) {
            //普通条目

            val itemData = mList!![position - 1]
            // Position 0 is the header, so row p shows mList[p - 1].
            holder.tvNo.text = itemData?.productNo ?: ""
            // Later checks overwrite earlier ones, so priority is addSoft+backgroundColor, then
            // printNo, then colorNo, then grayNo/grayColor. E.g. colorNo "C12", printNo "P3",
            // backgroundColor "White" gives "White/P3"; adding addSoft "1" turns it into "White
            // 加软".
            var color = ""
            if (isNotNull(itemData?.grayNo)) {
                color = itemData?.grayNo ?: ""
            } else if (isNotNull(itemData?.grayColor)) {
                color = context.resources.getString(R.string.grayColor1)
            }
            if (isNotNull(itemData?.colorNo)) {
                color = itemData?.colorNo ?: ""
            }
            if (isNotNull(itemData?.printNo)) {
                color = itemData?.printNo ?: ""
                if (isNotNull(itemData?.backgroundColor)) {
                    color = itemData?.backgroundColor + "/" + itemData?.printNo
                }

            }

            if (isNotNull(itemData?.addSoft) && isNotNull(itemData?.backgroundColor)) {
                val colorType = itemData?.backgroundColor
                color = if (itemData?.addSoft == "1") {
                    "$colorType 加软"
                } else {
                    "$colorType 未加软"
                }
            }

            if (isNotNull(color)) {
                //颜色
                holder.tvColor.text = color
            } else {
                holder.tvColor.text = ""
            }

            //胚布号
            if (isNotNull(itemData?.vatNo)) {
                val vatNo = itemData?.vatNo ?: ""
                // E.g. "A_B_3" splits to [A, B, 3] and becomes "AB"; "V100" has no underscore and
                // is kept as is.
                var s = ""
                //含“_”时去掉最后一段，其余各段直接拼接
                if (vatNo.contains("_"))
                    vatNo.split("_").let {
                        for (i in 0 until it.size - 1) {
                            s += (it[i])
                        }
                    }
                else s = vatNo

                holder.tvVatNo.text = s
            } else {
                holder.tvVatNo.text = ""
            }
            //匹数
            if (isNotNull(itemData?.volume)) {
                holder.tvVolume.text = itemData?.volume
            } else {
                holder.tvVolume.text = ""
            }
            //数量 kg/m
            var kgMeterString = ""
            if (isNotNull(itemData?.kgMeter)) {
                // The unit is added with no space, e.g. "12.5" and "kg" give "12.5kg"; with no
                // kgMeter the cell stays empty even when a unit exists.
                kgMeterString = itemData?.kgMeter ?: ""
                if (isNotNull(itemData?.unit)) {
                    kgMeterString += itemData?.unit
                }
            }
            holder.tvKgMeter.text = kgMeterString


            //单价
            if (isNotNull(itemData?.unitPrice)) {
                holder.tvUnitPrice.text = itemData?.unitPrice
            } else {
                holder.tvUnitPrice.text = ""
            }

            //计算金额
            if (isNotNull(itemData?.unitPrice) && isNotNull(itemData?.kgMeter)) {
                holder.tvPrice.text = StringUtil.doubleToString2((itemData?.unitPrice?.toDouble()
                        ?: 0.0) * (itemData?.kgMeter?.toDouble()
                        ?: 0.0))
            } else {
                holder.tvPrice.text = ""
            }


            //seaShipment 列表
            holder.rvSea.layoutManager = NoScrollGridLayoutManager(context, 5)
            // A new layout manager and nested adapter are created on every bind, so a recycled row
            // never keeps the previous product's grid.
            val list = itemData.seaShipmentList
            holder.rvSea.adapter = SeaDetailTableItemAdapter(context, list)

            //条目点击
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    // Read when the click happens, so the position is current; it still includes
                    // the header offset, so the first product reports 1.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            }
        }

        if (holder is TopHolder) {
            //头部条目


        }

        if (holder is FootHolder) {
            //底部条目
            var allKgCount = 0.0
            var allMCount = 0.0
            var allYCount = 0.0
            var allCount = 0
            var type = "kg"
            var kgMeter = 0.0
            for (item in requestList) {
                // Reset for each entry so one entry's unit or quantity never carries into the
                // next.
                type = "kg"
                kgMeter = 0.0
                // this.type is the adapter mode ("bill" means billing fields); the local type
                // holds the entry's unit.
                if (this.type == "bill") {
                    if (isNotNull(item.sumBillingVolume)) {
                        allCount += item.sumBillingVolume?.toInt() ?: 0
                    }
                    if (isNotNull(item.sumBillingKgMeter))
                        kgMeter = item.sumBillingKgMeter?.toDouble() ?: 0.0

                    if (item.billingKgMeter != null)
                        // The unit is taken only when the matching kgMeter is non-null; otherwise
                        // it stays "kg". A unit other than kg, m or y is not added to any total.
                        type = item.billingUnit

                } else {
                    if (isNotNull(item.sumShippingVolume)) {
                        allCount += item.sumShippingVolume?.toInt() ?: 0
                    }
                    if (isNotNull(item.sumShippingKgMeter))
                        kgMeter = item.sumShippingKgMeter?.toDouble() ?: 0.0
                    if (item.shipmentKgMeter != null)
                        type = item.shipmentUnit
                }


                if (type == "kg") allKgCount += kgMeter
                if (type == "m") allMCount += kgMeter
                if (type == "y") allYCount += kgMeter
            }
            // E.g. 5 pieces, 10 kg and 3 m gives "合计匹数：5 匹   合计数量：<10>kg + <3>m  + ", which the
            // trim below cuts to end in "m  ". If every total is zero, nothing is added after
            // "合计数量：".
            var all = "合计匹数：$allCount 匹   " + "合计数量："



            // Zero totals are left out, so only units that actually appear are listed.
            if (allKgCount != 0.0) {
                all = all + StringUtil.doubleToString2(allKgCount) + "kg + "
            }
            if (allMCount != 0.0) {
                all = all + StringUtil.doubleToString2(allMCount) + "m  + "
            }
            if (allYCount != 0.0) {
                all = all + StringUtil.doubleToString2(allYCount) + "y  + "
            }

            //去掉末尾多余的 "+ "
            if (all.endsWith("+ ")) {
                // Removes only the final "+ ", leaving the spaces in front of it.
                all = all.substring(0, all.length - 2)
            }

            holder.tvAllCount.text = all

        }


    }

    override fun getItemCount(): Int {
        // Two extra rows for header and footer; e.g. three products give five rows.
        return (if (mList != null) mList!!.size + 2 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        if(mList == null){
            // Not reached through getItemCount when the list is null, since the count is then 0.
            return typeTop
        }
        return if (position == 0) typeTop
        else if (position == mList!!.size + 1) typeBottom
        else typeNormal

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than typeNormal or typeTop gets the footer layout.
        return if (viewType == typeNormal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_return_code_table, parent, false)
            MyViewHolder(view)
        } else if (viewType == typeTop) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_return_code_table_top_view, parent, false)
            TopHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_return_code_table_foot_view, parent, false)
            FootHolder(view)
        }
    }

    /**
     * Stores the remark without refreshing.
     */
    fun setRemark(remark: String?) {
        this.remark = remark
    }


    /**
     * A nested, not inner, class, so it holds only view references and cannot reach adapter state.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var tvNo = view.findViewById<TextView>(R.id.tvNo)
        var tvColor = view.findViewById<TextView>(R.id.tvColor)
        var tvVolume = view.findViewById<TextView>(R.id.tvVolume)
        var tvKgMeter = view.findViewById<TextView>(R.id.tvKgMeter)
        var tvUnitPrice = view.findViewById<TextView>(R.id.tvUnitPrice)
        var tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        var ivPicture = view.findViewById<ImageView>(R.id.ivPicture)
        var tvVatNo = view.findViewById<TextView>(R.id.tvVatNo)

        //sea
        var rvSea = view.findViewById<RecyclerView>(R.id.rvSea)
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        var remarkLayout = view.findViewById<RelativeLayout>(R.id.remarkLayout)
        var tvAllCount = view.findViewById<TextView>(R.id.tvAllCount)
        var tvRemark = view.findViewById<TextView>(R.id.tvRemark)
        var msgLayout = view.findViewById<RelativeLayout>(R.id.msgLayout)
        var tvMsg = view.findViewById<TextView>(R.id.tvMsg)

        var bankLayout = view.findViewById<RelativeLayout>(R.id.bankLayout)
        var tvBank = view.findViewById<TextView>(R.id.tvBank)
    }

    /**
     * The header layout is shown as inflated; onBindViewHolder writes nothing to it.
     */
    class TopHolder(view: View) : RecyclerView.ViewHolder(view) {

    }


}
