/*
 * Shows the current user's follower orders one page at a time, filtered by an order type passed in
 * through newInstance. onCreateView reads that type, sets up the list and swipe layout in
 * initView, then sends the first request. Refresh, load-more and refreshData all go back through
 * requestMineTask, whose success callback hands the parsed order list to getTaskSucceed. taskList
 * is shared with MineTaskAdapter, so it is changed in place and the adapter is only told to
 * redraw. page decides whether a response replaces the list or extends it.
 */
package com.talvanix.superfollower.activity.view.minetask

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
import com.talvanix.superfollower.adapter.MineTaskAdapter
import com.talvanix.superfollower.bean.OrderListBean
import com.talvanix.superfollower.bean.WithTheTaskBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import org.json.JSONObject

/**
 * 我的任务
 */
class TaskFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Order type read from the arguments; it is sent as orderType and also picks which status list
     * is requested.
     */
    private var type: String? = null
    private var recycleView: RecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var taskAdapter: MineTaskAdapter? = null
    private var emptyLayout: LinearLayout? = null

    /**
     * Starts at 1; on page 1 getTaskSucceed clears the list before adding, and on any other page
     * it appends.
     */
    private var page = 1
    private var size = 10
    /**
     * Search condition sent with every request; it stays empty until refreshData sets it, and is
     * kept for later refreshes and pages.
     */
    private var keyWord = ""

    private val gson = Gson()

    /**
     * The same list object is handed to MineTaskAdapter, so it must be changed in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private var taskList: MutableList<OrderListBean> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // newInstance always puts orderType, so the arguments are expected here; a fragment
        // created without them throws on the !!.
        type = arguments!!.getString("orderType")
        val root = inflater?.inflate(R.layout.layout_mine_task_fragment, container, false)
        initView(root!!)
        // initView must run first so the request callback finds the swipe layout and the adapter
        // already set.
        requestMineTask(page, size, type)
        return root
    }

    private fun requestMineTask(page: Int, size: Int, type: String?) {
        val user = UserDbService.getInstance(context).user
        val json = JSONObject()
        // Only the exact string "1,2,3" gets the longer status list; any other type, null
        // included, sends "5,16".
        val jsonType: String = if (type != "1,2,3") {
            "5,16"
        } else {
            "5,8,11,16"
        }
        json.put("orderStatus", jsonType)
        json.put("baseToken", user.baseToken)
        json.put("page", page)
        json.put("size", size)
        json.put("finishedOrderFollowerId", user.id)
        json.put("condition", keyWord)
        json.put("orderType", type)

        // The token is left out of the logged request
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("task", "json:" + "" + logJson.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFollowerOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + "" + data.toString())
                // The whole response is mapped onto WithTheTaskBean, and only result.orderList is
                // passed on.
                val withTheTaskBean = gson.fromJson(data.toString(), WithTheTaskBean::class.java)
                getTaskSucceed(withTheTaskBean.result.orderList)
            }

            // On failure both spinners stop so the user can swipe again, and the list stays as it
            // was.
            override fun onError(meg: String?) {
                Logger.d("task", "error" + meg)
                swipeLayout?.isRefreshing = false
                swipeLayout?.isLoadingMore = false
                if (page > 1 && this@TaskFragment.page == page) {
                    this@TaskFragment.page = page - 1
                }
            }
        })
    }

    private fun getTaskSucceed(orderList: List<OrderListBean>) {
        swipeLayout?.isRefreshing = false
        swipeLayout?.isLoadingMore = false
        if (page == 1) {
            taskList.clear()
        }

        taskList.addAll(orderList)
        // A full redraw is used because the list may have been cleared and refilled.
        taskAdapter?.notifyDataSetChanged()

        //Empty
        if (taskList.size == 0) {
            // The empty view depends on the merged list, not on this response; for example, page 2
            // returning zero items after page 1 brought ten keeps the list visible.
            val emptyView: LinearLayout? = view?.findViewById(R.id.llEmptyView)
            emptyView?.visibility = View.VISIBLE
        } else {
            val emptyView: LinearLayout? = view?.findViewById(R.id.llEmptyView)
            emptyView?.visibility = View.GONE
        }
    }

    private fun initView(root: View) {
        recycleView = root.findViewById(R.id.swipe_target)
        swipeLayout = root.findViewById(R.id.swipeToLoadLayout)
        emptyLayout = root.findViewById(R.id.llEmptyView)

        recycleView?.layoutManager = LinearLayoutManager(context)
        taskAdapter = MineTaskAdapter(context, taskList)
        recycleView?.adapter = taskAdapter

        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)

        taskAdapter!!.setOnItemClickLitener(object : MineTaskAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Types "4" and "6" open ProcessSurveyDeliverGoodsActivity with contract number,
                // status, follower names and editOrLook set to false; every other type opens
                // ProcessSurveyActivity with only the order id.
                if (taskList[position].orderType != "4" && taskList[position].orderType != "6") {
                    val goProcessingPurposes = Intent(context, ProcessSurveyActivity::class.java)
                    goProcessingPurposes.putExtra("orderId", "" + taskList[position].id)
                    startActivity(goProcessingPurposes)
                } else {
                    val bean = taskList[position]
                    val goProcessingPurposes = Intent(context, ProcessSurveyDeliverGoodsActivity::class.java)
                    goProcessingPurposes.putExtra("orderId", "" + bean.id)
                    goProcessingPurposes.putExtra("contractNo", "" + bean.contractNo)
                    goProcessingPurposes.putExtra("orderStatus", "" + bean.orderStatus)
                    goProcessingPurposes.putExtra("allFollowerNames", "" + bean.allFollowerNames)
                    goProcessingPurposes.putExtra("editOrLook", false)
                    startActivity(goProcessingPurposes)
                }
            }
        })
    }

    companion object {
        /**
         * Stores orderType in the arguments bundle that onCreateView reads back.
         */
        fun newInstance(orderType: String): TaskFragment {
            val fragment = TaskFragment()
            val args = Bundle()
            args.putString("orderType", orderType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onLoadMore() {
        // The page is raised before the request, so the response is appended; after pages 1 and 2
        // at size 10, the list holds up to 20 orders.
        page += 1
        requestMineTask(page, size, type)
    }

    override fun onRefresh() {
        // Going back to page 1 makes the next response replace the whole list.
        page = 1
        requestMineTask(page, size, type)
    }

    fun refreshData(keyWord: String) {
        // Goes back to page 1, so the result replaces the whole list.
        this.keyWord = keyWord
        page = 1
        requestMineTask(page, size, type)
    }
}
