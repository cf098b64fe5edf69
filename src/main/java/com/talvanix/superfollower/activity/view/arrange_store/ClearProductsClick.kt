/*
 * Asks for confirmation of an irreversible delete and, when the user confirms, has the presenter
 * delete the products of the task given by arrangeOrderId.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.widget.ImageView

import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog

class ClearProductsClick(private val activity: NewBuildArrangeStoreTaskActivity):Function1<ImageView, Unit>{
    override fun invoke(p1: ImageView) {
        ActionConfirmExplainDialog().build(activity,"删除","删除操作不可逆","确认").setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
            override fun onClick() {
                activity.mPresenter.requestDeleteProduct(activity.arrangeOrderId)
            }
        }).show()
    }
}
