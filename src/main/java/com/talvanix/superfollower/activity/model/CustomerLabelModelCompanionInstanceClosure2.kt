package com.talvanix.superfollower.activity.model

internal object CustomerLabelModelCompanionInstanceClosure2 : () -> CustomerLabelModel {

    override fun invoke(): CustomerLabelModel {
        return CustomerLabelModel()
    }
}
