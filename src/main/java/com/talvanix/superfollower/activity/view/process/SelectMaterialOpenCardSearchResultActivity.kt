/*
 * Runs the same stock query as the fragment for a search key passed in the launching Intent, lists
 * the results and returns the tapped row to the caller. onCreate reads the extras, binds the
 * RecyclerView to mList, then posts the request. The success callback refills mList and notifies
 * the adapter. Unlike the fragment, it sends fixed stockType and materialType values and no
 * orderId or whetherAll. It also returns a row on tap with no confirmation.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SelectMaterialOpenCardAdapter
import com.talvanix.superfollower.bean.OrderStockBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_select_material_open_card_search_result.*

import org.json.JSONObject

class SelectMaterialOpenCardSearchResultActivity : BaseActivity() {
    private var key = ""
    private var position = ""
    private var factoryId = ""
/**
 * These query values are never changed in this class, so every search sends them as they are.
 */
private var stockType = "1"
    private var materialType = "1,2,3"
    private var mList = ArrayList<OrderStockBean.ResultBean>()


    /**
     * getData must come first: initView passes position to the adapter, and requestData sends key
     * and factoryId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_material_open_card_search_result)
        getData()
        initView()
        requestData()
    }

    private fun requestData() {
        var user = UserDbService.getInstance(this).user
        var json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.company)
        json.put("factoryId",factoryId)
        json.put("filter",key)
        json.put("stockType", stockType)
        json.put("materialType", materialType)

        Logger.d("selectMaterial","json:${json.toString()}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStockGet,json.toString(),object :
            OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("selectMaterial","data:${data.toString()}")
                var bean = Gson().fromJson(data.toString(), OrderStockBean::class.java)
                // The list is refilled in place, not reassigned, because initView built the
                // adapter around this same instance.
                mList.clear()
                mList.addAll(bean.result)
                if (rvSelectMaterial.adapter!=null){
                    rvSelectMaterial.adapter!!.notifyDataSetChanged()
                }
            }

            // On error the previous rows stay on screen, and only the shared error toast is shown.
            override fun onError(meg: String?) {
                Logger.d("selectMaterial","error:${meg}")
                toast(KeyInterface.ERROR)
            }

        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"原料搜索结果")
        rvSelectMaterial.apply {
            layoutManager = LinearLayoutManager(this@SelectMaterialOpenCardSearchResultActivity)
            val adapter = SelectMaterialOpenCardAdapter(this@SelectMaterialOpenCardSearchResultActivity,mList, position)
            rvSelectMaterial.adapter = adapter
            adapter.setOnItemClickLitener(object : SelectMaterialOpenCardAdapter.OnItemClickLitener{
                override fun onItemClick(view: View, position: Int) {
                    selectFinish(position)
                }
            })
        }
    }

    /**
     * Returns the same thirteen extras and result code 368 as the fragment's selectFinish, so a
     * caller can read either screen's result the same way.
     */
    fun selectFinish(position:Int){
        var intent = Intent()
        intent.putExtra("name",mList[position].productName)
        intent.putExtra("productNo",mList[position].productNo)
        intent.putExtra("factoryStockId",mList[position].factoryStockId)
        intent.putExtra("materialType",mList[position].materialType)
        intent.putExtra("level",mList[position].level)
        intent.putExtra("backgroundColor",mList[position].backgroundColor)
        intent.putExtra("volume",mList[position].volume)
        intent.putExtra("kgMeter",mList[position].kgMeter)
        intent.putExtra("unit",mList[position].unit)
        intent.putExtra("addSoft",mList[position].addSoft)
        intent.putExtra("colorNo",mList[position].colorNo)
        intent.putExtra("printNo",mList[position].printNo)
        intent.putExtra("afterProcess",mList[position].afterProcess)
        setResult(368,intent)
        finish()
    }

    /**
     * Each extra is taken only when it is present, so a missing one keeps its empty-string
     * default. With no Intent at all, all three stay empty.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("key") !=null){
            key = intent.getStringExtra("key")
        }
        if (intent.getStringExtra("position") !=null){
            position = intent.getStringExtra("position")
        }
        if (intent.getStringExtra("factoryId") !=null){
            factoryId = intent.getStringExtra("factoryId")
        }
    }


}
