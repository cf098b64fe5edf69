package com.talvanix.superfollower.activity.model

internal object HPRTLabelModelCompanionInstanceClosure2 : () -> HPRTLabelModel {

    override fun invoke(): HPRTLabelModel {
        return HPRTLabelModel()
    }
}
