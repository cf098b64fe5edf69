/*
 * Function object that returns a new HPRTLabelModel2 on every call.
 */
package com.talvanix.superfollower.activity.model

internal object HPRTLabelModel2Creator : () -> HPRTLabelModel2 {

    override fun invoke(): HPRTLabelModel2 {
        return HPRTLabelModel2()
    }
}
