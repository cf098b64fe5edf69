/*
 * Builds and submits a new stock transfer order, moving goods from one location to another. A
 * location is either a warehouse with an optional area or a processing factory. The user first
 * picks the source and destination through SelectFactoryOrStoreActivity, which returns under
 * request codes 88 and 99. The first confirm runs saveBaseMsg, which validates and locks those
 * choices and moves status from "1" to "2". Picking a product (3435) and then vats or sea
 * shipments (3498) fills mList and refreshes the totals, and status becomes "3" or "4". Any later
 * confirm runs saveRequest, which posts the order and opens its detail page.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModelT
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.NewTransferProductListAdapter
import com.talvanix.superfollower.bean.AreaListBean
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.NewAddTransferBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.getTimePicker
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.ColorPrintNoUtils
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import org.json.JSONObject

class TransferNewAddActivity : BaseActivity() {

    /**
     * Built only in selectFromCallback, and only when the chosen store has areas, so tapping
     * fromSelectAreaLayout does nothing until then.
     */
    private var fromAreaPicker: OptionsPickerView<*>? = null
    /**
     * Set by selectProductCallBack and forwarded to TransferSelectVatActivity when vats are added.
     */
    private var selectedProduct: ProductItemListBean? = null
    private var toAreaPicker: OptionsPickerView<*>? = null

    /**
     * Source location state. selectFromCallback fills the warehouse, name and area fields from a
     * store result and the factory fields from a factory result. saveBaseMsg validates them and
     * saveRequest copies them into the request.
     */
    private var fromWarehousingFactoryId = ""//调出仓库加工厂Id
    private var fromWarehousingFactoryName = ""//调出仓库加工厂名字
    private var fromWarehousingId = ""//调出仓库Id
    private var fromWarehousingName = ""//调出仓库名字
    private var fromAreaId = ""//调出仓库区域Id
    private var fromAreaName = ""//调出仓库区域名字

    /**
     * Destination location state, filled by selectToCallback in the same way as the source fields
     * and read by saveBaseMsg and saveRequest.
     */
    private var toWarehousingFactoryId = ""//调入仓库加工厂Id
    private var toWarehousingFactoryName = ""//调入仓库加工厂名字
    private var toWarehousingId = ""//调入仓库Id
    private var toWarehousingName = ""//调入仓库名字
    private var toAreaId = ""//调入仓库区域Id
    private var toAreaName = ""//调入仓库区域名字

    //1：填写基本信息； 2：基本信息已确认; 3：产品列表为空; 4：可保存单据
    private var status = "1"
    /**
     * Product lines with their selected vats. The adapter receives this same list instance, so
     * changes followed by notifyDataSetChanged appear in the list view. The 3498 result merges
     * into it, countAllNumber sums it and saveRequest copies it into the request.
     */
    var mList: MutableList<ProductItemVatBean> = ArrayList()
    /**
     * Taken from the selected product (empty when it has none) and passed to vat selection.
     */
    private var myStockId = ""

    //编辑表单界面
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_transfer)
        // All wiring happens here. Request codes used: 88 source, 99 destination, 3435 product,
        // 3498 vat or sea-shipment selection.
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "新增调度")
        // Replaces the single next button with a cancel/confirm pair. The confirm button is the
        // one executeMakeSure serves, and its label changes to 保存 once products exist.
        findViewById<Button>(R.id.btNext).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bt2Layout).visibility = View.VISIBLE
        findViewById<Button>(R.id.btUp2).text = "取消"
        findViewById<Button>(R.id.btNext2).text = "确定"

        findViewById<Button>(R.id.btUp2).click {
            finish()
        }

        findViewById<Button>(R.id.btNext2).click {
            executeMakeSure()
        }

        //初始化时间、经手人、产品列表、缸号bean
        findViewById<TextView>(R.id.tvTime).text = DateUtil.getCurrentTime()
        // The operator shown is the locally stored logged-in user, the same record saveRequest
        // later reads for token and company.
        findViewById<TextView>(R.id.tvOperator).text = UserDbService.getInstance(this).user.name
        findViewById<RecyclerView>(R.id.rvProduct).layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter is built on mList itself, which is why the row handlers below can index
        // mList with adapter positions.
        var adapter = NewTransferProductListAdapter(this, mList)
        findViewById<RecyclerView>(R.id.rvProduct).adapter = adapter

        //删除产品
        adapter.setOnItemClickLitener(TransferProductDeleteClick(this, adapter))

        adapter.setOnItemEditListener(object : NewTransferProductListAdapter.OnItemEditListener {
            override fun onItemClick(view: View, position: Int) {
                // The edit position is mirrored into mList: with 3 items, position 0 edits
                // mList[2] and position 2 edits mList[0].
                var index = mList.size - position - 1
                var editedList = ArrayList<ProductItemVatBean>()
                editedList.add(mList[index])
                // Only the one edited line is sent. It reuses request code 3498, so the returned
                // line merges into mList exactly like a vat selection.
                val intent = Intent(this@TransferNewAddActivity, TransferSelectSeaShipmentActivity::class.java)
                intent.putExtra("selectedVatList", editedList)
                startActivityForResult(intent, 3498)
            }
        })


        // Source pickers pass factoryHadStore = true, and their results arrive under request code
        // 88.
        findViewById<RelativeLayout>(R.id.fromBeforeLayout).click {
            var intent = Intent(this, SelectFactoryOrStoreActivity::class.java)
            intent.putExtra("isAddAble", false)
            intent.putExtra("factoryHadStore", true)
            this.startActivityForResult(intent, 88)
        }

        findViewById<TextView>(R.id.tvFromStore).click {
            var intent = Intent(this, SelectFactoryOrStoreActivity::class.java)
            intent.putExtra("isAddAble", false)
            intent.putExtra("factoryHadStore", true)
            this.startActivityForResult(intent, 88)
        }

        findViewById<LinearLayout>(R.id.fromSelectAreaLayout).click {
            fromAreaPicker?.show()
        }

        // Destination pickers omit factoryHadStore, and their results arrive under request code
        // 99.
        findViewById<RelativeLayout>(R.id.toBeforeLayout).click {
            var intent = Intent(this, SelectFactoryOrStoreActivity::class.java)
            intent.putExtra("isAddAble", false)
            startActivityForResult(intent, 99)
        }

        findViewById<TextView>(R.id.tvToStore).click {
            var intent = Intent(this, SelectFactoryOrStoreActivity::class.java)
            intent.putExtra("isAddAble", false)
            startActivityForResult(intent, 99)
        }

        findViewById<LinearLayout>(R.id.toSelectAreaLayout).click {
            toAreaPicker?.show()
        }

        // The picker writes straight into tvTime, whose text saveRequest later sends as
        // distributionDate.
        findViewById<RelativeLayout>(R.id.selectTimeLayout).click {
            getTimePicker(this, findViewById<TextView>(R.id.tvTime))?.show()
        }

        // Product choice is scoped by the source factory, warehouse and area, so the source must
        // be chosen first. The result comes back under 3435.
        findViewById<TextView>(R.id.tvAddProduct).click {
            var intent = Intent(this@TransferNewAddActivity, TransferSelectProductActivity::class.java)
            intent.putExtra("fromWarehousingFactoryId", fromWarehousingFactoryId)
            intent.putExtra("fromWarehousingId", fromWarehousingId)
            intent.putExtra("fromAreaId", fromAreaId)
            startActivityForResult(intent, 3435)
        }

        findViewById<LinearLayout>(R.id.selectProductLayout).click {
            var intent = Intent(this@TransferNewAddActivity, TransferSelectProductActivity::class.java)
            intent.putExtra("fromWarehousingFactoryId", fromWarehousingFactoryId)
            intent.putExtra("fromWarehousingId", fromWarehousingId)
            intent.putExtra("fromAreaId", fromAreaId)
            startActivityForResult(intent, 3435)
        }

        findViewById<TextView>(R.id.tvAddVatLayout).click {
            // Vat selection receives the current mList and the chosen product. It returns a list
            // under 3498 that onActivityResult merges by equality, because the returned items are
            // deserialized copies.
            var intent = Intent(this@TransferNewAddActivity, TransferSelectVatActivity::class.java)
            intent.putExtra("myStockId", myStockId)
            intent.putExtra("fromWarehousingFactoryId", fromWarehousingFactoryId)
            intent.putExtra("mList", mList as Serializable)
            intent.putExtra("fromPosition", findViewById<EditText>(R.id.etFromPosition).text.toString().trim())
            intent.putExtra("selectedProduct", selectedProduct as Serializable)
            startActivityForResult(intent, 3498)
        }
    }

    /**
     * Status "1" means base info is still editable. Statuses "2" to "4" try to save, and status
     * "3" (empty list) stops at the empty-list toast inside saveRequest.
     */
    private fun executeMakeSure() {
        when (status) {
            "1" -> saveBaseMsg()
            "2", "3", "4" -> saveRequest()
        }
    }

    //保存单据
    private fun saveRequest() {
        //判断产品列表是否为空
        if (mList.size == 0) {
            // Guards against saving an order with no product lines.
            toast("产品列表不能为空")
            return
        }

        //保存前置信息,和产品id
        val user = UserDbService.getInstance(this).user
        val transferBean = NewAddTransferBean()
        // distributionType is always "2" for orders created here.
        transferBean.distributionType = "2"
        transferBean.equipment = KeyInterface.EQUIPMENT
        transferBean.baseToken = user.baseToken
        transferBean.companyId = user.company
        transferBean.companyName = user.companyName
        transferBean.operatorId = user.id.toString()
        transferBean.operatorName = user.name
        transferBean.distributionDate = findViewById<TextView>(R.id.tvTime).text.toString().trim()
        transferBean.distributionOutWareName = fromWarehousingName
        transferBean.distributionOutWareId = fromWarehousingId
        transferBean.distributionOutAreaId = fromAreaId
        transferBean.distributionOutAreaName = fromAreaName
        transferBean.distributionOutFactoryId = fromWarehousingFactoryId
        transferBean.distributionOutFactoryName = fromWarehousingFactoryName
        // Free-text positions are read from the edit fields at save time, after saveBaseMsg has
        // made the remark non-focusable.
        transferBean.distributionOutPosition = findViewById<EditText>(R.id.etFromPosition).text.toString().trim()
        transferBean.distributionInWareId = toWarehousingId
        transferBean.distributionInWareName = toWarehousingName
        transferBean.distributionInAreaId = toAreaId
        transferBean.distributionInAreaName = toAreaName
        transferBean.distributionInFactoryId = toWarehousingFactoryId
        transferBean.distributionInFactoryName = toWarehousingFactoryName
        transferBean.distributionInPosition = findViewById<EditText>(R.id.etToPosition).text.toString().trim()
        transferBean.remark = findViewById<EditText>(R.id.etRemark).text.toString().trim()
        // The request gets new ProductItemVatBean copies instead of the mList objects, so mList
        // stays as displayed.
        transferBean.productList = mutableListOf<ProductItemVatBean>()

        //遍历产品列表，进行测码重量清零（用于记录出库的长度和数量）
        mList.forEach {
            var item = ProductItemVatBean()
            // Only shipments marked selected are copied. A line with a null shipment list keeps it
            // null and relies on its manual selected amounts alone.
            if (it.seaShipmentList !=null) {
                item.seaShipmentList = mutableListOf()
                for (seaShipmentBean in it.seaShipmentList) {
                    if (seaShipmentBean.isSelected) {
                        item.seaShipmentList.add(seaShipmentBean)
                    }
                }
            }
            item.addSoft = it.addSoft
            item.afterProcess = it.afterProcess
            item.backgroundColor = it.backgroundColor
            item.colorNo = it.colorNo
            item.distributionStockOrderId = it.distributionStockOrderId
            item.factoryStockId = it.factoryStockId
            item.grayNo = it.grayNo
            item.grayColor = it.grayColor
            item.myStockId = it.myStockId
            item.myStockMoreId = it.myStockMoreId
            // The Fk fields repeat myStockId and myStockMoreId.
            item.myStockIdFk = it.myStockId
            item.myStockMoreIdFk = it.myStockMoreId
            item.printNo = it.printNo
            item.productName = it.productName
            item.productNo = it.productNo
            item.unit = it.unit
            item.vatNo = it.vatNo
            // First pass: sum the selected sea shipments of the copied line into a roll count and
            // a total length or weight.
            var volumeNumber = 0
            var kgMeterNumber = 0.0

            // The copied list holds only selected shipments, so every entry passes the isSelected
            // check here.
            if(item.seaShipmentList !=null) {
                item.seaShipmentList.forEach {
                    if (it.isSelected) {
                        // A selected shipment with no kgMeter still counts as one roll but adds
                        // nothing to the amount.
                        if (isNotNull(it.kgMeter)) {
                            kgMeterNumber += it.kgMeter.toDouble()
                        }
                        volumeNumber += 1
                    }
                }
            }

            // Manually selected amounts without shipment detail default to "0.0" and "0" when
            // absent.
            item.noSeaKgMeter = it.selectedKgMeter ?: "0.0"
            item.noSeaVolume = it.selectedVolume ?: "0"

            // For example, two selected shipments of 25.5 and 30 give haveSeaKgMeter "55.5" and
            // haveSeaVolume "2".
            item.haveSeaKgMeter = kgMeterNumber.toString()
            item.haveSeaVolume = volumeNumber.toString()

            // The accumulators are reused for the second pass, which adds the manual part and the
            // shipment part into the line totals.
            volumeNumber = 0
            kgMeterNumber = 0.0

            // Each part is parsed only when it passes isNotNullAndZero and is not a lone ".".
            if (isNotNullAndZero(item.noSeaVolume) && item.noSeaVolume != ".") {
                volumeNumber += item.noSeaVolume.toInt()
            }

            if (isNotNullAndZero(item.haveSeaVolume) && item.haveSeaVolume != ".") {
                volumeNumber += item.haveSeaVolume.toInt()
            }

            if (isNotNullAndZero(item.noSeaKgMeter) && item.noSeaKgMeter != ".") {
                kgMeterNumber += item.noSeaKgMeter.toDouble()
            }

            if (isNotNullAndZero(item.haveSeaKgMeter) && item.haveSeaKgMeter != ".") {
                kgMeterNumber += item.haveSeaKgMeter.toDouble()
            }

            // For example, noSeaVolume "3" plus haveSeaVolume "2" gives volume "5", and
            // noSeaKgMeter "10.0" plus haveSeaKgMeter "55.5" gives kgMeter "65.5".
            item.volume = volumeNumber.toString()
            item.kgMeter = kgMeterNumber.toString()
            transferBean.productList.add(item)
        }

        // The loading dialog is closed in both the success and the error callback.
        showLoadingDialog()
        // The request body is serialized here, with the token still present.
        var json = Gson().toJson(transferBean)
        //日志中不打印baseToken
        val baseToken = transferBean.baseToken
        // The token is cleared only for the log copy, then restored, so the request sent is
        // unaffected.
        transferBean.baseToken = null
        Logger.d("test","保存调仓单 json:" + Gson().toJson(transferBean))
        transferBean.baseToken = baseToken
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveTransfer, json, object : OkHttpUtil.HttpCallBack {
            // The response's result field is used as the new order id to open
            // TransferDetailActivity. This screen then finishes so the submitted form cannot be
            // resubmitted with back navigation.
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "保存调仓单 data:$data")
                toast("保存成功")
                if (data.optString("result") == null) {
                    return
                }
                var distributionStockOrderId = data.optString("result") ?: ""
                val intent = Intent(this@TransferNewAddActivity, TransferDetailActivity::class.java)
                intent.putExtra("distributionStockOrderId", distributionStockOrderId)
                startActivity(intent)
                finish()
            }

            // On failure the form keeps its state and status, so confirming again resubmits the
            // same data.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test", "保存调仓单 error:$meg")
                toast(meg.toString())
            }
        })
    }


    //保存基本信息
    private fun saveBaseMsg() {
        //判断是否填写完整，这里主要是判断是否选择了仓库
        if (fromWarehousingId == "" && fromWarehousingFactoryId == "") {
            toast("调出仓库/加工厂不能为空")
            return
        }
        if (toWarehousingId == "" && toWarehousingFactoryId == "") {
            toast("调入仓库/加工厂不能为空")
            return
        }

        //判断是否是同一地址
        val fromPosition = findViewById<EditText>(R.id.etFromPosition).text.toString().trim()
        val toPosition = findViewById<EditText>(R.id.etToPosition).text.toString().trim()
        // All four parts must match to count as the same address. The same warehouse and area with
        // different typed positions passes.
        if (fromWarehousingId == toWarehousingId && fromAreaId == toAreaId
                && fromWarehousingFactoryId == toWarehousingFactoryId && fromPosition == toPosition) {
            toast("出入库地址不能相同")
            return
        }

        //锁定调出、调入位置，仓库视图切换为文字显示
        findViewById<RelativeLayout>(R.id.fromBeforeLayout).isClickable = false
        findViewById<ImageView>(R.id.ivFromFactory).visibility = View.GONE
        if (findViewById<RelativeLayout>(R.id.fromBeforeLayout).visibility != View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.fromBeforeLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.fromAfterLayout).visibility = View.GONE
            findViewById<TextView>(R.id.tvFromFactory).text = fromWarehousingName + fromAreaName + findViewById<EditText>(R.id.etFromPosition).text.toString()
        }

        // Same lock and summary for the destination row.
        findViewById<RelativeLayout>(R.id.toBeforeLayout).isClickable = false
        findViewById<ImageView>(R.id.ivToFactory).visibility = View.GONE
        if (findViewById<RelativeLayout>(R.id.toBeforeLayout).visibility != View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.toBeforeLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.toAfterLayout).visibility = View.GONE
            findViewById<TextView>(R.id.tvToFactory).text = toWarehousingName + toAreaName + findViewById<EditText>(R.id.etToPosition).text.toString()
        }

        // The transfer time becomes read-only once base info is confirmed.
        findViewById<RelativeLayout>(R.id.selectTimeLayout).isClickable = false
        findViewById<ImageView>(R.id.ivTime).visibility = View.GONE

        //判断备注是否为空，为空则隐藏
        findViewById<EditText>(R.id.etRemark).isFocusable = false
        if (findViewById<EditText>(R.id.etRemark).text.toString() == "") {
            findViewById<RelativeLayout>(R.id.remarkLayout).visibility = View.GONE
        }
        // The bottom buttons stay hidden until the 3498 result shows at least one product line.
        // Meanwhile the product section opens and status moves to "2", so later confirms go to
        // saveRequest.
        findViewById<RelativeLayout>(R.id.AllButtonNext).visibility = View.GONE
        findViewById<View>(R.id.productLayout).visibility = View.VISIBLE
        status = "2"
    }

    //选择产品回调
    private fun selectProductCallBack(product: ProductItemListBean) {
        // Stores the product for vat selection and swaps the add-product prompt for the add-vat
        // layout.
        selectedProduct = product
        myStockId = product.myStockId ?: ""
        findViewById<TextView>(R.id.tvAddProduct).visibility = View.GONE
        findViewById<LinearLayout>(R.id.addVatViewLayout).visibility = View.VISIBLE
        // Label: product number and name, then a line break only if either was present, then the
        // colour description from ColorPrintNoUtils.
        var detailStr = ""
        if (isNotNull(product.productNo)) {
            detailStr += product.productNo
        }
        if (isNotNull(product.productName)) {
            detailStr += product.productName
        }
        if (detailStr != "") {
            detailStr += "\n"
        }
        var colorStr = ColorPrintNoUtils.instance.getColorStr(product.grayNo, product.grayColor,
        product.colorNo, product.printNo, product.backgroundColor, product.addSoft, product.materialType)
        if (colorStr != "") {
            detailStr += colorStr
        }
        findViewById<TextView>(R.id.tvProduct).text = detailStr
    }

    //选择调入位置回调
    private fun selectToCallback(mData: StoreFilterBean.ResultBean?, factoryData: FactoryListBean?) {
        // Clears the destination display, position and warehouse/area fields. The factory fields
        // change only when factoryData is given.
        findViewById<TextView>(R.id.tvToArea).text = ""
        findViewById<TextView>(R.id.tvToStore).text = ""
        findViewById<TextView>(R.id.tvToFactory).text = ""
        findViewById<EditText>(R.id.etToPosition).setText("")

        toWarehousingId = ""
        toWarehousingName = ""
        toAreaId = ""
        toAreaName = ""
        toAreaPicker = null
        // For a store the layout switches to the store and area view and shows the store name.
        if (mData != null) {
            findViewById<RelativeLayout>(R.id.toBeforeLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.toAfterLayout).visibility = View.VISIBLE
            toWarehousingId = mData.warehouseId
            toWarehousingName = mData.name
            findViewById<TextView>(R.id.tvToStore).text = toWarehousingName

            // The area picker is built only when the store has areas. Its options are the area
            // names in areaList order, so the picked index maps straight back into beanList.
            if (!mData.areaList.isEmpty()) {
                var options1 = mutableListOf<String>()
                mData.areaList.forEach {
                    options1.add(it.name)
                }

                toAreaPicker = OptionPickerModelT<AreaListBean>(this)
                        .initCustomOptionPicker(mData.areaList, options1, "区域",
                                object : OptionPickerModelT.OptionPickerInterfaceT<AreaListBean> {
                                    override fun onOptionsSelect(options1Item: String, beanList: List<AreaListBean>, options1: Int, v: View?) {
                                        var bean = beanList[options1]
                                        // The area id is taken from the area's warehouseId field.
                                        // Null id or name becomes "".
                                        toAreaId = bean.warehouseId ?: ""
                                        toAreaName = bean.name ?: ""
                                        findViewById<TextView>(R.id.tvToArea).text = toAreaName
                                    }
                                })
            }
        }

        // For a factory the summary layout shows the factory name, and saveBaseMsg later keeps
        // that view.
        if (factoryData != null) {
            findViewById<RelativeLayout>(R.id.toBeforeLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.toAfterLayout).visibility = View.GONE
            toWarehousingFactoryId = factoryData.factoryId
            toWarehousingFactoryName = factoryData.factoryName
            findViewById<TextView>(R.id.tvToFactory).text = toWarehousingFactoryName
        }
    }

    //选择调出位置回调
    private fun selectFromCallback(mData: StoreFilterBean.ResultBean?, factoryData: FactoryListBean?) {
        // Source-side counterpart of selectToCallback. It resets the source display and
        // warehouse/area fields, fills them from a store or factory, and builds fromAreaPicker
        // when the store has areas.
        findViewById<TextView>(R.id.tvFromArea).text = ""
        findViewById<TextView>(R.id.tvFromStore).text = ""
        findViewById<TextView>(R.id.tvFromFactory).text = ""
        findViewById<EditText>(R.id.etFromPosition).setText("")

        fromWarehousingId = ""
        fromWarehousingName = ""
        fromAreaId = ""
        fromAreaName = ""
        fromAreaPicker = null
        if (mData != null) {
            findViewById<RelativeLayout>(R.id.fromBeforeLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.fromAfterLayout).visibility = View.VISIBLE
            fromWarehousingId = mData.warehouseId
            fromWarehousingName = mData.name
            findViewById<TextView>(R.id.tvFromStore).text = fromWarehousingName

            if (!mData.areaList.isEmpty()) {
                var options1 = mutableListOf<String>()
                mData.areaList.forEach {
                    options1.add(it.name)
                }

                // Picking an area stores its id and name for saveBaseMsg's same-address check and
                // for product selection scoping.
                fromAreaPicker = OptionPickerModelT<AreaListBean>(this)
                        .initCustomOptionPicker(mData.areaList, options1, "区域",
                                object : OptionPickerModelT.OptionPickerInterfaceT<AreaListBean> {
                                    override fun onOptionsSelect(options1Item: String, beanList: List<AreaListBean>, options1: Int, v: View?) {
                                        var bean = beanList[options1]
                                        fromAreaId = bean.warehouseId ?: ""
                                        fromAreaName = bean.name ?: ""
                                        findViewById<TextView>(R.id.tvFromArea).text = fromAreaName
                                    }
                                })
            }
        }

        if (factoryData != null) {
            findViewById<RelativeLayout>(R.id.fromBeforeLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.fromAfterLayout).visibility = View.GONE
            fromWarehousingFactoryId = factoryData.factoryId
            fromWarehousingFactoryName = factoryData.factoryName
            findViewById<TextView>(R.id.tvFromFactory).text = fromWarehousingFactoryName
        }
    }

    //计算合计
    fun countAllNumber() {
        var countVolume = 0 //计算合计匹数
        var countKgNumber = 0.0 //计算合计公斤
        var countMeterNumber = 0.0 //计算合计米
        var countYNumber = 0.0 //计算合计码

        mList.forEach {
            if (it.seaShipmentList != null) {
                for (seaShipmentBean in it.seaShipmentList) {
                    if (seaShipmentBean.isSelected) {
                        countVolume += 1
                        //再根据细码单的单位来计算重量
                        if (isNotNull(seaShipmentBean.kgMeter)) {
                            when (seaShipmentBean.unit) {
                                "kg" -> countKgNumber += seaShipmentBean.kgMeter.toDouble()
                                "m" -> countMeterNumber += seaShipmentBean.kgMeter.toDouble()
                                "y" -> countYNumber += seaShipmentBean.kgMeter.toDouble()
                            }
                        }
                    }
                }
            }

            //判断调度数量大于零的产品
            if (isNotNullAndZero(it.selectedVolume)) {
                // For example, 2 selected shipments plus a selectedVolume of "3" give 5 rolls.
                countVolume += it.selectedVolume.toInt()
            }

            if (isNotNull(it.unit)) {
                // Chinese and Latin unit names feed the same bucket, for example 公斤 and kg both go
                // to the kg total. Other units add nothing.
                when (it.unit) {
                    "公斤" -> {
                        if (isNotNullAndZero(it.selectedKgMeter)) {
                            countKgNumber += it.selectedKgMeter.toDouble()
                        }
                    }
                    "米" -> {
                        if (isNotNullAndZero(it.selectedKgMeter)) {
                            countMeterNumber += it.selectedKgMeter.toDouble()
                        }
                    }
                    "码" -> {
                        if (isNotNullAndZero(it.selectedKgMeter)) {
                            countYNumber += it.selectedKgMeter.toDouble()
                        }
                    }
                    "kg" -> {
                        if (isNotNullAndZero(it.selectedKgMeter)) {
                            countKgNumber += it.selectedKgMeter.toDouble()
                        }
                    }
                    "m" -> {
                        if (isNotNullAndZero(it.selectedKgMeter)) {
                            countMeterNumber += it.selectedKgMeter.toDouble()
                        }
                    }
                    "y" -> {
                        if (isNotNullAndZero(it.selectedKgMeter)) {
                            countYNumber += it.selectedKgMeter.toDouble()
                        }
                    }
                }
            }
        }

        // The label always shows the roll count. Each amount bucket is rounded by
        // StringUtil.doubleToString2 and appended only when non-zero, so a kg-only order shows 合计,
        // the roll count with 匹, then the kg figure with kg.
        var countStr2 = "合计：" + countVolume + "匹  "
        countKgNumber = StringUtil.doubleToString2(countKgNumber).toDouble()
        countMeterNumber = StringUtil.doubleToString2(countMeterNumber).toDouble()
        countYNumber = StringUtil.doubleToString2(countYNumber).toDouble()

        if (countKgNumber != 0.0) {
            countStr2 += countKgNumber.toString() + "kg"
        }
        if (countMeterNumber != 0.0) {
            countStr2 += countMeterNumber.toString() + "m"
        }
        if (countYNumber != 0.0) {
            countStr2 += countYNumber.toString() + "y"
        }

        findViewById<TextView>(R.id.tvCountAll).text = countStr2
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must match. Location pickers answer with
        // 34666, and a missing data intent is ignored.
        if (requestCode == 88 && resultCode == 34666) {
            data ?: return
            selectFromCallback(data.getSerializableExtra("StoreBean") as StoreFilterBean.ResultBean?,
                    data.getSerializableExtra("FactoryBean") as FactoryListBean?)
        }

        if (requestCode == 99 && resultCode == 34666) {
            data ?: return
            selectToCallback(data.getSerializableExtra("StoreBean") as StoreFilterBean.ResultBean?,
                    data.getSerializableExtra("FactoryBean") as FactoryListBean?)
        }

        if (requestCode == 3435 && resultCode == 3435) {
            data ?: return
            // The product result must carry a non-null bean under "bean".
            val bean: ProductItemListBean = data.getSerializableExtra("bean") as ProductItemListBean
            selectProductCallBack(bean)
        }

        if (requestCode == 3498 && resultCode == 3498) {
            data ?: return
            // Merges returned lines into mList. A line equal to an existing one (by
            // ProductItemVatBean equality) replaces that entry's shipments and selected amounts,
            // and any other line is appended. Existing entries not returned stay unchanged.
            val beanList = data.getSerializableExtra("mList") as MutableList<ProductItemVatBean>?
            if (beanList!=null) {
                for (item in beanList) {
                    var isContain = false
                    for (item2 in mList) {
                        if (item2 == item) {
                            item2.seaShipmentList = item.seaShipmentList
                            item2.selectedVolume = item.selectedVolume
                            item2.selectedKgMeter = item.selectedKgMeter
                            isContain = true
                        }
                    }
                    if (!isContain) {
                        mList.add(item)
                    }
                }
            }
            //刷新列表并计算合计
            findViewById<RecyclerView>(R.id.rvProduct)?.adapter?.notifyDataSetChanged()
            countAllNumber()

            findViewById<View>(R.id.productListLayout).visibility = View.VISIBLE
            // An empty list sets status "3" and hides the buttons. Otherwise status "4" shows them
            // with the confirm labelled 保存.
            if (mList.size == 0) {
                findViewById<RelativeLayout>(R.id.AllButtonNext).visibility = View.GONE
                status = "3"
            } else {
                findViewById<RelativeLayout>(R.id.AllButtonNext).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext2).text = "保存"
                status = "4"
            }
        }
    }

}
