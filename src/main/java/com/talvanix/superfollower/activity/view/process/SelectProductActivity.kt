/*
 * Shows the products that can still be shipped for one order in two lists and passes the one the
 * user confirms back to the calling screen. onCreate reads the intent extras, binds each
 * RecyclerView to its own mutable list, and then posts a JSON request. The response is split by
 * stockType into those two lists, leaving out any factoryStockId already in selectedList. Tapping
 * a row opens OutFactoryNumberActivity with request code 7834. When that screen returns result
 * 7856 with a bean, this activity hands the bean on under the same key and code, then finishes.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SelectProductOutFactoryAdapter
import com.talvanix.superfollower.bean.ProductBean
import com.talvanix.superfollower.bean.ShippingRequestsBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_select_product2.*

import org.json.JSONObject

class SelectProductActivity : BaseActivity() {
    private var unit = ""
    private var orderId = ""
    private var factoryId = ""
    private var destinationId = ""
    private var techType = ""
    private var techId = ""
    /**
     * productList holds stockType "3" rows and halfProductList holds stockType "2" rows. The
     * adapters keep these same list objects, so the lists must be changed in place and never
     * reassigned. selectedList holds the factoryStockIds to leave out.
     */
    private var productList : MutableList<ShippingRequestsBean> = ArrayList()
    private var halfProductList : MutableList<ShippingRequestsBean> = ArrayList()
    private var selectedList : MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_product2)
        // getData runs first because requestData sends the ids it fills in. initView must run
        // before requestData so that both adapters exist when getDataSucceed notifies them.
        getData()
        initView()
        requestData()
    }
    private fun getData(){
        // If any required extra is missing, every field keeps its empty default. The request is
        // still sent, with empty ids.
        if( intent == null || intent.getStringExtra("unit") == null || intent.getStringExtra("techId") == null || intent.getStringExtra("techType") == null || intent.getStringExtra("orderId") == null || intent.getStringExtra("factoryId") == null){
            return
        }
        unit = intent.getStringExtra("unit")
        techId = intent.getStringExtra("techId")
        techType = intent.getStringExtra("techType")
        orderId = intent.getStringExtra("orderId")
        factoryId = intent.getStringExtra("factoryId")
        if (intent.getStringArrayListExtra("selectedList") != null){
            selectedList = intent.getStringArrayListExtra("selectedList")
        }
        if (!intent.getStringExtra("destinationId").isNullOrEmpty()){
            destinationId = intent.getStringExtra("destinationId")
        }

    }
    private fun requestData(){
        val gson = Gson()
        var userBean = UserDbService.getInstance(this).user
        var jsonObj = JSONObject()
        // The request body carries the user's token and company from the local user record, plus
        // the ids taken from the intent.
        jsonObj.put("baseToken",userBean.baseToken)
        jsonObj.put("companyId",userBean.company)
        jsonObj.put("factoryId",factoryId)
        jsonObj.put("destinationId",destinationId)
        jsonObj.put("orderId",orderId)
        Logger.d("selectProduct","json:"+jsonObj.toString())
        var okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.getDeliverProductList,jsonObj.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("selectProduct","data:"+data.toString())
                val productBean = gson?.fromJson<ProductBean>(data.toString(), ProductBean::class.java)
                getDataSucceed(productBean)
            }

            override fun onError(meg: String?) {
                Logger.d("selectProduct","error:"+meg)
                ToastUtils.showShort(this@SelectProductActivity, KeyInterface.ERROR)
            }

        })
    }
    private fun getDataSucceed(bean : ProductBean?){
        if (bean != null){
            // The rows are appended without clearing the lists first, and any stockType other than
            // "3" or "2" is dropped. For example, with selectedList ["A"] and rows (A,"3"),
            // (B,"3"), (C,"2"), productList becomes [B] and halfProductList becomes [C].
            for( item in bean!!.result){
                if (item.stockType =="3"){
                    if (!selectedList.contains(item.factoryStockId))
                        productList.add(item)
                }else if(item.stockType =="2"){
                    if (!selectedList.contains(item.factoryStockId))
                      halfProductList.add(item)
                }
            }
            // A section whose list came back empty is hidden completely.
            if (productList.size ==0){
                ProductLayout.visibility = View.GONE
            }else{
                ProductLayout.visibility = View.VISIBLE
            }
            if (halfProductList.size == 0){
                halfProductLayout.visibility = View.GONE
            }else{
                halfProductLayout.visibility = View.VISIBLE
            }
            // Each adapter reads the list it was given, so notifying it is enough to show the new
            // rows.
            rvProduct.adapter.notifyDataSetChanged()
            rvhalfProduct.adapter.notifyDataSetChanged()
        }
    }
    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"选择产品")
        rvProduct.layoutManager = LinearLayoutManager(this)
        var adapter = SelectProductOutFactoryAdapter(this,productList,"3")
        rvProduct.adapter = adapter
        adapter!!.setOnItemClickLitener(ProductItemClickListener("3"))
        rvhalfProduct.layoutManager = LinearLayoutManager(this)
        var halfProductAdapter = SelectProductOutFactoryAdapter(this,halfProductList,"2")
        rvhalfProduct.adapter = halfProductAdapter
        halfProductAdapter!!.setOnItemClickLitener(ProductItemClickListener("2"))
    }
    /**
     * type ("3" or "2") chooses which list the clicked position indexes, so it must match the list
     * given to the same adapter.
     */
    inner class ProductItemClickListener : SelectProductOutFactoryAdapter.OnItemClickLitener {
        val type : String
        constructor(type : String){
            this.type = type
        }
        override fun onItemClick(view: View, position: Int) {
            var bean : ShippingRequestsBean? = null
            if (type == "3"){
                bean = productList[position]
            }else{
                bean = halfProductList[position]
            }
            var intent = Intent(this@SelectProductActivity,OutFactoryNumberActivity::class.java)
            intent.putExtra("bean",bean as Serializable)
            // Request code 7834 is the one onActivityResult checks for before passing the result
            // on.
            startActivityForResult(intent,7834)

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 7856 for request 7834 is passed on. Any other result leaves this screen
        // open.
        if (requestCode == 7834 && resultCode == 7856){
            if (data == null){
                return
            }
            // The bean is passed on unchanged to this activity's caller, under the same key and
            // result code.
            var bean = data.getSerializableExtra("returnBean") as ShippingRequestsBean
            var intent = Intent()
            intent.putExtra("returnBean",bean as Serializable)
            setResult(7856,intent)
            finish()
        }
    }
}
