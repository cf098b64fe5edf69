/*
 * Static helpers that show Android toasts with short, long or given durations, each call gated by
 * the shared isShow flag. The class cannot be instantiated, so everything is reached through the
 * companion.
 */
package com.talvanix.superfollower.utils

import android.content.Context
import android.widget.Toast

class ToastUtils private constructor() {
    init {
        // Runs for any construction attempt, so even reflective instantiation fails.
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {
        /**
         * Setting this false silences every helper below; it is checked at each call, not cached.
         */
        var isShow = true

        fun showShort(context: Context, message: CharSequence) {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        /**
         * Int overloads take a string resource id rather than text.
         */
        fun showShort(context: Context, message: Int) {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        fun showLong(context: Context, message: CharSequence) {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        fun showLong(context: Context, message: Int) {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        /**
         * duration is passed straight to Toast.makeText, normally Toast.LENGTH_SHORT or
         * Toast.LENGTH_LONG.
         */
        fun show(context: Context, message: CharSequence, duration: Int) {
            if (isShow)
                Toast.makeText(context, message, duration).show()
        }

        fun show(context: Context, message: String, duration: Int) {
            if (isShow)
                Toast.makeText(context, message, duration).show()
        }
    }
}
