/*
 * onFinish and onGuarantee both open PhoneNumberActivity for a result with request code 66, the
 * supplier counterpart of the factory handler's 77. close and onDeny take no action.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import com.talvanix.superfollower.top.RequestPermissionListener

class SupplierContactPermissionListener internal constructor(internal val lambda: SupplierContactClick) :RequestPermissionListener {
    override fun onFinish() {
        var intent = Intent(lambda.activity, PhoneNumberActivity::class.java)
        lambda.activity.startActivityForResult(intent, 66)
    }

    override fun onGuarantee() {
        var intent = Intent(lambda.activity, PhoneNumberActivity::class.java)
        lambda.activity.startActivityForResult(intent, 66)
    }

    override fun close() {

    }

    override fun onDeny() {
    }

}
