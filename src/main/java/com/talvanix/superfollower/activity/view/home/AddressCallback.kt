/*
 * This OkHttp callback stores the raw response body text through SPUtils under KEY_ADDRESS. A
 * failed call is only logged, so any value stored earlier stays in place.
 */
package com.talvanix.superfollower.activity.view.home

import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class AddressCallback internal constructor() : Callback {

    override fun onFailure(call: Call?, e: IOException?) {
        Logger.d("where",e.toString())
    }

    override fun onResponse(call: Call?, response: Response?) {
        // An OkHttp body can be read only once, so this one string is reused for both the log and
        // the stored value.
        val string = response!!.body()!!.string()
        Logger.d("where","where:"+string)
        SPUtils.putString(KeyInterface.KEY_ADDRESS,string)
    }
}
