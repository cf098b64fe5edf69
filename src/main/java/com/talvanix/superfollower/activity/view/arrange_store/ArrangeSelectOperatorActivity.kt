/*
 * Lets the user pick one or more operators from a paged list fetched from the server, and returns
 * their ids and names to the caller. Each request sends the page, the size and the current search
 * condition. getFollowerListSucceed replaces followList on page 1 and appends to it otherwise,
 * then stops the refresh and load spinners. Pull-to-refresh resets page to 1 and load-more
 * increments it. A result from SearchPublicActivity sets condition and restarts at page 1.
 * Selection is stored on each Follower, so the finish button builds its result by filtering
 * followList.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ArrangeOperatorListAdapter
import com.talvanix.superfollower.bean.distribute.FollowListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_arrange_select_operator.*

import org.json.JSONObject

class ArrangeSelectOperatorActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    private var condition = ""
    /**
     * Sent with each request and read again when the response arrives to decide between replace
     * and append, so it must be updated before the request is made.
     */
    private var page: Int = 1
    private var size = 200
    private var oldMax: Int? = null
    private var max: Int = 0
    private val gson = Gson()
    /**
     * The same instance is given to the adapter; it is only cleared and appended to.
     */
    private var followList: MutableList<FollowListBean.Follower> = mutableListOf()
    private var followListAdapter: ArrangeOperatorListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arrange_select_operator)
        initView()
        requestOperatorList(page, size)

    }


    /**
     * 网络请求跟单员
     */
    private fun requestOperatorList(page: Int, size: Int) {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        json.put("page", page)
        json.put("size", size)
        json.put("condition", condition)
        // Sent as the string "true", not a JSON boolean.
        json.put("rightShippingTasks", "true")

        // 日志中不输出 baseToken
        Logger.d("followerList", "json:${JSONObject(json.toString()).apply { remove("baseToken") }}")
        OkHttpUtil().postJson(ApiConfig.requestFollowerList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("followerList", "data:$data")
                val followerListBean = gson.fromJson<FollowListBean>(data.toString(), FollowListBean::class.java)
                getFollowerListSucceed(followerListBean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("followerList", "error:$meg")
                // On failure the spinners are stopped, a failed load-more page is stepped back, and
                // the list keeps its rows.
                if (page > 1 && page == this@ArrangeSelectOperatorActivity.page) this@ArrangeSelectOperatorActivity.page = page - 1
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }
        })
    }


    /**
     * 加载跟单员列表
     */
    private fun getFollowerListSucceed(result: List<FollowListBean.Follower>) {

        Logger.d("followerList", "result:$result")
        // Example: after a refresh page is 1, so the list is replaced by the first 200 rows; a
        // load-more with page 2 appends up to 200 more after them.
        if (page == 1) followList.clear()
        followList.addAll(result)
        Logger.d("followerList", "followList:${followList.size}")
        followListAdapter?.notifyDataSetChanged()
        swipeToLoadLayout?.isRefreshing = false
        swipeToLoadLayout?.isLoadingMore = false
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        toolbarTitle.text = "选择操作人"
        //配置recyclerView
        swipe_target.layoutManager = LinearLayoutManager(this)
        followListAdapter = ArrangeOperatorListAdapter(this, followList)
        swipe_target.adapter = followListAdapter
        //配置下拉刷新和加载更多
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        followListAdapter!!.setOnItemClickLitener(object : ArrangeOperatorListAdapter.OnItemClickLitener {
            override fun onItemClick(checkBox: ImageView, position: Int) {
                // Taps on rows whose selectedAble is false are ignored.
                if (!followList[position].selectedAble) return
                // Flips the flag and swaps the icon on the tapped view directly, without notifying
                // the adapter.
                if (followList[position].selected) {
                    followList[position].selected = false
                    checkBox.setImageResource(R.drawable.circle_shap_gary_line_1_24)
                } else {
                    followList[position].selected = true
                    checkBox.setImageResource(R.drawable.img_selected_blue_right)
                }
            }
        })
        ivBack.setOnClickListener { finish() }
        tvFinish.setOnClickListener {
            var followerIds = ""
            var followerNames = ""
            // Example: selected users 7 and 9, named A and B, give "7,9," and "A,B," before the
            // trailing commas are cut off.
            followList.filter { it.selected }.forEach {
                followerIds += "${it.userId},"
                followerNames += "${it.name},"
            }
            // Removes the trailing comma; with nothing selected both strings stay empty.
            if (followerIds.length > 1) {
                followerIds = followerIds.substring(0, followerIds.length - 1)
                followerNames = followerNames.substring(0, followerNames.length - 1)
            }
            val intent = Intent()
            intent.putExtra("followerId", followerIds)
            intent.putExtra("followerNames", followerNames)
            // The caller receives result code 34567 with the extras followerId and followerNames.
            setResult(34567, intent)
            finish()
        }

        /**
         * 搜索
         */
        searchOperator.click {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "operator")
            // Request code 34 is matched in onActivityResult.
            startActivityForResult(intent, 34)
        }
    }

    override fun onLoadMore() {
        page += 1
        requestOperatorList(page, size)
    }

    override fun onRefresh() {
        page = 1
        requestOperatorList(page, size)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 88 from the search screen is handled; other results leave the list
        // unchanged.
        if (requestCode == 34 && resultCode == 88) {
            val result = data?.getStringExtra("data");
            if (result != null) {
                // The condition is kept, so later refresh and load-more requests stay filtered by
                // it.
                this.condition = result
                this.page = 1
                requestOperatorList(this.page, this.size)
            }
        }
    }

}
