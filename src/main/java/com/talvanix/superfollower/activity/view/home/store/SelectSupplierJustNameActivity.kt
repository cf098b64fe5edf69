/*
 * Shows a paged, searchable list of suppliers and returns the tapped supplier to the calling
 * screen. onCreate builds the views and then loads page 1. Pull-to-refresh and search reset the
 * page to 1, and load-more increments it. All three go through requestData, which posts the user's
 * token, company, operator id, page, size and search filter. On success, page 1 replaces mList and
 * later pages append to it, then the adapter is notified and the empty view is toggled.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SelectSupplierJustNameAdapter
import com.talvanix.superfollower.bean.SupplierBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.SearchPublicView

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_select_supplier_just_name.*
import org.json.JSONObject

class SelectSupplierJustNameActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    /**
     * Handed to the adapter by reference and changed in place, so item positions in the adapter
     * index this list directly and notifyDataSetChanged picks up every change.
     */
    private val mList: MutableList<SupplierListBean> = ArrayList()
    /**
     * Counts from 1, and page 1 is the value that makes a response replace the list instead of
     * appending to it.
     */
    private var page = 1
    private var size = 20
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_supplier_just_name)
        initView()
        // Runs after initView because requestData reads searchView.filter and its callback updates
        // swipeToLoadLayout and swipe_target.
        requestData(page, size)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择供应商")

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipe_target.layoutManager = LinearLayoutManager(this)
        var adapter = SelectSupplierJustNameAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectSupplierJustNameAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                Intent().apply {
                    // The bean is cast to Serializable so it can be stored in the result Intent
                    // under the key "bean".
                    putExtra("bean", mList[position] as Serializable)
                    // result code expected by the calling screen
                    setResult(34457,this)
                    // Inside apply, this is the Intent, so setResult gets it as the result data,
                    // while finish still goes to the activity.
                    finish()
                }
            }
        })
        searchView.setOnSearchListener(object : SearchPublicView.OnSearchListener {
            override fun executeSearch() {
                // A new search starts again from page 1, so the old results are cleared rather
                // than mixed with the new ones.
                page = 1
                requestData(page, size)
            }
        })
    }

    override fun onLoadMore() {
        // The next page number is stored before the request, and its response is appended to
        // mList.
        page++
        requestData(page, size)
    }

    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    private fun requestData(page: Int, size: Int) {
        var json = JSONObject()
        // The user record is fetched once for each of these three fields.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        json.put("operatorId", UserDbService.getInstance(this).user.id)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", searchView.getFilter())
        Logger.d("supplier", "json:$json")
        OkHttpUtil().postJson(ApiConfig.requestSupplierList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("supplier", "data:$data")
                // Both the refresh and load-more indicators are stopped, whichever gesture started
                // the request.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                var bean = Gson().fromJson(data.toString(), SupplierBean::class.java)
                // Uses the page argument captured for this request. For example, a load-more for
                // page 3 appends 20 rows, while a refresh for page 1 replaces the list.
                if (page == 1) {
                    mList.clear()
                }
                mList.addAll(bean.result.supplierList)
                swipe_target?.adapter?.notifyDataSetChanged()
                // Checks the combined list, so the empty view shows only when page 1 returns no
                // suppliers.
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                Logger.d("supplier", "error:$meg")
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 1 && this@SelectSupplierJustNameActivity.page == page) {
                    this@SelectSupplierJustNameActivity.page = page - 1
                }
                // The toast shows a fixed message, and the error text goes only to the log.
                ToastUtils.showShort(this@SelectSupplierJustNameActivity, KeyInterface.ERROR)
            }
        })
    }


}
