/*
 * Button handler that shows a delete confirmation dialog warning that the action cannot be undone,
 * and calls the activity's requestCancelScan only when the user confirms.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.widget.Button
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog

class CancelScanClick(
    private val activity: ScanForArrangeStoreActivity
) : (Button) -> Unit {
    override fun invoke(it: Button) {
        ActionConfirmExplainDialog()
            .build(activity, "确认删除", "删除后不可撤销", "确认")
            .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                override fun onClick() {
                    activity.requestCancelScan()
                }
            })
            .show()
    }
}
