// Stand-in for the FastBle library driving the BLE scan gun (a device, not rebuilt; not served by any registry):
// the result of an MTU request, on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleMtuChangedCallback {
    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
