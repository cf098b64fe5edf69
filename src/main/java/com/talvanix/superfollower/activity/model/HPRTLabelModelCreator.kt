/*
 * Function object that returns a new HPRTLabelModel on every call.
 */
package com.talvanix.superfollower.activity.model

internal object HPRTLabelModelCreator : () -> HPRTLabelModel {

    override fun invoke(): HPRTLabelModel {
        return HPRTLabelModel()
    }
}
