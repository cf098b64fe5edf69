/*
 * Adds a fixed gap below every RecyclerView item.
 */
package com.talvanix.superfollower.viewcustom.recycleview

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class GridSpaceDecoration : RecyclerView.ItemDecoration {
    private var space: Int? = null

    constructor()

    constructor(space: Int) : this() {
        this.space = space
    }

    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only bottom changes, so space 10 puts 10 pixels under every item, the last one too;
        // space must come from the Int constructor, since !! requires it non-null.
        outRect?.bottom = space!!
    }


}
