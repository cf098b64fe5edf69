/*
 * Checks a scan on the stock-take scan screen. A code broadcast on ACTION_DATA_CODE_RECEIVED with
 * type 3 and GUID R77 must be posted to scanIntoTheWarehouse with the task id, area and position
 * taken from the screen's intent extras. The summary must then total the rolls returned by the
 * roll-list request.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.global.KeyInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A roll scanned into a stock-take is sent with the task's place and listed with the rolls counted so far. */
@RunWith(RobolectricTestRunner::class)
class StockTakeScanTest {

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun aScannedRollIsCountedIntoTheTask() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer("/superman/arrangeOrder/scanIntoTheWarehouse", "{}")
        StandInBackend.answer("/superman/arrangeOrder/seaShipment/getList",
                "{'result':{'arrangeSeaShipmentList':[{'kgMeter':'20.5','unit':'公斤'},{'kgMeter':'30','unit':'米'}]}}")
        val intent = Intent(RuntimeEnvironment.getApplication(), ScanForArrangeStoreActivity::class.java)
                .putExtra("arrangeOrderId", "A9").putExtra("warehouseId", "W1").putExtra("warehouseName", "一号仓")
                .putExtra("areaId", "Q2").putExtra("areaName", "东区").putExtra("position", "3排")
        val activity = Robolectric.buildActivity(ScanForArrangeStoreActivity::class.java, intent).setup().get()

        // The screen takes scanner codes from this broadcast, the same one the scan-gun relay
        // sends, so no hardware is involved.
        activity.sendBroadcast(Intent(KeyInterface.ACTION_DATA_CODE_RECEIVED).putExtra("data", "{'type':'3','GUID':'R77'}"))
        val summary = activity.findViewById<TextView>(R.id.tvSummary)
        // Waiting on both the summary and the scan request covers whichever of the two lands last.
        StandInBackend.await {
            summary.text.startsWith("合计：2匹") && StandInBackend.bodies("/superman/arrangeOrder/scanIntoTheWarehouse").isNotEmpty()
        }

        val sent = StandInBackend.bodies("/superman/arrangeOrder/scanIntoTheWarehouse").single()
        assertEquals("R77", sent.getString("uniqueNo"))
        assertEquals("A9", sent.getString("arrangeOrderId"))
        assertEquals("Q2", sent.getString("areaId"))
        assertEquals("3排", sent.getString("position"))
        // The totals trace as follows: a 20.5 roll in 公斤 and a 30 roll in 米 give 2 pieces, 20.5
        // kg, 30.0 m and 0.0 yards. Metres are shown with one decimal.
        assertEquals("合计：2匹  20.5 公斤  30.0 米  0.0 码", summary.text.toString())
    }
}
