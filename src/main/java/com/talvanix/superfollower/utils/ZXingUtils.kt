/*
 * Renders text as a black-on-white QR bitmap of the requested size, optionally stamping a logo in
 * the centre; empty content, non-positive sizes or an encoding failure give null instead of an
 * exception.
 */
package com.talvanix.superfollower.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object ZXingUtils {

    /**
     * 生成二维码图片（黑码白底），logo 不为空时画在中间（边长为码的五分之一）；内容为空时返回 null
     */
    fun createQRImage(content: String?, width: Int, height: Int, logo: Bitmap?): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        // Level H, the strongest QR error correction, keeps the code readable with its centre
        // covered by the logo; margin 1 is the quiet zone in modules.
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "utf-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            return null
        }
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Row-major index: with width 300, module (x=2, y=1) lands at 302.
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        if (logo != null) {
            val w = width / 5
            val h = height / 5
            // The logo is scaled into a centred box a fifth of each side: for 300×300 that is
            // 60×60, from (120,120) to (180,180).
            Canvas(bitmap).drawBitmap(logo, null, Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), null)
        }
        return bitmap
    }
}
