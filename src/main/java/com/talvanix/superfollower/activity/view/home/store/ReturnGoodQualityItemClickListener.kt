/*
 * Handles taps on the action text of a quality-check row. Text reading 删除 after trimming opens a
 * confirmation that hands the tapped position to ReturnGoodQualityDeleteConfirm. Any other text
 * finishes editing whichever row is currently selected, not necessarily the tapped one, after
 * checking that it is complete.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.adapter.qualityCheckListAdapter
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast

//质检表，里面的item子项的点击事件
class ReturnGoodQualityItemClickListener(val activity: ReturnGoodWarehousingActivity, val qualityCheckAdapter: qualityCheckListAdapter):qualityCheckListAdapter.OnItemClickDeleteAndSureListener
{
    override fun onItemClick(tv: TextView, position: Int)
    {
        val typeStr = tv.text.toString()
        // Trimming lets padded text such as " 删除 " still count as delete.
        if(typeStr.trim() == "删除")
        {
            DialogModel(activity).showCommonDialog("是否确认删除", ReturnGoodQualityDeleteConfirm(activity, position, qualityCheckAdapter))
        }
        else
        {
            // -1 means no row is selected, so there is nothing to finish.
            if(activity.currentQualityCheckPosition==-1)
            {
                return
            }
            // A row needs at least one reason and a deduction before it can be deselected; each
            // failed check shows a toast and keeps the selection.
            if(activity.qualityCheckList[activity.currentQualityCheckPosition].reasonList==null||
                    activity.qualityCheckList[activity.currentQualityCheckPosition].reasonList.size==0)
            {
                "请选择原因".toast()
                return
            }
            if(!activity.qualityCheckList[activity.currentQualityCheckPosition].deduction.isNotNull())
            {
                "请选择扣点".toast()
                return
            }
            // The row is marked -1 before the refresh so it redraws unselected, and the position
            // is cleared last because the lookups above need it.
            activity.qualityCheckList[activity.currentQualityCheckPosition].selectedStatus="-1"//取消选中
            // The refresh is skipped when the list view or its adapter is not present.
            if(activity.findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter!=null)
            {
                activity.findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
            }
            activity.currentQualityCheckPosition=-1
        }

    }
}
