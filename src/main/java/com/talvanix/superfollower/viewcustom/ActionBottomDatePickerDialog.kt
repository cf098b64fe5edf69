/*
 * Builds a bottom-sheet dialog where the user picks a month from a scroll picker spanning the
 * current year and the two before it, then taps two days in a seven-column grid to form a range
 * within that month. The call order is build(), then the optional setters, then show().
 * allPointList is shared by the month picker callback, the grid adapter and the day-click handler,
 * so it is cleared and refilled in place rather than reassigned. Day taps move through a small
 * state machine keyed on selectedPointList's size, which writes minTime and maxTime as
 * year-month-day strings that the confirm button passes to mOnClickListener.
 */
package com.talvanix.superfollower.viewcustom

import android.app.Dialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.DateItemAdapter
import com.talvanix.superfollower.bean.PointBean
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StatusBarUtil

class ActionBottomDatePickerDialog {
    /**
     * Set only in build(), so calling setCancelable, setCanceledOnTouchOutside or show before
     * build() throws UninitializedPropertyAccessException.
     */
    private lateinit var dialog: Dialog
    var mOnClickListener: OnClickListener? = null
    var recyclerView: RecyclerView? = null
    var allPointList: MutableList<PointBean> = ArrayList()
    /**
     * Holds the location values of tapped days, and its size of 0, 1 or 2 selects the branch in
     * dateClickListener.
     */
    val selectedPointList = ArrayList<Int>()
    private var minTime = ""
    private var maxTime = ""
    var selectedMonth = ""
    private var selectedYear = ""
    fun build(context: BaseActivity): ActionBottomDatePickerDialog {
        dialog = Dialog(context, R.style.my_dialog)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_time_layout, null) as RelativeLayout
        val bottomPadding = dialogView.findViewById<View>(R.id.tv_surplus) as TextView

        // The extra spacer view is shown only when the device reports a navigation bar.
        if(StatusBarUtil.checkDeviceHasNavigationBar(context)){
            bottomPadding.visibility=View.VISIBLE
        } else {
            bottomPadding.visibility=View.GONE
        }
        dialogView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dialog.dismiss()
        }
        val stringScrollPicker = dialogView.findViewById<View>(R.id.string_scroll_picker) as StringScrollPicker
        stringScrollPicker.setColor(context.resources.getColor(R.color.ff323232),context.resources.getColor(R.color.ff646464))
        val year = DateUtil.getTimeYear()
        selectedYear = "$year"
        // Filled with 36 entries in order: months 1 to 12 of year-2, then year-1, then the current
        // year, so index = 12 * yearOffset + month - 1.
        val list = ArrayList<String>()
        //向前推两年
        (year.toInt()-2).let {
            for (i in 1..12) {
                list.add("${it}年"+i.toString()+"月")
            }
        }
        //向前推一年
        (year.toInt()-1).let {
            for (i in 1..12) {
                list.add("${it}年"+i.toString()+"月")
            }
        }
        //本年
        for (i in 1..12) {
            list.add("${year}年"+i.toString()+"月")
        }
        stringScrollPicker.data = list
        selectedMonth = DateUtil.getTimeMonth()
        // The current month is in the third block, so month 5 gives 24 + 5 - 1 = 28.
        stringScrollPicker.selectedPosition = 24+selectedMonth.toInt()-1
        allPointList = DateUtil.getDateListWithMonth("$selectedMonth")
        stringScrollPicker.setOnSelectedListener(object :ScrollPickerView.OnSelectedListener{
            override fun onSelected(scrollPickerView: ScrollPickerView<*>?, position: Int) {
                Logger.d("test","position:${position}")
                allPointList.clear()
                selectedPointList.clear()
                minTime = ""
                maxTime = ""
                // Inverts the index formula: position 28 gives year - 2 + 28 / 12 = year and month
                // 28 % 12 + 1 = 5. Any earlier day selection is dropped because it belonged to the
                // previous month.
                selectedYear = "${year.toInt() - 2 + position / 12}"
                selectedMonth = "${(position % 12)+1}"
                allPointList.addAll(DateUtil.getDateListWithMonth(selectedMonth))
                context.runOnUiThread {
                    recyclerView?.let {
                        // The adapter check covers a callback that fires before the adapter is
                        // attached further down in build().
                        if (recyclerView?.adapter!=null){
                            it.adapter.notifyDataSetChanged()
                        }
                    }
                }
            }

        })
        recyclerView = dialogView.findViewById<View>(R.id.rv_date) as RecyclerView
        recyclerView!!.layoutManager = GridLayoutManager(context,7)
        // The grid is given this same list object, which is why onSelected mutates allPointList
        // instead of assigning a new list.
        val adapter = DateItemAdapter(context,allPointList as ArrayList<PointBean>)
        recyclerView!!.adapter = adapter
        adapter.setOnItemClickLitener(dateClickListener())
        dialogView.findViewById<Button>(R.id.bt_sure).setOnClickListener {
            stringScrollPicker.selectedPosition = selectedMonth.toInt()-1
            dialog.dismiss()
            // If fewer than two days were tapped, minTime and maxTime are still empty strings when
            // passed on.
            mOnClickListener?.onClick(minTime,maxTime)
        }
        dialog.setContentView(dialogView)

        val window = dialog.getWindow()
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialogstyle)
        val lp = window.attributes
        // Passing 0 to measure is UNSPECIFIED for both dimensions, so measuredHeight becomes the
        // content's natural height, which is then used as the window height.
        dialogView.measure(0, 0)
        lp.width = context.resources.displayMetrics.widthPixels
        lp.height =dialogView.measuredHeight
        lp.alpha = 9f
        window.attributes = lp

        return this

    }

    fun setCancelable(cancel : Boolean): ActionBottomDatePickerDialog {
        dialog.setCancelable(cancel)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionBottomDatePickerDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionBottomDatePickerDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    interface OnClickListener {
        fun onClick(minDate: String, maxDate: String)
    }

    inner class dateClickListener : DateItemAdapter.OnItemClickLitener{
        override fun onItemClick(view: View, position: Int) {
            when(selectedPointList.size){
                0->{
                    // On the first tap, only this day is recorded and highlighted.
                    selectedPointList.add(allPointList[position].location)
                    allPointList[position].isSelected = true
                    recyclerView!!.adapter.notifyDataSetChanged()
                }
                1->{
                    val otherSelectPosition = allPointList[position].location
                    var min:String
                    var max:String
                    val year = selectedYear
                    // Orders the two locations so that tapping 20 and then 5 gives min "5" and max
                    // "20".
                    if (otherSelectPosition<selectedPointList[0]){
                        min = otherSelectPosition.toString()
                        max = selectedPointList[0].toString()
                    }else{
                        max = otherSelectPosition.toString()
                        min = selectedPointList[0].toString()
                    }
                    // Pads the month to two digits, so "3" becomes "03". This overwrites
                    // selectedMonth, so later taps keep the padded form and toInt still parses it.
                    if (selectedMonth.length<2&&selectedMonth.toInt()<10){
                        selectedMonth = "0$selectedMonth"
                    }
                    // The day is padded the same way, which yields strings such as year-03-05.
                    if (min.toInt()<10){
                        min = "0${min}"
                    }
                    if (max.toInt()<10){
                        max = "0${max}"
                    }
                    minTime="$year-$selectedMonth-$min"
                    maxTime="$year-$selectedMonth-$max"
                    selectedPointList.add(allPointList[position].location)
                    allPointList[position].isSelected = true
                    Logger.d("test","minTime: ${minTime}    maxTime: ${maxTime}")
                    // Marks the indexes from min up to max - 1 as in range. With min 5 and max 8,
                    // indexes 5, 6 and 7 are marked.
                    for (i in min.toInt() until max.toInt()){
                        allPointList[i].isInterval = true
                    }
                    // The edge flags use location - 1 as the list index.
                    allPointList[min.toInt()-1].isLeft=true
                    allPointList[max.toInt()-1].isRight=true
                    recyclerView!!.adapter.notifyDataSetChanged()

                }
                2->{
                    // A third tap clears every flag and both times, then starts a new selection
                    // with this day. map is used here only for its side effects.
                    allPointList.map {
                        it.isSelected=false
                        it.isInterval=false
                        it.isLeft = false
                        it.isRight = false
                    }
                    selectedPointList.clear()
                    minTime = ""
                    maxTime = ""
                    allPointList[position].isSelected = true
                    selectedPointList.add(allPointList[position].location)
                    recyclerView!!.adapter.notifyDataSetChanged()
                }
                else->{
                    // This branch is reached only if the list holds more than two entries, and it
                    // just shows a toast.
                    toast("异常")
                }
            }
        }

    }
}
