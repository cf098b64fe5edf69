package com.talvanix.superfollower.top

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import com.talvanix.superfollower.activity.view.login.LoginActivity
import com.talvanix.superfollower.global.AtyContainer
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService

/**
 * 顶级的设置
 */

/**
 * 退出登录
 */
fun loginOut() {
    val intent = Intent(MyApplication.myApplicationContext, LoginActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
    MyApplication.myApplicationContext.startActivity(intent)
    UserDbService.getInstance(MyApplication.myApplicationContext).deleteAllUser()
}


/**
 * 退出程序
 */
fun exitSystem(){
    Handler().postDelayed(
            {
                val intent = MyApplication.myApplicationContext.packageManager
                        .getLaunchIntentForPackage(MyApplication.myApplicationContext.packageName)
                val restartIntent = PendingIntent.getActivity(
                        MyApplication.myApplicationContext, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT)
                //退出程序
                val mgr = MyApplication.myApplicationContext
                        .getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val timestamp: Long = 100;
                mgr.set(
                        AlarmManager.RTC, System.currentTimeMillis() + timestamp,
                        restartIntent) // 100毫秒钟以后重启应用
                AtyContainer.getInstance().finishAllActivity()
                System.exit(0)
            }, 500)
}
