/*
 * Opens an option picker over the activity's addSoftList when invoked; the RelativeLayout argument
 * is not read, and AddSoftPickerListener writes the chosen entry back to the form.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.widget.RelativeLayout

import com.talvanix.superfollower.activity.model.OptionPickerModel

class AddSoftPicker (private val activity: Label3MsgActivity): (RelativeLayout)->Unit {
    override fun invoke(rlbtnColor: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.addSoftList, "addSoftList",
                AddSoftPickerListener(activity)).show()
    }
}
