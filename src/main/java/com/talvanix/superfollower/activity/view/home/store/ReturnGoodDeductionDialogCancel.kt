/*
 * Dismisses the given dialog when its cancel text is tapped, ignoring the tapped view.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.widget.TextView

class ReturnGoodDeductionDialogCancel(
        private val dialog: Dialog
) : (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        dialog.dismiss()
    }

}
