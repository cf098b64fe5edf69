/*
 * Applies a choice from the area picker: the row index selects an area of the activity's chosen
 * store, and that area's id and name go onto the activity and into both area labels.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

class AreaSelectListener(private val activity: ReturnGoodWarehousingActivity) :
    OptionPickerInterface {

    override fun onOptionsSelect(
        s: String,
        cardItem: List<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        // selectedStoreBean must already be set, because options1 indexes its areaList, the list
        // the area picker is built from.
        val area = activity.selectedStoreBean!!.areaList[options1]
        activity.areaId = area.warehouseId ?: ""
        activity.areaName = area.name ?: ""
        activity.findViewById<TextView>(R.id.tvStoreArea).text = activity.areaName
        activity.findViewById<TextView>(R.id.tvStoreArea_product).text = activity.areaName
    }
}
