/*
 * Binds each StoreProductListBean.ResultBean to a RecyclerView row that shows product labels, a
 * nested list of stock entries and a sticky header with selection totals. onBindViewHolder builds
 * the row text, gives a DeliverReduceNumberAdapter the header TextViews, then tallies the selected
 * shipments into per-unit sums and shows or hides each header group. The sticky key of each row is
 * compared with the row before it to decide whether its header shows, and a tag records the
 * outcome. An optional click listener, registered through setOnItemClickLitener before binding,
 * gets the clicked row's layout position.
 */
package com.talvanix.superfollower.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.minetask.StoreProductDeliverActivity
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import java.text.DecimalFormat

/**
 * Reads mList directly on each bind, so changes to the list show only after the RecyclerView is
 * told to rebind.
 */
class StoreProductDeliverAdapter(private val context: StoreProductDeliverActivity, private val mList: List<StoreProductListBean.ResultBean>) : RecyclerView.Adapter<StoreProductDeliverAdapter.MyViewHolder>() {
    private var type: String? = "bill"

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {

        if (holder != null && mList != null) {
            // Marks the holder as not recyclable, so the views and nested adapter set below are
            // not handed on to another position.
            holder.setIsRecyclable(false)
            val groupDetail = mList[position]

            // The name line is written only when the number or the name passes isNotNull; a
            // missing part becomes an empty string, giving for example "…/" when only the number
            // is present.
            if (groupDetail.productNo.isNotNull() || groupDetail.productName.isNotNull())
                holder.tvProductNameNo.text = "编号/品名：" + (groupDetail.productNo ?: "") + "/" + (groupDetail.productName ?: "")

            var title = ""
            // materialType picks the title: "1" uses grayNo or a string resource when grayNo fails
            // the check, "2" uses backgroundColor plus a suffix from addSoft, and "3" uses
            // colorNo. An unmatched type leaves the title empty.
            when(groupDetail.materialType){
                "1" -> if (groupDetail.grayColor.isNotNull()) if (groupDetail.grayNo.isNotNull()) title = "麻灰/色号：" + groupDetail.grayNo else title = context.getResources().getString(R.string.grayColor1)
                "2" -> if (groupDetail.backgroundColor.isNotNull()) title = "颜色：" + groupDetail.backgroundColor + (if (groupDetail.addSoft.isNotNull()) (if (groupDetail.addSoft == "1") "加软" else "未加软") else "")
                "3" -> {
                    if (groupDetail.colorNo.isNotNull()) title = "色号：" + groupDetail.colorNo
                    // A passing printNo overrides the colorNo title; backgroundColor and printNo
                    // are joined with no separator, so "B" and "P" give "…B P" run together as
                    // "BP".
                    if (groupDetail.printNo.isNotNull())
                        if (groupDetail.backgroundColor.isNotNull())
                            title = "底色/花号：" + groupDetail.backgroundColor + groupDetail.printNo
                        else
                            title = "花号：" + groupDetail.printNo
                }
            }
            holder.tvTitle.text = title

            // Each missing part falls back to "", so the quantity and volume segments are dropped
            // rather than showing null.
            val number = if (groupDetail.kgMeter.isNotNull()) groupDetail.kgMeter else ""
            val unit = if(groupDetail.unit.isNotNull()) groupDetail.unit else ""
            val volumeStr = if (groupDetail.volume != null && groupDetail.volume != "") (" 匹数：" + groupDetail.volume + "匹") else ""
            var amountStr = ""
            if (number.isNotNull()) {
                amountStr = " 数量：$number$unit"
            }
            // Volume is added after the quantity, for example " 数量：10kg 匹数：3匹" when kgMeter is
            // "10", unit "kg" and volume "3".
            if (volumeStr.isNotNull()) {
                amountStr+=volumeStr
            }

            //量信息
            holder.tvNumber.text = amountStr

            // A new layout manager and child adapter are made on every bind. The header TextViews
            // and billingUnit are passed to the child adapter.
            holder.itemRecyclerView.layoutManager = NoScrollLinearLayoutManager(context)
            holder.itemRecyclerView.adapter = DeliverReduceNumberAdapter(context, groupDetail.stockMoreList, holder.tvSelectedVolumeTop, groupDetail.billingUnit, holder.tvKgTop
                    , holder.tvKgMeterGiftTop, holder.tvKgUnitTop, holder.tvMeterTop, holder.tvMeterGiftTop, holder.tvMeterUnitTop, holder.tvYTop, holder.tvYGiftTop, holder.tvYunitTop)
            var selectedVolume = 0

            var kgSum = 0.00
            var meterSum = 0.00
            var ySum = 0.00
            var kgGiftSum = 0.00
            var meterGiftSum = 0.00
            var yGiftSum = 0.00
            // 统计已选匹数，并按计费单位累计数量与赠送数量
            groupDetail.stockMoreList.forEach {
                it.seaShipmentList.forEach {
                    // A shipment counts only when whetherSelect is "1" and whetherBelongThisOrder
                    // is anything but "0", null included.
                    if (it.whetherSelect == "1" && it.whetherBelongThisOrder != "0") {
                        selectedVolume++
                        when(it.billingUnit){
                            "kg","公斤" -> {
                                kgSum += it.billingKgMeter?.toDouble() ?: 0.00
                                kgGiftSum += it.billingGiftNumber?.toDouble() ?: 0.00
                            }
                            "m","米" -> {
                                meterSum += it.billingKgMeter?.toDouble() ?: 0.00
                                meterGiftSum += it.billingGiftNumber?.toDouble() ?: 0.00
                            }
                            else -> {
                                ySum += it.billingKgMeter?.toDouble() ?: 0.00
                                yGiftSum += it.billingGiftNumber?.toDouble() ?: 0.00
                            }
                        }
                    }
                }
            }
            // The three totals share one pattern taken from a string resource. The hide checks
            // below compare the formatted text with "0.00", so they depend on that pattern.
            val kgFormat = DecimalFormat(context.getResources().getString(R.string.twoDecimal))
            val kgSumString = kgFormat.format(kgSum)
            val meterFormat = DecimalFormat(context.getResources().getString(R.string.twoDecimal))
            val meterSumString = meterFormat.format(meterSum)
            val yFormat = DecimalFormat(context.getResources().getString(R.string.twoDecimal))
            val ySumString = yFormat.format(ySum)

            holder.tvSelectedVolumeTop.text = "当前已选   $selectedVolume 匹 "
            // A zero total hides its value, gift and unit views together; otherwise the value and
            // unit are shown and the gift view is decided separately.
            if (kgSumString == "0.00") {
                holder.tvKgTop.visibility = View.GONE
                holder.tvKgMeterGiftTop.visibility = View.GONE
                holder.tvKgUnitTop.visibility = View.GONE
            } else {
                holder.tvKgTop.visibility = View.VISIBLE
                holder.tvKgUnitTop.visibility = View.VISIBLE
                holder.tvKgTop.text = kgSumString
                // The gift is passed through StringUtil.doubleToString2 and back to Double, and
                // then shown with Double.toString. If the helper returned "3.00", the label would
                // read "+3.0", not the formatted form used for the total.
                val kgMeterGift = StringUtil.doubleToString2(kgGiftSum).toDouble()
                holder.tvKgMeterGiftTop.text = "+" + kgMeterGift.toString()
                if (kgMeterGift == 0.0) {
                    holder.tvKgMeterGiftTop.visibility = View.GONE
                } else {
                    holder.tvKgMeterGiftTop.visibility = View.VISIBLE
                }
            }
            if (meterSumString == "0.00") {
                holder.tvMeterTop.visibility = View.GONE
                holder.tvMeterGiftTop.visibility = View.GONE
                holder.tvMeterUnitTop.visibility = View.GONE
            } else {
                holder.tvMeterTop.visibility = View.VISIBLE
                holder.tvMeterUnitTop.visibility = View.VISIBLE
                holder.tvMeterTop.text = meterSumString
                val meterGift = StringUtil.doubleToString2(meterGiftSum).toDouble()
                holder.tvMeterGiftTop.text = "+" + meterGift.toString()
                if (meterGift == 0.0) {
                    holder.tvMeterGiftTop.visibility = View.GONE
                } else {
                    holder.tvMeterGiftTop.visibility = View.VISIBLE
                }
            }

            if (ySumString == "0.00") {
                holder.tvYTop.visibility = View.GONE
                holder.tvYGiftTop.visibility = View.GONE
                holder.tvYunitTop.visibility = View.GONE
            } else {
                holder.tvYTop.visibility = View.VISIBLE
                holder.tvYunitTop.visibility = View.VISIBLE
                holder.tvYTop.text = ySumString
                val yGift = StringUtil.doubleToString2(yGiftSum).toDouble()
                holder.tvYGiftTop.text = "+" + yGift.toString()
                if (yGift == 0.0) {
                    holder.tvYGiftTop.visibility = View.GONE
                } else {
                    holder.tvYGiftTop.visibility = View.VISIBLE
                }
            }

            // The header shows on the first row and wherever the sticky key differs from the row
            // above. Keys A, A, B give tags 1, 3, 2 and headers visible, hidden, visible.
            // TextUtils.equals treats two nulls as equal.
            if (position == 0) {
                holder.topLayout.visibility = View.VISIBLE
                holder.itemView.setTag(FIRST_STICKY_VIEW)
            } else {
                if (!TextUtils.equals(groupDetail.sticky, mList[position - 1].sticky)) {
                    holder.topLayout.visibility = View.VISIBLE
                    holder.itemView.setTag(HAS_STICKY_VIEW)
                } else {
                    holder.topLayout.visibility = View.GONE
                    holder.itemView.setTag(NONE_STICKY_VIEW)
                }
            }

            Logger.d("initListener","bean.sticky:"+groupDetail.sticky)
            // The sticky key is stored as the item view's content description, next to the tag set
            // above.
            holder.itemView.contentDescription = groupDetail.sticky

            // A listener set after this row was bound does not reach it until it is bound again.
            if (mOnItemClickLitener != null) {
                if (null != holder.clickLayout) {
                    holder.clickLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The position is read when the click happens, so it stays correct if
                            // rows have moved since binding.
                            val pos = holder.getLayoutPosition()
                            mOnItemClickLitener!!.onItemClick(holder.clickLayout, pos)
                        }
                    })
                }
            }
        }


    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        // Inflates with the parent for layout params but does not attach, leaving RecyclerView to
        // add the view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_product_deliver, parent, false)

        return MyViewHolder(view)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Looks up every row view once, at creation. findViewById returns null when an id is missing
     * from the layout, and assigning that null to these non-null properties throws.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView
        var clickLayout: LinearLayout

        var itemRecyclerView: RecyclerView

        var tvProductNameNo: TextView
        var tvNumber: TextView

        var topLayout: LinearLayout
        var tvSelectedVolumeTop: TextView
        var tvKgTop: TextView
        var tvKgUnitTop: TextView
        var tvKgMeterGiftTop: TextView
        var tvMeterTop: TextView
        var tvMeterGiftTop: TextView
        var tvMeterUnitTop: TextView
        var tvYTop: TextView
        var tvYGiftTop: TextView
        var tvYunitTop: TextView

        var tvTitle: TextView

        init {
            tvName = view.findViewById(R.id.tv_name)
            tvTitle = view.findViewById(R.id.tv_title)

            clickLayout = view.findViewById(R.id.item_click_layout)

            itemRecyclerView = view.findViewById(R.id.item_recyclerview)

            tvProductNameNo = view.findViewById(R.id.tvProductNameNo)
            tvNumber = view.findViewById(R.id.tvNumber)

            topLayout = view.findViewById(R.id.topLayout)
            tvSelectedVolumeTop = view.findViewById(R.id.tvSelectedVolume)
            tvKgTop = view.findViewById(R.id.tvKg)
            tvKgUnitTop = view.findViewById(R.id.tvKgUnit)
            tvKgMeterGiftTop = view.findViewById(R.id.tvKgMeterGift)
            tvMeterTop = view.findViewById(R.id.tvMeter)
            tvMeterGiftTop = view.findViewById(R.id.tvMeterGift)
            tvMeterUnitTop = view.findViewById(R.id.tvMeterUnit)
            tvYTop = view.findViewById(R.id.tvY)
            tvYGiftTop = view.findViewById(R.id.tvYGift)
            tvYunitTop = view.findViewById(R.id.YUnit)
        }

    }

    /**
     * Tag values written to each item view to mark the first row, a row that starts a new sticky
     * group, and a row that continues the group above.
     */
    companion object {
        val FIRST_STICKY_VIEW = 1
        val HAS_STICKY_VIEW = 2
        val NONE_STICKY_VIEW = 3
    }


}
