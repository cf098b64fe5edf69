/*
 * Builds display text for a fabric item's colour from its gray, colour-number, print-number,
 * background-colour and softening fields. getColorStr adds Chinese labels, and getColorNoTitleStr
 * returns only the values. In both, a materialType of "1", "2" or "3" selects one group of fields.
 * A null materialType runs a chain of checks in which later matches overwrite earlier text. A
 * single shared instance is exposed through the companion.
 */
package com.talvanix.superfollower.utils

import com.talvanix.superfollower.top.isNotNull

class ColorPrintNoUtils{

    companion object {
        /**
         * Created on first access; synchronized lazy initialisation gives one instance even when
         * first accessed from several threads.
         */
        val instance:ColorPrintNoUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ColorPrintNoUtils()
        }
    }

    /***返回颜色花号*/
    fun getColorStr(grayNo:String?,grayColor:String?,colorNo:String?,printNo:String?,backgroundColor:String?,addSoft:String?,materialType:String?):String{
        // Stays empty when no field matches, including any non-null materialType other than "1",
        // "2" or "3".
        var colorStr = ""
        if(materialType != null) {
            when(materialType) {
                "1" -> {
                    if (isNotNull(grayNo)) {
                        colorStr = "麻灰/色号：" + grayNo
                    } else {
                        colorStr = "坯底：白坯"
                    }
                }
                "2" -> {
                    if (backgroundColor.isNotNull()) {
                        // The trailing if is concatenated last. With backgroundColor "红" and
                        // addSoft "1", the text is "颜色：红 加软"; any other addSoft value gives "未加软".
                        // When addSoft fails the check, nothing follows the space.
                        colorStr = "颜色：" + backgroundColor + " " + if (isNotNull(addSoft)) if (addSoft == "1") "加软" else "未加软" else ""
                    }
                }
                "3" -> {
                    if (isNotNull(colorNo)) {
                        colorStr = "色号： " + colorNo
                    }
                    // A print number replaces the colour-number text set above.
                    if (isNotNull(printNo)) {
                        if (backgroundColor.isNotNull())
                            colorStr = "底色/花号：" + backgroundColor + "/" + printNo
                        else
                            colorStr = "花号：" + printNo
                    }
                }
            }
        }else {
            // The later checks override earlier ones: softening with background beats print, print
            // beats colour number, and colour number beats gray. For example, colorNo "A1",
            // printNo "P2" and backgroundColor "B" with a null addSoft give "底色/花号：B/P2".
            if (isNotNull(grayNo)) {
                colorStr = "麻灰/色号：" + grayNo
            } else if (isNotNull(grayColor)) {
                colorStr = "坯底：白坯"
            }
            if (colorNo.isNotNull()) {
                colorStr = "色号：" + colorNo
            }
            if (printNo.isNotNull()) {
                colorStr = "花号：" + printNo
                if (backgroundColor.isNotNull()) {
                    colorStr = "底色/花号：" + backgroundColor + "/" + printNo
                }
            }
            if (addSoft.isNotNull() && backgroundColor.isNotNull()) {
                colorStr = "颜色：" + backgroundColor
                colorStr = if (addSoft == "1") {
                    "$colorStr 加软"
                } else {
                    "$colorStr 未加软"
                }
            }
        }
        return colorStr
    }


    /***返回 不包含标题 的颜色花号*/
    fun getColorNoTitleStr(grayNo:String?,grayColor:String?,colorNo:String?,printNo:String?,backgroundColor:String?,addSoft:String?,materialType:String?):String{
        var colorStr = ""
        if(materialType != null) {
            when(materialType) {
                "1" -> {
                    // Unlike getColorStr, type "1" here also needs grayColor before it shows
                    // grayNo; otherwise it shows "白坯".
                    if (grayColor.isNotNull()) {
                        if (isNotNull(grayNo)) {
                            colorStr = "$grayNo"
                        } else {
                            colorStr = "白坯"
                        }
                    } else {
                        colorStr = "白坯"
                    }
                }
                "2" -> {
                    if (backgroundColor.isNotNull()) {
                        colorStr = backgroundColor + " " + if (isNotNull(addSoft)) if (addSoft == "1") "加软" else "未加软" else ""
                    }
                }
                "3" -> {
                    if (isNotNull(colorNo)) {
                        // The leading space is kept before the colour number.
                        colorStr = " " + colorNo
                    }
                    if (isNotNull(printNo)) {
                        if (backgroundColor.isNotNull())
                            colorStr = backgroundColor + "/" + printNo
                        else
                            colorStr = "$printNo"
                    }
                }
            }
        }else {
            // Same override order as getColorStr, without the labels.
            if (isNotNull(grayNo)) {
                colorStr = "$grayNo"
            } else if (isNotNull(grayColor)) {
                colorStr = "白坯"
            }
            if (colorNo.isNotNull()) {
                colorStr = "$colorNo"
            }
            if (printNo.isNotNull()) {
                colorStr = "$printNo"
                if (backgroundColor.isNotNull()) {
                    colorStr = backgroundColor + "/" + printNo
                }
            }
            if (addSoft.isNotNull() && backgroundColor.isNotNull()) {
                colorStr = "$backgroundColor"
                colorStr = if (addSoft == "1") {
                    "$colorStr 加软"
                } else {
                    "$colorStr 未加软"
                }
            }
        }
        return colorStr
    }
}
