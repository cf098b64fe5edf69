/*
 * After every change, logs the text and then trims it in place through limitDecimal. A null
 * Editable is skipped entirely.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.text.Editable
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.limitDecimal
import com.talvanix.superfollower.utils.Logger

class DirectWarehousingPaperTubeDecimalWatcher : mTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            Logger.d("test", "监听纸管：" + s.toString())
            s.limitDecimal()
        }
    }
}
