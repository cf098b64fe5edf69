/*
 * Applies a picked unit in three places: the label in the stored view, the dialog's unit field
 * and, when present, the dialog's adapter.
 */
package com.talvanix.superfollower.viewcustom

import android.view.View

import com.talvanix.superfollower.minterface.OptionPickerInterface

import kotlinx.android.synthetic.main.layout_dialog_bottom_arrange_sample_color.view.*

class SampleColorUnitSelectListener(private val editUnit: SampleColorEditUnitClick): OptionPickerInterface{
    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        // options1 must be a valid index into cardItem; the other option indices are ignored.
        editUnit.view.tvUnit.text = "单位：" + cardItem[options1]
        editUnit.dialog.unit =  cardItem[options1]
        editUnit.dialog.adapter?.setUnit(cardItem[options1])
    }
}
