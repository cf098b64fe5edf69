package com.talvanix.superfollower.activity.model

import android.graphics.Bitmap
import net.posprinter.utils.BitmapToByteData
import net.posprinter.utils.DataForSendToPrinterTSC
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

/**
 * The second HPRT label printer (HPRTLabelModel2): the calls of tspl.HPRTPrinterHelper with a port of
 * its own, so both printers stay connected at once. Like that stand-in it stands for the device, which is
 * not rebuilt: PortOpen("Bluetooth,<address>") with an address succeeds (0) and starts an empty record;
 * while it is open each call appends its TSPL command (CR LF ended, GBK) to getSentData(); with no port
 * open a call returns -1.
 */
object HPRTPrinterHelper2 {
    private var port: String? = null
    private var bold = false
    private val sent = ByteArrayOutputStream()

    @Synchronized
    fun PortOpen(portSetting: String): Int {
        if (portSetting.substringAfter(',', "").isBlank()) return -1
        port = portSetting
        bold = false
        sent.reset()
        return 0
    }

    @Synchronized
    fun PortClose() {
        port = null
    }

    @Synchronized
    fun IsOpened() = port != null

    /** Everything sent to the printer since the port was opened. */
    @Synchronized
    fun getSentData(): ByteArray = sent.toByteArray()

    fun printAreaSize(width: String, height: String) = send("SIZE $width mm,$height mm")

    fun CLS() = send("CLS")

    fun Reference(x: String, y: String) = send("REFERENCE $x,$y")

    fun Gap(gap: String, offset: String) = send("GAP $gap mm,$offset mm")

    fun Bar(x: String, y: String, width: String, height: String) = send("BAR $x,$y,$width,$height")

    fun printQRcode(x: String, y: String, ecc: String, cellWidth: String, mode: String, rotation: String, data: String?) =
        send("QRCODE $x,$y,$ecc,$cellWidth,$mode,$rotation,${q(data)}")

    /** dither true: Floyd-Steinberg dots, false: plain threshold. */
    fun printImage(x: String, y: String, bitmap: Bitmap, dither: Boolean) = send(DataForSendToPrinterTSC.bitmap(x.toInt(), y.toInt(), 0,
        bitmap, if (dither) BitmapToByteData.BmpType.Dithering else BitmapToByteData.BmpType.Threshold))

    /** 1: following text is printed bold (struck twice, one dot apart), 0: normal. */
    @Synchronized
    fun Bold(n: Int): Int {
        bold = n == 1
        return if (port == null) -1 else 0
    }

    @Synchronized
    fun printText(x: String, y: String, font: String, rotation: String, size: Int, data: String?): Int {
        val rest = ",${q(font)},$rotation,$size,$size,${q(data)}"
        var r = send("TEXT $x,$y$rest")
        if (r == 0 && bold) r = send("TEXT ${x.toInt() + 1},$y$rest")
        return r
    }

    fun Print(sets: String, copies: String) = send("PRINT $sets,$copies")

    private fun q(s: String?) = "\"" + (s ?: "").replace("\"", "\\[\"]") + "\""

    private fun send(line: String) = send("$line\r\n".toByteArray(Charset.forName("GBK")))

    @Synchronized
    private fun send(bytes: ByteArray): Int {
        if (port == null) return -1
        sent.write(bytes, 0, bytes.size)
        return 0
    }
}
