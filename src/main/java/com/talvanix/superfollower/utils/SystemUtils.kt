/*
 * Reads the installed version code and hands a downloaded APK to the system installer; installApk
 * uses the application context, so it needs no Activity.
 */
package com.talvanix.superfollower.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import com.talvanix.superfollower.global.MyApplication
import java.io.File

object SystemUtils {

    /** 本机安装的版本号（versionCode） */
    fun getLocalVersion(context: Context): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        return info.versionCode
    }

    /** 打开系统安装界面安装下载好的 apk */
    fun installApk(apkPath: String) {
        val context = MyApplication.myApplicationContext
        val file = File(apkPath)
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}
