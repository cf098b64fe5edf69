/*
 * Shows the products chosen for an out-of-factory shipment and lets the user add, edit and confirm
 * them before the second step. onCreate reads the order context from the intent, wires up the list
 * and buttons, then loads any products already queued on the server. mList holds every row, and
 * the adapter holds the same list object, so each change to it is followed by
 * notifyDataSetChanged. The picking and editing screens return rows through request code 7834. The
 * second step returns result 17, which this screen passes up before closing.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.OutFactoryDeliveryAdapter
import com.talvanix.superfollower.bean.DeliverBean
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

import kotlinx.android.synthetic.main.activity_out_factory_delivery.*

import org.json.JSONObject

class OutFactoryDeliveryActivity : BaseActivity() {
    /**
     * Order context read once from the launching intent; all of these stay empty strings if any
     * required extra is missing.
     */
    private var unit = ""
    private var orderId = ""
    private var factoryId = ""
    /**
     * A non-empty destinationId switches the screen to send-to-customer mode, which changes the
     * title here and in the next step.
     */
    private var destinationId = ""
    private var techType = ""
    private var techId = ""
    /**
     * Shared with the adapter by reference, so it is changed in place and never reassigned.
     */
    private var mList: MutableList<ShippingRequestsBean> = mutableListOf()

    /**
     * Rebuilt on each product-pick click from the factoryStockId of every current row.
     */
    private var selectedList: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_factory_delivery)
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        // The five extras are required together: if any is absent the method returns before
        // assigning anything and leaves every field empty. destinationId is read only after all
        // five pass.
        if (intent == null || intent.getStringExtra("unit") == null ||intent.getStringExtra("techId") == null || intent.getStringExtra("techType") == null || intent.getStringExtra("orderId") == null || intent.getStringExtra("factoryId") == null) {
            return
        }

        unit = intent.getStringExtra("unit")
        techId  = intent.getStringExtra("techId")
        techType = intent.getStringExtra("techType")
        orderId = intent.getStringExtra("orderId")
        factoryId = intent.getStringExtra("factoryId")

        if (!intent.getStringExtra("destinationId").isNullOrEmpty()) {
            destinationId = intent.getStringExtra("destinationId")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // The title reads "send to customer" when a destination is set and "factory shipment"
        // otherwise.
        if (destinationId != "") {
            ToolbarUtil.settoolbar(this, "发给客户")
        } else {
            ToolbarUtil.settoolbar(this, "出厂发货")
        }

        rvOutFactoryDelivery.layoutManager = LinearLayoutManager(this)
        val adapter = OutFactoryDeliveryAdapter(this, mList)
        rvOutFactoryDelivery.adapter = adapter
        adapter.setOnItemClickLitener(object : OutFactoryDeliveryAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@OutFactoryDeliveryActivity, OutFactoryNumberActivity::class.java)
                // The row is sent with its index and edit=true so the result handler can drop the
                // old copy. It uses the same request code as product selection.
                intent.putExtra("bean", mList[position])
                intent.putExtra("edit", true) //编辑当前item
                intent.putExtra("position", position)
                startActivityForResult(intent, 7834)
            }
        })


        rlSelectProduct.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Cleared first so the ids passed on match exactly the rows listed now.
                selectedList.clear()
                mList.forEach {
                    selectedList.add(it.factoryStockId)
                }
                Logger.d("test", "selectedList:" + selectedList.toString())
                val intent = Intent(this@OutFactoryDeliveryActivity, SelectProductActivity::class.java)
                intent.putExtra("unit", unit)
                intent.putExtra("techId", techId)
                intent.putExtra("orderId", orderId)
                intent.putExtra("techType", techType)
                intent.putExtra("destinationId", destinationId)
                intent.putExtra("factoryId", factoryId)
                intent.putExtra("selectedList", selectedList as ArrayList<String>)
                startActivityForResult(intent, 7834)
            }
        })

        btNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val deliverBean = DeliverBean()
                // The whole current list and the technology id go to the second step inside one
                // DeliverBean, and destinationId goes as a separate extra.
                deliverBean.shippingRequests = mList
                deliverBean.technologyId = techId

                val intent = Intent(this@OutFactoryDeliveryActivity, OutFactoryDeliveryActivity2::class.java)
                intent.putExtra("bean", deliverBean)
                intent.putExtra("destinationId", destinationId)
                startActivityForResult(intent, 7)
            }
        })

    }

    private fun requestData() {
        val gson = Gson()
        val user = UserDbService.getInstance(this).getUser()

        val json = JSONObject()
        json.put("baseToken", user.getBaseToken())
        json.put("companyId", user.getCompany())
        json.put("factoryId", factoryId)//工厂ID
        json.put("destinationId", destinationId)//目的地ID
        json.put("orderId",orderId) //订单ID

        Logger.d("selectProduct", "json:" + json.toString())

        val okUtil: OkHttpUtil = OkHttpUtil()
        okUtil.postJson(ApiConfig.getDeliverProductList, json.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("selectProduct", "data:" + data.toString())
                val item = gson.fromJson(data.toString(), ProductBean::class.java)
                if (item?.result != null) {
                   // Server rows are appended to whatever mList already holds rather than
                   // replacing it.
                   mList.addAll(item.result)
                }
              rvOutFactoryDelivery?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("selectProduct", "error:" + meg)
                ToastUtils.showShort(this@OutFactoryDeliveryActivity, KeyInterface.ERROR)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7834 && resultCode == 7856 && data != null) {
            if (data.getBooleanExtra("edit", false)) { //编辑当前列表item
                // An edit removes the original row first and then appends the returned one, so an
                // edited row moves to the end. For example, editing row 0 of [A, B] yields [B,
                // A'].
                val position = data.getIntExtra("position", -1)
                if (position != -1) {
                    mList.removeAt(position)
                }
            }

            // A returnBean is appended whether the result came from editing or from picking a
            // product.
            if (data.getSerializableExtra("returnBean") != null) {
                val bean = data.getSerializableExtra("returnBean") as ShippingRequestsBean
                mList.add(bean)
            }
            rvOutFactoryDelivery.adapter.notifyDataSetChanged()
        }


        // The second step sets result 17 after a successful submission; relaying it closes this
        // screen too.
        if (requestCode == 7 && resultCode == 17) {
            setResult(17)
            finish()
        }
    }

}
