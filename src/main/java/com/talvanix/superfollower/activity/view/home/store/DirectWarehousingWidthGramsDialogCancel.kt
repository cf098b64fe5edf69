/*
 * Dismisses the supplied dialog whenever invoked as a TextView click handler. The tapped view is
 * ignored.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.widget.TextView

class DirectWarehousingWidthGramsDialogCancel(private val dialog: Dialog) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        dialog.dismiss()
    }
}
