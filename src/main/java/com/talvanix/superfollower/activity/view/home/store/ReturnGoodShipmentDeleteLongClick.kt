/*
 * Handles a long press on a bolt row of the return-goods list. The row position is mapped to a
 * reversed index into the first item's seaShipmentList. A row with a seaShipmentId only gets an
 * info dialog saying it cannot be deleted. Any other row gets a delete confirmation carrying that
 * index to DeleteConfirmListener.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog

class ReturnGoodShipmentDeleteLongClick(private val activity: ReturnGoodWarehousingActivity) : directWarehousingAdapter.OnItemLongClickListener {

    override fun onLongClick(view: View, position: Int) {

        // Reversed index: with 5 entries, position 0 maps to index 4 and position 4 maps to index
        // 0.
        val click = activity.mList[0].seaShipmentList.size - position - 1
        Logger.d("test", "position:$position   click:$click")

        // click reaches size only when position is negative, and that case returns here.
        if (click + 1 > activity.mList[0].seaShipmentList.size) {
            return
        }

        // An entry with a seaShipmentId is shown as already in the warehouse, so the delete dialog
        // is never offered for it.
        if (activity.mList[0].seaShipmentList[click].seaShipmentId.isNotNull()) {
            ActionConfirmExplainOnlySureDialog()
                .build(
                    activity,
                    "提示",
                    "此匹已在仓库不可删除",
                    "我知道了"
                )
                .setOnClickListener(SureOnlyClickListener())
                .show()
            return
        }

        ActionConfirmExplainDialog()
            .build(
                activity,
                "提示",
                "是否确认删除",
                "删除"
            )
            .setOnClickListener(DeleteConfirmListener(activity, click))
            .show()

    }
}
