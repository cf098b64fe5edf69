/*
 * Draws 27 index letters evenly down its height and maps the y of a touch to one of them.
 * touchIndex is the highlighted letter, or -1 for none. User touches report only when it changes,
 * while setTouchIndex moves the highlight silently. Lifting the finger leaves the highlight in
 * place.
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
 * 通讯录右侧的字母索引条：A-Z 与 #，触摸到的字母高亮并回调 wordsChange；列表滚动时用 setTouchIndex 高亮当前字母
 */
class WordsNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val words = arrayOf(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    )
    private val wordsPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#1E88E5") }
    private var touchIndex = -1
    private var listener: onWordsChangeListener? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = height.toFloat() / words.size
        val x = width / 2f
        for (i in words.indices) {
            val centerY = itemHeight * i + itemHeight / 2
            if (i == touchIndex) {
                // The radius is half the row height or half the width, whichever is smaller, so
                // the circle fits both.
                canvas.drawCircle(x, centerY, Math.min(width / 2f, itemHeight / 2), bgPaint)
                wordsPaint.color = Color.WHITE
            } else {
                wordsPaint.color = Color.GRAY
            }
            val fm = wordsPaint.fontMetrics
            canvas.drawText(words[i], x, centerY - (fm.ascent + fm.descent) / 2, wordsPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Height 540 and y 130 give 6.5, truncated to 6, "G"; a touch less than one row
                // above the top also truncates to 0, while anything at or below the bottom is
                // ignored.
                val index = (event.y / height * words.size).toInt()
                if (index in words.indices && index != touchIndex) {
                    touchIndex = index
                    listener?.wordsChange(words[index])
                    invalidate()
                }
            }
        }
        return true
    }

    /**
     * 高亮列表当前位置的首字母
     */
    fun setTouchIndex(word: String) {
        // A word not in the list gives -1, which clears the highlight.
        val index = words.indexOf(word)
        if (index != touchIndex) {
            touchIndex = index
            invalidate()
        }
    }

    fun setOnWordsChangeListener(listener: onWordsChangeListener) {
        this.listener = listener
    }

    interface onWordsChangeListener {
        fun wordsChange(words: String)
    }
}
