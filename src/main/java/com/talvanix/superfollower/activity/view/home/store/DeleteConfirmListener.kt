/*
 * Runs when deleting a batch is confirmed. It removes the long-pressed entry from the first list
 * item's shipment list and refreshes the count and the selection. It then renumbers the last
 * remaining batch so that its volume number follows the entry before it, and redraws the list.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog

class DeleteConfirmListener(
    private val activity: ReturnGoodWarehousingActivity,
    private val longClickItemPosition: Int
) :
    ActionConfirmExplainDialog.OnClickListener {

    override fun onClick() {
        activity.mList[0].seaShipmentList.removeAt(longClickItemPosition)
        activity.showCountNumber()
        activity.directAdapter!!.selectLastBatch()
        // Clears the selected row, since the removal can shift or drop the old position.
        activity.clickItemPosition = -1
        activity.findViewById<EditText>(R.id.etOriginalNumberBig).setText("")


        // With two or more entries left, the last entry takes the previous entry's volumeNo plus
        // one; for example, "3" gives 4. That volumeNo must parse as an integer.
        if (activity.mList[0].seaShipmentList.size > 1) {
            val volumeNo =
                Integer.valueOf(activity.mList[0].seaShipmentList[activity.mList[0].seaShipmentList.size - 2].volumeNo) + 1
            activity.findViewById<TextView>(R.id.tv_station_name).text = volumeNo.toString()
            if (activity.mList[0].seaShipmentList.size > 0) {
                //首位赋值批号
                activity.mList[0].seaShipmentList[activity.mList[0].seaShipmentList.size - 1].volumeNo =
                    volumeNo.toString()
            }

        } else {
            // With one entry or none left, numbering restarts at 1.
            activity.findViewById<TextView>(R.id.tv_station_name).text = "1"
            if (activity.mList[0].seaShipmentList.size > 0) {
                //首位赋值批号
                activity.mList[0].seaShipmentList[0].volumeNo = "1"
            }

        }
        activity.directAdapter?.notifyDataSetChanged()
        activity.checkEditTextFocusAbleWithSize()

    }
}
