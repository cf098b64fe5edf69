/*
 * Cancel button handler that just dismisses the AlertDialog passed to its constructor.
 */
package com.talvanix.superfollower.activity.view.process

import android.support.v7.app.AlertDialog
import android.view.View

class WidthGramsDialogCancelClickListener(private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
