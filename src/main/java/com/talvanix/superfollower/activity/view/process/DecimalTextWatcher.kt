/*
 * Limits an input field's text on every edit by passing it to limitDecimal2.
 */
package com.talvanix.superfollower.activity.view.process

import android.text.Editable

import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.limitDecimal2

/**
 *  输入框内容格式控制
 */
class DecimalTextWatcher internal constructor() : mTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        s?.let { limitDecimal2(s) }
    }
}
