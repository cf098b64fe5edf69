/*
 * Handles a color picker selection by showing the chosen first-column entry in etYanse and then
 * showing or hiding QiTaYanSelayout depending on that entry.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

class ColorOptionListener(val outer: ColorPickerClick) : OptionPickerInterface{
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        val etYanse = outer.activity.findViewById<TextView>(R.id.etYanse)
        etYanse.text = cardItem[options1]
        // Picking "other color" reveals the row for entering a custom color
        if("其他颜色" == cardItem[options1]){
            val relativeLayout : RelativeLayout = outer.activity.findViewById(R.id.QiTaYanSelayout)
            relativeLayout.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the custom-color row stops taking layout space once a
            // listed color is picked.
            outer.activity.findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
        }
    }
}
