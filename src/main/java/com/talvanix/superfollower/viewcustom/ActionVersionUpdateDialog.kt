/*
 * Builds the update prompt from a CheckVersionBean result; builder must run before show because it
 * creates the lateinit dialog. Confirm dismisses, while the cancel button and the back key cancel,
 * so only the latter reach a caller's OnCancelListener. The click listener is read at click time,
 * so it can be set before or after builder.
 */
package com.talvanix.superfollower.viewcustom

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.bean.CheckVersionBean
import com.talvanix.superfollower.utils.JumpStore

/**
 * 版本更新提示：点"立即更新"回调 OnClickItemListener，没设时去应用宝；flag 为 "1" 时是强制更新，不能取消，也没有"以后再说"
 */
class ActionVersionUpdateDialog(private val context: Context) {
    lateinit var dialog: Dialog
    private var mOnClickItemListener: OnClickItemListener? = null

    fun builder(bean: CheckVersionBean.ResultBean): ActionVersionUpdateDialog {
        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_version_update)
        val forced = bean.flag == "1"
        dialog.setCancelable(!forced)
        // Touching outside never closes the dialog, even when the update is not forced.
        dialog.setCanceledOnTouchOutside(false)
        dialog.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dialog.dismiss()
            // onItemClick returns Unit, never null, so the store launch runs only when no listener
            // is set; if launchAppDetail throws, the web store opens instead.
            mOnClickItemListener?.onItemClick() ?: try {
                JumpStore.launchAppDetail("com.talvanix.superfollower", "com.tencent.android.qqdownloader", context)
            } catch (e: Exception) {
                JumpStore.launchWebStore()
            }
        }
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        tvCancel.visibility = if (forced) View.GONE else View.VISIBLE
        // 取消即 cancel，调用方的 OnCancelListener 据此继续后面的流程
        tvCancel.setOnClickListener { dialog.cancel() }
        return this
    }

    fun setOnClickItemListener(listener: OnClickItemListener): ActionVersionUpdateDialog {
        mOnClickItemListener = listener
        return this
    }

    fun show() {
        dialog.show()
    }

    interface OnClickItemListener {
        fun onItemClick()
    }
}
