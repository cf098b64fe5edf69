// Stand-in for the FastBle library driving the BLE scan gun (a device, not rebuilt; not served by any registry):
// why a BLE operation failed.
package com.clj.fastble.exception;

public class BleException extends Exception {
    public BleException(String message) {
        super(message);
    }
}
