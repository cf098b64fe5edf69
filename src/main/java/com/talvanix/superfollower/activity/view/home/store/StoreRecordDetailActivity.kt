/*
 * Shows one stock-log record by reading a log id and an order id from the launching Intent, wiring
 * two RecyclerViews to lists the activity owns, then posting the log id with the stored user's
 * token and filling those lists from the parsed reply. onCreate must call getData first, because
 * the request body and the click handler read the fields it sets. initView must run before
 * requestDetail, because the success callback calls notifyDataSetChanged on the adapters it
 * attaches. A tap on the matching-detail layout opens ProcessSurveyActivity with the order id.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.superfollower.adapter.StoreRecordDetailAdapter
import com.talvanix.superfollower.adapter.StoreRecordDetailTextAdapter
import com.talvanix.superfollower.bean.MineStoreRecordDetailBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_store_record_detail.*

import org.json.JSONObject

@SuppressLint("Registered")
class StoreRecordDetailActivity : BaseActivity(){
    /**
     * Both ids stay empty strings unless the Intent carries both extras, in which case the request
     * sends an empty myStockLogId.
     */
    private var myStockLogId  : String = ""
    private var orderId  : String =""
    /**
     * Parallel lists shared with StoreRecordDetailTextAdapter, where titleList[i] labels
     * contentList[i], so every add to one must be paired with an add to the other.
     */
    private val titleList: MutableList<String> = ArrayList()
    private val contentList: MutableList<String> = ArrayList()
    /**
     * The same instance is held by StoreRecordDetailAdapter, so it is cleared and refilled in
     * place and never reassigned.
     */
    private val mList: MutableList<MineStoreRecordDetailBean.ResultBean.StockMoreListBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_record_detail)
        getData()
        initView()
        requestDetail()
    }

    /**
     * 请求记录详情接口
     */
    private fun requestDetail(){
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("myStockLogId",myStockLogId)
        OkHttpUtil().postJson(ApiConfig.requestMineRecordDetail, json.toString(),object :
            OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("Detail", "data:$data")
                // The callback hands over the whole reply object, and Gson maps it onto the bean,
                // so fields absent from the JSON stay null.
                val bean = Gson().fromJson(data.toString(), MineStoreRecordDetailBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("Detail", "error:$meg")
            }
        })
    }

    /**
     * 处理数据
     */
    private fun getDataSucceed(resultBean: MineStoreRecordDetailBean?){
        if (resultBean == null){
            return
        }
        val result = resultBean.result
        // Concatenating with an empty string turns any value into text, so a null number shows as
        // "null".
        tvVat.text = "" + result.vatNumber
        tvVolume.text = "" + result.volume
        tvKgMeter.text = "" + result.kgMeter
        if (result.contractNo != null && result.contractNo != ""){
            titleList.add("产品编号：")
            contentList.add(result.contractNo)
        }
        var  att = ""
        // materialType picks the label for the product-name row: "1", "2" and "3" each map to a
        // category, and any other value leaves the label empty while the row is still added.
        when(result.materialType){
            "1" ->{att = "坯布"}
            "2" ->{att = "半成品"}
            "3" ->{att = "成品"}
        }
        // Unlike the optional rows, the product row is always added, even when its label is empty.
        titleList.add(att)
        contentList.add(result.productName)
        if (result.orderId != null && result.orderId != ""){
            titleList.add("任务单号：")
            contentList.add(result.orderId)
        }
        if (result.backgroundColor != null && result.backgroundColor != ""){
            titleList.add("颜色：")
            contentList.add(result.backgroundColor)
        }
        if (result.printNo != null && result.printNo != ""){
            titleList.add("色号：")
            contentList.add(result.printNo)
        }
        if (result.colorNo != null && result.colorNo != ""){
            titleList.add("花号：")
            contentList.add(result.colorNo)
        }
        // Only "0" shows the first label, and any other non-empty value, such as "1", shows the
        // second.
        if (result.addSoft != null && result.addSoft != ""){
            titleList.add("是否加软：")
            if (result.addSoft == "0"){
                contentList.add("未加软")
            }else{
                contentList.add("加软")
            }

        }
        // The adapter is notified once, after all pairs are added, so it never sees a half-built
        // pair.
        rvRecordDetailText.adapter.notifyDataSetChanged()

        // The list is replaced with the reply's rows rather than appended to.
        mList.clear()
        mList.addAll(result.stockMoreList)

        rvStoreRecordDetail.adapter.notifyDataSetChanged()
    }

    /**
     * 获取传递过来的数据
     */
    private fun getData(){
        // Both extras must be present, and if either is missing neither field is set.
        if (intent != null && intent.getStringExtra("myStockLogId") != null && intent.getStringExtra("orderId") != null){
            myStockLogId = intent.getStringExtra("myStockLogId")
            orderId = intent.getStringExtra("orderId")
        }
    }
    /**
     * 初始化布局
     */
    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"记录详情")
        rvRecordDetailText.layoutManager = NoScrollLinearLayoutManager(this)
        rvRecordDetailText.adapter = StoreRecordDetailTextAdapter(this,titleList,contentList)
        rvStoreRecordDetail.layoutManager = NoScrollLinearLayoutManager(this)
        rvStoreRecordDetail.adapter = StoreRecordDetailAdapter(this,mList)
        // The divider is added only to the stock-row list, not to the text list.
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shap_line_eee_10))
        rvStoreRecordDetail.addItemDecoration(dividerItemDecoration)
        // The order id passed on is the one read in getData, which is empty if the extras were
        // missing.
        lookMatchingDetailLayout.setOnClickListener {
            val intent = Intent(this, ProcessSurveyActivity::class.java)
            intent.putExtra("orderId", orderId)
            startActivity(intent)
        }
    }
}
