/*
 * Shows the rows of one factory for one contract number in a pull-to-refresh list. initData reads
 * the contract number, factory id and type from the launching Intent, and then initView builds the
 * toolbar and adapter from them. Each onResume, refresh or load-more posts the same JSON request
 * carrying the stored user's token and company. On success the response is parsed with Gson, and
 * getDataSucceed replaces the contents of mList, which the adapter also holds, and then notifies
 * the adapter. On error the spinners stop and a toast appears.
 */
package com.talvanix.superfollower.activity.view.home.store.mine_store

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.FactoryByOrderProductListAdapter
import com.talvanix.superfollower.bean.FactoryGreyDetailListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import org.json.JSONObject

//工厂按货号明细列表
class FactoryByOrderProductListActivity : BaseActivity() {
    private var contractNo: String = ""//合同号
    private var id: String = ""//工厂id
    private var type = ""//查询种类
    /**
     * This same instance is handed to the adapter, so it is changed in place with clear and addAll
     * and never reassigned; otherwise the adapter would keep drawing the old list.
     */
    private var mList: ArrayList<FactoryGreyDetailListBean.ResultBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_factory_by_order_product_list)
        // initData must run first because the toolbar title reads contractNo and the adapter
        // receives id.
        initData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Requesting here reloads the list every time the screen returns to the foreground,
        // including the first time it opens.
        requestDataFactory()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, title = contractNo)
        findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(this)
        val adapter = FactoryByOrderProductListAdapter(this, mList, id)
        findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                requestDataFactory()
            }
        })
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Load-more sends exactly the same request with no page value, so the whole result
                // simply replaces the list again.
                requestDataFactory()
            }
        })
    }

    //工厂按明细查询
    private fun requestDataFactory() {
        val json = JSONObject()
        // Token and company come from the user record kept by UserDbService.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        json.put("factoryId", id)
        json.put("contractNo", contractNo)
        Logger.d("FactoryGreyListActivity", "json:$json")
        OkHttpUtil().postJson(ApiConfig.getRequestFactoryProductListByContract(), json.toString(), callback = object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("FactoryGreyListActivity", "data:$data")
                val detailBean = Gson().fromJson(data.toString(), FactoryGreyDetailListBean::class.java)
                getDataSucceed(detailBean)
            }

            override fun onError(meg: String?) {
                // Both flags are cleared because one callback serves onResume, refresh and
                // load-more, and the code does not track which gesture started the request.
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                Logger.d("FactoryGreyListActivity", "error:$meg")
                ToastUtils.showShort(this@FactoryByOrderProductListActivity, KeyInterface.ERROR)
            }
        })
    }

    //获取工厂按明细查询
    private fun getDataSucceed(bean: FactoryGreyDetailListBean?) {
        // The spinners are stopped before the null check, so a response that Gson turns into null
        // still ends the loading state.
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
        if (bean == null) return
        // Replaces rather than appends: if five rows are showing and the response holds three,
        // three rows remain.
        mList.clear()
        mList.addAll(bean.result)
        findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()
    }

    private fun initData() {
        if (intent == null) return
        contractNo = intent.getStringExtra("contractNo")//合同号
        id = intent.getStringExtra("id")//工厂id
        type = intent.getStringExtra("type") //查询种类
    }
}
