/*
 * Shows a two-tab pager of stock lists for the factory, order and destination passed in by the
 * launching Intent. onCreate first reads the three string extras into fields, then builds the
 * view, because initView hands those fields to both fragments. A missing extra leaves its field as
 * an empty string. The two fragments differ only in their type code, "2" or "3". The shared pager
 * adapter pairs them with titles from a string array resource, and the TabLayout mirrors the
 * pager.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.PublicViewPagerAdapter
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

class OutPutProductActivity : BaseActivity() {
    private lateinit var fragmentList: ArrayList<OutPutProductFragment>
    private lateinit var mAdapter: com.talvanix.superfollower.adapter.PublicViewPagerAdapter<OutPutProductFragment>
    private lateinit var unFinishProduct: OutPutProductFragment
    private lateinit var FinishProduct: OutPutProductFragment
    /**
     * Defaults to an empty string, so a missing extra still gives the fragments a non-null
     * argument.
     */
    private var factoryId = ""
    private var orderId = ""
    private  var destinationId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_put_product)
        // getData must run before initView, because the fragments copy these fields when they are
        // created.
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null)
            return
        // Each extra is copied only when present; otherwise the empty default is kept.
        if (intent.getStringExtra("factoryId")!=null){
            factoryId=intent.getStringExtra("factoryId")
        }
        if (intent.getStringExtra("orderId")!=null){
            orderId=intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("destinationId")!=null){
            destinationId=intent.getStringExtra("destinationId")
        }


    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "出品")


        fragmentList = ArrayList()
        unFinishProduct = OutPutProductFragment.newInstance("2",factoryId,orderId,destinationId)
        FinishProduct = OutPutProductFragment.newInstance("3",factoryId,orderId,destinationId)


        fragmentList.add(unFinishProduct)
        fragmentList.add(FinishProduct)
        // Titles are matched to fragments by index, so the array order must follow the order of
        // fragmentList.
        val mTitles = resources.getStringArray(R.array.stock_type2)
        mAdapter = PublicViewPagerAdapter(supportFragmentManager, fragmentList, mTitles)
        val viewPager = findViewById<ViewPager>(R.id.vp_with_task)

        viewPager.setAdapter(mAdapter)
        viewPager.setOffscreenPageLimit(3)
        // Opens on the second tab, which is the fragment created with type "3".
        viewPager.setCurrentItem(1)
        val tabLayout = findViewById<TabLayout>(R.id.sliding_tabs)

        // setupWithViewPager takes the tab labels from the adapter's page titles, so the tabs
        // always match the pages.
        tabLayout.setupWithViewPager(findViewById<ViewPager>(R.id.vp_with_task))
        tabLayout.setTabMode(TabLayout.MODE_FIXED)

    }}
