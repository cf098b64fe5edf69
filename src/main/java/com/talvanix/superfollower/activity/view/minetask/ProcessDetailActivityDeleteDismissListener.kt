/*
 * Closes the AlertDialog passed to its constructor whenever the view it is set on is clicked, and
 * does nothing else.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.support.v7.app.AlertDialog
import android.view.View

/**
 * 工单详情界面取消监听
 */

internal class ProcessDetailActivityDeleteDismissListener// 构造函数Dialog看成参数,表示点击该事件的Button由哪Dialog产生
(cmDialog: AlertDialog) : View.OnClickListener {
    private val dialog: AlertDialog;

    init {
        this.dialog = cmDialog
    }

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
