/*
 * Shows a list of products, lets the user pick one, and returns that choice to the calling screen
 * as its result. The list is filled in one of two ways: a network request keyed by an "orderId"
 * extra, or the items of a serialized "bean" extra. getData fills mList before initView wraps that
 * same list in the adapter, so a later network reply refreshes the rows in place. Tapping a row
 * and tapping tvOut both finish with result code 34; only a row tap adds a "bean" extra.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.MuchProductSelectAdapter
import com.talvanix.superfollower.bean.ColorPrintNoBackgroundBean
import com.talvanix.superfollower.bean.DirectColorListBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_much_product_select.*

import org.json.JSONObject

class MuchProductSelectActivity : BaseActivity() {
    /**
     * The adapter holds this same list instance, so the list must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old rows.
     */
    private var mList = mutableListOf<ProductItemListBean>()
    /**
     * True when the list comes from the order request; it hides tvOut and is also passed to the
     * adapter.
     */
    private var fromType_Warehousing: Boolean = false
    private var orderId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_much_product_select)
        // getData must run first because initView reads fromType_Warehousing and wraps mList in
        // the adapter.
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
            requestColorList(orderId)
            fromType_Warehousing = true
        }
        // If both extras are present, this branch runs last: the flag ends false and the bean's
        // items are added, until the order reply clears mList and replaces them.
        if (intent.getSerializableExtra("bean") != null) {
            val bean = intent.getSerializableExtra("bean") as ColorPrintNoBackgroundBean
            mList.addAll(bean.result)
            fromType_Warehousing = false
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择产品")

        tvOut.text = "全部"
        if (fromType_Warehousing) {
            tvOut.visibility = View.GONE
        } else {
            tvOut.visibility = View.VISIBLE
        }

        // Finishes with code 34 and an intent with no extras, so the caller finds no "bean" extra.
        tvOut.click {
            val intent = Intent()
            setResult(34, intent)
            finish()
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = MuchProductSelectAdapter(this, mList, fromType_Warehousing)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : MuchProductSelectAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes mList directly; this matches the adapter's rows because
                // both use the same list.
                val bean = mList[position]
                val intent = Intent()
                intent.putExtra("bean", bean as Serializable)
                setResult(34, intent)
                finish()
            }
        })

    }

    private fun requestColorList(orderId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        Logger.d("direct", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requesetColorListDirect, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), DirectColorListBean::class.java)
                // Clearing first stops repeated replies from duplicating rows; if parsing gives
                // null, the list is left empty.
                mList.clear()
                if (bean != null) mList.addAll(bean.result)
                // Covers a reply that arrives before initView has set the adapter; in that case
                // the adapter is built over the already filled list.
                if (recyclerView?.adapter != null) recyclerView.adapter.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("direct", "error:" + meg)
                ToastUtils.showShort(this@MuchProductSelectActivity, KeyInterface.ERROR)
            }
        })
    }
}
