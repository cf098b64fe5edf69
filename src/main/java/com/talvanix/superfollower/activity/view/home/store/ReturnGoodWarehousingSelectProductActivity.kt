/*
 * Lets the user pick one returned product for a return-to-warehouse order and hands it back to the
 * caller. Products can come from two sources, both added to mList: the returnProductList of a
 * serialized order bean in the intent, and the server's return product list for the orderId extra.
 * The adapter is built over that same mList, so both sources show in one list. Tapping a row ends
 * the screen with result code 3345 and the chosen ProductItemListBean under "bean".
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ReturnGoodWarehousingSelectProductAdapter
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.ReturnGoodWarehousingSelectOrderNoBean
import com.talvanix.superfollower.bean.ReturnGoodWarehousingSelectProductBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_return_good_warehousing_select_product.*
import org.json.JSONObject

class ReturnGoodWarehousingSelectProductActivity : BaseActivity() {

    /**
     * The adapter holds this exact instance, so it must be changed in place and never reassigned,
     * or the screen would keep showing the old list.
     */
    private var mList = ArrayList<ProductItemListBean>()
    /**
     * Stays empty unless the intent supplies orderId, and the server request is only made when it
     * passes isNotNull.
     */
    private var orderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_good_warehousing_select_product)
        // getData runs first so orderId is known before the request decision below and intent
        // items are already in mList when the adapter is created.
        getData()
        initView()
        if (orderId.isNotNull()) {
            requestData()
        }
    }

    // 获取退货产品列表
    private fun requestData() {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("orderId", orderId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestReturnProductList
            , jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:" + data.toString())
                    val bean = Gson().fromJson(data.toString(), ReturnGoodWarehousingSelectProductBean::class.java)
                    if (bean != null) {
                        // Appends rather than replaces, so items loaded from the intent bean stay
                        // ahead of the server's items.
                        mList.addAll(bean.result.returnProductList)
                    }
                    // Adding to mList alone does not redraw the rows; the adapter must be
                    // notified, which is only done when one is attached.
                    if (recyclerView?.adapter != null) {
                        recyclerView.adapter!!.notifyDataSetChanged()
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:" + meg)
                    KeyInterface.ERROR.toast()
                }
            })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择产品")
        val manager = LinearLayoutManager(this)
        recyclerView.layoutManager = manager
        val adapter = ReturnGoodWarehousingSelectProductAdapter(this, mList, true)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : ReturnGoodWarehousingSelectProductAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val bean = mList[position]
                val intent = Intent()
                intent.putExtra("bean", bean)
                // The caller reads the picked product from the "bean" extra when it receives
                // result code 3345.
                setResult(3345, intent)
                finish()
            }
        })

    }


    private fun getData() {
        if (intent == null) return
        // Both extras are optional: a missing bean leaves mList empty, and a missing orderId keeps
        // the empty default, so no request is made.
        if (intent.getSerializableExtra("bean") != null) {
            val bean = intent.getSerializableExtra("bean") as ReturnGoodWarehousingSelectOrderNoBean.ResultBean.ReturnProductOrderListBean?
            if (bean != null) {
                mList.addAll(bean.returnProductList)
            }
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
    }


}
