/*
 * Runs after each edit to a text field and hands the changed text to the limitDecimal2 extension,
 * which works on it in place.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.text.Editable
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.limitDecimal2

class DirectWarehousingActivityClickListenerMethodClosure34 : mTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable is skipped, so limitDecimal2 is never called on null.
        if (s != null) {
            s.limitDecimal2()
        }
    }
}
