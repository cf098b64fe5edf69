/*
 * Edits a selected product's width and gram weight in a dialog, then writes the result back to the
 * product and to the activity's own fields. The dialog is filled from selectedProduct. The user
 * can flip the width unit between cm and inches, the weight unit between g/m² and g/m, and the
 * width requirement between 包边 and 有效. On confirm, the entries are copied into selectedProduct, an
 * inch width is turned into centimetres and g/m into g/m², and the product is handed to
 * selectProductResult. The activity's width fields and widthGramsMode are then refreshed from that
 * same object.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.StringUtil

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    // 记录选中商品信息
    private var selectedProduct: ProductItemListBean = ProductItemListBean()

    /**
     * Builds a new Dialog on every call, so each opening reloads all fields from selectedProduct.
     */
    @SuppressLint("SetTextI18n")
    private fun EditWidthGramDialog() {
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_width_grams2)
        // 输入框：门幅
        val et_width = dialog.findViewById<EditText>(R.id.etWidth) as EditText
        // 输入框组：请选择
        val widthSelectType = dialog.findViewById<RelativeLayout>(R.id.widthSelectType) as RelativeLayout
        val widthType = dialog.findViewById<TextView>(R.id.tvWidthType) as TextView
        // 输入框，克重：g/m2
        val et_grams = dialog.findViewById<EditText>(R.id.etGrams) as EditText
        // 输入框，克重：g/m
        val et_gram = dialog.findViewById<EditText>(R.id.etGram) as EditText

        // 按钮：确定
        val tvMakeSure = dialog.findViewById<TextView>(R.id.tvMakeSure) as TextView
        // 按钮：取消
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel) as TextView
        val tvWidthTitle = dialog.findViewById<TextView>(R.id.tvWidthTitle) as TextView
        val tvGramsTitle = dialog.findViewById<TextView>(R.id.tvGramsTitle) as TextView

        //----“门幅”下隐藏的英寸类型：in
        val et_width_In_max = dialog.findViewById<EditText>(R.id.etWidth_In_max_dialog) as EditText
        val et_width_In_min = dialog.findViewById<EditText>(R.id.etWidth_In_min_dialog) as EditText
        val widthType_IN = dialog.findViewById<LinearLayout>(R.id.widthType_IN_dialog) as LinearLayout

        // Null product values are shown as "0", so every box starts with a number.
        et_width.setText(selectedProduct.tagWidth?:"0")

        et_width_In_max.setText(selectedProduct.tagMaxWidthInch?:"0")
        et_width_In_min.setText(selectedProduct.tagMinWidthInch?:"0")

        // A missing requirement starts as 包边, one of the two values the toggle below cycles
        // between.
        widthType.text = selectedProduct.tagWidthRequirement ?: "包边"
        et_grams.setText(selectedProduct.tagGrams?:"0")
        et_gram.setText(selectedProduct.tagGram?:"0")

        // Show type "2" means inches. Any other value, null included, opens in centimetres with
        // the single width box and the requirement picker.
        if (selectedProduct.tagWidthShowType == "2") {
            tvWidthTitle.text = "门幅(in.)"

            et_width.visibility = View.GONE
            widthSelectType.visibility = View.GONE

            widthType_IN.visibility = View.VISIBLE
        } else {
            tvWidthTitle.text = "门幅(cm)"
            et_width.visibility = View.VISIBLE
            widthSelectType.visibility = View.VISIBLE
            widthType_IN.visibility = View.GONE
        }
        // Here too, "2" picks g/m and anything else g/m². Only one weight box is visible at a
        // time, but both keep their loaded text.
        if (selectedProduct.tagGramsShowType == "2") {
            tvGramsTitle.text = "克重(g/m)"
            et_grams.visibility = View.GONE
            et_gram.visibility = View.VISIBLE
        } else {
            tvGramsTitle.text = "克重(g/m\u00B2)" //上标的2
            et_grams.visibility = View.VISIBLE
            et_gram.visibility = View.GONE
        }

        // 点击标题切换门幅单位：cm / in.
        tvWidthTitle.setOnClickListener {
            // The title text is the only record of the current width unit. Confirm reads it back
            // with the same contains check, so the title strings and these checks must stay in
            // step.
            if (tvWidthTitle.text.toString().contains("cm")) {
                tvWidthTitle.text = "门幅(in.)"
                et_width.visibility = View.GONE
                widthSelectType.visibility = View.GONE
                widthType_IN.visibility = View.VISIBLE
            } else {
                tvWidthTitle.text = "门幅(cm)"
                et_width.visibility = View.VISIBLE
                widthSelectType.visibility = View.VISIBLE
                widthType_IN.visibility = View.GONE
            }
        }
        // 点击标题切换克重单位：g/m² / g/m
        tvGramsTitle.setOnClickListener {
            // The superscript ² in the title marks g/m². Without it, the unit is g/m.
            if (tvGramsTitle.text.toString().contains("\u00B2")) {
                tvGramsTitle.text = "克重(g/m)"
                et_grams.visibility = View.GONE
                et_gram.visibility = View.VISIBLE
            } else {
                tvGramsTitle.text = "克重(g/m\u00B2)"
                et_grams.visibility = View.VISIBLE
                et_gram.visibility = View.GONE
            }
        }

        // 切换门幅要求：包边 / 有效
        widthSelectType.click {
            // Any text other than 包边 flips to 包边, so an unexpected stored requirement is replaced
            // on the first tap.
            widthType.text = if (widthType.text.toString() == "包边") "有效" else "包边"
        }

        tvMakeSure.click {
            // Every box is saved, hidden ones included, so the values for the unit not in use are
            // kept too.
            selectedProduct.tagWidth = et_width.text.toString().trim()

            selectedProduct.tagGrams = et_grams.text.toString().trim()
            selectedProduct.tagGram = et_gram.text.toString().trim()

            selectedProduct.tagWidthRequirement = widthType.text.toString().trim()

            selectedProduct.tagMaxWidthInch = et_width_In_max.text.toString().trim()
            selectedProduct.tagMinWidthInch = et_width_In_min.text.toString().trim()

            // Unit choices are stored as "1" for cm or g/m² and "2" for inches or g/m, taken from
            // the title text.
            selectedProduct.tagWidthShowType = if (tvWidthTitle.text.toString()
                    .contains("cm")
            ) "1" else "2"

            selectedProduct.tagGramsShowType = if (tvGramsTitle.text.toString()
                    .contains("\u00B2")
            ) "1" else "2"

            // In inch mode, tagWidth is overwritten with a centimetre figure. A maximum of 60
            // gives 60 × 2.54 = 152.4.
            if (selectedProduct.tagWidthShowType == "2"){

                if (selectedProduct.tagMaxWidthInch.isNotNull()) {
                    selectedProduct.tagWidth =
                        (selectedProduct.tagMaxWidthInch!!.toDouble() * 2.54).toString()
                    selectedProduct.tagWidthRequirement = "包边"
                } else if (selectedProduct.tagMinWidthInch.isNotNull()) {
                    selectedProduct.tagWidth =
                        (selectedProduct.tagMinWidthInch!!.toDouble() * 2.54).toString()
                    selectedProduct.tagWidthRequirement = "有效"
                }

            }

            // Converts g/m to g/m² as gram ÷ width in cm × 100, using the centimetre width just
            // computed. For example, 305 g/m over 152.4 cm gives about 200.13 before
            // doubleToString2 formats it. A weight of "0" is skipped.
            if (selectedProduct.tagGramsShowType == "2"
                && selectedProduct.tagGram.isNotNull()
                && selectedProduct.tagGram != "0"
                && selectedProduct.tagWidth.isNotNull()        ) {
                selectedProduct.tagGrams =
                    StringUtil.doubleToString2(selectedProduct.tagGram!!.toDouble() / selectedProduct.tagWidth!!.toDouble() * 100)
            }

            // selectProductResult receives the product only after both conversions, so it gets a
            // centimetre width and the derived g/m² weight.
            selectProductResult(selectedProduct)

            widthType.text = selectedProduct.tagWidthRequirement ?: "包边"
            // These ids are looked up in the activity's content view, not the dialog, so the
            // result is copied into the page's own width and weight boxes.
            findViewById<EditText>(R.id.etWidth_CM).setText(selectedProduct.tagWidth?: "0")
            findViewById<EditText>(R.id.etWidth_In_min).setText(selectedProduct.tagMinWidthInch?: "0")
            findViewById<EditText>(R.id.etWidth_In_max).setText(selectedProduct.tagMaxWidthInch?: "0")
            findViewById<EditText>(R.id.etGrams_m2).setText(selectedProduct.tagGrams?: "0")
            findViewById<EditText>(R.id.etGrams_m).setText(selectedProduct.tagGram?: "0")
            // Each widthGramsMode field is assigned only when the product value passes isNotNull;
            // otherwise it keeps its earlier value.
            if (selectedProduct.tagWidth.isNotNull()) widthGramsMode.width_CM = selectedProduct.tagWidth!!
            if (selectedProduct.tagMinWidthInch.isNotNull()) widthGramsMode.width_in_min = selectedProduct.tagMinWidthInch!!
            if (selectedProduct.tagMaxWidthInch.isNotNull()) widthGramsMode.width_in_max = selectedProduct.tagMaxWidthInch!!
            if (selectedProduct.tagWidthRequirement.isNotNull()) widthGramsMode.widthRequireMent = selectedProduct.tagWidthRequirement!!
            if (selectedProduct.tagGrams.isNotNull()) widthGramsMode.grams_m2 = selectedProduct.tagGrams!!
            if (selectedProduct.tagGram.isNotNull()) widthGramsMode.grams_m = selectedProduct.tagGram!!
            // The unit modes are applied last, after all values have been copied.
            if (selectedProduct.tagWidthShowType.isNotNull()) {
                widthGramsMode.setWidthUnitAndShow(selectedProduct.tagWidthShowType!!)
            }
            if (selectedProduct.tagGramsShowType.isNotNull()){
                widthGramsMode.setGramsUnitAndShow(selectedProduct.tagGramsShowType!!)
            }

            // The dialog closes only after everything has been written back.
            dialog.dismiss()

        }

        // Cancel leaves selectedProduct and the page untouched, and the typed text is lost with
        // the dialog.
        tvCancel.click { dialog.dismiss() }

        dialog.show()
    }
}
