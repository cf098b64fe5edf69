/*
 * Checks that codes read by the BLE scan gun are re-sent as ACTION_DATA_CODE_RECEIVED broadcasts.
 * connectTheGunAndListenForCodes builds a shadow GATT exposing one notify characteristic and
 * registers the device with BleManager. It records each broadcast code in a list and taps the
 * scan-gun button with topBleDevice set. The tests push bytes through BleManager.notifyData and
 * compare the recorded codes; the second sends two codes before the main looper runs, so neither
 * may be lost or merged.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.topBleDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothGatt
import java.util.UUID

/** A code read by the BLE scan gun reaches the scan screens as the scanner broadcast. */
@RunWith(RobolectricTestRunner::class)
class ScanGunRelayTest {

    /**
     * mac is the address of both the shadow GATT device and the BleDevice, so notifyData on it
     * reaches the connected gun.
     */
    private val mac = "11:22:33:44:55:66"

    /** Connects the scan gun on [mac] through the connect screen; returns the codes broadcast to the scan screens from then on. */
    private fun connectTheGunAndListenForCodes(): MutableList<String?> {
        val app = RuntimeEnvironment.getApplication()
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.bindPrinterServices()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // the gun: data come on characteristic …aa1… of service …feea…
        val gatt = ShadowBluetoothGatt.newInstance(adapter.getRemoteDevice(mac))
        val service = BluetoothGattService(UUID.fromString("0000feea-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(UUID.fromString("0000aa11-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0))
        shadowOf(gatt).addDiscoverableService(service)
        gatt.discoverServices()
        val gun = BleDevice("gun", mac)
        BleManager.getInstance().addDevice(gun, gatt)
        // The receiver is registered on the application before the screen opens. It records the
        // data extra of each relayed broadcast in order, or null when the extra is absent.
        val codes = mutableListOf<String?>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                codes.add(intent.getStringExtra("data"))
            }
        }, IntentFilter(KeyInterface.ACTION_DATA_CODE_RECEIVED))

        val activity = Robolectric.buildActivity(BlueToothConnectActivity::class.java).setup().get()
        // topBleDevice is set after the screen is built and before the tap, so the scan-gun button
        // acts on this device.
        topBleDevice = gun
        activity.findViewById<View>(R.id.tvScanGun).performClick()
        // Idling the main looper runs the work the tap posted before codes is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return codes
    }

    @Test
    fun aCodeFromTheConnectedGunIsBroadcastToTheScanScreens() {
        val codes = connectTheGunAndListenForCodes()
        BleManager.getInstance().notifyData(mac, "{'type':'3','GUID':'A1'}".toByteArray())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("{'type':'3','GUID':'A1'}"), codes)
    }

    @Test
    fun twoCodesReadInQuickSuccessionAreBothBroadcast() {
        val codes = connectTheGunAndListenForCodes()
        BleManager.getInstance().notifyData(mac, "{'type':'3','GUID':'A1'}".toByteArray())
        BleManager.getInstance().notifyData(mac, "{'type':'3','GUID':'A2'}".toByteArray())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("{'type':'3','GUID':'A1'}", "{'type':'3','GUID':'A2'}"), codes)
    }
}
