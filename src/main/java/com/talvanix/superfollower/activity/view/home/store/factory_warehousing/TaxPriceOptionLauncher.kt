/*
 * When invoked with a layout, builds and shows a custom option picker over the activity's
 * taxPriceTitle choices under the key "taxPriceTitle". The layout is ignored, and the pick goes to
 * TaxPriceOptionListener.
 */
package com.talvanix.superfollower.activity.view.home.store.factory_warehousing

import android.widget.LinearLayout

import com.talvanix.superfollower.activity.model.OptionPickerModel

internal class TaxPriceOptionLauncher(val activity: FactoryWarehousingActivity) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.taxPriceTitle, "taxPriceTitle", TaxPriceOptionListener(this)).show()

    }
}
