/*
 * Cancel handler: closes the activity's optionsPicker without returnData, so no selection is
 * reported.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View

class ColorNoFollowerCancelClickListener(private val parent: ColorNoFollowerCustomLayoutListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        parent.activity.optionsPicker!!.dismiss()
    }
}
