/*
 * Shows the sign-in screen for a phone number plus a password or SMS code, and hands both to the
 * presenter held in mPresenter. On creation it may skip straight to HomeActivity when a user is
 * already stored locally, and it refills the fields from SPUtils. The presenter reports back
 * through loginSucceed, loginFailed and startCountTime. On success the returned user replaces
 * every stored user and the home screen opens. TimeCount drives the 60-second resend countdown on
 * the send_msg view.
 */
package com.talvanix.superfollower.activity.view.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.umeng.analytics.MobclickAgent
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.LoginContract
import com.talvanix.superfollower.activity.presenter.LoginPresenter
import com.talvanix.superfollower.activity.view.BackDoorActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.clause.ClauseActivity
import com.talvanix.superfollower.activity.view.home.HomeActivity
import com.talvanix.superfollower.bean.LoginUserBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.clearedittest.ClearEditText

/**
 * 登录界面
 */

class LoginActivity : BaseActivity(), LoginContract.view {

    /**
     * Filled only through setPresenter; until then the login and send-code clicks do nothing
     * because of the safe calls.
     */
    private var mPresenter: LoginContract.presenter? = null
    private var time: TimeCount? = null
    /**
     * Both values are passed unchanged to the presenter on login, and userType also when a code is
     * requested.
     */
    private var terminal: String = "3"
    private var userType: String = "3"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The account and password text watchers are attached here, before the fields are refilled
        // below. The setText calls therefore run the watcher, and the login button starts enabled
        // when both saved values are non-empty.
        initView()
        // Any user already in the local database counts as signed in, so this activity finishes
        // and HomeActivity opens.
        autoLoginIn()
        crashError()
        findViewById<ClearEditText>(R.id.edt_account).setText(SPUtils.getString(KeyInterface.KEY_ACCOUNT))
        findViewById<ClearEditText>(R.id.edt_password).setText(SPUtils.getString(KeyInterface.KEY_PASSWORD))


    }

    private fun crashError() {
        // Only runs when an intent extra "data" is present; the text is logged with Logger and the
        // user sees the KeyInterface.ERROR toast.
        if (intent == null || intent.getStringExtra("data") == null) return
        val error = intent.getStringExtra("data")
        ToastUtils.showShort(this, KeyInterface.ERROR)
        Logger.e("error", "---------------------------------------------------------------------------------------------------------------")
        Logger.e("error", "崩溃信息:" + error)
        Logger.e("error", "---------------------------------------------------------------------------------------------------------------")
    }

    private fun autoLoginIn() {
        if (!UserDbService.getInstance(this).loadAllUser().isEmpty()) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // The instance is not kept here; mPresenter is set only when setPresenter is called.
        LoginPresenter(this)
        // Counts down 60000 ms, ticking every 1000 ms.
        time = TimeCount(60000, 1000)
        //监听密码和账号
        //设置输入监听
        findViewById<ClearEditText>(R.id.edt_account).addTextChangedListener(textChange)
        findViewById<ClearEditText>(R.id.edt_password).addTextChangedListener(textChange)
        findViewById<ClearEditText>(R.id.edt_password).inputType = InputType.TYPE_CLASS_PHONE
        SPUtils.putBoolean(KeyInterface.IS_FIRST_OPEN, false)

        //登录 按钮
        findViewById<Button>(R.id.btLogin).setOnClickListener {
            // The phone number is checked before the presenter is called; a bad format only shows
            // a toast.
            if (!StringUtil.isPhoneLegal(findViewById<ClearEditText>(R.id.edt_account).getText().toString())) {
                ToastUtils.showShort(this, "号码格式不正确")
                return@setOnClickListener
            }
            mPresenter?.loginAccount(findViewById<ClearEditText>(R.id.edt_account).getText().toString(), findViewById<ClearEditText>(R.id.edt_password).getText().toString(), terminal, userType)
        }
        //获取验证吗
        findViewById<TextView>(R.id.send_msg).setOnClickListener {
            mPresenter?.sendVerificationCode(findViewById<ClearEditText>(R.id.edt_account).getText().toString(), userType)
        }

        findViewById<TextView>(R.id.send_msg).setOnLongClickListener {
            // The long press opens BackDoorActivity only when KeyInterface.isOnline() is false. It
            // always returns true, so the long press is consumed.
            if (!KeyInterface.isOnline()) {
                val intent = Intent(this, BackDoorActivity::class.java)
                startActivity(intent)
            }
            true
        }

        //跳转注册界面
        findViewById<TextView>(R.id.tvRegister).setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        //服务条款
        findViewById<TextView>(R.id.tvClause).setOnClickListener {
            startActivity(Intent(this, ClauseActivity::class.java))
        }

        findViewById<TextView>(R.id.tvRegister).click {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Calling onFinish directly only restores the send_msg label and makes it clickable. It
        // does not cancel the running timer.
        time?.onFinish()
    }

    override fun onPause() {
        time?.onFinish()
        super.onPause()

    }

    override fun loginSucceed(bean: LoginUserBean?) {
        // Account and password are saved before the null check, so they are kept even when the
        // result is reported as abnormal.
        SPUtils.putString(KeyInterface.KEY_ACCOUNT, findViewById<ClearEditText>(R.id.edt_account).text.toString())
        SPUtils.putString(KeyInterface.KEY_PASSWORD, findViewById<ClearEditText>(R.id.edt_password).text.toString())
        if (bean == null) {
            ToastUtils.show(this, "登录异常", Toast.LENGTH_SHORT)
            return
        }
        val user = bean.result
        if (KeyInterface.isOnline()) {//上线
            MobclickAgent.onProfileSignIn(user.getId().toString())
        }
        // Copies companyId into the company field before the user is stored.
        user.setCompany(user.companyId)
        //清除本地数据库
        UserDbService.getInstance(this).deleteAllUser()
        UserDbService.getInstance(this).saveUser(user)



        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()

        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }


    override fun loginFailed(msg: String?) {
        // A null msg is shown as the text "null".
        ToastUtils.show(this, msg.toString(), Toast.LENGTH_SHORT)
    }

    override fun startCountTime() {
        time?.start()
    }


    private var textChange: TextWatcher? = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {

            // s is only the field that changed, so both fields are read again. The button is
            // enabled, at full opacity, only when neither field is empty; otherwise it is disabled
            // at half opacity.
            if (s.length > 0 && "" != findViewById<ClearEditText>(R.id.edt_account).getText().toString() && "" != findViewById<ClearEditText>(R.id.edt_password).getText().toString()) {
                findViewById<Button>(R.id.btLogin).alpha = 1f
                findViewById<Button>(R.id.btLogin).isEnabled = true
            } else {
                findViewById<Button>(R.id.btLogin).alpha = 0.5f
                findViewById<Button>(R.id.btLogin).isEnabled = false
            }
        }

    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            findViewById<TextView>(R.id.send_msg).setText("获取验证码")
            findViewById<TextView>(R.id.send_msg).setClickable(true)
            findViewById<TextView>(R.id.send_msg).setEnabled(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.send_msg).isClickable = false
            // Integer division gives whole seconds, e.g. 45300 ms left shows "重发(45)".
            findViewById<TextView>(R.id.send_msg).setText("重发(" + millisUntilFinished / 1000 + ")")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter = null
        time?.cancel()
        time = null
        textChange = null
    }

    override fun setPresenter(presenter: Any) {
        // An object that is not a LoginContract.presenter makes this cast throw
        // ClassCastException.
        mPresenter = presenter as LoginContract.presenter?
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The first back press, with repeatCount 0, is consumed, so back does not leave this
        // screen; other key events go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
