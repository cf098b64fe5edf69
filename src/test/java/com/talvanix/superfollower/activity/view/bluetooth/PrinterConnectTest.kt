/*
 * Connects label printers through BlueToothConnectActivity using an enabled shadow adapter with
 * one bonded device. pick taps a printer row, ends discovery and taps the first device in the
 * dialog. The test picks the Posprinter label row and then the HPRT row, checking each connection
 * and the address stored in SPUtils. Tapping stop must then clear labelStatus, close the HPRT
 * connection and finish the screen.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.binder
import com.talvanix.superfollower.top.labelStatus
import com.talvanix.superfollower.utils.SPUtils
import net.posprinter.service.PosprinterService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tspl.HPRTPrinterHelper

/** A label printer picked in the hardware screen connects, and "stop" disconnects every printer. */
@RunWith(RobolectricTestRunner::class)
class PrinterConnectTest {

    private fun pick(activity: BlueToothConnectActivity, row: Int) {
        activity.findViewById<View>(row).performClick()
        // Broadcasting discovery-finished ends the device search, so the dialog list can be read
        // without a real scan.
        activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        StandInBackend.await { true }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.blue_recyclerview)
        // The dialog list is laid out by hand so its first child, the bonded printer, exists to be
        // clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
    }

    @Test
    fun aPickedLabelPrinterConnectsAndStopDisconnectsAll() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.bindPrinterServices()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val mac = "AA:BB:CC:DD:EE:01"
        val printer = adapter.getRemoteDevice(mac)
        shadowOf(printer).setName("XP-P323B")
        shadowOf(adapter).setBondedDevices(setOf(printer))
        val activity = Robolectric.buildActivity(BlueToothConnectActivity::class.java).setup().get()

        pick(activity, R.id.labelingMachineLayout)
        // binder holds whatever the screen connected; the cast fails if it is not a PrinterBinder.
        val port = binder as PosprinterService.PrinterBinder
        StandInBackend.await { port.writtenData.isNotEmpty() }
        assertEquals(mac, port.address)
        assertTrue(labelStatus)
        assertEquals(mac, SPUtils.getString(KeyInterface.KEY_ADDRESS_LABEL))
        // The first bytes written after connecting are compared exactly, so any change to that
        // opening command shows here.
        assertArrayEquals(byteArrayOf(0x1D, 0x61, 0x1F), port.writtenData[0])

        pick(activity, R.id.labelingMachineLayoutHPRT)
        StandInBackend.await { SPUtils.getString(KeyInterface.KEY_ADDRESS_LABEL_HPRT) == mac }
        assertTrue(HPRTPrinterHelper.IsOpened())
        assertEquals(mac, SPUtils.getString(KeyInterface.KEY_ADDRESS_LABEL_HPRT))

        activity.findViewById<View>(R.id.tvStopBlue).performClick()
        assertFalse(labelStatus)
        assertFalse(HPRTPrinterHelper.IsOpened())
        assertTrue(activity.isFinishing)
    }
}
