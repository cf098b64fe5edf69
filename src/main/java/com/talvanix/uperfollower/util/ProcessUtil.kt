/*
 * Maps a process code string to its display name through one exact-match lookup.
 */
package com.talvanix.uperfollower.util

/**
 * 跟据工序编码获取名称
 */
object ProcessUtil {

    /**
     * Matching is exact and case-sensitive with no trimming, so a lowercase or padded code falls
     * through to else. Any unlisted code, such as the skipped F010 or C009, returns an empty
     * string rather than null. Each letter prefix has its own numbered list, so one name can
     * appear under several codes; F001, C001 and W001 all return the same name.
     */
    fun getProceNameWithNo(no: String): String = when (no) {
        "F001" -> "翻布"
        "F002" -> "坯定"
        "F003" -> "前处理"
        "F004" -> "中定"
        "F005" -> "机头样对比"
        "F006" -> "印花"
        "F007" -> "蒸化"
        "F008" -> "水洗"
        "F009" -> "成定"
        "F011" -> "自定义（可多次添加）"
        "C001" -> "翻布"
        "C002" -> "坯定"
        "C003" -> "前处理"
        "C004" -> "中定"
        "C005" -> "复色"
        "C006" -> "染色"
        "C007" -> "出缸样对比"
        "C008" -> "成定"
        "C010" -> "自定义"

        "W001" -> "翻布"
        "W002" -> "坯定"
        "W003" -> "前处理"
        "W004" -> "复色"
        "W005" -> "进缸水洗"
        "W006" -> "平幅水洗"
        "W007" -> "出缸样对比"
        "W008" -> "脱水"
        "W009" -> "成定"
        "W010" -> "上油"
        "W012" -> "自定义（可多次添加）"

        "C021" -> "业务员样品到位(拿到资料)"
        "C022" -> "开始带样"
        "C023" -> "底布到位(带出来了)"
        "C024" -> "同光源对比(打好了)"
        "C025" -> "其他(手动填写)"

        "W021" -> "底布到位"
        "W022" -> "进缸水洗"
        "W023" -> "定型"
        "W024" -> "下机样对比"
        "W025" -> "其他(手动填写)"

        "P021" -> "确认稿片(拿到资料)"
        "P022" -> "开始带样"
        "P023" -> "底布到位(带出来了)"
        "P024" -> "同花位对比(印好了)"
        "P025" -> "其他(手动填写)"

        "P001" -> "原料入仓"
        "P002" -> "开卡"
        "P003" -> "成检包装"
        "P004" -> "出厂发货"
        "P005" -> "中止"
        "P008" -> "入仓"
        "P099" -> "问题反馈"

        else -> ""
    }
}
