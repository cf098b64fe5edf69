/*
 * Packs a bitmap into one raster command: an 8-byte header with the row width in bytes and the
 * height, each low byte first, then one bit per pixel, row by row, leftmost pixel in the high bit.
 */
package com.talvanix.superfollower.utils.printutils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * 图片转 ESC/POS 光栅位图指令（GS v 0），深色点打印
 */
public class PrinterUtils {

    public static byte[] decodeBitmap(Bitmap bitmap) {
        if (bitmap == null) return new byte[0];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounded up so a partial byte holds the last pixels: width 384 gives 48 bytes, width 100
        // gives 13, with 4 padding bits left clear.
        int bytesPerLine = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0);
        out.write(bytesPerLine & 0xFF);
        out.write((bytesPerLine >> 8) & 0xFF);
        // Height 300 is written as 0x2C, then 0x01.
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int b = 0; b < bytesPerLine; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = b * 8 + bit;
                    if (x < width && isDark(row[x])) value |= 0x80 >> bit;
                }
                out.write(value);
            }
        }
        return out.toByteArray();
    }

    private static boolean isDark(int color) {
        // Pixels less than half opaque never print, whatever their colour.
        if (Color.alpha(color) < 128) return false;
        // Weighted grey out of 100: pure red (255,0,0) gives 76, below 128, so it prints.
        int gray = (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11) / 100;
        return gray < 128;
    }
}
