/*
 * Shows a one-button confirmation dialog with a title, an explanation and a confirm label. build()
 * creates the Dialog and binds the text views, so it must run before show(), setTitleGone() or
 * setGravityLeft(). Calling any of those first throws for an uninitialized lateinit property. Each
 * setter returns the same instance so calls chain. A confirm tap runs the optional callback and
 * then dismisses the dialog.
 */
package com.talvanix.superfollower.viewcustom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.talvanix.superfollower.R

class ActionConfirmExplainOnlySureDialog() {
    private lateinit var dialog: Dialog
    private lateinit var tvTitle: TextView
    private lateinit var tvExplain: TextView

    /**
     * Optional. When it is null, a confirm tap only dismisses the dialog.
     */
    var mOnClickListener: OnClickListener? = null

    fun build(context: Context, title: String, explain: String, confirmText: String): ActionConfirmExplainOnlySureDialog {
        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_confirm_just_sure)
        val tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        tvTitle = dialog.findViewById(R.id.tvTitle)
        tvExplain = dialog.findViewById(R.id.tvExplain)
        tvTitle.setText(title)
        tvExplain.setText(explain)
        tvConfirm.setText(confirmText)
        // The callback runs before dismiss() is called, so its code executes while the dialog is
        // still showing.
        tvConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mOnClickListener != null) {
                    mOnClickListener?.onClick()
                }
                dialog.dismiss()
            }
        })
        return this
    }

    fun show() {
        dialog.show()
    }

    /**
     * GONE removes the title from layout entirely, so it takes no space, unlike INVISIBLE.
     */
    fun setTitleGone(): ActionConfirmExplainOnlySureDialog {
        tvTitle.setVisibility(View.GONE)
        return this
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionConfirmExplainOnlySureDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    fun setGravityLeft(): ActionConfirmExplainOnlySureDialog {
        tvExplain.setGravity(Gravity.LEFT)
        return this
    }

    interface OnClickListener {
        fun onClick()
    }
}
