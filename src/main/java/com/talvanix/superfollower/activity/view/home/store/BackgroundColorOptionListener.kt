/*
 * Handles a background-color picker selection: it shows the chosen first-column entry in
 * etBackgoundColor, then shows or hides DyeColorLayout so that row follows the current choice.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

class BackgroundColorOptionListener(val outer: BackgroundColorPickerClick) : OptionPickerInterface{
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        val textViewBackgroundColor: TextView = outer.activity.findViewById(R.id.etBackgoundColor)
        textViewBackgroundColor.text = cardItem[options1]
        // The dye color row is only shown for the dyed-background option
        if(cardItem[options1] == "染底"){
            val relativeLayout : RelativeLayout = outer.activity.findViewById(R.id.DyeColorLayout)
            relativeLayout.visibility = View.VISIBLE
        } else {
            // Hiding on each other choice keeps the row from staying visible after the user
            // switches away from the dye option.
            val relativeLayout : RelativeLayout = outer.activity.findViewById(R.id.DyeColorLayout)
            relativeLayout.visibility = View.GONE
        }
    }

}
