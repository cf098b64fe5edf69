/*
 * Turns a single number entered for the selected volume into one print row, priced in the volume's
 * original, billing and shipment units, and shows those units in the labels. addPrintListShowOpen
 * reads the input fields and the width and gram settings held in this activity's fields. It passes
 * each conversion through Calculation.calculationEqualNum, formats the result and stores the row
 * in printList. It then tells printAdapter to redraw.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.OpenSpellVolumePrintAdapter
import com.talvanix.superfollower.bean.OpenSpellVolumePrintBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.StringUtil
import java.text.DecimalFormat

class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {

    /**
     * Rebuilt on every call to addPrintListShowOpen. After a valid entry it holds exactly one row.
     */
    val printList = mutableListOf<OpenSpellVolumePrintBean>()
    /**
     * Set to the selected volume's unit each time a row is built.
     */
    private var showUnit: String = "kg"
    private var widthRequirementShow: String = "包边"
    /**
     * These width and gram fields, together with widthRequirementShow and the two private type
     * fields, are passed unchanged into every calculationEqualNum call, so all three unit
     * conversions use the same settings.
     */
    var widthShow: String = ""
    var gramsShow: String = ""
    var gramShow: String = ""
    var maxWidthInchShow: String = ""
    var minWidthInchShow: String = ""
    private var gramsShowTypeShow: String = ""
    private var widthShowTypeShow: String = ""

    var printAdapter: OpenSpellVolumePrintAdapter? = null


    /**
     * Must be set before addPrintListShowOpen runs, because every access there uses `!!` and
     * throws when it is null.
     */
    private var selectedVolume: SeaShipmentListBean? = null




    /**
     * Builds the print row for the selected volume from the entered number,
     * converting it into the original, billing and shipment units.
     */
    fun addPrintListShowOpen() {
        // Clearing happens before validation, so a rejected entry leaves printList empty and the
        // adapter is not notified.
        if(printList.size!=0){
            printList.clear()

        }

        var bean = OpenSpellVolumePrintBean()

        if (!StringUtil.isNumber(findViewById<EditText>(R.id.etOriginalNumberBig).text.toString())) {
            "请输入数字".toast()
            return
        }
        var num = findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().toDouble()
        // equalKgMeter keeps the number exactly as typed, before the paper tube is subtracted.
        // kgMeter is overwritten below with the converted value.
        bean.kgMeter = "$num"
        bean.equalKgMeter = "$num"
        if (findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility == View.VISIBLE) {
            // Subtract the paper tube weight when it is entered
            if (findViewById<EditText>(R.id.etPaperTube).text.trim().toString() != "") {
                // Example: typing 100 with a paper tube of 2 gives num = 98, and 98 is the amount
                // every conversion below uses.
                num -= findViewById<EditText>(R.id.etPaperTube).text.trim().toString().toDouble()
            }
        }

        if (StringUtil.isNumber(num.toString())) {
            // Converts from the unit shown next to the input into the volume's own unit. No empty
            // difference is added here.
            val newNum = Calculation.calculationEqualNum(
                this,
                num.toString(),
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text.trim().toString(),
                selectedVolume!!.unit,
                widthShow,
                widthRequirementShow,
                minWidthInchShow.toString(),
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            )
            // The pattern comes from the twoDecimal string resource, so changing that resource
            // changes the rounding of all three stored amounts.
            val decimalNewNum =
                DecimalFormat(resources.getString(R.string.twoDecimal)).format(newNum)
            bean.kgMeter = decimalNewNum
        }
        if (StringUtil.isNumber(num.toString())) {
            var newBillNum = Calculation.calculationEqualNum(
                this,
                num.toString(),
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text.trim().toString(),
                selectedVolume!!.billingUnit,
                widthShow,
                widthRequirementShow,
                minWidthInchShow.toString(),
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            )
            // The bill empty difference is added after the conversion, so it is taken as already
            // being in the billing unit.
            if (findViewById<TextView>(R.id.tvBillEmptyDifference).text.trim().toString() != "") {
                newBillNum += findViewById<TextView>(R.id.tvBillEmptyDifference).text.trim().toString().toDouble()
            }
            val decimalNewBillNum =
                DecimalFormat(resources.getString(R.string.twoDecimal)).format(newBillNum)
            bean.billingKgMeter = decimalNewBillNum
        }
        if (StringUtil.isNumber(num.toString())) {
            var newShipmentNum = Calculation.calculationEqualNum(
                this,
                num.toString(),
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text.trim().toString(),
                selectedVolume!!.shipmentUnit,
                widthShow,
                widthRequirementShow,
                minWidthInchShow.toString(),
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            )
            // The shipment amount gets both differences. Example: converted 98, bill difference
            // 1.5 and out-product difference 0.5 gives 100.
            if (findViewById<TextView>(R.id.tvBillEmptyDifference).text.trim().toString() != "") {
                newShipmentNum += findViewById<TextView>(R.id.tvBillEmptyDifference).text.trim().toString().toDouble()
            }
            if (findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.trim().toString() != "") {
                newShipmentNum += findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.trim().toString().toDouble()
            }
            val decimalNewShipmentNum =
                DecimalFormat(resources.getString(R.string.twoDecimal)).format(newShipmentNum)
            bean.shipmentKgMeter = decimalNewShipmentNum
        }
        // Volume number and quality list are copied from the selected volume so that the row
        // identifies its source.
        bean.volumeNo = selectedVolume!!.volumeNo
        bean.qualityList = selectedVolume!!.qualityList
        printList.add(bean)


            showUnit = selectedVolume!!.unit

        findViewById<TextView>(R.id.tvUnitOriginalVolume).text = selectedVolume!!.unit
        findViewById<TextView>(R.id.tvUnitBillVolume).text = selectedVolume!!.billingUnit
        findViewById<TextView>(R.id.tvUnitDeliverVolume).text = selectedVolume!!.shipmentUnit
        findViewById<TextView>(R.id.tvUnitEqualVolume).text = selectedVolume!!.equalUnit

        // Always true here because a row was just added. The units are copied onto that row so the
        // adapter can show them.
        if (printList.size > 0) {
            printList[0].unit = selectedVolume!!.unit
            printList[0].billingUnit = selectedVolume!!.billingUnit
            printList[0].shipmentUnit = selectedVolume!!.shipmentUnit
            printList[0].equalUnit = selectedVolume!!.equalUnit
        }
        if (printAdapter != null) {
            // The adapter is told which volume number the row belongs to before it redraws from
            // printList.
            printAdapter!!.updateVatNoPosition(selectedVolume!!.volumeNo)
            printAdapter!!.notifyDataSetChanged()
        }

    }



}
