/*
 * Lets the user edit width and gram weight for goods being returned to the warehouse through a
 * dialog, then shows the result as one summary line in the activity. The dialog is pre-filled from
 * the shipment row chosen by clickItemPosition, or else from the WidthGramsModel defaults. When
 * the user confirms, the entered values are copied into the *_quality fields and formatted into
 * text. Teardown in onDestroy clears the shared Bluetooth listener and unregisters the broadcast
 * receiver, which must be set up before the activity is destroyed.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.mCoderBlueToothDataListener
import com.talvanix.superfollower.utils.Logger

/**
 * Activity screen that acts as the view side of DirectWarehousingContract for return-goods
 * warehousing.
 */
class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view  {

    var mList: MutableList<WarehousingInfo> = ArrayList()
    /**
     * -1 means no row is chosen; otherwise the value is offset by one, so position 1 reads
     * seaShipmentList[0] of mList[0].
     */
    var clickItemPosition: Int = -1

    /**
     * This is lateinit and onDestroy unregisters it unconditionally, so it must be assigned before
     * the activity is destroyed, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var receiver: blueMessageBroadCast
    private lateinit var widthGramsMode: WidthGramsModel

    /**
     * These fields hold the values from the last confirmed dialog; the show types use "1" for cm
     * or g/m² and "2" for inches or g/m.
     */
    private var width_quality = ""
    private var maxWidthInch_quality = ""
    private var minWidthInch_quality = ""
    private var widthRequirement_quality = ""
    private var grams_quality = ""
    private var gram_quality = ""
    private var widthShowType_quality = ""
    private var gramsShowType_quality = ""

    /**
     * A new Dialog is built on every call; clicking confirm fills the *_quality fields and
     * rewrites tvWidthGramsQuality, while cancel leaves both unchanged.
     */
    private fun editWidthGramDialogQualityCheck() {
        var seaShipmentListBean : SeaShipmentListBean? = null
        // When a row is chosen, mList must hold at least one element, because mList[0] is read
        // before the size check can apply.
        if (clickItemPosition  > -1 && (clickItemPosition-1) < mList[0].seaShipmentList.size) {
            seaShipmentListBean = mList[0].seaShipmentList[clickItemPosition-1]
        }

        val mDialog = Dialog(this, R.style.add_dialog)
        mDialog.setContentView(R.layout.layout_dialog_edit_width_grams2)
        val etWidth = mDialog.findViewById<EditText>(R.id.etWidth)
        val widthSelectType = mDialog.findViewById<RelativeLayout>(R.id.widthSelectType)
        val tvWidthType = mDialog.findViewById<TextView>(R.id.tvWidthType)
        val etGrams = mDialog.findViewById<EditText>(R.id.etGrams)
        val etGram = mDialog.findViewById<EditText>(R.id.etGram)
        val tvMakeSure = mDialog.findViewById<TextView>(R.id.tvMakeSure)
        val tvCancel = mDialog.findViewById<TextView>(R.id.tvCancel)

        val tvWidthTitle = mDialog.findViewById<TextView>(R.id.tvWidthTitle)
        val selectWidthLayout = mDialog.findViewById<RelativeLayout>(R.id.selectWidthLayout)
        val tvGramsTitle = mDialog.findViewById<TextView>(R.id.tvGramsTitle)
        val selectGramsLayout = mDialog.findViewById<RelativeLayout>(R.id.selectGramsLayout)

        //引用英寸
        val etWidth_In_max_dialog = mDialog.findViewById<EditText>(R.id.etWidth_In_max_dialog)
        val etWidth_In_min_dialog = mDialog.findViewById<EditText>(R.id.etWidth_In_min_dialog)
        val widthTypeInDialog = mDialog.findViewById<LinearLayout>(R.id.widthType_IN_dialog)

        //设置dialog值
        var widthText = ""
        var maxWidthInch = ""
        var minWidthInch : String
        var widthRequirement : String
        var grams : String
        var gram : String
        var widthShowType : String
        var gramsShowType : String
        // The row is used only if at least one of width, grams or maxWidthInch is filled;
        // otherwise every field falls back to widthGramsMode, even when the row has some other
        // values.
        if (seaShipmentListBean != null && (isNotNull(seaShipmentListBean.width) ||isNotNull(seaShipmentListBean.grams)||isNotNull(seaShipmentListBean.maxWidthInch))) {
            widthText = seaShipmentListBean.width
            maxWidthInch = seaShipmentListBean.maxWidthInch
            minWidthInch = seaShipmentListBean.minWidthInch
            widthRequirement = seaShipmentListBean.widthRequirement
            grams = seaShipmentListBean.grams
            gram = seaShipmentListBean.gram
            widthShowType = seaShipmentListBean.widthShowType
            gramsShowType = seaShipmentListBean.gramsShowType
        }else {
            widthText = widthGramsMode.width_CM
            maxWidthInch = widthGramsMode.width_in_max
            minWidthInch = widthGramsMode.width_in_min
            widthRequirement = widthGramsMode.widthRequireMent
            grams = widthGramsMode.grams_m2
            gram = widthGramsMode.grams_m
            widthShowType = widthGramsMode.widthShowType
            gramsShowType = widthGramsMode.gramsShowType
        }
        // Both the cm and the inch inputs, and both gram inputs, are filled whatever their
        // visibility, so switching units in the dialog still shows the pre-filled values.
        etWidth.setText(widthText)
        etWidth_In_max_dialog.setText(maxWidthInch)
        etWidth_In_min_dialog.setText(minWidthInch)
        tvWidthType.setText(widthRequirement)
        etGrams.setText(grams)
        etGram.setText(gram)

        //门幅单位， 1:公分(cm)，2：英寸(in.)
        if (widthShowType == "2") {
            tvWidthTitle.text = "门幅(in.)"
            etWidth.visibility = View.GONE
            widthSelectType.visibility = View.GONE
            widthTypeInDialog.visibility = View.VISIBLE
        }else {
            tvWidthTitle.text = "门幅(cm)"
            etWidth.visibility = View.VISIBLE
            widthSelectType.visibility = View.VISIBLE
            widthTypeInDialog.visibility = View.GONE
        }
        if (gramsShowType == "2") {
            etGrams.visibility = View.GONE
            etGram.visibility = View.VISIBLE
            tvGramsTitle.text = "克重(g/m)"
        }else {
            etGrams.visibility = View.VISIBLE
            etGram.visibility = View.GONE
            tvGramsTitle.text = "克重(g/m²)"
        }

        // When confirm is clicked, the units are read back from the title texts, so whichever
        // title shows at that moment decides how the values are saved.
        selectWidthLayout.setOnClickListener (WidthTitleClickListener(tvWidthTitle, etWidth, widthSelectType, widthTypeInDialog))
        selectGramsLayout.setOnClickListener (GramsTitleClickListener(tvGramsTitle, etGrams, etGram))
        widthSelectType.click (WidthTypeClick(tvWidthType))
        tvMakeSure.click {
            width_quality = etWidth.text.toString().trim()
            grams_quality = etGrams.text.toString().trim()
            gram_quality = etGram.text.toString().trim()
            widthRequirement_quality = tvWidthType.text.toString().trim() ?: "包边"

            maxWidthInch_quality = etWidth_In_max_dialog.text.toString().trim()
            minWidthInch_quality = etWidth_In_min_dialog.text.toString().trim()
            //门幅单位， 1:公分(cm)，2：英寸(in.)
            widthShowType_quality = if (tvWidthTitle.text.toString().contains("cm")) "1" else "2"
            //用于标识克重单位 1:平米（g/m²） 2:米（g/m）
            gramsShowType_quality = if (tvGramsTitle.text.toString().contains("²")) "1" else "2"

            var saveWidth = ""
            //门幅单位， 1:公分(cm)，2：英寸(in.)
            if (isNotNull(widthShowType_quality)) {
                // In cm mode with a width filled, for example 150 with no requirement, the result
                // is "门幅：150cm(包边) ". If the cm width is empty, the inch fields are tried instead.
                if (widthShowType_quality == "1" && isNotNull(width_quality)) {
                    if (!isNotNull(widthRequirement_quality)) {
                        widthRequirement_quality = "包边"
                    }
                    saveWidth = "门幅：${width_quality}cm(${widthRequirement_quality}) "
                }else if (isNotNull(minWidthInch_quality) || isNotNull(maxWidthInch_quality)) {
                    saveWidth = "${saveWidth}门幅："
                    if (isNotNull(minWidthInch_quality)) {
                        saveWidth = "${saveWidth}${minWidthInch_quality}\""
                    }
                    if (isNotNull(maxWidthInch_quality)) {
                        saveWidth = "${saveWidth}${maxWidthInch_quality}\""
                    }
                }
            }else {
                // If the show type fails isNotNull, the inch values take priority and the cm form
                // is only a fallback.
                if (isNotNull(minWidthInch_quality) || isNotNull(maxWidthInch_quality)) {
                    saveWidth = "${saveWidth}门幅："
                    if (isNotNull(minWidthInch_quality)) {
                        saveWidth = "${saveWidth}${minWidthInch_quality}\""
                    }
                    if (isNotNull(maxWidthInch_quality)) {
                        saveWidth = "${saveWidth}${maxWidthInch_quality}\""
                    }
                }else if (isNotNull(widthText)) {
                    if (!isNotNull(widthRequirement_quality)) {
                        widthRequirement_quality = "包边"
                    }
                    saveWidth = "门幅：${width_quality}cm(${widthRequirement_quality}) "
                }
            }
            // With no usable width value, the text becomes "门幅：0" so the summary always has a
            // width part.
            if (saveWidth == "") {
                saveWidth = "门幅：0"
            }
            var saveGrams = ""

            //用于标识克重单位 1:平米（g/m²） 2:米（g/m）
            if (isNotNull(gramsShowType_quality)) {
                // In g/m² mode with grams 200, the result is "克重：200g/m²". If that value is empty,
                // the g/m value is used even in g/m² mode.
                if (gramsShowType_quality == "1" && isNotNull(grams_quality)) {
                    saveGrams = "克重：${grams_quality}g/m²"
                }else if (isNotNull(gram_quality)) {
                    saveGrams = "克重：${gram_quality}g/m"
                }
            }else {
                // If the show type fails isNotNull, the g/m² value is preferred over the g/m
                // value.
                if (isNotNull(grams_quality)) {
                    saveGrams = "克重：${grams_quality}g/m²"
                }else{
                    if (isNotNull(gram_quality)) {
                        saveGrams = "克重：${gram_quality}g/m"
                    }
                }
            }
            // With neither gram value present, the text becomes "克重：0".
            if (saveGrams == "") {
                saveGrams = "克重：0"
            }
            // The view is looked up in the activity layout, not in the dialog. A full result looks
            // like "门幅：150cm(包边) 克重：200g/m²".
            val tvWidthGramsQuality = findViewById<TextView>(R.id.tvWidthGramsQuality)
            tvWidthGramsQuality.text = "$saveWidth$saveGrams"
            mDialog.dismiss()
        }
        tvCancel.click (DismissClick(mDialog))
        mDialog.show()
    }

    /**
     * Nulling the global mCoderBlueToothDataListener stops Bluetooth data from being delivered to
     * this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d("direct", "onDestroy")
        mCoderBlueToothDataListener = null
        unregisterReceiver(receiver)
    }
}
