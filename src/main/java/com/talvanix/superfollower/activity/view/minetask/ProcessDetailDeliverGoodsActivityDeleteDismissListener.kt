/*
 * Dismisses the AlertDialog passed in at construction on each click of its view, keeping that
 * dialog for the listener's whole life.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.support.v7.app.AlertDialog
import android.view.View

/**
 * 点击取消关闭删除对话框
 */

internal class ProcessDetailDeliverGoodsActivityDeleteDismissListener// 构造函数Dialog看成参数,表示点击该事件的Button由哪Dialog产生
(cmDialog: AlertDialog) : View.OnClickListener {
    private val dialog: AlertDialog

    init {
        this.dialog = cmDialog
    }

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
