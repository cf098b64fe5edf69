/*
 * Converts dp to pixels and rounds by adding 0.5; a null context counts as density 1.
 */
package com.talvanix.superfollower.utils

import android.content.Context

object DensityUtils {
    /** dp 转 px */
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * (context?.resources?.displayMetrics?.density ?: 1f) + 0.5f).toInt()
}
