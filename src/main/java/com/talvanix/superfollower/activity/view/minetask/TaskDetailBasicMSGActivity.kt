/*
 * Shows the basic-information rows of one order as a vertical list. onCreate reads the order id
 * from the intent and binds TDBasicAdapter to tdBasicList. It then posts the id with the stored
 * user token. On success the JSON is parsed with Gson, rows lacking a title or content are
 * dropped, and the adapter is told to redraw. The adapter holds this same list object, so the list
 * is cleared and refilled in place rather than replaced.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TDBasicAdapter
import com.talvanix.superfollower.bean.OrderDetailBasicBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_task_detail_basic_msg.*

import org.json.JSONObject

/**
 *    任务详情 基本信息
 **/
class TaskDetailBasicMSGActivity : BaseActivity() {
    /**
     * Stays empty when the intent has no "orderId" extra, and the request is then still sent with
     * an empty id.
     */
    private var orderId = ""
    private val gson = Gson()
    private var tdBasicList: MutableList<OrderDetailBasicBean.ResultBean.DetailListBean> = ArrayList()//基本信息 bean的集合

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_detail_basic_msg)
        getData()
        initView()
        requestBaiscMSG(orderId)//请求基本信息
    }

    private fun getData() {
        // Returning early leaves orderId at its empty default instead of assigning null to a
        // non-null String.
        if (intent == null || intent.getStringExtra("orderId") == null) {
            return
        }
        orderId = intent.getStringExtra("orderId")

    }

    /**
     * 请求任务详情 基本信息
     */
    private fun requestBaiscMSG(orderId: String) {
        val json = JSONObject()
        json.put("orderId", orderId)
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        val okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.getOrderDetailBasic, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("taskDetail", "data:" + data.toString())
                val basicBean = gson.fromJson(data.toString(), OrderDetailBasicBean::class.java)
                // Passes only detailList onward; the rest of the parsed bean is not kept.
                getDetailSucceed(basicBean.result.detailList)
            }

            override fun onError(meg: String?) {
                Logger.d("taskDetail", "error:" + meg)
                // A failed request shows a fixed error toast and leaves the list as it was, with
                // no retry.
                ToastUtils.showShort(this@TaskDetailBasicMSGActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDetailSucceed(list: MutableList<OrderDetailBasicBean.ResultBean.DetailListBean>) {
        Logger.d("basic", "list:" + list.toString())
        // Clearing first keeps rows from an earlier response from being shown twice.
        tdBasicList?.clear()
        list.forEach {
            // A row is kept only if both title and content pass isNotNull, so a response of three
            // rows where one has no content shows two.
            if (it.title.isNotNull() && it.content.isNotNull()) {
                tdBasicList?.add(it)
            }
        }
        // The `!!` depends on initView having set the adapter, which onCreate does before sending
        // the request.
        rvBasicTD.adapter!!.notifyDataSetChanged()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "基本信息")
        rvBasicTD.layoutManager = LinearLayoutManager(this)
        rvBasicTD.adapter = TDBasicAdapter(this, tdBasicList)
    }
}
