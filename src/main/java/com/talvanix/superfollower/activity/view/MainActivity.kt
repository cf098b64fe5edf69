/*
 * Shows the logged-in user's avatar, loaded from the local user record, and routes taps from this
 * screen. A tap on the avatar opens ShowIvActivity with the user's picture string and index 0. The
 * message button opens MessageActivity. initView must run after setContentView, because headView
 * and btMessage come from that layout.
 */
package com.talvanix.superfollower.activity.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.message.MessageActivity
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import kotlinx.android.synthetic.main.activity_main_layout.*

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_layout)
        initView()
    }

    private fun initView() {
        val user = UserDbService.getInstance(this).user
        Logger.d("Login", user.toString())
        // The image URL is the KeyInterface.qiniuyun prefix with user.picture appended directly.
        Glide.with(this).load(KeyInterface.qiniuyun + user.picture).into(headView)
        headView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@MainActivity, ShowIvActivity::class.java)
                // No "flag" extra is sent, so ShowIvActivity takes its fallback branch. It splits
                // "picture" on commas and loads the entry at "location", so 0 selects the first
                // picture.
                intent.putExtra("picture", user.picture)
                intent.putExtra("location", 0)
                startActivity(intent)
            }
        })
        btMessage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@MainActivity, MessageActivity::class.java))
            }
        })
    }
}
