/*
 * Shows a dialog with a title and an editable field, opening the soft keyboard as it is built.
 * build() creates the views that every fluent setter changes, so it must be called first. Confirm
 * closes the keyboard, passes the EditText to the listener and dismisses, while cancel closes the
 * keyboard and dismisses only.
 */
package com.talvanix.superfollower.viewcustom

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.utils.KeybordS

class ActionConfirmEditTextDialog {
    private lateinit var dialog: Dialog
    private lateinit var etContent: EditText
    private lateinit var tvTitle: TextView
    fun build(context: Context, title: String, content: String, confirmText: String, maxLength: Int?): ActionConfirmEditTextDialog {
        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_confirm_edittext)
        val tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        tvTitle = dialog.findViewById(R.id.tvTitle)
        etContent = dialog.findViewById(R.id.etContent)
        tvTitle.text = title
        etContent.setText(content);
        // The keyboard is requested during build, before show() is called.
        KeybordS.openKeybord(etContent, context)
        // A null maxLength leaves the field's filters untouched; otherwise all filters are
        // replaced by one length limit, so with 5, typing "abcdef" keeps "abcde".
        if (maxLength != null) {
            etContent.setFilters(arrayOf(InputFilter.LengthFilter(maxLength)))
        }
        tvConfirm.text = confirmText
        // The listener gets the EditText itself and reads its text before the dialog is dismissed.
        tvConfirm.setOnClickListener {
            KeybordS.closeKeybord(etContent, context)
            if (mOnClickListener != null) mOnClickListener!!.onClick(etContent);
            dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            KeybordS.closeKeybord(etContent, context)
            dialog.dismiss()
        }

        return this;
    }

    public fun setJustInputNumberInt(): ActionConfirmEditTextDialog {
        // Only the characters 0 to 9 are accepted; the number input type requests a numeric
        // keyboard.
        etContent.keyListener = DigitsKeyListener.getInstance("0123456789")
        etContent.inputType = InputType.TYPE_CLASS_NUMBER
        return this
    }

    /**
     * Replaces the key listener so only the given characters are accepted; for example,
     * "0123456789." also allows a decimal point.
     */
    public fun setDigist(digist: String): ActionConfirmEditTextDialog {
        etContent.keyListener = DigitsKeyListener.getInstance(digist)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun setTitleGone(): ActionConfirmEditTextDialog {
        tvTitle.visibility = View.GONE;
        return this
    }

    interface OnClickListener {
        fun onClick(etContent: EditText);
    }

    /**
     * When null, confirm just closes the keyboard and dismisses.
     */
    var mOnClickListener: OnClickListener? = null;
    fun setOnClickListener(mOnClickListener: OnClickListener): ActionConfirmEditTextDialog {
        this.mOnClickListener = mOnClickListener;
        return this
    }

    public fun setGravityLeft(): ActionConfirmEditTextDialog {
        etContent?.gravity = Gravity.LEFT
        return this
    }
}
