/*
 * Drives the direct warehousing screen against StandInBackend by stubbing the default warehouse,
 * the arrangement check and the kind lookup, then picking a product through the selector's result.
 * It types two roll weights one at a time and checks the single save request, which must carry the
 * rolls summed as kgMeter with one piece counted per roll.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.bean.ProductItemListBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A garment destination's stock-in, opened as the process detail opens it (fromType 3), sends as many pieces as rolls entered. */
@RunWith(RobolectricTestRunner::class)
class DestinationWarehousingVolumeTest {
    /**
     * Path of the save request that the test reads back after confirming.
     */
    private val save = "/superman/process/destination/save"

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun twoRollsAreSentAsTwoPieces() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer("/superman/my/stock/getDefaultWarehouseByCompanyId",
                """{"result": {"warehouseId": "w1", "name": "一号仓", "areaList": [{"warehouseId": "a1", "name": "B区"}]}}""")
        StandInBackend.answer("/superman/arrange/whetherProductArrange", """{"whetherProductArrange": "0"}""")
        // The kind lookup is answered with an empty result.
        StandInBackend.answer("/superman/my/stock/getKindByProduct", """{"result": ""}""")
        StandInBackend.answer(save, "{}")
        val screen = Robolectric.buildActivity(DirectWarehousingActivity::class.java, Intent()
                .putExtra("destinationId", "D1").putExtra("batchWarehousing", true).putExtra("fromType", "3")).setup().get()
        screen.findViewById<View>(R.id.SelectProductLayout).performClick()
        // Replays the product selector's result under request code 256, carrying product P1
        // measured in kg.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, 256,
                Intent().putExtra("bean", ProductItemListBean().apply { productNo = "P1"; productName = "棉布"; unit = "kg" }))
        for (roll in listOf("30.5", "28")) {
            screen.findViewById<EditText>(R.id.etOriginalNumberBig).setText(roll)
            screen.findViewById<View>(R.id.tvPrint).performClick()
            // Waiting for the weight field to clear shows that each print click was handled before
            // the next weight is typed, so the second roll cannot overwrite the first.
            StandInBackend.await { screen.findViewById<EditText>(R.id.etOriginalNumberBig).text.isEmpty() }
        }
        screen.findViewById<View>(R.id.btSureEnterWarehousing).performClick()
        StandInBackend.await { StandInBackend.bodies(save).isNotEmpty() }
        val sent = StandInBackend.bodies(save).single()
        // The kgMeter is 30.5 + 28 = 58.5, and the two rolls count as 2.0 pieces.
        assertEquals(listOf(58.5, 2.0), listOf(sent.getDouble("kgMeter"), sent.getDouble("volume")))
    }
}
