/*
 * Opens an app's store page with ACTION_VIEW intents, either in a given market app or in a web
 * page built from this app's package name.
 */
package com.talvanix.superfollower.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talvanix.superfollower.global.MyApplication

/**
 * 跳转应用市场
 */
object JumpStore {

    /** 在 marketPkg 这个应用市场打开 appPkg 的详情页；没装该市场时抛出异常 */
    fun launchAppDetail(appPkg: String, marketPkg: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPkg"))
        intent.setPackage(marketPkg)
        // NEW_TASK lets the call work from a context that is not an activity; launchWebStore needs
        // it because it uses the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** 用浏览器打开应用宝网页版的本应用页 */
    fun launchWebStore() {
        val context = MyApplication.myApplicationContext
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://sj.qq.com/appdetail/" + context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
