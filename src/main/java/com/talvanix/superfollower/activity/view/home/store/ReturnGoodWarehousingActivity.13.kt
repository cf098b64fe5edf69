/*
 * Builds one return-goods warehousing record from the screen and hands it to the presenter as
 * JSON. noBatchWarehousing takes the fine-code shipment list, weight and volume from the first
 * entry of mList. It combines them with the visible input views, the widthGramsMode values and the
 * stored customer, technology, label and selectedProduct fields into a new WarehousingInfo. That
 * record becomes the only element of commitBean.stockDetailList, and the whole commitBean is
 * serialized with Gson and passed to mPresenter. mPresenter and widthGramsMode must be assigned,
 * and mList must hold at least one element, before that method runs.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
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

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Lateinit, so calling noBatchWarehousing before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: DirectWarehousingContract.presenter             //P层
    private lateinit var widthGramsMode: WidthGramsModel                             // 门幅克重
    /**
     * Only index 0 is ever read here; an empty list makes mList[0] throw
     * IndexOutOfBoundsException.
     */
    var mList: MutableList<WarehousingInfo> = ArrayList()

    private var vatList: MutableList<String> = ArrayList()                           // 缸号集合
    /**
     * Kept across calls; each submission replaces its stockDetailList but keeps any other fields
     * set on it.
     */
    private var commitBean = MyStoreTaskWarehousing()                                // 提交上去的实体类

    /**
     * Copied to the record only when isNotNull holds, otherwise labelCustomizeIdFk keeps its
     * default.
     */
    private var labelCustomizeId = ""                                                // 标签客户id
    private var companyName = ""                                                     // 搜索客户名
    private var customerId = ""                                                      // 搜索客户id 返回的是 sourceId
    private var technology = ""                                                      // 科技类型
    private var selectedProduct: ProductItemListBean = ProductItemListBean()         // 成品出货单详情 对象
    /**
     * Index into vatList that the current vat number is written to; when it is at or past the list
     * size the number is appended instead.
     */
    private var currentVatPosition = 0                                               // 缸号布局 集合选中的位置
    private var vatNo = ""


    /**
     * Refuses to submit when no shipment rows exist, then maps every visible field onto a new
     * WarehousingInfo and passes myStockMoreId and type through to the request.
     */
    private fun noBatchWarehousing(myStockMoreId: String, type: String) {
        if (mList[0].seaShipmentList.size == 0) {
            "请先录入细码单".toast()
            return
        }

        // 最后一组数据存在 但 是  重量和单位为空 则 清除
        val checkData = mList[0].seaShipmentList[mList[0].seaShipmentList.size - 1]
        // Only the last row is checked: with three rows where the third has no unit, two rows
        // remain and are submitted.
        if (!checkData.kgMeter.isNotNull() || !checkData.unit.isNotNull()) {
            mList[0].seaShipmentList.removeAt(mList[0].seaShipmentList.size - 1)
        }

        // A fresh list each call stops earlier submissions from piling up in commitBean.
        commitBean.stockDetailList = ArrayList()

        val info = WarehousingInfo()


        info.sourceId = customerId
        info.sourceName = companyName
        info.sourceType = "3"
        info.technology = technology
        info.myStockMoreId = myStockMoreId


        info.orderShippingId = selectedProduct.orderShippingId  //（销售）关联的id
        // Display text is mapped to a code, and unmatched text gives an empty string; for example
        // "二等品" becomes "2".
        val level = when (findViewById<TextView>(R.id.tvLevel).text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        info.level = level     // 等级
        val productType = when (findViewById<TextView>(R.id.tvProductType).text.toString().trim()) {
            "坯布" -> "1"
            "半成品" -> "2"
            "成品" -> "3"
            else -> ""
        }
        info.materialType = productType   // 货品材质

        val kind = when (findViewById<TextView>(R.id.tvKind).text.toString().trim()) {
            "梭织" -> "1"
            "针织" -> "2"
            else -> ""
        }
        info.kind = kind  // 类别
        val clothType = when (findViewById<TextView>(R.id.tvClothType).text.toString().trim()) {
            "净色" -> "1"
            "印花" -> "2"
            else -> ""
        }
        info.clothKind = clothType  // 布匹种类
        info.orderId = findViewById<TextView>(R.id.tvSelectOrderNo).text.toString().trim()

        info.productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()  // 成品编号

        info.productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim() // 货品名称


        //颜色/缸号头
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            // Fields inside hidden layouts are skipped and stay at their WarehousingInfo defaults.
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE)
                info.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()   //色号
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE)
                info.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()    // 印花
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE)
                info.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()  // 底色
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE)
                info.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim() // 样色
        }

        //颜色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            // Runs after the colour/vat header block, so when visible it replaces any
            // backgroundColor set there, and a visible other-colour field replaces it again.
            info.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                info.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()  // 其他颜色
            }
        }

        //坯缸类型 类型为 坯布
        if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
            info.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
            info.greyCloth = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        }

        //麻灰色号
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            info.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }
        // 是否上噗
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {

            // Any text other than "是", including empty, is sent as "0".
            info.addSoft = if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") "1" else "0"

        }

        // Copied unconditionally, so widthGramsMode must be initialised even when the width views
        // are hidden.
        info.width = widthGramsMode.width_CM
        info.minWidthInch = widthGramsMode.width_in_min   //门幅（in）区间下限
        info.maxWidthInch = widthGramsMode.width_in_max  //  门幅（in）区间上限
        info.widthRequirement = widthGramsMode.widthRequireMent  // 门幅（CM）要求
        info.gram = widthGramsMode.grams_m
        info.grams = widthGramsMode.grams_m2

        info.gramsShowType = widthGramsMode.gramsShowType
        info.widthShowType = widthGramsMode.widthShowType


        //缸号
        if (findViewById<EditText>(R.id.etVat).text.toString().trim() != "") info.vatNo = findViewById<EditText>(R.id.etVat).text.toString().trim() + "_" + findViewById<TextView>(R.id.tvRandomVat).text.toString()
        else
            info.vatNo = findViewById<TextView>(R.id.tvRandomVat).text.toString()

        // The vat number is the typed prefix, "_" and the random suffix, so "A12" with "0345"
        // gives "A12_0345"; an empty prefix leaves only the suffix.
        if (vatList.size > currentVatPosition) vatList[currentVatPosition] = info.vatNo
        else vatList.add(info.vatNo)

        info.billingGap = findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString().trim()    // 计费空差
        info.shipmentGap = findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString().trim() //出货空差

        info.paperTube = findViewById<EditText>(R.id.etPaperTube).text.toString().trim()     // 纸筒

        info.position = findViewById<EditText>(R.id.etPosition_product).text.toString().trim()  // 仓位

        // Uses the same list object as mList[0], so the trailing-row removal above is reflected
        // both here and in mList.
        info.seaShipmentList = mList[0].seaShipmentList

        info.kgMeter = mList[0].kgMeter
        info.volume = mList[0].volume
        info.orderShippingTagIdFk = selectedProduct.tagId

        if (labelCustomizeId.isNotNull())
            info.labelCustomizeIdFk = labelCustomizeId  // 标签客户的id

        info.unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()

        // The list only ever holds this one record per submission.
        commitBean.stockDetailList.add(info)  // 这个数组是 只有 一条数据的。


        val infoString = Gson().toJson(commitBean).toString()
        // The JSON is built from the whole commitBean, not just this record.
        mPresenter.requestMakeSureWarehousing(infoString, type)
    }
}
