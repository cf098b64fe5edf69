/*
 * Grid layout that never scrolls vertically, leaving vertical scrolling to an enclosing scroll
 * container.
 */
package com.talvanix.superfollower.viewcustom.recycleview

import android.content.Context
import android.support.v7.widget.GridLayoutManager

/**
 * 不能竖向滚动的 GridLayoutManager：列表放在 ScrollView 里时由外层滚动
 */
class NoScrollGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
