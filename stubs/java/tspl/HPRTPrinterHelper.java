// Stand-in for the HPRT label-printer SDK's static helper (a device SDK, not served by any registry;
// printers are not rebuilt). The port stands for the printer: PortOpen("Bluetooth,<address>") with a
// non-blank address succeeds (0) and starts an empty record; while it is open each call appends its
// TSPL command (CR LF ended, text in GBK) to getSentData(); with no port open a call returns -1.
package tspl;

import android.graphics.Bitmap;

import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterTSC;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class HPRTPrinterHelper {
    private static String port;
    private static boolean bold;
    private static final ByteArrayOutputStream SENT = new ByteArrayOutputStream();

    public static synchronized int PortOpen(String portSetting) {
        int comma = portSetting == null ? -1 : portSetting.indexOf(',');
        if (comma < 0 || portSetting.substring(comma + 1).trim().isEmpty()) return -1;
        port = portSetting;
        bold = false;
        SENT.reset();
        return 0;
    }

    public static synchronized void PortClose() {
        port = null;
    }

    public static synchronized boolean IsOpened() {
        return port != null;
    }

    /** Everything sent to the printer since the port was opened. */
    public static synchronized byte[] getSentData() {
        return SENT.toByteArray();
    }

    public static int printAreaSize(String width, String height) {
        return send("SIZE " + width + " mm," + height + " mm");
    }

    public static int CLS() {
        return send("CLS");
    }

    public static int Reference(String x, String y) {
        return send("REFERENCE " + x + "," + y);
    }

    public static int Gap(String gap, String offset) {
        return send("GAP " + gap + " mm," + offset + " mm");
    }

    public static int Bar(String x, String y, String width, String height) {
        return send("BAR " + x + "," + y + "," + width + "," + height);
    }

    public static int printQRcode(String x, String y, String ecc, String cellWidth, String mode, String rotation, String data) {
        return send("QRCODE " + x + "," + y + "," + ecc + "," + cellWidth + "," + mode + "," + rotation + "," + q(data));
    }

    /** dither true: Floyd-Steinberg dots, false: plain threshold. */
    public static int printImage(String x, String y, Bitmap bitmap, boolean dither) {
        return send(DataForSendToPrinterTSC.bitmap(Integer.parseInt(x), Integer.parseInt(y), 0, bitmap,
                dither ? BitmapToByteData.BmpType.Dithering : BitmapToByteData.BmpType.Threshold));
    }

    /** 1: following text is printed bold (struck twice, one dot apart), 0: normal. */
    public static synchronized int Bold(int n) {
        bold = n == 1;
        return port == null ? -1 : 0;
    }

    public static synchronized int printText(String x, String y, String font, String rotation, int size, String data) {
        String rest = "," + q(font) + "," + rotation + "," + size + "," + size + "," + q(data);
        int r = send("TEXT " + x + "," + y + rest);
        if (r == 0 && bold) r = send("TEXT " + (Integer.parseInt(x) + 1) + "," + y + rest);
        return r;
    }

    public static int Print(String sets, String copies) {
        return send("PRINT " + sets + "," + copies);
    }

    private static String q(String s) {
        return "\"" + (s == null ? "" : s.replace("\"", "\\[\"]")) + "\"";
    }

    private static int send(String line) {
        return send((line + "\r\n").getBytes(Charset.forName("GBK")));
    }

    private static synchronized int send(byte[] bytes) {
        if (port == null) return -1;
        SENT.write(bytes, 0, bytes.length);
        return 0;
    }
}
