/*
 * Prints one type 10 roll label through LabelModel on a recording PrinterBinder and checks the
 * weight it computes from the length in metres. The Xprinter binder is a process-wide variable, so
 * the test installs its own and restore puts back the value captured when the instance was
 * created.
 */
package com.talvanix.superfollower.activity.model

import com.talvanix.superfollower.StandInBackend.await
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.top.binder
import net.posprinter.posprinterface.IMyBinder
import net.posprinter.service.PosprinterService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.charset.Charset

/** The roll screens' standard system label (type 10) on the Xprinter label printer. */
@RunWith(RobolectricTestRunner::class)
class LabelModelTest {

    /**
     * JUnit makes a new instance for each test method, so this is the binder in place when the
     * test starts.
     */
    private val before = binder

    @After
    fun restore() {
        binder = before as IMyBinder?
    }

    @Test
    fun standardLabelConvertsTheEnteredMetres() {
        val printer = PosprinterService.PrinterBinder()
        // The binder is connected first, then installed as the printer LabelModel writes to.
        printer.connectBtPort("AA:BB:CC:DD:EE:05", null)
        binder = printer
        LabelModel(RuntimeEnvironment.getApplication()).printPublicLabel(MuchProductBean().apply {
            tagType = "10"; tagColorNo = "C1"; tagVatNo = "V1"; tagRollNo = "12-1"
            // 100 m is the entered length to convert; the gross weight 101.5 is passed but must
            // not appear converted.
            tagUnit = "m"; numStr = "100"; tagGrossWeight = "101.5"
            // Width is 150 cm and grams per square metre is 200, the two factors of the
            // conversion.
            tagWidth = "150"; tagGrams = "200"; tagWidthRequirement = "包边"
        })
        // Printing is asynchronous, so the main looper is run until the first bytes arrive.
        await { printer.writtenData.isNotEmpty() }

        val lines = printer.writtenData.map { String(it, Charset.forName("GBK")).trimEnd() }
        // 100 m x 150 cm x 200 g/m² = 30 kg; the gross weight with the tube is not converted
        assertTrue(lines.toString(), lines.any { it.endsWith(" 30.0KG//100.0M\"") })
    }
}
