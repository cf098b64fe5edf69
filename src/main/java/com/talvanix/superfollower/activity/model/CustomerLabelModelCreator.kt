/*
 * Function object that returns a new CustomerLabelModel on every call.
 */
package com.talvanix.superfollower.activity.model

internal object CustomerLabelModelCreator : () -> CustomerLabelModel {

    override fun invoke(): CustomerLabelModel {
        return CustomerLabelModel()
    }
}
