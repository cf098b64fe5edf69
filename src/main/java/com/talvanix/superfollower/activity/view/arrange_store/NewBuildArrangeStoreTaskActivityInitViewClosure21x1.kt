package com.talvanix.superfollower.activity.view.arrange_store

import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog

class NewBuildArrangeStoreTaskActivityInitViewClosure21x1:ActionConfirmExplainOnlySureDialog.OnClickListener{
    override fun onClick() {
    }
}
