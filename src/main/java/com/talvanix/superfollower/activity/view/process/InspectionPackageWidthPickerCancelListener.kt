/*
 * Cancel-button handler for the width picker: it closes the picker without calling returnData.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class InspectionPackageWidthPickerCancelListener(private val listener: InspectionPackageWidthPickerLayoutListener) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.activity.widthPicker!!.dismiss()
    }
}
