/*
 * Builds the byte chunks for a receipt that carries only a centred QR code. The first chunk holds
 * the printer init and centre alignment, the optional second holds the QR raster from PrintPic,
 * and the last holds two line feeds plus the feed-and-cut. Chunks are returned in that order.
 */
package com.talvanix.superfollower.utils.printutils;

import android.content.Context;
import android.graphics.Bitmap;

import com.talvanix.superfollower.utils.ZXingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 便携小票机的打印数据（ESC/POS）：qr 不为空时打印该二维码，最后走纸半切
 */
public class PrintOrderDataMaker {
    private final String qr;
    private final int height;

    /**
     * @param width  纸宽（毫米）
     * @param height 二维码边长（点）
     */
    public PrintOrderDataMaker(Context context, String qr, int width, int height) {
        this.qr = qr;
        this.height = height;
    }

    /** @param type 纸宽（毫米），58 */
    public List<byte[]> getPrintData(int type) {
        ArrayList<byte[]> data = new ArrayList<>();
        PrinterWriter58mm printer = new PrinterWriter58mm(height, type);
        printer.setAlignCenter();
        // Draining here also puts the init bytes written by the writer's constructor into the
        // first chunk.
        data.add(printer.getDataAndReset());
        // The QR is square, height dots on each side; a null or empty qr gives no bitmap and so no
        // image chunk.
        Bitmap bitmap = ZXingUtils.INSTANCE.createQRImage(qr, height, height, null);
        if (bitmap != null) {
            PrintPic.getInstance().init(bitmap);
            data.add(PrintPic.getInstance().printDraw());
        }
        printer.printLineFeed();
        printer.printLineFeed();
        printer.feedPaperCutPartial();
        data.add(printer.getDataAndClose());
        return data;
    }
}
