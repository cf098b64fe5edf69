/*
 * Prints one customer template through the second HPRT model: connect to a Bluetooth address, load
 * the bean with initData, set the copy count, then printLabel. HPRTPrinterHelper2 keeps the bytes
 * sent, which the test decodes as GBK and splits into TSPL lines. The checks cover the header, the
 * bold text, the wrapping of a long text and the QR code, and confirm that the first helper's port
 * stays closed.
 */
package com.talvanix.superfollower.activity.model

import com.google.gson.Gson
import com.talvanix.superfollower.bean.CustomerLabelBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.charset.Charset

/** A customer label template printed on the second HPRT label printer becomes its TSPL commands. */
@RunWith(RobolectricTestRunner::class)
class HPRTLabelModel2Test {

    /**
     * 3 + 7 × 4 = 31 characters, long enough at 8 px to need more than one line.
     */
    private val remark = "备注：" + "布面平整无色差".repeat(4)

    private val label = """{"tagWidth":"40","tagHeight":"30","tagDirection":false,"tagLang":"中文","chooseTagItemsList":[
        {"correspondAttributes":"tagVatNo","chinese":"缸号","tagSeparator":"：","tagContent":"A1",
         "tagStyle":{"topNumber":10,"leftNumber":10,"fontSize":"16px","fontWeight":"bold"}},
        {"correspondAttributes":"tagCustomize","example":"$remark","tagStyle":{"topNumber":40,"leftNumber":10,"fontSize":"8px"}},
        {"correspondAttributes":"tagEr","tagContent":"{'type':'3','GUID':'42'}",
         "tagStyle":{"topNumber":60,"leftNumber":100,"width":"60","height":"60"}}]}"""

    /**
     * The model is a shared instance, so its connection is closed after the test and does not
     * carry into later tests.
     */
    @After
    fun close() = HPRTLabelModel2.instance.closeConnect()

    @Test
    fun printsTheTemplateOnItsOwnPort() {
        val model = HPRTLabelModel2.instance
        assertTrue(model.connectBT("00:11:22:33:44:55"))
        model.initData(Gson().fromJson(label, CustomerLabelBean::class.java))
        model.setPrintNum(2)
        model.printLabel()

        val sent = String(HPRTPrinterHelper2.getSentData(), Charset.forName("GBK")).split("\r\n")
        // Fixed header of the batch; the size comes from tagWidth and tagHeight in mm.
        assertEquals(listOf("SIZE 40 mm,30 mm", "CLS", "REFERENCE 0,0", "GAP 22 mm,0 mm"), sent.take(4))
        // bold text is struck twice, one dot apart
        assertTrue(sent.contains("TEXT 20,20,\"1\",0,2,2,\"缸号：A1\""))
        // Same text as above moved one dot right: 10 px gives 20 and the second pass is drawn at
        // 21.
        assertTrue(sent.contains("TEXT 21,20,\"1\",0,2,2,\"缸号：A1\""))
        // a line too long for the label width is broken into several texts
        val remarkLines = sent.filter { it.contains(",0,1,1,\"") }.map { it.substringAfter(",0,1,1,\"").dropLast(1) }
        assertTrue(remarkLines.size > 1)
        // Joining the pieces gives back the whole remark, so the wrapping loses and repeats no
        // characters.
        assertEquals(remark, remarkLines.joinToString(""))
        assertTrue(sent.any { it.startsWith("QRCODE ") && it.endsWith("\"{'type':'3','GUID':'42'}\"") })
        // PRINT is expected second from the end of the split, carrying the 2 copies set above.
        assertEquals("PRINT 2,1", sent[sent.size - 2])
        // the first HPRT printer's port is not used
        assertFalse(tspl.HPRTPrinterHelper.IsOpened())
    }
}
