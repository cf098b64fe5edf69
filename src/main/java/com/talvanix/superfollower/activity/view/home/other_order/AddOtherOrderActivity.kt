/*
 * Shows a form for creating an "other" order, or, when started with an orderContractId extra,
 * loads an existing order and shows it read-only. onCreate calls initView to build the form and
 * then reShowData, whose network callback overwrites texts and removes the click listeners that
 * initView attached. Picker screens are opened with startActivityForResult, and onActivityResult
 * copies their replies into the private id and name fields. requestSave then sends those fields,
 * together with the visible texts, as one bean. The single bottom button either dispatches a new
 * order or, for a loaded order with status "2", sets its status to "3" and opens the process
 * detail screen.
 */
package com.talvanix.superfollower.activity.view.home.other_order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.SelectCustomerActivity
import com.talvanix.superfollower.activity.view.home.store.SelectFactoryJustNameActivity
import com.talvanix.superfollower.activity.view.home.store.SelectSalerActivity
import com.talvanix.superfollower.activity.view.home.store.SelectSupplierJustNameActivity
import com.talvanix.superfollower.adapter.TextDeleteSampleCustomContentAdapter
import com.talvanix.superfollower.bean.CustomClassificationBean
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.OrderPurchaseDetailBean
import com.talvanix.superfollower.bean.SalePurchaseContractCommitBean
import com.talvanix.superfollower.bean.SampleCustomizeRemarkDTO
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.getTimePicker
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_add_other_order.*
import org.json.JSONObject

class AddOtherOrderActivity : BaseActivity() {

    /**
     * Kept as a field so the detail callback can switch it to non-editable; it wraps
     * customContentList itself, so rows appear by changing that list and calling
     * notifyDataSetChanged.
     */
    private var mTextDeleteSampleCustomContentAdapter: TextDeleteSampleCustomContentAdapter? = null
    /**
     * Custom name/value rows, added by the add button or copied from a loaded order's
     * customAttributeList, and sent as customAttribute on save.
     */
    private var customContentList: MutableList<SampleCustomizeRemarkDTO> = mutableListOf()

    /**
     * Filled by SelectSalerActivity (request 101) or by a loaded order; they stay empty until
     * then, and requestSave sends them even when empty.
     */
    private var saleNames: String = ""
    private var saleIds: String = ""
    /**
     * Set together by the customer picker (1145) or a loaded order; tvCustom shows customerName
     * after picking but customerCompanyName after loading.
     */
    private var customerCompanyName: String = ""
    private var customerCompanyAbbreviation: String = ""
    private var customerId: String = ""
    private var customerName: String = ""

    /**
     * Set from the SupplierListBean that the supplier picker (34457) returns.
     */
    private var supplierId = ""
    private var supplierName = ""
    private var supplierAbbreviation = ""

    /**
     * Set from the FactoryListBean that the factory picker (34666) returns.
     */
    private var factoryId: String = ""
    private var factoryName: String = ""
    private var factoryAbbreviation: String = ""

    /**
     * Holds the picked type content, but requestSave reads tvOrderType's text, so the text view is
     * the value that gets sent.
     */
    private var otherOrderType: String = ""
    /**
     * Set from the "id"/"name" extras of SelectSaleFollowActivity (6543), with empty string when
     * an extra is absent.
     */
    private var receiverId = ""
    private var receiverName = ""
    /**
     * Empty means new-order mode; when it is set, it also identifies the order that
     * requestStartFollowUp updates.
     */
    private var orderContractId = ""
    /**
     * Read from the intent only after the detail has loaded; when true, the "more" section starts
     * expanded.
     */
    private var defaultOpen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_other_order)
        // initView must run first: the detail callback replaces the title, the button text and the
        // listeners that initView set up, and running them in the reverse order would restore the
        // editable form.
        initView()
        reShowData()
    }

    private fun reShowData() {
        if (intent == null) return
        orderContractId = intent.getStringExtra("orderContractId") ?: ""
        // With no id the screen stays a blank new-order form and nothing is requested.
        if (orderContractId == "") return
        requestOrderDetail(orderContractId)
    }

    private fun requestOrderDetail(orderContractId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderContractId", orderContractId)
        // Logs a copy made by parsing the JSON again, so removing baseToken from the log leaves
        // the token in the request body.
        Logger.d("processSurvey", "请求订单详情 json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractDetailWithOrderAndPurchase, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("processSurvey", "请求订单详情 data:" + data.toString())

                val bean = Gson().fromJson(data.toString(), OrderPurchaseDetailBean::class.java)
                val result = bean.result
                etOrderNo.setText(result.orderContractNo)
                etOrderNo.loseFocus()

                tvOrderType.text = result.otherOrderType ?: ""

                // Each field follows one pattern: show the stored value, hide its arrow, and clear
                // the layout's listener so it can no longer open a picker.
                moreType.visibility = View.GONE
                orderTypeLayout.setOnClickListener(null)

                saleNames = result.salesmanName ?: ""
                saleIds = result.salesmanId ?: ""
                tvSale.text = saleNames
                moreSale.visibility = View.GONE
                selectSendLayout.setOnClickListener(null)

                receiverName = result.receiverName ?: ""
                receiverId = result.receiverId ?: ""
                tvReceive.text = receiverName
                moreReceive.visibility = View.GONE
                receiverLayout.setOnClickListener(null)

                tvTime.text = result.submitDate
                moreSubmitDate.visibility = View.GONE
                selectFinishTimeLayout.setOnClickListener(null)

                // UpLoadImgModel is one shared instance, so this both shows the order's images and
                // turns off photo editing for this screen.
                UpLoadImgModel.instance().reShowImg(result.images)
                UpLoadImgModel.instance().setIsEditPhoto(false)

                etRemark.setText(result.remark ?: "")
                etRemark.loseFocus()

                // Customer, supplier and factory sections are shown only when the loaded names
                // pass isNotNull and hidden otherwise; the listener is cleared in both cases.
                if(result.customerNames.isNotNull()) {
                    selectCustomLayout.visibility = View.VISIBLE
                    customerId = result.customerIds ?: ""
                    customerName = result.customerNames ?: ""
                    customerCompanyName = result.customerCompanyName ?: ""
                    customerCompanyAbbreviation = result.customerCompanyAbbreviation ?: ""
                    tvCustom.text = customerCompanyName
                    moreCustom.visibility = View.GONE
                }else{
                    selectCustomLayout.visibility = View.GONE
                }
                selectCustomLayout.setOnClickListener(null)


                if (result.supplierNames.isNotNull()) {
                    selectSupplierLayout.visibility = View.VISIBLE
                    supplierId = result.supplierIds ?: ""
                    supplierAbbreviation = result.supplierAbbreviation ?: ""
                    supplierName = result.supplierNames ?: ""
                    tvSupplier.text = supplierName
                    moreSupplier.visibility = View.GONE
                } else {
                    selectSupplierLayout.visibility = View.GONE
                }
                selectSupplierLayout.setOnClickListener(null)

                if (result.factoryNames.isNotNull()) {
                    selectFactoryLayout.visibility = View.VISIBLE
                    factoryId = result.factoryIds ?: ""
                    factoryAbbreviation = result.factoryAbbreviation ?: ""
                    factoryName = result.factoryNames ?: ""
                    tvFactory.text = factoryName
                    moreFactory.visibility = View.GONE
                } else {
                    selectFactoryLayout.visibility = View.GONE
                }
                selectFactoryLayout.setOnClickListener(null)

                // Hides the custom-entry inputs, stops the adapter from editing, and appends the
                // loaded attributes to the shared list before refreshing.
                CustomLayout.visibility = View.GONE
                mTextDeleteSampleCustomContentAdapter?.setEditable(false)
                if (result.customAttributeList != null)
                    customContentList.addAll(result.customAttributeList!!)
                rvCustomContent?.adapter?.notifyDataSetChanged()

                ToolbarUtil.settoolbar(this@AddOtherOrderActivity, "订单详情")

                val lp = scrollView.layoutParams as RelativeLayout.LayoutParams
                lp.bottomMargin = 0
                scrollView.layoutParams = lp


                // The status check sets the button label to "开始跟进", which the btNext handler
                // compares by text; for any other status the button bar is hidden, so the order
                // offers no action.
                if (result.orderContractStatus == "2") {
                    btNext.text = "开始跟进"
                    AllButtonNext.visibility = View.VISIBLE
                } else {
                    AllButtonNext.visibility = View.GONE
                }

                // Expands the more section exactly as the expanded branch of the executeMoreLayout
                // toggle does.
                defaultOpen = intent.getBooleanExtra("defaultOpen", false)
                if(defaultOpen){
                    moreLayout.visibility = View.VISIBLE
                    ivMore.setImageResource(R.drawable.img_up_blue)
                    tvMore.text = "收回信息"
                }

            }

            // On failure only a toast appears; the form keeps the title, listeners and "派单" label
            // that initView set up.
            override fun onError(meg: String?) {
                Logger.d("processSurvey", "请求订单详情 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Turns off focus, touch focus, enabled state and clicks together, so the loaded text cannot
     * be edited by any input path.
     */
    private fun EditText.loseFocus() {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        this.isEnabled = false
        this.isClickable = false
    }

    private fun initView() {
        //状态栏透明
        StatusBarUtil.setTransparent(this)
        //标题栏
        ToolbarUtil.settoolbar(this, "新建订单（其他订单）")
        //初始化图片模块
        UpLoadImgModel.instance().init(this, rvUpLoadImg)
        // At most 10 images can be attached.
        UpLoadImgModel.instance().setMaxLimit(10)
        // The submit date defaults to the current time; the picker writes straight into tvTime,
        // which requestSave reads.
        tvTime.text = DateUtil.getCurrentTime()
        // Any label other than "开始跟进" sends the button to requestSave, so this default means
        // "create".
        btNext.text = "派单"


        rvCustomContent.layoutManager = NoScrollLinearLayoutManager(this)
        mTextDeleteSampleCustomContentAdapter = TextDeleteSampleCustomContentAdapter(this, customContentList)
        rvCustomContent.adapter = mTextDeleteSampleCustomContentAdapter
        // checkEmpty shows its message and returns false for empty input, which stops the add;
        // duplicate rows are allowed, and both inputs are cleared after each add.
        addCustomContent.click {
            if (!etCustomName.checkEmpty("自定义名称不能为空")) return@click
            if (!etCustomContent.checkEmpty("自定义内容不能为空")) return@click
            var dto = SampleCustomizeRemarkDTO()
            dto.indicatorName = etCustomName.text.toString()
            dto.indicatorValue = etCustomContent.text.toString()
            customContentList.add(dto)
            rvCustomContent?.adapter?.notifyDataSetChanged()
            etCustomName.setText("")
            etCustomContent.setText("")
        }

        // Each picker is expected to reply with a resultCode equal to its request code, since
        // onActivityResult matches both.
        orderTypeLayout.click {
            val intent = Intent(this, CustomOrderTypeActivity::class.java)
            startActivityForResult(intent, 3455)
        }
        selectSendLayout.click {
            val intent = Intent(this, SelectSalerActivity::class.java)
            startActivityForResult(intent, 101)
        }
        receiverLayout.click {
            val intent = Intent(this, SelectSaleFollowActivity::class.java)
            startActivityForResult(intent, 6543)
        }
        selectFinishTimeLayout.click {
            val timePicker = getTimePicker(this, tvTime)
            timePicker?.show()
        }
        selectCustomLayout.click {
            val intent = Intent(this, SelectCustomerActivity::class.java)
            startActivityForResult(intent, 1145)
        }
        selectSupplierLayout.click {
            val intent = Intent(this, SelectSupplierJustNameActivity::class.java)
            startActivityForResult(intent, 34457)
        }
        selectFactoryLayout.click {
            val intent = Intent(this, SelectFactoryJustNameActivity::class.java)
            startActivityForResult(intent, 34666)
        }

        // Toggles the more section, swapping the arrow icon and the label between the two states.
        executeMoreLayout.click {
            if (moreLayout.visibility == View.VISIBLE) {
                moreLayout.visibility = View.GONE
                ivMore.setImageResource(R.drawable.img_down_blue)
                tvMore.text = "更多信息"
            } else {
                moreLayout.visibility = View.VISIBLE
                ivMore.setImageResource(R.drawable.img_up_blue)
                tvMore.text = "收回信息"
            }
        }

        // The label text works as the mode flag, so the strings here must match the ones set in
        // initView and in the detail callback.
        btNext.click {
            if (btNext.text.toString() == "开始跟进") {
                requestStartFollowUp()
            } else {
                requestSave()
            }
        }
    }

    private fun requestStartFollowUp() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderContractId", orderContractId)
        // The detail view offers this button only for status "2", so this step always moves an
        // order from "2" to "3".
        json.put("status", "3")//3  跟进中
        Logger.d("test", "开始跟进 json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestEditOrderStatus, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "开始跟进 data:" + data.toString())
                // Opens the process detail screen for the same order and finishes this one, so
                // pressing Back does not return to the old detail view.
                val intent = Intent(this@AddOtherOrderActivity, OtherOrderProcessDetailActivity::class.java)
                intent.putExtra("orderContractId", orderContractId)
                startActivity(intent)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "开始跟进 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun requestSave() {
        val user = UserDbService.getInstance(this).user
        // Only the order type is mandatory; every other field may be sent as an empty string.
        if (!tvOrderType.checkEmpty("订单类型不能为空")) return
        val bean = SalePurchaseContractCommitBean()
        // Fixed type and source codes used for every order saved from this screen.
        bean.orderContractType = "5"
        bean.sourceType = "1"
        bean.baseToken = user.baseToken
        bean.companyId = user.company
        bean.contractNo = etOrderNo.text.toString().trim()
        bean.otherOrderType = tvOrderType.text.toString().trim()
        bean.salesmanId = saleIds
        bean.salesmanName = saleNames
        bean.receiverName = receiverName
        bean.receiverId = receiverId
        bean.submitDate = tvTime.text.toString().trim()
        // Takes the image string from the shared upload model, which holds whatever images were
        // picked on this screen.
        bean.images = UpLoadImgModel.instance().getImgStr()
        bean.remark = etRemark.text.toString().trim()
        bean.customerIds = customerId
        bean.customerNames = customerName
        bean.customerCompanyAbbreviation = customerCompanyAbbreviation
        bean.customerCompanyName = customerCompanyName
        bean.supplierIds = supplierId
        bean.supplierNames = supplierName
        bean.supplierAbbreviation = supplierAbbreviation
        bean.factoryIds = factoryId
        bean.factoryNames = factoryName
        bean.factoryAbbreviation = factoryAbbreviation
        bean.customAttribute = customContentList

        // Gson serializes the whole bean, baseToken included; only the logged copy has the token
        // removed.
        val json = Gson().toJson(bean).toString()
        Logger.d("test", "请求派单 json:" + JSONObject(json).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveContract, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求派单 data:" + data.toString())
                // On success the screen closes, and on failure it stays open with the form intact
                // so the user can retry.
                toast("派单成功")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求派单 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "requestCode  " + requestCode + "    resultCode " + resultCode)
        // Every result goes to the image model first, which acts on its own request codes; the
        // branches below handle the pickers.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)

        if (requestCode == 101 && resultCode == 101) {
            // A null intent returns from the whole method; this skips nothing, because only one
            // branch can match a given code.
            if (data == null) return
            saleNames = data.getStringExtra("salerName")
            saleIds = data.getStringExtra("salerId")
            tvSale.text = saleNames
        }

        if (requestCode == 1145 && resultCode == 1145) {
            if (data == null) return
            customerCompanyName = data.getStringExtra("companyName") ?: ""
            customerCompanyAbbreviation = data.getStringExtra("companyAbbreviation") ?: ""
            customerId = data.getStringExtra("customerId")
            customerName = data.getStringExtra("customerName")
            tvCustom.text = customerName
        }

        if (requestCode == 34457 && resultCode == 34457) {
            if (data == null) return
            // The picker puts a SupplierListBean under "bean", and all three supplier fields are
            // taken from it.
            val bean = (data.getSerializableExtra("bean")) as SupplierListBean
            supplierId = bean.supplierId
            supplierName = bean.supplierName
            supplierAbbreviation = bean.supplierAbbreviation
            tvSupplier.text = supplierName
        }

        if (requestCode == 34666 && resultCode == 34666) {
            if (data == null) return
            val bean = (data.getSerializableExtra("bean")) as FactoryListBean
            factoryId = bean.factoryId
            factoryName = bean.factoryName
            factoryAbbreviation = bean.factoryAbbreviation
            tvFactory.text = factoryName
        }

        if (requestCode == 3455 && resultCode == 3455) {
            if (data == null) return
            // Only the content of the picked classification is kept, as the order type text.
            otherOrderType = (data.getSerializableExtra("bean") as CustomClassificationBean.ResultBean).content
            tvOrderType.text = otherOrderType
        }

        if (requestCode == 6543 && resultCode == 6543) {
            if (data == null) return
            // Missing extras become empty strings, so the receiver is sent as empty rather than
            // null.
            receiverId = data.getStringExtra("id") ?: ""
            receiverName = data.getStringExtra("name") ?: ""
            tvReceive.text = receiverName
        }
    }

}
