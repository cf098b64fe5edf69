/*
 * Opens a picker over taxPriceSupplierFactoryUnit, the same list the supplier unit picker uses,
 * and writes the chosen unit into tvPriceUnitFactory.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface

internal class FactoryPriceUnitPickerClick constructor(val activity: AddNewSampleActivity) : Function1<RelativeLayout, Unit> {
    override fun invoke(layout: RelativeLayout) {
        val cardItem = activity.taxPriceSupplierFactoryUnit
        val optionPicker = OptionPickerModel(activity).initCustomOptionPicker(cardItem, "taxPriceUnit", object : OptionPickerInterface {
            // The callback parameter cardItem shadows the local list; options1 indexes the entries
            // the picker shows.
            override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                activity.findViewById<TextView>(R.id.tvPriceUnitFactory).text = cardItem[options1]
            }
        })
        // The picker is built anew on each click and only shown here.
        optionPicker.show()
    }
}
