package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import com.talvanix.superfollower.top.RequestPermissionListener

class AddNewSampleActivityClickListener3Callback internal constructor(internal val lambda: AddNewSampleActivityClickListenerMethodClosure3) :RequestPermissionListener {
    override fun onFinish() {
        var intents = Intent(lambda.activity, PhoneNumberActivity::class.java)
        lambda.activity.startActivityForResult(intents, 66)
    }

    override fun onGuarantee() {
        var intents = Intent(lambda.activity, PhoneNumberActivity::class.java)
        lambda.activity.startActivityForResult(intents, 66)
    }

    override fun close() {

    }

    override fun onDeny() {
    }

}
