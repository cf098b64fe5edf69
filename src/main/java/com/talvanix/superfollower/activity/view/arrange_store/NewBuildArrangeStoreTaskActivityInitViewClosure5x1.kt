package com.talvanix.superfollower.activity.view.arrange_store

import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog

class NewBuildArrangeStoreTaskActivityInitViewClosure5x1:ActionConfirmExplainOnlySureDialog.OnClickListener{
    override fun onClick() {
    }
}
