/*
 * Shows a list of strings as a bottom sheet whose rows come from an adapter that receives this
 * instance and the live Dialog. builder() copies the strings, inflates the layout and creates a
 * new Dialog each time, so it must run before show() or the cancel setters, which act on the
 * lateinit dialog. The item listener is stored here for whoever holds this instance.
 */
package com.talvanix.superfollower.viewcustom

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ActionBottomDialogListAdapter
import com.talvanix.superfollower.top.click

class ActionBottomDialog(private val activity: BaseActivity) {

    /**
     * Given to the adapter by reference; clear-then-addAll means a second builder() call replaces
     * the rows instead of appending.
     */
    private val mList: MutableList<String> = ArrayList()
    private lateinit var dialog: Dialog;
    private val display: Display

    /**
     * The display is read once at construction and its width is reused by every builder() call.
     */
    init {
        val windowManager = activity.window.windowManager
        display = windowManager.getDefaultDisplay()
    }

    fun builder(list: List<String>): ActionBottomDialog {
        mList.clear()
        mList.addAll(list)
        val view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_dialog_bottom_public, null)
        // Stretches the content to the full display width so the sheet spans the screen.
        view.minimumWidth = display.width
        dialog = Dialog(activity, R.style.ActionSheetDialogStyle)
        val rvList = view.findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(activity)
        val dialogListAdapter = ActionBottomDialogListAdapter(activity, mList, this, dialog)
        view.findViewById<RecyclerView>(R.id.rvList).adapter = dialogListAdapter;
        // Cancel only dismisses; no item listener is called.
        view.findViewById<Button>(R.id.btDialogCancel).click {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        // Left|bottom gravity with zero x and y offsets pins the window to the bottom-left corner.
        dialogWindow!!.setGravity(Gravity.LEFT or Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        return this
    }

    fun show() {
        dialog.show()
    }

    /**
     * Applies only to the Dialog built by the latest builder() call; calling builder() again
     * creates a fresh Dialog without this setting.
     */
    fun setCancelable(cancel: Boolean): ActionBottomDialog {
        dialog.setCancelable(cancel)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionBottomDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun interface OnClickItemListener {
        fun onItemClick(btDialog: Button, pos: Int)
    }

    var mOnClickItemListener: OnClickItemListener? = null;

    fun setOnClickItemListener(mOnClickItemListener: OnClickItemListener): ActionBottomDialog {
        this.mOnClickItemListener = mOnClickItemListener;
        return this
    }

}
