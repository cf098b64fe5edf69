/*
 * Lets the user pick one or more company staff from a paged, pull-to-refresh list and returns the
 * picks to the caller. onCreate reads whether purchasers are wanted, builds the list and loads
 * page 1. Refresh, load-more and a returned search term each call requestSalerList, whose parsed
 * reply goes to getDataSucceed and is merged into the shared mList the adapter shows. Taps toggle
 * each entry's isSelected flag, and the finish button joins selected names and ids into
 * comma-separated strings returned with result code 101.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SalerListAdapter
import com.talvanix.superfollower.bean.SalersFollowersListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_saler.*

import org.json.JSONObject

class SelectSalerActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * The adapter is built with this same list object, so all changes are made in place rather
     * than by reassigning it.
     */
    private var mList: MutableList<SalersFollowersListBean.ResultBean.UserListBean> = mutableListOf()
    /**
     * One-based page number: reset to 1 on refresh or a new search, incremented on load-more
     * (stepped back if it fails), and compared with 1 in getDataSucceed to decide whether to clear
     * the list.
     */
    private var page = 1
    private var size = 20  //每页多少个数据
    private var name = ""
    /**
     * Read from the launching Intent, sent with every request, and used by initView to choose the
     * hint and title.
     */
    private var rightPurchase = false //是否采购员
    private val TAG = "SelectSalerActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_saler)
        // getData must run before initView, because initView branches on rightPurchase.
        getData()
        initView()
        requestSalerList(page, size)

    }

    private fun getData() {
        if (intent == null) {
            return
        }
        rightPurchase = intent.getBooleanExtra("rightPurchase", false)

    }

    /**
     * Builds the body from the stored user's token and company plus the current name filter and
     * paging, posts it, and hands the Gson-parsed reply to getDataSucceed. On error a toast is
     * shown, the indicators stop and a load-more page is stepped back.
     */
    private fun requestSalerList(page: Int, size: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        json.put("name", name)
        json.put("page", page)
        json.put("size", size)
        json.put("rightPurchase", rightPurchase)
        json.put("userType", "2")

        Logger.d(TAG, "json:$json")

        OkHttpUtil.getInstance().postJson(
            ApiConfig.getUserByCompany,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d(TAG, "data:$data")
                    val bean = Gson().fromJson(data.toString(), SalersFollowersListBean::class.java)
                    getDataSucceed(bean)
                }

                override fun onError(meg: String?) {
                    Logger.d(TAG, "error:$meg")
                    ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
                    swipeToLoadLayout.isLoadingMore = false
                    swipeToLoadLayout.isRefreshing = false
                    if (this@SelectSalerActivity.page > 1) this@SelectSalerActivity.page--
                }
            })
    }

    /**
     * Both indicators are stopped before the null check, so they also end when the bean is null.
     */
    private fun getDataSucceed(bean: SalersFollowersListBean?) {
        //结束刷新或上拉
        swipeToLoadLayout.isLoadingMore = false
        swipeToLoadLayout.isRefreshing = false

        if (bean == null) {
            return
        }

        //下拉刷新时，清空数据
        if (this.page == 1) mList.clear()

        // page is read when the reply arrives, not when it was requested. A first page of 20 gives
        // 20 rows, and page 2 then appends to make 40.
        mList.addAll(bean.result.userList)
        swipe_target.adapter.notifyDataSetChanged()

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        btNext.text = "完成"
        if (rightPurchase) {
            tvName.hint = "搜索采购员"
            ToolbarUtil.settoolbar(this, "选择采购员")
        } else {
            tvName.hint = "搜索业务员"
            ToolbarUtil.settoolbar(this, "选择业务")
        }

        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = SalerListAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SalerListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Selection is a per-entry toggle, so any number of entries can be selected at
                // once.
                val isSelected = mList[position].isSelected
                mList[position].isSelected = !isSelected
                adapter.notifyItemChanged(position)

            }
        })
//刷新和加载更多
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        //跳转到搜索框
        SearchLayout.setOnClickListener {
            val intent = Intent(this@SelectSalerActivity, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "selectSaler")
            // Request code 34 is matched in onActivityResult together with result code 88.
            startActivityForResult(intent, 34)
        }

        //提交选中的业务人员
        btNext.setOnClickListener {
            var salerName = ""
            var salerId = ""
            // Each selected entry appends "name," and "id,". Picks A and B give "A,B," before the
            // last comma is cut.
            mList.map {
                if (it.isSelected) {
                    salerName += it.name + ","
                    salerId += it.id + ","
                }
            }
            // With nothing selected, salerName stays empty, so the user is prompted and the screen
            // stays open.
            if (salerName.isEmpty()) {
                ToastUtils.showShort(this, "请先选择业务员")
                return@setOnClickListener
            }

            // Here the string always ends with a comma, so "A,B," becomes "A,B".
            salerName = salerName.substring(0, salerName.length - 1)
            salerId = salerId.substring(0, salerId.length - 1)
            val intent = Intent()
            intent.putExtra("salerName", salerName)
            intent.putExtra("salerId", salerId)
            // The caller receives result code 101 with the salerName and salerId extras.
            setResult(101, intent)
            finish()

        }
    }

    override fun onRefresh() {
        page = 1
        requestSalerList(page, size)

    }

    override fun onLoadMore() {
        // The next page is appended by getDataSucceed, because page is no longer 1.
        page += 1
        requestSalerList(page, size)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 34 && resultCode == 88) {
            if (data == null) {
                return
            }
            // The term is stored so later refreshes and pages keep the same filter.
            name = data.getStringExtra("data")
            tvName.text = name
            if (name == ""){
                tvName.hint = SpannableString("搜索业务员")
            }
            //新的搜索条件从第一页开始
            page = 1
            requestSalerList(page, size)
        }
    }
}
