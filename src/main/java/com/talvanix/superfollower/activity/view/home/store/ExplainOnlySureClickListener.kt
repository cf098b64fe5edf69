/*
 * Implements ActionConfirmExplainOnlySureDialog.OnClickListener with an empty onClick, so a click
 * triggers no action here.
 */
package com.talvanix.superfollower.activity.view.home.store

import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog

class ExplainOnlySureClickListener internal constructor() : ActionConfirmExplainOnlySureDialog.OnClickListener {
    override fun onClick() {
    }
}
