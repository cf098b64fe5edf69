/*
 * Shows a paged, pull-to-refresh list of stock contracts for either a store (type "1") or a
 * factory (type "2"), loaded by posting JSON filter parameters to one of two endpoints. Filter
 * values arrive through the StoreFilterModel callback or through requestContent; both reset to
 * page 1 and call requestData, which picks the endpoint by type. Both responses go through
 * getDataSucceed, which fills mList (shared with the adapter), toggles the empty view and sets the
 * totals. The exact-or-vague choice is stored per type in SPUtils and restored in initData, which
 * runs before initView. Nothing is loaded on creation: the first request comes from requestContent
 * or a pull-to-refresh.
 */
package com.talvanix.superfollower.activity.view.home.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.StoreFilterModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.StoreFactoryByOrderTaskAdapter
import com.talvanix.superfollower.bean.StoreProductByOrderBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import kotlinx.android.synthetic.main.layout_store_factory_by_order_task.*

import org.json.JSONArray
import org.json.JSONObject

class StoreFactoryByOrderTaskFragment : BaseFragment() {

    private var mStoreFilterModel: StoreFilterModel? = null

    /**
     * The two keys differ only by their prefix, so the exact-search choice is stored separately
     * for type "1" and type "2".
     */
    private val KEY_WHETHERACCUTATE_MINE = "KEY_WHETHERACCUTATE_MINE" + this.javaClass.simpleName
    private val KEY_WHETHERACCUTATE_FACTORY = "KEY_WHETHERACCUTATE_FACTORY" + this.javaClass.simpleName

    /**
     * Page numbers start at 1. Load-more increments the page first, refresh, filtering and
     * requestContent reset it to 1, and a failed request steps it back.
     */
    private var page: Int = 1
    private var size: Int = 10
    /**
     * The adapter receives this same list instance in initView, and getDataSucceed changes it in
     * place, so assigning a new list here would leave the adapter showing the old one.
     */
    private var mList: MutableList<StoreProductByOrderBean.ResultBean.StockContractListBean> = ArrayList()

    private var type = ""
    private var id = ""
    private var wareIdList: List<String> = ArrayList()
    private var areaIdList: List<String> = ArrayList()
    private var contractNoFilter = ""//	订单号
    private var productNoFilter = ""//	产品编号
    private var productNameFilter = ""//	产品名称
    private var productColorFilter = ""//	印花色号
    private var vatNoFilter = ""//	缸号
    private var materialTypeFilter = ""//	面料种类
    private var levelFilter = ""//	等级
    /**
     * Empty when nothing is stored; initData treats any value other than "1" as vague search.
     */
    private var whetherAccurateFilter = ""//是否精确 0 为不精确 1 为精确

    private var filter = ""

    companion object {
        /**
         * Type and id go into the arguments bundle so they survive fragment recreation;
         * onCreateView reads them back.
         */
        fun newInstance(type: String, id: String): StoreFactoryByOrderTaskFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("id", id)
            val fragment = StoreFactoryByOrderTaskFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument becomes an empty string, and then requestData sends nothing and item
        // clicks do nothing.
        type = arguments.getString("type") ?: ""
        id = arguments.getString("id") ?: ""

        val view = inflater?.inflate(R.layout.layout_store_factory_by_order_task, container, false)

        mStoreFilterModel = StoreFilterModel(activity as BaseActivity, view!!, type, "2")
        // Only type "1" gets the vat number field in the filter model.
        mStoreFilterModel?.setShowVat(type == "1")

        // The host must be MineStoreFactoryActivity, or this cast throws ClassCastException.
        val switch = (activity as MineStoreFactoryActivity).getSwitch()
        if (switch != null) {
            mStoreFilterModel?.setSwitch(switch)
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both methods use the synthetic view references, so they must run after onCreateView has
        // returned the inflated view.
        initData()
        initView()
    }

    private fun initData() {
        // For example, type "1" with "1" stored under the MINE key selects accurate search and
        // hides vatLayout; an empty stored value selects vague search.
        val KEY_WHETHERACCUTATE = if (type == "1") {
            SPUtils.getString(context, KEY_WHETHERACCUTATE_MINE) ?: ""
        } else {
            SPUtils.getString(context, KEY_WHETHERACCUTATE_FACTORY) ?: ""
        }
        whetherAccurateFilter = KEY_WHETHERACCUTATE
        if (KEY_WHETHERACCUTATE == "1") {
            selectAccurateSearch()
        } else {
            selectVagueSearch()
        }

    }

    private fun initView() {
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                page = 1
                requestData()
            }
        })
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is incremented before the request; if it fails, onError decrements it,
                // so a failed page 3 leaves page at 2 and the next load-more asks for page 3
                // again.
                ++page
                requestData()
            }
        })

        swipe_target.layoutManager = LinearLayoutManager(activity)
        val adapter = StoreFactoryByOrderTaskAdapter(activity, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : StoreFactoryByOrderTaskAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Position indexes mList directly, which matches the adapter because both hold the
                // same list.
                if (type == "1") {
                    var intent = Intent(context, StoreByOrderProductListActivity::class.java)
                    intent.putExtra("contractNo", mList[position].contractNo)
                    intent.putExtra("id", id)
                    intent.putExtra("type", type)
                    startActivity(intent)
                } else if (type == "2") {
                    var intent = Intent(context, FactoryByOrderProductListActivity::class.java)
                    intent.putExtra("contractNo", mList[position].contractNo)
                    intent.putExtra("id", id)
                    intent.putExtra("type", type)
                    startActivity(intent)
                }
            }
        })


        mStoreFilterModel?.setCallBack(object : StoreFilterModel.FilterInterface {
            override fun executeFilter(
                    contractNo: String,
                    productNo: String,
                    productName: String,
                    productColor: String,
                    vatNo: String,
                    materialType: String,
                    level: String,
                    whetherAccurate: String) {
                contractNoFilter = contractNo
                productNoFilter = productNo
                productNameFilter = productName
                productColorFilter = productColor
                vatNoFilter = vatNo
                materialTypeFilter = materialType
                levelFilter = level
                whetherAccurateFilter = whetherAccurate
                // The filter fields are assigned before requestData reads them; the exactness
                // choice is saved afterwards so the next initData restores it.
                page = 1
                requestData()
                if (type == "1") {
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_MINE, whetherAccurateFilter)
                } else if (type == "2") {
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_FACTORY, whetherAccurateFilter)
                }
            }
        })

        // Tapping these only changes which option is selected and whether vatLayout shows;
        // whetherAccurateFilter changes only through the filter callback.
        vagueSearchLayout.click {
            selectVagueSearch()
        }
        accurateSearchLayout.click {
            selectAccurateSearch()
        }
    }

    /**
     * Whether vatNo is sent depends on vatLayout visibility, so this method decides that for type
     * "1"; for other types it leaves vatLayout as it is.
     */
    private fun selectVagueSearch() {
        vagueSearchLayout.isSelected = true
        accurateSearchLayout.isSelected = false
        if (type == "1") {
            vatLayout.visibility = View.VISIBLE
        }
    }

    private fun selectAccurateSearch() {
        vagueSearchLayout.isSelected = false
        accurateSearchLayout.isSelected = true
        vatLayout.visibility = View.GONE
    }

    private fun requestData() {
        if (type == "1") {
            requestDataMineStore()
        } else if (type == "2") {
            requestDataFactory()
        }
    }

    /**
     * The factory request sends the fragment id as factoryId and sends no warehouse or area lists.
     */
    private fun requestDataFactory() {
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val jsonParams = JSONObject()
        jsonParams.put("baseToken", user.baseToken)
        jsonParams.put("companyId", user.company)
        jsonParams.put("contractNo", contractNoFilter)
        jsonParams.put("level", levelFilter)
        jsonParams.put("materialType", materialTypeFilter)
        jsonParams.put("page", page)
        jsonParams.put("size", size)
        jsonParams.put("factoryId", id)
        jsonParams.put("printColorNo", productColorFilter)
        jsonParams.put("productName", productNameFilter)
        jsonParams.put("productNo", productNoFilter)
        // The null check covers a call made while the fragment has no view; a hidden vat field
        // drops vatNo from the request entirely.
        if (vatLayout != null && vatLayout.visibility == View.VISIBLE) {
            jsonParams.put("vatNo", vatNoFilter)
        }
        jsonParams.put("whetherAccurate", whetherAccurateFilter)

        Logger.d("test", "加工厂订单json:" + jsonParams.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestFactoryByContract, jsonParams.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "加工厂订单data:" + data.toString())
                val result = Gson().fromJson(data.toString(), StoreProductByOrderBean::class.java)
                getDataSucceed(result)
            }

            override fun onError(meg: String?) {
                // Safe calls are used because the callback can arrive after the view is gone; both
                // spinners stop whichever gesture started the request.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                if (page > 1) page--
                Logger.d("test", "加工厂订单error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })

    }

    private fun getDataSucceed(result: StoreProductByOrderBean?) {
        // A null parse result returns before any list or view update.
        if (result == null) return
        swipeToLoadLayout?.setRefreshing(false)
        swipeToLoadLayout?.setLoadingMore(false)
        // Page 1 replaces the list and later pages append, so ten rows on page 1 plus ten on page
        // 2 gives twenty.
        if (page == 1) mList.clear()
        if (result.result.stockContractList != null) mList.addAll(result.result.stockContractList)
        swipe_target?.adapter?.notifyDataSetChanged()
        // The empty view reflects the whole accumulated list, not just the page that arrived.
        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }

        //汇总页的概览信息
        if (result.result?.myStockStatistic != null) {
            // The totals come from myStockStatistic as volume plus kilograms, metres and yards;
            // without that object every figure shows as zero.
            tvAllStoreVolume?.text = "${result.result?.myStockStatistic?.sumVolume}匹 "
            tvAllStoreNumber?.text = "${result.result?.myStockStatistic?.sumKg}公斤 + " +
                    "${result.result?.myStockStatistic?.sumMeter}米 + " +
                    "${result.result?.myStockStatistic?.sumY}码"
        } else {
            tvAllStoreVolume?.text = "0匹 "
            tvAllStoreNumber?.text = "0公斤 + 0米 + 0码"
        }
    }

    /**
     * The store request sends the warehouse and area id lists and no factoryId.
     */
    private fun requestDataMineStore() {
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val jsonParams = JSONObject()
        jsonParams.put("baseToken", user.baseToken)
        jsonParams.put("companyId", user.company)
        jsonParams.put("contractNo", contractNoFilter)
        jsonParams.put("level", levelFilter)
        jsonParams.put("materialType", materialTypeFilter)
        jsonParams.put("page", page)
        jsonParams.put("size", size)
        jsonParams.put("printColorNo", productColorFilter)
        jsonParams.put("productName", productNameFilter)
        jsonParams.put("productNo", productNoFilter)
        if (vatLayout != null && vatLayout.visibility == View.VISIBLE) {
            jsonParams.put("vatNo", vatNoFilter)
        }
        jsonParams.put("whetherAccurate", whetherAccurateFilter)

        val jsonArray = JSONArray()
        for (u in wareIdList) {
            jsonArray.put(u)
        }
        // With the key absent, accumulate stores the array as-is, so an empty list still sends an
        // empty JSON array.
        jsonParams.accumulate("wareIdList", jsonArray)

        val jsonArray2 = JSONArray()
        for (u in areaIdList) {
            jsonArray2.put(u)
        }
        jsonParams.accumulate("areaIdList", jsonArray2)


        Logger.d("test", "我的仓库订单json:" + jsonParams.toString())

        // Same response handling as the factory request; only the endpoint and the logged labels
        // differ.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreByContract, jsonParams.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "我的仓库订单data:" + data.toString())
                val result = Gson().fromJson(data.toString(), StoreProductByOrderBean::class.java)
                getDataSucceed(result)
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                // Only pages above 1 step back, so a failed first page stays at 1.
                if (page > 1) page--
                Logger.d("test", "我的仓库订单error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * Calls on the filter model, which does nothing before onCreateView has built it.
     */
    fun updateFilterView() {
        mStoreFilterModel?.updateFilterView()
    }

    fun updateIsFilter() {
        mStoreFilterModel?.isHaveFilter()
    }

    /**
     * Replaces the type and id read from the arguments, but the filter model keeps the type it was
     * built with, and vat visibility is not recomputed. The request starts at once from page 1.
     */
    fun requestContent(wareIdList: List<String>, areaIdList: List<String>, type: String, id: String) {
        this.wareIdList = wareIdList
        this.areaIdList = areaIdList
        this.type = type
        this.id = id
        page = 1
        requestData()
    }
}
