/*
 * An empty click listener, so confirming the single-button dialog does nothing.
 */
package com.talvanix.superfollower.activity.view.minetask

import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog

class ArrangingNoticeSureListener : ActionConfirmExplainOnlySureDialog.OnClickListener {
    override fun onClick() {
    }
}
