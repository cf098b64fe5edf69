/*
 * Shows a bottom-anchored text input sheet over a BaseActivity and passes the trimmed text to a
 * listener when an editor action fires. The constructor widens the activity window to the display
 * width. builder() inflates the layout, creates the Dialog and wires the input. It must be called
 * before show() or any setter, because they all use the lateinit dialog or etMessage. Setters
 * return this for chaining, and the listener is read only when the action fires, so it may be set
 * after builder().
 */
package com.talvanix.superfollower.viewcustom

import android.app.Dialog
import android.text.method.DigitsKeyListener
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.utils.KeybordS

class ActionEditTextInputDialog(private var activity: BaseActivity) {
    private var display: Display
    private lateinit var dialog: Dialog
    private lateinit var etMessage: EditText
    var mOnClickItemListener: OnClickItemListener? = null

    /**
     * Runs once per instance and changes the host activity's own window attributes, not the
     * dialog's.
     */
    init {
        val windowManager = activity.window.windowManager
        display = windowManager.defaultDisplay
        val lp = activity.window.attributes
        lp.width = display.width // 设置窗口宽度
        activity.window.attributes = lp
    }

    /**
     * Inflates the layout with a display-wide minimum width so the sheet spans the screen. It then
     * creates the Dialog that the editor listener and the later setters rely on.
     */
    fun builder(): ActionEditTextInputDialog {
        //获取布局
        val view = LayoutInflater.from(activity).inflate(R.layout.action_layout_edittext_dialog, null)
        //设置布局宽度
        view.setMinimumWidth(display.width)
        //初始化控件
        dialog = Dialog(activity, R.style.ActionSheetDialogStyle)
        etMessage = view.findViewById(R.id.etMessage)

        KeybordS.openKeybord(etMessage, activity)

        // Every editor action, such as Done or Enter, sends the text, calls closeKeybord and
        // dismisses the dialog. For example, input "  42 " reaches the listener as "42". Returning
        // false leaves the event unconsumed.
        etMessage.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (mOnClickItemListener != null) {
                mOnClickItemListener?.onItemClick(etMessage.getText().toString().trim())
            }
            //关闭键盘
            KeybordS.closeKeybord(etMessage, activity)
            dialog.dismiss()
            return@OnEditorActionListener false
        })

        //定义Dialog布局和参数
        dialog.setContentView(view)
        val dialogWindow = dialog.getWindow()
        // Bottom-left gravity with x and y of 0 places the sheet flush against the bottom edge
        // with no offset.
        dialogWindow!!.setGravity(Gravity.LEFT or Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.x = 0 // 新位置X坐标
        lp.y = 0 // 新位置Y坐标
        dialogWindow.attributes = lp
        return this
    }

    /**
     * 内容 Just set content style is OK
     * @param content
     * @return
     */
    fun setMessageContent(content: String): ActionEditTextInputDialog {
        etMessage.setText(content)
        return this
    }

    fun setMessageHint(hint: String?): ActionEditTextInputDialog {
        var hint = hint
        // A null hint is replaced with an empty string before it is applied.
        if (null == hint) {
            hint = ""
        }
        etMessage.setHint(hint)
        return this
    }

    fun show() {
        dialog.show()
    }

    /**
     * set just input int value
     */
    fun setJustInputNumberInt(): ActionEditTextInputDialog {
        // Accepts only the ten digit characters, so a minus sign or decimal point cannot be typed.
        etMessage.setKeyListener(DigitsKeyListener.getInstance("0123456789"))
        return this
    }


    /**
     * set the characters allowed as input
     */
    fun setDigist(digist: String): ActionEditTextInputDialog {
        // Replaces any earlier key listener, including one set by setJustInputNumberInt(); the
        // last call wins.
        etMessage.setKeyListener(DigitsKeyListener.getInstance(digist))
        return this
    }


    fun setCancelable(cancel: Boolean): ActionEditTextInputDialog {
        dialog.setCancelable(cancel)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionEditTextInputDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }


    interface OnClickItemListener {
        fun onItemClick(result: String)
    }

    fun setOnClickItemListener(mOnClickItemListener: OnClickItemListener): ActionEditTextInputDialog {
        this.mOnClickItemListener = mOnClickItemListener
        return this
    }
}
