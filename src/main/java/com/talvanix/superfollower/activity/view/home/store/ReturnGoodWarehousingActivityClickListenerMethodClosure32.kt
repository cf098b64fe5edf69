/*
 * Text watcher that passes the edited text to limitDecimal after every change.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.text.Editable

import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.limitDecimal

class ReturnGoodWarehousingActivityClickListenerMethodClosure32 : mTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is skipped, so limitDecimal only ever gets non-null text.
        s?.let {
            limitDecimal(it)
        }
    }
}
