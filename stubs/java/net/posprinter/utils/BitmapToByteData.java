// Stand-in for the printer vendor SDK (net.posprinter, a device SDK, not served by any registry):
// how a bitmap is turned into 1-bit printer dots (used by DataForSendToPrinterTSC.bitmap).
package net.posprinter.utils;

public class BitmapToByteData {
    public enum BmpType { Dithering, Threshold }
}
