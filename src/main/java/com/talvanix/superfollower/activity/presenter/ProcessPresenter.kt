/*
 * Sends a process record to the save endpoint and reports the outcome to the hosting screen, which
 * must itself implement ProcessContract.View. Construction wires the view and the presenter to
 * each other. requestCommitProcess serializes the bean with Gson and posts it. Only on success
 * does it tell the view and pass the three picture byte arrays and their names on to
 * getQiniuToken, so pictures are never handed over after a failed save.
 */
package com.talvanix.superfollower.activity.presenter

import android.content.Context

import com.google.gson.Gson
import com.talvanix.superfollower.activity.controller.ProcessContract
import com.talvanix.superfollower.bean.ProcessBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils

import org.json.JSONObject

class ProcessPresenter(context: Context) : BasePresenter(context),ProcessContract.Presenter {
    var gson = Gson()
    var context: Context? = null
    var mView: ProcessContract.View? = null

    override fun start() {

    }

    init {
        this.context = context
        // The context is cast, so passing a Context that does not implement ProcessContract.View
        // throws ClassCastException here.
        this.mView = context as ProcessContract.View
        mView?.setPresenter(this)
    }

    override fun requestCommitProcess(processBean: ProcessBean, datasPic: ByteArray?, datasPic2: ByteArray?, datasPic3: ByteArray?, picture1: String?, picture2: String?, picture3: String?) {

        val json = gson.toJson(processBean)
        Logger.d("process","json:"+json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveProcess, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("process","data:"+data)
                mView?.commitProcessSucceed(data)
                BasePresenter().getQiniuToken(datasPic, datasPic2, datasPic3, picture1, picture2, picture3)
            }

            override fun onError(meg: String?) {
                mView?.commitProcessError()
                Logger.d("process","error:"+meg)
                ToastUtils.showShort(MyApplication.getMyApplicationContext(),meg.toString())
            }
        })

    }

}
