/*
 * Switches a stock-selection screen between a normal list view and a combining (拼匹) mode, driven
 * by the text on one button. Entering the mode takes the first selected product, gathers every
 * shipment entry marked as selected under its stock entries, and fills the header with the product
 * number, name and a colour line. Leaving the mode unmarks every shipment, restores the selection
 * to the full product list and shows the list again. The product, stock entry and shipment lists
 * are shared state that other screen code reads after this switch.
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
import com.talvanix.superfollower.bean.OpenSpellVolumePrintBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.top.isNotNull

class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {
    lateinit var selectedProduct: StoreProductListBean.ResultBean
    /**
     * Set in the combining branch only when some shipment is marked selected; read right after by
     * the label display.
     */
    lateinit var selectedVat: StockVatListBean
    private var AllList: MutableList<StoreProductListBean.ResultBean> = ArrayList()
    private var selectedList: MutableList<StoreProductListBean.ResultBean> = ArrayList()
    val printList: MutableList<OpenSpellVolumePrintBean> = ArrayList()
    /**
     * Shipments gathered for combining, each tagged with its parent stock entry's number and ids.
     */
    private val selectedVolumeList: MutableList<SeaShipmentListBean> = ArrayList()
    /**
     * Compared with the first gathered shipment's id to choose which combining path runs.
     */
    private var lastSeaShipmentId = ""

    // Toggles the spell-volume (拼匹) mode on or off
    private fun spellVolume() {
        (findViewById(R.id.etOriginalNumberBig) as EditText).isFocusable = false
        (findViewById(R.id.editWidthGramsLayout) as RelativeLayout).visibility = View.VISIBLE
        (findViewById(R.id.billShippingEmptyDifferenceLayout) as LinearLayout).visibility = View.GONE
        (findViewById(R.id.translateDataLayout) as LinearLayout).visibility = View.GONE
        (findViewById(R.id.tvTransDataLine) as TextView).visibility = View.GONE
        (findViewById(R.id.paperTubeLayout) as RelativeLayout).visibility = View.GONE
        (findViewById(R.id.spellAndPassiveLayout) as LinearLayout).visibility = View.VISIBLE
        (findViewById(R.id.tvOriginalText) as TextView).text = "拼后\n原数："

        // The button text itself is the mode flag: "拼匹" means combining is off, so this branch
        // turns it on.
        if ((findViewById(R.id.btSpellVolume) as Button).text.toString().trim() == "拼匹") {
            (findViewById(R.id.btSpellVolume) as Button).text = "取消拼匹"
            (findViewById(R.id.recyclerView) as RecyclerView).visibility = View.GONE
            // Cleared first so repeated toggles never duplicate gathered shipments.
            selectedVolumeList.clear()
            if (selectedList.size > 0) {
                // Only the first selected product is used, even if several are selected.
                selectedProduct = selectedList[0]
                for (it in selectedProduct.stockMoreList) {
                    for (j in 0 until it.seaShipmentList.size) {
                        if (it.seaShipmentList[j].whetherSelect == "1") {
                            // Overwritten on each match, so with selections under stock entries A
                            // and then B, selectedVat ends as B.
                            selectedVat = it
                            it.seaShipmentList[j].vatNo = it.vatNo//手动赋值匹号
                            it.seaShipmentList[j].myStockIdFk = it.myStockId
                            it.seaShipmentList[j].myStockMoreIdFk = it.myStockMoreId
                            selectedVolumeList.add(it.seaShipmentList[j])
                        }
                    }
                }
                //判断第一个选中的匹单是否为最近交易的匹单
                var spellVolumeChange = false
                // Every gathered entry already has whetherSelect "1", so this loop only tests the
                // first one; an empty list leaves the flag false and takes the exchange path.
                for (bean in selectedVolumeList) {
                    if (bean.whetherSelect == "1") {
                        spellVolumeChange = bean.seaShipmentId == lastSeaShipmentId
                        break
                    }
                }
                if (spellVolumeChange) {
                    spellVolumeChange()
                } else {
                    spellExchangeMainVolume()
                }

                (findViewById(R.id.tvSelectProduct) as TextView).text = "已选：编号/品名：${selectedProduct.productNo}/${selectedProduct.productName}"
                (findViewById(R.id.tvSelectProduct2) as TextView).text = "已选：编号/品名：${selectedProduct.productNo}/${selectedProduct.productName}"

                // Stays empty when materialType is not "1", "2" or "3" or the needed fields fail
                // isNotNull.
                var colorStr = ""
                when (selectedProduct.materialType) {
                    "1" -> {
                        if (selectedProduct.grayColor.isNotNull()) {
                            if (selectedProduct.grayNo.isNotNull()) colorStr = "麻灰/色号：${selectedProduct.grayNo}"
                            else colorStr = resources.getString(R.string.grayColor1)
                        }
                    }
                    "2" -> {
                        if (selectedProduct.backgroundColor.isNotNull()) {
                            var addSoft = ""
                            if (selectedProduct.addSoft.isNotNull()) {
                                // The soft flag is appended with no separator, e.g. background
                                // "red" and addSoft "1" gives "颜色：red加软".
                                addSoft = if (selectedProduct.addSoft == "1") "加软" else "未加软"
                            }
                            colorStr = "颜色：${selectedProduct.backgroundColor}$addSoft"
                        }
                    }
                    "3" -> {
                        if (selectedProduct.colorNo.isNotNull()) colorStr = "色号：${selectedProduct.colorNo}"
                        // A print number overrides the colour number set just above; the
                        // background colour is prefixed only when present.
                        if (selectedProduct.printNo.isNotNull()) {
                            colorStr = if (selectedProduct.backgroundColor.isNotNull()) "底色/花号：${selectedProduct.backgroundColor}${selectedProduct.printNo}" else "花号：${selectedProduct.printNo}"
                        }
                    }
                }
                (findViewById(R.id.tvColorStr) as TextView).text = colorStr
                (findViewById(R.id.tvColorStr2) as TextView).text = colorStr
            }

            showWidthGrams()
            // The label text is changed only when a customised tag name passes isNotNull;
            // otherwise the previous text stays.
            selectedVat.labelCustomize?.run {
                if (tagName.isNotNull()) (findViewById(R.id.tvLabel) as TextView).text = tagName
            }
            showSpellVolumeExchange()

            (findViewById(R.id.headAmenLayout) as LinearLayout).visibility = View.VISIBLE
            (findViewById(R.id.headLayout2) as LinearLayout).visibility = View.VISIBLE
            setAllUnit()
        } else {
            (findViewById(R.id.btSpellVolume) as Button).text = "拼匹"
            // Flattens products to stock entries to shipments so every shipment, not just the
            // chosen product's, is unmarked.
            selectedList.clear()
            val selectedListTmp: MutableList<StockVatListBean> = ArrayList()
            for (p in AllList) {
                selectedListTmp.addAll(p.stockMoreList)
            }
            val selectedListTmp3: MutableList<SeaShipmentListBean> = ArrayList()
            for (p in selectedListTmp) {
                selectedListTmp3.addAll(p.seaShipmentList)
            }
            for (bean in selectedListTmp3) {
                bean.whetherSelect = "0"
            }
            // Restores the selection to the full product list before the adapter is refreshed.
            selectedList.addAll(AllList)
            (findViewById(R.id.recyclerView) as RecyclerView).adapter.notifyDataSetChanged()
            (findViewById(R.id.btSpellVolume) as Button).isEnabled = false

            (findViewById(R.id.headAmenLayout) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.recyclerView) as RecyclerView).visibility = View.VISIBLE
            // Print entries built while combining are dropped when the mode is left.
            printList.clear()
        }
    }

}
