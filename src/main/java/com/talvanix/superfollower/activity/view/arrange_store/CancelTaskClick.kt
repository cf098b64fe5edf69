/*
 * Handles the cancel button of the task screen: in edit mode it closes at once, otherwise it first
 * asks whether to discard the unsaved task.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.widget.Button

import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.minterface.CommonDialogInterface

class CancelTaskClick(private val activity: NewBuildArrangeStoreTaskActivity):Function1<Button, Unit> {
    override fun invoke(p1: Button) {
        if (activity.isEdit) {
            activity.finish()
        } else {
            DialogModel(activity).showCommonDialog("“您确认不保存这条盘仓任务吗？", object : CommonDialogInterface {
                override fun confirm() {
                    // An empty arrangeOrderId just closes the screen; any other id goes to
                    // requestDeleteTask instead of finishing here.
                    if(activity.arrangeOrderId == ""){
                        activity.finish()
                    }else {
                        activity.mPresenter.requestDeleteTask(activity.arrangeOrderId)
                    }
                }
            })
        }
    }
}
