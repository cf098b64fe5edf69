/*
 * Shows an option picker over the activity's backgroundColorList on each invoke, with
 * BackgroundColorPickerListener applying the pick; the RelativeLayout argument is never read.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.widget.RelativeLayout

import com.talvanix.superfollower.activity.model.OptionPickerModel

class BackgroundColorPicker (private val activity: Label3MsgActivity):(RelativeLayout)->Unit{
    override fun invoke(rlbtnColor: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.backgroundColorList, "backgroundColorList",
                BackgroundColorPickerListener(activity)).show()
    }
}
