/*
 * Shows three new-task lists as tabbed pages in a ViewPager with a fixed TabLayout, and remembers
 * which tab was last open. initView builds the fragments and their titles in the same order, gives
 * both to the pager adapter, restores the saved page, and then links the tabs. Each page change
 * saves its index under the same key. requestNewTask makes all three fragments reload.
 */
package com.talvanix.superfollower.activity.view.home

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.PublicViewPagerAdapter
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_new_task_home.*

class NewTaskHomeActivity : BaseActivity() {
    private lateinit var fragmentList: ArrayList<BaseFragment>
    private lateinit var mAdapter: PublicViewPagerAdapter<BaseFragment>

    // These fields are set once in initView, so requestNewTask can reach each fragment through its
    // concrete type.
    private var mNewTaskProduct: BaseFragment? = null
    private var mNewTaskShipment: BaseFragment? = null
    private var mNewTaskOther: BaseFragment? = null
    private var KEY_DEFAULT_POSITION = "KEY_DEFAULT_POSITION"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_task_home)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "新任务")
        fragmentList = ArrayList()
        val list = ArrayList<String>()
        mNewTaskProduct = NewTaskFragment.newInstance("1,2,3")
        fragmentList.add(mNewTaskProduct!!)
        list.add("生产")

        mNewTaskShipment = NewTaskShipmentFragment.newInstance("4")
        fragmentList.add(mNewTaskShipment!!)
        list.add("出货")

        mNewTaskOther = NewTaskOtherOrderFragment.newInstance()
        fragmentList.add(mNewTaskOther!!)
        list.add("其他")

        // The array starts as index strings sized to the fragment count. Every slot is then
        // overwritten from the title list, which was filled in the same order, so title i labels
        // fragment i.
        val titles = Array(fragmentList.size) { "$it" }
        list.forEachIndexed { index, title -> titles[index] = title }
        mAdapter = PublicViewPagerAdapter(
            supportFragmentManager,
            fragmentList,
            titles
        )
        vp_with_task.adapter = mAdapter
        // ViewPager raises a limit below 1 to its default of 1, so the pages next to the current
        // one are still created and kept.
        vp_with_task.offscreenPageLimit = 0
        // The code reads -1 as no saved position and falls back to the first tab. Otherwise a
        // saved index such as 2 opens the third tab.
        if (SPUtils.getInt(KEY_DEFAULT_POSITION) != -1) {//如果不是第一次进来，就选中上次选择的item
            vp_with_task.currentItem = SPUtils.getInt(KEY_DEFAULT_POSITION)
        } else {
            vp_with_task.currentItem = 0
        }
        // This is called after currentItem is set, so the selected tab matches the restored page.
        sliding_tabs.setupWithViewPager(vp_with_task)
        sliding_tabs.tabMode = TabLayout.MODE_FIXED
        vp_with_task.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                //记住上一次选中的页面
                SPUtils.putInt(KEY_DEFAULT_POSITION, position)
            }
        })
    }

    // Each fragment fetches its list again using its own paging state. The casts match the types
    // created in initView.
    fun requestNewTask() {
        if (mNewTaskProduct != null) {
            (mNewTaskProduct as NewTaskFragment).requestNewTask()
        }
        if (mNewTaskShipment != null) {
            (mNewTaskShipment as NewTaskShipmentFragment).requestNewTask()
        }
        if (mNewTaskOther != null) {
            (mNewTaskOther as NewTaskOtherOrderFragment).requestNewTask()
        }
    }
}
