/*
 * Lists cloud-stock products for the user's company, optionally filtered by a product name
 * keyword, and returns the tapped product to the calling activity. onCreate builds the list and
 * posts the first query with an empty keyword. The search field opens a search screen, and the
 * text it returns becomes the keyword and triggers a new query. Results replace the contents of
 * one list shared with the adapter, and a tap sends the chosen item back with result code 17.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SearchPublicActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TaskWarehousingSelectProductAdapter
import com.talvanix.superfollower.bean.MyStoreCloudProductListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_task_warehousing_select_product.*

import org.json.JSONObject

/**
 * 选择云库存产品
 */
class TaskWarehousingSelectProductActivity : BaseActivity() {

    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private var mList:MutableList<MyStoreCloudProductListBean.ResultBean> = ArrayList()
    /**
     * Sent as productName in every query; empty until a search result arrives.
     */
    private var keyWord = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_warehousing_select_product)
        initView()
        requestCloudProduct()
    }

    private fun requestCloudProduct(){
        val gson = Gson()
        val requestBody = JSONObject()
        requestBody.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        requestBody.put("companyId",UserDbService.getInstance(this).user.company)
        requestBody.put("productName",keyWord)

        val okhttp = OkHttpUtil()
        okhttp.postJson(ApiConfig.requestCloudStock,requestBody.toString(),object:OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("cloud","data:" + data.toString())
                // The whole response object is turned back into a string and parsed by Gson into
                // the list bean.
                val bean = gson.fromJson<MyStoreCloudProductListBean>(data.toString(),
                        MyStoreCloudProductListBean::class.java)

                getCloudProductSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("cloud","error:" + meg)
                // Uses the application context for the error toast rather than this activity.
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)

            }

        })
    }

    private fun getCloudProductSucceed(bean: MyStoreCloudProductListBean?) {
        if (bean == null){
            return
        }
        // A null bean leaves the current rows shown; otherwise the rows are replaced, not
        // appended, so each query shows only its own results.
        mList.clear()
        mList.addAll(bean.result)
        rvSelectProduct.adapter.notifyDataSetChanged()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择产品")

        rvSelectProduct.layoutManager = LinearLayoutManager(this)
        val mAdapter = TaskWarehousingSelectProductAdapter(this, mList)
        rvSelectProduct.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object :TaskWarehousingSelectProductAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                // The item is passed as a Serializable extra under selectedProduct with result
                // code 17, which the caller has to match.
                intent.putExtra("selectedProduct",mList[position] as Serializable)
                setResult(17,intent)
                finish()
            }

        })

        tvSearch.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@TaskWarehousingSelectProductActivity,SearchPublicActivity::class.java)
                intent.putExtra("searchType","taskWarehousing")
                // Request code 88 marks this search so onActivityResult can tell its reply apart.
                startActivityForResult(intent, 88)
            }

        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a reply with both request and result code 88 is handled; its data extra becomes the
        // keyword, is shown in the search field and reruns the query.
        if (requestCode == 88 && resultCode == 88){
            if (data == null){
                return
            }
            keyWord = data.getStringExtra("data")
            tvSearch.text = keyWord
            tvSearch.hint = SpannableString("搜索产品名")
            requestCloudProduct()
        }
    }
}
