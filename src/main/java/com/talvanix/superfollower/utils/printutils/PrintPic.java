/*
 * Holds one bitmap in a process-wide singleton and turns it into a centred raster command. init
 * and printDraw must run back to back, since any later init replaces the shared bitmap.
 */
package com.talvanix.superfollower.utils.printutils;

import android.graphics.Bitmap;

/**
 * 小票上的图片（如二维码）：init 放入图片，printDraw 取打印指令
 */
public class PrintPic {
    private static final PrintPic INSTANCE = new PrintPic();
    private Bitmap bitmap;

    public static PrintPic getInstance() {
        return INSTANCE;
    }

    public void init(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** 居中打印图片后换行；没有图片时为空 */
    public byte[] printDraw() {
        if (bitmap == null) return new byte[0];
        byte[] image = PrinterUtils.decodeBitmap(bitmap);
        // Four extra bytes: the three-byte prefix that setAlignCenter also writes, and one
        // trailing line feed.
        byte[] data = new byte[image.length + 4];
        data[0] = 0x1B;
        data[1] = 0x61;
        data[2] = 1;
        System.arraycopy(image, 0, data, 3, image.length);
        data[data.length - 1] = 0x0A;
        return data;
    }
}
