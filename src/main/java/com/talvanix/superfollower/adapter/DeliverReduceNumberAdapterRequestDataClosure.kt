/*
 * Handles an HTTP response. On success it logs the JSON, parses it into a ShipmentTaskProductBean
 * and toasts the customer the item was already sent to. On error it logs the message and toasts
 * the shared error text.
 */
package com.talvanix.superfollower.adapter

import com.google.gson.Gson
import com.talvanix.superfollower.bean.ShipmentTaskProductBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import org.json.JSONObject

class DeliverReduceNumberAdapterRequestDataClosure : OkHttpUtil.HttpCallBack {
    override fun onSuccess(data: JSONObject) {
        Logger.d("test", "data:$data")
        val bean = Gson().fromJson(data.toString(), ShipmentTaskProductBean::class.java)
        bean.result.run {
            toast("此匹已发给客户${customerName}")
        }
    }

    override fun onError(meg: String?) {
        Logger.d("test", "error:$meg")
        toast(KeyInterface.ERROR)
    }
}
