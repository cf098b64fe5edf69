/*
 * Confirm handler for DefectSituationOptionsPicker: returnData then dismiss, both skipped when the
 * picker is still null, since each call uses ?.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class DefectConfirmClickListener(private val parent: DefectCustomLayoutListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        (parent.activity!!.DefectSituationOptionsPicker?.returnData())
        (parent.activity!!.DefectSituationOptionsPicker?.dismiss())
    }
}
