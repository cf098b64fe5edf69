/*
 * Shows the contracts the server returns for the hostId passed in, and hands one product item from
 * a chosen contract back to the caller. onCreate first reads the hostId extra, then ties the
 * adapter to the shared mList, then sends one request. The response adds contracts to mList and
 * writes each contract's number into its product items. Tapping a contract that has one item
 * returns that item at once with result code 3456. Tapping one with several items opens
 * FactoryWarehousingContractSelectProductActivity, and its 3456 result is passed back unchanged.
 */
package com.talvanix.superfollower.activity.view.home.store.factory_warehousing

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.FactoryWarehousingSelectContractAdapter
import com.talvanix.superfollower.bean.ContractListBean
import com.talvanix.superfollower.bean.FactoryWarehousingSelectContractBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_factory_warehousing_select_contract.*
import org.json.JSONObject

class FactoryWarehousingSelectContractActivity : BaseActivity(){
    /**
     * The adapter is built on this same list instance, so contracts added by the response handler
     * appear once notifyDataSetChanged is called.
     */
    private var mList = ArrayList<ContractListBean>()
    /**
     * Stays empty when the starting intent has no hostId extra, and it is still sent in the
     * request.
     */
    private var hostId = ""
    /**
     * Sent as the page and size fields of the contract list request.
     */
    private var page = 1
    private var size = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_factory_warehousing_select_contract)

        // getData must run before requestContractList so hostId is set when the request body is
        // built, and initView must run before it so the adapter exists when results arrive.
        getData()
        initView()
        requestContractList()
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)

        tv_cancel_follow_search.click {
            finish()
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = FactoryWarehousingSelectContractAdapter(this,mList)
        recyclerView.adapter = adapter

        adapter.setOnItemClickLitener(object : FactoryWarehousingSelectContractAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, tv:TextView, position: Int) {
                // A tap is ignored when the adapter passes a visible view whose text contains this
                // marker character, so such a contract cannot be chosen.
                if(view.visibility==View.VISIBLE && tv.text.toString().contains("已")){
                    return
                }

                // With exactly one product item the choice is clear and is returned at once; with
                // zero items the tap does nothing.
                if(mList[position].productItemsList.size==1){
                    val intent = Intent()
                    intent.putExtra("bean",mList[position].productItemsList[0] as Serializable)
                    setResult(3456,intent)
                    finish()
                }else if(mList[position].productItemsList.size>1){
                    val intent = Intent(this@FactoryWarehousingSelectContractActivity,FactoryWarehousingContractSelectProductActivity::class.java)
                    intent.putExtra("bean",mList[position])
                    // The nested screen's answer comes back through onActivityResult with the same
                    // code 3456.
                    startActivityForResult(intent,3456)
                }

            }
        })
    }


    private fun getData() {
        if(intent==null) return

        if(intent.getStringExtra("hostId")!=null){
            hostId = intent.getStringExtra("hostId")
        }

    }


    /**
     *请求合同列表
     */
    private fun requestContractList(){
        val userService = UserDbService.getInstance(this)
        val user = userService.user

        val json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.company)
        // The filter is the trimmed search text as it stands when the request is built, which is
        // the field's starting content when the screen opens.
        json.put("filter",et_find_goods.text.toString().trim())
        json.put("hostId",hostId)
        json.put("hostType","2")
        json.put("page",page)
        json.put("size",size)

        Logger.d("factory","json:"+json.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractList,json.toString(),object:OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("factory","data:"+data.toString())
                // The whole response object is parsed, and the contracts sit under
                // result.contractList.
                val bean = Gson().fromJson(data.toString(),FactoryWarehousingSelectContractBean::class.java)

                getContractListSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("factory","error:" + meg)
                KeyInterface.ERROR.toast()
            }

        })
    }


    private fun getContractListSucceed(result:FactoryWarehousingSelectContractBean?){
        if(result==null)return

        // A null contract list adds nothing, but the adapter is still refreshed.
        if(result.result.contractList!=null){
            mList.addAll(result.result.contractList)
        }

        recyclerView?.adapter?.notifyDataSetChanged()

        // Each product item gets its contract's contractNo, so an item returned on its own still
        // carries the contract it came from; this loop walks all of mList, including items added
        // earlier.
        for(contract in mList){
            for(item in contract.productItemsList){
                item.contractNo = contract.contractNo
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a 3456 result to the 3456 request is passed on; any other result leaves this screen
        // open.
        if(requestCode==3456 && resultCode==3456){
            if(data==null) return

            if(data.getSerializableExtra("bean")!=null){
                // The item is passed on to this screen's caller under the same bean key and result
                // code.
                val bean = data.getSerializableExtra("bean") as ProductItemListBean
                val intent = Intent()
                intent.putExtra("bean",bean)
                setResult(3456,intent)
                finish()
            }
        }
    }


}
