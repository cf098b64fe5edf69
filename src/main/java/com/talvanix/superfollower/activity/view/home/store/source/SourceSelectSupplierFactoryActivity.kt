/*
 * Hosts three tabbed pages for picking a supplier, a processing factory or a customer. Each page
 * is a fragment held in fragmentList and shown through a ViewPager tied to the TabLayout. The
 * search icon opens SearchPublicActivity for a result, and a returned search string is passed to
 * all three fragments through setFilter so every tab reloads with the same filter. A pick made
 * inside a fragment sets this activity's result and finishes it.
 */
package com.talvanix.superfollower.activity.view.home.store.source

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.PublicViewPagerAdapter
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_source_select_supplier_factory.*

/**
 * @description: 选择供应商/加工厂/客户
 */
class SourceSelectSupplierFactoryActivity : BaseActivity(){

    // Kept as fields, not only inside fragmentList, so onActivityResult can reach each page to
    // apply a search filter.
    private var supplierFragment: SourceSelectSupplierFragment? = null

    private var factoryFragment: SourceSelectFactoryFragment? = null

    private var customerFragment: SourceSelectSupplierCustomerFragment? = null

    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null

    private var fragmentList: ArrayList<BaseFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_source_select_supplier_factory)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择供应商/加工厂/客户")

        // After recreation the fragment manager restores the pager fragments, so reuse them.
        supplierFragment = supportFragmentManager.fragments.filterIsInstance<SourceSelectSupplierFragment>().firstOrNull()
                ?: SourceSelectSupplierFragment.newInstance()
        factoryFragment = supportFragmentManager.fragments.filterIsInstance<SourceSelectFactoryFragment>().firstOrNull()
                ?: SourceSelectFactoryFragment.newInstance()
        customerFragment = supportFragmentManager.fragments.filterIsInstance<SourceSelectSupplierCustomerFragment>().firstOrNull()
                ?: SourceSelectSupplierCustomerFragment.newInstance()

        // Insertion order fixes the page order: 0 is supplier, 1 is factory, 2 is customer.
        // Setting currentItem to 0 below relies on this order to open on the supplier tab.
        fragmentList = ArrayList()
        fragmentList!!.add(supplierFragment!!)
        fragmentList!!.add(factoryFragment!!)
        fragmentList!!.add(customerFragment!!)

        val titlesArray = resources.getStringArray(R.array.source_supplier_factory)
        mAdapter = PublicViewPagerAdapter(supportFragmentManager, fragmentList!!, titlesArray)
        viewPager.adapter = mAdapter
        viewPager.offscreenPageLimit = 0
        viewPager.currentItem = 0
        // setupWithViewPager builds the tabs from the pager's adapter, so it must run after the
        // adapter is assigned.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED

        //搜索
        ivSearch.click {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "supplierFactory")
            // 3434 must match the request code checked in onActivityResult, or the search result
            // is ignored.
            startActivityForResult(intent, 3434)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3434) {
            // Only result code 88 with a non-null "data" string extra counts as a search; any
            // other result leaves all three lists unchanged.
            if (resultCode == 88) {
                if (data == null) {
                    return
                }
                if (data.getStringExtra("data") != null) {
                    // The same text goes to every tab, so switching tabs after a search still
                    // shows results filtered by it.
                    val searchData = data.getStringExtra("data")
                    if (supplierFragment != null) {
                        supplierFragment!!.setFilter(searchData)
                    }
                    if (factoryFragment != null) {
                        factoryFragment!!.setFilter(searchData)
                    }
                    if (customerFragment != null) {
                        customerFragment!!.setFilter(searchData)
                    }
                }
            }
        }
    }
}
