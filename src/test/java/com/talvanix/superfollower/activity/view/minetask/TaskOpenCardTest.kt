/*
 * Checks the card-opening screen. On open it asks for the order's factory stock and lists each
 * stock entry as a row. It rejects a row whose piece count is more than the stock's volume. Once
 * corrected, it posts a card with number P002 and sets result code 17. Here the replies are
 * registered before signIn, not in a @Before step.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.StandInBackend.open
import com.talvanix.superfollower.StandInBackend.row
import com.talvanix.superfollower.activity.view.process.OpenCardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Opening a production card takes the order's stock as rows, refuses more than is left and posts the card as P002. */
@RunWith(RobolectricTestRunner::class)
class TaskOpenCardTest {
    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun aCardTakesNoMoreThanTheStockLeft() {
        StandInBackend.pointApp()
        StandInBackend.answer("/superman/process/save", "{}")
        // The one stock entry has volume 5 and kgMeter 100.
        StandInBackend.answer("/superman/factory/stock/get", """{"result":[{"productName":"坯布A","factoryStockId":"s1","volume":"5","kgMeter":"100","unit":"米"}]}""")
        StandInBackend.signIn()
        val screen = open(OpenCardActivity::class.java, "unit" to "米", "techType" to "3", "position" to "0",
            "orderId" to "o1", "factoryId" to "f1", "techId" to "t1")
        // The stock request is keyed by the orderId extra, not the factoryId or techId also given.
        assertEquals("o1", StandInBackend.sent("/superman/factory/stock/get").getString("orderId"))
        screen.findViewById<EditText>(R.id.etVatNum).setText("2")
        val line = row(screen.findViewById<RecyclerView>(R.id.rvOpenCard), 0)
        line.findViewById<EditText>(R.id.et_throw_volume).setText("6")
        line.findViewById<EditText>(R.id.et_throw_num).setText("80")
        screen.findViewById<View>(R.id.btNext).performClick()
        // Six pieces is more than the 5 left, so the click ends in this toast, named for the first
        // raw material.
        assertEquals("原料1 所填匹数不能大于剩余匹数", ShadowToast.getTextOfLatestToast())

        // The same row view is edited again: 3 is within 5, so the next click posts.
        line.findViewById<EditText>(R.id.et_throw_volume).setText("3")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = StandInBackend.sent("/superman/process/save")
        assertEquals("开卡", sent.getString("name"))
        assertEquals("P002", sent.getString("no"))
        // The vat count typed into etVatNum is sent as the string "2".
        assertEquals("2", sent.getString("vatNumber"))
        val card = sent.getJSONArray("cardRequest").getJSONObject(0)
        assertEquals("s1", card.getString("factoryStockId"))
        assertEquals("3", card.getString("volume"))
        // volume and kgMeter go out as typed, 3 and 80, not as the stock's 5 and 100.
        assertEquals("80", card.getString("kgMeter"))
        assertEquals(17, shadowOf(screen).resultCode)
    }
}
