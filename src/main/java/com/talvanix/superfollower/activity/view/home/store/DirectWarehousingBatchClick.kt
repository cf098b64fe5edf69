/*
 * Decides, for each tap on the batch control, whether the activity's turnBatch runs at once or
 * only after the user confirms a warning dialog.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.minterface.CommonDialogInterface

class DirectWarehousingBatchClick(private val activity: DirectWarehousingActivity) : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        // A confirmation is asked only when the first item of mList already holds seaShipmentList
        // entries. If that list is empty, the switch happens straight away.
        if (activity.mList.get(0).seaShipmentList.size != 0) {
            val tv_type: TextView = activity.findViewById<TextView>(R.id.tvBatch)
            // While tvBatch reads 取消批量, the switch goes ahead without asking. Otherwise turnBatch
            // waits for the dialog's confirm.
            if (tv_type.text != "取消批量") {
                DialogModel(activity).showCommonDialog(
                    "您已添加本缸产品匹数信息,如要批量入仓，之前所添加的信息将被删除",
                    object : CommonDialogInterface {
                        override fun confirm() {
                            activity.turnBatch()
                        }
                    })
            } else {
                activity.turnBatch()
            }
        } else {
            activity.turnBatch()
        }
    }
}
