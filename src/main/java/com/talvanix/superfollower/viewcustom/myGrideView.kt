/*
 * GridView that measures itself tall enough for all its rows, so an outer scrolling container does
 * the scrolling.
 */
package com.talvanix.superfollower.viewcustom

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 不滚动的 GridView：按全部内容的高度测量，放在 ScrollView 里也显示全部条目
 */
class myGrideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A MeasureSpec keeps its size in the low 30 bits, so shifting right by 2 gives the
        // largest size that fits; AT_MOST then lets GridView measure every row.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
