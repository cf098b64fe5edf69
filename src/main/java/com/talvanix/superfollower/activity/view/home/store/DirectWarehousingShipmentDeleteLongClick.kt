/*
 * Deletes a shipment batch from DirectWarehousingActivity when its row is long-pressed, then
 * renumbers what remains. The clicked adapter position is mapped back into
 * mList[0].seaShipmentList. Batches that already have a seaShipmentId are refused with a notice.
 * Others are removed only after a confirm dialog. After removal it updates the count, selection,
 * input field and station label, then refreshes the adapter.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog

class DirectWarehousingShipmentDeleteLongClick(val outer: DirectWarehousingActivity): directWarehousingAdapter.OnItemLongClickListener{
    override fun onLongClick(view: View, position: Int) {
        //cn 删除选中的item  en: delete the selected item
        val click = outer.mList[0].seaShipmentList.size - position - 1

        Logger.d("test","position:$position   click:$click")
        // The index is position counted from the end, so the adapter shows batches in reverse:
        // with 5 batches, position 0 maps to index 4. This check rejects an index at or past the
        // end.
        if (click + 1 > outer.mList[0].seaShipmentList.size)
            return
        val seaship = outer.mList[0].seaShipmentList[click] as SeaShipmentListBean
        //cn 判断是否是已经入仓 en:check if it has been warehousing
        if (isNotNull(seaship.seaShipmentId)) {
            // Such a batch gets only an acknowledge dialog and stays in the list.
            ActionConfirmExplainOnlySureDialog().build(outer,"提示","此匹已在仓库不可删除","我知道了").setOnClickListener(object:ActionConfirmExplainOnlySureDialog.OnClickListener{
                override fun onClick() {
                }
            }).show()
            return
        }
        ActionConfirmExplainDialog().build(outer,"提示","是否确认删除","删除").setOnClickListener(object:ActionConfirmExplainDialog.OnClickListener{
            override fun onClick() {
                // Removal happens only in the confirm callback; the count, last-batch selection,
                // clicked position and big-number field are reset right after.
                outer.mList[0].seaShipmentList.removeAt(click)
                outer.showCountNumber()
                outer.directAdapter!!.selectLastBatch()
                outer.clickItemPosition = -1
                outer.findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
                //cn 修改扫码站编号   en:modify the scan center number
                if (outer.mList[0].seaShipmentList.size > 1) {
                    // With online printing, the last batch takes startNo as both its volume number
                    // and the station label.
                    if (outer.onLinePrint) {
                        outer.findViewById<TextView>(R.id.tv_station_name).text = outer.startNo
                        if (outer.mList[0].seaShipmentList.size > 0) {
                            outer.mList[0].seaShipmentList[outer.mList[0].seaShipmentList.lastIndex].volumeNo = outer.startNo
                        }
                    }else {
                        // Otherwise the last batch continues from the one before it, so that
                        // volumeNo must parse as an integer: if it is 7, the last becomes 8.
                        val itemNo = outer.mList[0].seaShipmentList[outer.mList[0].seaShipmentList.lastIndex - 1].volumeNo.toInt() + 1
                        outer.findViewById<TextView>(R.id.tv_station_name).text = itemNo.toString()
                        if (outer.mList[0].seaShipmentList.size > 0) {
                            outer.mList[0].seaShipmentList[outer.mList[0].seaShipmentList.lastIndex].volumeNo = itemNo.toString()
                        }
                    }

                }else{
                    // With at most one batch left, numbering restarts at 1.
                    outer.findViewById<TextView>(R.id.tv_station_name).text="1"
                    if (outer.mList[0].seaShipmentList.size > 0) {
                        outer.mList[0].seaShipmentList[0].volumeNo = "1"
                    }
                }
                outer.directAdapter?.notifyDataSetChanged()
                outer.checkEditTextFocusAbleWithSize()
            }
        }).show()
    }

}
