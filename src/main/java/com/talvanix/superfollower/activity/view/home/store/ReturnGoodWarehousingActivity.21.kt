/*
 * Converts a quantity entered for a returned-goods roll into whichever quantity column is selected
 * (original, bill, shipment or equivalent) and shows it, and totals the shipment rows of the first
 * warehousing record for that same column. Both methods read the shared selectedColumn field to
 * choose the column, and they look up their unit labels in the layout on every call. showTransData
 * subtracts an optional paper-tube weight, converts units through Calculation.calculationEqualNum
 * using the width and gram data of widthGramsMode, and adds margin values shown on screen.
 * showCountNumber writes the row count and raw total back into mList[0] and leaves the selected
 * column's unit in the unit field.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import java.text.DecimalFormat
import java.util.ArrayList

/**
 * selectedColumn (1 to 4, default 1) decides which quantity field both methods use. widthGramsMode
 * is lateinit, so it must be assigned before showTransData runs; its fields are read outside the
 * try block, so an unset value throws UninitializedPropertyAccessException to the caller. kg2MQuo
 * and m2KgQuo are passed unchanged to every conversion call.
 */
class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    //入库信息集合
    var mList: MutableList<WarehousingInfo> = ArrayList()

    //选中存储列数据
    private var selectedColumn = 1

    //宽幅和克重计算类
    private lateinit var widthGramsMode: WidthGramsModel

    //单位
    private var unit: String = "kg"

    //1KG转换成M的系数
    private var kg2MQuo: String = ""
    //1M转换成KG的系数
    private var m2KgQuo: String = ""

    /**
     * 显示转换数量（原数数量-纸管）
     */
    private fun showTransData(editTextNumber: String) {

        //纸管
        var editPaperTube = "0.0"

        // The paper-tube weight is subtracted only while its layout is visible; when hidden, the
        // default "0.0" stays, so nothing is taken off.
        val paperTubeLayout = findViewById<RelativeLayout>(R.id.paperTubeLayout)
        if (paperTubeLayout.visibility == View.VISIBLE) {

            val etPaperTube = findViewById<EditText>(R.id.etPaperTube)
            editPaperTube = etPaperTube.text.toString().trim()
        }

        //原数单位
        val tvOriginalNumberUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit)
        // This local unit shadows the unit field, so conversions always start from the
        // original-quantity unit shown on screen, not from the unit stored by showCountNumber.
        val unit = tvOriginalNumberUnit.text.toString().trim()

        //幅宽信息
        val widthPriority = widthGramsMode.widthRequireMent
        val widthShowType = widthGramsMode.widthShowType
        val width_CM = widthGramsMode.width_CM
        val width_in_max = widthGramsMode.width_in_max
        val width_in_min = widthGramsMode.width_in_min

        //克重信息
        val grams_m2 = widthGramsMode.grams_m2
        val grams_m = widthGramsMode.grams_m
        val gramsShowType = widthGramsMode.gramsShowType

        //单证余量倍率
        val billEmptyDifference = findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString().trim()

        //出货余量倍率
        val productEmptyDifference = findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString()
            .trim()

        try {
            var editNumber = editTextNumber
            if (editTextNumber != "" && editPaperTube != "") {

                // Example: an entered "100" with a tube of "2" gives editNumber "98.0".
                editNumber = (editTextNumber.toDouble() - editPaperTube.toDouble()).toString()
            }

            //转换后数量
            var transData = 0.0

            when (selectedColumn) {
                // Column 1 shows the entered number directly, while columns 2 to 4 convert
                // editNumber, the value with the tube subtracted.
                1//原始数量
                -> if (editTextNumber != "") {
                    //转换数量=原始数量
                    transData = editTextNumber.toDouble()
                }
                2//单证数量
                -> {
                    //读取单证数量单位
                    val tvUnitBillVolume = findViewById<TextView>(R.id.tvUnitBillVolume)
                    val unitBillVolume = tvUnitBillVolume.text.toString().trim()

                    //根据克重宽幅、数量单位换算单证换算数量
                    transData = Calculation.calculationEqualNum(
                        this, editNumber, unit, unitBillVolume,
                        width_CM, widthPriority, width_in_min, width_in_max,
                        widthShowType, grams_m2, grams_m, gramsShowType,kg2MQuo,m2KgQuo
                    )
                    //转换后数量＝单证数量＋单证余量倍率
                    if (StringUtil.isNumber(billEmptyDifference.replace("+", ""))) {
                        // The margin text may carry a leading plus sign, which is stripped before
                        // the number check; e.g. "+1.5" adds 1.5, so a converted 98.0 becomes
                        // 99.5. Text that fails StringUtil.isNumber adds nothing.
                        transData += billEmptyDifference.replace("+", "").toDouble()
                    }
                }
                3//出货数量
                -> {
                    //读取出货数量单位
                    val tvUnitDeliverVolume =
                        findViewById<TextView>(R.id.tvUnitDeliverVolume)
                    val unitDeliverVolume = tvUnitDeliverVolume.text.toString().trim()
                    //根据克重宽幅、数量单位换算出货换算数量
                    transData = Calculation.calculationEqualNum(
                        this,
                        editNumber,
                        unit,
                        unitDeliverVolume,
                        width_CM,
                        widthPriority,
                        width_in_min,
                        width_in_max,
                        widthShowType,
                        grams_m2,
                        grams_m,
                        gramsShowType,
                        kg2MQuo,
                        m2KgQuo

                    )
                    //转换后数量＝出货数量＋单证余量倍率＋出货余量倍率
                    if (StringUtil.isNumber(billEmptyDifference.replace("+", ""))) {
                        // The shipment quantity gets both margins: with a converted 98.0, a bill
                        // margin of "+1.5" and a shipment margin of "+0.5", the result is 100.0.
                        transData += billEmptyDifference.replace(
                            "+",
                            ""
                        ).toDouble()
                    }
                    if (StringUtil.isNumber(productEmptyDifference.replace("+", ""))) {
                        transData += productEmptyDifference.replace(
                            "+",
                            ""
                        ).toDouble()
                    }
                }
                // The equivalent quantity is the plain conversion, with no margin added.
                4//当量数量
                -> {
                    //读取当量数量单位
                    val tvUnitEqualVolume = findViewById<TextView>(R.id.tvUnitEqualVolume)
                    val unitEqualVolume = tvUnitEqualVolume.text.toString().trim()
                    //根据克重宽幅、数量单位换算当量换算数量
                    transData = Calculation.calculationEqualNum(
                        this,
                        editNumber,
                        unit,
                        unitEqualVolume,
                        width_CM,
                        widthPriority,
                        width_in_min,
                        width_in_max,
                        widthShowType,
                        grams_m2,
                        grams_m,
                        gramsShowType,
                        kg2MQuo,
                        m2KgQuo

                    )
                }
            }
            Logger.d("test", "transData:$transData")
            Logger.d("test", "selectedColumn:$selectedColumn")
            val tvTransData = findViewById<TextView>(R.id.tvTransData)
            // The pattern comes from the oneDecimal string resource, which showCountNumber also
            // uses, so both displays share one precision.
            val formatter = DecimalFormat(resources.getString(R.string.oneDecimal))
            val formatNumber = formatter.format(transData)
            tvTransData.text = formatNumber
        } catch (e: Exception) {
            Logger.e("error", e.toString())
        }
    }

    /**
     * 显示总数量
     */
    @SuppressLint("SetTextI18n")
    fun showCountNumber() {
        //出货信息
        var outProductInfo = mList[0].seaShipmentList
        //汇总匹数
        var vatAllNumber = outProductInfo.size
        // mList must hold at least one record, because mList[0] is read without a check. The piece
        // count is the row count minus one whenever rows exist; e.g. five rows give 4, and an
        // empty list gives 0.
        if (outProductInfo.size > 0) {
            vatAllNumber -= 1
        }
        //原卷总体积
        var vatAllNumberKgMeterCount = 0.0

        // The raw total sums kgMeter over every row, including the one left out of the count. Each
        // value must parse as a Double, or NumberFormatException escapes, since this method has no
        // try block.
        for (shipmentListBean in outProductInfo) {
            val kgMeterCount = shipmentListBean.kgMeter.toDouble()
            vatAllNumberKgMeterCount += kgMeterCount
        }
        //一位小数格式化
        val decimalFormat = DecimalFormat(resources.getString(R.string.oneDecimal))


        //原卷总量
        val vatAllNumberKgMeterCount2 = decimalFormat.format(vatAllNumberKgMeterCount)
        // The count and the formatted raw total overwrite volume and kgMeter of the first record.
        mList[0].volume = vatAllNumber.toString()
        mList[0].kgMeter = vatAllNumberKgMeterCount2.toString()

        //根据数量列标识计算总体积
        //总量
        var allVolume = 0.0
        //读取总数量单位

        when (selectedColumn) {
            // Each branch sums a different per-row field for the selected column and stores that
            // column's unit label in the unit field, shown later next to the total. For any other
            // selectedColumn, the total stays 0.0 and unit keeps its previous value.
            1 -> { //1:原数列
                // 计算源卷数量总和
                for (seaShipmentListBean in outProductInfo) {
                    val voString: String = seaShipmentListBean.kgMeter
                    allVolume += voString.toDouble()
                }
                val tvUnitOriginalVolume = findViewById<TextView>(R.id.tvUnitOriginalVolume)
                this.unit = tvUnitOriginalVolume.text.toString()
            }
            2 -> { //2:单证列
                // 计算原卷单证数量总和
                for (seaShipmentListBean in outProductInfo) {
                    val voString: String = seaShipmentListBean.billingKgMeter
                    allVolume += voString.toDouble()
                }
                val tvUnitBillVolume = findViewById<TextView>(R.id.tvUnitBillVolume)
                this.unit = tvUnitBillVolume.text.toString()
            }
            3 -> { //3:出货列
                // 计算原卷出货数量总和
                for (seaShipmentListBean in outProductInfo) {
                    val voString: String = seaShipmentListBean.shipmentKgMeter
                    allVolume += voString.toDouble()
                }
                val tvUnitDeliverVolume = findViewById<TextView>(R.id.tvUnitDeliverVolume)
                this.unit = tvUnitDeliverVolume.text.toString()
            }
            4 -> { //4:当量列
                // 计算原卷当量数量总和
                for (seaShipmentListBean in outProductInfo) {
                    val voString: String = seaShipmentListBean.equalKgMeter
                    allVolume += voString.toDouble()
                }
                val tvUnitEqualVolume = findViewById<TextView>(R.id.tvUnitEqualVolume)
                this.unit = tvUnitEqualVolume.text.toString()
            }
        }

        val formatVolume = decimalFormat.format(allVolume)

        // Formatting and then parsing back makes the shown total the rounded value. Double.valueOf
        // needs the formatted text to be a plain decimal literal, which depends on the pattern and
        // the default locale's symbols.
        val formatNumber = java.lang.Double.valueOf(formatVolume)
        val tvVatAllNumber = findViewById<TextView>(R.id.tvVatAllNumber)
        tvVatAllNumber.text = "本缸总匹数：$vatAllNumber 匹" + "        总数量：$formatNumber"
        val tvUnitAllNumber = findViewById<TextView>(R.id.tvUnitAllNumber)
        // This shows the unit stored by the when block above, not the original-quantity label read
        // by showTransData.
        tvUnitAllNumber.text = unit
    }

}
