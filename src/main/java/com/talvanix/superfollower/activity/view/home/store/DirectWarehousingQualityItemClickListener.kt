/*
 * Handles the two buttons on each quality-check row for DirectWarehousingActivity. One button
 * deletes that row after a confirm dialog. The other finalizes the entry currently being edited.
 * Both read and change the activity's qualityCheckList and currentQualityCheckPosition, which must
 * stay in step, and then refresh the list.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.adapter.qualityCheckListAdapter
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast

class DirectWarehousingQualityItemClickListener(val outer: DirectWarehousingActivity,val qualityCheckAdapter: qualityCheckListAdapter):qualityCheckListAdapter.OnItemClickDeleteAndSureListener{
    override fun onItemClick(tv: TextView, position: Int) {
        // Any position equal to or beyond the size of qualityCheckList does nothing.
        if(position==outer.qualityCheckList.size){
            return
        }
        else if(position>outer.qualityCheckList.size){
            return
        }
        // Only the exact trimmed label 删除 deletes; any other label confirms the entry being
        // edited.
        if(tv.text.toString().trim()=="删除"){
            DialogModel(outer).showCommonDialog("是否确认删除", object : CommonDialogInterface {
                override fun confirm() {
                    // The bound is checked again when the user confirms, not only when the dialog
                    // opened.
                    if(position<outer.qualityCheckList.size){
                        outer.qualityCheckList.removeAt(position)
                        // Keeps currentQualityCheckPosition on the same entry: deleting the edited
                        // row clears it, and deleting an earlier row shifts it down, e.g. current
                        // 3 with row 1 deleted becomes 2.
                        if(position==outer.currentQualityCheckPosition)
                            outer.currentQualityCheckPosition=-1
                        else if(position<outer.currentQualityCheckPosition)
                            outer.currentQualityCheckPosition--
                    }
                    qualityCheckAdapter.notifyDataSetChanged()
                }
            })
        }else{
            // This branch acts on the entry being edited, not on the clicked position; with none
            // selected it does nothing.
            if(outer.currentQualityCheckPosition==-1){
                return
            }
            if(outer.qualityCheckList[outer.currentQualityCheckPosition].reasonList.isNullOrEmpty()){
                toast("请选择原因")
                return
            }
            if(!isNotNull(outer.qualityCheckList[outer.currentQualityCheckPosition].deduction)){
                toast("请选择扣点")
                return
            }
            // A reason and a deduction must both be set before the entry gets status -1 and the
            // selection is cleared.
            outer.qualityCheckList[outer.currentQualityCheckPosition].selectedStatus = "-1"
            if(outer.findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter!=null)
                outer.findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
            outer.currentQualityCheckPosition=-1
        }

    }


}
