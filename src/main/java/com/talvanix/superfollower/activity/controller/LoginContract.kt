/*
 * Declares the login contract: the presenter sends verification codes, logs in, and submits data
 * with optional pictures. The view receives loginSucceed with a user bean that may be null,
 * loginFailed with a message that may be null, or startCountTime.
 */
package com.talvanix.superfollower.activity.controller

import com.talvanix.superfollower.activity.presenter.IFBasePresenter
import com.talvanix.superfollower.activity.view.base.IFBaseView
import com.talvanix.superfollower.bean.LoginUserBean

import org.json.JSONObject

interface LoginContract {
    interface view : IFBaseView<Any> {
        fun loginSucceed(bean: LoginUserBean?)
        fun loginFailed(msg: String?)
        fun startCountTime()
    }

    interface presenter : IFBasePresenter {
        fun sendVerificationCode(mobile:String, type:String)
        fun loginAccount(account:String, password:String, terminal:String, userType:String)
        fun submit(dataBean: JSONObject, uploadPicture: ByteArray?, uploadDriverPicture: ByteArray?, uploadDrivingPicture: ByteArray?, name: String?, drivingName: String?, driverName: String?)
    }
}
