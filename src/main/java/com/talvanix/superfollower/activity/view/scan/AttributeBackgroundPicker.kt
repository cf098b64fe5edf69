/*
 * Click handler that opens an option picker over the activity's backgroundList and shows the
 * choice on screen. The chosen text goes into etBackgoundColor. DyeColorLayout is visible only
 * while that text is "染底". Unlike the add-soft, colour and level pickers, this one writes nothing
 * to the activity's bean.
 */
package com.talvanix.superfollower.activity.view.scan

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface

/**
 * 选择背景
 */
internal class AttributeBackgroundPicker(private val activity: EditDetailAttributeActivity)  : (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(
                activity.backgroundList,
                "backgroundList",
                object : OptionPickerInterface {
                    // Only the first picker column matters: options1 indexes cardItem, and the
                    // other option indices are ignored.
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: List<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        activity.findViewById<TextView>(R.id.etBackgoundColor)
                            .text = cardItem[options1]
                        // 选中"染底"时显示染色布局
                        if (cardItem[options1].equals("染底")) {
                            activity.findViewById<RelativeLayout>(R.id.DyeColorLayout)
                                .visibility = View.VISIBLE
                        } else {
                            // Any other entry hides DyeColorLayout again, so switching away from
                            // "染底" removes it from view. Hiding with GONE leaves whatever the
                            // layout holds in place.
                            activity.findViewById<RelativeLayout>(R.id.DyeColorLayout)
                                .visibility = View.GONE
                        }
                    }
                }).show()
    }
}
