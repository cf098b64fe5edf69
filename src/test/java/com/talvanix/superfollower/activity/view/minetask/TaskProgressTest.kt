/*
 * Covers the follower's task list and search, an order's basic info, and a technology step's
 * progress records. The step tests list the records, leave a message through a row's popup, delete
 * one after a prompt, and close the step. Each test registers replies, opens a screen through
 * StandInBackend.open and reads the request it posted. It then reaches the views the clicks open:
 * list rows through row, popups through latestPopupWindow and dialogs through getLatestDialog.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.support.v7.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.StandInBackend.open
import com.talvanix.superfollower.StandInBackend.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Task history, order details, a step's progress records, their messages, deleting them and closing the step. */
@RunWith(RobolectricTestRunner::class)
class TaskProgressTest {
    /**
     * Extras shared by the ProcessDetailActivity tests, spread into open with *. destinationId is
     * an empty string and editOrLook is true.
     */
    private val step = arrayOf("orderId" to "o1", "techId" to "t1", "techType" to "1", "unit" to "m", "orderType" to "1",
        "destinationId" to "", "followerIds" to "7", "editOrLook" to true)

    @Before
    fun user() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
    }

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun myTaskHistoryListsOrdersAndOpensAShipmentReadOnly() {
        StandInBackend.answer("/superman/follower/getOrderListByFollower", """{"result":{"orderList":[
            {"id":"o4","orderType":"4","shippingType":"1","contractNo":"HT4","orderStatus":"5","allFollowerNames":"跟单员"}]}}""")
        val screen = open(MineTaskActivity::class.java)
        val sent = StandInBackend.sent("/superman/follower/getOrderListByFollower")
        // Finished orders are requested with follower id 7, which the screen was not given in any
        // extra.
        assertEquals(7, sent.getInt("finishedOrderFollowerId"))
        val list = screen.findViewById<RecyclerView>(R.id.swipe_target)
        // The only row is an order of type 4 with shippingType 1, and clicking it is expected to
        // open the shipment survey screen.
        row(list, 0).findViewById<View>(R.id.clickLayout).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ProcessSurveyDeliverGoodsActivity::class.java.name, next.component!!.className)
        assertEquals("o4", next.getStringExtra("orderId"))
        // The default of true makes this check fail unless the intent sets editOrLook to false, so
        // the shipment opens read-only.
        assertFalse(next.getBooleanExtra("editOrLook", true))
    }

    @Test
    fun searchingMyTasksSendsTheKeyword() {
        open(TaskSearchResultActivity::class.java, "data" to "HT9")
        val sent = StandInBackend.sent("/superman/follower/getOrderListByFollower")
        assertEquals("HT9", sent.getString("condition"))
        // The status filter is the fixed list "3,4,5,8", not taken from the extras.
        assertEquals("3,4,5,8", sent.getString("orderStatus"))
    }

    @Test
    fun theOrderBasicsShowOnlyFilledRows() {
        StandInBackend.answer("/superman/order/getInfoById", """{"result":{"detailList":[
            {"title":"客户","content":"盛达"},{"title":"备注","content":""}]}}""")
        val screen = open(TaskDetailBasicMSGActivity::class.java, "orderId" to "o1")
        assertEquals("o1", StandInBackend.sent("/superman/order/getInfoById").getString("orderId"))
        val list = screen.findViewById<RecyclerView>(R.id.rvBasicTD)
        // Two detail rows arrive, but the one with empty content is dropped, leaving one.
        assertEquals(1, list.adapter!!.itemCount)
        // A row reads as title and content joined by a full-width colon.
        assertEquals("客户：盛达", row(list, 0).findViewById<TextView>(R.id.tv_basic_td).text.toString())
    }

    /**
     * One record with processId 41 and an empty messageList, shared by the tests that need a
     * listed record.
     */
    private fun records() = StandInBackend.answer("/superman/process/getByTechId", """{"result":[
        {"processId":41,"no":"P002","name":"开卡","vatNumber":"3","operatorName":"跟单员","messageList":[]}]}""")

    @Test
    fun aStepShowsItsRecordsAndTakesAMessageOnOne() {
        records()
        val screen = open(ProcessDetailActivity::class.java, *step)
        assertEquals("t1", StandInBackend.sent("/superman/process/getByTechId").getString("technologyId"))
        val record = row(screen.findViewById(R.id.rvProcessDetail), 0)
        // The row joins the record name with vatNumber 3 and the vat suffix.
        assertEquals("开卡：3缸", record.findViewById<TextView>(R.id.tv_name).text.toString())

        record.findViewById<View>(R.id.iv_more).performClick()
        // The popup is reached through the application's shadow rather than through the screen's
        // view tree.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.ll_leave_msg_layout).performClick()
        screen.findViewById<EditText>(R.id.etMsg).setText("颜色偏深")
        screen.findViewById<View>(R.id.tvSend).performClick()
        val sent = StandInBackend.sent("/superman/process/message/save")
        // The message is posted for the record whose popup was opened, id 41.
        assertEquals(41, sent.getInt("processId"))
        assertEquals("颜色偏深", sent.getString("content"))
    }

    @Test
    fun aRecordWithoutMessagesIsListed() {
        // The same record as in records(), but with no messageList key at all, which is the case
        // under test.
        StandInBackend.answer("/superman/process/getByTechId", """{"result":[
            {"processId":41,"no":"P002","name":"开卡","vatNumber":"3","operatorName":"跟单员"}]}""")
        val screen = open(ProcessDetailActivity::class.java, *step)
        StandInBackend.sent("/superman/process/getByTechId")
        val record = row(screen.findViewById(R.id.rvProcessDetail), 0)
        assertEquals("开卡：3缸", record.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun deletingARecordAsksFirst() {
        records()
        StandInBackend.answer("/superman/process/delete", "{}")
        val screen = open(ProcessDetailActivity::class.java, *step)
        StandInBackend.sent("/superman/process/getByTechId")
        row(screen.findViewById(R.id.rvProcessDetail), 0).findViewById<View>(R.id.iv_more).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.ll_delete_layout).performClick()
        // The delete is posted only after the prompt's confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        assertEquals(41, StandInBackend.sent("/superman/process/delete").getInt("processId"))
        assertTrue(ShadowToast.showedToast("删除成功"))
    }

    @Test
    fun aStepClosesOnlyOnceItsStockIsIn() {
        records()
        StandInBackend.answer("/superman/order/getOrderWhetherCustomize", """{"WhetherCustomize":"0"}""")
        // whetherAddStock is "0" while the other three checks are "1", so the stock entry is the
        // only unmet condition.
        StandInBackend.answer("/superman/follower/validateTech", """{"result":{"whetherAddStock":"0","whetherOpenCard":"1",
            "whetherInspection":"1","whetherShipping":"1"}}""")
        val screen = open(ProcessDetailActivity::class.java, *step)
        StandInBackend.sent("/superman/order/getOrderWhetherCustomize")
        StandInBackend.sent("/superman/follower/validateTech")
        screen.findViewById<View>(R.id.tv_finish).performClick()
        assertEquals("请先入仓操作", ShadowToast.getTextOfLatestToast())

        StandInBackend.answer("/superman/follower/validateTech", """{"result":{"whetherAddStock":"1","whetherOpenCard":"1",
            "whetherInspection":"1","whetherShipping":"1"}}""")
        StandInBackend.answer("/superman/order/tech/finish", "{}")
        // Resuming the screen makes it ask validateTech again, now with whetherAddStock "1". The
        // after argument keeps this lookup apart from the request already read when the screen
        // opened.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen)
        StandInBackend.sent("/superman/follower/validateTech", after = 1)
        screen.findViewById<View>(R.id.tv_finish).performClick()
        // Closing the step takes one more confirm, in the finish dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.finish_button).performClick()
        assertEquals("t1", StandInBackend.sent("/superman/order/tech/finish").getString("techId"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun deletingMyMessageOnTheBoardReportsIt() {
        StandInBackend.answer("/superman/process/message/getByProcessId", """{"result":[{"messageId":"5","status":"1",
            "content":"好","operatorId":7,"operatorName":"跟单员","createTime":"1700000000000"}]}""")
        StandInBackend.answer("/superman/process/message/delete", "{}")
        val screen = open(MessageBoardActivity::class.java, "processId" to "41")
        assertEquals("41", StandInBackend.sent("/superman/process/message/getByProcessId").getString("processId"))
        row(screen.findViewById(R.id.swipe_target), 0).findViewById<View>(R.id.tv_delete_mb).performClick()
        // The delete goes out only after the dialog's delete button, and it sends messageId 5 as
        // processMessageId.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btDelete).performClick()
        assertEquals("5", StandInBackend.sent("/superman/process/message/delete").getString("processMessageId"))
        assertEquals("删除留言成功", ShadowToast.getTextOfLatestToast())
        screen.onBackPressed()
        // After a delete, leaving the board by back press returns result code 66.
        assertEquals(66, shadowOf(screen).resultCode)
        // A default of -1 shows that the result intent really carries changedPosition, here 0.
        assertEquals(0, shadowOf(screen).resultIntent.getIntExtra("changedPosition", -1))
    }
}
