// Stand-in for the FastBle library driving the BLE scan gun (a device, not rebuilt; not served by any
// registry). The devices live in a list that a test fills with addDevice(device, gatt): the gatt is the
// device's GATT table (its services and characteristics). scan reports the listed devices, connect
// succeeds for a listed device, notify subscribes to one of its characteristics, notifyData(mac, bytes)
// delivers bytes the device sends (they become the characteristic's value), and read answers with that
// value. Every callback runs on the main looper.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final BleManager instance = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BleDevice> devices = new LinkedHashMap<>();
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, BleGattCallback> connected = new HashMap<>();
    private final Map<String, BluetoothGattCharacteristic> notifyCharacteristics = new HashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Runnable scanEnd;

    public static BleManager getInstance() {
        return instance;
    }

    /** Test surface: a device in range, with its GATT table. */
    public synchronized void addDevice(BleDevice device, BluetoothGatt gatt) {
        devices.put(device.getMac(), device);
        gatts.put(device.getMac(), gatt);
    }

    /** Test surface: the device with this MAC sends bytes on its subscribed characteristic. */
    public synchronized void notifyData(String mac, final byte[] data) {
        BluetoothGattCharacteristic characteristic = notifyCharacteristics.get(mac);
        final BleNotifyCallback callback = notifyCallbacks.get(mac);
        if (characteristic == null || callback == null) return;
        characteristic.setValue(data);
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onCharacteristicChanged(data);
            }
        });
    }

    /**
     * Does nothing here, whereas FastBle's init uses the Application to reach the phone's
     * Bluetooth adapter.
     */
    public void init(Application app) {
    }

    /**
     * Returns without changing anything, whereas FastBle's enableLog switches its log output on or
     * off.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    /**
     * Both arguments are ignored, whereas FastBle keeps them as the number of reconnect attempts
     * and the pause between them. Here connect succeeds or fails at once.
     */
    public BleManager setReConnectCount(int count, long intervalMillis) {
        return this;
    }

    /**
     * Ignored here, whereas FastBle applies this timeout to operations such as read and notify.
     * Here their callbacks are only posted to the main looper and never time out.
     */
    public BleManager setOperateTimeout(int millis) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public synchronized void scan(final BleScanCallback callback) {
        cancelScan();
        final List<BleDevice> found = new ArrayList<>(devices.values());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(true);
                for (BleDevice device : found) callback.onScanning(device);
            }
        });
        scanEnd = new Runnable() {
            @Override
            public void run() {
                scanEnd = null;
                callback.onScanFinished(found);
            }
        };
        main.postDelayed(scanEnd, scanRule.getScanTimeOut());
    }

    public synchronized void cancelScan() {
        if (scanEnd == null) return;
        main.removeCallbacks(scanEnd);
        main.post(scanEnd);
    }

    public synchronized void connect(final BleDevice device, final BleGattCallback callback) {
        final String mac = device.getMac();
        final BluetoothGatt gatt = gatts.get(mac);
        final boolean listed = devices.containsKey(mac);
        if (listed) connected.put(mac, callback);
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStartConnect();
                if (listed) {
                    callback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS);
                } else {
                    callback.onConnectFail(device, new BleException("device " + mac + " not found"));
                }
            }
        });
    }

    public synchronized boolean isConnected(BleDevice device) {
        return device != null && connected.containsKey(device.getMac());
    }

    public synchronized void disconnect(final BleDevice device) {
        if (device == null) return;
        final String mac = device.getMac();
        final BleGattCallback callback = connected.remove(mac);
        notifyCharacteristics.remove(mac);
        notifyCallbacks.remove(mac);
        if (callback == null) return;
        final BluetoothGatt gatt = gatts.get(mac);
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onDisConnected(true, device, gatt, BluetoothGatt.GATT_SUCCESS);
            }
        });
    }

    public void setMtu(BleDevice device, final int mtu, final BleMtuChangedCallback callback) {
        final boolean ok = isConnected(device);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onMtuChanged(mtu);
                else callback.onSetMTUFailure(new BleException("device not connected"));
            }
        });
    }

    public synchronized BluetoothGatt getBluetoothGatt(BleDevice device) {
        return isConnected(device) ? gatts.get(device.getMac()) : null;
    }

    public synchronized void notify(BleDevice device, String serviceUuid, String characteristicUuid, final BleNotifyCallback callback) {
        final BluetoothGattCharacteristic characteristic = find(device, serviceUuid, characteristicUuid);
        if (characteristic != null) {
            notifyCharacteristics.put(device.getMac(), characteristic);
            notifyCallbacks.put(device.getMac(), callback);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (characteristic != null) callback.onNotifySuccess();
                else callback.onNotifyFailure(new BleException("characteristic not found on a connected device"));
            }
        });
    }

    public synchronized void read(BleDevice device, String serviceUuid, String characteristicUuid, final BleReadCallback callback) {
        final BluetoothGattCharacteristic characteristic = find(device, serviceUuid, characteristicUuid);
        final byte[] value = characteristic == null ? null : characteristic.getValue();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (value != null) callback.onReadSuccess(value);
                else callback.onReadFailure(new BleException(characteristic == null
                        ? "characteristic not found on a connected device" : "nothing to read"));
            }
        });
    }

    private BluetoothGattCharacteristic find(BleDevice device, String serviceUuid, String characteristicUuid) {
        BluetoothGatt gatt = getBluetoothGatt(device);
        if (gatt == null) return null;
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }
}
