// Stand-in for the printer vendor SDK (net.posprinter, a device SDK, not served by any registry):
// builds TSPL label-printer commands as bytes, each line ended by CR LF; text is encoded in the
// charset last set with setCharsetName.
package net.posprinter.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Arrays;

public class DataForSendToPrinterTSC {
    private static String charsetName = "GBK";

    public static void setCharsetName(String name) {
        charsetName = name;
    }

    public static byte[] initialPrinter() {
        return cmd("INITIALPRINTER");
    }

    public static byte[] cls() {
        return cmd("CLS");
    }

    public static byte[] sizeBymm(int width, int height) {
        return cmd("SIZE " + width + " mm," + height + " mm");
    }

    public static byte[] sizeBydot(int width, int height) {
        return cmd("SIZE " + width + " dot," + height + " dot");
    }

    public static byte[] gapBymm(double gap, double offset) {
        return cmd("GAP " + num(gap) + " mm," + num(offset) + " mm");
    }

    public static byte[] direction(int n) {
        return cmd("DIRECTION " + n);
    }

    public static byte[] text(int x, int y, String font, int rotation, int xMul, int yMul, String content) {
        return cmd("TEXT " + x + "," + y + "," + quote(font) + "," + rotation + "," + xMul + "," + yMul + "," + quote(content));
    }

    public static byte[] qrCode(int x, int y, String ecc, int cellWidth, String mode, int rotation, String content) {
        return cmd("QRCODE " + x + "," + y + "," + ecc + "," + cellWidth + "," + mode + "," + rotation + "," + quote(content));
    }

    public static byte[] bar(int x, int y, int width, int height) {
        return cmd("BAR " + x + "," + y + "," + width + "," + height);
    }

    public static byte[] print(int copies) {
        return cmd("PRINT " + copies);
    }

    /** BITMAP x,y,widthBytes,height,mode,data: one bit a dot, rows top down, 0 = black, 1 = white. */
    public static byte[] bitmap(int x, int y, int mode, Bitmap bmp, BitmapToByteData.BmpType type) {
        int w = bmp.getWidth(), h = bmp.getHeight(), wb = (w + 7) / 8;
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        float[] g = new float[w * h];
        for (int i = 0; i < px.length; i++) {
            int c = px[i], a = c >>> 24;
            float l = 0.299f * ((c >> 16) & 255) + 0.587f * ((c >> 8) & 255) + 0.114f * (c & 255);
            g[i] = 255 - a * (255 - l) / 255f; // transparent counts as white paper
        }
        byte[] data = new byte[wb * h];
        Arrays.fill(data, (byte) 0xFF);
        boolean dither = type == BitmapToByteData.BmpType.Dithering;
        for (int r = 0; r < h; r++) {
            for (int col = 0; col < w; col++) {
                int i = r * w + col;
                boolean black = g[i] < 128;
                if (black) data[r * wb + col / 8] &= ~(0x80 >> (col % 8));
                if (!dither) continue;
                float err = g[i] - (black ? 0 : 255); // Floyd-Steinberg
                if (col + 1 < w) g[i + 1] += err * 7 / 16;
                if (r + 1 < h) {
                    if (col > 0) g[i + w - 1] += err * 3 / 16;
                    g[i + w] += err * 5 / 16;
                    if (col + 1 < w) g[i + w + 1] += err / 16;
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = ("BITMAP " + x + "," + y + "," + wb + "," + h + "," + mode + ",").getBytes(Charset.forName("US-ASCII"));
        out.write(head, 0, head.length);
        out.write(data, 0, data.length);
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }

    private static byte[] cmd(String line) {
        return (line + "\r\n").getBytes(Charset.forName(charsetName));
    }

    private static String quote(String s) {
        return "\"" + (s == null ? "" : s.replace("\"", "\\[\"]")) + "\"";
    }

    private static String num(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
