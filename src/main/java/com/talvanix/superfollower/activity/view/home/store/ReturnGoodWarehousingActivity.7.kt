/*
 * Validates and submits a return-goods warehousing form built from on-screen fields.
 * sureEnterWarehousing compares the selected fabric kind with the process types already stored for
 * the product, and only calls makeSureWarehousing when they agree. printSetting asks for a copy
 * count through a number dialog, shows it and saves it to SharedPreferences-backed storage.
 * whetherProductArrange turns the visible form fields into codes, packs them into a JSONObject and
 * passes them to the presenter along with the warehouse and area fields.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.minterface.NumberEditDialogInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.SPUtils
import org.json.JSONObject

class ReturnGoodWarehousingActivity : BaseActivity(),DirectWarehousingContract.view {

    lateinit var mPresenter:DirectWarehousingContract.presenter
    /**
     * The warehouse and area fields start empty and are passed to the presenter exactly as they
     * stand when whetherProductArrange runs.
     */
    var warehouseId: String = ""
    var warehouseName: String = ""
    var areaId: String = ""
    var areaName: String = ""

    /**
     * Starts at 1 and is replaced only by a value confirmed in the print-count dialog.
     */
    private var printNum = 1

    /**
     * k holds the process codes already stored for the product, joined by commas ("1" is 梭织 and
     * "2" is 针织). For example, with tvKind showing 针织, type_ becomes "2", so k = "1" is rejected
     * and k = "2" goes ahead. A blank k or the literal text "null" skips both checks.
     */
    override fun sureEnterWarehousing(type: String,k:String) {
        //判断当前 可用的 存储
        val tv_kind = findViewById<TextView>(R.id.tvKind).text.toString().trim()
        // Any text other than 针织, including a blank label, yields 针织 here, so this is only
        // meaningful for the two known kinds.
        val other_kind = if(tv_kind == "针织"){
            "梭织"
        }else{
            "针织"
        }
        // An unknown kind gives "", so any non-empty stored k then fails the mismatch check below.
        var type_ = when(tv_kind){
            "针织" -> "2"
            "梭织" -> "1"
            else -> ""
        }
        //已存入工艺类型 有值
        if(isNotNull(k) && k != "null"){
            val allowProcess = k

            // Only these two exact orderings count as mixed; any other multi-value string falls
            // through to the mismatch check.
            if(allowProcess == "1,2" || allowProcess == "2,1"){
                toast("该产品同时存在针织梭织，请联系客服处理")
                return
            }

            if(allowProcess != type_){
                toast("已存在该${tv_kind}产品,不允许存入${other_kind}")
                return
            }
        }
        makeSureWarehousing(type)
    }

    private fun savePrintNum() {
        SPUtils.putInt(KeyInterface.KEY_PRINT_NUM, printNum)
    }

    private fun printSetting() {
        val editDialog = DialogModel(this)
        editDialog.showNumberEditTextDialog("打印份数", object : NumberEditDialogInterface {
            // The label is updated before the count is saved, so the screen shows the new value
            // even before it is written.
            override fun confirm(trim: Int) {
                printNum = trim
                findViewById<TextView>(R.id.tvPrintNum).text = "打印份数:$printNum"
                savePrintNum()
            }

        })

    }

    private fun whetherProductArrange(){
        val productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()//产品编号
        val productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()//品名
        //等级
        var level = ""
        // Unrecognised level text maps to "", and that is sent as is.
        var level1 = findViewById<TextView>(R.id.tvLevel).text.toString().trim()
        level1.apply {
            level = when(this){
                "一等品" -> "1"
                "二等品" -> "2"
                "次品" -> "3"
                else -> ""
            }
        }
        //类型
        var type = ""
        var type1 = findViewById<TextView>(R.id.tvProductType).text.toString().trim()
        type1.apply {
            type = when(this){
                "坯布" -> "1"
                "半成品" -> "2"
                "成品" -> "3"
                else -> ""
            }
        }
        var colorNo = ""
        var printNo = ""
        var backgroundColor = ""
        var addSoft = ""
        // Colour, print and background values are read only when both the outer block and their
        // own row are visible; otherwise they stay "".
        if(findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE){
            if(findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE){
                colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            }
            if(findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE){
                printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            }
            if(findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE){
                backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()//背景花色
            }
            // When both rows are visible, the dye colour overwrites the background colour because
            // it is assigned later.
            if(findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE){
                backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()//染料颜色
            }
        }

        //颜色
        if(findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE){
            backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if(findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE){
                backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }
        }

        //皮系列：读取后不参与请求参数
        if(findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE){
            findViewById<TextView>(R.id.tvPiType).text.toString().trim()
            findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        }

        //染色马灰布联动色号：读取后不参与请求参数
        if(findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE){
            findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }

        //1-是，0-否
        if(findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE){
            addSoft = findViewById<TextView>(R.id.etAddSoft).text.toString().trim()
            addSoft = when(addSoft){
                "是" -> "1"
                "否" -> "0"
                else -> ""
            }
        }
        // Every key is always put, holding "" for hidden rows or unmatched text, so the request
        // always has the same shape.
        val paramsJson = JSONObject()
        paramsJson.put("addSoft",addSoft)
        paramsJson.put("backgroundColor",backgroundColor)
        paramsJson.put("colorNo",colorNo)
        paramsJson.put("productName",productName)
        paramsJson.put("productNo",productNo)
        paramsJson.put("materialType",type)
        paramsJson.put("level",level)
        paramsJson.put("printNo",printNo)

        mPresenter.whetherProductArrange(warehouseId,warehouseName,areaId,areaName,paramsJson)

    }
}
