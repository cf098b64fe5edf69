/*
 * Attaches click listeners to the finish and cancel views of a custom picker layout. Both
 * listeners reach the activity's optionsPicker through this object's activity property.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

class CustomPickerLayoutListener(val activity:StoreDetailModifyActivity) : CustomListener {


    override fun customLayout(v: View) {
        var tv_finish = v.findViewById(R.id.tv_finish) as TextView
        var iv_cancel = v.findViewById(R.id.iv_cancel) as TextView

        tv_finish.setOnClickListener(CustomPickerFinishListener(this))
        iv_cancel.setOnClickListener(CustomPickerCancelListener(this))
    }


}
