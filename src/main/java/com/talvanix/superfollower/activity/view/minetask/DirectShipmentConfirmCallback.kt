/*
 * The confirm action of the shipping dialog builds the request JSON from the activity and submits
 * it as a direct shipment.
 */
package com.talvanix.superfollower.activity.view.minetask

import com.talvanix.superfollower.minterface.CommonDialogInterface

internal class DirectShipmentConfirmCallback( private val shipmentClick:DirectShipmentClick ): CommonDialogInterface{
    override fun confirm() {
        val json = shipmentClick.activity.generatingJson()
        shipmentClick.activity.requestDirectShipment(json)
    }
}
