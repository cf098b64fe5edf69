/*
 * Shows a product's stock records in a pull-to-refresh list. onCreate reads the intent extras,
 * builds the toolbar and RecyclerView, and then posts one request. When whoType is "mine" the
 * request goes to one endpoint with only the user's token; any other value goes to a second
 * endpoint with the stock id and the inOut type. Both callbacks parse the whole response with Gson
 * into GreyDetailBean and pass it to getDataSucceed, and errors are logged and shown as a toast.
 * The refresh and load-more listeners only clear their indicators.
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
import com.talvanix.superfollower.adapter.ShipmentSelectProductAdapter
import com.talvanix.superfollower.bean.FactoryStoreInfoBean.ResultBean
import com.talvanix.superfollower.bean.GreyDetailBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_store_search_result_detail.*

import org.json.JSONObject

/**
 * 工厂坯布库存记录
 */
class GreyDetailActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Comes from the "bean" extra, and initView reads its productName for the toolbar title, so
     * getData must run before initView.
     */
    private var bean: ResultBean? = null
    /**
     * Chooses which request requestData sends, while type and id are sent as inOut and
     * factoryStockId in the non-"mine" request; all three stay empty when the extras are absent.
     */
    private var whoType = ""
    private var type = ""
    private var id = ""
    /**
     * Handed to the adapter by reference, so the adapter shows whatever this list holds.
     */
    private var mList: MutableList<ResultBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_search_result_detail)
        // Runs first because initView and requestData both read the fields it fills.
        getData()
        initView()
        requestData()
    }

    private fun requestData() {
        // Exact string compare, so any other whoType, including the empty default, takes the
        // requestOtherData branch.
        if (whoType == "mine")
            requestMineData()
        else
            requestOtherData()
    }

    private fun requestOtherData() {
        val user = UserDbService.getInstance(this).user
        val obj = JSONObject()
        obj.put("baseToken", user.baseToken)
        obj.put("factoryStockId", id)
        obj.put("inOut", type)
        // the token is left out of the log
        Logger.d("GreyDetail", "json:" + JSONObject(obj, arrayOf("factoryStockId", "inOut")).toString())
        // The callback is asynchronous, and onSuccess receives the whole response object rather
        // than only its result field.
        OkHttpUtil().postJson(ApiConfig.requestFactoryRecord, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("GreyDetail", "data:" + data.toString())
                val bean = Gson().fromJson<GreyDetailBean>(data.toString(), GreyDetailBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("GreyDetail", "error:" + meg)
                ToastUtils.showShort(this@GreyDetailActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun requestMineData() {
        val user = UserDbService.getInstance(this).user
        val obj = JSONObject()
        obj.put("baseToken", user.baseToken)
        // Only the token is sent, so this response does not depend on id or type.
        OkHttpUtil().postJson(ApiConfig.requestProductDetailNum, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("GreyDetail", "data:" + data.toString())
                val bean = Gson().fromJson<GreyDetailBean>(data.toString(), GreyDetailBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("GreyDetail", "error:" + meg)
                ToastUtils.showShort(this@GreyDetailActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(resultBean: GreyDetailBean?) {
        // Stops if there is no parsed bean, for example when Gson returns null.
        if (resultBean == null)
            return
        resultBean.result
    }

    private fun getData() {
        if (intent == null)
            return
        // All four extras must be present, or none is assigned and the fields keep their defaults;
        // a missing "type" leaves whoType "" and sends requestOtherData.
        if (intent.getSerializableExtra("bean")!=null&&intent.getStringExtra("whoType")!=null&&intent.getStringExtra("id")!=null&&intent.getStringExtra("type")!=null) {
            // The extra must be a ResultBean, or this cast throws.
            bean = intent.getSerializableExtra("bean") as ResultBean
            whoType = intent.getStringExtra("whoType")
            type = intent.getStringExtra("type")
            id = intent.getStringExtra("id")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, bean!!.productName)
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = ShipmentSelectProductAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : ShipmentSelectProductAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Opens the next screen with no extras, whatever row was clicked.
                val intent = Intent(this@GreyDetailActivity, MineStoreGreyDetailDetailActivity::class.java)
                startActivity(intent)
            }

        })
        // The activity itself is both listener objects, so the two overrides below handle the
        // gestures.
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
    }

    override fun onRefresh() {
        // Both flags are cleared right away, so a pull only ends its indicator and nothing is
        // reloaded.
        swipeToLoadLayout.isLoadingMore = false
        swipeToLoadLayout.isRefreshing = false
    }

    override fun onLoadMore() {
        swipeToLoadLayout.isLoadingMore = false
        swipeToLoadLayout.isRefreshing = false
    }

}
