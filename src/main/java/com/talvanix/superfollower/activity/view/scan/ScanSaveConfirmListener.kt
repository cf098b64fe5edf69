/*
 * Confirmation click for ActionConfirmExplainDialog. It runs executeSave on the activity held by
 * the ScanSaveClick handler.
 */
package com.talvanix.superfollower.activity.view.scan

import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog

/**
 * 保存时确认派单弹窗 onClick回调
 */
class ScanSaveConfirmListener(private val handler: ScanSaveClick) : ActionConfirmExplainDialog.OnClickListener {

    override fun onClick() {
        handler.activity.executeSave()
    }
}
