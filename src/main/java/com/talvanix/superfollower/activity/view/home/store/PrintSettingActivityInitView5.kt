/*
 * Runs limitDecimal2 on the field's text after every edit, and skips the call when the Editable is
 * null.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.text.Editable

import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.limitDecimal2

class PrintSettingActivityInitView5 : mTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            limitDecimal2(s)
        }
    }
}
