/*
 * Lists fabric stock grouped by product colour, either for the user's own store (type "1") or for
 * another factory's store (type "2"), and pages the server results into a list shown by a
 * RecyclerView. newInstance stores type and id in the arguments, onCreateView reads them back and
 * builds the filter model, and onActivityCreated restores the saved accurate/vague mode and then
 * wires refresh, load-more, item clicks and filter callbacks. Every one of those triggers ends in
 * requestData, which picks the endpoint by type; both success paths feed getDataSucceed, which
 * rebuilds or extends mList and the totals. The page number, the filter strings and the ware and
 * area lists are shared state that each request reads, and requestContent lets the host replace
 * them and restart at page 1.
 */
package com.talvanix.superfollower.activity.view.home.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.StoreFilterModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.activity.view.home.store.FactoryGreyListActivity
import com.talvanix.superfollower.activity.view.home.store.MineStoreGreyDetailActivity
import com.talvanix.superfollower.adapter.StoreFactoryByProductColorAdapter
import com.talvanix.superfollower.bean.FactoryStoreInfoBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONArray
import org.json.JSONObject

class StoreFactoryByProductColorFragment : BaseFragment() {

    private var mStoreFilterModel: StoreFilterModel?=null

    /**
     * Each key joins a prefix with the class name, so the own-store and other-factory lists each
     * remember their own accurate-search flag in preferences.
     */
    private val KEY_WHETHERACCUTATE_MINE = "KEY_WHETHERACCUTATE_MINE" + StoreFactoryByProductColorFragment::class.java.name
    private val KEY_WHETHERACCUTATE_FACTORY = "KEY_WHETHERACCUTATE_FACTORY" + StoreFactoryByProductColorFragment::class.java.name

    /**
     * Refresh and filter reset this to 1, load-more adds one, and a failed request steps it back
     * when above 1. For example, if page 3 fails, page returns to 2 and the next load-more asks
     * for page 3 again.
     */
    private var page = 1
    private var size = 10
    /**
     * The adapter is given this same list object, so the displayed rows change only when this list
     * is mutated and notifyDataSetChanged is called.
     */
    private var mList = mutableListOf<FactoryStoreInfoBean.ResultBean>()

    /**
     * Only "1" and "2" lead to a request in requestData; any other value sends nothing.
     */
    private var type = ""              //  类型（1:我的仓库；2:其他工厂仓库）
    private var factoryId = ""              //  面料仓库Id

    /**
     * These ID lists are sent only with the own-store request and are set only through
     * requestContent.
     */
    private var wareIdList: List<String> = mutableListOf()
    private var areaIdList: List<String> = mutableListOf()            //  区域ID列表

    private var contractNoFilter = ""    //  合同号:筛选项
    private var productNoFilter = ""      //  productNo:筛选项
    private var whetherAccurateFilter = ""       //  是否精确查询:筛选项
    private var vatNoFilter = ""          //  缸号:筛选项
    private var productNameFilter = ""    //  布样名称:筛选项
    private var productColorFilter = ""   //  布样颜色:筛选项
    private var materialTypeFilter = ""   //  面料成分:筛选项
    private var levelFilter = ""          //  产品等级:筛选项
    /**
     * Not reassigned in this class, so every other-factory request sends it as an empty string.
     */
    private var filter = ""              //  默认“”上传为空即可

    /**
     * Missing "type" or "id" arguments become "", and the host activity must be a
     * MineStoreFactoryActivity, because the cast that fetches the switch view throws otherwise.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        type = arguments.getString("type")?:""
        factoryId = arguments.getString("id")?:""

        val rootView = inflater?.inflate(R.layout.layout_store_factory_by_product_color, container, false)

        mStoreFilterModel=StoreFilterModel(activity as BaseActivity,rootView!!,type,"1")
        mStoreFilterModel?.setShowContractNo(false)
        // Hides the contract-number field in every case, and shows the vat field only for the own
        // store.
        mStoreFilterModel?.setShowVat(type=="1")
        val tvSwitch=(activity as MineStoreFactoryActivity).getSwitch()
        if(tvSwitch!=null){
            mStoreFilterModel?.setSwitch(tvSwitch)
        }
        return rootView
    }


    /**
     * initData and initView both call the fragment's view, which exists only after onCreateView
     * has returned, so they run here. No request is made here; the list stays empty until a
     * refresh, a filter or requestContent calls requestData.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initData()
        initView()
    }

    private fun initData(){

        // The saved value is "1" for accurate mode; null or anything else falls back to vague
        // mode. For example, on first launch nothing is stored, so the value is "" and vague mode
        // is selected.
        val mWhetherAccurate = if (type=="1") SPUtils.getString(context, KEY_WHETHERACCUTATE_MINE)?:"" else SPUtils.getString(context, KEY_WHETHERACCUTATE_FACTORY)?:""
        whetherAccurateFilter = mWhetherAccurate
        if(mWhetherAccurate=="1"){
            selectAccurateSearch()
        }else{
            selectVagueSearch()
        }
    }
    private fun initView() {

        val swipeToLoadLayout = view.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
        swipeToLoadLayout.setOnRefreshListener {
            page = 1
            requestData()
        }
        swipeToLoadLayout.setOnLoadMoreListener {
            page++
            requestData()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.swipe_target)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val mAdapter = StoreFactoryByProductColorAdapter(activity, mList, type)
        (view.findViewById<RecyclerView>(R.id.swipe_target)).adapter = mAdapter

        // The position indexes mList directly, so it relies on adapter rows matching mList order.
        // Own-store rows open the grey detail screen and other stores open the grey list screen,
        // and both screens get the same three extras.
        mAdapter.setOnItemClickLitener(object : StoreFactoryByProductColorAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if (type == "1") {
                    val mIntent = Intent(context, MineStoreGreyDetailActivity::class.java)
                    mIntent.putExtra("bean", mList[position])
                    mIntent.putExtra("id", factoryId)
                    mIntent.putExtra("type", type)
                    startActivity(mIntent)
                }  else {
                    val mIntent = Intent(context, FactoryGreyListActivity::class.java)
                    mIntent.putExtra("bean", mList[position])
                    mIntent.putExtra("id", factoryId)
                    mIntent.putExtra("type", type)
                    startActivity(mIntent)
                }

            }
        })

        // Copies all eight filter values, restarts at page 1 and requests, then saves the accurate
        // flag under the key for the current type so initData restores it next time.
        mStoreFilterModel?.setCallBack(object : StoreFilterModel.FilterInterface{
            override fun executeFilter(contractNo: String, productNo: String, productName: String, productColor: String,
                                       vatNo: String, materialType: String, level: String, whetherAccurate: String) {
                contractNoFilter = contractNo
                productNoFilter = productNo
                productNameFilter = productName
                productColorFilter = productColor
                vatNoFilter = vatNo
                materialTypeFilter = materialType
                levelFilter = level
                whetherAccurateFilter = whetherAccurate
                page = 1
                requestData()
                if(type=="1"){
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_MINE,whetherAccurateFilter)
                }else if(type=="2"){//其他布仓
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_FACTORY,whetherAccurateFilter)
                }
            }
        })

        // These toggles change only the selection state and the vat layout; whetherAccurateFilter
        // changes only through the filter callback.
        click(view.findViewById<LinearLayout>(R.id.vagueSearchLayout)) {
            selectVagueSearch()
        }
        click(view.findViewById<LinearLayout>(R.id.accurateSearchLayout)) {
            selectAccurateSearch()
        }
    }

    /**
     * The vat layout's visibility decides whether the requests send vatNo. In vague mode it is
     * shown only for the own store; accurate mode always hides it.
     */
    private fun selectVagueSearch() {
        view.findViewById<LinearLayout>(R.id.vagueSearchLayout).isSelected = true
        view.findViewById<LinearLayout>(R.id.accurateSearchLayout).isSelected = false
        if(type=="1") view.findViewById<RelativeLayout>(R.id.vatLayout).visibility=View.VISIBLE
    }

    private fun selectAccurateSearch() {
        view.findViewById<LinearLayout>(R.id.vagueSearchLayout).isSelected = false
        view.findViewById<LinearLayout>(R.id.accurateSearchLayout).isSelected = true
        view.findViewById<RelativeLayout>(R.id.vatLayout).visibility=View.GONE
    }

    companion object {
        /**
         * Putting the values in arguments lets onCreateView read them again when the fragment is
         * recreated.
         */
        fun newInstance(type: String, id: String) = StoreFactoryByProductColorFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putString("id", id)
            }
        }
    }

    private fun requestData() {
        if (type == "1") {
            requestDataMineStore()
        } else if (type == "2") {
            requestDataFactory()
        }
    }

    /**
     * The other-factory request sends the factoryId but neither the ware nor the area list.
     */
    private fun requestDataFactory() {
        val mUger: User3 = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val params = JSONObject()
        params.put("baseToken", mUger.baseToken)
        params.put("companyId", mUger.company)
        params.put("factoryId", factoryId)
        params.put("filter", filter)
        params.put("level", levelFilter)
        params.put("printColorNo", productColorFilter)
        params.put("productName", productNameFilter)
        params.put("productNo", productNoFilter)
        // vatNo is added only while the vat layout is visible. For example, in accurate mode the
        // layout is GONE, so any typed vat number is left out.
        if(view?.findViewById<RelativeLayout>(R.id.vatLayout)!=null&&view?.findViewById<RelativeLayout>(R.id.vatLayout)?.visibility==View.VISIBLE){
            params.put("vatNo", vatNoFilter)
        }
        params.put("contractNo", contractNoFilter)
        params.put("page", page)
        params.put("size", size)
        params.put("materialType", materialTypeFilter)
        params.put("whetherAccurate", whetherAccurateFilter)
        // 日志中不输出 token
        Logger.d("typeLevel","其他厂 json:"+JSONObject(params.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOtherFactoryInfo, params.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("typeLevel","data:"+data.toString())

                        // Gson maps the whole response object, and the result list and
                        // myStockStatistic are read from this bean afterwards.
                        val factoryBean = Gson().fromJson(data.toString(), FactoryStoreInfoBean::class.java)
                        getDataSucceed(factoryBean)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("typeLevel","error:"+meg)
                        ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
                        // Undoing the increment keeps page pointing at the last page that loaded,
                        // so the next load-more asks for the failed page again.
                        if (page > 1) page--
                        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                    }
                })
    }

    /**
     * Both indicators are stopped before the null check, so a null bean still ends the spinner.
     * Page 1 replaces the list and later pages append; for example, a second page of 10 rows after
     * a first page of 10 leaves 20 rows.
     */
    private fun getDataSucceed(factoryBean: FactoryStoreInfoBean?) {

        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
        if (factoryBean == null) {
            return
        }
        if (page == 1) {
            mList.clear()
        }
        mList.addAll(factoryBean.result)
        (view?.findViewById<RecyclerView>(R.id.swipe_target))?.adapter?.notifyDataSetChanged()

        // The empty view depends on the rows gathered so far, not on the size of the latest page.
        if(mList.size==0){
            view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility=View.VISIBLE
        }else{
            view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility=View.GONE
        }

        // Without a statistic block the totals show zeros instead of keeping the values from an
        // earlier request.
        if(factoryBean.myStockStatistic!=null){ //总数量和总件数
            view?.findViewById<TextView>(R.id.tvAllStoreVolume)?.text = factoryBean.myStockStatistic.sumVolume+"匹 "
            view?.findViewById<TextView>(R.id.tvAllStoreNumber)?.text = factoryBean.myStockStatistic.sumKg+"公斤 + "+factoryBean.myStockStatistic.sumMeter+"米 + "+factoryBean.myStockStatistic.sumY+"码"
        }else{
            view?.findViewById<TextView>(R.id.tvAllStoreVolume)?.text = "0匹 "
            view?.findViewById<TextView>(R.id.tvAllStoreNumber)?.text = "0公斤 + 0米 + 0码"
        }
    }

    /**
     * Unlike the other-factory request, this one sends no factoryId and adds the ware and area
     * lists.
     */
    private fun requestDataMineStore() {
        val mUger: User3 = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val params = JSONObject()
        params.put("baseToken", mUger.baseToken)
        params.put("companyId", mUger.company)
        params.put("materialType", materialTypeFilter)
        params.put("page", page)
        params.put("size", size)
        params.put("level", levelFilter)
        if(view?.findViewById<RelativeLayout>(R.id.vatLayout)!=null&&view?.findViewById<RelativeLayout>(R.id.vatLayout)?.visibility==View.VISIBLE){
            params.put("vatNo", vatNoFilter)
        }
        params.put("printColorNo", productColorFilter)
        params.put("productName", productNameFilter)
        params.put("productNo", productNoFilter)
        params.put("contractNo", contractNoFilter)
        params.put("whetherAccurate", whetherAccurateFilter)
        val brandJsonArray = JSONArray()
        for (idx in wareIdList) {
            brandJsonArray.put(idx)
        }
        // accumulate on a key not yet present stores the array as is, so empty ID lists go out as
        // [].
        params.accumulate("wareIdList", brandJsonArray)
        val areaJsonArray = JSONArray()
        for (idx in areaIdList) {
            areaJsonArray.put(idx)
        }
        params.accumulate("areaIdList", areaJsonArray)
        // 日志中不输出 token
        Logger.d("typeLevel","我的厂json:"+JSONObject(params.toString()).apply { remove("baseToken") }.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestMineStore, params.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("typeLevel","data:"+data.toString())
                        val factoryBean = Gson().fromJson(data.toString(), FactoryStoreInfoBean::class.java)
                        getDataSucceed(factoryBean)
                    }

                    override fun onError(meg: String?) {
                        // Same rollback as the other-factory error path, so a retry asks for the
                        // failed page again.
                        if (page > 1) page--
                        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                        Logger.d("typeLevel","error:"+meg)
                        ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Delegates to the filter model, which was built with the type known at creation time.
     */
    fun updateFilterView() {
        mStoreFilterModel?.updateFilterView()
    }

    fun updateIsFilter() {
        mStoreFilterModel?.isHaveFilter()
    }

    /**
     * Replaces the ID lists, the type and the store id, then reloads from page 1. The new type
     * also decides later item clicks and which preference key the filter saves to.
     */
    fun requestContent( wareIdList: List<String>, areaIdList: List<String>,type: String, id: String) {
        this.wareIdList = wareIdList
        this.areaIdList = areaIdList
        this.type = type
        this.factoryId = id
        page = 1
        requestData()
    }
}
