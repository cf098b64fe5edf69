/*
 * Binds the defect picker's custom layout to its confirm and cancel handlers.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

class DefectCustomLayoutListener(val activity: ProblemFeedBackActivity) : CustomListener {
    override fun customLayout(v: View?) {
        // This layout uses the _xc ids, not tv_finish and iv_cancel; both must be present or the
        // calls below fail.
        var tvFinish = v!!.findViewById<TextView>(R.id.tv_finish_xc)
        var ivCancel = v!!.findViewById<TextView>(R.id.iv_cancel_xc)
        tvFinish.setOnClickListener(DefectConfirmClickListener(this))
        ivCancel.setOnClickListener(DefectCancelClickListener(this))
    }
}
