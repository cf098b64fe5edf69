/*
 * Builds a read-only summary of a warehousing entry from the product inputs and width/weight data,
 * and handles the label-detail callback of DirectWarehousingContract.view. turnUbEditable reads
 * the current text of the product fields and joins it into one line with the optional contract
 * number, source and technology. It then reveals the read-only views and fills the width/weight
 * line from getWidthGramsStr, so widthGramsMode must be initialised before it runs.
 * getLabelDetailSucceed stores the returned label bean and its id, shows the tag name, and opens
 * the remark dialog when a chosen tag item maps to the remark attribute.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.top.isNotNull

class DirectWarehousingActivity : BaseActivity(),
    DirectWarehousingContract.view {

    /**
     * Holds the label result from the last getLabelDetailSucceed call; it is null before that call
     * or when the response carries no result.
     */
    private var customerLabelBean: CustomerLabelBean? = null

    private var labelCustomizeId: String? = null

    private var technology: String? = null

    private var sourceName: String? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so
     * getWidthGramsStr depends on it being set earlier.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    //设置为不可编辑
    private fun turnUbEditable() {
        // Every value is trimmed text read at call time, so the summary shows whatever the user
        // has entered when this runs.
        val productType = findViewById<TextView>(R.id.tvProductType).text.toString().trim()
        val level = findViewById<TextView>(R.id.tvLevel).text.toString().trim()
        val kind = findViewById<TextView>(R.id.tvKind).text.toString().trim()
        val finishProductID =
            findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        val finishProductDirect =
            findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        val clothType = findViewById<TextView>(R.id.tvClothType).text.toString().trim()
        val piType = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        var type =
            "类型：$productType" + "    等级：$level" + "  布种：$kind" + "   产品编号：$finishProductID" + "     产品名：$finishProductDirect"
        val orderNo = findViewById<EditText>(R.id.etOrderNo).text.toString()
        // The contract number is appended only when the order number is non-blank after trimming.
        if (orderNo.trim() != "") {
            val contractNo = findViewById<EditText>(R.id.etOrderNo).text.toString()
            type += "    合同号：" + contractNo.trim()
        }
        // Raw-fabric products take their kind from tvPiType and all others from tvClothType; e.g.
        // productType "坯布" with piType "A" appends "    种类：A".
        type += if (productType == "坯布") {
            "    种类：$piType"
        } else {
            "    种类：$clothType"
        }
        // Source and technology come last, and each is added only when it passes isNotNull.
        if (sourceName.isNotNull()) {
            type += "    来源：${sourceName}"
        }
        if (technology.isNotNull()) {
            type += "    工艺：${technology}"
        }
        findViewById<TextView>(R.id.tvUnEditAble).text = type
        findViewById<TextView>(R.id.tvUnEditAble).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.unEditAbleWidthGramsLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvWidthGrams).text = getWidthGramsStr()
    }

    //获取幅宽灰克重的文本
    private fun getWidthGramsStr(): String {
        // Without a show type, the inch range takes priority and cm is only a fallback; with show
        // type "1", cm wins whenever a cm value is present.
        var width = ""
        if (widthGramsMode.widthShowType.isNotNull()) {
            // "1" shows the width in cm; otherwise, or without a cm value, the inch range is shown
            if (widthGramsMode.widthShowType == "1" && widthGramsMode.width_CM.isNotNull()) {
                width += "门幅："
                width += widthGramsMode.width_CM + "cm(" + "包边" + ") "
            } else {
                if (widthGramsMode.width_in_min.isNotNull() || widthGramsMode.width_in_max.isNotNull()) {
                    width += "门幅："
                    if (widthGramsMode.width_in_min.isNotNull()) {
                        // Min and max are written back to back with only inch marks between them,
                        // e.g. min "58" and max "60" gives 58"60".
                        width += widthGramsMode.width_in_min + "\""
                    }
                    if (widthGramsMode.width_in_max.isNotNull()) {
                        width += widthGramsMode.width_in_max + "\""
                    }
                }
            }
        } else {
            if (widthGramsMode.width_in_min.isNotNull() || widthGramsMode.width_in_max.isNotNull()) {
                width += "门幅："
                if (widthGramsMode.width_in_min.isNotNull()) {
                    width += widthGramsMode.width_in_min + "\""
                }
                if (widthGramsMode.width_in_max.isNotNull()) {
                    width += widthGramsMode.width_in_max + "\""
                }
            } else {
                if (widthGramsMode.width_CM.isNotNull()) {
                    width += "门幅："
                    width += widthGramsMode.width_CM + "cm(" + "包边" + ") "
                }
            }
        }

        // Without a show type, weight per square metre is preferred over weight per metre; the
        // part stays empty when neither value is set.
        var grams = ""
        if (widthGramsMode.gramsShowType.isNotNull()) {
            // "1" shows grams per square metre; otherwise, or without that value, grams per metre
            if (widthGramsMode.gramsShowType == "1" && widthGramsMode.grams_m2.isNotNull()) {
                grams += "克重："
                grams += widthGramsMode.grams_m2 + "g/m²"
            } else {
                if (widthGramsMode.grams_m.isNotNull()) {
                    grams += "克重："
                    grams += widthGramsMode.grams_m + "g/m"
                }
            }
        } else {
            if (widthGramsMode.grams_m2.isNotNull()) {
                grams += "克重："
                grams += widthGramsMode.grams_m2 + "g/m²"
            } else if (widthGramsMode.grams_m.isNotNull()) {
                grams += "克重："
                grams += widthGramsMode.grams_m + "g/m"
            }
        }
        // Width and weight are joined with no separator, and either part can be empty, so the
        // result may be an empty string.
        return width + grams
    }

    override fun getLabelDetailSucceed(
            bean: LabelDetailBean?
    ) {
        customerLabelBean = bean?.result
        // The id is copied only when it passes isNotNull; otherwise any earlier labelCustomizeId
        // is kept.
        if (customerLabelBean?.labelCustomizeId.isNotNull()) {
            labelCustomizeId = customerLabelBean!!.labelCustomizeId!!
        }
        if (customerLabelBean?.tagName.isNotNull()) {
            findViewById<TextView>(R.id.tvLabel)?.text = customerLabelBean?.tagName
        }
        // The flag turns true if at least one chosen tag item has correspondAttributes equal to
        // "remark", and the dialog then opens only once.
        var isShowRemarkITV = false
        if (customerLabelBean != null) {
            customerLabelBean!!.chooseTagItemsList.filter {
                it.correspondAttributes == "remark"
            }.forEach { _ ->
                isShowRemarkITV = true
                return@forEach
            }
        }
        if (isShowRemarkITV) {
            showAddLabelRemarkDialog()
        }
    }

}
