/*
 * HTTP callback that only logs the response after a warehouse default setting request; on failure
 * it logs the message and shows the shared error toast.
 */
package com.talvanix.superfollower.activity.presenter

import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import org.json.JSONObject

class DirectWarehousingPresenterRequestSetWhetherDefaultClosure internal constructor() : OkHttpUtil.HttpCallBack{
    override fun onSuccess(data: JSONObject) {
        Logger.d("test", "设置仓库默认不默认data:" + data.toString())
    }

    override fun onError(meg: String?) {
        Logger.d("test", "error:" + meg)
        KeyInterface.ERROR.toast()
    }
}
