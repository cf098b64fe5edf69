/*
 * Writes the picker's first-column choice into the etAddSoft field of the activity held by the
 * outer click handler.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

class AddSoftOptionListener(val outer: AddSoftPickerClick) : OptionPickerInterface{
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        val etAddSoft : TextView = outer.activity.findViewById(R.id.etAddSoft)
        // Only options1 is read; s and the other indices are ignored.
        etAddSoft.text = cardItem[options1]
    }
}
