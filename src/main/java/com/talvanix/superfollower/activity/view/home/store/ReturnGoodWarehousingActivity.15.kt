/*
 * Fills in a customer label template for one shipment row of a return-goods warehousing screen and
 * sends it to a Bluetooth printer. blueToothPrint first checks the original-number field and the
 * Bluetooth status. It then picks a row from the first WarehousingInfo's seaShipmentList and walks
 * the template's items, writing each item's tagContent from the row, the screen's visible fields,
 * widthGramsMode and the activity's fields. Finally it hands the template and printNum to topPrint
 * and calls afterPrintReset. widthGramsMode must be assigned before printing, and selectedColumn
 * decides which quantity and unit label go on the label.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.topPrint
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.CalculationUtils
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.WidthGramsUtils

/*退货入库*/
class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    /**
     * Only mList[0] is read when printing, so the list must hold at least one entry or
     * blueToothPrint throws IndexOutOfBoundsException.
     */
    var mList: MutableList<WarehousingInfo> = ArrayList()//数据源
    /**
     * Values outside 1..4 match no branch of the when, so the tagKgMeter item gets an empty string
     * and tagUnit falls back to tvOriginalNumberUnit.
     */
    private var selectedColumn = 1//蓝牙打印需要 1-原产 2-开票 3-发货 4-等价
    /**
     * -1 means no row is selected; any other value is treated as 1-based, so position 3 prints
     * seaShipmentList[2].
     */
    var clickItemPosition = -1
    /**
     * When this is null, printing stops silently after the Bluetooth check, with no toast and no
     * afterPrintReset.
     */
    private var customerLabelBean: CustomerLabelBean? = null
    private var unit = "kg"
    /**
     * A null value is printed as an empty string on the technology tag.
     */
    private var technology: String? = ""//技术等级
    /**
     * Used only for the sourceName tag; tagCompanyName reads the logged-in user's company instead.
     */
    private var companyName = ""
    /**
     * Passed straight to topPrint as the number of copies.
     */
    private var printNum = 1//打印份数
    /**
     * A non-blank contract number takes precedence over whatever is typed into etOrderNo for the
     * tagOrderNo item.
     */
    private var contractNo = ""
    /**
     * Passed, together with m2KgQuo, as the kg/metre conversion quotients to every Calculation and
     * CalculationUtils call except the gross-weight one, which passes null.
     */
    private var kg2MQuo = ""
    private var m2KgQuo = ""
    /**
     * lateinit, so reading any width or grams parameter before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    /**
     * Only its size is used here, printed with the 个 suffix, for example 3 entries give "3个".
     */
    var qualityCheckList: MutableList<QualityBean> = mutableListOf()//瑕疵类型标签

    /*蓝牙打印标签*/
    private fun blueToothPrint(BgirthID: String) {
        // The field is only checked for content; a blank or whitespace-only value shows a toast
        // and returns before the Bluetooth check, with no reset.
        var etOriginalNumber = findViewById<EditText>(R.id.etOriginalNumberBig)
        val originalNumber = etOriginalNumber.text.toString()
        if (originalNumber.trim() == "") {
            ToastUtils.showShort(this, "不能为空")
            return
        }
        // A failed status check resets the screen through afterPrintReset, unlike the later early
        // returns, which leave it as is.
        if (!checkBlueToothStatus()) {
            afterPrintReset()
            Logger.d("blueTooth", "status wrong")
            return
        }
        Logger.d("blueTooth", "status ok")
        if (customerLabelBean == null) return
        // Indexing mList[0] needs a non-empty mList; the rows come from its first entry only.
        val list = mList[0].seaShipmentList
        var seaShipBean: SeaShipmentListBean? = null
        // With a selection, the size check guards against positions beyond the list, e.g. size 4
        // with position 5 yields no row and the print is dropped.
        if (clickItemPosition != -1) {
            if (list.size > clickItemPosition - 1) {
                Logger.d("test", "列表：" + (clickItemPosition - 1) + "   " + list[clickItemPosition - 1].kgMeter.toString())
                seaShipBean = list[clickItemPosition - 1]
            }
        } else {
            // Without a selection the second-to-last row is used, so a list of 5 prints index 3,
            // and a list of 0 or 1 rows prints nothing.
            if (list.size > 1)
                seaShipBean = list[list.size - 2]
        }
        // No row was found, so nothing is printed and afterPrintReset is not called.
        if (seaShipBean == null) return
        // This unit text is kept only when selectedColumn is not 1 to 4; each branch below
        // replaces it with its own unit label.
        var tvOriginalNumberUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit)
        var unitStr = tvOriginalNumberUnit.text.toString()
        var unitPrint: String = unitStr.trim()
        var kgMeter = ""
        // Each column pairs a row quantity with its unit label: 1 kgMeter/tvUnitOriginalVolume, 2
        // billingKgMeter/tvUnitBillVolume, 3 shipmentKgMeter/tvUnitDeliverVolume, 4
        // equalKgMeter/tvUnitEqualVolume.
        when (selectedColumn) {
            1 -> {
                kgMeter = seaShipBean.kgMeter
                tvOriginalNumberUnit = findViewById(R.id.tvUnitOriginalVolume)
                unitStr = tvOriginalNumberUnit.text.toString()
                unitPrint = unitStr.trim()
            }
            2 -> {
                kgMeter = seaShipBean.billingKgMeter
                tvOriginalNumberUnit = findViewById(R.id.tvUnitBillVolume)
                unitStr = tvOriginalNumberUnit.text.toString()
                unitPrint = unitStr.trim()
            }
            3 -> {
                kgMeter = seaShipBean.shipmentKgMeter
                tvOriginalNumberUnit = findViewById(R.id.tvUnitDeliverVolume)
                unitStr = tvOriginalNumberUnit.text.toString()
                unitPrint = unitStr.trim()
            }
            4 -> {
                kgMeter = seaShipBean.equalKgMeter
                tvOriginalNumberUnit = findViewById(R.id.tvUnitEqualVolume)
                unitStr = tvOriginalNumberUnit.text.toString()
                unitPrint = unitStr.trim()
            }
        }
        //门幅、克重参数
        val widthShowType = widthGramsMode.widthShowType
        val width_CM = widthGramsMode.width_CM
        val width_in_max = widthGramsMode.width_in_max
        val width_in_min = widthGramsMode.width_in_min
        val grams_m2 = widthGramsMode.grams_m2
        val grams_m = widthGramsMode.grams_m
        val gramsShowType = widthGramsMode.gramsShowType
        val widthRequireMent = widthGramsMode.widthRequireMent//门幅要求
        // Template items are changed in place; an item whose key is unmatched, or whose branch
        // skips the assignment (zero quantities, missing roll number), keeps whatever tagContent
        // it already held.
        for (labelSeverItem in customerLabelBean!!.chooseTagItemsList) {
            // Items without a correspondAttributes key are skipped, and the key is trimmed before
            // matching.
            if (isNotNull(labelSeverItem.correspondAttributes)) {
                when (labelSeverItem.correspondAttributes.trim()) {
                    "sourceName" -> {
                        labelSeverItem.tagContent = companyName
                    }
                    "tagDate" -> {
                        // The label date is the time of printing, not a date taken from the row.
                        labelSeverItem.tagContent = DateUtil.getCurrentTime()
                    }
                    "tagGarmentFactory" -> {
                        labelSeverItem.tagContent = seaShipBean.tagGarmentFactory
                    }
                    "tagOrderNo" -> {
                        if (isNotNull(contractNo)) {
                            labelSeverItem.tagContent = contractNo
                        } else {
                            val orderNo = findViewById<EditText>(R.id.etOrderNo)
                            labelSeverItem.tagContent = orderNo.text.toString().trim()
                        }
                    }
                    "tagProductNameAndNo" -> {
                        // Joins product name and number with a slash, e.g. "Shirt" and "A01" give
                        // "Shirt/A01"; a blank part still leaves the slash.
                        labelSeverItem.tagContent = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim() + "/" + findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
                    }

                    "tagProductName" -> {
                        labelSeverItem.tagContent = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
                    }
                    "tagProductNo" -> {
                        labelSeverItem.tagContent = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
                    }
                    "tagColorNo" -> {
                        // Later checks override earlier ones. Inside the color-follower block a
                        // visible print number replaces the color number, and a visible dye or
                        // background-color section prefixes the background color, e.g. background
                        // "red" and print no "P12" give "red/P12". A visible color block then
                        // overrides that, and a visible mahui or grey-cloth section overrides
                        // everything.
                        var colorNo = ""
                        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
                            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                                colorNo = findViewById<EditText>(R.id.etColorNo).text.toString()
                                colorNo = colorNo.trim()
                            }
                            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                                colorNo = findViewById<EditText>(R.id.etPrintNo).text.toString()
                                colorNo = colorNo.trim()
                            }
                            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                                colorNo = if (isNotNull(colorNo)) {
                                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim() + "/" + colorNo
                                } else {
                                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
                                }
                            } else if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                                colorNo = if (isNotNull(colorNo)) {
                                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim() + "/" + colorNo
                                } else {
                                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
                                }
                            }
                        }
                        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
                            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                                colorNo = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
                            } else {
                                colorNo = findViewById<TextView>(R.id.etYanse).text.toString().trim()
                            }
                        }
                        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
                            colorNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
                        } else if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
                            // Grey cloth prints a fixed string resource rather than any typed
                            // value.
                            colorNo = resources.getString(R.string.grayColor1)
                        }
                        labelSeverItem.tagContent = colorNo
                    }
                    "tagType" -> {
                        labelSeverItem.tagContent = (findViewById<TextView>(R.id.tvLabel)).text.toString().trim()
                    }
                    "seaBatchNo" -> {
                        labelSeverItem.tagContent = seaShipBean.seaBatchNo
                    }
                    "widthOnly" -> {
                        labelSeverItem.tagContent = WidthGramsUtils.getInstance().showWidthcm(width_in_min, width_in_max, width_CM, widthRequireMent)
                    }
                    "tagWidth", "width" -> {
                        // The helper returns the width value at index 0 and the width type at
                        // index 1; the type is placed in front of the value on the label.
                        val widthCmRequirement = WidthGramsUtils.getInstance().showWidthCmRequirement(width_in_min, width_in_max, width_CM, widthRequireMent, widthShowType)
                        val widthValue = widthCmRequirement[0]
                        var widthType = widthCmRequirement[1]
                        //英文标签时门幅类型换成英文
                        if (customerLabelBean?.tagLang == "英文") {
                            // Only these two types are translated; any other type text is printed
                            // unchanged, and the trailing space separates the English word from
                            // the width value.
                            if (widthType == "包边") {
                                widthType = "full "
                            } else if (widthType == "有效") {
                                widthType = "cuttable "
                            }
                        }
                        labelSeverItem.tagContent = widthType + widthValue
                    }
                    "tagGrams", "grams" -> {
                        // Both grams fields are passed as typed, together with the width text, and
                        // showGrams decides how they are combined; gramsMeter below uses showGram
                        // with the same inputs.
                        val etGrams_m = findViewById<EditText>(R.id.etGrams_m).text.toString().trim()
                        val etGrams_m2 = findViewById<EditText>(R.id.etGrams_m2).text.toString().trim()
                        val widthGramsOut = WidthGramsUtils.getInstance().showWidthcm(width_in_min, width_in_max, width_CM, widthRequireMent)
                        labelSeverItem.tagContent = WidthGramsUtils.getInstance().showGrams(etGrams_m, etGrams_m2, widthGramsOut)
                    }
                    "widthInch" -> {
                        labelSeverItem.tagContent = WidthGramsUtils.getInstance().showWidthInch(width_in_min, width_in_max, width_CM, widthRequireMent)
                    }
                    "gramsMeter" -> {
                        val etGrams_m = findViewById<EditText>(R.id.etGrams_m).text.toString().trim()
                        val etGrams_m2 = findViewById<EditText>(R.id.etGrams_m2).text.toString().trim()
                        val widthGramsOut = WidthGramsUtils.getInstance().showWidthcm(width_in_min, width_in_max, width_CM, widthRequireMent)
                        labelSeverItem.tagContent = WidthGramsUtils.getInstance().showGram(etGrams_m, etGrams_m2, widthGramsOut)
                    }
                    "priceMeter" -> {
                        var priceMeter = seaShipBean.kgMeter.toDouble() + if (seaShipBean.giftNumber == null) 0.0 else seaShipBean.giftNumber!!.toDouble()
                        //如果纸筒G数不等于0 剪掉
                        if (findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility == View.VISIBLE) {
                            if (findViewById<EditText>(R.id.etPaperTube).text.toString().trim() != "")
                                priceMeter -= findViewById<EditText>(R.id.etPaperTube).text.toString().trim().toDouble()
                        }
                        var priceMeter1 = Calculation.calculationEqualNum(this, priceMeter.toString(), seaShipBean.unit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                        //减去备货数量
                        if (isNotNullAndZero(seaShipBean.shippingGiftNumber)) {
                            // The shipping gift is converted only when its unit differs from
                            // metres; otherwise it is subtracted as is.
                            if (seaShipBean.shipmentUnit != "m")
                                priceMeter1 -= Calculation.calculationEqualNum(this, seaShipBean.shippingGiftNumber.toString(), seaShipBean.shipmentUnit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                            else {
                                priceMeter1 -= seaShipBean.shippingGiftNumber.toDouble()
                            }
                        }
                        // A result of exactly 0.0 leaves the item's earlier content unchanged
                        // instead of printing zero.
                        if (priceMeter1 != 0.0) {
                            labelSeverItem.tagContent = StringUtil.doubleToString1(priceMeter1)
                        }
                    }
                    "tagMTRS" -> {
                        //米数
                        val mtrsGrams = CalculationUtils.getMeterWithWidthAGrams(seaShipBean.unit, seaShipBean.kgMeter, widthRequireMent, width_CM, grams_m2, width_in_min, width_in_max, widthShowType, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                        //米数为0时，标签为空
                        val mtrsGramsValue = if (mtrsGrams == "0.00") "" else mtrsGrams
                        // Only the exact string "0.00" is blanked; other zero spellings are
                        // printed as returned.
                        labelSeverItem.tagContent = mtrsGramsValue
                    }
                    "tagKGS" -> {
                        val billingMeter = CalculationUtils.getKgWithWidthAGrams(seaShipBean.unit, seaShipBean.kgMeter, widthRequireMent, width_CM, grams_m2, width_in_min, width_in_max, widthShowType, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                        // Same blanking rule as tagMTRS, applied to the kilogram value of the row
                        // quantity.
                        val billingMeterValue = if (billingMeter == "0.00") "" else billingMeter
                        labelSeverItem.tagContent = billingMeterValue
                    }
                    "tagEr" -> {
                        if (isNotNull(seaShipBean.uniqueNo)) {
                            // The QR payload carries type 3 and the row's uniqueNo, falling back
                            // to the BgirthID argument when the row has none.
                            labelSeverItem.tagContent = "{'type':'3','GUID':'" + seaShipBean.uniqueNo + "'}"
                        } else {
                            labelSeverItem.tagContent = "{'type':'3','GUID':'" + BgirthID + "'}"
                        }
                    }
                    "LabelQRCode" -> {
                        // Both LabelQRCode and LabelNo print the row's labelLogNo, empty when it
                        // is null.
                        labelSeverItem.tagContent = seaShipBean.labelLogNo ?: ""
                    }
                    "LabelNo" -> {
                        labelSeverItem.tagContent = seaShipBean.labelLogNo ?: ""
                    }
                    "tagRollNo" -> {
                        // A null or empty roll number leaves the item's earlier content unchanged,
                        // whereas tagPackageNo below prints an empty string.
                        if (isNotNull(seaShipBean.volumeNo)) {
                            labelSeverItem.tagContent = seaShipBean.volumeNo
                        }
                    }
                    "tagPackageNo" -> {
                        labelSeverItem.tagContent = seaShipBean.volumeNo ?: ""
                    }
                    "billingKgMeter" -> {
                        labelSeverItem.tagContent = seaShipBean.billingKgMeter ?: ("0")
                    }
                    "tagKgMeter" -> {
                        // kgMeter holds the quantity of the column chosen by selectedColumn, and
                        // tagUnit prints the matching unit label.
                        labelSeverItem.tagContent = kgMeter
                    }
                    "technology" -> {
                        labelSeverItem.tagContent = technology ?: ""
                    }
                    "flawsCount" -> {
                        labelSeverItem.tagContent = qualityCheckList.size.toString() + "个"
                    }
                    "actualMeter" -> {
                        // Unlike priceMeter, this metre value subtracts neither the paper tube nor
                        // the shipping gift, and a zero result leaves the item unchanged.
                        var meter = seaShipBean.kgMeter.toDouble() + if (seaShipBean.giftNumber == null) 0.0 else seaShipBean.giftNumber!!.toDouble()
                        val gross = Calculation.calculationEqualNum(this, meter.toString(), seaShipBean.unit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                        if (gross != 0.0) {
                            labelSeverItem.tagContent = StringUtil.doubleToString1(gross)
                        }
                    }
                    "tagUnit" -> {
                        labelSeverItem.tagContent = unitPrint
                    }
                    "tagCompanyName" -> {
                        // Read from the locally stored user record on every print, independent of
                        // the companyName field.
                        labelSeverItem.tagContent = UserDbService.getInstance(this).user.companyName
                    }
                    "freightSpace" -> {
                        // The product position field is used only when both the uneditable block
                        // and its position row are visible; otherwise the editable position field
                        // is printed.
                        if (findViewById<View>(R.id.UnEditAbleLayout).visibility == View.VISIBLE && findViewById<RelativeLayout>(R.id.StorePosition_product).visibility == View.VISIBLE) {
                            labelSeverItem.tagContent = findViewById<EditText>(R.id.etPosition_product).text.toString().trim()
                        } else
                            labelSeverItem.tagContent = findViewById<EditText>(R.id.etPosition).text.toString().trim()
                    }
                    "tagVatNo" -> {
                        // A typed VAT number wins; a blank field falls back to the randomly shown
                        // VAT text.
                        val vatNo = findViewById<EditText>(R.id.etVat).text.toString().trim()
                        if (vatNo != "") {
                            labelSeverItem.tagContent = findViewById<EditText>(R.id.etVat).text.toString().trim()
                        } else {
                            labelSeverItem.tagContent = findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
                        }
                    }
                    "tagNetWeight" -> {
                        //净重
                        var netWeightMeter = seaShipBean.kgMeter.toDouble() + if (seaShipBean.giftNumber == null) 0.0 else seaShipBean.giftNumber!!.toDouble()
                        // Same gift and paper-tube handling as priceMeter, but the target unit is
                        // kg, so a 1 kg tube reduces, for example, a 50 + 0 kg roll to 49 before
                        // conversion and shipping-gift removal.
                        if (findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility == View.VISIBLE) {
                            if (findViewById<EditText>(R.id.etPaperTube).text.toString().trim() != "")
                                netWeightMeter -= findViewById<EditText>(R.id.etPaperTube).text.toString().trim().toDouble()
                        }
                        var netWeightKg = Calculation.calculationEqualNum(this, netWeightMeter.toString(), seaShipBean.unit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                        //减去备货数量
                        if (isNotNullAndZero(seaShipBean.shippingGiftNumber)) {
                            // A shipping gift already in kg is subtracted directly; any other unit
                            // is converted to kg first.
                            if (seaShipBean.shipmentUnit != "kg")
                                netWeightKg -= Calculation.calculationEqualNum(this, seaShipBean.shippingGiftNumber.toString(), seaShipBean.shipmentUnit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                            else {
                                netWeightKg -= seaShipBean.shippingGiftNumber.toDouble()
                            }
                        }
                        if (netWeightKg != 0.0) {
                            labelSeverItem.tagContent = StringUtil.doubleToString1(netWeightKg)
                        }

                    }
                    "tagGrossWeight" -> {
                        //毛重
                        var kgTm = seaShipBean.kgMeter.toDouble() + if (seaShipBean.giftNumber == null) 0.0 else seaShipBean.giftNumber!!.toDouble()
                        // Gross weight keeps the paper tube and shipping gift, and passes null
                        // where the other conversions pass kg2MQuo and m2KgQuo.
                        val gross = Calculation.calculationEqualNum(this, kgTm.toString(), seaShipBean.unit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, null, null)
                        if (gross != 0.0) {
                            labelSeverItem.tagContent = StringUtil.doubleToString1(gross)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        // The whole template, including items left untouched above, is sent with printNum copies,
        // and afterPrintReset runs only after a print was sent.
        topPrint(this, this.customerLabelBean!!, printNum)
        afterPrintReset()
    }

}
