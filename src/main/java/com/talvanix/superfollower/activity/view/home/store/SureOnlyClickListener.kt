/*
 * Confirm handler for the single-button explain dialog; its onClick does nothing.
 */
package com.talvanix.superfollower.activity.view.home.store

import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog

class SureOnlyClickListener : ActionConfirmExplainOnlySureDialog.OnClickListener {

    override fun onClick() {

    }
}
