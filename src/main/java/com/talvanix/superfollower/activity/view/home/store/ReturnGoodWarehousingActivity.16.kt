/*
 * Fills in the label-number record of a customer label for returned goods being put into storage,
 * by reading the current text of the activity's form views. generatorLabelNo replaces
 * customerLabelBean's labelNoBean with a fresh one, maps displayed Chinese choices to numeric
 * codes, copies free-text fields, and picks a title and suffix from the chosen tag item, with
 * contractNo copied in last. customerLabelBean must be assigned before the call, since every
 * access uses !! and a null value throws.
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
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.top.isNotNull

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Copied unchanged into labelNoBean.contractNo at the end of generatorLabelNo; starts empty.
     */
    var contractNo = ""

    /**
     * Its tagLang decides which text of the chosen tag item becomes the label title.
     */
    var customerLabelBean: CustomerLabelBean? = null

    /**
     * 生成标签编号
     * @param volumeNo String? 卷号
     * @param numStr String? 长度/重量
     * @param tagUnit String? 单位
     * @param item ChooseTagItemsListBean 选中项
     */
    private fun generatorLabelNo(
        volumeNo: String?,
        numStr: String?,
        tagUnit: String?,
        item: CustomerLabelBean.ChooseTagItemsListBean
    ) {

        // A new LabelNoBean is made on every call, so a field skipped below keeps the new bean's
        // starting value rather than a previous call's value.
        customerLabelBean!!.labelNoBean = CustomerLabelBean.LabelNoBean()
        val proType = findViewById<TextView>(R.id.tvProductType).text.toString().trim()
        // Product type codes: 坯布 → "1", 半成品 → "2", 成品 → "3"; any other text leaves materialType
        // unset.
        when (proType) {
            "半成品" -> customerLabelBean!!.labelNoBean.materialType = "2"
            "成品" -> customerLabelBean!!.labelNoBean.materialType = "3"
            "坯布" -> customerLabelBean!!.labelNoBean.materialType = "1"
        }
        val proLevel = findViewById<TextView>(R.id.tvLevel).text.toString().trim()
        // Grade codes: 一等品 → "1", 二等品 → "2", 次品 → "3"; other text sets nothing.
        when (proLevel) {
            "一等品" -> customerLabelBean!!.labelNoBean.level = "1"
            "二等品" -> customerLabelBean!!.labelNoBean.level = "2"
            "次品" -> customerLabelBean!!.labelNoBean.level = "3"
        }
        // addSoft is read only while its row is shown: 是 gives "1", 否 gives "0", and any other
        // text leaves it unset.
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            val addsoft = findViewById<TextView>(R.id.etAddSoft).text.toString().trim()
            if (addsoft == "是") {
                customerLabelBean!!.labelNoBean.addSoft = "1"
            } else {
                if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否") {
                    customerLabelBean!!.labelNoBean.addSoft = "0"
                }
            }
        }
        customerLabelBean!!.labelNoBean.productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        customerLabelBean!!.labelNoBean.productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        // A null volume number becomes an empty string, while numStr and tagUnit are stored as
        // given, null included.
        customerLabelBean!!.labelNoBean.volumeNo = if (volumeNo == null) "" else volumeNo
        customerLabelBean!!.labelNoBean.kgMeter = numStr
        customerLabelBean!!.labelNoBean.unit = tagUnit

        customerLabelBean!!.labelNoBean.orderId = findViewById<TextView>(R.id.tvSelectOrderNo).text.toString().trim()
        customerLabelBean!!.labelNoBean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
        customerLabelBean!!.labelNoBean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
        // With the follower colour row shown, its colour is used; otherwise, inside the colour
        // section, etYanse overrides etQiTaYanSe when both are filled, and an empty field never
        // overwrites.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            customerLabelBean!!.labelNoBean.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
        } else {
            if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
                if ("" != findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()) {
                    customerLabelBean!!.labelNoBean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
                }
                if ("" != findViewById<TextView>(R.id.etYanse).text.toString().trim()) {
                    customerLabelBean!!.labelNoBean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
                }
            }
        }

        customerLabelBean!!.labelNoBean.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        customerLabelBean!!.labelNoBean.grayColorNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        val vat = findViewById<EditText>(R.id.etVat).text.toString().trim()
        // A typed vat number takes priority; when etVat is blank, the value shown in tvRandomVat
        // is used.
        if (vat != "") {
            customerLabelBean!!.labelNoBean.productVat = findViewById<EditText>(R.id.etVat).text.toString().trim()
        } else {
            customerLabelBean!!.labelNoBean.productVat = findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
        }
        var title = ""
        var suffix = ""
        // Title is the item's chinese, english or customize text for 中文, 英文 or 自定义 when that text
        // passes isNotNull; a null or unmatched language leaves it empty.
        val tagLang = customerLabelBean?.tagLang
        if (tagLang != null) {
            when (tagLang) {
                "中文" -> {
                    if (item.chinese.isNotNull()) {
                        title = item.chinese
                    }
                }
                "英文" -> {
                    if (item.english.isNotNull()) {
                        title = item.english
                    }
                }
                "自定义" -> {
                    if (item.customize.isNotNull()) {
                        title = item.customize
                    }
                }
            }
        }
        // Suffix does not depend on the language and stays empty unless item.suffix passes
        // isNotNull.
        if (item.suffix.isNotNull())
        {
            suffix=item.suffix
        }
        customerLabelBean!!.labelNoBean.title = title
        customerLabelBean!!.labelNoBean.suffix = suffix
        customerLabelBean!!.labelNoBean.contractNo = contractNo
    }
}
