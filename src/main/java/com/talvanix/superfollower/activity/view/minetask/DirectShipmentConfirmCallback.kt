/*
 * The confirm action of the shipping dialog builds the request JSON from the activity and submits
 * it as a direct shipment.
 */
package com.talvanix.superfollower.activity.view.minetask

import com.talvanix.superfollower.minterface.CommonDialogInterface

internal class DirectShipmentConfirmCallback( private val _this:DirectShipmentClick ): CommonDialogInterface{
    override fun confirm() {
        val json = _this.activity.generatingJson()
        _this.activity.requestDirectShipment(json)
    }
}
