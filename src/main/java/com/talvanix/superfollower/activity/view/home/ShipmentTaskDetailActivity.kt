/*
 * Shows the detail of one shipment task and lets the user start delivering it. onCreate reads the
 * order id and a look flag from the launching Intent, attaches adapters over lists held in fields,
 * and then posts the order id to the delivery-detail endpoint. The response is parsed with Gson,
 * and getDataSucceed refills the base-info, product, bottom-text and image lists and notifies each
 * adapter. The start button posts the current user and order id to the start-deliver endpoint and,
 * on success, opens ProcessSurveyDeliverGoodsActivity and closes this screen.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.superfollower.adapter.ShipmentTaskDetailProductAdapter
import com.talvanix.superfollower.adapter.TDIMGAdapter
import com.talvanix.superfollower.adapter.TDTextAdapter
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.noDoubleClick
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ShipMethodEnum
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import org.json.JSONObject

class ShipmentTaskDetailActivity : BaseActivity() {

    /**
     * Set from the "look" extra; when true, initView hides the AllButtonNext container, so the
     * start button is not shown.
     */
    private var look: Boolean = false
    /**
     * Order id from the "id" extra, sent as orderId by both requests and forwarded to the next
     * screen; it stays empty when the extra is absent.
     */
    private var id_2: String = ""
    /**
     * 合同编号
     */
    private var contractNo: String = ""

    /**
     * 所有跟单人的名字拼接
     */
    private var allFollowerNames: String = ""

    /**
     * 订单状态
     */
    private var orderStatus: String = ""
    private val gson: Gson = Gson()
    /**
     * Image URLs for TDIMGAdapter; the click listener indexes this list by adapter position.
     */
    private val imgList: MutableList<String> = ArrayList()
    private val baseTextList: MutableList<String> = ArrayList()
    /**
     * Rows for the lower text block; this list may hold an empty string that shows as a blank
     * separator row.
     */
    private val bottomTextList: MutableList<String> = ArrayList()
    /**
     * Payment labels indexed by the numeric payment code minus one, so code 1 gives index 0 and
     * code 4 gives index 3.
     */
    private val PayTypeList: List<String> = mutableListOf("到付", "现付", "欠款", "其他") //付款方式

    private val productList: MutableList<DeliverGoodsDetailBean.ResultBean.ShippingSpotDeliveryBean.DeliveryListBean> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_task_detail)
        // Order matters: getData must set id_2 and look before initView reads look and requestData
        // sends the id. initView must attach the adapters before getDataSucceed notifies them,
        // because the base-info adapter is notified without a null check.
        getData()
        initView()
        requestData()
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", id_2)
        Logger.d("ShipmentTaskDetailActivity", "orderId:$id_2")
        // On success the whole response is parsed into DeliverGoodsDetailBean and rendered; on
        // error only a toast is shown and the lists stay empty.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeliverGoods, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ShipmentTaskDetailActivity", "data:$data")
                val bean: DeliverGoodsDetailBean = gson.fromJson(data.toString(), DeliverGoodsDetailBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("ShipmentTaskDetailActivity", "error:$meg")
                // A null message is shown as the text "null", since toString on a null String?
                // returns that.
                ToastUtils.showShort(this@ShipmentTaskDetailActivity, meg.toString())
            }
        })
    }

    private fun getDataSucceed(bean: DeliverGoodsDetailBean) {
        val result = bean.result
        contractNo = result.contractNo ?: ""
        allFollowerNames = result.allFollowerNames ?: ""
        orderStatus = result.orderStatus ?: ""
        // The type tag is shown only when the nested shippingType passes isNotNull, and the label
        // is then chosen from the top-level fields. shippingType "2" is checked first, then
        // shippingProductType "1", and anything else gets the third label.
        if (result.shippingSpotDelivery.shippingType.isNotNull()) {
            when {
                result.shippingType == "2" -> findViewById<TextView>(R.id.tvType).text = "调度"
                result.shippingProductType == "1" -> {
                    findViewById<TextView>(R.id.tvType).text = "大货"
                }
                else -> findViewById<TextView>(R.id.tvType).text = "寄样"
            }
            findViewById<TextView>(R.id.tvType).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvType).visibility = View.GONE
        }


        //上半部分 基本信息
        baseTextList.clear()
        // Each base row is added only when its value is present, so missing values leave no empty
        // labels; the order of these checks is the display order.
        if (result.contractNo != null && result.contractNo != "")
            baseTextList.add("合同编号：" + result.contractNo)
        if (result.submitDate.isNotNull())
            baseTextList.add("交货日期：" + result.submitDate)
        if (result.sendDate.isNotNull())
            baseTextList.add("下单日期：" + result.sendDate)
        if (result.shippingSpotDelivery.factoryAbbreviation != null && result.shippingSpotDelivery.factoryAbbreviation != "")
            baseTextList.add("加工厂：" + result.shippingSpotDelivery.factoryAbbreviation)
        if (result.salesmanNames != null && result.salesmanNames != "")
            baseTextList.add("业务：" + result.salesmanNames)
        if (result.allFollowerNames != null && result.allFollowerNames != "")
            baseTextList.add("跟单：" + result.allFollowerNames)
        findViewById<RecyclerView>(R.id.rvDetailTDBase).adapter.notifyDataSetChanged()


        //产品清单
        productList.clear()
        // A null deliveryList leaves the product list empty after the clear.
        if (result.shippingSpotDelivery.deliveryList != null) {
            productList.addAll(result.shippingSpotDelivery.deliveryList)
        }
        findViewById<RecyclerView>(R.id.rvDetailTDProduct)?.adapter?.notifyDataSetChanged()

        //下半部分 文字信息
        if (result.shippingSpotDelivery.customerCompanyName != null && result.shippingSpotDelivery.customerCompanyName != "")
            bottomTextList.add("公司抬头：" + result.shippingSpotDelivery.customerCompanyName)
        if (result.shippingSpotDelivery.customerName != null && result.shippingSpotDelivery.customerName != "")
            bottomTextList.add("客户名称：" + result.shippingSpotDelivery.customerName)
        // The address parts are joined with no separator. Province, city and area are appended
        // whenever they are non-null, even if empty, and the street address only when it is
        // non-empty; parts A, B, C and D give ABCD. When nothing is appended, no address row is
        // added.
        var dizhi = ""
        if (result.shippingSpotDelivery.customerProvince != null)
            dizhi += result.shippingSpotDelivery.customerProvince
        if (result.shippingSpotDelivery.customerCity != null)
            dizhi += result.shippingSpotDelivery.customerCity
        if (result.shippingSpotDelivery.customerArea != null)
            dizhi += result.shippingSpotDelivery.customerArea
        if (result.shippingSpotDelivery.customerAddress != null && result.shippingSpotDelivery.customerAddress != "")
            dizhi += result.shippingSpotDelivery.customerAddress
        if (dizhi != "")
            bottomTextList.add("客户地址：$dizhi")
        if (result.shippingSpotDelivery.customerPhone != null && result.shippingSpotDelivery.customerPhone != "") {
            bottomTextList.add("客户联系方式：" + result.shippingSpotDelivery.customerPhone)
        }

        // Blank separator row between the customer rows and the shipping, payment and remark rows;
        // it is removed below if nothing follows it.
        bottomTextList.add("")

        //发货方式
        if (result.shippingSpotDelivery.shipMethod != null && result.shippingSpotDelivery.shipMethod != "") {
            // Only numeric codes above zero are looked up, so a code of 0 or non-numeric text adds
            // no row.
            if (StringUtil.isNumber(result.shippingSpotDelivery.shipMethod)) {
                val position: Int = result.shippingSpotDelivery.shipMethod.toInt()
                if (position > 0)
                    bottomTextList.add("发货方式：" + ShipMethodEnum.index(position).getName())
            }
        }
        //付款方式
        if (result.shippingSpotDelivery.paymentMethod != null && result.shippingSpotDelivery.paymentMethod != "") {
            if (StringUtil.isNumber(result.shippingSpotDelivery.paymentMethod)) {
                val position: Int = result.shippingSpotDelivery.paymentMethod.toInt()
                if (position > 0)
                    // Codes start at 1, so payment code 2 reads PayTypeList[1].
                    bottomTextList.add("付款方式：" + PayTypeList[position - 1])
            }
        }
        if (result.shippingSpotDelivery.remark != null && result.shippingSpotDelivery.remark != "") {
            bottomTextList.add("备注：" + result.shippingSpotDelivery.remark)
        }
        // The list cannot be empty here because the separator was just added. If the separator is
        // still last, because no ship method, payment or remark row followed, it is dropped so the
        // block does not end with a blank row.
        if (bottomTextList[bottomTextList.lastIndex] == "") {
            bottomTextList.removeAt(bottomTextList.lastIndex)
        }
        findViewById<RecyclerView>(R.id.rvDetailTDBottom)?.adapter?.notifyDataSetChanged()

        imgList.clear()
        // Images arrive as one comma-separated string, so "x,y" becomes two entries; a null or
        // empty string leaves the list empty.
        if (result.shippingSpotDelivery.images != null && result.shippingSpotDelivery.images != "") {
            val split: List<String> = result.shippingSpotDelivery.images.split(",")
            if (split.isNotEmpty()) {
                imgList.addAll(split)
            }
        }
        findViewById<RecyclerView>(R.id.rvIMGDetailTD)?.adapter?.notifyDataSetChanged()
    }

    /**
     * Attaches layout managers and adapters over the field lists, which start empty and are filled
     * when the detail response arrives.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "任务详情")
        if (look) findViewById<RelativeLayout>(R.id.AllButtonNext).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvDetailTDBase).layoutManager = NoScrollLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvDetailTDBase).adapter = TDTextAdapter(this, baseTextList, true)

        findViewById<RecyclerView>(R.id.rvDetailTDProduct).layoutManager = NoScrollLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvDetailTDProduct).adapter = ShipmentTaskDetailProductAdapter(this, productList)

        findViewById<RecyclerView>(R.id.rvDetailTDBottom).layoutManager = NoScrollLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvDetailTDBottom).adapter = TDTextAdapter(this, bottomTextList, true)


        findViewById<RecyclerView>(R.id.rvIMGDetailTD).layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = TDIMGAdapter(this, imgList)
        findViewById<RecyclerView>(R.id.rvIMGDetailTD).adapter = adapter
        // Tapping an image opens ShowIvActivity with flag "url" and the URL at the tapped
        // position.
        adapter.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@ShipmentTaskDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgList[position])
                startActivity(intent)
            }
        })

        findViewById<Button>(R.id.btNext).text = "开始发货"
        findViewById<Button>(R.id.btNext).noDoubleClick {
            StartDeliver()
        }
    }

    /**
     * Posts the stored user's token, id and name together with the order id; the user id goes
     * through toLong and toString before it is sent.
     */
    private fun StartDeliver() {
        val user: User3 = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("followerId", user.id.toLong().toString())
        json.put("followerName", user.name.toString())
        json.put("orderId", id_2)
        Logger.d("ShipmentTaskDetailActivity", "orderId:$id_2")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStartDeliver, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ShipmentTaskDetailActivity", "data:$data")
                // A result of "038" stops the flow: a short toast is shown and the activity closes
                // without opening the next screen.
                if (data.optString("result") == "038") {
                    ToastUtils.showShort(this@ShipmentTaskDetailActivity, "此订单已取消")
                    finish()
                    return
                }


                // In every other case, the next screen receives the order id, the contractNo,
                // orderStatus and allFollowerNames fields, and editOrLook set to true. This
                // activity then finishes, so going back does not return to it.
                val intent = Intent(this@ShipmentTaskDetailActivity, ProcessSurveyDeliverGoodsActivity::class.java)
                intent.putExtra("orderId", id_2)
                intent.putExtra("contractNo", contractNo)
                intent.putExtra("orderStatus", orderStatus)
                intent.putExtra("allFollowerNames", allFollowerNames + "")
                intent.putExtra("editOrLook", true)
                startActivity(intent)
                finish()


            }

            // Unlike a failed detail request, which leaves the screen open, a failure here shows
            // the message and closes the activity.
            override fun onError(meg: String?) {
                Logger.d("ShipmentTaskDetailActivity", "error:$meg")
                ToastUtils.showShort(this@ShipmentTaskDetailActivity, meg.toString())
                finish()
            }
        })
    }


    /**
     * Reads the launch extras. look is read only when an id is present, so without an id both
     * fields keep their defaults: an empty id and look false.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("id") != null) {
            id_2 = intent.getStringExtra("id")
            look = intent.getBooleanExtra("look", false)
            Logger.d("test", "shipment :$id_2")
        }
    }


}
