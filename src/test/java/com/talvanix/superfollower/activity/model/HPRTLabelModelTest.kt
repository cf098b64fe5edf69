package com.talvanix.superfollower.activity.model

import com.google.gson.Gson
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.top.topPrint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tspl.HPRTPrinterHelper
import java.nio.charset.Charset

/** The first HPRT label printer: once connected, topPrint sends a rotated template as TSPL through the HPRT SDK. */
@RunWith(RobolectricTestRunner::class)
class HPRTLabelModelTest {

    private val label = """{"tagWidth":"40","tagHeight":"30","tagDirection":true,"tagLang":"中文","chooseTagItemsList":[
        {"correspondAttributes":"tagVatNo","chinese":"缸号","tagSeparator":"：","tagContent":"A1","suffix":"g/m²",
         "tagStyle":{"topNumber":10,"leftNumber":10,"fontSize":"16px"}},
        {"correspondAttributes":"LabelQRCode","chinese":"编号","tagSeparator":"：","tagContent":"L0001",
         "tagStyle":{"topNumber":40,"leftNumber":10,"fontSize":"8px"}},
        {"correspondAttributes":"tagEr","tagContent":"R77","tagStyle":{"topNumber":60,"leftNumber":100,"width":"70","height":"70"}}]}"""

    @After
    fun close() = HPRTLabelModel.instance.closeConnect()

    @Test
    fun printsARotatedTemplateOnceConnected() {
        assertTrue(HPRTLabelModel.instance.connectBT("00:11:22:33:44:66"))
        topPrint(RuntimeEnvironment.getApplication(), Gson().fromJson(label, CustomerLabelBean::class.java), 3)

        val sent = String(HPRTPrinterHelper.getSentData(), Charset.forName("GBK")).split("\r\n")
        // width and height swap; x counts down from the label's far edge
        assertEquals(listOf("SIZE 30 mm,40 mm", "CLS", "REFERENCE 0,0", "GAP 22 mm,0 mm"), sent.take(4))
        assertTrue(sent.contains("TEXT 223,20,\"1\",90,2,2,\"缸号：A1gsm\""))
        // this printer prints the label number as text, the tagEr item as a QR code
        assertTrue(sent.any { it.endsWith(",90,1,1,\"编号：L0001\"") })
        assertTrue(sent.any { it.startsWith("QRCODE ") && it.endsWith(",L,4,A,0,\"R77\"") })
        assertEquals("PRINT 3,1", sent[sent.size - 2])
    }

    @Test
    fun placesTheLinesOfARotatedTemplate() {
        assertTrue(HPRTLabelModel.instance.connectBT("00:11:22:33:44:66"))
        val lined = """{"tagWidth":"40","tagHeight":"30","tagDirection":true,"tagLang":"中文","chooseTagItemsList":[],
            "lineArray":[{"sx":0,"sy":50,"ex":100,"ey":50,"lw":1},{"sy":0,"ey":50,"lw":1}]}"""
        topPrint(RuntimeEnvironment.getApplication(), Gson().fromJson(lined, CustomerLabelBean::class.java), 1)

        val sent = String(HPRTPrinterHelper.getSentData(), Charset.forName("GBK")).split("\r\n")
        // x = 30 mm x 600/152.4 x 300/144 dots - y - the line's width of 2 dots
        assertTrue(sent.contains("BAR 140,0,2,208"))
        // a line on the left edge comes without sx and ex
        assertTrue(sent.contains("BAR 140,0,104,2"))
    }
}
