/*
 * Finish-button handler for the options picker: it hands the current selection to the select
 * listener, then closes the picker.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class InspectionPackageOptionsPickerConfirmListener(private val listener: InspectionPackageOptionsPickerLayoutListener) : View.OnClickListener {
    override fun onClick(view: View) {
        //返回的分别是三个级别的选中位置
        listener.activity.optionsPicker!!.returnData()
        listener.activity.optionsPicker!!.dismiss()
    }
}
