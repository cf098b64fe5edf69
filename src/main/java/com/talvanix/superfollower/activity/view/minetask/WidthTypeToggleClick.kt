/*
 * Click handler that flips the given label between "有效" and "包边" on each tap, using the label's
 * current text as the only state.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.widget.RelativeLayout
import android.widget.TextView

class WidthTypeToggleClick(
    private val tvWidthType: TextView
) : (RelativeLayout) -> Unit{

    override fun invoke(view: RelativeLayout) {


        val widthType: String = tvWidthType.text.toString()
        // Whitespace is trimmed before comparing, and any text other than "有效", even empty, turns
        // into "有效".
        if (widthType.trim().toString() == "有效") {
            tvWidthType.text = "包边"

        } else {
            tvWidthType.text = "有效"
        }
    }
}
