package com.talvanix.superfollower.activity.view.home.store

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.design.widget.TabLayout
import android.os.Environment
import android.widget.EditText
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import android.view.View
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.StandInBackend.answer
import com.talvanix.superfollower.StandInBackend.await
import com.talvanix.superfollower.StandInBackend.bodies
import com.talvanix.superfollower.StandInBackend.keeper
import com.talvanix.superfollower.StandInBackend.row
import com.talvanix.superfollower.activity.model.HPRTLabelModel
import com.talvanix.superfollower.activity.view.home.other_order.AddOtherOrderActivity
import com.talvanix.superfollower.activity.view.home.other_order.OtherOrderProcessDetailActivity
import com.talvanix.superfollower.activity.view.home.other_order.WithTheOtherOrderFragment
import com.talvanix.superfollower.activity.view.home.store.mine_store.MineStoreFactoryActivity
import com.talvanix.superfollower.activity.view.home.store.mine_store.StoreByOrderProductListActivity
import com.talvanix.superfollower.activity.view.home.store.mine_store.StoreFactoryByVatFragment
import com.talvanix.superfollower.activity.view.home.store.mine_store.StoreFactoryByProductSelectColorActivity
import com.talvanix.superfollower.bean.CustomClassificationBean
import com.talvanix.superfollower.bean.FactoryGreyDetailListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.StoreFactoryByProductBean
import com.talvanix.superfollower.utils.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tspl.HPRTPrinterHelper
import java.nio.charset.Charset

/** Further store jobs: reprinting a vat's labels, returning stock from a factory, stock moves and the stock overviews' lists. */
@RunWith(RobolectricTestRunner::class)
class StoreMoreJobsTest {

    @After
    fun closePrinter() {
        // Closes the connection opened in reprint so it does not stay open into the next test.
        HPRTLabelModel.instance.closeConnect()
        StandInBackend.reset()
    }

    /** Reprints vat [vatNo] of P1, with the label items [items] and the rolls [rolls], on the connected HPRT printer. */
    private fun reprint(items: String, rolls: String, vatNo: String = "R01"): PrintAllVatLabelActivity {
        // Builds the vat from JSON. It has a 40×30 label template whose items come from [items],
        // and its rolls come from [rolls].
        val vat = Gson().fromJson("""{"vatNo": "$vatNo", "productNo": "P1",
            "labelCustomize": {"labelCustomizeId": "L1", "tagName": "码单标签", "tagWidth": "40", "tagHeight": "30", "tagDirection": false, "tagLang": "中文",
              "chooseTagItemsList": $items}, "seaShipmentList": $rolls}""", StockVatListBean::class.java)
        val screen = Robolectric.buildActivity(PrintAllVatLabelActivity::class.java, Intent().putExtra("bean", vat)).setup().get()
        // The printer must be connected after setup and before btNext is clicked, because the
        // click starts the printing.
        HPRTLabelModel.instance.connectBT("00:11:22:33:44:55")
        screen.findViewById<View>(R.id.btNext).performClick()
        return screen
    }

    @Test
    fun reprintingAVatPrintsTheTickedRollsInTheBillingColumn() {
        keeper("store")
        reprint("""[{"correspondAttributes": "tagVatNo", "chinese": "缸号", "tagSeparator": "：", "tagStyle": {"topNumber": 10, "leftNumber": 10, "fontSize": "10px"}},
                {"correspondAttributes": "tagKgMeter", "chinese": "数量", "tagSeparator": "：", "tagStyle": {"topNumber": 40, "leftNumber": 10, "fontSize": "10px"}}]""",
            """[{"whetherSelect": "1", "selectNumberType": "2", "kgMeter": "20", "billingKgMeter": "18", "uniqueNo": "G1"},
                {"whetherSelect": "0", "kgMeter": "33", "billingKgMeter": "31", "uniqueNo": "G2"}]""", vatNo = "R01_2")
        // The sent bytes are decoded as GBK so the Chinese captions compare. Output containing
        // "PRINT " means a label command has been completed.
        await { String(HPRTPrinterHelper.getSentData(), Charset.forName("GBK")).contains("PRINT ") }
        val label = String(HPRTPrinterHelper.getSentData(), Charset.forName("GBK"))
        // Roll G1 is ticked with selectNumberType "2", so its label shows the billing quantity 18
        // rather than kgMeter 20. The vat number R01_2 is printed as R01.
        assertTrue(label, label.contains("缸号：R01") && label.contains("数量：18"))
        // Roll G2 has whetherSelect "0", so neither of its quantities, 31 or 33, may appear.
        assertFalse(label, label.contains("R01_2") || label.contains("31") || label.contains("33"))
    }

    @Test
    fun reprintingAVatRecordsTheNewRollCodesOnceTheLabelsArePrinted() {
        keeper("store")
        answer("/superman/myStock/more/updateUniqueNo", "{}")
        // The template holds only a QR code item, and the single roll s1 is ticked.
        val screen = reprint("""[{"correspondAttributes": "tagEr", "chinese": "二维码", "tagStyle": {"topNumber": 10, "leftNumber": 10, "width": "50"}}]""",
            """[{"whetherSelect": "1", "selectNumberType": "1", "kgMeter": "20", "seaShipmentId": "s1"}]""")
        await { screen.isFinishing }
        // The code recorded for s1 must be the same one printed in the label.
        val roll = bodies("/superman/myStock/more/updateUniqueNo").last().getJSONArray("uniqueNoList").getJSONObject(0)
        assertEquals("s1", roll.getString("seaShipmentId"))
        assertTrue(String(HPRTPrinterHelper.getSentData(), Charset.forName("GBK")).contains(roll.getString("uniqueNo")))
    }

    @Test
    fun reprintingAVatPrintsNoGrossWeightOfTheRollBeforeOnARollOfZeroWeight() {
        keeper("store")
        reprint("""[{"correspondAttributes": "tagRollNo", "chinese": "卷号", "tagSeparator": "：", "tagStyle": {"topNumber": 10, "leftNumber": 10, "fontSize": "10px"}},
                {"correspondAttributes": "tagGrossWeight", "chinese": "毛重", "tagSeparator": "：", "tagStyle": {"topNumber": 40, "leftNumber": 10, "fontSize": "10px"}}]""",
            """[{"whetherSelect": "1", "selectNumberType": "1", "volumeNo": "7", "kgMeter": "20", "unit": "kg", "uniqueNo": "G1"},
                {"whetherSelect": "1", "volumeNo": "8", "kgMeter": "0", "unit": "kg", "uniqueNo": "G2"}]""")
        var labels = listOf<String>()
        // Uses a longer wait because two labels are printed one after the other.
        await(15000) {
            // Splitting on "PRINT " leaves the text after the last command as a final piece, which
            // dropLast removes. Two labels therefore give two pieces.
            labels = String(HPRTPrinterHelper.getSentData(), Charset.forName("GBK")).split("PRINT ").dropLast(1)
            labels.size == 2
        }
        assertEquals(labels.toString(), 2, labels.size)
        assertTrue(labels[0], labels[0].contains("卷号：7") && labels[0].contains("毛重：20"))
        // Roll 8 weighs 0, so its label must not carry over roll 7's gross weight of 20.
        assertTrue(labels[1], labels[1].contains("卷号：8") && !labels[1].contains("毛重：20"))
    }

    @Test
    fun returningStockFromAFactoryPostsTheCountsWithTheReturnNotePhoto() {
        keeper("store")
        answer("/superman/factory/stock/return", "{}")
        // The lot has 2 vats, 10 pieces and 200 in 公斤, and belongs to factory stock fs1.
        val lot = Gson().fromJson("""{"orderId": "o1", "factoryStockId": "fs1", "vatNumber": "2", "volume": "10", "kgMeter": "200", "unit": "公斤"}""",
            FactoryGreyDetailListBean.ResultBean::class.java)
        val screen = Robolectric.buildActivity(BackStoreActivity::class.java, Intent().putExtra("bean", lot).putExtra("id", "f1")).setup().get()
        screen.findViewById<EditText>(R.id.etVatNum).setText("1")
        screen.findViewById<EditText>(R.id.etVolume).setText("11")
        screen.findViewById<EditText>(R.id.etNumber).setText("90")
        screen.findViewById<View>(R.id.btNext).performClick()
        // Returning 11 pieces is more than the 10 left, so the first click must send nothing.
        assertTrue(bodies("/superman/factory/stock/return").isEmpty())   // more pieces than are left

        screen.findViewById<EditText>(R.id.etVolume).setText("4")
        // The storage is set as mounted and a real 8×8 PNG is written so the screen has a readable
        // file for the note photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val photo = java.io.File.createTempFile("note", ".png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // onActivityResult is protected, so reflection calls it with request code 160, RESULT_OK
        // and the photo's file Uri.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(screen, 160, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        screen.findViewById<View>(R.id.btNext).performClick()
        await { screen.isFinishing }
        val body = bodies("/superman/factory/stock/return").last()
        // factoryId comes from the "id" extra and factoryStockId from the lot. The counts are sent
        // as typed: 1 vat, 4 pieces and 90.
        assertEquals(listOf("f1", "fs1", "1", "4", "90"), listOf("factoryId", "factoryStockId", "vatNumber", "volume", "kgMeter").map { body.getString(it) })
        assertTrue(body.getString("image").endsWith(".png"))
    }

    @Test
    fun startingToFollowADispatchedOtherOrderSetsItUnderWay() {
        keeper("store")
        // Contract status "2" should make the button read 开始跟进.
        answer("/superman/contract/getContractInfoById",
            """{"result": {"orderContractId": "o1", "orderContractNo": "N1", "orderContractStatus": "2"}}""")
        val screen = Robolectric.buildActivity(AddOtherOrderActivity::class.java, Intent().putExtra("orderContractId", "o1")).setup().get()
        val button = screen.findViewById<android.widget.TextView>(R.id.btNext)
        await { button.text.toString() == "开始跟进" }
        button.performClick()
        await { screen.isFinishing }
        val body = bodies("/superman/orderContract/updateStatus").last()
        // Following the order sends status "3" and then opens the process detail screen.
        assertEquals(listOf("o1", "3"), listOf(body.getString("orderContractId"), body.getString("status")))
        assertEquals(OtherOrderProcessDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRemarkDeletedWithADoubleTapLeavesTheOtherRemarksOnTheNewOtherOrder() {
        keeper("store")
        val screen = Robolectric.buildActivity(AddOtherOrderActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.orderTypeLayout).performClick()
        // Replays the order-type pick under request code 3455 with the type 加工.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, 3455,
            Intent().putExtra("bean", CustomClassificationBean.ResultBean().apply { content = "加工" }))
        // Adds three name and value remarks in order, so 克重 sits in row 0.
        for ((name, value) in listOf("克重" to "200", "门幅" to "150", "颜色" to "红")) {
            screen.findViewById<EditText>(R.id.etCustomName).setText(name)
            screen.findViewById<EditText>(R.id.etCustomContent).setText(value)
            screen.findViewById<View>(R.id.addCustomContent).performClick()
        }
        val delete = StandInBackend.row(screen.findViewById(R.id.rvCustomContent), 0).findViewById<View>(R.id.tvDelete)
        delete.performClick()
        // The second tap on the same delete view must not remove 门幅, which moves up into row 0
        // after 克重 is deleted.
        delete.performClick()
        screen.findViewById<View>(R.id.btNext).performClick()
        val remarks = StandInBackend.sent("/superman/contract/save").getJSONArray("customAttribute")
        assertEquals(listOf("门幅", "颜色"), (0 until remarks.length()).map { remarks.getJSONObject(it).getString("indicatorName") })
    }

    @Test
    fun theOtherOrdersIFollowAreListedByStatus() {
        keeper("store")
        answer("/superman/orderContract/getList",
            """{"result": {"orderContractList": [{"orderContractId": "o1"}, {"orderContractId": "o2"}]}}""")
        val host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, WithTheOtherOrderFragment.newInstance("5")).commitNow()
        val list = host.findViewById<android.support.v7.widget.RecyclerView>(R.id.swipe_target)
        await { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter?.itemCount)
        val body = bodies("/superman/orderContract/getList").last()
        // The list request should carry receiverId "7", with both orderContractType and status set
        // to "5".
        assertEquals(listOf("7", "5", "5"), listOf(body.getString("receiverId"), body.getString("orderContractType"), body.getString("status")))
    }

    @Test
    fun myWarehouseListsItsStockByProductAndByColourInTheDefaultWarehouse() {
        keeper("store")
        Robolectric.buildActivity(MineStoreFactoryActivity::class.java, Intent().putExtra("type", "1").putExtra("id", "c1")).setup().get()
        val pages = listOf("/superman/my/stock/getMyStockByProduct", "/superman/my/stock/get")
        // The product page and the colour page load separately, so the test waits until both have
        // sent.
        await { pages.all { page -> bodies(page).isNotEmpty() } }
        for (page in pages) {
            val body = bodies(page).last()
            // Each page asks only for the default warehouse w1.
            assertEquals(page, "[\"w1\"]", body.getJSONArray("wareIdList").toString())
        }
    }

    @Test
    fun aRefusedRefreshOfMyWarehousesVatPageStopsItsSpinner() {
        keeper()
        val screen = Robolectric.buildActivity(MineStoreFactoryActivity::class.java, Intent().putExtra("type", "1").putExtra("id", "c1")).setup().get()
        // Tab 2 is the vat page.
        screen.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(2)!!.select()
        val before = bodies("/superman/my/stock/stockGetTotal").size
        val vatPage = screen.supportFragmentManager.fragments.filterIsInstance<StoreFactoryByVatFragment>().single().requireView()
        val pull = vatPage.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
        // The spinner is turned on by hand so the test can see the total reply turn it off.
        pull.isRefreshing = true
        StandInBackend.sent("/superman/my/stock/stockGetTotal", before)
        assertFalse(pull.isRefreshing)
    }

    @Test
    fun aProductsColoursReopenedInExactSearchAreAskedForExactly() {
        keeper("store")
        // The exact-search flag is stored under the screen's key before the screen opens.
        SPUtils.putString("KEY_WHETHERACCUTATE_MINEStoreFactoryByProductSelectColorActivity", "1")
        val before = bodies("/superman/my/stock/getByProductAndColorPrint").size
        Robolectric.buildActivity(StoreFactoryByProductSelectColorActivity::class.java, Intent().putExtra("type", "1").putExtra("id", "c1")
            .putExtra("bean", StoreFactoryByProductBean.ResultBean().apply { productNo = "P1"; productName = "棉布" })).setup().get()
        // The colour request must carry whetherAccurate "1".
        assertEquals("1", StandInBackend.sent("/superman/my/stock/getByProductAndColorPrint", before).getString("whetherAccurate"))
    }

    @Test
    fun eachColourOfAProductShowsItsOwnMaterialAndGrade() {
        keeper("store")
        answer("/superman/my/stock/getByProductAndColorPrint", """{"result": [{"productNo": "P1", "colorNo": "C1", "materialType": "3", "level": "1"},
            {"productNo": "P1", "colorNo": "C2", "materialType": "1", "level": "3"}]}""")
        val screen = Robolectric.buildActivity(StoreFactoryByProductSelectColorActivity::class.java, Intent().putExtra("type", "1").putExtra("id", "c1")
            .putExtra("bean", StoreFactoryByProductBean.ResultBean().apply { productNo = "P1"; productName = "棉布" })).setup().get()
        val list = screen.findViewById<android.support.v7.widget.RecyclerView>(R.id.swipe_target)
        // The two colours give three list items.
        await { list.adapter?.itemCount == 3 }
        val tags = StandInBackend.row(list, 0).findViewById<android.support.v7.widget.RecyclerView>(R.id.item_rv_select_material)
        val shown = (0 until tags.adapter.itemCount).map {
            // Each tag is scrolled to before it is read.
            tags.scrollToPosition(it)
            StandInBackend.row(tags, it).findViewById<android.widget.TextView>(R.id.item_tv).text.toString()
        }
        // Colour C1 has materialType "3" and level "1", so its last two tags should read 成品 and
        // 一等品.
        assertEquals(listOf("成品", "一等品"), shown.takeLast(2))
    }

    @Test
    fun aFactorysStockIsListedByProductColourAndOrderForThatFactory() {
        keeper("store")
        Robolectric.buildActivity(MineStoreFactoryActivity::class.java, Intent().putExtra("type", "2").putExtra("id", "f1")).setup().get()
        // Type "2" with id f1 opens the factory pages, and each must ask for factory f1.
        val pages = listOf("/superman/factory/stock/getByProduct", "/superman/factory/stock/getFactoryStockByFactoryId", "/superman/factory/stock/getListByContractNo")
        await { pages.all { page -> bodies(page).isNotEmpty() } }
        for (page in pages) assertEquals(page, "f1", bodies(page).last().getString("factoryId"))
    }

    @Test
    fun anOrdersProductsAreListedWithTheirCountsAndARowOpensItsStock() {
        keeper("store")
        answer("/superman/my/stock/more/getByContractNo", """{"result": [
            {"myStockMoreId": "m1", "productNo": "P1", "productName": "棉布", "whetherHaveSeaShipping": "1", "sumBillingVolume": "3", "sumBillingKgMeter": "60", "billingUnit": "kg"},
            {"myStockMoreId": "m2", "productNo": "P2", "productName": "麻布", "whetherHaveSeaShipping": "3", "noSeaShipmentSumBillingVolume": "2", "noSeaShipmentSumBillingKgMeter": "40", "unit": "kg"}]}""")
        val opened = Robolectric.buildActivity(StoreByOrderProductListActivity::class.java,
            Intent().putExtra("contractNo", "HT1").putExtra("id", "c1").putExtra("type", "1")).setup()
        val list = opened.get().findViewById<android.support.v7.widget.RecyclerView>(R.id.swipe_target)
        await { list.adapter?.itemCount == 2 }
        assertEquals("HT1", bodies("/superman/my/stock/more/getByContractNo").last().getString("contractNo"))
        assertEquals("P1 棉布 ", row(list, 0).findViewById<android.widget.TextView>(R.id.tvProductNameNo).text.toString())
        // Row 0 reads 3 pieces and 60 kg from the billing sums and billingUnit.
        assertEquals("有码单：3匹 60kg", row(list, 0).findViewById<android.widget.TextView>(R.id.tv_num).text.toString())
        row(list, 0).performClick()
        val next = shadowOf(opened.get()).nextStartedActivity
        // Clicking a row opens the grey detail screen for its myStockMoreId.
        assertEquals(listOf(MineStoreGreyDetailDetailActivity::class.java.name, "m1"), listOf(next.component!!.className, next.getStringExtra("id")))

        // The second reply leaves out every count field.
        answer("/superman/my/stock/more/getByContractNo", """{"result": [{"myStockMoreId": "m1", "productNo": "P1", "productName": "棉布"},
            {"myStockMoreId": "m2", "productNo": "P2", "productName": "麻布"}]}""")
        val before = bodies("/superman/my/stock/more/getByContractNo").size
        // Pausing and resuming the screen makes it ask for the list again.
        opened.pause().resume()
        StandInBackend.sent("/superman/my/stock/more/getByContractNo", before)
        // Rows without counts show an empty count line.
        assertEquals(listOf("", ""), (0..1).map { row(list, it).findViewById<android.widget.TextView>(R.id.tv_num).text.toString() })
    }
}
