/*
 * Shows the stock detail rows for one contract number, reloading them on resume, on
 * pull-to-refresh and on load-more. The request sends only the user's token, company and contract
 * number. Gson parses the reply, and getDataSucceed refills mList, which the adapter also holds,
 * and then toggles an empty view. Tapping a row opens the detail screen for that row's
 * myStockMoreId unless the type taken from the Intent is "2". The factory id read from the Intent
 * is only passed to the adapter.
 */
package com.talvanix.superfollower.activity.view.home.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.MineStoreGreyDetailDetailActivity
import com.talvanix.superfollower.adapter.StoreByOrderProductListAdapter
import com.talvanix.superfollower.bean.MineFactoryGreyDetailListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import org.json.JSONObject

//根据合同号查询明细列表
class StoreByOrderProductListActivity : BaseActivity() {
    private var contractNo: String = ""//合同号
    private var id: String = ""
    private var type = ""//种类
    /**
     * Shared with the adapter by reference, so it must be refilled in place rather than replaced.
     */
    private var mList: ArrayList<MineFactoryGreyDetailListBean.ResultBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_factory_by_order_product_list)
        // Must come before initView, which uses contractNo for the title and type and id for the
        // adapter and click handling.
        initData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the list always reflects the latest server
        // state.
        requestDataMineStore()
    }

    //按合同号查询库存明细
    private fun requestDataMineStore() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        // The contract number is the only filter; neither id nor type is sent.
        json.put("contractNo", contractNo)
        Logger.d("StoreByOrderProductListActivity", "json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.getRequestStoreProductListByContract(), json.toString(), callback = object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("StoreByOrderProductListActivity", "data:$data")
                val detailBean = Gson().fromJson(data.toString(), MineFactoryGreyDetailListBean::class.java)
                getDataSucceed(detailBean)
            }

            override fun onError(meg: String?) {
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                Logger.d("StoreByOrderProductListActivity", "error:$meg")
                ToastUtils.showShort(this@StoreByOrderProductListActivity, KeyInterface.ERROR)
            }
        })
    }

    //处理库存明细查询结果
    private fun getDataSucceed(bean: MineFactoryGreyDetailListBean?) {
        if (bean == null) return
        // The whole list is replaced by the new result, not extended, so refresh and load-more
        // give the same outcome.
        mList.clear()
        mList.addAll(bean.result)
        findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
        // The empty view depends on the rows now held: a reply with zero rows shows it, and any
        // row hides it again.
        if (mList.size == 0) findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE else findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, title = contractNo)
        findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(this)
        // The adapter receives the list it draws plus the type and id taken from the Intent.
        val adapter = StoreByOrderProductListAdapter(this, mList, type, "", id)
        findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        adapter.setOnItemClickLitener(object : StoreByOrderProductListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //种类为"2"时不进入详情
                when (type) {
                    "2" -> {
                        // Returning here leaves the click handler before the Intent is built, so
                        // nothing opens.
                        return
                    }
                }
                val intent = Intent(this@StoreByOrderProductListActivity, MineStoreGreyDetailDetailActivity::class.java)
                // String concatenation turns the value into text: 42 becomes "42". The position
                // indexes mList, which is the list the adapter draws.
                intent.putExtra("id", "" + mList[position].myStockMoreId)
                startActivity(intent)
            }
        })
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                requestDataMineStore()
            }
        })

        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Same full reload as refresh, because the request has no paging field.
                requestDataMineStore()
            }
        })
    }

    private fun initData() {
        if (intent == null) return
        // Extras are read under the keys contractNo, id and type and are kept for the life of the
        // screen.
        contractNo = intent.getStringExtra("contractNo")//合同号
        id = intent.getStringExtra("id")
        type = intent.getStringExtra("type")
    }
}
