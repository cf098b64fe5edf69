/*
 * Opens a picker over activity.taxPriceUnit and routes the choice to PriceUnitPickedListener,
 * which fills tvPriceUnit.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.widget.RelativeLayout
import com.talvanix.superfollower.activity.model.OptionPickerModel

internal class PriceUnitPickerClick(val activity: AddNewSampleActivity) :Function1<RelativeLayout,Unit>{
    override fun invoke(p1: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.taxPriceUnit,"taxPriceUnit",
            PriceUnitPickedListener(this)
        ).show()
    }
}
