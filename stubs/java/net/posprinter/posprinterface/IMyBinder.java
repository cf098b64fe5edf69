// Stand-in for the printer vendor SDK (net.posprinter, a device SDK, not served by any registry):
// the binder that PosprinterService hands out; connects to a printer address and writes to it.
package net.posprinter.posprinterface;

import android.content.Context;

public interface IMyBinder {
    void connectBtPort(String address, UiExecute execute);

    void connectUsbPort(Context context, String usbPathName, UiExecute execute);

    void write(byte[] data, UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);
}
