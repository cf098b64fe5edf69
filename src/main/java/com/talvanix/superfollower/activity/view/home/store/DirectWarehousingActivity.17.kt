/*
 * Works out the quantities for one direct-warehousing vat and shows them on screen. One routine
 * totals the vat's piece count and quantity, using the column picked in selectedColumn: 1
 * original, 2 bill, 3 delivery, 4 equal. The other turns a typed amount into the selected column's
 * figure. It takes off the paper tube weight, the gift amount and any empty differences. Unit
 * changes go through Calculation.calculationEqualNum, which gets the quality width and gram fields
 * plus the two quotient strings. Both routines read their inputs from and write their results to
 * views found by id.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil

class DirectWarehousingActivity:BaseActivity(), DirectWarehousingContract.view {

    /**
     * Passed as the last two arguments to every Calculation.calculationEqualNum call in
     * showTransData.
     */
    private var kg2MQuo :String ? = null
    private var m2KgQuo :String ? = null

    private var width_quality:String ? = null//织物幅宽

    private var maxWidthInch_quality:String ? = null//幅宽上限(英寸)

    private var minWidthInch_quality:String ? = null//幅宽下限(英寸)

    private var widthRequirement_quality:String ? = null//幅宽要求

    private var grams_quality:String ? = null//克重

    private var gram_quality:String ? = null//克数

    /**
     * This and the other quality fields become empty strings when null, before any conversion uses
     * them.
     */
    private var widthShowType_quality:String? = null

    private var gramsShowType_quality:String ? = null

    /**
     * Must be set before showCountNumber runs, which reads only the first element and its
     * seaShipmentList.
     */
    lateinit var mList:List<WarehousingInfo>
    private var unit:String ? = null

    /**
     * Chooses which column both routines work on: 1 original, 2 bill, 3 delivery, 4 equal. With
     * any other value, showTransData gives 0.0 and showCountNumber sums nothing.
     */
    private var selectedColumn: Int = 0
    /**
     * Unless this is exactly "1", showTransData calls getQualityWidthGramsFromVat before every
     * conversion.
     */
    private var whetherQuality:String ? = null

    /**
     * 计算总匹数和总数量
     */

    fun showCountNumber(){
        var count = 0.0 //总数量
        val vatInfo = mList[0].seaShipmentList
        val tempList = vatInfo
        // The piece count is one less than the list size whenever the list is not empty. Four
        // entries show as 3 pieces, and an empty list shows 0.
        var print1 = tempList.size //总匹数
        if (tempList.size > 0) {
            print1--
        }
        tempList.forEach{
            val valueList =  it.kgMeter
            // Unlike the per-column loops below, this sum parses kgMeter with no null check.
            count += java.lang.Double.parseDouble(valueList)
        }
        // The format pattern comes from the oneDecimal string resource, so the stored kgMeter
        // follows that pattern.
        val df =  java.text.DecimalFormat(resources.getString(R.string.oneDecimal));
        val number = df.format(count) //单位总数量
        // Writes the piece count and formatted quantity back into the first list element, so later
        // readers of mList see them.
        mList[0].volume = print1.toString()
        mList[0].kgMeter = number.toString()


        var total = 0.0 //总数量
        var gift = 0.0//赠送数量

        when (selectedColumn) {
            1 -> {
                unit = findViewById<TextView>(R.id.tvUnitOriginalVolume).text.toString()
                vatInfo.forEach {
                    // In every column branch, a null quantity or gift field counts as 0.0, so a
                    // missing value never stops the total.
                    total += if (it.kgMeter !=null) {
                        java.lang.Double.parseDouble(it.kgMeter)
                    } else {
                        0.0
                    }
                    gift += if (it.giftNumber !=null) {
                        java.lang.Double.parseDouble(it.giftNumber)
                    } else {
                        0.0
                    }
                }
            }
            2 -> {
                unit = findViewById<TextView>(R.id.tvUnitBillVolume).text.toString()
                vatInfo.forEach {
                    total += if (it.billingKgMeter !=null) {
                        java.lang.Double.parseDouble(it.billingKgMeter)
                    } else {
                        0.0
                    }
                    gift += if (it.billingGiftNumber !=null) {
                        java.lang.Double.parseDouble(it.billingGiftNumber)
                    } else {
                        0.0
                    }
                }
            }
            3 -> {
                unit = findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString()
                vatInfo.forEach {
                    total += if (it.shipmentKgMeter !=null) {
                        java.lang.Double.parseDouble(it.shipmentKgMeter)
                    } else {
                        0.0
                    }
                    gift += if (it.shippingGiftNumber !=null) {
                        java.lang.Double.parseDouble(it.shippingGiftNumber)
                    } else {
                        0.0
                    }
                }
            }
            4 -> {
                unit = findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString()
                vatInfo.forEach {
                    total += if (it.equalKgMeter !=null) {
                        java.lang.Double.parseDouble(it.equalKgMeter)
                    } else {
                        0.0
                    }
                    gift += if (it.equalGiftNumber !=null) {
                        java.lang.Double.parseDouble(it.equalGiftNumber)
                    } else {
                        0.0
                    }
                }
            }
        }

        // The total is formatted with StringUtil.doubleToString1 and parsed back before it is
        // shown in the summary line.
        var allNumber = java.lang.Double.parseDouble(StringUtil.doubleToString1(total))//总数量
        //本缸总匹数、总数量
        findViewById<TextView>(R.id.tvVatAllNumber).text = "本缸总匹数：" + print1 + " 匹" +
                "        总数量：${allNumber}"
        // unit is a field, so with a column outside 1 to 4 this shows whatever unit an earlier
        // call left there.
        findViewById<TextView>(R.id.tvUnitAllNumber).text = unit

        // The gift total is shown with a leading "+" only when it is nonzero; otherwise its view
        // is hidden.
        if (gift != 0.0){
            findViewById<TextView>(R.id.tvGiftAllNumber).text =  "+" +StringUtil.doubleToString1(gift)
            findViewById<TextView>(R.id.tvGiftAllNumber).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tvGiftAllNumber).visibility = View.GONE
        }

    }

    /**
     *  计算转数
     *
     *  等效数量-赠送数量-纸管重量
     */
    private fun showTransData(n:String): Double {

        // Input that StringUtil.isNumber rejects is treated as "0", so the conversions below
        // always start from a number.
        var num = n
        if (!StringUtil.isNumber(num)) {
            num = "0"
        }
        //获取质检报告中的幅宽克重等信息
        if (whetherQuality != "1"){
            getQualityWidthGramsFromVat()
        }

        var widthQuality = width_quality ?: ""//织物幅宽
        var widthRequirementQuality = widthRequirement_quality ?: ""//幅宽要求
        var maxWidthInchQuality = maxWidthInch_quality ?: ""//幅宽上限(英寸)
        var minWidthInchQuality = minWidthInch_quality ?: ""//幅宽下限(英寸)
        var gramsQuality = grams_quality ?: ""//克重
        var gramQuality = gram_quality ?: ""//克数
        var widthShowTypeQuality = widthShowType_quality ?: ""//显示不同单位
        var gramsShowTypeQuality = gramsShowType_quality ?: ""//显示不同单位

        val giftNumber = findViewById<EditText>(R.id.etGiftNumber).text.toString().trim()
        var originalTransData: String //原数量减去等效赠送数量
        // The gift is converted with the delivery-column unit and the original-number unit, then
        // taken from the raw input. The paper tube weight has not been subtracted yet, so column 1
        // never has the tube weight taken off.
        if (giftNumber != "") {
            originalTransData = (num.toDouble() - java.lang.Double.parseDouble((Calculation.calculationEqualNum(this, giftNumber.toString(), findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim(), findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim(), widthQuality, widthRequirementQuality, minWidthInchQuality, maxWidthInchQuality, widthShowTypeQuality, gramsQuality, gramQuality, gramsShowTypeQuality,kg2MQuo,m2KgQuo).toString()))).toString()

        } else {
            originalTransData = num
        }
        //纸管重量
        var paperTubeWeight = "0.0"
        // Tube weight is only taken off when its layout is visible. An empty tube field skips the
        // subtraction, because of the check in the try block.
        if (findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility == View.VISIBLE) {
            paperTubeWeight = findViewById<EditText>(R.id.etPaperTube).text.toString().trim()
        }

        val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
        val billEmptyDifference = findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString().trim()
        val outProductEmptyDifference = findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString().trim()

        try {
            if (num != "" && paperTubeWeight != "") {
                num = (num.toDouble() - java.lang.Double.parseDouble(paperTubeWeight)).toString()
            }
            var transData = 0.0
            // 原/账单/送货/等数量
            when (selectedColumn) {
                // The original column uses the gift-reduced amount directly, with no unit change
                // and no empty difference.
                1 ->
                    transData = if (originalTransData != "") {
                        //原
                        java.lang.Double.parseDouble(originalTransData)
                    } else {
                        0.0
                    }
                // Example: if the conversion gives 49.0 and the bill empty difference reads
                // "+1.5", transData is 50.5. A gift of 3 then leaves 47.5.
                2 -> {
                    //账
                    val billUnit = findViewById<TextView>(R.id.tvUnitBillVolume).text.toString().trim()
                    val billKilogramNum = Calculation.calculationEqualNum(this, num.toString(),unit, billUnit,widthQuality, widthRequirementQuality, minWidthInchQuality, maxWidthInchQuality, widthShowTypeQuality, gramsQuality, gramQuality, gramsShowTypeQuality,kg2MQuo,m2KgQuo)
                    // The leading "+" is stripped so the text can pass StringUtil.isNumber. A
                    // difference that still fails that check adds 0.0.
                    val billE = billEmptyDifference.replace("+", "")

                    // Unlike column 1, the gift here is subtracted as typed, with no unit change.
                    transData = billKilogramNum + (if (StringUtil.isNumber(billE)){ java.lang.Double.parseDouble(billE)
                    }else{ 0.0 })
                    if (giftNumber != "") {
                        transData -= java.lang.Double.parseDouble(giftNumber)
                    }
                }
                // The delivery column adds both the bill and the out-product empty differences.
                // Each counts as 0.0 when it is not numeric.
                3 -> {
                    //送
                    val deliverUnit = findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim()
                    val deliverKilogramNum = Calculation.calculationEqualNum(this, num.toString(),unit, deliverUnit, widthQuality, widthRequirementQuality, minWidthInchQuality, maxWidthInchQuality, widthShowTypeQuality, gramsQuality, gramQuality, gramsShowTypeQuality,kg2MQuo,m2KgQuo)

                    val outE = outProductEmptyDifference.replace("+", "")
                    val e = billEmptyDifference.replace("+", "")

                    transData = (if (StringUtil.isNumber(e)){
                        deliverKilogramNum + java.lang.Double.parseDouble(e)
                    }else{
                        deliverKilogramNum + 0.0
                    }) + (if (StringUtil.isNumber(outE)){
                        java.lang.Double.parseDouble(outE)
                    }else{
                        0.0
                    })
                    if (giftNumber != "") {
                        transData -= java.lang.Double.parseDouble(giftNumber)
                    }

                }
                // The equal column takes no empty difference, only the converted amount minus the
                // gift.
                4 -> {
                    //等
                    val equalUnit = findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString().trim()
                    transData = Calculation.calculationEqualNum(this,num.toString(),unit, equalUnit, widthQuality, widthRequirementQuality, minWidthInchQuality, maxWidthInchQuality, widthShowTypeQuality, gramsQuality, gramQuality, gramsShowTypeQuality,kg2MQuo,m2KgQuo)
                    if (giftNumber != "") {
                        transData -= java.lang.Double.parseDouble(giftNumber)
                    }
                }
                else -> transData = 0.0
            }
            Logger.d("test", "transData:" + transData)
            Logger.d("test", "selectedColumn:" + selectedColumn)
            // The result is rounded through the oneDecimal pattern and parsed back. The displayed
            // and returned values are therefore the same rounded number.
            val df = java.text.DecimalFormat(resources.getString(R.string.oneDecimal))
            val number = df.format(transData)
            val number1 = java.lang.Double.parseDouble(number)
            findViewById<TextView>(R.id.tvTransData).text = number1.toString()
            return number1
        } catch (e: Exception) {
            // Any failure inside the block is logged, tvTransData is left unchanged, and the
            // method returns 0.0.
            Logger.e("error", e.toString())
        }
        return 0.0
    }

}
