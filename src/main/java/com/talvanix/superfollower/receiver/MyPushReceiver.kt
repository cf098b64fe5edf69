package com.talvanix.superfollower.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.talvanix.superfollower.utils.Logger

class MyPushReceiver : BroadcastReceiver() {

    private var content: String? = null
    private var s: String? = null

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        s = printBundle(bundle)
        content = bundle.get("cn.jpush.android.ALERT") as String?
        Logger.d(TAG, "[MyReceiver] onReceive - " + intent.action + ", extras: " + s)
        Logger.d(TAG, "收到内容content："+content)
    }

    companion object {
        private val TAG = "JPush"

        private fun printBundle(bundle: Bundle): String {
            val sb = StringBuilder()
            for (key in bundle.keySet()) {
                sb.append("\nkey:$key, value:" + bundle.getString(key))
            }
            return sb.toString()
        }
    }

}
