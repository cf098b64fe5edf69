/*
 * Shows a single help image on enabling notifications, under a transparent status bar and a
 * toolbar carrying that title.
 */
package com.talvanix.superfollower.activity.view.home

import android.os.Bundle

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_help_open_notifaction.*

class HelpOpenNotifactionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_open_notifaction)
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "如何开启通知")
        // Glide shows img_help_center_open_noti in iv_center_helper_detail until the main drawable
        // has loaded.
        Glide.with(this)
            .load(R.drawable.img_help_open_notif_follow)
            .placeholder(R.drawable.img_help_center_open_noti)
            .into(iv_center_helper_detail)
    }
}
