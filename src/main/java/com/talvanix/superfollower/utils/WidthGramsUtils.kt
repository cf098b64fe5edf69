/*
 * Converts between two weight figures by way of a width, and between centimetre and inch widths.
 * All values come in as nullable strings and go out as formatted strings or two-element lists. The
 * show methods return a value that was already given and otherwise fall back to a conversion.
 * Number checks go through StringUtil.isNumber and output through StringUtil.doubleToString2. The
 * strings "包边" and "有效" decide which end of a 3 cm range a centimetre width stands for. One shared
 * instance is created lazily under a lock, and the class keeps no state.
 */
package com.talvanix.superfollower.utils

import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero

class WidthGramsUtils {

    companion object {
        /**
         * Renames the Java getter to lazyInstance so that it does not clash with the explicit
         * getInstance() below.
         */
        @get:JvmName("lazyInstance")
        val instance: WidthGramsUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WidthGramsUtils()
        }

        fun getInstance() = instance
    }

    /**
     * Returns grams when present and derives it from gram and width only when grams is missing.
     */
    fun showGrams(gram: String?, grams: String?, width: String?): String {
        if (grams.isNotNull()) return grams!!
        return gram2Grams(gram, width)
    }

    fun showGram(gram: String?, grams: String?, width: String?): String {
        if (gram.isNotNull()) return gram!!
        return grams2gram(grams, width)
    }

    /**
     * Computes grams × width / 100, so grams 200 with width 150 gives 300. Returns "" unless both
     * inputs pass the number check.
     */
    fun grams2gram(grams: String?, width: String?): String {
        if (StringUtil.isNumber(grams) && StringUtil.isNumber(width)) {
            return StringUtil.doubleToString2(grams!!.toDouble() * width!!.toDouble() / 100)
        }
        return ""
    }

    /**
     * Inverse of grams2gram, computed as gram / width × 100: gram 300 with width 150 gives 200.
     */
    fun gram2Grams(gram: String?, width: String?): String {
        if (StringUtil.isNumber(gram) && StringUtil.isNumber(width)) {
            return StringUtil.doubleToString2(gram!!.toDouble() / width!!.toDouble() * 100)
        }
        return ""
    }

    /**
     * Builds text such as 57.87”/59.06” from the inch values when either is given. Otherwise it
     * derives both inch values from the centimetre width and requirement.
     */
    fun showWidthInch(minWidthInch: String?, maxWidthInch: String?, width: String?, widthRequirement: String?): String {
        var widthStr: String = ""
        if (minWidthInch.isNotNull() || maxWidthInch.isNotNull()) {
            if (minWidthInch.isNotNull()) widthStr = "$minWidthInch”"
            if (minWidthInch.isNotNull() && maxWidthInch.isNotNull()) widthStr += "/"
            if (maxWidthInch.isNotNull()) widthStr += "$maxWidthInch”"
        } else {
            var resultList: List<String> = widthcm2InchList(width, widthRequirement)
            // Indexes 0 and 1 exist because widthcm2InchList returns two elements on every path.
            // Empty entries are skipped, along with the slash.
            if (resultList[0].isNotNull()) widthStr = "${resultList[0]}”"
            if (resultList[0].isNotNull() && resultList[1].isNotNull()) widthStr += "/"
            if (resultList[1].isNotNull()) widthStr += "${resultList[1]}”"
        }
        Logger.d("test", "minWidthInch:$minWidthInch  maxWidthInch:$maxWidthInch width:$width widthRequirement:$widthRequirement widthStr:$widthStr")
        return widthStr
    }

    fun showWidthcm(minWidthInch: String?, maxWidthInch: String?, width: String?, widthRequirement: String?): String {
        // Returns the centimetre width unchanged when present. Otherwise it returns the first
        // element of the inch-to-centimetre conversion.
        if (width.isNotNull()) return "$width"
        return widthInch2cm(minWidthInch, maxWidthInch)[0]
    }

    /**
     * Returns [centimetre text, requirement]. When widthShowType is "2" the inch values take
     * priority, and for any other type the centimetre width does. If type "2" gets no values at
     * all, the default ["0", ""] comes back.
     */
    fun showWidthCmRequirement(minWidthInch: String?, maxWidthInch: String?, width: String?, widthRequirement: String?, widthShowType: String): List<String> {
        var result: MutableList<String> = mutableListOf("0", "")
        if (widthShowType == "2") {
            if (minWidthInch.isNotNull() || maxWidthInch.isNotNull()) {
                result = widthInch2cm(minWidthInch, maxWidthInch)
            } else if (width.isNotNull()) {
                result[0] = "0$width"
                result[1] = widthRequirement ?: "包边"
            }
        } else {
            if (width.isNotNull()) {
                result[0] = "0$width"
                result[1] = widthRequirement ?: "包边"
            } else {
                result = widthInch2cm(minWidthInch, maxWidthInch)
            }
        }
        return result
    }

    /**
     * The max value wins and is labelled "包边"; otherwise the min value is used and labelled "有效".
     * For example, max 60 gives 60 × 2.54 = 152.4. When neither is numeric, the result is ["",
     * "包边"].
     */
    fun widthInch2cm(minWidthInch: String?, maxWidthInch: String?): MutableList<String> {
        Logger.d("test", "门幅 英寸转cm ： maxWidthInch:$maxWidthInch   minWidthInch:$minWidthInch")
        var inch = 0.0
        var desc = ""
        if (StringUtil.isNumber(maxWidthInch) || StringUtil.isNumber(minWidthInch)) {
            if (maxWidthInch?.toDoubleOrNull() != null) {
                inch = maxWidthInch!!.toDouble() * 2.54
                desc = "包边"
            } else if (minWidthInch.isNotNull()) {
                inch = minWidthInch!!.toDouble() * 2.54
                desc = "有效"
            }
            return mutableListOf("${StringUtil.doubleToString2(inch)}", desc)
        } else {
            return mutableListOf("", "包边")
        }
    }

    /**
     * Both recognised requirements divide by 2.54. Any other non-empty requirement leaves inch at
     * 0.0, which is then formatted.
     */
    fun widthcm2Inch(width: String?, widthRequirement: String?): String {
        Logger.d("test", "门幅cm 转英寸： width:$width   widthRequirement:$widthRequirement")
        if (StringUtil.isNumber(width) && widthRequirement.isNotNull()) {
            var inch = 0.0
            if (widthRequirement == "包边") {
                inch = width!!.toDouble() / 2.54
            } else if (widthRequirement == "有效") {
                inch = width!!.toDouble() / 2.54
            }
            return "${StringUtil.doubleToString2(inch)}"
        }
        return ""
    }

    /**
     * "包边" treats the width as the maximum, with the minimum 3 cm less. For width 150 that gives
     * max 150/2.54 ≈ 59.06 and min 147/2.54 ≈ 57.87. "有效" treats the width as the minimum, with
     * the maximum 3 cm more.
     */
    fun widthcm2InchList(width: String?, widthRequirement: String?): MutableList<String> {
        Logger.d("test", "门幅cm 转英寸： width:$width   widthRequirement:$widthRequirement")
        if (StringUtil.isNumber(width) && widthRequirement.isNotNull()) {
            var maxInch = 0.0
            var minInch = 0.0
            if (widthRequirement == "包边") {
                maxInch = width!!.toDouble() / 2.54
                minInch = (width!!.toDouble() - 3) / 2.54
            } else if (widthRequirement == "有效") {
                maxInch = (width!!.toDouble() + 3) / 2.54
                minInch = width!!.toDouble() / 2.54
            }
            return mutableListOf("${StringUtil.doubleToString2(minInch)}", "${StringUtil.doubleToString2(maxInch)}")
        }
        return mutableListOf("", "")
    }

    /**
     * Returns true only when at least one width value and at least one weight value are both
     * non-null and non-zero.
     */
    fun checkEmpty(width: String?, minWidthInch: String?, maxWidthInch: String?, gram: String?, grams: String?, kg2MQuo: String, m2KgQuo: String): Boolean {
        // 检验是否填写“门幅，单克重，100米克重”
        if (width.isNotNullAndZero() || minWidthInch.isNotNullAndZero() || maxWidthInch.isNotNullAndZero()) {
            if (gram.isNotNullAndZero() || grams.isNotNullAndZero()) {
                return true
            }
            return false
        } else {
            return false
        }
    }
}
