/*
 * Shows a store's stock in three swipeable fragment pages, and the "type" extra decides which
 * third page and which header controls appear. onCreate reads the extras, builds the views and
 * fragments, and then loads data. In type "1" it first asks the server for the company's default
 * warehouse; in any other type it loads every fragment at once with empty lists. The warehouse and
 * area id lists are shared state: the default-warehouse response or the StoreFilterActivity result
 * (request 3478) sets them, and they go to each fragment's requestContent along with type and
 * storeId. The search icon and page changes pass filter actions to the fragment of the current
 * page.
 */
package com.talvanix.superfollower.activity.view.home.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.activity.view.home.store.DirectWarehousingActivity
import com.talvanix.superfollower.activity.view.home.store.StoreFilterActivity
import com.talvanix.superfollower.adapter.PublicViewPagerAdapter2
import com.talvanix.superfollower.bean.AreaListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.StoreFilterConditionBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_mine_store.*
import org.json.JSONObject

class MineStoreFactoryActivity : BaseActivity() {
    /**
     * Both branches of initView replace these initial titles before the adapter is built, so these
     * three are never shown.
     */
    private var titleList: List<String> = mutableListOf("按产品", "按产品色号", "按订单任务")
    /**
     * Type "1" shows the store selector, the vat page and the default-warehouse request; any other
     * value hides the selector and uses the order-task page.
     */
    private var type = "1"
    private var storeId = ""
    private var factoryAbbreviation = ""
    /**
     * Only onPageSelected updates this; it starts at 0 to match vpMyStore.currentItem = 0.
     */
    private var currentPage = 0

    private var myStorePageAdapter: PublicViewPagerAdapter2<BaseFragment>? = null
    private var fragmentList: ArrayList<BaseFragment>? = null
    private var storeFragment0: StoreFactoryByProductFragment? = null
    private var storeFragment1: StoreFactoryByProductColorFragment? = null
    private var storeFragment2: StoreFactoryByOrderTaskFragment? = null
    /**
     * initView always creates this and storeFragment2, but the pager holds only one of them,
     * depending on type.
     */
    private var mStoreFactoryByVatFragment: StoreFactoryByVatFragment? = null


    /**
     * The filter screen's result replaces these lists with new ones, and requestFilterConditions
     * clears and refills them in place.
     */
    private var wareIdList: MutableList<String> = ArrayList()
    private var areaIdList: MutableList<String> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_store)
        // initData must run first because initView reads type, storeId and factoryAbbreviation to
        // choose the layout and build the fragments.
        initData()
        initView()
        // In type "1" the fragments wait for the default-warehouse response; otherwise the three
        // pages of the factory are loaded right away with the still-empty lists.
        if (type == "1") {
            requestFilterConditions()
        } else {
            storeFragment0?.requestContent(wareIdList, areaIdList, type, storeId)
            storeFragment1?.requestContent(wareIdList, areaIdList, type, storeId)
            storeFragment2?.requestContent(wareIdList, areaIdList, type, storeId)
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // This flag from the stored user decides whether the warehousing button row shows, and
        // only in type "1".
        val rightShippingTasks = UserDbService.getInstance(this).user.rightShippingTasks
        if (type == "1") {
            ivSelectStore.visibility = View.VISIBLE
            if (rightShippingTasks) {
                buttonLayout.visibility = View.VISIBLE
            } else {
                buttonLayout.visibility = View.GONE
            }
        } else {
            ivSelectStore.visibility = View.GONE
            tvStoreArea.text = factoryAbbreviation
            buttonLayout.visibility = View.GONE
            //去掉vpMyStore底部边距
            val layoutParams = vpMyStore.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = 0
            vpMyStore.layoutParams = layoutParams
        }
        storeFragment0 = StoreFactoryByProductFragment.newInstance(type, storeId)
        storeFragment1 = StoreFactoryByProductColorFragment.newInstance(type, storeId)
        storeFragment2 = StoreFactoryByOrderTaskFragment.newInstance(type, storeId)
        mStoreFactoryByVatFragment = StoreFactoryByVatFragment.newInstance(type, storeId)
        //左右滑动页面设置，初始化是按产品
        fragmentList = ArrayList()
        // Both modes share the first two pages; only the third page and its title change.
        if (type == "1") {
            fragmentList!!.add(storeFragment0!!)
            fragmentList!!.add(storeFragment1!!)
            fragmentList!!.add(mStoreFactoryByVatFragment!!)
            titleList = mutableListOf("按产品", "按产品色号", "按缸")
        } else {
            fragmentList!!.add(storeFragment0!!)
            fragmentList!!.add(storeFragment1!!)
            fragmentList!!.add(storeFragment2!!)
            titleList = mutableListOf("按产品", "按产品色号", "按订单")
        }
        myStorePageAdapter = PublicViewPagerAdapter2(supportFragmentManager, fragmentList!!, titleList)
        vpMyStore.adapter = myStorePageAdapter
        vpMyStore.currentItem = 0
        // With three pages, a limit of 3 keeps every page alive while the user swipes.
        vpMyStore.offscreenPageLimit = 3
        sliding_tabs.setupWithViewPager(vpMyStore)
        sliding_tabs.tabMode = TabLayout.MODE_FIXED
        vpMyStore.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Index 2 holds either storeFragment2 or the vat fragment, depending on type, so both
            // are called and the detached one just gets an extra call.
            override fun onPageSelected(position: Int) {
                currentPage = position
                when (currentPage) {
                    0 -> {
                        storeFragment0?.updateIsFilter()
                    }
                    1 -> {
                        storeFragment1?.updateIsFilter()
                    }
                    2 -> {
                        storeFragment2?.updateIsFilter()
                        mStoreFactoryByVatFragment?.updateIsFilter()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        ivBack.setOnClickListener {
            finish()
        }
        // Only type "1" opens the filter screen; its answer returns to onActivityResult with
        // request code 3478.
        selectStoreAreaLayout.click {
            if (type == "1") {
                val intent = Intent(this, StoreFilterActivity::class.java)
                startActivityForResult(intent, 3478)
            }
        }

        // The filter panel is opened on the fragment of the visible page, using the same index
        // mapping as onPageSelected.
        ivSearch.click {
            //筛选
            when (currentPage) {
                0 -> storeFragment0?.updateFilterView()
                1 -> storeFragment1?.updateFilterView()
                2 -> {
                    storeFragment2?.updateFilterView()
                    mStoreFactoryByVatFragment?.updateFilterView()
                }
            }
        }

        // Opens batch warehousing; a result code of 34 makes onActivityResult reload the default
        // warehouse.
        tvWarehousing.click {
            //入库或者添加
            val intent = Intent(this, DirectWarehousingActivity::class.java)
            intent.putExtra("batchWarehousing", true)
            intent.putExtra("fromType", "4")
            startActivityForResult(intent, 34)
        }

        moreOperationsLayout.click(MineStoreFactoryBottomDialog(this))
    }

    private fun initData() {
        val intent = intent ?: return
        // type and id are read as required extras, while factoryAbbreviation falls back to an
        // empty string.
        type = intent.getStringExtra("type")
        storeId = intent.getStringExtra("id")
        factoryAbbreviation = intent.getStringExtra("factoryAbbreviation") ?: ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            34 -> {
                // Only result code 34 counts; reloading resets any filter the user chose back to
                // the default warehouse.
                if (resultCode == 34) {
                    requestFilterConditions()
                }
            }
            3478 -> {
                // The filter screen reports success by returning a result code equal to the
                // request code, 3478.
                if (resultCode == requestCode) {
                    if (data == null) return
                    if (data.getSerializableExtra("wareIdList") != null) {
                        wareIdList = data.getSerializableExtra("wareIdList") as MutableList<String>
                        Logger.d("test3478", "wareIdList:$wareIdList")
                    }
                    if (data.getSerializableExtra("areaIdList") != null) {
                        areaIdList = data.getSerializableExtra("areaIdList") as MutableList<String>
                        Logger.d("test3478", "areaIdList:$areaIdList")
                    }
                    if (data.getSerializableExtra("mList") != null) {
                        // mList holds every warehouse with its selection flags and is used only to
                        // build the header label.
                        val mList = data.getSerializableExtra("mList") as MutableList<StoreFilterBean.ResultBean>
                        Logger.d("test3478", "mList:$mList")
                        var areaName = ""
                        for (bean in mList) {
                            if (bean.isSelected) {
                                val warehouseName = bean.name
                                // Example: if warehouse "A" is selected with area "x" selected and
                                // "y" not, the label gets "Ax "; if all its areas are selected, or
                                // it has none, it gets just "A ".
                                var isAll = true
                                var addedName = ""
                                for (areaListBean in bean.areaList) {
                                    if (!areaListBean.isSelected) {
                                        isAll = false
                                    }
                                    if (areaListBean.isSelected) {
                                        addedName = addedName + areaListBean.name
                                    }
                                }
                                if (isAll) {
                                    areaName = "$areaName$warehouseName "
                                } else {
                                    areaName = "$areaName$warehouseName$addedName "
                                }
                            }
                        }
                        // mList.size counts all warehouses, selected or not, so this branch means
                        // every warehouse was picked and no single area was; the label becomes
                        // "全部".
                        if (mList.size == wareIdList.size && areaIdList.size == 0) {
                            areaName = "全部"
                            tvStoreArea.text = areaName
                            storeFragment0!!.requestContent(wareIdList, areaIdList, type, storeId)
                            storeFragment1!!.requestContent(wareIdList, areaIdList, type, storeId)
                            storeFragment2!!.requestContent(wareIdList, areaIdList, type, storeId)
                            mStoreFactoryByVatFragment!!.requestContent(wareIdList, areaIdList, type, storeId)
                        } else {
                            // A blank label means no warehouse was marked selected, so the default
                            // warehouse is requested again.
                            if (areaName.trim() == "") {
                                //异常兼容处理
                                requestFilterConditions()
                            } else {
                                tvStoreArea.text = areaName
                                // If the label is not blank but no warehouse id came back, only
                                // the label changes and the fragments keep their old content.
                                if (wareIdList.size > 0) {
                                    storeFragment0!!.requestContent(wareIdList, areaIdList, type, storeId)
                                    storeFragment1!!.requestContent(wareIdList, areaIdList, type, storeId)
                                    storeFragment2!!.requestContent(wareIdList, areaIdList, type, storeId)
                                    mStoreFactoryByVatFragment!!.requestContent(wareIdList, areaIdList, type, storeId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取该公司默认仓库
     */
    private fun requestFilterConditions() {
        // The request body holds the stored user's token, company and id.
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("companyId", UserDbService.getInstance(this).user.company)
        jsonObject.put("userId", UserDbService.getInstance(this).user.id)
        Logger.d("test", "请求筛选条件json:" + jsonObject.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyDefaultStore, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求筛选条件data:$data")
                val storeFilterConditionBean = Gson().fromJson(data.toString(), StoreFilterConditionBean::class.java)
                // A missing result ends here, leaving the lists, fragments and label unchanged.
                val mStoreFilterConditionBean = storeFilterConditionBean.result ?: return
                // The lists are cleared so the default warehouse replaces any earlier filter; the
                // area list stays empty.
                wareIdList.clear()
                areaIdList.clear()
                if (isNotNull(mStoreFilterConditionBean.warehouseId)) {
                    wareIdList.add(mStoreFilterConditionBean.warehouseId)
                }
                storeFragment0?.requestContent(wareIdList, areaIdList, type, storeId)
                storeFragment1?.requestContent(wareIdList, areaIdList, type, storeId)
                storeFragment2?.requestContent(wareIdList, areaIdList, type, storeId)
                mStoreFactoryByVatFragment?.requestContent(wareIdList, areaIdList, type, storeId)
                // The label is the warehouse name followed by the selected area names with no
                // separator. For example, name "A" with selected areas "1" and "2" gives "A12".
                var areaName = mStoreFilterConditionBean.name
                val areaList = mStoreFilterConditionBean.areaList
                if (areaList != null && areaList.size > 0) {
                    val mList: MutableList<AreaListBean> = ArrayList()
                    for (i in areaList.indices) {
                        if (areaList[i].isSelected) {
                            mList.add(areaList[i])
                        }
                    }
                    for (i in mList.indices) {
                        areaName = areaName + mList[i].name
                    }
                }
                // An empty label falls back to the text "我的仓库".
                if (areaName != "") {
                    tvStoreArea?.text = areaName
                } else {
                    tvStoreArea?.text = "我的仓库"
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求筛选条件error:$meg")
                // On failure only a toast is shown; the lists and fragments keep their previous
                // state.
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Gives other code the header's search icon, the same view whose click opens the current
     * page's filter.
     */
    fun getSwitch(): ImageView? {
        return ivSearch
    }
}
