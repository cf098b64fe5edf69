/*
 * Covers the new-transfer screen and its roll picker. openATransferFromW1ToW2OfP1 answers each
 * picker the screen starts through receiveResult, in the order the screen needs: source store,
 * destination store, btNext2 to go on, product P1, and finally the vat add tap, whose started
 * intent each caller answers with its own vat list. The last two tests open
 * TransferSelectSeaShipmentActivity directly with a selectedVatList and read its first vat row and
 * that vat's first roll row.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

/** A new transfer order with its source, destination and picked vat is posted to the back end and then shown. */
@RunWith(RobolectricTestRunner::class)
class TransferSaveTest {

    @After
    fun reset() = StandInBackend.reset()

    /**
     * Builds the StoreBean returned by the store pickers, with an empty areaList rather than null.
     */
    private fun store(id: String) = StoreFilterBean.ResultBean().apply { warehouseId = id; name = "仓$id"; areaList = mutableListOf() }

    /** Opens a new transfer, picks 仓W1 as source and 仓W2 as destination, goes on, adds product P1 and taps to add a vat. */
    private fun openATransferFromW1ToW2OfP1(): TransferNewAddActivity {
        val activity = Robolectric.buildActivity(TransferNewAddActivity::class.java).setup().get()
        val screen = shadowOf(activity)

        activity.findViewById<View>(R.id.fromBeforeLayout).performClick()
        // Both store pickers are answered with result code 34666 and the store in the StoreBean
        // extra.
        screen.receiveResult(screen.nextStartedActivity, 34666, Intent().putExtra("StoreBean", store("W1")))
        activity.findViewById<View>(R.id.toBeforeLayout).performClick()
        screen.receiveResult(screen.nextStartedActivity, 34666, Intent().putExtra("StoreBean", store("W2")))
        activity.findViewById<View>(R.id.btNext2).performClick()
        activity.findViewById<View>(R.id.tvAddProduct).performClick()
        // 3435 answers the product picker with product P1 and stock M1.
        screen.receiveResult(screen.nextStartedActivity, 3435, Intent().putExtra("bean", ProductItemListBean().apply { productNo = "P1"; myStockId = "M1" }))
        // This tap starts the vat picker, and its intent is left for the caller to answer with
        // code 3498.
        activity.findViewById<View>(R.id.tvAddVatLayout).performClick()
        return activity
    }

    @Test
    fun aNewTransferIsPostedWithItsRollTotals() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        // orderSave answers D9, which the screen passes on as distributionStockOrderId to the
        // activity it starts next.
        StandInBackend.answer("/superman/distribution/orderSave", "{'result':'D9'}")
        val activity = openATransferFromW1ToW2OfP1()
        val screen = shadowOf(activity)
        // A vat picked by amount with no rolls: 3 rolls and 45.5 公斤, posted as volume and kgMeter
        // of the first productList line.
        val vat = ProductItemVatBean().apply { productNo = "P1"; vatNo = "V1"; unit = "公斤"; selectedVolume = "3"; selectedKgMeter = "45.5" }
        screen.receiveResult(screen.nextStartedActivity, 3498, Intent().putExtra("mList", arrayListOf(vat) as Serializable))
        activity.findViewById<View>(R.id.btNext2).performClick()
        // Polls until the screen finishes, which comes after the save reply.
        StandInBackend.await { activity.isFinishing }

        // single() fails unless the order was posted exactly once.
        val body = StandInBackend.bodies("/superman/distribution/orderSave").single()
        assertEquals("W1", body.getString("distributionOutWareId"))
        assertEquals("W2", body.getString("distributionInWareId"))
        // baseToken is not set by the test; it comes with the session from signIn.
        assertEquals("follower-token-7", body.getString("baseToken"))
        val line = body.getJSONArray("productList").getJSONObject(0)
        assertEquals("V1", line.getString("vatNo"))
        assertEquals("3", line.getString("volume"))
        assertEquals("45.5", line.getString("kgMeter"))
        assertEquals("D9", screen.nextStartedActivity.getStringExtra("distributionStockOrderId"))
    }

    @Test
    fun aPickedRollWithoutAmountIsCountedAsARoll() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        val activity = openATransferFromW1ToW2OfP1()
        val screen = shadowOf(activity)
        // Two selected rolls in kg; only the first has a kgMeter.
        val rolls = arrayListOf(SeaShipmentListBean().apply { isSelected = true; unit = "kg"; kgMeter = "20" },
                SeaShipmentListBean().apply { isSelected = true; unit = "kg" })
        val vat = ProductItemVatBean().apply { productNo = "P1"; vatNo = "V1"; seaShipmentList = rolls }
        screen.receiveResult(screen.nextStartedActivity, 3498, Intent().putExtra("mList", arrayListOf(vat) as Serializable))

        // Both rolls count, giving 2, but only the first has an amount, so the total is 20 →
        // 20.0kg. A roll without an amount adds to the count and not to the weight.
        assertEquals("合计：2匹  20.0kg", activity.findViewById<TextView>(R.id.tvCountAll).text.toString())
    }

    @Test
    fun aRollShortOfItsAmountShowsItsShortfallWithAMinusAmongTheRollsToPick() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        // giftNumber -2 marks a shortfall on the roll. Its row in the picker shows -2.0, keeping
        // the minus sign.
        val rolls = arrayListOf(SeaShipmentListBean().apply { volumeNo = "1"; unit = "kg"; kgMeter = "20"; giftNumber = "-2" })
        val vat = ProductItemVatBean().apply { productNo = "P1"; vatNo = "V1"; unit = "kg"; whetherHaveSeaShipping = "1"; seaShipmentList = rolls }
        val activity = StandInBackend.open(TransferSelectSeaShipmentActivity::class.java, "selectedVatList" to arrayListOf(vat))

        val vatRow = StandInBackend.row(activity.findViewById(R.id.recyclerView), 0)
        val roll = StandInBackend.row(vatRow.findViewById(R.id.itemRvSeaShipment), 0)

        assertEquals("-2.0", roll.findViewById<TextView>(R.id.tvGift).text.toString())
    }

    @Test
    fun aVatOfRollsOnlyWithAllItsRollsPickedOffersToUnpickThem() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        val rolls = arrayListOf(SeaShipmentListBean().apply { isSelected = true; volumeNo = "1"; unit = "kg"; kgMeter = "20" })
        // The only roll is selected, and the no-roll sums are 0 and 0.0, so the vat holds rolls
        // only and all of them are picked. Its toggle then offers to unselect them.
        val vat = ProductItemVatBean().apply { productNo = "P1"; vatNo = "V1"; unit = "kg"; whetherHaveSeaShipping = "1"; seaShipmentList = rolls
            noSeaShipmentSumVolume = "0"; noSeaShipmentSumKgMeter = "0.0" }
        val activity = StandInBackend.open(TransferSelectSeaShipmentActivity::class.java, "selectedVatList" to arrayListOf(vat))

        val vatRow = StandInBackend.row(activity.findViewById(R.id.recyclerView), 0)

        assertEquals("本缸取消全选", vatRow.findViewById<TextView>(R.id.tvSelectAll).text.toString())
    }
}
