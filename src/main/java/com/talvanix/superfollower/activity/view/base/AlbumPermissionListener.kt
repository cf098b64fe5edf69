/*
 * Permission callback for the album. Only onFinish continues, by passing the activity to
 * PhotoUtils.autoObtainStoragePermission, while onGuarantee, denial and close do nothing.
 */
package com.talvanix.superfollower.activity.view.base

import com.talvanix.superfollower.top.RequestPermissionListener
import com.talvanix.superfollower.utils.PhotoUtils

class AlbumPermissionListener(private val listener: PhotoButtonListener) : RequestPermissionListener {

    override fun onFinish() {
        PhotoUtils.autoObtainStoragePermission(listener.activity)
    }

    override fun close() {
    }

    override fun onDeny() {
    }

    override fun onGuarantee() {
    }


}
