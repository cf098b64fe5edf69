/*
 * Downloads an image over HTTP and hands the raw bytes to ShowIvActivity through the activity's
 * handler, not through the view contract. The OkHttp callback runs off the main thread, so results
 * travel as Message objects. A message with what 1 carries the body bytes in obj, and an empty
 * message with what 0 signals a network failure or a response with a non-success status.
 */
package com.talvanix.superfollower.activity.presenter

import com.talvanix.superfollower.activity.controller.ShowIvContract
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.utils.Logger

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ShowIvPresenter(mView: ShowIvContract.View, activity: ShowIvActivity) : ShowIvContract.Presenter {

    var activity: ShowIvActivity? = null
    var mView: ShowIvContract.View? = null

    override fun requestBitmap(url: String) {
        Logger.d("ShowIv", "url:" + url)
        val okHttpClient = OkHttpClient()
        val request = Request.Builder().get().url(url).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Network failures print the stack trace and send an empty message with what 0.
                e.printStackTrace()
                activity?.handler?.sendEmptyMessage(0)
            }

            override fun onResponse(call: Call, response: Response) {
                val msg = activity?.handler?.obtainMessage()
                if (response.isSuccessful) {//回调的方法执行在子线程。
                    msg?.what = 1
                    // bytes() reads the whole body into memory and consumes it, so the body can be
                    // read only once.
                    msg?.obj = response.body()!!.bytes()
                    activity?.handler?.sendMessage(msg)
                } else {
                    response.close()
                    activity?.handler?.sendEmptyMessage(0)
                }
            }
        })
    }

    override fun start() {
    }

    init {
        this.activity = activity
        this.mView = mView
        mView.setPresenter(this)
    }

}
