/*
 * Exercises each process-step form. Every test opens one activity with its step extras (type,
 * techId, techType, code, unit), fills or picks its fields, taps the submit button and checks the
 * body the form posted. The shared save path is answered in @Before, so every step that posts
 * there gets a reply; steps with their own paths answer them inside the test. pick drives the
 * wheel picker dialog these forms open, and saved checks result 17 and finishing before it returns
 * the save body. Several tests tap submit once with a field missing to check the toast, then
 * complete the form and tap again on the same screen.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.lib.WheelView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.StandInBackend.open
import com.talvanix.superfollower.StandInBackend.row
import com.talvanix.superfollower.activity.view.process.*
import com.talvanix.superfollower.bean.DeliverBean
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

/** Each process step's form posts its record to the back end and hands result 17 back up the chain. */
@RunWith(RobolectricTestRunner::class)
class TaskStepSubmitTest {
    /**
     * Shared save path for step records. Its body carries name and no, and some steps add a nested
     * contentRequest.
     */
    private val save = "/superman/process/save"

    @Before
    fun user() {
        StandInBackend.pointApp()
        StandInBackend.answer(save, "{}")
        StandInBackend.signIn()
    }

    @After
    fun reset() = StandInBackend.reset()

    /**
     * Sets the latest dialog's options1 wheel to index and confirms with tv_finish. The index is
     * zero-based: pick(1) over C12 and C15 posts C15.
     */
    private fun pick(index: Int) {
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<WheelView>(R.id.options1).value = index
        picker.findViewById<View>(R.id.tv_finish).performClick()
    }

    /**
     * Takes the save body and, in the same call, checks that the form returned result 17 and is
     * finishing, so every test using it checks all three.
     */
    private fun saved(screen: android.app.Activity) = StandInBackend.sent(save).also {
        assertEquals(17, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aStepNodeOpensTheFormForItsKind() {
        // getProcessBefore is asked with the techId extra as technologyId. Tapping the first
        // node's clickLayout starts the form for that node's code, here C002 leading to
        // CenterSetProcessActivity.
        StandInBackend.answer("/superman/process/getProcessBefore", """{"result":[{"name":"中定","code":"C002"}]}""")
        val screen = open(XProcessActivity::class.java, "unit" to "m", "techId" to "t1", "techType" to "1")
        assertEquals("t1", StandInBackend.sent("/superman/process/getProcessBefore").getString("technologyId"))
        row(screen.findViewById<RecyclerView>(R.id.rvXProcess), 0).findViewById<View>(R.id.clickLayout).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CenterSetProcessActivity::class.java.name, next.component!!.className)
        assertEquals("C002", next.getStringExtra("code"))
    }

    @Test
    fun aClothStepNeedsItsVatCountAndSendsThePickedColour() {
        StandInBackend.answer("/superman/follower/getColorPrintNo", """{"result":[{"colorNo":"C12"},{"colorNo":"C15"}]}""")
        // The type and code extras come back in the post as name and no.
        val screen = open(TurnClothProcessActivity::class.java, "type" to "翻布", "techId" to "t1", "techType" to "1", "code" to "C001")
        StandInBackend.sent("/superman/follower/getColorPrintNo")
        // Submitting before the vat count is typed only shows the empty-count toast, and nothing
        // is saved.
        screen.findViewById<View>(R.id.btNext).performClick()
        assertEquals("缸数不能为空", ShadowToast.getTextOfLatestToast())

        // ColorNoLayout opens a picker over the colour numbers in the reply. pick(1) takes C15,
        // which is the colorNo posted.
        screen.findViewById<View>(R.id.ColorNoLayout).performClick()
        pick(1)
        screen.findViewById<EditText>(R.id.etVatNum).setText("3")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = saved(screen)
        assertEquals("翻布", sent.getString("name"))
        assertEquals("C001", sent.getString("no"))
        assertEquals("3", sent.getString("vatNumber"))
        assertEquals("C15", sent.getString("colorNo"))
    }

    @Test
    fun aSettingStepSendsTheWidthsAndGramsAdded() {
        val screen = open(CenterSetProcessActivity::class.java, "type" to "中定", "techId" to "t1", "techType" to "3", "code" to "C002")
        // The vat count is filled but no width has been added yet, so submit stops at the width
        // toast.
        screen.findViewById<EditText>(R.id.etVatNum).setText("2")
        screen.findViewById<View>(R.id.btNext).performClick()
        assertEquals("门幅不能为空", ShadowToast.getTextOfLatestToast())
        // Each pair opens that field's add dialog, types the value into et_content and confirms,
        // so one width and one grams value are added.
        for ((add, value) in listOf(R.id.add_width_img to "150", R.id.add_grams_img to "200")) {
            screen.findViewById<View>(add).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.et_content).setText(value)
            dialog.findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        }
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = saved(screen)
        // The dialog took only the number 150, yet the width goes out with widthRequire 有效 and
        // widthShowType 1, which the form fills in itself.
        assertEquals("150", sent.getString("width"))
        assertEquals("有效", sent.getString("widthRequire"))
        assertEquals("1", sent.getString("widthShowType"))
        assertEquals("200", sent.getString("grams"))
    }

    @Test
    fun aDeletedWidthTakesItsShowTypeAlong() {
        val screen = open(CenterSetProcessActivity::class.java, "type" to "中定", "techId" to "t1", "techType" to "3", "code" to "C002")
        screen.findViewById<EditText>(R.id.etVatNum).setText("2")
        // Adds two widths, 150 and then 160, and one grams value, in that order.
        for ((add, value) in listOf(R.id.add_width_img to "150", R.id.add_width_img to "160", R.id.add_grams_img to "200")) {
            screen.findViewById<View>(add).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.et_content).setText(value)
            dialog.findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        }
        // Deleting row 0 of the width list removes 150. The post then carries 160 with
        // widthShowType 1, so the show type of the deleted width is gone too.
        row(screen.findViewById(R.id.rvAddWidthCenterSet), 0).findViewById<View>(R.id.img_delete).performClick()
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = saved(screen)
        assertEquals("160", sent.getString("width"))
        assertEquals("1", sent.getString("widthShowType"))
    }

    @Test
    fun aCustomStepSendsItsOwnNameAndThePrintNumber() {
        // This reply has no colorNo, only backgroundColor B1 and printNo P9. The post joins them
        // as prStringNo B1/P9.
        StandInBackend.answer("/superman/follower/getColorPrintNo", """{"result":[{"backgroundColor":"B1","printNo":"P9"}]}""")
        val screen = open(CustomProcessActivity::class.java, "type" to "自定义", "techId" to "t1", "techType" to "2", "code" to "C099")
        StandInBackend.sent("/superman/follower/getColorPrintNo")
        // The custom form sends the typed 烧毛 as name in place of the type extra 自定义.
        screen.findViewById<EditText>(R.id.etProcess).setText("烧毛")
        screen.findViewById<EditText>(R.id.etVatNum).setText("1")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = saved(screen)
        assertEquals("烧毛", sent.getString("name"))
        assertEquals("B1/P9", sent.getString("prStringNo"))
    }

    @Test
    fun inspectionUsesTheRandomVatNumberOfARowWithoutOne() {
        // The colour row has no vat number of its own. randomVatNo answers R1 for the row that
        // addOneLayout adds.
        StandInBackend.answer("/superman/follower/getColorPrintNo", """{"result":[{"colorNo":"C12","width":"150","grams":"200"}]}""")
        StandInBackend.answer("/superman/order/shipping/randomVatNo", """{"result":"R1"}""")
        val screen = open(InspectionPackageProcessActivity::class.java, "unit" to "m", "techUnit" to "m", "techId" to "t1", "techType" to "1")
        StandInBackend.sent("/superman/follower/getColorPrintNo")
        // Adding a row triggers the randomVatNo request, which is read next so the row has R1
        // before it is filled.
        screen.findViewById<View>(R.id.addOneLayout).performClick()
        StandInBackend.sent("/superman/order/shipping/randomVatNo")
        // The new row is still empty, so submit shows the quantity toast.
        screen.findViewById<View>(R.id.btNext).performClick()
        assertEquals("数量不能为空", ShadowToast.getTextOfLatestToast())

        val first = row(screen.findViewById(R.id.rvBest), 0)
        // A level-1 quantity of 100 and a roll count of 5 on the first rvBest row are enough to
        // submit.
        first.findViewById<EditText>(R.id.etNumberLevel1).setText("100")
        first.findViewById<EditText>(R.id.etVolumeLevel1).setText("5")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = saved(screen)
        // Inspection posts under no P003 although no code extra was passed. The row goes out in
        // contentRequest.oneProductList: vatNo1 is R1 from randomVatNo, kgMeter1 is the typed 100
        // and width1 is 150 from the colour reply.
        assertEquals("P003", sent.getString("no"))
        val one = sent.getJSONObject("contentRequest").getJSONArray("oneProductList").getJSONObject(0)
        assertEquals("R1", one.getString("vatNo1"))
        assertEquals("100", one.getString("kgMeter1"))
        assertEquals("150", one.getString("width1"))
    }

    @Test
    fun inspectionSendsTheWidthKindPickedOnARow() {
        // The reply's widthRequirement is 包边, but the row posts whatever is picked on rlMenFuType:
        // pick(1) gives 有效 as widthRequire1.
        StandInBackend.answer("/superman/follower/getColorPrintNo", """{"result":[{"colorNo":"C12","width":"150","grams":"200","widthRequirement":"包边"}]}""")
        StandInBackend.answer("/superman/order/shipping/randomVatNo", """{"result":"R1"}""")
        val screen = open(InspectionPackageProcessActivity::class.java, "unit" to "m", "techUnit" to "m", "techId" to "t1", "techType" to "1")
        StandInBackend.sent("/superman/follower/getColorPrintNo")
        screen.findViewById<View>(R.id.addOneLayout).performClick()
        StandInBackend.sent("/superman/order/shipping/randomVatNo")
        val first = row(screen.findViewById(R.id.rvBest), 0)
        first.findViewById<EditText>(R.id.etNumberLevel1).setText("100")
        first.findViewById<EditText>(R.id.etVolumeLevel1).setText("5")
        first.findViewById<View>(R.id.rlMenFuType).performClick()
        pick(1)
        screen.findViewById<View>(R.id.btNext).performClick()
        val one = saved(screen).getJSONObject("contentRequest").getJSONArray("oneProductList").getJSONObject(0)
        assertEquals("有效", one.getString("widthRequire1"))
    }

    @Test
    fun aStopNeedsTheOtherColourNamed() {
        // The colour option at index 2 is posted as colorStop 其他颜色, and with it the form requires
        // etOtherColor to be filled, so this first submit only toasts.
        val screen = open(StoProcessActivity::class.java, "unit" to "m", "techId" to "t1", "techType" to "3")
        screen.findViewById<EditText>(R.id.etVatNum).setText("1")
        screen.findViewById<View>(R.id.colorLayout).performClick()
        pick(2)
        screen.findViewById<EditText>(R.id.etVolume).setText("2")
        screen.findViewById<EditText>(R.id.etNumber).setText("30")
        screen.findViewById<View>(R.id.TwoLevel).performClick()
        screen.findViewById<View>(R.id.btNext).performClick()
        assertEquals("请输入其他颜色", ShadowToast.getTextOfLatestToast())

        screen.findViewById<EditText>(R.id.etOtherColor).setText("米黄")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = saved(screen)
        // Posts under P005 with levelStop 2 from the TwoLevel tap, otherColorStop from the typed
        // text and kgMeterStop from etNumber's 30.
        assertEquals("P005", sent.getString("no"))
        val stop = sent.getJSONObject("contentRequest")
        assertEquals("2", stop.getString("levelStop"))
        assertEquals("其他颜色", stop.getString("colorStop"))
        assertEquals("米黄", stop.getString("otherColorStop"))
        assertEquals("30", stop.getString("kgMeterStop"))
    }

    @Test
    fun shippingOutOfTheFactoryNeedsAPhoto() {
        StandInBackend.answer("/superman/process/shipping/save", "{}")
        // The DeliverBean carries technologyId t1, and destinationId is empty. This step posts to
        // its own shipping save path instead of the shared one.
        val screen = open(OutFactoryDeliveryActivity2::class.java, "bean" to DeliverBean().apply { technologyId = "t1" }, "destinationId" to "")
        screen.findViewById<View>(R.id.btNext).performClick()
        // Without an image, submit only toasts.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast())

        // Once reShowImg adds p1.png, the same tap posts. operatorId 7 is not passed by the test;
        // it comes with the session from signIn.
        UpLoadImgModel.instance().reShowImg("p1.png")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = StandInBackend.sent("/superman/process/shipping/save")
        assertEquals("t1", sent.getString("technologyId"))
        assertEquals("7", sent.getString("operatorId"))
        // Only the result code is checked here, not finishing, which is why saved is not used.
        assertEquals(17, shadowOf(screen).resultCode)
    }

    @Test
    fun aLightFollowUpNeedsItsContent() {
        // With title and remark empty, submit toasts. Once both are filled, remark and orderId are
        // posted and the result code is 6678, not 17 as in the other forms.
        StandInBackend.answer("/superman/follower/process/saveCustomizeProcess", "{}")
        val screen = open(com.talvanix.superfollower.activity.view.minetask.ProductAddProcessSimpleActivity::class.java,
            "orderId" to "o1", "destinationId" to "", "techId" to "t1")
        screen.findViewById<View>(R.id.btNext).performClick()
        assertEquals("跟进内容不能为空", ShadowToast.getTextOfLatestToast())

        screen.findViewById<EditText>(R.id.etTitle).setText("交期")
        screen.findViewById<EditText>(R.id.etRemark).setText("周五出货")
        screen.findViewById<View>(R.id.btNext).performClick()
        val sent = StandInBackend.sent("/superman/follower/process/saveCustomizeProcess")
        assertEquals("周五出货", sent.getString("remark"))
        assertEquals("o1", sent.getString("orderId"))
        assertEquals(6678, shadowOf(screen).resultCode)
    }

    @Test
    fun aSampleCheckpointIsPostedAtOnce() {
        val screen = open(AddProcessDaYangActivity::class.java, "techId" to "t1", "techType" to "1", "unit" to "m",
            "orderId" to "o1", "position" to "0", "factoryId" to "f1", "destinationId" to "")
        // One tap on getMsgLayoutDye posts the checkpoint at once, with no C021 and the techId
        // extra as technologyId; there are no fields to fill.
        screen.findViewById<View>(R.id.getMsgLayoutDye).performClick()
        val sent = saved(screen)
        assertEquals("C021", sent.getString("no"))
        assertEquals("t1", sent.getString("technologyId"))
    }

    @Test
    fun goodsGoIntoADestinationOnlyOnceAProductIsPicked() {
        // There is no reply for the material list, so nothing can be picked, and btTaskWarehousing
        // only toasts while the screen stays open.
        val screen = open(DestinationWarehousingActivity::class.java, "destinationType" to "4", "destinationId" to "d1", "unit" to "m")
        StandInBackend.sent("/superman/order/destination/getMaterialNameList")
        screen.findViewById<View>(R.id.btTaskWarehousing).performClick()
        assertEquals("请先选择产品", ShadowToast.getTextOfLatestToast())
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun goodsGoIntoADestinationAndOnlyASavedEntryClosesTheStep() {
        // One material of type 3 named 棉布. Picking it shows the name with 成品 added in etProduct.
        StandInBackend.answer("/superman/order/destination/getMaterialNameList", """{"result":[{"materialName":"棉布",
            "materialType":"3","productName":"棉布","productNo":"A1","orderId":"o1","factoryId":"f1"}]}""")
        StandInBackend.answer("/superman/process/destination/save", "{}")
        val screen = open(DestinationWarehousingActivity::class.java, "destinationType" to "4", "destinationId" to "d1", "unit" to "m")
        StandInBackend.sent("/superman/order/destination/getMaterialNameList")
        screen.findViewById<View>(R.id.selectProduct).performClick()
        pick(0)
        assertEquals("棉布成品", screen.findViewById<TextView>(R.id.etProduct).text.toString())
        screen.findViewById<EditText>(R.id.etContract).setText("V1")
        screen.findViewById<EditText>(R.id.etVolume).setText("2")
        screen.findViewById<EditText>(R.id.etNumber).setText("50")
        screen.findViewById<View>(R.id.btTaskWarehousing).performClick()
        // The save post has destinationId from the extra, productNo A1 from the picked material,
        // vatNumber from etContract and stockLevel 1. The screen then returns 88 to its caller.
        val sent = StandInBackend.sent("/superman/process/destination/save")
        assertEquals("d1", sent.getString("destinationId"))
        assertEquals("A1", sent.getString("productNo"))
        assertEquals("V1", sent.getString("vatNumber"))
        assertEquals("1", sent.getString("stockLevel"))
        assertEquals(88, shadowOf(screen).resultCode)

        val step = open(AddProcessDestinationActivity::class.java, "destinationType" to "4", "destinationId" to "d1", "unit" to "m")
        step.findViewById<View>(R.id.warehousingLayout).performClick()
        // The step screen starts the entry screen for a result. A result of 0 leaves the step
        // open, while 88 makes it return 17 and finish, passing the entry's 88 up as the step's
        // 17.
        val entry = shadowOf(step).nextStartedActivityForResult
        shadowOf(step).receiveResult(entry.intent, 0, null)
        assertTrue(!step.isFinishing)
        shadowOf(step).receiveResult(entry.intent, 88, null)
        assertEquals(17, shadowOf(step).resultCode)
        assertTrue(step.isFinishing)
    }
}
