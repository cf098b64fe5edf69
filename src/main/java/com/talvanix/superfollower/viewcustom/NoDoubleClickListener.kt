/*
 * Throttles clicks per listener instance, so one instance shared by several views throttles them
 * all together.
 */
package com.talvanix.superfollower.viewcustom

import android.view.View

/**
 * 防止重复点击：距上一次生效的点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略
 */
abstract class NoDoubleClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Strictly greater: a click exactly 1000 ms after the last accepted one is dropped, while
        // the first click always passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View?)

    companion object {
        const val MIN_CLICK_DELAY_TIME = 1000
    }
}
