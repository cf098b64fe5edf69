/*
 * Validates a returned-goods warehousing form and, if it passes, records a new entry under a
 * random key. Only visible sections are checked, and the first failing check stops the method. A
 * passing form sends the trimmed original number and then the new key to the screen's helpers, in
 * that order.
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
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.utils.ToastUtils
import java.util.UUID

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Must be assigned before executeBluePrintAddData runs, because its first step reads it; an
     * unassigned lateinit property throws.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    // Checks the warehousing form's fields, then adds a shipment entry under a new key.
    private fun executeBluePrintAddData() {
        widthGramsMode.checkEmpty()

        // A product choice is required only while its selector is shown, and remark text of only
        // whitespace counts as missing.
        if (findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility == View.VISIBLE) {
            val selectProduct = findViewById<TextView>(R.id.tvSelectProductRemark).text.toString()
            if (selectProduct.trim().toString() == "") {
                ToastUtils.showShort(this, "请选择产品")
                return
            }
        }

        // The first field whose check returns false ends the method, so later fields are not
        // checked and nothing is added.
        if (findViewById<LinearLayout>(R.id.DirectReturnContentLayout).visibility == View.VISIBLE) {

            if (!findViewById<EditText>(R.id.etReturnProductContractNo).checkEmpty("退货合同不能为空")) {
                return
            }
            if (!findViewById<TextView>(R.id.tvSelectSaler).checkEmpty("业务不能为空")) {
                return
            }
            if (!findViewById<TextView>(R.id.tvSelectCustomer).checkEmpty("客户不能为空")) {
                return
            }
            if (!findViewById<TextView>(R.id.tvSelectProductNo).checkEmpty("产品编号不能为空")) {
                return
            }
        }


        val guid = UUID.randomUUID().toString()
        // Removing the four dashes turns the 36-character UUID into a 32-character hex key.
        val str = guid.replace("-", "")
        val originalNumber = findViewById<EditText>(R.id.etOriginalNumberBig).text.toString()

        showTransData(originalNumber.trim().toString())
        addSeaShipmentList(str)
        checkEditTextFocusAbleWithSize()
    }
}
