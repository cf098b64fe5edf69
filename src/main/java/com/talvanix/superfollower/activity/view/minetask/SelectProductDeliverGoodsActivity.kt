/*
 * Lists an order's products for shipping, lets the user tick them one by one or all at once, and
 * forwards the list to the shipping screen. onCreate reads the order id and follower names from
 * the intent, wires the views and the adapter, then posts a request for the order's survey list,
 * whose success callback refills mList and refreshes the adapter. Each item's isSelected flag
 * holds the selection and drives both the select-all label and the check made before moving on.
 * When the shipping screen answers request 88 with result 88, this activity opens the process
 * detail screen and closes itself.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SelectProductDeliverGoodsAdapter
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldItemBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_product_deliver_goods.*
import org.json.JSONObject

class SelectProductDeliverGoodsActivity : BaseActivity() {
    /**
     * The same list object is handed to the adapter and later wrapped in the bean sent onward, so
     * it is only cleared and refilled, never reassigned.
     */
    private var mList = mutableListOf<SelectProductDeliverGoodsFoldItemBean>() // 需要展示的List
    private var orderId = ""
    private var allFollowerNames = "" // 跟单员名称
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_product_deliver_goods)
        // Order matters: requestData sends orderId, so getData must run first, and initView
        // installs the adapter that getDataSucceed notifies.
        getData()
        initView()
        requestData()
    }


    /**
     * Extras that are missing leave the empty-string defaults in place.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("followerNames") != null) {
            allFollowerNames = intent.getStringExtra("followerNames")
        }

    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        Logger.d("SelectProductDeliverGoodsActivity", "json:${json.toString()}")
        val okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.requestShippingProcessSurveyList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SelectProductDeliverGoodsActivity", "data:${data.toString()}")
                // The response is parsed with Gson into the bean, and getDataSucceed handles a
                // null bean or a null result.
                val bean = Gson().fromJson(data.toString(), SelectProductDeliverGoodsBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("SelectProductDeliverGoodsActivity", "error:$meg")
                // On failure only a generic error toast is shown, and the current list stays as it
                // was.
                ToastUtils.showShort(this@SelectProductDeliverGoodsActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(bean: SelectProductDeliverGoodsBean?) {
        // A null bean leaves the screen untouched, while a bean whose result is null empties the
        // list.
        bean ?: return
        val result = bean.result
        mList.clear()
        if (result != null) {
            mList.addAll(result)
        }
        recyclerView.adapter.notifyDataSetChanged()
    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择产品")
        btNext.text = "发货"
        tvSelectAll.setOnClickListener {
            // If any item is unticked, everything gets ticked; otherwise, including when the list
            // is empty, everything is unticked. For three items with one unticked, all three end
            // up ticked and the label switches. With an empty list neither loop runs, so the label
            // stays as it was.
            var anyUnselected = false // 是否有未选中的项
            for (i in 0 until mList.size) {
                if (!mList[i].isSelected) {
                    anyUnselected = true
                    break
                }
            }
            if (anyUnselected) {
                // 执行全选
                for (i in 0 until mList.size) {
                    mList[i].isSelected = true
                    tvSelectAll.text = "取消全选"
                }
            } else {
                // 取消全选
                for (i in 0 until mList.size) {
                    mList[i].isSelected = false
                    tvSelectAll.text = "全选"
                }
            }
            recyclerView.adapter.notifyDataSetChanged()
        }

        btNext.setOnClickListener {
            // At least one item must be ticked. The full list, ticked and unticked items alike, is
            // then wrapped in a new bean and sent together with the order id.
            var noneSelected=true // 表示全部未选中
            for( item in mList )if( item.isSelected ){noneSelected=false; break}
            if(noneSelected){
                ToastUtils.showShort(this@SelectProductDeliverGoodsActivity,"请选择成品")
                return@setOnClickListener
            }
            val bean = SelectProductDeliverGoodsBean()
            bean.result = mList
            val intent = Intent(this, DeliverGoodsActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("orderId", orderId)
            // Request code 88 is the one checked in onActivityResult.
            startActivityForResult(intent, 88)
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = SelectProductDeliverGoodsAdapter(this, mList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectProductDeliverGoodsAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The previous state comes from the clicked view's own selected flag, not from the
                // list item, and both are then set to the new value. Unticking always restores the
                // select-all label, while ticking switches it to the cancel label only once every
                // item is ticked.
                val ivSelect = view as ImageView
                if (ivSelect.isSelected) {
                    // 点击之前是选中的，改为未选中
                    mList[position].isSelected = false
                    ivSelect.isSelected = false
                    tvSelectAll.text = "全选"
                } else {
                    mList[position].isSelected = true
                    ivSelect.isSelected = true
                    var anyUnselected = false // 是否有未选中的项
                    for (i in 0 until mList.size) {
                        if (!mList[i].isSelected) {
                            anyUnselected = true
                            break
                        }
                    }
                    if (anyUnselected) {
                        tvSelectAll.text = "全选"
                    } else {
                        tvSelectAll.text = "取消全选"
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 88; any other result leaves this
        // screen open on the list.
        if (requestCode == 88 && resultCode == 88) {
            val intent = Intent(this, ProcessDetailDeliverGoodsActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("editOrLook", true)
            intent.putExtra("followerNames", allFollowerNames)
            startActivity(intent)
            finish()
        }
    }
}
