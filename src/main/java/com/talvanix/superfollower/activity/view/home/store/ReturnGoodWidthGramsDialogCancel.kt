/*
 * Dismisses the width and gram dialog when its left text is tapped; the view is unused.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.widget.TextView

class ReturnGoodWidthGramsDialogCancel(
    private val dialog: Dialog
) : (TextView) -> Unit {

    override fun invoke(tvLeft: TextView) {
        dialog.dismiss()
    }

}
