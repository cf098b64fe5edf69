/*
 * Runs limitDecimal2 on the edited text after each change, and does nothing when the Editable is
 * null.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.text.Editable

import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.limitDecimal2

class PrintSettingActivityInitView6 : mTextWatcher() {
    override fun afterTextChanged(s: Editable?) {

        if (s != null) {
            limitDecimal2(s)
        }
    }
}
