// Stand-in for the printer vendor SDK (net.posprinter, a device SDK, not served by any registry):
// lists the names of the USB devices that Android's UsbManager sees.
package net.posprinter.utils;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class PosPrinterDev {
    public static List<String> GetUsbPathNames(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        List<String> names = new ArrayList<>();
        if (manager != null && manager.getDeviceList() != null) names.addAll(manager.getDeviceList().keySet());
        return names;
    }
}
