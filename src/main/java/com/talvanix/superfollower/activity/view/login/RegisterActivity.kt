/*
 * Drives a sign-up screen where the user fills in company, name, position, phone, verification
 * code and remark, asks for an SMS code, then submits the form. Both requests are JSON posts
 * through OkHttpUtil. A successful code request starts the shared TimeCount, which locks the
 * get-code button and shows the seconds left; its onFinish restores the button. A successful
 * registration opens a dialog whose button closes the screen, and checkData must pass before any
 * registration is posted.
 */
package com.talvanix.superfollower.activity.view.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog

import kotlinx.android.synthetic.main.activity_register.*

import org.json.JSONObject

class RegisterActivity : BaseActivity() {

    /**
     * Single countdown created in initView and shared by the code request and the lifecycle
     * callbacks; it is nulled on destroy, so later calls through ?. do nothing.
     */
    private var time: TimeCount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Calling onFinish directly runs only its button reset, restoring the get-code label and
        // making the button clickable and enabled again.
        time?.onFinish()
    }

    override fun onPause() {
        time?.onFinish()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        time?.cancel()
        time = null
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // 60000 ms in total with a 1000 ms interval, so onTick fires about once a second for one
        // minute.
        time = TimeCount(60000, 1000)//构造CountDownTimer对象
        toolbarTitle.text = "注册"
        toolbarBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

        tvGetCheck.click {
            requestGetCheck()
        }

        btRegister.click { requestRegister() }

    }

    /**
     * Checks only the phone field before asking the server to send a code; an invalid number shows
     * a toast and sends nothing.
     */
    private fun requestGetCheck() {
        val phone = etPhone.text.toString()
        if (!StringUtil.isPhoneLegal(phone)) {
            ToastUtils.show(this, "请填写正确的手机号码", 0)
            return
        }

        val json = JSONObject()
        json.put("phone", phone)
        Logger.d("login", "获取验证json${json}")

        OkHttpUtil.getInstance().postJson(ApiConfig.getRegisterVarification, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                // The countdown starts only after the server accepts the request, so a failed
                // request leaves the button usable.
                time?.start()

                Logger.d("login", "获取验证data:${data}")
            }

            override fun onError(meg: String?) {
                ToastUtils.show(this@RegisterActivity, meg.toString(), 0)
                Logger.d("login", "获取验证error：${meg}")
            }
        })

    }

    /**
     * Posts every form field plus KeyInterface.EQUIPMENT; nothing is sent unless checkData returns
     * true.
     */
    private fun requestRegister() {

        if (!checkData()) {
            return
        }

        val json = JSONObject()

        json.put("companyName", etCompanyName.text.toString())
        json.put("userName", etName.text.toString())
        json.put("position", etJob.text.toString())
        json.put("phone", etPhone.text.toString())
        json.put("code", etCheck.text.toString())
        json.put("remark", etRemark.text.toString())
        json.put("equipment", KeyInterface.EQUIPMENT)
        Logger.d("Register", "json:${json}")
        OkHttpUtil.getInstance().postJson(ApiConfig.registerUser, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                Logger.d("Register", "data:${data}")


                ActionConfirmExplainOnlySureDialog().build(this@RegisterActivity, "提交成功", "我们将尽快在1个工作日内人工审核，并短信通知您审核结果，请耐心等待~", "我知道了")
                        .setOnClickListener(object : ActionConfirmExplainOnlySureDialog.OnClickListener {
                            override fun onClick() {
                                finish()
                            }
                        })
                        .show()

            }

            override fun onError(meg: String?) {
                Logger.d("Register", "error:${meg}")
                ToastUtils.showShort(this@RegisterActivity, meg.toString())

                // Exact text match on the server message: when it says the account is already
                // approved, the screen closes after the toast.
                if (meg.toString() == "您已通过审核，可直接使用手机号登陆") {
                    finish()
                }

            }
        })

    }

    /**
     * Checks fields in order and stops at the first failure with its own toast, so each tap
     * reports only one problem; the code field is only checked for being empty.
     */
    private fun checkData(): Boolean {

        if (etCompanyName.text.toString() == "") {
            ToastUtils.show(this, "公司名必填", 0)
            return false
        }

        if (etName.text.toString() == "") {
            ToastUtils.show(this, "姓名必填", 0)
            return false
        }

        if (etJob.text.toString() == "") {
            ToastUtils.show(this, "职位必填", 0)
            return false
        }

        if (etPhone.text.toString() == "") {
            ToastUtils.show(this, "手机号必填", 0)
            return false
        }

        if (!StringUtil.isPhoneLegal(etPhone.text.toString())) {
            ToastUtils.show(this, "请确认您的手机号", 0)
            return false
        }

        if (etCheck.text.toString() == "") {
            ToastUtils.show(this, "请获取验证码", 0)
            return false
        }
        return true
    }

    /**
     * Inner class so its callbacks can reach the activity's tvGetCheck view.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {//参数依次为总时长,和计时的时间间隔

        override fun onFinish() {
            tvGetCheck.text = "获取验证码"
            tvGetCheck.isClickable = true
            tvGetCheck.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            tvGetCheck.isClickable = false
            // Whole seconds by integer division, so 45300 ms left shows 重发(45).
            tvGetCheck.text = "重发(" + millisUntilFinished / 1000 + ")"
        }
    }

}
