/*
 * Handles a button tap on ProcessSurveyDeliverGoodsActivity by reading that activity's resultBean
 * and picking one action: upload a log, ask before cancelling the order, or open one of two
 * product-selection screens. The checks run in a fixed order: order status, then shipping status,
 * then shipping type. An order that matches an earlier check never reaches a later one. All state
 * lives on the activity passed in.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.widget.Button

import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.utils.Logger

import java.io.Serializable

/**
 * Being a (Button) -> Unit function, an instance can be passed wherever a click lambda is
 * expected.
 */
class ProcessSurveyDeliverGoodsClickListener(private val activity: ProcessSurveyDeliverGoodsActivity) : (Button) -> Unit {

    override fun invoke(p1: Button) {
        // With a null resultBean every comparison here and below is false, so the tap falls
        // through to the fold screen.
        if ("5" == activity.resultBean?.result?.orderStatus || "16" == activity.resultBean?.result?.orderStatus) {
            activity.uploadLog()
            return
        }
        if ("8" == activity.resultBean?.result?.shippingStatus) {
            activity.dialogModel.showCommonDialog("是否撤单入仓", object :
                    CommonDialogInterface {
                override fun confirm() {
                    // The cancel request runs only from the dialog's confirm callback, never
                    // directly on tap.
                    activity.requestCancelOrder()
                }
            })
            return
        }

        Logger.d("test","resultBean?.result?.shippingSpotDelivery?.shippingType:"+activity.resultBean?.result?.shippingSpotDelivery?.shippingType)
        // Only the values "1" and "2" open the list screen; any other value, including null, opens
        // the fold screen.
        if ("1" == activity.resultBean?.result?.shippingSpotDelivery?.shippingType || "2" == activity.resultBean?.result?.shippingSpotDelivery?.shippingType) {
            val intent = Intent(activity, SelectProductDeliverGoodsActivity::class.java)
            intent.putExtra("orderId", activity.orderId)
            intent.putExtra("followerNames", activity.allFollowerNames)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, SelectProductDeliverGoodsFoldActivity::class.java)
            intent.putExtra("orderId", activity.orderId)
            // The fold screen gets the whole resultBean, cast to Serializable, instead of the
            // follower names.
            intent.putExtra("resultBean", activity.resultBean as Serializable?)
            activity.startActivity(intent)
        }
    }

}
