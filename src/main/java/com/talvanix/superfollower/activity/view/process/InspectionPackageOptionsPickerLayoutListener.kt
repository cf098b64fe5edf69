/*
 * Sets up the options picker's custom layout so that its finish and cancel buttons act on the
 * activity's optionsPicker.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

class InspectionPackageOptionsPickerLayoutListener(val activity: InspectionPackageProcessActivity) :
    CustomListener {
    override fun customLayout(v: View) {
        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
        val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
        tvFinish.setOnClickListener(InspectionPackageOptionsPickerConfirmListener(this))
        // Both child listeners hold this object and read activity.optionsPicker when clicked, so
        // the picker may be assigned after this layout is built.
        ivCancel.setOnClickListener(InspectionPackageOptionsPickerCancelListener(this))
    }

}
