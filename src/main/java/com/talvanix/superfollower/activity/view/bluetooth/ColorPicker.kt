/*
 * Builds and shows an option picker over the activity's colorList on each invoke, wiring
 * ColorPickerListener to apply the pick; the RelativeLayout argument is unused.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.widget.RelativeLayout

import com.talvanix.superfollower.activity.model.OptionPickerModel

class ColorPicker(private val activity: Label3MsgActivity): (RelativeLayout)->Unit {
    override fun invoke(rlbtnColor: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.colorList, "colorList",
                ColorPickerListener(activity)).show()
    }
}
