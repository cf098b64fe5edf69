/*
 * On click, builds a picker from the activity's colorList tagged "color", passes this handler to
 * its ColorOptionListener, and shows it.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View

class ColorPickerClick(val activity: EditColorWidthGramsUnitPriceActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.optionPicker.initCustomOptionPicker(activity.colorList,"color", ColorOptionListener(this)).show()
    }

}
