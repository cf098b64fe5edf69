/*
 * Toggles an open-bolt split screen driven entirely by the text of the btOpenVolume button.
 * Entering the mode takes the first product in selectedList and scans its batches for bolts whose
 * whetherSelect is "1". It then fills the product, colour, bolt, gap and paper-tube views and
 * seeds the starting quantity and unit. Finally it hands off to showWidthGrams,
 * showListColumnWithZero, requestMaxVolume and setAllUnit. Leaving the mode clears every bolt flag
 * across AllList, restores selectedList from AllList, refreshes the product list and empties
 * printList.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.OpenSpellVolumePrintBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.top.isNotNull

/**
 * Implements the contract's view side; all of its state is shared between the enter and cancel
 * branches of openVolume.
 */
class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {
    /**
     * 开匹展开之前库存数
     *
     */
    private var oldCountKgMeterStr = 0.0

    /**
     * The complete product set, which the cancel branch copies back into selectedList.
     */
    private var AllList: MutableList<StoreProductListBean.ResultBean> = mutableListOf()
//点击开匹拆分后剩下的需要切换的数据
    private  var selectedList: MutableList<StoreProductListBean.ResultBean> = mutableListOf()

//第二次点击进行拆分所有选中的
    val printList: MutableList<OpenSpellVolumePrintBean> = mutableListOf()
    /**
     * Every bolt flagged "1" during a scan is appended here, so it may hold several bolts while
     * selectedVolume keeps only one.
     */
    private val selectedVolumeList: MutableList<SeaShipmentListBean> = mutableListOf()//已经选择好的缸
    lateinit var selectedProduct: StoreProductListBean.ResultBean //所选择的商品
    lateinit var selectedVat: StockVatListBean//所选择的批次
    /**
     * Ends up as the last flagged bolt in scan order, and selectedVat is its batch.
     */
    private var selectedVolume: SeaShipmentListBean? = null // 转移的缸
    /**
     * The three zero flags are recomputed from the displayed gap and paper-tube texts each time
     * the mode is entered.
     */
    var isZeroDeliver: Boolean = true
    var isZeroBill: Boolean = true
    private var isZeroPaperTube: Boolean = true
    /**
     * Defaults to "kg" and is kept whenever the selected bolt's unit field for its number type
     * fails isNotNull.
     */
    private var showUnit = "kg"
    /** 显示开匹的操作  */
    private fun openVolume() {
        // These five visibility changes run before the branch, so they apply both when entering
        // the mode and when cancelling it. The branch itself is chosen by the trimmed button text:
        // only "开匹" enters, and any other text cancels.
        findViewById<RelativeLayout>(R.id.editWidthGramsLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.billShippingEmptyDifferenceLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.translateDataLayout).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tvTransDataLine).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.spellAndPassiveLayout).setVisibility(View.GONE)
        // 拆分
        if (findViewById<Button>(R.id.btOpenVolume).text.toString()
                .trim { it <= ' ' } == "开匹"
        ) {
            findViewById<Button>(R.id.btOpenVolume).setText("取消开匹")
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE// 选择完商品之后隐藏掉
            findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
            // Only the first product of selectedList is examined, and every flagged bolt of every
            // batch under it is collected.
            if (selectedList!!.size > 0) {
                selectedProduct = this.selectedList!!.get(0) // 选中的商品列表
                for (stockvat in selectedProduct.stockMoreList) {
                    for (selectVolume in 0 until stockvat.seaShipmentList.size) { //缸列表的循环
                        if ((stockvat.seaShipmentList.get(selectVolume).whetherSelect == "1")
                        ) {
                            selectedVat = stockvat // 需要转移 选中的批次
                            selectedVolume = stockvat.seaShipmentList.get(selectVolume) //选中的缸
                            // 选中的缸的列表
                            selectedVolume?.let { selectedVolumeList.add(it) }
                        }
                    }
                }

                // 填充数据
                findViewById<TextView>(R.id.tvSelectProduct).text =
                    "已选：编号/品名：" + selectedProduct.productNo + "/" + selectedProduct.productName
                // Colour text depends on materialType. "1" shows grayNo, or "白坯" when it is
                // absent, but only if grayColor is present. "2" shows backgroundColor plus "加软"
                // when addSoft is "1", or "未加软" otherwise; e.g. "R" becomes "R加软". "3" shows
                // colorNo, replaced by backgroundColor+printNo, or printNo alone, when printNo
                // exists. Any other type leaves it empty.
                var mColor = ""
                when (this.selectedProduct.materialType) {
                    "1" -> if (isNotNull(selectedProduct.grayColor)) {
                        if (isNotNull(selectedProduct.grayNo)) {
                            mColor = selectedProduct.grayNo
                        } else {
                            mColor = "白坯"
                        }
                    }
                    "2" -> if (isNotNull(selectedProduct.backgroundColor)) {
                        var addSoft = ""
                        if (isNotNull(selectedProduct.addSoft)) {
                            addSoft = if (selectedProduct.addSoft == "1") "加软" else "未加软"
                        }
                        mColor = selectedProduct.backgroundColor + addSoft
                    }
                    "3" -> {
                        if (isNotNull(selectedProduct.colorNo)) {
                            mColor = selectedProduct.colorNo
                        }
                        if (isNotNull(selectedProduct.printNo)) {
                            mColor = if (isNotNull(selectedProduct.backgroundColor)) {
                                selectedProduct.backgroundColor + selectedProduct.printNo
                            } else {
                                selectedProduct.printNo
                            }
                        }
                    }
                }
                findViewById<TextView>(R.id.tvColorStr).text = mColor


            }
            // The number type chooses which quantity/unit pair seeds the display: "1" raw, "2"
            // billing, "3" shipment, "4" equal. For example, type "2" with billingKgMeter "25.5"
            // sets oldCountKgMeterStr to 25.5. An absent type keeps the earlier values.
            if (isNotNull(selectedVolume?.getSelectNumberType())) {
                when (selectedVolume?.getSelectNumberType()) {
                    "1" -> {
                        if (isNotNull(selectedVolume?.kgMeter)) {
                            oldCountKgMeterStr = selectedVolume!!.kgMeter.toDouble()
                        }
                        if (isNotNull(selectedVolume?.unit)) {
                            showUnit = selectedVolume!!.unit
                        }
                    }
                    "2" -> {
                        if (isNotNull(selectedVolume?.billingKgMeter)) {
                            oldCountKgMeterStr = selectedVolume!!.billingKgMeter.toDouble()
                        }
                        if (isNotNull(selectedVolume?.billingUnit)) {
                            showUnit = selectedVolume!!.billingUnit
                        }
                    }
                    "3" -> {
                        if (isNotNull(selectedVolume?.shipmentKgMeter)) {
                            oldCountKgMeterStr = selectedVolume!!.shipmentKgMeter.toDouble()
                        }
                        if (isNotNull(selectedVolume?.shipmentUnit)) {
                            showUnit = selectedVolume!!.shipmentUnit
                        }
                    }
                    "4" -> {
                        if (isNotNull(selectedVolume?.equalKgMeter)) {
                            oldCountKgMeterStr = selectedVolume!!.equalKgMeter.toDouble()
                        }
                        if (isNotNull(selectedVolume?.equalUnit)) {
                            showUnit = selectedVolume!!.equalUnit
                        }
                    }
                }
            }
            // 缸号
            findViewById<TextView>(R.id.tvVat).text =
                "缸号：" + selectedVat.vatNo + "  " + selectedVolume!!.volumeNo + "#：" + selectedVolume!!.billingKgMeter + selectedVolume!!.billingUnit + "  原：" + selectedVolume!!.kgMeter + selectedVolume!!.unit
            showWidthGrams()

            var label: CustomerLabelBean
            // tvLabel is written only when the batch has a tag name; otherwise it keeps whatever
            // it showed before.
            if (selectedVat.labelCustomize != null && isNotNull(selectedVat.labelCustomize.tagName)) {
                label = selectedVat.labelCustomize
                findViewById<TextView>(R.id.tvLabel).text = label.tagName
            }
            // Null gaps and a null paper tube are displayed as "0".
            findViewById<TextView>(R.id.tvBillEmptyDifference).text =
                selectedVat.billingGap ?: "0"
            findViewById<TextView>(R.id.tvOutProductEmptyDifference).text =
                selectedVat.shipmentGap ?: "0"
            // 纸管
            findViewById<EditText>(R.id.etPaperTube).setText((selectedVat.paperTube ?: "0"))

            // Each flag is read back from the view just written, so these assignments must follow
            // the setText calls. Only "0" and "+0" count as zero; "-0" or "0.0" do not.
            isZeroBill =
                if (findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString() == "0") {
                    true
                } else {
                    findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString() == "+0"
                }

            isZeroDeliver =
                if (findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString() == "0") {
                    true
                } else {
                    findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString() == "+0"
                }

            // An empty paper-tube field counts as zero, the same as "0".
            isZeroPaperTube =
                if (findViewById<EditText>(R.id.etPaperTube).text.toString() == "0" || findViewById<EditText>(
                        R.id.etPaperTube
                    ).text.toString() == ""
                ) {
                    true
                } else {
                    false
                }
            // Runs only after all three zero flags have been refreshed.
            showListColumnWithZero()
            // Requests the maximum for the chosen batch and bolt number.
            requestMaxVolume(selectedVat, selectedVolume!!.volumeNo)


            if (isNotNull(selectedVolume!!.volumeNo)) {
                findViewById<TextView>(R.id.tvTransTitle).text =
                    "剩余" + (if (selectedVolume != null) selectedVolume!!.volumeNo else "") + "#："
            }
            // The remaining amount starts at the full starting quantity, e.g. "25.5".
            findViewById<TextView>(R.id.tvTransData).text = oldCountKgMeterStr.toString()
            //将选中商品的编号不能编辑删除
            findViewById<LinearLayout>(R.id.headLayout2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.headAmenLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvVolumeNo).text = selectedVolume!!.volumeNo
            setAllUnit()
            // 输入单位kg的情况 才可以编辑纸管重量  其他的都不可编辑
            if ("kg" == selectedVolume!!.unit) {
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
            }


        } else {
            findViewById<Button>(R.id.btOpenVolume).setText("开匹")
            // Cancel branch: the selection is discarded so that selectedList can be rebuilt from
            // AllList below.
            selectedList!!.clear() // 拆分取消 将数据清空掉
            var stockList :MutableList<StockVatListBean> = mutableListOf()// 批次集合
            for ( item in AllList) {  // 所有选择的商品的集合
                    stockList.addAll(item.stockMoreList)

            }
            var allVolume :MutableList<SeaShipmentListBean> = mutableListOf()// 缸集合
            for ( vat in stockList) {
                allVolume.addAll(vat.seaShipmentList)

            }
            // Every bolt of every product is unflagged, so the next entry's scan cannot pick up a
            // stale selection.
            for ( volume in allVolume) {
                volume.whetherSelect = "0"
            }
            selectedList!!.addAll(AllList) // 取消开匹将所有的商品再给加进来
            // The adapter must already be attached; the list is redrawn with the cleared flags and
            // then made visible again.
            findViewById<RecyclerView>(R.id.recyclerView).adapter!!.notifyDataSetChanged()
            // The button stays disabled after a cancel; this method never re-enables it.
            findViewById<Button>(R.id.btOpenVolume).isEnabled = false
            findViewById<LinearLayout>(R.id.headAmenLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            // Pending split records are dropped along with the selection.
            printList.clear()

        }
    }
}
