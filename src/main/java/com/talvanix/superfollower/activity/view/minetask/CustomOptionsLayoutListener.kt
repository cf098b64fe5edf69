/*
 * Hooks the finish and cancel views of a custom picker layout up to click handlers that drive the
 * activity's options picker.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

class CustomOptionsLayoutListener(val activity: DestinationWarehousingActivity): CustomListener {


    override fun customLayout(v: View) {
        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
        val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)

        // Each handler is given this listener and reaches the picker through its activity
        // property.
        tvFinish.setOnClickListener(FinishClickListener(this))
        ivCancel.setOnClickListener(CancelClickListener(this))
    }


}
