/*
 * Receives the printer library's connection result through UiExecute and only logs success or
 * failure under the "label" tag.
 */
package com.talvanix.superfollower.activity.model

import com.talvanix.superfollower.utils.Logger

import net.posprinter.posprinterface.UiExecute

class CustomerLabelAutoReturnExecute internal constructor() : UiExecute {
    override fun onsucess() {
        Logger.d("label","打印机状态2 连接成功")
    }

    override fun onfailed() {
        Logger.d("label","打印机状态3 连接失败")
    }
}
