/*
 * Opens a picker over isTaxSupplierList and writes the chosen tax type into the supplier section's
 * tvTaxPrice_supplier label.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface

internal class SupplierTaxTypePickerClick constructor(val activity: AddNewSampleActivity) : Function1<LinearLayout, Unit> {
    override fun invoke(layout: LinearLayout) {
        val cardItem = activity.isTaxSupplierList
        val optionPicker = OptionPickerModel(activity).initCustomOptionPicker(cardItem, "isTaxSupplierList", object : OptionPickerInterface {
            // options1 indexes the entries the picker shows; the parameter cardItem shadows the
            // local list.
            override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                activity.findViewById<TextView>(R.id.tvTaxPrice_supplier).text = cardItem[options1]
            }
        })
        optionPicker.show()
    }
}
