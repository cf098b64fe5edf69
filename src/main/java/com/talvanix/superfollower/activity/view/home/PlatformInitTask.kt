/*
 * When run, this Runnable singleton initializes push through PushHelper with the application
 * context, then registers WeChat credentials with Umeng's PlatformConfig.
 */
package com.talvanix.superfollower.activity.view.home

import com.umeng.socialize.PlatformConfig
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.global.PushHelper

internal object PlatformInitTask : Runnable {

    override fun run() {
        PushHelper.init(MyApplication.myApplicationContext)
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
    }
}
