/*
 * Adjusts the activity window for a transparent status bar and checks for an on-screen navigation
 * bar.
 */
package com.talvanix.superfollower.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

object StatusBarUtil {

    /** 状态栏透明，内容仍排在状态栏下方 */
    fun setTransparent(activity: Activity) {
        val window = activity.window
        // Translucent status must be cleared and system bar backgrounds enabled, or statusBarColor
        // has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // These flags let content extend under the bar; fitsSystemWindows on the root child then
        // pads it back below.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content?.getChildAt(0)?.fitsSystemWindows = true
    }

    /** 是否有虚拟导航栏 */
    fun checkDeviceHasNavigationBar(context: Context): Boolean {
        val res = context.resources
        val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
        // Returns false when the framework has no such resource, because getIdentifier then
        // returns 0.
        return id > 0 && res.getBoolean(id)
    }
}
