/*
 * Drives the shipment screens of an order task under Robolectric. Each test registers JSON replies
 * for back-end paths with StandInBackend.answer and opens an activity with its extras, then reads
 * back what the screen posted with StandInBackend.sent, along with toasts, dialogs, finishing and
 * the result code. The shipment detail tests all answer one path: shipment(type, status) builds
 * the reply, or it is written out in full when a test needs extra fields. Those tests read the
 * detail request with sent(task) right after opening and before touching any button, so the checks
 * run against the screen as its reply shaped it.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.StandInBackend.open
import com.talvanix.superfollower.StandInBackend.row
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldItemBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A shipment task: withdrawing it, finishing it and uploading its logistics documents. */
@RunWith(RobolectricTestRunner::class)
class TaskShipmentTest {
    /**
     * Detail request for the order's shipment. Its reply decides which button the tests use:
     * btNext for withdrawal with type 3 and status 8, btNext2 for finishing with type 1 and status
     * 2.
     */
    private val task = "/superman/order/shipping/getShippingSpotDeliveryByOrderId"

    @Before
    fun user() {
        // Every test starts from pointApp followed by signIn, so each screen opened below posts
        // with a signed-in session.
        StandInBackend.pointApp()
        StandInBackend.signIn()
    }

    @After
    fun reset() = StandInBackend.reset()

    /**
     * Answers the detail path with an order whose shippingSpotDelivery has the given shippingType
     * and status and an empty deliveryList. Only these two fields vary between callers; orderType
     * and orderStatus are fixed at 4.
     */
    private fun shipment(type: String, status: String) = StandInBackend.answer(task, """{"result":{"orderType":"4",
        "orderStatus":"4","contractNo":"HT1","allFollowerNames":"跟单员",
        "shippingSpotDelivery":{"shippingType":"$type","status":"$status","deliveryList":[]}}}""")

    @Test
    fun aShipmentAwaitingWithdrawalGoesBackIntoTheWarehouse() {
        shipment("3", "8")
        StandInBackend.answer("/superman/order/shipping/followerWithdrawal", "{}")
        val screen = open(ProcessSurveyDeliverGoodsActivity::class.java, "orderId" to "o1", "editOrLook" to true)
        // Reads the detail request before btNext's label is checked, because that label depends on
        // the reply to this request.
        StandInBackend.sent(task)
        val next = screen.findViewById<Button>(R.id.btNext)
        assertEquals("撤单入仓", next.text.toString())
        next.performClick()
        // The withdrawal request carries the orderId extra given to open. After its empty reply,
        // the test expects the success toast and the activity finishing.
        assertEquals("o1", StandInBackend.sent("/superman/order/shipping/followerWithdrawal").getString("orderId"))
        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun finishingAShippedOrderAsksFirst() {
        shipment("1", "2")
        StandInBackend.answer("/superman/shipping/finish", "{}")
        val screen = open(ProcessSurveyDeliverGoodsActivity::class.java, "orderId" to "o1", "editOrLook" to true)
        StandInBackend.sent(task)
        // btNext2 does not post at once. It opens a confirm dialog, and the finish request is sent
        // only after its my_tishi_dialog_decide view is tapped.
        screen.findViewById<View>(R.id.btNext2).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        assertEquals("o1", StandInBackend.sent("/superman/shipping/finish").getString("orderId"))
        // 88 is checked as the activity's result code once the finish request has gone out.
        assertEquals(88, shadowOf(screen).resultCode)
    }

    @Test
    fun aMallShipmentSendsTheTypedTrackingNumberBeforeItFinishes() {
        // Written out in full because shippingList must hold a mallOmsOrder with status 2 and
        // orderSn M1. With it, btNext2 opens a dialog that takes a tracking number in etContent,
        // instead of the plain confirm.
        StandInBackend.answer(task, """{"result":{"orderType":"4","orderStatus":"4","contractNo":"HT1","allFollowerNames":"跟单员",
            "shippingList":[{"mallOmsOrder":{"status":"2","orderSn":"M1"}}],
            "shippingSpotDelivery":{"shippingType":"1","status":"2","deliveryList":[]}}}""")
        StandInBackend.answer("/supermanmall/omsOrder/delivery", "{}")
        StandInBackend.answer("/superman/shipping/finish", "{}")
        val screen = open(ProcessSurveyDeliverGoodsActivity::class.java, "orderId" to "o1", "editOrLook" to true)
        StandInBackend.sent(task)
        screen.findViewById<View>(R.id.btNext2).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etContent).setText("SF123")
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        // The delivery post pairs the typed SF123 as deliverySn with orderSn M1 from the detail
        // reply. The finish request is checked after it, in the order the test name gives.
        val sent = StandInBackend.sent("/supermanmall/omsOrder/delivery")
        assertEquals("SF123", sent.getString("deliverySn"))
        assertEquals("M1", sent.getString("orderSn"))
        assertEquals("o1", StandInBackend.sent("/superman/shipping/finish").getString("orderId"))
        assertEquals(88, shadowOf(screen).resultCode)
    }

    @Test
    fun aPartRollCountAsksToCheckItInsteadOfListingRows() {
        // An item already selected, with volume 5 and kgMeter 100 in unit m. It is passed in the
        // bean extra, so no back-end reply is needed for this screen.
        val item = SelectProductDeliverGoodsFoldItemBean().apply { isSelected = true; volume = "5"; kgMeter = "100"; unit = "m" }
        val screen = open(DeliverGoodsActivity::class.java, "orderId" to "o1",
            "bean" to SelectProductDeliverGoodsBean().apply { result = arrayListOf(item) })
        // A count of 2.5 is a part roll. Tapping DetailListLayout with it shows the
        // check-the-count toast instead of listing rows.
        screen.findViewById<EditText>(R.id.etVolume).setText("2.5")
        screen.findViewById<View>(R.id.DetailListLayout).performClick()
        assertEquals("请检查匹数是否正确", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aShipmentProductWithoutVatsIsListed() {
        // The only delivery row has productNo and productName but no vat list. The first row of
        // rvOrderProduct still shows both, joined as A1/布 after the label.
        StandInBackend.answer(task, """{"result":{"orderType":"4","orderStatus":"4","contractNo":"HT1","allFollowerNames":"跟单员",
            "shippingSpotDelivery":{"shippingType":"1","status":"2","deliveryList":[{"productNo":"A1","productName":"布"}]}}}""")
        val screen = open(ProcessSurveyDeliverGoodsActivity::class.java, "orderId" to "o1", "editOrLook" to true)
        StandInBackend.sent(task)
        val product = row(screen.findViewById(R.id.rvOrderProduct), 0)
        assertEquals("产品：A1/布", product.findViewById<TextView>(R.id.tvProduct).text.toString())
    }

    @Test
    fun logisticsDocumentsAreSentWithTheirRemark() {
        StandInBackend.answer("/superman/order/shipping/saveLogisticsImage", "{}")
        val screen = open(LogisticListActivity::class.java, "orderId" to "o1", "maxLimit" to 10)
        // reShowImg on the UpLoadImgModel singleton gives the screen l1.png to send. The test
        // expects image to contain that name, not to equal it.
        UpLoadImgModel.instance().reShowImg("l1.png")
        screen.findViewById<EditText>(R.id.remark).setText("顺丰")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = StandInBackend.sent("/superman/order/shipping/saveLogisticsImage")
        assertEquals("o1", sent.getString("orderId"))
        assertEquals("顺丰", sent.getString("remark"))
        assertTrue(sent.getString("image").contains("l1.png"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theReturnCodeSheetTotalCountsEachVatOnce() {
        // Two vats with sumBillingVolume 1 each. Only V1 carries sumBillingKgMeter 10 and billing
        // unit m; V2 has neither.
        StandInBackend.answer("/superman/order/return/shipping/electronic/code/overview", """{"result":[{"productName":"布",
            "productNo":"A1","createTime":"1700000000000","shippingElectronicCodeList":[
            {"vatNo":"V1","sumBillingVolume":"1","sumBillingKgMeter":"10","billingKgMeter":"10","billingUnit":"m",
             "billingKgMeterList":[{"kgMeter":"10","volume":"1","unit":"m"}],"shipmentKgMeterList":[]},
            {"vatNo":"V2","sumBillingVolume":"1","billingKgMeterList":[{"volume":"1"}],"shipmentKgMeterList":[]}]}]}""")
        val screen = open(ReturnGoodCodeSheetTableActivity::class.java, "orderId" to "o1", "contractNo" to "HT1", "customer" to "客户")
        StandInBackend.sent("/superman/order/return/shipping/electronic/code/overview")
        val list = screen.findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView)
        val foot = row(list, list.adapter!!.itemCount - 1)
        // The footer is the adapter's last row. The roll total is 1 + 1 = 2, and the quantity is
        // 10.00m from V1 alone, since V2 carries no amount, so each vat is counted once.
        assertEquals("合计匹数：2 匹   合计数量：10.00m  ", foot.findViewById<TextView>(R.id.tvAllCount).text.toString())
    }

    @Test
    fun theCodeSheetLoadsAndTurnsFromTheBillToTheShipmentCopy() {
        StandInBackend.answer("/superman/order/shipping/electronic/code/overview", """{"result":[{"productName":"布","productNo":"A1",
            "shippingElectronicCodeList":[{"vatNo":"V1","billingKgMeterList":[{"kgMeter":"10","volume":"1","unit":"m"}],
            "shipmentKgMeterList":[{"kgMeter":"9.8","volume":"1","unit":"m"}]}]}],"sumShippingAmount":"98","sumBillingAmount":"100"}""")
        // An empty DeliverGoodsDetailBean is enough for resultBean. The list comes from the
        // overview reply: V1 has a billing list of 10 m and a shipment list of 9.8 m.
        val screen = open(ElectronicCodeTableActivity::class.java, "orderId" to "o1",
            "resultBean" to com.talvanix.superfollower.bean.DeliverGoodsDetailBean())
        assertEquals("o1", StandInBackend.sent("/superman/order/shipping/electronic/code/overview").getString("orderId"))
        assertTrue(screen.findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 0)
        val title = screen.findViewById<android.widget.TextView>(R.id.tvBillShipment)
        assertEquals("电子码单—账单联", title.text.toString())
        // The title starts on the bill copy, and one tap on switchBillShipment turns it to the
        // shipment copy.
        screen.findViewById<View>(R.id.switchBillShipment).performClick()
        assertEquals("电子码单—出货联", title.text.toString())
        // Leaving through ivBack still hands back result code 88.
        screen.findViewById<View>(R.id.ivBack).performClick()
        assertEquals(88, shadowOf(screen).resultCode)
    }
}
