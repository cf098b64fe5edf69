/*
 * A click listener that only dismisses the dialog it was given when it was created.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.view.View

class AddItemDismissListener(val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
