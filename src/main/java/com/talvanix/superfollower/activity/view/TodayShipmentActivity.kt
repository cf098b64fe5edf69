/*
 * Shows the shipments for the logged-in follower over one date value in a list. initView sets up
 * the status bar and toolbar and attaches an adapter backed by mList. requestData then posts the
 * user's token, company and id with a single page of up to 100 rows. A successful reply replaces
 * mList in place and notifies the adapter, and a failure only shows a toast.
 */
package com.talvanix.superfollower.activity.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TodayShipmentAdapter
import com.talvanix.superfollower.bean.ToadyShipmentBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_today_shipment.*

import org.json.JSONObject

class TodayShipmentActivity : BaseActivity() {

    /**
     * Shared by reference with TodayShipmentAdapter, so it is cleared and refilled in place, never
     * replaced.
     */
    private var mList: MutableList<ToadyShipmentBean.ResultBean.ShippingListBean> =
        ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_today_shipment)
        // initView must run first so the adapter is attached before the reply arrives and
        // recyclerView.adapter is read.
        initView()
        requestData()
    }

    private fun requestData() {
        // One timestamp is used for both bounds, so minDate equals maxDate and the range spans
        // just that single value.
        val currentTime = DateUtil.getCurrentTime()
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        json.put("followerId", user.id)
        // Only the first page is requested, with a size of 100, and no further pages are fetched.
        json.put("page", 1)
        json.put("size", 100)
        json.put("maxDate", currentTime)
        json.put("minDate", currentTime)

        OkHttpUtil().postJson(ApiConfig.requestTodayCount, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("today", "data:$data")
                val bean = Gson().fromJson(data.toString(), ToadyShipmentBean::class.java)
                mList.clear()
                // The previous rows are dropped and replaced by the reply's shippingList, then the
                // adapter attached in initView is notified.
                mList.addAll(bean.result.shippingList)
                val adapter = recyclerView.adapter
                adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("today", "error:$meg")
                // On failure the list keeps whatever it held before, which is empty on the first
                // load.
                ToastUtils.showShort(this@TodayShipmentActivity, KeyInterface.ERROR)
            }

        })
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "当日出货统计")
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = TodayShipmentAdapter(this, mList)
    }

}
