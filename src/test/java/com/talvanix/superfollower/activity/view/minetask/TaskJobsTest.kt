/*
 * Drives the task and process screens under Robolectric. Each test registers canned replies with
 * StandInBackend, opens a screen with its intent extras and reads the request body the screen
 * posted. It then clicks through buttons, list rows and dialogs and checks the next activity the
 * screen started, or the view state the click left. Every test runs after pointApp and signIn in
 * user() and is followed by reset.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.lib.WheelView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.StandInBackend.open
import com.talvanix.superfollower.activity.view.process.InspectionPackageProcessActivity
import com.talvanix.superfollower.activity.view.process.ProblemRecordActivity
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The jobs of the task and process screens, driven through their own views against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class TaskJobsTest {
    @Before
    fun user() {
        // pointApp is called before signIn, here and in every other test class of this package.
        StandInBackend.pointApp()
        StandInBackend.signIn()
    }

    @After
    fun reset() = StandInBackend.reset()

    @Test
    fun acceptingAnOrderOpensItsProgress() {
        // The reply gives result as the string "true", and with it the screen is expected to go on
        // to the progress survey.
        StandInBackend.answer("/superman/follower/acceptOrder", """{"result":"true"}""")
        val screen = open(TaskDetailActivity::class.java, "orderId" to "o1", "permission" to "0")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = StandInBackend.sent("/superman/follower/acceptOrder")
        assertEquals("o1", sent.getString("orderId"))
        // The follower id 7 is not among the screen's extras, so the request takes it from outside
        // the intent, after the sign-in done in user().
        assertEquals(7, sent.getInt("followerId"))
        // nextStartedActivity returns the intent the screen started, so the check needs no real
        // navigation.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ProcessSurveyActivity::class.java.name, next.component!!.className)
        assertEquals("o1", next.getStringExtra("orderId"))
    }

    @Test
    fun aMessageAboutADestinationOpensThatDestination() {
        StandInBackend.answer("/superman/follower/progressOverview", """{"result":{"contractNo":"HT1","orderType":"1","unit":"m",
            "techList":[],"destinationList":[{"destinationId":"d7","destinationType":"2","followerIds":"7","status":"1"}]}}""")
        // With autoJump and a destination id, the test expects the screen to move on to that
        // destination by itself. The reply lists d7 with type 2, matching the extras.
        val screen = open(ProcessSurveyActivity::class.java, "orderId" to "o1", "autoJump" to true,
            "destinationId" to "d7", "destinationType" to "2")
        // The request body is not inspected here; the call only sits between opening the screen
        // and reading the jump it made.
        StandInBackend.sent("/superman/follower/progressOverview")
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ProcessDetailActivity::class.java.name, next.component!!.className)
        assertEquals("d7", next.getStringExtra("destinationId"))
        // A jump to a destination carries no techId, which sets it apart from a jump to a
        // technology step.
        assertNull(next.getStringExtra("techId"))
    }

    @Test
    fun aProblemOnAPrintingStepListsThePrintingStages() {
        // techType "2" is the case the test name ties to printing, and the problem screen is
        // expected to receive "印花" as its type.
        val screen = open(ProcessDetailActivity::class.java, "techId" to "t1", "techType" to "2", "orderType" to "1",
            "orderId" to "o1", "destinationId" to "", "editOrLook" to true, "followerIds" to "7")
        screen.findViewById<View>(R.id.ivProblemRecord).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ProblemRecordActivity::class.java.name, next.component!!.className)
        assertEquals("印花", next.getStringExtra("type"))
    }

    @Test
    fun theSecondGradeWidthKindIsPicked() {
        val screen = open(InspectionPackageProcessActivity::class.java, "unit" to "m", "techUnit" to "m",
            "techId" to "t1", "techType" to "1")
        // The second grade section is opened before its width kind row is tapped.
        screen.findViewById<View>(R.id.addTwoLayout).performClick()
        screen.findViewById<View>(R.id.rlMenFuType2).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Setting the wheel to index 1 picks its second entry, which the assertion expects to show
        // as "有效" in tvMenfuType2.
        picker.findViewById<WheelView>(R.id.options1).value = 1
        picker.findViewById<View>(R.id.tv_finish).performClick()
        assertEquals("有效", screen.findViewById<TextView>(R.id.tvMenfuType2).text.toString())
        // One press of finish both fills the text view and closes the picker.
        assertFalse(picker.isShowing)
    }

    @Test
    fun directShipmentAsksFirstThenSendsTheTickedRolls() {
        StandInBackend.answer("/superman/order/shipping/warehouseProductShipment", """{"result":[{"productName":"布",
            "productNo":"A1","shippingId":"s1","stockMoreList":[{"myStockMoreId":"5","vatNo":"V1",
            "seaShipmentList":[{"seaShipmentId":"x1","volumeNo":"1","kgMeter":"10","unit":"m",
            "billingKgMeter":"10","billingUnit":"m","shipmentKgMeter":"10","shipmentUnit":"m","whetherSelect":"1"}]}]}]}""")
        val screen = open(StoreProductDeliverActivity::class.java, "orderId" to "o1",
            "bean" to SelectProductDeliverGoodsBean().apply { result = arrayListOf() })
        StandInBackend.sent("/superman/order/shipping/warehouseProductShipment")
        screen.findViewById<View>(R.id.btDeliverGoods).performClick()
        // The shipment is posted only after the prompt's confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        val sent = StandInBackend.sent("/superman/order/shipping/directShipment")
        // The vat from the reply, id 5, becomes the first entry of selectList, and its roll stays
        // ticked because the reply gave whetherSelect "1".
        val roll = sent.getJSONArray("selectList").getJSONObject(0)
        assertEquals("5", roll.getString("myStockMoreId"))
        assertEquals("1", roll.getJSONArray("seaShipmentList").getJSONObject(0).getString("whetherSelect"))
        // The stand-in has no answer for the shipment, so it fails, and the screen stays open.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun selectingAWholeVatLeavesOutRollsOfOtherOrders() {
        StandInBackend.answer("/superman/order/shipping/warehouseProductShipment", """{"result":[{"productName":"布",
            "productNo":"A1","shippingId":"s1","stockMoreList":[{"myStockMoreId":"5","vatNo":"V1",
            "seaShipmentList":[{"seaShipmentId":"x1","volumeNo":"1","kgMeter":"10","unit":"m","billingKgMeter":"10",
            "billingUnit":"m","shipmentKgMeter":"10","shipmentUnit":"m","whetherSelect":"0"},
            {"seaShipmentId":"x2","volumeNo":"2","kgMeter":"10","unit":"m","billingKgMeter":"10",
            "billingUnit":"m","shipmentKgMeter":"10","shipmentUnit":"m","whetherSelect":"0","whetherBelongThisOrder":"0"}]}]}]}""")
        val screen = open(StoreProductDeliverActivity::class.java, "orderId" to "o1",
            "bean" to SelectProductDeliverGoodsBean().apply { result = arrayListOf() })
        StandInBackend.sent("/superman/order/shipping/warehouseProductShipment")
        // row gives the view at a list position: position 0 of the outer list is product A1, and
        // position 0 of its inner list is vat V1.
        val group = StandInBackend.row(screen.findViewById(R.id.recyclerView), 0)
        StandInBackend.row(group.findViewById(R.id.item_recyclerview), 0).findViewById<View>(R.id.tvSelectAll).performClick()
        screen.findViewById<View>(R.id.btDeliverGoods).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        val rolls = StandInBackend.sent("/superman/order/shipping/directShipment").getJSONArray("selectList")
            .getJSONObject(0).getJSONArray("seaShipmentList")
        assertEquals("1", rolls.getJSONObject(0).getString("whetherSelect"))
        // Both rolls start at "0". Select-all on the vat turns x1 to "1" but leaves x2 at "0",
        // because x2 is marked whetherBelongThisOrder "0".
        assertEquals("0", rolls.getJSONObject(1).getString("whetherSelect"))
    }

    @Test
    fun aShipmentStepWithoutMessagesOrShippingIsListed() {
        // The record has only createTime and remark, with no message or shipping fields, which is
        // the case under test.
        StandInBackend.answer("/superman/shipping/getProcessByOrderId", """{"result":[{"createTime":"1700000000000","remark":"到货"}]}""")
        val screen = open(ProcessDetailDeliverGoodsActivity::class.java, "orderId" to "o1", "editOrLook" to true,
            "followerNames" to "跟单员")
        StandInBackend.sent("/superman/shipping/getProcessByOrderId")
        val row = StandInBackend.row(screen.findViewById(R.id.rvProcessDetail), 0)
        // With no messages, the row hides its more-messages view.
        assertEquals(View.GONE, row.findViewById<View>(R.id.tv_more_leave_msg).visibility)
    }
}
