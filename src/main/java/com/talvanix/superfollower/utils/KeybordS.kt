/*
 * Shows or hides the soft keyboard for an EditText, and does nothing when either the view or the
 * context is null.
 */
package com.talvanix.superfollower.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 软键盘的打开与关闭
 */
object KeybordS {
    fun openKeybord(editText: EditText?, context: Context?) {
        editText ?: return
        // The view takes focus first, because showSoftInput acts on the focused view.
        editText.requestFocus()
        imm(context)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun closeKeybord(editText: EditText?, context: Context?) {
        editText ?: return
        imm(context)?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun imm(context: Context?) = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
}
