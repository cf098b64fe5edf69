/*
 * Puts the picked option into the activity's tvTaxPrice view, reaching the activity through the
 * click handler that opened the picker.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

class TaxPriceTypePickedListener internal constructor(internal val lambda: TaxPriceTypePickerClick) :OptionPickerInterface{
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        // Only the first column index selects the shown text from cardItem.
        lambda.activity.findViewById<TextView>(R.id.tvTaxPrice).text=cardItem[options1]
    }
}
