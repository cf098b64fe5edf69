/*
 * Shows a paged, pull-to-refresh list of new-task orders and opens an order's follow-up screen
 * when a row is tapped. The adapter is built once around mList. requestNewTask refills that same
 * list from the server response and then calls notifyDataSetChanged, so the adapter never needs a
 * new list. The page field drives paging: refresh sets it to 1, load-more increments it, and
 * onResume resets it to 1 and reloads. UI updates go through requireView and are skipped when the
 * view does not exist.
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
import com.talvanix.superfollower.activity.view.home.other_order.AddOtherOrderActivity
import com.talvanix.superfollower.adapter.NewTaskOtherOrderAdapter
import com.talvanix.superfollower.bean.OrderContractListBean
import com.talvanix.superfollower.bean.OrderDataByOrderBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import org.json.JSONObject

/**
 *     desc   : 其他
 */
class NewTaskOtherOrderFragment : BaseFragment() {
    companion object {
        fun newInstance(): NewTaskOtherOrderFragment {
            return NewTaskOtherOrderFragment()
        }
    }
    private var page = 1//默认页数
    /**
     * This value is sent as the page size with every request and is never changed.
     */
    private var size = 10 //默认条数
    /**
     * The adapter holds this list by reference, so it must be changed in place and never
     * reassigned.
     */
    private var mList: MutableList<OrderContractListBean> = mutableListOf()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_task, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.swipe_target)?.layoutManager =
            LinearLayoutManager(context)
        val adapter = NewTaskOtherOrderAdapter(requireActivity(), mList)
        requireView().findViewById<RecyclerView>(R.id.swipe_target)?.adapter = adapter
        adapter.setOnItemClickLitener(object : NewTaskOtherOrderAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(getActivity(), AddOtherOrderActivity::class.java)
                // The position indexes mList directly, which works because the adapter displays
                // that same list.
                intent.putExtra("orderContractId", mList[position].orderContractId)
                intent.putExtra("startFollowUp", true)
                startActivity(intent)
            }
        })

        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(
            object : OnLoadMoreListener {
                // Advancing the page makes the next response append to the list. With size 10, a
                // second page of 4 items gives 14 rows.
                override fun onLoadMore() {
                    //加载更多
                    page++
                    requestNewTask()
                }
            })

        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(
            object : OnRefreshListener {
                // Resetting to page 1 makes the next response replace the list instead of
                // appending to it.
                override fun onRefresh() {
                    //刷新
                    page = 1
                    requestNewTask()
                }
            })

    }

    /**
     * This runs after onActivityCreated, so the views exist. It reloads every time the fragment
     * returns, starting again from page 1.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        requestNewTask()
    }

    /**
     * Builds the JSON body from the stored user and the current paging fields and posts it. The
     * result is applied in the callback below.
     */
    fun requestNewTask() {
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val obj = JSONObject()
        obj.put("baseToken", user.baseToken)
        obj.put("companyId", user.company)
        obj.put("receiverId", user.id.toString())
        obj.put("page", page)
        obj.put("size", size)
        obj.put("orderContractType", "5")   // 5：其他
        obj.put("status", "2")  // 2：新任务
        Logger.d("test", "订单列表json:" + obj.toString())

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestTotalOrderList,
            obj.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "订单列表data:" + data.toString())
                    val bean =
                        Gson().fromJson(data.toString(), OrderDataByOrderBean::class.java)
                    // Only page 1 clears the list. This turns a refresh into a replace and every
                    // later page into an append.
                    if (page == 1) {
                        mList.clear()
                    }
                    // A null bean, result or list adds nothing, but the indicators and the empty
                    // view are still updated below.
                    val list = bean?.result?.orderContractList
                    if (list != null) {
                        mList.addAll(list)
                    }
                    if (this@NewTaskOtherOrderFragment.view == null) return
                    requireView().findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()

                    // Both indicators are stopped whatever started the request, because this
                    // callback cannot tell a refresh from a load-more.
                    requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                        ?.setLoadingMore(false)
                    requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                        ?.setRefreshing(false)

                    // The empty view follows the whole accumulated list, not just this response.
                    // For example, an empty page 3 after 20 rows keeps it hidden.
                    if (mList.size == 0) {
                        requireView().findViewById<LinearLayout>(R.id.llEmptyView)?.visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
                    }
                }

                // On failure mList keeps its current rows. A failed later page steps the page
                // back, the indicators stop, and a toast is shown.
                override fun onError(meg: String?) {
                    if (page > 1) {
                        page--
                    }
                    if (this@NewTaskOtherOrderFragment.view == null) return
                    requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                        ?.setLoadingMore(false)
                    requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                        ?.setRefreshing(false)
                    Logger.d("test", "订单列表error:" + meg)
                    toast(KeyInterface.ERROR)
                }
            })

    }

}
