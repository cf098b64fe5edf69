/*
 * Runs the store and other-order screens against StandInBackend and checks what they show and what
 * they send. Each test starts with keeper and sometimes stubs a reply with answer. It then opens
 * an activity with Robolectric, or hosts a fragment in a bare FragmentActivity, and acts on the
 * views. await polls until the asynchronous replies reach the views. Confirmation dialogs are
 * reached through ShadowDialog.getLatestDialog, and the JSON bodies each screen sent are read back
 * with bodies.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.StandInBackend.answer
import com.talvanix.superfollower.StandInBackend.await
import com.talvanix.superfollower.StandInBackend.bodies
import com.talvanix.superfollower.StandInBackend.keeper
import com.talvanix.superfollower.StandInBackend.row
import com.talvanix.superfollower.activity.view.home.other_order.OtherOrderAddProcessActivity
import com.talvanix.superfollower.activity.view.home.other_order.OtherOrderProcessDetailActivity
import com.talvanix.superfollower.activity.view.home.store.mine_store.MineStoreFactoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The store jobs run through the screens against the back end stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {

    @After
    fun reset() = StandInBackend.reset()

    /**
     * Returns the last body sent to the path, or null while none has been sent, so await can poll
     * it without throwing.
     */
    private fun bodyOf(path: String) = bodies(path).lastOrNull()

    @Test
    fun stockOverviewListsTheFactoriesWithTheirTotals() {
        keeper("store")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, StoreManagerFragment.newInstance()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rv_store_manager)
        // The overview should show two factory rows and the total "12匹 ", including its trailing
        // space.
        await { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter?.itemCount)
        assertEquals("12匹 ", host.findViewById<TextView>(R.id.tvAllStoreVolume).text.toString())
    }

    @Test
    fun leavingTheStockOverviewBeforeItsListComesIsHarmless() {
        keeper("store")
        // Counting the earlier bodies lets sent pick out the request this fragment makes, not one
        // already recorded.
        val before = bodies("/superman/factory/stock/getFactoryNamesInFactoryStock").size
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val overview = StoreManagerFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, overview).commitNow()
        // The fragment is removed right after it is added, so the factory-name reply arrives at a
        // detached fragment. The test passes as long as the host is not finishing.
        host.supportFragmentManager.beginTransaction().remove(overview).commitNow()
        StandInBackend.sent("/superman/factory/stock/getFactoryNamesInFactoryStock", before)
        assertFalse(host.isFinishing)
    }

    @Test
    fun loadingMoreOfMyRecordsKeepsTheRowsAlreadyShown() {
        keeper("store")
        answer("/superman/my/stock/log/getInOut", """{"result": [{"myStockLogId": "l1", "createTime": "1"}, {"myStockLogId": "l2", "createTime": "1"}]}""")
        val before = bodies("/superman/my/stock/log/getInOut").size
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val records = StoreRecordFragment.newInstance(true, "c1", "mine")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, records).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.swipe_target)
        await { list.adapter?.itemCount == 2 }
        records.onLoadMore()
        assertEquals(2, StandInBackend.sent("/superman/my/stock/log/getInOut", before + 1).getInt("page"))
        assertEquals(4, list.adapter?.itemCount)
    }

    @Test
    fun movingStockToAnotherPositionSendsTheRollsAfterConfirming() {
        keeper("store")
        val screen = Robolectric.buildActivity(EditStorePositionActivity::class.java,
            Intent().putExtra("myStockMoreId", "m1")).setup().get()
        // Waits for both the roll count and the warehouse id, because the id is sent with the
        // move.
        await { screen.findViewById<TextView>(R.id.tv_number).text.contains("2") && screen.warehouseId.isNotEmpty() }
        screen.findViewById<EditText>(R.id.etStorePosition_target).setText("7")
        screen.findViewById<android.view.View>(R.id.btNext).performClick()
        // Clicking next only opens the confirmation dialog. Nothing is sent until the decide
        // button is pressed.
        assertTrue(bodies("/superman/my/stock/adjustmentArea").isEmpty())
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.my_tishi_dialog_decide).performClick()
        await { bodyOf("/superman/my/stock/adjustmentArea") != null }
        val body = bodyOf("/superman/my/stock/adjustmentArea")!!
        assertEquals("7", body.getString("position"))
        assertEquals("w1", body.getString("warehouseId"))
        // Both rolls of record m1 go out in seaShipmentList.
        assertEquals(2, body.getJSONArray("seaShipmentList").length())
    }

    @Test
    fun finishingAnOtherOrderAsksFirstThenSetsItsStatus() {
        keeper("store")
        val screen = Robolectric.buildActivity(OtherOrderProcessDetailActivity::class.java,
            Intent().putExtra("orderContractId", "o1")).setup().get()
        screen.findViewById<TextView>(R.id.tvFinish).performClick()
        // tvFinish only asks for confirmation. The status request comes after tvConfirm.
        assertTrue(bodies("/superman/orderContract/updateStatus").isEmpty())
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        await { screen.isFinishing }
        // The finished status is sent as "5".
        assertEquals("5", bodyOf("/superman/orderContract/updateStatus")!!.getString("status"))
    }

    @Test
    fun anOtherOrderEntryWithoutMessagesIsListed() {
        keeper("store")
        // Answers with one entry that has a title and a remark but no messages.
        answer("/superman/orderContract/getProcessByContract", """{"result":[{"processId":"p1","no":"P001","title":"打样",
            "remark":"已寄出","createTime":"1700000000000"}]}""")
        val screen = Robolectric.buildActivity(OtherOrderProcessDetailActivity::class.java,
            Intent().putExtra("orderContractId", "o1")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvProcessDetail)
        // One entry gives two adapter items. Row 0 joins the title and the remark with a
        // full-width colon.
        await { list.adapter?.itemCount == 2 }
        assertEquals("打样：已寄出", row(list, 0).findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun aProgressEntryIsSavedOnTheOtherOrder() {
        keeper("store")
        answer("/superman/orderContract/saveProcessByContract", "{}")
        val screen = Robolectric.buildActivity(OtherOrderAddProcessActivity::class.java,
            Intent().putExtra("orderContractId", "o1")).setup().get()
        screen.findViewById<EditText>(R.id.etTitle).setText("打样")
        screen.findViewById<EditText>(R.id.etRemark).setText("已寄出")
        screen.findViewById<android.view.View>(R.id.btNext).performClick()
        await { screen.isFinishing }
        val body = bodyOf("/superman/orderContract/saveProcessByContract")!!
        // All three fields (order, title and remark) go into the saved entry.
        assertEquals(listOf("o1", "打样", "已寄出"), listOf(body.getString("orderContractId"), body.getString("title"), body.getString("remark")))
    }

    @Test
    fun moreOperationsOpensReturnGoodsWarehousing() {
        // keeper is called with no argument here, unlike the other tests.
        keeper()
        val screen = Robolectric.buildActivity(MineStoreFactoryActivity::class.java,
            Intent().putExtra("type", "1").putExtra("id", "c1")).setup().get()
        screen.findViewById<android.view.View>(R.id.moreOperationsLayout).performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvList)
        // The first row of the more-operations sheet opens return goods warehousing.
        row(sheet, 0).findViewById<android.view.View>(R.id.btDialog).performClick()
        assertEquals(ReturnGoodWarehousingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
