/*
 * Covers the home task list and the screens reached from it; each test signs in first and resets
 * StandInBackend after. The tests check that a salesperson chosen in the filter drawer and a
 * search result both reach the order-list query, and that starting a shipment passes the order on
 * as extras. They check that push intents sent to MyPushReceiver trigger new requests, that tasks
 * open from a scanned code or the new-task list, and that a saved search tag answers the search.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.minetask.TaskDetailActivity
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.receiver.MyPushReceiver
import com.talvanix.superfollower.service.AudioService
import com.talvanix.superfollower.utils.SPUtils
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home task list, narrowed by the filter drawer and by the search screen. */
@RunWith(RobolectricTestRunner::class)
class TaskListTest {
    /**
     * This is the order-list query whose request bodies the tests inspect.
     */
    private val orders = "/superman/follower/getOrderListByFollower"

    @Before
    fun signIn() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
    }

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun theFilterAndTheSearchNarrowTheTaskList() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val salers = home.findViewById<RecyclerView>(R.id.rvSale)
        // Waiting for three salespeople and at least two order requests lets the opening loads
        // finish before the filter is touched.
        StandInBackend.await { salers.adapter!!.itemCount == 3 && StandInBackend.bodies(orders).size >= 2 }
        // Laying out by hand creates the view holders, so position 1 can be found.
        salers.measure(0, 0)
        salers.layout(0, 0, 600, 600)

        salers.findViewHolderForAdapterPosition(1)!!.itemView
                .findViewById<Button>(R.id.bt_name_item_follow_home).performClick()
        home.findViewById<Button>(R.id.bt_finish).performClick()
        // any is used instead of last, since further order requests may follow the filtered one.
        StandInBackend.await { StandInBackend.bodies(orders).any { it.optString("salerId") == "11" } }

        home.findViewById<TextView>(R.id.tv_search).performClick()
        // The search screen is started for a result with searchType withTheTask; code 99 with a
        // data extra is handed back, the pair the history-tag test shows SearchPublicActivity
        // returning.
        val search = shadowOf(home).nextStartedActivityForResult
        assertEquals("withTheTask", search.intent.getStringExtra("searchType"))
        shadowOf(home).receiveResult(search.intent, 99, Intent().putExtra("data", "HT2024001"))
        StandInBackend.await { StandInBackend.bodies(orders).any { it.optString("condition") == "HT2024001" } }

        // The last request must hold both narrowings, so a search keeps the salesperson chosen in
        // the filter.
        val filtered = StandInBackend.bodies(orders).last()
        assertEquals("11", filtered.optString("salerId"))
        assertEquals("HT2024001", filtered.optString("condition"))
    }

    @Test
    fun startingANewShipmentHandsTheOrderOnToTheShipmentScreen() {
        StandInBackend.answer("superman/order/shipping/getShippingSpotDeliveryByOrderId", """{"result": {
            "contractNo": "HT2024003", "allFollowerNames": "王芳,赵敏", "orderStatus": "4", "shippingProductType": "1",
            "shippingSpotDelivery": {"shippingType": "1", "customerName": "盛达服饰", "images": ""}}}""")
        StandInBackend.answer("superman/shipping/start", """{"result": "1"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ShipmentTaskDetailActivity::class.java).putExtra("id", "103")
        val detail = Robolectric.buildActivity(ShipmentTaskDetailActivity::class.java, intent).setup().get()
        // The 大货 type text, expected for this reply's shippingProductType 1, marks that the detail
        // reply has been applied.
        StandInBackend.await { detail.findViewById<TextView>(R.id.tvType).text == "大货" }

        detail.findViewById<Button>(R.id.btNext).performClick()
        StandInBackend.await { detail.isFinishing }

        // The start request carries the detail screen's id extra, and the contract number,
        // follower names and status go on as extras of the next screen.
        assertEquals("103", StandInBackend.bodies("/superman/shipping/start").single().getString("orderId"))
        val next = shadowOf(detail).nextStartedActivity
        assertEquals("HT2024003", next.getStringExtra("contractNo"))
        assertEquals("王芳,赵敏", next.getStringExtra("allFollowerNames"))
        assertEquals("4", next.getStringExtra("orderStatus"))
    }

    /** Opens the home screen, lets [push] arrive and checks that the home screen asks for the new-task count again. */
    private fun pushOnTheHomeScreen(push: Intent): HomeActivity {
        // The new-task count requests made on opening form the baseline; the push must cause at
        // least one more.
        val count = "/superman/follower/newOrderCount"
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        StandInBackend.await { StandInBackend.bodies(count).isNotEmpty() }
        val before = StandInBackend.bodies(count).size

        // The receiver is called directly with the home screen as its context.
        MyPushReceiver().onReceive(home, push)
        StandInBackend.await { StandInBackend.bodies(count).size > before }

        assertTrue(StandInBackend.bodies(count).size > before)
        return home
    }

    @Test
    fun aPushPlaysTheOrderSoundAndRecountsTheNewTasksOnTheHomeScreen() {
        val home = pushOnTheHomeScreen(Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.ALERT", "您有新的跟单任务"))

        // A push with an alert must also start AudioService.
        assertEquals(AudioService::class.java.name, shadowOf(home.application).nextStartedService.component!!.className)
    }

    @Test
    fun aPushWithoutExtrasStillRecountsTheNewTasks() {
        // Without the alert extra, the push must still trigger a recount and not fail.
        pushOnTheHomeScreen(Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED"))
    }

    @Test
    fun aScannedOrderCodeOpensTheTaskTheFollowerMayTakeOn() {
        StandInBackend.answer("superman/order/getTaskDetail",
                """{"result": {"orderStatus": "2", "followerList": [{"followerName": "李强,王芳"}]}}""")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        home.sendBroadcast(Intent(KeyInterface.ACTION_DATA_CODE_RECEIVED)
                .putExtra("data", "{'type':'1','orderType':'1','orderId':'101'}"))
        StandInBackend.await { shadowOf(home).peekNextStartedActivity() != null }

        val task = shadowOf(home).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, task.component!!.className)
        assertEquals("101", task.getStringExtra("orderId"))
        assertEquals("0", task.getStringExtra("permission"))
    }

    @Test
    fun aNewProductionTaskOpensForTakingOn() {
        val newTasks = Robolectric.buildActivity(NewTaskHomeActivity::class.java).setup().get()
        val list = newTasks.findViewById<RecyclerView>(R.id.swipe_target)
        StandInBackend.await { list.adapter!!.itemCount == 3 }
        list.measure(0, 0)
        list.layout(0, 0, 600, 2000)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()

        // The new-task list request is picked out by orderType 1,2,3 and must ask for statuses
        // 2,3,4 with permission 0.
        val sent = StandInBackend.bodies(orders).first { it.getString("orderType") == "1,2,3" }
        assertEquals("0", sent.getString("permission"))
        assertEquals("2,3,4", sent.getString("orderStatus"))
        val task = shadowOf(newTasks).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, task.component!!.className)
        assertEquals("101", task.getStringExtra("orderId"))
        assertEquals("0", task.getStringExtra("permission"))
    }

    @Test
    fun aPushOnTheNewTaskScreenReloadsItsListsWithoutCrashing() {
        val others = "/superman/orderContract/getList"
        val newTasks = Robolectric.buildActivity(NewTaskHomeActivity::class.java).setup().get()
        val list = newTasks.findViewById<RecyclerView>(R.id.swipe_target)
        StandInBackend.await { list.adapter!!.itemCount == 3 }
        val before = StandInBackend.bodies(others).size

        MyPushReceiver().onReceive(newTasks, Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.ALERT", "您有新的跟单任务"))

        // After the push, the contract list is requested again with orderContractType 5, and the
        // main list must still hold its three rows.
        assertEquals("5", StandInBackend.sent(others, before).getString("orderContractType"))
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun aHistoryTagAnswersTheTaskSearchLikeATypedKeyword() {
        // A saved history list under the withTheTask key makes HT2024001 the first tag.
        SPUtils.putData("withTheTask", listOf("HT2024001"))
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchPublicActivity::class.java)
                .putExtra("searchType", "withTheTask")
        val search = Robolectric.buildActivity(SearchPublicActivity::class.java, intent).setup().get()

        search.findViewById<TagFlowLayout>(R.id.mFlowLayout).getChildAt(0).performClick()

        // Tapping the tag returns result code 99 with the tag text as data, the pair the home
        // screen's search handling receives.
        assertEquals(99, shadowOf(search).resultCode)
        assertEquals("HT2024001", shadowOf(search).resultIntent.getStringExtra("data"))
    }
}
