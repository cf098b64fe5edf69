/*
 * Collects the single-batch warehousing form on screen into one WarehousingInfo, wraps it in a
 * MyStoreTaskWarehousing and passes its Gson JSON to the presenter for submission.
 * noBatchWarehousing reads labels and edit texts and turns the Chinese option labels into code
 * strings. It also copies width and gram values from widthGramsMode and adds product, contract,
 * source and warehouse values that the activity holds in fields. It needs mList to hold at least
 * one WarehousingInfo with sea shipment entries, and it needs a typed or already generated vat
 * number; when neither exists it asks the presenter for a random one and stops without submitting.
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
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast

/**
 * Acts as the view side of DirectWarehousingContract; submission and random vat number requests go
 * through mPresenter, which must be assigned before noBatchWarehousing runs because it is
 * lateinit.
 */
class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    private var labelCustomizeId:String?=null
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    private var materialProperty: String? = null
    /**
     * The warehouse and area ids and names are copied unchanged into the submitted detail.
     */
    internal var warehouseId: String? = null
    internal var warehouseName: String? = null
    internal var areaId: String? = null
    internal var areaName: String? = null
    private var saleContractId: String? = null
    private var saleContractNo: String? = null
    private var contractPurchaseId: String? = null
    private var sourceName: String? = null
    private var sourceId: String? = null
    private var sourceType: String? = null
    private var technology: String? = null
    private var kg2MQuo: String? = null
    private var m2KgQuo: String? = null
    private var whetherUpdate: String? = null
    private lateinit var widthGramsMode: WidthGramsModel
    /**
     * Index of the vat entry being edited; position 0 is the only one that carries whetherUpdate
     * and myStockMoreId.
     */
    private var currentVatPosition: Int = 0
    private lateinit var vatNo: String
    /**
     * Holds the vat number used at each vat position, written after each successful vat resolution
     * in noBatchWarehousing.
     */
    private var vatList: MutableList<String> = ArrayList()
    private var muchProductBean: ProductItemListBean = ProductItemListBean()
    private var commitBean: MyStoreTaskWarehousing = MyStoreTaskWarehousing()
    /**
     * Only index 0 is read; its seaShipmentList, kgMeter and volume feed the submitted detail.
     */
    internal var  mList:List<WarehousingInfo> = ArrayList()
    //不分批入库
    private fun noBatchWarehousing(myStockMoreId:String,type:String){
        // mList must not be empty, because indexing element 0 of an empty list throws
        // IndexOutOfBoundsException before the toast can appear.
        if(mList[0].seaShipmentList.size==0){
            "请先录入数据".toast()
            return
        }
        // Resetting the list means each call submits exactly one detail, and nothing is left over
        // from an earlier attempt.
        commitBean.stockDetailList= arrayListOf()
        commitBean.image=muchProductBean.image
        val bean: WarehousingInfo = WarehousingInfo()
        //是否更新
        if(currentVatPosition==0){
            commitBean.whetherUpdate=whetherUpdate
            bean.myStockMoreId=myStockMoreId
        }else{
            commitBean.whetherUpdate=null
            bean.myStockMoreId=null
        }
        // Any label outside the three known grades becomes "" rather than null; the product type
        // and kind mappings below follow the same rule.
        val level=findViewById<TextView>(R.id.tvLevel).text.toString().trim()
        when (level) {
            "一等品" -> bean.level = "1"
            "二等品" -> bean.level = "2"
            "次品" -> bean.level = "3"
            else -> bean.level = ""
        }
        val cloudType=findViewById<TextView>(R.id.tvProductType).text.toString().trim()
        when (cloudType) {
            "坯布" -> bean.materialType = "1"
            "半成品" -> bean.materialType = "2"
            "成品" -> bean.materialType = "3"
            else -> bean.materialType = ""
        }
        val kind=findViewById<TextView>(R.id.tvKind).text.toString().trim()
        when (kind) {
            "梭织" -> {
                bean.kind = "1"
                //梭织
            }
            "针织" -> {
                bean.kind = "2"
                //针织
            }
            else -> bean.kind = ""
        }
        // When this layout is hidden, clothKind is not written and keeps whatever default
        // WarehousingInfo gives it.
        if (findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility == View.VISIBLE) {
            val clothType = findViewById<TextView>(R.id.tvClothType).text.toString().trim()
            when (clothType) {
                "净色" -> bean.clothKind = "1"
                "印花" -> bean.clothKind = "2"
                else -> bean.clothKind = ""
            }
        }
        bean.orderId = findViewById<EditText>(R.id.etOrderNo).text.toString().trim()
        bean.productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        bean.productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        //色号花号
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                bean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            }
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                bean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            }
            //底色花号
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            }
            //染色
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
            }

        }
        //颜色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            bean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            //其他颜色
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }

        }
        if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
            bean.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        }
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            bean.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }

        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            val addSoft = findViewById<TextView>(R.id.etAddSoft).text.toString().trim()
            // Any text other than "是" maps to "0", including an empty label.
            if (addSoft == "是") {
                bean.addSoft = "1"
            } else {
                //否
                bean.addSoft = "0"
            }

        }
        // Width and gram values come from widthGramsMode as stored, and these lines read no width
        // or gram views.
        bean.widthShowType = widthGramsMode.widthShowType
        bean.width = widthGramsMode.width_CM
        bean.minWidthInch = widthGramsMode.width_in_min
        bean.maxWidthInch = widthGramsMode.width_in_max
        bean.widthRequirement = widthGramsMode.widthRequireMent
        bean.gram = widthGramsMode.grams_m
        bean.grams = widthGramsMode.grams_m2
        bean.gramsShowType = widthGramsMode.gramsShowType

        // The typed vat number takes priority. For example, "A12" with random suffix "7" gives
        // "A12_7", and "A12" with no suffix gives "A12". The random text alone is used only when
        // nothing is typed.
        if (findViewById<EditText>(R.id.etVat).text.toString().trim() != "") {
            if (findViewById<TextView>(R.id.tvRandomVat).text.toString().trim() != "") {
                bean.vatNo = findViewById<EditText>(R.id.etVat).text.toString().trim() + "_" + findViewById<TextView>(R.id.tvRandomVat).text.toString()
            } else {
                bean.vatNo = findViewById<EditText>(R.id.etVat).text.toString().trim()
            }
        } else {
            //判断是否生成了随机缸号
            if (findViewById<TextView>(R.id.tvRandomVat).text.toString() == "") {
                //获取缸号
                mPresenter.requestRandomVatNo()
                return
            }
            bean.vatNo = findViewById<TextView>(R.id.tvRandomVat).text.toString()
        }
        // This keeps vatList indexed by vat position. For example, with size 3 and position 1,
        // slot 1 is replaced. With size 1 and position 1, the number is appended and becomes slot
        // 1.
        if (vatList.size > currentVatPosition) {
            vatList[currentVatPosition] = bean.vatNo
        } else {
            vatList.add(bean.vatNo)
        }
        //开票缸差
        bean.billingGap = findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString().trim()
        //出货缸差
        bean.shipmentGap = findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString().trim()
        //纸筒
        bean.paperTube = findViewById<EditText>(R.id.etPaperTube).text.toString().trim()
        //货位
        if (findViewById<View>(R.id.UnEditAbleLayout).visibility == View.VISIBLE && findViewById<RelativeLayout>(R.id.StorePosition_product).visibility == View.VISIBLE) {
            bean.position = findViewById<EditText>(R.id.etPosition_product).text.toString().trim()
        } else {
            bean.position = findViewById<EditText>(R.id.etPosition).text.toString().trim()
        }
        //设置仓库信息
        bean.areaId = areaId
        bean.areaName = areaName
        bean.warehouseId = warehouseId
        bean.warehouseName = warehouseName
        // The list is copied, so removing the trailing entry leaves mList[0].seaShipmentList
        // unchanged.
        val seaList:MutableList<SeaShipmentListBean> = arrayListOf()
        seaList.addAll(mList[0].seaShipmentList)
        if(seaList.size>0){
            //最后一个
            val bean=seaList[seaList.size-1]
            if(!bean.kgMeter.isNotNull()||!bean.unit.isNotNull()){
                seaList.removeAt(seaList.size-1)
            }
        }
        bean.seaShipmentList=seaList
        bean.kgMeter = mList[0].kgMeter
        bean.volume=mList[0].volume
        bean.orderShippingTagIdFk = muchProductBean.tagId
        // When the check fails, labelCustomizeIdFk is not written and keeps the default from
        // WarehousingInfo.
        if(labelCustomizeId.isNotNull()){
            bean.labelCustomizeIdFk =labelCustomizeId
        }
        bean.unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
        bean.saleContractNo = saleContractNo
        bean.saleContractId = saleContractId
        bean.contractPurchaseId = contractPurchaseId
        bean.sourceId = sourceId
        bean.sourceName = sourceName
        bean.sourceType = sourceType
        bean.technology=technology
        bean.materialProperty = materialProperty
        // A null ingredient or specification is sent as "", while the contract and source fields
        // above stay null when unset.
        bean.ingredient = muchProductBean.ingredient?:""
        bean.specification = muchProductBean.specification?:""
        // The conversion quotients are passed along as strings, and none is computed here.
        bean.kgToMeter = kg2MQuo
        bean.meterToKg = m2KgQuo
        commitBean.stockDetailList.add(bean)
        // The whole commitBean, including image, whetherUpdate and its single detail, is
        // serialised to JSON, and type is passed to the presenter unchanged.
        var loadingDetailBean=Gson().toJson(commitBean)
        mPresenter.requestMakeSureWarehousing(loadingDetailBean,type)

    }
}
