/*
 * Box-blurs a bitmap by copying its pixels into an int array, averaging each channel along every
 * row and then along every column, and writing the array back.
 */
package com.talvanix.superfollower.utils

import android.graphics.Bitmap

/**
 * 图片模糊：横向、纵向各做一次半径为 radius 的均值模糊
 */
object BlurUtils {

    /** canReuseInBitmap 为 true 时直接改原图，否则在副本上做 */
    fun doBlur(sentBitmap: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap {
        val bitmap = if (canReuseInBitmap && sentBitmap.isMutable) sentBitmap else sentBitmap.copy(Bitmap.Config.ARGB_8888, true)
        if (radius < 1) return bitmap
        val w = bitmap.width
        val h = bitmap.height
        val pix = IntArray(w * h)
        bitmap.getPixels(pix, 0, w, 0, 0, w, h)
        // For rows, len is the width, step 1 moves along a row and lineStep w jumps to the next
        // row; the second call swaps these to walk columns.
        blurLine(pix, w, h, 1, w, radius)
        blurLine(pix, h, w, w, 1, radius)
        bitmap.setPixels(pix, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** 对 lines 条线各做一次均值模糊，每条线 len 个点，线内步长 step，线间步长 lineStep */
    private fun blurLine(pix: IntArray, len: Int, lines: Int, step: Int, lineStep: Int, radius: Int) {
        // Results go to a separate buffer first, so each average uses unblurred neighbours rather
        // than values already changed in this line.
        val out = IntArray(len)
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until len) {
                var a = 0; var r = 0; var g = 0; var b = 0
                // The window is clipped at both ends, so n shrinks there: with radius 2, point 0
                // averages points 0 to 2, giving n = 3.
                val from = maxOf(0, i - radius)
                val to = minOf(len - 1, i + radius)
                for (j in from..to) {
                    val c = pix[base + j * step]
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                }
                val n = to - from + 1
                out[i] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
            for (i in 0 until len) pix[base + i * step] = out[i]
        }
    }
}
