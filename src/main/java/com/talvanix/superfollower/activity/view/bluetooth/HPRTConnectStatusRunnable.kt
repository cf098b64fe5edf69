/*
 * Connects to the first HPRT label printer at the activity's address. Then, on the UI thread, it
 * closes the loading dialog, shows that address and marks the status icon as connected or failed.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.widget.ImageView
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.HPRTLabelModel
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.SPUtils

class HPRTConnectStatusRunnable(private val activity: BlueToothConnectActivity) : Runnable {
    override fun run() {
        val connected = HPRTLabelModel.instance.connectBT(activity.addressLabelHPRT)
        // Views may only be changed on the UI thread, so every update is posted there after the
        // connect attempt returns.
        activity.runOnUiThread {
            activity.closeLoadingDialog()
            activity.findViewById<TextView>(R.id.tvLabelingMachineHPRT).text = activity.addressLabelHPRT
            if (connected) {
                activity.findViewById<ImageView>(R.id.ivStatusLabelHPRT)?.setImageDrawable(activity.resources.getDrawable(R.drawable.img_selected_blue_right))
                SPUtils.putString(KeyInterface.KEY_ADDRESS_LABEL_HPRT, activity.addressLabelHPRT)
            } else {
                activity.findViewById<ImageView>(R.id.ivStatusLabelHPRT)?.setImageDrawable(activity.resources.getDrawable(R.drawable.img_x_red_wrong))
            }
        }
    }

}
