/*
 * Shows the electronic code sheet for one shipping order. It reads the order, the selected vats
 * and the stock ids from the launching Intent. It then asks the server for the order's colour
 * list, labels the header from the first colour, and fetches that colour's code sheet rows into
 * mList, which the RecyclerView adapter renders. Picking another colour in
 * MuchProductSelectActivity relabels the header and repeats the row request. The bill and deliver
 * tabs only switch the adapter's type, and a result code of 88 from the preview screen or from the
 * next button is passed back to the caller and closes this screen.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.MuchProductSelectActivity
import com.talvanix.superfollower.adapter.ElectronicodeSheetAdapter
import com.talvanix.superfollower.bean.ColorPrintNoBackgroundBean
import com.talvanix.superfollower.bean.CommitVatDetail
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.ElectronicCodeSheetBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.RequestColorListBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_electronicode_sheet.*

import org.json.JSONObject

class ElectronicCodeSheetActivity : BaseActivity() {
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place. Assigning a
     * new list here would leave the adapter showing the old rows.
     */
    private var mList: MutableList<ShippingElectronicCodeListBean> = ArrayList()
    private var electronicCodeSheetAdapter: ElectronicodeSheetAdapter? = null
    /**
     * Only the items of its result that have isSelected set are sent, as their vatNo values, with
     * each row request.
     */
    private var bean: SelectProductDeliverGoodsBean? = null
    private var resultBean: DeliverGoodsDetailBean? = null //订单详情
    /**
     * Filled from the colour list response and wrapped in a ColorPrintNoBackgroundBean when the
     * colour picker is opened.
     */
    private var colorList = mutableListOf<ProductItemListBean>() //颜色列表
    private var orderId = ""
    /**
     * Sent with the colour list request and forwarded unchanged to the preview screen.
     */
    private var myStockMoreIdList = mutableListOf<Int>() //库存列表id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electronicode_sheet)
        // getData must run before requestColorList, because the request reads orderId and
        // myStockMoreIdList and its success path reads resultBean. initView must run before any
        // response arrives, so that recyclerView already has its adapter when notifyDataSetChanged
        // is called.
        getData()
        initView()
        requestColorList()
    }

    /**
     * Each extra is read only when it is present, so a missing one leaves the field's default: an
     * empty orderId, an empty id list or a null bean.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getSerializableExtra("bean") != null) {
            this.bean = intent.getSerializableExtra("bean") as SelectProductDeliverGoodsBean
        }
        if (intent.getStringExtra("orderId") != null) {
            this.orderId = intent.getStringExtra("orderId")
        }
        if (intent.getSerializableExtra("resultBean") != null) {
            this.resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean
            // The header is filled only when resultBean arrived. A later colour list response may
            // overwrite tvNameNo with the first colour's product number and name.
            showTitle(resultBean)
        }
        if (intent.getIntegerArrayListExtra("myStockMoreIdList") != null) {
            this.myStockMoreIdList = intent.getIntegerArrayListExtra("myStockMoreIdList")
        }
    }

    private fun showTitle(resultBean: DeliverGoodsDetailBean?) {
        if (resultBean == null) {
            return
        }

        tvOrderNo.text = "订单号：" + resultBean.result.id
        tvDate.text = "日期：" + resultBean.result.shippingTime
        tvNameNo.text = "编号：" + (resultBean.result.productNo ?: "") + "/" + (resultBean.result.productName ?: "")


    }

    /**
     * Sends the token, orderId and stock ids. On success it replaces colorList and uses only its
     * first entry to label tvPrintNo and load rows. A null or empty result leaves the labels and
     * rows unchanged.
     */
    private fun requestColorList() {
        var bean = RequestColorListBean()
        bean.baseToken = UserDbService.getInstance(this).user.baseToken
        bean.orderId = orderId
        bean.myStockMoreIdList = myStockMoreIdList
        var json = Gson().toJson(bean)
        Logger.d("electronicCodeSheet", "颜色列表  json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestColorBackgroundList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("electronicCodeSheet", "颜色列表  data:" + data.toString())
                var bean = Gson().fromJson(data.toString(), ColorPrintNoBackgroundBean::class.java)

                if (bean.result != null) {
                    colorList.clear()
                    colorList.addAll(bean.result)
                    if (colorList.size > 0) {
                        var mBean = colorList.get(0)
                        if (mBean.productName.isNotNull() || mBean.productNo.isNotNull()) {
                            tvNameNo.text = "编号/品名：" + (mBean.productNo ?: "") + "/" + (mBean.productName ?: "")
                        }

                        // Each of the following checks overwrites tvPrintNo, so the last matching
                        // case wins, in this order: colour number, print number (prefixed with the
                        // background colour when there is one), background colour for materialType
                        // "2", then gray colour. For example, colorNo "A", printNo "P" and
                        // backgroundColor "B" with another material type ends as "底色/花号：B/P".
                        if (mBean.colorNo != null && mBean.colorNo.toString() != "") {
                            tvPrintNo.text = "色号：" + mBean.colorNo
                        }
                        if (mBean.printNo != null && mBean.printNo.toString() != "") {
                            var color = mBean.printNo
                            if (mBean.backgroundColor != null && mBean.backgroundColor.toString() != "") {
                                color = mBean.backgroundColor.toString() + "/" + mBean.printNo
                                tvPrintNo.text = "底色/花号：" + color
                            } else {
                                tvPrintNo.text = "花号：" + color
                            }
                        }

                        if (resultBean?.result?.shippingSpotDelivery?.materialType == "2") {
                            if (mBean.backgroundColor != null && mBean.backgroundColor.toString() != "") {
                                tvPrintNo.text = "颜色：" + mBean.backgroundColor

                            }
                            // The softening text is appended to whatever label the earlier checks
                            // left. "1" adds 已加软, "0" adds 未加软, and any other value adds nothing.
                            if (mBean.addSoft != null && mBean.addSoft != "") {
                                if (mBean.addSoft == "1") {
                                    tvPrintNo.text = tvPrintNo.text.trim().toString() + " 已加软"
                                } else if (mBean.addSoft == "0") {
                                    tvPrintNo.text = tvPrintNo.text.trim().toString() + " 未加软"
                                }

                            }
                        }
                        // A gray colour replaces everything above, including the softening text.
                        // With no gray number, the label is the grayColor1 string resource.
                        if (mBean.grayColor != null && mBean.grayColor.toString() != "") { //麻灰
                            if (mBean.grayNo != null && mBean.grayNo.toString() != "") {
                                tvPrintNo.text = "麻灰/色号：" + mBean.grayNo
                            } else {
                                tvPrintNo.text = resources.getString(R.string.grayColor1)
                            }
                        }
                        // Rows load here only for the first colour. Other colours are loaded
                        // through muchProductBackResult.
                        requestVatList(mBean)
                    }
                }
            }
            override fun onError(meg: String?) {
                Logger.d("electronicCodeSheet", "颜色列表  error:" + meg)
                ToastUtils.showShort(this@ElectronicCodeSheetActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     *  根据颜色请求码单详细
     */
    private fun requestVatList(resultBean: ProductItemListBean) {
        // Null colour fields are sent as empty strings, so the JSON always carries every colour
        // key. productName and productNo are copied as they are.
        val detail = CommitVatDetail()
        detail.baseToken = UserDbService.getInstance(this@ElectronicCodeSheetActivity).user.baseToken
        detail.orderId = orderId
        detail.backgroundColor = resultBean.backgroundColor ?: ""
        detail.colorNo = resultBean.colorNo ?: ""
        detail.addSoft = resultBean.addSoft ?: ""
        detail.printNo = resultBean.printNo ?: ""
        detail.grayColor = resultBean.grayColor ?: ""
        detail.grayNo = resultBean.grayNo ?: ""
        detail.productName = resultBean.productName
        detail.productNo = resultBean.productNo
        // vatNoList is set only when the passed-in bean has a result. It then holds the vatNo of
        // each selected item in list order, or is empty when none are selected.
        if (bean?.result != null) {
            val selectList = bean!!.result!!.filter { it.isSelected }
            detail.vatNoList = mutableListOf()
            selectList.forEach {
                detail.vatNoList!!.add(it.vatNo)
            }
        }
        var json = Gson().toJson(detail)
        Logger.d("electronicCodeSheet", "根据颜色请求详情 json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestShippingElectronicCode, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onError(meg: String?) {
                Logger.d("electronicCodeSheet", "根据颜色请求详情 error:" + meg.toString())
                ToastUtils.showShort(this@ElectronicCodeSheetActivity, KeyInterface.ERROR)
            }

            override fun onSuccess(data: JSONObject) {
                Logger.d("electronicCodeSheet", "根据颜色请求详情 data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), ElectronicCodeSheetBean::class.java)
                // A null result keeps the previous rows on screen. Otherwise the rows are replaced
                // inside the list the adapter already holds.
                if (bean.result != null) {
                    mList.clear()
                    mList.addAll(bean.result!!.shippingElectronicCodeList)
                    recyclerView.adapter.notifyDataSetChanged()
                }
            }
        })

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this@ElectronicCodeSheetActivity)

        ToolbarUtil.settoolbar(this@ElectronicCodeSheetActivity, "电子码单")


        recyclerView.layoutManager = NoScrollLinearLayoutManager(this@ElectronicCodeSheetActivity)
        // The adapter is created once over mList. Later updates change mList's contents rather
        // than creating a new adapter.
        electronicCodeSheetAdapter = ElectronicodeSheetAdapter(this@ElectronicCodeSheetActivity, mList)
        recyclerView.adapter = electronicCodeSheetAdapter

        tvPreviewAll.click { //全部预览
            var mIntent = Intent(this@ElectronicCodeSheetActivity, ElectronicCodeSheetPreviewAllActivity::class.java)
            mIntent.putExtra("bean", bean)
            mIntent.putExtra("orderId", orderId)
            mIntent.putExtra("resultBean", resultBean)
            // The cast is needed because putIntegerArrayListExtra takes an ArrayList. The field
            // holds either its mutableListOf default or the list read from the Intent.
            mIntent.putIntegerArrayListExtra("myStockMoreIdList", myStockMoreIdList as ArrayList<Int>?)
            // Request code 88 pairs with the check in onActivityResult, which closes this screen
            // when the preview returns result code 88.
            startActivityForResult(mIntent, 88)
        }
        btNext.click {  //下一步
            // Uses the same result code as the preview path, so the caller sees one outcome
            // whichever way the user moves on.
            setResult(88)
            finish()
        }
        tvOut.click { //导出
            // Only what is currently drawn inside BitmapLayout is exported, so the active tab and
            // the chosen colour decide the image.
            val viewBitmap: Bitmap = PhotoUtils.getLinearLayoutBitmap(BitmapLayout)
            PhotoUtils.saveImageToGallery(this@ElectronicCodeSheetActivity, viewBitmap)
            ToastUtils.showShort(this@ElectronicCodeSheetActivity, com.talvanix.superfollower.global.KeyInterface.EXPORT)
        }
        billLayout.click { //码单
            tvTextBill.setTextColor(resources.getColor(R.color.colorPrimary))
            tvLineBill.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            tvTextDeliver.setTextColor(resources.getColor(R.color.ff323232))
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
            // The tabs change only colours and the adapter's type string. No request is sent.
            electronicCodeSheetAdapter!!.setType("bill")
        }
        deliverLayout.click { //送货单

            tvTextDeliver.setTextColor(resources.getColor(R.color.colorPrimary))
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            tvTextBill.setTextColor(resources.getColor(R.color.ff323232))
            tvLineBill.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))

            electronicCodeSheetAdapter!!.setType("deliver")
        }
        selectPrintNo.click { //选择花号|颜色
            val mIntent = Intent(this@ElectronicCodeSheetActivity, MuchProductSelectActivity::class.java)
            var bean = ColorPrintNoBackgroundBean()
            bean.result = colorList
            mIntent.putExtra("bean", bean)
            // The picker must answer with result code 34 and a ProductItemListBean under "bean",
            // matching what onActivityResult and muchProductBackResult read.
            startActivityForResult(mIntent, 34)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match. Any other result from the same request is ignored.
        if (requestCode == 88 && resultCode == 88) {
            setResult(88)
            finish()
        }
        if (requestCode == 34 && resultCode == 34) { //颜色
            muchProductBackResult(data)
        }
    }

    /**
     * Builds the label in a local variable and writes it once, so later rules override earlier
     * ones. A gray number, or failing that a gray colour, replaces the colour and print text.
     * addSoft together with a background colour replaces everything, and any addSoft other than
     * "1" gives 未加软. For example, printNo "P", backgroundColor "B" and addSoft "0" gives "颜色：B
     * 未加软".
     */
    private fun muchProductBackResult(data: Intent?) {
        if (data == null) {
            return
        }
        if (data.getSerializableExtra("bean") != null) {
            var bean = data.getSerializableExtra("bean") as ProductItemListBean

            tvNameNo.text = "编号/品名：" + (bean.productNo ?: "") + "/" + (bean.productName ?: "")
            var color: String? = ""
            if (bean.colorNo.isNotNull()) {
                color = "色号：" + bean.colorNo
            }
            if (bean.printNo.isNotNull()) {
                color = "花号：" + bean.printNo
                if (bean.backgroundColor.isNotNull()) {
                    color = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
                }
            }
            if (bean.grayNo.isNotNull()) {
                color = "麻灰/色号" + bean.grayNo
            } else if (bean.grayColor.isNotNull()) {
                color = resources.getString(R.string.grayColor1)
            }
            if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
                color = "颜色：" + bean.backgroundColor
                if (bean.addSoft == "1") {
                    color += " 加软"
                } else {
                    color += " 未加软"
                }
            }
            tvPrintNo.text = color

            // Reloads the rows for the chosen colour, sending the same selected vats and order id
            // as before.
            requestVatList(bean)
        }
    }
}
