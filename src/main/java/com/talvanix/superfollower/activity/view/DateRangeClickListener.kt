/*
 * Opens a date range dialog seeded with the attendance screen's current minTime and maxTime. On
 * confirmation it writes the chosen dates back, reloads the sign-in data and updates the label.
 * The listener holds the activity and sets its fields directly, so those fields must stay writable
 * from this package.
 */
package com.talvanix.superfollower.activity.view

import android.view.View
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.ActionRangeTimeDialog

internal class DateRangeClickListener(private val activity: AttendanceCheckActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        ActionRangeTimeDialog(activity, activity.minTime, activity.maxTime)
                .build()
                .setOnClickListener(object : ActionRangeTimeDialog.OnClickListener {
                    override fun onClick(startDate: String, endDate: String) {

                        Logger.d("ActionRangeTimeDialog", "startDate$startDate endDate$endDate")
                        activity.minTime = startDate
                        activity.maxTime = endDate

                        activity.getSignInfo()

                        (activity.findViewById(R.id.tvSelectTime) as TextView).text = activity.minTime + "至" + activity.maxTime


                    }
                }).show()
    }
}
