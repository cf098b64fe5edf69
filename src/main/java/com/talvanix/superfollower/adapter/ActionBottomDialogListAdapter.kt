/*
 * Shows a list of strings as buttons inside a bottom dialog, passes a tapped button to the item
 * listener held by the given ActionBottomDialog, and then closes the given Dialog. The adapter
 * keeps no listener of its own. It reads actionBottomDialog.mOnClickItemListener both when a row
 * is bound and when it is tapped, so that listener has to be set before rows are bound.
 */
package com.talvanix.superfollower.adapter

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.viewcustom.ActionBottomDialog

class ActionBottomDialogListAdapter(private val context: Context, private val mList: List<String>?, private val actionBottomDialog: ActionBottomDialog, private val dialog: Dialog) : RecyclerView.Adapter<ActionBottomDialogListAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_action_bottom_dialog, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder?, position: Int) {
        if (holder == null || mList == null)
            return
        holder.btDialog!!.text = mList[position]
        // Rows bound while no listener is set get no click handler, so they ignore taps even if a
        // listener is added afterwards.
        if (actionBottomDialog.mOnClickItemListener != null && holder.btDialog != null) {
            holder.btDialog!!.setOnClickListener {
                val layoutPosition = holder.layoutPosition
                if (actionBottomDialog.mOnClickItemListener == null)
                    throw NullPointerException()
                if (holder.btDialog == null)
                    throw NullPointerException()
                actionBottomDialog.mOnClickItemListener!!.onItemClick(holder.btDialog!!, layoutPosition)
                // The dialog is dismissed only after the callback returns, so the callback runs
                // while the dialog is still showing.
                dialog.dismiss()
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var btDialog: Button? = view.findViewById(R.id.btDialog)
    }

}
