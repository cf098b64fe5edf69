/*
 * Function object that returns a new CustomerLabelModel2 on every call.
 */
package com.talvanix.superfollower.activity.model

internal object CustomerLabelModel2Creator : () -> CustomerLabelModel2 {

    override fun invoke(): CustomerLabelModel2 {
        return CustomerLabelModel2()
    }
}
