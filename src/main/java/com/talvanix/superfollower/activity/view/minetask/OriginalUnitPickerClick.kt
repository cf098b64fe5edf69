/*
 * Lets the user pick the original quantity unit from activity.unitList, but only while
 * btOpenVolume is enabled. On a choice it shows the unit and shows paperTubeLayout only for kg.
 * Moving to or from kg with width or gram values missing triggers a warning. It then clears the
 * quantity input, tvTransData and the print list, so nothing entered under the old unit is kept.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface
import com.talvanix.superfollower.top.toast

class OriginalUnitPickerClick(
    private val activity: OpenSpellVolumeActivity
) : (LinearLayout) -> Unit {

    override fun invoke(view: LinearLayout) {


        val btOpenVolume = activity.findViewById<Button>(R.id.btOpenVolume)
        // With btOpenVolume disabled the unit is locked, and the tap does nothing.
        if (btOpenVolume.isEnabled) {

            // The old unit is read before the picker opens so the callback can compare it with the
            // choice.
            val oldUnit = activity.findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString()
            OptionPickerModel(activity).initCustomOptionPicker(
                activity.unitList,
                "unitList",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: List<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        val tvOriginalNumberUnit =
                            activity.findViewById<TextView>(R.id.tvOriginalNumberUnit)
                        tvOriginalNumberUnit.text = cardItem[options1]
                        if (cardItem[options1] == "kg") {
                            activity.findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility =
                                View.VISIBLE
                        } else {
                            activity.findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility =
                                View.GONE
                        }


                        // Warns only when the unit changes and one side is kg: kg to another unit
                        // warns, while moving between two non-kg units does not.
                        if (oldUnit != cardItem[options1]
                            && (oldUnit == "kg" || cardItem[options1] == "kg")
                        ) {
                            // Width counts as missing when widthShow and both inch bounds are
                            // empty, and grams count as missing when both gram values are empty.
                            // Each missing part toasts, so both missing give two toasts.
                            if (activity.widthShow == "" &&
                                activity.minWidthInchShow == "" && activity.maxWidthInchShow == ""
                            ) {
                                toast("请输入门幅克重")
                            }
                            if (activity.gramsShow == "" && activity.gramShow == "") {
                                toast("请输入门幅克重")
                            }
                        }

                        // Clearing happens even when the same unit is picked again.
                        activity.findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
                        activity.findViewById<TextView>(R.id.tvTransData).text = ""

                        activity.printList.clear()
                        // printAdapter may still be null, so the refresh is skipped then.
                        if (activity.printAdapter != null) {
                            activity.printAdapter?.notifyDataSetChanged()
                        }


                    }

                }).show()
        }
    }


}
