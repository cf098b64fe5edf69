/*
 * Shows one feedback entry and the reply to it, fetched by id from the server. getData reads the
 * list item passed in the intent, initView attaches two image adapters, and requestData posts the
 * id. The result is parsed with Gson, and its text, times and comma-separated image URLs are
 * written into the views and the lists backing the adapters. Tapping an image opens ShowIvActivity
 * with that image's URL.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TDIMGAdapter
import com.talvanix.superfollower.bean.FeedBackDetailBean
import com.talvanix.superfollower.bean.FeedBackListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import org.json.JSONObject

class FeedBackDetailActivity : BaseActivity() {
    /**
     * Backing lists for the two adapters. They are filled in place, so the adapters built in
     * initView see the new items after notifyDataSetChanged.
     */
    private var img: MutableList<String> = ArrayList()
    private var imgReply: MutableList<String> = ArrayList()
    /**
     * Starts as an empty ResultBean, and stays that way when the intent carries no "bean" extra.
     * Its id is still sent in that case.
     */
    private var bean:FeedBackListBean.ResultBean= FeedBackListBean.ResultBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back_detail)
        // The order matters. getData must come before requestData, which sends bean.id. initView
        // must come before the response arrives, because getDataSucceed reads the adapters it
        // sets.
        getData()
        initView()
        requestData()
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("id", bean.id)
        OkHttpUtil().postJson(ApiConfig.requestFeedBackDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("FeedBackDetailActivity", "data:" + data.toString())
                getDataSucceed(Gson().fromJson(data.toString(), FeedBackDetailBean::class.java))
            }
            override fun onError(meg: String?) {
                Logger.d("FeedBackDetailActivity", "error:" + meg)
            }
        })
    }

    private fun getDataSucceed(resultBean: FeedBackDetailBean?) {
        // A null parse result leaves the screen unchanged.
        if (resultBean == null) return
        val result = resultBean.result
        findViewById<TextView>(R.id.tvContent).text = result.content
        val picture = result.picture
        // The empty-string check is needed because "".split(",") returns one empty element.
        // "a.jpg,b.jpg" becomes two entries.
        if (picture != null && picture != "") {
            img.addAll(picture.split(","))
        }
        findViewById<TextView>(R.id.tvTime).text = result.createTimeStr
        val rvImg: RecyclerView = findViewById(R.id.rvImg)
        // The adapter is taken back from the RecyclerView, so this depends on initView having set
        // it.
        rvImg.adapter.notifyDataSetChanged()

        // Only a null replyContent hides the reply section. An empty string still shows it, with
        // blank text.
        if(result.replyContent==null){
            findViewById<LinearLayout>(R.id.replyLayout).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tvReplyContent).text = result.replyContent
            val replyPicture = result.replyPicture
            if (replyPicture != null && replyPicture != "") {
                imgReply.addAll(replyPicture.split(","))
            }
            findViewById<TextView>(R.id.tvTimeReply).text = result.replyTimeStr
            val rvImg2: RecyclerView = findViewById(R.id.rvImg2)
            rvImg2.adapter.notifyDataSetChanged()
        }

    }




    private fun getData() {
        // If the extra is missing, bean keeps its default value.
        if(intent!=null&&intent.getSerializableExtra("bean")!=null){
            bean = intent.getSerializableExtra("bean") as FeedBackListBean.ResultBean
        }


    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "反馈详情")

        val rvImg: RecyclerView = findViewById(R.id.rvImg)
        rvImg.layoutManager = NoScrollLinearLayoutManager(this)
        val tdAdapter = TDIMGAdapter(this, img)
        rvImg.adapter = tdAdapter
        // Each tap opens ShowIvActivity in "url" mode with the URL at that position in img.
        tdAdapter.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@FeedBackDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", img[position])
                startActivity(intent)
            }
        })



        val rvImg2: RecyclerView = findViewById(R.id.rvImg2)
        rvImg2.layoutManager = NoScrollLinearLayoutManager(this)
        val tdAdapter2 = TDIMGAdapter(this, imgReply)
        rvImg2.adapter = tdAdapter2
        // Same as the first list, but it reads URLs from imgReply.
        tdAdapter2.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@FeedBackDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgReply[position])
                startActivity(intent)
            }
        })
    }
}
