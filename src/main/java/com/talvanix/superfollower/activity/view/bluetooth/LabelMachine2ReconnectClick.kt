/*
 * Handles a reconnect tap for the second label machine. The no-double-click base filters repeat
 * taps, a connecting toast is shown, and a callback forwards the BLE connect result to the
 * activity's second status view.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.view.View

import com.talvanix.superfollower.activity.model.CustomerLabelModel2
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.viewcustom.NoDoubleClickListener

class LabelMachine2ReconnectClick(private val activity: BlueToothConnectActivity):NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        toast("正在连接")
        CustomerLabelModel2.instance.connectBleLabel(activity.addressLabel2, object : CustomerLabelModel2.ConnXPrintCallBackListener {
            override fun connectStatus(succeed: Boolean) {
                activity.connXPrintStatusUpdateView2(succeed)
            }
        })
    }
}
