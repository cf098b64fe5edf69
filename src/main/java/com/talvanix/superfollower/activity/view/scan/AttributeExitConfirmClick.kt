/*
 * Click handler on an image view that asks for confirmation in the common dialog before finishing
 * the attribute editing screen.
 */
package com.talvanix.superfollower.activity.view.scan

import android.widget.ImageView

import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.minterface.CommonDialogInterface

/**
 * 退出当前界面
 */
internal class AttributeExitConfirmClick(private val activity: EditDetailAttributeActivity) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        DialogModel(activity).
                showCommonDialog("是否退出当前页面", object : CommonDialogInterface {
                    override fun confirm() {
                        // Only confirm is handled, so declining the dialog leaves the screen open.
                        activity.finish()
                    }
                })
    }
}
