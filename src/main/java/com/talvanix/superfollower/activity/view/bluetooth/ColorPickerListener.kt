/*
 * Applies a colour choice from the colorList picker: the picked entry is written into etYanse, and
 * the QiTaYanSelayout section is shown or hidden to match it.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

class ColorPickerListener(private val activity: Label3MsgActivity):OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {

        //返回的分别是三个级别的选中位置
        activity.findViewById<TextView>(R.id.etYanse).text = cardItem[options1]
        // This is an exact string match, so only the "其他颜色" entry reveals QiTaYanSelayout; picking
        // anything else afterwards hides it again.
        if (cardItem[options1] == "其他颜色") {
            activity.findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
        } else {
            activity.findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
        }
    }
}
