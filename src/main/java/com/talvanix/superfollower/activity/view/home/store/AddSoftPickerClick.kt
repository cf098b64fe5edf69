/*
 * On click, builds a picker from the activity's addSoftList tagged "addSoft", passes this handler
 * to its AddSoftOptionListener, and shows it.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View

class AddSoftPickerClick(val activity: EditColorWidthGramsUnitPriceActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.optionPicker.initCustomOptionPicker(activity.addSoftList,"addSoft", AddSoftOptionListener(this)).show()
    }

}
