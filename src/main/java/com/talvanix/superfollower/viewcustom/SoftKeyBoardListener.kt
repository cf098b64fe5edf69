/*
 * Detects the keyboard showing and hiding by checking the window's visible height on every global
 * layout pass. The first pass records a baseline. Later changes of more than 200 px in either
 * direction are reported with their size and become the new baseline; smaller changes are ignored
 * and leave the baseline as it is.
 */
package com.talvanix.superfollower.viewcustom

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * 软键盘弹出/收起的监听：比较界面可见区域高度的变化
 */
class SoftKeyBoardListener(activity: Activity) {
    private val rootView: View = activity.window.decorView
    private var rootViewVisibleHeight = 0
    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight
                return@addOnGlobalLayoutListener
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return@addOnGlobalLayoutListener
            }
            // 可见高度变小超过阈值：软键盘弹出；变大超过阈值：软键盘收起
            if (rootViewVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
                // Example: a baseline of 1920 and a visible height of 1100 give keyBoardShow(820).
                onSoftKeyBoardChangeListener?.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                rootViewVisibleHeight = visibleHeight
            } else if (visibleHeight - rootViewVisibleHeight > KEYBOARD_MIN_HEIGHT) {
                onSoftKeyBoardChangeListener?.keyBoardHide(visibleHeight - rootViewVisibleHeight)
                rootViewVisibleHeight = visibleHeight
            }
        }
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    companion object {
        private const val KEYBOARD_MIN_HEIGHT = 200

        fun setListener(activity: Activity, listener: OnSoftKeyBoardChangeListener) {
            // The instance is not stored anywhere; the layout listener registered in init keeps it
            // alive along with the decor view.
            SoftKeyBoardListener(activity).onSoftKeyBoardChangeListener = listener
        }
    }
}
