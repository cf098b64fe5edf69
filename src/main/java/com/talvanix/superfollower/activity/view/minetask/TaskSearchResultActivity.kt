/*
 * Shows the current user's orders matching a search keyword taken from the launching intent's
 * "data" extra. onCreate reads that keyword, sets up the list and swipe layout, then requests.
 * Each response flows through getTaskSucceed into taskList, which MineTaskAdapter displays. Views
 * are looked up by id each time rather than kept in fields. It asks for up to 100 orders per page
 * with a fixed status list and an empty order type.
 */
package com.talvanix.superfollower.activity.view.minetask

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
import com.talvanix.superfollower.adapter.MineTaskAdapter
import com.talvanix.superfollower.bean.OrderListBean
import com.talvanix.superfollower.bean.WithTheTaskBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import org.json.JSONObject

/**
 * 我的任务-搜索结果
 */
class TaskSearchResultActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    private var taskAdapter: MineTaskAdapter? = null
    /**
     * Set once from the intent and sent as condition on every request.
     */
    private var keyWord = ""
    private var page = 1
    private var size = 100
    /**
     * Shared with MineTaskAdapter, so it is only ever cleared and refilled, never replaced.
     */
    private var taskList: MutableList<OrderListBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_task_search_result)
        // getData must run before requestData so that the first request already carries the
        // keyword.
        getData()
        initView()
        requestData()
    }

    private fun requestData() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        // An empty order type together with the fixed status list keeps the search from being
        // limited to one type.
        json.put("orderType", "")
        json.put("baseToken", user.baseToken)
        json.put("page", page)
        json.put("orderStatus", "3,4,5,8")
        json.put("size", size)
        json.put("finishedOrderFollowerId", user.id)
        json.put("condition", keyWord)

        // The token is left out of the logged request
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("task", "json:" + "" + logJson.toString())
        OkHttpUtil().postJson(ApiConfig.requestFollowerOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + "" + data.toString())
                val withTheTaskBean = Gson().fromJson(data.toString(), WithTheTaskBean::class.java)
                getTaskSucceed(withTheTaskBean.result.orderList)
            }

            override fun onError(meg: String?) {
                Logger.d("task", "error" + meg)
                if (page > 1) page--
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
            }
        })
    }

    private fun getTaskSucceed(orderList: List<OrderListBean>) {
        // Page 1 replaces the list; any other page would append.
        if (page == 1) {
            taskList.clear()
        }

        taskList.addAll(orderList)
        if (taskAdapter != null) {
            taskAdapter?.notifyDataSetChanged()
        }

        //Empty
        if (findViewById<LinearLayout>(R.id.llEmptyView) != null) {
            if (taskList.size == 0) {
                val emptyView: LinearLayout? = findViewById(R.id.llEmptyView)
                emptyView?.visibility = View.VISIBLE
            } else {
                val emptyView: LinearLayout? = findViewById(R.id.llEmptyView)
                emptyView?.visibility = View.GONE
            }
        }

        // The spinners are stopped after the list update, whether or not any items arrived.
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "搜索结果")

        findViewById<RecyclerView>(R.id.swipe_target)?.layoutManager = LinearLayoutManager(this)
        // initView sets taskAdapter before requestData runs, so the null check in getTaskSucceed
        // passes on the first response.
        taskAdapter = MineTaskAdapter(this@TaskSearchResultActivity, taskList)
        findViewById<RecyclerView>(R.id.swipe_target).adapter = taskAdapter

        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setOnRefreshListener(this)
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setOnLoadMoreListener(this)
    }


    override fun onLoadMore() {
        // Requests the next page; its response is appended to the list.
        page++
        requestData()
    }

    override fun onRefresh() {
        // Resetting to page 1 makes getTaskSucceed clear the list before adding.
        page = 1
        requestData()
    }

    private fun getData() {
        // A null intent or a missing "data" extra leaves the keyword empty, so the request sends
        // an empty condition.
        if (intent == null) return
        if (intent.getStringExtra("data") != null) {
            keyWord = intent.getStringExtra("data")
        }
    }
}
