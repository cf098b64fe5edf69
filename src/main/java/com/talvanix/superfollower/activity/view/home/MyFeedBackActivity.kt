/*
 * Lists the feedback the current user has submitted. The RecyclerView and its adapter are set up
 * once in onCreate over mList. Each onResume posts baseToken and user id to the feedback-list
 * endpoint and parses the reply with Gson. The parsed items replace the contents of mList, the
 * adapter is refreshed, and the empty view is shown or hidden. Tapping a row opens the detail
 * screen with that item, and the top icon opens the new-feedback screen.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.MyFeedBackAdapter
import com.talvanix.superfollower.bean.FeedBackListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONObject

class MyFeedBackActivity : BaseActivity() {

    /**
     * The adapter holds this same list object. It must be cleared and refilled, never reassigned,
     * or the adapter would keep showing the old list.
     */
    private var mList= mutableListOf<FeedBackListBean.ResultBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_feed_back)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched on every resume, so feedback sent from FeedBackActivity appears when
        // the user returns.
        requestFeedBackList()
    }

    private fun requestFeedBackList() {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        var id = UserDbService.getInstance(this).user.id
        json.put("id", id)
        Logger.d("MyFeedBackActivity", "json:" + json.toString())

        // On error only a generic toast is shown, and the list already on screen stays as it was.
        OkHttpUtil().postJson(ApiConfig.requestFeedBackList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("MyFeedBackActivity", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), FeedBackListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("MyFeedBackActivity", "error:" + meg)
                ToastUtils.showShort(this@MyFeedBackActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(bean: FeedBackListBean?) {
        // A null bean leaves the list and the empty view unchanged.
        if (bean==null)return
        mList.clear()
        mList.addAll(bean.result)
        findViewById<RecyclerView>(R.id.swipe_target).adapter.notifyDataSetChanged()

        // Zero results shows llEmptyView with the text set in initView. Any result hides it.
        if (mList.size==0){
            findViewById<LinearLayout>(R.id.llEmptyView).visibility=View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.llEmptyView).visibility=View.GONE
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)

        findViewById<TextView>(R.id.tvEmpty).text="暂无反馈记录"


        //顶部频道栏返回按钮点击事件
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            this.finish()
        }
        findViewById<ImageView>(R.id.ivMsg).setOnClickListener {
            startActivity(Intent(this,FeedBackActivity::class.java))
        }

        findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(this)
        val adapter = MyFeedBackAdapter(this, mList)
        findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        adapter.setOnItemClickLitener(object : MyFeedBackAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                var intent = Intent(this@MyFeedBackActivity,FeedBackDetailActivity::class.java)
                // ResultBean is Serializable, so it can go into the intent extra under "bean".
                intent.putExtra("bean",mList[position])
                startActivity(intent)
            }
        })
    }
}
