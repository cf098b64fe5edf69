/*
 * Click listener that only dismisses the AlertDialog passed to its constructor.
 */
package com.talvanix.superfollower.activity.view.process

import android.support.v7.app.AlertDialog
import android.view.View

/**
 * 关闭幅宽克重对话框
 */
internal class ShowWidthGramsDialogListener(private val dialog: AlertDialog)
    : View.OnClickListener {


    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
