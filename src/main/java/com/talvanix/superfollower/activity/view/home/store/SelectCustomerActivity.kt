/*
 * Shows a pageable list of customers loaded from the server and returns the one the user taps to
 * the calling screen. requestData posts the user's token, company, page, size and the search key,
 * then replaces or extends mList, which the adapter renders directly. Pull-to-refresh resets page
 * to 1, load-more advances it, and a keyword returned from the search screen becomes key and
 * restarts at page 1. A selection goes back as extras under result code 1145, and the activity
 * then finishes.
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
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SelectCustomerAdapter
import com.talvanix.superfollower.bean.CustomManagerListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_customer.*
import org.json.JSONObject

class SelectCustomerActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * SelectCustomerAdapter holds this same list instance, which is changed in place and followed
     * by notifyDataSetChanged, so assigning a new list would leave the adapter showing stale rows.
     */
    private val mList = mutableListOf<CustomManagerListBean.ResultBean.CustomerListBean>()
    /**
     * Current 1-based page number; onRefresh and a new search reset it to 1, and onLoadMore
     * increments it before requesting.
     */
    private var page = 1
    private var size = 20
    /**
     * Filter sent with every request; it stays empty until a keyword comes back from the search
     * screen.
     */
    private var key = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_customer)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Requests on every resume, not only on creation, restarting at page 1 so the reload
        // replaces the list instead of appending to it.
        page = 1
        requestData(page, size)
    }

    /**
     * The page and size parameters shadow the fields, so the callback below tests the page passed
     * at call time, not the field's later value.
     */
    private fun requestData(page: Int, size: Int) {
        val userBean = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", userBean.baseToken)
        json.put("companyId", userBean.company)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", key)
        json.put("whetherFollower", "1")
        // Logs a copy of the request with baseToken removed, so the token never reaches the log.
        Logger.d("custom", "json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCustomManagerList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("custom", "data:" + data.toString())
                // Both spinners stop before parsing; the ?. calls skip this when the views are
                // already gone by the time the response arrives.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                val bean = Gson().fromJson(data.toString(), CustomManagerListBean::class.java)
                // Page 1 replaces the list and later pages append: a refresh drops, say, 40 loaded
                // rows before adding up to 20 new ones, while page 3 adds after the existing 40.
                if (page == 1) mList.clear()
                // A response without result or customerList leaves the list untouched, or empty if
                // page was 1.
                bean.result?.customerList?.let {
                    mList.addAll(bean.result.customerList)
                }
                swipe_target?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("custom", "error:" + meg)
                if (page > 1 && this@SelectCustomerActivity.page == page) this@SelectCustomerActivity.page--
                // On failure the spinners stop, a generic error toast is shown, and mList keeps
                // its previous rows.
                ToastUtils.showShort(this@SelectCustomerActivity, KeyInterface.ERROR)
            }

        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择客户")
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = SelectCustomerAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectCustomerAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("test", "customer:" + mList[position].toString())
                // Copies the tapped customer's fields into result extras, which the caller reads
                // back by the same key names.
                val intent = Intent()
                intent.putExtra("companyName", mList[position].companyName)//1*公司名称
                intent.putExtra("companyId", mList[position].companyId)//1*公司ID
                intent.putExtra("companyAbbreviation", mList[position].companyAbbreviation)//1*公司简称
                intent.putExtra("customerName", mList[position].customerName)//1*客户姓名
                intent.putExtra("customerId", mList[position].customerId)//1*客户ID
                intent.putExtra("phone", mList[position].phone)//1*客户电话
                intent.putExtra("province", mList[position].province)//1*省
                intent.putExtra("city", mList[position].city)//1*市
                intent.putExtra("area", mList[position].area)//1*区
                intent.putExtra("address", mList[position].address)//1*公司详细地址
                // An empty price unit is replaced by a fixed default string, so the caller always
                // receives a value under priceUnit.
                if (isNotNull(mList[position].priceUnit)) intent.putExtra("priceUnit", mList[position].priceUnit)//1*价格单位
                else intent.putExtra("priceUnit", "人民币")//1*价格单位
                intent.putExtra("weChat", mList[position].weChat)//1*客户微信号
                // The caller must check for result code 1145, which the forwarding path in
                // onActivityResult also uses.
                setResult(1145, intent)
                finish()
            }
        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        // Opens the shared search screen in customer mode; its reply comes back to
        // onActivityResult under request code 88.
        rl_search.click {
            val it = Intent(this@SelectCustomerActivity, SearchPublicActivity::class.java).apply {
                putExtra("searchType", "selectCustomer")//客户
            }
            startActivityForResult(it, 88)
        }
    }

    override fun onRefresh() {
        // Restarting at page 1 makes requestData clear the list before filling it.
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        // Advances page before requesting, so the first load-more asks for page 2, which holds
        // rows 21 to 40.
        page++
        requestData(page, size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A selection returned under request and result code 34 is passed on, copying only its
        // non-null string extras, and closes with 1145 just as a direct tap does.
        if (requestCode == 34 && resultCode == 34) {
            if (data == null) return
            val intent = Intent()
            if (data.getStringExtra("customerId") != null)
                intent.putExtra("customerId", data.getStringExtra("customerId"))
            if (data.getStringExtra("companyName") != null)
                intent.putExtra("companyName", data.getStringExtra("companyName"))
            if (data.getStringExtra("customerName") != null)
                intent.putExtra("customerName", data.getStringExtra("customerName"))
            if (data.getStringExtra("phone") != null)
                intent.putExtra("phone", data.getStringExtra("phone"))
            if (data.getStringExtra("province") != null)
                intent.putExtra("province", data.getStringExtra("province"))
            if (data.getStringExtra("city") != null)
                intent.putExtra("city", data.getStringExtra("city"))
            if (data.getStringExtra("area") != null)
                intent.putExtra("area", data.getStringExtra("area"))
            if (data.getStringExtra("address") != null)
                intent.putExtra("address", data.getStringExtra("address"))
            if (data.getStringExtra("companyAbbreviation") != null)
                intent.putExtra("companyAbbreviation", data.getStringExtra("companyAbbreviation"))
            setResult(1145, intent)
            finish()
        }
        if (requestCode == 88 && resultCode == 88) {//从搜索的地方传递回来
            if (data == null) return
            // The keyword is stored in key and shown in tvSearch, and page goes back to 1 so the
            // reload replaces the list instead of appending to it.
            key = data.getStringExtra("data")//搜索关键字
            page = 1
            tvSearch.text = key
            requestData(page, size)
        }

    }
}
