/*
 * On finish, the activity's picker delivers its selection through returnData and then closes. It
 * throws if optionsPicker is null.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View

class CustomPickerFinishListener(val layoutListener:CustomPickerLayoutListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        layoutListener.activity.optionsPicker!!.returnData()
        layoutListener.activity.optionsPicker!!.dismiss()
    }
}
