/*
 * Shows one tab's new tasks as a list with pull-to-refresh and load-more inside a host activity,
 * filtered by an order-type string. newInstance packs the type into the arguments and onCreateView
 * reads it back. Every request then sends the type together with the shared page and size fields.
 * On success, getTaskSucceed merges the parsed orders into taskList, the same list object that
 * initView gave the adapter. onResume refetches from page 1 whenever the fragment is shown, and
 * refresh or load-more resets or advances page before calling the same request.
 */
package com.talvanix.superfollower.activity.view.home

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
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.activity.view.minetask.TaskDetailActivity
import com.talvanix.superfollower.adapter.NewTaskAdapter
import com.talvanix.superfollower.bean.NewTaskShippingBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import kotlinx.android.synthetic.main.layout_new_task.*
import org.json.JSONObject

/**
 * 新任务 页面
 */
class NewTaskFragment : BaseFragment() {

    companion object {
        /**
         * Stores orderType under the "orderType" argument key that onCreateView reads back;
         * passing "4", for example, makes every request ask for that type.
         */
        fun newInstance(orderType: String): NewTaskFragment {
            val fragment = NewTaskFragment()
            val bundle = Bundle()
            bundle.putString("orderType", orderType)
            fragment.arguments = bundle
            return fragment
        }
    }

    //page默认为1
    private var page = 1
    //size默认为10
    private var size = 10
    //orderType订单类型，通过传递的参数进行设置
    private var orderType = "1,2,3"
    //解析返回数据用
    private var gson: Gson = Gson()
    //任务列表
    private var taskList: MutableList<NewTaskShippingBean.ResultBean.OrderListBean> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are read before any request, so orderType is set by the time onResume calls
        // requestNewTask; a missing argument falls back to "1,2,3".
        this.orderType = arguments?.getString("orderType") ?: "1,2,3"
        return inflater?.inflate(R.layout.layout_new_task, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The views inflated in onCreateView exist by this point, so the synthetic swipe_target
        // and swipeToLoadLayout references resolve inside initView.
        initView()
    }

    //页面初始化
    private fun initView() {
        swipe_target.layoutManager = LinearLayoutManager(activity)
        val adapter = NewTaskAdapter(activity, taskList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : NewTaskAdapter.OnItemClickLitener {
            // Every row opens TaskDetailActivity with the row's id as "orderId" and permission
            // "0", whatever its order type.
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, TaskDetailActivity::class.java)
                intent.putExtra("orderId", taskList[position].id)
                intent.putExtra("permission", "0")
                startActivity(intent)
                // The list is emptied as the detail screen opens; the onResume request made when
                // the fragment shows again refills it.
                taskList.clear()
                swipe_target?.adapter?.notifyDataSetChanged()
            }
        })
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Resetting page to 1 makes getTaskSucceed replace the list rather than append to
                // it.
                page = 1
                requestNewTask()
            }

        })
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // From page 1 this requests page 2, whose orders are appended after the first 10.
                page += 1
                requestNewTask()
            }
        })
    }

    //页面显示
    override fun onResume() {
        super.onResume()
        //获取最新的数据
        page = 1
        requestNewTask()
    }

    //获取新任务的请求
    fun requestNewTask() {
        // Uses the application context rather than the host activity, both for the user lookup and
        // for the error toast.
        val dbUserBean = UserDbService.getInstance(MyApplication.myApplicationContext).user
        var json = JSONObject()
        json.put("baseToken", dbUserBean.baseToken)
        // Only page and orderType vary between calls; status "2,3,4", permission "0", and the
        // user's token and id stay fixed.
        json.put("orderStatus", "2,3,4")
        json.put("permission", "0")
        json.put("page", page)
        json.put("orderType", orderType)
        json.put("size", size)
        json.put("followerId", dbUserBean.id)
        Logger.d("task", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFollowerOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                getTaskSucceed(gson.fromJson(data.toString(), NewTaskShippingBean::class.java))
            }

            // On failure the list stays as it was, a failed later page steps the page back and
            // the spinners are stopped.
            override fun onError(meg: String?) {
                Logger.d("task", "error" + meg)
                if (page > 1) page--
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                //请求失败或超时，停止刷新
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }
        })
    }

    //获取新任务成功
    private fun getTaskSucceed(data: NewTaskShippingBean?) {
        if (data == null) {
            return
        }
        // On page 1 the old rows are dropped before the new page is added; later pages append, so
        // two pages of size 10 give up to 20 rows.
        if (page == 1) {
            taskList.clear()
        }
        // A null orderList adds nothing instead of failing inside addAll, so a page-1 response
        // without orders leaves an empty list and shows llEmptyView.
        if (data.result.orderList != null) {
            taskList.addAll(data.result.orderList)
        }
        // The whole adapter is rebound after each merge rather than diffed.
        swipe_target?.adapter?.notifyDataSetChanged()
        if (taskList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }
        swipeToLoadLayout?.isLoadingMore = false
        swipeToLoadLayout?.isRefreshing = false
    }
}
