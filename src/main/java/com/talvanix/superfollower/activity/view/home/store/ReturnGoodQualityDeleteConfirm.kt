/*
 * Removes a quality-check row once deletion is confirmed and keeps currentQualityCheckPosition on
 * the same row.
 */
package com.talvanix.superfollower.activity.view.home.store

import com.talvanix.superfollower.adapter.qualityCheckListAdapter
import com.talvanix.superfollower.minterface.CommonDialogInterface

class ReturnGoodQualityDeleteConfirm(
    private val activity: ReturnGoodWarehousingActivity,
    private val position: Int,
    private val qualityCheckAdapter: qualityCheckListAdapter
) : CommonDialogInterface {

    override fun confirm() {
        // An out-of-range position removes nothing, but the list is still refreshed.
        if (position < activity.qualityCheckList.size) {
            activity.qualityCheckList.removeAt(position)
            // Example: with 3 selected, deleting 1 moves the selection to 2, deleting 3 clears it
            // to -1, and deleting 5 leaves it.
            if (position == activity.currentQualityCheckPosition)
                activity.currentQualityCheckPosition = -1
            else if (position < activity.currentQualityCheckPosition)
                activity.currentQualityCheckPosition--
        }
        qualityCheckAdapter.notifyDataSetChanged()
    }
}
