/*
 * A help hub page with one entry per row. The rows open the feedback form, two help-detail screens
 * that differ only by a "position" extra, and the disclaimer and privacy pages. All wiring is done
 * once in initView. Nothing is kept in fields.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.clause.ClauseActivity
import com.talvanix.superfollower.activity.view.clause.PrivateActivity
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

/**
 * 帮助中心页面
 */
class HelpCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center)
        // Must follow setContentView, since every row is looked up in the inflated layout.
        initView()
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "帮助中心")
        val FeedBackLayout: RelativeLayout = findViewById(R.id.FeedBackLayout)
        FeedBackLayout.setOnClickListener { startActivity(Intent(this, FeedBackActivity::class.java)) }

        val layout1: RelativeLayout = findViewById(R.id.layout1)
        layout1.setOnClickListener {
            val intent = Intent(this, HelpCenterDetailActivity::class.java)
            // layout1 passes position 0 and layout2 passes 1. This extra is the only thing that
            // tells the two help entries apart.
            intent.putExtra("position", 0)
            startActivity(intent)
        }

        val layout2: RelativeLayout = findViewById(R.id.layout2)
        layout2.setOnClickListener {
            val intent = Intent(this, HelpCenterDetailActivity::class.java)
            intent.putExtra("position", 1)
            startActivity(intent)
        }
        val serviceListLayout: RelativeLayout = findViewById(R.id.serviceListLayout)
        // These two rows use the project's click extension instead of setOnClickListener. They
        // open ClauseActivity and PrivateActivity, which need no extras.
        serviceListLayout.click {
            startActivity(Intent(this, ClauseActivity::class.java))
        }
        val privacyAgreementLayout: RelativeLayout = findViewById(R.id.privacyAgreementLayout)
        privacyAgreementLayout.click {
            startActivity(Intent(this, PrivateActivity::class.java))
        }

    }

}
