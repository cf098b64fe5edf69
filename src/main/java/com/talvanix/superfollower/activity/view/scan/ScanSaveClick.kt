/*
 * Save button handler for the scan screen. It refuses to save when nothing has been scanned. It
 * saves directly when every scanned volume belongs to the assigned task. Otherwise it first asks
 * for confirmation in a dialog whose button is handled by ScanSaveConfirmListener.
 */
package com.talvanix.superfollower.activity.view.scan

import android.widget.Button

import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog

/**
 * 点击保存
 */
class ScanSaveClick(val activity: ScanActivity) : (Button) -> Unit {

    override fun invoke(button: Button) {
        // Emptiness is judged by guidList, while the task check below walks mList.
        if (activity.guidList.size == 0) {
            ToastUtils.showShort(activity, "列表不能为空")
            return
        }
        // A single volume with an explicit false isTaskExist is enough to require confirmation. A
        // null volumeList counts as having no volumes.
        var isTask = true
        for (bean in activity.mList) {
            for (item in bean.volumeList ?: emptyList()) {
                if (item.isTaskExist == false) {
                    isTask = false
                }
            }
        }
        if (isTask) {
            activity.executeSave()
        } else {
            ActionConfirmExplainDialog()
                .build(activity, "提示",
                    "不是派单指定的缸，是否确定发货",
                    "确定")
                .setOnClickListener(ScanSaveConfirmListener(this))
                .show()
        }

    }
}
