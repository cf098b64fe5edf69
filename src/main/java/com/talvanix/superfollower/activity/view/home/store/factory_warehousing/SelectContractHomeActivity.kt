/*
 * Hosts four ItemSelectContractFragment tabs, created with the arguments "1" to "4", in a
 * ViewPager whose titles come from the select_contract string array, and passes a selected product
 * item back to its caller. The search button sends the search text to every fragment through
 * setFilter. When a 3456 result that carries a bean arrives, onActivityResult copies the bean, the
 * mList item list and the contract, type and supplier strings into a new intent and finishes with
 * result code 3456.
 */
package com.talvanix.superfollower.activity.view.home.store.factory_warehousing

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.PublicViewPagerAdapter
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.StatusBarUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_select_contract_home.*

class SelectContractHomeActivity : BaseActivity() {
    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null
    private var fragmentList: ArrayList<BaseFragment>? = null
    // Kept as fields so the search handler can reach each fragment after initView has created
    // them.
    private var dispatchFragment: BaseFragment? = null
    private var orderFragment: BaseFragment? = null
    private var purchaseFragment: BaseFragment? = null
    private var productFragment: BaseFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_contract_home)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        fragmentList = ArrayList()
        // After recreation the fragment manager restores the pager fragments, so reuse them.
        val restored = supportFragmentManager.fragments.filterIsInstance<ItemSelectContractFragment>()
        orderFragment = restored.firstOrNull { it.arguments?.getString("orderType") == "1" } ?: ItemSelectContractFragment.newInstance("1")
        purchaseFragment = restored.firstOrNull { it.arguments?.getString("orderType") == "2" } ?: ItemSelectContractFragment.newInstance("2")
        productFragment = restored.firstOrNull { it.arguments?.getString("orderType") == "3" } ?: ItemSelectContractFragment.newInstance("3")
        dispatchFragment = restored.firstOrNull { it.arguments?.getString("orderType") == "4" } ?: ItemSelectContractFragment.newInstance("4")

        // The order of adding sets the tab order and is matched by position with the titles array:
        // index 0 is the fragment created with "1" and index 3 the one created with "4".
        fragmentList!!.add(orderFragment!!)
        fragmentList!!.add(purchaseFragment!!)
        fragmentList!!.add(productFragment!!)
        fragmentList!!.add(dispatchFragment!!)

        val mTitle = resources.getStringArray(R.array.select_contract)
        mAdapter = PublicViewPagerAdapter(supportFragmentManager, fragmentList!!, mTitle)
        viewPager.adapter = mAdapter
        viewPager.offscreenPageLimit = 0
        // Opens on the first tab.
        viewPager.currentItem = 0
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED

        // The same text goes to all four fragments, not only the visible one, so every tab
        // receives the filter.
        tvSearch.click {
            // The text is passed untrimmed.
            val etStr = et_find_goods.text.toString()
            if (orderFragment != null) {
                (orderFragment as ItemSelectContractFragment).setFilter(etStr)
            }
            if (purchaseFragment != null) {
                (purchaseFragment as ItemSelectContractFragment).setFilter(etStr)
            }
            if (productFragment != null) {
                (productFragment as ItemSelectContractFragment).setFilter(etStr)
            }
            if (dispatchFragment != null) {
                (dispatchFragment as ItemSelectContractFragment).setFilter(etStr)
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with both codes equal to 3456 and a bean extra is forwarded; anything else
        // leaves this screen open.
        if(requestCode==3456 && resultCode==3456){
            if(data==null) return

            if(data.getSerializableExtra("bean")!=null){
                val bean = data.getSerializableExtra("bean") as ProductItemListBean

                // Each string extra falls back to an empty string, so the caller always receives
                // all six keys even when the source left some out.
                var saleContractId = ""
                if (data.getStringExtra("saleContractId") != null) saleContractId = data.getStringExtra("saleContractId")
                var contractPurchaseId = ""
                if (data.getStringExtra("contractPurchaseId") != null) contractPurchaseId = data.getStringExtra("contractPurchaseId")

                var saleContractNo = ""
                if (data.getStringExtra("saleContractNo") != null) saleContractNo = data.getStringExtra("saleContractNo")

                var detailType = ""
                // Read from the key type, held in detailType, and written back under type.
                if (data.getStringExtra("type") != null) detailType = data.getStringExtra("type")

                var supplierName = ""
                if (data.getStringExtra("supplierName") != null) supplierName = data.getStringExtra("supplierName")

                var supplierId = ""
                if (data.getStringExtra("supplierId") != null) supplierId = data.getStringExtra("supplierId")

                // A new list is filled from the mList extra, so an absent list is forwarded as an
                // empty list rather than null.
                val mList = ArrayList<ProductItemListBean>()
                if (data.getSerializableExtra("mList") != null) {
                    mList.addAll(data.getSerializableExtra("mList") as MutableList<ProductItemListBean>)
                }

                val intent = Intent()
                intent.putExtra("bean",bean)
                intent.putExtra("mList",mList)
                intent.putExtra("saleContractId", saleContractId)
                intent.putExtra("saleContractNo", saleContractNo)
                intent.putExtra("contractPurchaseId", contractPurchaseId)
                intent.putExtra("type", detailType)
                intent.putExtra("supplierName", supplierName)
                intent.putExtra("supplierId", supplierId)
                // Result code 3456 is reused, so the caller checks for the same code that this
                // screen checks for.
                setResult(3456,intent)
                finish()
            }
        }
    }

}
