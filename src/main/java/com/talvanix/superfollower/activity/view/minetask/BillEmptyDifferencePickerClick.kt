/*
 * Opens an option picker over activity.emptyDifference, keyed billEmptyDifference, to set the
 * billing empty difference. The chosen text is shown in tvBillEmptyDifference and sets isZeroBill.
 * Then showListColumnWithZero and addPrintListShowOpen run.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface

class BillEmptyDifferencePickerClick(
    private val activity: OpenSpellVolumeActivity

) : (RelativeLayout) -> Unit{
    override fun invoke(view: RelativeLayout) {

        OptionPickerModel(activity).initCustomOptionPicker(
            activity.emptyDifference,
            "billEmptyDifference",
            object : OptionPickerInterface {
                override fun onOptionsSelect(
                    s: String,
                    cardItem: List<String>,
                    options1: Int,
                    option2: Int,
                    options3: Int,
                    v: View?
                ) {
                    activity.findViewById<TextView>(R.id.tvBillEmptyDifference).text = cardItem[options1]
                    // The check is an exact string comparison: only "0" sets the flag true, while
                    // "0.0" leaves it false.
                    activity.isZeroBill = cardItem[options1] == "0"
                    activity.showListColumnWithZero()
                    activity.addPrintListShowOpen()
                }
            }).show()

    }
}
