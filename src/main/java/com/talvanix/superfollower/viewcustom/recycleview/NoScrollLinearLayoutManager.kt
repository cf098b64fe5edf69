/*
 * Linear layout that never scrolls vertically, leaving vertical scrolling to an enclosing scroll
 * container.
 */
package com.talvanix.superfollower.viewcustom.recycleview

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

/**
 * 不能竖向滚动的 LinearLayoutManager：列表放在 ScrollView 里时由外层滚动
 */
class NoScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
