/*
 * Takes a selection from the addSoftList picker and copies the chosen string into the activity's
 * etAddSoft text view.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.view.View
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

class AddSoftPickerListener(private val activity: Label3MsgActivity): OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        //返回的分别是三个级别的选中位置
        // Only the first-level index is used; option2, options3 and s are ignored, and an index
        // outside cardItem would throw.
        activity.findViewById<TextView>(R.id.etAddSoft).text = cardItem[options1]
    }

}
