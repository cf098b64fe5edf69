/*
 * Lists followers page by page so the user can pick one, and returns the chosen follower to the
 * caller. Every load goes through requestFollowerList using the shared page, size and name filter.
 * getDataSucceed clears mList only when page is 1, so refresh and search restart the list while
 * load-more appends to it. Picking a row finishes with result code 35; the search screen is opened
 * with request code 34, and its text comes back with result code 88.
 */
package com.talvanix.superfollower.activity.view.scan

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
import com.talvanix.superfollower.adapter.FollowerUpListAdapter
import com.talvanix.superfollower.bean.distribute.FollowListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_follower_up.*
import org.json.JSONObject

class SelectFollowerUpActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * The adapter holds this list by reference, so it is refilled in place.
     */
    private var mList: MutableList<FollowListBean.Follower> = mutableListOf()
    /**
     * Starts at 1; onRefresh and a new search reset it, and onLoadMore advances it.
     */
    private var page = 1
    private var size = 20
    /**
     * Name filter sent with every request; it stays empty until the search screen returns text.
     */
    private var name = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_follower_up)
        initView()
        requestFollowerList(page, size)
    }

    private fun requestFollowerList(page: Int, size: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@SelectFollowerUpActivity).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this@SelectFollowerUpActivity).user.company)
        json.put("name", name)
        json.put("page", page)
        json.put("size", size)
        // This value is sent as the string "true", not as a JSON boolean.
        json.put("rightShippingTasks", "true")
        OkHttpUtil().postJson(ApiConfig.requestFollowerList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SelectFollowerUpActivity", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), FollowListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("SelectFollowerUpActivity", "error:" + meg)
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                if (page > 1 && this@SelectFollowerUpActivity.page == page) this@SelectFollowerUpActivity.page = page - 1
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(bean: FollowListBean?) {
        // Both spinners are stopped before the null check, so a null bean still ends the refresh
        // or load-more animation.
        swipeToLoadLayout?.isLoadingMore = false
        swipeToLoadLayout?.isRefreshing = false
        if (bean == null) return
        // This checks the page field, not the parameter. For example, page 1 with 20 results
        // replaces the list, and page 2 with 20 more grows it to 40.
        if (page == 1) mList.clear()
        if (bean.result != null) mList.addAll(bean.result)
        swipe_target?.adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this@SelectFollowerUpActivity, "选择跟进")
        swipe_target.layoutManager = LinearLayoutManager(this@SelectFollowerUpActivity)
        val adapter = FollowerUpListAdapter(this@SelectFollowerUpActivity, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : FollowerUpListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val bean = mList[position]
                val intent = Intent()
                intent.putExtra("bean", bean)
                // The caller receives result code 35 with the picked follower under "bean".
                setResult(35, intent)
                finish()
            }

        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        SearchLayout.setOnClickListener {
            val intent = Intent(this@SelectFollowerUpActivity, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "selectFollower")//选择跟进人
            // Request code 34 pairs with result code 88 in onActivityResult.
            startActivityForResult(intent, 34)
        }
    }

    override fun onRefresh() {
        // Resetting to 1 makes getDataSucceed clear the list before the new rows arrive.
        page = 1
        requestFollowerList(page, size)
    }

    override fun onLoadMore() {
        // The page is advanced before the request, so the first load-more asks for page 2.
        page++
        requestFollowerList(page, size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search screen's reply is handled: its text becomes the filter, and the list
        // reloads from page 1.
        if (requestCode == 34 && resultCode == 88) {
            if (data == null) return
            name = data.getStringExtra("data")
            tvName.text = name
            // The hint is replaced only when a non-empty name comes back.
            if (name != "") tvName.hint = SpannableString("搜索跟进人")
            page = 1
            requestFollowerList(page, size)
        }
    }
}
