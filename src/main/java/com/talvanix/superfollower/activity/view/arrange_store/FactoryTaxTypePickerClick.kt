/*
 * Opens a picker over isTaxFactoryList and writes the chosen tax type into the factory section's
 * tvTaxPrice_factory label.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface

internal class FactoryTaxTypePickerClick constructor(val activity: AddNewSampleActivity) : Function1<LinearLayout, Unit> {
    override fun invoke(layout: LinearLayout) {
        // The list is read from the activity on each click, so later changes to it show up in the
        // next picker.
        val cardItem = activity.isTaxFactoryList
        val optionPicker = OptionPickerModel(activity).initCustomOptionPicker(cardItem, "isTaxFactoryList", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                //给标签赋值
                activity.findViewById<TextView>(R.id.tvTaxPrice_factory).text = cardItem[options1]

            }
        })
        optionPicker.show()
    }
}
