/*
 * Wires the picker's custom layout, binding its finish and cancel views to handlers that reach
 * optionsPicker through this listener's activity.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

class ColorNoFollowerCustomLayoutListener(val activity: ProblemFeedBackActivity) : CustomListener {
    override fun customLayout(v: View?) {
        // The layout must contain tv_finish and iv_cancel, or the calls below fail.
        var tvFinish = v!!.findViewById<TextView>(R.id.tv_finish)
        var ivCancel = v!!.findViewById<TextView>(R.id.iv_cancel)
        tvFinish.setOnClickListener(ColorNoFollowerConfirmClickListener(this))
        ivCancel.setOnClickListener(ColorNoFollowerCancelClickListener(this))
    }
}
