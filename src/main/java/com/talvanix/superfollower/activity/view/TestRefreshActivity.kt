/*
 * A test screen that fills a string list with fields of the user stored in the local database,
 * followed by filler rows. The activity acts as its own refresh and load-more listener. A refresh
 * inserts one random row at the top, and a load-more appends one row at the bottom and scrolls to
 * it. Each handler clears its own indicator on the SwipeToLoadLayout when it finishes.
 */
package com.talvanix.superfollower.activity.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Toast

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.adapter.AdapterRecycleView
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ToastUtils

import java.util.Random

class TestRefreshActivity : BasePhotoActivity(), OnLoadMoreListener, OnRefreshListener {

    private var mList: MutableList<String>? = null
    private var adapter: AdapterRecycleView? = null
    private val random = Random()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        val user: User3 = UserDbService.getInstance(this).user
        Logger.d("TestRefreshActivity","name:"+user.name)
        Logger.d("TestRefreshActivity","id:"+user.id)

        mList = ArrayList()
        mList?.add("获取数据库中name：" + user.name)
        mList?.add("获取数据库中id：" + user.id)
        mList?.add("获取数据库中：" + user.baseToken)
        mList?.add("获取数据库中：" + user.phone)
        mList?.add("获取数据库中：" + user.picture)
        mList?.add("获取数据库中：" + user.currentRole)
        // The range 0..60 is inclusive, so it adds 61 filler rows after the six user rows, for 67
        // entries in total.
        for (i in 0..60) {
            mList?.add("测试数据第" + i + "项")
        }
        val recyclerView: RecyclerView = findViewById(R.id.swipe_target)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = AdapterRecycleView(this, mList)
        recyclerView.adapter = adapter
        val swipeToLoadLayout: SwipeToLoadLayout = findViewById(R.id.swipeToLoadLayout)
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

    }

    override fun onRefresh() {
        // The range 0..0 runs exactly once, so each refresh inserts one row.
        for (i in 0..0) {
            // The value of nextInt(100) falls between 0 and 99, and index 0 places the row first.
            mList?.add(0, "刷新出来的" + random.nextInt(100))
            adapter?.notifyDataSetChanged()
        }
        ToastUtils.show(this, "刷新了一条数据", Toast.LENGTH_SHORT)
        val swipeToLoadLayout: SwipeToLoadLayout = findViewById(R.id.swipeToLoadLayout)
        // The refresh indicator has to be reset by hand; if it is not, the layout stays in the
        // refreshing state.
        swipeToLoadLayout.isRefreshing = false
    }

    override fun onLoadMore() {
        for (i in 0..0) {
            mList?.add("加载了更多数据" + random.nextInt(100))
            adapter?.notifyDataSetChanged()
        }
        ToastUtils.show(this, "加载了更多数据", Toast.LENGTH_SHORT)
        val swipeToLoadLayout: SwipeToLoadLayout = findViewById(R.id.swipeToLoadLayout)
        swipeToLoadLayout.isLoadingMore = false
        // The list scrolls only when the adapter reports more than one item, and it moves to the
        // last index. With 68 items it scrolls to position 67.
        if (adapter?.itemCount != null) {
            if (adapter!!.itemCount > 1) {
                val recyclerView: RecyclerView = findViewById(R.id.swipe_target)
                recyclerView.scrollToPosition(adapter!!.itemCount - 1)
            }
        }
    }

}
