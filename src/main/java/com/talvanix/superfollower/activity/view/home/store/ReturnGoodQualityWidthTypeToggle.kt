/*
 * Flips the quality dialog's width type text between 有效 and 包边; any text other than 有效, even an
 * empty one, becomes 有效.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.RelativeLayout
import android.widget.TextView

class ReturnGoodQualityWidthTypeToggle(private val tvWidthType: TextView) : (RelativeLayout) -> Unit {

    override fun invoke(layout: RelativeLayout) {

        val type = tvWidthType.text.toString()

        if ("有效" == type.trim()) {
            tvWidthType.text = "包边"
        } else {
            tvWidthType.text = "有效"
        }
    }

}
