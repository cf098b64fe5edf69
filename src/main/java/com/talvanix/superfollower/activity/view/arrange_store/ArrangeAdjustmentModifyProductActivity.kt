/*
 * Loads the product lines of one arrange order from the server, shows them in an editable list,
 * and posts the edited list back. onCreate reads the order id from the intent, hands the shared
 * mList to the adapter, then fetches. The fetch refills that same list in place, and the save
 * sends it as it stands, so whatever the adapter changed in mList is what gets saved. A successful
 * save closes the screen with result code 88, and cancelling asks for confirmation before closing.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ArrangeAdjustmentModifyProductAdapter
import com.talvanix.superfollower.bean.arrange.AdjustmentModifyBean
import com.talvanix.superfollower.bean.arrange.ArrangeProductListBean
import com.talvanix.superfollower.bean.arrange.ArrangeSaveProductBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_arrange_adjustment_modify_product.*

import org.json.JSONObject

/**
 * 调整修改页面
 */
class ArrangeAdjustmentModifyProductActivity : BaseActivity() {
    /**
     * Shared by the adapter, the fetch and the save; it is only cleared and refilled, never
     * reassigned, so the adapter always sees the current rows.
     */
    private var mList = mutableListOf<ArrangeProductListBean>()
    /**
     * Stays empty when the intent has no id, and both requests then send an empty id.
     */
    private var arrangeOrderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arrange_adjustment_modify_product)
        // Must run before requestDataList, which sends arrangeOrderId.
        initData()
        initView()
        requestDataList()
    }

    private fun initData() {
        if (intent == null) {
            return
        }
        arrangeOrderId = intent.getStringExtra("arrangeOrderId") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "调整修改")
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter holds this exact list instance, so notifyDataSetChanged after refilling
        // mList is enough to redraw.
        val adapter = ArrangeAdjustmentModifyProductAdapter(this, mList)
        adapter.setSummaryEditText(tvSummaryProduct)
        recyclerView.adapter = adapter
        cancelLayout.click {
            DialogModel(this).showCommonDialog("确认退出",object :CommonDialogInterface{
                override fun confirm() {
                    finish()
                }

            })
        }
        saveLayout.click {
            requestSaveProductList();
        }
    }


    /**
     * Scrolls the scroll view to its bottom after 350 ms, posted through a Handler on the calling
     * thread's looper; it is not private, so it can be called from outside this class.
     */
    fun scrollDown() {
        Handler().postDelayed({ mScrollView.fullScroll(View.FOCUS_DOWN) }, 350)
    }

    /**
     * 保存商品列表
     */
    private fun requestSaveProductList() {
        val user = UserDbService.getInstance(this).user
        val saveProductBean = ArrangeSaveProductBean()
        saveProductBean.baseToken = user.baseToken
        saveProductBean.companyId = user.company
        saveProductBean.arrangeOrderId = arrangeOrderId
        saveProductBean.whetherUpdate = "1"
        // Sends the adapter's live list, including any edits made in the rows.
        saveProductBean.productList = mList
        val json = Gson().toJson(saveProductBean)
        // 日志中不输出 baseToken
        Logger.d("test", "请求保存盘仓产品json:" + JSONObject(json).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveArrangeProduct, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求保存盘仓产品data:" + data.toString())
                toast("修改成功")
                // Result code 88 tells the calling screen that the save succeeded.
                setResult(88)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求保存盘仓产品error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    private fun requestDataList() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("arrangeOrderId", arrangeOrderId)
        // 日志中不输出 baseToken
        Logger.d("test", "json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestAdjustmentModifyProduct, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), AdjustmentModifyBean::class.java)
                // Cleared before the refill, so a response with no result shows an empty list
                // rather than old rows.
                mList.clear()
                if (bean?.result != null) {
                    mList.addAll(bean.result)
                }
                // Null-checked because the callback can run after the view is gone.
                recyclerView?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                // On failure the list keeps whatever rows it already had.
                toast(KeyInterface.ERROR)
            }
        })
    }


}
