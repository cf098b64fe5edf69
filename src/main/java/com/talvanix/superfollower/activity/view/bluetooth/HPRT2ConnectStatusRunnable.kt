/*
 * Connects to the second HPRT label printer at the activity's stored address and shows the result.
 * The connect call runs on whatever thread starts this runnable, and only its boolean result is
 * passed to the UI thread for the view updates.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.widget.ImageView
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.HPRTLabelModel2
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.SPUtils

class HPRT2ConnectStatusRunnable(private val activity: BlueToothConnectActivity) : Runnable {
    override fun run() {
        val connected = HPRTLabelModel2.instance.connectBT(activity.addressLabelHPRT2)
        activity.runOnUiThread {
            activity.closeLoadingDialog()
            activity.findViewById<TextView>(R.id.tvLabelingMachineHPRT2).text = activity.addressLabelHPRT2
            if (connected) {
                activity.findViewById<ImageView>(R.id.ivStatusLabelHPRT2)?.setImageDrawable(activity.resources.getDrawable(R.drawable.img_selected_blue_right))
                // The address is saved only on success, so a failed attempt leaves the stored
                // address unchanged.
                SPUtils.putString(KeyInterface.KEY_ADDRESS_LABEL_HPRT2, activity.addressLabelHPRT2)
            } else {
                activity.findViewById<ImageView>(R.id.ivStatusLabelHPRT2)?.setImageDrawable(activity.resources.getDrawable(R.drawable.img_x_red_wrong))
            }
        }
    }

}
