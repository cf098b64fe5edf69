/*
 * Handles clicks on the direct-shipment button. It scans every shipment entry under each stock
 * group for a whetherSelect of "1". If none matches, it shows a toast and stops. Otherwise it
 * opens a confirmation dialog whose callback builds the request and submits the shipment.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.widget.RelativeLayout
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.top.toast

/**
 * 直接发货
 */

internal class DirectShipmentClick(val activity: StoreProductDeliverActivity):
    (RelativeLayout) -> Unit{

    override fun invoke(it: RelativeLayout) {
        //匹数不能为空
        var noneSelected = true//true代表没有选中项
        for (bean in activity.mList) {
            for (it in bean.stockMoreList) {
                for (item in it.seaShipmentList) {
                    if ("1" == item.whetherSelect) {
                        noneSelected = false
                        break
                    }
                }
            }
        }
        if (noneSelected) {
            "匹数不能为0".toast()
            return
        }
        DialogModel(activity).showCommonDialog("是否确认发货",DirectShipmentConfirmCallback(this))
    }
}
