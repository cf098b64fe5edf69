/*
 * Builds a modal consent dialog whose explanation links to the service terms and the privacy
 * policy, and reports whether the user confirms or cancels. build(context) must come before
 * show(), setCancelText() or setCancelable(), because those use lateinit fields. The explanation
 * is assembled from five spans, two of which are clickable and open ClauseActivity and
 * PrivateActivity. Both buttons call their listener if one is set, then dismiss the dialog. The
 * setters return this so that calls can be chained.
 */
package com.talvanix.superfollower.viewcustom

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.clause.ClauseActivity
import com.talvanix.superfollower.activity.view.clause.PrivateActivity

class ActionServicePrivateDialog
{
    private lateinit var dialog: Dialog
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvExplain: TextView

    @SuppressLint("ClickableViewAccessibility")
    fun build(context: Context):ActionServicePrivateDialog
    {
            dialog = Dialog(context, R.style.add_dialog)
            dialog.setContentView(R.layout.layout_dialog_service_private)
            tvConfirm = dialog.findViewById(R.id.tvConfirm)
            tvCancel = dialog.findViewById(R.id.tvCancel)
            tvExplain = dialog.findViewById(R.id.tvExplain)

            val sEnd = SpannableString("请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读")
            val sAgree = SpannableString("《服务协议》")
            // The span covers offsets 0 to length, so the whole bracketed title, brackets
            // included, responds to a tap.
            sAgree.setSpan(object : ClickableSpan()
            {
                override fun onClick(widget: View)
                {
                    context.startActivity(Intent(context, ClauseActivity::class.java))
                }
            }, 0, sAgree.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val and = SpannableString("和")


        val sPrivate = SpannableString("《隐私政策》")
        sPrivate.setSpan(object : ClickableSpan()
        {
            override fun onClick(widget: View)
            {
                context.startActivity(Intent(context, PrivateActivity::class.java))
            }
        }, 0, sPrivate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val sEndAgree =
            SpannableString("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。")

            // ClickableSpan.onClick fires only when the TextView has a LinkMovementMethod, so the
            // two links need this line to respond.
            tvExplain.movementMethod = LinkMovementMethod.getInstance()
            // The append order sets the reading order: lead-in text, terms link, the joining word,
            // policy link, closing text.
            tvExplain.append(sEnd)
            tvExplain.append(sAgree)
            tvExplain.append(and)
            tvExplain.append(sPrivate)
            tvExplain.append(sEndAgree)

            tvConfirm.setOnClickListener { // 确认按钮点击事件
                // The listener runs before dismissal; with no listener set, the button only closes
                // the dialog.
                mOnClickListener?.onClick()
                dialog.dismiss()
            }

            tvCancel.setOnClickListener {
                mOnCancelListener?.onClick()
                dialog.dismiss()
            }

        return this
    }


    fun show()
    {
        dialog.show()
    }

    // Replaces the layout's cancel label, which is why it must be called after build() has bound
    // tvCancel.
    fun setCancelText(cancelText:String): ActionServicePrivateDialog
    {
        tvCancel.text = cancelText
        return this
    }

    // Passing false stops the back key from closing the dialog, so the user must press one of the
    // two buttons.
    fun setCancelable(b:Boolean): ActionServicePrivateDialog
    {
        dialog.setCancelable(b)
        return this
    }

    var mOnClickListener: OnClickListener? = null
    fun setOnClickListener(mOnClickListener: OnClickListener): ActionServicePrivateDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    interface OnClickListener {
        fun onClick()
    }

    // Invoked only from the cancel button, not when the dialog is closed in any other way.
    var mOnCancelListener: OnCancelListener? = null
    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionServicePrivateDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }

    interface OnCancelListener {
        fun onClick()
    }
}
