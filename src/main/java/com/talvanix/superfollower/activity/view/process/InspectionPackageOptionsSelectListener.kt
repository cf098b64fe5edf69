/*
 * Writes the label picked in a one-column options picker into a text view.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView

class InspectionPackageOptionsSelectListener(
    private val cardItem: ArrayList<String>,
    private val tvMenfu: TextView?
) :
    OptionsPickerView.OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        // Only the first-column index is used. A null view skips the write.
        tvMenfu?.text = cardItem[options1]
    }
}
