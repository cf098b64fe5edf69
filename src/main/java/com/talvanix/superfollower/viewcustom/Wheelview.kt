/*
 * Picker over arbitrary items that are added one at a time, with wrap-around and text size
 * exposed.
 */
package com.talvanix.superfollower.viewcustom

import android.content.Context
import android.util.AttributeSet

/**
 * 滚轮选择器：逐条 addData，centerItem 为中间（选中）的条目
 */
class Wheelview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollPickerView<Any>(context, attrs, defStyleAttr) {

    val centerItem: Any?
        get() = items.getOrNull(selectedPosition)

    fun addData(item: Any) {
        // Appends without re-clamping the selection, unlike replacing data.
        items.add(item)
        invalidate()
    }

    /**
     * 设置中间（选中）条目的序号
     */
    fun setCenterItem(index: Int) {
        // Goes through the clamping setter, so an out-of-range index selects the nearest end.
        selectedPosition = index
    }

    /**
     * 文字大小，单位 sp
     */
    fun setTextSize(size: Float) {
        setTextSizeSp(size)
    }

    /**
     * 是否首尾相接循环滚动
     */
    fun setCircle(circle: Boolean) {
        circular = circle
        invalidate()
    }
}
