package com.talvanix.superfollower.activity.view.home.store

import android.view.View

class EditColorWidthGramsUnitPriceActivityInitViewClosure2(val activity: EditColorWidthGramsUnitPriceActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.optionPicker.initCustomOptionPicker(activity.addSoftList,"addSoft", AddSoftOptionListener(this)).show()
    }

}
