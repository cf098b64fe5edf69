/*
 * Applies a choice from the store picker: the row index picks a store from allStoreList, and its
 * id and name are saved on the activity and shown in both store labels. Any earlier area choice is
 * cleared, since areas belong to a store. A new area picker is then built from that store's areas
 * and wired to AreaSelectListener, or set to null when the store has no areas.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface

class ReturnGoodWarehousingActivityGetAllStoreSelectDataSucceedClosure(private val activity: ReturnGoodWarehousingActivity) :
    OptionPickerInterface {

    override fun onOptionsSelect(
        s: String,
        cardItem: List<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        activity.selectedStoreBean = activity.allStoreList[options1]
        activity.warehouseId = activity.selectedStoreBean?.warehouseId ?: ""
        activity.warehouseName = activity.selectedStoreBean?.name ?: ""
        activity.findViewById<TextView>(R.id.tvStorePosition).text = activity.warehouseName
        activity.findViewById<TextView>(R.id.tvStorePosition_product).text = activity.warehouseName
        activity.areaId = ""
        activity.areaName = ""
        activity.findViewById<TextView>(R.id.tvStoreArea).text = ""
        activity.findViewById<TextView>(R.id.tvStoreArea_product).text = ""
        if (activity.selectedStoreBean!!.areaList.size > 0) {
            // Cleared before refilling so it holds only this store's area ids, in the same order
            // as the picker rows.
            activity.areaIdList.clear()
            for (warehouseArea in activity.selectedStoreBean!!.areaList) {
                activity.areaIdList.add(warehouseArea.warehouseId)
            }
            activity.storeAreaOptions = OptionPickerModel(activity)
                .initCustomOptionPicker(activity.selectedStoreBean!!.areaList.map { warehouseArea-> warehouseArea.name }
                    .toMutableList(), "", AreaSelectListener(activity))
        }else {
            activity.storeAreaOptions=null
        }
    }
}
