// Stand-in for the FastBle library driving the BLE scan gun (a device, not rebuilt; not served by any registry):
// a BLE device by name and MAC address.
package com.clj.fastble.data;

import java.io.Serializable;

public class BleDevice implements Serializable {
    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
