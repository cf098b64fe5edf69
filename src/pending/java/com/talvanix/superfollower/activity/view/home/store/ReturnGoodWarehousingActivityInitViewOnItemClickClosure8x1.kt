package com.talvanix.superfollower.activity.view.home.store

import com.talvanix.superfollower.adapter.QualityCheckAdapter
import com.talvanix.superfollower.minterface.CommonDialogInterface

class ReturnGoodWarehousingActivityInitViewOnItemClickClosure8x1(
    private val activity: ReturnGoodWarehousingActivity,
    private val position: Int,
    private val qualityCheckAdapter: QualityCheckAdapter
) : CommonDialogInterface {

    override fun confirm() {
        if (position < activity.qualityCheckList.size) {
            activity.qualityCheckList.removeAt(position)
        }
        qualityCheckAdapter.notifyDataSetChanged()
    }
}
