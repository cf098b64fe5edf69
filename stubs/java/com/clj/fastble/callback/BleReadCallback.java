// Stand-in for the FastBle library driving the BLE scan gun (a device, not rebuilt; not served by any registry):
// the result of a characteristic read, on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleReadCallback {
    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
