/*
 * Dismisses the Dialog given at construction when the view it listens to is clicked; it accepts
 * any Dialog, not only AlertDialog.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.app.Dialog
import android.view.View

/**
 * //关闭 工单详情界面 完成Dialog 监听
 */

internal class ProcessDetailActivityFinishDismissListener// 构造函数Dialog看成参数,表示点击该事件的Button由哪Dialog产生
(cmDialog: Dialog) : View.OnClickListener {
    private val dialog: Dialog

    init {
        this.dialog = cmDialog
    }

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
