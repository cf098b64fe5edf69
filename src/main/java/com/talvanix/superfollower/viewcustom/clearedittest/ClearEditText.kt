/*
 * EditText that keeps its right compound drawable as a clear icon, shown only while focused with
 * text, and clears the text when a tap lands on it. The view is its own focus listener, so setting
 * another OnFocusChangeListener stops the icon from following focus.
 */
package com.talvanix.superfollower.viewcustom.clearedittest

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 * （图标取 drawableRight，未设置时用系统的清除图标）
 */
class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener {
    private val clearDrawable: Drawable
    private var focused = false

    init {
        clearDrawable = compoundDrawables[2]
            ?: ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)!!
        // Bounds are set once here because setCompoundDrawables uses the drawable's bounds as
        // given.
        clearDrawable.setBounds(0, 0, clearDrawable.intrinsicWidth, clearDrawable.intrinsicHeight)
        setClearIconVisible(false)
        onFocusChangeListener = this
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Checking the right drawable means taps clear the text only while the icon is showing.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null) {
            // The icon area runs from the total right padding, which includes the drawable, to the
            // plain right padding.
            val touchable = event.x > width - totalPaddingRight && event.x < width - paddingRight
            if (touchable) {
                setText("")
            }
        }
        // The event still reaches the base class, so normal cursor handling goes on.
        return super.onTouchEvent(event)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        focused = hasFocus
        setClearIconVisible(hasFocus && length() > 0)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (focused) {
            setClearIconVisible(!text.isNullOrEmpty())
        }
    }

    private fun setClearIconVisible(visible: Boolean) {
        val drawables = compoundDrawables
        setCompoundDrawables(drawables[0], drawables[1], if (visible) clearDrawable else null, drawables[3])
    }
}
