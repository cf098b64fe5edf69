/*
 * BLE notify callback for the connect activity. For each changed characteristic value, it switches
 * the scan-gun icon to its selected image and passes the bytes to the activity's processContent. A
 * failed notify shows a toast with the exception text.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import android.widget.ImageView

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.exception.BleException
import com.talvanix.superfollower.R
import com.talvanix.superfollower.top.toast

class BlueToothConnectActivityReceiveTransDataClosure(private val activity: BlueToothConnectActivity,private val characteristic:BluetoothGattCharacteristic) : BleNotifyCallback() {
    override fun onCharacteristicChanged(data: ByteArray?) {
        // If the callback delivers null, the characteristic's cached value is used instead.
        val value = data ?: characteristic.value
        // The icon change and the content processing both run on the UI thread, icon first.
        activity.runOnUiThread {
            activity.findViewById<ImageView>(R.id.ivScanGun).setImageDrawable(activity.resources.getDrawable(R.drawable.img_selected_blue_right))
            activity.processContent(value)
        }

    }

    override fun onNotifyFailure(exception: BleException?) {
        toast("$exception")
    }

    override fun onNotifySuccess() {

    }

}
