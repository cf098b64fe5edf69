/*
 * Same wiring as ColorNoFollowerCustomLayoutListener, but its handlers drive
 * ClothSituationOptionsPicker on the shared ProblemFeedBackActivity.
 */
package com.talvanix.superfollower.activity.view.process

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R

class ClothSituationCustomLayoutListener(val activity: ProblemFeedBackActivity) : CustomListener {
    override fun customLayout(v: View?) {
        // These are the same ids the ColorNoFollower layout uses; each must exist in this layout
        // too.
        var tvFinish = v!!.findViewById<TextView>(R.id.tv_finish)
        var ivCancel = v!!.findViewById<TextView>(R.id.iv_cancel)
        tvFinish.setOnClickListener(ClothSituationConfirmClickListener(this))
        ivCancel.setOnClickListener(ClothSituationCancelClickListener(this))
    }
}
