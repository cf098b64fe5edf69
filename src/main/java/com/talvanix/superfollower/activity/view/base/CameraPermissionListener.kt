/*
 * Permission callback for the camera. It calls activity.takePhoto on both onFinish and
 * onGuarantee, and does nothing on denial or close.
 */
package com.talvanix.superfollower.activity.view.base

import com.talvanix.superfollower.top.RequestPermissionListener

/**
 * 相机权限监听
 */
class CameraPermissionListener(private val listener: PhotoButtonListener) : RequestPermissionListener{

    override fun onFinish() {
        listener.activity.takePhoto()
    }

    override fun onGuarantee() {
        listener.activity.takePhoto()
    }

    override fun onDeny() {
    }

    override fun close() {
    }
}
