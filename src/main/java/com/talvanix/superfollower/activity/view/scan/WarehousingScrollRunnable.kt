/*
 * Runnable posted 100 ms after a warehousing reply. It scrolls the activity's NestedScrollView
 * with id scrollView fully to its top.
 */
package com.talvanix.superfollower.activity.view.scan

import android.support.v4.widget.NestedScrollView
import android.view.View

import com.talvanix.superfollower.R

/**
 * 滚动到顶部
 */
class WarehousingScrollRunnable(private val callback: ScanActivityRequestWarehousingListClosure) : Runnable {

    override fun run() {
        callback.activity.findViewById<NestedScrollView>(R.id.scrollView).fullScroll(View.FOCUS_UP)
    }
}
