/*
 * Selection callback for the cost-price tax-type picker: it writes cardItem[options1] into
 * tvTaxPriceCostPrice and reaches the activity through the click handler held as lambda.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

class CostPriceTaxTypePickedListener internal constructor(internal val lambda: CostPriceTaxTypePickerClick) :OptionPickerInterface{
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        lambda.activity.findViewById<TextView>(R.id.tvTaxPriceCostPrice).text=cardItem[options1]
    }
}
