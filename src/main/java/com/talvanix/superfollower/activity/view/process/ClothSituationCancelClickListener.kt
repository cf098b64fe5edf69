/*
 * Cancel handler: closes ClothSituationOptionsPicker without returnData, so no selection is
 * reported.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class ClothSituationCancelClickListener(private val parent: ClothSituationCustomLayoutListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        parent.activity.ClothSituationOptionsPicker!!.dismiss()
    }
}
