/*
 * Shows a bottom action sheet with two fixed options when a layout is clicked; item taps go to a
 * listener wrapping this handler.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.RelativeLayout
import com.talvanix.superfollower.viewcustom.ActionBottomDialog

internal class MoreOperationsClick(val activity: StoreTypeLevelActivity) :
    (RelativeLayout) -> Unit {
    /**
     * The clicked layout is unused; the dialog is built from the stored activity.
     */
    override fun invoke(layout: RelativeLayout) {
        ActionBottomDialog(activity)
            .builder(mutableListOf("退货入仓","快速盘仓"))
            .setOnClickItemListener(MoreOperationsItemListener(this))
            .show()
    }
}
