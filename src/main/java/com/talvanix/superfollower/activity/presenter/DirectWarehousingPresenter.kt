/*
 * Acts as the presenter for a direct-warehousing screen: it keeps the current product's
 * attributes, builds JSON request bodies, posts them through OkHttpUtil and hands each parsed
 * reply to one method of the view. The view is the same Context passed to the constructor, and it
 * registers itself through setPresenter during construction. initProductData must fill the product
 * fields before addDBData or any request builder runs, because those methods read the fields
 * instead of taking parameters. Rows for the current batch of volumes are mirrored into the
 * SeaDbService table. addDBData replaces the table's contents, and checkLastError reports whether
 * rows are still there. Every network call is asynchronous, and most failures end in a toast
 * rather than a view callback.
 */
package com.talvanix.superfollower.activity.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.LabelModel
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.bean.LabelSelectBean
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.QualityCheckReasonListBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.ReturnDefaultContractNoBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.StoreFilterConditionBean
import com.talvanix.superfollower.bean.UpdateDeductionBean
import com.talvanix.superfollower.bean.WhetherArrangeBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.greendao.sea.SeaDbService
import com.talvanix.superfollower.greendao.sea.SeaShipment
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.top.topPrint
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils

import org.json.JSONArray
import org.json.JSONObject

/**
 * One instance serves one view; every mutable field below is per-instance state that
 * initProductData writes and that the request methods and addDBData read.
 */
class DirectWarehousingPresenter(c: Context) : BasePresenter(c), DirectWarehousingContract.presenter {

    /**
     * Holds the picker built by the latest initCustomOptionPicker call; each call replaces the
     * previous reference.
     */
    internal var pvCustomOptions: OptionsPickerView<*>? = null
    var context: Context = c
    /**
     * The constructor's Context must implement the view contract, since this non-null cast throws
     * ClassCastException otherwise; after construction mView is therefore non-null unless set to
     * null later.
     */
    var mView: DirectWarehousingContract.view? = context as DirectWarehousingContract.view
    /**
     * Shared Gson used by several response callbacks; a few callbacks create their own Gson
     * instead, which parses the same way.
     */
    internal var gson = Gson()

    /**
     * These string fields start empty and hold no null once initProductData has run, because its
     * nullable parameters are collapsed to empty strings.
     */
    var kg2MQuo = ""//千克/米系数   M
    var m2KgQuo = ""//米/千克系数   KG  散布商品使用

    var backgroundNo = ""//底色编号
    var addSoft = ""//加缩水编号
    var colorNo = ""//色号
    var printNo = ""//印花编号
    var productNo = ""//商品编码
    var level = ""//等级
    var productName = ""//商品名称
    var materialType = "" //物料属性
    var vatNo = ""//大缸号
    var areaId = ""//区域id
    var wareId = ""//仓库id
    var areaName = ""//区域名称
    var warehouseName = ""//仓库名称
    var position = ""//货位
    var whetherAllProduct = "" //是否散布  0不散布  1散布
    var afterProcess = ""//后整理
    var kind = ""//品种
    var clothKind = ""//布种
    var grayColor = ""//坯色
    var grayNo = ""//坯色号
    var sourceName = ""//来源
    var sourceId = ""//来源id
    var sourceType = ""//来源Type
    var contractNo = ""//合同号
    var billingGap = ""//开单差缸
    var shipmentGap = ""//发货差缸
    var paperTube = ""//纸管
    var width = ""//门幅初始值
    var minWidthInch = ""//门幅最小英寸值
    var maxWidthInch = ""//门幅最大英寸值
    var widthRequirement = ""//门幅要求   要求  精确    范围
    var widthShowType = ""//门幅显示类型    V_INCH  CM  CUSTOM
    var gram = ""//克重初始值
    var grams = ""//g/m²
    var gramsShowType = ""//克重显示类型
    var vatNoFirst = ""//缸号初始值
    var vatNoRandom = ""//缸号随机至

    var whetherUpdate = ""//当是差缸时，当前页面数据是否是要修改的(继承code)
    var myStockMoreId = ""//更新我有时，我有Id (继承code)
    var wareDate = ""//入库日期
    var technology = ""//特殊工艺

    /**
     * Kotlin runs initializers in declaration order, so setPresenter is called here before
     * labelMode and user below are assigned; anything the view does inside setPresenter sees user
     * as null.
     */
    init {
        mView?.setPresenter(this)
    }

    /**
     * Used only by printPublicLabel, which delegates the public-label printing to it.
     */
    private var labelMode: LabelModel? = LabelModel(MyApplication.myApplicationContext)
    /**
     * Read once at construction; if no user is stored, the safe calls below put null values, and
     * Android's JSONObject.put with a null value removes the key, so baseToken and companyId are
     * simply left out of the body.
     */
    var user: User3? = UserDbService.getInstance(context).getUser()
    /**
     * Nothing is loaded on start; all work begins from explicit view calls.
     */
    override fun start() {
    }

    /**
     * Copies every argument into the matching field; warehouseId is stored as wareId, and each
     * nullable argument becomes an empty string, so later JSON bodies and database rows never
     * carry null for these fields.
     */
    override fun initProductData(backgroundNo: String, colorNo: String, printNo: String, productNo: String,
                                 level: String, productName: String, materialType: String, vatNo: String, addSoft: String,
                                 areaId: String, warehouseId: String, whetherAllProduct: String, areaName: String,
                                 warehouseName: String, afterProcess: String?, kind: String?, clothKind: String?, grayColor: String?,
                                 grayNo: String?, sourceName: String?, sourceId: String?, sourceType: String?, contractNo: String?,
                                 billingGap: String?, shipmentGap: String?, paperTube: String?, width: String, minWidthInch: String,
                                 maxWidthInch: String, widthRequirement: String, widthShowType: String,
                                 gram: String, grams: String, gramsShowType: String, vatNoFirst: String,
                                 vatNoRandom: String, position: String?, whetherUpdate: String?,
                                 myStockMoreId: String?, kg2MQuo: String, m2KgQuo: String, wareDate: String?, technology: String?) {
        this.kg2MQuo = kg2MQuo
        this.m2KgQuo = m2KgQuo
        this.backgroundNo = backgroundNo
        this.colorNo = colorNo
        this.printNo = printNo
        this.productNo = productNo
        this.level = level
        this.productName = productName
        this.materialType = materialType
        this.vatNo = vatNo
        this.addSoft = addSoft
        this.areaId = areaId
        this.wareId = warehouseId
        this.whetherAllProduct = whetherAllProduct
        this.areaName = areaName
        this.warehouseName = warehouseName
        this.position = position ?: ""
        this.afterProcess = afterProcess ?: ""
        this.kind = kind ?: ""
        this.clothKind = clothKind ?: ""
        this.grayColor = grayColor ?: ""
        this.grayNo = grayNo ?: ""
        this.sourceName = sourceName ?: ""
        this.sourceId = sourceId ?: ""
        this.sourceType = sourceType ?: ""
        this.contractNo = contractNo ?: ""
        this.billingGap = billingGap ?: ""
        this.shipmentGap = shipmentGap ?: ""
        this.paperTube = paperTube ?: ""
        this.width = width
        this.minWidthInch = minWidthInch
        this.maxWidthInch = maxWidthInch
        this.widthRequirement = widthRequirement
        this.widthShowType = widthShowType
        this.gram = gram
        this.grams = grams
        this.gramsShowType = gramsShowType
        this.vatNoFirst = vatNoFirst
        this.vatNoRandom = vatNoRandom
        this.whetherUpdate = whetherUpdate ?: ""
        this.myStockMoreId = myStockMoreId ?: ""
        this.wareDate = wareDate ?: ""
        this.technology = technology ?: ""
    }

    /**
     * Turns the server's volume list into SeaShipment rows and stores them as the only rows in the
     * table; each row mixes the item's own values with the product-level values that
     * initProductData set.
     */
    override fun addDBData(seaShipmentList: List<SeaShipmentListBean>) {
        // The table is cleared first, so after this call it holds exactly this batch; an empty
        // seaShipmentList leaves the table empty.
        deleteDBData()
        val list = ArrayList<SeaShipment>()
        for (item in seaShipmentList) {
            val bean = SeaShipment()
            bean.seaShipmentId = item.seaShipmentId
            bean.billingKgMeter = item.billingKgMeter
            bean.shipmentKgMeter = item.shipmentKgMeter
            bean.volume = item.volume
            bean.giftNumber = item.giftNumber
            bean.whetherShipping = item.whetherShipping
            bean.whetherQuality = item.whetherQuality
            bean.tagGarmentFactory = item.tagGarmentFactory
            bean.billingGiftNumber = item.billingGiftNumber
            bean.shippingGiftNumber = item.shippingGiftNumber
            bean.equalGiftNumber = item.equalGiftNumber

            bean.vatNo = item.vatNo
            bean.volumeNo = item.volumeNo
            bean.whetherAllProduct = item.whetherAllProduct

            bean.kgMeter = item.kgMeter
            bean.unit = item.unit
            bean.billingKgMeter = item.billingKgMeter
            bean.billingUnit = item.billingUnit
            bean.shipmentKgMeter = item.shipmentKgMeter
            bean.shipmentUnit = item.shipmentUnit
            bean.equalKgMeter = item.equalKgMeter
            bean.equalUnit = item.equalUnit
            bean.whetherSelect = item.whetherSelect
            bean.uniqueNo = item.uniqueNo
            bean.selectNumberType = item.selectNumberType

            bean.orderShippingTagIdFk = item.orderShippingTagIdFk
            bean.whetherSplit = item.whetherSplit
            bean.splitVolumeNo = item.splitVolumeNo
            bean.mainSplitVolumeNo = item.mainSplitVolumeNo
            bean.tagType = item.tagType
            bean.myStockIdFk = item.myStockIdFk
            bean.myStockMoreIdFk = item.myStockMoreIdFk
            bean.whetherBelongThisOrder = item.whetherBelongThisOrder
            bean.orderShippingId = item.orderShippingId
            bean.seaBatchNo = item.seaBatchNo
            // Location, level, width and gram columns take the presenter-level values chosen on
            // this screen, not the item's, so every row in a batch shares them.
            bean.warehouseName = warehouseName
            bean.warehouseId = this.wareId
            bean.areaName = areaName
            bean.position = this.position
            bean.areaId = this.areaId
            bean.level = this.level

            bean.width = this.width
            bean.widthRequirement = this.widthRequirement
            bean.maxWidthInch = this.maxWidthInch
            bean.minWidthInch = this.minWidthInch
            bean.widthShowType = this.widthShowType
            bean.gramsShowType = this.gramsShowType
            bean.grams = this.grams
            bean.gram = this.gram

            // The nested quality list is stored as JSON text, so readers of the row must parse it
            // back with Gson.
            bean.qualityList = Gson().toJson(item.qualityList)

            // The item's own warehouse, area, position, level, width and gram values go into the
            // separate Quality columns, which keeps them apart from the screen-level values
            // written above.
            bean.warehouseNameQuality = item.warehouseName
            bean.wareIdQuality = item.warehouseId
            bean.areaNameQuality = item.areaName
            bean.positionQuality = item.position
            bean.areaIdQuality = item.areaId
            bean.levelQuality = item.level

            bean.widthQuality = item.width
            bean.widthRequirementQuality = item.widthRequirement
            bean.maxWidthInchQuality = item.maxWidthInch
            bean.minWidthInchQuality = item.minWidthInch
            bean.widthShowTypeQuality = item.widthShowType
            bean.gramsShowTypeQuality = item.gramsShowType
            bean.gramsQuality = item.grams
            bean.gramQuality = item.gram
            // Both conversion coefficients are copied unchanged onto each row, so code reading a
            // row can convert between weight and length without asking the presenter.
            bean.kg2MQuo = kg2MQuo //千克/米系数   M
            bean.m2KgQuo = m2KgQuo//米/千克系数   KG  散布商品使用

            bean.sourceName = sourceName
            bean.sourceId = sourceId
            bean.sourceType = sourceType
            bean.contractNo = contractNo
            bean.billingGap = billingGap
            bean.shipmentGap = shipmentGap
            bean.paperTube = paperTube
            bean.productName = productName
            bean.productNo = productNo
            bean.width = width
            bean.minWidthInch = minWidthInch
            bean.maxWidthInch = maxWidthInch
            bean.widthRequirement = widthRequirement
            bean.widthShowType = widthShowType
            bean.gram = gram
            bean.grams = grams
            bean.gramsShowType = gramsShowType
            bean.vatNoFirst = vatNoFirst
            bean.vatNoRandom = vatNoRandom
            bean.backgroundColor = backgroundNo
            bean.addSoft = addSoft
            bean.colorNo = colorNo
            bean.printNo = printNo
            bean.materialType = materialType
            bean.kind = kind
            bean.clothKind = clothKind
            bean.grayColor = grayColor
            bean.grayNo = grayNo
            bean.afterProcess = afterProcess
            bean.whetherAllProduct = whetherAllProduct

            bean.whetherUpdate = whetherUpdate
            bean.myStockMoreId = myStockMoreId
            bean.wareDate = wareDate
            bean.technology = technology

            list.add(bean)

        }
        // All rows are inserted in one call after the loop, never one at a time.
        SeaDbService.getInstance(context).insertSeaList(list)

    }

    override fun deleteDBData() {
        SeaDbService.getInstance(context).deleteAll()
    }

    /**
     * Returns true whenever rows from an earlier addDBData remain, that is, when no deleteDBData
     * ran after them; an empty table gives false.
     */
    override fun checkLastError(): Boolean {
        val lastErrors = SeaDbService.getInstance(context).getSeaList()
        return lastErrors.isNotEmpty()
    }

    override fun getSeaList(): List<SeaShipment> {
        return SeaDbService.getInstance(context).getSeaList()
    }

    /**
     * Asks the server to update the state of volume startNo for the current product and location;
     * success tells the view through repairSucceed, while failure only shows a toast and never
     * calls the view.
     */
    @SuppressLint("LogNotTimber")
    override fun requestUpdateVolumeWhetherSelect(startNo: String) {
        //请求更新匹号状态
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("companyId", user?.company)
        json.put("addSoft", addSoft)
        json.put("backgroundNo", backgroundNo)
        json.put("colorNo", colorNo)
        json.put("printNo", printNo)
        json.put("productNo", productNo)
        json.put("level", level)
        json.put("productName", productName)
        json.put("materialType", materialType)
        json.put("areaId", areaId)
        json.put("wareId", wareId)
        json.put("whetherAllProduct", whetherAllProduct)
        // vatNo is sent only when the product is not scattered ("0"); for any other value the key
        // is absent from the body.
        if (whetherAllProduct == "0") {
            json.put("vatNo", vatNo)
        }
        json.put("seaVolumeNo", startNo)

        Logger.d("test", "请求更新匹号状态json:${json.toString()}")

        OkHttpUtil.instance.postJson(ApiConfig.requestVolumeWhetherRepair, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求更新匹号状态data:${data.toString()}")
                mView?.repairSucceed()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求更新匹号状态error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * Fetches the current volume number for the product at the given area and warehouse; unlike
     * other builders, areaId and wareId come from the parameters, and whetherAllProduct only
     * decides whether vatNo is added.
     */
    @SuppressLint("LogNotTimber")
    override fun requestCurrentNo(areaId: String, wareId: String, whetherAllProduct: String, lastOne: SeaShipmentListBean?, guid: String) {
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("companyId", user?.company)
        json.put("addSoft", addSoft)
        json.put("backgroundNo", backgroundNo)
        json.put("colorNo", colorNo)
        json.put("printNo", printNo)
        json.put("productNo", productNo)
        json.put("level", level)
        json.put("productName", productName)
        json.put("materialType", materialType)
        json.put("areaId", areaId)
        json.put("wareId", wareId)
        if (whetherAllProduct == "0") {
            json.put("vatNo", vatNo)
        }
        Logger.d("test", "获取当前卷号json:${json.toString()}")
        // The loading dialog is shown before posting and closed in both the success and the error
        // path, so it never stays open after a reply.
        mView?.LoadingDialogShow()
        OkHttpUtil.instance.postJson(ApiConfig.requestGetMaxVolumeNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取当前卷号data:${data.toString()}")
                if (data.optString("result") != null) {
                    val newVolume = data.optString("result")
                    // lastOne and guid are passed back unchanged, letting the view tie the
                    // returned number to the call that asked for it.
                    mView?.getCurrentNoSucceed(newVolume, lastOne, guid)
                }
                mView?.LoadingDialogClose()
            }

            override fun onError(meg: String?) {
                mView?.LoadingDialogClose()
                Logger.d("test", "获取当前卷号error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Reports a list of volume numbers to the server, with the product fields and location taken
     * from presenter state.
     */
    @SuppressLint("LogNotTimber")
    override fun requestEditVolumeState(volumeList: MutableList<String>, whetherAllProduct: String) {
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("companyId", user?.company)
        json.put("addSoft", addSoft)
        json.put("backgroundNo", backgroundNo)
        json.put("colorNo", colorNo)
        json.put("printNo", printNo)
        json.put("productNo", productNo)
        json.put("level", level)
        json.put("productName", productName)
        json.put("materialType", materialType)
        json.put("areaId", areaId)
        json.put("wareId", wareId)
        // Here vatNo is always sent, whatever whetherAllProduct holds, unlike the update and
        // current-number requests above.
        json.put("vatNo", vatNo)
        json.put("whetherAllProduct", whetherAllProduct)

        // Each volume string is copied into a JSONArray in list order; an empty list produces an
        // empty array.
        val list = JSONArray()
        for (item in volumeList) {
            list.put(item)
        }
        json.accumulate("volumeList", list)

        Logger.d("test", "请求修改匹号状态json:${json}")
        OkHttpUtil.instance.postJson(ApiConfig.requestEditVolumeState, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求修改匹号状态data:${data}")
                // exitSucceed runs on success here, and the error path below calls it as well, so
                // the screen proceeds to exit whether or not the server accepted the change.
                mView?.exitSucceed()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求修改匹号状态error:${meg}")
                mView?.exitSucceed()
            }
        })
    }

    /**
     *whetherProductArrange是否正在盘仓调用这里
     */
    @SuppressLint("LogNotTimber")
    override fun whetherProductArrange(warehouseId: String, warehouseName: String, areaId: String, areaName: String, json: JSONObject) {
        // The caller's JSONObject is modified in place: the token, company and location keys are
        // added to it, overwriting any keys of the same name, before it is posted.
        json.put("baseToken", user?.baseToken)
        json.put("companyId", user?.company)
        json.put("wareId", warehouseId)
        json.put("ware", warehouseName)
        json.put("areaId", areaId)
        json.put("area", areaName)
        Logger.d("test", "是否正在盘仓json:${json.toString()}")
        OkHttpUtil.instance.postJson(ApiConfig.requestWhetherProductArrange, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "是否正在盘仓data:${data.toString()}")
                // The reply is parsed into WhetherArrangeBean and given to the view; on failure
                // whetherArrangeError is called after the toast, so the view hears back on both
                // paths.
                val bean = gson.fromJson(data.toString(), WhetherArrangeBean::class.java)
                mView!!.whetherArrange(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "是否正在盘仓error:${meg}")
                toast(KeyInterface.ERROR)
                mView!!.whetherArrangeError()
            }
        })
    }

    /**
     *删除订单
     */
    override fun requestDeleteOrder(orderReturnId: String) {
        // The orderReturnId argument is sent under the key orderId; only a successful delete calls
        // exitSucceed, and a failure leaves the screen open with a toast.
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("orderId", orderReturnId)
        OkHttpUtil.instance.postJson(ApiConfig.requestOrderDelete, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:${data.toString()}")
                mView?.exitSucceed()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     *获取默认退货合同号
     */
    @SuppressLint("LogNotTimber")
    override fun requestDefaultReturnContractNo() {
        // Requests the default return contract number for the current user, sending operator id
        // and name with the company.
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("companyId", user?.company)
        json.put("operatorId", user?.id)
        json.put("operatorName", user?.name)
        OkHttpUtil.instance.postJson(ApiConfig.requestGetReturnContractNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取默认退货合同号data:${data.toString()}")
                val returnNo = gson.fromJson(data.toString(), ReturnDefaultContractNoBean::class.java)
                if (mView != null) {
                    // A missing result or missing field becomes an empty string, so the view
                    // always receives two non-null strings.
                    var orderId = returnNo.result?.orderReturnId ?: ""
                    var contractNo = returnNo.result?.contractReturnNo ?: ""
                    mView?.getDefaultReturnContractNoSucceed(orderId, contractNo)
                }

            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取默认退货合同号error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     *修改扣点
     */
    override fun requestEditDeduction(bufferDeductionList: MutableList<DeductionListBean>) {
        // The body is built by serializing UpdateDeductionBean with Gson instead of a JSONObject,
        // so its keys follow that bean's field names; the edited deductions travel as demandList.
        var bean = UpdateDeductionBean()
        bean.baseToken = user?.baseToken
        bean.companyId = user?.company
        bean.operatorId = user?.id.toString()
        bean.demandList = bufferDeductionList
        val json = gson.toJson(bean)
        OkHttpUtil.instance.postJson(ApiConfig.requestEditDeduction, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:${data.toString()}")
                toast("修改扣点成功")
                // On success the same list that was sent is handed back to the view, not a copy
                // parsed from the reply.
                mView?.EditDeductionSucceed(bufferDeductionList)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     *获取原因列表
     */
    @SuppressLint("LogNotTimber")
    override fun requestQualityCheckReasonList() {
        // Loads quality-check reasons and deductions, then pads both lists so the reasons fill
        // complete rows of four and there is exactly one deduction fewer than there are rows.
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("companyId", user?.company)
        OkHttpUtil.instance.postJson(ApiConfig.requestQualityCheckReasonList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "原因列表data:${data.toString()}")
                val bean = gson.fromJson(data.toString(), QualityCheckReasonListBean::class.java)
                // A reply without a result returns silently, with no view callback and no toast.
                if (bean?.result == null) return
                var reasonList = bean.result.reasonList
                var deductionList = bean.result.deductionList
                //reasonList 不足4的倍数时用空item填充
                var differ = reasonList.size % 4
                if (differ in 1..3) {
                    differ = 4 - differ
                } else {
                    differ = 0
                }
                if (differ >= 1) {
                    for (i in 1..differ) {
                        reasonList.add(ReasonListBean())
                    }
                }

                Logger.d("test", "原因列表reasonList长度:${reasonList.size}")
                // Adds "扣点" placeholders until deductions equal rows minus one; with 12 reasons (3
                // rows) and no deductions, two placeholders are added.
                while (deductionList.size < (reasonList.size / 4 - 1)) {
                    deductionList.add(DeductionListBean("扣点"))
                }

                // If the server sent more deductions than rows minus one, whole blank rows of four
                // reasons are added until the counts match; with 12 reasons and 5 deductions the
                // reasons grow to 24 (6 rows). An empty reason list with no deductions also gains
                // one blank row, since 0 > -1.
                while (deductionList.size > reasonList.size / 4 - 1) {
                    reasonList.add(ReasonListBean())
                    reasonList.add(ReasonListBean())
                    reasonList.add(ReasonListBean())
                    reasonList.add(ReasonListBean())
                }

                Logger.d("test", "原因列表deductionList长度:${deductionList.size}")

                // Both lists go to the view after padding; they are the same objects parsed from
                // the reply, modified in place.
                mView?.getQualityCheckReasonListSucceed(reasonList, deductionList)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "原因列表error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 获取所有负责筛选条件
     */
    @SuppressLint("LogNotTimber")
    override fun requestStoreSelectData() {
        // Fetches all warehouse filter data for the company; the view is called only when both the
        // parsed bean and its result are non-null, otherwise nothing happens.
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("companyId", user?.company)
        Logger.d("test", "仓库选择数据json:${json.toString()}")
        OkHttpUtil.instance.postJson(ApiConfig.requestStoreFilterList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "仓库选择数据data:${data.toString()}")

                val bean = gson.fromJson(data.toString(), StoreFilterBean::class.java)
                if (bean != null) {
                    if (bean.result != null) {
                        mView?.getAllStoreSelectDataSucceed(bean.result)
                    }
                }

            }

            override fun onError(meg: String?) {
                Logger.d("test", "仓库选择数据error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 获取默认仓库的区 调用该接口
     */
    @SuppressLint("LogNotTimber")
    override fun requestDefaultStoreArea() {
        // Fetches the user's default warehouse area; the parsed bean is passed to the view without
        // a null check, unlike requestStoreSelectData.
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("companyId", user?.company)
        json.put("userId", user?.id)
        Logger.d("test", "请求默认仓库的区 json:${json.toString()}")
        OkHttpUtil.instance.postJson(ApiConfig.requestCompanyDefaultStore, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求默认仓库的区 data:${data.toString()}")
                val bean = Gson().fromJson(data.toString(), StoreFilterConditionBean::class.java)
                mView?.getDefaultStoreAreaSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求默认仓库的区 error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Printing of the customer label is delegated to topPrint with this presenter's context and
     * the requested number of copies.
     */
    override fun printCustomerLabel(bean: CustomerLabelBean, printNum: Int) {
        topPrint(context, bean, printNum)
    }

    @SuppressLint("LogNotTimber")
    override fun requestBatchWarehousing(json: String?, type: String) {
        // The caller supplies the complete request body; the loading dialog is shown first, and on
        // success the view handler runs before the dialog closes, while type is passed back
        // unchanged.
        mView!!.LoadingDialogShow()
        Logger.d("direct", "json:${json}")
        OkHttpUtil.instance.postJson(ApiConfig.requestBatchWarehousing, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:${data.toString()}")
                mView!!.batchWarehousingSucceed(data, type)
                mView!!.LoadingDialogClose()
            }

            override fun onError(meg: String?) {
                mView!!.LoadingDialogClose()
                Logger.d("direct", "error:${meg}")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })
    }

    @SuppressLint("LogNotTimber")
    override fun requestSetWhetherDefault(warehouseId: String) {
        // Sends the warehouse to toggle as default for the current user; the reply is handled by a
        // separate callback object rather than an inline one.
        val json = org.json.JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("companyId", user?.company)
        json.put("userId", user?.id)
        json.put("warehouseId", warehouseId)
        Logger.d("test", "设置仓库默认不默认json:${json.toString()}")
        OkHttpUtil.instance.postJson(ApiConfig.requestSetWhetherDefault, json.toString(), DirectWarehousingPresenterRequestSetWhetherDefaultClosure())
    }

    @SuppressLint("LogNotTimber")
    override fun requestRandomVatNoAddVat() {
        // Posts to the same random-vat-number endpoint as requestRandomVatNo; the only difference
        // is that the raw reply goes to getRandomVatNoForAddVat instead.
        val json = org.json.JSONObject()
        json.put("baseToken", user?.baseToken)
        OkHttpUtil.instance.postJson(ApiConfig.requestRandomVatNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:${data.toString()}")
                mView!!.getRandomVatNoForAddVat(data)
            }

            override fun onError(meg: String?) {
                Logger.d("direct", "error:${meg}")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }

        })
    }

    @SuppressLint("LogNotTimber")
    override fun requestRandomVatNo() {
        // Requests a random vat number and passes the raw reply JSON to the view, leaving parsing
        // to it.
        val json = org.json.JSONObject()
        json.put("baseToken", user?.baseToken)
        Logger.d("direct", "请求获取随机缸号 json:$json")
        OkHttpUtil.instance.postJson(ApiConfig.requestRandomVatNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "请求获取随机缸号 data:$data")
                mView!!.getRandomVatNoSucceed(data)
            }

            override fun onError(meg: String?) {
                Logger.d("direct", "error:${meg}")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })

    }

    @SuppressLint("LogNotTimber")
    override fun requestMsgWithVatNo(myStockMoreId: String?) {
        // A null myStockMoreId is dropped from the body by JSONObject.put, so the request then
        // carries only the token.
        val json = org.json.JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("myStockMoreId", myStockMoreId)
        Logger.d("direct", "json:$json")
        OkHttpUtil.instance.postJson(ApiConfig.requestDirectMsgWithVatNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:$data")
                mView!!.requestMsgWithVatNoSucceed(data)
            }

            override fun onError(meg: String?) {
                Logger.d("direct", "error:${meg}")
                toast(KeyInterface.ERROR)
            }

        })
    }

    @SuppressLint("LogNotTimber")
    override fun requestLabelDetail(labelCustomizeId: String?) {
        // A null id returns at once, with no request, no toast and no view callback.
        if (labelCustomizeId == null) return
        val json = org.json.JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("labelCustomizeId", labelCustomizeId)
        Logger.d("direct", "json:${json.toString()}")
        OkHttpUtil.instance.postJson(ApiConfig.requestCustomerLabelDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:${data.toString()}")
                val bean = Gson().fromJson(data.toString(), LabelDetailBean::class.java)
                mView?.getLabelDetailSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("direct", "error:${meg}")
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * Builds a single-column option picker for cardItem; the selection listener passes type and
     * the same list back, so one view callback can tell which picker produced the choice.
     */
    override fun initCustomOptionPicker(cardItem: MutableList<String>, type: String, defaultOption: Int): OptionsPickerView<Any> {
        //条件选择器
        val listener = object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                mView!!.PickerSucceed(type, cardItem, options1, option2, options3)
            }
        }

        // The picker opens as a dialog that a tap outside cannot dismiss, and defaultOption sets
        // the initially selected index.
        pvCustomOptions = OptionsPickerView.Builder(context, listener)
                .setLayoutRes(R.layout.pickerview_custom_options, DirectWarehousingOptionsLayoutListener(this))
                .setOutSideCancelable(false)
                .isDialog(true)
                .setSelectOptions(defaultOption)
                .build<Any>()

        pvCustomOptions!!.setPicker(cardItem)//添加数据
        // The stored star-projected picker is cast back to Any for the caller; the same object
        // stays in pvCustomOptions.
        return pvCustomOptions as OptionsPickerView<Any>
    }

    override fun requestMakeSureWarehousing(json: String?, type: String) {
        // Posts a caller-built warehousing body; the dialog closes before either handler
        // continues, and on error the server's message text is shown directly instead of the
        // generic error.
        Logger.d("direct", "json:${json}")
        mView?.LoadingDialogShow()
        OkHttpUtil.instance.postJson(ApiConfig.requestMyStoreWarehousing, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                mView?.LoadingDialogClose()
                Logger.d("direct", "data:${data}")
                mView?.MakeSureWarehousingSucceed(data, type)
            }

            override fun onError(meg: String?) {
                mView?.LoadingDialogClose()
                Logger.d("direct", "error:${meg}")
                toast(meg.toString())
            }

        })
    }

    /**
     *获取该品种其他所有选择(材料)参数
     */
    @SuppressLint("LogNotTimber")
    override fun requestGetKindFromStore(type: String) {
        // Asks the server for the product's kind attribute in the selected warehouse, using
        // presenter fields only; the result string and the caller's type both go to
        // sureEnterWarehousing.
        var json = JSONObject()
        json.put("companyId", user?.company)
        json.put("baseToken", user?.baseToken)
        json.put("addSoft", addSoft)
        json.put("areaId", areaId)
        json.put("areaName", areaName)
        json.put("wareId", wareId)
        json.put("warehouseName", warehouseName)
        // The backgroundNo field is sent under the key backgroundColor, the name this endpoint
        // expects, unlike the backgroundNo key used by other requests.
        json.put("backgroundColor", backgroundNo)
        json.put("colorNo", colorNo)
        json.put("level", level)
        json.put("materialType", materialType)
        json.put("printNo", printNo)
        json.put("productName", productName)
        json.put("productNo", productNo)
        json.put("afterProcess", afterProcess)
        Logger.d("test", "json:" + json)
        mView?.LoadingDialogShow()
        OkHttpUtil.instance.postJson(ApiConfig.requestGetKindFromProduct, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "该产品仓库中属性：data:$data")
                var kind = data.optString("result")
                if (kind == null) kind = ""
                mView?.LoadingDialogClose()
                mView?.sureEnterWarehousing(type, kind)
            }

            override fun onError(meg: String?) {
                mView?.LoadingDialogClose()
                Logger.d("test", "error:${meg}")
                // A server message is shown when present; otherwise the generic error text is
                // shown.
                if (meg.isNotNull()) {
                    toast(meg!!)
                } else {
                    toast(KeyInterface.ERROR)
                }
            }

        })
    }

    @SuppressLint("LogNotTimber")
    override fun getVolumeNo(lastVolumeNo: String?): String {
        // Derives the next volume number from the last one: "12-3" takes the part before the dash
        // and gives "13", "7" gives "8", and a non-numeric value such as "A5" gives an empty
        // string. A value that fails isNotNull also yields an empty string.
        var newVolume: String = ""
        Logger.d("test", "添加之前lastVolumeNo:${lastVolumeNo}")
        if (lastVolumeNo.isNotNull()) {
            var oldVolume: String
            // Only the text before the first dash counts, so any suffix after it is dropped from
            // the new number.
            if (lastVolumeNo!!.contains("-")) {  //取 "-" 前的部分作为卷号
                oldVolume = lastVolumeNo.split("-")[0]

                if (StringUtil.isNumber(oldVolume)) {
                    newVolume = (oldVolume.toInt() + 1).toString()
                } else {
                    return ""
                }

            } else if (StringUtil.isNumber(lastVolumeNo)) {
                oldVolume = lastVolumeNo
                newVolume = (oldVolume.toInt() + 1).toString()
            } else {
                return ""
            }
        }
        return newVolume
    }

    override fun saveSearchHistory(bean: ProductItemListBean) {
        //保存筛选出的商品信息  到本地
        val cacheList = SPUtils.getList<ProductItemListBean>(context,"historyList") ?: ArrayList()
        cacheList.add(bean)
        val tempList = ArrayList<ProductItemListBean>()
        // Because duplicates are removed as they arrive, tempList never holds two equal items, so
        // at most one earlier match exists to remove before the item is appended again.
        for (item in cacheList) {
            if (tempList.size == 0) {
                tempList.add(item)
            } else {
                var isExist = -1
                for (i in 0 until tempList.size) {
                    if (tempList[i] == item) {
                        isExist = i
                    }
                }
                if (isExist != -1) {
                    tempList.removeAt(isExist)
                    tempList.add(item)
                } else {
                    tempList.add(item)
                }
            }

        }
        // The deduplicated list replaces the whole stored history under the same key.
        SPUtils.putList(context, "historyList", tempList)
    }

    /**
     * 请求标签编号
     */
    @SuppressLint("LogNotTimber")
    override fun requestLabelNo(bean: CustomerLabelBean?, guid: String) {
        // Returns without a request when the bean or its label-number data is missing; otherwise
        // it fills gaps in that data from the chosen tag items and asks the server for a label
        // number.
        if (bean == null || bean.labelNoBean == null) return
        val labelNoBean = bean.labelNoBean!!
        // Every tag item whose attribute is tagStyleNo overwrites the style, so the last matching
        // item wins.
        for(item in bean.chooseTagItemsList){
            if(item.correspondAttributes == "tagStyleNo"){
                labelNoBean.tagStyleNo = item.tagContent
            }
        }
        // The contract number is taken from a tagOrderNo item only when none is set yet, and again
        // the last match wins.
        if(!labelNoBean.contractNo.isNotNull()){
            for(item in bean.chooseTagItemsList){
                if(item.correspondAttributes == "tagOrderNo"){
                    labelNoBean.contractNo = item.tagContent
                }
            }
        }
        // Here the user is read afresh from the database instead of using the user field set at
        // construction.
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).getUser()
        val json = JSONObject()
        json.put("equipment", KeyInterface.EQUIPMENT)
        //用户id//账号
        json.put("operatorId", user.id.toLong().toString())
        //用户名//账号名称
        json.put("operatorName", user.name.toString())
        //认证标签
        json.put("baseToken", user.baseToken)
        //公司名
        json.put("companyName", user.companyName)
        //公司id
        json.put("companyId", user.company)

        //卷号
        json.put("volumeNo", labelNoBean.volumeNo)
        //计量单位
        json.put("unit", labelNoBean.unit)
        //标签样式
        json.put("tagStyleNo", labelNoBean.tagStyleNo)

        //商品编码
        json.put("productNo", labelNoBean.productNo)
        //商品名称
        json.put("productName", labelNoBean.productName)
        //物料属性
        json.put("materialType", labelNoBean.materialType)

        //1坯 2色织 3印花
        when {
            // When materialType is set, it alone picks the attribute keys: "1" sends gray number
            // and color, "2" background and addSoft, "3" background and printNo if printNo is set
            // and otherwise colorNo; any other value adds no attribute keys.
            labelNoBean.materialType.isNotNull() -> when (labelNoBean.materialType) {
                "1" -> {
                    json.put("grayNo", labelNoBean.grayColorNo)
                    json.put("grayColor", labelNoBean.grayColor)
                }
                "2" -> {
                    json.put("backgroundColor", labelNoBean.backgroundColor)
                    json.put("addSoft", labelNoBean.addSoft)
                }
                "3" -> if (labelNoBean.printNo.isNotNull()) {
                    json.put("backgroundColor", labelNoBean.backgroundColor)
                    json.put("printNo", labelNoBean.printNo)
                } else {
                    json.put("colorNo", labelNoBean.colorNo)
                }
            }
            // Without a materialType, the first non-empty group decides: color or print number
            // first, then gray color number, and otherwise background with addSoft.
            labelNoBean.colorNo.isNotNull() || (labelNoBean.printNo.isNotNull()) -> {
                //标识为色织
                json.put("backgroundColor", labelNoBean.backgroundColor)
                json.put("printNo", labelNoBean.printNo)
                json.put("colorNo", labelNoBean.colorNo)
            }
            labelNoBean.grayColorNo.isNotNull() -> {
                //标识为坯染
                json.put("grayNo", labelNoBean.grayColorNo)
                json.put("grayColor", labelNoBean.grayColor)
            }
            else -> {
                //标识为色织
                json.put("backgroundColor", labelNoBean.backgroundColor)
                json.put("addSoft", labelNoBean.addSoft)

            }
        }
        //订单id
        json.put("orderId", labelNoBean.orderId)
        //开单克重
        json.put("kgMeter", labelNoBean.kgMeter)
        //标题
        json.put("labelNoPrefix", labelNoBean.title)
        //后缀
        json.put("labelNoSuffix", labelNoBean.suffix)
        //缸号
        json.put("vatNo", labelNoBean.productVat)
        //等级
        json.put("level", labelNoBean.level)
        //合同号
        json.put("contractNo",labelNoBean.contractNo)
        //合同id
        when {
            // A saleContractId other than the empty string is sent with contractType "1";
            // otherwise the purchase contract id is sent with contractType "2".
            labelNoBean.saleContractId != "" -> {
                json.put("contractId",labelNoBean.saleContractId )
                json.put("contractType","1" )
            }
            else -> {
                json.put("contractId", labelNoBean.contractPurchaseId)
                json.put("contractType","2" )
            }
        }
        Logger.d("test", "请求标签编号 json:$json")

        OkHttpUtil.instance.postJson(ApiConfig.requestLabelNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求标签编号data:$data")
                // An absent or JSON-null result skips the view callback, so no label number
                // reaches the view and no toast is shown.
                if (!data.isNull("result")) {
                    val labelNo = data.optString("result")
                    mView?.getLabelNoSucceed(labelNo, guid)
                }

            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求默认标签
     */
    @SuppressLint("LogNotTimber")
    override fun requestDefaultLabel() {
        // Fetches label groups of tagType "1" and, when a label exists, requests its details, so
        // the view receives the label only through getLabelDetailSucceed.
        val json = JSONObject()
        json.put("baseToken", user?.baseToken)
        json.put("companyId", user?.company)
        json.put("tagType", "1")
        Logger.d("label", "json:${json}")
        OkHttpUtil.instance.postJson(ApiConfig.requestCustomerLabelGrouping, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("label", "data:${data}")
                val gson = Gson()
                val bean = gson.fromJson(data.toString(), LabelSelectBean::class.java)
                if (bean.result != null) {
                    if (bean.result!!.size > 0) {
                        // Only the first label of the first group is used; an empty result or an
                        // empty first group ends the chain quietly.
                        if (bean.result[0].labelCustomizeList.size > 0) {
                            val labelCustomizeBean = bean.result[0].labelCustomizeList[0]
                            //请求具体标签拿到标签相关数据
                            val labelId = labelCustomizeBean.labelCustomizeId
                            // Chains into requestLabelDetail, which issues a second request and
                            // delivers the detail to the view.
                            requestLabelDetail(labelId)
                        }
                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("label", "error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })


    }

    /**
     * Delegates to the label model; because of the safe call, nothing prints if labelMode is null.
     */
    override fun printPublicLabel(labelBean: MuchProductBean) {
        labelMode?.printPublicLabel(labelBean)
    }
}
