/*
 * Shared base for presenters: it holds an optional context and runs a two-step image upload.
 * getQiniuToken posts the stored user's base token to fetch an upload token. On success it hands
 * that token, the caller's image bytes and the target names to uploadImg, which starts the upload
 * service with the application context.
 */
package com.talvanix.superfollower.activity.presenter

import android.content.Context

import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.service.UpLoadImgService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import org.json.JSONObject

open class BasePresenter {
    var baseContext: Context?= null

    constructor(){

    }

    constructor(context:Context){
        baseContext= context
    }
    /**
     * Failure only logs: no toast is shown and the upload never starts, so callers get no signal.
     */
    fun getQiniuToken(img: ByteArray?, smallImg: ByteArray?, tinyImg: ByteArray?, imgurl:String?, smallUrl:String?, tinyUrl:String?) {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(MyApplication.getMyApplicationContext()).user.baseToken)
        OkHttpUtil().postJson(ApiConfig.qiniuImg, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("UpImg", "data:" + data.toString())
                var token = data.optString("result")
                uploadImg(token, img, smallImg, tinyImg, imgurl, smallUrl, tinyUrl)
            }

            override fun onError(meg: String?) {
                Logger.d("UpImg", "error:" + meg)
            }

        })
    }

    /**
     * Callable directly when a token is already held; the first log line only joins the configured
     * prefix with imgurl for display.
     */
    fun uploadImg(token: String, img: ByteArray?, smallImg: ByteArray?, tinyImg: ByteArray?, imgurl:String?, smallUrl:String?, tinyUrl:String?) {
        Logger.d("UpImg", "imgurl:" + KeyInterface.qiniuyun + imgurl)
        Logger.d("UpImg", "bytes:" + img?.size)
        UpLoadImgService.startUploadImg(MyApplication.getMyApplicationContext(), token, img, smallImg, tinyImg,imgurl, smallUrl, tinyUrl)
    }

}
