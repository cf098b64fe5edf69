/*
 * Shows four StockFragment tabs for one factory, order and destination in a fixed TabLayout bound
 * to a ViewPager. getData reads the three ids from the intent before initView runs, because each
 * fragment receives them when it is created. An id that is absent from the intent is passed on as
 * an empty string.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.os.Bundle
import android.support.design.widget.TabLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.StockFragment
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.StockPagerAdapter
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_stock.*

class StockActivity : BaseActivity() {
    private var mAdapter: StockPagerAdapter? = null
    private var fragmentList: ArrayList<StockFragment>? = null
    private var allProduct: StockFragment? = null
    private var materialProduct: StockFragment? = null
    private var unFinishProduct: StockFragment? = null
    private var FinishProduct: StockFragment? = null
    private var orderId = ""
    private var factoryId = ""
    private var destinationId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock)
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("factoryId") != null) {
            factoryId = intent.getStringExtra("factoryId")
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("destinationId") != null) {
            destinationId = intent.getStringExtra("destinationId")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "原料")
        fragmentList = ArrayList()
        // The first tab gets all three codes joined as "1,2,3", and each later tab gets a single
        // code. The order of the adds sets the tab order.
        allProduct = StockFragment.newInstance("1,2,3", factoryId,orderId,destinationId)
        materialProduct = StockFragment.newInstance("1", factoryId,orderId,destinationId)
        unFinishProduct = StockFragment.newInstance("2", factoryId,orderId,destinationId)
        FinishProduct = StockFragment.newInstance("3", factoryId,orderId,destinationId)
        fragmentList?.add(allProduct!!)
        fragmentList?.add(materialProduct!!)
        fragmentList?.add(unFinishProduct!!)
        fragmentList?.add(FinishProduct!!)
        // Tab titles come from the stock_type array resource and are passed to the adapter along
        // with the fragment list.
        val titleId = resources.getStringArray(R.array.stock_type)
        mAdapter = StockPagerAdapter(supportFragmentManager, fragmentList!!, titleId)
        vp_with_task.adapter = mAdapter
        // With four pages, a limit of 3 keeps every fragment alive alongside the current one
        // instead of destroying those off screen.
        vp_with_task.offscreenPageLimit = 3
        vp_with_task.currentItem = 0
        sliding_tabs.setupWithViewPager(vp_with_task)
        // In fixed mode all four tabs share the bar's width and the tabs do not scroll.
        sliding_tabs.tabMode = TabLayout.MODE_FIXED
    }
}
