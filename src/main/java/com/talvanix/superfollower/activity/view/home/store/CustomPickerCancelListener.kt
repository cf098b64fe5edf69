/*
 * Closes the activity's picker without delivering a selection, and throws if optionsPicker is
 * null.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View

class CustomPickerCancelListener(val layoutListener:CustomPickerLayoutListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        layoutListener.activity.optionsPicker!!.dismiss()
    }
}
