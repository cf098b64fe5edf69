/*
 * Runs the app's launch screen: it first gates on privacy consent, then asks the server for
 * version data and either moves on to the next screen or offers an update. Consent must come
 * first, because requestVersionCheck, and with it MyApplication.init, is reached only from the two
 * consent branches. An update goes either to an app store via JumpStore or to an in-app download.
 * The download runs on a background thread and shares progressDialog and downloadCancelled with
 * the UI thread. A downloaded archive is installed only if its package name and signatures match
 * this app.
 */
package com.talvanix.superfollower.activity.view.login

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.os.Handler

import cn.finalteam.okhttpfinal.FileDownloadCallback
import cn.finalteam.okhttpfinal.HttpRequest

import com.amap.api.location.AMapLocationClient
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CheckVersionBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.top.RequestPermissionListener
import com.talvanix.superfollower.top.requestPermissionSave
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.JumpStore
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.SystemUtils
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog
import com.talvanix.superfollower.viewcustom.ActionServicePrivateDialog
import com.talvanix.superfollower.viewcustom.ActionVersionUpdateDialog

import java.io.File

import org.json.JSONObject

class SplashActivity : BaseActivity() {

    /**
     * Created by initProcess, then updated and dismissed from the download callbacks.
     */
    var progressDialog: ProgressDialog? = null

    @Volatile
    private var downloadCancelled = false


    // 更新版本的名称
    val apkName = "superfollower.apk"
    val url = "http://app-updates.example/" + apkName //下载的地址
    val FILE_DIR = "superfollower"
    /**
     * Resolved when the activity is constructed; it is the download target, the file checked by
     * isSignedLikeThisApp and the file passed to installApk.
     */
    val apkPath = Environment.getExternalStoragePublicDirectory(FILE_DIR).absolutePath + "/" + apkName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_layout)
        initView()
        // Every later step, including the version check and navigation, is chained from this call.
        checkServicePrivate()

    }

    /**
     * 监测业务隐私政策
     */
    private fun checkServicePrivate() {
        // Reports to the map SDK on each start that the privacy text was shown; agreement is
        // reported only after saved or fresh consent.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        if (SPUtils.getBoolean(KeyInterface.KEY_SERVICE_PRIVATE, false)) {
            AMapLocationClient.updatePrivacyAgree(this, true)
            requestVersionCheck()
        } else {
            // The dialog cannot be dismissed, so the user must either agree, which saves consent
            // and continues, or cancel, which closes the activity.
            ActionServicePrivateDialog().build(this)
                    .setCancelable(false)
                    .setOnClickListener(object : ActionServicePrivateDialog.OnClickListener {
                        override fun onClick() {
                            AMapLocationClient.updatePrivacyAgree(this@SplashActivity, true)
                            SPUtils.putBoolean(KeyInterface.KEY_SERVICE_PRIVATE, true)
                            requestVersionCheck()
                        }

                    }).setOnCancelListener(object : ActionServicePrivateDialog.OnCancelListener {
                        override fun onClick() {
                            finish()
                        }

                    }).show()
        }
    }

    /**
     * 检测版本更新
     */
    private fun requestVersionCheck() {
        MyApplication.init()
        // The JSON object is empty, so the body sent is "{}".
        val json = JSONObject()
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestCheckVersion, json.toString() + "", object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("SplashActivity", "data:$data")
                        val checkVersionBean = Gson().fromJson<CheckVersionBean>(data.toString(), CheckVersionBean::class.java)
                        compareVersion(checkVersionBean)
                    }

                    // A failed check still continues to mainMethod, so the user is not left on the
                    // splash screen.
                    override fun onError(meg: String?) {
                        Logger.d("SplashActivity", "error:$meg")
                        ToastUtils.showShort(this@SplashActivity, KeyInterface.ERROR)
                        mainMethod()
                    }
                })
    }

    /**
     * 版本比较
     *
     * @param resultBean resultBean
     */
    private fun compareVersion(resultBean: CheckVersionBean) {
        // Only element 3 of result is read; versionNo is parsed as an int and compared with the
        // installed version. For example, server "12" against local 11 shows the dialog, while 11
        // or lower goes straight to mainMethod. A non-numeric value throws NumberFormatException
        // here.
        val serverVersion = resultBean.result[3].versionNo
        if (Integer.parseInt(serverVersion) > SystemUtils.getLocalVersion(this)) {
            // A null or empty approach is set to "1", which routes the click to the store.
            if (resultBean.result[3].renewalApproach == null
                    || resultBean.result[3].renewalApproach == "") {
                resultBean.result[3].renewalApproach = "1"
            }
            val dialog = ActionVersionUpdateDialog(this).builder(resultBean.result[3])
            // Cancelling the update dialog continues the normal launch flow.
            dialog.dialog.setOnCancelListener { mainMethod() }
            dialog.setOnClickItemListener(object : ActionVersionUpdateDialog.OnClickItemListener {
                override fun onItemClick() {
                    // "0", "1" and "2" all open the store and "3" starts the in-app download with
                    // the server's flag; any other value makes the click do nothing.
                    when (resultBean.result[3].renewalApproach) {
                        "0" -> jumpToQQStore()
                        "1" -> jumpToQQStore()
                        "2" -> jumpToQQStore()
                        "3" -> innerDownload(resultBean.result[3].flag)
                    }
                }
            })
            // The dialog is shown only while the activity is not finishing, and any exception from
            // show is ignored.
            try {
                if (!isFinishing) {
                    dialog?.show()
                }
            } catch (e: Exception) {

            }

        } else {
            mainMethod()
        }
    }

    /**
     * 主要流程
     */
    fun mainMethod() {
        // After 3000 ms the destination is chosen: IS_FIRST_OPEN defaults to true, so a missing
        // key opens NavigationActivity, and a stored false opens LoginActivity. finish removes the
        // splash from the back stack. Each call posts its own delayed navigation.
        Handler().postDelayed({
            val intent = if (SPUtils.getBoolean(KeyInterface.IS_FIRST_OPEN, true)) {
                Intent(this@SplashActivity, NavigationActivity::class.java)
            } else {
                Intent(this@SplashActivity, LoginActivity::class.java)
            }
            startActivity(intent)
            finish()
        }, 3000)


    }

    /**
     * 初始化UI
     */
    private fun initView() {
        Logger.d("test", KeyInterface.ss)
        StatusBarUtil.setTransparent(this)
    }

    /**
     * 跳转到应用宝下载更新
     */
    private fun jumpToQQStore() {

        // Agreeing first tries the app's detail page in the store package; if that throws, it
        // tries the web store, and if that also throws, it continues with mainMethod. Cancelling
        // closes the activity.
        ActionConfirmExplainDialog().build(this, "提示", "即将跳转应用宝更新", "同意")
                .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                    override fun onClick() {
                        try {
                            JumpStore.launchAppDetail(
                                    "com.talvanix.superfollower",
                                    "com.tencent.android.qqdownloader", MyApplication.myApplicationContext)
                        } catch (e: Exception) {
                            try {
                                JumpStore.launchWebStore()
                            } catch (e1: Exception) {
                                mainMethod()
                            }

                        }
                    }

                }).setOnCancelListener(object : ActionConfirmExplainDialog.OnCancelListener {
                    override fun onCancel() {
                        finish()
                    }

                }).show()
    }

    /**
     * 初始化更新dialog
     *
     * @param flag 中断条件
     */
    private fun initProcess(flag: String) {

        // A new dialog is built on each call; max 100 matches the progress values that the
        // download callback passes to setProgress.
        progressDialog = ProgressDialog(this)
        progressDialog?.setTitle("纺织超人")
        progressDialog?.setMessage("正在更新版本，请勿操作")
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog?.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setMax(100)
        downloadCancelled = false
        // Cancelling sets the flag before leaving, so onDone and onFailure later return silently.
        // A flag of "1" closes the activity, and any other flag continues to the next screen.
        progressDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { di, i ->
            downloadCancelled = true
            if (flag == "1") {
                finish()
            } else {
                mainMethod()
            }
        }
        // The dialog is shown only if it is not already showing.
        if (progressDialog?.isShowing != true) {
            progressDialog?.show()
        }

    }

    /**
     * 应用内下载
     */
    private fun innerDownload(flag: String) {
        // onFinish starts the download and close falls back to the store; onDeny and onGuarantee
        // only log.
        requestPermissionSave("下载", "更新应用需要您同意手机存储权限", object : RequestPermissionListener {
            override fun close() {
                Logger.i("HiPermission", " onClose 拒绝后跳转应用宝更新")
                jumpToQQStore()

            }

            override fun onFinish() {
                Logger.i("HiPermission", " onFinish 同意后开始下载")
                executeDownload(flag)
            }

            override fun onDeny() {
                Logger.i("HiPermission", " onDeny 拒绝权限")
            }

            override fun onGuarantee() {
                Logger.i("HiPermission", " onGuarantee 同意权限")
            }
        })
    }

    /**
     * 执行下载请求
     */
    private fun executeDownload(flag: String) {
        try {
            // The progress dialog is set up before the download thread starts, so the callbacks
            // find it in place.
            initProcess(flag)
            Thread(DownloadRunnable()).start()
        } catch (e: Exception) {
            Logger.e("error", "e:" + e.toString())
            mainMethod()
        }
    }

    /**
     * 内置下载线程
     */
    inner class DownloadRunnable : Runnable {

        override fun run() {
            // Downloads url into apkPath; the callbacks below drive the progress dialog and the
            // install step.
            HttpRequest.download(url, File(apkPath), object : FileDownloadCallback() {

                override fun onStart() {
                    super.onStart()
                    println("start")
                }

                override fun onProgress(progress: Int, networkSpeed: Long) {
                    super.onProgress(progress, networkSpeed)
                    println("process:" + progress)
                    progressDialog?.setProgress(progress)

                }

                // The dialog is dismissed first in every case; a cancelled download then stops,
                // and any other download must pass the signature check before installApk runs.
                override fun onDone() {
                    super.onDone()
                    println("success")
                    progressDialog?.dismiss()
                    if (downloadCancelled) {
                        return
                    }
                    if (!isSignedLikeThisApp(apkPath)) {
                        toast("下载失败")
                        mainMethod()
                        return
                    }
                    SystemUtils.installApk(apkPath)
                }

                // A cancelled download fails silently; otherwise the user sees a toast and the
                // flow moves on to the next screen.
                override fun onFailure() {
                    super.onFailure()
                    if (downloadCancelled) {
                        return
                    }
                    toast("下载失败")
                    mainMethod()
                }
            })
        }
    }

    /**
     * Returns false if the archive cannot be parsed, has another package name or has no
     * signatures. Otherwise Arrays.equals compares it with the installed app's signatures element
     * by element, so both arrays must match in length and order.
     */
    private fun isSignedLikeThisApp(path: String): Boolean {
        val pm = packageManager
        val archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != packageName) return false
        val own = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val archiveSigs = archive.signatures ?: return false
        return archiveSigs.isNotEmpty() && java.util.Arrays.equals(archiveSigs, own.signatures)
    }

}
