/*
 * Shows an order's electronic code sheet entries in a list, with totals for pieces and quantity,
 * and lets the user switch between the billing and delivery views. onCreate reads the order id and
 * the detail bean from the intent, binds the adapter to mList, then posts two requests: one fills
 * mList with every product's entries, and the other fills colorList for the product picker. When
 * the picker returns under request code 34, the list is reloaded either for one product and color
 * through requestVatList, or for the whole order through requestPreviewAll. Every response
 * rewrites mList in place, notifies the adapter and recomputes the totals. The type field decides
 * which sum fields countTotalNumber reads.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.MuchProductSelectActivity
import com.talvanix.superfollower.adapter.ElectronicodeSheetPreviewAllAdapter
import com.talvanix.superfollower.bean.ColorPrintNoBackgroundBean
import com.talvanix.superfollower.bean.CommitVatDetail
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.ElectronicCodeSheetBean
import com.talvanix.superfollower.bean.ElectronicCodeSheetPreviewAllBean
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.RequestColorListBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldItemBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_electronic_code_sheet_preview_all.*

import org.json.JSONObject

/**
 *  文件描述：电子码单
 */
class ElectronicCodeSheetPreviewAllActivity : BaseActivity() {
    /**
     * The adapter built in initView holds this same list object, so responses must clear and
     * refill it rather than reassign it, or the adapter would keep showing stale rows.
     */
    private var mList = mutableListOf<ShippingElectronicCodeListBean>()  //电子码单列表
    private var electronicCodeSheetAdapter: ElectronicodeSheetPreviewAllAdapter? = null
    private var orderId = ""   //订单号
    /**
     * Filled by requestColorList and handed to MuchProductSelectActivity when the product list is
     * opened.
     */
    private var colorList = mutableListOf<ProductItemListBean>()  //颜色列表
    /**
     * Read by requestVatList to collect the vatNo of selected items; while it is null, no
     * vatNoList is put in the request.
     */
    private var bean: SelectProductDeliverGoodsBean? = null
    /**
     * Holds either "bill" or "deliver"; the two tab clicks set it, and countTotalNumber reads it
     * to pick the billing or shipping sums.
     */
    private var type = "bill"  //账单、送货单
    private var resultBean:DeliverGoodsDetailBean?=null
    /**
     * Order matters: getData must run first because both requests send orderId, and setContentView
     * must come before it because showTitle writes to layout views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electronic_code_sheet_preview_all)
        getData()
        initView()
        requestPreviewAll()
        requestColorList()
    }

    /**
     * 颜色列表
     */
    private fun requestColorList() {
        // The request body carries only the user's token and the order id.
        val bean = RequestColorListBean()
        bean.baseToken = UserDbService.getInstance(this).user.baseToken
        bean.orderId = orderId
        val json = Gson().toJson(bean)
        Logger.d("electronicCodeSheet", "颜色列表  json:" + json.toString())

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestColorBackgroundList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("electronicCodeSheet", "颜色列表  data:" + data.toString())
                    val bean = Gson().fromJson(data.toString(), ColorPrintNoBackgroundBean::class.java)
                    // A null result leaves the previous colorList untouched.
                    bean.result?.let {
                        colorList.clear()
                        colorList.addAll(it)
                        bean.result = colorList
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("electronicCodeSheet", "颜色列表  error:" + meg)
                    ToastUtils.showShort(
                        this@ElectronicCodeSheetPreviewAllActivity,
                        KeyInterface.ERROR
                    )
                }
            })
    }


    /**
     * 获取订单号、标题的时间
     */
    private fun getData() {
        // Without an intent, orderId stays empty and no title fields are filled.
        intent ?: run {
            return
        }
        intent.getStringExtra("orderId")?.let {
            orderId = it
        }

        // The extra is read twice, the second time cast to DeliverGoodsDetailBean, before the
        // header is drawn.
        intent.getSerializableExtra("resultBean")?.let {
            resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean
            showTitle(resultBean)
        }


    }

    /**
     * 显示标题时间订单号等
     */
    private fun showTitle(resultBean:DeliverGoodsDetailBean?){
        resultBean ?:run {
            return
        }

        tvOrderNo.text = "订单号：${resultBean.result.id}"
        //订单类型为6时，只有状态为5才显示提交日期
        if (resultBean.result.orderType == "6") {
            if (resultBean.result.orderStatus == "5") {
                // For type 6 in status 5, both the planned and the actual line show the same
                // submitDate.
                if (resultBean.result.submitDate.isNotNull()) {
                    tvDatePlan.text = "计划出库：${resultBean.result.submitDate}"
                } else {
                    tvDatePlan.text = "计划出库："
                }
                if (resultBean.result.submitDate.isNotNull()) {
                    tvDateReally.text = "实际出库：${resultBean.result.submitDate}"
                } else {
                    tvDateReally.text = "实际出库："
                }
            } else {
                tvDatePlan.text = "计划出库："
                tvDateReally.text = "实际出库："
            }
        } else {  //其他订单类型显示发货时间、完成时间

            // shippingTime is shown as received, while finishedTime is passed through
            // DateUtil.TimeYMD first.
            if (resultBean.result.shippingTime.isNotNull()) {
                tvDatePlan.text = "计划出库：${resultBean.result.shippingTime}"
            } else {
                tvDatePlan.text = "计划出库："
            }
            if (resultBean.result.finishedTime.isNotNull()) {
                tvDateReally.text = "实际出库：${DateUtil.TimeYMD(resultBean.result.finishedTime)}"
            } else {
                tvDateReally.text = "实际出库："
            }
        }
    }

    /**
     * 请求电子码单列表
     */
    private fun requestPreviewAll() {
        // Uses the same request shape as the color list, but a different endpoint, and returns
        // entries grouped by product.
        val bean = RequestColorListBean()
        bean.baseToken = UserDbService.getInstance(this).user.baseToken
        bean.orderId = orderId
        val json = Gson().toJson(bean)
        Logger.d("electronicCodeSheet", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestPreviewAll,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("electronicCodeSheet", "data:" + data.toString())
                    val bean = Gson().fromJson(data.toString(), ElectronicCodeSheetPreviewAllBean::class.java)
                    mList.clear()
                    // Flattens the groups into mList and copies each group's productName and
                    // productNo onto its entries for display; groups of 3 and 2 entries give 5
                    // rows.
                    for (item in bean.result) {
                        for (c in item.shippingElectronicCodeList) {
                            c.productName = item.productName
                            c.productNo = item.productNo
                        }
                        mList.addAll(item.shippingElectronicCodeList)
                    }

                    if (electronicCodeSheetAdapter != null) {
                        electronicCodeSheetAdapter?.notifyDataSetChanged()
                    }
                    // Totals are recomputed only here and in requestVatList's success path, that
                    // is, whenever a list response arrives.
                    countTotalNumber()
                }

                override fun onError(meg: String?) {
                    Logger.d("electronicCodeSheet", "  error:" + meg)
                    ToastUtils.showShort(
                        this@ElectronicCodeSheetPreviewAllActivity,
                        KeyInterface.ERROR
                    )
                }
            })
    }


    /**
     * 计算合计匹数和合计数量
     */
    private fun countTotalNumber() {
        // Sums whole pieces and quantity over mList, plus the gift amounts written after a "+" in
        // each comma-separated quantity string.
        var sumVolume = 0
        var sumKgMeter = 0.0
        var kgMeterList = listOf<String>()
        var unit = "kg"
        var gift:Double=0.0  //赠送的数量
        for (item in mList) {
            if (type == "bill") {
                if (item.sumBillingVolume.isNotNull()) {
                    sumVolume += item.sumBillingVolume.toInt()
                }
                if (item.sumBillingKgMeter.isNotNull()) {
                    sumKgMeter += item.sumBillingKgMeter.toDouble()
                }

                // When billingKgMeter is null, kgMeterList keeps whatever it held before.
                item.billingKgMeter?.let {
                    kgMeterList = it.split(",")
                    unit = item.billingUnit
                }

            } else {
                if (item.sumShippingVolume.isNotNull()) {
                    sumVolume += item.sumShippingVolume.toInt()
                }
                if (item.sumShippingKgMeter.isNotNull()) {
                    sumKgMeter += item.sumShippingKgMeter.toDouble()
                }
                kgMeterList = item.shipmentKgMeter.split(",")
                unit = item.shipmentUnit
            }

            // Example: "2+0.1,2+0,2+0" splits into three parts and adds 0.1 + 0 + 0, so gift is
            // 0.1; parts without "+" add nothing.
            if (kgMeterList.size > 0) {  //有赠送的数量 2+0.1,2+0,2+0
                for (item in kgMeterList) {
                    if (item.contains("+")) {
                        val parts = item.split("+")
                        if (parts.size>1){
                            gift += parts[1].toDouble()
                        }

                    }
                }
            }


        }
        // The unit shown comes from the first entry, which overrides the unit set in the loop; an
        // empty list leaves the default "kg".
        if (mList.size > 0) {
            if (type == "bill") {
                unit = mList[0].billingUnit
            } else {
                unit = mList[0].shipmentUnit
            }
        }

        tvTotalNumber?.let {
            tvTotalNumber.text =
                "合计匹数：${sumVolume} 匹   合计数量" + StringUtil.doubleToString2(sumKgMeter)
        }

        // The gift label is shown only when some gift is nonzero. Its value goes through
        // StringUtil.doubleToString2 and back to Double, so the text is that Double's own string
        // form.
        if (gift!=0.0){
            val giftStr = StringUtil.doubleToString2(gift).toDouble()
            tvGift.text = "+$giftStr"
            tvGift.visibility = View.VISIBLE
        }else{
            tvGift.visibility = View.GONE
        }
        tvUnit.text = unit

    }

    /**
     * Attaches the adapter to mList and wires the picker, confirm, export and tab controls.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "电子码单")
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        electronicCodeSheetAdapter = ElectronicodeSheetPreviewAllAdapter(this, mList)
        recyclerView.adapter = electronicCodeSheetAdapter

        // Passes colorList wrapped in a ColorPrintNoBackgroundBean, with isSelectAll true, and
        // waits for the result under code 34.
        tvProductList.click {
            val intent = Intent(this, MuchProductSelectActivity::class.java)
            val bean = ColorPrintNoBackgroundBean()
            bean.result = colorList
            intent.putExtra("bean", bean as Serializable)
            intent.putExtra("isSelectAll",true)
            startActivityForResult(intent, 34)
        }

        btNext.click {
            // Result code 88 tells the calling screen that the user confirmed.
            setResult(88)
            finish()
        }
        tvOut.click {
            // Renders BitmapLayout into a bitmap and saves it to the gallery; the export toast
            // follows the save call.
            val bitmap = PhotoUtils.getLinearLayoutBitmap(BitmapLayout)
            PhotoUtils.saveImageToGallery(this, bitmap)
            ToastUtils.showShort(this, KeyInterface.EXPORT)
        }

        // Changes only the tab colors and the adapter's type; the totals keep their last computed
        // values until the next response.
        billLayout.click {
            type = "bill"
            tvTextBill.setTextColor(resources.getColor(R.color.colorPrimary))
            tvLineBill.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            tvTextDeliver.setTextColor(resources.getColor(R.color.ff323232))
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
            electronicCodeSheetAdapter!!.setType("bill")
        }
        deliverLayout.click {
            type = "deliver"
            tvTextDeliver.setTextColor(resources.getColor(R.color.colorPrimary))
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            tvTextBill.setTextColor(resources.getColor(R.color.ff323232))
            tvLineBill.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
            electronicCodeSheetAdapter!!.setType("deliver")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 34 for the picker's reply to be
        // handled.
        if (requestCode == 34 && resultCode == 34) { //从多产品选择返回
            muchProductBackResult(data)
        }
    }

    /**
     * A returned bean filters the list to that product; no bean means "show all", so the label is
     * reset and the full list is fetched again.
     */
    private fun muchProductBackResult(data: Intent?) {
        data ?: run {
            return
        }
        data.getSerializableExtra("bean")?.let {
            val bean = data.getSerializableExtra("bean") as MuchProductBean
            showCurrentText(bean)
            requestVatList(bean)

        }?:run {
            showCurrentText(null)
            requestPreviewAll()
        }
    }

    /**
     * 显示当前信息
     */
    private fun showCurrentText(bean:MuchProductBean?) {
        // A null bean means no filter, and the label reads "all".
        bean ?:run {
            tvCurrent.text = "当前显示：全部"
            return
        }
        var currentText = "当前显示："
        if (bean.productNo.isNotNull()) {
            currentText += bean.productNo + " "
        }
        if (bean.productName.isNotNull()) {
            currentText += bean.productName + " "
        }

        // Later checks overwrite earlier ones, so priority runs addSoft with backgroundColor
        // first, then backgroundColor with printNo, printNo, colorNo, and the gray fields last.
        // For example, colorNo "A1" with printNo "P2" and no background color gives "花号：P2".
        var grayColor = ""
        if (bean.grayNo.isNotNull()) {
            grayColor = "麻灰/色号：" + bean.grayNo
        } else if (bean.grayColor.isNotNull()) {
            grayColor = bean.grayColor!!
        } else {
            // With no gray number or gray color, a string resource is used as the fallback.
            grayColor = resources.getString(R.string.grayColor1)
        }

        if (bean.colorNo.isNotNull()) {
            grayColor = "色号：" + bean.colorNo
        }

        if (bean.printNo.isNotNull()) {
            grayColor = "花号：" + bean.printNo
        }

        if (bean.printNo.isNotNull() && bean.backgroundColor.isNotNull()) {
            grayColor = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
        }

        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            grayColor = "颜色：" + bean.backgroundColor
            // The value "1" means softened; any other non-empty value is shown as not softened.
            grayColor += if (bean.addSoft == "1") { //加软
                " 加软"
            } else {
                " 未加软"
            }
        }

        currentText += grayColor
        tvCurrent.text = currentText
    }

    /**
     * 根据颜色请求详情
     */
    private fun requestVatList(resultBean: MuchProductBean) {
        //根据订单号、花号、底色
        val model = CommitVatDetail()
        model.baseToken = UserDbService.getInstance(this).user.baseToken
        model.orderId = orderId

        // Each filter field becomes "" when the picker left it null, so every key is present in
        // the JSON body.
        model.backgroundColor = resultBean.backgroundColor?.let {
            resultBean.backgroundColor
        } ?: run {
            ""
        }

        model.colorNo = resultBean.colorNo?.let {
            resultBean.colorNo
        } ?: run {
            ""
        }

        model.addSoft = resultBean.addSoft?.let {
            resultBean.addSoft
        } ?: run {
            ""
        }

        model.printNo = resultBean.printNo?.let {
            resultBean.printNo
        } ?: run {
            ""
        }

        model.grayColor = resultBean.grayColor?.let {
            resultBean.grayColor
        } ?: run {
            ""
        }

        model.grayNo = resultBean.grayNo?.let {
            resultBean.grayNo
        } ?: run {
            ""
        }


        model.productName = resultBean.productName?.let {
            resultBean.productName
        } ?: run {
            ""
        }

        model.productNo = resultBean.productNo?.let {
            resultBean.productNo
        } ?: run {
            ""
        }

        //已选中的vatNo
        bean?.result?.let {
            // vatNoList is rebuilt from the items in bean.result that are marked selected.
            model!!.vatNoList = mutableListOf<String>() //指定产品码
            val listSelected =
                bean!!.result.filter { it.isSelected } as MutableList<SelectProductDeliverGoodsFoldItemBean>
            for (item in listSelected) {
                model.vatNoList.add(item.vatNo)
            }
        }

        val json = Gson().toJson(model)
        Logger.d("electronicCodeSheet", "根据颜色请求详情 json:" + json.toString())

        OkHttpUtil().postJson(
            ApiConfig.requestShippingElectronicCode,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("electronicCodeSheet", "根据颜色请求详情 data:" + data.toString())
                    val bean =
                        Gson().fromJson(data.toString(), ElectronicCodeSheetBean::class.java)

                    // The response holds a single product group, whose name and number are copied
                    // onto each of its entries.
                    bean.result?.let {

                        mList.clear()
                        mList.addAll(bean.result.shippingElectronicCodeList)
                        for (item in bean.result.shippingElectronicCodeList) {
                            item.productName = bean.result.productName
                            item.productNo = bean.result.productNo
                        }
                        recyclerView.adapter.notifyDataSetChanged()
                    }
                    // Runs even when result is null, so the totals are recalculated from the
                    // unchanged mList.
                    countTotalNumber()
                }

                override fun onError(meg: String?) {
                    Logger.d("electronicCodeSheet", "根据颜色请求详情 error:" + meg)
                    ToastUtils.showShort(
                        this@ElectronicCodeSheetPreviewAllActivity,
                        KeyInterface.ERROR
                    )
                }
            })
    }


}
