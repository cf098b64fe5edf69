/*
 * Confirm handler for ClothSituationOptionsPicker: reports the current selection through
 * returnData, then closes it; the picker must already be assigned.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class ClothSituationConfirmClickListener(private val parent: ClothSituationCustomLayoutListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        parent.activity.ClothSituationOptionsPicker!!.returnData()
        parent.activity.ClothSituationOptionsPicker!!.dismiss()
    }
}
