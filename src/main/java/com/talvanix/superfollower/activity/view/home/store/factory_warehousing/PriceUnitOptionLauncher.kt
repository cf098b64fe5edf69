/*
 * When invoked with a layout, builds and shows a custom option picker over the activity's
 * taxPriceUnit choices under the key "taxPriceUnit". The layout argument is ignored, and the pick
 * goes to PriceUnitOptionListener.
 */
package com.talvanix.superfollower.activity.view.home.store.factory_warehousing

import android.widget.RelativeLayout

import com.talvanix.superfollower.activity.model.OptionPickerModel

internal class PriceUnitOptionLauncher(val activity: FactoryWarehousingActivity) : (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.taxPriceUnit, "taxPriceUnit", PriceUnitOptionListener(this)).show()

    }
}
