/*
 * Hosts two SelectSaleFollowFragment pages in a ViewPager tied to a TabLayout. The first page is
 * created with "2" and the second with "3". The adapter pairs each fragment with its title by
 * index, so fragmentList and mTitleList must stay in the same order.
 */
package com.talvanix.superfollower.activity.view.home.other_order

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.PublicViewPagerAdapter2
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

class SelectSaleFollowActivity : BaseActivity() {
    private var followFragment:SelectSaleFollowFragment? = null
    private var saleFragment:SelectSaleFollowFragment? = null
    /**
     * Page order lives here: index 0 is saleFragment and index 1 is followFragment.
     */
    private var fragmentList:ArrayList<SelectSaleFollowFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_sale_follow)
        initView()
    }

    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择跟进人")
        fragmentList = ArrayList()
        saleFragment = SelectSaleFollowFragment.newInstance("2")
        followFragment = SelectSaleFollowFragment.newInstance("3")
        fragmentList!!.add(saleFragment!!)
        fragmentList!!.add(followFragment!!)
        // These titles line up by index with fragmentList: saleFragment gets the first title and
        // followFragment the second.
        val mTitleList = mutableListOf("业务员","跟单员")
        val mVpAdapter = PublicViewPagerAdapter2(supportFragmentManager,fragmentList!!,mTitleList)
        findViewById<ViewPager>(R.id.vp_with_task)!!.adapter = mVpAdapter
        // With only two pages, a limit of 1 keeps both fragments alive while switching between
        // them.
        findViewById<ViewPager>(R.id.vp_with_task)!!.offscreenPageLimit = 1
        findViewById<ViewPager>(R.id.vp_with_task)!!.currentItem = 0
        // This must run after the adapter is set, because the tabs are built from the adapter's
        // pages and titles.
        findViewById<TabLayout>(R.id.sliding_tabs)!!.setupWithViewPager(findViewById<ViewPager>(R.id.vp_with_task))
        // Fixed mode gives the two tabs equal width across the bar.
        findViewById<TabLayout>(R.id.sliding_tabs)!!.tabMode = TabLayout.MODE_FIXED

    }
}
