/*
 * Confirm listener for a single-button explain dialog; onClick takes no action.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog

class MissingRollsExplainOkListener:ActionConfirmExplainOnlySureDialog.OnClickListener{
    override fun onClick() {
    }
}
