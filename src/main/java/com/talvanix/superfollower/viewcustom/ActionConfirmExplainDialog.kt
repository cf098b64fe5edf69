/*
 * Shows a confirm/cancel dialog with a title and an optional explanation. build() creates the
 * Dialog and the button views that the later setters use, so it must run first. Each button calls
 * its own optional listener before dismissing, so listeners may be set after build() and still
 * take effect.
 */
package com.talvanix.superfollower.viewcustom

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R

class ActionConfirmExplainDialog {
    private lateinit var dialog: Dialog
    private lateinit var tvConfirm: TextView;
    private lateinit var tvCancel: TextView;
    fun build(context: Context, title: String, explain: String, confirmText: String): ActionConfirmExplainDialog {
        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_arrange_store_delete_withdraw)
        tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvExplain = dialog.findViewById<TextView>(R.id.tvExplain)
        tvTitle.text = title
        tvExplain.text = explain;
        // An empty explanation hides its view, so no blank line is left under the title.
        if (explain == "")
            tvExplain.visibility = View.GONE
        tvConfirm.text = confirmText
        // The listener runs before dismiss, while the dialog is still showing.
        tvConfirm.setOnClickListener {
            if (mOnClickListener != null)
                mOnClickListener!!.onClick();
            dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            if (mOnCancelListener != null)
                mOnCancelListener!!.onCancel();
            dialog.dismiss()
        }

        return this;
    }

    fun show() {
        dialog.show()
    }

    /**
     * Changes the cancel button's label and must be called after build().
     */
    fun setCancelText(cancelText: String): ActionConfirmExplainDialog {
        if (tvCancel != null) {
            tvCancel.text = cancelText
        }
        return this;
    }

    /**
     * Controls whether the back key can close the dialog; closing it that way calls neither
     * listener.
     */
    fun setCancelable(b: Boolean): ActionConfirmExplainDialog {
        dialog.setCancelable(b);

        return this;
    }

    interface OnClickListener {
        fun onClick();
    }

    interface OnCancelListener {
        fun onCancel();
    }

    var mOnClickListener: OnClickListener? = null;
    /**
     * Both stay null unless set; a null listener makes its button only dismiss.
     */
    var mOnCancelListener: OnCancelListener? = null;
    fun setOnClickListener(mOnClickListener: OnClickListener): ActionConfirmExplainDialog {
        this.mOnClickListener = mOnClickListener;
        return this
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionConfirmExplainDialog {
        this.mOnCancelListener = mOnCancelListener;
        return this
    }
}
