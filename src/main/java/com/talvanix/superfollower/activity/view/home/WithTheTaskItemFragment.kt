/*
 * Shows one category of follower orders as a paged, pull-to-refresh list and opens a detail screen
 * when an order is tapped. newInstance stores the order type in the arguments, and onCreateView
 * reads it, wires the views and sends the first request. Every load path (first view, refresh,
 * load more, filter, search) goes through requestMineTask with the shared page counter. Results
 * land in getTaskSucceed, which replaces the list on page 1 and appends otherwise. The keyword and
 * seller/factory filters are kept in fields, so they apply to every later request until changed.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.superfollower.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.superfollower.adapter.WithTheTaskItemRVAdapter
import com.talvanix.superfollower.bean.OrderListBean
import com.talvanix.superfollower.bean.WithTheTaskBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONObject

class WithTheTaskItemFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    private var type: String? = null
    private var recycleView: RecyclerView? = null
    private var taskAdapter: WithTheTaskItemRVAdapter? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    /**
     * Current page, starting at 1. getTaskSucceed uses it to choose between replacing and
     * appending, so any call that should start over must reset it first.
     */
    private var page: Int = 1
    private var size: Int = 10
    private var keyWord: String = ""
    private val gson = Gson()
    /**
     * The adapter receives this same list instance, so rows change by mutating this list and then
     * calling notifyDataSetChanged.
     */
    private var taskList = mutableListOf<OrderListBean>()
    private var emptyLayout: LinearLayout? = null
    private var salerId: String = ""
    private var factoryId: String = ""

    companion object {
        /**
         * Use this instead of the constructor, because onCreateView reads "orderType" from the
         * arguments bundle without checking it for null.
         */
        fun newInstance(orderType: String): WithTheTaskItemFragment {
            val args = Bundle()
            args.putString("orderType", orderType)
            val fragment = WithTheTaskItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        type = arguments.getString("orderType")
        val rootView = inflater?.inflate(R.layout.layout_with_the_task_fragment, container, false)
        rootView?.apply {
            initView(this)
            requestMineTask(page, size, type)
        } ?: throw NullPointerException()
        return rootView
    }

    private fun initView(view: View) {
        recycleView = view.findViewById(R.id.recycleView)
        swipeLayout = view.findViewById(R.id.swipeLayout)
        emptyLayout = view.findViewById(R.id.llEmptyView)
        recycleView?.apply {
            layoutManager = LinearLayoutManager(this@WithTheTaskItemFragment.context)
        }
        taskAdapter = WithTheTaskItemRVAdapter(context, taskList)
        recycleView?.adapter = taskAdapter
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
        taskAdapter!!.setOnItemClickLitener(object : WithTheTaskItemRVAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Orders of type 4 or 6 open the editable detail screen with several extras. All
                // other types pass only the id.
                if (taskList[position].orderType == "4" || taskList[position].orderType == "6") {
                    //质检/发货
                    startActivity(
                            Intent(context, ProcessSurveyDeliverGoodsActivity::class.java).apply {
                                putExtra("orderId", taskList[position].id)
                                putExtra("contractNo", taskList[position].contractNo)
                                putExtra("orderStatus", taskList[position].orderStatus)
                                // Concatenating with an empty string turns a null value into the
                                // text "null" rather than leaving the extra absent.
                                putExtra("allFollowerNames", "" + taskList[position].allFollowerNames)
                                putExtra("mallOmsOrderId", "" + taskList[position].mallOmsOrderId)
                                //是否可编辑
                                putExtra("editOrLook", true)
                            })
                } else {
                    startActivity(
                            Intent(context, ProcessSurveyActivity::class.java).apply {
                                putExtra("orderId", "" + taskList[position].id)
                            })
                }
            }
        })
    }

    private fun requestMineTask(page: Int, size: Int, type: String?) {
        val users = UserDbService.getInstance(MyApplication.myApplicationContext).loadAllUser()
        // Without a stored user there is no token, so no request is sent.
        if (users.isEmpty()) {
            ToastUtils.showShort(MyApplication.myApplicationContext, "信息已过期，请重新登录")
            return
        }
        // Only the first stored user supplies the token and the follower id.
        val user = users[0]
        val jsonObject = JSONObject().apply {
            put("baseToken", user.baseToken)
            put("page", page)
            put("size", size)
            put("followerId", user.id)
            put("permission", 1)
            put("condition", keyWord)
        }
        jsonObject.put("orderType", type)
        // Example: type "4,6" sends orderStatus "3,4,17", and any other type, including null,
        // sends "3,4".
        if(type=="4,6") {   //质检 / 发货
            jsonObject.put("orderStatus", "3,4,17")
        }else{
            jsonObject.put("orderStatus", "3,4")
        }
        // These are empty strings until filterUpdate sets them, and they are sent with every
        // request.
        jsonObject.put("salerId", salerId)
        jsonObject.put("factoryId", factoryId)
        Logger.d("WithTheTaskItemFragment","json:"+jsonObject)
        Logger.d("test", "ApiConfig.requestFollowerOrder:"+ApiConfig.requestFollowerOrder)
        OkHttpUtil.instance.postJson(ApiConfig.requestFollowerOrder, jsonObject.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("WithTheTaskItemFragment","data:"+data)
                gson.fromJson(data.toString(), WithTheTaskBean::class.java).apply {
                    getTaskSucceed(result.orderList)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("WithTheTaskItemFragment","error"+meg)
                // Undoes the increment from onLoadMore so the same page is requested again next
                // time. For example, a failed load of page 3 sets page back to 2. The equality
                // check skips the rollback if a refresh or filter has moved the counter since this
                // request began.
                if (page > 1 && this@WithTheTaskItemFragment.page == page) {
                    this@WithTheTaskItemFragment.page = page - 1
                }
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                swipeLayout?.apply {
                    isRefreshing = false
                    isLoadingMore = false
                }
            }
        })
    }

    private fun getTaskSucceed(orderList: List<OrderListBean>) {
        // Reads the field, not the page the request was made for, so a late response is merged
        // according to the counter's current value.
        if (page == 1) {
            taskList.clear()
        }
        taskList.addAll(orderList)
        recycleView?.adapter?.notifyDataSetChanged()
        // The empty view shows only when the whole accumulated list is empty, not when a later
        // page returns nothing.
        if (taskList.size == 0) {
            view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
        }
        swipeLayout?.apply {
            isRefreshing = false
            isLoadingMore = false
        }
    }


    override fun onLoadMore() {
        // Increments before the request is sent; onError rolls the value back on failure.
        page++
        requestMineTask(page, size, type)
    }

    override fun onRefresh() {
        page = 1
        requestMineTask(page, size, type)
    }

    //过滤
    fun filterUpdate(salerId: String, factoryId: String) {
        this.salerId = salerId
        this.factoryId = factoryId
        // Resetting to 1 makes the filtered response replace the list instead of being appended to
        // the old results.
        page = 1
        requestMineTask(page, size, type)
    }

    //搜索
    fun refreshData(keyWord: String) {
        this.keyWord = keyWord
        // Same reset as filterUpdate. The keyword stays in its field and is also sent with later
        // refreshes and page loads.
        page = 1
        requestMineTask(page, size, type)
    }

}
