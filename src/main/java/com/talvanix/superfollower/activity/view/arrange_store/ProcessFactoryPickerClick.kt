/*
 * Builds the factory name list from allFactoryList and opens a picker whose choice is handled by
 * ProcessFactoryPickedListener.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.widget.RelativeLayout
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.utils.ToastUtils

internal class ProcessFactoryPickerClick(val activity: AddNewSampleActivity) :Function1<RelativeLayout,Unit>{
    override fun invoke(p1: RelativeLayout) {
        // An empty list shows a toast and returns without opening a picker.
        if( activity.allFactoryList.size==0){
            ToastUtils.showShort(activity,"没有加工厂")
            return
        }
        // Names are added in list order, so picker index i refers to allFactoryList[i].
        val factoryNames = ArrayList<String>()
        for (i in activity.allFactoryList.indices){
            factoryNames.add(activity.allFactoryList[i].factoryName)
        }
        OptionPickerModel(activity).initCustomOptionPicker(factoryNames,"factoryStringList",
            ProcessFactoryPickedListener(activity)
                ).show()
    }

}
