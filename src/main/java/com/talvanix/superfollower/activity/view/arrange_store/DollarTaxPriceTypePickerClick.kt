/*
 * Opens a picker over activity.taxPriceTitle under the key "taxPriceTitleDollar" and routes the
 * choice to DollarTaxPriceTypePickedListener.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.widget.LinearLayout
import com.talvanix.superfollower.activity.model.OptionPickerModel

internal class DollarTaxPriceTypePickerClick(val activity: AddNewSampleActivity) :Function1<LinearLayout,Unit>{
    override fun invoke(p1: LinearLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.taxPriceTitle,"taxPriceTitleDollar",
            DollarTaxPriceTypePickedListener(this)
        ).show()
    }
}
