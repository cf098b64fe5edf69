/*
 * Turns touches into translation and scale of the view itself: one finger drags, two fingers
 * pinch. lastX and lastY hold the previous raw finger position, with NaN meaning the next
 * single-finger move only re-anchors. lastDistance holds the previous pinch span, where 0 means
 * none yet. The screen width and height must be set for dragging to be clamped; while they are 0
 * it is unbounded.
 */
package com.talvanix.superfollower.viewcustom

import android.app.Activity
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 大图查看（ShowIvActivity 的 div_main）：单指拖动、双指缩放（1～4 倍），拖动不超出 setScreen_W / setScreen_H 给出的屏幕范围
 */
class DragImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private var mActivity: Activity? = null
    private var screenW = 0
    private var screenH = 0
    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f

    fun setmActivity(activity: Activity) {
        mActivity = activity
    }

    fun setScreen_W(w: Int) {
        screenW = w
    }

    fun setScreen_H(h: Int) {
        screenH = h
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            // A second finger starts a pinch from the current span.
            MotionEvent.ACTION_POINTER_DOWN -> lastDistance = distance(event)
            MotionEvent.ACTION_MOVE -> if (event.pointerCount > 1) {
                val d = distance(event)
                if (lastDistance > 0f) {
                    // Scale follows the span ratio: at 1.5 with the span going from 200 to 240 it
                    // becomes 1.8, held between 1 and 4.
                    val scale = (scaleX * d / lastDistance).coerceIn(1f, 4f)
                    scaleX = scale
                    scaleY = scale
                }
                lastDistance = d
            } else if (!lastX.isNaN()) {
                translationX = bound(translationX + event.rawX - lastX, width, screenW)
                translationY = bound(translationY + event.rawY - lastY, height, screenH)
                lastX = event.rawX
                lastY = event.rawY
            } else {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // 抬起一指后，下一次移动从剩下那指的位置重新开始拖动
                lastX = Float.NaN
                lastDistance = 0f
            }
        }
        return true
    }

    /** 放大后的图可拖到边缘对齐屏幕，未超出屏幕时最多拖到图边碰到屏幕边 */
    private fun bound(t: Float, size: Int, screen: Int): Float {
        // An unknown screen size leaves the translation untouched.
        if (screen <= 0) return t
        // Half the gap between scaled size and screen: a 1000 px view at scale 2 on a 1080 px
        // screen may move ±460.
        val limit = Math.abs(size * scaleX - screen) / 2
        return t.coerceIn(-limit, limit)
    }

    private fun distance(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((x * x + y * y).toDouble()).toFloat() * scaleX
    }
}
