/*
 * Tests the 58 mm ticket printer through a recording PrinterBinder installed as binderTicket. The
 * first test prints a customer label directly with PortableLabelModel; the second opens the
 * shipment task screen against StandInBackend and presses its print button. Both collect every
 * write into one byte array and check that known GBK strings and byte patterns occur in order,
 * using a local indexOf. restore puts back the process-wide binder and status flag and calls
 * StandInBackend.reset, which undoes the answer the second test adds.
 */
package com.talvanix.superfollower.activity.model

import android.os.Looper
import com.google.gson.Gson
import com.talvanix.superfollower.bean.CustomerLabelBean
import android.content.Intent
import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.StandInBackend
import com.talvanix.superfollower.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.binderTicket
import com.talvanix.superfollower.top.ticketStatus
import net.posprinter.service.PosprinterService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.charset.Charset

/** The 58 mm ticket printer: a customer label (texts, its QR code as an image, then a partial cut) and a shipment task ticket. */
@RunWith(RobolectricTestRunner::class)
class PortableLabelModelTest {

    /**
     * No width or height is given, and the QR code has only a height; the template holds a QR item
     * and a text item.
     */
    private val label = """{"tagLang":"中文","chooseTagItemsList":[
        {"correspondAttributes":"tagEr","tagContent":"R77","tagStyle":{"height":"40"}},
        {"correspondAttributes":"tagVatNo","chinese":"缸号","tagSeparator":"：","tagContent":"A1","tagStyle":{"fontSize":"10px"}}]}"""

    /**
     * Captured when JUnit creates the instance for each test method.
     */
    private val before = listOf(binderTicket, ticketStatus)

    @After
    fun restore() {
        binderTicket = before[0] as net.posprinter.posprinterface.IMyBinder?
        ticketStatus = before[1] as Boolean
        StandInBackend.reset()
    }

    /**
     * Returns the first offset where part occurs, or -1; when the array is shorter than part the
     * range is empty and the result is -1.
     */
    private fun ByteArray.indexOf(part: List<Byte>) = (0..size - part.size).firstOrNull { i -> part.indices.all { this[i + it] == part[it] } } ?: -1

    @Test
    fun printsTextsThenTheQrCodeThenCuts() {
        val printer = PosprinterService.PrinterBinder()
        printer.connectBtPort("AA:BB:CC:DD:EE:01", null)
        binderTicket = printer
        PortableLabelModel(RuntimeEnvironment.getApplication()).printLabel(Gson().fromJson(label, CustomerLabelBean::class.java))
        var sent = ByteArray(0)
        // Runs the main looper up to 200 times, 10 ms apart (about 2 s), and stops as soon as
        // anything has been written.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            sent = printer.writtenData.fold(ByteArray(0)) { all, part -> all + part }
            if (sent.isNotEmpty()) break
            Thread.sleep(10)
        }

        // The text is searched as GBK bytes, the encoding the printer receives.
        val text = sent.indexOf("缸号：A1".toByteArray(Charset.forName("GBK")).toList())
        val cut = sent.indexOf(listOf<Byte>(0x1D, 0x56, 66, 0))
        val centredImage = sent.indexOf(listOf<Byte>(0x1B, 0x61, 1, 0x1D))
        // Requires the text to be found and to come before the pattern named centredImage, which
        // in turn must come before the pattern named cut; in the template the QR item is listed
        // before the text.
        assertTrue("text $text, cut $cut, image $centredImage", text in 0 until centredImage && centredImage < cut)
    }

    @Test
    fun theShipmentTaskScreenPrintsItsTicket() {
        // Sets the app's base URL before the screen starts sending requests.
        StandInBackend.pointApp()
        // The stored user provides the company abbreviation that must appear first on the ticket.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User3(1L).apply {
            name = "跟单员"; baseToken = "token"; companyAbbreviation = "泰织"
        })
        // The answer for this path replaces the data set's file until reset restores it.
        StandInBackend.answer("superman/order/shipping/getShippingSpotDeliveryByOrderId", """{"result":{"id":"o9","contractNo":"HT-7","allFollowerNames":"跟单员",
            "orderType":"4","shippingType":"2","shippingSpotDelivery":{"shippingType":"2","deliveryList":[{"productNo":"P1","productName":"棉布","stockList":[]}]}}}""")
        val printer = PosprinterService.PrinterBinder()
        printer.connectBtPort("AA:BB:CC:DD:EE:04", null)
        binderTicket = printer
        ticketStatus = true
        val screen = Robolectric.buildActivity(ProcessSurveyDeliverGoodsActivity::class.java,
            Intent().putExtra("orderId", "o9").putExtra("editOrLook", true)).setup().get()
        // Waits until the screen has sent this request and handled the answer, so the screen's
        // data is loaded before printing.
        StandInBackend.sent("/superman/order/shipping/getShippingSpotDeliveryByOrderId")

        // ticketStatus was set to true above, so the print button writes to binderTicket.
        screen.findViewById<View>(R.id.ivPrintTask).performClick()
        var sent = ByteArray(0)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            sent = printer.writtenData.fold(ByteArray(0)) { all, part -> all + part }
            if (sent.isNotEmpty()) break
            Thread.sleep(10)
        }
        val gbk = Charset.forName("GBK")
        val company = sent.indexOf("泰织".toByteArray(gbk).toList())
        val contract = sent.indexOf("HT-7".toByteArray(gbk).toList())
        val dispatch = sent.indexOf("调度".toByteArray(gbk).toList())
        val product = sent.indexOf("产品：P1/棉布".toByteArray(gbk).toList())
        val cut = sent.indexOf(listOf<Byte>(0x1D, 0x56, 66, 0))
        // Expects the company, the contract number, the dispatch heading and the product line in
        // that order, all before the cut pattern.
        assertTrue("$company $contract $dispatch $product $cut", company in 0 until contract && contract < dispatch && dispatch < product && product < cut)
    }
}
