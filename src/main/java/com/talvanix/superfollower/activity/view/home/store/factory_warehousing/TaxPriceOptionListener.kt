/*
 * Writes the picked first-level option into the tvTaxPrice view of the activity held by
 * TaxPriceOptionLauncher. Only options1 is used, so options1 = 2 shows cardItem[2].
 */
package com.talvanix.superfollower.activity.view.home.store.factory_warehousing

import android.view.View
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

internal class TaxPriceOptionListener(private val launcher: TaxPriceOptionLauncher) : OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        //返回的分别是三个级别的选中位置
        launcher.activity.findViewById<TextView>(R.id.tvTaxPrice).text =
                cardItem[options1]
    }
}
