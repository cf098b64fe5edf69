/*
 * Builds a single-column picker dialog from a list of strings and reports the chosen index through
 * OptionPickerInterface. The picker uses a custom layout whose finish and cancel buttons are wired
 * in the CustomListener. A selection flows from the library's select listener to the callback,
 * together with the tag s and the full list. Outside taps are disabled, so only these two buttons
 * close the dialog.
 */
package com.talvanix.superfollower.activity.model

import android.content.Context
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.superfollower.R
import com.talvanix.superfollower.minterface.OptionPickerInterface

class OptionPickerModel constructor (c: Context) {
    private var context: Context= c
    internal var pvCustomOptions: OptionsPickerView<Any>? = null

    fun initCustomOptionPicker(cardItem :List<String>,s: String, callback: OptionPickerInterface): OptionsPickerView<Any> {
        pvCustomOptions = OptionsPickerView.Builder(
            context,
            OnOptionsSelectListener { options1, option2, options3, v ->
                callback.onOptionsSelect(
                    s,
                    cardItem,
                    options1,
                    option2,
                    options3,
                    v
                )
            })
            .setLayoutRes(
                R.layout.pickerview_custom_options,
                CustomListener { v ->
                    val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                    // The handlers read the pvCustomOptions field when clicked, by which time
                    // build() has assigned it. Finish calls returnData to deliver the current
                    // selection to the select listener above, then closes the picker.
                    tvFinish.setOnClickListener {
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }
                    ivCancel.setOnClickListener { pvCustomOptions?.dismiss() }
                }
            ).setOutSideCancelable(false)
            .isDialog(true)
            .build()
        pvCustomOptions!!.setPicker(cardItem)
        return  pvCustomOptions as OptionsPickerView<Any>
    }

}
