package com.talvanix.superfollower.activity.model

internal object HPRTLabelModel2CompanionInstanceClosure2 : () -> HPRTLabelModel2 {

    override fun invoke(): HPRTLabelModel2 {
        return HPRTLabelModel2()
    }
}
