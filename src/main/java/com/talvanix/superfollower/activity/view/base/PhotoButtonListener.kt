/*
 * Handles clicks on the photo dialog's three buttons, and every branch closes
 * activity.mCameraDialog. The album button requests storage permission through
 * AlbumPermissionListener. The camera button requests camera and storage permission through
 * CameraPermissionListener. Each listener receives this object, so it can reach the activity once
 * permission is settled.
 */
package com.talvanix.superfollower.activity.view.base

import android.view.View

import com.talvanix.superfollower.R
import com.talvanix.superfollower.top.requestPermissionCamera
import com.talvanix.superfollower.top.requestPermissionSave

/**
 * 拍照/相册按钮点击，先申请权限
 */
class PhotoButtonListener(val activity: BasePhotoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_select_picture//相册
            -> {


                // The dialog is closed as soon as the request starts, not after its result comes
                // back.
                requestPermissionSave("相册", "打开相册需要您同意手机存储权限", AlbumPermissionListener(this))

                if (activity.mCameraDialog != null) {
                    activity.mCameraDialog!!.dismiss()
                }

            }
            R.id.btn_take_picture -> {// 相机
                requestPermissionCamera("相机", "使用相机需要您同意相机权限和手机存储权限", CameraPermissionListener(this))
                if (activity.mCameraDialog != null) {
                    activity.mCameraDialog!!.dismiss()
                }
            }
            R.id.btn_cancel -> if (activity.mCameraDialog!!.isShowing) {
                if (activity.mCameraDialog != null) {
                    activity.mCameraDialog!!.dismiss()
                }
            }
        }
    }
}
