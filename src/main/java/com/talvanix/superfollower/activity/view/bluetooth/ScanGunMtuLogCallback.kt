/*
 * Logs the outcome of a BLE MTU change request under the "bluetooth" tag: the new MTU on success,
 * or the exception on failure. It changes no state.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.exception.BleException
import com.talvanix.superfollower.utils.Logger

class ScanGunMtuLogCallback : BleMtuChangedCallback() {
    override fun onMtuChanged(mtu: Int) {
        Logger.d("bluetooth","onMtuChanged:"+mtu)
    }

    override fun onSetMTUFailure(exception: BleException?) {
        Logger.d("bluetooth","onMtuChanged exception:"+exception)
    }

}
