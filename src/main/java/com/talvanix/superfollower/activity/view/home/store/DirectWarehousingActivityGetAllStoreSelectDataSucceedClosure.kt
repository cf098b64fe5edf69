/*
 * Handles a warehouse choice from a picker. It stores the chosen warehouse on the activity, shows
 * its name in both store labels and clears any earlier area. It then rebuilds the area picker from
 * that warehouse's area list, or drops the picker when the list is empty.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.bean.AreaListBean
import com.talvanix.superfollower.minterface.OptionPickerInterface

class DirectWarehousingActivityGetAllStoreSelectDataSucceedClosure(val outer: DirectWarehousingActivity):OptionPickerInterface{
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        // options1 indexes allStoreList, so the picker must list the stores in that same order.
        outer.selectedStoreBean = outer.allStoreList[options1]
        outer.warehouseId = outer.selectedStoreBean?.warehouseId ?: ""
        outer.warehouseName = outer.selectedStoreBean?.name ?: ""
        outer.findViewById<TextView>(R.id.tvStorePosition).text = outer.warehouseName
        outer.findViewById<TextView>(R.id.tvStorePosition_product).text = outer.warehouseName
        // The old area belonged to the previous warehouse, so it is cleared before a new one can
        // be picked.
        outer.areaId = ""
        outer.areaName = ""
        outer.findViewById<TextView>(R.id.tvStoreArea).text = ""
        outer.findViewById<TextView>(R.id.tvStoreArea_product).text = ""
        //cn 仓库修改选择库区  en:warehouseArea modified select
        if (outer.selectedStoreBean!!.areaList.size > 0) {
            // Cleared first so the list holds only this warehouse's area ids, in the same order as
            // the picker entries.
            outer.areaIdList.clear()
            for (item in outer.selectedStoreBean!!.areaList)
                outer.areaIdList.add(item.warehouseId)
            outer.storeAreaOptions = OptionPickerModel(outer).initCustomOptionPicker(outer.selectedStoreBean!!.areaList.map { it.name } as MutableList<String>, "", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    val item = outer.selectedStoreBean!!.areaList[options1] as AreaListBean
                    outer.areaId = item.warehouseId ?: ""
                    outer.areaName = item.name ?: ""
                    outer.findViewById<TextView>(R.id.tvStoreArea).text = outer.areaName
                    outer.findViewById<TextView>(R.id.tvStoreArea_product).text = outer.areaName
                }
            })
        }else {
            // With no areas there is no area picker, so storeAreaOptions is set to null.
            outer.storeAreaOptions = null
        }

    }

}
