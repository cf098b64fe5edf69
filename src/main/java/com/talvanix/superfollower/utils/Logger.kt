/*
 * Wraps android.util.Log with one global switch, isShow, that any caller can turn off; a null
 * message is logged as the text null.
 */
package com.talvanix.superfollower.utils

import android.util.Log

/**
 * 日志输出，isShow 为 false 时不输出
 */
object Logger {
    var isShow = true

    fun v(tag: String, msg: String?) {
        if (isShow) Log.v(tag, msg.toString())
    }

    fun d(tag: String, msg: String?) {
        if (isShow) Log.d(tag, msg.toString())
    }

    fun i(tag: String, msg: String?) {
        if (isShow) Log.i(tag, msg.toString())
    }

    fun w(tag: String, msg: String?) {
        if (isShow) Log.w(tag, msg.toString())
    }

    fun e(tag: String, msg: String?) {
        if (isShow) Log.e(tag, msg.toString())
    }
}
