/*
 * Shows a remote privacy page in a WebView under a transparent status bar, and closes when the
 * close text is tapped.
 */
package com.talvanix.superfollower.activity.view.clause

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.utils.StatusBarUtil

class PrivateActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private)

        StatusBarUtil.setTransparent(this)

        // With !!, a layout lacking this id fails here at once with a NullPointerException instead
        // of later.
        findViewById<WebView>(R.id.webview)!!.loadUrl("https://www.docs-host.example/private_follower.html")
        findViewById<TextView>(R.id.tv_close)!!.setOnClickListener {
            finish()
        }
    }
}
