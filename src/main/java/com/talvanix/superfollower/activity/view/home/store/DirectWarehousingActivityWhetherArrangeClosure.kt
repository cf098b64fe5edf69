/*
 * Click listener for a dialog with a single confirm button; its onClick is empty, so the click
 * does nothing more.
 */
package com.talvanix.superfollower.activity.view.home.store

import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog

class DirectWarehousingActivityWhetherArrangeClosure: ActionConfirmExplainOnlySureDialog.OnClickListener{
    override fun onClick() {

    }

}
