/*
 * Confirm handler for the activity's optionsPicker: reports the current selection through
 * returnData, then closes the picker.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class ColorNoFollowerConfirmClickListener(private val parent: ColorNoFollowerCustomLayoutListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        parent.activity.optionsPicker!!.returnData()
        parent.activity.optionsPicker!!.dismiss()
    }
}
