/*
 * Asks the user to confirm leaving the return-goods screen. On confirm, a selected direct-return
 * layout leads to mPresenter.requestDeleteOrder with orderReturnId, and the activity is not
 * finished here. Otherwise the activity finishes.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.ImageView
import android.widget.RelativeLayout

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.minterface.CommonDialogInterface

class ReturnGoodExitClick(
    private val activity: ReturnGoodWarehousingActivity
) : (ImageView) -> Unit {

    override fun invoke(imgExit: ImageView) {
        DialogModel(activity).showCommonDialog("是否退出当前页面",object : CommonDialogInterface{
            override fun confirm() {
                val directReturnCb = activity.findViewById<RelativeLayout>(R.id.directReturnLayout)
                if(directReturnCb.isSelected){
                    activity.mPresenter.requestDeleteOrder(activity.orderReturnId)
                }else{
                    // Result 17 is set before finish so the caller receives it; otherwise no
                    // result is set.
                    if(activity.isRefreshProcess){
                        activity.setResult(17)
                    }
                    activity.finish()
                }
            }
        })

    }

}
