package com.talvanix.superfollower.activity.view.arrange_store

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Parcel
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Products added by hand to a stock-take keep their rolls in the running total after 保存并继续. */
@RunWith(RobolectricTestRunner::class)
class ManualAddProductTotalTest {
    private val save = "/superman/arrangeOrder/product/save"

    @After
    fun reset() = StandInBackend.reset()

    /** Row [i] of this list, laid out first. */
    private fun RecyclerView.row(i: Int): View {
        StandInBackend.await { adapter.itemCount > i }
        return StandInBackend.row(this, i)
    }

    /** The screen that [from] has just started, with its extras passed through a Parcel as the system passes them. */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        val parcel = Parcel.obtain()
        shadowOf(from).nextStartedActivity.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Robolectric.buildActivity(screen, Intent.CREATOR.createFromParcel(parcel)).setup().get()
    }

    /** Taps colour [i], adds a vat with [rolls] in the dialog and taps [button]. */
    private fun ArrangeAddSelectSampleColorActivity.addColour(i: Int, rolls: List<String>, button: Int) {
        findViewById<RecyclerView>(R.id.swipe_target).row(i).performClick()
        addEntry(ShadowDialog.getLatestDialog(), rolls, button)
    }

    /** In the open colour [dialog], adds a vat with [rolls] and taps [button]. */
    private fun addEntry(dialog: Dialog, rolls: List<String>, button: Int) {
        dialog.findViewById<View>(R.id.tvAddVat).performClick()
        val vats = dialog.findViewById<RecyclerView>(R.id.rvVatList)
        repeat(rolls.size) { vats.row(0).findViewById<View>(R.id.tvAddBatch).performClick() }
        val batches = vats.row(0).findViewById<RecyclerView>(R.id.rvModifyProductBatch)
        rolls.forEachIndexed { n, roll -> batches.row(n).findViewById<EditText>(R.id.etKgMeter).setText(roll) }
        val saved = StandInBackend.bodies(save).size
        dialog.findViewById<View>(button).performClick()
        StandInBackend.await { StandInBackend.bodies(save).size > saved }
    }

    /** The running total, once it reads [expected] or the save's answer has had its time to arrive. */
    private fun ArrangeAddSelectSampleColorActivity.total(expected: String): String {
        val summary = findViewById<TextView>(R.id.tvCountSummary)
        StandInBackend.await { summary.text.toString() == expected }
        return summary.text.toString()
    }

    /** Signs in and goes from the stock-take A9 through sample P1 (listed with the fields [sample]) to its colour screen, P1 having the colours [colourList]. */
    private fun openTheColoursOfP1(colourList: String, sample: String = ""): ArrangeAddSelectSampleColorActivity {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer("/superman/sample/getList", """{"result": {"sampleList": [{"sampleId": "S1", "productNo": "P1", "productName": "棉布"$sample}]}}""")
        StandInBackend.answer("/superman/finance/host/getSampleById", """{"result": {"productNo": "P1", "productName": "棉布", "materialType": "3",
            "colorPrintImageList": $colourList}}""")
        StandInBackend.answer("/superman/order/shipping/randomVatNo", """{"result": "R01"}""")
        StandInBackend.answer(save, "{}")
        val task = Robolectric.buildActivity(NewBuildArrangeStoreTaskActivity::class.java,
                Intent().putExtra("arrangeOrderId", "A9").putExtra("isEdit", true)).setup().get()
        task.findViewById<View>(R.id.ivExecuteAdd).performClick()
        val samples = next(task, ArrangeAddSelectSampleActivity::class.java)
        samples.findViewById<RecyclerView>(R.id.swipe_target).row(0).performClick()
        return next(samples, ArrangeAddSelectSampleColorActivity::class.java)
    }

    @Test
    fun bothProductsCountInTheTotal() {
        val colours = openTheColoursOfP1("""[{"colorNo": "C1", "unit": "公斤"}, {"colorNo": "C2", "unit": "米"}]""")

        colours.addColour(0, listOf("20.5", "19.75"), R.id.saveAndContinue)
        colours.addColour(1, listOf("55"), R.id.saveDataLayout)

        assertEquals("合计：3匹  40.25公斤  55.0米  0.0码", colours.total("合计：3匹  40.25公斤  55.0米  0.0码"))
    }

    @Test
    fun twoEntriesSavedInTheSameDialogBothCount() {
        val colours = openTheColoursOfP1("""[{"colorNo": "C1", "unit": "公斤"}]""")

        colours.addColour(0, listOf("20.5", "19.75"), R.id.saveAndContinue)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        addEntry(dialog, listOf("10"), R.id.saveDataLayout)

        assertEquals("合计：3匹  50.25公斤  0.0米  0.0码", colours.total("合计：3匹  50.25公斤  0.0米  0.0码"))
    }

    @Test
    fun aSampleListedWithItsColourImagesHandsItsWidthToTheSavedProduct() {
        val colours = openTheColoursOfP1("""[{"colorNo": "C1", "unit": "公斤"}]""",
                """, "width": "150", "colorPrintImageList": [{"colorNo": "C1", "image": "c1.jpg"}]""")

        colours.addColour(0, listOf("20.5"), R.id.saveDataLayout)

        assertEquals("150", StandInBackend.bodies(save).last().getJSONArray("productList").getJSONObject(0).getString("width"))
    }
}
