/*
 * Wires the buttons in the custom layout of the activity's optionsPicker2. tv_finish calls
 * returnData to deliver the current selection and then dismisses the picker, while iv_cancel
 * dismisses it without returning data. optionsPicker2 is looked up on each click, so it must
 * already be assigned by then.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

class PurchaseCustomPicker2LayoutListener(private val activity: PurchaseWarehousingActivity) : CustomListener {
    override fun customLayout(v: View?) {

        val tv_finish = v!!.findViewById(R.id.tv_finish) as TextView
        val iv_cancel = v!!.findViewById(R.id.iv_cancel) as TextView

        tv_finish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.optionsPicker2!!.returnData()
                activity.optionsPicker2!!.dismiss()
            }
        })
        iv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.optionsPicker2!!.dismiss()
            }
        })
    }
}
