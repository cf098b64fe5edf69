/*
 * Handles incoming push broadcasts. It logs every extra and the alert text, and starts
 * AudioService to play a sound. If the tracked top activity is the home or new-task screen, it
 * asks that screen to refresh its data.
 */
package com.talvanix.superfollower.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.talvanix.superfollower.activity.view.home.HomeActivity
import com.talvanix.superfollower.activity.view.home.NewTaskHomeActivity
import com.talvanix.superfollower.global.AtyContainer
import com.talvanix.superfollower.service.AudioService
import com.talvanix.superfollower.utils.Logger

class MyPushReceiver : BroadcastReceiver() {

    private var content: String? = null
    private var extras: String? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Missing extras are replaced by an empty Bundle, so the logging and alert lookup below
        // never see null.
        val bundle = intent.extras ?: Bundle()
        extras = printBundle(bundle)
        content = bundle.get("cn.jpush.android.ALERT") as String?
        Logger.d(TAG, "[MyReceiver] onReceive - " + intent.action + ", extras: " + extras)
        Logger.d(TAG, "收到内容content："+content)
        // 提示音，并刷新打开着的首页（新任务数）或新任务页
        context.startService(Intent(context, AudioService::class.java))
        // Any other top activity, or none at all, gets no refresh.
        when (val top = AtyContainer.getInstance().topActivity()) {
            is HomeActivity -> top.requestNewMessageNumber()
            is NewTaskHomeActivity -> top.requestNewTask()
        }
    }

    companion object {
        private val TAG = "JPush"

        private fun printBundle(bundle: Bundle): String {
            val sb = StringBuilder()
            for (key in bundle.keySet()) {
                // Bundle.getString gives null for non-String values, so those values are logged as
                // value:null.
                sb.append("\nkey:$key, value:" + bundle.getString(key))
            }
            return sb.toString()
        }
    }

}
