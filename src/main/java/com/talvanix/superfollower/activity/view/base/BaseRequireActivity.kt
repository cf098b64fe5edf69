/*
 * Abstract activity on top of BasePhotoActivity that adds a delete confirmation flow and a
 * throw-number request. Subclasses implement deleteRequire, which deleteSure calls, and
 * getThrowNumSucceed, which receives the result of requestThrowNum's POST. The inherited
 * deleteDialog is shown here and released in onDestroy.
 */
package com.talvanix.superfollower.activity.view.base

import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONException
import org.json.JSONObject

abstract class BaseRequireActivity : BasePhotoActivity() {
    var target: String? = null
    var greyNumTypeList: List<String>? = mutableListOf("米", "码", "公斤")

    fun showDeleteDialog() {
        // Shows the dialog only when it is not already visible.
        if (!deleteDialog?.isShowing!!) {
            deleteDialog?.show()
        }
    }

    /**
     * Confirmation callback that hands control to the subclass's deleteRequire.
     */
    fun deleteSure(s: String) {
        deleteRequire()
    }

    abstract fun deleteRequire()

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a visible dialog before dropping the reference, so its window is not left
        // attached to a destroyed activity.
        if (deleteDialog?.isShowing!!) {
            deleteDialog?.dismiss()
        }
        deleteDialog = null
    }

    @Throws(JSONException::class)
    fun requestThrowNum(orderId: String, techId: String, TechType: String) {
        // The body carries the stored user's baseToken plus the order and technology identifiers;
        // put can throw JSONException, which is declared on the method.
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("orderId", orderId)
        jsonObject.put("technologyId", techId)
        jsonObject.put("technologyType", TechType)
        val okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.getThrowNum, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("baseRequire", "data:$data")
                // optString gives an empty string, never null, when "result" is missing.
                val throwNum: String? = data.optString("result")
                getThrowNumSucceed(throwNum)
            }

            override fun onError(meg: String?) {
                Logger.d("baseRequire", "error:$meg")
                // On failure the code only logs and shows a toast; getThrowNumSucceed is not
                // called.
                ToastUtils.showShort(this@BaseRequireActivity, KeyInterface.ERROR)
            }
        })
    }

    abstract fun getThrowNumSucceed(throwNum: String?)
}
