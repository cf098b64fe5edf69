/*
 * Handles a tap on the batch button of the return-goods warehousing screen. If the first item
 * already has shipment entries and the button does not read 取消批量, it asks for confirmation before
 * calling turnBatch; otherwise it calls turnBatch straight away.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.minterface.CommonDialogInterface

class ReturnGoodBatchClick(
    private val activity: ReturnGoodWarehousingActivity
) : (TextView) -> Unit {

    override fun invoke(tvBatch: TextView) {
        // Only the first item is checked, and mList must hold at least one item or this lookup
        // throws.
        val itemInfo = activity.mList[0]

        // Confirm before batch warehousing discards the bolt entries already added
        if (itemInfo.seaShipmentList.size!=0 && activity.findViewById<TextView>(R.id.tvBatch).text!="取消批量"){
            DialogModel(activity)
                .showCommonDialog(
                    "您已添加本缸产品匹数信息,如要批量入仓，之前所添加的信息将被删除",
                    object : CommonDialogInterface {
                        override fun confirm() {
                            activity.turnBatch()
                        }
                    }
                )
        }else{
            activity.turnBatch()
        }
    }


}
