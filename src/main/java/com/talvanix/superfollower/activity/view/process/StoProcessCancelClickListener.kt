/*
 * Cancel only dismisses colorOptionsPicker and never calls returnData, so the picker's value is not
 * passed back.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class StoProcessCancelClickListener(var layoutListener: StoProcessCustomLayoutListener) : View.OnClickListener {
    override fun onClick(p0: View?) {
        layoutListener.activity.colorOptionsPicker!!.dismiss()
    }
}
