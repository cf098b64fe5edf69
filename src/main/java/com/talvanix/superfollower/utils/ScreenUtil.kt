/*
 * Reads the screen height in pixels from display metrics and converts dp through DensityUtils.
 */
package com.talvanix.superfollower.utils

import android.content.Context

object ScreenUtil {
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun dip2px(context: Context, dp: Float): Int = DensityUtils.dp2px(context, dp)
}
