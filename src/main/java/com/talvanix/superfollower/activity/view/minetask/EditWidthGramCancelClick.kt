/*
 * Dismisses myDialog when its cancel text is tapped; the tapped view is unused.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.app.Dialog
import android.widget.TextView

class EditWidthGramCancelClick(
    private val myDialog: Dialog
) :(TextView)  -> Unit{

    override fun invoke(view: TextView) {

        myDialog.dismiss()
    }
}
