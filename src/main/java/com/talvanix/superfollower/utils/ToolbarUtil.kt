/*
 * Sets a screen's toolbar title and makes its back view finish the activity.
 */
package com.talvanix.superfollower.utils

import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R

object ToolbarUtil {
    /** 标题栏：toolbarTitle 显示标题，toolbarBack 关闭页面 */
    fun settoolbar(activity: AppCompatActivity?, title: String?) {
        // A null activity, or a layout without either view, simply skips that step.
        activity ?: return
        activity.findViewById<TextView>(R.id.toolbarTitle)?.text = title
        activity.findViewById<View>(R.id.toolbarBack)?.setOnClickListener { activity.finish() }
    }
}
