/*
 * Binds a list of product beans to rows of a RecyclerView used to pick products for delivery. Each
 * row shows a product number/name line, a batch and colour line, the billed totals with and
 * without a code sheet, a horizontal strip of short tags, a ready-to-send badge and a contract
 * number. onBindViewHolder reads one bean and sets text and visibility for all of these. Row
 * clicks and repair-code-sheet clicks go to two optional listeners. Those listeners are attached
 * during binding, so they should be set before rows are bound.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldItemBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero

class SelectProductDeliverGoodsAdapterNew(c: Context, list: List<SelectProductDeliverGoodsFoldItemBean>) : RecyclerView.Adapter<SelectProductDeliverGoodsAdapterNew.MyViewHolder>() {
    /**
     * Row-click listener. It is wired only in binds that run after it is set.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemClickRepairCodeSheetLitener: OnItemClickRepairCodeSheetLitener? = null
    private val context: Context = c
    /**
     * The caller's list is held by reference, so any change to it needs a matching notify call on
     * this adapter.
     */
    private val mList: List<SelectProductDeliverGoodsFoldItemBean> = list

    /**
     * Scratch list shared by every bind. It is cleared and refilled per row and copied before
     * being handed on.
     */
    private var itemList = ArrayList<String>()

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickRepairCodeSheetLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickRepariCodeSheetLitener(mOnItemClickRepairCodeSheetLitener: OnItemClickRepairCodeSheetLitener) {
        this.mOnItemClickRepairCodeSheetLitener = mOnItemClickRepairCodeSheetLitener
    }

    /**
     * Builds every part of one row from mList[position]. Steps that read view visibility depend on
     * the earlier steps of this method having already run.
     */
    override fun onBindViewHolder(holder: SelectProductDeliverGoodsAdapterNew.MyViewHolder?, position: Int) {
        if (holder == null) {
            return
        }
        val bean = mList[position]
        //编号/品名
        holder.tvProductNameNo.text = "编号/品名：" + (bean.productNo ?: "") + "/" + (bean.productName ?: "")
        //产品名称
        var mVatNo = ""
        // When both are present, the batch label written below replaces the vat label.
        if (bean.vatNo != null && bean.vatNo != "") {
            mVatNo = "缸号：" + bean.vatNo
        }
        if (bean.batchNo != null && bean.batchNo != "") {
            mVatNo = "批号：" + bean.batchNo
        }
        var mColorNo = ""
        var mPrintNo = ""
        // Only one colour label is kept. A colour number wins, then a print number (prefixed by
        // the background colour when that is set), then the background colour alone.
        if (bean.colorNo != null && bean.colorNo != "") {
            mColorNo = " 色号：" + bean.colorNo
        } else if (bean.printNo != null && bean.printNo != "") {
            mPrintNo = if (bean.backgroundColor != null && bean.backgroundColor != "") {
                " 底色/花号：" + bean.backgroundColor + "/" + bean.printNo
            } else {
                " 花号：" + bean.printNo
            }
        } else if (bean.backgroundColor != null && bean.backgroundColor != "") {
            mPrintNo = " 颜色：" + bean.backgroundColor
        }
        var mGrey =""
        // When greyCloth is set, the grey-cloth number is shown if it is non-empty, and otherwise
        // the grayColor1 string resource is shown.
        if (bean.greyCloth != null && bean.greyCloth != null) {
            if (bean.greyClothNo != null && bean.greyClothNo != "") {
                mGrey = " 麻灰/色号：" + bean.greyClothNo
            } else {
                mGrey = context.resources.getString(R.string.grayColor1)
            }
        }
        holder.tvVatColor.text = mVatNo + mColorNo + mPrintNo +mGrey

        //有码单显示
        if (bean.sumBillingKgMeter != null && bean.sumBillingVolume != null && bean.sumBillingKgMeter!!.toDouble() <= 0 && bean.sumBillingVolume!!.toDouble() <= 0) {
            holder.haveSeaLayout.visibility = View.GONE
            holder.ivNoSea.visibility = View.VISIBLE
        } else {
            holder.haveSeaLayout.visibility = View.VISIBLE
            holder.ivNoSea.visibility = View.GONE
            //已有码单
            val haveSeaStr = "已有码单：" + bean.sumBillingVolume + "匹 " + bean.sumBillingKgMeter + bean.billingUnit
            var billingGapValue = 0.0
            var shipmentGapValue = 0.0
            // Empty and "0.0" gaps stay at 0.0 and are not parsed. For example, billingGap "1.5"
            // and shipmentGap "2" give gapTotal 3.5, and the suffix " 已加空差3.5" is appended.
            if (bean.billingGap != null && bean.billingGap != "" && bean.billingGap != "0.0") {
                billingGapValue = bean.billingGap!!.toDouble()
            }
            if (bean.shipmentGap != null && bean.shipmentGap != "" && bean.shipmentGap != "0.0") {
                shipmentGapValue = bean.shipmentGap!!.toDouble()
            }
            val gapTotal = billingGapValue + shipmentGapValue
            var gapNum = ""
            if (gapTotal != 0.0) {
                gapNum = " 已加空差$gapTotal"
            }
            holder.tvNumber.text = "$haveSeaStr$gapNum"
        }

        // The no-sheet block appears only for a positive volume.
        if (bean.noSeaShipmentSumBillingVolume.toDouble() <= 0) {
            holder.noSeaLayout.visibility = View.GONE
        } else {
            holder.noSeaLayout.visibility = View.VISIBLE
            holder.tvNumberNoSea.text = "无码单：" + bean.noSeaShipmentSumBillingVolume + "匹 " + bean.noSeaShipmentSumBillingKgMeter + bean.billingUnit
        }

        //须知
        itemList.clear()
        // Tags are added in a fixed order: position, then source way, then code-sheet state. Any
        // other value of whetherHaveSeaShipping adds no tag.
        if (bean.position != null && bean.position != "") {
            itemList.add("仓位：" + bean.position)
        }
        if (bean.sourceWay != null && bean.sourceWay != "") {
            // A sourceWay of "1" gives one tag, and any other non-empty value gives the other tag.
            if (bean.sourceWay == "1") {
                itemList.add("订单入仓")
            } else {
                itemList.add("直接入仓")
            }
        }
        if (bean.whetherHaveSeaShipping != null && bean.whetherHaveSeaShipping != "") {
            when (bean.whetherHaveSeaShipping) {
                "1" -> {
                    itemList.add("有码单")
                }
                "2" -> {
                    itemList.add("码单不全")
                }
                "3" -> {
                    itemList.add("无码单")
                }
            }
        }
        // A new horizontal layout manager and a new tag adapter are created on every bind. The tag
        // adapter gets a copy of itemList, so the next bind's clear() does not change tags already
        // shown.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem.layoutManager = layoutManager
        holder.rvItem.adapter = SmallTextItemAdapter(context, ArrayList(itemList))

        //选中状态
        holder?.ivSelected?.setSelected(mList.get(position).isSelected)

        // layoutPosition is read when the click happens rather than captured at bind time, so the
        // position reported is the row's current one.
        if (mOnItemClickRepairCodeSheetLitener != null) {
            holder.tvRepairCodeSheet.setOnClickListener { view ->
                val position = holder.layoutPosition
                mOnItemClickRepairCodeSheetLitener!!.onItemClick(holder.tvRepairCodeSheet, position)
            }
        }

        //产品准备完成标识
        if (mList.get(position).whetherSeaShipmentOut == "1"){
            holder.ivSelectedReadySend.visibility = View.VISIBLE
            //有码单和无码单都已隐藏时显示全部准备完成
            if (holder.noSeaLayout.visibility == View.GONE && holder.haveSeaLayout.visibility == View.GONE){
                Glide.with(context).load(R.drawable.img_selected_ready_all).into(holder.ivSelectedReadySend)
            }else{
                Glide.with(context).load(R.drawable.img_selected_ready).into(holder.ivSelectedReadySend)
            }
        }else{
            holder.ivSelectedReadySend.visibility = View.GONE
        }

        //正在安排发货
        if (bean!!.whetherArrange == "1"){
            holder.tvArranging.visibility = View.VISIBLE
            holder.tvRepairCodeSheet.visibility = View.GONE
            holder.ivSelected.visibility = View.GONE
            holder.tvSelectedNum.visibility = View.GONE
        }else{
            holder.tvArranging.visibility = View.GONE
            holder.tvRepairCodeSheet.visibility = View.VISIBLE
            holder.ivSelected.visibility = View.VISIBLE
            //显示选中数量
            if (isNotNullAndZero(mList[position].sumSelectVolume)){
                holder.tvSelectedNum.text = mList[position].sumSelectVolume.toString()
                holder.tvSelectedNum.visibility = View.VISIBLE
            }else{
                holder.tvSelectedNum.visibility = View.GONE
            }
        }

        if (mOnItemClickLitener != null) {
            // Clicks are ignored while the have-sheet block is hidden, that is, when both billed
            // sums are at most zero. The selector image is passed as the clicked view.
            holder.clickLayout.setOnClickListener { view ->
                if (holder.haveSeaLayout.visibility == View.GONE) {
                    return@setOnClickListener
                }
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivSelected, position)
            }
        }
        //合同号
        if (isNotNull(bean?.contractNo)) {
            holder!!.tvContractNo.text = "合同号：" + bean?.contractNo
            holder!!.tvContractNo.visibility = View.VISIBLE
        } else {
            holder!!.tvContractNo.visibility = View.GONE
        }
    }

    /**
     * One row per bean in the held list.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The view is inflated against the parent without attaching it, so RecyclerView can add it
     * itself and layout params come from the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SelectProductDeliverGoodsAdapterNew.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_product_deliver_goods_new, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up each row view once per inflated row. Each lookup is forced non-null, so a layout
     * missing any of these ids throws when the holder is built.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvVatColor = view.findViewById<TextView>(R.id.tv_material_name)!!
        var tvRepairCodeSheet = view.findViewById<TextView>(R.id.tv_repair_code_sheet)!!
        var tvNumber = view.findViewById<TextView>(R.id.tv_number)!!
        var tvNumberNoSea = view.findViewById<TextView>(R.id.tv_number_no_sea)!!
        var ivSelected = view.findViewById<ImageView>(R.id.iv_select_product)!!
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)!!
        var rvItem = view.findViewById<RecyclerView>(R.id.item_rv_select_material)!!

        /**
         * Visibility of these two layouts is read later by the ready badge and the click handler,
         * not only set.
         */
        var haveSeaLayout = view.findViewById<RelativeLayout>(R.id.haveSeaLayout)!!
        var ivNoSea = view.findViewById<ImageView>(R.id.ivNoSea)!!
        var noSeaLayout = view.findViewById<RelativeLayout>(R.id.noSeaLayout)!!

        var tvSelectedNum = view.findViewById<TextView>(R.id.tvSelectedNum)!!

        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)!!

        var ivSelectedReadySend = view.findViewById<ImageView>(R.id.ivSelectedReadySend)!!
        var tvArranging = view.findViewById<TextView>(R.id.tvArranging)!!
        //合同号
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)!!
    }
}
