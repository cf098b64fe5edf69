/*
 * Dismisses the quality dialog when its cancel text is tapped; the view is unused.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.widget.TextView

class ReturnGoodQualityDialogCancel(private val dialog: Dialog) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        dialog.dismiss()
    }

}
