/*
 * Tracks open activities in one process-wide list in the order they were added, so the last entry
 * is the newest.
 */
package com.talvanix.superfollower.global

import android.app.Activity
import java.util.LinkedList

/**
 * Activity 栈：BaseActivity 创建时入栈、销毁时出栈
 */
class AtyContainer private constructor() {

    private val activityStack = LinkedList<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * 栈顶（最后打开）的 Activity
     */
    fun topActivity(): Activity? = activityStack.peekLast()

    fun finishAllActivity() {
        // Loops over a copy, so the loop is not disturbed if removeActivity changes the list while
        // an activity finishes.
        for (activity in activityStack.toList()) {
            activity.finish()
        }
        activityStack.clear()
    }

    companion object {
        private val instance = AtyContainer()

        fun getInstance() = instance
    }
}
