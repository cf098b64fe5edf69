/*
 * Collects a list of batch entries for direct warehousing, checks that each batch has a piece
 * count and a quantity, and then copies the shared order, source, area, contract, width and gram
 * data into every entry. The filled commitBean, which holds the batch list as its stockDetailList,
 * is turned into JSON with Gson and passed to the presenter with the caller's selectType.
 * mPresenter, muchProductBean, commitBean and widthGramsMode are lateinit, so they must be
 * assigned before BatchWarehousing runs. Otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.ToastUtils

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    /**
     * The entries in this list are changed in place during submission, and the same list object
     * becomes commitBean.stockDetailList.
     */
    private val batchList: MutableList<WarehousingInfo> = ArrayList()
    private lateinit var muchProductBean: ProductItemListBean
    private lateinit var commitBean: MyStoreTaskWarehousing
    private lateinit var widthGramsMode: WidthGramsModel
    private var materialProperty: String? = null
    private var sourceId: String? = null
    private var sourceName: String? = null
    private var sourceType: String? = null
    var areaId: String? = null
    var areaName: String? = null
    private var saleContractId: String? = null
    private var saleContractNo: String? = null
    private var contractPurchaseId: String? = null
    private var technology: String? = null

    /**
     * 批量入库
     */
    private fun BatchWarehousing(selectType: String) {
        // An empty batch list is refused with a toast, and nothing reaches the presenter.
        if (batchList.size == 0) {
            toast("缸/匹数列表不能为空")
            return
        }
        // Validation stops at the first batch that fails. The message uses a 1-based position, so
        // a missing volume at index 0 reports batch 1.
        var allCheck = true
        for (i in batchList.indices) {
            if (!isNotNull(batchList.get(i).volume)) {
                ToastUtils.showShort(this, "第" + (i + 1) + " 缸/批  匹数不能为空")
                allCheck = false
                break
            }
            if (!isNotNull(batchList.get(i).kgMeter)) {
                ToastUtils.showShort(this, "第" + (i + 1) + " 缸/批  数量不能为空")
                allCheck = false
                break
            }
        }
        if (allCheck) {
            for (i in batchList.indices) {
                // A vatNo that is blank or the literal text "null" is replaced by randomVatNo.
                // Otherwise randomVatNo is appended, so vatNo "A12" with randomVatNo "7" becomes
                // "A12_7".
                if (isNotNull(batchList.get(i).vatNo) && "null" != batchList.get(i).vatNo) {
                    batchList.get(i).vatNo = batchList.get(i).vatNo + "_" + batchList.get(i).randomVatNo
                } else {
                    batchList.get(i).vatNo = batchList.get(i).randomVatNo
                }
                batchList.get(i).sourceId = sourceId
                batchList.get(i).sourceName = sourceName
                batchList.get(i).sourceType = sourceType
                //技术
                batchList.get(i).technology = technology
            }
            //赋值
            commitBean.image = muchProductBean.image
            // The trim predicate removes whitespace and control characters at both ends of the
            // typed order number.
            commitBean.orderId = findViewById<EditText>(R.id.etOrderNo).text.toString().trim { it <= ' ' }
            commitBean.systemOrderId = null
            commitBean.unit = findViewById<TextView>(R.id.tvSelectUnit).text.toString().trim { it <= ' ' }
            // The width and gram values come from widthGramsMode and are then copied into each
            // entry in the loop below.
            commitBean.width = widthGramsMode.width_CM
            commitBean.minWidthInch = widthGramsMode.width_in_min
            commitBean.maxWidthInch = widthGramsMode.width_in_max
            commitBean.widthRequirement = widthGramsMode.widthRequireMent
            commitBean.gram = widthGramsMode.grams_m
            commitBean.grams = widthGramsMode.grams_m2
            commitBean.gramsShowType = widthGramsMode.gramsShowType
            commitBean.widthShowType = widthGramsMode.widthShowType
            // The commit bean shares batchList rather than a copy, so the loop below updates the
            // same entries that were validated above.
            commitBean.stockDetailList = batchList
            for (bean in commitBean.stockDetailList) {
                bean.kind = commitBean.kind
                bean.clothKind = commitBean.clothKind
                bean.materialProperty = materialProperty
                bean.saleContractNo = saleContractNo
                bean.saleContractId = saleContractId
                bean.contractPurchaseId = contractPurchaseId
                bean.greyCloth = commitBean.greyCloth
                bean.grayColor = commitBean.grayColor
                bean.greyClothNo = commitBean.greyClothNo
                bean.widthRequirement = commitBean.widthRequirement
                bean.widthShowType = commitBean.widthShowType

                // widthShowType is compared as a string. "1" copies the centimetre width, and any
                // other value, including null, copies the inch range instead.
                if (bean.widthShowType == "1") {
                    bean.width = commitBean.width
                } else {
                    bean.maxWidthInch = commitBean.maxWidthInch
                    bean.minWidthInch = commitBean.minWidthInch
                }
                bean.gram = commitBean.gram
                bean.grams = commitBean.grams
                bean.gramsShowType = commitBean.gramsShowType


                bean.orderId = commitBean.orderId
                bean.sourceName = sourceName
                bean.sourceId = sourceId
                bean.sourceType = sourceType
                bean.areaName = areaName
                bean.areaId = areaId
                // The product position field is read only when both the locked layout and the
                // product position row are visible; otherwise etPosition is used.
                // commitBean.position is rewritten with the same text on each pass.
                if (findViewById<View>(R.id.UnEditAbleLayout).visibility == View.VISIBLE && findViewById<RelativeLayout>(R.id.StorePosition_product).visibility == View.VISIBLE) {
                    bean.position = findViewById<EditText>(R.id.etPosition_product).text.toString().trim { it <= ' ' }
                    commitBean.position = findViewById<EditText>(R.id.etPosition_product).text.toString().trim { it <= ' ' }
                } else {
                    bean.position = findViewById<EditText>(R.id.etPosition).text.toString().trim { it <= ' ' }
                    commitBean.position = findViewById<EditText>(R.id.etPosition).text.toString().trim { it <= ' ' }
                }
            }
            // The JSON includes the whole stockDetailList. The presenter gets this string and
            // selectType unchanged.
            val json = Gson().toJson(commitBean)
            mPresenter.requestBatchWarehousing(json, selectType)
        }
    }
}
