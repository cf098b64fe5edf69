/*
 * Receives the printer library's UiExecute result for a label print and only logs success or
 * failure under the bluetooth tag.
 */
package com.talvanix.superfollower.activity.model

import com.talvanix.superfollower.utils.Logger

import net.posprinter.posprinterface.UiExecute

class LabelModelPrintPublicLabelClosure internal constructor() : UiExecute {
    override fun onsucess() {
        Logger.d("bluetooth","print ok")
    }

    override fun onfailed() {
        Logger.d("bluetooth","print not ok")
    }
}
