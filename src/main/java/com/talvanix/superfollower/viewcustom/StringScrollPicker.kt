/*
 * Picker over strings; its only addition is setting the colours of the centre row and the other
 * rows.
 */
package com.talvanix.superfollower.viewcustom

import android.content.Context
import android.util.AttributeSet

/**
 * 文字的滚动选择器
 */
class StringScrollPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollPickerView<String>(context, attrs, defStyleAttr) {

    /**
     * 选中项与其它项的文字颜色
     */
    fun setColor(selectedColor: Int, normalColor: Int) {
        this.selectedColor = selectedColor
        this.normalColor = normalColor
        // Redraws so the new colours show at once.
        invalidate()
    }
}
