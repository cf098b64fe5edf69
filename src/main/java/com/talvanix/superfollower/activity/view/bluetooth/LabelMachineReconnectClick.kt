/*
 * Handles a reconnect tap for the first label machine by showing a connecting toast and starting a
 * BLE connection to the activity's address. The callback hands the success flag to the activity so
 * it can update its status view.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.view.View

import com.talvanix.superfollower.activity.model.CustomerLabelModel
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.viewcustom.NoDoubleClickListener

class LabelMachineReconnectClick(private val activity: BlueToothConnectActivity):NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        toast("正在连接")
        CustomerLabelModel.instance.connectBleLabel(activity.addressLabel, object : CustomerLabelModel.ConnXPrintCallBackListener {
            override fun connectStatus(succeed: Boolean) {
                activity.connXPrintStatusUpdateView(succeed)
            }
        })
    }
}
