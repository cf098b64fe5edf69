/*
 * Recycled view pool that caps every view type at 10, whatever max is requested.
 */
package com.talvanix.superfollower.viewcustom

import android.support.v7.widget.RecyclerView

class RecycledViewPoolm:RecyclerView.RecycledViewPool() {
    override fun setMaxRecycledViews(viewType: Int, max: Int) {
        super.setMaxRecycledViews(viewType, 10)
    }

}
