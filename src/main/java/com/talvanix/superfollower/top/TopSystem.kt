/*
 * Top-level helpers shared across the app: logging out, restarting the process, click listeners
 * that ignore rapid repeats, a date picker and runtime permission requests. Most of them go
 * through MyApplication.myApplicationContext, and the permission helpers use AtyContainer's top
 * activity. So they need the application context in place first. When no activity is on top,
 * requestPermission returns without showing anything or calling its listener.
 */
package com.talvanix.superfollower.top

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.login.LoginActivity
import com.talvanix.superfollower.global.AtyContainer
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.getTimeInterface
import com.talvanix.superfollower.utils.DateUtil
import me.weyye.hipermission.HiPermission
import me.weyye.hipermission.PermissionCallback
import me.weyye.hipermission.PermissionItem

/**
 * 顶级的设置
 */

/**
 * 退出登录
 */
fun loginOut() {
    // The intent is started from the application context, so FLAG_ACTIVITY_NEW_TASK is required;
    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing login screen in that task.
    val intent = Intent(MyApplication.myApplicationContext, LoginActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
    MyApplication.myApplicationContext.startActivity(intent)
    // Stored user rows are deleted only after the login screen has been started.
    UserDbService.getInstance(MyApplication.myApplicationContext).deleteAllUser()
}


/**
 * 退出程序
 */
fun exitSystem(){
    // Handler() with no Looper argument binds to the calling thread's looper, so this must be
    // called on a thread that has one, such as the main thread; the whole restart runs 500 ms
    // later.
    Handler().postDelayed(
            {
                val intent = MyApplication.myApplicationContext.packageManager
                        .getLaunchIntentForPackage(MyApplication.myApplicationContext.packageName)
                // FLAG_ONE_SHOT lets this pending launch intent be used only once.
                val restartIntent = PendingIntent.getActivity(
                        MyApplication.myApplicationContext, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT)
                //退出程序
                val mgr = MyApplication.myApplicationContext
                        .getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // The alarm fires 100 ms after the current wall-clock time and relaunches the app
                // after System.exit below has ended this process.
                val timestamp: Long = 100;
                mgr.set(
                        AlarmManager.RTC, System.currentTimeMillis() + timestamp,
                        restartIntent) // 100毫秒钟以后重启应用
                // Tracked activities are finished before the process is killed.
                AtyContainer.getInstance().finishAllActivity()
                System.exit(0)
            }, 500)
}

/**
 * 点击事件
 */
@Suppress("UNCHECKED_CAST")
infix fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

/**
 * Both click functions compile to static methods with the same parameters, so the JVM name keeps
 * them apart.
 */
@JvmName("clickView")
fun <T : View> click(view: T, block: (T) -> Unit) = view.click(block)

/**
 * 防止重复点击：两次点击间隔不足 triggerDelay 毫秒时忽略后一次
 */
private const val triggerDelay = 800L

/**
 * Each call captures its own lastTime, so every view gets a separate timer, and this listener
 * replaces any earlier one. With clicks at 1000, 1500 and 1900 ms, the first runs, 1500 is ignored
 * (500 < 800), and 1900 runs (900 since 1000). Ignored clicks do not move lastTime.
 */
fun <T : View> T.clickWithTrigger(block: (T) -> Unit) {
    var lastTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastTime >= triggerDelay) {
            lastTime = now
            block(this)
        }
    }
}

fun <T : View> T.noDoubleClick(block: (T) -> Unit) = clickWithTrigger(block)

@JvmName("noDoubleClickView")
fun <T : View> noDoubleClick(view: T, block: (T) -> Unit) = view.clickWithTrigger(block)

/**
 * 日期选择：选中的日期交给 listener，没有 listener 时写入 textView
 */
fun getTimePicker(context: Context, textView: TextView, listener: getTimeInterface? = null): TimePickerView? {
    // A non-null listener takes priority and the text view is left untouched; the picker is only
    // built here, and the caller must show it.
    return TimePickerView.Builder(context, TimePickerView.OnTimeSelectListener { date, _ ->
        if (listener != null) listener.callBack(date) else textView.text = DateUtil.getTime(date)
    }).build()
}

/**
 * Uses the text view's own context and no listener, so the chosen date is written into the view.
 */
fun getTimePicker(textView: TextView) = getTimePicker(textView.context, textView)

/**
 * 权限申请（在当前的 Activity 上弹出说明，再向系统申请）
 */
const val cameraPermission = Manifest.permission.CAMERA

fun getCameraPermission() = cameraPermission

fun requestPermission(title: String, msg: String?, permissions: List<String>, listener: RequestPermissionListener) {
    // Without a top activity, nothing is shown and no listener method is called.
    val activity = AtyContainer.getInstance().topActivity() ?: return
    HiPermission.create(activity)
            .title(msg ?: title)
            .permissions(permissions.map {
                // Known permissions get a label and an icon. Any other permission, such as
                // READ_CONTACTS, uses the title as its label and 0 as its icon.
                when (it) {
                    Manifest.permission.CAMERA -> PermissionItem(it, "相机", R.drawable.permission_ic_camera)
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> PermissionItem(it, "外部存储", R.drawable.permission_ic_storage)
                    Manifest.permission.ACCESS_FINE_LOCATION -> PermissionItem(it, "地理位置", R.drawable.permission_ic_location)
                    else -> PermissionItem(it, title, 0)
                }
            })
            .animStyle(R.style.PermissionAnimFade)
            .checkMutiPermission(object : PermissionCallback {
                // Each callback is forwarded, and the permission name and position are dropped.
                override fun onClose() = listener.close()

                override fun onFinish() = listener.onFinish()

                override fun onDeny(permission: String, position: Int) = listener.onDeny()

                override fun onGuarantee(permission: String, position: Int) = listener.onGuarantee()
            })
}

fun requestPermissionSave(title: String, msg: String?, listener: RequestPermissionListener) =
        requestPermission(title, msg, listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), listener)

/**
 * The camera request also asks for external storage.
 */
fun requestPermissionCamera(title: String, msg: String?, listener: RequestPermissionListener) =
        requestPermission(title, msg, listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), listener)

fun requestPermissionLocal(title: String, msg: String?, listener: RequestPermissionListener) =
        requestPermission(title, msg, listOf(Manifest.permission.ACCESS_FINE_LOCATION), listener)

fun requestPermissionContract(title: String, msg: String?, listener: RequestPermissionListener) =
        requestPermission(title, msg, listOf(Manifest.permission.READ_CONTACTS), listener)
