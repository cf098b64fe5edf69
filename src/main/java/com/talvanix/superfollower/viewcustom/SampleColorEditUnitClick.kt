/*
 * Click callback, usable where an (ImageView) -> Unit is expected, that ignores the clicked view
 * and opens a picker over the dialog's unit list; the pick reaches SampleColorUnitSelectListener,
 * which writes back through this object's dialog and view.
 */
package com.talvanix.superfollower.viewcustom

import android.view.View
import android.widget.ImageView

import com.talvanix.superfollower.activity.model.OptionPickerModel

class SampleColorEditUnitClick(val dialog: ActionBottomArrangeAddSampleColorDialog, val view: View) : (ImageView) -> Unit {
    override fun invoke(p1: ImageView) {
        OptionPickerModel(dialog.activity).initCustomOptionPicker(dialog.unitList,"unitList",
                SampleColorUnitSelectListener(this)).show()
    }
}
