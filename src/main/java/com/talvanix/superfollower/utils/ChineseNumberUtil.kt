/*
 * Converts a 1 to 4 digit string to Chinese numerals one digit at a time. Each non-zero digit is
 * paired with its place unit, and a run of zeros becomes a single 零 only when a later digit is
 * non-zero.
 */
package com.talvanix.superfollower.utils

/**
 * 阿拉伯数字转中文数字，如 "12" -> "十二"，"105" -> "一百零五"（四位以内）
 */
object ChineseNumberUtil {
    private const val DIGITS = "零一二三四五六七八九"
    private val UNITS = arrayOf("", "十", "百", "千")

    fun toChinese(number: String): String {
        val n = number.trim()
        // Anything else, such as letters or 12345, comes back unchanged, including its original
        // spaces.
        if (!n.matches(Regex("\\d{1,4}"))) return number
        val value = n.toInt()
        if (value == 0) return "零"
        val s = value.toString()
        val sb = StringBuilder()
        var zero = false
        for (i in s.indices) {
            val d = s[i] - '0'
            val unit = UNITS[s.length - 1 - i]
            if (d == 0) {
                zero = true
            } else {
                // A zero run adds one 零 before the next non-zero digit: 1010 gives 一千零一十, while
                // 100 gives 一百 with no trailing 零.
                if (zero) sb.append('零')
                zero = false
                sb.append(DIGITS[d]).append(unit)
            }
        }
        // Drops the leading 一 for 10 to 19: 10 builds 一十 and returns 十.
        return if (s.length == 2 && s[0] == '1') sb.substring(1) else sb.toString()
    }
}
