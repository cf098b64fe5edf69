package com.talvanix.superfollower.activity.view.home.store

import android.app.Dialog
import android.widget.TextView

class ReturnGoodWarehousingActivityEditWidthGramDialogQualityCheckClosure5(private val dialog: Dialog) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        dialog.dismiss()
    }

}
