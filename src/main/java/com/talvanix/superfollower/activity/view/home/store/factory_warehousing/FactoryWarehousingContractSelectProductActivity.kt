/*
 * Shows a list of products to choose from and returns the chosen one together with the contract
 * and supplier values it was given. getData appends the productItemsList and productList extras to
 * mList and copies the string extras that are present. initView binds mList to the adapter in the
 * recycler view. A tap sends back result code 3456 with the chosen bean, the whole list and the
 * echoed ids and names, then closes the screen. getData must run before initView because the
 * adapter is built on mList.
 */
package com.talvanix.superfollower.activity.view.home.store.factory_warehousing

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.FactoryWarehousingContractSelectProductAdapter
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_factory_warehousing_contract_select_product.*

import java.io.Serializable

class FactoryWarehousingContractSelectProductActivity : BaseActivity() {

    /**
     * Shared by the adapter and the click handler, so positions from the adapter index directly
     * into it.
     */
    private var mList = mutableListOf<ProductItemListBean>()
    private var contractNo = ""
    private var saleContractId = ""
    private var contractPurchaseId = ""
    private var saleContractNo = ""
    private var type = ""
    private var supplierId = ""
    private var supplierName = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_factory_warehousing_contract_select_product)

        getData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择产品")

        recyclerView.layoutManager = LinearLayoutManager(this@FactoryWarehousingContractSelectProductActivity)
        val adapter = FactoryWarehousingContractSelectProductAdapter(this@FactoryWarehousingContractSelectProductActivity, mList,true)
        recyclerView.adapter = adapter

        adapter.setOnItemClickLitener(object : FactoryWarehousingContractSelectProductAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The tapped position indexes mList, which is the same list the adapter displays.
                val bean = mList[position]
                val intent = Intent()
                intent.putExtra("bean", bean)
                // The whole list is returned alongside the chosen bean.
                intent.putExtra("mList",mList as Serializable)
                intent.putExtra("saleContractId",saleContractId)
                intent.putExtra("saleContractNo",saleContractNo)
                intent.putExtra("contractPurchaseId",contractPurchaseId)
                intent.putExtra("type",type)
                intent.putExtra("supplierName",supplierName)
                intent.putExtra("supplierId",supplierId)
                // The caller reads these extras under result code 3456; finish follows so the
                // screen closes right after the pick.
                setResult(3456, intent)
                finish()
            }
        })
    }


    private fun getData() {
        if (intent == null) return
        // Each string extra is copied only when present, so a missing key keeps the field's
        // default.
        if (intent.getStringExtra("contractNo") != null) contractNo = intent.getStringExtra("contractNo")
        if (intent.getSerializableExtra("productItemsList") != null) {
            // Both product extras are appended when present, so 2 items in productItemsList and 3
            // in productList give a 5-item list in that order.
            val list = intent.getSerializableExtra("productItemsList") as MutableList<ProductItemListBean>
            mList.addAll(list)
        }
        if (intent.getSerializableExtra("productList") != null) {
            val list = intent.getSerializableExtra("productList") as MutableList<ProductItemListBean>
            mList.addAll(list)
        }
        // These values are not used on this screen; they are only echoed back in the result intent
        // on a tap.
        if(intent.getStringExtra("saleContractId") != null ){
            saleContractId = intent.getStringExtra("saleContractId")
        }
        if(intent.getStringExtra("contractPurchaseId") != null ){
            contractPurchaseId = intent.getStringExtra("contractPurchaseId")
        }
        if (intent.getStringExtra("saleContractNo") != null){
            saleContractNo = intent.getStringExtra("saleContractNo")
        }
        if (intent.getStringExtra("type") != null){
            type = intent.getStringExtra("type")
        }
        if (intent.getStringExtra("supplierName") != null){
            supplierName = intent.getStringExtra("supplierName")
        }
        if (intent.getStringExtra("supplierId") != null){
            supplierId = intent.getStringExtra("supplierId")
        }
    }
}
