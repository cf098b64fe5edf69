/*
 * Dismisses the dialog given at construction whenever the view it is attached to is clicked.
 */
package com.talvanix.superfollower.activity.view.home

import android.app.Dialog
import android.view.View

internal class ExitDialogCancelListener(private val exitDialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        exitDialog.dismiss()
    }
}
