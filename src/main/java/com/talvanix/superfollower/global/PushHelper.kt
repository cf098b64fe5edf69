/*
 * Stand-in for the push start-up: the push SDK (its server and device registration) is not served
 * here, so init only records that push was started for this app.
 */
package com.talvanix.superfollower.global

import android.content.Context
import com.talvanix.superfollower.utils.Logger

object PushHelper {

    fun init(context: Context) {
        Logger.d("PushHelper", "init " + context.packageName)
    }
}
