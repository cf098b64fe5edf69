/*
 * Click handler that opens a time picker for the tvFilterMinDate label. It writes the picked date,
 * formatted by DateUtil.getTime, into that label and sets the label's selected state.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.getTimeInterface
import com.talvanix.superfollower.top.getTimePicker
import com.talvanix.superfollower.utils.DateUtil

import java.util.Date

internal class MinDatePickerClick(private val activity: TransferHomeActivity):(TextView)->Unit{
    override fun invoke(view: TextView) {
        val timePicker =  getTimePicker(activity, activity.findViewById<TextView>(R.id.tvFilterMinDate), object : getTimeInterface {
            override fun callBack(date: Date) {
                val dateTime = DateUtil.getTime(date)
                activity.findViewById<TextView>(R.id.tvFilterMinDate).text = dateTime
                // isSelected is set only after a date is picked, so the label's selected state
                // shows that a value was chosen.
                activity.findViewById<TextView>(R.id.tvFilterMinDate).isSelected = true
            }
        })
        // When getTimePicker returns null, no picker appears and the label is left as it was.
        timePicker?.show()
    }
}
