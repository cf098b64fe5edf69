/*
 * Shows the detail list of factory grey stock for one product, filtered by attributes passed in
 * the intent. onCreate must read the extras before initView, because the toolbar title and the
 * adapter both dereference bean. Every onResume, pull-to-refresh and load-more posts the same
 * filter request. Each reply replaces the whole list in mList and then notifies the adapter. mList
 * is shared by reference with the adapter, so it is changed in place and never reassigned.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.FactoryGreyDetailListAdapter
import com.talvanix.superfollower.bean.FactoryGreyDetailListBean
import com.talvanix.superfollower.bean.FactoryStoreInfoBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_factory_grey_detail.*
import org.json.JSONObject

/**
 * 工厂坯详情列表
 */
class FactoryGreyListActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Holds the product attributes used as request filters; requestData and initView dereference
     * it with !!, so it must arrive in the intent.
     */
    private var bean: FactoryStoreInfoBean.ResultBean? = null
    private var type: String = ""
    /**
     * Sent as factoryId in the request and also handed to the adapter.
     */
    private var id: String = ""
    /**
     * The adapter holds this same instance, so the list is always filled with clear and addAll
     * rather than replaced with a new list.
     */
    private val mList = ArrayList<FactoryGreyDetailListBean.ResultBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_factory_grey_detail)
        // Order matters: getData fills bean and id, which initView reads.
        getData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the screen becomes visible, including the first time after onCreate,
        // so onCreate does not request data itself.
        requestData()
    }

    private fun requestData() {
        val json = JSONObject()
        // The token and company id come from the locally stored user.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        json.put("factoryId", id)
        json.put("level", bean!!.level)
        json.put("colorNo", bean!!.colorNo)
        json.put("materialType", bean!!.materialType)
        json.put("printNo", bean!!.printNo)
        json.put("productName", bean!!.productName)
        json.put("productNo", bean!!.productNo)
        json.put("backgroundColor", bean!!.backgroundColor)
        Logger.d("FactoryGreyListActivity","json:"+json.toString())
        OkHttpUtil().postJson(ApiConfig.requestFactoryProductNumber, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("FactoryGreyListActivity", "data:" + data.toString())
                // This local bean shadows the field; only the response is passed on.
                val bean = Gson().fromJson(data.toString(), FactoryGreyDetailListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("FactoryGreyListActivity", "error:" + meg)
                ToastUtils.showShort(this@FactoryGreyListActivity, KeyInterface.ERROR)
                // Both indicators are cleared because the request may have been started by either
                // gesture.
                swipeToLoadLayout.setLoadingMore(false)
                swipeToLoadLayout.setRefreshing(false)
            }
        })
    }

    private fun getDataSucceed(bean: FactoryGreyDetailListBean?) {
        // The indicators stop before the null check, so they also stop when the response cannot be
        // parsed.
        swipeToLoadLayout.setLoadingMore(false)
        swipeToLoadLayout.setRefreshing(false)
        if (bean == null) return
        // The list is cleared first, so a reply with a null result leaves it empty rather than
        // stale.
        mList.clear()
        if (bean.result != null) {
            mList.addAll(bean.result)
        }
        // The safe calls skip the notify if the view or its adapter is missing.
        swipe_target?.adapter?.notifyDataSetChanged()
    }

    //获取bundle传递过来的数据
    private fun getData() {
        if (intent == null)
            return
        if (intent.getSerializableExtra("bean") != null) {
            // The extra is cast to FactoryStoreInfoBean.ResultBean.
            bean = intent.getSerializableExtra("bean") as FactoryStoreInfoBean.ResultBean
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")
        }
        if (intent.getStringExtra("id") != null) {
            id = intent.getStringExtra("id")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, bean!!.productName)
        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter gets materialType and id once, at creation, and does not see later changes
        // to them.
        val adapter = FactoryGreyDetailListAdapter(this, mList, bean!!.materialType, id)
        swipe_target.adapter = adapter
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
    }

    override fun onRefresh() {
        requestData()
    }

    override fun onLoadMore() {
        // The request carries no page parameter, so load-more fetches and replaces the same full
        // list as a refresh.
        requestData()
    }
}
