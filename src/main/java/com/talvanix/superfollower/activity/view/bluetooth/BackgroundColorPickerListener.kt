/*
 * Applies a background choice from the backgroundColorList picker: the picked entry goes into
 * etBackgoundColor, and the DyeColorLayout section is toggled to match it.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

class BackgroundColorPickerListener(private val activity: Label3MsgActivity): OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        //返回的分别是三个级别的选中位置
        activity.findViewById<TextView>(R.id.etBackgoundColor).text = cardItem[options1]
        // Exact match on "染底" shows DyeColorLayout; every other choice sets it to GONE, so
        // switching away removes the section and its space from the layout.
        if (cardItem[options1] == "染底") {
            activity.findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
        } else {
            activity.findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
        }
    }
}
