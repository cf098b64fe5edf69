/*
 * Builds and shows two modal dialogs on the given context: a confirm/cancel prompt and a prompt
 * for a positive whole number. Each call creates a fresh Dialog with the add_dialog style, wires
 * its buttons and shows it. Results reach the caller only through the passed callback, and cancel
 * just closes the dialog without calling it. The number dialog opens the soft keyboard on its
 * EditText when it is built and closes it on every path that dismisses the dialog.
 */
package com.talvanix.superfollower.activity.model

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.minterface.NumberEditDialogInterface
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.KeybordS

class DialogModel (c: Context) {

    internal var context: Context= c

    fun showCommonDialog(titleStr:String,callBack: CommonDialogInterface) {
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_common_r)
        // 确定
        val btn_decide_dialog = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        // 取消
        val btn_cancle_dialog = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        dialog.findViewById<TextView>(R.id.my_tishi_dialog_title).text= titleStr
        btn_decide_dialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                callBack.confirm()
                dialog.dismiss()
            }
        })
        btn_cancle_dialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dialog.dismiss()
            }
        })

        dialog.show()
    }

    fun showNumberEditTextDialog(titleStr:String,callBack: NumberEditDialogInterface) {
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_common_edit)
        // 确定
        val btn_decide_dialog = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        // 取消
        val btn_cancle_dialog = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val edit_dialog = dialog.findViewById<EditText>(R.id.etContent)
        edit_dialog.hint = "请输入"+titleStr
        KeybordS.openKeybord(edit_dialog,context)
        btn_decide_dialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
               val editTextContent = edit_dialog.text.toString().trim()
                // The input is trimmed first, so " 7 " yields 7, and an empty field counts as 1
                // rather than as an error.
                when (editTextContent) {
                    "0"->{
                        toast("请输入大于0的数")
                        // This return leaves onClick early, so the dialog and the keyboard stay
                        // open for another try.
                        return
                    }
                    ""->{
                        callBack.confirm(1)
                    }
                    else->{
                        // toIntOrNull gives null for text like "abc" or for a value past Int range
                        // such as "99999999999", and "00" parses to 0; all three show the warning
                        // and keep the dialog open.
                        val number = editTextContent.toIntOrNull()
                        if (number == null || number == 0) {
                            toast("请输入大于0的数")
                            return
                        }
                        callBack.confirm(number)
                    }
                 }
                // This is reached only after confirm was called, so the keyboard is hidden before
                // the dialog is dismissed.
                KeybordS.closeKeybord(edit_dialog,context)
                dialog.dismiss()
            }
        })
        btn_cancle_dialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                KeybordS.closeKeybord(edit_dialog,context)
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
