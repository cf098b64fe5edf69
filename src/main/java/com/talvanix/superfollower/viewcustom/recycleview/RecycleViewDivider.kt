/*
 * Item decoration that reserves a gap after each item in getItemOffsets and fills it with a
 * coloured bar in onDraw. Both methods branch on the same orientation value, compared with
 * LinearLayoutManager.VERTICAL, so the gap reserved and the bar painted always lie on the same
 * side, and any other value is treated as horizontal.
 */
package com.talvanix.superfollower.viewcustom.recycleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 列表分割线：orientation 为列表方向，VERTICAL 时在每个条目下方画一条 dividerHeight 高的线，
 * HORIZONTAL 时在每个条目右侧画一条 dividerHeight 宽的线，颜色为 dividerColor
 */
class RecycleViewDivider(context: Context, private val orientation: Int, private val dividerHeight: Int, dividerColor: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * One paint shared by every bar; anti-aliasing with FILL draws solid rectangles.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last one included, gets dividerHeight pixels of space below it.
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.set(0, 0, dividerHeight, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: a child with bottom 100, bottomMargin 4 and dividerHeight 2 gets a bar
                // from y 104 to 106, exactly inside the offset reserved for it.
                val top = child.bottom + params.bottomMargin
                // The bar spans the parent's width inside its left and right padding, not just the
                // child's width.
                c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.measuredWidth - parent.paddingRight).toFloat(),
                    (top + dividerHeight).toFloat(), paint)
            } else {
                // Horizontal case: the bar starts past the child's right margin and spans the
                // parent's height inside its top and bottom padding.
                val left = child.right + params.rightMargin
                c.drawRect(left.toFloat(), parent.paddingTop.toFloat(), (left + dividerHeight).toFloat(),
                    (parent.measuredHeight - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
