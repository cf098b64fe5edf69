/*
 * Shows the detail of one process entry. initData reads processId from the intent, and initView
 * attaches adapters to two recycler views backed by textList and imgList. requestDetail then posts
 * processId and the stored user's baseToken. On success it appends title and remark lines and
 * comma-split image URLs to those lists and notifies the adapters. This order in onCreate is
 * needed: processId must be set before the request, and the adapters must exist before the
 * callback notifies them.
 */
package com.talvanix.superfollower.activity.view.home.other_order

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TDIMGAdapter
import com.talvanix.superfollower.adapter.TDTextAdapter
import com.talvanix.superfollower.bean.OtherOrderItemProcessDetailBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

class OtherOrderItemProcessDetailActivity : BaseActivity() {
    /**
     * Stays empty when the intent or its extra is missing, and the request is still sent with that
     * empty value.
     */
    private var processId:String = ""
    /**
     * The adapters hold this same list instance, so fill it in place and never reassign it, or the
     * views keep showing the old list.
     */
    private var imgList:MutableList<String> = mutableListOf()
    private var textList:MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_order_item_process_detail)
        initData()
        initView()
        requestDetail()
    }

    private fun requestDetail(){
        val json = JSONObject().apply {
            put("processId",processId)
            put("baseToken", UserDbService.getInstance(this@OtherOrderItemProcessDetailActivity).user.baseToken)
        }
        Logger.d("test","请求进度详情 processId:" + processId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOtherOrderProcessDetail,
                json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求进度详情 data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), OtherOrderItemProcessDetailBean::class.java)
                // Each success only appends and nothing is cleared, so a second call of
                // requestDetail would show duplicate lines.
                bean.result.let {
                    if (it.title.isNotNull()) {
                        textList.add("标题：" + it.title)
                    }
                    if (it.remark.isNotNull()) {
                        textList.add("跟进内容：" + it.remark)
                    }
                    // This relies on the adapter that initView attached to rvDetailTD.
                    findViewById<RecyclerView>(R.id.rvDetailTD).adapter.notifyDataSetChanged()

                    it.images?.let {
                        // Skipping an empty string matters because splitting "" would add one
                        // blank entry.
                        if(it.isNotEmpty()){
                            // For example, "a.jpg,b.jpg" adds two entries, while "a.jpg," adds
                            // "a.jpg" and an empty string.
                            it.split(",").onEach {
                                imgList.add(it)
                            }
                            findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test","请求进度详情 error:" + meg)
                // On failure both lists stay as they were and the screen shows no detail.
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "流程详情")
        findViewById<RecyclerView>(R.id.rvDetailTD).layoutManager =  NoScrollLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvDetailTD).adapter = TDTextAdapter(this, textList, true)

        findViewById<RecyclerView>(R.id.rvIMGDetailTD).layoutManager = NoScrollLinearLayoutManager(this)
        val imgAdapter = TDIMGAdapter(this,imgList)
        findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter = imgAdapter
        imgAdapter.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // position indexes imgList directly, the same list the adapter draws, so both stay
                // aligned.
                startActivity(Intent(this@OtherOrderItemProcessDetailActivity, ShowIvActivity::class.java)
                        .putExtra("flag","url")
                        .putExtra("url",imgList[position]))
            }

        })
    }

    private fun initData(){
        // With no intent, processId keeps its empty default.
        if(intent == null){
            return
        }
        processId = intent.getStringExtra("processId") ?: ""
    }
}
