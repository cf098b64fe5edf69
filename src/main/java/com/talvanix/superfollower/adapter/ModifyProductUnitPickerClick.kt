/*
 * Click handler that opens a unit picker over the adapter's unitList. The chosen unit is applied
 * to the adapter, to the product at the captured position, to the row's unit label and, when
 * present, to the row's nested vat adapter. The summary is refreshed last.
 */
package com.talvanix.superfollower.adapter

import android.view.View
import android.widget.ImageView
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.minterface.OptionPickerInterface

class ModifyProductUnitPickerClick(private val adapter: ArrangeAdjustmentModifyProductAdapter, private val position: Int
                      , private val holder: ArrangeAdjustmentModifyProductAdapter.MyViewHolder,private val itemAdapter: ArrangeAdjustmentModifyProductItemVatAdapter?) : Function1<ImageView, Unit> {
    override fun invoke(p1: ImageView) {
        OptionPickerModel(adapter.context).initCustomOptionPicker(adapter.unitList, "unitList", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                // adapter.unit is set first and then copied into the product, so the latest pick
                // also becomes the adapter-wide unit.
                adapter.unit = cardItem[options1]
                // position is fixed when the handler is created, so the product updated is
                // whatever sits at that index when the pick arrives.
                adapter.mList!![position].unit = adapter.unit
                holder.tvUnit.text = "单位：${cardItem[options1]}"
                // itemAdapter may be null, in which case only the product row changes.
                // updateSummary runs after every other update.
                itemAdapter?.setUnit(cardItem[options1])
                adapter.updateSummary()
            }
        }).show()
    }
}
