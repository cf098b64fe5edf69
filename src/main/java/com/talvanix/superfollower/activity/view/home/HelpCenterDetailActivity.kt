/*
 * Shows one of two help topics as a title plus a non-scrolling list of answer steps, each paired
 * with a screenshot. onCreate must call getData before initView, because initView chooses the
 * title, the step texts and the images from the position read from the launching intent. Closing
 * the page clears Glide's memory cache.
 */
package com.talvanix.superfollower.activity.view.home

import android.os.Bundle

import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.HelpCenterDetailAdapter
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_help_center_detail.*

class HelpCenterDetailActivity : BaseActivity() {
    // Index into mList. It stays 0 unless the intent carries a "position" extra.
    private var position: Int = 0
    // Topic titles indexed by position. The same entry is used for both the toolbar and tvTitle.
    private val mList: List<String> = mutableListOf("如何做订单", "如何做发货订单")
    // Step texts for topic 0. The adapter pairs them in order with imgList1, which holds one
    // drawable per step.
    private val titleList1: List<String> = mutableListOf(
        "回答：1.  有新任务提醒时，查看任务详情，并开始跟单。",
        "2. 根据实际情况，操作原料入仓、开卡、成检包装、出厂发货等 进度。在跟单过程中有任何问题，实时反馈。",
        "3. 业务员或者老板可以在任务过程中留言一些建议，可实时沟通； 当前流程完成后，点击“完成”按钮。",
        "4. 仓储管理-需要退仓的加工厂，找到需要退仓的产品。点击 “退仓”按钮")
    private val imgList1: List<Int> = mutableListOf(R.drawable.img_follow_h_1_2,
                                             R.drawable.img_follow_h_2,
                                             R.drawable.img_follow_h_3,
                                             R.drawable.img_follow_h_4_2)
    // Step texts for topic 1, paired in order with the three drawables in imgList2.
    private val titleList2: List<String> = mutableListOf(
        "回答：1.  有新任务提醒时，查看任务详情，并开始发货。",
        "2.  根据实际情况，添加发货进度",
        "3. 业务员或者老板可以在任务过程中留言一些建议，可实时沟通；当发货完成后，点击“完成”按钮。")
    private val imgList2: List<Int> = mutableListOf(R.drawable.img_follow_deliver1_2,
                                             R.drawable.img_follow_deliver2,
                                             R.drawable.img_follow_deliver3)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center_detail)
        getData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // mList[position] needs a position of 0 or 1, because a larger value throws here.
        ToolbarUtil.settoolbar(this, mList[position])
        tvTitle.text = mList[position]
        // Only 0 selects the first topic, and every other value falls through to the second set.
        // For example, position 1 gives titleList2 with imgList2.
        if (position == 0) {
            recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
            recyclerView.adapter = HelpCenterDetailAdapter(this, titleList1, imgList1)
        } else {
            recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
            recyclerView.adapter = HelpCenterDetailAdapter(this, titleList2, imgList2)
        }
    }

    private fun getData() {
        if (intent != null) {
            // Because the default is 0 when the extra is missing, the first topic is the fallback.
            position = getIntent().getIntExtra("position", 0)
        } else {
            return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears Glide's memory cache for the whole application, not only the images shown on
        // this page.
        Glide.get(MyApplication.myApplicationContext).clearMemory()
    }
}
