/*
 * Click handler that opens an option picker over the activity's colorList. The chosen text is
 * shown in etYanse and copied into the bean's backgroundColor. QiTaYanSelayout is visible only
 * while "其他颜色" is the chosen entry.
 */
package com.talvanix.superfollower.activity.view.scan

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface

/**
 * 选择背景颜色
 */
internal class AttributeColorPicker(private val activity: EditDetailAttributeActivity)  : (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(
                activity.colorList,
                "colorList",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: List<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        // options1 indexes cardItem, so the same entry supplies the field text,
                        // the bean value and the visibility check.
                        activity.findViewById<TextView>(R.id.etYanse)
                            .text = cardItem[options1]
                        // Unlike the add-soft and level pickers, the bean gets the entry's text
                        // itself, not its index.
                        activity.bean.backgroundColor  = cardItem[options1]
                        // 选中"其他颜色"时显示其他颜色布局
                        if (cardItem[options1].equals("其他颜色")) {
                            activity.findViewById<RelativeLayout>(R.id.QiTaYanSelayout)
                                .visibility = View.VISIBLE
                        } else {
                            // Choosing any other colour hides the layout with GONE, which leaves
                            // its contents untouched but takes it out of the layout.
                            activity.findViewById<RelativeLayout>(R.id.QiTaYanSelayout)
                                .visibility = View.GONE
                        }
                    }
                }).show()
    }
}
