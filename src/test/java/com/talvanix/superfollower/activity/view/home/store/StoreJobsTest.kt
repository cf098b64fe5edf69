package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.home.other_order.OtherOrderAddProcessActivity
import com.talvanix.superfollower.activity.view.home.other_order.OtherOrderProcessDetailActivity
import com.talvanix.superfollower.activity.view.home.store.mine_store.MineStoreFactoryActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/** The store jobs run through the screens against the back end stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {

    /** Runs the main looper until the condition holds, while the HTTP calls answer on their own threads. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun BackendStandIn.bodyOf(path: String) =
        requests().lastOrNull { it.path == path }?.let { JSONObject(it.body) }

    @Test
    fun stockOverviewListsTheFactoriesWithTheirTotals() {
        StoreTestSetup.signIn("store")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, StoreManagerFragment.newInstance()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rv_store_manager)
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter?.itemCount)
        assertEquals("12匹 ", host.findViewById<TextView>(R.id.tvAllStoreVolume).text.toString())
    }

    @Test
    fun movingStockToAnotherPositionSendsTheRollsAfterConfirming() {
        val backend = StoreTestSetup.signIn("store")
        val screen = Robolectric.buildActivity(EditStorePositionActivity::class.java,
            Intent().putExtra("myStockMoreId", "m1")).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_number).text.contains("2") }
        screen.findViewById<EditText>(R.id.etStorePosition_target).setText("7")
        screen.findViewById<android.view.View>(R.id.btNext).performClick()
        assertTrue(backend.requests().none { it.path == "/superman/my/stock/adjustmentArea" })
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.my_tishi_dialog_decide).performClick()
        waitFor { backend.bodyOf("/superman/my/stock/adjustmentArea") != null }
        val body = backend.bodyOf("/superman/my/stock/adjustmentArea")!!
        assertEquals("7", body.getString("position"))
        assertEquals("w1", body.getString("warehouseId"))
        assertEquals(2, body.getJSONArray("seaShipmentList").length())
    }

    @Test
    fun finishingAnOtherOrderAsksFirstThenSetsItsStatus() {
        val backend = StoreTestSetup.signIn("store")
        val screen = Robolectric.buildActivity(OtherOrderProcessDetailActivity::class.java,
            Intent().putExtra("orderContractId", "o1")).setup().get()
        screen.findViewById<TextView>(R.id.tvFinish).performClick()
        assertTrue(backend.requests().none { it.path == "/superman/orderContract/updateStatus" })
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        waitFor { screen.isFinishing }
        assertEquals("5", backend.bodyOf("/superman/orderContract/updateStatus")!!.getString("status"))
    }

    @Test
    fun aProgressEntryIsSavedOnTheOtherOrder() {
        val backend = StoreTestSetup.signIn("store")
        StoreTestSetup.answer("/superman/orderContract/saveProcessByContract", "{}")
        val screen = Robolectric.buildActivity(OtherOrderAddProcessActivity::class.java,
            Intent().putExtra("orderContractId", "o1")).setup().get()
        screen.findViewById<EditText>(R.id.etTitle).setText("打样")
        screen.findViewById<EditText>(R.id.etRemark).setText("已寄出")
        screen.findViewById<android.view.View>(R.id.btNext).performClick()
        waitFor { screen.isFinishing }
        val body = backend.bodyOf("/superman/orderContract/saveProcessByContract")!!
        assertEquals(listOf("o1", "打样", "已寄出"), listOf(body.getString("orderContractId"), body.getString("title"), body.getString("remark")))
    }

    @Test
    fun moreOperationsOpensReturnGoodsWarehousing() {
        StoreTestSetup.signIn()
        val screen = Robolectric.buildActivity(MineStoreFactoryActivity::class.java,
            Intent().putExtra("type", "1").putExtra("id", "c1")).setup().get()
        screen.findViewById<android.view.View>(R.id.moreOperationsLayout).performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvList)
        sheet.measure(0, 0); sheet.layout(0, 0, 1000, 1000)
        sheet.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.btDialog).performClick()
        assertEquals(ReturnGoodWarehousingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
