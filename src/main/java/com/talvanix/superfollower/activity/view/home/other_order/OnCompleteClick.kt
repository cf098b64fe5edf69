/*
 * Acts as a (TextView) -> Unit function. Each call builds and shows a confirm dialog whose confirm
 * action reaches requestFinish through CompleteConfirmListener.
 */
package com.talvanix.superfollower.activity.view.home.other_order

import android.widget.TextView

import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog

class OnCompleteClick(val activity: OtherOrderProcessDetailActivity):((TextView)->Unit){
    override fun invoke(t: TextView) {
        ActionConfirmExplainDialog()
                .build(activity,"确认完成","","完成")
                .setOnClickListener(CompleteConfirmListener(this))
                .show()
    }
}
