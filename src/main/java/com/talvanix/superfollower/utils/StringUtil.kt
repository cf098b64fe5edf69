/*
 * Text checks and number formatting: each check matches the whole string against a regex and is
 * false for null, the two formatters always keep their fixed decimals, and mergeSortCode sorts
 * codes as strings, so "10" comes before "2", and a null list gives "".
 */
package com.talvanix.superfollower.utils

import com.talvanix.superfollower.bean.ReasonListBean
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object StringUtil {

    /** 整数或小数，可带负号，如 "12"、"-0.5" */
    fun isNumber(str: String?): Boolean = str != null && str.matches(Regex("-?\\d+(\\.\\d+)?"))

    /**
     * Digits only with an optional leading minus; "+5", "1.0" and "" are all rejected.
     */
    fun isInteger(str: String?): Boolean = str != null && str.matches(Regex("-?\\d+"))

    /** 11 位手机号，1 开头 */
    fun isPhoneLegal(str: String?): Boolean = str != null && str.matches(Regex("1\\d{10}"))

    /** 保留一位小数（四舍五入） */
    fun doubleToString1(num: Double): String = format("0.0", num)

    /** 保留两位小数（四舍五入） */
    fun doubleToString2(num: Double): String = format("0.00", num)

    private fun format(pattern: String, num: Double): String {
        // US symbols keep the decimal separator a dot whatever the device locale.
        val df = DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))
        // HALF_UP rounds ties away from zero: 0.25 with "0.0" gives "0.3", -0.25 gives "-0.3", and
        // 3 with "0.00" gives "3.00".
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(num)
    }

    /** 原因编码排序后用逗号拼接，空编码跳过 */
    fun mergeSortCode(list: List<ReasonListBean>?): String =
        list.orEmpty().mapNotNull { it.code }.filter { it.isNotEmpty() }.sorted().joinToString(",")
}
