// Stand-in for the printer vendor SDK (net.posprinter, a device SDK, not served by any registry):
// ESC/POS command bytes for 80 mm receipt printers.
package net.posprinter.utils;

public class DataForSendToPrinterPos80 {
    /** GS a n: enables (bits set) or disables the printer's automatic status back. */
    public static byte[] openOrCloseAutoReturnPrintState(int n) {
        return new byte[]{0x1D, 0x61, (byte) n};
    }
}
