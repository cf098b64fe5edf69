/*
 * Drives the warehousing screens through Robolectric: each test registers server replies with
 * answer, builds the activity, fills fields and taps views, then reads the request bodies
 * StandInBackend recorded for a path. Results from pickers are fed back with pick(), which takes
 * the activity that a tap started and returns a result to the screen. Vat rows are filled through
 * fillFirstRow after a forced layout. await holds each check until the screen's asynchronous work
 * has produced what is being checked. The label printer model is a singleton, so its connection is
 * closed after every test along with the backend reset.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.lib.WheelView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.StandInBackend.answer
import com.talvanix.superfollower.StandInBackend.await
import com.talvanix.superfollower.StandInBackend.bodies
import com.talvanix.superfollower.StandInBackend.keeper
import com.talvanix.superfollower.StandInBackend.row
import com.talvanix.superfollower.activity.model.HPRTLabelModel
import com.talvanix.superfollower.activity.view.home.store.factory_warehousing.FactoryWarehousingActivity
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.WarehousingInfo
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
import org.robolectric.shadows.ShadowToast
import tspl.HPRTPrinterHelper
import java.nio.charset.Charset

/** Stock-in jobs: direct and batch warehousing from "my store" (fromType 4) with the roll labels on the HPRT printer's stand-in, return-goods and factory warehousing. */
@RunWith(RobolectricTestRunner::class)
class WarehousingJobsTest {
    /**
     * HPRTLabelModel.instance is shared across tests, so a connection opened by one test is closed
     * here before StandInBackend is reset.
     */
    @After
    fun closePrinter() {
        HPRTLabelModel.instance.closeConnect()
        StandInBackend.reset()
    }

    /**
     * Returns the most recent body recorded for path, or null if none has been sent. await {
     * body(p) != null } therefore waits until the screen has sent that request.
     */
    private fun body(path: String) = bodies(path).lastOrNull()

    /** The screen as "入仓" of my store opens it, once the label, the vat number and the default warehouse have come, with a product typed in. */
    private fun openDirect(vararg answers: Pair<String, String>): DirectWarehousingActivity {
        keeper("store")
        // Replies are registered before the activity is built, so they are already in place for
        // the requests the screen makes while starting.
        for ((path, json) in answers) answer(path, json)
        val screen = Robolectric.buildActivity(DirectWarehousingActivity::class.java,
            Intent().putExtra("batchWarehousing", true).putExtra("fromType", "4")).setup().get()
        await { screen.findViewById<TextView>(R.id.tvLabel).text.isNotEmpty() && screen.findViewById<TextView>(R.id.tvRandomVat).text.isNotEmpty()
            && screen.findViewById<TextView>(R.id.tvStorePosition).text.isNotEmpty() }
        screen.findViewById<EditText>(R.id.etFinishProductID).setText("P1")
        screen.findViewById<EditText>(R.id.etFinishProductDirect).setText("棉布")
        screen.findViewById<EditText>(R.id.etColorNo).setText("C1")
        return screen
    }

    @Test
    fun aRollIsPrintedOnTheLabelPrinterAndTheVatIsSaved() {
        val screen = openDirect()
        // Connecting before the tap lets the print reach HPRTPrinterHelper, whose sent bytes are
        // read back below.
        HPRTLabelModel.instance.connectBT("00:11:22:33:44:55")
        screen.findViewById<EditText>(R.id.etOriginalNumberBig).setText("20")
        screen.findViewById<View>(R.id.tvPrint).performClick()
        await { HPRTPrinterHelper.getSentData().isNotEmpty() }
        // The bytes are decoded as GBK so the Chinese label text can be matched. The check expects
        // vat number R01 and product number P1, the number typed in openDirect.
        val label = String(HPRTPrinterHelper.getSentData(), Charset.forName("GBK"))
        assertTrue(label, label.contains("缸号：R01") && label.contains("编号：P1"))

        screen.findViewById<View>(R.id.btSureEnterWarehousing).performClick()
        await { body("/superman/my/stock/save") != null }
        // The 20 typed into etOriginalNumberBig before printing must come back as the first roll's
        // kgMeter in the first vat, and that vat must keep the number R01 printed on the label.
        val vat = body("/superman/my/stock/save")!!.getJSONArray("stockDetailList").getJSONObject(0)
        assertEquals("R01", vat.getString("vatNo"))
        assertEquals(20.0, vat.getJSONArray("seaShipmentList").getJSONObject(0).getString("kgMeter").toDouble(), 0.0)
    }

    @Test
    fun aStockTakeUnderWayStopsTheFirstRoll() {
        // A whetherProductArrange reply of "1" with an order number makes the print stop at a
        // dialog naming PD9 instead of adding a roll.
        val screen = openDirect("/superman/arrange/whetherProductArrange" to """{"whetherProductArrange": "1", "arrangeOrderNo": "PD9"}""")
        screen.findViewById<EditText>(R.id.etOriginalNumberBig).setText("20")
        screen.findViewById<View>(R.id.tvPrint).performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvExplain).text.contains("PD9"))
        // mList[0] is the first vat. Its empty seaShipmentList shows that no roll was recorded
        // before the dialog appeared.
        assertTrue(screen.mList[0].seaShipmentList.isEmpty())
    }

    @Test
    fun wovenGoodsAreRefusedWhereKnittedOnesAreStored() {
        // getKindByProduct answers "2" and tvKind is set to the text below. With these, confirming
        // must end in the toast checked afterwards, with no save request sent.
        val screen = openDirect("/superman/my/stock/getKindByProduct" to """{"result": "2"}""")
        screen.findViewById<TextView>(R.id.tvKind).text = "梭织"
        screen.findViewById<EditText>(R.id.etOriginalNumberBig).setText("20")
        screen.findViewById<View>(R.id.btSureEnterWarehousing).performClick()
        await { ShadowToast.getTextOfLatestToast() == "仓库里有针织当前入的梭织不能入仓" }
        assertEquals("仓库里有针织当前入的梭织不能入仓", ShadowToast.getTextOfLatestToast())
        // The recorded list is empty, not just missing a last entry, so no save request was sent
        // at all.
        assertTrue(bodies("/superman/my/stock/save").isEmpty())
    }

    @Test
    fun batchModeSavesEachVatWithItsPiecesAndQuantity() {
        val screen = openDirect()
        // tvBatch switches to batch entry before addVatLayout adds the single row that
        // fillFirstRow waits for.
        screen.findViewById<View>(R.id.tvBatch).performClick()
        screen.findViewById<View>(R.id.addVatLayout).performClick()
        val rows = screen.findViewById<RecyclerView>(R.id.rvVatBatch)
        rows.fillFirstRow("3", "60")
        screen.findViewById<View>(R.id.btSureEnterWarehousing).performClick()
        await { body("/superman/myStock/batchMyStockSave") != null }
        val vat = body("/superman/myStock/batchMyStockSave")!!.getJSONArray("stockDetailList").getJSONObject(0)
        // volume carries the pieces (3) and kgMeter the quantity (60). vatNo is still R01, as in
        // the single-roll test.
        assertEquals(listOf("R01", "3", "60"), listOf(vat.getString("vatNo"), vat.getString("volume"), vat.getString("kgMeter")))
    }

    /** Taps [opener] and answers the screen it starts with [resultCode] and [data], as that screen does. */
    private fun Activity.pick(opener: Int, resultCode: Int, data: Intent) {
        findViewById<View>(opener).performClick()
        // nextStartedActivity takes the intent the tap started, and receiveResult delivers
        // resultCode and data back to this activity as if that screen had finished. The tap must
        // start an activity, or there is no intent to answer.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivity, resultCode, data)
    }

    /** Fills the first row of a vat list with its pieces and quantity. */
    private fun RecyclerView.fillFirstRow(volume: String, quantity: String) {
        // Waits for exactly one row, so this must follow a single add. measure and layout then
        // make the RecyclerView bind a view holder, without which findViewHolderForAdapterPosition
        // returns null.
        await { adapter.itemCount == 1 }
        measure(0, 0); layout(0, 0, 1000, 1000)
        val row = findViewHolderForAdapterPosition(0)!!.itemView
        // tvVolume and tvNumber are EditTexts despite their prefix: tvVolume takes the pieces and
        // tvNumber the quantity.
        row.findViewById<EditText>(R.id.tvVolume).setText(volume)
        row.findViewById<EditText>(R.id.tvNumber).setText(quantity)
    }

    @Test
    fun aDirectReturnIsSavedWithItsSalesmanCustomerAndDraftReturnOrder() {
        keeper("store")
        // The reply supplies two values the save must carry: r1 as orderReturnId, and TH1, which
        // the contract field shows once the reply arrives.
        answer("/superman/my/stock/getReturnContractNo", """{"result": {"orderReturnId": "r1", "contractReturnNo": "TH1"}}""")
        val screen = Robolectric.buildActivity(ReturnGoodWarehousingActivity::class.java).setup().get()
        await { screen.findViewById<EditText>(R.id.etReturnProductContractNo).text.toString() == "TH1" }
        // Each pick returns the id and name that picker would send. 101, 1145 and 77 are passed to
        // receiveResult as the result codes for the three pickers.
        screen.pick(R.id.selectSaler, 101, Intent().putExtra("salerId", "s1").putExtra("salerName", "张三"))
        screen.pick(R.id.selectCustomer, 1145, Intent().putExtra("customerId", "k1").putExtra("companyName", "客户甲"))
        screen.pick(R.id.selectProductNo, 77, Intent().putExtra("bean", ProductItemListBean().apply { productNo = "P2"; productName = "麻布" }))
        screen.findViewById<EditText>(R.id.etFinishProductID).setText("P2")
        screen.findViewById<EditText>(R.id.etFinishProductDirect).setText("麻布")
        screen.findViewById<EditText>(R.id.etColorNo).setText("C2")
        screen.findViewById<EditText>(R.id.etOriginalNumberBig).setText("15")
        screen.findViewById<View>(R.id.tvPrint).performClick()
        // Printing adds the 15 as a roll to the first vat, and the wait makes sure that roll
        // exists before confirming.
        await { screen.mList[0].seaShipmentList.isNotEmpty() }
        
        screen.findViewById<View>(R.id.btMakeSureWarehousing).performClick()
        await { body("/superman/my/stock/save") != null }
        val saved = body("/superman/my/stock/save")!!
        // The expected values are: whetherDirectReturn "1" and source "2", both set by the screen;
        // s1 and k1 from the pickers; and r1 and TH1 from the contract-number reply.
        assertEquals(listOf("1", "2", "s1", "k1", "r1", "TH1"), listOf("whetherDirectReturn", "source", "salesmanIds", "customerId", "orderReturnId", "contractReturnNo").map { saved.getString(it) })
    }

    @Test
    fun aReturnChecksTheWarehousePickedFromTheStorePicker() {
        keeper("store")
        // Two warehouses with empty area lists are returned. The screen selects the first one, w1,
        // on its own, as the wait below requires.
        answer("/superman/my/stock/getWareHouseList", """{"result": [{"warehouseId": "w1", "name": "一号仓", "areaList": []}, {"warehouseId": "w2", "name": "二号仓", "areaList": []}]}""")
        val screen = Robolectric.buildActivity(ReturnGoodWarehousingActivity::class.java).setup().get()
        await { screen.allStoreList.size == 2 && screen.warehouseId == "w1" }
        screen.findViewById<View>(R.id.storeSelectLayout).performClick()
        // Setting the first wheel to index 1 and tapping tv_finish chooses the second entry. So w2
        // and its name must be sent, not the default w1.
        ShadowDialog.getLatestDialog().findViewById<WheelView>(R.id.options1).value = 1
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_finish).performClick()
        screen.findViewById<EditText>(R.id.etFinishProductID).setText("P2")
        screen.findViewById<EditText>(R.id.etFinishProductDirect).setText("麻布")
        screen.findViewById<EditText>(R.id.etColorNo).setText("C2")
        screen.findViewById<EditText>(R.id.etOriginalNumberBig).setText("15")
        screen.findViewById<View>(R.id.tvPrint).performClick()
        // The chosen warehouse is checked through the whetherProductArrange request that printing
        // sends, whose body carries wareId and ware.
        await { body("/superman/arrange/whetherProductArrange") != null }
        assertEquals(listOf("w2", "二号仓"), listOf("wareId", "ware").map { body("/superman/arrange/whetherProductArrange")!!.getString(it) })
    }

    @Test
    fun confirmingAQualityRowAfterDeletingTheOneBeforeItClosesThatRow() {
        keeper("store")
        val screen = Robolectric.buildActivity(ReturnGoodWarehousingActivity::class.java).setup().get()
        // Rows are put into qualityCheckList directly, each with one reason and a deduction, and
        // the adapter is then told to redraw. No request is involved.
        screen.qualityCheckList.addAll(listOf("A1", "A2").map { QualityBean().apply { position = it; reasonList = mutableListOf(ReasonListBean()); deduction = "1分" } })
        val rows = screen.findViewById<RecyclerView>(R.id.rvQualityCheck)
        rows.adapter.notifyDataSetChanged()
        row(rows, 0).findViewById<View>(R.id.tvBucklePoint).performClick() // rows show the newest first: A2, then A1
        // Row 1 is A1. Confirming the dialog removes it, leaving A2 at both list index 0 and
        // adapter position 0.
        row(rows, 1).findViewById<View>(R.id.tvDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        row(rows, 0).findViewById<View>(R.id.tvDelete).performClick()
        // A2 must still be present, with selectedStatus "-1" and the button back to the given
        // text. This shows the second tvDelete tap closed A2 rather than removing it.
        assertEquals(listOf("A2", "-1", "删除"), listOf(screen.qualityCheckList[0].position, screen.qualityCheckList[0].selectedStatus,
            row(rows, 0).findViewById<TextView>(R.id.tvDelete).text.toString()))
    }

    @Test
    fun aReturnTakesAMaximumWidthWithADecimalInInches() {
        keeper("store")
        val screen = Robolectric.buildActivity(ReturnGoodWarehousingActivity::class.java).setup().get()
        // The field is read back unchanged, so its input rules must let a decimal point through
        // for an inch value.
        screen.findViewById<EditText>(R.id.etWidth_In_max).setText("61.5")
        assertEquals("61.5", screen.findViewById<EditText>(R.id.etWidth_In_max).text.toString())
    }

    @Test
    fun editingAReturnedGreyProductKeepsItsUnitPriceAndTheTypedGreyNumber() {
        keeper("store")
        // The product has materialType "1" with a grey colour and number. Its unit price is not
        // edited on the screen and must survive the edit.
        val product = ProductItemListBean().apply { materialType = "1"; grayColor = "麻灰"; grayNo = "M1"; unitPrice = "12.5" }
        val screen = Robolectric.buildActivity(EditColorWidthGramsUnitPriceActivity::class.java,
            Intent().putExtra("selectedProduct", product).putExtra("isEditColor", true)).setup().get()
        screen.findViewById<EditText>(R.id.etMahuiSehao).setText("M9")
        screen.findViewById<View>(R.id.btNext).performClick()
        // btNext sets the result. The edited bean comes back as the serializable "bean" extra,
        // with grayNo M9 from the field and unitPrice still 12.5.
        val edited = shadowOf(screen).resultIntent.getSerializableExtra("bean") as ProductItemListBean
        assertEquals(listOf("12.5", "M9"), listOf(edited.unitPrice, edited.grayNo))
    }

    @Test
    fun factoryWarehousingSavesTheVatsForTheChosenFactory() {
        keeper("store")
        answer("/superman/factory/stock/save", "{}")
        val screen = Robolectric.buildActivity(FactoryWarehousingActivity::class.java).setup().get()
        // The factory is chosen through its picker, and f1 must reach the save as factoryId.
        screen.pick(R.id.SelectFactoryLayout, 34666, Intent().putExtra("bean", FactoryListBean().apply { factoryId = "f1"; factoryName = "一厂" }))
        screen.findViewById<EditText>(R.id.etFinishProductID).setText("P3")
        screen.findViewById<EditText>(R.id.etFinishProductDirect).setText("涤纶")
        screen.findViewById<EditText>(R.id.etMahuiSehao).setText("M3")
        // The unit is set directly on tvSelectUnit rather than through its picker.
        screen.findViewById<TextView>(R.id.tvSelectUnit).text = "kg"
        screen.findViewById<View>(R.id.addVatLayout).performClick()
        screen.findViewById<RecyclerView>(R.id.rvVatBatch).fillFirstRow("4", "80")
        screen.findViewById<View>(R.id.btNext).performClick()
        await { body("/superman/factory/stock/save") != null }
                val saved = body("/superman/factory/stock/save")!!
        val vat = saved.getJSONArray("factoryStockList").getJSONObject(0)
        // The save must contain one vat with 4 pieces and 80 in factoryStockList, under factory f1
        // and product P3.
        assertEquals(listOf("f1", "P3", "4", "80"), listOf(saved.getString("factoryId"), saved.getString("productNo"), vat.getString("volume"), vat.getString("kgMeter")))
    }

    @Test
    fun submittingATaskWarehousingBeforeChoosingAProductAsksForOne() {
        keeper("store")
        val screen = Robolectric.buildActivity(TaskWarehousingActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btTaskWarehousing).performClick()
        // No await is used: the toast is checked right after the tap, and the screen must still be
        // open.
        assertEquals("请先选择产品", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aReopenedBatchKeepsItsBatchNumberWhenSavedAgain() {
        keeper("store")
        // The batch already has batchNo B7, as a saved batch would when reopened, with 2 pieces
        // and a quantity of 40.
        val batch = WarehousingInfo(1, "批").apply { batchNo = "B7"; volume = "2"; kgMeter = "40" }
        val screen = Robolectric.buildActivity(VatDetailActivity::class.java, Intent().putExtra("bean", batch).putExtra("position", 0)
            .putExtra("unit", "kg").putExtra("materialType", "1").putExtra("vatBatchShow", "批").putExtra("vatBatchContent", "批号")).setup().get()
        screen.findViewById<View>(R.id.btNext).performClick()
        // The result code is expected to be 17, and the bean sent back must still carry B7.
        assertEquals(17, shadowOf(screen).resultCode)
        assertEquals("B7", (shadowOf(screen).resultIntent.getSerializableExtra("bean") as WarehousingInfo).batchNo)
    }

    @Test
    fun aFinishedGoodsSampleStaysFinishedGoodsOnTheFactoryWarehousingForm() {
        keeper("store")
        val screen = Robolectric.buildActivity(FactoryWarehousingActivity::class.java).setup().get()
        // The sample's materialType is "3", and after the pick the product type must read as the
        // given text.
        screen.pick(R.id.ivSelectSample, 77, Intent().putExtra("bean", ProductItemListBean().apply { materialType = "3"; productNo = "P5"; productName = "棉布" }))
        assertEquals("成品", screen.findViewById<TextView>(R.id.tvProductType).text.toString())
    }
}
