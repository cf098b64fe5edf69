/*
 * Builds the label-number record for one tag item on the direct-warehousing screen from the form's
 * current contents and the contract data held by the activity. The activity keeps the customer
 * label, the delivery detail and four contract identifiers as fields, and generatorLabelNo copies
 * them together with the screen values into a new label-number bean. Dropdown texts such as
 * product type, grade and softener are turned into numeric codes, and a colour or vat field is
 * taken from whichever input is visible or filled. The customer label must be set before
 * generatorLabelNo is called.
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
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.top.isNotNull

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Every write in generatorLabelNo goes through this with !!, so it must be non-null before
     * that method runs or a NullPointerException is thrown.
     */
    private var customerLabelBean: CustomerLabelBean? = null
    /**
     * Supplies only the order id; when this bean, its result or the id is null, orderId is set to
     * an empty string.
     */
    private var resultBean: DeliverGoodsDetailBean? = null
    /**
     * These four values start empty and are copied unchanged into the label bean at the end of
     * generatorLabelNo.
     */
    private var contractNo: String = ""
    private var saleContractId: String=""
    private var saleContractNo: String=""
    private var contractPurchaseId: String=""


    // Reads the values entered on the screen and writes them into the label number bean
    // of the customer label.
    private fun generatorLabelNo(
        volumeNo: String?,
        numStr: String?,
        tagUnit: String?,
        item: CustomerLabelBean.ChooseTagItemsListBean
    ) {
        // A fresh bean per call means fields left unset below stay at their defaults rather than
        // keeping values from an earlier item.
        customerLabelBean!!.labelNoBean = CustomerLabelBean.LabelNoBean()
        // Greige cloth maps to "1", semi-finished to "2" and finished to "3"; any other text
        // leaves materialType unset.
        when (findViewById<TextView>(R.id.tvProductType).text.toString().trim()) {
            "胚布" -> {
                customerLabelBean!!.labelNoBean.materialType = "1"
            }
            "半成品" -> {
                customerLabelBean!!.labelNoBean.materialType = "2"
            }
            "成品" -> {
                customerLabelBean!!.labelNoBean.materialType = "3"
            }
        }
        // First grade maps to "1", second grade to "2" and defective to "3"; other text leaves
        // level unset.
        when (findViewById<TextView>(R.id.tvLevel).text.toString().trim()) {
            "一等品" -> {
                customerLabelBean!!.labelNoBean.level = "1"
            }
            "二等品" -> {
                customerLabelBean!!.labelNoBean.level = "2"
            }
            "次品" -> {
                customerLabelBean!!.labelNoBean.level = "3"
            }
        }

        // The softener answer is read only while its row is shown, with yes giving "1" and no
        // giving "0".
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") {
                customerLabelBean!!.labelNoBean.addSoft = "1"
            } else if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否") {
                customerLabelBean!!.labelNoBean.addSoft = "0"
            }
        }

        customerLabelBean!!.labelNoBean.productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        customerLabelBean!!.labelNoBean.productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        // A null volume number becomes an empty string, while kgMeter and unit are passed through
        // as given, null included.
        customerLabelBean!!.labelNoBean.volumeNo = volumeNo?:""
        customerLabelBean!!.labelNoBean.orderId = resultBean?.result?.id?:""
        customerLabelBean!!.labelNoBean.kgMeter = numStr
        customerLabelBean!!.labelNoBean.unit = tagUnit

        customerLabelBean!!.labelNoBean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
        customerLabelBean!!.labelNoBean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
        // The follower-number colour row takes precedence; the colour fields below are used only
        // when that row is hidden and the full colour layout is shown.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            customerLabelBean!!.labelNoBean.backgroundColor =
                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
        } else if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            if (findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim() != "") {
                customerLabelBean!!.labelNoBean.backgroundColor =
                        findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }

            // This runs after the free-text check, so the picked colour overrides it: other "navy"
            // with picked "red" gives "red", and with both empty backgroundColor stays unset.
            if (findViewById<TextView>(R.id.etYanse).text.toString().trim() != "") {
                customerLabelBean!!.labelNoBean.backgroundColor =
                        findViewById<TextView>(R.id.etYanse).text.toString().trim()
            }
        }
        customerLabelBean!!.labelNoBean.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        customerLabelBean!!.labelNoBean.grayColorNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        // A typed vat wins, and only an empty entry falls back to the text shown in the random-vat
        // view.
        if (findViewById<EditText>(R.id.etVat).text.toString().trim() != "") {
            customerLabelBean!!.labelNoBean.productVat = findViewById<EditText>(R.id.etVat).text.toString().trim()
        } else {
            customerLabelBean!!.labelNoBean.productVat = findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
        }
        var title: String = ""
        var suffix: String = ""
        // The title is chosen by tag language (Chinese, English or custom); an unknown language or
        // a missing translation leaves it empty.
        when (customerLabelBean?.tagLang) {
            "中文" -> {
                if (isNotNull(item.chinese)) title = item.chinese
            }
            "英文" -> {
                if (isNotNull(item.english)) title = item.english
            }
            "自定义" -> {
                if (isNotNull(item.customize)) title = item.customize
            }
        }

        if (isNotNull(item.suffix)) suffix = item.suffix

        customerLabelBean!!.labelNoBean.title = title
        customerLabelBean!!.labelNoBean.suffix = suffix

        customerLabelBean!!.labelNoBean.saleContractId = saleContractId
        customerLabelBean!!.labelNoBean.saleContractNo = saleContractNo
        customerLabelBean!!.labelNoBean.contractPurchaseId = contractPurchaseId
        customerLabelBean!!.labelNoBean.contractNo = contractNo
    }


}
