/*
 * Holds the warehousing screen for a submit button and defines an HTTP callback that reaches that
 * screen through the listener. On success the callback logs the reply and closes the screen; on
 * failure it shows a fixed error toast.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONObject

class SubmitClickListener(val activity: TaskWarehousingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        TaskWarehousingCommitListener(activity).onClick(v)
    }
}

class SubmitCallBack(private val owner: SubmitClickListener) : OkHttpUtil.HttpCallBack {
    override fun onSuccess(data: JSONObject) {
        Logger.d("taskWarehousing","data:"+data.toString())
        // Closing the screen is the only visible sign of a successful submit.
        owner.activity.finish()
    }

    override fun onError(meg: String?) {
        Logger.d("taskWarehousing","error:"+meg)
        ToastUtils.showShort(owner.activity, KeyInterface.ERROR)
    }

}
