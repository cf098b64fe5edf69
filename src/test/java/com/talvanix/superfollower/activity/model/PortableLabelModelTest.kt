package com.talvanix.superfollower.activity.model

import android.os.Looper
import com.google.gson.Gson
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.top.binderTicket
import net.posprinter.service.PosprinterService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.charset.Charset

/** A customer label on the 58 mm ticket printer: its texts, a partial cut, then its QR code as an image. */
@RunWith(RobolectricTestRunner::class)
class PortableLabelModelTest {

    private val label = """{"tagLang":"中文","chooseTagItemsList":[
        {"correspondAttributes":"tagEr","tagContent":"R77","tagStyle":{"height":"40"}},
        {"correspondAttributes":"tagVatNo","chinese":"缸号","tagSeparator":"：","tagContent":"A1","tagStyle":{"fontSize":"10px"}}]}"""

    private fun ByteArray.indexOf(part: List<Byte>) = (0..size - part.size).firstOrNull { i -> part.indices.all { this[i + it] == part[it] } } ?: -1

    @Test
    fun printsTextsThenCutsThenTheQrCode() {
        val printer = PosprinterService.PrinterBinder()
        printer.connectBtPort("AA:BB:CC:DD:EE:01", null)
        binderTicket = printer
        PortableLabelModel(RuntimeEnvironment.getApplication()).printLabel(Gson().fromJson(label, CustomerLabelBean::class.java))
        var sent = ByteArray(0)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            sent = printer.writtenData.fold(ByteArray(0)) { all, part -> all + part }
            if (sent.isNotEmpty()) break
            Thread.sleep(10)
        }

        val text = sent.indexOf("缸号：A1".toByteArray(Charset.forName("GBK")).toList())
        val cut = sent.indexOf(listOf<Byte>(0x1D, 0x56, 66, 0))
        val centredImage = sent.indexOf(listOf<Byte>(0x1B, 0x61, 1, 0x1D))
        assertTrue("text $text, cut $cut, image $centredImage", text in 0 until cut && cut < centredImage)
    }
}
