/*
 * Formats and parses dates with SimpleDateFormat in the Chinese locale, and uses Calendar for
 * month lengths and the current quarter's bounds, all in the device's default time zone.
 */
package com.talvanix.superfollower.utils

import com.talvanix.superfollower.bean.PointBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * Builds a new formatter on every call, since SimpleDateFormat is not thread-safe and must not
     * be shared across threads.
     */
    private fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /** 当前日期 yyyy-MM-dd */
    fun getCurrentTime(): String = format("yyyy-MM-dd", Date())

    fun getCurrentYear(): String = format("yyyy", Date())

    fun getCurrentYearMonth(): String = format("yyyy-MM", Date())

    fun getTimeYear(): String = getCurrentYear()

    /** 当前月份 MM，如 "03" */
    fun getTimeMonth(): String = format("MM", Date())

    /** 日期转 yyyy-MM-dd */
    fun getTime(date: Date): String = format("yyyy-MM-dd", date)

    fun getTimeStrWithDate(date: Date): String = getTime(date)

    /** 毫秒时间戳转 yyyy-MM-dd，不是数字时原样返回 */
    fun TimeYMD(time: Any?): String = stampTo("yyyy-MM-dd", time)

    /** 毫秒时间戳转 yyyy-MM-dd HH:mm:ss，不是数字时原样返回 */
    fun timeStamp2Date(time: Any?): String = stampTo("yyyy-MM-dd HH:mm:ss", time)

    private fun stampTo(pattern: String, time: Any?): String {
        // null gives an empty string; text that is not a whole number, such as abc, is returned as
        // it is.
        val str = time?.toString() ?: return ""
        val stamp = str.toLongOrNull() ?: return str
        return format(pattern, Date(stamp))
    }

    /** yyyy-MM-dd 转毫秒时间戳 */
    fun dateToStamp(date: String): Long = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date)!!.time

    /** 毫秒时间戳转 yyyy年MM月dd日 */
    fun getDateChinese(stamp: Long): String = format("yyyy年MM月dd日", Date(stamp))

    fun getMonthDays(year: Int, month: Int): Int {
        val c = Calendar.getInstance()
        // clear() drops the current time fields so only the given year and month count; month is
        // 1-based here and Calendar's months are 0-based, hence month - 1.
        c.clear()
        c.set(year, month - 1, 1)
        return c.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** 本年某月每一天，location 为日 */
    fun getDateListWithMonth(month: String): MutableList<PointBean> {
        val list = ArrayList<PointBean>()
        // Always uses the current year; month must parse as an int, or toInt throws.
        for (day in 1..getMonthDays(getTimeYear().toInt(), month.toInt())) {
            val bean = PointBean()
            bean.location = day
            list.add(bean)
        }
        return list
    }

    fun getCurrentQuarterStartTime(): Date = quarterStart(0)

    fun getCurrentQuarterEndTime(): Date {
        val c = Calendar.getInstance()
        c.time = quarterStart(3)
        // Going back one day from the next quarter's start gives the last day of this quarter, at
        // 00:00:00.000.
        c.add(Calendar.DAY_OF_MONTH, -1)
        return c.time
    }

    private fun quarterStart(addMonths: Int): Date {
        val c = Calendar.getInstance()
        // Rounds the 0-based month down to its quarter's first month: 7 becomes 6 and 11 becomes
        // 9.
        val month = c.get(Calendar.MONTH) / 3 * 3
        c.set(c.get(Calendar.YEAR), month, 1, 0, 0, 0)
        c.set(Calendar.MILLISECOND, 0)
        c.add(Calendar.MONTH, addMonths)
        return c.time
    }
}
