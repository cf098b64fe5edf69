/*
 * Collects a direct warehousing form from the screen into a MyStoreTaskWarehousing bean and
 * submits it. makeSureWarehousing combines fixed codes, the logged-in user from UserDbService, the
 * warehouse and area values held on the activity, and the text of the form's views. Display labels
 * are turned into numeric codes. Optional rows add their values only while their layout is
 * VISIBLE, so the visible form decides which bean fields are set. The lateinit fields must be
 * assigned before the method runs, and batch-layout visibility picks the submission path.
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
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {


    /**
     * When false, the bean gets an empty whetherAllProduct rather than the stored value.
     */
    var onLinePrint = false
    private lateinit var whetherAllProduct: String
    /**
     * Filled in place on each submit, so values from earlier calls stay in fields that this pass
     * leaves untouched.
     */
    private lateinit var commitBean: MyStoreTaskWarehousing
    /**
     * Only its afterProcess is read, and only when isNotNull passes.
     */
    private lateinit var muchProductBean: ProductItemListBean
    private lateinit var contractProductItemsId: String
    lateinit var warehouseId: String
    lateinit var warehouseName: String
    lateinit var areaId: String
    /**
     * Taken from the first stock detail entry and passed only to the non-batch submission.
     */
    private lateinit var myStockMoreId: String
    lateinit var areaName: String

    // Fills the commit bean from the form, then submits it with or without batches
    private fun makeSureWarehousing(type: String) {
        // Supplies the token, company, id and name; prefixing "" turns each into a string, e.g. an
        // id of 42 becomes "42".
        val user  = UserDbService.getInstance(this).user
        commitBean.equipment = KeyInterface.EQUIPMENT
        commitBean.wareDate = findViewById<TextView>(R.id.tvWareDate).text.toString().trim()
        if (onLinePrint) {
            commitBean.whetherAllProduct = whetherAllProduct
        } else {
            commitBean.whetherAllProduct = ""
        }
        commitBean.sourceWay = "2"
        // If afterProcess fails isNotNull, the bean keeps whatever afterProcess it already had.
        if (isNotNull(muchProductBean.afterProcess)) {
            commitBean.afterProcess = muchProductBean.afterProcess
        }
        commitBean.source = "1"
        commitBean.areaId = areaId
        commitBean.areaName = areaName
        commitBean.warehouseId = warehouseId
        commitBean.warehouseName = warehouseName
        commitBean.contractProductItemsId = contractProductItemsId
        commitBean.baseToken = user.baseToken
        commitBean.companyId = "" + user.company
        commitBean.operatorId = "" + user.id
        commitBean.operatorName = "" + user.name
        commitBean.productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        commitBean.productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        // Each of the three grade labels maps to "1" to "3"; any other text, including empty,
        // sends "".
        commitBean.level = when (findViewById<TextView>(R.id.tvLevel).text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        commitBean.materialType = when (findViewById<TextView>(R.id.tvProductType).text.toString().trim()) {
            "坯布" -> "1"
            "半成品" -> "2"
            "成品" -> "3"
            else -> ""
        }
        // The outer block gates the colour rows; each inner row is copied only if it is also
        // visible.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                commitBean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            }
            //印花号
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                commitBean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            }
            //地色花号
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                commitBean.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            }
            //染色
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                commitBean.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
            }
        }
        //底色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            // Several rows write backgroundColor, so the last visible one in this order wins. For
            // example, with the dye row and this block both visible, this block's text is what
            // gets sent.
            commitBean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                commitBean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }
        }
        //坯布
        if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
            // The same piece type text goes into both greyCloth and grayColor.
            commitBean.greyCloth = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
            commitBean.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        }
        //码回色号
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            commitBean.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }
        //是否加柔软剂
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            // Only the two exact yes/no labels set addSoft to "1" or "0"; any other text leaves
            // the previous value.
            if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") {
                commitBean.addSoft = "1"
            } else if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否") {
                commitBean.addSoft = "0"
            }
        }
        //净色或印花
        if (findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility == View.VISIBLE) {
            // Unknown text clears clothKind to "" rather than keeping the previous value.
            commitBean.clothKind = when (findViewById<TextView>(R.id.tvClothType).text.toString().trim()) {
                "净色" -> "1"
                "印花" -> "2"
                else -> ""
            }
        }
        commitBean.kind = when (findViewById<TextView>(R.id.tvKind).text.toString().trim()) {
            "梭织" -> "1"
            "针织" -> "2"
            else -> ""
        }
        // Checks for null and an empty list before index 0; the cast requires the first element to
        // be a WarehousingInfo.
        if (commitBean.stockDetailList != null && commitBean.stockDetailList.size > 0) {
            if (isNotNull((commitBean.stockDetailList[0] as WarehousingInfo).myStockMoreId)) {
                myStockMoreId = (commitBean.stockDetailList[0] as WarehousingInfo).myStockMoreId
            }
        }
        // Visibility of the batch layout picks the submission path, and type is passed through
        // unchanged.
        if (findViewById<View>(R.id.batchLayout).visibility == View.VISIBLE) {
            BatchWarehousing(type)
        } else {
            noBatchWarehousing(myStockMoreId, type)
        }
    }

}
