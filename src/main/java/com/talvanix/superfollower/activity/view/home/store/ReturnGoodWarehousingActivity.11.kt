/*
 * Assembles and submits a return-goods warehousing record from a form. Selections made elsewhere
 * in the activity (salesperson, customer, warehouse, area, product, return order) are kept in
 * fields. makeSureWarehousing copies those fields into a single reusable MyStoreTaskWarehousing,
 * together with form text and user data from UserDbService. Optional direct-return details are
 * included only when the direct-return toggle is selected and its checks pass. The filled record
 * is then handed to the batch or no-batch submission path, depending on whether the batch section
 * is shown.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast

/**
 * Implements DirectWarehousingContract.view, so the submission paths called at the end of
 * makeSureWarehousing answer through that contract.
 */
class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view{
    //出货的产品成品
    private var sampleBean : ProductItemListBean?= null
    /**
     * One instance is reused for every submission, so any property that a call does not reassign
     * keeps the value from the previous call.
     */
    private var commitBean = MyStoreTaskWarehousing()

    /**
     * An empty string means no salesperson has been chosen; a direct return is refused while it is
     * empty.
     */
    private var salerId = ""//业务Id
    private var salerName = ""//业务名称

    private var companyName = ""//公司全称
    private var companyAbbreviation = ""//公司简称
    /**
     * An empty string means no customer has been chosen, which blocks a direct return.
     */
    private var customerId = ""//客户Id
    private var customerName = ""//客户名称
    private var phone = "" //电话
    private var province = "" //省份
    private var city = ""//市
    private var area = "" //区域
    private var address = "" // 地址
    private var priceUnit = "" // 报价单位
    private var weChat = "" // 微信号

    /**
     * Starts as an empty bean; only its id is read, as systemOrderId.
     */
    private var selectedProduct = ProductItemListBean()

    /**
     * 出入库中仓库信息的Id
     */
    var warehouseId = ""    //仓库Id

    var warehouseName = ""  //仓库名字
    var areaId = ""

    var areaName = ""

    /**
     * Copied unchanged into commitBean.orderReturnId.
     */
    var orderReturnId = ""   //退货工单ID
    private var whetherQuality = ""

    /**
     * 确定
     */
    private fun makeSureWarehousing(type:String ){

        // The values of the logged-in user supply the token, company and operator fields of every
        // submission.
        val user = UserDbService.getInstance(this).user
        commitBean.equipment = KeyInterface.EQUIPMENT
        commitBean.wareDate = findViewById<TextView>(R.id.tvWareDate_Return).text.toString().trim()
        commitBean.whetherQuality =  whetherQuality
        commitBean.warehouseId = warehouseId
        commitBean.warehouseName = warehouseName

        commitBean.areaId = areaId
        commitBean.areaName = areaName

        // Reset to "0" on every call, so a previous direct-return submission cannot leave "1"
        // behind once the toggle is off.
        commitBean.whetherDirectReturn = "0"

        if (findViewById<TextView>(R.id.tvDirectReturn).isSelected){
            // Checks run in order and the first failure shows a toast and returns, after the
            // common fields above have already been written to commitBean.
            if(!checkEmpty(findViewById<EditText>(R.id.etReturnProductContractNo),"退货合同不能为空"))
                return

            if (salerId == ""){
                toast("业务不能为空")
                return
            }else if(customerId == ""){
                toast("客户不能为空")
                return
            }else if(sampleBean == null){
                toast("产品不能为空")
                return
            }
            commitBean.whetherDirectReturn = "1"
            commitBean.salesmanIds = salerId
            commitBean.salesmanNames = salerName

            commitBean.customerProvince = province
            commitBean.customerArea = area
            commitBean.customerCity = city

            commitBean.customerId = customerId
            commitBean.customerCompanyName = companyName
            commitBean.customerCompanyAbbreviation = companyAbbreviation
            commitBean.customerName = customerName
            commitBean.customerAddress = address
            commitBean.customerPhone = phone
            commitBean.customerWeChat = weChat
            commitBean.customerPriceUnit = priceUnit

            if (sampleBean != null){
                commitBean.unitPrice = sampleBean?.unitPrice
                commitBean.whetherIncludeTax = sampleBean?.whetherIncludeTax
                commitBean.costPrice = sampleBean?.costUnitPrice

                findViewById<EditText>(R.id.etFinishProductID).setText(sampleBean?.productNo)
                findViewById<EditText>(R.id.etFinishProductDirect).setText(sampleBean?.productName)
            }

            commitBean.companyName = user.companyName
            commitBean.companyAbbreviation = user.companyAbbreviation
        }
        commitBean.sourceWay = "2"
        commitBean.source = "2"
        commitBean.orderId = findViewById<TextView>(R.id.tvSelectOrderNo).text?.toString()!!.trim()
        // If the id is rejected, systemOrderId keeps whatever value an earlier call left.
        if (isNotNull(selectedProduct.id)) commitBean.systemOrderId = selectedProduct.id
        commitBean.baseToken = user.baseToken
        commitBean.companyId = "${user.company}"
        commitBean.operatorId = "${user.id}"
        commitBean.operatorName = "${user.name}"
        commitBean.productNo = findViewById<EditText>(R.id.etFinishProductID).text?.toString()!!.trim()
        commitBean.productName = findViewById<EditText>(R.id.etFinishProductDirect).text?.toString()!!.trim()
        // Labels map to codes by exact text match: "二等品" gives "2", and any other text, including
        // blank, gives "".
        commitBean.level = when (findViewById<TextView>(R.id.tvLevel).text?.toString()!!.trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        commitBean.materialType = when (findViewById<TextView>(R.id.tvProductType).text?.toString()!!.trim()) {
            "坯布" -> "1"
            "半成品" -> "2"
            "成品" -> "3"
            else -> ""
        }
        // Colour and print values are read only from sub-layouts that are visible; hidden ones
        // leave their commitBean properties unchanged.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) commitBean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) commitBean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) commitBean.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) commitBean.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
        }
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            // When the "other colour" row is visible, its text replaces the colour just picked
            // from etYanse.
            commitBean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) commitBean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
        }
        if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
            commitBean.greyCloth = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
            commitBean.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        }
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            commitBean.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }

        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            // Only the exact texts "是" and "否" set addSoft (to "1" and "0"); any other text leaves
            // the previous value.
            if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") {
                commitBean.addSoft = "1"
            } else if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否") {
                commitBean.addSoft = "0"
            }
        }

        var myStockMoreId = ""
        // Only the first stock detail entry is used; a null or empty list leaves the id as "".
        if (commitBean.stockDetailList != null && commitBean.stockDetailList!!.size > 0) {
            myStockMoreId = commitBean.stockDetailList!![0].myStockMoreId ?: ""
        }
        commitBean.clothKind = when (findViewById<TextView>(R.id.tvClothType).text?.toString()!!.trim()) {
            "净色" -> "1"
            "印花" -> "2"
            else -> ""
        }
        commitBean.kind = when (findViewById<TextView>(R.id.tvKind).text?.toString()!!.trim()) {
            "梭织" -> "1"
            "针织" -> "2"
            else -> ""
        }

        commitBean.orderReturnId = orderReturnId
        commitBean.contractReturnNo = findViewById<EditText>(R.id.etReturnProductContractNo).text.toString().trim() //退货合同


        //是否有批号
        if (findViewById<View>(R.id.batchLayout).visibility == View.VISIBLE) {
            BatchWarehousing(type)
        } else {
            noBatchWarehousing(myStockMoreId, type)
        }
    }
}
