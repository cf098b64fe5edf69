/*
 * Reacts to a store chosen in a picker by recording that store on the activity and showing its
 * name, then resetting any earlier area choice. It then rebuilds the area picker from the chosen
 * store's area list, or drops it when the store has no areas.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.view.View
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface

class NewBuildArrangeStoreTaskActivityGetAllStoreSelectDataSucceedClosure(private val activity:NewBuildArrangeStoreTaskActivity): OptionPickerInterface {
    override fun onOptionsSelect(
        s: String,
        cardItem: List<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        //通过在列表的位置获取其字段内容
        activity.selectedStoreBean = activity.allStoreList[options1]
        activity.findViewById<TextView>(R.id.tvStoreContent).text = activity.selectedStoreBean?.name ?: ""
        //清空区域信息
        activity.selectedAreaBean = null
        // The area is cleared so an area picked under the previous store never stays paired with
        // the new one.
        activity.findViewById<TextView>(R.id.tvAreaContent).text = ""
        //指定区域弹框
        if (activity.selectedStoreBean!!.areaList.size > 0) {
            // The picker is rebuilt on each store pick so its indexes match this store's areaList;
            // with three areas, choosing the third sets areaList[2].
            activity.areaOptionPicker =
                OptionPickerModel(activity).initCustomOptionPicker(
                    activity.selectedStoreBean!!.areaList.map {
                        it.name
                    } as MutableList<String>, "",
                    object : OptionPickerInterface {
                        override fun onOptionsSelect(
                            s: String,
                            cardItem: List<String>,
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            v: View?
                        ) {
                            //通过在列表的位置获取其字段内容
                            activity.selectedAreaBean = activity.selectedStoreBean!!.areaList[options1]
                            // options1 here indexes areaList in the same order the names were
                            // mapped.
                            activity.findViewById<TextView>(R.id.tvAreaContent).text = activity.selectedAreaBean?.name ?: ""
                        }
                    }
                )
        } else {
            // Without a reset, the previous store's areas could still be offered.
            activity.areaOptionPicker = null
        }
    }
}
