/*
 * Shows the follower's new tasks in a list that supports pull-to-refresh and load-more, backed by
 * one paged server request. Every fetch goes through requestNewTask, whose response Gson parses
 * and getTaskSucceed merges into taskList. initView builds the adapter once around that same list
 * object, so changing taskList in place is how rows change. The page field is the shared cursor:
 * onRefresh resets it to 1, onLoadMore advances it, and onResume refetches with its current value.
 * Both the success and the error path end by stopping the swipe layout's refresh and load-more
 * spinners.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.minetask.TaskDetailActivity
import com.talvanix.superfollower.adapter.NewTaskAdapter
import com.talvanix.superfollower.bean.NewTaskShippingBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.DiffUtilCallback
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_new_task.*
import org.json.JSONObject

/**
 * 新任务 页面
 */
class NewTaskActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    //page默认为1
    private var page = 1
    //size默认为10
    private var size = 10
    //解析返回数据用
    private var gson: Gson = Gson()
    //任务列表
    private var taskList: MutableList<NewTaskShippingBean.ResultBean.OrderListBean> = ArrayList()

    //页面创建
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_task)
        // initView must run after setContentView so the synthetic view references resolve; it also
        // attaches the adapter before the first request from onResume can deliver data.
        initView()
    }

    //页面显示
    override fun onResume() {
        // Runs after onCreate and again each time the screen returns to the foreground, for
        // example when a detail screen opened from a row closes, so the list is reloaded from the
        // server from page 1.
        super.onResume()
        //获取最新的数据
        page = 1
        requestNewTask(page, size)
    }

    //获取新任务的请求
    fun requestNewTask(page: Int, size: Int) {
        // The stored user supplies both the token and the followerId; orderStatus is fixed to
        // "2,3,4" and permission to "0", so only page and size vary between calls.
        val dbUserBean = UserDbService.getInstance(this).user
        var json = JSONObject()
        json.put("baseToken", dbUserBean.baseToken)
        json.put("orderStatus", "2,3,4")
        json.put("permission", "0")
        json.put("page", page)
        json.put("size", size)
        json.put("followerId", dbUserBean.id)
        Logger.d("task", "json:" + json.toString())
        // onSuccess hands the Gson-parsed bean to getTaskSucceed; onError logs, shows a toast, steps
        // a failed later page back and stops the spinners, leaving taskList unchanged.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFollowerOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                getTaskSucceed(gson.fromJson(data.toString(), NewTaskShippingBean::class.java))
            }

            override fun onError(meg: String?) {
                Logger.d("task", "error" + meg)
                ToastUtils.showShort(this@NewTaskActivity, KeyInterface.ERROR)
                if (this@NewTaskActivity.page > 1) this@NewTaskActivity.page--
                //请求失败或超时，停止刷新
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }
        })
    }

    //获取新任务请求成功
    private fun getTaskSucceed(data: NewTaskShippingBean?) {
        // A null bean returns before any change to the list or the spinners.
        if (data == null) {
            return
        }

        val oldLists = DiffUtilCallback()
        oldLists.setOldList(taskList)
        // Page 1 replaces the list and any later page appends: with size 10, a refresh shows at
        // most 10 rows and one load-more after it up to 20.
        if (page == 1) {
            taskList.clear()
        }
        data.result?.orderList?.let { taskList.addAll(it) }
        oldLists.setNewList(taskList)
        // The diff between the list given to setOldList and the merged list is computed and sent
        // to the adapter as per-item updates rather than a full rebind.
        val result = DiffUtil.calculateDiff(oldLists)

        if (swipe_target?.adapter != null) {
            result.dispatchUpdatesTo(swipe_target?.adapter!!)
        }

        // The empty-state view shows only when no rows remain after the merge, for example after a
        // page-1 response with an empty orderList.
        if (taskList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }

        swipeToLoadLayout?.isLoadingMore = false
        swipeToLoadLayout?.isRefreshing = false
    }

    //页面初始化
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "新任务")

        // The adapter receives taskList itself, so every clear or addAll on the field is what the
        // adapter later renders.
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = NewTaskAdapter(this, taskList)
        swipe_target.adapter = adapter
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipeToLoadLayout.setOnRefreshListener(this)

        adapter.setOnItemClickLitener(object : NewTaskAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Rows with orderType "4" open ShipmentTaskDetailActivity with the extra "id"; all
                // other types open TaskDetailActivity with "orderId" and permission "0".
                if (taskList[position].orderType == "4") {
                    val intent = Intent(this@NewTaskActivity, ShipmentTaskDetailActivity::class.java)
                    intent.putExtra("id", taskList[position].id)
                    Logger.d("test", "newTask :" + taskList[position].id)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@NewTaskActivity, TaskDetailActivity::class.java)
                    intent.putExtra("orderId", taskList[position].id)
                    intent.putExtra("permission", "0")
                    startActivity(intent)
                }
                // After the detail screen launches, the rows are emptied and the adapter fully
                // refreshed; the request that onResume makes when this screen returns fills the
                // list again.
                taskList.clear()
                if (swipe_target?.adapter != null) {
                    swipe_target.adapter.notifyDataSetChanged()
                }
            }
        })
    }

    //页面加载更多
    override fun onLoadMore() {
        // Advances the shared cursor before requesting, so the next success appends the following
        // page; from page 1 this asks for page 2.
        page += 1
        requestNewTask(page, size)
    }

    //页面刷新
    override fun onRefresh() {
        // Resetting to 1 makes getTaskSucceed clear taskList before adding, so the whole list is
        // replaced.
        page = 1
        requestNewTask(page, size)
    }

}
