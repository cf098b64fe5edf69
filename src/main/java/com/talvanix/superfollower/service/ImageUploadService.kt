/*
 * Uploads an image byte array to Qiniu storage from a background IntentService. It reports the
 * outcome by broadcasting an "ImageUploadService" intent whose status extra is success or error.
 * The companion upload methods start the service with the bytes and the picture key, and
 * onHandleIntent reads them back. A cached token in KeyInterface is used when present; otherwise
 * one is first fetched from the server using the stored user's baseToken. A fetched token is
 * cached for later uploads, and a failed upload triggers a new token fetch.
 */
package com.talvanix.superfollower.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils

import java.io.File

import org.json.JSONObject

/**
 * 上传图片
 */

class ImageUploadService : IntentService("ImageUploadService") {


    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val picture = intent.getStringExtra("picture")
        val bytes = intent.getByteArrayExtra("byteArrayExtra")
        executeUpload(bytes, picture)
    }

    private fun executeUpload(bytes: ByteArray?, picture: String?) {
        // When isNotNull accepts the cached token, the server round trip is skipped; otherwise
        // getToken uploads only after the token request succeeds.
        if (isNotNull(KeyInterface.qiniuyunToken)) {
            handleUploadImg(KeyInterface.qiniuyunToken, bytes, picture)
        } else {
            getToken(bytes, picture)
        }
    }

    /**
     * 获取七牛云token
     */
    private fun getToken(bytes: ByteArray?, picture: String?) {
        val param = JSONObject()
        // The request body is a JSON object with one baseToken field, taken from the first stored
        // user or from an empty User3 when none is stored.
        param.put("baseToken", UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser().baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.qiniuImg, param.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ImageUploadService", "获取七牛云的token成功")
                val token = data.optString("result")
                KeyInterface.qiniuyunToken = token
                handleUploadImg(token, bytes, picture)
            }

            override fun onError(meg: String?) {
                Logger.d("ImageUploadService", "获取七牛云的token error:$meg")
                // Only calls that carried bytes broadcast an error, so the token refresh after a
                // failed upload, which passes null, stays silent.
                if (bytes != null) {
                    executeSendBroadcast("error")
                }
            }
        })
    }

    /**
     * 真正上传图片
     */
    private fun handleUploadImg(token: String?, byteArrayExtra: ByteArray?, picture: String?) {
        val uploadManager = UploadManager()
        // Null bytes mean nothing is uploaded or broadcast; this is how getToken(null, null) only
        // refreshes the cached token.
        if (byteArrayExtra != null) {
            // The picture string is passed as the storage key of the uploaded object.
            uploadManager.put(byteArrayExtra, picture, token, object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    if (info.isOK()) {
                        Logger.w("ImageUploadService", "success $picture ")
                        executeSendBroadcast("success")
                    } else {
                        Logger.w("ImageUploadService", "error:$response$info")
                        executeSendBroadcast("error")
                        // Fetches a new token so the next upload can use it, and the null
                        // arguments keep this call from uploading again.
                        getToken(null, null)
                    }

                }
            }, null)
        }
    }

    private fun executeSendBroadcast(status: String) {
        val intent = Intent("ImageUploadService")
        intent.putExtra("status", status)
        sendBroadcast(intent)
    }

    companion object {

        fun upload(context: Context, path: String, picture: String) {
            Logger.d("UpImg", "上传图片path:$path   picture:$picture")
            val uri = Uri.fromFile(File(path))
            val bitmapFromUri = PhotoUtils.getBitmapFromUri(uri, MyApplication.getMyApplicationContext())
            // Files that cannot be decoded into a bitmap are dropped without starting the service,
            // so no broadcast is sent for them.
            if (bitmapFromUri != null) {
                val bytes = PhotoUtils.BitMapToDatasWithCompress(bitmapFromUri)
                upload(context, bytes, picture)
            }
        }

        /**
         * 启动图片上传
         * @param context
         * @param picture
         */
        fun upload(context: Context, byteArrayExtra: ByteArray?, picture: String?) {
            val intent = Intent(context, ImageUploadService::class.java)
            intent.putExtra("byteArrayExtra", byteArrayExtra)
            intent.putExtra("picture", picture)
            context.startService(intent)
        }
    }
}
