/*
 * Asks for permission to read contacts through requestPermissionContract and then opens
 * PhoneNumberActivity for a result with request code 77, which is distinct from the 66 used by the
 * supplier contact handler.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.widget.ImageView

import com.talvanix.superfollower.top.RequestPermissionListener
import com.talvanix.superfollower.top.requestPermissionContract

/**
 * 申请读取联系人权限点击事件
 */
internal class FactoryContactClick(private val activity: AddNewSampleActivity) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        requestPermissionContract("\u8054\u7cfb\u4eba", "\u83b7\u53d6\u8054\u7cfb\u4eba\u4fe1\u606f\u9700\u8981\u60a8\u540c\u610f\u8bfb\u53d6\u624b\u673a\u901a\u8baf\u5f55", object : RequestPermissionListener {
            // onGuarantee and onFinish launch the same screen with the same code 77, while close
            // and onDeny take no action.
            override fun onGuarantee() {
                val intent = Intent(activity, PhoneNumberActivity::class.java)
                activity.startActivityForResult(intent, 77)
            }

            override fun close() {

            }

            override fun onFinish() {
                val intent = Intent(activity, PhoneNumberActivity::class.java)
                activity.startActivityForResult(intent, 77)
            }

            override fun onDeny() {

            }

        })
    }
}
