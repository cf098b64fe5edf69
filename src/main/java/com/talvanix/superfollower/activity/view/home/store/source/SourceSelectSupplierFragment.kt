/*
 * Shows the company's suppliers in a paged, pull-to-refresh list and returns the tapped one to the
 * host activity. requestSupplierList posts the user's token, company id and operator id, together
 * with page, size and filter, to ApiConfig.requestSupplierList. It then replaces mList on page 1
 * or appends to it otherwise, and refreshes the adapter, which shares the same mList instance.
 * onRefresh, onLoadMore and setFilter only adjust page or filter before calling it. Those two
 * fields are therefore the state that decides what the next reply does to the list.
 */
package com.talvanix.superfollower.activity.view.home.store.source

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
import com.talvanix.superfollower.adapter.SourceSelectSupplierAdapter
import com.talvanix.superfollower.bean.SupplierBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import kotlinx.android.synthetic.main.layout_source_select_supplier.*
import org.json.JSONObject

/**
 * @description: 供应商
 */
class SourceSelectSupplierFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Handed by reference to SourceSelectSupplierAdapter, so it is changed in place with clear and
     * addAll rather than reassigned. A new list would leave the adapter showing the old rows.
     */
    private var mList: MutableList<SupplierListBean> = mutableListOf()
    /**
     * 1-based page number; a value of 1 makes the next reply replace the list instead of appending
     * to it.
     */
    private var page = 1
    private var size = 20
    /**
     * Sent unchanged with every request and set only through setFilter.
     */
    private var filter = ""

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_source_select_supplier, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        // The first page is requested only after initView, because the reply handler touches the
        // list adapter and the refresh layout.
        requestSupplierList()
    }

    private fun initView() {
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        with(swipe_target) {
            layoutManager = LinearLayoutManager(this@SourceSelectSupplierFragment.context)
            adapter = SourceSelectSupplierAdapter(this@SourceSelectSupplierFragment.context, mList)
        }
        val adapter=swipe_target.adapter as SourceSelectSupplierAdapter
        adapter.setOnItemClickLitener(object :SourceSelectSupplierAdapter.OnItemClickLitener{
            // position indexes mList directly, since the adapter shows the same rows in the same
            // order.
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                intent.putExtra("sourceName", mList[position].supplierName)
                intent.putExtra("sourceId", mList[position].supplierId)
                // sourceType "1" marks the pick as a supplier. The host activity is given result
                // code 349 with these extras and then finished, which ends the selection.
                intent.putExtra("sourceType", "1")
                activity.setResult(349, intent)
                activity.finish()
            }
        })
    }

    companion object {
        fun newInstance(): SourceSelectSupplierFragment {
            val args = Bundle()
            val fragment = SourceSelectSupplierFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun requestSupplierList() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context).user.company)
        json.put("operatorId", UserDbService.getInstance(context).user.id)
        val requestedPage = page
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)


        Logger.d("supplier","json:${json.toString()}")
        OkHttpUtil().postJson(ApiConfig.requestSupplierList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("supplier","data:${data.toString()}")
                // Both spinners are stopped whichever action started the request. The views use ?.
                // because the reply can arrive after the view is destroyed, when the synthetic
                // properties are null.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false

                Logger.d("supplier","data:${data.toString()}")
                val bean = Gson().fromJson<SupplierBean>(data.toString(), SupplierBean::class.java)
                // Example with size 20: a refresh loads the first 20 rows and replaces the list.
                // One load-more then sets page 2 and appends the next 20, giving 40 rows.
                if (page == 1) {
                    mList.clear()
                }
                mList.addAll(bean.result.supplierList)
                swipe_target?.adapter?.notifyDataSetChanged()

                // The empty view follows the whole accumulated list, not only the page just
                // received.
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }

            }

            override fun onError(meg: String?) {
                // On failure the spinners stop and a toast is shown. mList keeps its current
                // rows, and a page advanced for this request is stepped back.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                if (requestedPage > 1 && page == requestedPage) {
                    page = requestedPage - 1
                }
                Logger.d("supplier","error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    override fun onLoadMore() {
        page++
        requestSupplierList()
    }

    override fun onRefresh() {
        page = 1
        requestSupplierList()
    }

    /**
     * Resetting page to 1 makes the reply replace the current rows instead of appending to them. A
     * null filter is stored as an empty string.
     */
    fun setFilter(filter: String?) {
        page = 1
        this.filter = filter ?: ""
        requestSupplierList()
    }
}
