/*
 * Wires the buttons in the custom layout of the activity's optionsPicker. tv_finish commits the
 * current selection with returnData and then dismisses the picker, while iv_cancel only dismisses
 * it. The picker is read from the activity at click time, so optionsPicker must be set before
 * either button is tapped.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

class PurchaseCustomPickerLayoutListener(private val activity: PurchaseWarehousingActivity) : CustomListener {
    override fun customLayout(v: View?) {

        val tv_finish = v!!.findViewById(R.id.tv_finish) as TextView
        val iv_cancel = v!!.findViewById(R.id.iv_cancel) as TextView

        tv_finish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.optionsPicker!!.returnData()
                activity.optionsPicker!!.dismiss()
            }
        })
        iv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.optionsPicker!!.dismiss()
            }
        })
    }
}
