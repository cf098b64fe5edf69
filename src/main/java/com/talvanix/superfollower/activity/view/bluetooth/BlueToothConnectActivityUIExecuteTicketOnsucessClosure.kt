/*
 * Callback for a posprinter UI action; success and failure each only log a different debug message
 * under the "label" tag.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import com.talvanix.superfollower.utils.Logger

import net.posprinter.posprinterface.UiExecute

class BlueToothConnectActivityUIExecuteTicketOnsucessClosure : UiExecute {
    override fun onsucess() {
        Logger.d("label", "打印机状态2")
    }

    override fun onfailed() {
        Logger.d("label", "打印机状态3")
    }
}
