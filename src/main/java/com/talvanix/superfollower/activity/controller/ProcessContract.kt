/*
 * Declares one commit of a process bean with up to three optional pictures, answered by
 * commitProcessSucceed with JSON data or by commitProcessError.
 */
package com.talvanix.superfollower.activity.controller

import com.talvanix.superfollower.activity.presenter.IFBasePresenter
import com.talvanix.superfollower.activity.view.base.IFBaseView
import com.talvanix.superfollower.bean.ProcessBean

import org.json.JSONObject

interface ProcessContract {
    interface View : IFBaseView<Any> {
        fun commitProcessSucceed(data: JSONObject)
        fun commitProcessError()
    }

    interface Presenter : IFBasePresenter {
        /**
         * The picture bytes and their names are listed in the order 3, 2, 1.
         */
        fun requestCommitProcess(processBean: ProcessBean, picByte3: ByteArray?, picByte2: ByteArray?, picByte1: ByteArray?, name3: String?, name2: String?, name1: String?)
    }
}
