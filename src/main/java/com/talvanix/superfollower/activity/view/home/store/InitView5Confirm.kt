/*
 * Confirming the dialog makes the parent's activity submit the position move.
 */
package com.talvanix.superfollower.activity.view.home.store

import com.talvanix.superfollower.minterface.CommonDialogInterface

class InitView5Confirm(private val parent: InitView5): CommonDialogInterface {
    override fun confirm() {
        parent.activity.requestMovePosition()
    }

}
