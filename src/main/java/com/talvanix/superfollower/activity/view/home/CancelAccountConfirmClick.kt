/*
 * Shows a warning dialog saying account information cannot be recovered after cancellation, and
 * asks the SettingActivity to delete the account only when the user presses the confirm button.
 */
package com.talvanix.superfollower.activity.view.home

import android.widget.RelativeLayout
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog

/**
 * The layout argument is never read, so a null layout still opens the dialog.
 */
internal class CancelAccountConfirmClick(private val activity: SettingActivity) : (RelativeLayout?) -> Unit {
    override fun invoke(layout: RelativeLayout?) {
        ActionConfirmExplainDialog().build(
            activity,
            "提示",
            "注销后账号信息将无法找回，确定注销该账户",
            "确定"
        ).setOnClickListener(
            // 确定注销
            object : ActionConfirmExplainDialog.OnClickListener {
                override fun onClick() {
                    activity.requestDeleteAccount()
                }
            }
        ).show()
    }
}
