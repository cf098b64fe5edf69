/*
 * Cancel-button handler for the options picker: it closes the dialog and delivers no selection.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class InspectionPackageOptionsPickerCancelListener(private val listener: InspectionPackageOptionsPickerLayoutListener) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.activity.optionsPicker!!.dismiss()
    }
}
