/*
 * Confirms the picker's current selection with returnData, then closes it; throws if optionsPicker
 * is null.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View

class FinishClickListener(val listener: CustomOptionsLayoutListener): View.OnClickListener{
    override fun onClick(v: View?) {
        listener.activity.optionsPicker!!.returnData()
        listener.activity.optionsPicker!!.dismiss()
    }

}
