/*
 * Lets the user pick a product for a destination and returns it to the caller as a
 * ProductItemListBean extra "bean" with result code 256. onCreate runs getData first, because
 * requestData posts the destinationId read from the launching intent together with the user's
 * token. The reply's result list then replaces mList, and the list is refreshed.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SelectProductWarehousingAdapter
import com.talvanix.superfollower.bean.DestinationWareshousingBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_select_product_warehousing.*

import org.json.JSONObject

class SelectProductWarehousingActivity : BaseActivity(){
    /**
     * Stays empty if the intent has no "destinationId", and the request is still sent with that
     * empty value.
     */
    private var destinationId = ""
    private var mList = mutableListOf<ProductItemListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_product_warehousing)
        getData()
        initView()
        requestData()
    }

    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"选择产品")
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = SelectProductWarehousingAdapter(this,mList,true)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectProductWarehousingAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, pos: Int) {
                // pos indexes mList, which requestData clears and refills in place.
                val bean = mList[pos]
                val intent = Intent()
                intent.putExtra("bean",bean)
                setResult(256,intent)
                finish()
            }
        })

    }
    private fun getData(){
        if(intent == null){
            return
        }
        // A missing extra leaves destinationId unchanged rather than setting it to null.
        if(null != intent.getStringExtra("destinationId")){
            destinationId = intent.getStringExtra("destinationId")
        }
    }

    private fun requestData(){
        val jsondata = JSONObject()
        jsondata.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        // jsondata keeps baseToken when posted; only the reparsed copy logged below has it
        // removed.
        jsondata.put("destinationId", destinationId)
        // the token is left out of the log
        Logger.d("DestinationWarehousingActivity","json:" + JSONObject(jsondata.toString()).apply { remove("baseToken") }.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestDestinationWarehousing,jsondata.toString(),object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("DestinationWarehousingActivity","data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), DestinationWareshousingBean::class.java)
                // Every successful reply replaces the whole list; nothing is paged or appended.
                mList.clear()
                mList.addAll(bean.result)
                // The refresh is skipped if no adapter is set, though mList is still updated.
                if(null != recyclerView.adapter){
                    recyclerView.adapter!!.notifyDataSetChanged()
                }
            }
            override fun onError(meg: String?) {
                Logger.d("DestinationWarehousingActivity","error:" + meg)
                // On failure the previous list stays as it was, and only a toast appears.
                ToastUtils.showShort(this@SelectProductWarehousingActivity, KeyInterface.ERROR)
            }
        })
    }



}
