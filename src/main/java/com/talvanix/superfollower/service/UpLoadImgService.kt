/*
 * Uploads up to three image byte arrays to Qiniu storage on the IntentService worker thread, then
 * updates the settings screen. startUploadImg stores the keys and their bytes in companion fields
 * and starts the service. onHandleIntent reads the token from the Intent, and HandleUploadImg
 * walks the stored keys in order, uploading each non-null array. The companion fields must be
 * filled by startUploadImg before the service handles the Intent.
 */
package com.talvanix.superfollower.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.talvanix.superfollower.activity.view.home.SettingActivity
import com.talvanix.superfollower.global.AtyContainer
import com.talvanix.superfollower.utils.Logger
import org.json.JSONObject

class UpLoadImgService : IntentService("UploadImgService") {
    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs on the IntentService worker thread; a null Intent or one with any other action is
     * ignored.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent!!.getAction()
            if (ACTION_UPLOAD_IMG == action) {
                val imgPath = intent.getByteArrayExtra(EXTRA_IMG_PATH)
                val token = intent.getStringExtra(QiNiu_Token)
                HandleUploadImg(imgPath,token)
            }
        }
    }

    /**
     * Index i of pictures pairs with imgBytes, imgBytes2 or imgBytes3, so the keys and byte fields
     * must come from the same startUploadImg call; a key whose bytes are null gets no upload.
     */
    private fun HandleUploadImg(imgPath: ByteArray?,token: String){
        var byteOn : ByteArray ?= imgPath
        val uploadMgr = UploadManager()
        val keySize = pictures!!.size
        for (i in 0 until keySize){
            val key = pictures!![i]
            when(i){
                0 -> byteOn = imgBytes
                1 -> byteOn = imgBytes2
                2 -> byteOn = imgBytes3
            }
            Logger.d("UpImg","上传七key："+key)
            if(byteOn!=null){
                Logger.d("UpImg","上传七byte[]："+byteOn.toString())
                // Copied into a non-null val so the completion callback can hand these same bytes
                // to the activity.
                val upBytes = byteOn!!
                uploadMgr.put(byteOn, key,token, object : UpCompletionHandler {
                    override fun complete(upKey: String?, info: ResponseInfo?, response: JSONObject?) {
                        if (info!!.isOK) {
                            Logger.w("UpImg", "success  ")
                            try {
                                // The cast throws when the top activity is not a SettingActivity;
                                // the catch below absorbs it, so success is then only logged.
                                val activity = AtyContainer.getInstance().topActivity() as SettingActivity
                                activity.closeLoadingDialog()
                                // The handler runs once per uploaded key, so with several keys the
                                // dialog close and view update run once for each successful
                                // upload.
                                activity.updateHeadViewSucceed(upBytes,key)
                                Logger.w("UpImg", "转化成功  ")
                            } catch (e: Exception) {
                                Logger.w("UpImg", "不需要转化  ")
                            }
                        } else {
                            // On failure nothing beyond this log happens, and no activity is
                            // notified.
                            Logger.w("UpImg", "error:" + response + info)
                        }
                    }
                }, null)
            }
        }
    }

    companion object {
        private val ACTION_UPLOAD_IMG = "com.intentservice.action.UPLOAD_IMAGE"
        val EXTRA_IMG_PATH = "com.intentservice.extra.IMG_PATH"
        val QiNiu_Token = "token"
        /**
         * Shared with the running service through the companion object; each startUploadImg call
         * overwrites these fields and pictures.
         */
        private var imgBytes : ByteArray ?= null
        private var imgBytes2 : ByteArray ?= null
        private var imgBytes3 : ByteArray ?= null
        private var pictures : ArrayList<String> ?= null
        fun startUploadImg(context: Context, token: String?, byte2Upload: ByteArray?,byte2Upload2: ByteArray?, byte2Upload3: ByteArray? ,
                           key1: String?,key2:String?,key3:String?) {
            Logger.d("UpImg","启动服务")
            // Keys and bytes are appended as pairs, so a null key drops its bytes and shifts later
            // pairs down: key1 null with key2 and key3 set gives pictures [key2, key3], imgBytes =
            // byte2Upload2, imgBytes2 = byte2Upload3, imgBytes3 = null.
            pictures = ArrayList()
            val bytes = ArrayList<ByteArray?>()
            if(key1!=null){
                pictures!!.add(key1)
                bytes.add(byte2Upload)
            }
            if(key2!=null){
                pictures!!.add(key2)
                bytes.add(byte2Upload2)
            }
            if(key3!=null){
                pictures!!.add(key3)
                bytes.add(byte2Upload3)
            }
            // getOrNull leaves every slot past the number of non-null keys as null.
            imgBytes = bytes.getOrNull(0)
            imgBytes2 = bytes.getOrNull(1)
            imgBytes3 = bytes.getOrNull(2)
            val intent = Intent(context, UpLoadImgService::class.java)
            intent.setAction(ACTION_UPLOAD_IMG)
            intent.putExtra(EXTRA_IMG_PATH, byte2Upload)
            intent.putExtra(QiNiu_Token, token)
            context.startService(intent)
        }
    }
}
