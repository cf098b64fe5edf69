/*
 * Shows one card per stock batch in a RecyclerView, building each card's text and visibility from
 * the fields of a StoreVatListResponse list entry. onCreateViewHolder inflates the card layout and
 * MyViewHolder looks up its views once; onBindViewHolder then fills them for the given position.
 * Each bind also builds a fresh list of short tag strings and hands it to a nested horizontal
 * ShipmentSelectProductItemAdapter. The whoType value is passed to that adapter as a flag. Some
 * item fields (billingUnit, widthRequirement) are overwritten in place while binding, so the
 * caller's list entries change.
 */
package com.talvanix.superfollower.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.home.store.DirectWarehousingActivity
import com.talvanix.superfollower.bean.StoreVatListResponse
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.utils.ColorPrintNoUtils

/**
 * The list is held by reference, and getItemCount reports its size, so the caller must notify the
 * adapter after changing it.
 */
class MineStoreByVatAdapter(c: Context, list: List<StoreVatListResponse.DataBean.ListBean>) : RecyclerView.Adapter<MineStoreByVatAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<StoreVatListResponse.DataBean.ListBean> = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Stays empty unless the three-argument constructor is used; bind only checks whether it
     * equals "1".
     */
    private var whoType = ""

    constructor(c: Context, list: List<StoreVatListResponse.DataBean.ListBean>, w: String) : this(c, list) {
        this.whoType = w
    }

    /**
     * Set this before rows are bound, because onBindViewHolder attaches the card click handler
     * only when a listener is present at that moment.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Replaced with a new list on every bind instead of being cleared, because each nested adapter
     * keeps the list it was given; clearing would alter rows already on screen.
     */
    private var itemList: MutableList<String> = ArrayList()

    //ItemOnclick接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val item = mList[position]

        //缸批文字：品号、品名、颜色信息、批号/缸号
        var vatBatch = ""
        // First line: product number and name, each followed by a space, then the colour text and
        // a newline, then batch or vat; e.g. productNo "A1", productName "Cotton", batchNo "B7",
        // billingGap "2" gives "A1 Cotton <colour>\n批号B7(已加空差2)".
        if (item.productNo.isNotNull()) {
            vatBatch = item.productNo + " "
        }
        if (item.productName.isNotNull()) {
            vatBatch += item.productName + " "
        }
        var materialInfo = ColorPrintNoUtils.instance.getColorStr(item.greyClothNo, item.grayColor, item.colorNo, item.printNo, item.backgroundColor, item.addSoft, item.materialType)

        if(materialInfo.isNotNull()){
            vatBatch += materialInfo
        }

        vatBatch += "\n"

        var vatNo = ""
        // A batch number wins over a vat number, so only one of them is shown; the gap note is
        // appended even when both are empty.
        if (item.batchNo.isNotNull()) {
            vatNo = "批号" + item.batchNo
        } else if (item.vatNo.isNotNull()) {
            vatNo = "缸号" + item.vatNo
        }
        if(item.billingGap.isNotNull()){
            vatNo += "(已加空差" + item.billingGap +")"
        }

        vatBatch += vatNo

        holder.tvVatBatch.text = vatBatch

        // "99" shows the full-inspection label, "1" the spot-check label, and any other value
        // hides the label.
        if (item.whetherQuality == "99") {
            holder.tvCompleteTest.text = "全检"
            holder.tvCompleteTest.visibility = View.VISIBLE
        } else if (item.whetherQuality == "1") {
            holder.tvCompleteTest.text = "抽检"
            holder.tvCompleteTest.visibility = View.VISIBLE
        } else {
            holder.tvCompleteTest.visibility = View.GONE
        }

        // Written back onto the item so the count templates below print an empty unit instead of
        // "null".
        if (item.billingUnit == null) {
            item.billingUnit = ""
        }

        // Both count lines are shown when both volumes pass the check, one line when only one
        // does, and the whole count layout is hidden otherwise; each line shows volume in pieces,
        // then quantity and unit.
        if(item.sumBillingVolume.isNotNullAndZero() && item.noSeaShipmentSumBillingVolume.isNotNullAndZero()){
            var num = "有码单：${item.sumBillingVolume}匹 ${item.sumBillingKgMeter}${item.billingUnit}" + "\n" + "无码单：${item.noSeaShipmentSumBillingVolume}匹 ${item.noSeaShipmentSumBillingKgMeter}${item.billingUnit}"
            holder.tvNum.text = num
            holder.numberLayout.visibility = View.VISIBLE
        }else if(item.sumBillingVolume.isNotNullAndZero()){
            var num = "有码单：${item.sumBillingVolume}匹 ${item.sumBillingKgMeter}${item.billingUnit}"
            holder.tvNum.text = num
            holder.numberLayout.visibility = View.VISIBLE
        }else if(item.noSeaShipmentSumBillingVolume.isNotNullAndZero()){
            var num = "无码单：${item.noSeaShipmentSumBillingVolume}匹 ${item.noSeaShipmentSumBillingKgMeter}${item.billingUnit}"
            holder.tvNum.text = num
            holder.numberLayout.visibility = View.VISIBLE
        }else{
            var num = ""
            holder.tvNum.text = num
            holder.numberLayout.visibility = View.GONE
        }

        // "1" and "0" pick one of two drawables, loaded with the application context; any other
        // value hides the image.
        if (item.whetherAllShipping == "1") {
            holder.ivSelectedReady.visibility = View.VISIBLE
            Glide.with(MyApplication.myApplicationContext).load(R.drawable.img_selected_ready_all).into(holder.ivSelectedReady)
        } else if (item.whetherAllShipping == "0") {
            holder.ivSelectedReady.visibility = View.VISIBLE
            Glide.with(MyApplication.myApplicationContext).load(R.drawable.img_selected_ready).into(holder.ivSelectedReady)
        } else {
            holder.ivSelectedReady.visibility = View.GONE
        }

        // The whole card layout is the click target.
        if (mOnItemClickLitener != null) {
            holder.clickLayout.setOnClickListener {
                // Position is read when the click happens, so the index reflects where the holder
                // sits then, not where it was bound.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout, pos)
            }
        }

        itemList = ArrayList()

        // Warehouse and area names are joined by a space only when both exist; the combined tag
        // gets a trailing space.
        var product = ""
        if (item.wareName.isNotNull()) {
            product = item.wareName
        }

        if (item.areaName.isNotNull()) {

            if (item.wareName.isNotNull()) {
                product += " "
            }
            product += item.areaName
        }

        if (product.isNotNull()) {
            itemList.add(product + " ")
        }

        if (item.position != null && item.position != "") {
            itemList.add("仓位${item.position}")
        }

        //入库方式
        if (item.sourceWay != null && item.sourceWay != "") {
            if (item.sourceWay == "1") {
                itemList.add("订单入仓")
            } else {
                itemList.add("直接入仓")
            }
        }

        //码单状态
        val whetherHaveSeaShipping = mList[position].whetherHaveSeaShipping
        // Values other than "1", "2" and "3" add no tag.
        when(whetherHaveSeaShipping){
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

        if (item.kind == "1") {
            itemList.add("梭织")
        } else if (item.kind == "2") {
            itemList.add("针织")
        }

        // "0" means not softened; any other non-empty value is shown as softened.
        if (item.addSoft != null && item.addSoft != "") {
            if (item.addSoft == "0") {
                itemList.add("未加软")
            } else {
                itemList.add("加软")
            }
        }

        if (item.wareDate.isNotNull()) {
            itemList.add(item.wareDate)
        }

        // A new horizontal layout manager and nested adapter are made on every bind, so a recycled
        // holder never shows the previous row's tags.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem.layoutManager = layoutManager
        holder.rvItem.adapter = ShipmentSelectProductItemAdapter(context, itemList, whoType == "1")

        // While the item is being arranged the arranging label replaces the continue/complete
        // button, and the reverse otherwise.
        if (item.whetherArrange == "1") {
            holder.tvArranging.visibility = View.VISIBLE
            holder.tvRepairCodeSheet.visibility = View.GONE
        } else {
            holder.tvArranging.visibility = View.GONE
            holder.tvRepairCodeSheet.visibility = View.VISIBLE
        }

        if (item.orderId.isNotNull()) {
            holder.tvContractNo.text = "合同号：${item.orderId}"
            holder.tvContractNo.visibility = View.VISIBLE
        } else {
            holder.tvContractNo.visibility = View.GONE
        }

        //幅宽、克重
        //widthShowType 为 1 时显示门幅(cm)，否则显示英寸幅宽
        var width = ""
        // With widthShowType "1" and a width, the width is shown in cm; with any other
        // widthShowType the inch range is used. Without widthShowType inches are preferred and cm
        // is the fallback. E.g. no type, minWidthInch "58", maxWidthInch "60" gives 门幅：58"60". A
        // missing widthRequirement defaults to "包边" and is stored on the item.
        if (item.widthShowType.isNotNull()) {
            if (item.widthShowType == "1" && item.width.isNotNull()) {
                if (!item.widthRequirement.isNotNull()) {
                    item.widthRequirement = "包边"
                }
                width = "门幅：${item.width}cm(${item.widthRequirement}) "
            } else if (item.minWidthInch.isNotNull() || item.maxWidthInch.isNotNull()) {
                width += "门幅："
                if (item.minWidthInch.isNotNull()) {
                    width += "${item.minWidthInch}\""
                }

                if (item.maxWidthInch.isNotNull()) {
                    width += "${item.maxWidthInch}\""
                }
            }
        } else {
            if (item.minWidthInch.isNotNull() || item.maxWidthInch.isNotNull()) {
                width += "门幅："
                if (item.minWidthInch.isNotNull()) {
                    width += "${item.minWidthInch}\""
                }

                if (item.maxWidthInch.isNotNull()) {
                    width += "${item.maxWidthInch}\""
                }
            } else {
                if (item.width.isNotNull()) {
                    if (!item.widthRequirement.isNotNull()) {
                        item.widthRequirement = "包边"
                    }
                    width = "门幅：${item.width}cm(${item.widthRequirement}) "
                }
            }
        }

        if(width.isNotNull()){
            holder.tvWidthRange.text = width
            holder.tvWidthRange.visibility = View.VISIBLE
        }else{
            holder.tvWidthRange.visibility = View.GONE
        }

        // With gramsShowType set, "1" with grams shows g/m² and otherwise gram shows g/m. Without
        // it, grams is preferred over gram.
        var grams = ""
        //gramsShowType 为 1 时显示平方米克重
        if (item.gramsShowType.isNotNull()) {
            if (item.gramsShowType == "1" && item.grams.isNotNull()) {
                grams = "克重：${item.grams}g/m²"
            } else if (item.gram.isNotNull()) {
                grams = "克重：${item.gram}g/m"
            }
        } else {
            if (item.grams.isNotNull()) {
                grams = "克重：${item.grams}g/m²"
            } else if (item.gram.isNotNull()) {
                grams = "克重：${item.gram}g/m"
            }
        }
        if(grams.isNotNull()){
            holder.tvGramsRange.text = grams
            holder.tvGramsRange.visibility = View.VISIBLE
        }else{
            holder.tvGramsRange.visibility = View.GONE
        }

        // Relies on the two visibilities set just above, so it must run after them. The shared row
        // hides only when both width and grams are hidden.
        if(holder.tvWidthRange.visibility == View.GONE){
            if(holder.tvGramsRange.visibility == View.GONE){
                holder.widthGramsRangeLayout.visibility = View.GONE
            }else{
                holder.widthGramsRangeLayout.visibility = View.VISIBLE
            }
        }else{
            holder.widthGramsRangeLayout.visibility = View.VISIBLE
        }

        // Items with a full shipping list ("1") only offer continued entry. Others also offer
        // completing it.
        if(mList[position].whetherHaveSeaShipping == "1"){
            holder.tvRepairCodeSheet.text = "继续入仓"
        }else{
            holder.tvRepairCodeSheet.text = "继续入仓/补码单"
        }

        // Opens DirectWarehousingActivity with the item id under "myStockMoreId"; the position
        // used is the one captured when this row was bound.
        holder.tvRepairCodeSheet.click {
            val intent = Intent(context, DirectWarehousingActivity::class.java)
            intent.putExtra("myStockMoreId", mList[position].id)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so layout params are resolved.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_mine_store_by_vat, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks every view up once per inflated card so binds reuse the references.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvVatBatch: TextView = view.findViewById(R.id.tv_vat_batch)          //缸批
        var tvNum: TextView = view.findViewById(R.id.tv_num)
        var clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)        //点击布局
        var rvItem: RecyclerView = view.findViewById(R.id.item_rv_select_material)
        var iv: ImageView = view.findViewById(R.id.iv)
        var tvWidthRange: TextView = view.findViewById(R.id.tvWidthRange)
        var tvGramsRange: TextView = view.findViewById(R.id.tvGramsRange)
        var widthGramsRangeLayout: LinearLayout = view.findViewById(R.id.widthGramsRangeLayout)
        var ivSelectedReady: ImageView = view.findViewById(R.id.ivSelectedReady)
        var tvCompleteTest: TextView = view.findViewById(R.id.tvCompleteTest)
        var tvArranging: TextView = view.findViewById(R.id.tvArranging)
        var tvContractNo: TextView = view.findViewById(R.id.tvContractNo)
        var numberLayout: LinearLayout = view.findViewById(R.id.numberLayout)
        var tvRepairCodeSheet: TextView = view.findViewById(R.id.tvRepairCodeSheet)                  //继续入仓/补码单
    }
}
