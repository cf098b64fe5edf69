/*
 * Loads messages for the message list and marks single messages as read. Each request reads the
 * stored user's token from UserDbService, posts JSON through the shared OkHttpUtil instance and
 * reports to the MessageFragment. Both requests use getMessageFailed for errors, so the view gets
 * the same signal for either failure. The fragment's context is read once at construction and
 * reused for every database lookup.
 */
package com.talvanix.superfollower.activity.presenter

import android.content.Context
import com.google.gson.Gson
import com.talvanix.superfollower.activity.controller.MessageContract
import com.talvanix.superfollower.activity.view.message.MessageFragment
import com.talvanix.superfollower.bean.MessageBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import org.json.JSONObject

class MessagePresenter(view: MessageFragment) : MessageContract.Presenter{

    var gson: Gson = Gson()
    var mView: MessageFragment = view

    var context: Context = view.context

    init {
        mView.setPresenter(this)
        BasePresenter(view.context)
    }

    override fun requestMessage(page: Int, size: Int, category: String?) {
        var userList = UserDbService.getInstance(context).loadAllUser()
        // With no stored user the method returns silently, so the view gets neither
        // getMessageSucceed nor getMessageFailed.
        if (userList.isEmpty()){
            return
        }
        var userInfo = UserDbService.getInstance(context).user
        var json = JSONObject()
        json.put("baseToken", userInfo.baseToken)
        json.put("acceptUserId", userInfo.id)
        json.put("page", page)
        json.put("size", size)
        // A null category goes through org.json's put, which removes the key rather than storing a
        // null.
        json.put("category", category)
        json.put("userType", "3")
        Logger.d("message", "request message json:" + json.toString())
        var httpUtil = OkHttpUtil.getInstance()
        httpUtil.postJson(ApiConfig.getMessage, json.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("message", "request message succeed:" + data.toString())
                var bean: MessageBean? = gson.fromJson(data.toString(), MessageBean::class.java)
                // If parsing yields null, the callback returns without telling the view anything.
                bean?.let { mView.getMessageSucceed(it) } ?: return
            }

            override fun onError(meg: String?) {
                Logger.d("message", "request message error:$meg")
                mView.getMessageFailed()
            }
        })
    }

    override fun setMessageHaveRead(message_id: Int) {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("messageId", message_id)
        var httpUtil = OkHttpUtil.getInstance()
        httpUtil.postJson(ApiConfig.setMessageHaveRead, json.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                // On success the result is only logged, and no view callback runs.
                Logger.d("message", "data:" + data.toString())
            }

            override fun onError(meg: String?) {
                Logger.d("message", "error:" + meg)
                // A failed mark-as-read reuses the list-failure callback.
                mView.getMessageFailed()
            }
        })
    }

    override fun start() {
    }
}
