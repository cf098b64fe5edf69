/*
 * Updates the user's avatar from the profile fragment. The new picture name is posted together
 * with the stored user's token and id. Only after the server accepts it does the view show the new
 * image and the raw bytes go to the inherited getQiniuToken. On failure the user only sees a toast
 * shown through the application context.
 */
package com.talvanix.superfollower.activity.presenter

import android.content.Context
import com.talvanix.superfollower.activity.controller.MineContract
import com.talvanix.superfollower.activity.view.home.MineFragment
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONObject

class MinePresenter(view: MineFragment) : BasePresenter(view.context), MineContract.presenter {

    var context: Context = view.context
    var mView:MineFragment = view

    init {
        mView.setPresenter(this)
    }

    override fun start() {

    }

    /**
     * picData holds the image bytes and picture is the name sent to the server, and the same pair
     * is handed to the view and to the upload step.
     */
    override fun updateIconImg(picData: ByteArray, picture: String) {
        var json = JSONObject()
        var userInfo = UserDbService.getInstance(context).user
        json.put("baseToken", userInfo.baseToken)
        json.put("headPicture", picture)
        json.put("userId", userInfo.id)
        var httpUtil = OkHttpUtil.getInstance()
        httpUtil.postJson(ApiConfig.updateHeadView, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("mine", "更新头像成功")
                // The view updates before the upload step starts, so it shows the new image even
                // if the later upload does not complete.
                mView.updateHeadViewSucceed(picData, picture)
                // Only the first byte and text slots are used here, and the other four are passed
                // as null.
                getQiniuToken(picData, null, null, picture, null, null)
            }

            override fun onError(meg: String?) {
                Logger.d("mine", "更新头像失败" + meg)
                // Uses the application context rather than the fragment's, with the fixed
                // KeyInterface.ERROR text instead of the server message.
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }

        })
    }

}
