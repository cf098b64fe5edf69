/*
 * Hosts two tabs, a store picker and a factory picker, in a ViewPager and passes search text to
 * both of them. onCreate reads the isAddAble and factoryHadStore extras, and initView gives them
 * to the factory fragment. It then binds the pager and tab bar, with tab titles taken from a
 * string array. The search icon opens SearchPublicActivity with request code 3434. A reply with
 * result code 88 and a "data" string becomes the filter for both fragments, and each fragment then
 * requests its list again.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.widget.ImageView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.PublicViewPagerAdapter
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

/**
 * 选择仓库或加工厂
 */

class SelectFactoryOrStoreActivity : BaseActivity() {

    /**
     * Kept as fields so that onActivityResult can push the search text into both fragments.
     */
    private var selectStoreItemFragment: SelectStoreItemFragment? = null
    private var selectFactoryItemFragment: SelectFactoryItemFragment? = null
    private var fragmentList: ArrayList<BaseFragment>? = null
    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null
    /**
     * Defaults to true when the extra is absent, and is passed only to the factory fragment.
     */
    private var isAddAble = true
    private var factoryHadStore: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_select_factory_or_store)
        initData()
        initView()
    }

    private fun initData() {
        if (intent == null) {
            return
        }
        isAddAble = intent.getBooleanExtra("isAddAble", true)
        factoryHadStore = intent.getBooleanExtra("factoryHadStore", false)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择仓库/加工厂")
        // After recreation the fragment manager restores the pager fragments, so reuse them.
        selectStoreItemFragment = supportFragmentManager.fragments.filterIsInstance<SelectStoreItemFragment>().firstOrNull()
                ?: SelectStoreItemFragment.newInstance()
        selectFactoryItemFragment = supportFragmentManager.fragments.filterIsInstance<SelectFactoryItemFragment>().firstOrNull()
                ?: SelectFactoryItemFragment.newInstance(isAddAble, factoryHadStore)

        // This list order sets the tab order, store first and factory second. The titles from
        // select_factory_store are matched to the tabs by position.
        fragmentList = arrayListOf(selectStoreItemFragment!!, selectFactoryItemFragment!!)

        val stringArray = resources.getStringArray(R.array.select_factory_store)

        mAdapter = PublicViewPagerAdapter(supportFragmentManager, fragmentList!!, stringArray)

        findViewById<ViewPager>(R.id.viewPager)!!.adapter = mAdapter
        findViewById<ViewPager>(R.id.viewPager)!!.setOffscreenPageLimit(0)
        // The activity opens on the store tab.
        findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 0
        findViewById<TabLayout>(R.id.tabLayout)!!.setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<TabLayout>(R.id.tabLayout)!!.setTabMode(TabLayout.MODE_FIXED)


        findViewById<ImageView>(R.id.ivSearch).click {
            val mIntent = Intent(this, SearchPublicActivity::class.java)
            // The "supplierFactory" value tells the search screen which kind of search to run.
            mIntent.putExtra("searchType", "supplierFactory")
            startActivityForResult(mIntent, 3434)
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only search replies are handled. The filter is applied only when the result code is 88
        // and the "data" extra is present.
        if (requestCode == 3434) {
            if (resultCode == 88) {
                if (data == null) {
                    return
                }
                if (data?.getStringExtra("data") !=null){
                    val stringExtra = data?.getStringExtra("data")
                    selectFactoryItemFragment?.setFilter(stringExtra)
                    selectStoreItemFragment?.setFilter(stringExtra)
                }

            }
        }
    }

}
