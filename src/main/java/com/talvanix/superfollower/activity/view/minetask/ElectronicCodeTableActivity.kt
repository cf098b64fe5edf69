/*
 * Shows an order's electronic code sheet. It reads orderId, resultBean and isBatch from the
 * intent, fills the header from resultBean, and picks one of two adapters. On every resume it
 * fetches either the per-vat preview or the batch list. The response is reshaped into
 * ProductItemVatBean rows in mList. The attached adapter keeps references to mList and
 * requestList, so both lists are refilled in place and the adapter is notified. Toggling between
 * the bill and shipment copies rebuilds the rows from the cached requestList without a new
 * request. The download and share buttons capture the whole scroll view as one bitmap.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import com.google.gson.Gson
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ElectronicCodeTableAdapter
import com.talvanix.superfollower.adapter.ElectronicCodeTableAdapterBatch
import com.talvanix.superfollower.bean.BatchSeaList
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.ElectronicCodeSheetPreviewAllBean
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.OkHttpUtil2
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_electronic_code_table.*
import me.jessyan.autosize.internal.CancelAdapt
import org.json.JSONObject
import java.math.BigDecimal

/**
 * Implementing CancelAdapt turns off AutoSize screen adaptation for this activity, so its layout
 * uses the raw dp values.
 */
class ElectronicCodeTableActivity : BaseActivity(), CancelAdapt {

    /**
     * Only one of these two adapters is ever created, chosen by isBatch in initView. The other
     * stays null, so every ?. call on it is skipped.
     */
    private var mElectronicCodeTableAdapter: ElectronicCodeTableAdapter? = null
    private var mElectronicCodeTableAdapterBatch: ElectronicCodeTableAdapterBatch? = null
    /**
     * Header data is taken from the intent and stays null if the extra is missing. Every read
     * below goes through safe calls and falls back to an empty string.
     */
    private var resultBean: DeliverGoodsDetailBean? = null
    /**
     * Rows shown by the adapter. The adapter holds this same list object, so it must only be
     * cleared and refilled, never replaced.
     */
    private val mList: MutableList<ProductItemVatBean> = ArrayList()
    /**
     * Flattened per-vat entries from requestPreviewAll, also handed to both adapters.
     * updateVatModel pads the code lists inside these entries in place.
     */
    private var requestList: MutableList<ShippingElectronicCodeListBean> = ArrayList()
    private var colorList: MutableList<MuchProductBean> = ArrayList()
    private var orderId: String = ""
    private var currentColor = MuchProductBean()
    /**
     * Either "bill" or "ship". It decides which code list, total and unit price updateVatModel
     * copies into each row.
     */
    private var type = "bill" //切换的类型
    /**
     * Filled from the preview response, where null becomes "". In batch mode it is set to the
     * summed kgMeter instead of an amount.
     */
    private var sumShippingAmount = "" ///出货 总金额
    private var sumBillingAmount = "" ///账单 总金额
    private var priceUnitStr: String = "元"//金额单位

    /**
     * Set once in initData and never changed afterwards. It decides which adapter is built, which
     * request runs on resume, and whether the bill/ship switch works.
     */
    private var isBatch: Boolean = false; //是否是批量页面传递过来
    private var bean: SelectProductDeliverGoodsBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electronic_code_table)
        // initData must run before initView, because initView reads resultBean and isBatch to
        // build the header and choose the adapter.
        initData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The request runs on every resume, not only at creation, so the sheet reloads each time
        // the activity comes back to the foreground.
        if (isBatch) {
            requestBatchSeaList()
        } else {
            requestPreviewAll()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // For order type "6", the price column is hidden unless orderStatus is "5". The adapter
        // branch below hides it in batch mode and otherwise shows it only where this keeps it.
        if (resultBean?.result?.orderType == "6") {//出样单
            if (resultBean?.result?.orderStatus != "5")//出样单未回样，不展示单价
                tvUnitPrice.visibility = View.GONE
        }
        tvContractNo.text = if (resultBean?.result?.contractNo != null) resultBean?.result?.contractNo else ""
        tvCustomer.text = if (resultBean?.result?.shippingSpotDelivery?.customerCompanyName != null) resultBean?.result?.shippingSpotDelivery?.customerCompanyName else ""
        //出样单特殊处理
        if (resultBean?.result?.orderType == "6") {
            //出样单 完成了，确认回样，未回样没有状态
            if (resultBean?.result?.orderStatus == "5") {
                // For such an order with status "5", both the planned and the real date show
                // submitDate.
                if (isNotNull(resultBean?.result?.submitDate)) tvPlanShipment.text = resultBean?.result?.submitDate else tvPlanShipment.text = ""
                if (isNotNull(resultBean?.result?.submitDate)) tvRealShipment.text = resultBean?.result?.submitDate else tvRealShipment.text = ""
            } else {
                tvPlanShipment.text = ""
                tvRealShipment.text = ""
            }

        } else {
            if (isNotNull(resultBean?.result?.shippingTime)) tvPlanShipment.text = resultBean?.result?.shippingTime else tvPlanShipment.text = ""
            // The !! is only reached after isNotNull has accepted finishedTime. The value is then
            // passed through DateUtil.TimeYMD, unlike shippingTime, which is shown as it comes.
            if (isNotNull(resultBean?.result?.finishedTime)) tvRealShipment.text = DateUtil.TimeYMD(resultBean?.result?.finishedTime!!) else tvRealShipment.text = ""
        }

        // Batch mode shows a fixed title, hides the switch icon and the price column, and uses the
        // batch adapter. The switch click below then does nothing.
        if (isBatch) {
            recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
            mElectronicCodeTableAdapterBatch = ElectronicCodeTableAdapterBatch(this, mList, requestList)
            mElectronicCodeTableAdapterBatch?.setRemark(resultBean?.result?.shippingSpotDelivery?.remark)
            recyclerView.adapter = mElectronicCodeTableAdapterBatch
            tvBillShipment.text = "电子码单"
            ivBillShipment.visibility = View.GONE
            tvUnitPrice.visibility = View.GONE
        } else {
            recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
            mElectronicCodeTableAdapter = ElectronicCodeTableAdapter(this, mList, requestList)
            mElectronicCodeTableAdapter?.setRemark(resultBean?.result?.shippingSpotDelivery?.remark)
            recyclerView.adapter = mElectronicCodeTableAdapter
            tvBillShipment.text = "电子码单—账单联"
            ivBillShipment.visibility = View.VISIBLE
            if (resultBean?.result?.orderType != "6" || resultBean?.result?.orderStatus == "5")
                tvUnitPrice.visibility = View.VISIBLE
        }


        ivBack.click {
            // Returns result code 88 to the caller before closing.
            setResult(88)
            finish()
        }
        switchBillShipment.click {
            if (isBatch) return@click
            // The current title text is read to decide the mode. A title containing 账单 means the
            // bill copy is showing, so the click moves to the shipment copy and sets type to
            // "ship".
            if (tvBillShipment.text.toString().contains("账单")) {
                tvBillShipment.text = "电子码单—出货联"
                type = "ship"
            } else {
                tvBillShipment.text = "电子码单—账单联"
                type = "bill"
            }
            // The rows are rebuilt from the cached requestList with the new type. No network
            // request is made here.
            updateVatModel()
        }
        ivDownload.click {
            // The whole scroll content is captured, not just the visible part, and saved to the
            // system gallery through MediaStore. The toast is shown without checking the insert
            // result.
            val bitmap = PhotoUtils.captureScrollView(mScrollView);//截取滚动条长度
            MediaStore.Images.Media.insertImage(contentResolver, bitmap, "talvanix", "description")
            toast(KeyInterface.EXPORT)
        }
        ivWechat.click {
            shareToWeChat()
        }
    }

    //调用微信分享
    private fun shareToWeChat() {
        try {
            val bitmap = PhotoUtils.captureScrollView(mScrollView);//截取滚动条长度
            // Sharing also saves the captured image to the gallery before sending it.
            MediaStore.Images.Media.insertImage(contentResolver, bitmap, "talvanix", "description")
            if (bitmap != null) {
                val umImage = UMImage(this, bitmap)//bitmap文件
                // The shared image doubles as its own thumbnail.
                umImage.setThumb(umImage)  //缩略图
                ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umImage)
                        .share();
            }
        } catch (e: Exception) {

        }

    }

    @SuppressLint("SetTextI18n")
    private fun updateVatModel() {
        // mList is rebuilt from requestList on every call. This happens after each preview
        // response and after each bill/ship toggle.
        mList.clear()
        for (item in requestList) {//遍历缸号

            // This is the entry's own list, not a copy. The padding below therefore writes blank
            // cells into requestList itself, and later calls see the padded list.
            var billingKgMeterList = if (type == "bill") item.billingKgMeterList else item.shipmentKgMeterList

            //超过五行
            if (billingKgMeterList.size > 5) {
                // Rounds up to whole rows of five cells. For example, 12 entries give 12/5 = 2,
                // and the remainder of 2 adds one more, making 3 rows. Row 2 takes indices 10 to
                // 14, where 10 and 11 are real entries and 12 to 14 are blank beans.
                var showMeterSize: Int = billingKgMeterList.size / 5
                if (billingKgMeterList.size % 5 != 0) {
                    showMeterSize++
                }
                for (n in 0 until showMeterSize) {
                    val productItemVatBean = ProductItemVatBean()
                    productItemVatBean.seaShipmentList = ArrayList()
                    for (b in 0 until 5) {
                        val i = n * 5 + b
                        var billingShipmentKgMeterListBean: ShippingElectronicCodeListBean.BillingShipmentKgMeterListBean
                        if (i < billingKgMeterList.size) {
                            billingShipmentKgMeterListBean = billingKgMeterList.get(i)
                        } else {
                            //集合中不存在对象时，赋予新对象
                            billingShipmentKgMeterListBean = ShippingElectronicCodeListBean.BillingShipmentKgMeterListBean()
                        }
                        val seaShipmentListBean = SeaShipmentListBean()
                        seaShipmentListBean.kgMeter = billingShipmentKgMeterListBean.kgMeter
                        seaShipmentListBean.volume = billingShipmentKgMeterListBean.volume
                        seaShipmentListBean.unit = billingShipmentKgMeterListBean.unit
                        productItemVatBean.seaShipmentList.add(seaShipmentListBean)
                    }
                    // Only the first row of a vat carries product, vat and total data. The rows
                    // after it hold only the code cells, so the adapter can show them as
                    // continuation lines.
                    if (n == 0) {
                        productItemVatBean.productNo = item.productNo
                        productItemVatBean.colorNo = item.colorNo
                        productItemVatBean.printNo = item.printNo
                        productItemVatBean.addSoft = item.addSoft
                        productItemVatBean.backgroundColor = item.backgroundColor
                        productItemVatBean.grayColor = item.grayColor
                        productItemVatBean.grayNo = item.grayNo
                        productItemVatBean.volume = item.sumVolume
                        productItemVatBean.vatNo = item.vatNo
                        // The bill copy takes the billing total, price and unit. Any other type
                        // takes the shipment ones.
                        if (type == "bill") {
                            productItemVatBean.kgMeter = item.sumBillingKgMeter ///公斤米数
                            productItemVatBean.unitPrice = item.billingUnitPrice //单价
                            productItemVatBean.unit = item.billingUnit
                        } else {
                            productItemVatBean.kgMeter = item.sumShippingKgMeter ///公斤米数
                            productItemVatBean.unitPrice = item.shippingUnitPrice //单价
                            productItemVatBean.unit = item.shipmentUnit
                        }
                    }
                    mList.add(productItemVatBean)
                }
            } else {
                //缸号数量不足5行
                if (billingKgMeterList.size % 5 != 0) {
                    var padCount = 5 - billingKgMeterList.size % 5
                    for (i in 0 until padCount) {
                        val billingShipmentKgMeterListBean = ShippingElectronicCodeListBean.BillingShipmentKgMeterListBean()
                        billingKgMeterList.add(billingShipmentKgMeterListBean)
                    }
                }

                val productItemVatBean = ProductItemVatBean()
                productItemVatBean.productNo = item.productNo
                productItemVatBean.colorNo = item.colorNo
                productItemVatBean.printNo = item.printNo
                productItemVatBean.addSoft = item.addSoft
                productItemVatBean.backgroundColor = item.backgroundColor
                productItemVatBean.grayColor = item.grayColor
                productItemVatBean.grayNo = item.grayNo
                productItemVatBean.volume = item.sumVolume
                productItemVatBean.vatNo = item.vatNo
                if (type == "bill") {
                    productItemVatBean.kgMeter = item.sumBillingKgMeter ///公斤米数
                    productItemVatBean.unitPrice = item.billingUnitPrice //单价
                    productItemVatBean.unit = item.billingUnit
                } else {
                    productItemVatBean.kgMeter = item.sumShippingKgMeter ///公斤米数
                    productItemVatBean.unitPrice = item.shippingUnitPrice //单价
                    productItemVatBean.unit = item.shipmentUnit
                }
                productItemVatBean.seaShipmentList = ArrayList()
                for (aa in billingKgMeterList) {
                    val seaShipmentListBean = SeaShipmentListBean()
                    seaShipmentListBean.kgMeter = aa.kgMeter
                    seaShipmentListBean.unit = aa.unit
                    seaShipmentListBean.volume = aa.volume
                    productItemVatBean.seaShipmentList.add(seaShipmentListBean)
                }
                mList.add(productItemVatBean)
            }

        }



        // Type and totals reach only the non-batch adapter. The notify call goes to whichever
        // adapter is attached.
        mElectronicCodeTableAdapter?.setType(type)
        mElectronicCodeTableAdapter?.setBillingAmount(sumBillingAmount)
        mElectronicCodeTableAdapter?.setShippingAmount(sumShippingAmount)
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun initData() {
        // Without an intent, orderId stays "", resultBean stays null and isBatch stays false.
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean
        }
        isBatch = intent?.getBooleanExtra("isBatch", false)!!

    }

    /**
     * Posts baseToken and orderId. The response is a list of product groups, each holding its vat
     * code entries.
     */
    private fun requestPreviewAll() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderId", orderId)
        Logger.d("electronicCodeSheet", "orderId:$orderId")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestPreviewAll, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("elect-ronicCodeSheet", "data:$data")
                val bean = Gson().fromJson<ElectronicCodeSheetPreviewAllBean>(data.toString(), ElectronicCodeSheetPreviewAllBean::class.java)
                requestList.clear()
                for (item in bean.result) {
                    for (one in item.shippingElectronicCodeList) {
                        // Product name, number and both unit prices live on the group. They are
                        // copied onto each entry because updateVatModel reads them per entry.
                        one.productName = item.productName
                        one.productNo = item.productNo
                        one.billingUnitPrice = item.billingUnitPrice
                        one.shippingUnitPrice = item.shippingUnitPrice
                    }
                    // All groups' entries are merged into one flat list, in response order.
                    requestList.addAll(item.shippingElectronicCodeList)
                }
                // Missing totals become empty strings rather than null before they are handed to
                // the adapter.
                sumShippingAmount = if (bean.sumShippingAmount != null) bean.sumShippingAmount else ""
                sumBillingAmount = if (bean.sumBillingAmount != null) bean.sumBillingAmount else ""
                updateVatModel()
            }

            // On failure, a toast is shown and the previous rows stay on screen.
            override fun onError(meg: String?) {
                Logger.d("electronicCodeSheet", "  error:$meg")
                ToastUtils.showShort(this@ElectronicCodeTableActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求批量出货列表
     */
    @SuppressLint("SetTextI18n")
    private fun requestBatchSeaList() {
        // The batch request also sends the equipment value alongside the token and orderId.
        val user = UserDbService.getInstance(this).getUser()
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("orderId", orderId)
        Logger.d("test", "获取批量的码单 orderId:$orderId")
        OkHttpUtil2.getInstance().postJson(ApiConfig.requestBatchSea, json.toString(), object : OkHttpUtil2.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取批量的码单 data:$data")
                val batchSeaList = Gson().fromJson<BatchSeaList>(data.toString(), BatchSeaList::class.java)
                // Batch rows are built directly here without updateVatModel. Each process item
                // becomes one row with a single code cell holding its own kgMeter, volume and
                // unit.
                mList.clear()
                // kgMeter values are summed with BigDecimal so no binary rounding creeps in. For
                // example, 12.5 and 7.5 give "20.0", and both totals are set to that string.
                var sumKgMeter = BigDecimal(0)
                if (batchSeaList?.data?.orderProcessViewList != null) {
                    for (item in batchSeaList.data.orderProcessViewList) {
                        val productItemVatBean = ProductItemVatBean()
                        productItemVatBean.productName = item.productName
                        productItemVatBean.productNo = item.productNo
                        productItemVatBean.colorNo = item.colorNo
                        productItemVatBean.printNo = item.printNo
                        productItemVatBean.addSoft = item.addSoft
                        productItemVatBean.backgroundColor = item.backgroundColor
                        productItemVatBean.grayNo = item.grayNo
                        productItemVatBean.grayColor = item.grayColor
                        productItemVatBean.volume = item.volume.toString()
                        productItemVatBean.vatNo = item.vatNo
                        productItemVatBean.unit = item.unit
                        productItemVatBean.remark = item.remark
                        productItemVatBean.kgMeter = item.kgMeter.toString()
                        productItemVatBean.seaShipmentList = ArrayList()
                        val seaShipmentListBean = SeaShipmentListBean()
                        seaShipmentListBean.kgMeter = item.kgMeter.toString()
                        seaShipmentListBean.volume = item.volume.toString()
                        seaShipmentListBean.unit = item.unit
                        productItemVatBean.seaShipmentList.add(seaShipmentListBean)
                        mList.add(productItemVatBean)

                        sumKgMeter = sumKgMeter.add(item.kgMeter)


                    }
                    sumBillingAmount = sumKgMeter.toString()
                    sumShippingAmount = sumKgMeter.toString()
                    // In batch mode mElectronicCodeTableAdapter is null, so these three calls are
                    // skipped. Only the notify on the attached batch adapter has an effect.
                    mElectronicCodeTableAdapter?.setType(type)
                    mElectronicCodeTableAdapter?.setBillingAmount(sumBillingAmount)
                    mElectronicCodeTableAdapter?.setShippingAmount(sumShippingAmount)
                    recyclerView?.adapter?.notifyDataSetChanged()
                } else {
                    recyclerView?.adapter?.notifyDataSetChanged()
                }

            }

            // A batch request failure is only logged, and no message is shown to the user.
            override fun onError(meg: String?) {
                Logger.d("test", "获取批量的码单 error:$meg")
            }
        })
    }


}
