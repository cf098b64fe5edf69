/*
 * Opens a date picker tied to tvFilterMaxDate and, when a date is chosen, writes it as text into
 * that view and marks the view as selected.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.getTimeInterface
import com.talvanix.superfollower.top.getTimePicker
import com.talvanix.superfollower.utils.DateUtil
import java.util.Date

class FilterMaxDatePickerClick(
     val activity: QualityArrangeStoreListActivity
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // getTimePicker may return null; the ?. then skips show, so the click does nothing.
        getTimePicker(
            activity,
            activity.findViewById<TextView>(R.id.tvFilterMaxDate),
            object : getTimeInterface {
                override fun callBack(date: Date) {
                    // DateUtil.getTime sets the text format of the chosen date.
                    var time = DateUtil.getTime(date)
                    activity.findViewById<TextView>(R.id.tvFilterMaxDate).text = time
                    // isSelected switches the view to its selected state once a date has been set.
                    activity.findViewById<TextView>(R.id.tvFilterMaxDate).isSelected = true
                }
            })?.show()
    }
}
