/*
 * Builds a TSC label print job for one product record and sends it through the shared printer
 * binder. printPublicLabel is the entry point. It checks the binder, then gives writeDataByYouself
 * a ProcessData callback that fills a byte-array command list in a fixed order: size, gap,
 * direction and buffer clear, then the layout chosen by tagType, then one print command. Each
 * printLabelN helper appends text and QR commands at absolute coordinates to that same list and
 * returns it. printLabel10 and printLabel6 convert quantities between meters, kilograms and yards
 * through Calculation, and getMiddleString pads text so it prints roughly centered.
 */
package com.talvanix.superfollower.activity.model

import android.content.Context

import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.binder
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.Logger

import java.math.BigDecimal
import java.util.regex.Pattern

import net.posprinter.posprinterface.ProcessData
import net.posprinter.utils.DataForSendToPrinterTSC

class LabelModel(c: Context) {

    /**
     * Used only by the quantity conversions in printLabel10 and printLabel6 and by the company
     * name lookup in printLabel2.
     */
    private var context: Context = c

    //二维码横向位置
    val qrCodeWidth = 120

    //打印公共标签
    fun printPublicLabel(labelBean: MuchProductBean) {
        Logger.d("test", "printPublicLabel   labelBean:" + labelBean.toString())

        // Without a binder the call returns silently, so nothing is queued and the caller gets no
        // error.
        if (binder == null) {
            return
        }

        // The list returned by this lambda is the whole job, and its order matters: setup commands
        // come first, then the layout, and print(1) comes last.
        binder!!.writeDataByYouself(LabelModelPrintPublicLabelClosure(), ProcessData {

            val list = ArrayList<ByteArray>()
            // The charset is set before any text command is added, so the Chinese captions and
            // field values go out in GBK.
            DataForSendToPrinterTSC.setCharsetName("gbk")

            // Page setup runs once per job: size 70 by 55, no gap, direction 1. Then cls empties
            // the buffer so nothing from an earlier label is drawn again.
            list.add(DataForSendToPrinterTSC.sizeBydot(70, 55))//尺寸
            list.add(DataForSendToPrinterTSC.gapBymm(0.0, 0.0))//间距
            list.add(DataForSendToPrinterTSC.direction(1))//方向
            list.add(DataForSendToPrinterTSC.cls())//清除打印缓冲区

            Logger.d("test", "labelBean:" + labelBean.toString())
            // tagType values such as 3 or 9, or any other string, match no branch. In that case
            // only the setup commands and print(1) are sent, and the label comes out blank.
            when (labelBean.tagType) {
                "1" -> printLabel1(list, labelBean)//订单号编号/品名
                "2" -> printLabel2(list, labelBean)//订单号编号/品名
                "4" -> printLabel4(list, labelBean)//客商资料
                "5" -> printLabel5(list, labelBean)//核查码
                "6" -> printLabel6(list, labelBean)//核查码
                "7" -> printLabel7(list, labelBean)//G/BALE
                "8" -> printLabel8(list, labelBean)
                "10" -> printLabel10(list, labelBean)
            }

            //添加打印数据
            list.add(DataForSendToPrinterTSC.print(1))

            // The binder receives the list in this order: setup first, layout next, print(1) last.
            return@ProcessData list
        })
    }

    /**
     * 将短字符填充到18个占位中间
     */
    fun getMiddleString(s: String): String {

        // 18 is the width budget in half-width units used for centering. A CJK character counts as
        // 2 units and anything else as 1.
        val totalLength = 18

        val length = s.length
        var strAllLengthPosition = 0
        for (i in 0 until length) {
            val item = s[i]
            Logger.d("test", "item:" + item)
            if (Pattern.compile("[\u4e00-\u9fa5]").matcher(item.toString() + "").matches()) {
                strAllLengthPosition += 2//汉字占两个位置
            } else {
                strAllLengthPosition += 1
            }
        }

        Logger.d("test", "length:" + strAllLengthPosition)
        // Text of 18 units or more is returned unchanged. Example: "A12" is 3 units, so (18 - 3) /
        // 2 = 7 spaces are prepended. "红色" is 4 units, which also gives 7 spaces. An empty string
        // gets 9.
        if (strAllLengthPosition < totalLength) {
            var spaces = ""
            val spaceLength = (totalLength - strAllLengthPosition) / 2
            Logger.d("test", "空格spaceLength:" + spaceLength)
            for (i in 1..spaceLength) {
                spaces += " "
            }
            // Padding is added only on the left. Integer division drops an odd half unit, so text
            // with an odd remainder sits half a unit left of center.
            return spaces + s
        }
        return s
    }

    //标准系统标签
    private fun printLabel10(
        list: ArrayList<ByteArray>,
        beanPublic: MuchProductBean
    ): ArrayList<ByteArray> {

        // Rows start at y 90 and advance by 75. Text here is at x 0 with magnification 2 by 2, so
        // its horizontal position comes only from getMiddleString padding.
        var newLine = 90


        // Width and grams are both required. If tagWidth is missing, only the 请填写门幅 prompt prints;
        // else if tagGrams is missing, only 请填写克重 prints. In either case no other rows follow.
        if (!beanPublic.tagWidth.isNotNull()) {
            list.add(DataForSendToPrinterTSC.text(0, newLine, "TSS24.BF2", 0, 2, 2, "请填写门幅"))
        } else if (!beanPublic.tagGrams.isNotNull()) {
            list.add(DataForSendToPrinterTSC.text(0, newLine, "TSS24.BF2", 0, 2, 2, "请填写克重"))
        } else {
            //订单号
            var tagOrderNo = ""
            // The order number row is optional, and every later row moves up 75 when it is absent.
            // Example: with all rows present, order, color, vat, quantity and roll sit at 90, 165,
            // 240, 315 and 390. Without an order number, color starts at 90.
            if (beanPublic.tagOrderNo.isNotNull()) {
                tagOrderNo = beanPublic.tagOrderNo
                list.add(
                    DataForSendToPrinterTSC.text(
                        0,
                        newLine,
                        "TSS24.BF2",
                        0,
                        2,
                        2,
                        getMiddleString(tagOrderNo)
                    )
                )
                newLine += 75
            }

            //颜色编号
            val tagColorNo = beanPublic.tagColorNo
            list.add(
                DataForSendToPrinterTSC.text(
                    0,
                    newLine,
                    "TSS24.BF2",
                    0,
                    2,
                    2,
                    getMiddleString(tagColorNo)
                )
            )
            // Color and vat rows are printed unconditionally, even when the text is empty.
            newLine += 75

            //缸号
            val tagVatNo = beanPublic.tagVatNo
            list.add(
                DataForSendToPrinterTSC.text(
                    0,
                    newLine,
                    "TSS24.BF2",
                    0,
                    2,
                    2,
                    getMiddleString(tagVatNo)
                )
            )
            newLine += 75

            //kg和m和y
            if (beanPublic.numStr.isNotNull()) {
                // Both strings start empty. A unit other than m, kg or y leaves them empty, and
                // the row then reads "KG//M".
                var meterStr = ""  //m
                var kgStr = ""     //kg
                if (beanPublic.tagUnit == "m") {//米数
                    meterStr = beanPublic.numStr
                    // tagWidth and tagGrams already passed the outer checks to reach this branch,
                    // so tagWidthRequirement alone decides whether a conversion happens. Without
                    // it only the entered value shows, e.g. "25KG//M".
                    if (beanPublic.tagWidth.isNotNull() && beanPublic.tagGrams.isNotNull() && beanPublic.tagWidthRequirement.isNotNull()) {
                        //计算公斤数
                        val numEquals1 = Calculation.calculationEqualNum(
                            context,
                            beanPublic.numStr,
                            "m",
                            "kg",
                            beanPublic.tagWidthRequirement,
                            beanPublic.tagWidth,
                            beanPublic.tagGrams, null, null
                        )
                        kgStr = "" + numEquals1
                    }
                } else if (beanPublic.tagUnit == "kg") {//公斤数
                    kgStr = beanPublic.numStr
                    if (beanPublic.tagWidth.isNotNull() && beanPublic.tagGrams.isNotNull() && beanPublic.tagWidthRequirement.isNotNull()) {
                        //计算米数
                        val numEquals2 = Calculation.calculationEqualNum(
                            context,
                            beanPublic.numStr,
                            "kg",
                            "m",
                            beanPublic.tagWidthRequirement,
                            beanPublic.tagWidth,
                            beanPublic.tagGrams, null, null
                        )
                        meterStr = "" + numEquals2
                    }
                }else if (beanPublic.tagUnit == "y") {//码数

                    // For yards the entered number itself is never shown. Both kg and m are
                    // derived, and if the width requirement is missing the row holds only the unit
                    // letters.
                    if (beanPublic.tagWidth.isNotNull() && beanPublic.tagGrams.isNotNull() && beanPublic.tagWidthRequirement.isNotNull()) {
                        //计算公斤数
                        val numEquals1 = Calculation.calculationEqualNum(
                            context,
                            beanPublic.numStr,
                            "y",
                            "kg",
                            beanPublic.tagWidthRequirement,
                            beanPublic.tagWidth,
                            beanPublic.tagGrams, null, null
                        )
                        kgStr = "" + numEquals1
                    }

                    // This repeats the check above, so for yards either both values are derived or
                    // neither is.
                    if (beanPublic.tagWidth.isNotNull() && beanPublic.tagGrams.isNotNull() && beanPublic.tagWidthRequirement.isNotNull()) {
                        //计算米数
                        val numEquals2 = Calculation.calculationEqualNum(
                            context,
                            beanPublic.numStr,
                            "y",
                            "m",
                            beanPublic.tagWidthRequirement,
                            beanPublic.tagWidth,
                            beanPublic.tagGrams, null, null
                        )
                        meterStr = "" + numEquals2
                    }
                }

                // Only the meter value is rounded, to one decimal, half up: "12.35" becomes "12.4"
                // and "7" becomes "7.0". kgStr is printed exactly as entered or as returned by the
                // conversion.
                if (meterStr.isNotEmpty()) {
                    meterStr = BigDecimal(meterStr).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
                }
                Logger.d("test", "计算米数 meterStr：" + meterStr)
                Logger.d("test", "计算公斤数kgStr：" + kgStr)

                // The quantity row joins both values as kg//m, for example "20KG//53.3M", and then
                // centers the result.
                list.add(
                    DataForSendToPrinterTSC.text(
                        0,
                        newLine,
                        "TSS24.BF2",
                        0,
                        2,
                        2,
                        getMiddleString(kgStr + "KG" + "//" + meterStr + "M")
                    )
                )
                newLine += 75
            }

            //卷号
            list.add(
                DataForSendToPrinterTSC.text(
                    0,
                    newLine,
                    "TSS24.BF2",
                    0,
                    2,
                    2,
                    getMiddleString("R " + beanPublic.tagRollNo)
                )
            )
        }
        // The roll row, prefixed with "R ", is the last row. The list that was passed in is handed
        // back.
        return list
    }

    /**
     * Fixed layout at x 30 with magnification 1 and rows every 45, from y 15 to 195. The QR code
     * sits at x qrCodeWidth (120) and y 240, below the last row. No field is checked, so empty
     * values still print their captions.
     */
    private fun printLabel8(
        list: ArrayList<ByteArray>,
        beanPublic: MuchProductBean
    ): ArrayList<ByteArray> {

        //标题
        list.add(DataForSendToPrinterTSC.text(30, 15, "TSS24.BF2", 0, 1, 1, beanPublic.tagCompanyName))
        //物料ITEM
        list.add(DataForSendToPrinterTSC.text(30, 60, "TSS24.BF2", 0, 1, 1, "ITEM：" + beanPublic.tagProductNo))
        //色号COL#
        list.add(DataForSendToPrinterTSC.text(30, 105, "TSS24.BF2", 0, 1, 1, "COL#：" + beanPublic.tagColorNo))//色号
        //卷号ROLL#
        list.add(DataForSendToPrinterTSC.text(30, 150, "TSS24.BF2", 0, 1, 1, "ROLL#：" + beanPublic.tagRollNo))
        //做产地
        list.add(DataForSendToPrinterTSC.text(30, 195, "TSS24.BF2", 0, 1, 1, "Made in China"))
        //二维码
        list.add(DataForSendToPrinterTSC.qrCode(qrCodeWidth, 240, "H", 5, "M", 0, beanPublic.qrContentStr))//qrContent

        return list
    }

    //产地BALE
    private fun printLabel7(
        list: ArrayList<ByteArray>,
        beanPublic: MuchProductBean
    ): ArrayList<ByteArray> {

        //公司名称
        list.add(DataForSendToPrinterTSC.text(30, 15, "TSS24.BF2", 0, 1, 1, beanPublic.tagCompanyName))
        //包号BALE
        list.add(DataForSendToPrinterTSC.text(30, 60, "TSS24.BF2", 0, 1, 1, "BALE：" + beanPublic.tagPackageNo))
        //色号COL#
        list.add(DataForSendToPrinterTSC.text(30, 105, "TSS24.BF2", 0, 1, 1, "COL#：" + beanPublic.tagColorNo))//色号
        //公斤数
        var nextLine = 150
        // The kilogram row appears only when a quantity exists and its unit is kg. Any other unit
        // prints no quantity on this label.
        if (beanPublic.numStr.isNotNull()) {
            if (beanPublic.tagUnit == "kg") {
                // The fixed y 150 equals nextLine here, and the 45 increment pushes the later rows
                // down. With a kg row, LOT#, Made in China and the QR code land at 195, 240 and
                // 285; without it, at 150, 195 and 240.
                list.add(DataForSendToPrinterTSC.text(30, 150, "TSS24.BF2", 0, 1, 1, "KGS#：" + beanPublic.numStr + "KG"))
                nextLine += 45
            }
        }
        //lot#
        list.add(DataForSendToPrinterTSC.text(30, nextLine, "TSS24.BF2", 0, 1, 1, "LOT#：" + beanPublic.tagVatNo))
        nextLine += 45
        //做产地
        list.add(DataForSendToPrinterTSC.text(30, nextLine, "TSS24.BF2", 0, 1, 1, "Made in China"))
        nextLine += 45
        //二维码
        list.add(DataForSendToPrinterTSC.qrCode(qrCodeWidth, nextLine, "H", 5, "M", 0, beanPublic.qrContentStr))//qrContent

        return list
    }

    //落卷标签
    private fun printLabel6(
        list: ArrayList<ByteArray>,
        beanPublic: MuchProductBean
    ): ArrayList<ByteArray> {

        //公司名称
        list.add(DataForSendToPrinterTSC.text(30, 15, "TSS24.BF2", 0, 1, 1, beanPublic.tagCompanyName))
        //订单号
        list.add(DataForSendToPrinterTSC.text(30, 60, "TSS24.BF2", 0, 1, 1, "ORDER NO：" + beanPublic.tagOrderNo))
        //色号COL#
        list.add(DataForSendToPrinterTSC.text(30, 105, "TSS24.BF2", 0, 1, 1, "COL#：" + beanPublic.tagColorNo))//色号
        //米数
        var nextLine = 150
        // Unlike printLabel10, the conversions here run without checking tagWidth, tagGrams or
        // tagWidthRequirement, and the meter value is not rounded.
        var meterStr = ""
        var kgStr = ""
        // When a quantity exists, both the MTRS# and KGS# rows print, whichever unit was entered.
        // For yards both values come from Calculation. An unrecognized unit leaves both strings
        // empty, giving "MTRS#：M" and "KGS#：KG".
        if (beanPublic.numStr.isNotNull()) {
            //计算公斤数和米数
            if (beanPublic.tagUnit == "m") {//米数
                //计算公斤数
                meterStr = beanPublic.numStr
                val numEquals1 = Calculation.calculationEqualNum(
                    context,
                    beanPublic.numStr,
                    "m",
                    "kg",
                    beanPublic.tagWidthRequirement,
                    beanPublic.tagWidth,
                    beanPublic.tagGrams, null, null
                )
                kgStr = "" + numEquals1
            } else if (beanPublic.tagUnit == "kg") {//公斤
                //计算米数
                kgStr = beanPublic.numStr
                val numEquals2 = Calculation.calculationEqualNum(
                    context,
                    beanPublic.numStr,
                    "kg",
                    "m",
                    beanPublic.tagWidthRequirement,
                    beanPublic.tagWidth,
                    beanPublic.tagGrams, null, null
                )
                meterStr = "" + numEquals2
            } else if (beanPublic.tagUnit == "y") {//码

                //计算公斤数
                val numEquals1 = Calculation.calculationEqualNum(
                    context,
                    beanPublic.numStr,
                    "y",
                    "kg",
                    beanPublic.tagWidthRequirement,
                    beanPublic.tagWidth,
                    beanPublic.tagGrams, null, null
                )
                kgStr = "" + numEquals1

                //计算米数
                val numEquals2 = Calculation.calculationEqualNum(
                    context,
                    beanPublic.numStr,
                    "y",
                    "m",
                    beanPublic.tagWidthRequirement,
                    beanPublic.tagWidth,
                    beanPublic.tagGrams, null, null
                )
                meterStr = "" + numEquals2
            }

            Logger.d("test", "计算米数 meterStr：" + meterStr)
            Logger.d("test", "计算公斤数kgStr：" + kgStr)

            //米数
            list.add(DataForSendToPrinterTSC.text(30, nextLine, "TSS24.BF2", 0, 1, 1, "MTRS#：" + meterStr + "M"))
            // With a quantity, the rows are MTRS# 150, KGS# 195, LOT# 240, ROLL# 285, origin 330
            // and QR 375. Without one, LOT# starts at 150 and the QR code moves to 285.
            nextLine += 45

            //公斤数
            list.add(DataForSendToPrinterTSC.text(30, nextLine, "TSS24.BF2", 0, 1, 1, "KGS#：" + kgStr + "KG"))
            nextLine += 45
        }
        //缸号
        list.add(DataForSendToPrinterTSC.text(30, nextLine, "TSS24.BF2", 0, 1, 1, "LOT#：" + beanPublic.tagVatNo))
        nextLine += 45
        //卷号
        list.add(DataForSendToPrinterTSC.text(30, nextLine, "TSS24.BF2", 0, 1, 1, "ROLL#：" + beanPublic.tagRollNo))
        nextLine += 45
        //做产地
        list.add(DataForSendToPrinterTSC.text(30, nextLine, "TSS24.BF2", 0, 1, 1, "Made in China"))
        nextLine += 45
        //二维码
        list.add(DataForSendToPrinterTSC.qrCode(qrCodeWidth, nextLine, "H", 5, "M", 0, beanPublic.qrContentStr))//qrContent

        return list
    }

    //标准核查码
    private fun printLabel5(
        list: ArrayList<ByteArray>,
        beanPublic: MuchProductBean
    ): ArrayList<ByteArray> {

        //公司名称
        list.add(
            DataForSendToPrinterTSC.text(
                30, 15,
                "TSS24.BF2", 0, 1, 1,
                beanPublic.tagCompanyName
            )
        )
        //订单号 PO NO
        list.add(
            DataForSendToPrinterTSC.text(
                30, 60,
                "TSS24.BF2", 0, 1, 1,
                "PO NO：" + beanPublic.tagOrderNo
            )
        )
        //STYLE NO
        list.add(
            DataForSendToPrinterTSC.text(
                30, 105,
                "TSS24.BF2", 0, 1, 1,
                "STYLE NO：" + beanPublic.tagStyleNo
            )
        )
        //ITEM
        list.add(
            DataForSendToPrinterTSC.text(
                30, 150,
                "TSS24.BF2", 0, 1, 1,
                "ITEM：" + beanPublic.tagProductNo
            )
        )
        //COL#
        list.add(
            DataForSendToPrinterTSC.text(
                30, 195,
                "TSS24.BF2", 0, 1, 1,
                "COL#：" + beanPublic.tagColorNo
            )
        )//色号
        //缸号 LOT#
        list.add(
            DataForSendToPrinterTSC.text(
                30, 240,
                "TSS24.BF2", 0, 1, 1,
                "LOT#：" + beanPublic.tagVatNo
            )
        )
        //卷号 ROLL#
        list.add(
            DataForSendToPrinterTSC.text(
                30, 285,
                "TSS24.BF2", 0, 1, 1,
                "ROLL#：" + beanPublic.tagRollNo
            )
        )
        //N.W
        list.add(
            DataForSendToPrinterTSC.text(
                30, 330,
                "TSS24.BF2", 0, 1, 1,
                "N.W：" + beanPublic.tagNetWeight
            )
        )
        //G.W
        list.add(
            DataForSendToPrinterTSC.text(
                30, 375,
                "TSS24.BF2", 0, 1, 1,
                "G.W：" + beanPublic.tagGrossWeight
            )
        )
        //做产地
        list.add(
            DataForSendToPrinterTSC.text(
                30, 420,
                "TSS24.BF2", 0, 1, 1,
                "Made in China"
            )
        )
        //二维码
        list.add(DataForSendToPrinterTSC.qrCode(qrCodeWidth, 465, "H", 5, "M", 0, beanPublic.qrContentStr))//qrContent

        // Every row is unconditional at x 30, spaced 45 apart from y 15 to 420, and the QR code
        // follows at y 465. N.W and G.W are printed as stored, with no unit added.
        return list
    }

    // 标准核查码
    private fun printLabel4(
        list: ArrayList<ByteArray>,
        beanPublic: MuchProductBean
    ): ArrayList<ByteArray> {

        //CONSIGNEE
        list.add(DataForSendToPrinterTSC.text(30, 15, "TSS24.BF2", 0, 1, 1, "CONSIGNEE：" + beanPublic.tagRecipientCustomerName))
        //Address
        list.add(DataForSendToPrinterTSC.text(30, 60, "TSS24.BF2", 0, 1, 1, "ADDRESS：" + beanPublic.tagRecipientAddress))
        //FACTORY
        list.add(DataForSendToPrinterTSC.text(30, 105, "TSS24.BF2", 0, 1, 1, "FACTORY：" + beanPublic.tagGarmentFactory))
        //ORIGIN
        var factory = ""
        // ORIGIN reads CHINA only when whetherDomestic is exactly "1". Any other value, including
        // null, leaves the caption with nothing after it.
        if (beanPublic.whetherDomestic == "1") {
            factory = "CHINA"
        }
        list.add(DataForSendToPrinterTSC.text(30, 150, "TSS24.BF2", 0, 1, 1, "ORIGIN：" + factory))
        //STYLE NO

        list.add(DataForSendToPrinterTSC.text(30, 195, "TSS24.BF2", 0, 1, 1, "STYLE NO：" + beanPublic.tagStyleNo))
        //ITEM
        list.add(DataForSendToPrinterTSC.text(30, 240, "TSS24.BF2", 0, 1, 1, "ITEM：" + beanPublic.tagProductNo))
        //COL#
        list.add(DataForSendToPrinterTSC.text(30, 285, "TSS24.BF2", 0, 1, 1, "COL#：" + beanPublic.tagColorNo))
        //缸号 LOT#
        list.add(DataForSendToPrinterTSC.text(30, 330, "TSS24.BF2", 0, 1, 1, "LOT#：" + beanPublic.tagVatNo))
        //QUANTITY
        list.add(DataForSendToPrinterTSC.text(30, 375, "TSS24.BF2", 0, 1, 1, "QUANTITY：" + beanPublic.numStr + beanPublic.tagUnit))
        //卷号 ROLL#
        list.add(DataForSendToPrinterTSC.text(30, 420, "TSS24.BF2", 0, 1, 1, "ROLL#：" + beanPublic.tagRollNo))
        //DATE
        list.add(DataForSendToPrinterTSC.text(30, 465, "TSS24.BF2", 0, 1, 1, "DATE：" + beanPublic.tagDate))
        //二维码
        list.add(DataForSendToPrinterTSC.qrCode(qrCodeWidth, 510, "H", 5, "M", 0, beanPublic.qrContentStr))//qrContent

        // Eleven text rows run from y 15 to 465, and the QR code comes at 510. QUANTITY joins
        // number and unit with no space, so "120" and "m" give "QUANTITY：120m".
        return list
    }

    //标签2 定制标签
    private fun printLabel2(
        list: ArrayList<ByteArray>,
        beanPublic: MuchProductBean
    ): ArrayList<ByteArray> {
        //公司名称
        list.add(
            DataForSendToPrinterTSC.text(
                30, 15,
                "TSS24.BF2", 0, 1, 1,
                UserDbService.getInstance(context).user.companyName
            )
        )
        //订单号
        list.add(
            DataForSendToPrinterTSC.text(
                30, 60,
                "TSS24.BF2", 0, 1, 1,
                "订单号：" + beanPublic.tagOrderNo
            )
        )

        //编号和品名
        list.add(
            DataForSendToPrinterTSC.text(
                30, 105,
                "TSS24.BF2", 0, 1, 1,
                "编号/品名：" + (beanPublic.productNo ?: "") + "/" + (beanPublic.productName ?: "")
            )
        )

        //颜色
        list.add(DataForSendToPrinterTSC.text(30, 150, "TSS24.BF2", 0, 2, 2, beanPublic.tagColorNo))//色号
        //缸号
        list.add(DataForSendToPrinterTSC.text(30, 230, "TSS24.BF2", 0, 2, 2, "缸号：" + beanPublic.tagVatNo))
        //卷号 米数
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                310,
                "TSS24.BF2",
                0,
                2,
                2,
                beanPublic.tagRollNo + "#  " + beanPublic.numStr + " " + beanPublic.tagUnit
            )
        )

        //备注
        list.add(DataForSendToPrinterTSC.text(30, 390, "TSS24.BF2", 0, 1, 1, beanPublic.remarkStr))
        // Unlike the other layouts, the company name comes from the stored user through
        // UserDbService rather than from the bean. A null productNo or productName becomes an
        // empty string, so "编号/品名：/" can appear. The color, vat and roll rows use magnification 2
        // by 2 and are 80 apart (150, 230, 310), with remarks at 390 and the QR code at 470.
        Logger.d("blueTooth", "里面qrContent:" + beanPublic.qrContentStr)
        //二维码
        list.add(DataForSendToPrinterTSC.qrCode(qrCodeWidth, 470, "H", 5, "M", 0, beanPublic.qrContentStr))//qrContent

        return list
    }

    //标签1 定制标签
    private fun printLabel1(
        list: ArrayList<ByteArray>,
        beanPublic: MuchProductBean
    ): ArrayList<ByteArray> {

        //订单号
        var tagOrderNo = ""
        // From the color row down this matches printLabel2's positions. The top rows carry order
        // number, product and width/grams instead of the company name.
        if (beanPublic.tagOrderNo.isNotNull()) {
            tagOrderNo = beanPublic.tagOrderNo
        }
        list.add(
            DataForSendToPrinterTSC.text(
                30, 15,
                "TSS24.BF2", 0, 1, 1,
                "订单号：" + tagOrderNo
            )
        )

        //编号和品名
        var productNo = ""
        var productName = ""
        if (beanPublic.productNo.isNotNull()) {
            productNo = beanPublic.productNo
        }
        if (beanPublic.productName.isNotNull()) {
            productName = beanPublic.productName
        }
        // The slash appears only when both parts are non-empty, but the two spaces are always
        // added. "A1" and "棉布" give "A1 / 棉布", while "A1" alone gives "A1  ".
        list.add(
            DataForSendToPrinterTSC.text(
                30, 60,
                "TSS24.BF2", 0, 1, 1,
                "编号/品名：" + productNo + " " + (if (productNo != "" && productName != "") "/" else "") + " " + productName
            )
        )

        //门幅和克重
        list.add(
            DataForSendToPrinterTSC.text(
                30, 105,
                "TSS24.BF2", 0, 1, 1,
                "门幅/克重：" + beanPublic.tagWidth + "  " + beanPublic.tagGrams
            )
        )

        //颜色
        list.add(DataForSendToPrinterTSC.text(30, 150, "TSS24.BF2", 0, 2, 2, beanPublic.tagColorNo))//色号
        //缸号
        list.add(DataForSendToPrinterTSC.text(30, 230, "TSS24.BF2", 0, 2, 2, "缸号：" + beanPublic.tagVatNo))
        //卷号 米数
        list.add(
            DataForSendToPrinterTSC.text(
                30,
                310,
                "TSS24.BF2",
                0,
                2,
                2,
                beanPublic.tagRollNo + "#  " + beanPublic.numStr + " " + beanPublic.tagUnit
            )
        )

        //备注
        list.add(DataForSendToPrinterTSC.text(30, 390, "TSS24.BF2", 0, 1, 1, beanPublic.remarkStr))
        // Width and grams above are joined by two spaces with no units. The remark at 390 and the
        // QR code at 470 use printLabel2's positions.
        Logger.d("blueTooth", "里面qrContent:" + beanPublic.qrContentStr)
        //二维码
        list.add(DataForSendToPrinterTSC.qrCode(qrCodeWidth, 470, "H", 5, "M", 0, beanPublic.qrContentStr))//qrContent

        return list
    }

}
