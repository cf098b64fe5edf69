/*
 * Builds and prints two labels for a roll being split: one for the piece taken off and one, four
 * seconds later, for what remains on the roll. printLabelOpenVolume reads the quantity from the
 * first entry of printList, the paper-tube weight and the unit from the screen, and the width and
 * grams values kept in the fields below. It writes a value into each item of the label template
 * held by selectedVat, then passes the template to executePrintLabel. The delayed second pass
 * reuses those same item objects. It overwrites only some keys with the remainder, so every other
 * key keeps the text from the first label.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.os.Handler
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.bean.OpenSpellVolumePrintBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.WidthGramsUtils
import java.util.ArrayList

/**
 * 拆拼卷
 */
class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {

    /** 这个是选中大卷的缸号实体类 */
    lateinit var selectedVat: StockVatListBean
    /** 这个是选中的大卷实体类 */
    private var selectedVolume: SeaShipmentListBean? = null
    /** 这个是打印的列表 */
    internal val printList: MutableList<OpenSpellVolumePrintBean> = ArrayList()
    /** 打印取数的列，1是价录数，2是发票数，3是出货数，4是equalKgMeter */
    private var selectedColumn = 1
    /** 这个是打印的对象 */
    private var muchProductBean = MuchProductBean()
    /** 拆拼卷 最大拆卷号 */
    private var maxSplitVolumeNo = ""

    /**
     * Placed in the "tagEr" QR content of the second, delayed label; the first label uses guid2.
     */
    private var guid = ""
    /**
     * Placed in the "tagEr" QR content of the first label printed by printLabelOpenVolume.
     */
    private var guid2 = ""
    /**  软件中的要求 如：包边 有效 */
    private var widthRequirementShow = "包边"
    /** 软件中的门幅 如：144.4 */
    internal var widthShow = ""
    /** 软件中的克重数 如：298 */
    internal var gramsShow = ""
    /** g/m² */
    internal var gramShow = ""
    /**
     * Passed with minWidthInchShow to WidthGramsUtils and Calculation.calculationEqualNum as the
     * width bounds for the roll.
     */
    internal var maxWidthInchShow = ""
    internal var minWidthInchShow = ""
    /**
     * Passed through to every Calculation.calculationEqualNum call, along with gramsShow and
     * gramShow, when converting between kg and metres.
     */
    private var gramsShowTypeShow = ""
    /**
     * Passed through to calculationEqualNum and WidthGramsUtils.showWidthCmRequirement when a
     * width value is needed.
     */
    private var widthShowTypeShow = ""

    /**
     * Fills the label template for the split piece and prints it. It then schedules a second print
     * for the remaining quantity. Nothing is printed when printList is empty, when selectedVat has
     * no labelCustomize, or when that template has no items. selectedVat must be initialised and
     * selectedVolume must be non-null, or the lateinit access or the !! calls throw.
     */
    private fun printLabelOpenVolume() {
        // A fresh bean on each call, so values such as numStr and tagRollNo never carry over from
        // an earlier print. Apart from the fields set below, its product, colour, vat, order and
        // company fields are filled only by the basePrintMsg call that follows.
        muchProductBean = MuchProductBean()
        basePrintMsg(muchProductBean)
        val weight = findViewById<EditText>(R.id.etPaperTube).text.toString().trim()
        var weightDouble = 0.00
        if (weight.trim() != "") {
            weightDouble = findViewById<EditText>(R.id.etPaperTube).text.toString().trim().toDouble()
        }
        // This returns before any label work and without a message, but muchProductBean has
        // already been reset and filled by basePrintMsg.
        if (printList.size == 0) {
            return
        }
        // Only the first entry of printList drives this label, even when the list holds more.
        val printBean: OpenSpellVolumePrintBean = printList[0]
        // selectedColumn picks which quantity becomes the label number. Any value other than 1–4
        // leaves numStr as basePrintMsg set it.
        when (selectedColumn) {
            1 -> muchProductBean.numStr = printBean.kgMeter
            2 -> muchProductBean.numStr =
                printBean.billingKgMeter
            3 -> muchProductBean.numStr =
                printBean.shipmentKgMeter
            4 -> muchProductBean.numStr = printBean.equalKgMeter
            else -> null
        }
        // numStr must parse as a number here. For example, numStr "100" with a tube weight of 1.5
        // gives a net weight of "98.5" and a gross weight of "101.5".
        muchProductBean.tagNetWeight = (muchProductBean.numStr.toDouble() - weightDouble).toString()
        muchProductBean.tagGrossWeight =
            (muchProductBean.numStr.toDouble() + weightDouble).toString()
        // Appends the split number to the roll number, so volumeNo "12" and maxSplitVolumeNo "3"
        // give "12-3".
        muchProductBean.tagRollNo = selectedVolume!!.volumeNo + "-" + maxSplitVolumeNo

        val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
        // When the screen unit is metres, numStr is replaced by the typed quantity only after the
        // weights above are worked out. Those weights therefore still use the column value, while
        // tagKgMeter, tagKGS and tagMTRS below use the typed metres.
        if (unit == "m") {
            muchProductBean.numStr =
                findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim()
        }
        // The template comes from the selected vat, not from the selected roll.
        val selectedVolumeLabel = selectedVat.labelCustomize
        if (selectedVolumeLabel == null) {
            toast("没有标签格式，无法打印标签")
            return
        }
        //判断标签内容是否为空
        if (selectedVolumeLabel.chooseTagItemsList != null && selectedVolumeLabel.chooseTagItemsList.size != 0) {
            // Each item's tagContent is changed in place. The template objects are shared with the
            // delayed pass and with any later call.
            for (item in selectedVolumeLabel.chooseTagItemsList) {
                if (item.correspondAttributes.isNotNull()) {
                    Logger.d("test", "item.correspondAttributes.trim():" + item.correspondAttributes.trim())
                    // Matches on the trimmed key. Keys not named below keep whatever tagContent
                    // they already held.
                    when (item.correspondAttributes.trim()) {
                        "tagWidthRequirement" -> {
                            item.tagContent = widthRequirementShow
                        }
                        "tagRollNo" -> {
                            if (item.correspondAttributes.trim() == "tagRollNo" && muchProductBean.tagRollNo.isNotNull()) {
                                // The sea batch number is added after a space, for example "12-3
                                // B7". Nothing is written when tagRollNo is null or empty.
                                item.tagContent = muchProductBean.tagRollNo + " " + findViewById<EditText>(R.id.etSeaBatchNo).text.toString().trim()
                            }
                        }
                        "tagProductName" -> {
                            if (item.correspondAttributes.trim() == "tagProductName") {
                                item.tagContent = muchProductBean.productName
                            }
                        }
                        "tagProductNo" -> {
                            if (item.correspondAttributes.trim() == "tagProductNo") {
                                item.tagContent = muchProductBean.productNo
                            }
                        }
                        "tagProductNameAndNo" -> {
                            if (item.correspondAttributes.trim() == "tagProductNameAndNo") {
                                item.tagContent = "" + muchProductBean.productName + "/" + muchProductBean.productNo
                            }
                        }
                        "tagRecipientCustomerName" -> {
                            if (item.correspondAttributes.trim() == "tagRecipientCustomerName") {
                                item.tagContent = muchProductBean.tagRecipientCustomerName
                            }
                        }
                        "tagType" -> {
                            if (item.correspondAttributes.trim() == "tagType") {
                                item.tagContent = findViewById<TextView>(R.id.tvLabel).text.toString().trim()
                            }
                        }
                        "tagColorNo" -> {
                            if (item.correspondAttributes.trim() == "tagColorNo") {
                                item.tagContent = muchProductBean.tagColorNo
                            }
                        }
                        "tagVatNo" -> {
                            if (item.correspondAttributes.trim() == "tagVatNo") {
                                // Drops the last "_" segment and joins the rest with no separator,
                                // so "A_B_C" becomes "AB" and "A_B" becomes "A".
                                if (muchProductBean.tagVatNo.contains("_")) {
                                    val arr = muchProductBean.tagVatNo.split("_")
                                    var str = ""
                                    for (i in 0 until arr.size - 1) {
                                        str += arr[i]
                                    }
                                    item.tagContent = str
                                } else {
                                    item.tagContent = muchProductBean.tagVatNo
                                }
                            }
                        }
                        "tagPackageNo" -> {
                            if (item.correspondAttributes.trim() == "tagPackageNo") {
                                val bch = printBean.volumeNo
                                // A null volumeNo on the print entry gives an empty field rather
                                // than the text "null".
                                item.tagContent = if (bch == null) "" else bch
                            }
                        }
                        "tagOrderNo" -> {
                            if (item.correspondAttributes.trim() == "tagOrderNo") {
                                item.tagContent = muchProductBean.tagOrderNo
                            }
                        }
                        "tagCompanyName" -> {
                            if (item.correspondAttributes.trim() == "tagCompanyName") {
                                item.tagContent = muchProductBean.tagCompanyName
                            }
                        }
                        "tagUnit" -> {
                            if (item.correspondAttributes.trim() == "tagUnit") {
                                item.tagContent = muchProductBean.tagUnit
                            }
                        }
                        "tagOriginalSite" -> {
                            if (item.correspondAttributes.trim() == "tagOriginalSite") {
                                // Always the same fixed origin text, whatever the product.
                                item.tagContent = "CHINA"
                            }
                        }
                        "tagKgMeter" -> {
                            if (item.correspondAttributes.trim() == "tagKgMeter") {
                                // Shows numStr after the metre swap above, so a metre-based entry
                                // prints the typed metres.
                                item.tagContent = StringUtil.doubleToString1(muchProductBean.numStr.toDouble())
                            }
                        }
                        "tagKGS" -> {
                            if (item.correspondAttributes.trim() == "tagKGS") {
                                val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
                                val kg = muchProductBean.numStr
                                // Passes the current label number and the screen unit to
                                // getKg2Meters and asks for the kg form; tagMTRS below asks for
                                // the metre form.
                                item.tagContent = getKg2Meters(kg, unit, "kg")
                            }
                        }
                        "tagMTRS" -> {
                            if (item.correspondAttributes.trim() == "tagMTRS") {
                                val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
                                val kg = muchProductBean.numStr
                                item.tagContent = getKg2Meters(kg, unit, "meter")
                            }
                        }
                        "tagGrossWeight" -> {
                            if (item.correspondAttributes.trim() == "tagGrossWeight") {
                                // Main quantity plus the gift quantity (0.0 when there is none).
                                // calculationEqualNum converts this to kg from the roll's unit,
                                // taking kg when the roll is null, using the vat's kgToMeter and
                                // meterToKg factors.
                                val mainNumber = printBean.kgMeter.toDouble() + (printBean.giftNumber?.toString()?.toDouble()
                                    ?: 0.0)
                                val number = Calculation.calculationEqualNum(
                                    this,
                                    mainNumber.toString(),
                                    selectedVolume?.unit ?: "kg",
                                    "kg",
                                    widthShow,
                                    widthRequirementShow,
                                    minWidthInchShow,
                                    maxWidthInchShow,
                                    widthShowTypeShow,
                                    gramsShow,
                                    gramShow,
                                    gramsShowTypeShow,
                                    selectedVat.kgToMeter,
                                    selectedVat.meterToKg
                                )
                                // A zero result leaves the item's earlier tagContent in place
                                // instead of printing 0.
                                if (number != 0.0){
                                    item.tagContent = StringUtil.doubleToString1(number)
                                }
                            }
                        }
                        "tagGrams" -> {
                            if (item.correspondAttributes.trim() == "tagGrams") {
                                item.tagContent = gramsShow
                            }
                        }
                        "tagWidth", "width" -> {
                            // showWidthCmRequirement returns the width at index 0 and the
                            // requirement word at index 1. The label prints the requirement
                            // followed by the width.
                            val widthCmRequirement = WidthGramsUtils.getInstance().showWidthCmRequirement(minWidthInchShow, maxWidthInchShow, widthShow, widthRequirementShow, widthShowTypeShow)
                            val width = widthCmRequirement[0]
                            var widthRequirement = widthCmRequirement[1]
                            // Only labels whose tagLang is the Chinese word for English get the
                            // requirement in English: "包边" becomes "full " and "有效" becomes
                            // "cuttable ". Each keeps its trailing space before the width.
                            if (selectedVolumeLabel?.tagLang == "英文") {
                                if (widthRequirement == "包边") {
                                    widthRequirement = "full "
                                } else if (widthRequirement == "有效") {
                                    widthRequirement = "cuttable "
                                }
                            }
                            item.tagContent = widthRequirement + width
                        }
                        "widthInch" -> {
                            item.tagContent = WidthGramsUtils.getInstance().showWidthInch(minWidthInchShow, maxWidthInchShow, widthShow, widthRequirementShow)
                        }
                        "widthOnly" -> {
                            item.tagContent = widthShow
                        }
                        "tagEr" -> {
                            // The QR text embeds guid2 in a single-quoted JSON-like string of type
                            // 3.
                            item.tagContent = "{'type':'3','GUID':'" + guid2 + "'}"
                        }
                        "flawsCount" -> {
                            if (printBean.qualityList != null) {
                                // Counts the quality entries on the print entry, for example 2
                                // entries print "2个". A null list prints "0个".
                                item.tagContent = printBean.qualityList!!.size.toString() + "个"
                            } else {
                                item.tagContent = "0个"
                            }
                        }
                        "technology" -> {
                            item.tagContent = selectedVat.technology ?: ""
                        }
                        "sourceName" -> {
                            item.tagContent = selectedVat.sourceName ?: ""
                        }
                        "freightSpace" -> {
                            // Uses the selected roll's position, or empty text when position is
                            // null.
                            item.tagContent = selectedVolume?.position ?: ""
                        }
                        "priceMeter" -> {
                            // Main quantity plus gift, minus the paper tube when one is recorded.
                            // The result is converted to metres from the roll's unit, taking
                            // metres when the roll is null.
                            var mainNumber = printBean.kgMeter.toDouble() + (printBean.giftNumber?.toString()?.toDouble()
                                ?: 0.0)
                            if (printBean.paperTube.isNotNull()) {
                                mainNumber -= printBean.paperTube.toDouble()
                            }
                            var calculation = Calculation.calculationEqualNum(this,
                                mainNumber.toString(),
                                selectedVolume?.unit ?: "m", "m", widthShow, widthRequirementShow, minWidthInchShow,
                                maxWidthInchShow, widthShowTypeShow, gramsShow, gramShow, gramsShowTypeShow, selectedVat.kgToMeter, selectedVat.meterToKg)
                            // Example: 100 m plus a gift of 5 gives 105. A shipping gift of 2
                            // already in metres is subtracted directly, leaving 103. A gift in
                            // another unit is first converted to metres.
                            if (printBean.shippingGiftNumber.isNotNullAndZero()) {
                                // 出货赠送数换算成米后扣除
                                val giftNumber = if (printBean.shipmentUnit != "m") {
                                    Calculation.calculationEqualNum(this,
                                        printBean.shippingGiftNumber.toString(),
                                        printBean.shipmentUnit, "m", widthShow, widthRequirementShow, minWidthInchShow,
                                        maxWidthInchShow, widthShowTypeShow, gramsShow, gramShow, gramsShowTypeShow, selectedVat.kgToMeter, selectedVat.meterToKg)
                                } else {
                                    printBean.shippingGiftNumber.toDouble()
                                }
                                calculation -= giftNumber
                            }
                            // A zero result keeps the item's earlier content.
                            if (calculation != 0.0){
                                item.tagContent = StringUtil.doubleToString1(calculation)
                            }
                        }
                        "billingKgMeter" -> {
                            // A null billing quantity prints as 0.0 passed through
                            // StringUtil.doubleToString1.
                            item.tagContent = StringUtil.doubleToString1(printBean.billingKgMeter?.toDouble() ?: 0.0)
                        }
                        "actualMeter" -> {
                            // Unlike priceMeter, this takes off neither the paper tube nor the
                            // shipping gift. It converts main plus gift to metres.
                            val mainNumber = printBean.kgMeter.toDouble() + (printBean.giftNumber?.toString()?.toDouble()
                                ?: 0.0)
                            val calculation = Calculation.calculationEqualNum(this,
                                mainNumber.toString(),
                                selectedVolume?.unit ?: "m", "m", widthShow, widthRequirementShow, minWidthInchShow,
                                maxWidthInchShow, widthShowTypeShow, gramsShow, gramShow, gramsShowTypeShow, selectedVat.kgToMeter, selectedVat.meterToKg)
                            if (calculation != 0.0){
                                item.tagContent = StringUtil.doubleToString1(calculation)
                            }
                        }
                        "tagNetWeight" -> {
                            // Same steps as priceMeter, but the result is in kg: main plus gift,
                            // minus the paper tube, converted to kg, then minus the shipping gift
                            // converted to kg.
                            var mainNumber = printBean.kgMeter.toDouble() + (printBean.giftNumber?.toString()?.toDouble()
                                ?: 0.0)
                            if (printBean.paperTube.isNotNull()) {
                                mainNumber -= printBean.paperTube.toDouble() //去除毛重的克数
                            }

                            var number = Calculation.calculationEqualNum(
                                this,
                                mainNumber.toString(),
                                selectedVolume?.unit ?: "kg",
                                "kg",
                                widthShow,
                                widthRequirementShow,
                                minWidthInchShow,
                                maxWidthInchShow,
                                widthShowTypeShow,
                                gramsShow,
                                gramShow,
                                gramsShowTypeShow,
                                selectedVat.kgToMeter,
                                selectedVat.meterToKg
                            )
                            // Only applied when the shipping gift is present and non-zero. A gift
                            // already in kg is subtracted unchanged.
                            if (printBean.shippingGiftNumber.isNotNullAndZero()) {
                                // 出货赠送数换算成公斤后扣除
                                val giftNumber = if (printBean.shipmentUnit != "kg") {
                                    Calculation.calculationEqualNum(
                                        this,
                                        printBean.shippingGiftNumber.toString(),
                                        printBean.shipmentUnit,
                                        "kg",
                                        widthShow,
                                        widthRequirementShow,
                                        minWidthInchShow,
                                        maxWidthInchShow,
                                        widthShowTypeShow,
                                        gramsShow,
                                        gramShow,
                                        gramsShowTypeShow,
                                        selectedVat.kgToMeter,
                                        selectedVat.meterToKg
                                    )
                                } else {
                                    printBean.shippingGiftNumber.toDouble()
                                }
                                number -= giftNumber
                            }
                            if (number != 0.0){
                                item.tagContent = StringUtil.doubleToString1(number)
                            }
                        }
                        "LabelNo" -> {
                            // The first label uses labelLogNo2 for both the number and the QR
                            // field; the second label uses labelLogNo.
                            item.tagContent = selectedVolume!!.labelLogNo2 ?: ""
                        }
                        "LabelQRCode" -> {
                            item.tagContent = selectedVolume!!.labelLogNo2 ?: ""
                        }
                    }
                }
            }
            // Sends the first, fully filled template to the printer before the remainder is worked
            // out.
            executePrintLabel(selectedVolumeLabel)
            // The typed quantity is converted from the screen unit into the roll's billing unit.
            // Null is passed for the kgToMeter and meterToKg factors here, unlike the first label.
            val unit2: String = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            /** 输入的数量  kg/m */
            var majorNumber = Calculation.calculationEqualNum(
                this,
                findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim(),
                unit2,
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
                null
            )
            // The remainder is the roll's billing quantity minus the piece taken off. For example,
            // a 120 billing quantity with 50 typed in the same unit leaves 70.
            var patchNumber = selectedVolume!!.billingKgMeter.toDouble() - majorNumber
            // Normalises the remainder by formatting it with StringUtil.doubleToString1 and
            // parsing it back. Every second-label value starts from this number.
            patchNumber = StringUtil.doubleToString1(patchNumber).toDouble()

            // 延时后用剩余数量再打印一张标签
            Handler().postDelayed({
                // This runs 4000 ms later on the main thread via the Handler and reuses the same
                // template items. Keys not matched here, such as product name, vat or flaws count,
                // keep their first-label text. The key is compared untrimmed, so a key with
                // surrounding spaces keeps its first-label content.
                for (item in selectedVolumeLabel.chooseTagItemsList) {
                    if (item.correspondAttributes.isNotNull()) {
                        when (item.correspondAttributes) {
                            "tagWidthRequirement" -> {
                                item.tagContent = widthRequirementShow
                            }
                            "tagRollNo" -> {
                                // The second label prints the plain roll number with no split
                                // suffix. The roll's own sea batch number is added after a space
                                // when present.
                                item.tagContent = selectedVolume!!.volumeNo
                                if (selectedVolume!!.seaBatchNo.isNotNull()) {
                                    item.tagContent = "${item.tagContent} ${selectedVolume!!.seaBatchNo}"
                                }
                            }
                            "tagWidth", "width" -> {
                                val widthCmRequirement = WidthGramsUtils.getInstance().showWidthCmRequirement(minWidthInchShow, maxWidthInchShow, widthShow, widthRequirementShow, widthShowTypeShow)
                                val width = widthCmRequirement[0]
                                var widthRequirement = widthCmRequirement[1]
                                if (selectedVolumeLabel?.tagLang == "英文") {
                                    if (widthRequirement == "包边") {
                                        widthRequirement = "full "
                                    } else if (widthRequirement == "有效") {
                                        widthRequirement = "cuttable "
                                    }
                                }
                                item.tagContent = widthRequirement + width
                            }
                            "tagNetWeight" -> {
                                // Converts the remainder to kg, treating it as being in the roll's
                                // unit, with no conversion factors. Unlike the first label, no
                                // tube or shipping gift is taken off.
                                var mainNumber = patchNumber
                                val number = Calculation.calculationEqualNum(
                                    this,
                                    mainNumber.toString(),
                                    selectedVolume?.unit ?: "kg",
                                    "kg",
                                    widthShow,
                                    widthRequirementShow,
                                    minWidthInchShow,
                                    maxWidthInchShow,
                                    widthShowTypeShow,
                                    gramsShow,
                                    gramShow,
                                    gramsShowTypeShow,
                                    null,
                                    null
                                )
                                if (number != 0.0){
                                    item.tagContent = StringUtil.doubleToString1(number)
                                }
                            }
                            "tagKGS" -> {
                                val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
                                // The remainder, not numStr, is passed to getKg2Meters with the
                                // screen unit.
                                val kg = patchNumber.toString()
                                item.tagContent = getKg2Meters(kg, unit, "kg")
                            }
                            "tagGrossWeight" -> {
                                // Remainder plus the first print entry's gift quantity, converted
                                // to kg. A zero result leaves the first label's gross weight on
                                // this item.
                                var mainNumber = patchNumber + (printBean.giftNumber?.toDouble()
                                    ?: 0.0)
                                val number = Calculation.calculationEqualNum(
                                    this,
                                    mainNumber.toString(),
                                    selectedVolume?.unit ?: "kg",
                                    "kg",
                                    widthShow,
                                    widthRequirementShow,
                                    minWidthInchShow,
                                    maxWidthInchShow,
                                    widthShowTypeShow,
                                    gramsShow,
                                    gramShow,
                                    gramsShowTypeShow,
                                    null,
                                    null
                                )
                                if (number != 0.0){
                                    item.tagContent = StringUtil.doubleToString1(number)
                                }
                            }
                            "tagMTRS" -> {
                                val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
                                val kg = patchNumber.toString()
                                item.tagContent = getKg2Meters(kg, unit, "meter")
                            }
                            "tagKgMeter" -> {
                                // The remainder itself is printed as the label number.
                                item.tagContent = StringUtil.doubleToString1(patchNumber)
                            }
                            "tagGrams" -> {
                                item.tagContent = gramsShow
                            }
                            "priceMeter" -> {
                                // The remainder converted to metres with no tube or gift
                                // deduction. A zero result keeps the first label's value.
                                var mainNumber = patchNumber
                                val calculation = Calculation.calculationEqualNum(this,
                                    mainNumber.toString(),
                                    selectedVolume?.unit ?: "m", "m", widthShow, widthRequirementShow, minWidthInchShow,
                                    maxWidthInchShow, widthShowTypeShow, gramsShow, gramShow, gramsShowTypeShow, null, null)
                                if (calculation != 0.0){
                                    item.tagContent = StringUtil.doubleToString1(calculation)
                                }
                            }
                            "actualMeter" -> {
                                // The remainder plus the first entry's gift, converted to metres.
                                var mainNumber = patchNumber + (printBean.giftNumber?.toDouble()
                                    ?: 0.0)
                                val calculation = Calculation.calculationEqualNum(this,
                                    mainNumber.toString(),
                                    selectedVolume?.unit ?: "m", "m", widthShow, widthRequirementShow, minWidthInchShow,
                                    maxWidthInchShow, widthShowTypeShow, gramsShow, gramShow, gramsShowTypeShow, null, null)
                                if (calculation != 0.0){
                                    item.tagContent = StringUtil.doubleToString1(calculation)
                                }
                            }
                            "billingKgMeter" -> {
                                // Printed with toString rather than the formatter, but the
                                // remainder was already normalised above.
                                item.tagContent = patchNumber.toString()
                            }
                            "widthOnly" -> {
                                item.tagContent = widthShow
                            }
                            "tagEr" -> {
                                // The remainder label's QR text embeds guid instead of guid2.
                                item.tagContent = "{'type':'3','GUID':'" + guid + "'}"
                            }
                            "technology" -> {
                                item.tagContent = selectedVat.technology ?: ""
                            }
                            "sourceName" -> {
                                item.tagContent = selectedVat.sourceName ?: ""
                            }
                            "LabelNo" -> { //标签logNo
                                // labelLogNo, not labelLogNo2 as on the first label, with empty
                                // text when null.
                                item.tagContent = selectedVolume!!.labelLogNo
                                    ?: ""
                            }
                            "LabelQRCode" -> { //二维码
                                item.tagContent = selectedVolume!!.labelLogNo
                                    ?: ""
                            }
                        }
                    }
                }

                // Prints the reused template a second time, carrying both the remainder values and
                // the untouched first-label fields.
                executePrintLabel(selectedVolumeLabel)
            }, 4000)
        }
    }
}
