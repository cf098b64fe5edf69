// Stand-in for the FastBle library driving the BLE scan gun (a device, not rebuilt; not served by any registry):
// hex formatting of received bytes.
package com.clj.fastble.utils;

public class HexUtil {
    /** Lower-case hex digits, two per byte, no separators; null for no data. */
    public static String formatHexString(byte[] data) {
        if (data == null || data.length == 0) return null;
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
