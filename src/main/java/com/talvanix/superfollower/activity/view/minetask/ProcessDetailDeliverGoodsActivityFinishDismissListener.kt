/*
 * Dismisses the AlertDialog given to its constructor on any click of the view it is attached to,
 * with no other effect.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.support.v7.app.AlertDialog
import android.view.View

/**
 * //关闭 工单详情界面 发货dialog 监听
 */

internal class ProcessDetailDeliverGoodsActivityFinishDismissListener// 构造函数Dialog看成参数,表示点击该事件的Button由哪Dialog产生
(cmDialog: AlertDialog) : View.OnClickListener {
    private val dialog: AlertDialog

    init {
        this.dialog = cmDialog
    }

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
