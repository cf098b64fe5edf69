/*
 * Stores and fetches per-key default values on the server, using one Gson shared inside a
 * singleton object. setDefault wraps the key and value in a PublicDefaultBean and posts it without
 * reporting back to the caller. getDefault posts {"key": key} and passes the raw response JSON to
 * the listener as a string.
 */
package com.talvanix.superfollower.activity.presenter

import com.google.gson.Gson
import com.talvanix.superfollower.bean.PublicDefaultBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import org.json.JSONObject

object SystemPresenter {

    private val gson = Gson()

    /**
     * 设置默认返回数据
     */
    fun setDefault(key: String, obj: Any) {
        val bean = PublicDefaultBean()
        bean.key = key
        // obj can be any type, and Gson serializes it from its runtime class, so the stored shape
        // follows whatever object the caller passes.
        bean.value = obj
        val jstr = gson.toJson(bean)
        Logger.d("test", "存储默认上次的数据 json:$jstr")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveSystemDefault, jstr.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "存储默认上次的数据 data:$data")
            }

            override fun onError(meg: String?) {
                Logger.d("test", "存储默认上次的数据 error:" + meg)
            }
        })
    }

    /**
     * 获取默认返回数据
     */
    fun getDefault(key: String, mDefaultListener: DefaultListener?) {
        val json = JSONObject()
        json.put("key", key)
        Logger.d("test", "获取上次的数据 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetSystemDefault, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取上次的数据 data:$data")
                mDefaultListener?.get(data.toString())
            }

            // On error the listener is never called, so a caller waiting on get receives nothing.
            override fun onError(meg: String?) {
                Logger.d("test", "获取上次的数据 error:" + meg)
            }
        })
    }


    interface DefaultListener {
        fun get(json: String)
    }

}
