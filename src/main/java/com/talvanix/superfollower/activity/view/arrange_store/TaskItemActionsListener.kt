/*
 * Handles a click on a task row by building a bottom menu whose options depend on the row's
 * status. The chosen option is forwarded to the matching confirmation dialog in the activity for
 * that same row.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import android.widget.Button
import com.talvanix.superfollower.adapter.QualityArrangeStoreListAdapter
import com.talvanix.superfollower.viewcustom.ActionBottomDialog

class TaskItemActionsListener(
    private val activity: QualityArrangeStoreListActivity
) : QualityArrangeStoreListAdapter.OnItemClickLitener {
    override fun onItemClick(view: View, position: Int) {
        val status = activity.mList.get(position).status
        val otherArr: MutableList<String> = mutableListOf()
        // Statuses "1", "2" and "5" offer deletion and "3" offers withdrawing the review; any
        // other status gives an empty menu, which is still shown.
        if (status == "1" || status == "2" || status == "5") {
            otherArr.add("删除任务")
        }
        if (status == "3") {
            otherArr.add("撤回审核")
        }

        ActionBottomDialog(activity)
            .builder(otherArr)
            .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                override fun onItemClick(btDialog: Button, pos: Int) {
                    // Dispatch matches on the label text rather than pos because the menu contents
                    // vary, so these labels must equal the ones added above.
                    when (otherArr[pos]) {
                        "撤回审核" -> {
                            // position is the row from the outer click, so the dialog acts on that
                            // task.
                            activity.showConfirmCheckDialog(position)
                        }
                        "删除任务" -> {
                            activity.showConfirmDeleteDialog(position)
                        }
                    }
                }
            })
            .show()
    }
}
