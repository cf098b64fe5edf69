/*
 * Fills in and sends a customer label print for one roll on the direct warehousing screen. It
 * takes a roll record from the first warehousing entry's shipment list and picks the quantity
 * column and unit from selectedColumn. Each tag item of the chosen label is then filled by
 * matching its correspondAttributes key against form fields, that roll, muchProductBean and width
 * and gram conversions. Those conversions go through Calculation, CalculationUtils and
 * WidthGramsUtils, using widthGramsMode and the two quotient strings. The filled label goes to the
 * presenter and afterPrintReset runs. widthGramsMode and mPresenter must be assigned, and mList
 * must hold an entry, before printing.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.annotation.SuppressLint
import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.CalculationUtils
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.WidthGramsUtils
import kotlinx.android.synthetic.main.activity_direct_warehousing.*

/**
 * 直接入仓
 */
@SuppressLint("CheckResult", "SetTextI18n")
class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    // Chooses which roll quantity is printed and with which unit label: 1 kgMeter, 2
    // billingKgMeter, 3 shipmentKgMeter, 4 equalKgMeter. Any other value, including the default 0,
    // leaves the tag number empty and keeps the unit from tvOriginalNumberUnit.
    private var selectedColumn: Int = 0
    /**
     * 入仓信息
     */
    internal var mList: MutableList<WarehousingInfo> = ArrayList()

    /**
     * 质检记录
     */
    internal var qualityCheckList: MutableList<QualityBean> = ArrayList()

    // One-based position of the roll inside mList[0].seaShipmentList, so 3 reads list[2] when the
    // list has more than two entries. The value -1 instead takes the second-to-last entry, so a
    // list of 5 gives list[3].
    internal var clickItemPosition: Int = 0
    private var unit: String? = null


    // Label chosen for printing; blueToothPrint writes tagContent into its chooseTagItemsList
    // items in place and then hands this same object to the presenter.
    private var customerLabelBean: CustomerLabelBean? = null
    // Source of the width and gram settings read before the tag loop; reading it before assignment
    // throws UninitializedPropertyAccessException.
    private lateinit var widthGramsMode: WidthGramsModel

    // Printed as-is for the sourceName and technology keys, or as an empty string when null.
    private var sourceName: String? = null
    private var technology: String? = null

    // Passed unchanged with the filled label to printCustomerLabel.
    private var printNum: Int = 0

    private lateinit var mPresenter: DirectWarehousingContract.presenter

    // Supplies the order number fallback, recipient, garment factory, ingredient and company name
    // for the tags; a fresh instance until replaced.
    private var muchProductBean: ProductItemListBean = ProductItemListBean()

    // Both quotients are passed unchanged into every kg/metre conversion call, next to the width
    // and gram settings.
    private var kg2MQuo: String = ""
    private var m2KgQuo: String = ""

    // guid is used only as the QR code GUID when the chosen roll has no uniqueNo. An empty
    // quantity returns without calling afterPrintReset, while a missing label, tag list or roll
    // ends the print early.
    private fun blueToothPrint(guid: String) {
        checkBlueToothStatus()

        // Unlike the label check below, this early return leaves the form as it is.
        if (etOriginalNumberBig.text.toString().trim() == "") {
            toast("数量不能为空")
            return
        }

        if (tvLabel.text.toString().trim() == "") {
            toast("请选择标签")
            afterPrintReset()
            return
        }

        // Both run blocks end in an elvis fallback, so a null label or a null tag item list gives
        // the same toast and reset. The inner block's last call returns Unit, so after a normal
        // print the fallbacks do not run.
        customerLabelBean?.run {
            chooseTagItemsList?.run {
                // Reads mList[0] unconditionally, so at least one warehousing entry must exist.
                val list = mList[0].seaShipmentList
                var bean: SeaShipmentListBean? = null
                if (clickItemPosition != -1) {
                    if (list.size > clickItemPosition - 1) {
                        val kgMeter = list[clickItemPosition - 1].kgMeter
                        Logger.d("test", "列表：" + (clickItemPosition - 1) + "   " + kgMeter)
                        bean = list[clickItemPosition - 1]
                    }
                } else if (list.size > 1) {
                    bean = list[list.size - 2]
                }
                // The return here leaves blueToothPrint entirely, so no print and no reset happen
                // when no roll was selected.
                if (bean == null) {
                    return
                }

                // The field unit is the default, and the selectedColumn branches below replace
                // both the unit and the number together.
                var tagUnit = tvOriginalNumberUnit.text.toString().trim()          //标签单位
                var tagNum = ""           //标签里的数量
                when (selectedColumn) {
                    1 -> {
                        tagNum = bean.kgMeter
                        tagUnit = tvUnitOriginalVolume.text.toString().trim()
                    }
                    2 -> {
                        tagNum = bean.billingKgMeter
                        tagUnit = tvUnitBillVolume.text.toString().trim()
                    }
                    3 -> {
                        tagNum = bean.shipmentKgMeter
                        tagUnit = tvUnitDeliverVolume.text.toString().trim()
                    }
                    4 -> {
                        tagNum = bean.equalKgMeter
                        tagUnit = tvUnitEqualVolume.text.toString().trim()
                    }
                }
                // Width and gram settings are read once here and shared by every conversion in the
                // loop.
                val widthRequireMent = widthGramsMode.widthRequireMent // 幅宽单位
                val widthShowType = widthGramsMode.widthShowType //幅宽展示

                val width_CM = widthGramsMode.width_CM //幅宽 cm
                val width_in_max = widthGramsMode.width_in_max // 幅宽英寸
                val width_in_min = widthGramsMode.width_in_min // 幅宽英寸

                val grams_m2 = widthGramsMode.grams_m2   // 克重g/m2
                val grams_m = widthGramsMode.grams_m    // 克重g/m
                val gramsShowType = widthGramsMode.gramsShowType //克重展示

                // Walks the label's own tag items, the receiver of the inner run. Keys that match
                // no branch, and items that fail isNotNull, keep whatever tagContent they already
                // had.
                forEach { item ->
                    if (isNotNull(item.correspondAttributes)) {

                        // Keys are trimmed before matching, so surrounding spaces in
                        // correspondAttributes do not prevent a match.
                        when (item.correspondAttributes.trim()) {
                            "tagType" -> { //标签类型
                                item.tagContent = tvLabel.text.toString().trim()
                            }
                            "tagUnit" -> {//标签单位
                                item.tagContent = tagUnit
                            }
                            "tagRollNo" -> {//匹号
                                // With no volume number the item keeps its previous content
                                // instead of being blanked.
                                if (isNotNull(bean.volumeNo)) {
                                    item.tagContent = bean.volumeNo
                                }
                            }
                            "tagEr" -> {//二维码
                                // Builds a single-quoted JSON-like payload with type 3, preferring
                                // the roll's uniqueNo over the guid argument.
                                item.tagContent = if (isNotNull(bean.uniqueNo)) {
                                    "{'type':'3','GUID':'${bean.uniqueNo}'}"
                                } else {
                                    "{'type':'3','GUID':'$guid'}"
                                }
                            }
                            "tagKgMeter" -> {//标签数量
                                // tagNum must parse as a double here, which needs selectedColumn
                                // to be 1 to 4 and the chosen field to hold a number.
                                item.tagContent = StringUtil.doubleToString1(tagNum.toDouble())
                            }
                            "LabelQRCode" -> {//标签二维码
                                item.tagContent = bean.labelLogNo ?: ""
                            }
                            "LabelNo" -> {//标签编号
                                item.tagContent = bean.labelLogNo ?: ""
                            }
                            "tagDate" -> {//标签日期
                                item.tagContent = DateUtil.getCurrentTime()
                            }
                            "tagOrderNo" -> {//订单号
                                if (etOrderNo.text.toString().trim() != "") {
                                    item.tagContent = etOrderNo.text.toString().trim()
                                } else {
                                    item.tagContent = muchProductBean.tagOrderNo
                                }
                            }
                            "tagNetWeight" -> {//净重
                                // Net weight starts from the roll's quantity plus its gift number,
                                // minus the paper tube entry when that layout is visible and
                                // filled. It is converted from bean.unit to kg, and then the
                                // shipping gift, converted to kg unless already in kg, is
                                // subtracted. For example kgMeter 25, giftNumber 1 and tube 0.5
                                // give 25.5 in the roll's unit before conversion. A shipping gift
                                // of 2 kg then comes off the converted value.
                                var tempMaterialNum = bean.kgMeter.toDouble() + (if(bean.giftNumber!=null) bean.giftNumber.toDouble() else 0.0) //正品数量
                                if (paperTubeLayout.visibility == View.VISIBLE) { //纸管
                                    if (etPaperTube.text.toString().trim() != "") {
                                        tempMaterialNum -= etPaperTube.text.toString().trim().toDouble()
                                    }
                                }
                                var tagKG =
                                    Calculation.calculationEqualNum(this@DirectWarehousingActivity, tempMaterialNum.toString(), bean.unit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                                if (isNotNullAndZero(bean.shippingGiftNumber)) {
                                    var shipmentvalue = 0.0
                                    if (bean.shipmentUnit != "kg") {
                                        shipmentvalue = Calculation.calculationEqualNum(this@DirectWarehousingActivity, bean.shippingGiftNumber.toString(), bean.shipmentUnit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                                    }else{
                                        shipmentvalue=bean.shippingGiftNumber.toDouble()
                                    }
                                    tagKG -= shipmentvalue
                                }
                                // A zero result leaves the item's existing content untouched
                                // rather than printing 0.
                                if (tagKG != 0.0) {
                                    item.tagContent = StringUtil.doubleToString1(tagKG)
                                }
                            }
                            "tagGrossWeight" -> {//毛重
                                // Gross weight adds the gift number but, unlike net weight,
                                // neither removes the paper tube nor the shipping gift. It uses
                                // the one-decimal conversion variant.
                                val temp = bean.kgMeter.toDouble() + if(bean.giftNumber!=null) bean.giftNumber.toDouble() else 0.0
                                val grossWeight =
                                    Calculation.calculationEqualNumDecimal1(this@DirectWarehousingActivity, temp.toString(), bean.unit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                                if (grossWeight != 0.0) {
                                    item.tagContent = grossWeight.toString()
                                }
                            }
                            "sourceName" -> {//坯布来源
                                item.tagContent = sourceName ?: ""
                            }
                            "tagPackageNo" -> {//卷号
                                item.tagContent = bean.volumeNo ?: ""
                            }
                            "tagRecipientCustomerName" -> {
                                item.tagContent = muchProductBean.tagRecipientCustomerName
                            }
                            "tagGarmentFactory" -> {
                                item.tagContent = muchProductBean.tagGarmentFactory
                            }
                            "tagOriginalSite" -> {//原产地
                                item.tagContent = "CHINA"
                            }
                            "tagProductNo" -> {//成品编号
                                item.tagContent = etFinishProductID.text.toString().trim()
                            }
                            "tagProductName" -> {//成品品名
                                item.tagContent = etFinishProductDirect.text.toString().trim()
                            }
                            "tagProductNameAndNo" -> {//成品编号/名称
                                item.tagContent = etFinishProductID.text.toString().trim() + "/" + etFinishProductDirect.text.toString().trim()
                            }
                            "gramsMeter" -> {
                                // The width comes from the first element of showWidthCmRequirement
                                // and gains 3.0 when the second element is the type that English
                                // labels show as cuttable. For example "150" of that type becomes
                                // "153.0", passed to showGram. Nothing is written when the list is
                                // empty or its first element fails isNotNull.
                                val gram = etGrams_m.text.toString().trim()
                                val gram2 = etGrams_m2.text.toString().trim()
                                var widthNumber = 0.0
                                val widthList = WidthGramsUtils.getInstance().showWidthCmRequirement(width_in_min, width_in_max, width_CM, widthRequireMent, widthShowType)
                                if (widthList.size > 0) {
                                    if (isNotNull(widthList[0])) {
                                        val width = widthList[0]
                                        if(width!=null){
                                            widthNumber=width.toDouble()
                                        }
                                        if(widthList[1]=="有效"){
                                            widthNumber+=3.0
                                        }
                                        val widthStr = widthNumber.toString()
                                        item.tagContent = WidthGramsUtils.getInstance().showGram(gram, gram2, widthStr)
                                    }
                                }
                            }
                            "tagGrams", "grams" -> {//克重
                                // Same width rule as gramsMeter but without the list size check;
                                // when the first element fails isNotNull the width stays 0.0. The
                                // result goes through showGrams, not showGram.
                                val gram = etGrams_m.text.toString().trim()
                                val gram2 = etGrams_m2.text.toString().trim()
                                var widthNumber = 0.0
                                val widthList = WidthGramsUtils.getInstance().showWidthCmRequirement(width_in_min, width_in_max, width_CM, widthRequireMent, widthShowType)
                                if (isNotNull(widthList[0])) {
                                    val width = widthList[0]
                                    if(width!=null){
                                        widthNumber=width.toDouble()
                                    }
                                    if(widthList[1]=="有效"){
                                        widthNumber+=3.0
                                    }
                                }
                                item.tagContent = WidthGramsUtils.getInstance().showGrams(gram, gram2, widthNumber.toString())
                            }
                            "tagWidth", "width" -> {//幅宽要求
                                // Prints the width type directly followed by the width. For
                                // English labels the two known types become "full " or "cuttable
                                // ", whose trailing space gives, for example, "cuttable 150".
                                val widthList = WidthGramsUtils.getInstance().showWidthCmRequirement(width_in_min, width_in_max, width_CM, widthRequireMent, widthShowType)
                                val width = widthList[0]
                                var widthType: String? = widthList[1]
                                // 英文标签时翻译幅宽类型
                                if (customerLabelBean?.tagLang == "英文") {
                                    if (widthType == "包边") {
                                        widthType = "full "
                                    } else if (widthType == "有效") {
                                        widthType = "cuttable "
                                    }
                                }
                                item.tagContent = widthType + width
                            }
                            "widthOnly" -> {//幅宽
                                item.tagContent = WidthGramsUtils.getInstance().showWidthcm(width_in_min, width_in_max, width_CM, widthRequireMent)
                            }
                            "widthInch" -> {//幅宽   英寸
                                item.tagContent = WidthGramsUtils.getInstance().showWidthInch(width_in_min, width_in_max, width_CM, widthRequireMent)
                            }
                            "tagMTRS" -> {//米数
                                // Converts the selected column's number in tagUnit to metres; a
                                // "0.00" result prints as empty text.
                                var tagContent = CalculationUtils.getMeterWithWidthAGrams(tagUnit, tagNum, widthRequireMent, width_CM, grams_m2, width_in_min, width_in_max, widthShowType, grams_m, gramsShowType, kg2MQuo, m2KgQuo)

                                if (tagContent == "0.00"){
                                    tagContent = ""
                                }
                                item.tagContent = tagContent
                            }
                            "tagKGS" -> {//公斤数
                                // Same as tagMTRS but converts to kilograms, with the same "0.00"
                                // blanking.
                                var tagContent = CalculationUtils.getKgWithWidthAGrams(tagUnit, tagNum, widthRequireMent, width_CM, grams_m2, width_in_min, width_in_max, widthShowType, grams_m, gramsShowType, kg2MQuo, m2KgQuo)

                                if (tagContent == "0.00"){
                                    tagContent = ""
                                }
                                item.tagContent = tagContent
                            }
                            "actualMeter" -> {
                                // Roll quantity plus gift number is formatted with doubleToString1
                                // before being converted from bean.unit to metres. A zero result
                                // leaves the item unchanged.
                                val tempNum = bean.kgMeter.toDouble() + (if(bean.giftNumber!=null)bean.giftNumber.toDouble() else 0.0)
                                val meter = Calculation.calculationEqualNumDecimal1(this@DirectWarehousingActivity, StringUtil.doubleToString1(tempNum), bean.unit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                                if (meter != 0.0) {
                                    item.tagContent = meter.toString()
                                }
                            }
                            "priceMeter"->{//按米算价
                                // Follows the net weight steps but targets metres. It removes the
                                // paper tube, converts to metres, and subtracts the shipping gift
                                // unless it is already in metres.
                                var temp=bean.kgMeter.toDouble() + (if(bean.giftNumber!=null)bean.giftNumber.toDouble() else 0.0)
                                if (paperTubeLayout.visibility == View.VISIBLE) { //纸管
                                    if (etPaperTube.text.toString().trim() != "") {
                                        temp -= etPaperTube.text.toString().trim().toDouble()
                                    }
                                }
                                var tempMaterialNum = Calculation.calculationEqualNum(this@DirectWarehousingActivity, StringUtil.doubleToString1(temp), bean.unit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo) //正品数量
                                if (isNotNullAndZero(bean.shippingGiftNumber)) { //赠品数量
                                    var shipmentvalue =0.0
                                    if (bean.shipmentUnit != "m") {
                                        shipmentvalue = Calculation.calculationEqualNum(this@DirectWarehousingActivity, bean.shippingGiftNumber.toString(), bean.shipmentUnit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                                    }else{
                                        shipmentvalue=bean.shippingGiftNumber.toDouble()
                                    }
                                    tempMaterialNum -=  shipmentvalue
                                }
                                if (tempMaterialNum != 0.0) {
                                    item.tagContent = StringUtil.doubleToString1(tempMaterialNum)
                                }
                            }
                            "tagVatNo" -> {//缸号
                                // A typed vat number wins; otherwise the number shown in
                                // tvRandomVat is printed.
                                if (etVat.text.toString().trim() != "") {
                                    item.tagContent = etVat.text.toString().trim()
                                } else {
                                    item.tagContent = tvRandomVat.text.toString().trim()
                                }
                            }
                            "tagIngredient" -> {//成分
                                item.tagContent = muchProductBean.ingredient
                            }
                            "billingKgMeter" ->{//计费数量
                                // A missing billing quantity prints as "0".
                                item.tagContent = bean.billingKgMeter ?: "0"
                            }
                            "tagCompanyName" -> {//公司名称
                                // Falls back to the company name of the user stored in the local
                                // database when the product bean has none.
                                item.tagContent = if (isNotNull(muchProductBean.tagCompanyName)) {
                                    muchProductBean.tagCompanyName
                                } else {
                                    UserDbService.getInstance(this@DirectWarehousingActivity).user.companyName
                                }
                            }
                            "technology" -> {
                                item.tagContent = technology ?: ""
                            }
                            "tagColorNo" -> {//客色号/染印号
                                // Later visible layouts override earlier ones. Colour or print
                                // number is prefixed by the dye colour or background colour, so
                                // dye "Red" with print number "P12" gives "Red/P12". A visible
                                // colour section replaces that result, and the mahui colour number
                                // or grey-cloth string resource replaces everything before it.
                                var strStorehouseCnt = ""
                                if (layout_color_follower_no.visibility == View.VISIBLE) {
                                    if (ColorNoLayout.visibility == View.VISIBLE) {
                                        strStorehouseCnt = etColorNo.text.toString().trim()
                                    }
                                    if (PrintNoLayout.visibility == View.VISIBLE) {
                                        strStorehouseCnt = etPrintNo.text.toString().trim()
                                    }
                                    if (DyeColorLayout.visibility == View.VISIBLE) {//订单染色
                                        strStorehouseCnt = if (isNotNull(strStorehouseCnt)) {
                                            "${tvDyeColor.text.toString().trim()}/$strStorehouseCnt"
                                        } else {
                                            tvDyeColor.text.toString().trim()
                                        }
                                    } else if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {//订单底色
                                        strStorehouseCnt = if (isNotNull(strStorehouseCnt)) {
                                            "${etBackgoundColor.text.toString().trim()}/$strStorehouseCnt"
                                        } else {
                                            etBackgoundColor.text.toString().trim()
                                        }
                                    }
                                }
                                if (yanseAllLayout.visibility == View.VISIBLE) {
                                    if (QiTaYanSelayout.visibility == View.VISIBLE) {//其它的颜色
                                        strStorehouseCnt = etQiTaYanSe.text.toString().trim()
                                    } else {
                                        strStorehouseCnt = etYanse.text.toString().trim()
                                    }
                                }
                                if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                                    strStorehouseCnt = etMahuiSehao.text.toString().trim()
                                } else if (PiTypeLayout.visibility == View.VISIBLE) {
                                    strStorehouseCnt = resources.getString(R.string.grayColor1)
                                }
                                item.tagContent = strStorehouseCnt
                            }
                            "freightSpace" -> {//仓位
                                // Uses the product position field only when both the uneditable
                                // layout and its position row are visible; otherwise the editable
                                // position field.
                                if (UnEditAbleLayout.visibility == View.VISIBLE && StorePosition_product.visibility == View.VISIBLE) {
                                    item.tagContent = etPosition_product.text.toString().trim()
                                } else {
                                    item.tagContent = etPosition.text.toString().trim()
                                }
                            }
                            "seaBatchNo" -> {//批次号
                                item.tagContent = bean.seaBatchNo
                            }
                            "flawsCount" -> {//几处疵点(数值)
                                // Prints the number of quality check records followed by 个, so 3
                                // records give "3个".
                                item.tagContent = "${qualityCheckList.size}个"
                            }
                        }
                        Logger.d("correspondAttributes", item.correspondAttributes + "---" + item.tagContent + "--- logoSrc:" + item.logoSrc)
                    }
                }
                // Sends the label whose items were just filled, along with printNum; the form is
                // reset only after this call returns.
                mPresenter.printCustomerLabel(customerLabelBean!!, printNum)
                afterPrintReset()
            }?:run { toast("请重新选择标签");afterPrintReset() }
        }?:run { toast("请重新选择标签");afterPrintReset() }
    }

}
