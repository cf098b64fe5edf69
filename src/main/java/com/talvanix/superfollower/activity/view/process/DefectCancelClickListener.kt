/*
 * Cancel handler: dismisses DefectSituationOptionsPicker without returnData, and does nothing
 * while the picker is null.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class DefectCancelClickListener(private val parent: DefectCustomLayoutListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        (parent.activity!!.DefectSituationOptionsPicker?.dismiss())
    }
}
