/*
 * Builds and prints a label for a spelled (joined) volume taken from a selected stock vat. The
 * activity keeps the chosen vat, the chosen volumes, a column choice and width and gram display
 * strings as fields. printLabelSpellVolume reads them and first works out the quantity: when two
 * volumes are chosen, it adds the second volume's kgMeter to one of the first volume's quantity
 * columns. It then writes a content string into every tag item of the vat's label customization,
 * choosing the content by the item's attribute key, and passes the customization to
 * executePrintLabel. selectedVat and selectedVolumeList must be filled before it runs.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.WidthGramsUtils

/**
 * Implements the view side of OpenSpellVolumeContract and inherits the print helpers basePrintMsg
 * and executePrintLabel from BaseActivity.
 */
class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {
    /**
     * Must be assigned before printLabelSpellVolume runs. Its labelCustomize supplies the tag
     * items, and its kgToMeter and meterToKg are passed to every unit conversion.
     */
    lateinit var selectedVat: StockVatListBean
    /**
     * Index 0 is the main volume and is read with no size check in most branches, so the list must
     * hold at least one entry when printing. Index 1 is read only when the size is above 1.
     */
    private val selectedVolumeList = mutableListOf<SeaShipmentListBean>()
    /**
     * Chooses which quantity column of the first volume is added to the second volume's kgMeter.
     * The value 2 picks billingKgMeter, 3 picks shipmentKgMeter, 4 picks equalKgMeter, and any
     * other value, including the default 1, picks kgMeter.
     */
    private var selectedColumn = 1
    /**
     * Replaced with a new instance on every print, so values from an earlier print do not carry
     * over into it.
     */
    private var muchProductBean = MuchProductBean()
    /**
     * Inserted into the content of the tagEr item.
     */
    private var guid = ""
    /**
     * Copied into tagUnit on every print.
     */
    private var showUnit = "kg"
    /**
     * Used as-is for the tagWidthRequirement item and passed into every width formatting call. The
     * English branch below recognises this default value.
     */
    private var widthRequirementShow = "包边"

    /**
     * These width and gram strings are passed unchanged into the WidthGramsUtils formatters.
     */
    var widthShow = ""
    var gramShow = ""
    var gramsShow = ""
    var maxWidthInchShow = ""
    var minWidthInchShow = ""
    /**
     * Read only by showWidthCmRequirement for the combined width item.
     */
    private var widthShowTypeShow = ""

    /**
     * Fills the label items of the selected vat with the values of the spelled volume and prints the label.
     */
    private fun printLabelSpellVolume() {
        // Every field of the bean that is read below is read only after basePrintMsg has received
        // this new bean.
        muchProductBean = MuchProductBean()
        basePrintMsg(muchProductBean)
        // Stays 0.0 when the second volume has no kgMeter, so the sum then equals the first
        // volume's column alone.
        var price = 0.0
        // With a single volume, numStr is not summed here and keeps whatever value the bean holds.
        if (selectedVolumeList.size > 1) {
            if (isNotNull(selectedVolumeList[1].kgMeter)) {
                price = selectedVolumeList[1].kgMeter!!.toDouble()
            }
            // Example: second kgMeter "20.5" with selectedColumn 3 and first shipmentKgMeter "30"
            // gives numStr "50.5". If the chosen column fails isNotNull, numStr is left unchanged.
            when (selectedColumn) {
                2 -> {
                    if (isNotNull(selectedVolumeList[0].billingKgMeter)) {
                        muchProductBean.numStr =
                            (price + selectedVolumeList[0].billingKgMeter!!.toDouble()).toString()
                    }
                }
                3 -> {
                    if (isNotNull(selectedVolumeList[0].shipmentKgMeter)) {
                        muchProductBean.numStr =
                            (price + selectedVolumeList[0].shipmentKgMeter!!.toDouble()).toString()
                    }
                }
                4 -> {
                    if (isNotNull(selectedVolumeList[0].equalKgMeter)) {
                        muchProductBean.numStr =
                            (price + selectedVolumeList[0].equalKgMeter!!.toDouble()).toString()
                    }
                }
                else -> {
                    if (isNotNull(selectedVolumeList[0].kgMeter)) {
                        muchProductBean.numStr =
                            (price + selectedVolumeList[0].kgMeter!!.toDouble()).toString()
                    }
                }
            }
        }
        // Every path, single or double volume, is reformatted through doubleToString2, so numStr
        // must parse as a number here.
        muchProductBean.numStr =
            StringUtil.doubleToString2(muchProductBean.numStr.toDouble())
        muchProductBean.tagUnit = showUnit
        // The roll number always comes from the first volume, even when two are spelled.
        muchProductBean.tagRollNo = selectedVolumeList[0].volumeNo
        // These width and gram values are captured once before the loop, so every unit conversion
        // below uses the same set.
        val tagWidth = muchProductBean.tagWidth
        val tagWidthRequirement = muchProductBean.tagWidthRequirement
        val tagMinWidthInch = muchProductBean.tagMinWidthInch
        val tagMaxWidthInch = muchProductBean.tagMaxWidthInch
        val tagWidthShowType = muchProductBean.tagWidthShowType
        val tagGrams = muchProductBean.tagGrams
        val tagGram = muchProductBean.tagGram
        val tagGramsShowType = muchProductBean.tagGramsShowType
        // The customization is created on first use and stored back on the vat. Later prints reuse
        // the same object, so an item whose branch sets nothing keeps the content it had before.
        if (selectedVat.labelCustomize == null) {
            selectedVat.labelCustomize = CustomerLabelBean()
        }
        val labelCustomize = selectedVat.labelCustomize!!
        labelCustomize.apply {
            // Items are processed in list order. Items whose correspondAttributes fails isNotNull
            // are skipped without change.
            if (chooseTagItemsList != null && chooseTagItemsList.size > 0) {
                chooseTagItemsList.forEach {
                    if (isNotNull(it.correspondAttributes)) {
                        // The key is trimmed before matching. A key that matches no branch leaves
                        // that item's content untouched.
                        when (it.correspondAttributes.trim().toString()) {
                            "tagPackageNo" -> {
                                it.tagContent = selectedVolumeList[0].volumeNo ?: ""
                            }
                            "tagProductNo" -> {
                                it.tagContent = muchProductBean.productNo
                            }
                            "tagProductName" -> {
                                it.tagContent = muchProductBean.productName
                            }
                            "tagProductNameAndNo" -> {
                                it.tagContent =
                                    muchProductBean.productName + "/" + muchProductBean.productNo
                            }
                            "tagWidthRequirement" -> {
                                it.tagContent = widthRequirementShow
                            }
                            "width", "tagWidth" -> {
                                // The returned list holds the width at index 0 and the requirement
                                // at index 1. The content puts the requirement first, then the
                                // width.
                                val list = WidthGramsUtils.getInstance().showWidthCmRequirement(
                                    minWidthInchShow,
                                    maxWidthInchShow,
                                    widthShow,
                                    widthRequirementShow,
                                    widthShowTypeShow
                                )
                                var widthRequirements = list[1]
                                val widths = list[0]
                                var tagLang :String?= null
                                labelCustomize?.apply {
                                    tagLang = labelCustomize.tagLang
                                }
                                // Only for the English label language are the two known
                                // requirement values swapped for "full " and "cuttable ". The
                                // trailing space in each separates it from the width that follows.
                                if (tagLang == "英文"){
                                    if (widthRequirements == "包边"){
                                        widthRequirements = "full "
                                    } else if (widthRequirements == "有效") {
                                        widthRequirements = "cuttable "
                                    }
                                }
                                it.tagContent = widthRequirements +widths
                            }
                            "grams", "tagGrams" -> {
                                it.tagContent = WidthGramsUtils.getInstance()
                                    .showGrams(gramShow, gramsShow, widthShow)
                            }
                            "gramsMeter" -> {
                                it.tagContent = WidthGramsUtils.getInstance()
                                    .showGram(gramShow, gramsShow, widthShow)
                            }
                            "widthOnly" -> {
                                it.tagContent = WidthGramsUtils.getInstance()
                                    .showWidthcm(minWidthInchShow, maxWidthInchShow, widthShow,widthRequirementShow)
                            }
                            "widthInch" -> {
                                it.tagContent = WidthGramsUtils.getInstance()
                                    .showWidthInch(minWidthInchShow, maxWidthInchShow, widthShow,widthRequirementShow)
                            }
                            "tagVatNo" -> {
                                // Splits on "_" and joins every part except the last with no
                                // separator. For example, "A_B_C" becomes "AB" and "A_" becomes
                                // "A". A value without "_" is used whole.
                                if (muchProductBean.tagVatNo.contains("_")) {
                                    val tagVatNo = muchProductBean.tagVatNo.split("_")
                                    var prefix = ""
                                    for (i in 0 until tagVatNo.size - 1) {
                                        prefix = prefix + tagVatNo[i]
                                    }
                                    it.tagContent = prefix
                                } else {
                                    it.tagContent = muchProductBean.tagVatNo
                                }
                            }
                            "tagRollNo" -> {
                                // When the roll number fails isNotNull, the item keeps its earlier
                                // content.
                                if (isNotNull(muchProductBean.tagRollNo)) {
                                    it.tagContent = muchProductBean.tagRollNo
                                }
                            }
                            "tagGrossWeight" -> {
                                // Gross weight is numStr plus the first volume's giftNumber,
                                // converted from the volume's unit to "kg". The volume's unit must
                                // be non-null. Example: numStr "50.5" with giftNumber "2" passes
                                // "52.5".
                                val grossWeight = Calculation.calculationEqualNum(
                                    this@OpenSpellVolumeActivity,
                                    (muchProductBean.numStr.toDouble() + (if (selectedVolumeList[0].giftNumber != null){(selectedVolumeList[0].giftNumber!!).toDouble()
                                    } else {
                                        0.0
                                    })).toString(),
                                    (selectedVolumeList[0].unit)!!,
                                    "kg",
                                    tagWidth,
                                    tagWidthRequirement,
                                    tagMinWidthInch,
                                    tagMaxWidthInch,
                                    tagWidthShowType,
                                    tagGrams,
                                    tagGram,
                                    tagGramsShowType,
                                    selectedVat.kgToMeter,
                                    selectedVat.meterToKg
                                )
                                // A zero result leaves the item's previous content in place
                                // instead of printing 0.
                                if (grossWeight != 0.0) {
                                    it.tagContent = StringUtil.doubleToString1(grossWeight)
                                }
                            }
                            "actualMeter" -> {
                                // Same sum as the gross weight, but the target unit is "m".
                                val actualMeter = Calculation.calculationEqualNum(
                                    this@OpenSpellVolumeActivity,
                                    // 实际米数
                                    (muchProductBean.numStr.toDouble() + (if (selectedVolumeList[0].giftNumber != null){(selectedVolumeList[0].giftNumber!!).toDouble()
                                    } else {
                                        0.0
                                    })).toString(),
                                    (selectedVolumeList[0].unit)!!,
                                    "m",
                                    tagWidth,
                                    tagWidthRequirement,
                                    tagMinWidthInch,
                                    tagMaxWidthInch,
                                    tagWidthShowType,
                                    tagGrams,
                                    tagGram,
                                    tagGramsShowType,
                                    selectedVat.kgToMeter,
                                    selectedVat.meterToKg
                                )
                                // As with gross weight, a zero result writes nothing.
                                if (actualMeter != 0.0) {
                                    it.tagContent = StringUtil.doubleToString1(actualMeter)
                                }
                            }
                            "tagColorNo" -> {
                                it.tagContent = muchProductBean.tagColorNo
                            }
                            "tagIngredient" -> {
                                it.tagContent = muchProductBean.tagIngredient
                            }
                            "tagGarmentFactory" -> {
                                it.tagContent = muchProductBean.tagGarmentFactory
                            }
                            "seaBatchNo" -> {
                                // The text is read from the screen field when printing, so it
                                // reflects what the user has typed at that moment.
                                it.tagContent = (findViewById<EditText>(R.id.etSeaBatchNo)).text.toString().trim()
                            }
                            "billingKgMeter" -> {
                                it.tagContent = selectedVolumeList[0].billingKgMeter ?: "0"
                            }
                            "tagCompanyName" -> {
                                it.tagContent = muchProductBean.tagCompanyName
                            }
                            "tagEr" -> {
                                // The content is a fixed string with type 3 and the current guid.
                                it.tagContent = "{'type':'3','GUID':'$guid'}"
                            }
                            "sourceName" -> {
                                it.tagContent = selectedVat.sourceName ?: ""
                            }
                            "technology" -> {
                                it.tagContent = selectedVat.technology ?: ""
                            }
                            "freightSpace" -> {
                                // This is the only branch that checks the list size before reading
                                // index 0.
                                if (selectedVolumeList.size > 0) {
                                    it.tagContent = selectedVolumeList[0].position ?: ""
                                }
                            }
                            "flawsCount" -> {
                                // Prints the number of quality entries followed by a count suffix.
                                // A null list prints an empty string.
                                if (selectedVolumeList[0].qualityList != null) {
                                    it.tagContent =
                                        "${selectedVolumeList[0].qualityList.size}个"
                                } else {
                                    it.tagContent = ""
                                }
                            }
                            "tagDate" -> {
                                it.tagContent = DateUtil.getCurrentTime()
                            }
                            "tagOrderNo" -> {
                                it.tagContent = muchProductBean.tagOrderNo
                            }
                            "tagType" -> {
                                it.tagContent = muchProductBean.tagType
                            }
                            "LabelNo" -> {
                                // Both LabelNo and LabelQRCode carry the same labelLogNo.
                                it.tagContent = selectedVolumeList[0].labelLogNo
                            }
                            "LabelQRCode" -> {
                                it.tagContent = selectedVolumeList[0].labelLogNo
                            }
                            "priceMeter" -> {
                                //实际米数 以米开单

                                //米数(数量)
                                var actualMeter = muchProductBean.numStr.toDouble()
                                //赠米(以米计算)
                                if (muchProductBean.giftNumber != null) {
                                    // Unlike the gross weight branch, the gift here comes from the
                                    // bean's giftNumber, not from the volume's.
                                    actualMeter += (muchProductBean.giftNumber)!!.toDouble()
                                }
                                // The paper tube value is subtracted only while its layout is
                                // visible and its field is non-blank. Example: numStr 100, gift 2
                                // and tube "1.5" give 100.5 before conversion.
                                if ((findViewById<RelativeLayout>(R.id.paperTubeLayout)).visibility == View.VISIBLE) {
                                    if ((findViewById<EditText>(R.id.etPaperTube)).text.toString().trim() != "") {
                                        actualMeter -=
                                                (findViewById<EditText>(R.id.etPaperTube)).text.toString().trim()
                                                    .toDouble()
                                    }
                                }
                                //换算成发货单位的米数
                                var shipCount = Calculation.calculationEqualNum(
                                    this@OpenSpellVolumeActivity,
                                    actualMeter.toString(),
                                    (selectedVolumeList[0].unit)!!,
                                    "m",
                                    tagWidth,
                                    tagWidthRequirement,
                                    tagMinWidthInch,
                                    tagMaxWidthInch,
                                    tagWidthShowType,
                                    tagGrams,
                                    tagGram,
                                    tagGramsShowType,
                                    selectedVat.kgToMeter,
                                    selectedVat.meterToKg
                                )
                                //赠米(以发货为单位)
                                if (isNotNullAndZero(muchProductBean.shippingGiftNumber)) {
                                    // The shipping gift is subtracted only when isNotNullAndZero
                                    // accepts it.
                                    var shipGiftCount = 0.0
                                    //如果不一致 则进行转换计算
                                    shipGiftCount = if (muchProductBean.shipmentUnit == "m") {
                                        muchProductBean.shippingGiftNumber?.toDouble()!!
                                    } else {
                                        Calculation.calculationEqualNum(
                                            this@OpenSpellVolumeActivity,
                                            muchProductBean.shippingGiftNumber.toString(),
                                            (muchProductBean.shipmentUnit)!!,
                                            "m",
                                            tagWidth,
                                            tagWidthRequirement,
                                            tagMinWidthInch,
                                            tagMaxWidthInch,
                                            tagWidthShowType,
                                            tagGrams,
                                            tagGram,
                                            tagGramsShowType,
                                            selectedVat.kgToMeter,
                                            selectedVat.meterToKg
                                        )
                                    }
                                    // Example: 100.5 m converted, minus a shipping gift of 0.5 m,
                                    // gives 100.0.
                                    shipCount -= shipGiftCount
                                }
                                // A result of exactly zero leaves the item's earlier content.
                                if (shipCount != 0.0) {
                                    it.tagContent =
                                            StringUtil.doubleToString1(shipCount)
                                }
                            }
                            "tagMTRS" -> {
                                // The source unit comes from the tvOriginalNumberUnit text on
                                // screen, and the third argument selects the "meter" form of the
                                // result.
                                it.tagContent = getKg2Meters(muchProductBean.numStr,(findViewById<TextView>(R.id.tvOriginalNumberUnit)).text.toString().trim(),"meter")
                            }

                            "tagKGS" -> {
                                // Same call as tagMTRS, with the "kg" form selected.
                                it.tagContent = getKg2Meters(muchProductBean.numStr,(findViewById<TextView>(R.id.tvOriginalNumberUnit)).text.toString().trim(),"kg")
                            }
                            "tagUnit" -> {
                                it.tagContent = muchProductBean.tagUnit
                            }
                            "tagKgMeter" -> {
                                // Only the one-decimal formatting differs from the two-decimal
                                // numStr.
                                it.tagContent = StringUtil.doubleToString1(muchProductBean.numStr.toDouble())
                            }
                            "tagNetWeight" -> {
                                //米数
                                var actualNum = muchProductBean.numStr.toDouble()
                                //公斤数
                                var kgMeter = muchProductBean.kgMeter?.toDouble()!!
                                //赠米(以米计算)
                                if (muchProductBean.giftNumber != null) {
                                    // The figure converted to "kg" below is the bean's kgMeter
                                    // plus its giftNumber. kgMeter must be non-null here.
                                    kgMeter += (muchProductBean.giftNumber)!!.toDouble()
                                }
                                if ((findViewById<RelativeLayout>(R.id.paperTubeLayout)).visibility == View.VISIBLE) {
                                    if ((findViewById<EditText>(R.id.etPaperTube)).text.toString().trim() != "") {
                                        val paperTubeNum = ((findViewById<EditText>(R.id.etPaperTube)).text.toString().trim()).toDouble()
                                        actualNum -= paperTubeNum
                                    }
                                }
                                //换算成公斤数
                                var shipCount = Calculation.calculationEqualNum(
                                    this@OpenSpellVolumeActivity,
                                    kgMeter.toString(),
                                    (selectedVolumeList[0].unit)!!,
                                    "kg",
                                    tagWidth,
                                    tagWidthRequirement,
                                    tagMinWidthInch,
                                    tagMaxWidthInch,
                                    tagWidthShowType,
                                    tagGrams,
                                    tagGram,
                                    tagGramsShowType,
                                    selectedVat.kgToMeter,
                                    selectedVat.meterToKg
                                )
                                //赠米(以发货为单位)
                                if (isNotNullAndZero(muchProductBean.shippingGiftNumber)) {
                                    var shipGiftCount = 0.0
                                    //如果不一致 则进行转换计算
                                    shipGiftCount = if (muchProductBean.shipmentUnit == "kg") {
                                        muchProductBean.shippingGiftNumber?.toDouble()!!
                                    } else {
                                        Calculation.calculationEqualNum(
                                            this@OpenSpellVolumeActivity,
                                            muchProductBean.shippingGiftNumber.toString(),
                                            (muchProductBean.shipmentUnit)!!,
                                            "kg",
                                            tagWidth,
                                            tagWidthRequirement,
                                            tagMinWidthInch,
                                            tagMaxWidthInch,
                                            tagWidthShowType,
                                            tagGrams,
                                            tagGram,
                                            tagGramsShowType,
                                            selectedVat.kgToMeter,
                                            selectedVat.meterToKg
                                        )
                                    }
                                    // The shipping gift is removed after conversion, so both
                                    // values are in kilograms.
                                    shipCount -= shipGiftCount
                                }
                                // A zero result keeps the earlier content, the same as the other
                                // quantity items.
                                if (shipCount != 0.0) {
                                    it.tagContent =
                                        StringUtil.doubleToString1(shipCount)
                                }
                            }
                        }
                        // Logs each matched attribute together with the content it ended with,
                        // including content left over from an earlier print.
                        Logger.d("test", "${it.correspondAttributes}  ${it.tagContent}")
                    }
                }
            }
        }
        // Receives the same customization object stored on selectedVat, with every matched item
        // updated above.
        executePrintLabel(labelCustomize)
    }

}
