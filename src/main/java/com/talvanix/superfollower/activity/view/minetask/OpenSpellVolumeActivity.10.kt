/*
 * Drives a screen that joins two selected volume records into one, and implements
 * OpenSpellVolumeContract.view. showSpellVolumeExchange fills the screen from selectedVolumeList,
 * where index 0 is the volume being joined onto and index 1 is the volume joined to it. From these
 * two records and selectedVat it also sets the display unit, the base quantity and the zero-gap
 * flags. calculationCoder decodes a text frame into a length and writes the unit labels, and
 * showTransData later reads those labels back as its source unit. showTransData converts an
 * entered quantity into the billing unit of selectedVolume and shows what remains of that volume's
 * billing quantity.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.Data_syn
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import kotlin.math.pow

class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {

    /**
     * Holds the pair being joined; showSpellVolumeExchange only acts when it has exactly two
     * entries, and index 0 supplies the volume number, sea batch number and base quantity.
     */
    private val selectedVolumeList :MutableList<SeaShipmentListBean> = ArrayList()
    /**
     * Volume whose billing quantity showTransData subtracts from; it is dereferenced with !!, so
     * showTransData throws if this is still null when a number is entered.
     */
    private var selectedVolume :SeaShipmentListBean? =null
    /**
     * Source of the billing, shipment and paper tube gaps; because it is lateinit, reading it in
     * showSpellVolumeExchange before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var selectedVat : StockVatListBean
    var isZeroDeliver = true//true:发货差为零或未填； false：发货差非零
    var isZeroBill = true//true:计费差为零或未填； false：计费差非零
    /**
     * Follows the same rule as the two flags above, for the paper tube value: true when it is
     * missing, "0" or "+0".
     */
    private var isZeroPaperTube = true
    /**
     * Unit that goes with oldCountKgMeterStr; it stays "kg" until a selectNumberType case finds a
     * unit on the volume.
     */
    private var showUnit = "kg"

    /**
     * Quantity of the volume at index 0, chosen by its selectNumberType; it keeps its last value
     * when the type is not 1 to 4 or the chosen field is blank.
     */
    private var oldCountKgMeterStr = 0.00

    /**
     * showTransData passes these width and gram values unchanged to
     * Calculation.calculationEqualNum, together with the unit shown on screen.
     */
    private var widthRequirementShow = "包边"
    var widthShow = ""
    var gramsShow = ""
    var gramShow = ""

    var maxWidthInchShow = ""
    var minWidthInchShow = ""
    private var gramsShowTypeShow = ""
    private var widthShowTypeShow = ""


    private fun showTransData(num:String){

        val btOpenVolume = findViewById<Button>(R.id.btOpenVolume)

        // Nothing is recalculated while the open volume button is disabled.
        if (btOpenVolume.isEnabled == false) {
            return
        }

        if (num.isNotNull() && StringUtil.isNumber(num)) {


            // The source unit is whatever calculationCoder last wrote into this label, "m" or "y".
            val newUnit: String = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            val num1: Double = Calculation.calculationEqualNum(this,num, newUnit,
                    selectedVolume!!.billingUnit,
                    widthShow,
                    widthRequirementShow,
                    minWidthInchShow,
                    maxWidthInchShow,
                    widthShowTypeShow,
                    gramsShow,
                    gramShow,
                    gramsShowTypeShow,
                    null,
                    null);
            // The remainder is the billing quantity minus the converted input, for example 100
            // minus 37.5 shows 62.5 as formatted by doubleToString2; it goes negative when the
            // input is larger.
            findViewById<TextView>(R.id.tvTransData).text = StringUtil.doubleToString2(selectedVolume!!.billingKgMeter.toDouble() - num1)
            Logger.d("test","newUnit:$newUnit")
            Logger.d("test","selectedVolume!!.billingUnit:${selectedVolume!!.billingUnit}")
            Logger.d("test","tvTransData.text .toString():"+findViewById<TextView>(R.id.tvTransData).text .toString())
            Logger.d("test","selectedVolume!!.billingKgMeter.toDouble():${selectedVolume!!.billingKgMeter.toDouble()}")
            Logger.d("test","num:$num1")
        }

    }

    /**
     * Returns the decoded length, or 0.0 when any step throws, for example when the trimmed text
     * is shorter than four characters or a substring index runs past its end; the exception is
     * only logged.
     */
    fun calculationCoder(Message:String):Double{
        var finialNum:Double=0.0
        try{
            var i = 0
            // Trims characters up to and including the space from both ends: i moves past leading
            // ones to the first visible character, then exchange switches the loop to moving len
            // back over trailing ones.
            var len = Message.length - 1
            var exchange = false
            while (i <= len) {
                val isEmpty: Boolean
                isEmpty = if (!exchange) Message[i] <= ' ' else Message[len] <= ' '
                if (!exchange) {
                    if (!isEmpty) {
                        exchange = true
                    } else {
                        i++
                    }
                } else {
                    if (!isEmpty) break
                    len--
                }
            }
            var message =  Message.subSequence(i, len+1).toString()
            Logger.d("checkNumber","获取到的原数:$message")

            // Makes the text start with 55AA: "AA03…" gets "55" prepended, text with neither 55
            // nor AA in its first four characters gets "55AA" prepended, and text with "55" there
            // is left unchanged.
            val start = message.substring(0,4)
            if (start.contains("55AA")){

            }else if(start.contains("AA")){
                message="55"+message
            }else if(start.contains("55")){

            }else{
                message ="55AA"+message
            }
            Logger.d("checkNumber","经过处理的数据:$message")
            if (message.contains("0000000000")) {
                Logger.d("test","返回-1:")
                finialNum = -1.0
            }
            Logger.d("test","readMessage:$message")
            val readMessageLength = message.length
            Logger.d("test","readMessageLength:$readMessageLength")

            val lengthStr = message.substring(6, 8)
            Logger.d("test","lengthStr:$lengthStr")
            // The value of the byte at characters 6–8 is the frame length in bytes; doubling it
            // gives the character count, because each byte is two characters.
            val length = Data_syn.str2hex(lengthStr)
            Logger.d("test","length:$length")
            val lengthMult2 = length * 2  //截取2+2+2+字节的长度（即16进制的长度）
            val readMessage = message.substring(0, lengthMult2)
            Logger.d("test","截取字符串readMessage:$readMessage")

            val countStatusStr = readMessage.substring(8, 10)  //截取单位+精度
            Logger.d("test","countStatusStr:$countStatusStr")
            // The first character of the status byte picks the unit: "0" means metres and anything
            // else means yards, and the choice is written to both unit labels.
            val high = countStatusStr.substring(0, 1) //getting units

            Logger.d("test","high:$high")
            if (high.equals("0")) {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "m"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "m"
            } else {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "y"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "y"
            }


            val finalNumVar = countStatusStr.substring(1, 2) //获取精度
            Logger.d("test","low:$finalNumVar")

            // Raw value at characters 10–16; with precision "2" and a raw value of 12345, pow is
            // 100 and the result is 123.45.
            val numStr = readMessage.substring(10, 16)
            Logger.d("test","numStr:$numStr")
            val num = Data_syn.str2hex(numStr)
            Logger.d("test","num:$num")
            val pow = 10.0.pow(finalNumVar.toDouble())
            Logger.d("test","pow:$pow")

            finialNum = num / pow

            Logger.d("test","finialNum:$finialNum")
        }catch (e:Exception){
            Logger.d("error","计算米数错误："+e)
        }
        return finialNum

    }

    /**
     * Does nothing unless exactly two volumes are selected.
     */
    private fun showSpellVolumeExchange() {

        if (selectedVolumeList.size == 2) {
            findViewById<TextView>(R.id.tvVat).text = "缸号：" + selectedVolumeList[0].vatNo +"  "+ selectedVolumeList[0].volumeNo +"#：" +
                    selectedVolumeList[0].billingKgMeter + selectedVolumeList[0].billingUnit + "  原：" +
                    selectedVolumeList[0].kgMeter + selectedVolumeList[0].unit
            findViewById<TextView>(R.id.tvVat2).text = "缸号：" + selectedVolumeList[1].vatNo +"  "+  selectedVolumeList[1].volumeNo +"#：" +
                    selectedVolumeList[1].billingKgMeter + selectedVolumeList[1].billingUnit + "  原：" +
                    selectedVolumeList[1].kgMeter + selectedVolumeList[1].unit
            if (selectedVolumeList.size > 0) {//公批号取被拼匹的
                findViewById<EditText>(R.id.etSeaBatchNo).setText(selectedVolumeList[0].seaBatchNo)
            }

            // selectNumberType chooses the base quantity and its unit: 1 original, 2 billing, 3
            // shipment, 4 equal; a blank field keeps the previous value.
            when (selectedVolumeList[0].selectNumberType) {
                "1" -> {
                    if (selectedVolumeList[0].kgMeter.isNotNull()) {
                        oldCountKgMeterStr = selectedVolumeList[0].kgMeter.toDouble()
                    }
                    if (selectedVolumeList[0].unit.isNotNull()) {
                        showUnit = selectedVolumeList[0].unit
                    }
                }
                "2" -> {
                    if (selectedVolumeList[0].billingKgMeter.isNotNull()) {
                        oldCountKgMeterStr = selectedVolumeList[0].billingKgMeter.toDouble()
                    }
                    if (selectedVolumeList[0].billingUnit.isNotNull()) {
                        showUnit = selectedVolumeList[0].billingUnit
                    }
                }
                "3" -> {
                    if (selectedVolumeList[0].shipmentKgMeter.isNotNull()) {
                        oldCountKgMeterStr = selectedVolumeList[0].shipmentKgMeter.toDouble()
                    }
                    if (selectedVolumeList[0].shipmentUnit.isNotNull()) {
                        showUnit = selectedVolumeList[0].shipmentUnit
                    }
                }
                "4" -> {
                    if (selectedVolumeList[0].equalKgMeter.isNotNull()) {
                        oldCountKgMeterStr = selectedVolumeList[0].equalKgMeter.toDouble()
                    }
                    if (selectedVolumeList[0].equalUnit.isNotNull()) {
                        showUnit = selectedVolumeList[0].equalUnit
                    }
                }
            }
        }

        if (selectedVolumeList.size == 2) {
            findViewById<TextView>(R.id.tvSpellPassiveVolume).text = "被拼匹：" + selectedVolumeList[0].volumeNo + "#"
            findViewById<TextView>(R.id.tvSpellVolume).text = "拼匹：" + selectedVolumeList[1].volumeNo + "#"
            findViewById<TextView>(R.id.tvVolumeNo).text = selectedVolumeList[0].volumeNo
            // The combined original quantity is filled in only when the second volume has a
            // kgMeter value; for example 50.5 and 30 give 80.5.
            if (selectedVolumeList[1].kgMeter != "") {
                val num = selectedVolumeList[0].kgMeter.toDouble() + selectedVolumeList[1].kgMeter.toDouble()
                findViewById<EditText>(R.id.etOriginalNumberBig).setText( StringUtil.doubleToString2(num).toString())
            }
            // Each gap counts as zero when isNotNull reports it as absent or it reads exactly "0"
            // or "+0"; any other spelling, such as "0.0", counts as non-zero.
            isZeroBill =  !selectedVat.billingGap.isNotNull() || selectedVat.billingGap.equals("0") ||selectedVat.billingGap.equals("+0")
            isZeroDeliver =  !selectedVat.shipmentGap.isNotNull() || selectedVat.shipmentGap.equals("0") ||selectedVat.shipmentGap.equals("+0")

            isZeroPaperTube =  !selectedVat.paperTube.isNotNull() || selectedVat.paperTube.equals("0") ||selectedVat.paperTube.equals("+0")
            // Runs only after all three flags have been updated.
            showListColumnWithZero()
        }
    }
}
