/*
 * Confirm callback for the dialog; it reaches the activity through its owning OnCompleteClick and
 * calls requestFinish there.
 */
package com.talvanix.superfollower.activity.view.home.other_order

import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog

class CompleteConfirmListener(val owner: OnCompleteClick): ActionConfirmExplainDialog.OnClickListener {
    override fun onClick() {
        owner.activity.requestFinish()
    }
}
