/*
 * Finish calls returnData on the activity's colorOptionsPicker before dismissing it. Both calls
 * require the picker to be non-null.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class StoProcessFinishClickListener(var layoutListener: StoProcessCustomLayoutListener) : View.OnClickListener {
    override fun onClick(p0: View?) {
        layoutListener.activity.colorOptionsPicker!!.returnData()
        layoutListener.activity.colorOptionsPicker!!.dismiss()
    }
}
