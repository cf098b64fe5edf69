/*
 * Closes the options picker without returning a selection; throws if optionsPicker is null.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View

class CancelClickListener(val listener: CustomOptionsLayoutListener):View.OnClickListener {
    override fun onClick(v: View?) {
        listener.activity.optionsPicker!!.dismiss()
    }

}
