/*
 * Shows the delivery task for one order. On every resume it posts the user's token and the order
 * id, parses the reply into DeliverGoodsDetailBean, and fills the header, customer, product, image
 * and logistics sections. The stored resultBean is shared state: the click handlers wired in
 * initView read it later to choose where to navigate and which finish request to send. The
 * updateView* methods set the status text and button captions, and the btNext and btUp2 handlers
 * branch on those captions, so both sides must use the same strings. Finishing always runs through
 * finishTaskSureDialog, then executeFinish, which picks the request by shipping type.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.model.PortableLabelModel
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.activity.view.home.ShipmentTaskDetailActivity
import com.talvanix.superfollower.adapter.ImageViewThreeGridAdapter
import com.talvanix.superfollower.adapter.PrcessSurveyDeliverDeliverAdapter
import com.talvanix.superfollower.adapter.ProcessSurveyDeliverProductListAdapter
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.FinishShipmentTaskRequest
import com.talvanix.superfollower.bean.OrderStoreDetailBean
import com.talvanix.superfollower.bean.textBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.ticketStatus
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ProcessEnum
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.ActionConfirmEditTextDialog
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_process_survey_deliver_goods.*

import org.json.JSONObject

/**
 * The screen's state lives in fields so that the network callbacks and the click handlers see the
 * same data. Views come from the synthetic layout import and are only usable after setContentView
 * in onCreate.
 */
class ProcessSurveyDeliverGoodsActivity : BaseActivity() {
    /**
     * Read from the "autoJump" extra. When true, the first successful load forwards to
     * ProcessDetailDeliverGoodsActivity and closes this screen.
     */
    private var autoJump = false
    /**
     * Read from the "editOrLook" extra. It sets the starting visibility of AllButtonNext in
     * initView and is forwarded to ProcessDetailDeliverGoodsActivity.
     */
    private var editOrLook = false
    /**
     * Taken from the first entry of shippingList on each load. It supplies the order number,
     * delivery company and delivery number used when finishing, and its status "2" switches the
     * finish prompt to a tracking-number input. It stays null until a reply carries a non-empty
     * shippingList, and an empty list later does not clear it.
     */
    private var mallOrderDetailBean: OrderStoreDetailBean? = null
    /**
     * The last parsed reply, stored only when its result is non-null. It is null before the first
     * load, which is why the handlers use safe calls. It is also passed whole as an intent extra
     * to several screens.
     */
    var resultBean: DeliverGoodsDetailBean? = null
    /**
     * Indexed by the numeric paymentMethod minus one, so "1" selects the first entry.
     */
    private val PayTypeList = arrayListOf("到付", "现付", "欠款", "其他")
    /**
     * Empty if the launching intent had no "orderId" extra. Every request and most navigation
     * extras carry this value.
     */
    var orderId = ""
    /**
     * Only ever set from the intent. It fills the provisional header in initView and is forwarded
     * to the return code sheet screen, while getDataSucceed replaces the header with the server's
     * contract number.
     */
    private var contractNo = ""
    private var logisticList = arrayListOf<String>()
    /**
     * Overwritten from every reply. Comparing it with the logged-in user's name decides whether
     * the header shows "我" or the names themselves.
     */
    var allFollowerNames = ""
    private val textList = arrayListOf<textBean>()

    /**
     * Built during construction with this activity as its argument, and used for the plain
     * confirmation dialog in finishTaskSureDialog.
     */
    var dialogModel = DialogModel(this)

    /**
     * Backs the three-column image grid. It is refilled from the comma-separated images string.
     */
    private var imgList = arrayListOf<String>()
    /**
     * orderProductList and deliverList receive copies of the same deliveryList but feed different
     * adapters. Both are cleared and refilled in place, because the adapters keep references to
     * these exact list objects.
     */
    private var orderProductList = arrayListOf<DeliverGoodsDetailBean.ResultBean.ShippingSpotDeliveryBean.DeliveryListBean>()
    private var deliverList = arrayListOf<DeliverGoodsDetailBean.ResultBean.ShippingSpotDeliveryBean.DeliveryListBean>()

    /**
     * getData must run before initView, because initView reads editOrLook and contractNo. The
     * first network load happens in onResume, which follows onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_survey_deliver_goods)
        getData()
        initView()
    }

    /**
     * Reloading on every resume means edits made on screens opened from here show up when the user
     * returns.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }

    /**
     * The loading dialog is closed on both the success and the error path. The parsed reply is
     * handed to getDataSucceed, which runs on whatever thread OkHttpUtil delivers callbacks on.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        Logger.d("ProcessSurveyDeliverGoodsActivity", "json:$json")
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeliverGoods, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("ProcessSurveyDeliverGoodsActivity", "data:$data")
                // The local resultBean shadows the field. The field is only assigned inside
                // getDataSucceed, after the null check there.
                val resultBean = Gson().fromJson(data.toString(), DeliverGoodsDetailBean::class.java)
                getDataSucceed(resultBean)
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("ProcessSurveyDeliverGoodsActivity", "error:$meg")
                // The string template turns a null message into the text "null".
                ToastUtils.showShort(this@ProcessSurveyDeliverGoodsActivity, "$meg")

            }
        })
    }
    /**
     * A null reply or null result returns at once and leaves the previous views as they were.
     * Otherwise the steps run in this order: store the bean, derive the header fields and
     * return-code button, call showDetail, optionally auto-jump, set the type tag, exit early for
     * order status "10", set the batch button, then dispatch to one updateView method.
     */
    private fun getDataSucceed(resultBeanAll: DeliverGoodsDetailBean?) {
        if (resultBeanAll?.result == null) return
        resultBean = resultBeanAll
        resultBean!!.result.let {
            allFollowerNames = it.allFollowerNames

            // Only the first shipping entry is used. Its mallOmsOrder becomes mallOrderDetailBean.
            if (it.shippingList != null && it.shippingList.size > 0) {
                val shippingBean = it.shippingList[0] as DeliverGoodsDetailBean.ResultBean.ShippingBean
                mallOrderDetailBean = shippingBean.mallOmsOrder
            }
            // ivReturn is shown only for whetherArrival "1" or "99". Any other value, including
            // null, hides it.
            if (it.whetherArrival == "1" || it.whetherArrival == "99") {
                ivReturn.visibility = View.VISIBLE
            } else {
                ivReturn.visibility = View.GONE
            }

            // tvReturnCoder is shown when at least one delivery entry has returnHaveSeaShipment
            // "1". The loop stops at the first match, and a null or empty list hides the button.
            it.shippingSpotDelivery.apply {
                if (deliveryList != null && deliveryList.size > 0) {
                    var haveSeaShipment = "0"
                    for (bean in deliveryList) {
                        if (bean.returnHaveSeaShipment == "1") {
                            haveSeaShipment = "1"
                            break
                        }
                    }
                    if (haveSeaShipment == "1") {
                        tvReturnCoder?.visibility = View.VISIBLE
                    } else {
                        tvReturnCoder?.visibility = View.GONE
                    }
                } else {
                    tvReturnCoder?.visibility = View.GONE
                }
            }
            showDetail(it)
        }

        //自动跳转过来
        if (autoJump) {
            val intent = Intent(this, ProcessDetailDeliverGoodsActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("editOrLook", editOrLook)
            intent.putExtra("followerNames", allFollowerNames)
            startActivity(intent)
            finish()
        }

        // If the user's name equals allFollowerNames, for example both are "A", the header reads
        // "我的仓库(我)". Otherwise the follower names appear in the brackets.
        var myName = if (UserDbService.getInstance(this).user.name == allFollowerNames) {
            "我"
        } else {
            allFollowerNames
        }
        tv_name.text = "我的仓库(${myName})"
        tvProductNo.text = "合同号${resultBeanAll?.result?.contractNo}"

        // Order type "6" hides the tag, and order type "4" sets it. Any other order type leaves
        // tvType as the layout or an earlier load left it.
        if (resultBean?.result?.orderType == "6") {
            tvType.visibility = View.GONE
        } else {
            if (resultBean?.result?.orderType == "4") {
                // The tag is shown only when the delivery's shippingType is present. Then a
                // result-level shippingType "2" gives "调度"; otherwise shippingProductType "1"
                // gives "大货" and any other value gives "寄样".
                if (resultBeanAll?.result?.shippingSpotDelivery?.shippingType.isNotNull()) {
                    if (resultBeanAll?.result?.shippingType == "2") {
                        tvType.visibility = View.VISIBLE
                        tvType.text = "调度"
                    } else {
                        tvType.visibility = View.VISIBLE
                        if (resultBeanAll?.result?.shippingProductType == "1") {
                            tvType.text = "大货"
                        } else {
                            tvType.text = "寄样"
                        }
                    }
                } else {
                    tvType.visibility = View.GONE
                }
            }
        }


        // Order status "10" hides the button bar and returns early. No updateView method runs, so
        // the button captions keep whatever values they had before.
        if (resultBeanAll?.result?.orderStatus == "10") {
            tv_status_ps.text = "未开始"
            AllButtonNext.visibility = View.GONE
            return
        }


        // The batch list button appears only for delivery shippingType "1" with a status whose
        // integer equals the FACTORYOUT or FINISHED index. Integer.parseInt throws
        // NumberFormatException if the status is not a number.
        if (resultBeanAll?.result?.shippingSpotDelivery?.shippingType == "1" && resultBeanAll?.result?.shippingSpotDelivery?.status != null) {
            if (Integer.parseInt(resultBeanAll?.result?.shippingSpotDelivery!!.status) == ProcessEnum.FACTORYOUT.index ||
                    Integer.parseInt(resultBeanAll.result?.shippingSpotDelivery!!.status) == ProcessEnum.FINISHED.index) {
                tvBatchSea.visibility = View.VISIBLE
            } else {
                tvBatchSea.visibility = View.GONE
            }
        } else {
            tvBatchSea.visibility = View.GONE
        }
        // Order type "6" always uses the scan-shipment layout. Otherwise shippingType "1", "2" or
        // "4" uses the select/store layout and "3" uses the spot layout; any other value, such as
        // "5", updates no buttons.
        if (resultBeanAll?.result?.orderType == "6") {
            updateViewScanShipment(resultBeanAll.result!!)
        } else {
            when (resultBeanAll?.result?.shippingSpotDelivery?.shippingType) {
                "2",
                "1",
                "4" -> {
                    updateViewProductSelectOrStore(resultBeanAll.result!!)
                }
                "3" -> {
                    updateViewNowHaveProduct(resultBeanAll.result!!)
                }
            }
        }

    }

    /**
     * 状态更新 现货
     */
    private fun updateViewNowHaveProduct(resultBean: DeliverGoodsDetailBean.ResultBean) {
        // Returns without changes when the delivery status is null. The status must be numeric, or
        // parseInt throws.
        var status = resultBean.shippingSpotDelivery!!.status ?: return
        status = resultBean.shippingSpotDelivery!!.status
        val newStatus = Integer.parseInt(status)
        Logger.d("test", "现货发货status：$newStatus")
        // Statuses 3 and 6 to 11 show "查看码单" together with the ivMore arrow. The item_click_layout
        // handler matches that exact text to open the code table. Other statuses show the
        // ProcessEnum name, or blank text when the name is "未开始" or the index is unknown.
        when (newStatus) {
            3, 6, 7, 8, 9, 10, 11 -> {
                tv_status_ps.text = "查看码单"
                ivMore.visibility = View.VISIBLE
            }
            else -> {
                val pe = ProcessEnum.index(newStatus)
                val name = pe?.getName() ?: ""
                if (name == "未开始") {
                    tv_status_ps.text = ""
                } else {
                    tv_status_ps.text = name
                }
                ivMore.visibility = View.GONE
            }
        }
        // The button row is reset to the single btNext first, so each branch below starts from the
        // same baseline.
        btNext.visibility = View.VISIBLE
        bt2Layout.visibility = View.GONE

        // Status 8 sets the orange "撤单入仓" caption, which makes btNext call requestCancelOrder.
        // Statuses 7, 10 and 11 swap in the two-button row. Statuses 0, 3 and 12 hide the bar.
        // Every other status, for example 1, 2, 5 or 9, restores the blue "进入作业" button.
        when (newStatus) {
            0 -> {
                AllButtonNext.visibility = View.GONE
            }
            3 -> AllButtonNext.visibility = View.GONE
            7 -> {
                btNext.text = "已发货"
                btNext.visibility = View.GONE
                bt2Layout.visibility = View.VISIBLE
                AllButtonNext.visibility = View.VISIBLE
            }
            8 -> {
                btNext.text = "撤单入仓"
                btNext.setBackgroundDrawable(resources.getDrawable(R.drawable.button_shape_orange_radius5))
                AllButtonNext.visibility = View.VISIBLE
            }
            10 -> {
                AllButtonNext.visibility = View.VISIBLE
                btNext.visibility = View.GONE
                bt2Layout.visibility = View.VISIBLE
            }
            11 -> {
                btNext.visibility = View.GONE
                bt2Layout.visibility = View.VISIBLE
                AllButtonNext.visibility = View.VISIBLE
            }
            12 -> {
                AllButtonNext.visibility = View.GONE
            }
            else -> {
                btNext.setBackgroundDrawable(resources.getDrawable(R.drawable.button_shape_blue_radius5))
                btNext.text = "进入作业"
                AllButtonNext.visibility = View.VISIBLE
            }
        }
        // Order status "5" or "16" overrides everything above. It shows a single btNext captioned
        // "上传物流单", which makes its click open uploadLog.
        if (resultBean.orderStatus == "5" || resultBean.orderStatus == "16") {
            AllButtonNext.visibility = View.VISIBLE
            btNext.text = "上传物流单"
            btNext.visibility = View.VISIBLE
            bt2Layout.visibility = View.GONE
        }
    }

    /**
     * 状态更新 选择发货、仓库调度,已完成
     */
    private fun updateViewProductSelectOrStore(resultBean: DeliverGoodsDetailBean.ResultBean) {
        // Returns without changes on a null status. Statuses 0 to 3 get fixed texts, and any other
        // number leaves tv_status_ps as it was.
        var status = resultBean.shippingSpotDelivery!!.status ?: return
        status = resultBean.shippingSpotDelivery!!.status
        val newStatus = Integer.parseInt(status)
        Logger.d("test", "选择发货，仓库调坯status：$newStatus")
        when (newStatus) {
            0 -> {
                tv_status_ps.text = "未开始"
            }
            1 -> {
                tv_status_ps.text = "进行中"
            }
            2 -> {
                tv_status_ps.text = "出厂"
            }
            3 -> {
                tv_status_ps.text = "已完成"
            }
        }
        // Status 2 shows btUp2, captioned "进入作业", next to btNext2, which finishes the order. Any
        // other status shows btNext with its current caption, because this method only sets that
        // caption in the override below. AllButtonNext visibility is not touched here, so it keeps
        // the editOrLook choice from initView.
        if (newStatus == 2) {
            btNext.visibility = View.GONE
            btDeliver.visibility = View.GONE
            bt2Layout.visibility = View.VISIBLE
            btUp2.visibility = View.VISIBLE
            btNext2.visibility = View.VISIBLE
            btUp2.text = "进入作业"
        } else {
            btUp2.visibility = View.GONE
            btNext2.visibility = View.GONE
            btNext.visibility = View.VISIBLE
        }
        // The same order status "5"/"16" override as in the spot layout: a single "上传物流单" button
        // replaces the others.
        if (resultBean.orderStatus == "5" || resultBean.orderStatus == "16") {
            AllButtonNext.visibility = View.VISIBLE
            btNext.text = "上传物流单"
            btNext.visibility = View.VISIBLE
            bt2Layout.visibility = View.GONE
        }
    }

    /**
     * 状态更新 扫码出货
     */
    private fun updateViewScanShipment(resultBean: DeliverGoodsDetailBean.ResultBean) {
        // Returns without changes when the delivery status is null. The button bar is
        // hidden first and reappears only for status "8" or the order status override.
        val status = resultBean.shippingSpotDelivery!!.status ?: return
        val newStatus = Integer.parseInt(status)
        Logger.d("test", "扫码出货status：$newStatus")
        AllButtonNext.visibility = View.GONE
        // This branch compares the raw string. A status of "08" parses to 8 in the when below, but
        // it would not match "8" here.
        when (resultBean.shippingSpotDelivery!!.status) {
            "8" -> {
                btNext.text = "撤单入仓"
                btNext.setBackgroundDrawable(resources.getDrawable(R.drawable.button_shape_orange_radius5))
                AllButtonNext.visibility = View.VISIBLE
            }
        }

        when (newStatus) {
            3, 6, 7, 8, 9, 10, 11 -> {
                tv_status_ps.text = "查看码单"
                ivMore.visibility = View.VISIBLE
            }
            else -> {
                val pe = ProcessEnum.index(newStatus)
                val name = pe?.getName() ?: ""
                if (name == "未开始") {
                    tv_status_ps.text = ""
                } else {
                    tv_status_ps.text = name
                }
                ivMore.visibility = View.GONE
            }
        }
        if (resultBean.orderStatus == "5" || resultBean.orderStatus == "16") {
            AllButtonNext.visibility = View.VISIBLE
            btNext.text = "上传物流单"
            btNext.visibility = View.VISIBLE
            bt2Layout.visibility = View.GONE
        }
    }

    //撤单
    fun requestCancelOrder() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCancelOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("survey", "data:$data")
                ToastUtils.showShort(this@ProcessSurveyDeliverGoodsActivity, "撤单成功")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("survey", "error:$meg")
                ToastUtils.showShort(this@ProcessSurveyDeliverGoodsActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * 完成发货 为仓库、选货
     */
    private fun requestFinishDeliver() {
        showLoadingDialog()
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        OkHttpUtil().postJson(ApiConfig.requestFinishShipping, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("TAG", "data:$data")
                setResult(88)
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("TAG", "error:$meg")
                ToastUtils.showShort(this@ProcessSurveyDeliverGoodsActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * 完成订单
     */
    private fun requestFinishOrder(s: String?) {
        showLoadingDialog()
        var request = FinishShipmentTaskRequest()
        request.delivery = FinishShipmentTaskRequest.DeliveryBean()
        request.baseToken = UserDbService.getInstance(this).user.baseToken
        request.orderId = orderId
        request.deliverySn = mallOrderDetailBean?.deliverySn ?: ""
        request.equipment = KeyInterface.EQUIPMENT
        request.delivery.deliveryCompany = mallOrderDetailBean?.deliveryCompany ?: ""
        request.delivery.deliverySn = s ?: mallOrderDetailBean?.deliverySn ?: ""
        request.delivery.orderSn = mallOrderDetailBean?.orderSn ?: ""
        var json = Gson().toJson(request)

        Logger.d("survey", "完成现货发货 json:$json")
        OkHttpUtil().postJson(ApiConfig.requestFinishShippingTask, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("survey", "完成现货发货 data:$data")
                ToastUtils.showShort(this@ProcessSurveyDeliverGoodsActivity, "订单已完成")
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("survey", "error:$meg")
                // A non-empty error message is shown as is. An empty message falls back to
                // KeyInterface.ERROR.
                if (meg != "") {
                    ToastUtils.showShort(this@ProcessSurveyDeliverGoodsActivity, "$meg")
                } else {
                    ToastUtils.showShort(this@ProcessSurveyDeliverGoodsActivity, KeyInterface.ERROR)
                }
            }
        })
    }

    /**
     * Expects shippingSpotDelivery to be non-null; every !! below throws otherwise. Each contract
     * line is appended only when its value passes isNotNull, and the last line has no trailing
     * newline.
     */
    private fun showDetail(resultBean: DeliverGoodsDetailBean.ResultBean) {

        var contractInfo = ""
        if (resultBean.contractNo.isNotNull()) {
            contractInfo += "合同编号：${resultBean.contractNo}\n"
        }
        if (resultBean.submitDate.isNotNull()) {
            contractInfo += "交货日期：${resultBean.submitDate}\n"
        }
        if (resultBean.sendDate.isNotNull()) {
            contractInfo += "下单日期：${resultBean.sendDate}\n"
        }
        if (resultBean.shippingSpotDelivery!!.factoryAbbreviation.isNotNull()) {
            contractInfo += "加工厂：${resultBean.shippingSpotDelivery!!.factoryAbbreviation}\n"
        }
        if (resultBean.salesmanNames.isNotNull()) {
            contractInfo += "业务：${resultBean.salesmanNames}\n"
        }
        if (resultBean.allFollowerNames.isNotNull()) {
            contractInfo += "跟单：${resultBean.allFollowerNames}"
        }
        tvBaseDetail.text = contractInfo


        // Each list is cleared and refilled rather than replaced, so the adapter created in
        // initView still points at it. The safe calls skip the notify if a RecyclerView or adapter
        // is missing.
        textList.clear()

        orderProductList.clear()
        if (resultBean.shippingSpotDelivery!!.deliveryList != null) {
            orderProductList.addAll(resultBean.shippingSpotDelivery!!.deliveryList)
        }
        rvOrderProduct?.adapter?.notifyDataSetChanged()


        if (resultBean.shippingSpotDelivery!!.customerCompanyName.isNotNull()) {
            tvCompany.text = "公司抬头：${resultBean.shippingSpotDelivery!!.customerCompanyName}"
            tvCompany.visibility = View.VISIBLE
        } else {
            tvCompany.visibility = View.GONE
        }
        if (resultBean.shippingSpotDelivery!!.customerName.isNotNull()) {
            tvCustomerName.text = "客户名称：${resultBean.shippingSpotDelivery!!.customerName}"
            tvCustomerName.visibility = View.VISIBLE
        } else {
            tvCustomerName.visibility = View.GONE
        }
        // The address parts are joined with no separator. For example, province "A", city "B" and
        // area "C" give "ABC".
        var address = ""
        if (resultBean.shippingSpotDelivery!!.customerProvince.isNotNull()) {
            address += resultBean.shippingSpotDelivery!!.customerProvince
        }
        if (resultBean.shippingSpotDelivery!!.customerCity.isNotNull()) {
            address += resultBean.shippingSpotDelivery!!.customerCity
        }
        if (resultBean.shippingSpotDelivery!!.customerArea.isNotNull()) {
            address += resultBean.shippingSpotDelivery!!.customerArea
        }
        if (resultBean.shippingSpotDelivery!!.customerAddress.isNotNull()) {
            address += resultBean.shippingSpotDelivery!!.customerAddress
        }

        //客户地址
        var isCarriage = resultBean.shippingSpotDelivery!!.shipMethod == "2"
        // Delivery by shipMethod "2" hides the address line. Otherwise the address is followed by
        // a blue "编辑" link that opens the address editor with request code 34. LinkMovementMethod
        // is required for the ClickableSpan to receive taps. The text is reset to "" before
        // appending, so repeated loads do not stack copies.
        if (!isCarriage) {
            val addressText = SpannableString("客户地址：${address}  ")
            val editLink = SpannableString("编辑")
            editLink.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, DeliverTaskEditCustomerAddressActivity::class.java)
                    intent.putExtra("resultBean", this@ProcessSurveyDeliverGoodsActivity.resultBean)
                    startActivityForResult(intent, 34)
                }


                // super is not called, so the only drawing change is the removed underline. The
                // colour comes from the ForegroundColorSpan added next.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false    //去掉下划线

                }
            }, 0, editLink.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            editLink.setSpan(ForegroundColorSpan(Color.parseColor("#1b9af7")), 0, editLink.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvCustomerAddress.movementMethod = LinkMovementMethod.getInstance()
            tvCustomerAddress.text = ""
            tvCustomerAddress.append(addressText)
            tvCustomerAddress.append(editLink)
            tvCustomerAddress.visibility = View.VISIBLE
        } else {
            tvCustomerAddress.visibility = View.GONE
        }


        if (resultBean.shippingSpotDelivery!!.customerPhone.isNotNull()) {
            tvCustomerPhone.text = "客户联系方式：${resultBean.shippingSpotDelivery!!.customerPhone}"
            tvCustomerPhone.visibility = View.VISIBLE
        } else {
            tvCustomerPhone.visibility = View.GONE
        }

        if (resultBean.shippingSpotDelivery!!.shipMethod.isNotNull()) {
            // shipMethod is shown as the raw value the server sent.
            tvDeliverType.text = "发货方式：${resultBean.shippingSpotDelivery!!.shipMethod}"
            tvDeliverType.visibility = View.VISIBLE
        } else {
            tvDeliverType.visibility = View.GONE
        }
        // Only a numeric value above zero is mapped through PayTypeList. For example, "3" gives
        // PayTypeList[2], "欠款". Empty, non-numeric, zero or negative values hide the line.
        if (resultBean.shippingSpotDelivery!!.paymentMethod != null && resultBean.shippingSpotDelivery!!.paymentMethod != "") {
            if (StringUtil.isNumber(resultBean.shippingSpotDelivery!!.paymentMethod)) {
                val type = Integer.parseInt(resultBean.shippingSpotDelivery!!.paymentMethod)
                if (type > 0) {
                    tvPayType.text = "付款方式：${PayTypeList[type - 1]}"
                    tvPayType.visibility = View.VISIBLE
                } else {
                    tvPayType.visibility = View.GONE
                }
            } else {
                tvPayType.visibility = View.GONE
            }
        } else {
            tvPayType.visibility = View.GONE
        }
        if (resultBean.shippingSpotDelivery!!.remark != null && resultBean.shippingSpotDelivery!!.remark != "") {
            tvCustomerRemark.text = "备注：${resultBean.shippingSpotDelivery!!.remark}"
            tvCustomerRemark.visibility = View.VISIBLE
        } else {
            tvCustomerRemark.visibility = View.GONE
        }


        // The image list is replaced only when images is present. A reply with no images leaves
        // the previous grid contents in place.
        if (resultBean.shippingSpotDelivery!!.images.isNotNull()) {
            imgList.clear()
            val split = resultBean.shippingSpotDelivery!!.images.split(",")
            imgList.addAll(split)
            rvImgList?.adapter?.notifyDataSetChanged()
        }


        //发货list
        deliverList.clear()
        if (resultBean.shippingSpotDelivery!!.deliveryList != null) {
            deliverList.addAll(resultBean.shippingSpotDelivery!!.deliveryList)
        }
        rvDeliver?.adapter?.notifyDataSetChanged()

        // deliverLayout is shown when any entry has a shipped or returned quantity or volume. This
        // code never hides it again, so once shown it stays visible on later loads.
        var showDeliverLayout = false
        resultBean.shippingSpotDelivery!!.deliveryList?.apply {
            forEach {
                if (it.shippingKgMeter.isNotNull() ||
                        it.shippingVolume.isNotNull() ||
                        it.returnShippingKgMeter.isNotNull() ||
                        it.returnShippingVolume.isNotNull()) {
                    showDeliverLayout = true

                }
            }
        }
        if (showDeliverLayout) {
            deliverLayout.visibility = View.VISIBLE
        }


        // 物流单图片
        if (mallOrderDetailBean?.deliverySn.isNotNull()) {
            logisticImg.text = "物流单：${mallOrderDetailBean?.deliverySn}"
            logisticImg.visibility = View.VISIBLE
        } else {
            logisticImg.text = "物流单"
        }
        // This assignment decides the final caption: "物流单：" followed by the delivery number when
        // one exists, otherwise "物流单：" alone.
        logisticImg.text = if (mallOrderDetailBean?.deliverySn.isNotNull())
            "物流单：${mallOrderDetailBean?.deliverySn}" else "物流单："

        // A non-empty logisticsImage string is split on commas into logisticList and shown. With
        // no images, the caption stays visible only if a delivery number exists, and the grid is
        // hidden.
        if (resultBean.logisticsImage != null && resultBean.logisticsImage.length > 0) {
            logisticImg.visibility = View.VISIBLE
            logisticsList.visibility = View.VISIBLE
            val split = resultBean.logisticsImage.split(",")
            logisticList.clear()
            split.forEach {
                logisticList.add(it)
            }
            logisticsList.adapter.notifyDataSetChanged()
        } else {
            if (mallOrderDetailBean?.deliverySn.isNotNull()) {
                logisticImg.visibility = View.VISIBLE
            } else {
                logisticImg.visibility = View.GONE
            }
            logisticsList.visibility = View.GONE
        }
        // The remark is split on "|||" and each piece goes on its own line. For example, "a|||b"
        // becomes "备注：\na\nb".
        if (resultBean.remark.isNotNull()) {
            tvLogisticsRemark?.visibility = View.VISIBLE
            val split = resultBean.remark.split("|||")
            var allremark = ""
            split.forEach {
                allremark += "\n$it"
            }
            tvLogisticsRemark?.text = "备注：${allremark}"
        } else {
            tvLogisticsRemark?.visibility = View.GONE
        }
    }

    /**
     * Adapters are attached once here, to the list fields that later loads refill. The default
     * captions set here are what the click handlers compare against before any load arrives. Since
     * allFollowerNames is still empty at this point, the header is provisional until
     * getDataSucceed replaces it.
     */
    private fun initView() {
        ivBack.setOnClickListener { finish() }
        btNext.text = "进入作业"
        btUp2.text = "上传物流单"
        btNext2.text = "完成订单"
        if (editOrLook) {
            AllButtonNext.visibility = View.VISIBLE
        } else {
            AllButtonNext.visibility = View.GONE

        }
        tvProductNo.text = "合同编号${contractNo}"
        var myName = if (UserDbService.getInstance(this).user.name == allFollowerNames) {
            "我"
        } else {
            allFollowerNames
        }
        tv_name.text = "我的仓库(${myName})"

        // The no-scroll layout managers let these lists sit inside the page's own scrolling.
        rvOrderProduct.layoutManager = NoScrollLinearLayoutManager(this)
        val productListAdapter = ProcessSurveyDeliverProductListAdapter(this, orderProductList)
        rvOrderProduct.adapter = productListAdapter

        rvDeliver.layoutManager = NoScrollLinearLayoutManager(this)
        val deliverAdapter = PrcessSurveyDeliverDeliverAdapter(this, deliverList)
        rvDeliver.adapter = deliverAdapter


        rvImgList.layoutManager = NoScrollGridLayoutManager(this, 3)
        val imgListAdapter = ImageViewThreeGridAdapter(this, imgList)
        rvImgList.adapter = imgListAdapter
        // Tapping a thumbnail opens ShowIvActivity in "url" mode with that image's address. The
        // logistics grid below does the same with its own list.
        imgListAdapter.setOnItemClickLitener(object : ImageViewThreeGridAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgList[position])
                startActivity(intent)
            }
        })

        logisticsList.layoutManager = NoScrollGridLayoutManager(this, 3)
        val logisticAdapter = ImageViewThreeGridAdapter(this, logisticList)
        logisticsList.adapter = logisticAdapter
        logisticAdapter.setOnItemClickLitener(object : ImageViewThreeGridAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", logisticList[position])
                startActivity(intent)
            }
        })
        // Opens the return code sheet with the order id, the contract number from the intent, and
        // the customer company name, or "" before the first load.
        tvReturnCoder.click {
            val intent = Intent(this, ReturnGoodCodeSheetTableActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("contractNo", contractNo)
            intent.putExtra("customer", resultBean?.result?.shippingSpotDelivery?.customerCompanyName ?: "")
            startActivity(intent)
        }
        //点击
        item_click_layout.click {
            // For delivery shippingType "3" or "5", the tap depends on the status text: "查看码单"
            // opens the code table, "已发货" opens the fold selection screen, and any other text does
            // nothing. resultBean is known to be non-null inside this branch because the type
            // check passed. All other types open the process detail screen.
            if (resultBean?.result?.shippingSpotDelivery?.shippingType == "3"
                    || resultBean?.result?.shippingSpotDelivery?.shippingType == "5") {
                if ("查看码单" == tv_status_ps.text.toString()) {
                    //码单查看
                    val intent = Intent(this, ElectronicCodeTableActivity::class.java)
                    intent.putExtra("orderId", resultBean!!.result.id.toString())
                    intent.putExtra("resultBean", resultBean)
                    startActivity(intent)
                } else if ("已发货" == tv_status_ps.text.toString()) {
                    val intent = Intent(this, SelectProductDeliverGoodsFoldActivity::class.java)
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("resultBean", resultBean)
                    startActivity(intent)

                }
                return@click
            }

            val intent = Intent(this, ProcessDetailDeliverGoodsActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("editOrLook", editOrLook)
            intent.putExtra("followerNames", allFollowerNames)
            startActivity(intent)
        }

        //出货批次列表
        tvBatchSea.click {
            val intent = Intent(this, ElectronicCodeTableActivity::class.java)
            intent.putExtra("resultBean", resultBean)
            intent.putExtra("orderId", orderId)
            intent.putExtra("isBatch", true)
            startActivity(intent)
        }

        // Dispatches on the caption that the updateView methods set, checked in this order:
        // cancel, upload, enter work. After that, shippingType "2" goes straight to confirmation.
        // Any other caption leads to the quantity checks below.
        btNext.click {
            val btText = btNext.text.toString().trim()
            if (btText == "撤单入仓") {
                requestCancelOrder()
                return@click
            }
            if (btText == "上传物流单") {
                uploadLog()
                return@click
            }
            if (btText == "进入作业") {
                val intent = Intent(this, SelectProductDeliverGoodsActivity::class.java)
                intent.putExtra("orderId", orderId)
                intent.putExtra("followerNames", allFollowerNames)
                startActivity(intent)
                return@click
            }
            if (resultBean?.result?.shippingSpotDelivery?.shippingType == "2") {//调度
                finishTaskSureDialog()
                return@click
            }
            //有产品未填写发货数量时不算全部发完
            var isfinish = true
            if (resultBean?.result?.shippingSpotDelivery != null && resultBean!!.result.shippingSpotDelivery.deliveryList!!.size > 0) {
                resultBean!!.result.shippingSpotDelivery.deliveryList!!.forEach {
                    Logger.d("shippingKgMeter", "shippingKgMeter:${it.shippingKgMeter}")
                    if (it.shippingKgMeter == null || it.shippingKgMeter == "" || it.shippingKgMeter == "0") {
                        isfinish = false
                    }
                }
            }
            if (isfinish) {
                finishTaskSureDialog()
            } else {
                Logger.d("completeSea", "else:")
                //发货数量不能为负数
                if (resultBean!!.result.shippingSpotDelivery.deliveryList!!.size > 0) {
                    var hasNegativeNum = false
                    resultBean!!.result.shippingSpotDelivery.deliveryList!!.forEach {
                        if (it.shippingKgMeter != null && it.shippingKgMeter != "") {
                            if ((it.shippingKgMeter.toDoubleOrNull() ?: 0.0) < 0) {
                                hasNegativeNum = true
                            }
                        }
                    }
                    if (hasNegativeNum) {
                        toast("发货数量不能为负数")
                        return@click
                    }
                }
                finishTaskSureDialog()
            }
        }
        // ticketStatus comes from the shared top-level helpers. When it is true and data has
        // loaded, the task is printed through PortableLabelModel; otherwise the Bluetooth connect
        // screen opens.
        ivPrintTask.click {
            if (ticketStatus) {
                if (resultBean?.result != null) {
                    PortableLabelModel(this@ProcessSurveyDeliverGoodsActivity).printTaskContent(resultBean!!.result)
                }
            } else {
                startActivity(Intent(this, BlueToothConnectActivity::class.java))
            }
        }

        // Opens the fold selection screen with the order id and the current resultBean, which may
        // still be null before the first load.
        btDeliver.click {
            val intent = Intent(this, SelectProductDeliverGoodsFoldActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("resultBean", resultBean)
            startActivity(intent)
        }
        detailLayout.click {
            // Taps are ignored for delivery shippingType "3" or "6". Other types open
            // ShipmentTaskDetailActivity in read-only "look" mode.
            if (resultBean?.result?.shippingSpotDelivery?.shippingType == "3" ||
                    resultBean?.result?.shippingSpotDelivery?.shippingType == "6") {
                return@click
            }
            val intent = Intent(this, ShipmentTaskDetailActivity::class.java)
            intent.putExtra("id", orderId)
            intent.putExtra("look", true)
            startActivity(intent)
        }
        //上传 进入作业
        btUp2.click {
            // The action follows the caption. initView sets "上传物流单", and
            // updateViewProductSelectOrStore changes it to "进入作业" for status 2.
            if (btUp2.text.toString().trim() == "上传物流单") {
                uploadLog()
            } else if (btUp2.text.toString().trim() == "进入作业") {
                val intent = Intent(this, SelectProductDeliverGoodsActivity::class.java)
                intent.putExtra("orderId", orderId)
                intent.putExtra("followerNames", allFollowerNames)
                startActivity(intent)
            }
        }
        //完成订单
        btNext2.click {
            // This button skips the quantity checks that btNext runs and goes straight to the
            // confirmation flow.
            finishTaskSureDialog()
        }
    }

    /**
     * isAllDeliver only chooses the wording of the prompt. For a result-level shippingType "2", it
     * is true only when the delivery status is "2". Otherwise it becomes false when any entry's
     * shippingKgMeter is null, "" or "0".
     */
    private fun finishTaskSureDialog() {
        var isAllDeliver = true
        if (resultBean?.result?.shippingType == "2") {
            isAllDeliver = resultBean?.result?.shippingSpotDelivery?.status == "2"
        } else if (resultBean?.result?.shippingSpotDelivery != null &&
                (resultBean?.result?.shippingSpotDelivery?.deliveryList?.size ?: 0) > 0) {
            resultBean?.result?.shippingSpotDelivery?.deliveryList!!.forEach {
                Logger.d("shippingKgMeter", "shippingKgMeter:${it.shippingKgMeter}")
                if (it.shippingKgMeter == null || it.shippingKgMeter == "" || it.shippingKgMeter == "0") {
                    isAllDeliver = false
                }
            }
        }
        val sureTxt = if (isAllDeliver) {
            "是否完成订单？"
        } else {
            "还有未发产品，确认完成订单？"
        }

        // When the mall order status is "2", a tracking-number input replaces the plain
        // confirmation. Empty input shows a toast and does not finish, and the typed value is
        // passed on as trackingNo.
        if (mallOrderDetailBean?.status == "2") {
            ActionConfirmEditTextDialog().build(this, "物流单号", "", "确认", null).setOnClickListener(object : ActionConfirmEditTextDialog.OnClickListener {
                override fun onClick(etContent: EditText) {
                    val trackingNo = etContent.text.toString()
                    if (trackingNo == "") {
                        toast("物流信息不能为空")
                        return
                    }

                    executeFinish(trackingNo)
                }
            }).show()
            return
        }
        dialogModel.showCommonDialog(sureTxt, object : CommonDialogInterface {
            override fun confirm() {
                executeFinish(null)
            }
        })
    }

    /**
     * Delivery shippingType "1" or "2" first saves a typed s through requestUpdateStatus, then
     * finishes through requestFinishDeliver. Every other type, including null, goes to
     * requestFinishOrder(s).
     */
    private fun executeFinish(s: String?) {
        if (resultBean?.result?.shippingSpotDelivery?.shippingType == "1"
                || resultBean?.result?.shippingSpotDelivery?.shippingType == "2") {
            if (s != null) {
                requestUpdateStatus(s, mallOrderDetailBean)
                return
            }
            requestFinishDeliver()// 选货仓库 完成发货
            return
        }

        requestFinishOrder(s)// 完成订单
    }

    /**
     * Posts the mall order number, its deliveryType as deliveryCompany, and the given delivery
     * number. On success it continues into executeFinish with no typed number; on failure it shows
     * the generic error.
     */
    private fun requestUpdateStatus(deliverySn: String?, mallOrderDetailBean: OrderStoreDetailBean?) {
        val json = JSONObject()
        json.put("orderSn", mallOrderDetailBean?.orderSn ?: "")
        json.put("deliveryCompany", mallOrderDetailBean?.deliveryType ?: "")
        json.put("deliverySn", deliverySn)
        Logger.d("test", " 保存 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOMSDelivery, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", " 保存 data:$data")
                executeFinish(null)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "保存 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * The remaining upload capacity is the model's maximum minus the images already shown. For
     * example, if maxImgNum were 9 with 4 images present, 5 is passed as maxLimit. Zero or less
     * blocks the upload with a toast.
     */
    fun uploadLog() {
        val canUpload = UpLoadImgModel.instance().maxImgNum - logisticList.size
        if (canUpload == 0 || canUpload < 0) {
            toast("图片数量已经达到上限")
            return
        }
        val intent = Intent(this, LogisticListActivity::class.java)
        intent.putExtra("orderId", orderId)
        intent.putExtra("maxLimit", canUpload)
        startActivity(intent)

    }

    /**
     * Missing extras keep the field defaults: "" for the ids and false for the flags.
     */
    private fun getData() {
        intent ?: return
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("contractNo") != null) {
            contractNo = intent.getStringExtra("contractNo")
        }
        autoJump = intent.getBooleanExtra("autoJump", false)
        editOrLook = intent.getBooleanExtra("editOrLook", false)
    }

    /**
     * The screen closes only when both the request code and the result code are 88. The address
     * editor's request code 34 falls through here, and its changes appear through the reload in
     * onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 88 && resultCode == 88) {
            finish()
        }
    }
}
