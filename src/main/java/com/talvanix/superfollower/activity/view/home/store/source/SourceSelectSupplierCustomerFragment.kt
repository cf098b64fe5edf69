/*
 * Lists the company's customers page by page, with pull-to-refresh and load-more, and returns the
 * tapped customer's name and id to the host activity. initView binds the listeners and an adapter
 * over mList. requestList posts the current page and filter, and its callback either replaces or
 * extends mList. Both callbacks return early when the fragment has no view. After each successful
 * load, an empty-state layout is shown or hidden based on the list size.
 */
package com.talvanix.superfollower.activity.view.home.store.source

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
import com.talvanix.superfollower.adapter.SourceSelectCustomerAdapter
import com.talvanix.superfollower.bean.CustomManagerListBean
import com.talvanix.superfollower.bean.CustomManagerListBean.ResultBean.CustomerListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import org.json.JSONObject

class SourceSelectSupplierCustomerFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {
    /**
     * Declared val, so the adapter's reference to this list stays valid for the fragment's whole
     * life.
     */
    private val mList: MutableList<CustomerListBean> = ArrayList()

    /**
     * One-based; page 1 replaces the list, higher pages are appended.
     */
    private var page: Int = 1
    private var size: Int = 20
    /**
     * Never null, because setFilter turns null into an empty string.
     */
    private var filter: String = ""
    
    companion object {
        fun newInstance(): SourceSelectSupplierCustomerFragment {
            val f = SourceSelectSupplierCustomerFragment()
            val bundle = Bundle()
            f.arguments = bundle
            return f
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_source_select_supplier, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestList()
    }


    /**
     * Must run after onCreateView, because requireView throws if the layout is not inflated yet.
     */
    private fun initView() {
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                .setOnRefreshListener(this)
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                .setOnLoadMoreListener(this)


        requireView().findViewById<RecyclerView>(R.id.swipe_target)
                .layoutManager = LinearLayoutManager(context)


        val adapter = SourceSelectCustomerAdapter(context!!, mList)
        requireView().findViewById<RecyclerView>(R.id.swipe_target)
            .adapter = adapter
        adapter.setOnItemClickLitener(object : SourceSelectCustomerAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                var intent = Intent()
                intent.putExtra("sourceName", mList[position].companyName)
                // customerId goes under sourceId and companyName under sourceName, the same keys
                // the factory picker fills.
                intent.putExtra("sourceId", mList[position].customerId)
                // The factory picker sends "2" here, so the receiver can tell which list the pick
                // came from.
                intent.putExtra("sourceType", "3")

                // Same result code as the factory picker; finishing returns the extras to the
                // activity that started this one.
                activity!!.setResult(349, intent)
                activity!!.finish()
            }
        })
    }



    /**
     * The user is read through the application context rather than the fragment's context, so this
     * lookup does not rely on the fragment still being attached.
     */
    private fun requestList() {
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val obj = JSONObject()
        obj.put("baseToken", user.baseToken)
        obj.put("companyId", user.company)
        obj.put("page", page)
        obj.put("size", size)
        obj.put("filter", filter)
        // baseToken is left out of the log
        Logger.d("supplier", "json:" + JSONObject(obj, arrayOf("companyId", "page", "size", "filter")).toString())



        OkHttpUtil().postJson(ApiConfig.requestCustomManagerList, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // A response can arrive after the view is destroyed; returning here keeps the
                // requireView calls below from throwing IllegalStateException.
                if (this@SourceSelectSupplierCustomerFragment.view == null) return
                Logger.d("supplier", "data:" + data.toString())

                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)

                Logger.d("supplier", "data:" + data.toString())
                val customManagerListBean = Gson().fromJson(data.toString(), CustomManagerListBean::class.java)
                // Page 1 comes from the first load, a refresh or a new filter, and replaces the
                // rows.
                if (page == 1) {
                    mList.clear()
                }
                mList.addAll(customManagerListBean.result.customerList)

                (requireView().findViewById<RecyclerView>(R.id.swipe_target)?.adapter)?.notifyDataSetChanged()

                // Checked on the merged list, so an empty later page leaves the empty view hidden
                // while earlier rows remain; it shows only when there are no rows at all.
                if (mList.size == 0) {
                    requireView().findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                // Rolled back before the view check, so page stays correct even when the UI update
                // is skipped; for example, a failed page 2 returns page to 1.
                if (page > 1) page--
                if (this@SourceSelectSupplierCustomerFragment.view == null) return
                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                Logger.d("supplier", "error:" + meg)
                KeyInterface.ERROR.toast()
            }
        });
    }

    override fun onLoadMore() {
        // Advanced before the request; onError undoes it on failure.
        page++
        requestList()
    }

    override fun onRefresh() {
        // Resetting to 1 makes the response replace the list instead of appending.
        page = 1
        requestList()
    }

    fun setFilter(filter: String?) {
        // Starts the new search from page 1 so its results replace the current rows; null clears
        // the filter.
        page = 1
        this.filter = filter ?: ""
        requestList()
    }

}
