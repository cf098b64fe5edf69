package com.talvanix.superfollower.activity.model

internal object CustomerLabelModel2CompanionInstanceClosure2 : () -> CustomerLabelModel2 {

    override fun invoke(): CustomerLabelModel2 {
        return CustomerLabelModel2()
    }
}
