/*
 * Shows a bottom-anchored dialog holding a calendar for picking a date range from one year before
 * to one year after today, and hands the chosen range to a listener as two strings. The caller
 * constructs it (optionally with a preset start and end in yyyy-MM-dd form), then calls build() to
 * inflate and configure the view, then show(). show() needs build() to have run first, because the
 * dialog field is lateinit. The confirm row stays hidden until the picker holds more than one
 * selected date, unless a preset end date makes it visible straight away.
 */
package com.talvanix.superfollower.viewcustom

import android.app.Dialog
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import com.squareup.timessquare.CalendarPickerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.DensityUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ActionRangeTimeDialog(private val activity: BaseActivity) {

    /**
     * Preset range: either empty or exactly the start and end dates, which build() passes to
     * withSelectedDates.
     */
    private var selectedDates: MutableList<Date> = ArrayList()
    /**
     * Set only when the secondary constructor received both strings; build() then scrolls to this
     * date and shows the confirm row.
     */
    private var defaultEndDate: Date? = null

    private var mCalendarPickerView: CalendarPickerView? = null
    private lateinit var dialog: Dialog
    private var display: Display

    constructor(
        activity: BaseActivity,
        startTime: String?,
        endTime: String?
    ) : this(
        activity
    ) {
        // If either string is null, nothing is preset and the calendar opens with no selection.
        if (endTime == null || startTime == null) return
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val startDate = formatter.parse(startTime)
        val endDate = formatter.parse(endTime)
        selectedDates.add(startDate)
        selectedDates.add(endDate)
        defaultEndDate = endDate
    }

    /**
     * Runs before the secondary constructor body and widens the host activity's window attributes
     * to the display width.
     */
    init {
        val windowManager = activity.window.windowManager
        display = windowManager.defaultDisplay
        val params = activity.window
            .attributes
        params.width = display.width
        activity.window.attributes = params
    }

    fun build(): ActionRangeTimeDialog {
        val lastYear = Calendar.getInstance()
        lastYear.add(Calendar.YEAR, -1)
        val nextYear = Calendar.getInstance()
        nextYear.add(Calendar.YEAR, 1)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_range_time, null)

        view.minimumWidth = display.width

        dialog = Dialog(activity, R.style.ActionSheetDialogStyle)
        mCalendarPickerView = view.findViewById(R.id.calendar_view)
        mCalendarPickerView?.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date?) {
                val dates = mCalendarPickerView?.selectedDates
                Log.d("test", "个数：${dates?.size}")
                // In RANGE mode selectedDates lists every day of the range, so a single tapped day
                // gives size 1 and hides the confirm row, while a range such as the 3rd to the 5th
                // gives size 3 and shows it.
                if (dates != null && dates.size > 1) {
                    view.findViewById<RelativeLayout>(R.id.confirmLayout).visibility =
                        View.VISIBLE
                } else {
                    view.findViewById<RelativeLayout>(R.id.confirmLayout).visibility =
                        View.GONE
                }
            }

            override fun onDateUnselected(date: Date?) {
            }
        })

        view.findViewById<ImageView>(R.id.ivBack).click {
            dialog.dismiss()
        }

        view.findViewById<Button>(R.id.tvConfirm).click {
            val dates = mCalendarPickerView?.selectedDates
            dates?.let {
                // The list is ordered, so index 0 is the start day and the last index is the end
                // day; for the 3rd to the 5th that end day is it[2].
                if (it.size > 0) {
                    val startDate = DateUtil.getTime(it[0])
                    val endDate = DateUtil.getTime(it[it.size - 1])
                    Log.d("test", "startDate$startDate endDate$endDate")
                    mOnClickListener?.onClick(startDate, endDate)
                }
            }
            // Dismisses even when nothing is selected or no listener is registered.
            dialog.dismiss()
        }

        // 设置内容区域为自定义View
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        // Anchoring at bottom-left with x and y at 0 keeps the sheet flush with the bottom edge;
        // its height is fixed at 500dp converted to pixels.
        dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        val lp = dialogWindow.attributes
        lp.x = 0 // 新位置X坐标
        lp.y = 0 // 新位置Y坐标
        lp.height = DensityUtils.dp2px(activity, 500f) // 高度
        dialogWindow.attributes = lp

        // Selectable dates run from exactly one year back to one year ahead of the current time.
        mCalendarPickerView?.init(lastYear.time, nextYear.time)
            ?.inMode(CalendarPickerView.SelectionMode.RANGE)
            ?.withSelectedDates(selectedDates)

        // 有默认日期时滚动到结束日期并显示确认按钮
        defaultEndDate?.let {
            mCalendarPickerView?.scrollToDate(it)
            view.findViewById<RelativeLayout>(R.id.confirmLayout).visibility =
                View.VISIBLE
        }
        return this
    }

    fun show(){
        dialog.show()
    }

    /**
     * When this is null, confirming only dismisses the dialog.
     */
    var mOnClickListener: OnClickListener? = null
    fun setOnClickListener(mOnClickListener: OnClickListener): ActionRangeTimeDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    interface OnClickListener {
        fun onClick(startDate: String,endDate:String)
    }

}
