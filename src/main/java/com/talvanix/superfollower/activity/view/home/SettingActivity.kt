/*
 * Settings screen that shows the stored user's name, avatar, app version and cache size, and lets
 * the user rename, change the avatar from camera or gallery, clear the cache, log out or delete
 * the account. Every server call reads the locally stored user for its baseToken and id, posts a
 * JSON body through OkHttpUtil and, on success, updates the view and rewrites the local user by
 * deleting all users and saving the changed one. Logout and account deletion both end in
 * executeExit. A new avatar flows from onActivityResult, which derives a file name and compressed
 * bytes, into updateIconImg, which reports the name and hands the bytes to getQiniuToken.
 */
package com.talvanix.superfollower.activity.view.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.activity.view.login.LoginActivity
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.AtyContainer
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.DataCleanManager
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import java.io.ByteArrayOutputStream
import java.io.File

import kotlinx.android.synthetic.main.activity_setting.*
import org.json.JSONObject

class SettingActivity : BasePhotoActivity() {
    /**
     * Fixed absolute path of the app's internal cache directory; countCacheSize and cleanCache
     * both measure and delete under it.
     */
    private var cacheURI = "/data/data/com.talvanix.superfollower/cache"
    /**
     * Builder and dialog are fields so the rename request's success callback can reach the dialog;
     * dialog is only non-null after showUpdateNameDialog has run.
     */
    private var builder: AlertDialog.Builder? = null
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "设置")
        // The user's fields are read directly, so a user must already be stored in the local
        // database.
        val user = UserDbService.getInstance(this).user
        tv_name_setting.text = user.name

        // The avatar URL is the prefix joined with the stored picture name; if loading fails the
        // default head drawable is shown.
        Glide.with(this).load(KeyInterface.qiniuyun + user.picture).error(R.drawable.default_headview).into(headview)

        tv_version_setting.text = getVersionName()
        tv_cache_size_setting.text = countCacheSize()

        rl_clean_cache_setting.setOnClickListener { cleanCache() }
        submit.setOnClickListener { showExitDialog(this) }

        modify_headview_layout.setOnClickListener { showImgDialog(this) }
        modify_name_layout.setOnClickListener { showUpdateNameDialog() }

        rl_notification_setting.setOnClickListener { startActivity(Intent(this, HelpOpenNotifactionActivity::class.java)) }

        // The switch always starts unchecked; toggling it tells the user push is on or off.
        switch_button.setChecked(false)
        switch_button.setOnCheckedChangeListener(PushSwitchToastListener)

        //注销账号
        // 弹出对话框: only a confirm in it sends the request; closing the prompt any other way
        // sends nothing.
        cancelAccount.click(CancelAccountConfirmClick(this))
    }

    /**
     * 请求删除账号
     */
    internal fun requestDeleteAccount() {
        // The body carries the stored baseToken and userId.
        val user = UserDbService.getInstance(this).user
        val stringBuilder = JSONObject().apply {
            put("baseToken", user.baseToken)
            put("userId", user.id)
        }
        OkHttpUtil.getInstance().postJson(ApiConfig.deleteUser, stringBuilder.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("AddStaff", "data:" + data)
                ToastUtils.showShort(this@SettingActivity, "注销成功")
                // Success ends the session exactly like logout; on error the user stays signed in
                // and only sees a toast.
                executeExit()
            }

            override fun onError(meg: String?) {
                Logger.d("AddStaff", "error:$meg")
                ToastUtils.showShort(this@SettingActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun showUpdateNameDialog() {
        val inflate = layoutInflater.inflate(R.layout.activity_edit_username, null)
        val edit_name = inflate.findViewById<View>(R.id.edit_user_name) as EditText
        builder = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
        builder!!.setView(inflate)
        builder!!.setTitle("修改姓名")
        // Whatever text is typed is sent unchanged, including an empty string; nothing is checked
        // here.
        builder!!.setPositiveButton("确定") { dialog, which ->
            val name = edit_name.text.toString()
            requestUpdateName(name)
        }
        builder!!.setNegativeButton("取消", null)
        dialog = builder!!.show()
    }

    private fun requestUpdateName(name: String) {
        val jsonObject = JSONObject()
        val user = UserDbService.getInstance(this).user
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("userId", user.id)
        jsonObject.put("userName", name)
        OkHttpUtil().postJson(ApiConfig.requestUpdateName, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("setting", "data:" + data.toString())
                dialog!!.dismiss()
                tv_name_setting.text = name

                // The local record is replaced by deleting every stored user and saving this one,
                // so the database ends up holding a single user with the new name.
                user.name = name
                UserDbService.getInstance(this@SettingActivity).deleteAllUser()
                UserDbService.getInstance(this@SettingActivity).saveUser(user)
            }

            override fun onError(meg: String?) {
                Logger.d("setting", "error:" + meg)
                ToastUtils.showShort(this@SettingActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun showExitDialog(context: Activity) {
        val dialog = Dialog(context, R.style.my_dialog)
        val view = LayoutInflater.from(this).inflate(R.layout.layout_exit_dialog, null) as LinearLayout
        val tv_surplus = view.findViewById<View>(R.id.tv_surplus) as TextView
        // The extra tv_surplus view is shown only on devices with a navigation bar.
        if (StatusBarUtil.checkDeviceHasNavigationBar(this)) {
            tv_surplus.visibility = View.VISIBLE
        } else {
            tv_surplus.visibility = View.GONE
        }
        // 设置点击事件
        view.findViewById<Button>(R.id.bt_exit).setOnClickListener { requestExit() }
        // Only cancel dismisses the sheet; the exit button leaves it to executeExit, which
        // finishes the activities.
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener(ExitDialogCancelListener(dialog))

        dialog.setContentView(view)

        val window = dialog.window
        // The sheet sits at the bottom with its own animation; measuring with UNSPECIFIED gives
        // the layout's natural height, used with full screen width below.
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialogstyle)

        val lp = window.attributes
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        lp.width = resources.displayMetrics.widthPixels
        lp.height = view.measuredHeight

        lp.alpha = 1f // 透明度
        window.attributes = lp

        dialog.show()
    }

    private fun requestExit() {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        // The server is asked to invalidate the token, but executeExit runs on both success and
        // error, so local logout always happens, even offline.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestExiteBaseToken, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                executeExit()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                executeExit()
            }
        })
    }

    private fun executeExit() {
        // Order: sign off the analytics profile, clear the stored role, start LoginActivity from
        // the application context before finishing all tracked activities so a screen remains,
        // then delete the local user and finish this one.
        MobclickAgent.onProfileSignOff()
        SPUtils.putString("currentRole", "");
        startActivity(Intent(MyApplication.getMyApplicationContext(), LoginActivity::class.java))
        AtyContainer.getInstance().finishAllActivity()

        UserDbService.getInstance(this).deleteAllUser()

        finish()
    }

    /**
     * 计算缓存的大小
     */
    private fun countCacheSize(): String {
        // getFolderSize gives a size that getFormatSize turns into a display string; if either
        // throws, the result stays "0".
        val file = File(cacheURI)
        var size = "0"
        try {
            size = DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(file).toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * 清除缓存
     */
    private fun cleanCache() {
        val size = countCacheSize()
        // The formatted size's last character is dropped and the rest parsed as a number; zero
        // means there is nothing to clean.
        val sizeNumber = size.substring(0, size.length - 1)
        if (0.0 == sizeNumber.toDouble()) {
            Toast.makeText(this, "没有缓存", Toast.LENGTH_SHORT).show()
            return
        } else {
            // After deleting, the size is measured again so the label shows what remains.
            DataCleanManager.deleteFolderFile(cacheURI, false)
            Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show()
            tv_cache_size_setting.text = countCacheSize()
        }
    }

    /**
     * 获取当前版本号
     */
    private fun getVersionName(): String {
        try {
            // Version name of this package; any failure is logged and an empty string returned.
            return packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            Logger.d("exception", "获取版本失败")
        }

        return ""
    }

    /**
     * 判断内存卡 是否存在
     */
    fun hasSdcard(): Boolean {
        // True only when the external storage state equals MEDIA_MOUNTED.
        val state = Environment.getExternalStorageState()
        return state == Environment.MEDIA_MOUNTED
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Camera results use imageUriFromCamera, set before the camera was launched; gallery
        // results use the returned intent. Both give up early without mounted storage.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null) {
                if (!hasSdcard()) {
                    ToastUtils.showShort(this, "设备没有SD卡！")
                    return
                }
                val uri = imageUriFromCamera
                val cameraBitmap = PhotoUtils.getBitmapFromUri(uri, this)

                if (cameraBitmap != null) {
                    val smallBitmap = PhotoUtils.compressBitmap(cameraBitmap)// 减小图片的尺寸
                    completeURI = imageUriFromCamera!!.toString()
                    Logger.d("PhotoTest", "completeURI:" + completeURI!!)
                    val split = completeURI!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    picture = split[split.size - 1]
                    val baos = ByteArrayOutputStream()
                    // The shrunk bitmap is re-encoded as JPEG at quality 80, and those bytes are
                    // what gets uploaded.
                    smallBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)// 把压缩后的数据baos存放到ByteArrayOutputStream中
                    picData = baos.toByteArray()// 转换为byte数组
                    // Sets the picture on the user object returned here; nothing is saved to the
                    // database at this point.
                    UserDbService.getInstance(this).user.picture = picture

                    updateIconImg(picData!!, picture!!)
                }
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            if (!hasSdcard()) {
                ToastUtils.showShort(this, "设备没有SD卡！")
                return
            }
            if (data == null) {
                return
            }
            val uri = data.data
            // The gallery URI is turned into a file path and parsed back into a Uri so the same
            // last-segment split yields the file name.
            val path = PhotoUtils.getPath(this, uri)
            val completUri = Uri.parse(path)
            picture = completUri.toString()
            val split = picture!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            picture = split[split.size - 1]
            // The compressed bytes come from PhotoUtils using both the intent and the resolved
            // Uri; a null result would throw at the !! below.
            datasPic = PhotoUtils.getPictureAndCompress2(data, completUri, this)
            UserDbService.getInstance(this).user.picture = picture
            updateIconImg(datasPic!!, picture!!)
        }
    }

    private fun updateIconImg(bytes: ByteArray, picture: String) {
        // The loading dialog is closed in both callbacks, so it never stays open after a response.
        showLoadingDialog()
        val jsonObject = JSONObject()
        val user = UserDbService.getInstance(this).user
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("headPicture", picture)
        jsonObject.put("userId", user.id)
        OkHttpUtil().postJson(ApiConfig.updateHeadView, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("setting", "data:" + data.toString())
                // Only after the server accepts the new name are the bytes and name passed to
                // getQiniuToken; the loading dialog closes as soon as this call returns.
                BasePresenter().getQiniuToken(bytes, null, null, picture, null, null)

                closeLoadingDialog()
            }

            override fun onError(meg: String?) {
                Logger.d("setting", "error:" + meg)
                ToastUtils.showShort(this@SettingActivity, KeyInterface.ERROR)

                closeLoadingDialog()
            }
        })
    }

    /**
     * 显示新头像，并把头像名保存到本地用户信息
     */
    fun updateHeadViewSucceed(bytes: ByteArray, p: String) {
        val option = BitmapFactory.Options()
        // inSampleSize 2 decodes at half width and height, a quarter of the pixels, and RGB_565
        // uses two bytes per pixel, keeping the avatar bitmap small.
        option.inSampleSize = 2
        option.inPreferredConfig = Bitmap.Config.RGB_565
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, option)
        headview.setImageBitmap(bitmap)
        // Logs the picture field, not the parameter p.
        Logger.d("Setting", "picture:" + picture!!)

        val user = UserDbService.getInstance(this).user
        // p is stored as the picture through the same delete-all-then-save replacement used for
        // renaming.
        user.picture = p
        UserDbService.getInstance(this).deleteAllUser()
        UserDbService.getInstance(this).saveUser(user)
    }
}
