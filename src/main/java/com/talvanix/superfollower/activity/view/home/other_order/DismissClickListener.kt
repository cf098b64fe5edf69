/*
 * Click listener that dismisses the AlertDialog given at construction, whichever view it is
 * attached to.
 */
package com.talvanix.superfollower.activity.view.home.other_order

import android.support.v7.app.AlertDialog
import android.view.View

class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
