/*
 * Handles an OkHttpUtil request result. On success it copies the trackimageurl field into the
 * shared KeyInterface.qiniuyun. On error it logs the message and toasts KeyInterface.ERROR.
 */
package com.talvanix.superfollower.activity.view.home

import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import org.json.JSONObject

internal class QiniuImageCallback internal constructor() : OkHttpUtil.HttpCallBack{
    override fun onSuccess(data: JSONObject) {
        Logger.d("HomeActivity","data:"+data)
        val trackimageurl = data.optString("trackimageurl")
        // When this check fails, qiniuyun keeps the value it already had.
        if (trackimageurl.isNotNull()){
            KeyInterface.qiniuyun=trackimageurl
        }
    }

    override fun onError(meg: String?) {
        Logger.d("HomeActivity","error:"+meg)
        KeyInterface.ERROR.toast()
    }
}
