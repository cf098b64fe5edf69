/*
 * Opens an option picker over the activity's addSoftList when invoked; the RelativeLayout argument
 * is not read, and AddSoftPickerListener writes the chosen entry back to the form.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.content.Context
import android.widget.RelativeLayout

import com.talvanix.superfollower.activity.model.OptionPickerModel

class AddSoftPicker (private val activity: Label3MsgActivity): (RelativeLayout)->Unit {
    override fun invoke(rlbtnColor: RelativeLayout) {
        var OptionPickerModel= OptionPickerModel(activity as Context).initCustomOptionPicker(activity.addSoftList, "addSoftList",
                AddSoftPickerListener(activity))
        OptionPickerModel.show()
    }
}
