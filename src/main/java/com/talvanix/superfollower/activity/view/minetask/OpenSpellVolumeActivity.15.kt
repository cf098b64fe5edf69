/*
 * Lets the user edit a fabric's width and gram weight in a dialog, shows them as one summary line,
 * and takes label choices returned by another screen. The width and weight values live in string
 * fields: the dialog prefills its inputs from them and writes them back on confirm, while the type
 * fields "1"/"2" decide which inputs are shown. Label results arrive in onActivityResult. A label
 * id is sent to the presenter, and its success callback stores the detail on selectedVat. When the
 * activity is destroyed, the bluetooth listener is cleared and the receiver is unregistered.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.setMCoderBlueToothDataListener
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ToastUtils

class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {

    /**
     * Nullable. Every call goes through ?., so while it is null a label id from callBack sends no
     * request.
     */
    private var mPresenter: OpenSpellVolumeContract.presenter? = null
    /**
     * Read by onDestroy, so it must be assigned before the activity is destroyed, or the lateinit
     * access throws.
     */
    private lateinit var receiver: blueMessageBroadCast
    /**
     * getLabelDetailSucceed writes into this, so it must be set before a label detail result
     * arrives.
     */
    lateinit var selectedVat: StockVatListBean

    //宽幅判断
    private var widthRequirementShow="包边"

    //门幅
    private var widthShow: String = ""

    //克重 g/平方米
    private var gramsShow: String = ""

    //克重 g/米
    private var gramShow: String = ""

    //门幅(in)
    private var maxWidthInchShow: String = ""

    /**
     * Lower inch bound; in the summary it is printed before maxWidthInchShow.
     */
    private var minWidthInchShow: String = ""
    //克重类型:1表示g/m²,2表示g/m
    private var gramsShowTypeShow: String = ""
    //门幅类型:1表示cm,2表示in
    private var widthShowTypeShow: String = ""
    /**
     * Passes null to the bluetooth data listener setter and unregisters receiver, the same object
     * that must have been registered earlier.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d("direct", "onDestroy")
        setMCoderBlueToothDataListener(null)
        unregisterReceiver(receiver);
    }

    //修改门幅或克重dialog
    private fun EditWidthGramDialog() {
        // A new dialog is built on each call. Its inputs are prefilled from the fields, so values
        // confirmed earlier reappear.
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_width_grams2)

        //门幅cm
        val etWidth = dialog.findViewById<EditText>(R.id.etWidth)
        //门幅 比如包选边
        val widthSelectType = dialog.findViewById<RelativeLayout>(R.id.widthSelectType)
        val tvWidthType = dialog.findViewById<TextView>(R.id.tvWidthType)

        //克重 g/平方米
        val etGrams = dialog.findViewById<EditText>(R.id.etGrams)
        //克重 g/米
        val etGram = dialog.findViewById<EditText>(R.id.etGram)

        val tvMakeSure = dialog.findViewById<TextView>(R.id.tvMakeSure)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)


        val tvWidthTitle = dialog.findViewById<TextView>(R.id.tvWidthTitle)
        val tvGramsTitle = dialog.findViewById<TextView>(R.id.tvGramsTitle)
        val etWidthInMaxDialog = dialog.findViewById<EditText>(R.id.etWidth_In_max_dialog)
        val etWidthInMinDialog = dialog.findViewById<EditText>(R.id.etWidth_In_min_dialog)
        val widthTypeInDialog = dialog.findViewById<LinearLayout>(R.id.widthType_IN_dialog)
        etWidth.setText(widthShow.toString())
        tvWidthType.setText(widthRequirementShow)
        etWidthInMaxDialog.setText(maxWidthInchShow.toString())
        etWidthInMinDialog.setText(minWidthInchShow.toString())
        etGrams.setText(gramsShow.toString())
        etGram.setText(gramShow.toString())

        // Only "2" selects the inch inputs. An empty or any other value falls to the cm layout, so
        // the first opening shows cm.
        when (widthShowTypeShow) {
            ("2") -> {
                tvWidthTitle.setText("门幅(in.)")
                etWidth.visibility = View.GONE
                widthSelectType.visibility = View.GONE
                widthTypeInDialog.visibility = View.VISIBLE
            }
            else -> {
                tvWidthTitle.setText("门幅(cm)")
                etWidth.visibility = View.VISIBLE
                widthSelectType.visibility = View.VISIBLE
                widthTypeInDialog.visibility = View.GONE
            }
        }
        // Same rule for weight: "2" shows the g/m input, and anything else, including "", shows
        // g/m².
        when (gramsShowTypeShow) {
            ("2") -> {
                tvGramsTitle.setText("克重(g/m)")
                etGrams.visibility = View.GONE
                etGram.visibility = View.VISIBLE
            }
            else -> {
                tvGramsTitle.setText("克重(g/m²)")
                etGrams.visibility = View.VISIBLE
                etGram.visibility = View.GONE
            }
        }

        // The title views are handed to these listeners. On confirm, the unit types are read back
        // from the title text, so whatever text a title holds then decides the saved unit.
        tvWidthTitle.setOnClickListener(WidthTitleClickListener(tvWidthTitle, etWidth, widthSelectType, widthTypeInDialog))
        tvGramsTitle.setOnClickListener(GramsTitleClickListener(tvGramsTitle, etGrams, etGram))
        widthSelectType.click(WidthTypeClickFunction(tvWidthType))
        tvMakeSure.click {
            // Blank input is stored as "". Other input is stored trimmed, so "  150 " becomes
            // "150".
            widthShow = if (etWidth.text.toString().trim().toString() != "") {
                etWidth.text.toString().trim().toString()
            } else {
                ""
            }
            maxWidthInchShow = if (etWidthInMaxDialog.text.toString().trim().toString() != "") {
                etWidthInMaxDialog.text.toString().trim().toString()
            } else {
                ""
            }
            minWidthInchShow = if (etWidthInMinDialog.text.toString().trim().toString() != "") {
                etWidthInMinDialog.text.toString().trim().toString()
            } else {
                ""
            }
            gramsShow = if (etGrams.text.toString().trim().toString() != "") {
                etGrams.text.toString().trim().toString()
            } else {
                ""
            }
            gramShow = if (etGram.text.toString().trim().toString() != "") {
                etGram.text.toString().trim().toString()
            } else {
                ""
            }


            // The width type becomes "1" when the title contains "cm" and "2" otherwise. For
            // example, "门幅(in.)" gives "2".
            widthShowTypeShow = when (tvWidthTitle.text.toString().contains("cm")) {
                (true) -> {
                    "1"
                }
                else -> {
                    "2"
                }
            }
            // The weight type becomes "1" only when the title holds the "²" of g/m².
            gramsShowTypeShow= when (tvGramsTitle.text.toString().contains("²")) {
                (true) -> {
                    "1"
                }
                else -> {
                    "2"
                }
            }

            widthRequirementShow=tvWidthType.text.toString().trim().toString() ?: "包边"
            var widthStr2 = ""
            // At this point widthShowTypeShow has just been set to "1" or "2".
            if (isNotNull(widthShowTypeShow)) {
                // The cm form is used only when the type is "1" and a cm width exists. With type
                // "1" and an empty cm width, control falls to the inch branch, and any inch values
                // are shown instead.
                if (widthShowTypeShow == "1" && isNotNull(widthShow.toString())) {
                    if(!isNotNull(widthRequirementShow)){
                        widthRequirementShow="包边"
                    }
                    // Example: widthShow "150" with an empty requirement gives "门幅：150cm(包边) ".
                    // The trailing space separates it from the weight text.
                    widthStr2 = "门幅：" + widthShow + "cm" + "(" + widthRequirementShow + ") "
                } else {
                    // The inch form lists min then max with no separator. For example, min "58"
                    // and max "60" give "门幅：58\"60\"", and a single value gives just that one.
                    if (isNotNull(minWidthInchShow.toString()) || isNotNull(maxWidthInchShow.toString())) {
                        widthStr2 = widthStr2 + "门幅："
                        if (isNotNull(minWidthInchShow.toString())) {
                            widthStr2 = widthStr2 + minWidthInchShow + "\""
                        }
                        if (isNotNull(maxWidthInchShow.toString())) {
                            widthStr2 = widthStr2 + maxWidthInchShow + "\""
                        }
                    }
                }
            } else {
                if (isNotNull(minWidthInchShow.toString()) || isNotNull(maxWidthInchShow.toString())) {
                    widthStr2 = widthStr2 + "门幅："
                    if (isNotNull(minWidthInchShow.toString())) {
                        widthStr2 = widthStr2 + minWidthInchShow + "\""
                    }
                    if (isNotNull(maxWidthInchShow.toString())) {
                        widthStr2 = widthStr2 + maxWidthInchShow + "\""
                    }
                } else {
                    if (isNotNull(widthShow.toString())) {
                        if(!isNotNull(widthRequirementShow)){
                            widthRequirementShow="包边"
                        }
                        widthStr2 = "门幅：" + widthShow + "cm" + "(" + widthRequirementShow + ") "
                    }
                }
            }

            // When neither cm nor inch data produced text, the width shows as "门幅：0".
            if (widthStr2 == "") {
                widthStr2 = "门幅：" + "0"
            }

            var gramStr2 = ""
            if (isNotNull(gramsShowTypeShow)) {
                // Same pattern for weight: g/m² is used only for type "1" with a value, and
                // otherwise g/m is tried. For example, gramsShow "200" gives "克重：200g/m²".
                if (gramsShowTypeShow == "1" && isNotNull(gramsShow.toString())) {
                    gramStr2 ="克重：" + gramsShow + "g/m²"
                } else {
                    if (isNotNull(gramShow.toString())) {
                        gramStr2 ="克重：" + gramShow + "g/m"
                    }
                }
            } else {
                if (isNotNull(gramsShow.toString())) {
                    gramStr2 ="克重：" + gramsShow + "g/m²"
                } else {
                    if (isNotNull(gramShow.toString())) {
                        gramStr2 = "克重：" + gramShow + "g/m"
                    }
                }
            }
            // When no weight is set, it shows "克重：0". So with nothing entered the summary reads
            // "门幅：0克重：0".
            if (gramStr2 == "") {
                gramStr2 = "克重：" + "0"
            }
            // Width and weight are joined directly into the activity's summary view.
            val tvWidthGrams = this@OpenSpellVolumeActivity.findViewById(R.id.tvWidthGrams) as TextView
            tvWidthGrams.setText(widthStr2+gramStr2)

            val etOriginalNumberBig = this@OpenSpellVolumeActivity.findViewById(R.id.etOriginalNumberBig) as EditText
            val etOriginalNumberSource = this@OpenSpellVolumeActivity.findViewById(R.id.etOriginalNumberBig) as EditText
            etOriginalNumberBig.setText(etOriginalNumberSource.text.toString()+" ")

            dialog.dismiss()
        }
        tvCancel.click(CancelClickFunction(dialog))
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request and result code must be 33. The toast is shown, and etOriginalNumberBig is
        // made focusable again and given focus.
        if ((requestCode == 33) && (resultCode == 33)) {
            ToastUtils.showShort(MyApplication.myApplicationContext, "蓝牙已经停用，可重新开启")
            findViewById<EditText>(R.id.etOriginalNumberBig).setFocusable(true)
            findViewById<EditText>(R.id.etOriginalNumberBig).setFocusableInTouchMode(true)
            findViewById<EditText>(R.id.etOriginalNumberBig).requestFocus()
        }
        // Only this request/result pair is passed to callBack. Other results are ignored here.
        if ((requestCode == 3478) && (resultCode == 88)) {
            callBack(data)
        }
    }

    /**
     * A null Intent does nothing. The two extras are checked independently, so one result can both
     * request label detail and set tvLabel text.
     */
    private fun callBack(data: Intent?) {
        if (data == null) {
            return
        }
        if (data.getStringExtra("labelCustomizeId") != null) {
            val labelCustomizeId = data.getStringExtra("labelCustomizeId")
            mPresenter?.requestLabelDetail(labelCustomizeId)
        }
        if (data.getStringExtra("label") != null) {
            val label = data.getStringExtra("label")
            val tvLabel = this@OpenSpellVolumeActivity.findViewById(R.id.tvLabel) as TextView
            tvLabel.setText(label)
        }
    }

    /**
     * A null bean, or a bean with no result, sets labelCustomize to null, which clears any earlier
     * value.
     */
    override fun getLabelDetailSucceed(bean: LabelDetailBean?) {
        selectedVat.labelCustomize = bean?.result
    }

}
