/*
 * Wires the picker's custom layout so that the finish and cancel views act on the activity's
 * colorOptionsPicker. The click listeners reach the activity through this object, and the view passed
 * in is assumed to be non-null.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

class StoProcessCustomLayoutListener(var activity: StoProcessActivity) : CustomListener {
    override fun customLayout(v: View?) {
        var tvFinish: TextView = v!!.findViewById(R.id.tv_finish)
        var ivCancel: TextView = v.findViewById(R.id.iv_cancel)
        tvFinish.setOnClickListener(StoProcessFinishClickListener(this))
        ivCancel.setOnClickListener(StoProcessCancelClickListener(this))
    }
}
