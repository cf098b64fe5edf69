package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.widget.Button
import com.talvanix.superfollower.activity.view.arrange_store.QualityArrangeStoreListActivity
import com.talvanix.superfollower.viewcustom.ActionBottomDialog

internal class MoreOperationsItemListener(private val outer: MoreOperationsClick) :
    ActionBottomDialog.OnClickItemListener {
    override fun onItemClick(btDialog: Button, pos: Int) {
        // Only the first two sheet items open a screen; any other position does nothing.
        when (pos) {
            0 -> outer.activity.startActivity(Intent(outer.activity, ReturnGoodWarehousingActivity::class.java))
            1 -> outer.activity.startActivity(Intent(outer.activity, QualityArrangeStoreListActivity::class.java))
        }
    }
}
