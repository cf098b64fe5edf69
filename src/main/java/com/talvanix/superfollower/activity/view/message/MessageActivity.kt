package com.talvanix.superfollower.activity.view.message

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.MessageVPAdapter
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_message.*

/**
 * 消息：流程、留言、系统三类消息各一页（MessageFragment 按 category 请求），
 * 标签上的红点表示该类有未读，"全部已读" 把当前页这一类设为已读
 */
class MessageActivity : BaseActivity() {
    private val categories = arrayOf("1", "2", "3")
    private val fragments = ArrayList<MessageFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "消息")
        for (category in categories) {
            fragments.add(MessageFragment.newInstance(category))
        }
        vpMessage.adapter = MessageVPAdapter(supportFragmentManager, fragments)
        vpMessage.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        listOf(tvProcess, tvProcessMessage, tvSystem).forEachIndexed { i, tab ->
            tab.setOnClickListener { vpMessage.currentItem = i }
        }
        tvAllRead.setOnClickListener { fragments[vpMessage.currentItem].requestHaveRead() }
        selectTab(0)
    }

    private fun selectTab(position: Int) {
        listOf(tvProcess, tvProcessMessage, tvSystem).forEachIndexed { i, tab -> tab.isSelected = i == position }
    }

    /**
     * 各类未读数量（流程、留言、系统），为空或为 0 时不显示红点
     */
    fun updateRed(processCount: String?, processMessageCount: String?, systemCount: String?) {
        val reds = listOf(redProcess, redProcessMessage, redSystem)
        listOf(processCount, processMessageCount, systemCount).forEachIndexed { i, count ->
            reds[i].visibility = if (count == null || count == "0") View.GONE else View.VISIBLE
        }
    }
}
