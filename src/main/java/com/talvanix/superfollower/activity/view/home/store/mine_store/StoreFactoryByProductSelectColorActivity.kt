/*
 * Shows the colour entries ("下色号") under one product from either the user's own stock (type "1")
 * or a factory's stock (type "2"), and opens a grey-cloth screen when one is tapped. onCreate
 * inflates the layout, then initData reads the intent's bean and extras into the filter fields,
 * then initView wires the filter panel, pull-to-refresh and the list, then the first request runs.
 * Every request reads the shared filter fields and the page counter, and getDataSucceed writes the
 * result into mList, the list the adapter shows. The filter callback, refresh and load-more each
 * change those fields and call requestData again.
 */
package com.talvanix.superfollower.activity.view.home.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.StoreFilterModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.FactoryGreyListActivity
import com.talvanix.superfollower.activity.view.home.store.MineStoreGreyDetailActivity
import com.talvanix.superfollower.adapter.StoreFactoryByProductSelectColorAdapter
import com.talvanix.superfollower.bean.FactoryStoreInfoBean
import com.talvanix.superfollower.bean.StoreFactoryByProductBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil


import kotlinx.android.synthetic.main.activity_store_factory_by_product_select_color.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * 类别：下色号
 */
class StoreFactoryByProductSelectColorActivity : BaseActivity() {

    /**
     * Kept from onCreate so StoreFilterModel can be built on the same root view that was set as
     * content.
     */
    private lateinit var view: View
    /**
     * Row from the previous screen; it may be null, in which case every filter derived from it
     * falls back to an empty string.
     */
    private var resultBean: StoreFactoryByProductBean.ResultBean? = null
    /**
     * Separate preference keys for the two stock types, so the exact/fuzzy choice is remembered
     * per type; a stored "1" means exact search.
     */
    private val KEY_WHETHERACCUTATE_MINE = "KEY_WHETHERACCUTATE_MINEStoreFactoryByProductSelectColorActivity"
    private val KEY_WHETHERACCUTATE_FACTORY = "KEY_WHETHERACCUTATE_FACTORYStoreFactoryByProductSelectColorActivity"
    //搜索框View
    private lateinit var mStoreFilterModel : StoreFilterModel
    //下色号列表
    private var mList = kotlin.collections.ArrayList<FactoryStoreInfoBean.ResultBean>()
    //页码
    private var page = 1
    /**
     * Fixed page size; load-more requests page N and gets rows (N-1)*10+1 to N*10, e.g. page 2
     * gives rows 11–20.
     */
    private var size = 10
    //我的库存，没有 "1"，  工厂库存 --》面料  "2"
    private var type: String = "1"
    //工厂Id
    private var id_2: String = ""
    //已选中的仓库Id列表
    private var wareIdList = arrayListOf<String>()
    //已选中的区位Id列表
    private var areaIdList = arrayListOf<String>()
    //面料号 是筛选条件
    private var productNoFilter = ""
    //增值服务 是筛选条件
    private var vatNoFilter = ""
    //品名 是筛选条件
    private var productNameFilter = ""
    //名称（下色号） 是筛选条件
    private var productColorFilter = ""
    //材质 是筛选条件
    private var materialTypeFilter = ""
    //等级 是筛选条件
    private var levelFilter = ""
    //单位 是筛选条件
    private var unit = ""
    //仓库名称
    private var warehouseName = ""
    //区位名称
    private var areaName = ""
    //是否以精确搜索搜索
    private var whetherAccurateFilter = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated by hand rather than by layout id so the root View can be kept in the view
        // field.
        view = View.inflate(this,R.layout.activity_store_factory_by_product_select_color,null)
        setContentView(view)

        //初始化数据
        initData()

        //初始化View
        initView()

        //请求下色号根据商品Id
        requestData()

    }

    /**
     * 请求下色号根据商品Id
     */
    private fun requestData(){
        // Any type other than "1" or "2" sends no request and leaves the list empty.
        if (type == "1")
            requestDataMineStore()
        else if (type == "2")
            requestDataFactory()
    }

    /**
     * Factory-stock query: sends factoryId (id_2) and no warehouse or area lists, unlike
     * requestDataMineStore.
     */
    private fun requestDataFactory(){
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.company)
        jsonObject.put("level", levelFilter)
        jsonObject.put("factoryId", id_2)
        jsonObject.put("materialType", materialTypeFilter)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("printColorNo", productColorFilter)
        jsonObject.put("productName", productNameFilter)
        jsonObject.put("productNo", productNoFilter)
        // vatNo is sent only while vatLayout is shown, which selectVagueSearch does just for type
        // "1"; after selectAccurateSearch hides it, the key is left out of the body.
        if (vatLayout.visibility == View.VISIBLE)
            jsonObject.put("vatNo", vatNoFilter)
        jsonObject.put("unit", unit)
        jsonObject.put("whetherAccurate", whetherAccurateFilter)
        //日志中不输出令牌
        val logJson = JSONObject(jsonObject.toString())
        // The copy is made by reparsing the serialized body, so removing the token from the log
        // copy leaves the request body unchanged.
        logJson.remove("baseToken")
        Logger.d("test", "产品下色号json:${logJson}")
        // Both callbacks hand off to getDataSucceed or a toast; the list is updated only on
        // success.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreProductColorsFactory, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "产品下色号data:${data.toString()}")
                // The whole response is re-serialized and parsed by Gson into
                // FactoryStoreInfoBean, whose result list is appended in getDataSucceed.
                getDataSucceed(Gson().fromJson<FactoryStoreInfoBean>(data.toString(), FactoryStoreInfoBean::class.java))
            }

            override fun onError(meg: String?) {
                Logger.d("test", "产品下色号error:${meg}")
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                if (page > 1)
                    page--
                KeyInterface.ERROR.toast()
            }
        })

    }

    /**
     * Own-stock query: same fields as the factory query, plus the selected warehouse and area id
     * lists.
     */
    private fun requestDataMineStore(){
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.company)
        jsonObject.put("level", levelFilter)
        jsonObject.put("materialType", materialTypeFilter)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("printColorNo", productColorFilter)
        jsonObject.put("productName", productNameFilter)
        jsonObject.put("productNo", productNoFilter)
        if (vatLayout.visibility == View.VISIBLE)
            jsonObject.put("vatNo", vatNoFilter)
        jsonObject.put("unit", unit)
        jsonObject.put("whetherAccurate", whetherAccurateFilter)
        val wareIdListJson = JSONArray()// 创建JSONArray
        for (s in wareIdList) {
            wareIdListJson.put(s)
        }
        // accumulate on a key not yet present stores the array as is; with no warehouse chosen, an
        // empty array [] is sent.
        jsonObject.accumulate("wareIdList", wareIdListJson)
        val areaIdListJson = JSONArray()// 创建JSONArray
        for (s in areaIdList) {
            areaIdListJson.put(s)
        }
        // areaIdList holds at most the one area id taken from the intent bean.
        jsonObject.accumulate("areaIdList", areaIdListJson)
        //日志中不输出令牌
        val logJson = JSONObject(jsonObject.toString())
        logJson.remove("baseToken")
        Logger.d("test", "产品下色号json:${logJson}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreProductColors, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "产品下色号data:${data.toString()}")
                getDataSucceed(Gson().fromJson<FactoryStoreInfoBean>(data.toString(), FactoryStoreInfoBean::class.java))
            }

            override fun onError(meg: String?) {
                Logger.d("test", "产品下色号error:${meg}")
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                if (page > 1)
                    page--
                KeyInterface.ERROR.toast()
            }
        })
    }

    /**
     * Shared success path for both stock types; it merges the page into mList and toggles the
     * empty view.
     */
    private fun getDataSucceed(factoryStoreInfoBean: FactoryStoreInfoBean?){

        //刷新
        swipeToLoadLayout?.setRefreshing(false)
        //加载更多
        swipeToLoadLayout?.setLoadingMore(false)

        // Both refresh and load-more spinners are stopped before this check, so a null parse still
        // ends the loading animation.
        if (factoryStoreInfoBean == null)
            return

        // Page 1 (initial load, pull-to-refresh) replaces the list; any later page is appended to
        // what is already shown.
        if (page == 1)
            mList.clear()

        // The adapter holds this same mList instance, so notifyDataSetChanged is enough to redraw.
        mList.addAll(factoryStoreInfoBean.result)
        swipe_target?.adapter?.notifyDataSetChanged()

        //显示暂无数据
        if (mList.size == 0) {
            // The empty view depends on the total list size, so an empty later page leaves earlier
            // rows visible.
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }

    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // With no intent all filters keep their defaults and type stays "1".
        if (intent == null)
            return
        //类型：我的库存，没有 "1"，  工厂库存 --》面料  "2"
        type = intent?.getStringExtra("type")?:"1"
        //工厂Id
        id_2 = intent?.getStringExtra("id")?:""
        // The extra is cast as nullable, so a missing "bean" gives null instead of an exception.
        resultBean = intent?.getSerializableExtra("bean") as StoreFactoryByProductBean.ResultBean?

        //已选中的仓库Id列表
        if (resultBean?.warehouseId.isNotNull()) {
            // The !! is reached only after isNotNull passed on the same property, so the id is
            // added only when present.
            wareIdList.add(resultBean!!.warehouseId)
        }
        //已选中的区位Id列表
        if (resultBean?.areaId.isNotNull()) {
            areaIdList.add(resultBean!!.areaId)
        }
        //仓库名称
        warehouseName = resultBean?.warehouseName?:""
        //区位名称
        areaName = resultBean?.areaName?:""

        //面料号 是筛选条件 ，已下来就应该要在 上个层级有
        productNoFilter = resultBean?.productNo?:""
        //品名 是筛选条件
        productNameFilter = resultBean?.productName?:""

        //材质 是筛选条件
        materialTypeFilter = resultBean?.materialType?:""
        //等级 是筛选条件
        levelFilter = resultBean?.level?:""
        //单位 是筛选条件
        unit = resultBean?.unit?:""
        //名称（下色号） 是筛选条件
        productColorFilter = intent?.getStringExtra("productColorFilter")?:""
        //增值服务 是筛选条件
        vatNoFilter = intent?.getStringExtra("vatNoFilter")?:""

        //是否以精确搜索搜索
        var default_whetherAccurate = ""
        // Any type other than "1" reads the factory key.
        if (type == "1") {
            default_whetherAccurate = SPUtils.getString(KEY_WHETHERACCUTATE_MINE)?:""
        } else {
            default_whetherAccurate = SPUtils.getString(KEY_WHETHERACCUTATE_FACTORY)?:""
        }
        // This restores which search tab is highlighted and whether vatLayout shows, and the
        // stored flag is used as whetherAccurateFilter until the filter callback changes it.
        whetherAccurateFilter = default_whetherAccurate
        if (default_whetherAccurate == "1")
            selectAccurateSearch()
        else
            selectVagueSearch()

    }

    /**
     * 初始化View
     */
    private fun initView() {

        //设置状态栏高度
        StatusBarUtil.setTransparent(this)

        //返回按钮
        ivBack.click {
            finish()
        }

        //产品名称
        tvProductName.text = resultBean?.productName?:(resultBean?.productNo?:"产品")

        //搜索按钮
        mStoreFilterModel = StoreFilterModel(this@StoreFactoryByProductSelectColorActivity,
                view, type, "4")
        // ivSearch is given to the filter model as its switch, and its click below opens the panel
        // with updateFilterView.
        mStoreFilterModel.setSwitch(ivSearch)
        //搜索条件
        mStoreFilterModel.setShowContractNo(false)
        // Product number and name are fixed by the previous screen, so the panel hides them and
        // this screen always sends them from the bean.
        mStoreFilterModel.setShowProductNo(false)
        mStoreFilterModel.setShowProductName(false)
        mStoreFilterModel.setDefaultLevel(levelFilter)
        mStoreFilterModel.setDefaultMaterialType(materialTypeFilter)
        mStoreFilterModel.setDefaultColor(productColorFilter)
        // The VAT field is shown in the panel only for own stock, matching selectVagueSearch,
        // which shows vatLayout only for type "1".
        mStoreFilterModel.setShowVat(type == "1")
        //回调
        mStoreFilterModel.setCallBack(object : StoreFilterModel.FilterInterface{
            override fun executeFilter(contractNo: String,//合同号
                                       productNo: String, //面料号
                                       productName: String,//品名
                                       productColor: String,//名称（下色号）
                                       vatNo: String,//增值服务
                                       materialType: String,//材质
                                       level: String,//等级
                                       whetherAccurate: String//是否以精确搜索搜索
            ) {
                //名称（下色号） 是筛选条件
                productColorFilter = productColor
                //增值服务 是筛选条件
                vatNoFilter = vatNo
                //材质 是筛选条件
                materialTypeFilter = materialType
                //等级 是筛选条件
                levelFilter = level
                //是否以精确搜索搜索
                whetherAccurateFilter = whetherAccurate
                // The chosen exact/fuzzy value is stored under the key for the current type, and
                // initData reads it back on the next launch.
                if (type == "1")
                    SPUtils.putString(KEY_WHETHERACCUTATE_MINE, whetherAccurateFilter)
                else if (type == "2")
                    SPUtils.putString(KEY_WHETHERACCUTATE_FACTORY, whetherAccurateFilter)
                // Contract number, product number and name from the panel are ignored; only
                // colour, VAT, material, level and exact flag change the query.
                page = 1
                requestData()
            }
        })
        ivSearch.click {
            mStoreFilterModel.updateFilterView()
        }


        //刷新控件
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Going back to page 1 makes getDataSucceed clear the list before adding.
                page = 1
                requestData()
            }
        })
        //加载更多控件
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page counter is raised before the request, so the response is appended as
                // the next page.
                page++
                requestData()
            }
        })


        //初始化下色号列表
        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter is given mList by reference and the type, which is shared with the next
        // screen.
        val mAdapter = StoreFactoryByProductSelectColorAdapter(this@StoreFactoryByProductSelectColorActivity, mList,type)
        // Warehouse and area names come from the intent bean and are the same for every row.
        mAdapter.setWarehouseNameAreaName(warehouseName,areaName)
        swipe_target.adapter = mAdapter

        // Both branches pass the tapped row, the factory id and the type; only the target screen
        // differs.
        mAdapter.setOnItemClickLitener(object : StoreFactoryByProductSelectColorAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //我的库存进入 --》 下颜色下 有灰
                if (type == "1"){
                    val intent = Intent(this@StoreFactoryByProductSelectColorActivity,
                        MineStoreGreyDetailActivity::class.java)
                    // The row is sent as a Serializable extra, so
                    // FactoryStoreInfoBean.ResultBean must be serializable.
                    intent.putExtra("bean", mList[position])
                    intent.putExtra("id", id_2)
                    intent.putExtra("type", type)
                    startActivity(intent)
                }
                //工厂库存进入
                else{
                    val intent = Intent(this@StoreFactoryByProductSelectColorActivity, FactoryGreyListActivity::class.java)
                    intent.putExtra("bean", mList[position])
                    intent.putExtra("id", id_2)
                    intent.putExtra("type", type)
                    startActivity(intent)
                }
            }
        })

        //模糊搜索
        vagueSearchLayout.click {
            selectVagueSearch()
        }
        //精确搜索
        accurateSearchLayout.click {
            selectAccurateSearch()
        }


    }

    /**
     * 选中 “模糊搜索”
     */
    private fun selectVagueSearch(){
        // Selecting a tab here changes only the highlight and vatLayout; no request is sent until
        // the filter callback runs.
        vagueSearchLayout.isSelected = true
        accurateSearchLayout.isSelected = false
        if (type == "1")
            vatLayout.visibility = View.VISIBLE
    }

    /**
     * 选中 “精确搜索”
     */
    private fun selectAccurateSearch(){
        vagueSearchLayout.isSelected = false
        accurateSearchLayout.isSelected = true
        // Hiding vatLayout makes later requests leave out vatNo, since both request methods check
        // its visibility.
        vatLayout.visibility = View.GONE
    }

}
