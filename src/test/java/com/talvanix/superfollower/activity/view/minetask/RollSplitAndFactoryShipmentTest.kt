/*
 * Drives OpenSpellVolumeActivity, opened with one stock line of rolls, through splitting one roll
 * or splicing the ticked ones. Each test then checks both the request body and the label text that
 * reached the printer binder. openSpellVolume connects a PosprinterService.PrinterBinder, stores
 * it in the shared binder and sets labelStatus to true, so reset clears both after each test.
 * labels() advances the main looper in 50 ms steps until enough labels are written, because
 * printing and sending happen after delays. The last test walks the two-step factory shipment from
 * the stock list to the saved shipping request.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.view.process.OutFactoryDeliveryActivity
import com.talvanix.superfollower.activity.view.process.OutFactoryDeliveryActivity2
import com.talvanix.superfollower.adapter.OutFactoryDeliveryAdapter
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.top.binder
import com.talvanix.superfollower.top.labelStatus
import net.posprinter.service.PosprinterService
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
import java.io.Serializable
import java.time.Duration

/** Splitting and splicing rolls picked on the shipment stock list, with their labels; a factory shipment of two products. */
@RunWith(RobolectricTestRunner::class)
class RollSplitAndFactoryShipmentTest {
    /**
     * One binder per test instance. Its writtenData collects each chunk printed, which printed()
     * reads back.
     */
    private val printer = PosprinterService.PrinterBinder()

    @Before
    fun signIn() {
        StandInBackend.pointApp()
        StandInBackend.signIn()
    }

    @After
    fun reset() {
        StandInBackend.reset()
        // labelStatus and binder are top-level state outside the test, so leaving them set would
        // give later tests a connected printer.
        labelStatus = false
        binder = null
    }

    /**
     * Builds roll JSON with one id, number and weight, using the weight for every quantity field.
     * The uniqueNo is "U" plus the id, so roll s2 gets Us2.
     */
    private fun roll(id: String, no: String, kg: String) = """{"seaShipmentId":"$id","volumeNo":"$no","uniqueNo":"U$id",
        "kgMeter":"$kg","unit":"kg","billingKgMeter":"$kg","billingUnit":"kg","shipmentKgMeter":"$kg","shipmentUnit":"kg",
        "equalKgMeter":"$kg","equalUnit":"kg","selectNumberType":"1","whetherSelect":"1"}"""

    /** 开/拼匹 as the stock list opens it with the [rolls] ticked there, the label printer connected; [item] adds a label item. */
    private fun openSpellVolume(vararg rolls: String, item: String = ""): OpenSpellVolumeActivity {
        // LabelNo items print the number this reply returns, so each label should contain L001.
        StandInBackend.answer("superman/label/log/save", """{"result":"L001"}""")
        printer.connectBtPort("AA:BB:CC:DD:EE:FF", null)
        binder = printer
        labelStatus = true
        // The label layout has three items (roll number, quantity and label number), each with ":"
        // as its separator. item is appended inside that list, so it must start with a comma. The
        // stock line has width 150 and grams 200.
        val list: ArrayList<StoreProductListBean.ResultBean> = Gson().fromJson("""[{"productNo":"P1","productName":"棉布",
            "shippingId":"S1","orderId":"o1","billingUnit":"kg","stockMoreList":[{"vatNo":"V1","myStockId":"m1",
            "myStockMoreId":"mm1","width":"150","grams":"200","labelCustomize":{"tagName":"卷标","tagLang":"中文",
            "tagWidth":"70","tagHeight":"50","chooseTagItemsList":[
            {"correspondAttributes":"tagRollNo","chinese":"匹号","tagSeparator":":","tagStyle":{"leftNumber":10,"topNumber":10,"width":"200","fontSize":"14px"}},
            {"correspondAttributes":"tagKgMeter","chinese":"数量","tagSeparator":":","tagStyle":{"leftNumber":10,"topNumber":60,"width":"200","fontSize":"14px"}},
            {"correspondAttributes":"LabelNo","chinese":"标签号","tagSeparator":":","tagStyle":{"leftNumber":10,"topNumber":110,"width":"200","fontSize":"14px"}}$item]},
            "seaShipmentList":[${rolls.joinToString(",")}]}]}]""",
            object : TypeToken<ArrayList<StoreProductListBean.ResultBean>>() {}.type)
        val intent = Intent(RuntimeEnvironment.getApplication(), OpenSpellVolumeActivity::class.java)
            .putExtra("list", list as Serializable)
        // Built with only the list extra. The rows are measured and laid out so that their view
        // holders exist for taps.
        val screen = Robolectric.buildActivity(OpenSpellVolumeActivity::class.java, intent).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        return screen
    }

    /**
     * Each chunk is decoded as GBK and all are joined, so one string holds every label in print
     * order.
     */
    private fun printed() = printer.writtenData.joinToString("") { String(it, charset("GBK")) }

    /** Lets time pass on the main looper (the screen prints and sends after delays) until the printer has [count] labels and [done] holds. */
    private fun labels(count: Int, done: () -> Boolean = { true }) = StandInBackend.await(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Splitting on "PRINT 1" gives one more piece than there are occurrences, so size > count
        // means at least count labels were printed.
        done() && printed().split("PRINT 1").size > count
    }

    @Test
    fun aRollIsSplitInTwoAndBothLabelsArePrinted() {
        // With the maximum split number "1", the new roll is expected to be numbered 12-1.
        StandInBackend.answer("superman/seaShipment/getMaxSplitVolumeNo", """{"maxSplitVolumeNo":"1"}""")
        StandInBackend.answer("superman/seaShipment/splitVolume", "{}")
        val screen = openSpellVolume(roll("s1", "12", "100"))
        screen.findViewById<View>(R.id.btOpenVolume).performClick()
        StandInBackend.await { screen.findViewById<TextView>(R.id.tvOriginalText).text.contains("12-1") }
        screen.findViewById<EditText>(R.id.etOriginalNumberBig).setText("30")
        screen.findViewById<View>(R.id.tvPrint).performClick()
        // The first wait also needs the screen to finish; the second needs only a second label,
        // the one for the remaining roll.
        labels(1) { screen.isFinishing }
        labels(2)

        val split = StandInBackend.bodies("/superman/seaShipment/splitVolume").single()
        assertEquals("12-1", split.getJSONObject("splitVolume").getString("volumeNo"))
        // 100 minus the 30 typed for the new roll leaves 70 on the main roll.
        assertEquals(70.0, split.getJSONObject("mainVolume").getString("kgMeter").toDouble(), 0.0)
        val labels = printed()
        // The closing quote after each value marks where the text ends, so "12\"" matches the main
        // roll and not 12-1. The new roll's value is expected with a space before its quote.
        assertTrue(labels, labels.contains("匹号:12-1 \"") && labels.contains("数量:30.0") && labels.contains("标签号:L001"))
        assertTrue(labels, labels.contains("匹号:12\"") && labels.contains("数量:70.0"))
    }

    @Test
    fun twoRollsAreSplicedIntoOneAndItsLabelIsPrinted() {
        StandInBackend.answer("superman/seaShipment/MergeVolume", "{}")
        val screen = openSpellVolume(roll("s1", "12", "100"), roll("s2", "13", "50"))
        // btSpellVolume is tapped with both rolls ticked, then tvPrint, without typing a quantity.
        screen.findViewById<View>(R.id.btSpellVolume).performClick()
        screen.findViewById<View>(R.id.tvPrint).performClick()
        labels(1) { screen.isFinishing }

        val merge = StandInBackend.bodies("/superman/seaShipment/MergeVolume").single()
        // Roll 13 is sent as the roll merged in and roll 12 as the main roll, whose weight becomes
        // 100 + 50 = 150.
        assertEquals("13", merge.getJSONArray("mergeVolumeList").getJSONObject(0).getString("volumeNo"))
        assertEquals(150.0, merge.getJSONObject("mainMergeVolume").getString("kgMeter").toDouble(), 0.0)
        val label = printed()
        assertTrue(label, label.contains("匹号:12\"") && label.contains("数量:150.0") && label.contains("标签号:L001"))
    }

    @Test
    fun eachSplicedRollKeepsItsOwnQualityList() {
        StandInBackend.answer("superman/seaShipment/MergeVolume", "{}")
        // dropLast(1) removes each roll's closing brace so a qualityList can be added before the
        // brace is put back.
        val screen = openSpellVolume(roll("s1", "12", "100").dropLast(1) + ""","qualityList":[{"reportQualityId":"q1"}]}""",
            roll("s2", "13", "50").dropLast(1) + ""","qualityList":[{"reportQualityId":"q2"}]}""")
        screen.findViewById<View>(R.id.btSpellVolume).performClick()
        screen.findViewById<View>(R.id.tvPrint).performClick()
        labels(1) { screen.isFinishing }

        val merge = StandInBackend.bodies("/superman/seaShipment/MergeVolume").single()
        assertEquals("q1", merge.getJSONObject("mainMergeVolume").getJSONArray("qualityList").getJSONObject(0).getString("reportQualityId"))
        // q1 must stay on the main roll and q2 on the merged roll, rather than both rolls sharing
        // one list.
        assertEquals("q2", merge.getJSONArray("mergeVolumeList").getJSONObject(0).getJSONArray("qualityList").getJSONObject(0).getString("reportQualityId"))
    }

    /** Taps 开匹 and waits for the new roll number [no] to show. */
    private fun startSplit(screen: OpenSpellVolumeActivity, no: String) {
        // The wait holds until the new roll number shows in tvOriginalText.
        screen.findViewById<View>(R.id.btOpenVolume).performClick()
        StandInBackend.await { screen.findViewById<TextView>(R.id.tvOriginalText).text.contains(no) }
    }

    @Test
    fun aRollPickedAfterACancelledSplitIsTheOneSplit() {
        StandInBackend.answer("superman/seaShipment/getMaxSplitVolumeNo", """{"maxSplitVolumeNo":"1"}""")
        StandInBackend.answer("superman/seaShipment/splitVolume", "{}")
        // Only roll 12 is ticked at first; roll 13 is listed with whetherSelect "0".
        val screen = openSpellVolume(roll("s1", "12", "100"), roll("s2", "13", "50").replace(""""whetherSelect":"1"""", """"whetherSelect":"0""""))
        startSplit(screen, "12-1")
        // A second tap on btOpenVolume during the split of 12 is what the test treats as
        // cancelling that split.
        screen.findViewById<View>(R.id.btOpenVolume).performClick()
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Layout is forced again before reaching the nested lists: product row, then stock line,
        // then the roll list, where position 1 is roll 13.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        val inner = StandInBackend.row(rows, 0).findViewById<RecyclerView>(R.id.item_recyclerview)
        val rolls = StandInBackend.row(inner, 0).findViewById<RecyclerView>(R.id.open_spell_volume_sea_recyclerView)
        StandInBackend.row(rolls, 1).findViewById<View>(R.id.itemClickLayout).performClick()
        startSplit(screen, "13-1")
        screen.findViewById<EditText>(R.id.etOriginalNumberBig).setText("20")
        screen.findViewById<View>(R.id.tvPrint).performClick()
        labels(1) { screen.isFinishing }

        val split = StandInBackend.bodies("/superman/seaShipment/splitVolume").single()
        assertEquals("13", split.getJSONObject("mainVolume").getString("volumeNo"))
        // The main roll sent is 13 with uniqueNo Us2, so the split uses the roll picked last, not
        // the first one.
        assertEquals("Us2", split.getJSONObject("mainVolume").getString("uniqueNo"))
    }

    @Test
    fun theRemainderLabelShowsTheRemainderInMetres() {
        StandInBackend.answer("superman/seaShipment/getMaxSplitVolumeNo", """{"maxSplitVolumeNo":"1"}""")
        StandInBackend.answer("superman/seaShipment/splitVolume", "{}")
        // A fourth label item, for metres, is added through item, positioned below the others.
        val screen = openSpellVolume(roll("s1", "12", "100"), item = """,{"correspondAttributes":"tagMTRS","chinese":"米数",
            "tagSeparator":":","tagStyle":{"leftNumber":10,"topNumber":160,"width":"200","fontSize":"14px"}}""")
        startSplit(screen, "12-1")
        screen.findViewById<EditText>(R.id.etOriginalNumberBig).setText("30")
        screen.findViewById<View>(R.id.tvPrint).performClick()
        labels(1) { screen.isFinishing }
        labels(2)

        // take(2) keeps the text before the first and the second "PRINT 1": first the new roll's
        // label, then the remainder's label.
        val (first, remainder) = printed().split("PRINT 1").take(2)
        assertTrue(first, first.contains("米数:100.0"))
        // The expected metres agree with kg × 1000 ÷ (1.5 m width × 200 grams). The new roll's 30
        // gives 30000 ÷ 300 = 100.0, and the remaining 70 gives 70000 ÷ 300 ≈ 233.3.
        assertTrue(remainder, remainder.contains("米数:233.3"))
    }

    @Test
    fun aLoneDecimalPointAsPaperTubeCountsAsNoTube() {
        StandInBackend.answer("superman/seaShipment/getMaxSplitVolumeNo", """{"maxSplitVolumeNo":"1"}""")
        StandInBackend.answer("superman/seaShipment/splitVolume", "{}")
        val screen = openSpellVolume(roll("s1", "12", "100"))
        startSplit(screen, "12-1")
        // A lone "." as the paper tube value must count as zero, so the split keeps the full 30.
        screen.findViewById<EditText>(R.id.etPaperTube).setText(".")
        screen.findViewById<EditText>(R.id.etOriginalNumberBig).setText("30")
        screen.findViewById<View>(R.id.tvPrint).performClick()
        labels(1) { screen.isFinishing }

        val split = StandInBackend.bodies("/superman/seaShipment/splitVolume").single()
        assertEquals(30.0, split.getJSONObject("splitVolume").getString("kgMeter").toDouble(), 0.0)
    }

    @Test
    fun aFactoryShipmentOfTwoProductsIsSaved() {
        // Two stock entries are returned. The first has vatNumber 2, volume 4, kgMeter 80 and unit
        // kg, all of which appear in the first row's text.
        StandInBackend.answer("superman/factory/stock/getShippingList", """{"result":[
            {"factoryStockId":"f1","stockType":"3","level":"1","colorNo":"C1","vatNumber":"2","volume":"4","kgMeter":"80","unit":"kg"},
            {"factoryStockId":"f2","stockType":"2","level":"2","colorNo":"C2","vatNumber":"1","volume":"2","kgMeter":"40","unit":"kg"}]}""")
        StandInBackend.answer("superman/process/shipping/save", "{}")
        val screen = Robolectric.buildActivity(OutFactoryDeliveryActivity::class.java, Intent()
            .putExtra("unit", "kg").putExtra("techId", "t1").putExtra("orderId", "o1").putExtra("techType", "1")
            .putExtra("factoryId", "fa1").putExtra("destinationId", "")).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.rvOutFactoryDelivery)
        StandInBackend.await { rows.adapter.itemCount == 2 }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // The text is read from the adapter's own view holder field tv, after a forced layout.
        assertEquals("成品(一等品,色号C1)\n 2缸, 4匹,  80 kg",
            (rows.findViewHolderForAdapterPosition(0) as OutFactoryDeliveryAdapter.MyViewHolder).tv!!.text.toString())

        screen.findViewById<View>(R.id.btNext).performClick()
        // Step two is built from the intent that step one started, so it receives whatever extras
        // step one put on it.
        val step2 = Robolectric.buildActivity(OutFactoryDeliveryActivity2::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // reShowImg is called on the shared upload model before step two submits.
        UpLoadImgModel.instance().reShowImg("d1.png")
        step2.findViewById<View>(R.id.btNext).performClick()
        StandInBackend.await { step2.isFinishing }

        val sent = StandInBackend.bodies("/superman/process/shipping/save").single()
        // Both products are sent in shippingRequests, with f2 second, along with technologyId t1
        // from the extras. Step two must return result code 17.
        assertEquals("f2", sent.getJSONArray("shippingRequests").getJSONObject(1).getString("factoryStockId"))
        assertEquals("t1", sent.getString("technologyId"))
        assertEquals(17, shadowOf(step2).resultCode)
    }
}
