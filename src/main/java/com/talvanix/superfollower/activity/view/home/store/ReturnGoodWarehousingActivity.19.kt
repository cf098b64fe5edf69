/*
 * Collects a return-goods warehousing form and hands it to the presenter as one product record.
 * initProductMsg reads the visible inputs, turns the Chinese option labels into numeric codes and
 * stores several of them in the activity's fields. It then passes everything, together with the
 * width and gram values held in widthGramsMode, to mPresenter.initProductData. getVolumeNo works
 * out the next roll number from the previous one. mPresenter and widthGramsMode are lateinit, so
 * both must be assigned before initProductMsg runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    /**
     * Receives the assembled product data; must be assigned before initProductMsg is called.
     */
    lateinit var mPresenter: DirectWarehousingContract.presenter
    /**
     * Holds "1" for 是 and "0" for 否. It stays unchanged when the soft-add row is hidden or shows
     * any other text.
     */
    var addSoft = ""
    var areaId = ""
    var colorNo = ""
    var printNo = ""
    var backgroundNo = ""
    var productNo = ""
    var level = ""          // "1"一等品,"2"二等品,"3"次品
    var productName = ""
    private var technology = ""
    var materialType = ""
    var vatNo = ""
    /**
     * kg2MQuo, m2KgQuo and whetherAllProduct are forwarded as they are held. initProductMsg does
     * not change them.
     */
    private var kg2MQuo = ""
    private var m2KgQuo = ""
    private var whetherAllProduct = ""
    /**
     * Only its afterProcess value is read here.
     */
    private var selectedProduct = ProductItemListBean()
    /**
     * Supplies the width and gram values forwarded by initProductMsg; must be assigned before that
     * call.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    var warehouseId = ""
    var warehouseName = ""
    var areaName = ""

    /**
     * 初始化产品资料
     */
    private fun initProductMsg() {
        // Joins the typed vat and the random vat with an underscore, so "A12" and "345" give
        // "A12_345". With an empty vat, the result is just "345".
        vatNo = if (findViewById<EditText>(R.id.etVat).text.toString().trim() != "") {
            findViewById<EditText>(R.id.etVat).text.toString().trim() + "_" + findViewById<TextView>(R.id.tvRandomVat).text.toString()
        } else {
            findViewById<TextView>(R.id.tvRandomVat).text.toString()
        }
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") {
                addSoft = "1"
            } else if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否") {
                addSoft = "0"
            }
        }
        // colorNo and printNo are only refreshed while their rows are visible; otherwise they keep
        // their earlier values.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            }
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            }
            // backgroundNo can be written by several branches in turn, so the last visible source
            // wins. The order is background colour, then dye colour, then the colour selector,
            // then the other-colour text.
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                backgroundNo = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            }
            /*染色数据填走*/
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                backgroundNo = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
            }
        }
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            backgroundNo = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                backgroundNo = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }
        }
        productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        // Unknown labels map to an empty string; level, materialType, kind and clothType all
        // follow the same rule.
        level = when (findViewById<TextView>(R.id.tvLevel).text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        materialType = when (findViewById<TextView>(R.id.tvProductType).text.toString().trim()) {
            "坯布" -> "1"
            "半成品" -> "2"
            "成品" -> "3"
            else -> ""
        }
        val kind = when (findViewById<TextView>(R.id.tvKind).text.toString().trim()) {
            "梭织" -> "1"
            "针织" -> "2"
            else -> ""
        }
        val clothType = when (findViewById<TextView>(R.id.tvClothType).text.toString().trim()) {
            "净色" -> "1"
            "印花" -> "2"
            else -> ""
        }
        // These values are forwarded as raw text without any code mapping. mahuiSehaoNo is the
        // only one that is not trimmed.
        val piType = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        val mahuiSehaoNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString()
        val billEmptyDifference = findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString().trim()
        val outProductEmptyDifference = findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString().trim()
        val paperTube = findViewById<EditText>(R.id.etPaperTube).text.toString().trim()
        val orderNo = findViewById<EditText>(R.id.etOrderNo).text.toString().trim()
        val widthCm = widthGramsMode.width_CM
        val widthInMin = widthGramsMode.width_in_min
        val widthInMax = widthGramsMode.width_in_max
        val widthRequireMent = widthGramsMode.widthRequireMent
        val widthShowType = widthGramsMode.widthShowType
        val gramsM = widthGramsMode.grams_m
        val gramsM2 = widthGramsMode.grams_m2
        val gramsShowType = widthGramsMode.gramsShowType
        // The vat parts are passed separately here as well as inside the combined vatNo.
        val vat = findViewById<EditText>(R.id.etVat).text.toString().trim()
        val randomVat = findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
        val position = findViewById<EditText>(R.id.etPosition).text.toString().trim()
        val add = ""
        val wareDate = ""
        // Only the return date is read from the form; wareDate is always sent empty.
        val wareDateReturn = findViewById<TextView>(R.id.tvWareDate_Return).text.toString().trim()
        // Technology is re-read from the selector on every call and kept in the field.
        technology = findViewById<TitleTextViewSelect>(R.id.ttvTechnologyReturn).getContent()
        // Arguments are matched by position, so their order must follow the presenter's parameter
        // list exactly. Swapping two values of the same type compiles but sends data to the wrong
        // field. The three literal empty strings fill fixed slots.
        mPresenter.initProductData(
                backgroundNo,
                colorNo,
                printNo,
                productNo,
                level,
                productName,
                materialType,
                vatNo,
                addSoft,
                areaId,
                warehouseId,
                whetherAllProduct,
                areaName,
                warehouseName,
                selectedProduct.afterProcess,
                kind,
                clothType,
                piType,
                mahuiSehaoNo,
                "",
                "",
                "",
                orderNo,
                billEmptyDifference,
                outProductEmptyDifference,
                paperTube,
                widthCm,
                widthInMin,
                widthInMax,
                widthRequireMent,
                widthShowType,
                gramsM,
                gramsM2,
                gramsShowType,
                vat,
                randomVat,
                position,
                add,
                wareDate,
                kg2MQuo,
                m2KgQuo,
                wareDateReturn,
                technology
        )
    }


    /**
     * 根据上一个卷号生成下一个卷号，无法解析时返回空字符串
     */
    private fun getVolumeNo(lastVolumeNo: String?): String {
        Logger.d("test", "添加之前lastVolumeNo:$lastVolumeNo")
        // A null input, or one failing isNotNull, yields "".
        val volumeNo = if (lastVolumeNo.isNotNull()) {
            // For a value like "12-3", only the part before the first dash is used, so "12" gives
            // "13".
            if (lastVolumeNo!!.contains("-")) {
                val substring = lastVolumeNo.split("-")[0]
                if (StringUtil.isNumber(substring)) {
                    val num = Integer.parseInt(substring) + 1
                    num.toString()
                } else {
                    ""
                }
            } else {
                // A plain number such as "7" gives "8". Integer.parseInt drops leading zeros, so
                // "007" becomes "8".
                if (StringUtil.isNumber(lastVolumeNo)) {
                    val num = Integer.parseInt(lastVolumeNo) + 1
                    num.toString()
                } else {
                    ""
                }
            }
        } else {
            ""
        }
        // An empty result means no next number could be derived; callers must treat it as that
        // case rather than as a roll number.
        return volumeNo
    }
}
