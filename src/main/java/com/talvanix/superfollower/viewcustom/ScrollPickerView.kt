/*
 * Vertical picker drawn and scrolled by hand: selectedPosition is the centre row and moveOffset
 * the pixel drift of all rows during a drag. moveBy turns drift into position steps and keeps the
 * offset within half a row. On release the offset snaps to 0 and the listener gets the position,
 * changed or not. Setting data or selectedPosition clamps the index and clears the drift.
 */
package com.talvanix.superfollower.viewcustom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 竖向滚动选择器：显示 VISIBLE_ITEM_COUNT 行，中间一行为选中项；上下拖动换选中项，松手时回调 OnSelectedListener。
 * circular 为 true 时首尾相接循环滚动
 */
open class ScrollPickerView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    protected val items = ArrayList<T>()
    protected var selectedColor = Color.BLACK
    protected var normalColor = Color.GRAY
    protected var circular = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private var listener: OnSelectedListener? = null
    private var moveOffset = 0f
    private var lastY = 0f

    var data: List<T>
        get() = items
        set(value) {
            items.clear()
            items.addAll(value)
            // Reassigning runs the setter, which re-clamps to the new size: a list shrinking from
            // 10 items to 3 with 7 selected leaves 2.
            selectedPosition = selectedPosition
        }

    var selectedPosition = 0
        set(value) {
            field = if (items.isEmpty()) 0 else value.coerceIn(0, items.size - 1)
            moveOffset = 0f
            invalidate()
        }

    fun setOnSelectedListener(listener: OnSelectedListener) {
        this.listener = listener
    }

    protected fun setTextSizeSp(sp: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
        invalidate()
    }

    private val itemHeight: Float
        get() = height.toFloat() / VISIBLE_ITEM_COUNT

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val centerY = height / 2f
        canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, linePaint)
        canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, linePaint)
        // Three rows each side, one more than the visible rows, so rows sliding in during a drag
        // are drawn before they reach the view edge.
        val half = VISIBLE_ITEM_COUNT / 2 + 1
        for (i in -half..half) {
            var position = selectedPosition + i
            if (circular) {
                position = wrap(position)
            } else if (position < 0 || position >= items.size) {
                continue
            }
            val y = centerY + i * itemHeight + moveOffset
            paint.color = if (i == 0) selectedColor else normalColor
            val fm = paint.fontMetrics
            // Offsetting by half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(items[position].toString(), width / 2f, y - (fm.ascent + fm.descent) / 2, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no items, touches are still consumed but do nothing.
        if (items.isEmpty()) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                moveBy(event.y - lastY)
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moveOffset = 0f
                invalidate()
                listener?.onSelected(this, selectedPosition)
            }
        }
        return true
    }

    /**
     * 向下拖动显示前面的条目，向上拖动显示后面的条目；拖过半行即换选中项
     */
    private fun moveBy(dy: Float) {
        val h = itemHeight
        moveOffset += dy
        // Example with 100 px rows: dragging down 130 px passes 50, selects the previous item and
        // leaves 30. At the first item without wrapping, the drift is held at half a row.
        while (moveOffset > h / 2) {
            if (!circular && selectedPosition == 0) {
                moveOffset = h / 2
                break
            }
            selectedPositionNoReset(selectedPosition - 1)
            moveOffset -= h
        }
        while (moveOffset < -h / 2) {
            if (!circular && selectedPosition == items.size - 1) {
                moveOffset = -h / 2
                break
            }
            selectedPositionNoReset(selectedPosition + 1)
            moveOffset += h
        }
    }

    private fun selectedPositionNoReset(position: Int) {
        // The selectedPosition setter zeroes moveOffset, so the current drift is saved and
        // restored around it.
        val offset = moveOffset
        selectedPosition = wrap(position)
        moveOffset = offset
    }

    /**
     * Adding the size before the second modulo handles negatives: -1 with 5 items gives 4.
     */
    private fun wrap(position: Int) = (position % items.size + items.size) % items.size

    interface OnSelectedListener {
        fun onSelected(scrollPickerView: ScrollPickerView<*>?, position: Int)
    }

    companion object {
        private const val VISIBLE_ITEM_COUNT = 5
    }
}
