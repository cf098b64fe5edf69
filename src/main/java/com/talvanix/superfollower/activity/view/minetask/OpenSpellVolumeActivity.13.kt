/*
 * Screen for cutting and joining fabric volumes. getData loads store products from the launching
 * intent into AllList and selectedList, and counts the selected sea-shipment volumes. updateView
 * then narrows or restores selectedList as volumes are ticked, and reports the count to
 * updateOpenSpellButtonStatus. showWidthGrams formats width and weight from selectedVat, which
 * must be assigned first. setAllUnit copies units from selectedVolume into the labels and the
 * first print row. requestMaxVolume asks the server for the highest split volume number and hands
 * it to the print adapter.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.OpenSpellVolumePrintAdapter
import com.talvanix.superfollower.bean.OpenSpellVolumePrintBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONObject

/**
 * @Description:    开平拼卷
 */
class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {

    /**
     * Read with !! throughout setAllUnit, so it must be assigned before that method runs.
     */
    private var selectedVolume: SeaShipmentListBean? = null
    /**
     * Full product list taken from the intent; updateView restores selectedList from it when
     * nothing is selected.
     */
    private var AllList: MutableList<StoreProductListBean.ResultBean> = arrayListOf()
    /**
     * Rebuilt by getData and updateView, and each rebuild is followed by notifying the recycler
     * adapter.
     */
    private val selectedList: MutableList<StoreProductListBean.ResultBean> = arrayListOf()
    /**
     * lateinit: reading it before assignment, for example in showWidthGrams, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var selectedVat: StockVatListBean
    internal val printList: MutableList<OpenSpellVolumePrintBean> = arrayListOf()
    private var maxSplitVolumeNo = ""
    /**
     * Default width requirement, also used whenever the vat supplies none.
     */
    private var widthRequirementShow = "包边"
    internal var widthShow = ""
    internal var gramsShow = ""
    internal var gramShow = ""
    internal var maxWidthInchShow = ""
    internal var minWidthInchShow = ""
    private var lastSeaShipmentId = ""
    internal var printAdapter: OpenSpellVolumePrintAdapter? = null
    private var gramsShowTypeShow = ""
    private var widthShowTypeShow = ""

    /**
     * Builds one label from a width part and a weight part. Example: widthShowType "1", width
     * "150", no requirement, gramsShowType "1", grams "200" gives "门幅：150cm(包边) 克重：200g/m²".
     */
    private fun showWidthGrams() {
        widthShow = selectedVat.width ?: ""
        maxWidthInchShow = selectedVat.maxWidthInch ?: ""
        minWidthInchShow = selectedVat.minWidthInch ?: ""
        widthRequirementShow = selectedVat.widthRequirement ?: "包边"
        widthShowTypeShow = selectedVat.widthShowType ?: "1"
        gramsShow = selectedVat.grams ?: ""
        gramShow = selectedVat.gram ?: ""
        gramsShowTypeShow = selectedVat.gramsShowType ?: "1"
        var show1 = ""
        if (widthShowTypeShow.isNotNull()) {
            // Kotlin's infix and evaluates both operands; type "1" with a width shows centimetres,
            // and any other outcome falls through to the inch range.
            if ((widthShowTypeShow == "1") and widthShow.toString().isNotNull()) {
                if (!widthRequirementShow.isNotNull()) {
                    widthRequirementShow = "包边"
                }
                show1 += "门幅：$widthShow" + "cm" + "($widthRequirementShow) "
            } else if (minWidthInchShow.toString().isNotNull() || maxWidthInchShow.toString().isNotNull()) {
                show1 += "门幅："
                if (minWidthInchShow.toString().isNotNull()) {
                    show1 += "$minWidthInchShow" + "\""
                }
                if (maxWidthInchShow.toString().isNotNull()) {
                    show1 += "$maxWidthInchShow" + "\""
                }
            }
        } else if (minWidthInchShow.toString().isNotNull() || maxWidthInchShow.toString().isNotNull()) {
            show1 += "门幅："
            if (minWidthInchShow.toString().isNotNull()) {
                show1 += "$minWidthInchShow" + "\""
            }

            if (maxWidthInchShow.toString().isNotNull()) {
                show1 += "$maxWidthInchShow" + "\""
            }
        } else if (widthShow.toString().isNotNull()) {
            if (!widthRequirementShow.isNotNull()) {
                widthRequirementShow = "包边"
            }
            show1 += "门幅：$widthShow" + "cm" + "($widthRequirementShow) "
        }

        // When no width branch appended anything, the label still shows an explicit zero.
        if (show1 == "") {
            show1 = "门幅：0"
        }

        var show2 = ""
        // Type "1" with grams shows weight per square metre; otherwise gram is shown per metre.
        if (gramsShowTypeShow.isNotNull()) {
            if ((gramsShowTypeShow == "1") and gramsShow.toString().isNotNull()) {
                show2 += "克重：$gramsShow" + "g/m\u00b2"
            } else if (gramShow.toString().isNotNull()) {
                show2 += "克重：$gramShow" + "g/m"
            }
        } else if (gramsShow.toString().isNotNull()) {
            show2 += "克重：$gramsShow" + "g/m\u00b2"
        } else if (gramShow.toString().isNotNull()) {
            show2 += "克重：$gramShow" + "g/m"
        }

        // Same zero fallback for weight.
        if (show2 == "") {
            show2 = "克重：0"
        }

        // Only the centimetre form ends in a space, so the inch form runs straight into the weight
        // text.
        findViewById<TextView>(R.id.tvWidthGrams).text = "$show1$show2"
    }

    /**
     * Units that fail isNotNull are skipped, so those labels and print fields keep their previous
     * text. The base unit fills two labels.
     */
    private fun setAllUnit() {
        if (selectedVolume!!.unit.isNotNull()) {
            findViewById<TextView>(R.id.tvOriginalNumberUnit).text = selectedVolume!!.unit
        }
        if (selectedVolume!!.unit.isNotNull()) {
            findViewById<TextView>(R.id.tvUnitOriginalVolume).text = selectedVolume!!.unit
        }
        if (selectedVolume!!.billingUnit.isNotNull()) {
            findViewById<TextView>(R.id.tvUnitBillVolume).text = selectedVolume!!.billingUnit
        }
        if (selectedVolume!!.shipmentUnit.isNotNull()) {
            findViewById<TextView>(R.id.tvUnitDeliverVolume).text = selectedVolume!!.shipmentUnit
        }
        if (selectedVolume!!.equalUnit.isNotNull()) {
            findViewById<TextView>(R.id.tvUnitEqualVolume).text = selectedVolume!!.equalUnit
        }
        // Only the first print row receives the units.
        if (printList.size > 0) {
            if (selectedVolume!!.unit.isNotNull()) {
                printList[0].unit = selectedVolume!!.unit
            }
            if (selectedVolume!!.billingUnit.isNotNull()) {
                printList[0].billingUnit = selectedVolume!!.billingUnit
            }
            if (selectedVolume!!.shipmentUnit.isNotNull()) {
                printList[0].shipmentUnit = selectedVolume!!.shipmentUnit
            }
            if (selectedVolume!!.equalUnit.isNotNull()) {
                printList[0].equalUnit = selectedVolume!!.equalUnit
            }
        }

        // The print adapter is refreshed even when printList is empty; a null adapter is skipped.
        printAdapter?.notifyDataSetChanged()
    }

    /**
     * 获取最大可用的拆卷序号
     * @param selectedVat
     */
    private fun requestMaxVolume(selectedVat: StockVatListBean, volumeNo: String) {

        // Request body: user token, both stock ids and the main volume number whose next split
        // number is wanted.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("myStockId", selectedVat.myStockId)
        json.put("myStockMoreId", selectedVat.myStockMoreId)
        json.put("mainSplitVolumeNo", volumeNo)

        Logger.d("openSpellVolume", "json:$json")
        OkHttpUtil().postJson(ApiConfig.requestMaxSplitVolumeNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("openSpellVolume", "data:$data")
                // optString yields an empty string when the key is absent. Example: volumeNo "12"
                // and max "3" render "开出\n12-3#：".
                maxSplitVolumeNo = data.optString("maxSplitVolumeNo")
                findViewById<TextView>(R.id.tvOriginalText).text = "开出\n$volumeNo-$maxSplitVolumeNo#："

                // If the adapter does not exist yet, the value is only kept in maxSplitVolumeNo.
                if (printAdapter != null) {
                    printAdapter!!.setMaxSplitVolumeNo(maxSplitVolumeNo)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("openSpellVolume", "error:$meg")
                // Failures only show the generic error toast, and maxSplitVolumeNo keeps its old
                // value.
                ToastUtils.showShort(this@OpenSpellVolumeActivity, KeyInterface.ERROR)
            }

        })
    }

    private fun getData() {
        if (intent == null) {
            return
        }

        // The extra is cast without element checks to a list of ResultBean.
        if (intent.getSerializableExtra("list") != null) {
            val mutableList = intent.getSerializableExtra("list") as ArrayList<StoreProductListBean.ResultBean>
            AllList = mutableList
            if (AllList.size > 0) {
                selectedList.addAll(AllList)
            }

            var s = 0
            // Counts volumes flagged "1" across every product whose orderShippingId fails
            // isNotNull.
            selectedList.flatMap { it.stockMoreList }.flatMap { it.seaShipmentList }.forEach {
                if (it.whetherSelect == "1") {
                    if (!it.orderShippingId.isNotNull()) {
                        s++
                    }
                }
            }
            // More than two preselected volumes clears every flag, for example three become all
            // "0", and the button is set from a count of 0.
            if (s > 2) {
                selectedList.flatMap { it.stockMoreList }.flatMap { it.seaShipmentList }.forEach {
                    it.whetherSelect = "0"
                }
                s = 0
            }
            updateOpenSpellButtonStatus(s)
        }

    }

    /**
     * 卷列表条目选中后选择卷
     */
    fun updateView(shippingId: String, lastSeaShipmentId: String) {
        // findLast picks the last product when several share a shippingId.
        val currentBasketBean = AllList.findLast { shippingId == it.shippingId }
        if (currentBasketBean != null) {
            val grep = currentBasketBean.stockMoreList.flatMap { it.seaShipmentList }

            // Counts every volume flagged "1" in this product, without the orderShippingId filter
            // used in getData.
            var s = 0
            val allList = grep.filter { it.whetherSelect == "1" }
            if (allList.isNotEmpty()) {
                allList.forEach {
                    s++
                }
            }

            this.lastSeaShipmentId = lastSeaShipmentId

            Logger.d("openSpellVolume  拿到最后选的一匹", "lastSeaShipmentId:$lastSeaShipmentId")

            // One or two selections narrow the list to this product, and zero restores the full
            // list. A count above two leaves selectedList as it is but still reaches the button
            // update.
            if ((s == 1) or (s == 2)) {
                selectedList.clear()
                selectedList.add(currentBasketBean)
                findViewById<RecyclerView>(R.id.recyclerView).adapter!!.notifyDataSetChanged()
            }

            if (s == 0) {
                selectedList.clear()
                selectedList.addAll(AllList)
                findViewById<RecyclerView>(R.id.recyclerView).adapter!!.notifyDataSetChanged()
            }

            updateOpenSpellButtonStatus(s)
        }
    }
}
