/*
 * Shows stock search results for a keyword passed in by the previous screen, and opens a detail
 * screen for a tapped row. onCreate reads the intent extras, builds the list and adapter, then
 * posts the search. The JSON reply is parsed with Gson and written into mList, the list that both
 * the adapter and the click handler read. Pull-to-refresh and load-more both rerun the same full
 * query, and each success clears mList first, so results replace the list rather than append to
 * it. Which stock groups appear depends on the stored user's shipping and production rights.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.StoreSearchResultAdapter
import com.talvanix.superfollower.bean.FactoryStoreInfoBean
import com.talvanix.superfollower.bean.StoreManagerSearchResultListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_store_search_result.*

import org.json.JSONObject

/**
 * @Desc 库存搜索结果页
 */
class StoreSearchResultActivity : BaseActivity() ,OnRefreshListener,OnLoadMoreListener{

    private var keyWord = ""//搜索内容
    /**
     * Sent as-is in the request, and "0" is also the fallback when the intent has no such extra.
     */
    private var whetherAccurate = "0"  // 是否精确搜索


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_search_result)
        // getData must run before requestData, because the query is built from the keyWord and
        // whetherAccurate taken from the intent.
        getData()
        initView()
        requestData()
    }

    private fun requestData(){
        // With no stored user there is no token to send, so no request is made and any running
        // refresh or load-more spinner stays on.
        if (UserDbService.getInstance(this).loadAllUser().isEmpty()){
            return
        }
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        json.put("condition", keyWord)
        json.put("whetherAccurate", whetherAccurate)
        Logger.d("StoreSearchResultActivity","json:$json")
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestSearchProduct, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("StoreSearchResultActivity","data:$data")
                        // On success the spinners are stopped in getDataSucceed.
                        getDataSucceed(Gson().fromJson(data.toString(), StoreManagerSearchResultListBean::class.java))
                    }

                    override fun onError(data: String?) {
                        Logger.d("StoreSearchResultActivity","error:$data")
                        ToastUtils.showShort(this@StoreSearchResultActivity, KeyInterface.ERROR)
                        swipeToLoadLayout?.setRefreshing(false)
                        swipeToLoadLayout?.setLoadingMore(false)
                    }
                })
    }

    private fun getDataSucceed(resultBean : StoreManagerSearchResultListBean?){
        // A null reply or a null result returns here before the list or the spinners are touched.
        val result = resultBean?.result?:return
        mList.clear()
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        // A user with both rights sees own stock followed by factory stock, and a user with
        // neither right always gets the empty view.
        if (user.rightShippingTasks){
            mList.addAll(result.myStockList)
        }
        if (user.rightProductionTasks){
            mList.addAll(result.factoryStockList)
        }
        swipe_target.adapter.notifyDataSetChanged()
        swipeToLoadLayout?.setRefreshing(false)
        swipeToLoadLayout?.setLoadingMore(false)
        //如果列表为空，则显示空列表
        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }
    }

    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "搜索结果")
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = StoreSearchResultAdapter(this, mList)
        adapter.setHaveColorStr(false)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object :StoreSearchResultAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val intent : Intent
                // Rows that pass the myStockId check open the own-stock detail screen, and all
                // others open the factory list, which also receives factoryId.
                if (mList[position].myStockId.isNotNull()){
                    intent= Intent(this@StoreSearchResultActivity, MineStoreGreyDetailActivity::class.java)
                }else{
                    intent = Intent(this@StoreSearchResultActivity, FactoryGreyListActivity::class.java)
                }

                // Copies the row's display fields into the bean type that both target screens read
                // from the "bean" extra.
                var bean = FactoryStoreInfoBean.ResultBean()
                bean.addSoft = mList[position].addSoft
                bean.materialType = mList[position].materialType
                bean.productNo = mList[position].productNo
                bean.productName = mList[position].productName
                bean.colorNo = mList[position].colorNo
                bean.backgroundColor = mList[position].backgroundColor
                bean.printNo = mList[position].printNo
                bean.level = mList[position].level
                bean.volume = mList[position].volume
                bean.kgMeter = mList[position].kgMeter
                bean.unit = mList[position].unit
                bean.addSoft = mList[position].addSoft
                bean.myStockId = mList[position].myStockId
                intent.putExtra("bean", bean)
                intent.putExtra("type",mList[position].stockType)
                intent.putExtra("id",mList[position].factoryId) /*工厂id*/
                startActivity(intent)
            }
        })

        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipeToLoadLayout.setOnRefreshListener(this)
    }

    /**
     * No page number is sent, so loading more fetches the same result set again and replaces the
     * list.
     */
    override fun onLoadMore() {
        requestData()
    }

    override fun onRefresh() {
        requestData()
    }


    // 库存列表
    private var mList: MutableList<StoreManagerSearchResultListBean.ResultBean.StockListBean> = ArrayList()

    /**
     * 获取数据
     */
    private fun getData(){
        if (intent==null) return

        // A missing keyWord leaves the empty default, which is still sent as the search condition.
        if (intent.getStringExtra("keyWord") != null){
            keyWord = intent.getStringExtra("keyWord")
        }
        whetherAccurate = intent.getStringExtra("whetherAccurate")?:"0"

    }
}
