/*
 * Prints stock-take labels through ArrangeStorePrintLabelActivity with the top-level binder set to
 * a connected PosprinterService.PrinterBinder, then reads back what was written to it.
 * printTheLabelsOf does the shared setup and splits the GBK-decoded output into labels. The tests
 * supply the vats, rolls and template JSON and check the text of each label. They cover a label
 * for each of two rolls, vat and roll numbers not carried over to the next label, and kilogram
 * rolls on a product without grams.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.bean.ArrangeTaskDetailBean.ResultBean.ProductListBean
import com.talvanix.superfollower.bean.ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean
import com.talvanix.superfollower.top.binder
import com.talvanix.superfollower.top.labelStatus
import net.posprinter.service.PosprinterService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.Serializable

/** The counted rolls of a stock-take print on the connected label printer with the chosen template, one label a roll. */
@RunWith(RobolectricTestRunner::class)
class StockTakePrintLabelTest {

    @After
    fun tearDown() = StandInBackend.reset()

    @Test
    fun twoTickedRollsPrintALabelEachWithTheirOwnNumberAndQuantity() {
        val vat = StockMoreListBean()
        vat.vatNo = "V3"
        // Both rolls carry vat V3, so each label must show 缸号:V3 while the unique number and
        // quantity differ.
        vat.seaShipmentList = listOf(roll("U-9001", "21.5"), roll("U-9002", "19.25"))
        val labels = printTheLabelsOf("{'result':{'tagName':'盘仓标签','tagLang':'中文','tagWidth':'70','tagHeight':'50'," +
                "'chooseTagItemsList':[{'correspondAttributes':'tagEr','tagStyle':{'leftNumber':10,'topNumber':10,'width':'80'}}," +
                "{'correspondAttributes':'tagKgMeter','chinese':'数量','tagSeparator':':','tagStyle':{'leftNumber':10,'topNumber':90,'width':'200','fontSize':'14px'}}," +
                "{'correspondAttributes':'tagVatNo','chinese':'缸号','tagSeparator':':','tagStyle':{'leftNumber':10,'topNumber':120,'width':'200','fontSize':'14px'}}]}}", vat)

        assertEquals(labels.toString(), 2, labels.size)
        // The second roll's 19.25 is expected as 19.3, so quantities are printed with one decimal;
        // 数量:19.25 would not contain 数量:19.3.
        for ((label, own) in labels.zip(listOf("U-9001" to "数量:21.5", "U-9002" to "数量:19.3")))
            assertTrue(label, label.contains("QRCODE") && label.contains(own.first) && label.contains(own.second) && label.contains("缸号:V3"))
    }

    @Test
    fun aRollWithoutBatchOrRollNumberPrintsNotThoseOfTheLabelBefore() {
        val first = StockMoreListBean()
        first.vatNo = "V3"
        first.seaShipmentList = listOf(roll("U-9001", "21.5").apply { volumeNo = "R7" })
        val second = StockMoreListBean()
        // The second vat has no vatNo and its roll's vatNo is cleared, so a V3 or R7 on its label
        // could only come from the label before.
        second.seaShipmentList = listOf(roll("U-9002", "19.25").apply { vatNo = null })
        val labels = printTheLabelsOf("{'result':{'tagName':'盘仓标签','tagLang':'中文','tagWidth':'70','tagHeight':'50'," +
                "'chooseTagItemsList':[{'correspondAttributes':'tagVatNo','chinese':'缸号','tagSeparator':':','tagStyle':{'leftNumber':10,'topNumber':10,'width':'200','fontSize':'14px'}}," +
                "{'correspondAttributes':'tagRollNo','chinese':'卷号','tagSeparator':':','tagStyle':{'leftNumber':10,'topNumber':40,'width':'200','fontSize':'14px'}}]}}", first, second)

        assertEquals(labels.toString(), 2, labels.size)
        assertTrue(labels[0], labels[0].contains("缸号:V3") && labels[0].contains("卷号:R7"))
        assertTrue(labels[1], !labels[1].contains("V3") && !labels[1].contains("R7"))
    }

    @Test
    fun kilogramRollsOfAProductWithoutGramsPrintNoMetresAndWarn() {
        val vat = StockMoreListBean()
        vat.seaShipmentList = listOf(roll("U-9001", "21.5"), roll("U-9002", "19.25"))
        val labels = printTheLabelsOf("{'result':{'tagName':'盘仓标签','tagLang':'中文','tagWidth':'70','tagHeight':'50'," +
                "'chooseTagItemsList':[{'correspondAttributes':'actualMeter','chinese':'米数','tagSeparator':':','tagStyle':{'leftNumber':10,'topNumber':10,'width':'200','fontSize':'14px'}}]}}",
                vat, width = "150")

        assertEquals(labels.toString(), 2, labels.size)
        // The escaped quotes mean the field is printed as a quoted string holding only the caption
        // and separator, with no metre value after them.
        for (label in labels) assertTrue(label, label.contains("\"米数:\""))
        // The toast asks the user to check the fabric width and gram weight.
        assertEquals("请检查门幅克重", ShadowToast.getTextOfLatestToast())
    }

    /** Signs in, answers the label template [template], connects the printer, opens the print screen of product P1 (of [width] cm, no grams) on [vats] and prints: the labels printed once there are two. */
    private fun printTheLabelsOf(template: String, vararg vats: StockMoreListBean, width: String? = null): List<String> {
        StandInBackend.pointApp()
        StandInBackend.signIn()
        StandInBackend.answer("/superman/label/customize/getById", template)
        // A PrinterBinder connected by Bluetooth address goes into the top-level binder with
        // labelStatus set, so the print screen writes to this instance and its writtenData can be
        // read afterwards.
        val printer = PosprinterService.PrinterBinder()
        printer.connectBtPort("AA:BB:CC:DD:EE:FF", null)
        binder = printer
        labelStatus = true
        // The vats go under one colour of product P1, which reaches the screen as a serialised
        // list in mList together with template id 5.
        val color = ProductListBean.PrintColorListBean()
        color.stockMoreList = listOf(*vats)
        val product = ProductListBean()
        product.productNo = "P1"
        product.width = width
        product.printColorList = listOf(color)
        val intent = Intent(RuntimeEnvironment.getApplication(), ArrangeStorePrintLabelActivity::class.java)
                .putExtra("mList", arrayListOf(product) as Serializable).putExtra("labelCustomizeId", "5")
        val activity = Robolectric.buildActivity(ArrangeStorePrintLabelActivity::class.java, intent).setup().get()
        // The print button is pressed only once the template reply has set the label type, so the
        // labels use the template under test.
        StandInBackend.await { activity.findViewById<TextView>(R.id.tvLabelType).text == "盘仓标签" }

        activity.findViewById<View>(R.id.btPrint).performClick()
        var labels = listOf<String>()
        StandInBackend.await {
            // Each written chunk is decoded as GBK so the Chinese captions compare. Splitting on
            // PRINT 1 and dropping the last piece keeps only finished labels, so a size of 2 means
            // two complete labels.
            labels = printer.writtenData.joinToString("") { String(it, charset("GBK")) }.split("PRINT 1").dropLast(1)
            labels.size == 2
        }
        return labels
    }

    /**
     * Builds a roll with the given unique number and quantity in 公斤, vat V3 and scanManuallyAdd 2;
     * the tests change single fields afterwards with apply.
     */
    private fun roll(no: String, kg: String) = StockMoreListBean.SeaShipmentListBean().apply {
        uniqueNo = no
        kgMeter = kg
        unit = "公斤"
        vatNo = "V3"
        scanManuallyAdd = "2"
    }
}
