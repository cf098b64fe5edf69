/*
 * Drives the login screen: each method builds a JSONObject from its arguments, posts it through
 * OkHttpUtil to an ApiConfig endpoint, and reports the outcome to the LoginActivity it was built
 * with. The view starts its countdown only after a code request succeeds. Image bytes go to
 * getQiniuToken only after the server accepts a submission. Both mView and context point at the
 * same activity from construction on.
 */
package com.talvanix.superfollower.activity.presenter

import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import com.talvanix.superfollower.activity.controller.LoginContract
import com.talvanix.superfollower.activity.view.login.LoginActivity
import com.talvanix.superfollower.bean.LoginUserBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONObject

class LoginPresenter(view: LoginActivity) : BasePresenter(view), LoginContract.presenter {
    /**
     * Nullable because of the declared type, but the constructor assigns it, so the safe calls
     * below reach the activity unless the field is reassigned.
     */
    var mView: LoginActivity? = view
    /**
     * The toasts dereference this with !!, so replacing it with null makes the error paths throw.
     */
    var context: Context? = view

    init {
        // Registers this presenter with the activity, so the view can call sendVerificationCode,
        // loginAccount and submit.
        mView?.setPresenter(this)
    }

    override fun sendVerificationCode(account: String, userType: String) {
        // An invalid phone number ends the call here with a toast, before any request is built.
        if (!StringUtil.isPhoneLegal(account)){
            ToastUtils.show(context!!, "请填写正确的手机号码", Toast.LENGTH_SHORT)
            return
        }
       var json = JSONObject()
        json.put("phone", account)
        json.put("userType", userType)
        var httpUtil  = OkHttpUtil()
        httpUtil.postJson(ApiConfig.getVarification, json.toString(), object: OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                // The countdown starts only after the server reports success, so a failed send
                // leaves the view able to request again.
                mView?.startCountTime()
                Logger.d("login", "sendMSGSucceed" + data.toString())
            }

            override fun onError(meg: String?) {
                ToastUtils.show(context!!, "$meg", Toast.LENGTH_SHORT)
                Logger.d("login", "error：" + meg)
            }
        })
    }

    /**
     * The password argument is sent under the key validation, beside the phone, terminal and
     * userType values.
     */
    override fun loginAccount(account: String, password: String, terminal: String, userType: String) {
        var json = JSONObject()
        json.put("phone", account)
        json.put("terminal", terminal)
        json.put("userType", userType)
        json.put("validation", password)
        Logger.d("login", "json:" + json.toString())
        var httpUtil  = OkHttpUtil.getInstance()
        httpUtil.postJson(ApiConfig.checkUser, json.toString(), object: OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("login", "data:" + data.toString())
                var gson = Gson()
                // The whole response object is mapped onto LoginUserBean, and the view receives
                // the bean as it is.
                val bean = gson.fromJson(data.toString(), LoginUserBean::class.java)
                mView?.loginSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("login", "error:" + meg)
                // String templating turns a null error message into the text null, so loginFailed
                // always gets a non-null string.
                mView?.loginFailed("$meg")
            }
        })
    }

    override fun start() {
    }

    override fun submit(json: JSONObject, bytes1: ByteArray?, bytes2: ByteArray?, bytes3: ByteArray?, text1: String?, text2: String?, text3: String?) {
        var httpUtil = OkHttpUtil()
        httpUtil.postJson(ApiConfig.checkTofoSubmit, json.toString(), object: OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("addCloth","data:" + data.toString())
                // Any one non-null byte array is enough to trigger the upload step. For example,
                // only bytes2 set still calls getQiniuToken, with null in the other two slots.
                if (bytes1 != null || bytes2 != null || bytes3 != null){
                    getQiniuToken(bytes1, bytes2, bytes3, text1, text2, text3)
                }
            }

            override fun onError(meg: String?) {
                ToastUtils.show(context!!, "$meg", Toast.LENGTH_SHORT)
                Logger.d("addCloth", "e:" + meg)
            }
        })
    }
}
