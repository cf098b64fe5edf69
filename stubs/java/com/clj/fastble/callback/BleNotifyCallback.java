// Stand-in for the FastBle library driving the BLE scan gun (a device, not rebuilt; not served by any registry):
// a notification subscription and the bytes it delivers, on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);

    /** Open for subclasses that also want written bytes; the stand-in writes nothing. */
    public void onCharacteristicWrite(byte[] data) {
    }
}
