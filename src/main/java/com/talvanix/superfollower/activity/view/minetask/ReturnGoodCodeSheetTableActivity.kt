/*
 * Shows the return-goods code sheet (退货码单) for one order as a table that can be saved as an image.
 * Order id, contract number and customer come from the launching intent. Each time the screen
 * resumes, the order's code entries are requested from the server and flattened into
 * `requestList`. `updateVatModel` then turns that list into table rows of five measurement cells
 * each. It rebuilds from either the billing copy or the shipment copy, and the toggle switches
 * between the two without a new request.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ReturnCodeTableAdapter
import com.talvanix.superfollower.bean.ElectronicCodeSheetPreviewAllBean
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.getPriceUnitStr
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_return_good_code_sheet_table.*

import me.jessyan.autosize.internal.CancelAdapt

import org.json.JSONObject

//退货单上面带的生成的退货码单表格

class ReturnGoodCodeSheetTableActivity : BaseActivity(), CancelAdapt {
    /**
     * Built once in `initView` over `mList` and `requestList`, so it sees later changes to those
     * lists only after a notify call.
     */
    private var mReturnCodeTableAdapter: ReturnCodeTableAdapter? = null
    /**
     * Table rows rebuilt by `updateVatModel`; it is cleared and refilled in place because the
     * adapter holds this same instance.
     */
    private val mList = ArrayList<ProductItemVatBean>()
    private var orderId = ""
    private var contractNo = ""
    private var customer: String = ""
    private var priceUnitStr = "元"
    /**
     * Flattened code entries from the last response, also handed to the adapter; switching bill or
     * ship rebuilds rows from here without another request.
     */
    private var requestList: MutableList<ShippingElectronicCodeListBean> = mutableListOf()

    private var type = "bill"   //bill:账单联    ship:出货联

    /**
     * `getData` must run before `initView`, because `initView` writes `contractNo` and `customer`
     * into the header views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_good_code_sheet_table)
        getData()
        initView()
    }

    /**
     * Runs on every resume, including the first one after `onCreate`, so the table reloads
     * whenever the screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        requestPreviewAll()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this@ReturnGoodCodeSheetTableActivity)
        tvCustomerName.text = contractNo
        tvCustomer.text = customer
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this@ReturnGoodCodeSheetTableActivity)
        // The adapter receives the list instances themselves, not copies made here, which is why
        // both lists are only ever cleared and refilled.
        mReturnCodeTableAdapter = ReturnCodeTableAdapter(this@ReturnGoodCodeSheetTableActivity, mList, requestList)
        recyclerView.adapter = mReturnCodeTableAdapter

        ivBack.click { finish() }
        // The current copy is read from the label text: any label containing "账单" flips to the
        // shipment copy, anything else flips back to billing, and then the rows are rebuilt for
        // the new `type`.
        switchBillShipment.click {
            if (tvBillShipment.text.toString().contains("账单")) {
                tvBillShipment.text = "退货码单—出货联"
                type = "ship"
            } else {
                tvBillShipment.text = "退货码单—账单联"
                type = "bill"
            }

            updateVatModel()
        }
        // Captures the whole scroll content, not just the visible part, as a bitmap and inserts it
        // into the device image store under the title "talvanix".
        ivDownload.click {
            val bitmap = PhotoUtils.captureScrollView(
                    mScrollView
            )
            MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "talvanix", "description")
            toast(KeyInterface.EXPORT)
        }


    }

    /**
     * Each extra falls back to "" when absent, so these fields are never null; if there is no
     * intent, the defaults stay.
     */
    private fun getData() {
        if (intent == null) return
        orderId = if (intent.getStringExtra("orderId") != null) {
            intent.getStringExtra("orderId")
        } else ""

        contractNo = if (intent.getStringExtra("contractNo") != null) {
            intent.getStringExtra("contractNo")
        } else ""

        customer = if (intent.getStringExtra("customer") != null) {
            intent.getStringExtra("customer")
        } else ""
    }

    //请求数据
    private fun requestPreviewAll() {
        // Posts the body from `getParam`; both callbacks touch views directly.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestReturnShippingCode, getParam().toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求概览数据data:$data")
                val bean = Gson().fromJson<ElectronicCodeSheetPreviewAllBean>(data.toString(), ElectronicCodeSheetPreviewAllBean::class.java)
                // The date and price unit come only from the first result, so an empty result
                // leaves `tvDate` as it was.
                if (bean.result.size > 0) {
                    tvDate.text = DateUtil.TimeYMD(bean.result[0].createTime)

                    priceUnitStr = getPriceUnitStr(bean.result[0].priceUnit)
                }

                // Cleared and refilled in place, so the adapter sees the new entries.
                requestList.clear()
                for (item in bean.result) {
                    // Copies the parent result's product name, product number and both unit prices
                    // onto each of its code entries, so every entry carries them once the results
                    // are flattened.
                    for (itemCode in item.shippingElectronicCodeList) {
                        itemCode.productName = item.productName
                        itemCode.productNo = item.productNo
                        itemCode.billingUnitPrice = item.billingUnitPrice
                        itemCode.shippingUnitPrice = item.shippingUnitPrice
                    }
                    requestList.addAll(item.shippingElectronicCodeList)
                }

                //刷新数据
                mReturnCodeTableAdapter?.notifyDataSetChanged()

                // Rows are derived from `requestList` for the current copy, so they are rebuilt
                // whenever new data arrives.
                updateVatModel()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求概览数据error:$meg")
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * For each code entry, picks the billing or shipment measurement list and lays it out in rows
     * of exactly five cells, padding with empty beans; `mList` ends up holding every row of every
     * entry in order.
     */
    private fun updateVatModel() {

        mList.clear()

        requestList.forEach {

            //根据类型有没有账单联还是出货联
            var kgMeterList: MutableList<ShippingElectronicCodeListBean.BillingShipmentKgMeterListBean> = if (type == "bill") {
                it.billingKgMeterList
            } else it.shipmentKgMeterList

            // Ceiling division by five, e.g. 12 cells gives 12/5 = 2 with remainder 2, so 3 rows
            // covering indices 0–14.
            if (kgMeterList.size > 5) {
                var rowCount = kgMeterList.size / 5
                if (kgMeterList.size % 5 != 0) {
                    rowCount += 1
                }

                for (i in 0 until rowCount) {
                    val bean = ProductItemVatBean()
                    bean.seaShipmentList = ArrayList()

                    for (j in 0..4) {

                        // Indices past the end of the list (12–14 in the 12-cell example) get a
                        // new empty bean, so the last row still has five cells.
                        val index = i * 5 + j

                        val gradationMeasureListBean =
                                if (index < kgMeterList.size) {
                                    kgMeterList[index]
                                } else {
                                    ShippingElectronicCodeListBean.BillingShipmentKgMeterListBean()
                                }

                        val seaBean = SeaShipmentListBean()
                        seaBean.kgMeter = gradationMeasureListBean.kgMeter
                        seaBean.volume = gradationMeasureListBean.volume
                        seaBean.unit = gradationMeasureListBean.unit

                        bean.seaShipmentList.add(seaBean)
                    }

                    // Only an entry's first row carries the product fields, vat number and totals;
                    // the rows after it hold cells only.
                    if (i == 0) {
                        bean.productNo = it.productNo
                        bean.colorNo = it.colorNo
                        bean.printNo = it.printNo
                        bean.addSoft = it.addSoft
                        bean.backgroundColor = it.backgroundColor
                        bean.grayColor = it.grayColor
                        bean.grayNo = it.grayNo

                        bean.volume = it.sumVolume
                        bean.vatNo = it.vatNo

                        // Totals, unit price and unit follow the selected copy, matching the cell
                        // list chosen above.
                        if (type == "bill") {
                            bean.kgMeter = it.sumBillingKgMeter
                            bean.unitPrice = it.billingUnitPrice
                            bean.unit = it.billingUnit
                        } else {
                            bean.kgMeter = it.sumShippingKgMeter
                            bean.unitPrice = it.shippingUnitPrice
                            bean.unit = it.shipmentUnit
                        }

                    }

                    mList.add(bean)
                }

            } else {
                // With five or fewer cells, the entry's own list is padded with empty beans up to
                // five, e.g. 3 cells gets 2 added. Because the padding is written into the list, a
                // later rebuild finds five cells and adds none. An empty list has remainder 0, so
                // it gets no padding and yields a row with no cells.
                val lastRowCells = kgMeterList.size % 5
                if (lastRowCells != 0) {
                    for (i in 0 until 5 - lastRowCells) {
                        val gradationMeasureListBean = ShippingElectronicCodeListBean.BillingShipmentKgMeterListBean()
                        kgMeterList.add(gradationMeasureListBean)
                    }

                }

                val bean = ProductItemVatBean()
                bean.seaShipmentList = ArrayList()
                bean.productNo = it.productNo
                bean.colorNo = it.colorNo
                bean.printNo = it.printNo
                bean.addSoft = it.addSoft
                bean.backgroundColor = it.backgroundColor
                bean.grayColor = it.grayColor
                bean.grayNo = it.grayNo

                bean.volume = it.sumVolume
                bean.vatNo = it.vatNo

                if (type == "bill") {
                    bean.kgMeter = it.sumBillingKgMeter
                    bean.unitPrice = it.billingUnitPrice
                    bean.unit = it.billingUnit
                } else {
                    bean.kgMeter = it.sumShippingKgMeter
                    bean.unitPrice = it.shippingUnitPrice
                    bean.unit = it.shipmentUnit
                }

                for (measureListBean in kgMeterList) {
                    val seaBean = SeaShipmentListBean()
                    seaBean.kgMeter = measureListBean.kgMeter
                    seaBean.unit = measureListBean.unit
                    seaBean.volume = measureListBean.volume
                    bean.seaShipmentList.add(seaBean)
                }
                mList.add(bean)
            }

        }

        // The adapter gets the type before the refresh, so rows are bound with the copy just
        // chosen.
        mReturnCodeTableAdapter?.setType(type)

        // Notifies only after every row and the type are in place.
        recyclerView?.let { recyclerView.adapter?.notifyDataSetChanged() }
    }

    /**
     * The request body is the stored user's `baseToken` plus `orderId`, which is "" when the
     * intent lacked it.
     */
    private fun getParam(): JSONObject {
        val user = UserDbService.getInstance(this@ReturnGoodCodeSheetTableActivity).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderId", orderId)

        Logger.d("test", "json:" + json.toString())
        return json
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen only when both the request code and the result code are 88.
        if (requestCode == 88 && resultCode == 88) {
            finish()
        }
    }
}
