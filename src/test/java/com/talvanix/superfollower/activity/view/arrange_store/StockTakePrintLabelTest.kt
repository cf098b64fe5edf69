package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.StockTakeTestSupport
import com.talvanix.superfollower.bean.ArrangeTaskDetailBean.ResultBean.ProductListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.top.binder
import com.talvanix.superfollower.top.labelStatus
import net.posprinter.service.PosprinterService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.Serializable

/** The counted rolls of a stock-take print on the connected label printer with the chosen template. */
@RunWith(RobolectricTestRunner::class)
class StockTakePrintLabelTest {

    @Test
    fun aManuallyAddedRollPrintsItsCodeAndVat() {
        StockTakeTestSupport.login()
        StockTakeTestSupport.answer(ApiConfig.requestCustomerLabelDetail, "{'result':{'tagName':'盘仓标签','tagLang':'中文','tagWidth':'70','tagHeight':'50'," +
                "'chooseTagItemsList':[{'correspondAttributes':'tagEr','tagStyle':{'leftNumber':10,'topNumber':10,'width':'80'}}," +
                "{'correspondAttributes':'tagVatNo','chinese':'缸号','tagSeparator':':','tagStyle':{'leftNumber':10,'topNumber':120,'width':'200','fontSize':'14px'}}]}}")
        val printer = PosprinterService.PrinterBinder()
        printer.connectBtPort("AA:BB:CC:DD:EE:FF", null)
        binder = printer
        labelStatus = true
        val roll = ProductListBean.PrintColorListBean.StockMoreListBean.SeaShipmentListBean()
        roll.uniqueNo = "R77"
        roll.kgMeter = "20"
        roll.unit = "公斤"
        roll.vatNo = "V3"
        roll.scanManuallyAdd = "2"
        val vat = ProductListBean.PrintColorListBean.StockMoreListBean()
        vat.vatNo = "V3"
        vat.seaShipmentList = listOf(roll)
        val color = ProductListBean.PrintColorListBean()
        color.stockMoreList = listOf(vat)
        val product = ProductListBean()
        product.productNo = "P1"
        product.printColorList = listOf(color)
        val intent = Intent(RuntimeEnvironment.getApplication(), ArrangeStorePrintLabelActivity::class.java)
                .putExtra("mList", arrayListOf(product) as Serializable).putExtra("labelCustomizeId", "5")
        val activity = Robolectric.buildActivity(ArrangeStorePrintLabelActivity::class.java, intent).setup().get()
        StockTakeTestSupport.idleUntil { activity.findViewById<TextView>(R.id.tvLabelType).text == "盘仓标签" }

        activity.findViewById<View>(R.id.btPrint).performClick()
        var printed = ""
        StockTakeTestSupport.idleUntil {
            printed = printer.writtenData.joinToString("") { String(it, charset("GBK")) }
            printed.contains("PRINT")
        }

        assertTrue(printed, printed.contains("QRCODE") && printed.contains("R77"))
        assertTrue(printed, printed.contains("缸号:V3"))
    }
}
