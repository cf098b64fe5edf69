/*
 * Writes the picked first-level option into the tvPriceUnit view of the activity held by
 * PriceUnitOptionLauncher. The other two levels are ignored, so options1 = 1 shows cardItem[1].
 */
package com.talvanix.superfollower.activity.view.home.store.factory_warehousing

import android.view.View
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

internal class PriceUnitOptionListener(private val launcher: PriceUnitOptionLauncher) : OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        //返回的分别是三个级别的选中位置
        launcher.activity.findViewById<TextView>(R.id.tvPriceUnit).text =
                cardItem[options1]
    }
}
