/*
 * Confirming the dialog makes the parent's activity submit the position move.
 */
package com.talvanix.superfollower.activity.view.home.store

import com.talvanix.superfollower.minterface.CommonDialogInterface

class MovePositionConfirmListener(private val parent: MovePositionSubmitClick): CommonDialogInterface {
    override fun confirm() {
        parent.activity.requestMovePosition()
    }

}
