/*
 * Declares the message list contract: requestMessage asks for a page by number, size and optional
 * type, and the view takes the outcome through getMessageSucceed or getMessageFailed.
 * setMessageHaveRead marks one message by its Int id.
 */
package com.talvanix.superfollower.activity.controller

import com.talvanix.superfollower.activity.presenter.IFBasePresenter
import com.talvanix.superfollower.activity.view.base.IFBaseView
import com.talvanix.superfollower.bean.MessageBean

interface MessageContract {
    interface View: IFBaseView<Any> {
        // 获取message消息成功
        fun getMessageSucceed(list: MessageBean)
        // 获取message消息失败
        fun getMessageFailed()
    }

    interface Presenter: IFBasePresenter {
        // 请求网络获取message
        fun requestMessage(pageNum: Int, pageSize: Int, type: String?)
        // 设置消息已读
        fun setMessageHaveRead(messageId: Int)
    }
}
