/*
 * Click handler that opens an option picker over the activity's levelList. It shows the chosen
 * text in etLevel and records the level on the activity's bean as a one-based number in string
 * form.
 */
package com.talvanix.superfollower.activity.view.scan

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface

/**
 * 选择等级
 */
internal class AttributeLevelPicker(private val activity: EditDetailAttributeActivity)  : (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(
                activity.levelList,
                "levelList",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: List<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        // options1 is zero-based, so the first entry (index 0) is saved as "1" and
                        // the fourth as "4". The field shows the list entry's own text.
                        activity.findViewById<TextView>(R.id.etLevel)
                            .text = cardItem[options1]
                        // 等级从 1 开始
                        activity.bean.level  = "" + (options1+1)
                    }
                }).show()
    }
}
