/*
 * Builds a direct stock-in request from the selected product, the screen fields and the entered
 * piece lists, and posts it as JSON. storeWarehousing first drops an unfinished last row from the
 * first entry's list. It then copies user, location and product data into commitBean and works out
 * the vat number, piece count and total weight. It sends batchList as the detail list when the
 * batch layout is shown, and mList otherwise. commitBean, selectedProduct and mList are lateinit
 * and must be set before the call. On success the screen either finishes, sends volume-state
 * requests, or resets itself for the next vat.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import com.google.gson.Gson
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_direct_warehousing.*
import org.json.JSONObject

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    /**
     * Counts vats committed through the "next vat" path, and is incremented once after each such
     * success.
     */
    private var currentVatPosition = 0
    private var isRefreshProcess = false
    /**
     * When true, a final commit keeps the screen open and sends volume-state requests instead of
     * returning a result and finishing.
     */
    var onLinePrint = false
    private lateinit var selectedProduct: ProductItemListBean
    lateinit var mList: MutableList<WarehousingInfo>
    /**
     * Used only when batchLayout is visible, and every entry must then have both volume and
     * kgMeter filled.
     */
    private val batchList: MutableList<WarehousingInfo> = ArrayList()
    private lateinit var commitBean: MyStoreTaskWarehousing
    private var unit: String? = null
    private var destinationId: String? = null
    private var labelCustomizeId: String? = null
    private var contractProductItemsId: String? = null
    var warehouseId: String? = null
    var warehouseName: String? = null
    var areaId: String? = null
    var areaName: String? = null
    private var saleContractId: String? = null
    private var saleContractNo: String? = null
    private var contractPurchaseId: String? = null
    private var whetherAbnormal: String? = null
    var startNo: String? = null
    /**
     * An empty string means no volume-state request is sent for this range; the same-vat value
     * goes out with flag "0" and the split-vat value with flag "1".
     */
    private var startNoSameVat: String = ""
    private var startNoSplitVat: String = ""

    /**
     * type "1" is a final commit; any other value commits and then prepares the screen for another
     * vat.
     */
    private fun storeWarehousing(type: String) {
        //入仓
        if (mList.size > 0) {
            // A last row with no kgMeter or no unit is removed, so a blank entry row neither
            // counts as a piece nor reaches the weight sum below.
            if (mList[0].seaShipmentList.size > 0) {
                val bean = mList[0].seaShipmentList[mList[0].seaShipmentList.size - 1]
                if (!bean.kgMeter.isNotNull() || !bean.unit.isNotNull()) {
                    mList[0].seaShipmentList.removeAt(mList[0].seaShipmentList.size - 1)
                }
            }
        }
        val user = UserDbService.getInstance(this).user
        commitBean.sourceWay = "1"
        commitBean.equipment = KeyInterface.EQUIPMENT
        commitBean.contractProductItemsId = contractProductItemsId
        commitBean.baseToken = user.baseToken
        commitBean.companyId = "${user.company}"
        commitBean.operatorId = "${user.id}"
        commitBean.operatorName = "${user.name}"
        commitBean.destinationId = destinationId
        commitBean.areaId = areaId
        commitBean.areaName = areaName
        commitBean.warehouseId = warehouseId
        commitBean.warehouseName = warehouseName
        // Maps the shown grade text to a code; any other text gives an empty level.
        commitBean.level = when (tvLevel.text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        commitBean.addSoft = selectedProduct.addSoft ?: ""
        commitBean.printNo = selectedProduct.printNo ?: ""
        commitBean.colorNo = selectedProduct.colorNo ?: ""
        commitBean.backgroundColor = selectedProduct.backgroundColor ?: ""
        // The grey-cloth fields are copied only while their layout is shown; otherwise commitBean
        // keeps whatever values it already held.
        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            commitBean.grayColor = tvPiType.text.toString().trim()
            commitBean.greyClothNo = etMahuiSehao.text.toString().trim()
        }
        commitBean.materialType = selectedProduct.materialType ?: ""
        commitBean.materialName = selectedProduct.materialName ?: ""
        commitBean.factoryId = selectedProduct.factoryId ?: ""
        commitBean.orderId = etOrderNo.text.toString().trim()
        commitBean.stockType = selectedProduct.stockType ?: ""
        commitBean.afterProcess = selectedProduct.afterProcess ?: ""
        commitBean.unit = unit ?: ""
        commitBean.productNo = selectedProduct.productNo ?: ""
        commitBean.productName = selectedProduct.productName ?: ""
        commitBean.width = selectedProduct.width
        commitBean.widthRequirement = selectedProduct.widthRequirement
        commitBean.minWidthInch = selectedProduct.minWidthInch
        commitBean.maxWidthInch = selectedProduct.maxWidthInch
        commitBean.widthShowType = selectedProduct.widthShowType
        commitBean.gramsShowType = selectedProduct.gramsShowType
        commitBean.grams = selectedProduct.grams
        commitBean.gram = selectedProduct.gram
        // Joins the typed vat and the random vat with an underscore, e.g. "A12" and "R7" give
        // "A12_R7". If only one is filled, that one is used alone. If both are empty, vatNo is
        // left unchanged.
        if (etVat.text.toString().trim() != "" && tvRandomVat.text.toString().trim() != "") {
            commitBean.vatNo = "${etVat.text.toString().trim()}_${tvRandomVat.text.toString()}"
        } else if (etVat.text.toString().trim() == "" && tvRandomVat.text.toString().trim() != "") {
            commitBean.vatNo = "${tvRandomVat.text.toString()}"
        } else if (etVat.text.toString().trim() != "" && tvRandomVat.text.toString().trim() == "") {
            commitBean.vatNo = "${etVat.text.toString().trim()}"
        }
        commitBean.vatNumber = "1"
        // The piece count is the row count minus one when rows exist, e.g. 5 rows give volume "4"
        // and 0 rows give "0".
        var nu: Int = mList[0].seaShipmentList.size
        if (mList[0].seaShipmentList.size > 0) {
            nu = nu - 1
        }
        commitBean.volume = nu.toString()
        var kg = 0.0
        mList[0].seaShipmentList.forEach {
            kg += it.kgMeter.toDouble()
        }
        commitBean.kgMeter = kg.toString()
        // next turns false at the first invalid batch row, so the later rows are skipped and only
        // one toast is shown before returning.
        var next = true

        if (batchLayout.visibility == View.VISIBLE) {
            if(batchList.size==0){
                ToastUtils.showShort(this,"缸/匹数列表不能为空")
                return
            }
            batchList.forEachIndexed { index, item ->
                if (next) {
                    if (item.volume.isNotNull()) {
                        if (item.kgMeter.isNotNull()) {
                            // An empty vatNo or the literal text "null" is replaced by the random
                            // vat number; otherwise the random number is appended after an
                            // underscore, changing the list item in place.
                            if (!item.vatNo.isNotNull() || "null" == item.vatNo) {
                                item.vatNo = item.randomVatNo
                            } else {
                                item.vatNo = "${item.vatNo}_${item.randomVatNo}"
                            }
                        } else {
                            next = false
                            ToastUtils.showShort(this, "第${index + 1} 缸/批  数量不能为空")
                        }
                    } else {
                        next = false
                        ToastUtils.showShort(this, "第${index + 1} 缸/批  匹数不能为空")
                    }
                }
            }
            if (next) {
                // The batch path sends no system order id.
                commitBean.systemOrderId = null
                commitBean.stockDetailList = batchList
            } else {
                return
            }
        } else {
            // In the single-vat path, every entry in mList receives the contract ids, the level,
            // the gap and paper-tube values, the position and the combined vat number from the
            // screen.
            commitBean.stockDetailList = mList
            commitBean.stockDetailList.forEachIndexed { index, warehousingInfo ->
                warehousingInfo.saleContractNo = saleContractNo
                warehousingInfo.saleContractId = saleContractId
                warehousingInfo.contractPurchaseId = contractPurchaseId
                warehousingInfo.level = commitBean.level
                warehousingInfo.billingGap = tvBillEmptyDifference.text.toString().trim()
                warehousingInfo.shipmentGap = tvOutProductEmptyDifference.text.toString().trim()
                warehousingInfo.paperTube = etPaperTube.text.toString().trim()
                // The product position field is used only when both the uneditable layout and its
                // position row are visible; otherwise the general position field is used.
                warehousingInfo.position =
                        if (UnEditAbleLayout.visibility == View.VISIBLE && StorePosition_product.visibility == View.VISIBLE) {
                            etPosition_product.text.toString().trim()
                        } else {
                            etPosition.text.toString().trim()

                        }
                warehousingInfo.vatNo = commitBean.vatNo
                if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                    warehousingInfo.grayColor = commitBean.grayColor
                    warehousingInfo.greyClothNo = commitBean.greyClothNo
                }
                if (labelCustomizeId.isNotNull()) {
                    warehousingInfo.labelCustomizeIdFk = labelCustomizeId
                }
            }
        }
        // Serialization happens after all fields and the detail list are set, so the JSON carries
        // the complete request.
        val taskWarehousing = Gson().toJson(commitBean)
        Logger.d("taskWarehousing", "json:${taskWarehousing}")
        // The loading dialog is closed in both the success and the error callback.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestDestinationWarehousint,
            taskWarehousing.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("taskWarehousing", "data:$data")
                    closeLoadingDialog()
                    if (type == "1") {
                        toast("入仓成功")
                        if (onLinePrint) {
                            // The split-vat range is sent before the same-vat range, and each is
                            // sent only if it is non-empty.
                            if (startNoSplitVat != "") {
                                mPresenter?.requestEditVolumeState(mutableListOf(startNoSplitVat), "1")
                            }
                            if (startNoSameVat != "") {
                                mPresenter?.requestEditVolumeState(mutableListOf(startNoSameVat), "0")
                            }
                        } else {
                            // Result code 17 tells the caller that a stock-in finished.
                            setResult(17)
                            finish()
                        }
                    }else{
                        // Clears the inputs, the rows and the print state so the next vat starts
                        // at station "1". whetherAbnormal is reset to "0" and startNo to "1".
                        toast("入仓成功，下一缸")
                        etOriginalNumberBig?.setText("")
                        tvTransData?.setText("")
                        etVat?.setText("")
                        tvVatAllNumber?.setText("本缸总匹数：0匹        总数量：0")
                        tvUnitAllNumber?.setText(unit)
                        tv_station_name?.setText("1")
                        mList[0].seaShipmentList.clear()
                        recyclerViewDirect?.adapter?.notifyDataSetChanged()
                        isRefreshProcess=true
                        onLinePrint=false
                        startNo="1"
                        startNoSameVat=""
                        startNoSplitVat=""
                        whetherAbnormal="0"
                        currentVatPosition+=1
                        // A fresh random vat number is requested for the next vat.
                        mPresenter?.requestRandomVatNo()
                    }
                }

                // On failure only a generic error is shown, and the entered data stays on screen
                // so the user can submit again.
                override fun onError(meg: String?) {
                    closeLoadingDialog()
                    toast(KeyInterface.ERROR)
                    Logger.d("taskWarehousing", "error:$meg")
                }
            })
    }
}
