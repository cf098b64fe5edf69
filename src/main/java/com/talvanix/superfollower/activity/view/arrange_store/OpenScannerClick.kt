/*
 * Requests the camera permission and, in onFinish, launches the zxing CaptureActivity for a result
 * with request code 0; the other permission callbacks do nothing.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.widget.ImageView
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity
import com.talvanix.superfollower.top.RequestPermissionListener
import com.talvanix.superfollower.top.cameraPermission
import com.talvanix.superfollower.top.requestPermission

class OpenScannerClick(
    private val activity: ScanForArrangeStoreActivity
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // requestPermission takes a list, here holding only cameraPermission.
        val permission = mutableListOf<String>()
        permission.add(cameraPermission)
        requestPermission("扫一扫", "需要您同意相机权限", permission, object :
            RequestPermissionListener {
            // Unlike the contact handlers, onGuarantee starts nothing here; only onFinish opens
            // the scanner.
            override fun onGuarantee() {

            }

            override fun onFinish() {
                val intent = Intent(activity, CaptureActivity::class.java)
                activity.startActivityForResult(intent, 0)
            }

            override fun onDeny() {

            }

            override fun close() {

            }
        })
    }
}
