/*
 * Lets the user enter quality-check width and weight values and deduction entries for direct
 * warehousing, as the Activity side of DirectWarehousingContract. Eight nullable string fields
 * hold the width and weight state. getQualityWidthGramsFromVat fills them from widthGramsMode, the
 * edit dialog pre-fills from them and writes them back only on confirm, and
 * showWidthGramsLevelStrQuality then redraws the summary text. Deductions are edited on a copy of
 * deductionList that goes to mPresenter, and EditDeductionSucceed copies the result back and
 * refreshes the on-screen list.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.DeductionQualityAdapter
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Utils

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    private var mList: MutableList<WarehousingInfo> = ArrayList()
    /**
     * -1 means no item is selected, which is why the dialog checks for a value above -1.
     */
    private var clickItemPosition = -1

    /**
     * lateinit, so getQualityWidthGramsFromVat throws UninitializedPropertyAccessException if it
     * runs before this is assigned.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    /**
     * The show-type fields use "2" for inch width or g/m weight, and any other value, null
     * included, for cm or g/m².
     */
    private var width_quality: String? = null
    private var maxWidthInch_quality: String? = null
    private var minWidthInch_quality: String? = null
    private var widthRequirement_quality: String? = null
    private var grams_quality: String? = null
    private var gram_quality: String? = null
    private var widthShowType_quality: String? = null
    private var gramsShowType_quality: String? = null
    /**
     * Builds a new dialog on every call, and the dialog's only memory is the title text. The two
     * toggles and the confirm handler all read the mode back from tvWidthTitle and tvGramsTitle.
     */
    private fun editWidthGramDialogQualityCheck() {

        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_width_grams2)

        val etWidth: EditText = dialog.findViewById(R.id.etWidth)
        val widthSelectType: RelativeLayout = dialog.findViewById(R.id.widthSelectType)
        val tvWidthType: TextView = dialog.findViewById(R.id.tvWidthType)
        val etGrams: EditText = dialog.findViewById(R.id.etGrams)
        val etGram: EditText = dialog.findViewById(R.id.etGram)

        val tvMakeSure: TextView = dialog.findViewById(R.id.tvMakeSure)
        val tvCancel: TextView = dialog.findViewById(R.id.tvCancel)
        val tvWidthTitle: TextView = dialog.findViewById(R.id.tvWidthTitle)
        val selectWidthLayout: RelativeLayout = dialog.findViewById(R.id.selectWidthLayout)
        val tvGramsTitle: TextView = dialog.findViewById(R.id.tvGramsTitle)
        val selectGramsLayout: RelativeLayout = dialog.findViewById(R.id.selectGramsLayout)

        val etWidth_In_max: EditText = dialog.findViewById(R.id.etWidth_In_max_dialog)
        val etWidth_In_min: EditText = dialog.findViewById(R.id.etWidth_In_min_dialog)
        val widthType_IN: LinearLayout = dialog.findViewById(R.id.widthType_IN_dialog)


        if (clickItemPosition > -1) {
            if (clickItemPosition - 1 < mList[0].seaShipmentList.size) {
                val bean = mList[0].seaShipmentList[clickItemPosition - 1]

            }
        }
        etWidth.setText(width_quality)
        etWidth_In_max.setText(maxWidthInch_quality)
        etWidth_In_min.setText(minWidthInch_quality)

        tvWidthType.text = widthRequirement_quality
        etGrams.setText(grams_quality)
        etGram.setText(gram_quality)

        if (widthShowType_quality == "2") {
            tvWidthTitle.text = "门幅(in.)"
            etWidth.visibility = View.GONE
            widthSelectType.visibility = View.GONE
            widthType_IN.visibility = View.VISIBLE
        } else {
            tvWidthTitle.text = "门幅(cm)"
            etWidth.visibility = View.VISIBLE
            widthSelectType.visibility = View.VISIBLE
            widthType_IN.visibility = View.GONE
        }

        if (gramsShowType_quality == "2") {
            tvGramsTitle.text = "克重(g/m)"
            etGrams.visibility = View.GONE
            etGram.visibility = View.VISIBLE
        } else {
            tvGramsTitle.text = "克重(g/m²)"
            etGrams.visibility = View.VISIBLE
            etGram.visibility = View.GONE
        }

        selectWidthLayout.setOnClickListener {
            if (tvWidthTitle.text.toString() == "门幅(cm)") {
                tvWidthTitle.text = "门幅(in.)"
                etWidth.visibility = View.GONE
                widthSelectType.visibility = View.GONE
                widthType_IN.visibility = View.VISIBLE
            } else {
                tvWidthTitle.text = "门幅(cm)"
                etWidth.visibility = View.VISIBLE
                widthSelectType.visibility = View.VISIBLE
                widthType_IN.visibility = View.GONE
                etWidth.requestFocus()
            }
        }

        selectGramsLayout.setOnClickListener {
            if (tvGramsTitle.text.toString() == "克重(g/m²)") {
                tvGramsTitle.text = "克重(g/m)"
                etGram.visibility = View.VISIBLE
                etGrams.visibility = View.GONE
                etGram.requestFocus()
            } else {
                tvGramsTitle.text = "克重(g/m²)"
                etGrams.visibility = View.VISIBLE
                etGram.visibility = View.GONE
                etGrams.requestFocus()
            }
        }

        widthSelectType.click {
            // The chosen width type only changes the label here and is saved to
            // widthRequirement_quality when the user confirms.
            Utils.openSelectWidthDialog2(this, this) {
                tvWidthType.text = it
            }
        }

        // The fields are written only in this handler, so Cancel or dismissing the dialog leaves
        // the stored values untouched.
        tvMakeSure.click {
            width_quality = etWidth.text.toString().trim()
            grams_quality = etGrams.text.toString().trim()
            gram_quality = etGram.text.toString().trim()
            widthRequirement_quality = tvWidthType.text.toString().trim().let { it }.let {
                if (it != null)
                    it
                else
                    "包边"
            }
            maxWidthInch_quality = etWidth_In_max.text.toString().trim()
            minWidthInch_quality = etWidth_In_min.text.toString().trim()
            widthShowType_quality = if (tvWidthTitle.text.toString().contains("cm")) "1" else "2"
            gramsShowType_quality =
                if (tvGramsTitle.text.toString().contains("²")) "1" else "2"

            // Runs after all fields are assigned, so the summary reflects the values just
            // confirmed.
            showWidthGramsLevelStrQuality()

            dialog.dismiss()
        }

        tvCancel.click {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Copies every width and weight value from widthGramsMode, which replaces anything edited
     * earlier through the dialog.
     */
    private fun getQualityWidthGramsFromVat() {
        width_quality = widthGramsMode.width_CM
        maxWidthInch_quality = widthGramsMode.width_in_max
        minWidthInch_quality = widthGramsMode.width_in_min
        widthRequirement_quality = widthGramsMode.widthRequireMent
        grams_quality = widthGramsMode.grams_m2
        gram_quality = widthGramsMode.grams_m
        widthShowType_quality = widthGramsMode.widthShowType
        gramsShowType_quality = widthGramsMode.gramsShowType
    }

    private fun showWidthGramsLevelStrQuality() {
        // Looks up the view again on each call, so the layout must contain tvWidthGramsQuality or
        // the assignment throws.
        val tvWidthGramsQuality = findViewById<TextView>(R.id.tvWidthGramsQuality)
        tvWidthGramsQuality.text = getWidthGramsStr()
    }

    //编辑扣款
    private fun editDeductionQualityCheck() {

        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_deduction_quality)
        val tvMakeSure: TextView = dialog.findViewById(R.id.tvMakeSureDeduction)
        val tvCancel: TextView = dialog.findViewById(R.id.tvCancelDeduction)
        val rvDeduction: RecyclerView = dialog.findViewById(R.id.RVdeduction)

        //创建新的集合 避免在操作集合数据时 影响原集合数据， 取消或者退出时不会影响原数据
        val bufferDeductionList = mutableListOf<DeductionListBean>()
        // A new list that holds the same DeductionListBean objects. Adding, removing or reordering
        // entries stays isolated from deductionList, but changes made to an element's fields do
        // not.
        bufferDeductionList.addAll(deductionList)
        rvDeduction.layoutManager = LinearLayoutManager(this)
        val mAdapter =
            DeductionQualityAdapter(this, bufferDeductionList)
        rvDeduction.adapter = mAdapter

        tvMakeSure.click {
            // Only hands the edited copy to mPresenter; deductionList changes later, in
            // EditDeductionSucceed.
            mPresenter.requestEditDeduction(bufferDeductionList)
            dialog.dismiss()
        }

        tvCancel.click {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Clears deductionList and then refills it from the passed list, so the stored list ends up
     * with exactly the passed entries in their order.
     */
    override fun EditDeductionSucceed(bufferDeductionList: MutableList<DeductionListBean>) {
        //存储改动后的数据
        deductionList.clear()
        deductionList.addAll(bufferDeductionList)
        // The safe call copes with a layout that has no rvDeduction or a list without an adapter;
        // in either case the stored data still changes but nothing is redrawn.
        val adapter = findViewById<RecyclerView>(R.id.rvDeduction)?.adapter
        if (adapter != null) {
            findViewById<RecyclerView>(R.id.rvDeduction).adapter?.notifyDataSetChanged()
        }
    }
    /**
     * Property initializers run during construction, so this list already exists before any method
     * above can read it, even though it is declared last.
     */
    private var deductionList: MutableList<DeductionListBean> = ArrayList()

}
