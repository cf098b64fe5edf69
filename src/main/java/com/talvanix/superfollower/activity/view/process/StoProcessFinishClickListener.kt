/*
 * Finish calls returnData on the activity's optionsPicker2 before dismissing it. Both calls
 * require the picker to be non-null.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class StoProcessFinishClickListener(var layoutListener: StoProcessCustomLayoutListener) : View.OnClickListener {
    override fun onClick(p0: View?) {
        layoutListener.activity.optionsPicker2!!.returnData()
        layoutListener.activity.optionsPicker2!!.dismiss()
    }
}
