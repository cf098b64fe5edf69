package com.talvanix.superfollower.viewcustom

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.talvanix.superfollower.activity.model.OptionPickerModel

class ActionBottomArrangeAddSampleColorDialogInitClickClosure2(val dialog: ActionBottomArrangeAddSampleColorDialog, val view: View) : (ImageView) -> Unit {
    override fun invoke(p1: ImageView) {
        OptionPickerModel(dialog.activity as Context).initCustomOptionPicker(dialog.unitList,"unitList",
                ActionBottomArrangeAddSampleColorDialogInitClickClosure2x1(this)).show()
    }
}
