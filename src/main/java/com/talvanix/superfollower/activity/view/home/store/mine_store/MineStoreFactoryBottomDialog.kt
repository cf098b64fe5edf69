/*
 * Implements a function from RelativeLayout to Unit, so the caller can invoke it as a click
 * action. Each call builds a bottom action sheet that starts one of two activities from the owning
 * MineStoreFactoryActivity.
 */
package com.talvanix.superfollower.activity.view.home.store.mine_store

import android.content.Intent
import android.widget.Button
import android.widget.RelativeLayout
import com.talvanix.superfollower.activity.view.arrange_store.QualityArrangeStoreListActivity
import com.talvanix.superfollower.activity.view.home.store.ReturnGoodWarehousingActivity
import com.talvanix.superfollower.viewcustom.ActionBottomDialog

class MineStoreFactoryBottomDialog(private val activity: MineStoreFactoryActivity) : (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        // builder and setOnClickItemListener are chained with ?. so that a null result skips the
        // rest of the chain, and the sheet is then never shown.
        ActionBottomDialog(activity)
                .builder(mutableListOf("退货入仓", "快速盘仓"))?.setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                    override fun onItemClick(btDialog: Button, pos: Int) {
                        // pos is the index in the label list: 0 opens the return-to-warehouse
                        // screen and 1 opens the quick-stocktake list. Any other index does
                        // nothing.
                        when (pos) {
                            0 ->
                                activity.startActivity(Intent(activity, ReturnGoodWarehousingActivity::class.java))
                            1 ->
                                activity.startActivity(Intent(activity, QualityArrangeStoreListActivity::class.java))
                            else -> {
                            }
                        }
                    }
                })?.show()
    }
}
