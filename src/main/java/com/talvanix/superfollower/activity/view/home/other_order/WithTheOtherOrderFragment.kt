/*
 * Shows a paged, searchable list of orders received by the current user, sending order contract
 * type "5" and a status list taken from the arguments, "3,4" by default. Page 1 is requested once
 * the activity exists, and swipe gestures and refreshData also go through requestData with the
 * current page and keyword. Each response replaces or extends mList, which the adapter shares, and
 * the empty view is shown while mList is empty. Tapping a row opens
 * OtherOrderProcessDetailActivity for that row's orderContractId.
 */
package com.talvanix.superfollower.activity.view.home.other_order

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.WithTheOtherOrderAdapter
import com.talvanix.superfollower.bean.OrderContractListBean
import com.talvanix.superfollower.bean.OrderDataByOrderBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import kotlinx.android.synthetic.main.layout_with_the_task_fragment.*

import org.json.JSONObject

class WithTheOtherOrderFragment : BaseFragment() {
    private var page: Int = 1
    private var size: Int = 10
    /**
     * Search keyword sent with every request; it stays empty until refreshData sets it.
     */
    private var filter: String = ""
    /**
     * Shared with the adapter, so changes here appear after notifyDataSetChanged.
     */
    private var mList: MutableList<OrderContractListBean> = mutableListOf()

    /**
     * Sent to the server exactly as given, as one comma-separated string rather than a list.
     */
    private var status: String = "3,4"

    companion object {
        fun newInstance(status: String): WithTheOtherOrderFragment {
            val fragment = WithTheOtherOrderFragment()
            val bundle: Bundle = Bundle()
            bundle.putString("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        status = arguments?.getString("status") ?: "3,4"

        return inflater?.inflate(R.layout.layout_with_the_task_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views and listeners are set up before the first request, so the adapter is already
        // attached when the response comes back.
        initView()
        requestData()
    }

    private fun initView() {
        tvEmpty.text = "暂无在跟订单"
        swipe_target?.layoutManager = LinearLayoutManager(context)
        var adapter = WithTheOtherOrderAdapter(activity!!, mList)
        swipe_target?.adapter = adapter
        adapter.setOnItemClickLitener {
            view, position ->
            var intent: Intent = Intent(activity, OtherOrderProcessDetailActivity::class.java)
            intent.putExtra("orderContractId", mList[position].orderContractId)
            startActivity(intent)
        }

        // Load-more moves to the next page and appends its rows; refresh goes back to page 1, so
        // the list is rebuilt.
        swipeToLoadLayout.setOnLoadMoreListener { page++;requestData() }
        swipeToLoadLayout.setOnRefreshListener { page = 1;requestData() }
    }

    fun requestData() {

        // Without a stored user, the method returns before any request is built, so nothing is
        // sent.
        var user: User3? = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        if (user == null) {
            return
        }

        var json: JSONObject = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        // The user id is sent as a string, and only orders with this receiver are asked for.
        json.put("receiverId", user.id.toString())
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        json.put("orderContractType", "5")
        json.put("status", status)

        Logger.d("test", "订单列表json:" + json.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestTotalOrderList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "订单列表data:" + data)
                var bean: OrderDataByOrderBean? = Gson().fromJson(data.toString(), OrderDataByOrderBean::class.java)
                // The list is cleared on page 1 before the null check, so a page-1 response
                // without an order list leaves the list empty and shows the empty view.
                if (page == 1) {
                    mList.clear()
                }
                if (bean?.result?.orderContractList != null) {
                    mList.addAll(bean.result.orderContractList)
                }

                swipe_target?.adapter?.notifyDataSetChanged()

                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false

                // The empty view follows the whole accumulated list, not the last page, so an
                // empty page 3 after two full pages keeps the rows visible.
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                // Rolls back a failed load-more: if page 3 fails, page returns to 2 and the next
                // load-more asks for page 3 again.
                if (page > 1) page--
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                Logger.d("test", "订单列表error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Can be called from outside the fragment to search; the keyword is kept for later refresh and
     * load-more requests.
     */
    fun refreshData(keyWord: String) {
        filter = keyWord
        // A new keyword starts again from the first page
        page = 1
        requestData()
    }
}
