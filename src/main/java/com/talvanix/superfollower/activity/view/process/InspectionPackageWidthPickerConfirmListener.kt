/*
 * Finish-button handler for the width picker: it hands the current selection to the select
 * listener, then closes the picker.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class InspectionPackageWidthPickerConfirmListener(private val listener: InspectionPackageWidthPickerLayoutListener) : View.OnClickListener {
    override fun onClick(view: View) {
        //返回的分别是三个级别的选中位置
        listener.activity.widthPicker!!.returnData()
        // Dismissal comes after returnData, so the selection is delivered first.
        listener.activity.widthPicker!!.dismiss()
    }
}
