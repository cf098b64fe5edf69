/*
 * On click, builds a picker from the activity's backgroundColorList tagged "background", passes
 * this handler to its BackgroundColorOptionListener, and shows it.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View

class BackgroundColorPickerClick(val activity: EditColorWidthGramsUnitPriceActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.optionPicker.initCustomOptionPicker(activity.backgroundColorList,"background", BackgroundColorOptionListener(this)).show()
    }

}
