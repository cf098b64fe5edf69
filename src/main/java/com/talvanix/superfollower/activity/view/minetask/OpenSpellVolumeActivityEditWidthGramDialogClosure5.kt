package com.talvanix.superfollower.activity.view.minetask

import android.app.Dialog
import android.widget.TextView

class OpenSpellVolumeActivityEditWidthGramDialogClosure5(
    private val myDialog: Dialog
) :(TextView)  -> Unit{

    override fun invoke(view: TextView) {

        myDialog.dismiss()
    }
}
