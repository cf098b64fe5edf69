/*
 * Shows the returned-goods warehousing screen as the view side of DirectWarehousingContract.
 * Editing rules hinge on the first item's sea-shipment count and currentVatPosition, and mList
 * must hold at least one item before these checks run. Width and gram-weight values are copied
 * from widthGramsMode into string fields, and showWidthGramsStrQuality turns those fields into one
 * label, so the copy step must come first. The deduction dialog edits a copy of deductionList and
 * sends it to mPresenter only on confirm.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.DeductionQualityAdapter
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.electronicBalanceStatus
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view{

    /***列表数据源*/
    var mList: MutableList<WarehousingInfo> = mutableListOf()

    /**
     * Lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    /***门幅cm */
    private var width_quality = ""
    /***门幅英寸上限 */
    private var maxWidthInch_quality = ""
    /***门幅英寸下限 */
    private var minWidthInch_quality = ""
    /***门幅要求 */
    private var widthRequirement_quality = ""
    /***克重 g/m² */
    private var grams_quality = ""
    /***克重 g/m */
    private var gram_quality = ""
    /**
     * Both show types pick the unit: "1" prefers centimetres or g/m², and any other non-empty
     * value prefers inches or g/m.
     */
    private var widthShowType_quality = ""
    private var gramsShowType_quality = ""

    /**当前vat位置*/
    private var currentVatPosition = 0

    /***扣重列表 */
    private var deductionList: MutableList<DeductionListBean> = mutableListOf()

    /**
     * Applies the editability rule to the product position field.
     */
    fun checkEditTextFocusAbleWithSize() {
        var et = this.findViewById<EditText>(R.id.etPosition_product)
        decideNoChange(et)
    }

    /**
     * 只有一条海运信息且未选择vat时，输入框才可编辑
     */
    private fun decideNoChange(et: EditText) {
        // mList[0] throws IndexOutOfBoundsException if mList is empty, so the list must be filled
        // before this runs.
        Logger.d("test","mList[0].seaShipmentList.size :" + mList[0].seaShipmentList.size)
        Logger.d("test", "currentVatPosition :" + currentVatPosition)
        // Any of the four flags alone may leave the field reachable by touch or keyboard, so all
        // four are set together.
        if (mList[0].seaShipmentList.size > 1 || currentVatPosition != 0) {
            et.isFocusable = false
            et.isFocusableInTouchMode = false
            et.isEnabled = false
            et.isClickable = false
        } else {
            et.isFocusable = true
            et.isFocusableInTouchMode = true
            et.isEnabled = true
            et.isClickable = true
        }
    }

    /**
     * Uses the same condition as decideNoChange's editable branch, so it returns true exactly when
     * the position field is editable.
     */
    private fun isNoProduct(): Boolean {
        var noProduct = false
        if (mList[0].seaShipmentList.size <= 1 && currentVatPosition == 0) {
            noProduct = true
        }

        return noProduct
    }

    private fun showOriginalNumberMeter(originalNumberBig: String, originalNumberCheck: String) {
        // When electronicBalanceStatus is true, the field and unit label keep their current
        // values.
        if (electronicBalanceStatus){
            return
        }
        val etBig=findViewById<EditText>(R.id.etOriginalNumberBig)
        etBig.setText(originalNumberBig)
        showTransData(originalNumberBig)
        // An empty unit leaves the previous unit text in place rather than blanking it.
        if (originalNumberCheck != ""){
            val view0=findViewById<TextView>(R.id.tvOriginalNumberUnit)
            view0.text=originalNumberCheck
        }
    }

    /**
     * Copies every value from widthGramsMode, so the label reflects the latest model only after
     * this runs again.
     */
    private fun getQualityWidthGramsFromVat() {
        width_quality = widthGramsMode.width_CM//门幅cm
        maxWidthInch_quality = widthGramsMode.width_in_max//门幅英寸上限
        minWidthInch_quality = widthGramsMode.width_in_min//门幅英寸下限
        widthRequirement_quality = widthGramsMode.widthRequireMent//门幅要求
        grams_quality = widthGramsMode.grams_m2//克重 g/m²
        gram_quality = widthGramsMode.grams_m//克重 g/m
        widthShowType_quality = widthGramsMode.widthShowType//门幅显示类型
        gramsShowType_quality = widthGramsMode.gramsShowType//克重显示类型
    }

    private fun showWidthGramsStrQuality() {
        val view0=findViewById<TextView>(R.id.tvWidthGramsQuality)
        var BWidthGrams123 = ""
        // If the show type is "1" and a cm width exists, the label uses cm. With any other
        // non-empty type, it uses inches when either inch bound exists. With an empty type, it
        // tries inches first and then cm.
        BWidthGrams123 = if (isNotNull(widthShowType_quality)) {
            if (widthShowType_quality == "1" && isNotNull(width_quality)) {
                if (!isNotNull(widthRequirement_quality)) {
                    // This also overwrites the field itself, so later calls see "包边" as the stored
                    // requirement.
                    widthRequirement_quality = "包边"
                }
                // For example, width "150" with no requirement gives "门幅：150cm(包边) ", including
                // the trailing space.
                BWidthGrams123 + "门幅：" + width_quality + "cm(" + widthRequirement_quality + ") "
            } else {
                if (isNotNull(minWidthInch_quality) || isNotNull(maxWidthInch_quality)) {
                    BWidthGrams123 + "门幅：" +
                            (if (isNotNull(minWidthInch_quality)) {
                                // Min and max are joined with no separator, so min "58" and max
                                // "60" give 门幅：58"60", and a single bound shows alone.
                                minWidthInch_quality + "\""
                            } else {
                                ""
                            } + if (isNotNull(maxWidthInch_quality)) {
                                maxWidthInch_quality + "\""
                            } else {
                                ""
                            })
                } else {
                    BWidthGrams123
                }
            }
        } else {
            if (isNotNull(minWidthInch_quality) || isNotNull(maxWidthInch_quality)) {
                BWidthGrams123 + "门幅：" +
                        (if (isNotNull(minWidthInch_quality)) {
                            minWidthInch_quality + "\""
                        } else {
                            ""
                        } + if (isNotNull(maxWidthInch_quality)) {
                            maxWidthInch_quality + "\""
                        } else {
                            ""
                        })
            } else if (isNotNull(width_quality)) {
                if (!isNotNull(widthRequirement_quality)) {
                    widthRequirement_quality = "包边"
                }
                BWidthGrams123 + "门幅：" + width_quality + "cm(" + widthRequirement_quality + ") "
            } else {
                BWidthGrams123
            }
        }

        // If no branch produced text, the label shows a zero width instead of an empty value.
        if (BWidthGrams123 == "") {
            BWidthGrams123 = "门幅：0"
        }

        // Type "1" with grams_m2 "200" gives "克重：200g/m²". If g/m² is empty, it falls back to g/m,
        // and an empty type tries g/m² first.
        var gramsStr = if (isNotNull(gramsShowType_quality)) {
            if (gramsShowType_quality == "1" && isNotNull(grams_quality)) {
                "克重：" + grams_quality + "g/m²"
            } else {
                if (isNotNull(gram_quality)) {
                    "克重：" + gram_quality + "g/m"
                } else {
                    ""
                }
            }
        } else {
            if (isNotNull(grams_quality)) {
                "克重：" + grams_quality + "g/m²"
            } else {
                if (isNotNull(gram_quality)) {
                    "克重：" + gram_quality + "g/m"
                } else {
                    ""
                }
            }
        }

        if (gramsStr == "") {
            gramsStr = "克重：0"
        }
        // For example, the full label reads "门幅：150cm(包边) 克重：200g/m²".
        view0.text=BWidthGrams123 + gramsStr
    }

    /**
     * 编辑扣重的弹窗
     */
    private fun editDeductionQualityCheck() {
        val dialog0=Dialog(this, R.style.add_dialog)
        dialog0
            .apply { setContentView(R.layout.layout_dialog_edit_deduction_quality) }
            .apply {
                val tvEnterDeduction=findViewById<TextView>(R.id.tvMakeSureDeduction)//确定
                val tvCancelDeduction=findViewById<TextView>(R.id.tvCancelDeduction)//取消
                val rvDeduction=findViewById<RecyclerView>(R.id.RVdeduction)

                // The adapter works on its own list instance, so changes to the list itself inside
                // the dialog do not alter deductionList. The elements are the same objects,
                // though.
                val _deductionAdapterList = mutableListOf<DeductionListBean>()
                _deductionAdapterList.addAll(deductionList)

                rvDeduction.layoutManager=LinearLayoutManager(this@ReturnGoodWarehousingActivity)
                rvDeduction.adapter=DeductionQualityAdapter(this@ReturnGoodWarehousingActivity,_deductionAdapterList)
                //确定
                click(tvEnterDeduction){
                    // Only the confirm button passes the edited list on, and cancel just closes
                    // the dialog.
                    mPresenter.requestEditDeduction(_deductionAdapterList)
                    dismiss()
                }
                //取消
                click(tvCancelDeduction){
                    dismiss()
                }
            }.show()
    }

}
