/*
 * Tests the two Xprinter label models by connecting each to a PrinterBinder that records what is
 * written, then printing a template through topPrint. A connect writes one status command and sets
 * the printer's flag and saved address; topPrint then writes TSPL lines ending in PRINT, which
 * printed waits for and decodes. The printer binders and status flags are process-wide top-level
 * variables, so each test sets the ones it needs and restore puts back the values captured when
 * the test instance was created. Positions are template pixels converted to dots: 10 px gives 10 ×
 * 300 / 144 = 20.8, written as 20.
 */
package com.talvanix.superfollower.activity.model

import com.google.gson.Gson
import com.talvanix.superfollower.StandInBackend.await
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.binder
import com.talvanix.superfollower.top.binder2
import com.talvanix.superfollower.top.blueType
import com.talvanix.superfollower.top.labelStatus
import com.talvanix.superfollower.top.labelStatus2
import com.talvanix.superfollower.top.topPrint
import com.talvanix.superfollower.top.usbStatus
import com.talvanix.superfollower.utils.SPUtils
import net.posprinter.posprinterface.IMyBinder
import net.posprinter.service.PosprinterService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.charset.Charset

/** The Xprinter label printers: a connect switches the printer on for topPrint, which sends the template as TSPL. */
@RunWith(RobolectricTestRunner::class)
class CustomerLabelModelTest {

    /**
     * Gson fills CustomerLabelBean from the JSON; only tagDirection varies, inserted as the
     * literal true or false.
     */
    private fun label(rotated: Boolean) = Gson().fromJson("""{"tagWidth":"40","tagHeight":"30","tagDirection":$rotated,
        "tagLang":"中文","chooseTagItemsList":[
        {"correspondAttributes":"tagVatNo","chinese":"缸号","tagSeparator":"：","tagContent":"A1","suffix":"g/m²",
         "tagStyle":{"topNumber":10,"leftNumber":10,"fontSize":"22px"}},
        {"correspondAttributes":"LabelQRCode","chinese":"编号","tagSeparator":"：","tagContent":"L0001",
         "tagStyle":{"topNumber":40,"leftNumber":10,"width":"50"}},
        {"correspondAttributes":"tagEr","tagContent":"R77","tagStyle":{"topNumber":60,"leftNumber":100,"width":"70","height":"70"}}],
        "lineArray":[{"sx":0,"sy":50,"ex":100,"ey":50,"lw":1}]}""", CustomerLabelBean::class.java)

    /**
     * Records every connectStatus call, so the connect test can check that exactly one call with
     * true arrives.
     */
    private val connected = mutableListOf<Boolean>()
    /**
     * Read when JUnit creates the instance, which it does for each test method, so these are the
     * values each test started from.
     */
    private val before = listOf(binder, binder2, labelStatus, labelStatus2, usbStatus, blueType)

    /** The printers are process-wide: leave them as the other tests found them. */
    @After
    fun restore() {
        // The casts undo the List<Any?> typing of the captured values; the binders may be null,
        // the flags may not.
        binder = before[0] as IMyBinder?
        binder2 = before[1] as IMyBinder?
        labelStatus = before[2] as Boolean
        // labelStatus2 is restored even though only the second test sets it, since which test runs
        // first is not fixed.
        labelStatus2 = before[3] as Boolean
        usbStatus = before[4] as Boolean
        blueType = before[5] as Int
    }

    /** The TSPL lines the printer got after the connect's status command, once PRINT has come. */
    private fun printed(printer: PosprinterService.PrinterBinder): List<String> {
        // Waits for at least the status command plus one more write, with the last write starting
        // with PRINT, so the TSPL batch is complete before it is decoded.
        await { printer.writtenData.size > 1 && String(printer.writtenData.last()).startsWith("PRINT") }
        // The first write is the connect's status command and is dropped; the rest are decoded as
        // GBK for the Chinese text, and trimEnd removes the line endings.
        return printer.writtenData.drop(1).map { String(it, Charset.forName("GBK")).trimEnd() }
    }

    @Test
    fun printerOnePrintsTheTemplateAfterConnecting() {
        val printer = PosprinterService.PrinterBinder()
        binder = printer
        // usbStatus is set to false before printer one connects; restore puts it back afterwards.
        usbStatus = false
        CustomerLabelModel.instance.connectBleLabel("AA:BB:CC:DD:EE:02", object : CustomerLabelModel.ConnXPrintCallBackListener {
            override fun connectStatus(status: Boolean) { connected.add(status) }
        })
        await { printer.writtenData.isNotEmpty() }
        assertEquals(listOf(true), connected)
        assertTrue(labelStatus)
        assertEquals("AA:BB:CC:DD:EE:02", SPUtils.getString(KeyInterface.KEY_ADDRESS_LABEL))
        // The first bytes written after a connect must be exactly this three-byte command.
        assertArrayEquals(byteArrayOf(0x1D, 0x61, 31), printer.writtenData[0])

        // Prints 2 copies, which must show up as the last line, PRINT 2.
        topPrint(RuntimeEnvironment.getApplication(), label(false), 2)
        val lines = printed(printer)
        assertEquals(listOf("INITIALPRINTER", "CLS", "SIZE 40 mm,30 mm", "GAP 0 mm,0 mm", "DIRECTION 1"), lines.take(5))
        // template px x 300/144 dots; "g/m²" prints as "gsm"
        assertTrue(lines.contains("TEXT 20,20,\"TSS24.BF2\",0,2,2,\"缸号：A1gsm\""))
        // leftNumber 100 → 208 and topNumber 60 → 60 × 300 / 144 = 125.
        assertTrue(lines.contains("QRCODE 208,125,H,4,M,0,\"R77\""))
        // the label number's QR code holds its caption too
        assertTrue(lines.contains("QRCODE 20,83,H,3,M,0,\"编号L0001\""))
        // The line from (0,50) to (100,50) gives x 0, y 104, length 208, and lw 1 gives a
        // thickness of 2.08, written as 2.
        assertTrue(lines.contains("BAR 0,104,208,2"))
        assertEquals("PRINT 2", lines.last())
    }

    @Test
    fun printerTwoTurnsARotatedTemplate() {
        val printer = PosprinterService.PrinterBinder()
        // Only binder2 is set, so the print can only reach printer two; it is still recorded,
        // which shows topPrint picks that printer once its flag is set.
        binder2 = printer
        CustomerLabelModel2.instance.connectBleLabel("AA:BB:CC:DD:EE:03", object : CustomerLabelModel2.ConnXPrintCallBackListener {
            override fun connectStatus(connectStatus: Boolean) { connected.add(connectStatus) }
        })
        await { printer.writtenData.isNotEmpty() }
        assertTrue(labelStatus2)
        assertEquals("AA:BB:CC:DD:EE:03", SPUtils.getString(KeyInterface.KEY_ADDRESS_LABEL2))

        topPrint(RuntimeEnvironment.getApplication(), label(true), 1)
        val lines = printed(printer)
        // width and height swap; x counts down from the label's far edge
        assertEquals("SIZE 30 mm,40 mm", lines[2])
        // The rotation appears as 90 after the font name, while the top stays 20 as in the
        // unrotated case.
        assertTrue(lines.contains("TEXT 205,20,\"TSS24.BF2\",90,2,2,\"缸号：A1gsm\""))
        assertEquals("PRINT 1", lines.last())
    }
}
