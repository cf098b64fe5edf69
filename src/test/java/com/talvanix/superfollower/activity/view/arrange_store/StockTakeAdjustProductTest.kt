/*
 * Checks that the running total on the stock-take adjustment screen counts rolls nested under a
 * product's moreList. One product holds one vat with a single roll of 12 in unit 米. It must show
 * one piece and 12.0 metres, with zero kilograms and zero yards.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The products of a stock-take, shown for adjustment with their running total. */
@RunWith(RobolectricTestRunner::class)
class StockTakeAdjustProductTest {
    private val products = "/superman/arrangeOrder/getArrangeProductListWhenAdjust"

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun vatsGivenInTheOtherListCountInTheTotal() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer(products, """{"result": [{"productNo": "P1", "unit": "米",
            "moreList": [{"vatNo": "V1", "seaShipmentList": [{"kgMeter": "12"}]}]}]}""")
        val activity = StandInBackend.open(ArrangeAdjustmentModifyProductActivity::class.java, "arrangeOrderId" to "A9")
        // The products request and the first row are both awaited before the total is read, so the
        // assertion sees the loaded list.
        StandInBackend.sent(products)
        StandInBackend.row(activity.findViewById<RecyclerView>(R.id.recyclerView), 0)

        // The total is traced from the single roll: 1 piece, 0.0 kg, 12.0 m from kgMeter 12, and
        // 0.0 yards.
        assertEquals("合计：1匹0.0公斤12.0米0.0码", activity.findViewById<TextView>(R.id.tvSummaryProduct).text.toString())
    }
}
