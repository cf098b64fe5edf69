/*
 * Follows scanned rolls from the scan screen with type 2, through the direct-shipment screen, to
 * the unit-price screen. Each next activity is built from the intent the one before it started.
 * The scan reply lists one stock entry, S1 with billing unit m and no roll list, and the shipment
 * screen's total then reads only its label 合计：. The salesperson and customer pickers are answered
 * through receiveResult.
 */
package com.talvanix.superfollower.activity.view.scan

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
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
import org.robolectric.Shadows.shadowOf

/** Scanned rolls go on to the direct-shipment screen and its unit-price screen. */
@RunWith(RobolectricTestRunner::class)
class ScanShipmentTest {

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun aScannedProductWithoutRollListsReachesThePriceScreen() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer("/superman/my/stock/more/scanCodeDirectShipping",
                "{'whetherInOrderShipping':'0','whetherAdd':'1','result':{'myStockMoreList':[{'myStockId':'S1','billingUnit':'m'}]}}")
        val scan = StandInBackend.open(ScanActivity::class.java, "scanType" to "2")
        scan.sendBroadcast(Intent(KeyInterface.ACTION_DATA_CODE_RECEIVED).putExtra("data", "{'type':'3','GUID':'R1'}"))
        StandInBackend.sent("/superman/my/stock/more/scanCodeDirectShipping")
        scan.findViewById<View>(R.id.btNext).performClick()
        val shipment = Robolectric.buildActivity(ScanShipmentActivity::class.java, shadowOf(scan).nextStartedActivity).setup().get()
        assertEquals("合计：", shipment.findViewById<TextView>(R.id.tvCount).text.toString())

        shipment.findViewById<View>(R.id.selectSaleLayout).performClick()
        // Result code 101 with salerName and salerId answers the salesperson picker. The customer
        // picker below is answered with 1145 and companyName.
        shadowOf(shipment).receiveResult(shadowOf(shipment).nextStartedActivity, 101, Intent().putExtra("salerName", "李明").putExtra("salerId", "9"))
        shipment.findViewById<View>(R.id.selectCustomerLayout).performClick()
        shadowOf(shipment).receiveResult(shadowOf(shipment).nextStartedActivity, 1145, Intent().putExtra("companyName", "华美"))
        shipment.findViewById<View>(R.id.btNext).performClick()
        val prices = Robolectric.buildActivity(ScanShipmentAddUnitPriceActivity::class.java, shadowOf(shipment).nextStartedActivity).setup().get()
        // Getting row 0 of the price list is the whole check on the price screen.
        StandInBackend.row(prices.findViewById<RecyclerView>(R.id.recyclerView), 0)
    }
}
