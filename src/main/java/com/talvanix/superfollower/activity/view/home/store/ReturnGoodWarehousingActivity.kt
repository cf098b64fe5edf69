package com.talvanix.superfollower.activity.view.home.store

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.suke.widget.SwitchButton
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.presenter.DirectWarehousingPresenter
import com.talvanix.superfollower.activity.presenter.SystemPresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.activity.view.bluetooth.Data_syn
import com.talvanix.superfollower.adapter.DeductionAdapter
import com.talvanix.superfollower.adapter.DeductionQualityAdapter
import com.talvanix.superfollower.adapter.DirectBatchAdapter
import com.talvanix.superfollower.adapter.ReasonListQualityCheckAdapter
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.adapter.qualityCheckListAdapter
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.PublicDefaultBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.StoreFilterConditionBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.bean.WhetherArrangeBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.greendao.sea.SeaShipment
import com.talvanix.superfollower.minterface.NumberEditDialogInterface
import com.talvanix.superfollower.minterface.OptionPickerInterface
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.electronicBalanceStatus
import com.talvanix.superfollower.top.getTimePicker
import com.talvanix.superfollower.top.isCoderType
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.labelStatus
import com.talvanix.superfollower.top.limitDecimal
import com.talvanix.superfollower.top.mCoderBlueToothDataListener
import com.talvanix.superfollower.top.printStatus
import com.talvanix.superfollower.top.setCoderType
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.top.topPrint
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.CalculationUtils
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.WidthGramsUtils
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_return_good_warehousing.*
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.UUID
import org.json.JSONObject

/*退货入库*/
/**
 * Implements the DirectWarehousingContract view, so the presenter assigned to mPresenter drives
 * the requests started in onCreate and the prompt in checkLastError.
 *
 * Implements DirectWarehousingContract.view, so the activity serves as the view side of that
 * contract.
 *
 * Activity screen that acts as the view side of DirectWarehousingContract for return-goods
 * warehousing.
 *
 * Implements DirectWarehousingContract.view, so the submission paths called at the end of
 * makeSureWarehousing answer through that contract.
 *
 * Activity that implements DirectWarehousingContract.view; everything shown works on mList[0] and
 * the form views.
 *
 * 回货入库
 *
 * selectedColumn (1 to 4, default 1) decides which quantity field both methods use. widthGramsMode
 * is lateinit, so it must be assigned before showTransData runs; its fields are read outside the
 * try block, so an unset value throws UninitializedPropertyAccessException to the caller. kg2MQuo
 * and m2KgQuo are passed unchanged to every conversion call.
 *
 * All widgets are looked up with findViewById on each use rather than cached, so every callback
 * assumes the content view holding these ids is already set.
 *
 * Screen whose form layouts change with picker selections; it takes the view role of
 * DirectWarehousingContract, and all picker results arrive through OptionPickerCallBack.
 */
class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    /**
     * The original, deliver and equal unit pickers open only while this is 0.
     *
     * Index into vatList that the current vat number is written to; when it is at or past the list
     * size the number is appended instead.
     *
     * Zero means no vat has been recorded yet; calculationCoder only warns about unit changes when
     * this is non-zero or the first entry already has more than one shipment row.
     *
     * Incremented once per vat continued through type "3".
     */
    /**当前vat位置*/
    // 缸号布局 集合选中的位置
    private var currentVatPosition = 0

    /** Width factors of the watchers: centimetres to inches (per 100 cm) and inches to centimetres. */
    private val gramWidthTransBean = object { val cmtoin = "39.37"; val intocm = "2.54" }
    /**
     * When this is null, printing stops silently after the Bluetooth check, with no toast and no
     * afterPrintReset.
     *
     * Its tagLang decides which text of the chosen tag item becomes the label title.
     *
     * Holds the chosen label tags; checkLabelLogNo only needs a label number when this has a
     * LabelNo or LabelQRCode tag.
     */
    // 客户标签
    var customerLabelBean: CustomerLabelBean? = null
    //采购订单
    //右侧表格总adapter
    var directAdapter: directWarehousingAdapter? = null
    /**
     * Because the refresh in getRandomVatNoForAddVat uses a safe call, nothing is redrawn while
     * this is null, though batchList still grows.
     */
    private var directBatchAdapter: DirectBatchAdapter? = null
    /**
     * Read only by exitSucceed: when true, result code 17 is set before the activity finishes.
     */
    //下游数据是否发生变化
    internal var isRefreshProcess = false
    /**
     * Same toggle as isShowAllQualityList, but for recyclerViewDirect, whose collapsed height is
     * 150dp.
     */
    private var isShowAllList = false
    /**
     * Toggled by the ShowAllQualityLayout click: true makes rvQualityCheck wrap its content, false
     * pins it to 40dp.
     */
    private var isShowAllQualityList = false
    /**
     * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException;
     * showDBData depends on it through getSeaList.
     *
     * lateinit, so reading it before assignment throws; initView already uses it when it requests
     * the label detail.
     *
     * Lateinit, so calling noBatchWarehousing before it is assigned throws
     * UninitializedPropertyAccessException.
     *
     * Must be assigned before any print or reset path runs, because both call it without a check.
     *
     * Receives the assembled product data; must be assigned before initProductMsg is called.
     */
    //P层
    lateinit var mPresenter: DirectWarehousingContract.presenter
    /**
     * The row highlighted by the last tap, kept so the next tap can give it back its plain
     * background and only one row stays marked.
     *
     * The row view last highlighted; afterPrintReset paints it back to the plain background.
     */
    private var oldView: View? = null
    /**
     * With onLinePrint on and repair off, the next placeholder is numbered through
     * requestCurrentNo or getCurrentNoSucceed instead of locally.
     *
     * Set from the print-settings reply; only when it is true and startNo is non-empty is the
     * start number pushed into the list and the station label.
     */
    //在线打印开关
    private var onLinePrint = false
    /**
     * This is lateinit and onDestroy unregisters it unconditionally, so it must be assigned before
     * the activity is destroyed, or Kotlin throws UninitializedPropertyAccessException.
     */
    //接收蓝牙状态通知 广播
    private lateinit var receiver: blueMessageBroadCast

    /**
     * When true, afterPrintReset also reloads product info and asks the presenter about volume
     * selection for repairNo.
     *
     * In this code it is only forwarded as the "repair" extra when print settings open.
     */
    //是否补打
    private var repair: Boolean = false

    /**
     * Null means there is no sample data to restore, and selectDirectReturn then skips reShowData.
     *
     * Last sample returned by the sample picker; it is kept so a later technology reply can redraw
     * the form from it through reShowData.
     */
    //出货的产品成品
    private var sampleBean: ProductItemListBean? = null
    var selectedStoreBean: StoreFilterBean.ResultBean? = null
    /**
     * Built from the same id and name lists as storeAreaOptionsQuality, but it writes to areaId
     * and areaName instead of the quality pair.
     */
    //区
    var storeAreaOptions: OptionsPickerView<*>? = null
    /**
     * Shown by the area click only when areaIdList is non-empty; while it is null the safe call
     * skips show().
     */
    //区--质检选择区
    private var storeAreaOptionsQuality: OptionsPickerView<*>? = null
    /**
     * Shown from both store selectors, but only when it is non-null and allStoreList is not empty.
     *
     * Rebuilt every time a non-empty store list arrives; an empty list keeps the previous picker.
     */
    //所有仓库
    private var storeOptionPicker: OptionsPickerView<Any>? = null

    /**
     * The productList, levelList, clothTypeList and PiList option lists are built by mutableListOf
     * and typed MutableList, because OptionPickerCallBack.onOptionsSelect takes a MutableList; code
     * here passes them on but does not add or remove entries.
     */
    // 1. 产品类型
    private val productList = mutableListOf("坯布", "半成品", "成品")
    /**
     * Options offered by the picker tagged "levelListQuality".
     */
    // 2. 等级
    private val levelList = mutableListOf("一等品", "二等品", "次品")
    /**
     * The order matters: the "product" branch passes index 0 to mean 净色 and index 1 to mean 印花, so
     * reordering this list would swap the cloth type that branch applies.
     */
    // 3. 付别
    private val clothTypeList = mutableListOf("净色", "印花")

    /**
     * Offsets as display strings, ordered from "-3.0" to "+10.0": steps of 0.5 up to "+3.0", then
     * steps of 1.0, with "0" at index 6.
     */
    private val emptyDifference: List<String> = mutableListOf(
        "-3.0", "-2.5", "-2.0", "-1.5", "-1.0",
        "-0.5", "0", "+0.5", "+1.0", "+1.5", "+2.0",
        "+2.5", "+3.0", "+4.0", "+5.0", "+6.0", "+7.0", "+8.0", "+9.0", "+10.0"
    )
    //4. 原缸染色批号（打坯）
    private val PiList = mutableListOf("白坯", "色坯", "麻灰坯")

    /**
     * mList starts as an empty ArrayList typed as MutableList, so entries are appended to and
     * removed from it in place through this reference.
     *
     * After initData it holds one entry, and showDBData reads and writes index 0 only.
     *
     * Only element 0 is ever read, so the list must be non-empty before a row is tapped.
     *
     * Rows of the screen's list; many handlers index mList[0].seaShipmentList, so at least one
     * entry must exist before they run.
     *
     * checkData reads mList[0] whenever noBatchLayout is visible, so this list must hold at least
     * one entry by then.
     *
     * Only index 0 is ever read here; an empty list makes mList[0] throw
     * IndexOutOfBoundsException.
     *
     * Only mList[0] is read when printing, so the list must hold at least one entry or
     * blueToothPrint throws IndexOutOfBoundsException.
     *
     * Only index 0 is read or written here; its seaShipmentList holds the entered rows followed by
     * one zero-quantity placeholder row.
     *
     * Entries shown by recyclerViewDirect; the print-settings branch edits the seaShipmentList of
     * the first entry.
     *
     * MakeSureWarehousingSucceed clears mList[0].seaShipmentList for types "2" and "3", so this
     * list must hold at least one element by then.
     *
     * getCurrentNoSucceed appends barcodes to mList[0], so the first entry must exist before that
     * callback delivers a barcode item.
     */
    /***列表数据源*/
    //数据源
    //采购订单请求到的列表数据
    //入库信息集合
    //直入库数据列表集合
    var mList: MutableList<WarehousingInfo> = ArrayList()

    /**
     * unitList and unitChinaList are parallel by index, so index 0 pairs "kg" with "公斤", index 1
     * "m" with "米" and index 2 "y" with "码"; both lists must keep the same length and order.
     *
     * unitList feeds the three volume-unit pickers and unitChinaList feeds the batch-unit picker;
     * both hold three entries.
     */
    private var unitList: List<String> = mutableListOf("kg", "m", "y")
    private var unitChinaList: List<String> = mutableListOf("公斤", "米", "码")
    /**
     * batchList is a val, so the reference cannot be replaced; it is typed as MutableList and its
     * contents are changed in place.
     *
     * Rows of the batch list; updateVatNumber refills this same list object in place rather than
     * replacing it.
     */
    private val batchList: MutableList<WarehousingInfo> = ArrayList()
    /**
     * The three isZero flags all start as true.
     *
     * The three zero flags together decide the visible columns in showListColumnWithZero: only
     * when all are true is the equal-quantity column shown alone.
     */
    /**
     * Starts true, so the bill difference counts as zero until a "bill" pick sets it; it is
     * updated before showListColumnWithZero runs, and isZeroDeliver below follows the same rule
     * for "deliver".
     */
    //是否是0账单
    private var isZeroBill = true
    //是否是0出货
    private var isZeroDeliver = true
    /**
     * Set by the paper-tube watcher: true when the field is empty or parses to 0, just before
     * showListColumnWithZero runs.
     */
    //是否是0纸管
    private var isZeroPaperTube = true
    /**
     * Values outside 1..4 match no branch of the when, so the tagKgMeter item gets an empty string
     * and tagUnit falls back to tvOriginalNumberUnit.
     *
     * Stored on each row as the string selectNumberType.
     *
     * Column id 1 to 4 as used by selectPrintColumn (original, bill, deliver, equal).
     */
    //蓝牙打印需要 1-原产 2-开票 3-发货 4-等价
    //价格是否选中（1是单价和重量，2是开单价、3是出货价 4是等量价）
    //选中存储列数据
    private var selectedColumn = 1
    /**
     * Still empty when the batch adapter is built, and a String is passed by value, so later
     * reassigning this field does not change what that adapter holds.
     *
     * Holds the latest non-empty vat number received from the presenter.
     */
    private var randomVatNo: String = ""
    // 缸号集合
    private var vatList: MutableList<String> = ArrayList()


    /**
     * One instance is reused for every submission, so any property that a call does not reassign
     * keeps the value from the previous call.
     *
     * Kept across calls; each submission replaces its stockDetailList but keeps any other fields
     * set on it.
     *
     * Collects the values for the warehousing commit; in this class only afterProcess is written,
     * by selectProductResult.
     */
    // 提交上去的实体类
    private var commitBean = MyStoreTaskWarehousing()
    /**
     * Starts at -1, which is not a valid list index, so it refers to no item until it is assigned.
     *
     * A 1-based index into the shipment list, or -1 when the tapped row maps to its last element.
     *
     * -1 means no row is chosen; otherwise the value is offset by one, so position 1 reads
     * seaShipmentList[0] of mList[0].
     *
     * -1 means no row is selected; any other value is treated as 1-based, so position 3 prints
     * seaShipmentList[2].
     *
     * -1 means a new row is being added; any other value is a 1-based row number, read as index
     * clickItemPosition - 1.
     */
    // 点击的是第几个
    //选中订单的位置
    var clickItemPosition = -1
    /**
     * The default "kg" is unitList[0].
     */
    //单位
    private var unit: String = "kg"

    /**
     * Receives the activity while its fields are being initialized, before onCreate has run.
     *
     * Built with this activity; every picker call passes a tag string together with
     * optionPickerCallBack, so the tag tells the selections apart.
     */
    private var optionPicker: OptionPickerModel = OptionPickerModel(this)

    /**
     * 选项选择回调
     *
     * This single instance is created when the activity is constructed and is the same one the
     * "product" branch calls back into for its nested "cloth" selections.
     */
    private var optionPickerCallBack = OptionPickerCallBack()


    /**
     * Sent to LabelSelectActivity as the current label selection.
     *
     * Copied to the record only when isNotNull holds, otherwise labelCustomizeIdFk keeps its
     * default.
     *
     * Written by both labelResult and selectProductResult, so whichever runs last decides the id.
     *
     * Starts empty and is only replaced when a label detail result carries an id that passes
     * isNotNull; otherwise the previous value is kept.
     */
    // 标签
    // 标签客户id
    private var labelCustomizeId = ""
    /**
     * An empty string means no salesperson has been chosen; a direct return is refused while it is
     * empty.
     */
    //业务Id
    //营销员id
    private var salerId = ""
    //业务名称
    //营销员姓名
    private var salerName = ""
    //客户id
    private var companyId = ""
    /**
     * Used only for the sourceName tag; tagCompanyName reads the logged-in user's company instead.
     */
    //公司全称
    // 搜索客户名
    //客户名称
    private var companyName = ""
    //公司简称
    //客户简称
    private var companyAbbreviation = ""
    /**
     * An empty string means no customer has been chosen, which blocks a direct return.
     */
    //客户Id
    // 搜索客户id 返回的是 sourceId
    //客户联系人id
    private var customerId = ""
    //客户名称
    //客户联系人姓名
    private var customerName = ""
    /**
     * Empty until showDBData copies the first shipment's technology, with null turned into an
     * empty string.
     *
     * 技术名称
     *
     * A null value is printed as an empty string on the technology tag.
     */
    // 技术
    // 科技类型
    //技术等级
    private var technology = ""

    //电话
    private var phone = ""
    //省份
    private var province = ""
    //市
    private var city = ""
    //区域
    private var area = ""
    // 地址
    private var address = ""
    // 报价单位
    private var priceUnit = ""
    // 微信号
    private var weChat = ""

    /**
     * Starts as an empty bean rather than null, so selectOrderReturn can pass it on without a null
     * check. The remark text, not this field, decides whether it is shown.
     *
     * Sent to EditColorWidthGramsUnitPriceActivity as the "selectedProduct" extra.
     *
     * Within this class it is only read by checkData, which logs its afterProcess value.
     *
     * Starts as an empty bean; only its id is read, as systemOrderId.
     *
     * Only its afterProcess value is read here.
     *
     * Starts as an empty bean so the sample branch can copy fields into it before any product has
     * been picked; the product pickers replace it outright.
     *
     * Starts as an empty bean rather than null, so whether it is chosen depends only on its
     * productName.
     */
    // 成品出货单详情 对象
    // 记录选中商品信息
    private var selectedProduct: ProductItemListBean =
        ProductItemListBean()

    /**
     * These four fields keep the chosen warehouse and area; showDBData seeds them from the first
     * stored shipment and stores empty strings where the stored value is null.
     *
     * The warehouse and area fields start empty and are passed to the presenter exactly as they
     * stand when whetherProductArrange runs.
     */
    /**
     * 出入库中仓库信息的Id
     *
     * Passed to requestSetWhetherDefault by all three confirm buttons.
     */
    //----------------添加仓库位置信息------------------
    //仓库Id
    //仓库id
    var warehouseId: String = ""
    //仓库名字
    var warehouseName: String = ""

    /**
     * While this is empty, the quality-area picker does not open.
     *
     * Gates the selectAreaLayout_product click, while areaNameList gates selectAreaLayout; an
     * empty list makes that click do nothing.
     *
     * Filled in the same loop as areaNameList, so index i in both lists names the same area; both
     * area pickers rely on this.
     */
    // area id列表
    val areaIdList: MutableList<String> = mutableListOf()
    //area name列表
    private val areaNameList: MutableList<String> = ArrayList()
    //仓区id
    var areaId: String = ""
    var areaName: String = ""
    //所有仓库
    var allStoreList: MutableList<StoreFilterBean.ResultBean> = mutableListOf()

    /**
     * Entries appended by tvAddQualityCheck; rvQualityCheck's adapter is notified after each
     * append.
     *
     * Only its size is used here, printed with the 个 suffix, for example 3 entries give "3个".
     */
    //质检列表
    //瑕疵类型标签
    //质量检查
    //品检集合
    var qualityCheckList: MutableList<QualityBean> = mutableListOf()
    /**
     * Reasons picked while no row is being edited; the shown code only appends, so picking a
     * reason twice adds it twice.
     *
     * Reasons gathered for the quality entry being typed; tvAddQualityCheck requires it to be
     * non-empty, copies it into the new QualityBean and then clears it.
     */
    private var addBufferReasonList: MutableList<ReasonListBean> = mutableListOf()

    //-----质检-----
    private var reasonList: MutableList<ReasonListBean> = ArrayList()


    /***扣重列表 */
    private var deductionList: MutableList<DeductionListBean> = ArrayList()

    /**
     * These fields hold the values from the last confirmed dialog; the show types use "1" for cm
     * or g/m² and "2" for inches or g/m.
     *
     * These quality strings are copied onto each new row unchanged.
     */
    /***门幅cm */
    private var width_quality = ""
    /***门幅英寸上限 */
    private var maxWidthInch_quality = ""
    /***门幅英寸下限 */
    private var minWidthInch_quality = ""
    /***门幅要求 */
    private var widthRequirement_quality = ""
    /***克重 g/m² */
    private var grams_quality = ""
    /***克重 g/m */
    private var gram_quality = ""
    /**
     * Both show types pick the unit: "1" prefers centimetres or g/m², and any other non-empty
     * value prefers inches or g/m.
     */
    private var widthShowType_quality = ""
    private var gramsShowType_quality = ""
    /**
     * Set only by the quality-area picker, separately from areaId and areaName.
     */
    //品检仓区名称
    private var areaName_quality = ""
    //品检仓区ID
    private var areaId_quality = ""

    /**
     * Starts at -1, like clickItemPosition, so no quality-check entry is referenced until it is
     * assigned.
     *
     * -1 means no quality-check row is open for editing, and any other value is an index into
     * qualityCheckList.
     */
    //选中质检表格的位置
    var currentQualityCheckPosition = -1

    /**
     * Copied unchanged into commitBean.orderReturnId.
     */
    //----------------中间变量------------------
    //退货工单ID
    //退回单id
    var orderReturnId = ""

    /**
     * "1" while the quality switch is on and "0" after it is turned off; it stays "" until the
     * switch first changes.
     */
    private var whetherQuality = ""
    /**
     * whetherAbnormal starts as "0" while whetherQuality starts empty.
     *
     * String flag that stays "0" until the print-settings reply carries another value.
     *
     * Starts as "0" and is forwarded unchanged to the print settings page.
     */
    private var whetherAbnormal = "0"
    /**
     * Becomes the volume number of a newly added row while online printing is on.
     */
    //在线打印的起始编号
    private var startNo = ""
    //返修订单号
    private var repairNo = ""
    /**
     * Stays 1 unless a stored print count other than -1 is found.
     *
     * Starts at 1 and is replaced only by a value confirmed in the print-count dialog.
     *
     * Passed straight to topPrint as the number of copies.
     */
    /**
     * Print settings start at one copy; each print value below keeps its current value when the
     * reply lacks that extra.
     */
    //-----打印设置信息-----
    //打印份数
    private var printNum = 1

    /**
     * Passed, together with m2KgQuo, as the kg/metre conversion quotients to every Calculation and
     * CalculationUtils call except the gross-weight one, which passes null.
     */
    /**
     * kg2MQuo, m2KgQuo and whetherAllProduct are forwarded as they are held. initProductMsg does
     * not change them.
     */
    /**
     * This and the following print fields are passed to PrintSettingActivity by repairSucceed
     * under their own names as keys.
     */
    //1KG转换成M的系数
    private var kg2MQuo = ""
    //1M转换成KG的系数
    private var m2KgQuo = ""

    //返修是否选择的是否归位
    private var whetherAllProduct = ""

    //底色号
    var backgroundNo = ""
    //色号
    var colorNo = ""
    //花型
    var printNo = ""
    //合同号
    var productNo = ""
    //质检等级
    // "1"一等品,"2"二等品,"3"次品
    //等级
    var level = ""
    //品名
    var productName = ""
    //布匹料号
    var materialType = ""
    var vatNo = ""
    /**
     * Holds "1" for 是 and "0" for 否. It stays unchanged when the soft-add row is hidden or shows
     * any other text.
     */
    var addSoft = ""

    /**
     * A non-blank contract number takes precedence over whatever is typed into etOrderNo for the
     * tagOrderNo item.
     *
     * Copied unchanged into labelNoBean.contractNo at the end of generatorLabelNo; starts empty.
     */
    var contractNo: String = ""
    /**
     * Receives width and gram values from the first stored shipment, but only those that pass
     * isNotNull; the others keep their earlier values.
     *
     * Lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     *
     * Must be assigned before executeBluePrintAddData runs, because its first step reads it; an
     * unassigned lateinit property throws.
     *
     * lateinit, so reading any width or grams parameter before assignment throws
     * UninitializedPropertyAccessException.
     *
     * Supplies the width and grams values for every unit conversion; reading it before assignment
     * throws UninitializedPropertyAccessException.
     *
     * Supplies the width and gram values forwarded by initProductMsg; must be assigned before that
     * call.
     *
     * This is lateinit, so reShowData throws UninitializedPropertyAccessException if it runs
     * before this is assigned.
     *
     * Declared lateinit, so reading it before assignment throws instead of returning null.
     */
    // 门幅克重
    //宽幅和克重计算类
    private lateinit var widthGramsMode: WidthGramsModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_good_warehousing)
        // The new presenter is not stored here; because mPresenter is lateinit, it must be
        // assigned before the requests below read it, otherwise Kotlin throws
        // UninitializedPropertyAccessException.
        DirectWarehousingPresenter(this)

        // initData and initView both run before any presenter request starts.
        initData()
        initView()

        // Five requests are started in a fixed order, each through mPresenter, once the views
        // exist.
        mPresenter.requestRandomVatNo()
        mPresenter.requestStoreSelectData()
        mPresenter.requestDefaultStoreArea()
        mPresenter.requestQualityCheckReasonList()
        mPresenter.requestDefaultReturnContractNo()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate and each return from
        // another screen, so the Bluetooth status is checked again each time.
        checkBlueToothStatus()
    }


    /**
     * 检测是否有数据存在，如果有数据，则展示最后数据
     */
    private fun checkLastError() {
        // The dialog is only built when the presenter reports leftover data, and nothing happens
        // otherwise.
        if (mPresenter.checkLastError()) {
            // Only the confirm button gets a listener here, so declining leaves the stored data
            // unshown and triggers no other action from this method.
            ActionConfirmExplainDialog().build(
                this,
                "提示",
                "检测到上次异常退出，是否继续上次操作",
                "继续"
            ).setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                override fun onClick() {
                    // Restores the stored data into the screen when the user chooses to continue.
                    showDBData()
                }
            }).show()
        }
    }

    /*
     * Backs a return-goods warehousing screen: it reloads stored sea shipments through the presenter
     * and shows them for editing. initData puts a single WarehousingInfo into mList, and showDBData
     * later fills that entry. showDBData copies the first stored shipment's shared fields into the
     * views, the warehouse and area fields and widthGramsMode. It then rebuilds that entry's shipment
     * list with one bean per stored shipment and refreshes the recycler view. mPresenter and
     * widthGramsMode must be assigned, and initData must have run, before showDBData is called.
     */
    // Fills the screen from the stored sea shipments; the first one supplies the shared fields.
    private fun showDBData() {
        // data[0] on the next line throws IndexOutOfBoundsException if the presenter returns an
        // empty list, so at least one stored shipment is required.
        val data: List<SeaShipment> = mPresenter.getSeaList()
        val seaShipmentMode = data[0]
        // The elvis fallbacks here and below keep nulls out of both the fields and the views.
        technology = seaShipmentMode.technology ?: ""
        findViewById<TitleTextViewSelect>(R.id.ttvTechnologyReturn).setContent(technology)
        findViewById<EditText>(R.id.etOrderNo).setText(seaShipmentMode.contractNo ?: "")
        warehouseId = seaShipmentMode.warehouseId ?: ""
        warehouseName = seaShipmentMode.warehouseName ?: ""
        areaId = seaShipmentMode.areaId ?: ""
        areaName = seaShipmentMode.areaName ?: ""
        findViewById<TextView>(R.id.tvStorePosition).text = warehouseName
        findViewById<TextView>(R.id.tvStoreArea).text = areaName
        findViewById<EditText>(R.id.etPosition).setText(seaShipmentMode.position)
        // Passes the first shipment's product descriptors and ware date to dataRetrieval in this
        // order.
        dataRetrieval(seaShipmentMode.materialType, seaShipmentMode.level,
                seaShipmentMode.kind, seaShipmentMode.clothKind, seaShipmentMode.grayColor,
                seaShipmentMode.productNo, seaShipmentMode.productName
                , seaShipmentMode.addSoft, seaShipmentMode.backgroundColor, seaShipmentMode.colorNo,
                seaShipmentMode.printNo, seaShipmentMode.grayNo, seaShipmentMode.wareDate)
        // Each guard copies a value only when it is present, so a missing value does not wipe the
        // model. For example, if minWidthInch is null, width_in_min keeps whatever it held before.
        if (seaShipmentMode.width.isNotNull()) {
            widthGramsMode.width_CM = seaShipmentMode.width
        }
        if (seaShipmentMode.minWidthInch.isNotNull()) {
            widthGramsMode.width_in_min = seaShipmentMode.minWidthInch
        }
        if (seaShipmentMode.maxWidthInch.isNotNull()) {
            widthGramsMode.width_in_max = seaShipmentMode.maxWidthInch
        }
        if (seaShipmentMode.widthRequirement.isNotNull()) {
            widthGramsMode.widthRequireMent = seaShipmentMode.widthRequirement
        }
        if (seaShipmentMode.grams.isNotNull()) {
            widthGramsMode.grams_m2 = seaShipmentMode.grams
        }
        if (seaShipmentMode.gram.isNotNull()) {
            widthGramsMode.grams_m = seaShipmentMode.gram
        }
        if (seaShipmentMode.widthShowType.isNotNull()) {
            widthGramsMode.widthUnitAndShow = seaShipmentMode.widthShowType
        }
        if (seaShipmentMode.gramsShowType.isNotNull()) {
            widthGramsMode.gramsUnitAndShow = seaShipmentMode.gramsShowType
        }
        findViewById<EditText>(R.id.etVat).setText(seaShipmentMode.vatNo ?: "")
        findViewById<EditText>(R.id.etVat).setText(seaShipmentMode.vatNoFirst ?: "")
        findViewById<TextView>(R.id.tvRandomVat).text = seaShipmentMode.vatNoRandom ?: ""
        // The two gap texts fall back to "0" rather than an empty string when no value is stored.
        findViewById<TextView>(R.id.tvBillEmptyDifference).text = seaShipmentMode.billingGap ?: "0"
        findViewById<TextView>(R.id.tvOutProductEmptyDifference).text = seaShipmentMode.shipmentGap ?: "0"
        findViewById<EditText>(R.id.etPaperTube).setText(seaShipmentMode.paperTube ?: "")
        // Clearing before the loop makes each call a rebuild rather than an append. With three
        // stored shipments, calling showDBData twice still leaves three beans, not six.
        mList[0].seaShipmentList.clear()
        // Builds one bean per stored shipment, in the order getSeaList returns them. Unlike the
        // header fields above, the per-roll fields are copied as they are, nulls included.
        for (seaShipment in data) {
            val seaShipmentListBean = SeaShipmentListBean()
            seaShipmentListBean.seaShipmentId = seaShipment.seaShipmentId
            seaShipmentListBean.billingKgMeter = seaShipment.billingKgMeter
            seaShipmentListBean.shipmentKgMeter = seaShipment.shipmentKgMeter
            seaShipmentListBean.volume = seaShipment.volume
            seaShipmentListBean.giftNumber = seaShipment.giftNumber
            seaShipmentListBean.whetherShipping = seaShipment.whetherShipping
            seaShipmentListBean.whetherQuality = seaShipment.whetherQuality
            seaShipmentListBean.tagGarmentFactory = seaShipment.tagGarmentFactory
            seaShipmentListBean.width = seaShipment.width
            seaShipmentListBean.widthRequirement = seaShipment.widthRequirement
            seaShipmentListBean.grams = seaShipment.grams
            seaShipmentListBean.position = seaShipment.position
            seaShipmentListBean.warehouseName = seaShipment.warehouseName
            seaShipmentListBean.areaName = seaShipment.areaName
            seaShipmentListBean.warehouseId = seaShipment.warehouseId
            seaShipmentListBean.areaId = seaShipment.areaId
            seaShipmentListBean.level = seaShipment.level
            seaShipmentListBean.gram = seaShipment.gram
            seaShipmentListBean.maxWidthInch = seaShipment.maxWidthInch
            seaShipmentListBean.minWidthInch = seaShipment.minWidthInch
            seaShipmentListBean.gramsShowType = seaShipment.gramsShowType
            seaShipmentListBean.widthShowType = seaShipment.widthShowType
            seaShipmentListBean.billingGiftNumber = seaShipment.billingGiftNumber
            seaShipmentListBean.shippingGiftNumber = seaShipment.shippingGiftNumber
            seaShipmentListBean.equalGiftNumber = seaShipment.equalGiftNumber
            seaShipmentListBean.vatNo = seaShipment.vatNo
            seaShipmentListBean.volumeNo = seaShipment.volumeNo
            seaShipmentListBean.whetherAllProduct = seaShipment.whetherAllProduct
            seaShipmentListBean.kgMeter = seaShipment.kgMeter
            seaShipmentListBean.unit = seaShipment.unit
            seaShipmentListBean.billingKgMeter = seaShipment.billingKgMeter
            seaShipmentListBean.billingUnit = seaShipment.billingUnit
            seaShipmentListBean.shipmentKgMeter = seaShipment.shipmentKgMeter
            seaShipmentListBean.shipmentUnit = seaShipment.shipmentUnit
            seaShipmentListBean.equalKgMeter = seaShipment.equalKgMeter
            seaShipmentListBean.equalUnit = seaShipment.equalUnit
            seaShipmentListBean.whetherSelect = seaShipment.whetherSelect
            seaShipmentListBean.uniqueNo = seaShipment.uniqueNo
            seaShipmentListBean.selectNumberType = seaShipment.selectNumberType
            seaShipmentListBean.orderShippingTagIdFk = seaShipment.orderShippingTagIdFk
            seaShipmentListBean.whetherSplit = seaShipment.whetherSplit
            seaShipmentListBean.splitVolumeNo = seaShipment.splitVolumeNo
            seaShipmentListBean.mainSplitVolumeNo = seaShipment.mainSplitVolumeNo
            seaShipmentListBean.tagType = seaShipment.tagType
            seaShipmentListBean.myStockIdFk = seaShipment.myStockIdFk
            seaShipmentListBean.myStockMoreIdFk = seaShipment.myStockMoreIdFk
            seaShipmentListBean.whetherBelongThisOrder = seaShipment.whetherBelongThisOrder
            seaShipmentListBean.orderShippingId = seaShipment.orderShippingId
            seaShipmentListBean.seaBatchNo = seaShipment.seaBatchNo
            mList[0].seaShipmentList.add(seaShipmentListBean)
        }
        // The safe calls skip the refresh when the view or its adapter is absent.
        findViewById<RecyclerView>(R.id.recyclerViewDirect)?.adapter?.notifyDataSetChanged()
        // Runs only after the list has been rebuilt and the adapter notified.
        checkEditTextFocusAbleWithSize()
    }

    /**
     * Sets the status icon and the print button caption from printStatus and returns the same
     * flag. True gives the selected icon and the label-printing caption; false gives the red cross
     * and the entry caption. The log line records labelStatus, but the result depends only on
     * printStatus.
     */
    private fun checkBlueToothStatus(): Boolean {
        Logger.d("test", "LabelStatus:$labelStatus")
        var status = if (printStatus) {
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            findViewById<TextView>(R.id.tvPrint).text = "打印标签"
            true
        } else {
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            findViewById<TextView>(R.id.tvPrint).text = "录入"
            false
        }
        return status
    }

    /**
     * Creates the entry that showDBData fills, with an empty shipment list. It must run first,
     * because mList[0] throws on an empty list. Calling it again appends further entries, and
     * showDBData never reads them.
     */
    private fun initData() {
        val warehousingInfo = WarehousingInfo()
        warehousingInfo.seaShipmentList = mutableListOf()
        mList.add(warehousingInfo)
    }

    /*
     * Builds the return-goods warehousing screen, with a vat batch list, a product list and a
     * quality-check section whose reason and deduction pickers write into either a header field or one
     * quality-check row. The activity is the contract's view and calls its presenter for label detail
     * and random vat numbers, so mPresenter must be assigned before initView runs.
     * currentQualityCheckPosition is the shared switch: -1 means no row is being edited, and any other
     * value sends reason and deduction taps into that row. Each adapter gets the activity's own
     * mutable list, so list changes show only after a notify call.
     */
    private fun initView() {

        StatusBarUtil.setTransparent(this)
        findViewById<TextView>(R.id.toolbarTitle).text = "退货入仓"

        widthGramsMode = WidthGramsModel(this)
        // Width and grams are optional on this screen.
        widthGramsMode.widthMustFill = false
        widthGramsMode.gramsMustFill = false

        findViewById<TextView>(R.id.tvWareDate_Return).text = DateUtil.getCurrentTime()

        findViewById<TextView>(R.id.tvLabel).text = "默认标签"
        // Starts with the default label, id "1", and asks the presenter for its details right
        // away.
        labelCustomizeId = "1"
        mPresenter.requestLabelDetail(labelCustomizeId)

        // -1 is read as no stored value, which keeps the default of 1.
        if (SPUtils.getInt(KeyInterface.KEY_PRINT_NUM)!=-1){
            printNum = SPUtils.getInt(KeyInterface.KEY_PRINT_NUM)
            findViewById<TextView>(R.id.tvPrintNum).text = "打印份数:$printNum"
        }

        // Joins a list default with commas, e.g. ["A","B"] gives "A,B," and then "A,B" after
        // trimming. An empty list leaves the field unchanged, and a non-list value is only logged.
        SystemPresenter.getDefault("stock:technology",object :SystemPresenter.DefaultListener{
            override fun get(json: String) {
                val bean = Gson().fromJson(json.toString(),PublicDefaultBean::class.java)
                val data = bean.value
                if (data is List<*>) {
                    if (data.isNotEmpty()) {
                        technology = ""
                        for (d in data) {
                            technology += "$d,"
                        }
                        // The list is non-empty here, so the string always ends in a comma; the
                        // check keeps substring from getting a negative end.
                        if (technology != "") {
                            technology = technology.substring(0,technology.length - 1)
                        }
                        findViewById<TitleTextViewSelect>(R.id.ttvTechnologyReturn).setContent(technology)
                    }
                }else {
                    Logger.d("test","类型不符")
                }
            }
        })

        findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility = View.VISIBLE
        // Runs before any adapter below is created.
        selectDirectReturn()

        // 加缸
        findViewById<RecyclerView>(R.id.rvVatBatch).layoutManager = NoScrollLinearLayoutManager(this)
        directBatchAdapter = DirectBatchAdapter(this, batchList, randomVatNo)
        findViewById<RecyclerView>(R.id.rvVatBatch).adapter = directBatchAdapter
        click(findViewById<RelativeLayout>(R.id.addVatLayout)) {
            // Adding a vat only asks the presenter for a random vat number; nothing is added to
            // batchList here.
            mPresenter.requestRandomVatNoAddVat()
        }

        findViewById<RecyclerView>(R.id.recyclerViewDirect).layoutManager = NoScrollLinearLayoutManager(this)
        directAdapter = directWarehousingAdapter(this, mList)
        findViewById<RecyclerView>(R.id.recyclerViewDirect).adapter = directAdapter
        directAdapter!!.setOnItemClickLitener(object : directWarehousingAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Hands both the tapped view and its position to selectSeaShipment.
                selectSeaShipment(view, position)
            }
        })
        directAdapter!!.setOnLongClickListener(ReturnGoodShipmentDeleteLongClick(this))

        // 质检数量
        findViewById<RecyclerView>(R.id.rvQualityCheck).layoutManager = NoScrollLinearLayoutManager(this)
        val qualityAdapter = qualityCheckListAdapter(this, qualityCheckList)
        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter = qualityAdapter
        qualityAdapter.setOnItemClickPositionLitener(object :qualityCheckListAdapter.OnItemClickPositionListener{
            override fun onItemClick(tv: TextView, position: Int) {
                // Only one row can be edited at a time; a second tap shows a toast and changes
                // nothing until the open edit is confirmed.
                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                }else{
                    currentQualityCheckPosition = position
                    // The quantity tap marks the row "1", the reason tap "2" and the deduction tap
                    // "3", so the adapter can tell which edit is open.
                    qualityCheckList[position].selectedStatus = "1"
                    if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                    }
                    // Only the quantity path opens a dialog; reason and deduction edits continue
                    // through the picker grids below.
                    updateQualityCheckPositionDialog()
                }
            }
        })
        qualityAdapter.setOnItemClickReasonListener(object :qualityCheckListAdapter.OnItemClickReasonListener{
            override fun onItemClick(tv: TextView, position: Int) {

                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                }else{
                    currentQualityCheckPosition = position
                    qualityCheckList[position].selectedStatus = "2"

                    // The row's reasons are cleared first, so reasons picked next replace the old
                    // set instead of adding to it.
                    qualityCheckList[position].reasonList.clear()

                    if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                    }
                }
            }
        })
        qualityAdapter.setOnItemClickDeductionListener(object :qualityCheckListAdapter.OnItemClickDeductionListener{
            override fun onItemClick(tv: TextView, position: Int) {

                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                }else{
                    currentQualityCheckPosition = position
                    qualityCheckList[position].selectedStatus = "3"
                    if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // Delete and confirm for a row go to a separate listener that gets both the activity and
        // this adapter.
        qualityAdapter.setOnItemClickDeleteAndSureListener(ReturnGoodQualityItemClickListener(this, qualityAdapter))

        //质检原因
        findViewById<RecyclerView>(R.id.rvReasonQuality).layoutManager = NoScrollGridLayoutManager(this, 4)
        val reasonAdapter = ReasonListQualityCheckAdapter(this, reasonList)
        findViewById<RecyclerView>(R.id.rvReasonQuality).adapter = reasonAdapter
        reasonAdapter.setOnItemClickLitener(object :ReasonListQualityCheckAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val tempReasonCode = reasonList[position].code

                // With no row open, the tap goes to the header buffer, otherwise to the row being
                // edited.
                if (currentQualityCheckPosition == -1) {
                    val codeReason = findViewById<TextView>(R.id.tvQualityReason).text.toString()

                    //buffer
                    addBufferReasonList.add(reasonList[position])

                    // The header text is rebuilt from the whole buffer on every tap, not just from
                    // the new reason.
                    val re = StringUtil.mergeSortCode(addBufferReasonList)
                    findViewById<TextView>(R.id.tvQualityReason).text = re

                }else{

                    // Appends without a duplicate check, so tapping the same reason twice lists it
                    // twice in the row.
                    qualityCheckList[currentQualityCheckPosition].reasonList.add(reasonList[position])
                    if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                    }
                }
            }
        })

        // 质检扣分
        findViewById<RecyclerView>(R.id.rvDeduction).layoutManager = NoScrollLinearLayoutManager(this)
        val deductionAdapter = DeductionAdapter(this, deductionList)
        findViewById<RecyclerView>(R.id.rvDeduction).adapter = deductionAdapter
        deductionAdapter.setOnItemClickLitener(object :DeductionAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {

                if (currentQualityCheckPosition == -1) {

                    // Replaces the header deduction text, and empty content is ignored.
                    if (isNotNull(deductionList[position].content)) findViewById<TextView>(R.id.tvQualityBucklePoint).text = deductionList[position].content

                }else{
                    if (isNotNull(deductionList[position].content)) {
                        // The row takes the chosen deduction text, overwriting any earlier choice
                        // for that row.
                        qualityCheckList[currentQualityCheckPosition].deduction = deductionList[position].content
                        if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                            findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })

        // Runs after all lists have adapters, so whatever it shows has views bound.
        showListColumnWithZero()

        // Remaining click handlers are attached last, once the views and adapters above exist.
        clickListenerMethod()
    }

    /*
     * Drives a return-goods warehousing screen. Tapping a sea-shipment row copies that batch's volume
     * number, weight, batch number, quality rows, grade, area, position and width/grams text into the
     * form. A dialog edits the position of one quality-check row. Both paths write into
     * qualityCheckList, the list the rvQualityCheck adapter reads, and then call notifyDataSetChanged
     * so the table follows the data. Width and grams come from the batch when it has both; otherwise
     * they come from widthGramsMode through getWidthGramsStr.
     */
    private fun selectSeaShipment(view: View, position: Int) {
        // The adapter's own selection is cleared first, so that its mark and this view-level
        // highlight do not show two rows at once.
        directAdapter!!.unSelectLastBatch()
        view.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))

        if (oldView != null)
            oldView!!.setBackgroundColor(resources.getColor(R.color.fff))
        oldView = view

        // Rows map to the list in reverse. With 5 shipments, position 0 gives 5 and reads index 4,
        // while position 4 gives 1 and reads index 0. A position outside 0..size-1 makes the index
        // below fail.
        clickItemPosition = mList[0].seaShipmentList.size - position

        Logger.d("test", "clickItemPosition:$clickItemPosition")

        val bean: SeaShipmentListBean = mList[0].seaShipmentList[clickItemPosition - 1]
        // The last element is stored as -1 rather than size, after the bean has already been read.
        if (clickItemPosition == mList[0].seaShipmentList.size)
            clickItemPosition = -1
        val tvStationName = findViewById(R.id.tv_station_name) as TextView
        tvStationName.text = bean.volumeNo
        val etOriginalNumberBig = findViewById(R.id.etOriginalNumberBig) as EditText
        etOriginalNumberBig.setText(bean.kgMeter)
        val etSeaBatchNo = findViewById(R.id.etSeaBatchNo) as EditText
        etSeaBatchNo.setText(bean.seaBatchNo)
        // The list is cleared and refilled in place rather than replaced, because the quality
        // table's adapter reads this same list object.
        qualityCheckList.clear()
        if (bean.qualityList != null) {
            qualityCheckList.addAll(bean.qualityList)
        }
        val rvQualityCheck = findViewById(R.id.rvQualityCheck) as? RecyclerView
        if (rvQualityCheck?.adapter != null)
            (findViewById(R.id.rvQualityCheck) as? RecyclerView)?.adapter?.notifyDataSetChanged()
        // Only the codes "1", "2" and "3" change the grade label. Any other non-empty value leaves
        // whatever the previous row put there.
        if (isNotNull(bean.level)) {
            when (bean.level) {
                "1" -> (findViewById(R.id.tvLevelQuality) as TextView).text = "一等品"
                "2" -> (findViewById(R.id.tvLevelQuality) as TextView).text = "二等品"
                "3" -> (findViewById(R.id.tvLevelQuality) as TextView).text = "次品"
            }
        }
        if (isNotNull(bean.areaName)) {
            (findViewById(R.id.tvStoreAreaQuality) as TextView).text = bean.areaName
        } else {
            (findViewById(R.id.tvStoreAreaQuality) as TextView).text = ""
        }
        if (isNotNull(bean.position)) {
            (findViewById(R.id.etPositionQuality) as EditText).setText(bean.position)
        } else {
            (findViewById(R.id.etPositionQuality) as EditText).setText("")
        }
        //门幅和克重
        var widthGrams: String
        // The batch's own width, width requirement and grams are used only when width and grams
        // are both present. Otherwise the text falls back to the shared width/grams model.
        if (isNotNull(bean.width) && isNotNull(bean.grams)) {
            widthGrams = "门幅(cm)：" + bean.width + "(" + bean.widthRequirement + ")" +
                    "  克重(g/㎡)：" + bean.grams

        } else {
            widthGrams = getWidthGramsStr()
        }
        (findViewById(R.id.tvWidthGramsQuality) as TextView).text = widthGrams
        (findViewById(R.id.etOriginalNumberBig) as EditText).requestFocus()
        // The cursor goes to the end of the weight field so the user can keep typing after the
        // filled value.
        etOriginalNumberBig.setSelection(etOriginalNumberBig.text.length)
    }

    /**
     * Builds the width part, then the grams part, and joins them; either part, or both, can be
     * empty. widthGramsMode is lateinit, so reading it before it is assigned throws.
     */
    private fun getWidthGramsStr(): String {
        //门幅
        var widthStr = ""
        //克重
        var gramsStr = ""
        // With widthShowType "1", only width_CM is shown. Any other set type shows only the inch
        // values, so width_CM is dropped. When the type is unset, width_CM is used only if both
        // inch values are empty.
        if (isNotNull(widthGramsMode.widthShowType)) {
            if (widthGramsMode.widthShowType == "1" && isNotNull(widthGramsMode.width_CM)) {
                widthStr = widthStr + "门幅：" + widthGramsMode.width_CM + "cm(" + "包边" + ") "
            } else if (isNotNull(widthGramsMode.width_in_min) || isNotNull(widthGramsMode.width_in_max)) {
                widthStr = widthStr + "门幅："
                if (isNotNull(widthGramsMode.width_in_min)) {
                    widthStr = widthStr + widthGramsMode.width_in_min + "\""
                }
                if (isNotNull(widthGramsMode.width_in_max)) {
                    widthStr = widthStr + widthGramsMode.width_in_max + "\""
                }
            }
        } else if (!isNotNull(widthGramsMode.width_in_min) && !isNotNull(widthGramsMode.width_in_max)) {
            if (isNotNull(widthGramsMode.width_CM)) {
                widthStr = widthStr + "门幅：" + widthGramsMode.width_CM + "cm(" + "包边" + ") "
            }
        } else {
            widthStr = widthStr + "门幅："
            if (isNotNull(widthGramsMode.width_in_min)) {
                widthStr = widthStr + widthGramsMode.width_in_min + "\""
            }
            if (isNotNull(widthGramsMode.width_in_max)) {
                widthStr = widthStr + widthGramsMode.width_in_max + "\""
            }
        }
        var result = "" + widthStr

        // A set gramsShowType of "1" needs grams_m2, and any other set type reads only grams_m. An
        // unset type prefers grams_m2 and falls back to grams_m.
        if (isNotNull(widthGramsMode.gramsShowType)) {
            if (widthGramsMode.gramsShowType == "1" && isNotNull(widthGramsMode.grams_m2)) {
                gramsStr = gramsStr + "克重：" + widthGramsMode.grams_m2 + "g/m²"
            } else if (isNotNull(widthGramsMode.grams_m)) {
                gramsStr = gramsStr + "克重：" + widthGramsMode.grams_m + "g/m"
            }
        } else if (isNotNull(widthGramsMode.grams_m2)) {
            gramsStr = gramsStr + "克重：" + widthGramsMode.grams_m2 + "g/m²"
        } else if (isNotNull(widthGramsMode.grams_m)) {
            gramsStr = gramsStr + "克重：" + widthGramsMode.grams_m + "g/m"
        }
        result = result + gramsStr
        return result
    }
    //更新质检位置
    private fun updateQualityCheckPositionDialog() {
        val dialog = Dialog(this@ReturnGoodWarehousingActivity, R.style.add_dialog)
        // The dialog cannot be dismissed by back or outside taps; only the two buttons close it,
        // and both reset the selection state.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_update_quality_check_position)

        val decide = dialog.findViewById(R.id.my_tishi_dialog_decide) as TextView
        val cancle = dialog.findViewById(R.id.my_tishi_dialog_cancle) as TextView
        val et_content = dialog.findViewById(R.id.et_content) as EditText

        KeybordS.openKeybord(et_content, this)
        decide.setOnClickListener {
            // The row's selectedStatus is reset before the input is checked. On empty input the
            // dialog stays open and currentQualityCheckPosition keeps its value, so a second press
            // still reaches the same row.
            qualityCheckList[currentQualityCheckPosition].selectedStatus = "-1"
            val content = et_content.text.toString().trim()
            if (content == "") {
                toast("位置不能为空")
            } else {
                qualityCheckList[currentQualityCheckPosition].position = content
                val rvQualityCheck = findViewById(R.id.rvQualityCheck) as? RecyclerView
                if (rvQualityCheck?.adapter != null)
                    (findViewById(R.id.rvQualityCheck) as? RecyclerView)?.adapter?.notifyDataSetChanged()
                // The index is reset only after a save, so a later dialog needs a new index set
                // before it opens.
                currentQualityCheckPosition = -1
                KeybordS.closeKeybord(et_content, this)
                dialog.dismiss()
            }
        }
        cancle.setOnClickListener {
            // Cancel clears the row's selection and refreshes the table without changing its
            // position.
            qualityCheckList[currentQualityCheckPosition].selectedStatus = "-1"
            val rvQualityCheck = findViewById(R.id.rvQualityCheck) as? RecyclerView

            if (rvQualityCheck?.adapter != null)
                (findViewById(R.id.rvQualityCheck) as? RecyclerView)?.adapter?.notifyDataSetChanged()
            currentQualityCheckPosition = -1

            KeybordS.closeKeybord(et_content, this)
            dialog.dismiss()
        }
        dialog.show()
    }

    /*
     * Switches a return-goods warehousing screen between a direct-return tab and an order-return tab
     * by setting tab selection, underline colors and which content layouts are visible. Each tab
     * method hides the other tab's layouts first and then decides what to show again. Direct return
     * redraws from sampleBean when it is set. Order return redraws from selectedProduct when the
     * product remark text is not blank. With nothing to redisplay, both hide tvUnEditAble and
     * unEditAbleWidthGramsLayout, so the two methods must keep those views in step.
     */
    private fun selectDirectReturn() {
        findViewById<RelativeLayout>(R.id.directReturnLayout).isSelected = true
        findViewById<TextView>(R.id.tvLineDirectReturn).setBackgroundColor(resources.getColor(R.color.colorPrimary))

        findViewById<TextView>(R.id.tvOrderReturn).isSelected = false
        findViewById<TextView>(R.id.tvLineOrderReturn).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))

        findViewById<LinearLayout>(R.id.DirectReturnContentLayout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.selectOrderNo).visibility = View.GONE

        if (sampleBean != null) {
            // The !! cannot fail here because the null check on the line above just passed.
            reShowData(sampleBean!!)
        } else {
            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.unEditAbleWidthGramsLayout).visibility = View.GONE
        }
    }

    private fun selectOrderReturn() {
        findViewById<TextView>(R.id.tvOrderReturn).isSelected = true
        findViewById<TextView>(R.id.tvLineOrderReturn).setBackgroundColor(resources.getColor(R.color.colorPrimary))

        findViewById<RelativeLayout>(R.id.directReturnLayout).isSelected = false
        findViewById<TextView>(R.id.tvLineDirectReturn).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))

        findViewById<LinearLayout>(R.id.DirectReturnContentLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.selectOrderNo).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility = View.VISIBLE

        // A product was already chosen: show it again
        if (findViewById<TextView>(R.id.tvSelectProductRemark).text.toString().trim() != "") {
            selectProductResult(selectedProduct)
        } else {
            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.unEditAbleWidthGramsLayout).visibility = View.GONE
        }
    }

    /*
     * Registers the click, switch and text-change listeners of the returned-goods warehousing screen,
     * and its Bluetooth-status broadcast receiver, all inside clickListenerMethod. Clicks do one of
     * three things: launch another activity with a request code, open an OptionPickerModel picker
     * given a tag string and optionPickerCallBack, or call activity helpers and presenter requests.
     * Several pickers open only while the first entry of mList has at most one seaShipmentList item,
     * so mList must hold an entry before those clicks. The width, inch and grams watchers write into
     * each other's fields, so setting one field can fire another field's watcher.
     */
    // This file shows part 6 of 29 of ReturnGoodWarehousingActivity, the screen for warehousing returned goods.
    // This part wires up the click, selection and text-change listeners of the view and the buttons that
    // act on them. Members declared in other parts and used here:
    //   private val emptyDifference: List<String>
    //   val mPresenter: DirectWarehousingContract.presenter
    //   private fun printSetting()
    //   private fun whetherProductArrange()
    //   private fun checkData(): Boolean
    //   private fun setProductAttributeEditable()
    //   private fun getQualityWidthGramsFromVat()
    //   private fun showWidthGramsStrQuality()
    //   private fun editDeductionQualityCheck()
    //   private fun editWidthGramDialogQualityCheck()
    //   private fun executeBluePrintAddData()
    //   private fun initProductMsg()
    //   private fun updateVatNumber()
    //   private fun showListColumnWithZero()
    //   private fun selectPrintColumn(i: Int)
    //   private fun showTransData(originalNumber: String)
    /**
     * Sets product attribute editability first, then installs every listener and registers the
     * Bluetooth receiver. Each call adds another receiver registration. Reading the lateinit
     * receiver before this method has run throws.
     */
    private fun clickListenerMethod() {
        setProductAttributeEditable()

        //技术
        ttvTechnologyReturn.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                val intent = Intent(this@ReturnGoodWarehousingActivity, TechnologyManagerActivity::class.java)
                // Request code 3455 marks the technology result in onActivityResult; 3687, 3478
                // and 33 below do the same for their screens.
                startActivityForResult(intent, 3455)
            }
        })

        click(tvEditWidthGram) {
            val intent = Intent(this, EditColorWidthGramsUnitPriceActivity::class.java)
            intent.putExtra("selectedProduct", selectedProduct)
            // Colour editing is requested only when tvOrderReturn is not selected.
            intent.putExtra("isEditColor", !tvOrderReturn.isSelected)
            startActivityForResult(intent, 3687)
        }

        toolbarBack.click(ReturnGoodExitClick(this))

        tvBatch.click(ReturnGoodBatchClick(this))

        click(SelectUnitLayout) {
            // The batch-unit picker shows the Chinese unit names under the tag "batchUnit".
            optionPicker.initCustomOptionPicker(unitChinaList, "batchUnit", optionPickerCallBack).show()
        }

        click(billEmptyDifferenceLayout) {
            // The bill empty-difference can change only while the first row has at most one
            // shipment entry; otherwise the KeyInterface.NOCHANGE toast appears.
            if (mList[0].seaShipmentList.size <= 1) {
                optionPicker.initCustomOptionPicker(emptyDifference, "bill", optionPickerCallBack).show()
            } else {
                ToastUtils.showShort(this, KeyInterface.NOCHANGE)
            }
        }

        click(outProductEmptyDifference) {
            if (mList[0].seaShipmentList.size <= 1) {
                optionPicker.initCustomOptionPicker(emptyDifference, "deliver", optionPickerCallBack).show()
            } else {
                ToastUtils.showShort(this, KeyInterface.NOCHANGE)
            }
        }

        click(selectUnitOriginal) {
            // Stricter than the empty-difference gates: the current vat position must also be 0.
            if (mList[0].seaShipmentList.size <= 1 && currentVatPosition == 0) {
                optionPicker.initCustomOptionPicker(unitList, "unitOriginal", optionPickerCallBack).show()
            } else {
                ToastUtils.showShort(this, KeyInterface.NOCHANGE)
            }
        }

        click(volumeDeliverSelect) {
            if (mList[0].seaShipmentList.size <= 1 && currentVatPosition == 0) {
                optionPicker.initCustomOptionPicker(unitList, "unitDeliver", optionPickerCallBack).show()
            } else {
                ToastUtils.showShort(this, KeyInterface.NOCHANGE)
            }
        }

        click(volumeEqualSelect) {
            if (mList[0].seaShipmentList.size <= 1 && currentVatPosition == 0) {
                optionPicker.initCustomOptionPicker(unitList, "unitEqual", optionPickerCallBack).show()
            } else {
                ToastUtils.showShort(this, KeyInterface.NOCHANGE)
            }

        }

        click(ivOriginalSelect) {
            // The four print-column icons pass 1 to 4 to selectPrintColumn: original, bill,
            // deliver, equal.
            selectPrintColumn(1)
        }

        click(ivBillSelect) {
            selectPrintColumn(2)
        }

        click(ivDeliverSelect) {
            selectPrintColumn(3)
        }

        click(ivEqualSelect) {
            selectPrintColumn(4)
        }

        click(SelectLabelLayout) {
            val intent = Intent(this, LabelSelectActivity::class.java)
            intent.putExtra("labelCustomizeId", labelCustomizeId)
            startActivityForResult(intent, 3478)
        }

        click(reasonLayout) {
            // Clears only the shown text; addBufferReasonList keeps its entries.
            tvQualityReason.text = ""
        }

        click(bucklePointLayout) {
            tvQualityBucklePoint.text = ""
        }

        click(tvEditDeduction) {
            editDeductionQualityCheck()
        }

        click(tvAddQualityCheck) {
            val position = etQualityPosition.text.toString().trim()
            val reason = tvQualityReason.text.toString().trim()
            val bucklePoint = tvQualityBucklePoint.text.toString().trim()

            // Checks run in the order position, reason, deduction; the first missing one is
            // toasted and nothing is added. Reason text with an empty buffer also counts as
            // missing.
            if (position == "") {
                toast("位置不能为空")
                return@click
            } else if (reason == "" || addBufferReasonList.size == 0) {
                toast("原因不能为空")
                return@click
            } else if (bucklePoint == "") {
                toast("扣点不能为空")
                return@click
            }

            val qualityBean = QualityBean()
            qualityBean.position = (position)
            etQualityPosition.setText("")

            // The buffer's entries are copied into a fresh list before the clear, so clearing
            // addBufferReasonList leaves the bean's list intact.
            qualityBean.reasonList = mutableListOf()
            qualityBean.reasonList.addAll(addBufferReasonList)
            addBufferReasonList.clear()
            tvQualityReason.text = ""
            qualityBean.deduction = (bucklePoint)
            tvQualityBucklePoint.text = ""
            qualityCheckList.add(qualityBean)
            // When no adapter is set the notify is skipped, but qualityCheckList still keeps the
            // new entry.
            if (rvQualityCheck?.adapter != null) {
                rvQualityCheck.adapter.notifyDataSetChanged()
            }
        }

        click(tvEditWidthGramQuality) {
            editWidthGramDialogQualityCheck()
        }

        click(selectAreaQualityLayout) {
            if (areaIdList.size == 0) return@click
            storeAreaOptionsQuality?.show()
        }

        click(selectLevelQuality) {
            optionPicker.initCustomOptionPicker(levelList, "levelListQuality", optionPickerCallBack).show()
        }

        click(ShowAllQualityLayout) {
            isShowAllQualityList = !isShowAllQualityList
            if (isShowAllQualityList) {
                // The cast requires rvQualityCheck's layout params to be LinearLayout params.
                val lp: LinearLayout.LayoutParams = rvQualityCheck.layoutParams as LinearLayout.LayoutParams

                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
                rvQualityCheck.layoutParams = lp
                ivShowAllQuality.setImageDrawable(resources.getDrawable(R.drawable.img_up_blue))
            } else {
                val lp: LinearLayout.LayoutParams = rvQualityCheck.layoutParams as LinearLayout.LayoutParams
                // The collapsed height is 40dp, converted to pixels for the screen density.
                lp.height = DensityUtils.dp2px(this@ReturnGoodWarehousingActivity, 40f)
                rvQualityCheck.layoutParams = lp
                ivShowAllQuality.setImageDrawable(resources.getDrawable(R.drawable.img_down_blue))
            }
        }

        switch_button.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                Logger.d("switch_button", "isChecked:$isChecked")
                if (isChecked) {
                    qualityCheckLayout.visibility = View.VISIBLE
                    // Every time the switch turns on, getQualityWidthGramsFromVat runs and then
                    // showWidthGramsStrQuality, in that order.
                    getQualityWidthGramsFromVat()
                    showWidthGramsStrQuality()
                    whetherQuality = "1"
                } else {
                    qualityCheckLayout.visibility = View.GONE
                    whetherQuality = "0"

                }
            }
        })

        click(showAllLayout) {
            isShowAllList = !isShowAllList
            if (isShowAllList) {
                val lp: LinearLayout.LayoutParams = recyclerViewDirect.layoutParams as LinearLayout.LayoutParams

                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
                recyclerViewDirect.layoutParams = lp
                ivShowAll.setImageDrawable(resources.getDrawable(R.drawable.img_up_blue))
            } else {
                val lp: LinearLayout.LayoutParams = recyclerViewDirect.layoutParams as LinearLayout.LayoutParams
                // The collapsed list height is 150dp, converted to pixels.
                lp.height = DensityUtils.dp2px(this@ReturnGoodWarehousingActivity, 150f)
                recyclerViewDirect.layoutParams = lp
                ivShowAll.setImageDrawable(resources.getDrawable(R.drawable.img_down_blue))
            }
        }

        click(blueToothLayout) {
            val intent = Intent(this, BlueToothConnectActivity::class.java)
            startActivityForResult(intent, 33)
        }

        click(etOriginalNumberBig) {
            etOriginalNumberBig.isFocusable = true
        }

        //缸号修改
        click(tvModifyVat) {
            updateVatNumber()
            // Closes the keyboard for etVatBatch after updateVatNumber has run.
            KeybordS.closeKeybord(etVatBatch, this)
        }

        etWidth_CM.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val width = etWidth_CM.text.toString().trim()
                val widthIn = etWidth_In_max.text.toString().trim()

                // Min width and grams per metre stay disabled unless the width turns out to be
                // non-zero.
                etWidth_In_min.isFocusable = false
                etWidth_In_min.isEnabled = false
                etGrams_m.isFocusable = false
                etGrams_m.isEnabled = false

                // Clearing this field re-enters this watcher with empty text, which lands here
                // again and returns. etWidth_In_max is not cleared on this path.
                if (width == "" || width.toDouble() == 0.00) {
                    etWidth_CM.setText("")
                    etWidth_In_min.setText("")
                    etGrams_m.setText("")
                    etGrams_m2.setText("")
                    return
                }

                // The !! throws if gramWidthTransBean or its cmtoin is null.
                val cmToIn = gramWidthTransBean?.cmtoin?.toDouble()!!

                if (width != null && width != "" && width.toDouble() != 0.00) {
                    // Rounds half up to a whole inch. With width 152 and a factor of 40:
                    // 152*40/100 = 60.8, plus 0.5 = 61.3, and toInt gives 61.
                    val result = ((width.toDouble() * cmToIn / 100) + 0.5).toInt()
                    // Writing the inch field fires its watcher, which writes a converted value
                    // back into etWidth_CM when the text is a whole number.
                    etWidth_In_max.setText(result.toString())
                    etWidth_In_min.isFocusable = true
                    etWidth_In_min.isEnabled = true
                    etGrams_m.isFocusable = true
                    etGrams_m.isEnabled = true
                    etGrams_m.dynamicShowVat = 2
                    limitDecimal(etGrams_m)
                } else {
                    etWidth_In_max.setText("")
                    etWidth_In_min.isFocusable = true
                    etWidth_In_min.isEnabled = true
                    etWidth_In_min.setText("")
                    etGrams_m.setText("")
                }

                if (width != "") {
                    // While width text is present, the inch field gets dynamicShowVat 3 before
                    // limitDecimal.
                    etWidth_In_max.dynamicShowVat = 3
                    limitDecimal(etWidth_In_max)
                } else if (widthIn == "") {
                    etWidth_In_max.dynamicShowVat = 0
                    limitDecimal(etWidth_In_max)
                }
            }
        })

        etWidth_In_max.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val widthMax = etWidth_In_max.text.toString().trim()
                val widthMin = etWidth_In_min.text.toString().trim()
                // A max below the min only toasts and returns, so etWidth_CM keeps its old value.
                if (widthMax != "" && widthMin != "" && (widthMax.toDouble() < widthMin.toDouble())) {
                    toast("最大门幅不能小于最小门幅")
                    return
                }

                val inToCm = gramWidthTransBean?.intocm?.toDouble()!!

                // Empty or zero clears the cm field and both grams fields; clearing this field
                // re-enters the watcher with empty text.
                if (widthMax == "" || widthMax.toDouble() == 0.00) {
                    etWidth_In_max.setText("")
                    etWidth_CM.setText("")
                    etGrams_m.setText("")
                    etGrams_m2.setText("")
                } else if (widthMax != null && widthMax.toDouble() == widthMax.toDouble().toInt().toDouble()) {
                    // Example: a max of 61 with a factor of 2.5 gives 152.5, plus 0.5 = 153.0, and
                    // toInt gives 153.
                    val result = ((widthMax.toDouble() * inToCm) + 0.5).toInt()
                    etWidth_CM.setText(result.toString())
                    etWidth_CM.dynamicShowVat = 3
                    limitDecimal(etWidth_CM)
                }

                if (widthMax != "") {
                    // Non-empty text gets dynamicShowVat 2 and empty text gets 3 before
                    // limitDecimal.
                    etWidth_In_max.dynamicShowVat = 2
                    limitDecimal(etWidth_In_max)
                } else if (widthMax == "") {
                    etWidth_In_max.dynamicShowVat = 3
                    limitDecimal(etWidth_In_max)
                }
            }
        })

        etWidth_In_min.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val widthIn = etWidth_In_max.text.toString().trim()
                val widthMin = etWidth_In_min.text.toString().trim()
                // Only warns: unlike the max watcher it does not return, so the text stays and is
                // still limited.
                if (widthMin != "" && widthIn != "" && (widthMin.toDouble() > widthIn.toDouble())) {
                    toast("最小门幅不能大于最大门幅")
                }
                if (widthMin != "") {
                    etWidth_In_min.dynamicShowVat = 2
                    limitDecimal(etWidth_In_min)
                }
            }
        })

        etGrams_m.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val gramM = etGrams_m.text.toString().trim()
                if (gramM != "") {
                    // dynamicShowVat is 5 while the field has text and 2 when it is empty, each
                    // followed by limitDecimal.
                    etGrams_m.dynamicShowVat = 5
                    limitDecimal(etGrams_m)
                } else if (gramM == "") {
                    etGrams_m.dynamicShowVat = 2
                    limitDecimal(etGrams_m)
                }
            }
        })

        etGrams_m2.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    limitDecimal(s)
                }
            }
        })

        etPaperTube.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val paperTubeNumber = s.toString().trim()
                // Empty text or a value of 0 counts as a zero paper tube.
                isZeroPaperTube = (paperTubeNumber == "" || paperTubeNumber.toDouble() == 0.00)
                showListColumnWithZero()
            }
        })

        etOriginalNumberBig.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    Logger.d("test", "监听原数：${s.toString()}")
                    // The raw text goes to showTransData first, then limitDecimal is applied to
                    // the same editable.
                    showTransData(s.toString())
                    limitDecimal(s)
                }
            }
        })

        click(tvPrintNum) {
            printSetting()
        }

        click(tvPrint) {
            // checkData must pass before printing. With no shipment entries in the first row,
            // whetherProductArrange runs; otherwise executeBluePrintAddData runs.
            if (checkData() == false) return@click
            if (mList[0].seaShipmentList.size == 0) {
                whetherProductArrange()
            } else {
                executeBluePrintAddData()
            }
        }

        click(btMakeSureWarehousing) {
            // The three buttons differ only in the kind code "1", "2" or "3" sent to
            // requestGetKindFromStore. Each first runs initProductMsg, then saves warehouseId as
            // default, then stores technology under "stock:technology".
            initProductMsg()
            mPresenter.requestGetKindFromStore("1")
            mPresenter.requestSetWhetherDefault(warehouseId)
            SystemPresenter.setDefault("stock:technology", mutableListOf(technology))
        }

        click(btContinueWarehousing) {
            initProductMsg()
            mPresenter.requestGetKindFromStore("2")
            mPresenter.requestSetWhetherDefault(warehouseId)
            SystemPresenter.setDefault("stock:technology", mutableListOf(technology))
        }

        click(nextVat){
            initProductMsg()
            mPresenter.requestGetKindFromStore("3")
            mPresenter.requestSetWhetherDefault(warehouseId)
            SystemPresenter.setDefault("stock:technology", mutableListOf(technology))
        }

        //注册蓝牙广播
        receiver =  blueMessageBroadCast()
        val filter =  IntentFilter("com.talvanix.blueMessageBroadCast")
        // Only broadcasts with this exact action string reach the receiver; each call of
        // clickListenerMethod registers a new blueMessageBroadCast.
        registerReceiver(receiver,filter)
    }

    /*
     * Validates and submits a return-goods warehousing form built from on-screen fields.
     * sureEnterWarehousing compares the selected fabric kind with the process types already stored for
     * the product, and only calls makeSureWarehousing when they agree. printSetting asks for a copy
     * count through a number dialog, shows it and saves it to SharedPreferences-backed storage.
     * whetherProductArrange turns the visible form fields into codes, packs them into a JSONObject and
     * passes them to the presenter along with the warehouse and area fields.
     */
    /**
     * k holds the process codes already stored for the product, joined by commas ("1" is 梭织 and
     * "2" is 针织). For example, with tvKind showing 针织, type_ becomes "2", so k = "1" is rejected
     * and k = "2" goes ahead. A blank k or the literal text "null" skips both checks.
     */
    override fun sureEnterWarehousing(type: String,k:String) {
        //判断当前 可用的 存储
        val tv_kind = findViewById<TextView>(R.id.tvKind).text.toString().trim()
        // Any text other than 针织, including a blank label, yields 针织 here, so this is only
        // meaningful for the two known kinds.
        val other_kind = if(tv_kind == "针织"){
            "梭织"
        }else{
            "针织"
        }
        // An unknown kind gives "", so any non-empty stored k then fails the mismatch check below.
        var type_ = when(tv_kind){
            "针织" -> "2"
            "梭织" -> "1"
            else -> ""
        }
        //已存入工艺类型 有值
        if(isNotNull(k) && k != "null"){
            val allowProcess = k

            // Only these two exact orderings count as mixed; any other multi-value string falls
            // through to the mismatch check.
            if(allowProcess == "1,2" || allowProcess == "2,1"){
                toast("该产品同时存在针织梭织，请联系客服处理")
                return
            }

            if(allowProcess != type_){
                toast("已存在该${tv_kind}产品,不允许存入${other_kind}")
                return
            }
        }
        makeSureWarehousing(type)
    }

    private fun savePrintNum() {
        SPUtils.putInt(KeyInterface.KEY_PRINT_NUM, printNum)
    }

    private fun printSetting() {
        val editDialog = DialogModel(this)
        editDialog.showNumberEditTextDialog("打印份数", object : NumberEditDialogInterface {
            // The label is updated before the count is saved, so the screen shows the new value
            // even before it is written.
            override fun confirm(trim: Int) {
                printNum = trim
                findViewById<TextView>(R.id.tvPrintNum).text = "打印份数:$printNum"
                savePrintNum()
            }

        })

    }

    private fun whetherProductArrange(){
        val productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()//产品编号
        val productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()//品名
        //等级
        var level = ""
        // Unrecognised level text maps to "", and that is sent as is.
        var level1 = findViewById<TextView>(R.id.tvLevel).text.toString().trim()
        level1.apply {
            level = when(this){
                "一等品" -> "1"
                "二等品" -> "2"
                "次品" -> "3"
                else -> ""
            }
        }
        //类型
        var type = ""
        var type1 = findViewById<TextView>(R.id.tvProductType).text.toString().trim()
        type1.apply {
            type = when(this){
                "坯布" -> "1"
                "半成品" -> "2"
                "成品" -> "3"
                else -> ""
            }
        }
        var colorNo = ""
        var printNo = ""
        var backgroundColor = ""
        var addSoft = ""
        // Colour, print and background values are read only when both the outer block and their
        // own row are visible; otherwise they stay "".
        if(findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE){
            if(findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE){
                colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            }
            if(findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE){
                printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            }
            if(findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE){
                backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()//背景花色
            }
            // When both rows are visible, the dye colour overwrites the background colour because
            // it is assigned later.
            if(findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE){
                backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()//染料颜色
            }
        }

        //颜色
        if(findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE){
            backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if(findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE){
                backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }
        }

        //皮系列：读取后不参与请求参数
        if(findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE){
            findViewById<TextView>(R.id.tvPiType).text.toString().trim()
            findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        }

        //染色马灰布联动色号：读取后不参与请求参数
        if(findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE){
            findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }

        //1-是，0-否
        if(findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE){
            addSoft = findViewById<TextView>(R.id.etAddSoft).text.toString().trim()
            addSoft = when(addSoft){
                "是" -> "1"
                "否" -> "0"
                else -> ""
            }
        }
        // Every key is always put, holding "" for hidden rows or unmatched text, so the request
        // always has the same shape.
        val paramsJson = JSONObject()
        paramsJson.put("addSoft",addSoft)
        paramsJson.put("backgroundColor",backgroundColor)
        paramsJson.put("colorNo",colorNo)
        paramsJson.put("productName",productName)
        paramsJson.put("productNo",productNo)
        paramsJson.put("materialType",type)
        paramsJson.put("level",level)
        paramsJson.put("printNo",printNo)

        mPresenter.whetherProductArrange(warehouseId,warehouseName,areaId,areaName,paramsJson)

    }

    /*
     * Drives a returned-goods warehousing entry screen. checkData checks the form section by section
     * and stops at the first empty required field, so the user sees one message at a time. Which
     * fields are required depends on which layouts are currently visible. setProductAttributeEditable
     * attaches click handlers to the selectors, and each handler opens a picker or starts an activity
     * for a result only when isNoProduct() is true; otherwise it shows the KeyInterface.NOCHANGE
     * toast. The store and area pickers and their lists must be filled before those clicks can show
     * anything.
     */
    /**
     * Returns false at the first failing check, treating a false result from checkEmpty as
     * failure. The order of checks sets which message appears first.
     */
    private fun checkData(): Boolean {
        if (!checkEmpty(findViewById<EditText>(R.id.etFinishProductID), "产品编号不能为空")) return false
        if (!checkEmpty(findViewById<EditText>(R.id.etFinishProductDirect), "产品名不能为空")) return false
        Logger.d("test", "afterProcess:${selectedProduct.afterProcess}")
        if (findViewById<RelativeLayout>(R.id.selectColorProductLayout).visibility == View.VISIBLE) {
            // The message is built from the label's current text plus "不能为空", so it follows
            // whatever the label shows.
            if (!checkEmpty(findViewById<TextView>(R.id.tvSelectedColor), findViewById<TextView>(R.id.tvSelectColor).text.toString().trim() + "不能为空")) return false
        }

        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            // Color number is required only when both the follower-number block and ColorNoLayout
            // are visible.
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                if (!checkEmpty(findViewById<EditText>(R.id.etColorNo), "色号不能为空"))
                    return false
            }
        }

        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                if (!checkEmpty(findViewById<EditText>(R.id.etPrintNo), "花号不能为空"))
                    return false
                // Background color is checked only inside the print-number branch, and dye color
                // only when the background layout is also visible.
                if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                    if (!checkEmpty(findViewById<TextView>(R.id.etBackgoundColor), "底色不能为空"))
                        return false

                    if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                        if (!checkEmpty(findViewById<EditText>(R.id.tvDyeColor), "染底颜色不能为空")) return false
                    }
                }
            }
        }
        //麻灰/色号
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            if (!checkEmpty(findViewById<EditText>(R.id.etMahuiSehao), "麻灰/色号不能为空")) return false
        }
        //颜色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            if (!checkEmpty(findViewById<TextView>(R.id.etYanse), "颜色不能为空")) return false
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                if (!checkEmpty(findViewById<EditText>(R.id.etQiTaYanSe), "其他颜色不能为空")) return false
            }
        }

        // 非批量录入时须先录入数据
        if (findViewById<View>(R.id.noBatchLayout).visibility == View.VISIBLE) {
            // Fewer than two shipment entries means a blank big original number blocks saving. For
            // example, size 1 with a blank field shows "请先录入数据" and returns false, while size 2
            // skips this check.
            if (mList[0].seaShipmentList.size < 2) {
                val originalNumberBig: String = findViewById<EditText>(R.id.etOriginalNumberBig).text.toString()
                if (originalNumberBig.trim() == "") {
                    ToastUtils.showShort(this, "请先录入数据")
                    return false
                }
            }
        }

        if (findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility == View.VISIBLE) {
            // The remark text being non-blank is taken as the sign that a product was chosen.
            val remark = findViewById<TextView>(R.id.tvSelectProductRemark).text.toString()
            if (remark.trim() == "") {
                ToastUtils.showShort(this, "请先选择产品")
                return false
            }
        }
        return true
    }

    //已选产品时禁止修改各项属性
    private fun setProductAttributeEditable() {
        findViewById<RelativeLayout>(R.id.wareDateLayout_Return).click { if (isNoProduct()) getTimePicker(this, findViewById<TextView>(R.id.tvWareDate_Return))?.show() else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.directReturnLayout).click { if (isNoProduct()) selectDirectReturn() else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.orderReturnLayout).click { if (isNoProduct()) selectOrderReturn() else toast(KeyInterface.NOCHANGE) }
        // Results are told apart by request code: 3455 is the saler and 3477 is the customer.
        findViewById<RelativeLayout>(R.id.selectSaler).click { if (isNoProduct())  startActivityForResult(Intent(this, SelectSalerActivity::class.java), 3455) else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.selectCustomer).click { if (isNoProduct())  startActivityForResult(Intent(this, SelectCustomerActivity::class.java), 3477) else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.storeSelectLayout).click {
            if (isNoProduct()) {
                // return@click leaves only this lambda, so the click is ignored while no stores
                // are loaded.
                if (allStoreList.size == 0) return@click
                if (storeOptionPicker != null) {
                    storeOptionPicker?.show()
                }
            } else toast(KeyInterface.NOCHANGE) }
        // Behaves the same as the storeSelectLayout handler and shares the same picker.
        findViewById<RelativeLayout>(R.id.storeSelectLayout_product).click {
            if (isNoProduct()) {
                if (allStoreList.size == 0) return@click
                if (storeOptionPicker != null) {
                    storeOptionPicker?.show()
                }
            } else toast(KeyInterface.NOCHANGE) }

        findViewById<LinearLayout>(R.id.selectAreaLayout).click {
            if (isNoProduct()) {
                if (areaNameList.size == 0) return@click
                if (storeAreaOptions != null) {
                    storeAreaOptions?.show()
                }
            } else toast(KeyInterface.NOCHANGE) }
        findViewById<LinearLayout>(R.id.selectAreaLayout_product).click {
            if (isNoProduct()) {
                // Unlike selectAreaLayout, this check uses areaIdList rather than areaNameList.
                if (areaIdList.size == 0) return@click
                if (storeAreaOptions != null) {
                    storeAreaOptions?.show()
                }
            } else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.selectProductNo).click { if (isNoProduct()) startActivityForResult(Intent(this, SelectSampleActivity::class.java), 3428) else toast(KeyInterface.NOCHANGE) }
        // The order-number and product selectors both use request code 3345.
        findViewById<RelativeLayout>(R.id.selectOrderNo).click { if (isNoProduct()) startActivityForResult(Intent(this, ReturnGoodWarehousingSelectOrderNoActivity::class.java), 3345) else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.SelectProductLayout).click { if (isNoProduct()) {
            // Read from the displayed order-number text, so it is blank if no order has been
            // chosen yet; it is passed under the "orderId" extra.
            val orderId = findViewById<TextView>(R.id.tvSelectOrderNo).text.toString().trim()
            val intent = Intent(this, ReturnGoodWarehousingSelectProductActivity::class.java)
            intent.putExtra("orderId", orderId)
            startActivityForResult(intent, 3345)
        } else toast(KeyInterface.NOCHANGE) }

    }

    /*
     * Shows the returned-goods warehousing screen as the view side of DirectWarehousingContract.
     * Editing rules hinge on the first item's sea-shipment count and currentVatPosition, and mList
     * must hold at least one item before these checks run. Width and gram-weight values are copied
     * from widthGramsMode into string fields, and showWidthGramsStrQuality turns those fields into one
     * label, so the copy step must come first. The deduction dialog edits a copy of deductionList and
     * sends it to mPresenter only on confirm.
     */
    /**
     * Applies the editability rule to the product position field.
     */
    fun checkEditTextFocusAbleWithSize() {
        var et = this.findViewById<EditText>(R.id.etPosition_product)
        decideNoChange(et)
    }

    /**
     * 只有一条海运信息且未选择vat时，输入框才可编辑
     */
    private fun decideNoChange(et: EditText) {
        // mList[0] throws IndexOutOfBoundsException if mList is empty, so the list must be filled
        // before this runs.
        Logger.d("test","mList[0].seaShipmentList.size :" + mList[0].seaShipmentList.size)
        Logger.d("test", "currentVatPosition :" + currentVatPosition)
        // Any of the four flags alone may leave the field reachable by touch or keyboard, so all
        // four are set together.
        if (mList[0].seaShipmentList.size > 1 || currentVatPosition != 0) {
            et.isFocusable = false
            et.isFocusableInTouchMode = false
            et.isEnabled = false
            et.isClickable = false
        } else {
            et.isFocusable = true
            et.isFocusableInTouchMode = true
            et.isEnabled = true
            et.isClickable = true
        }
    }

    /**
     * Uses the same condition as decideNoChange's editable branch, so it returns true exactly when
     * the position field is editable.
     */
    private fun isNoProduct(): Boolean {
        var noProduct = false
        if (mList[0].seaShipmentList.size <= 1 && currentVatPosition == 0) {
            noProduct = true
        }

        return noProduct
    }

    private fun showOriginalNumberMeter(originalNumberBig: String, originalNumberCheck: String) {
        // When electronicBalanceStatus is true, the field and unit label keep their current
        // values.
        if (electronicBalanceStatus){
            return
        }
        val etBig=findViewById<EditText>(R.id.etOriginalNumberBig)
        etBig.setText(originalNumberBig)
        showTransData(originalNumberBig)
        // An empty unit leaves the previous unit text in place rather than blanking it.
        if (originalNumberCheck != ""){
            val view0=findViewById<TextView>(R.id.tvOriginalNumberUnit)
            view0.text=originalNumberCheck
        }
    }

    /**
     * Copies every value from widthGramsMode, so the label reflects the latest model only after
     * this runs again.
     */
    private fun getQualityWidthGramsFromVat() {
        width_quality = widthGramsMode.width_CM//门幅cm
        maxWidthInch_quality = widthGramsMode.width_in_max//门幅英寸上限
        minWidthInch_quality = widthGramsMode.width_in_min//门幅英寸下限
        widthRequirement_quality = widthGramsMode.widthRequireMent//门幅要求
        grams_quality = widthGramsMode.grams_m2//克重 g/m²
        gram_quality = widthGramsMode.grams_m//克重 g/m
        widthShowType_quality = widthGramsMode.widthShowType//门幅显示类型
        gramsShowType_quality = widthGramsMode.gramsShowType//克重显示类型
    }

    private fun showWidthGramsStrQuality() {
        val tvWidthGramsQuality=findViewById<TextView>(R.id.tvWidthGramsQuality)
        var widthStr = ""
        // If the show type is "1" and a cm width exists, the label uses cm. With any other
        // non-empty type, it uses inches when either inch bound exists. With an empty type, it
        // tries inches first and then cm.
        widthStr = if (isNotNull(widthShowType_quality)) {
            if (widthShowType_quality == "1" && isNotNull(width_quality)) {
                if (!isNotNull(widthRequirement_quality)) {
                    // This also overwrites the field itself, so later calls see "包边" as the stored
                    // requirement.
                    widthRequirement_quality = "包边"
                }
                // For example, width "150" with no requirement gives "门幅：150cm(包边) ", including
                // the trailing space.
                widthStr + "门幅：" + width_quality + "cm(" + widthRequirement_quality + ") "
            } else {
                if (isNotNull(minWidthInch_quality) || isNotNull(maxWidthInch_quality)) {
                    widthStr + "门幅：" +
                            (if (isNotNull(minWidthInch_quality)) {
                                // Min and max are joined with no separator, so min "58" and max
                                // "60" give 门幅：58"60", and a single bound shows alone.
                                minWidthInch_quality + "\""
                            } else {
                                ""
                            } + if (isNotNull(maxWidthInch_quality)) {
                                maxWidthInch_quality + "\""
                            } else {
                                ""
                            })
                } else {
                    widthStr
                }
            }
        } else {
            if (isNotNull(minWidthInch_quality) || isNotNull(maxWidthInch_quality)) {
                widthStr + "门幅：" +
                        (if (isNotNull(minWidthInch_quality)) {
                            minWidthInch_quality + "\""
                        } else {
                            ""
                        } + if (isNotNull(maxWidthInch_quality)) {
                            maxWidthInch_quality + "\""
                        } else {
                            ""
                        })
            } else if (isNotNull(width_quality)) {
                if (!isNotNull(widthRequirement_quality)) {
                    widthRequirement_quality = "包边"
                }
                widthStr + "门幅：" + width_quality + "cm(" + widthRequirement_quality + ") "
            } else {
                widthStr
            }
        }

        // If no branch produced text, the label shows a zero width instead of an empty value.
        if (widthStr == "") {
            widthStr = "门幅：0"
        }

        // Type "1" with grams_m2 "200" gives "克重：200g/m²". If g/m² is empty, it falls back to g/m,
        // and an empty type tries g/m² first.
        var gramsStr = if (isNotNull(gramsShowType_quality)) {
            if (gramsShowType_quality == "1" && isNotNull(grams_quality)) {
                "克重：" + grams_quality + "g/m²"
            } else {
                if (isNotNull(gram_quality)) {
                    "克重：" + gram_quality + "g/m"
                } else {
                    ""
                }
            }
        } else {
            if (isNotNull(grams_quality)) {
                "克重：" + grams_quality + "g/m²"
            } else {
                if (isNotNull(gram_quality)) {
                    "克重：" + gram_quality + "g/m"
                } else {
                    ""
                }
            }
        }

        if (gramsStr == "") {
            gramsStr = "克重：0"
        }
        // For example, the full label reads "门幅：150cm(包边) 克重：200g/m²".
        tvWidthGramsQuality.text=widthStr + gramsStr
    }

    /**
     * 编辑扣重的弹窗
     */
    private fun editDeductionQualityCheck() {
        val dialog0=Dialog(this, R.style.add_dialog)
        dialog0
            .apply { setContentView(R.layout.layout_dialog_edit_deduction_quality) }
            .apply {
                val tvEnterDeduction=findViewById<TextView>(R.id.tvMakeSureDeduction)//确定
                val tvCancelDeduction=findViewById<TextView>(R.id.tvCancelDeduction)//取消
                val rvDeduction=findViewById<RecyclerView>(R.id.RVdeduction)

                // The adapter works on its own list instance, so changes to the list itself inside
                // the dialog do not alter deductionList. The elements are the same objects,
                // though.
                val _deductionAdapterList = mutableListOf<DeductionListBean>()
                _deductionAdapterList.addAll(deductionList)

                rvDeduction.layoutManager=LinearLayoutManager(this@ReturnGoodWarehousingActivity)
                rvDeduction.adapter=DeductionQualityAdapter(this@ReturnGoodWarehousingActivity,_deductionAdapterList)
                //确定
                click(tvEnterDeduction){
                    // Only the confirm button passes the edited list on, and cancel just closes
                    // the dialog.
                    mPresenter.requestEditDeduction(_deductionAdapterList)
                    dismiss()
                }
                //取消
                click(tvCancelDeduction){
                    dismiss()
                }
            }.show()
    }

    /*
     * Lets the user edit width and gram weight for goods being returned to the warehouse through a
     * dialog, then shows the result as one summary line in the activity. The dialog is pre-filled from
     * the shipment row chosen by clickItemPosition, or else from the WidthGramsModel defaults. When
     * the user confirms, the entered values are copied into the *_quality fields and formatted into
     * text. Teardown in onDestroy clears the shared Bluetooth listener and unregisters the broadcast
     * receiver, which must be set up before the activity is destroyed.
     */
    /**
     * A new Dialog is built on every call; clicking confirm fills the *_quality fields and
     * rewrites tvWidthGramsQuality, while cancel leaves both unchanged.
     */
    private fun editWidthGramDialogQualityCheck() {
        var seaShipmentListBean : SeaShipmentListBean? = null
        // When a row is chosen, mList must hold at least one element, because mList[0] is read
        // before the size check can apply.
        if (clickItemPosition  > -1 && (clickItemPosition-1) < mList[0].seaShipmentList.size) {
            seaShipmentListBean = mList[0].seaShipmentList[clickItemPosition-1]
        }

        val mDialog = Dialog(this, R.style.add_dialog)
        mDialog.setContentView(R.layout.layout_dialog_edit_width_grams2)
        val etWidth = mDialog.findViewById<EditText>(R.id.etWidth)
        val widthSelectType = mDialog.findViewById<RelativeLayout>(R.id.widthSelectType)
        val tvWidthType = mDialog.findViewById<TextView>(R.id.tvWidthType)
        val etGrams = mDialog.findViewById<EditText>(R.id.etGrams)
        val etGram = mDialog.findViewById<EditText>(R.id.etGram)
        val tvMakeSure = mDialog.findViewById<TextView>(R.id.tvMakeSure)
        val tvCancel = mDialog.findViewById<TextView>(R.id.tvCancel)

        val tvWidthTitle = mDialog.findViewById<TextView>(R.id.tvWidthTitle)
        val selectWidthLayout = mDialog.findViewById<RelativeLayout>(R.id.selectWidthLayout)
        val tvGramsTitle = mDialog.findViewById<TextView>(R.id.tvGramsTitle)
        val selectGramsLayout = mDialog.findViewById<RelativeLayout>(R.id.selectGramsLayout)

        //引用英寸
        val etWidth_In_max_dialog = mDialog.findViewById<EditText>(R.id.etWidth_In_max_dialog)
        val etWidth_In_min_dialog = mDialog.findViewById<EditText>(R.id.etWidth_In_min_dialog)
        val widthTypeInDialog = mDialog.findViewById<LinearLayout>(R.id.widthType_IN_dialog)

        //设置dialog值
        var widthText = ""
        var maxWidthInch = ""
        var minWidthInch : String
        var widthRequirement : String
        var grams : String
        var gram : String
        var widthShowType : String
        var gramsShowType : String
        // The row is used only if at least one of width, grams or maxWidthInch is filled;
        // otherwise every field falls back to widthGramsMode, even when the row has some other
        // values.
        if (seaShipmentListBean != null && (isNotNull(seaShipmentListBean.width) ||isNotNull(seaShipmentListBean.grams)||isNotNull(seaShipmentListBean.maxWidthInch))) {
            widthText = seaShipmentListBean.width
            maxWidthInch = seaShipmentListBean.maxWidthInch
            minWidthInch = seaShipmentListBean.minWidthInch
            widthRequirement = seaShipmentListBean.widthRequirement
            grams = seaShipmentListBean.grams
            gram = seaShipmentListBean.gram
            widthShowType = seaShipmentListBean.widthShowType
            gramsShowType = seaShipmentListBean.gramsShowType
        }else {
            widthText = widthGramsMode.width_CM
            maxWidthInch = widthGramsMode.width_in_max
            minWidthInch = widthGramsMode.width_in_min
            widthRequirement = widthGramsMode.widthRequireMent
            grams = widthGramsMode.grams_m2
            gram = widthGramsMode.grams_m
            widthShowType = widthGramsMode.widthShowType
            gramsShowType = widthGramsMode.gramsShowType
        }
        // Both the cm and the inch inputs, and both gram inputs, are filled whatever their
        // visibility, so switching units in the dialog still shows the pre-filled values.
        etWidth.setText(widthText)
        etWidth_In_max_dialog.setText(maxWidthInch)
        etWidth_In_min_dialog.setText(minWidthInch)
        tvWidthType.setText(widthRequirement)
        etGrams.setText(grams)
        etGram.setText(gram)

        //门幅单位， 1:公分(cm)，2：英寸(in.)
        if (widthShowType == "2") {
            tvWidthTitle.text = "门幅(in.)"
            etWidth.visibility = View.GONE
            widthSelectType.visibility = View.GONE
            widthTypeInDialog.visibility = View.VISIBLE
        }else {
            tvWidthTitle.text = "门幅(cm)"
            etWidth.visibility = View.VISIBLE
            widthSelectType.visibility = View.VISIBLE
            widthTypeInDialog.visibility = View.GONE
        }
        if (gramsShowType == "2") {
            etGrams.visibility = View.GONE
            etGram.visibility = View.VISIBLE
            tvGramsTitle.text = "克重(g/m)"
        }else {
            etGrams.visibility = View.VISIBLE
            etGram.visibility = View.GONE
            tvGramsTitle.text = "克重(g/m²)"
        }

        // When confirm is clicked, the units are read back from the title texts, so whichever
        // title shows at that moment decides how the values are saved.
        selectWidthLayout.setOnClickListener (ReturnGoodQualityWidthUnitToggle(tvWidthTitle, etWidth, widthSelectType, widthTypeInDialog))
        selectGramsLayout.setOnClickListener (ReturnGoodQualityGramsUnitToggle(tvGramsTitle, etGrams, etGram))
        widthSelectType.click (ReturnGoodQualityWidthTypeToggle(tvWidthType))
        tvMakeSure.click {
            width_quality = etWidth.text.toString().trim()
            grams_quality = etGrams.text.toString().trim()
            gram_quality = etGram.text.toString().trim()
            widthRequirement_quality = tvWidthType.text.toString().trim() ?: "包边"

            maxWidthInch_quality = etWidth_In_max_dialog.text.toString().trim()
            minWidthInch_quality = etWidth_In_min_dialog.text.toString().trim()
            //门幅单位， 1:公分(cm)，2：英寸(in.)
            widthShowType_quality = if (tvWidthTitle.text.toString().contains("cm")) "1" else "2"
            //用于标识克重单位 1:平米（g/m²） 2:米（g/m）
            gramsShowType_quality = if (tvGramsTitle.text.toString().contains("²")) "1" else "2"

            var saveWidth = ""
            //门幅单位， 1:公分(cm)，2：英寸(in.)
            if (isNotNull(widthShowType_quality)) {
                // In cm mode with a width filled, for example 150 with no requirement, the result
                // is "门幅：150cm(包边) ". If the cm width is empty, the inch fields are tried instead.
                if (widthShowType_quality == "1" && isNotNull(width_quality)) {
                    if (!isNotNull(widthRequirement_quality)) {
                        widthRequirement_quality = "包边"
                    }
                    saveWidth = "门幅：${width_quality}cm(${widthRequirement_quality}) "
                }else if (isNotNull(minWidthInch_quality) || isNotNull(maxWidthInch_quality)) {
                    saveWidth = "${saveWidth}门幅："
                    if (isNotNull(minWidthInch_quality)) {
                        saveWidth = "${saveWidth}${minWidthInch_quality}\""
                    }
                    if (isNotNull(maxWidthInch_quality)) {
                        saveWidth = "${saveWidth}${maxWidthInch_quality}\""
                    }
                }
            }else {
                // If the show type fails isNotNull, the inch values take priority and the cm form
                // is only a fallback.
                if (isNotNull(minWidthInch_quality) || isNotNull(maxWidthInch_quality)) {
                    saveWidth = "${saveWidth}门幅："
                    if (isNotNull(minWidthInch_quality)) {
                        saveWidth = "${saveWidth}${minWidthInch_quality}\""
                    }
                    if (isNotNull(maxWidthInch_quality)) {
                        saveWidth = "${saveWidth}${maxWidthInch_quality}\""
                    }
                }else if (isNotNull(widthText)) {
                    if (!isNotNull(widthRequirement_quality)) {
                        widthRequirement_quality = "包边"
                    }
                    saveWidth = "门幅：${width_quality}cm(${widthRequirement_quality}) "
                }
            }
            // With no usable width value, the text becomes "门幅：0" so the summary always has a
            // width part.
            if (saveWidth == "") {
                saveWidth = "门幅：0"
            }
            var saveGrams = ""

            //用于标识克重单位 1:平米（g/m²） 2:米（g/m）
            if (isNotNull(gramsShowType_quality)) {
                // In g/m² mode with grams 200, the result is "克重：200g/m²". If that value is empty,
                // the g/m value is used even in g/m² mode.
                if (gramsShowType_quality == "1" && isNotNull(grams_quality)) {
                    saveGrams = "克重：${grams_quality}g/m²"
                }else if (isNotNull(gram_quality)) {
                    saveGrams = "克重：${gram_quality}g/m"
                }
            }else {
                // If the show type fails isNotNull, the g/m² value is preferred over the g/m
                // value.
                if (isNotNull(grams_quality)) {
                    saveGrams = "克重：${grams_quality}g/m²"
                }else{
                    if (isNotNull(gram_quality)) {
                        saveGrams = "克重：${gram_quality}g/m"
                    }
                }
            }
            // With neither gram value present, the text becomes "克重：0".
            if (saveGrams == "") {
                saveGrams = "克重：0"
            }
            // The view is looked up in the activity layout, not in the dialog. A full result looks
            // like "门幅：150cm(包边) 克重：200g/m²".
            findViewById<TextView>(R.id.tvWidthGramsQuality).text = "$saveWidth$saveGrams"
            mDialog.dismiss()
        }
        tvCancel.click (ReturnGoodQualityDialogCancel(mDialog))
        mDialog.show()
    }

    /**
     * Nulling the global mCoderBlueToothDataListener stops Bluetooth data from being delivered to
     * this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d("direct", "onDestroy")
        mCoderBlueToothDataListener = null
        unregisterReceiver(receiver)
    }

    /*
     * Assembles and submits a return-goods warehousing record from a form. Selections made elsewhere
     * in the activity (salesperson, customer, warehouse, area, product, return order) are kept in
     * fields. makeSureWarehousing copies those fields into a single reusable MyStoreTaskWarehousing,
     * together with form text and user data from UserDbService. Optional direct-return details are
     * included only when the direct-return toggle is selected and its checks pass. The filled record
     * is then handed to the batch or no-batch submission path, depending on whether the batch section
     * is shown.
     */
    /**
     * 确定
     */
    private fun makeSureWarehousing(type:String ){

        // The values of the logged-in user supply the token, company and operator fields of every
        // submission.
        val user = UserDbService.getInstance(this).user
        commitBean.equipment = KeyInterface.EQUIPMENT
        commitBean.wareDate = findViewById<TextView>(R.id.tvWareDate_Return).text.toString().trim()
        commitBean.whetherQuality =  whetherQuality
        commitBean.warehouseId = warehouseId
        commitBean.warehouseName = warehouseName

        commitBean.areaId = areaId
        commitBean.areaName = areaName

        // Reset to "0" on every call, so a previous direct-return submission cannot leave "1"
        // behind once the toggle is off.
        commitBean.whetherDirectReturn = "0"

        if (findViewById<RelativeLayout>(R.id.directReturnLayout).isSelected){
            // Checks run in order and the first failure shows a toast and returns, after the
            // common fields above have already been written to commitBean.
            if(!checkEmpty(findViewById<EditText>(R.id.etReturnProductContractNo),"退货合同不能为空"))
                return

            if (salerId == ""){
                toast("业务不能为空")
                return
            }else if(customerId == ""){
                toast("客户不能为空")
                return
            }else if(sampleBean == null){
                toast("产品不能为空")
                return
            }
            commitBean.whetherDirectReturn = "1"
            commitBean.salesmanIds = salerId
            commitBean.salesmanNames = salerName

            commitBean.customerProvince = province
            commitBean.customerArea = area
            commitBean.customerCity = city

            commitBean.customerId = customerId
            commitBean.customerCompanyName = companyName
            commitBean.customerCompanyAbbreviation = companyAbbreviation
            commitBean.customerName = customerName
            commitBean.customerAddress = address
            commitBean.customerPhone = phone
            commitBean.customerWeChat = weChat
            commitBean.customerPriceUnit = priceUnit

            if (sampleBean != null){
                commitBean.unitPrice = sampleBean?.unitPrice
                commitBean.whetherIncludeTax = sampleBean?.whetherIncludeTax
                commitBean.costPrice = sampleBean?.costUnitPrice

                findViewById<EditText>(R.id.etFinishProductID).setText(sampleBean?.productNo)
                findViewById<EditText>(R.id.etFinishProductDirect).setText(sampleBean?.productName)
            }

            commitBean.companyName = user.companyName
            commitBean.companyAbbreviation = user.companyAbbreviation
        }
        commitBean.sourceWay = "2"
        commitBean.source = "2"
        commitBean.orderId = findViewById<TextView>(R.id.tvSelectOrderNo).text?.toString()!!.trim()
        // If the id is rejected, systemOrderId keeps whatever value an earlier call left.
        if (isNotNull(selectedProduct.id)) commitBean.systemOrderId = selectedProduct.id
        commitBean.baseToken = user.baseToken
        commitBean.companyId = "${user.company}"
        commitBean.operatorId = "${user.id}"
        commitBean.operatorName = "${user.name}"
        commitBean.productNo = findViewById<EditText>(R.id.etFinishProductID).text?.toString()!!.trim()
        commitBean.productName = findViewById<EditText>(R.id.etFinishProductDirect).text?.toString()!!.trim()
        // Labels map to codes by exact text match: "二等品" gives "2", and any other text, including
        // blank, gives "".
        commitBean.level = when (findViewById<TextView>(R.id.tvLevel).text?.toString()!!.trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        commitBean.materialType = when (findViewById<TextView>(R.id.tvProductType).text?.toString()!!.trim()) {
            "坯布" -> "1"
            "半成品" -> "2"
            "成品" -> "3"
            else -> ""
        }
        // Colour and print values are read only from sub-layouts that are visible; hidden ones
        // leave their commitBean properties unchanged.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) commitBean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) commitBean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) commitBean.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) commitBean.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
        }
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            // When the "other colour" row is visible, its text replaces the colour just picked
            // from etYanse.
            commitBean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) commitBean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
        }
        if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
            commitBean.greyCloth = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
            commitBean.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        }
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            commitBean.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }

        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            // Only the exact texts "是" and "否" set addSoft (to "1" and "0"); any other text leaves
            // the previous value.
            if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") {
                commitBean.addSoft = "1"
            } else if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否") {
                commitBean.addSoft = "0"
            }
        }

        var myStockMoreId = ""
        // Only the first stock detail entry is used; a null or empty list leaves the id as "".
        if (commitBean.stockDetailList != null && commitBean.stockDetailList!!.size > 0) {
            myStockMoreId = commitBean.stockDetailList!![0].myStockMoreId ?: ""
        }
        commitBean.clothKind = when (findViewById<TextView>(R.id.tvClothType).text?.toString()!!.trim()) {
            "净色" -> "1"
            "印花" -> "2"
            else -> ""
        }
        commitBean.kind = when (findViewById<TextView>(R.id.tvKind).text?.toString()!!.trim()) {
            "梭织" -> "1"
            "针织" -> "2"
            else -> ""
        }

        commitBean.orderReturnId = orderReturnId
        commitBean.contractReturnNo = findViewById<EditText>(R.id.etReturnProductContractNo).text.toString().trim() //退货合同


        //是否有批号
        if (findViewById<View>(R.id.batchLayout).visibility == View.VISIBLE) {
            BatchWarehousing(type)
        } else {
            noBatchWarehousing(myStockMoreId, type)
        }
    }

    /*
     * Checks returned-goods batch entries and submits them as one JSON request through the presenter.
     * The source customer, company, technology and width/gram values are kept in fields that
     * BatchWarehousing reads, and widthGramsMode must be initialized before it runs. Each batch is
     * stamped with shared source and kind data. Width and gram measurements are then copied into
     * commitBean, which Gson serializes and passes with the type to
     * mPresenter.requestBatchWarehousing.
     */
// Checks each batch entry, fills in its source and vat data, and sends the
// assembled commit bean to the presenter.
private fun BatchWarehousing(type: String) {
    // An empty list stops with a toast before any entry is changed.
    if (batchList.size == 0) {
        ToastUtils.showShort(this, "缸/匹数列表不能为空")
        return
    }
    // The loop stops at the first entry missing volume or kgMeter, but entries before it have
    // already been changed in place.
    var flag = true
    for (index in batchList.indices) {
        if (!batchList[index].volume.isNotNull()) {
            ToastUtils.showShort(this, "第${index + 1} 缸/批  匹数不能为空")
            flag = false
            break
        }
        if (!batchList[index].kgMeter.isNotNull()) {
            ToastUtils.showShort(this, "第${index + 1} 缸/批  数量不能为空")
            flag = false
            break
        }

        // For example, vatNo "A1" with randomVatNo "7" becomes "A1_7", and a repeat submit finds
        // "7" already present and leaves it alone. A blank or literal "null" vatNo becomes
        // randomVatNo alone.
        if (batchList[index].vatNo.isNotNull() && batchList[index].vatNo != "null") {
            if (!batchList[index].vatNo.contains(batchList[index].randomVatNo)) {
                batchList[index].vatNo = "${batchList[index].vatNo}_${batchList[index].randomVatNo}"
            }
        } else {
            batchList[index].vatNo = batchList[index].randomVatNo
        }

        batchList[index].kind = commitBean.kind
        batchList[index].sourceId = customerId
        batchList[index].sourceName = companyName
        // Every entry sent from here gets source type "3".
        batchList[index].sourceType = "3"
        batchList[index].technology = technology
    }

    if (!flag) {
        return
    } else {
        // The unit is read from the on-screen label when the request is sent.
        commitBean.unit = findViewById<TextView>(R.id.tvSelectUnit).text.toString().trim()
        commitBean.width = widthGramsMode.width_CM
        commitBean.minWidthInch = widthGramsMode.width_in_min
        commitBean.maxWidthInch = widthGramsMode.width_in_max
        commitBean.widthRequirement = widthGramsMode.widthRequireMent
        commitBean.gram = widthGramsMode.grams_m
        commitBean.grams = widthGramsMode.grams_m2
        commitBean.gramsShowType = widthGramsMode.gramsShowType
        commitBean.widthShowType = widthGramsMode.widthShowType
        commitBean.stockDetailList = batchList
        // The grey cloth fields are copied from the header onto each detail entry before
        // serializing.
        for (item in commitBean.stockDetailList) {
            item.greyCloth = commitBean.greyCloth
            item.grayColor = commitBean.grayColor
            item.greyClothNo = commitBean.greyClothNo
        }
        val json: String = Gson().toJson(commitBean)
        mPresenter.requestBatchWarehousing(json, type)
    }
}

    /*
     * Builds one return-goods warehousing record from the screen and hands it to the presenter as
     * JSON. noBatchWarehousing takes the fine-code shipment list, weight and volume from the first
     * entry of mList. It combines them with the visible input views, the widthGramsMode values and the
     * stored customer, technology, label and selectedProduct fields into a new WarehousingInfo. That
     * record becomes the only element of commitBean.stockDetailList, and the whole commitBean is
     * serialized with Gson and passed to mPresenter. mPresenter and widthGramsMode must be assigned,
     * and mList must hold at least one element, before that method runs.
     */
    /**
     * Refuses to submit when no shipment rows exist, then maps every visible field onto a new
     * WarehousingInfo and passes myStockMoreId and type through to the request.
     */
    private fun noBatchWarehousing(myStockMoreId: String, type: String) {
        if (mList[0].seaShipmentList.size == 0) {
            "请先录入细码单".toast()
            return
        }

        // 最后一组数据存在 但 是  重量和单位为空 则 清除
        val checkData = mList[0].seaShipmentList[mList[0].seaShipmentList.size - 1]
        // Only the last row is checked: with three rows where the third has no unit, two rows
        // remain and are submitted.
        if (!checkData.kgMeter.isNotNull() || !checkData.unit.isNotNull()) {
            mList[0].seaShipmentList.removeAt(mList[0].seaShipmentList.size - 1)
        }

        // A fresh list each call stops earlier submissions from piling up in commitBean.
        commitBean.stockDetailList = ArrayList()

        val info = WarehousingInfo()


        info.sourceId = customerId
        info.sourceName = companyName
        info.sourceType = "3"
        info.technology = technology
        info.myStockMoreId = myStockMoreId


        info.orderShippingId = selectedProduct.orderShippingId  //（销售）关联的id
        // Display text is mapped to a code, and unmatched text gives an empty string; for example
        // "二等品" becomes "2".
        val level = when (findViewById<TextView>(R.id.tvLevel).text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        info.level = level     // 等级
        val productType = when (findViewById<TextView>(R.id.tvProductType).text.toString().trim()) {
            "坯布" -> "1"
            "半成品" -> "2"
            "成品" -> "3"
            else -> ""
        }
        info.materialType = productType   // 货品材质

        val kind = when (findViewById<TextView>(R.id.tvKind).text.toString().trim()) {
            "梭织" -> "1"
            "针织" -> "2"
            else -> ""
        }
        info.kind = kind  // 类别
        val clothType = when (findViewById<TextView>(R.id.tvClothType).text.toString().trim()) {
            "净色" -> "1"
            "印花" -> "2"
            else -> ""
        }
        info.clothKind = clothType  // 布匹种类
        info.orderId = findViewById<TextView>(R.id.tvSelectOrderNo).text.toString().trim()

        info.productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()  // 成品编号

        info.productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim() // 货品名称


        //颜色/缸号头
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            // Fields inside hidden layouts are skipped and stay at their WarehousingInfo defaults.
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE)
                info.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()   //色号
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE)
                info.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()    // 印花
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE)
                info.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()  // 底色
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE)
                info.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim() // 样色
        }

        //颜色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            // Runs after the colour/vat header block, so when visible it replaces any
            // backgroundColor set there, and a visible other-colour field replaces it again.
            info.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                info.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()  // 其他颜色
            }
        }

        //坯缸类型 类型为 坯布
        if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
            info.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
            info.greyCloth = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        }

        //麻灰色号
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            info.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }
        // 是否上噗
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {

            // Any text other than "是", including empty, is sent as "0".
            info.addSoft = if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") "1" else "0"

        }

        // Copied unconditionally, so widthGramsMode must be initialised even when the width views
        // are hidden.
        info.width = widthGramsMode.width_CM
        info.minWidthInch = widthGramsMode.width_in_min   //门幅（in）区间下限
        info.maxWidthInch = widthGramsMode.width_in_max  //  门幅（in）区间上限
        info.widthRequirement = widthGramsMode.widthRequireMent  // 门幅（CM）要求
        info.gram = widthGramsMode.grams_m
        info.grams = widthGramsMode.grams_m2

        info.gramsShowType = widthGramsMode.gramsShowType
        info.widthShowType = widthGramsMode.widthShowType


        //缸号
        if (findViewById<EditText>(R.id.etVat).text.toString().trim() != "") info.vatNo = findViewById<EditText>(R.id.etVat).text.toString().trim() + "_" + findViewById<TextView>(R.id.tvRandomVat).text.toString()
        else
            info.vatNo = findViewById<TextView>(R.id.tvRandomVat).text.toString()

        // The vat number is the typed prefix, "_" and the random suffix, so "A12" with "0345"
        // gives "A12_0345"; an empty prefix leaves only the suffix.
        if (vatList.size > currentVatPosition) vatList[currentVatPosition] = info.vatNo
        else vatList.add(info.vatNo)

        info.billingGap = findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString().trim()    // 计费空差
        info.shipmentGap = findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString().trim() //出货空差

        info.paperTube = findViewById<EditText>(R.id.etPaperTube).text.toString().trim()     // 纸筒

        info.position = findViewById<EditText>(R.id.etPosition_product).text.toString().trim()  // 仓位

        // Uses the same list object as mList[0], so the trailing-row removal above is reflected
        // both here and in mList.
        info.seaShipmentList = mList[0].seaShipmentList

        info.kgMeter = mList[0].kgMeter
        info.volume = mList[0].volume
        info.orderShippingTagIdFk = selectedProduct.tagId

        if (labelCustomizeId.isNotNull())
            info.labelCustomizeIdFk = labelCustomizeId  // 标签客户的id

        info.unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()

        // The list only ever holds this one record per submission.
        commitBean.stockDetailList.add(info)  // 这个数组是 只有 一条数据的。


        val infoString = Gson().toJson(commitBean).toString()
        // The JSON is built from the whole commitBean, not just this record.
        mPresenter.requestMakeSureWarehousing(infoString, type)
    }

    /*
     * Validates a returned-goods warehousing form and, if it passes, records a new entry under a
     * random key. Only visible sections are checked, and the first failing check stops the method. A
     * passing form sends the trimmed original number and then the new key to the screen's helpers, in
     * that order.
     */
    // Checks the warehousing form's fields, then adds a shipment entry under a new key.
    private fun executeBluePrintAddData() {
        widthGramsMode.checkEmpty()

        // A product choice is required only while its selector is shown, and remark text of only
        // whitespace counts as missing.
        if (findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility == View.VISIBLE) {
            val selectProduct = findViewById<TextView>(R.id.tvSelectProductRemark).text.toString()
            if (selectProduct.trim().toString() == "") {
                ToastUtils.showShort(this, "请选择产品")
                return
            }
        }

        // The first field whose check returns false ends the method, so later fields are not
        // checked and nothing is added.
        if (findViewById<LinearLayout>(R.id.DirectReturnContentLayout).visibility == View.VISIBLE) {

            if (!findViewById<EditText>(R.id.etReturnProductContractNo).checkEmpty("退货合同不能为空")) {
                return
            }
            if (!findViewById<TextView>(R.id.tvSelectSaler).checkEmpty("业务不能为空")) {
                return
            }
            if (!findViewById<TextView>(R.id.tvSelectCustomer).checkEmpty("客户不能为空")) {
                return
            }
            if (!findViewById<TextView>(R.id.tvSelectProductNo).checkEmpty("产品编号不能为空")) {
                return
            }
        }


        val guid = UUID.randomUUID().toString()
        // Removing the four dashes turns the 36-character UUID into a 32-character hex key.
        val realUUID = guid.replace("-", "")
        val originalNumber = findViewById<EditText>(R.id.etOriginalNumberBig).text.toString()

        showTransData(originalNumber.trim().toString())
        addSeaShipmentList(realUUID)
        checkEditTextFocusAbleWithSize()
    }

    /*
     * Fills in a customer label template for one shipment row of a return-goods warehousing screen and
     * sends it to a Bluetooth printer. blueToothPrint first checks the original-number field and the
     * Bluetooth status. It then picks a row from the first WarehousingInfo's seaShipmentList and walks
     * the template's items, writing each item's tagContent from the row, the screen's visible fields,
     * widthGramsMode and the activity's fields. Finally it hands the template and printNum to topPrint
     * and calls afterPrintReset. widthGramsMode must be assigned before printing, and selectedColumn
     * decides which quantity and unit label go on the label.
     */
    /*蓝牙打印标签*/
    private fun blueToothPrint(BgirthID: String) {
        // The field is only checked for content; a blank or whitespace-only value shows a toast
        // and returns before the Bluetooth check, with no reset.
        var etOriginalNumber = findViewById<EditText>(R.id.etOriginalNumberBig)
        val originalNumber = etOriginalNumber.text.toString()
        if (originalNumber.trim() == "") {
            ToastUtils.showShort(this, "不能为空")
            return
        }
        // A failed status check resets the screen through afterPrintReset, unlike the later early
        // returns, which leave it as is.
        if (!checkBlueToothStatus()) {
            afterPrintReset()
            Logger.d("blueTooth", "status wrong")
            return
        }
        Logger.d("blueTooth", "status ok")
        if (customerLabelBean == null) return
        // Indexing mList[0] needs a non-empty mList; the rows come from its first entry only.
        val list = mList[0].seaShipmentList
        var seaShipBean: SeaShipmentListBean? = null
        // With a selection, the size check guards against positions beyond the list, e.g. size 4
        // with position 5 yields no row and the print is dropped.
        if (clickItemPosition != -1) {
            if (list.size > clickItemPosition - 1) {
                Logger.d("test", "列表：" + (clickItemPosition - 1) + "   " + list[clickItemPosition - 1].kgMeter.toString())
                seaShipBean = list[clickItemPosition - 1]
            }
        } else {
            // Without a selection the second-to-last row is used, so a list of 5 prints index 3,
            // and a list of 0 or 1 rows prints nothing.
            if (list.size > 1)
                seaShipBean = list[list.size - 2]
        }
        // No row was found, so nothing is printed and afterPrintReset is not called.
        if (seaShipBean == null) return
        // This unit text is kept only when selectedColumn is not 1 to 4; each branch below
        // replaces it with its own unit label.
        var tvOriginalNumberUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit)
        var unitStr = tvOriginalNumberUnit.text.toString()
        var unitPrint: String = unitStr.trim()
        var kgMeter = ""
        // Each column pairs a row quantity with its unit label: 1 kgMeter/tvUnitOriginalVolume, 2
        // billingKgMeter/tvUnitBillVolume, 3 shipmentKgMeter/tvUnitDeliverVolume, 4
        // equalKgMeter/tvUnitEqualVolume.
        when (selectedColumn) {
            1 -> {
                kgMeter = seaShipBean.kgMeter
                tvOriginalNumberUnit = findViewById(R.id.tvUnitOriginalVolume)
                unitStr = tvOriginalNumberUnit.text.toString()
                unitPrint = unitStr.trim()
            }
            2 -> {
                kgMeter = seaShipBean.billingKgMeter
                tvOriginalNumberUnit = findViewById(R.id.tvUnitBillVolume)
                unitStr = tvOriginalNumberUnit.text.toString()
                unitPrint = unitStr.trim()
            }
            3 -> {
                kgMeter = seaShipBean.shipmentKgMeter
                tvOriginalNumberUnit = findViewById(R.id.tvUnitDeliverVolume)
                unitStr = tvOriginalNumberUnit.text.toString()
                unitPrint = unitStr.trim()
            }
            4 -> {
                kgMeter = seaShipBean.equalKgMeter
                tvOriginalNumberUnit = findViewById(R.id.tvUnitEqualVolume)
                unitStr = tvOriginalNumberUnit.text.toString()
                unitPrint = unitStr.trim()
            }
        }
        //门幅、克重参数
        val widthShowType = widthGramsMode.widthShowType
        val width_CM = widthGramsMode.width_CM
        val width_in_max = widthGramsMode.width_in_max
        val width_in_min = widthGramsMode.width_in_min
        val grams_m2 = widthGramsMode.grams_m2
        val grams_m = widthGramsMode.grams_m
        val gramsShowType = widthGramsMode.gramsShowType
        val widthRequireMent = widthGramsMode.widthRequireMent//门幅要求
        // Template items are changed in place; an item whose key is unmatched keeps whatever
        // tagContent it already held, and zero quantities or a missing roll number print blank.
        for (labelSeverItem in customerLabelBean!!.chooseTagItemsList) {
            // Items without a correspondAttributes key are skipped, and the key is trimmed before
            // matching.
            if (isNotNull(labelSeverItem.correspondAttributes)) {
                when (labelSeverItem.correspondAttributes.trim()) {
                    "sourceName" -> {
                        labelSeverItem.tagContent = companyName
                    }
                    "tagDate" -> {
                        // The label date is the time of printing, not a date taken from the row.
                        labelSeverItem.tagContent = DateUtil.getCurrentTime()
                    }
                    "tagGarmentFactory" -> {
                        labelSeverItem.tagContent = seaShipBean.tagGarmentFactory
                    }
                    "tagOrderNo" -> {
                        if (isNotNull(contractNo)) {
                            labelSeverItem.tagContent = contractNo
                        } else {
                            val orderNo = findViewById<EditText>(R.id.etOrderNo)
                            labelSeverItem.tagContent = orderNo.text.toString().trim()
                        }
                    }
                    "tagProductNameAndNo" -> {
                        // Joins product name and number with a slash, e.g. "Shirt" and "A01" give
                        // "Shirt/A01"; a blank part still leaves the slash.
                        labelSeverItem.tagContent = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim() + "/" + findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
                    }

                    "tagProductName" -> {
                        labelSeverItem.tagContent = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
                    }
                    "tagProductNo" -> {
                        labelSeverItem.tagContent = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
                    }
                    "tagColorNo" -> {
                        // Later checks override earlier ones. Inside the color-follower block a
                        // visible print number replaces the color number, and a visible dye or
                        // background-color section prefixes the background color, e.g. background
                        // "red" and print no "P12" give "red/P12". A visible color block then
                        // overrides that, and a visible mahui or grey-cloth section overrides
                        // everything.
                        var colorNo = ""
                        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
                            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                                colorNo = findViewById<EditText>(R.id.etColorNo).text.toString()
                                colorNo = colorNo.trim()
                            }
                            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                                colorNo = findViewById<EditText>(R.id.etPrintNo).text.toString()
                                colorNo = colorNo.trim()
                            }
                            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                                colorNo = if (isNotNull(colorNo)) {
                                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim() + "/" + colorNo
                                } else {
                                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
                                }
                            } else if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                                colorNo = if (isNotNull(colorNo)) {
                                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim() + "/" + colorNo
                                } else {
                                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
                                }
                            }
                        }
                        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
                            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                                colorNo = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
                            } else {
                                colorNo = findViewById<TextView>(R.id.etYanse).text.toString().trim()
                            }
                        }
                        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
                            colorNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
                        } else if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
                            // Grey cloth prints a fixed string resource rather than any typed
                            // value.
                            colorNo = resources.getString(R.string.grayColor1)
                        }
                        labelSeverItem.tagContent = colorNo
                    }
                    "tagType" -> {
                        labelSeverItem.tagContent = (findViewById<TextView>(R.id.tvLabel)).text.toString().trim()
                    }
                    "seaBatchNo" -> {
                        labelSeverItem.tagContent = seaShipBean.seaBatchNo
                    }
                    "widthOnly" -> {
                        labelSeverItem.tagContent = WidthGramsUtils.getInstance().showWidthcm(width_in_min, width_in_max, width_CM, widthRequireMent)
                    }
                    "tagWidth", "width" -> {
                        // The helper returns the width value at index 0 and the width type at
                        // index 1; the type is placed in front of the value on the label.
                        val widthCmRequirement = WidthGramsUtils.getInstance().showWidthCmRequirement(width_in_min, width_in_max, width_CM, widthRequireMent, widthShowType)
                        val widthValue = widthCmRequirement[0]
                        var widthType = widthCmRequirement[1]
                        //英文标签时门幅类型换成英文
                        if (customerLabelBean?.tagLang == "英文") {
                            // Only these two types are translated; any other type text is printed
                            // unchanged, and the trailing space separates the English word from
                            // the width value.
                            if (widthType == "包边") {
                                widthType = "full "
                            } else if (widthType == "有效") {
                                widthType = "cuttable "
                            }
                        }
                        labelSeverItem.tagContent = widthType + widthValue
                    }
                    "tagGrams", "grams" -> {
                        // Both grams fields are passed as typed, together with the width text, and
                        // showGrams decides how they are combined; gramsMeter below uses showGram
                        // with the same inputs.
                        val etGrams_m = findViewById<EditText>(R.id.etGrams_m).text.toString().trim()
                        val etGrams_m2 = findViewById<EditText>(R.id.etGrams_m2).text.toString().trim()
                        val widthGramsOut = WidthGramsUtils.getInstance().showWidthcm(width_in_min, width_in_max, width_CM, widthRequireMent)
                        labelSeverItem.tagContent = WidthGramsUtils.getInstance().showGrams(etGrams_m, etGrams_m2, widthGramsOut)
                    }
                    "widthInch" -> {
                        labelSeverItem.tagContent = WidthGramsUtils.getInstance().showWidthInch(width_in_min, width_in_max, width_CM, widthRequireMent)
                    }
                    "gramsMeter" -> {
                        val etGrams_m = findViewById<EditText>(R.id.etGrams_m).text.toString().trim()
                        val etGrams_m2 = findViewById<EditText>(R.id.etGrams_m2).text.toString().trim()
                        val widthGramsOut = WidthGramsUtils.getInstance().showWidthcm(width_in_min, width_in_max, width_CM, widthRequireMent)
                        labelSeverItem.tagContent = WidthGramsUtils.getInstance().showGram(etGrams_m, etGrams_m2, widthGramsOut)
                    }
                    "priceMeter" -> {
                        var priceMeter = seaShipBean.kgMeter.toDouble() + if (seaShipBean.giftNumber == null) 0.0 else seaShipBean.giftNumber!!.toDouble()
                        //如果纸筒G数不等于0 剪掉
                        if (findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility == View.VISIBLE) {
                            if (findViewById<EditText>(R.id.etPaperTube).text.toString().trim() != "")
                                priceMeter -= findViewById<EditText>(R.id.etPaperTube).text.toString().trim().toDouble()
                        }
                        var priceMeter1 = Calculation.calculationEqualNum(this, priceMeter.toString(), seaShipBean.unit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                        //减去备货数量
                        if (isNotNullAndZero(seaShipBean.shippingGiftNumber)) {
                            // The shipping gift is converted only when its unit differs from
                            // metres; otherwise it is subtracted as is.
                            if (seaShipBean.shipmentUnit != "m")
                                priceMeter1 -= Calculation.calculationEqualNum(this, seaShipBean.shippingGiftNumber.toString(), seaShipBean.shipmentUnit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                            else {
                                priceMeter1 -= seaShipBean.shippingGiftNumber.toDouble()
                            }
                        }
                        // A result of exactly 0.0 prints blank instead of zero.
                        if (priceMeter1 != 0.0) {
                            labelSeverItem.tagContent = StringUtil.doubleToString1(priceMeter1)
                        } else labelSeverItem.tagContent = ""
                    }
                    "tagMTRS" -> {
                        //米数
                        val mtrsGrams = CalculationUtils.getMeterWithWidthAGrams(seaShipBean.unit, seaShipBean.kgMeter, widthRequireMent, width_CM, grams_m2, width_in_min, width_in_max, widthShowType, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                        //米数为0时，标签为空
                        val mtrsGramsValue = if (mtrsGrams == "0.00") "" else mtrsGrams
                        // Only the exact string "0.00" is blanked; other zero spellings are
                        // printed as returned.
                        labelSeverItem.tagContent = mtrsGramsValue
                    }
                    "tagKGS" -> {
                        val billingMeter = CalculationUtils.getKgWithWidthAGrams(seaShipBean.unit, seaShipBean.kgMeter, widthRequireMent, width_CM, grams_m2, width_in_min, width_in_max, widthShowType, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                        // Same blanking rule as tagMTRS, applied to the kilogram value of the row
                        // quantity.
                        val billingMeterValue = if (billingMeter == "0.00") "" else billingMeter
                        labelSeverItem.tagContent = billingMeterValue
                    }
                    "tagEr" -> {
                        if (isNotNull(seaShipBean.uniqueNo)) {
                            // The QR payload carries type 3 and the row's uniqueNo, falling back
                            // to the BgirthID argument when the row has none.
                            labelSeverItem.tagContent = "{'type':'3','GUID':'" + seaShipBean.uniqueNo + "'}"
                        } else {
                            labelSeverItem.tagContent = "{'type':'3','GUID':'" + BgirthID + "'}"
                        }
                    }
                    "LabelQRCode" -> {
                        // Both LabelQRCode and LabelNo print the row's labelLogNo, empty when it
                        // is null.
                        labelSeverItem.tagContent = seaShipBean.labelLogNo ?: ""
                    }
                    "LabelNo" -> {
                        labelSeverItem.tagContent = seaShipBean.labelLogNo ?: ""
                    }
                    "tagRollNo" -> {
                        // A null or empty roll number prints blank, like tagPackageNo below.
                        if (isNotNull(seaShipBean.volumeNo)) {
                            labelSeverItem.tagContent = seaShipBean.volumeNo
                        } else labelSeverItem.tagContent = ""
                    }
                    "tagPackageNo" -> {
                        labelSeverItem.tagContent = seaShipBean.volumeNo ?: ""
                    }
                    "billingKgMeter" -> {
                        labelSeverItem.tagContent = seaShipBean.billingKgMeter ?: ("0")
                    }
                    "tagKgMeter" -> {
                        // kgMeter holds the quantity of the column chosen by selectedColumn, and
                        // tagUnit prints the matching unit label.
                        labelSeverItem.tagContent = kgMeter
                    }
                    "technology" -> {
                        labelSeverItem.tagContent = technology ?: ""
                    }
                    "flawsCount" -> {
                        labelSeverItem.tagContent = qualityCheckList.size.toString() + "个"
                    }
                    "actualMeter" -> {
                        // Unlike priceMeter, this metre value subtracts neither the paper tube nor
                        // the shipping gift, and a zero result prints blank.
                        var meter = seaShipBean.kgMeter.toDouble() + if (seaShipBean.giftNumber == null) 0.0 else seaShipBean.giftNumber!!.toDouble()
                        val gross = Calculation.calculationEqualNum(this, meter.toString(), seaShipBean.unit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                        if (gross != 0.0) {
                            labelSeverItem.tagContent = StringUtil.doubleToString1(gross)
                        } else labelSeverItem.tagContent = ""
                    }
                    "tagUnit" -> {
                        labelSeverItem.tagContent = unitPrint
                    }
                    "tagCompanyName" -> {
                        // Read from the locally stored user record on every print, independent of
                        // the companyName field.
                        labelSeverItem.tagContent = UserDbService.getInstance(this).user.companyName
                    }
                    "freightSpace" -> {
                        // The product position field is used only when both the uneditable block
                        // and its position row are visible; otherwise the editable position field
                        // is printed.
                        if (findViewById<View>(R.id.UnEditAbleLayout).visibility == View.VISIBLE && findViewById<RelativeLayout>(R.id.StorePosition_product).visibility == View.VISIBLE) {
                            labelSeverItem.tagContent = findViewById<EditText>(R.id.etPosition_product).text.toString().trim()
                        } else
                            labelSeverItem.tagContent = findViewById<EditText>(R.id.etPosition).text.toString().trim()
                    }
                    "tagVatNo" -> {
                        // A typed VAT number wins; a blank field falls back to the randomly shown
                        // VAT text.
                        val vatNo = findViewById<EditText>(R.id.etVat).text.toString().trim()
                        if (vatNo != "") {
                            labelSeverItem.tagContent = findViewById<EditText>(R.id.etVat).text.toString().trim()
                        } else {
                            labelSeverItem.tagContent = findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
                        }
                    }
                    "tagNetWeight" -> {
                        //净重
                        var netWeightMeter = seaShipBean.kgMeter.toDouble() + if (seaShipBean.giftNumber == null) 0.0 else seaShipBean.giftNumber!!.toDouble()
                        // Same gift and paper-tube handling as priceMeter, but the target unit is
                        // kg, so a 1 kg tube reduces, for example, a 50 + 0 kg roll to 49 before
                        // conversion and shipping-gift removal.
                        if (findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility == View.VISIBLE) {
                            if (findViewById<EditText>(R.id.etPaperTube).text.toString().trim() != "")
                                netWeightMeter -= findViewById<EditText>(R.id.etPaperTube).text.toString().trim().toDouble()
                        }
                        var netWeightKg = Calculation.calculationEqualNum(this, netWeightMeter.toString(), seaShipBean.unit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                        //减去备货数量
                        if (isNotNullAndZero(seaShipBean.shippingGiftNumber)) {
                            // A shipping gift already in kg is subtracted directly; any other unit
                            // is converted to kg first.
                            if (seaShipBean.shipmentUnit != "kg")
                                netWeightKg -= Calculation.calculationEqualNum(this, seaShipBean.shippingGiftNumber.toString(), seaShipBean.shipmentUnit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                            else {
                                netWeightKg -= seaShipBean.shippingGiftNumber.toDouble()
                            }
                        }
                        if (netWeightKg != 0.0) {
                            labelSeverItem.tagContent = StringUtil.doubleToString1(netWeightKg)
                        } else labelSeverItem.tagContent = ""

                    }
                    "tagGrossWeight" -> {
                        //毛重
                        var kgTm = seaShipBean.kgMeter.toDouble() + if (seaShipBean.giftNumber == null) 0.0 else seaShipBean.giftNumber!!.toDouble()
                        // Gross weight keeps the paper tube and shipping gift, and passes null
                        // where the other conversions pass kg2MQuo and m2KgQuo.
                        val gross = Calculation.calculationEqualNum(this, kgTm.toString(), seaShipBean.unit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, null, null)
                        if (gross != 0.0) {
                            labelSeverItem.tagContent = StringUtil.doubleToString1(gross)
                        } else labelSeverItem.tagContent = ""
                    }
                    else -> {
                    }
                }
            }
        }
        // The whole template, including items left untouched above, is sent with printNum copies,
        // and afterPrintReset runs only after a print was sent.
        topPrint(this, this.customerLabelBean!!, printNum)
        afterPrintReset()
    }

    /*
     * Fills in the label-number record of a customer label for returned goods being put into storage,
     * by reading the current text of the activity's form views. generatorLabelNo replaces
     * customerLabelBean's labelNoBean with a fresh one, maps displayed Chinese choices to numeric
     * codes, copies free-text fields, and picks a title and suffix from the chosen tag item, with
     * contractNo copied in last. customerLabelBean must be assigned before the call, since every
     * access uses !! and a null value throws.
     */
    /**
     * 生成标签编号
     * @param volumeNo String? 卷号
     * @param numStr String? 长度/重量
     * @param tagUnit String? 单位
     * @param item ChooseTagItemsListBean 选中项
     */
    private fun generatorLabelNo(
        volumeNo: String?,
        numStr: String?,
        tagUnit: String?,
        item: CustomerLabelBean.ChooseTagItemsListBean
    ) {

        // A new LabelNoBean is made on every call, so a field skipped below keeps the new bean's
        // starting value rather than a previous call's value.
        customerLabelBean!!.labelNoBean = CustomerLabelBean.LabelNoBean()
        val proType = findViewById<TextView>(R.id.tvProductType).text.toString().trim()
        // Product type codes: 坯布 → "1", 半成品 → "2", 成品 → "3"; any other text leaves materialType
        // unset.
        when (proType) {
            "半成品" -> customerLabelBean!!.labelNoBean.materialType = "2"
            "成品" -> customerLabelBean!!.labelNoBean.materialType = "3"
            "坯布" -> customerLabelBean!!.labelNoBean.materialType = "1"
        }
        val proLevel = findViewById<TextView>(R.id.tvLevel).text.toString().trim()
        // Grade codes: 一等品 → "1", 二等品 → "2", 次品 → "3"; other text sets nothing.
        when (proLevel) {
            "一等品" -> customerLabelBean!!.labelNoBean.level = "1"
            "二等品" -> customerLabelBean!!.labelNoBean.level = "2"
            "次品" -> customerLabelBean!!.labelNoBean.level = "3"
        }
        // addSoft is read only while its row is shown: 是 gives "1", 否 gives "0", and any other
        // text leaves it unset.
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            val addsoft = findViewById<TextView>(R.id.etAddSoft).text.toString().trim()
            if (addsoft == "是") {
                customerLabelBean!!.labelNoBean.addSoft = "1"
            } else {
                if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否") {
                    customerLabelBean!!.labelNoBean.addSoft = "0"
                }
            }
        }
        customerLabelBean!!.labelNoBean.productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        customerLabelBean!!.labelNoBean.productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        // A null volume number becomes an empty string, while numStr and tagUnit are stored as
        // given, null included.
        customerLabelBean!!.labelNoBean.volumeNo = if (volumeNo == null) "" else volumeNo
        customerLabelBean!!.labelNoBean.kgMeter = numStr
        customerLabelBean!!.labelNoBean.unit = tagUnit

        customerLabelBean!!.labelNoBean.orderId = findViewById<TextView>(R.id.tvSelectOrderNo).text.toString().trim()
        customerLabelBean!!.labelNoBean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
        customerLabelBean!!.labelNoBean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
        // With the follower colour row shown, its colour is used; otherwise, inside the colour
        // section, etYanse overrides etQiTaYanSe when both are filled, and an empty field never
        // overwrites.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            customerLabelBean!!.labelNoBean.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
        } else {
            if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
                if ("" != findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()) {
                    customerLabelBean!!.labelNoBean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
                }
                if ("" != findViewById<TextView>(R.id.etYanse).text.toString().trim()) {
                    customerLabelBean!!.labelNoBean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
                }
            }
        }

        customerLabelBean!!.labelNoBean.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        customerLabelBean!!.labelNoBean.grayColorNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        val vat = findViewById<EditText>(R.id.etVat).text.toString().trim()
        // A typed vat number takes priority; when etVat is blank, the value shown in tvRandomVat
        // is used.
        if (vat != "") {
            customerLabelBean!!.labelNoBean.productVat = findViewById<EditText>(R.id.etVat).text.toString().trim()
        } else {
            customerLabelBean!!.labelNoBean.productVat = findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
        }
        var title = ""
        var suffix = ""
        // Title is the item's chinese, english or customize text for 中文, 英文 or 自定义 when that text
        // passes isNotNull; a null or unmatched language leaves it empty.
        val tagLang = customerLabelBean?.tagLang
        if (tagLang != null) {
            when (tagLang) {
                "中文" -> {
                    if (item.chinese.isNotNull()) {
                        title = item.chinese
                    }
                }
                "英文" -> {
                    if (item.english.isNotNull()) {
                        title = item.english
                    }
                }
                "自定义" -> {
                    if (item.customize.isNotNull()) {
                        title = item.customize
                    }
                }
            }
        }
        // Suffix does not depend on the language and stays empty unless item.suffix passes
        // isNotNull.
        if (item.suffix.isNotNull())
        {
            suffix=item.suffix
        }
        customerLabelBean!!.labelNoBean.title = title
        customerLabelBean!!.labelNoBean.suffix = suffix
        customerLabelBean!!.labelNoBean.contractNo = contractNo
    }

    /*
     * Turns the entry form for one returned-goods roll into a SeaShipmentListBean and keeps it in the
     * first WarehousingInfo's shipment list, which always ends with a blank placeholder row.
     * addSeaShipmentList reads the view fields, the cached quality strings and widthGramsMode, then
     * converts quantities between units through Calculation.calculationEqualNum. It then either
     * replaces the row being edited or appends a new one, numbering it by online print state. The old
     * placeholder is dropped first and a new one added last. mList[0] and widthGramsMode must be set
     * before the method runs.
     */
    // Builds a sea shipment entry from the form values, stores it in the list and appends an empty row
    private fun addSeaShipmentList(guid: String) {
        val itemBean = SeaShipmentListBean()
        itemBean.whetherQuality = whetherQuality
        if (itemBean.qualityList == null) {
            itemBean.qualityList = ArrayList()
        } else {
            itemBean.qualityList.clear()
        }
        itemBean.qualityList.addAll(qualityCheckList)

        val level = findViewById<TextView>(R.id.tvLevelQuality).text.toString().trim()
        // Any label other than the two grades, including an empty one, is stored as level "3".
        itemBean.level = when (level) {
            "一等品" -> "1"
            "二等品" -> "2"
            else -> "3"
        }
        itemBean.areaName = areaName_quality
        itemBean.areaId = areaId_quality
        itemBean.position = findViewById<EditText>(R.id.etPositionQuality).text.toString().trim()

        itemBean.width = width_quality
        itemBean.widthRequirement = widthRequirement_quality
        itemBean.maxWidthInch = maxWidthInch_quality
        itemBean.minWidthInch = minWidthInch_quality
        itemBean.grams = grams_quality
        itemBean.gram = gram_quality
        itemBean.widthShowType = widthShowType_quality
        itemBean.gramsShowType = gramsShowType_quality
        itemBean.seaBatchNo = findViewById<EditText>(R.id.etSeaBatchNo).text.toString().trim() //海运批次号
        itemBean.uniqueNo = guid
        itemBean.selectNumberType = selectedColumn.toString()//选择第几列

        var originalNumber = findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim() //原单数量
        // An empty quantity shows a toast and returns, so the partly filled itemBean is dropped
        // and the list is untouched.
        if (originalNumber == "") {
            ToastUtils.showShort(this, "不能为空")
            return
        }
        // The gift defaults to "0.0" when its layout is hidden or its field is blank.
        var giftNumber = "0.0" //赠数
        if (findViewById<RelativeLayout>(R.id.giftLayout).visibility == View.VISIBLE) {
            giftNumber = findViewById<EditText>(R.id.etGiftNumber).text.toString().trim()
            if (giftNumber == "") {
                giftNumber = "0.0"
            }
        }

        val widthRequireMent = widthGramsMode.widthRequireMent
        val widthShowType = widthGramsMode.widthShowType
        val width_CM = widthGramsMode.width_CM
        val width_in_max = widthGramsMode.width_in_max
        val width_in_min = widthGramsMode.width_in_min

        val grams_m2 = widthGramsMode.grams_m2
        val grams_m = widthGramsMode.grams_m
        val gramsShowType = widthGramsMode.gramsShowType

        val deliverUnit = findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim() //单位
        val originalUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim() //原单数量单位
        if (giftNumber != "") {
            // The gift is converted from the delivery unit into the original unit and subtracted
            // from the original quantity. For example, original 100 with a converted gift of 5
            // leaves 95.
            giftNumber = Calculation.calculationEqualNum(
                this@ReturnGoodWarehousingActivity,
                giftNumber,
                deliverUnit,
                originalUnit,
                width_CM,
                widthRequireMent,
                width_in_min,
                width_in_max,
                widthShowType,
                grams_m2,
                grams_m,
                gramsShowType,
                null,
                null
            ).toString()
            Logger.d("test", "赠数giftNumber " + giftNumber)
            itemBean.giftNumber = "+$giftNumber"
            //原单数量 对应的赠数减去
            originalNumber = (originalNumber.toDouble() - giftNumber.toDouble()).toString()
        }

        itemBean.kgMeter = DecimalFormat(resources.getString(R.string.oneDecimal)).format(originalNumber.toDouble())
        itemBean.unit = originalUnit

        //收据出货总数量 输入纸管重
        var paperTube = "0.0"
        if (findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility == View.VISIBLE) {
            paperTube = findViewById<EditText>(R.id.etPaperTube).text.toString().trim() //纸管重
        }
        // The paper tube weight is subtracted only when its text is non-empty. A hidden layout
        // subtracts "0.0", while a visible but blank field leaves the net equal to the original.
        var netNumber = originalNumber
        if (originalNumber != "" && paperTube != "") {
            netNumber = (originalNumber.toDouble() - paperTube.toDouble()).toString()
        }

        val billEmptyDifference = findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString().trim()
        val billUnit = findViewById<TextView>(R.id.tvUnitBillVolume).text.toString().trim()
        // The billing quantity is the net converted into the billing unit, plus the billing empty
        // difference.
        val billNumber = Calculation.calculationEqualNum(
            this@ReturnGoodWarehousingActivity,
            netNumber,
            originalUnit,
            billUnit,
            width_CM,
            widthRequireMent,
            width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, null, null
        )

        Logger.d("test", "billEmptyDifference:$billEmptyDifference" + "billNumber:$billNumber")
        itemBean.billingKgMeter =
          DecimalFormat(resources.getString(R.string.oneDecimal)).format(billNumber + billEmptyDifference.toDouble())
        itemBean.billingUnit = billUnit

        val outEmptyDifference = findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString().trim()
        //转换 所有
        val shipmentNumber = Calculation.calculationEqualNum(
            this@ReturnGoodWarehousingActivity,
            netNumber,
            originalUnit, deliverUnit,
            width_CM,
            widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, null, null
        )
        itemBean.shipmentKgMeter =
                DecimalFormat(resources.getString(R.string.oneDecimal)).format(shipmentNumber + billEmptyDifference.toDouble() + outEmptyDifference.toDouble())
        itemBean.shipmentUnit = deliverUnit

        val equalUnit = findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString().trim()
        // The equal quantity converts originalNumber, which has the gift removed but still
        // includes the paper tube, unlike the billing and shipment figures.
        val equalNumber = Calculation.calculationEqualNum(
            this@ReturnGoodWarehousingActivity,
            originalNumber, originalUnit, equalUnit,
            width_CM,
            widthRequireMent,
            width_in_min, width_in_max, widthShowType,
            grams_m2, grams_m, gramsShowType,
            null, null
        )
        Logger.d("test", "equalNumber：$equalNumber")
        itemBean.equalKgMeter = DecimalFormat(resources.getString(R.string.oneDecimal)).format(equalNumber)
        itemBean.equalUnit = equalUnit

        Logger.d("test", "添加的数据：" + itemBean.toString())

        // Drops the trailing placeholder left by the previous call, so the index check below
        // counts only real rows.
        if (mList[0].seaShipmentList.size > 0) {
            mList[0].seaShipmentList.removeAt(mList[0].seaShipmentList.size - 1)
        }
        // Edit path: the row at clickItemPosition is replaced in place.
        if (clickItemPosition != -1 && clickItemPosition <= mList[0].seaShipmentList.size) {

            val originalBean = mList[0].seaShipmentList[clickItemPosition - 1]
            // The edited row keeps its label, ids, volume number and selection state. uniqueNo
            // falls back to guid when the old value is blank.
            itemBean.labelLogNo = (originalBean.labelLogNo ?: "")
            itemBean.seaShipmentId = (originalBean.seaShipmentId ?: "")
            itemBean.uniqueNo = (originalBean.uniqueNo ?: "")
            itemBean.volumeNo = (originalBean.volumeNo ?: "")
            itemBean.whetherSelect = (originalBean.whetherSelect ?: "")

            if (isNotNull(originalBean.uniqueNo)) {
                itemBean.uniqueNo = originalBean.uniqueNo
            } else {
                itemBean.uniqueNo = guid
            }
            mList[0].seaShipmentList[clickItemPosition - 1] = itemBean

        } else {
            itemBean.uniqueNo = guid
            // A new row takes startNo when printing online. Otherwise it takes the number
            // getVolumeNo derives from the last row, or "1" for the first row.
            if (onLinePrint) {
                itemBean.volumeNo = startNo
            } else {
                if (mList[0].seaShipmentList != null && mList[0].seaShipmentList.size > 0) {
                    itemBean.volumeNo = getVolumeNo(mList[0].seaShipmentList.last().volumeNo)
                    Logger.d("test", "添加之后  itemBean.volumeNo :" + itemBean.volumeNo)
                } else {
                    itemBean.volumeNo = "1"
                }
            }
            mList[0].seaShipmentList.add(itemBean)
        }

        // This zero-quantity row becomes the new trailing placeholder.
        val bean = SeaShipmentListBean()
        bean.kgMeter = "0"
        bean.billingKgMeter = "0"
        bean.shipmentKgMeter = "0"
        bean.equalKgMeter = "0"

        // In this branch the placeholder and guid are only passed on. This method neither appends
        // the placeholder, refreshes the adapter nor calls executeBluePrintClear. An edited row
        // reuses startNo through getCurrentNoSucceed, while an added row goes through
        // requestCurrentNo.
        if (onLinePrint && !repair) {
            if (clickItemPosition != -1) {
                getCurrentNoSucceed(startNo, bean, guid)
            } else {
                requestCurrentNo(bean, guid)
            }

        } else {
            if (mList[0].seaShipmentList != null && mList[0].seaShipmentList.size > 0) {
                // The placeholder's number follows the last real row, since the placeholder is not
                // yet in the list.
                bean.volumeNo = getVolumeNo(mList[0].seaShipmentList.last().volumeNo)
            } else {
                bean.volumeNo = "2"
            }

            mList[0].seaShipmentList.add(bean)

            directAdapter!!.notifyDataSetChanged()
            if (mList[0].seaShipmentList.size != 0) {
                // The station label shows the placeholder's volume number, which is the number the
                // next roll will get.
                findViewById<TextView>(R.id.tv_station_name).text = mList[0].seaShipmentList.last().volumeNo
            }

            executeBluePrintClear(guid)
        }
    }

    /*
     * Records returned goods into stock, acting as the view side of DirectWarehousingContract with
     * mPresenter carrying out the requests. Before a Bluetooth label print, checkLabelLogNo picks a
     * shipment row from mList[0].seaShipmentList. If the label template has a label-number tag and the
     * row has no labelLogNo yet, it builds a label number and asks the presenter for one. The reply,
     * getLabelNoSucceed, writes the number onto the same row and then prints. afterPrintReset clears
     * the form and the selection for the next entry.
     */
    private fun executeBluePrintClear(guid: String) {
        showCountNumber()
        checkLabelLogNo(guid)
    }

    private fun afterPrintReset() {
        //清空原胚包信
        findViewById<EditText>(R.id.etOriginalNumberBig)?.setText("")
        //清空海运批号
        findViewById<EditText>(R.id.etSeaBatchNo)?.setText("")
        //计量单位归位
        findViewById<TextView>(R.id.tvTransData)?.setText("")
        // -1 means no row is clicked, so the next label lookup falls back to the default row
        // instead of a stale selection.
        clickItemPosition = -1
        oldView?.setBackgroundColor(resources.getColor(R.color.fff))
        //选中最下面一条
        directAdapter?.selectLastBatch()

        //清空品检数据
        qualityCheckList.clear()
        // Notifies only when an adapter is attached, so clearing the list works before the quality
        // list has been shown.
        if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter?.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tvLevelQuality)?.text = "一等品"
        findViewById<TextView>(R.id.tvStoreAreaQuality)?.text = ""
        areaId_quality = ""
        areaName_quality = ""
        //清空品检仓位
        findViewById<EditText>(R.id.etPositionQuality)?.setText("")

        getQualityWidthGramsFromVat()
        showWidthGramsStrQuality()

        // Repair entries refresh the product data and the per-volume selection after each print.
        if (repair) {
            initProductMsg()
            mPresenter.requestUpdateVolumeWhetherSelect(repairNo)
        }

    }

    private fun checkLabelLogNo(guid: String) {
        //补充打印：判断log是否产生
        if (mList[0].seaShipmentList.size == 0) {
            return
        }
        // clickItemPosition is 1-based, so position 3 reads index 2. Otherwise lastIndex - 1 is
        // used: with 5 rows, that is index 3.
        val lastData: SeaShipmentListBean = if (clickItemPosition != -1 && clickItemPosition <= mList[0].seaShipmentList.size) {
            mList[0].seaShipmentList[clickItemPosition - 1]
        } else {
            mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex - 1]
        }
        Logger.d("checkLabelLogNo", "查看数值：${lastData.kgMeter}")


        // Stays -1 unless some tag's correspondAttributes is LabelNo or LabelQRCode; the first
        // match wins.
        var labelNoIndex = -1
        if (customerLabelBean?.chooseTagItemsList != null) {
            if (customerLabelBean!!.chooseTagItemsList.size != 0) {
                //如果标签数据中有LabelNo
                for (i in 0 until customerLabelBean!!.chooseTagItemsList.size) {
                    if (customerLabelBean!!.chooseTagItemsList[i].correspondAttributes == "LabelNo" ||
                            customerLabelBean!!.chooseTagItemsList[i].correspondAttributes == "LabelQRCode") {
                        labelNoIndex = i
                        break
                    }
                }
            }
        }
        if (labelNoIndex != -1) {
            //如果标签数据中有LabelNo
            if (!isNotNull(lastData.labelLogNo)) {
                //还没有LabelLogNo：先生成标签号，再请求LabelLogNo
                val thread = Thread {
                    val unitGram = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString()
                    var volume = ""
                    var unit = unitGram.trim()
                    // selectedColumn picks the volume field and its unit label. Any value other
                    // than 1–4 leaves volume empty and keeps the tvOriginalNumberUnit text as the
                    // unit.
                    when (selectedColumn) {
                        1 -> {
                            volume = lastData.kgMeter
                            unit = findViewById<TextView>(R.id.tvUnitOriginalVolume).text.toString().trim()
                        }
                        2 -> {
                            volume = lastData.billingKgMeter
                            unit = findViewById<TextView>(R.id.tvUnitBillVolume).text.toString().trim()
                        }
                        3 -> {
                            volume = lastData.shipmentKgMeter
                            unit = findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim()
                        }
                        4 -> {
                            volume = lastData.equalKgMeter
                            unit = findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString().trim()
                        }
                    }
                    generatorLabelNo(lastData.volumeNo, volume, unit, customerLabelBean!!.chooseTagItemsList[labelNoIndex])
                    mPresenter.requestLabelNo(customerLabelBean, guid)
                }
                thread.start()
                thread.join()
            } else {
                //直接执行蓝牙打印
                blueToothPrint(guid)
            }
        } else {
            //直接执行蓝牙打印
            blueToothPrint(guid)
        }
    }

    override fun getLabelNoSucceed(no: String?, guid: String) {
        Logger.d("checkLabelLogNo", "请求获得LabelLogNo：$no")
        if (clickItemPosition != -1 && clickItemPosition <= mList[0].seaShipmentList.size) {
            // Uses the same row choice as checkLabelLogNo, so the number lands on the row that was
            // checked. A null reply is stored as an empty string.
            mList[0].seaShipmentList[clickItemPosition - 1].labelLogNo = no ?: ""
        } else {
            mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex - 1].labelLogNo = no ?: ""
        }
        blueToothPrint(guid)
    }

    private fun requestCurrentNo(lastOne: SeaShipmentListBean, guid: String) {
        //去请求刷新单号
        initProductMsg()
        // Product info is reloaded before asking for a fresh number for this warehouse, area and
        // return choice.
        mPresenter.requestCurrentNo(areaId, warehouseId, whetherAllProduct, lastOne, guid)
    }

    /*
     * Collects a return-goods warehousing form and hands it to the presenter as one product record.
     * initProductMsg reads the visible inputs, turns the Chinese option labels into numeric codes and
     * stores several of them in the activity's fields. It then passes everything, together with the
     * width and gram values held in widthGramsMode, to mPresenter.initProductData. getVolumeNo works
     * out the next roll number from the previous one. mPresenter and widthGramsMode are lateinit, so
     * both must be assigned before initProductMsg runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    /**
     * 初始化产品资料
     */
    private fun initProductMsg() {
        // Joins the typed vat and the random vat with an underscore, so "A12" and "345" give
        // "A12_345". With an empty vat, the result is just "345".
        vatNo = if (findViewById<EditText>(R.id.etVat).text.toString().trim() != "") {
            findViewById<EditText>(R.id.etVat).text.toString().trim() + "_" + findViewById<TextView>(R.id.tvRandomVat).text.toString()
        } else {
            findViewById<TextView>(R.id.tvRandomVat).text.toString()
        }
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") {
                addSoft = "1"
            } else if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否") {
                addSoft = "0"
            }
        }
        // colorNo and printNo are only refreshed while their rows are visible; otherwise they keep
        // their earlier values.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            }
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            }
            // backgroundNo can be written by several branches in turn, so the last visible source
            // wins. The order is background colour, then dye colour, then the colour selector,
            // then the other-colour text.
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                backgroundNo = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            }
            /*染色数据填走*/
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                backgroundNo = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
            }
        }
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            backgroundNo = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                backgroundNo = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }
        }
        productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        // Unknown labels map to an empty string; level, materialType, kind and clothType all
        // follow the same rule.
        level = when (findViewById<TextView>(R.id.tvLevel).text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        materialType = when (findViewById<TextView>(R.id.tvProductType).text.toString().trim()) {
            "坯布" -> "1"
            "半成品" -> "2"
            "成品" -> "3"
            else -> ""
        }
        val kind = when (findViewById<TextView>(R.id.tvKind).text.toString().trim()) {
            "梭织" -> "1"
            "针织" -> "2"
            else -> ""
        }
        val clothType = when (findViewById<TextView>(R.id.tvClothType).text.toString().trim()) {
            "净色" -> "1"
            "印花" -> "2"
            else -> ""
        }
        // These values are forwarded as raw text without any code mapping. mahuiSehaoNo is the
        // only one that is not trimmed.
        val piType = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        val mahuiSehaoNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString()
        val billEmptyDifference = findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString().trim()
        val outProductEmptyDifference = findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString().trim()
        val paperTube = findViewById<EditText>(R.id.etPaperTube).text.toString().trim()
        val orderNo = findViewById<EditText>(R.id.etOrderNo).text.toString().trim()
        val widthCm = widthGramsMode.width_CM
        val widthInMin = widthGramsMode.width_in_min
        val widthInMax = widthGramsMode.width_in_max
        val widthRequireMent = widthGramsMode.widthRequireMent
        val widthShowType = widthGramsMode.widthShowType
        val gramsM = widthGramsMode.grams_m
        val gramsM2 = widthGramsMode.grams_m2
        val gramsShowType = widthGramsMode.gramsShowType
        // The vat parts are passed separately here as well as inside the combined vatNo.
        val vat = findViewById<EditText>(R.id.etVat).text.toString().trim()
        val randomVat = findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
        val position = findViewById<EditText>(R.id.etPosition).text.toString().trim()
        val add = ""
        val wareDate = ""
        // Only the return date is read from the form; wareDate is always sent empty.
        val wareDateReturn = findViewById<TextView>(R.id.tvWareDate_Return).text.toString().trim()
        // Technology is re-read from the selector on every call and kept in the field.
        technology = findViewById<TitleTextViewSelect>(R.id.ttvTechnologyReturn).getContent()
        // Arguments are matched by position, so their order must follow the presenter's parameter
        // list exactly. Swapping two values of the same type compiles but sends data to the wrong
        // field. The three literal empty strings fill fixed slots.
        mPresenter.initProductData(
                backgroundNo,
                colorNo,
                printNo,
                productNo,
                level,
                productName,
                materialType,
                vatNo,
                addSoft,
                areaId,
                warehouseId,
                whetherAllProduct,
                areaName,
                warehouseName,
                selectedProduct.afterProcess,
                kind,
                clothType,
                piType,
                mahuiSehaoNo,
                "",
                "",
                "",
                orderNo,
                billEmptyDifference,
                outProductEmptyDifference,
                paperTube,
                widthCm,
                widthInMin,
                widthInMax,
                widthRequireMent,
                widthShowType,
                gramsM,
                gramsM2,
                gramsShowType,
                vat,
                randomVat,
                position,
                add,
                wareDate,
                kg2MQuo,
                m2KgQuo,
                wareDateReturn,
                technology
        )
    }


    /**
     * 根据上一个卷号生成下一个卷号，无法解析时返回空字符串
     */
    private fun getVolumeNo(lastVolumeNo: String?): String {
        Logger.d("test", "添加之前lastVolumeNo:$lastVolumeNo")
        // A null input, or one failing isNotNull, yields "".
        val volumeNo = if (lastVolumeNo.isNotNull()) {
            // For a value like "12-3", only the part before the first dash is used, so "12" gives
            // "13".
            if (lastVolumeNo!!.contains("-")) {
                val substring = lastVolumeNo.split("-")[0]
                if (StringUtil.isNumber(substring)) {
                    val num = Integer.parseInt(substring) + 1
                    num.toString()
                } else {
                    ""
                }
            } else {
                // A plain number such as "7" gives "8". Integer.parseInt drops leading zeros, so
                // "007" becomes "8".
                if (StringUtil.isNumber(lastVolumeNo)) {
                    val num = Integer.parseInt(lastVolumeNo) + 1
                    num.toString()
                } else {
                    ""
                }
            }
        } else {
            ""
        }
        // An empty result means no next number could be derived; callers must treat it as that
        // case rather than as a roll number.
        return volumeNo
    }

    /*
     * Provides the calculation and view logic for an inventory-entry screen that reads measurements
     * and shows them in selectable print columns. calculationCoder turns a hex text frame into a
     * number and sets the unit labels. updateVatNumber resizes the batch list to a typed count.
     * turnBatch clears the first entry's shipment rows and switches between single and batch layouts.
     * showListColumnWithZero picks which print columns appear from the three zero flags, then calls
     * selectPrintColumn, which highlights one column and refreshes the displayed values.
     */
    /**
     * Any exception, such as a message shorter than the substrings need or an empty mList, is
     * logged and the method returns whatever finialNum held, 0.0 unless it was set to -1.
     */
    fun calculationCoder(readMessage: String): Double {
        var finialNum = 0.0
        try {
            val trimReadMessage = readMessage.trim { it <= ' ' }
            Logger.d("checkNumber", "获取到的原数:$trimReadMessage")
                var checkPreCode = trimReadMessage.substring(0, 4)
                var allCode = trimReadMessage
                // Adds the missing "55AA" prefix: "AA06…" becomes "55AA06…", a start without "55"
                // gets the whole prefix, and a start with "55" but no "AA" is left as is.
                if (!checkPreCode.contains("55AA")) {
                    if (checkPreCode.contains("AA")) {
                        allCode = "55$allCode"
                    } else if (!checkPreCode.contains("55")) {
                        allCode = "55AA$allCode"
                    }
                }
                Logger.d("checkNumber", "经过处理的数据:$allCode")
                if (allCode.contains("0000000000")) {
                    Logger.d("test", "返回-1:")
                    finialNum = -1.00
                }
                val length = allCode.length
                val checkSum = allCode.substring(6, 8)
                // The two characters at 6–8 are passed to Data_syn.str2hex and the result is
                // doubled to give the character count that the frame is cut to.
                val sum = Data_syn.str2hex(checkSum) * 2
                allCode = allCode.substring(0, sum);
                val lengthCheck = allCode.substring(8, 10)
            val high = lengthCheck.substring(0, 1)
            Logger.d("test", "high:$high")
            // Runs before the labels below are overwritten, so it compares the new unit against
            // the previous reading's unit.
            if (mList[0].seaShipmentList.size > 1 || currentVatPosition != 0) {
                if (high == "0") {
                    val originalUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text
                    if (originalUnit == "y") {
                        ToastUtils.showShort(this, "注意：单位变更")
                    }
                } else if (high == "1") {
                    val originalUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text
                    if (originalUnit == "m") {
                        ToastUtils.showShort(this, "注意：单位变更")
                    }
                }
            }
            // Only a "0" in the first character at 8–10 gives "m"; any other character gives "y".
            if (high == "0") {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "m"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "m"
            } else {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "y"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "y"
            }
            val low = lengthCheck.substring(1, 2)
            Logger.d("test", "low:$low")
            val numString = allCode.substring(10, 16)
            Logger.d("test", "numStr:$numString")
            val num = Data_syn.str2hex(numString)
            Logger.d("test", "num:$num")
            // The second character sets the decimal places: if str2hex yields 12345 for characters
            // 10–16 and low is "2", the result is 12345 / 100 = 123.45.
            val pow = Math.pow(10.0, low.toDouble())
            Logger.d("test", "pow:$pow")
            finialNum = num / pow
            Logger.d("test", "finialNum:$finialNum")
        } catch (e: Exception) {
            Logger.d("error", "计算米数错误：$e")
        } finally {
            return finialNum
        }
    }

    private fun updateVatNumber() {
        // An empty field leaves the list unchanged; non-numeric text makes toInt throw, which is
        // not caught here.
        val content = findViewById<EditText>(R.id.etVatBatch).text.toString().trim()
        if (content == "") {
            return
        }
        val newNum = content.toInt()
        val newList = ArrayList<WarehousingInfo>()
        newList.clear()
        // Existing rows are always kept at the front: with 3 rows and a count of 5, the 3 stay and
        // 2 blank WarehousingInfo rows are added; a count of 2 keeps the first 2, and 0 or a
        // negative count empties the list.
        if (newNum < batchList.size) {
            for (i in batchList.indices) {
                if (i < newNum) {
                    newList.add(batchList[i])
                }
            }
        } else if (newNum > batchList.size) {
            for (i in 0 until newNum) {
                if (i < batchList.size) {
                    newList.add(batchList[i])
                } else {
                    newList.add(WarehousingInfo())
                }
            }
        } else {
            newList.addAll(batchList)
        }
        // Clearing and refilling keeps the same list object, then the vat RecyclerView is told to
        // redraw everything.
        batchList.clear()
        batchList.addAll(newList)
        findViewById<RecyclerView>(R.id.rvVatBatch).adapter.notifyDataSetChanged()
    }


    internal fun turnBatch() {
        // Switching mode discards the first entry's shipment rows and restarts numbering at vat 1.
        mList[0].seaShipmentList.clear()
        findViewById<RecyclerView>(R.id.recyclerViewDirect).adapter.notifyDataSetChanged()

        currentVatPosition = 0
        findViewById<TextView>(R.id.tv_station_name).text = "1"
        // The button's own label holds the mode: "批量入仓" means batch is off, so this click turns
        // batch on.
        if (findViewById<TextView>(R.id.tvBatch).text.toString().trim() == "批量入仓") {
            findViewById<TextView>(R.id.tvBatch).text = "取消批量"
            findViewById<View>(R.id.noBatchLayout).visibility = View.GONE
            findViewById<View>(R.id.batchLayout).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvBatch).text = "批量入仓"
            findViewById<View>(R.id.noBatchLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.batchLayout).visibility = View.GONE
        }
    }

    private fun showListColumnWithZero() {

        Logger.d("test", "isZeroBill:$isZeroBill isZeroDeliver$isZeroDeliver")
        // All optional columns are hidden first so only the branch below decides what is visible.
        findViewById<ImageView>(R.id.ivBillSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeBillSelect).visibility = View.GONE
        findViewById<ImageView>(R.id.ivDeliverSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeDeliverSelect).visibility = View.GONE
        findViewById<ImageView>(R.id.ivEqualSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeEqualSelect).visibility = View.GONE

        if (isZeroBill && isZeroDeliver && isZeroPaperTube) {
            //如果账单、出货和纸管均为0 则只打印等价数量

            findViewById<ImageView>(R.id.ivEqualSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeEqualSelect).visibility = View.VISIBLE
            // selectPrintColumn runs before the adapter gets the new flags, and it dereferences
            // directAdapter with !!, so the adapter must already be set.
            selectPrintColumn(4)
        } else {
            //显示账单和出货两列，默认选中出货
            findViewById<ImageView>(R.id.ivBillSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeBillSelect).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDeliverSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeDeliverSelect).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivBillSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeBillSelect).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.ivDeliverSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeDeliverSelect).visibility = View.VISIBLE
            selectPrintColumn(3)
        }

        if (directAdapter != null) {
            directAdapter!!.changeList(isZeroBill, isZeroDeliver, isZeroPaperTube)
        }
    }

    /**
     * Resets all four column headers to unselected and the default color, then highlights one; an
     * id outside 1 to 4 leaves none highlighted but is still stored and passed to the adapter.
     */
    private fun selectPrintColumn(columnID: Int) {
        selectedColumn = columnID
        findViewById<ImageView>(R.id.ivOriginalSelect).isSelected = false
        findViewById<ImageView>(R.id.ivBillSelect).isSelected = false
        findViewById<ImageView>(R.id.ivDeliverSelect).isSelected = false
        findViewById<ImageView>(R.id.ivEqualSelect).isSelected = false
        findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.ff323232))

        when (columnID) {
            1 -> {//原数
                findViewById<TextView>(R.id.tvTransTitle).text = "原数："
                findViewById<ImageView>(R.id.ivOriginalSelect).isSelected = true
                findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            2 -> {//账单
                findViewById<TextView>(R.id.tvTransTitle).text = "账单联："
                findViewById<ImageView>(R.id.ivBillSelect).isSelected = true
                findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            3 -> {//出货
                findViewById<TextView>(R.id.tvTransTitle).text = "出货联："
                findViewById<ImageView>(R.id.ivDeliverSelect).isSelected = true
                findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            4 -> {//等价
                findViewById<TextView>(R.id.tvTransTitle).text = "等价数量："
                findViewById<ImageView>(R.id.ivEqualSelect).isSelected = true
                findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
        // After the adapter learns the column, the converted value is redrawn from the large
        // original-number field and showCountNumber refreshes the totals.
        directAdapter!!.setSelectColumn(columnID)
        showTransData(findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim())
        showCountNumber()
    }

    /*
     * Converts a quantity entered for a returned-goods roll into whichever quantity column is selected
     * (original, bill, shipment or equivalent) and shows it, and totals the shipment rows of the first
     * warehousing record for that same column. Both methods read the shared selectedColumn field to
     * choose the column, and they look up their unit labels in the layout on every call. showTransData
     * subtracts an optional paper-tube weight, converts units through Calculation.calculationEqualNum
     * using the width and gram data of widthGramsMode, and adds margin values shown on screen.
     * showCountNumber writes the row count and raw total back into mList[0] and leaves the selected
     * column's unit in the unit field.
     */
    /**
     * 显示转换数量（原数数量-纸管）
     */
    private fun showTransData(editTextNumber: String) {

        //纸管
        var editPaperTube = "0.0"

        // The paper-tube weight is subtracted only while its layout is visible; when hidden, the
        // default "0.0" stays, so nothing is taken off.
        val paperTubeLayout = findViewById<RelativeLayout>(R.id.paperTubeLayout)
        if (paperTubeLayout.visibility == View.VISIBLE) {

            val etPaperTube = findViewById<EditText>(R.id.etPaperTube)
            editPaperTube = etPaperTube.text.toString().trim()
        }

        //原数单位
        val tvOriginalNumberUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit)
        // This local unit shadows the unit field, so conversions always start from the
        // original-quantity unit shown on screen, not from the unit stored by showCountNumber.
        val unit = tvOriginalNumberUnit.text.toString().trim()

        //幅宽信息
        val widthPriority = widthGramsMode.widthRequireMent
        val widthShowType = widthGramsMode.widthShowType
        val width_CM = widthGramsMode.width_CM
        val width_in_max = widthGramsMode.width_in_max
        val width_in_min = widthGramsMode.width_in_min

        //克重信息
        val grams_m2 = widthGramsMode.grams_m2
        val grams_m = widthGramsMode.grams_m
        val gramsShowType = widthGramsMode.gramsShowType

        //单证余量倍率
        val billEmptyDifference = findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString().trim()

        //出货余量倍率
        val productEmptyDifference = findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString()
            .trim()

        try {
            var editNumber = editTextNumber
            if (editTextNumber != "" && editPaperTube != "") {

                // Example: an entered "100" with a tube of "2" gives editNumber "98.0".
                editNumber = (editTextNumber.toDouble() - editPaperTube.toDouble()).toString()
            }

            //转换后数量
            var transData = 0.0

            when (selectedColumn) {
                // Column 1 shows the entered number directly, while columns 2 to 4 convert
                // editNumber, the value with the tube subtracted.
                1//原始数量
                -> if (editTextNumber != "") {
                    //转换数量=原始数量
                    transData = editTextNumber.toDouble()
                }
                2//单证数量
                -> {
                    //读取单证数量单位
                    val tvUnitBillVolume = findViewById<TextView>(R.id.tvUnitBillVolume)
                    val unitBillVolume = tvUnitBillVolume.text.toString().trim()

                    //根据克重宽幅、数量单位换算单证换算数量
                    transData = Calculation.calculationEqualNum(
                        this, editNumber, unit, unitBillVolume,
                        width_CM, widthPriority, width_in_min, width_in_max,
                        widthShowType, grams_m2, grams_m, gramsShowType,kg2MQuo,m2KgQuo
                    )
                    //转换后数量＝单证数量＋单证余量倍率
                    if (StringUtil.isNumber(billEmptyDifference.replace("+", ""))) {
                        // The margin text may carry a leading plus sign, which is stripped before
                        // the number check; e.g. "+1.5" adds 1.5, so a converted 98.0 becomes
                        // 99.5. Text that fails StringUtil.isNumber adds nothing.
                        transData += billEmptyDifference.replace("+", "").toDouble()
                    }
                }
                3//出货数量
                -> {
                    //读取出货数量单位
                    val tvUnitDeliverVolume =
                        findViewById<TextView>(R.id.tvUnitDeliverVolume)
                    val unitDeliverVolume = tvUnitDeliverVolume.text.toString().trim()
                    //根据克重宽幅、数量单位换算出货换算数量
                    transData = Calculation.calculationEqualNum(
                        this,
                        editNumber,
                        unit,
                        unitDeliverVolume,
                        width_CM,
                        widthPriority,
                        width_in_min,
                        width_in_max,
                        widthShowType,
                        grams_m2,
                        grams_m,
                        gramsShowType,
                        kg2MQuo,
                        m2KgQuo

                    )
                    //转换后数量＝出货数量＋单证余量倍率＋出货余量倍率
                    if (StringUtil.isNumber(billEmptyDifference.replace("+", ""))) {
                        // The shipment quantity gets both margins: with a converted 98.0, a bill
                        // margin of "+1.5" and a shipment margin of "+0.5", the result is 100.0.
                        transData += billEmptyDifference.replace(
                            "+",
                            ""
                        ).toDouble()
                    }
                    if (StringUtil.isNumber(productEmptyDifference.replace("+", ""))) {
                        transData += productEmptyDifference.replace(
                            "+",
                            ""
                        ).toDouble()
                    }
                }
                // The equivalent quantity is the plain conversion, with no margin added.
                4//当量数量
                -> {
                    //读取当量数量单位
                    val tvUnitEqualVolume = findViewById<TextView>(R.id.tvUnitEqualVolume)
                    val unitEqualVolume = tvUnitEqualVolume.text.toString().trim()
                    //根据克重宽幅、数量单位换算当量换算数量
                    transData = Calculation.calculationEqualNum(
                        this,
                        editNumber,
                        unit,
                        unitEqualVolume,
                        width_CM,
                        widthPriority,
                        width_in_min,
                        width_in_max,
                        widthShowType,
                        grams_m2,
                        grams_m,
                        gramsShowType,
                        kg2MQuo,
                        m2KgQuo

                    )
                }
            }
            Logger.d("test", "transData:$transData")
            Logger.d("test", "selectedColumn:$selectedColumn")
            val tvTransData = findViewById<TextView>(R.id.tvTransData)
            // The pattern comes from the oneDecimal string resource, which showCountNumber also
            // uses, so both displays share one precision.
            val formatter = DecimalFormat(resources.getString(R.string.oneDecimal))
            val formatNumber = formatter.format(transData)
            tvTransData.text = formatNumber
        } catch (e: Exception) {
            Logger.e("error", e.toString())
        }
    }

    /**
     * 显示总数量
     */
    @SuppressLint("SetTextI18n")
    fun showCountNumber() {
        //出货信息
        var outProductInfo = mList[0].seaShipmentList
        //汇总匹数
        var vatAllNumber = outProductInfo.size
        // mList must hold at least one record, because mList[0] is read without a check. The piece
        // count is the row count minus one whenever rows exist; e.g. five rows give 4, and an
        // empty list gives 0.
        if (outProductInfo.size > 0) {
            vatAllNumber -= 1
        }
        //原卷总体积
        var vatAllNumberKgMeterCount = 0.0

        // The raw total sums kgMeter over every row, including the one left out of the count. Each
        // value must parse as a Double, or NumberFormatException escapes, since this method has no
        // try block.
        for (shipmentListBean in outProductInfo) {
            val kgMeterCount = shipmentListBean.kgMeter.toDouble()
            vatAllNumberKgMeterCount += kgMeterCount
        }
        //一位小数格式化
        val decimalFormat = DecimalFormat(resources.getString(R.string.oneDecimal))


        //原卷总量
        val vatAllNumberKgMeterCount2 = decimalFormat.format(vatAllNumberKgMeterCount)
        // The count and the formatted raw total overwrite volume and kgMeter of the first record.
        mList[0].volume = vatAllNumber.toString()
        mList[0].kgMeter = vatAllNumberKgMeterCount2.toString()

        //根据数量列标识计算总体积
        //总量
        var allVolume = 0.0
        //读取总数量单位

        when (selectedColumn) {
            // Each branch sums a different per-row field for the selected column and stores that
            // column's unit label in the unit field, shown later next to the total. For any other
            // selectedColumn, the total stays 0.0 and unit keeps its previous value.
            1 -> { //1:原数列
                // 计算源卷数量总和
                for (seaShipmentListBean in outProductInfo) {
                    val voString: String = seaShipmentListBean.kgMeter
                    allVolume += voString.toDouble()
                }
                val tvUnitOriginalVolume = findViewById<TextView>(R.id.tvUnitOriginalVolume)
                this.unit = tvUnitOriginalVolume.text.toString()
            }
            2 -> { //2:单证列
                // 计算原卷单证数量总和
                for (seaShipmentListBean in outProductInfo) {
                    val voString: String = seaShipmentListBean.billingKgMeter
                    allVolume += voString.toDouble()
                }
                val tvUnitBillVolume = findViewById<TextView>(R.id.tvUnitBillVolume)
                this.unit = tvUnitBillVolume.text.toString()
            }
            3 -> { //3:出货列
                // 计算原卷出货数量总和
                for (seaShipmentListBean in outProductInfo) {
                    val voString: String = seaShipmentListBean.shipmentKgMeter
                    allVolume += voString.toDouble()
                }
                val tvUnitDeliverVolume = findViewById<TextView>(R.id.tvUnitDeliverVolume)
                this.unit = tvUnitDeliverVolume.text.toString()
            }
            4 -> { //4:当量列
                // 计算原卷当量数量总和
                for (seaShipmentListBean in outProductInfo) {
                    val voString: String = seaShipmentListBean.equalKgMeter
                    allVolume += voString.toDouble()
                }
                val tvUnitEqualVolume = findViewById<TextView>(R.id.tvUnitEqualVolume)
                this.unit = tvUnitEqualVolume.text.toString()
            }
        }

        val formatVolume = decimalFormat.format(allVolume)

        // Formatting and then parsing back makes the shown total the rounded value. Double.valueOf
        // needs the formatted text to be a plain decimal literal, which depends on the pattern and
        // the default locale's symbols.
        val formatNumber = java.lang.Double.valueOf(formatVolume)
        findViewById<TextView>(R.id.tvVatAllNumber).text = "本缸总匹数：$vatAllNumber 匹" + "        总数量：$formatNumber"
        val tvUnitAllNumber = findViewById<TextView>(R.id.tvUnitAllNumber)
        // This shows the unit stored by the when block above, not the original-quantity label read
        // by showTransData.
        tvUnitAllNumber.text = unit
    }

    /*
     * Collects the replies from the screens this return-goods warehousing activity opens and copies
     * them into its own fields and views. onActivityResult is the only entry point. Each request and
     * result code pair picks one branch, which reads the extras into fields such as technology,
     * selectedProduct, salerId or the customer fields, then updates the matching text views. The
     * product and sample branches share selectedProduct and sampleBean, and they usually end with
     * updateUneditableColorContent so dependent colour fields show the new values. The print-settings
     * branch writes the returned start number into the last shipment of the first mList entry and
     * redraws the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3455 is shared with the salesperson picker; the result code tells the two
        // replies apart, 3455 here and 101 further down.
        if (requestCode == 3455 && resultCode == 3455) {
            if (data?.getSerializableExtra("bean") != null) {
                technology = data?.getStringExtra("bean") ?: ""
                findViewById<TitleTextViewSelect>(R.id.ttvTechnologyReturn).setContent(technology)

                // Redrawing from the stored sample keeps the form matched to it after the
                // technology changes; with no sample yet, only the technology field is updated.
                if (sampleBean != null){
                    reShowData(sampleBean!!)
                }
                updateUneditableColorContent()
            }
        }

        if (requestCode == 8777 && resultCode == 8777) {
            // A null intent returns from the whole method, but no other branch could match anyway,
            // since every branch needs its own code pair.
            val bundle = data?:return
            repair= bundle.getBooleanExtra("repair",false)
            onLinePrint = data.getBooleanExtra("onLinePrint",false)
            whetherAbnormal = data.getStringExtra("whetherAbnormal") ?: whetherAbnormal

            printNum = data.getIntExtra("printNum",printNum)
            kg2MQuo = data.getStringExtra("kg2MQuo") ?: kg2MQuo
            m2KgQuo = data.getStringExtra("m2KgQuo") ?: m2KgQuo
            whetherAllProduct = data.getStringExtra("whetherAllProduct") ?: whetherAllProduct

            startNo = data.getStringExtra("startNo") ?: startNo
            // savePrintNum is called only after every print field has been updated from this
            // reply.
            savePrintNum()
            // Example: with onLinePrint true and startNo "A1", the station label shows "A1", the
            // last shipment of the first entry gets volumeNo "A1", and repairNo becomes "A1"; an
            // empty startNo leaves all three unchanged.
            if (onLinePrint && startNo!=""){
                findViewById<TextView>(R.id.tv_station_name).text = startNo
                if (null != mList[0].seaShipmentList && mList[0].seaShipmentList.size > 0) {
                    // Only the last shipment of the first entry receives the start number; earlier
                    // shipments keep theirs.
                    mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex].volumeNo = startNo
                    findViewById<RecyclerView>(R.id.recyclerViewDirect)?.adapter?.notifyDataSetChanged()
                }
                repairNo = startNo
            }
        }

        if (requestCode == 3345 && resultCode == 3345) {
            val bundle = data?:return
            if (bundle.getSerializableExtra("bean") != null) {
                selectedProduct = bundle.getSerializableExtra("bean") as ProductItemListBean
                // A product that arrives without a materialType is given "3" before it is logged
                // and applied.
                if (!selectedProduct.materialType.isNotNull()) selectedProduct.materialType = "3"

                Logger.d(
                    "test",
                    "result:$selectedProduct"
                )
                Logger.d("test", "orderShippingId:" + selectedProduct.orderShippingId)
                // selectProductResult gets the updated bean before updateUneditableColorContent
                // runs.
                selectProductResult(selectedProduct)
                updateUneditableColorContent()
            }
        }
        //查询产品
        if (requestCode == 3687 && resultCode == 3687) {
            val bundle = data?:return
            if (bundle.getSerializableExtra("bean") != null) {
                // Unlike the 3345 branch, this one sets no default materialType and passes the
                // bean's fields one by one to dataRetrieval, with null as the last argument.
                selectedProduct = bundle.getSerializableExtra("bean") as ProductItemListBean
                Logger.d(
                    "test",
                    "result:$selectedProduct"
                )
                updateUneditableColorContent()
                dataRetrieval(
                    selectedProduct.materialType,
                    selectedProduct.level,
                    selectedProduct.kind,
                    selectedProduct.clothKind,
                    selectedProduct.grayColor,
                    selectedProduct.productNo,
                    selectedProduct.productName,
                    selectedProduct.addSoft,
                    selectedProduct.backgroundColor,
                    selectedProduct.colorNo,
                    selectedProduct.printNo,
                    selectedProduct.grayNo,
                    null
                )
            }
        }
        //打印标签返回色号
        if (requestCode == 3478 && resultCode == 88) {
            // labelResult receives the raw intent, which may be null.
            labelResult(data)
        }

        //选择营销员返回
        if (requestCode == 3455 && resultCode == 101) {
            data ?: return
            // Each extra overwrites its field only when present, so a partial reply keeps the
            // earlier values.
            if (data.getStringExtra("salerName") != null) salerName =
                data.getStringExtra("salerName")
            if (data.getStringExtra("salerId") != null) salerId = data.getStringExtra("salerId")
            Logger.d("test", "salerName:$salerName  salerId:$salerId")
            findViewById<TextView>(R.id.tvSelectSaler).text = salerName
        }


        //选择客户返回
        if (requestCode == 3477 && resultCode == 1145) {
            data ?: return
            // The same keep-if-absent rule holds for every customer field; only companyName is
            // shown, and the others stay in fields.
            if (data.getStringExtra("companyName") != null) companyName =
                data.getStringExtra("companyName")
            if (data.getStringExtra("companyId") != null) companyId = data.getStringExtra("companyId")
            if (data.getStringExtra("companyAbbreviation") != null) companyAbbreviation =
                data.getStringExtra("companyAbbreviation")
            if (data.getStringExtra("customerId") != null) customerId = data.getStringExtra("customerId")
            if (data.getStringExtra("customerName") != null) customerName =
                data.getStringExtra("customerName")
            if (data.getStringExtra("phone") != null) phone = data.getStringExtra("phone")
            if (data.getStringExtra("province") != null) province =
                data.getStringExtra("province")
            if (data.getStringExtra("city") != null) city = data.getStringExtra("city")
            if (data.getStringExtra("area") != null) area = data.getStringExtra("area")
            if (data.getStringExtra("address") != null) address =
                data.getStringExtra("address")
            if (data.getStringExtra("priceUnit") != null) priceUnit =
                data.getStringExtra("priceUnit")
            if (data.getStringExtra("weChat") != null) weChat =
                data.getStringExtra("weChat")

            findViewById<TextView>(R.id.tvSelectCustomer).text = companyName
            updateUneditableColorContent()
        }
        //选择样本
        if (requestCode == 3428 && resultCode == 77) {
            val bundle = data?:return
            if (bundle.getSerializableExtra("bean") != null) {
                sampleBean = bundle.getSerializableExtra("bean") as ProductItemListBean

                // The sample's width and gram values go into the tag fields, not the product's own
                // width and gram, while identity fields such as productName, productNo and colorNo
                // are overwritten directly.
                selectedProduct.tagWidth=sampleBean!!.width
                selectedProduct.tagMaxWidthInch=sampleBean!!.maxWidthInch
                selectedProduct.tagMinWidthInch=sampleBean!!.minWidthInch
                selectedProduct.tagWidthRequirement=sampleBean!!.widthRequirement
                selectedProduct.tagWidthShowType=sampleBean!!.widthShowType
                selectedProduct.tagGram=sampleBean!!.gram
                selectedProduct.tagGrams=sampleBean!!.grams
                selectedProduct.tagGramsShowType=sampleBean!!.gramsShowType

                selectedProduct.productName=sampleBean!!.productName
                selectedProduct.productNo=sampleBean!!.productNo
                selectedProduct.materialType=sampleBean!!.materialType
                selectedProduct.clothKind=sampleBean!!.clothKind
                selectedProduct.level=sampleBean!!.level
                selectedProduct.colorNo=sampleBean!!.colorNo
                selectedProduct.printNo=sampleBean!!.printNo
                selectedProduct.kgMeter=sampleBean!!.kgMeter
                selectedProduct.unit=sampleBean!!.unit
                selectedProduct.backgroundColor=sampleBean!!.backgroundColor
                selectedProduct.addSoft=sampleBean!!.addSoft

                selectedProduct.grayColor=sampleBean!!.grayColor
                selectedProduct.grayNo=sampleBean!!.grayNo
                selectedProduct.kind=sampleBean!!.kind
                // The product number label follows the sample before the form is redrawn from it.
                findViewById<TextView>(R.id.tvSelectProductNo).text =  sampleBean?.productNo

                if (sampleBean != null){
                    reShowData(sampleBean!!)
                }
                updateUneditableColorContent()
            }
        }
    }

    /*
     * A screen for a return-goods warehousing form that is filled in from a chosen product and from a
     * label picker. reShowData copies a product's width and grams values into widthGramsMode, writes a
     * width/grams summary, passes the product attributes to dataRetrieval and appends the product to a
     * persisted history list. selectProductResult records the contract number, the label id and the
     * label bean, and sets the after-process when techType is "3". labelResult reads the label extras
     * from an Intent and asks the presenter for that label's details.
     */
    private fun reShowData(bean: ProductItemListBean) {
        Logger.d("test", " 选择样品 回调  bean:" + bean.toString())
        findViewById<EditText>(R.id.etOrderNo).setText(bean.orderId)
        // Only values that pass isNotNull overwrite the model, so fields the bean lacks keep their
        // earlier values.
        if (isNotNull(bean.width)) {
            widthGramsMode.width_CM = bean.width
        }
        if (isNotNull(bean.minWidthInch)) {
            widthGramsMode.width_in_min = bean.minWidthInch
        }
        if (isNotNull(bean.maxWidthInch)) {
            widthGramsMode.width_in_max = bean.maxWidthInch
        }
        if (isNotNull(bean.widthRequirement)) {
            widthGramsMode.widthRequireMent = bean.widthRequirement
        }
        if (isNotNull(bean.grams)) {
            widthGramsMode.grams_m2 = bean.grams
        }
        if (isNotNull(bean.gram)) {
            widthGramsMode.grams_m = bean.gram
        }
        if (isNotNull(bean.widthShowType)) {
            widthGramsMode.widthUnitAndShow = bean.widthShowType
        }
        if (isNotNull(bean.gramsShowType)) {
            widthGramsMode.gramsUnitAndShow = bean.gramsShowType
        }
        // Build the width/grams summary shown in tvWidthGrams
        var wid=""
        // Show type "1" with a width gives the cm form; for example, width 150 with no requirement
        // gives 门幅：150cm(包边). Any other type, or type "1" without a width, falls through to the
        // inch form.
        if (isNotNull(bean.widthShowType)) {
            if (bean.widthShowType == "1" && isNotNull(bean.width)) {
                if(!isNotNull(bean.widthRequirement)){
                    // The default goes only onto the bean, after the model was already filled, so
                    // widthGramsMode keeps the earlier requirement.
                    bean.widthRequirement="包边"
                }
                wid="门幅："+bean.width+"cm("+bean.widthRequirement+") "
            } else {
               // Min and max are joined with no separator, so min 58 and max 60 give 门幅：58"60".
               if(isNotNull(bean.minWidthInch)||isNotNull(bean.maxWidthInch)){
                   wid="门幅："
                   if(isNotNull(bean.minWidthInch)){
                       wid=wid+bean.minWidthInch+"\""
                   }
                   if(isNotNull(bean.maxWidthInch)){
                       wid=wid+bean.maxWidthInch+"\""
                   }
               }
            }
        }else{
            // When there is no show type, inch values take priority over the cm width.
            if(isNotNull(bean.minWidthInch)||isNotNull(bean.maxWidthInch)){
                wid="门幅："
                if(isNotNull(bean.minWidthInch)){
                    wid=wid+bean.minWidthInch+"\""
                }
                if(isNotNull(bean.maxWidthInch)){
                    wid=wid+bean.maxWidthInch+"\""
                }
            }else{
                if(isNotNull(bean.width)) {
                    if(!isNotNull(bean.widthRequirement)){
                        bean.widthRequirement="包边"
                    }
                    wid="门幅："+bean.width+"cm("+bean.widthRequirement+") "
                }
            }
        }
        if(wid==""){
            wid="门幅：0"
        }
        var gram=""
        // Grams type "1" with grams gives g/m²; otherwise the per-metre gram value is used if
        // present.
        if (isNotNull(bean.gramsShowType)) {
            if (bean.gramsShowType == "1" && isNotNull(bean.grams)) {
                gram="克重："+bean.grams+"g/m²"
            }else {
                if(isNotNull(bean.gram)) {
                    gram="克重："+bean.gram+"g/m"
                }
            }
        } else {
            // When there is no type, grams per square metre win over grams per metre.
            if(isNotNull(bean.grams)) {
                gram="克重："+bean.grams+"g/m²"
            }else{
                if(isNotNull(bean.gram)) {
                    gram="克重："+bean.gram+"g/m"
                }
            }
        }
        if(gram==""){
            gram="克重：0"
        }
        // Only the cm form ends in a space, so the inch form runs straight into the grams text, as
        // in 门幅：58"60"克重：0.
        findViewById<TextView>(R.id.tvWidthGrams).text = wid + gram
        dataRetrieval(bean.materialType, bean.level, bean.kind, bean.clothKind, bean.grayColor, bean.productNo, bean.productName, bean.addSoft, bean.backgroundColor, bean.colorNo, bean.printNo, bean.grayNo, null)
        showEveryUnit(bean.unit)
        showCountNumber()
        // The list is read, appended to and written back on every call without a duplicate check,
        // so it grows each time.
        val history = SPUtils.getList(this, "historyList") ?: ArrayList<ProductItemListBean>()
        Logger.d("history", "History:" + history.toString())
        history.add(bean)
        // Index 0 is the oldest stored entry, not the bean just added, unless the list was empty.
        Logger.d("history", "添加之后History:" + history[0].toString())
        SPUtils.putList(this, "historyList", history)
    }

    private fun labelResult(data: Intent?) {
        if (data == null) {
            return
        }
        // A non-null label id also triggers requestLabelDetail on the presenter.
        if (data.getStringExtra("labelCustomizeId") != null) {
            labelCustomizeId = data.getStringExtra("labelCustomizeId")
            mPresenter.requestLabelDetail(labelCustomizeId)
        }
        if (data.getStringExtra("label") != null) {
            val label = data.getStringExtra("label")
            findViewById<TextView>(R.id.tvLabel).text = label
        }
    }

    private fun selectProductResult(result: ProductItemListBean) {
        contractNo = result.tagOrderNo ?: ""
        // Tech type "3" sets the after-process; other types leave any earlier value in place.
        if (isNotNull(result.techType) && result.techType == "3") {
            commitBean.afterProcess = "水洗"
        }
        if (isNotNull(result.id)) {
            findViewById<TextView>(R.id.tvSelectOrderNo).text = result.id
        }
        // The same id fills both the display text and the editable order number.
        if (isNotNull(result.id)) {
            findViewById<EditText>(R.id.etOrderNo).setText(result.id)
        }
        // When a label is present, its id replaces one set earlier by labelResult, and its name
        // replaces the label text.
        if (result.labelCustomize != null) {
            if (isNotNull(result.labelCustomize.labelCustomizeId)) {
                labelCustomizeId = result.labelCustomize.labelCustomizeId
            }
            if (isNotNull(result.labelCustomize.tagName)) {
                findViewById<TextView>(R.id.tvLabel).text = result.labelCustomize.tagName
            }
            customerLabelBean = result.labelCustomize
        }
        //  刷新操作，灰布颜色内容 不可编辑状态逻辑
        updateUneditableColorContent()
        // Same attribute order as in reShowData, with null as the final argument in both.
        dataRetrieval(result.materialType, result.level, result.kind, result.clothKind, result.grayColor, result.productNo, result.productName, result.addSoft, result.backgroundColor, result.colorNo, result.printNo, result.grayNo, null)
        showEveryUnit(result.unit)
        showCountNumber()
    }

    /*
     * Shows a read-only summary of the product picked for a return-goods warehousing entry, and
     * relabels the quantity units. updateUneditableColorContent takes the selected product, or else
     * the sample. It copies that product's width and gram tags into the shared widthGramsMode and
     * builds a multi-line description text. It then reveals the read-only views. showEveryUnit works
     * on its own: it sets five unit labels and shows or hides the paper-tube row. widthGramsMode must
     * be assigned before updateUneditableColorContent runs.
     */
    /**
     * 刷新产品不可编辑颜色成分
     */
    private fun updateUneditableColorContent(){
        // Uses the first of selectedProduct and sampleBean whose productName passes isNotNull. The
        // empty fallback bean fails the same check below, so it leads to the else branch.
        val productBean = when{
            selectedProduct?.productName.isNotNull() -> {
                selectedProduct!!
            }
            sampleBean?.productName.isNotNull() -> {
                sampleBean!!
            }
            else -> {
                ProductItemListBean()
            }
        }
        if (productBean.productName.isNotNull()) {
            findViewById<TextView>(R.id.tvSelectProductRemark).text = "已选择以下产品"
            //数据组合 宽幅克重
            if (productBean.tagWidth.isNotNull()){
                // Each tag is copied only when it passes the check. Otherwise the model keeps its
                // earlier value, so a field from a previously shown product can carry over.
                widthGramsMode.width_CM = productBean.tagWidth !!
            }
            if (productBean.tagMinWidthInch.isNotNull()){
                widthGramsMode.width_in_min = productBean.tagMinWidthInch !!
            }
            if (productBean.tagMaxWidthInch.isNotNull()){
                widthGramsMode.width_in_max = productBean.tagMaxWidthInch !!
            }
            if (productBean.tagWidthRequirement.isNotNull()){
                widthGramsMode.widthRequireMent = productBean.tagWidthRequirement !!
            }
            if (productBean.tagGrams.isNotNull()){
                widthGramsMode.grams_m2 = productBean.tagGrams !!
            }
            if (productBean.tagGram.isNotNull()){
                widthGramsMode.grams_m = productBean.tagGram !!
            }
            if (productBean.tagWidthShowType.isNotNull()){
                widthGramsMode.widthUnitAndShow = productBean.tagWidthShowType !!
            }
            if (productBean.tagGramsShowType.isNotNull()){
                widthGramsMode.gramsUnitAndShow = productBean.tagGramsShowType !!
            }

            // Runs after all the model fields are set, so the text reflects the tags copied above.
            findViewById<TextView>(R.id.tvWidthGrams).text = getWidthGramsStr()

            var content = "编号/品名：" + (productBean.productNo ?: "") + "/" + (productBean.productName ?: "") + "\n"
            var colorNoStr = ""
            var cpStr = ""
            // A materialType other than "1", "2" or "3" leaves both strings empty, so no colour
            // line and no material label are added.
            when (productBean.materialType) {
                "1" -> {
                    cpStr = "坯布"
                    // A colour line appears only when grayColor is set. grayNo then decides
                    // between a numbered label and a fixed resource string.
                    colorNoStr = if (productBean.grayColor.isNotNull()){
                        if (productBean.grayNo.isNotNull()) {
                            "麻灰/色号：" + productBean.grayNo
                        } else {
                            resources.getString(R.string.grayColor1)
                        }
                    }else{
                        ""
                    }
                }
                "2" -> {
                    cpStr = "半成品"
                    colorNoStr = if(productBean.backgroundColor.isNotNull()){
                        var ruan = ""
                        // addSoft "1" means softened, and any other non-empty value means not
                        // softened. The suffix is appended to the colour with no separator.
                        ruan = if (productBean.addSoft.isNotNull()){
                            if (productBean.addSoft == "1") "加软" else "未加软"
                        }else ""
                        "颜色：" + productBean.backgroundColor + ruan
                    }else ""
                }
                "3" -> {
                    cpStr = "成品"
                    colorNoStr = ""
                    if (productBean.colorNo.isNotNull()) {
                        colorNoStr += "色号：" + productBean.colorNo
                    }
                    // A print number replaces the colour-number text instead of adding to it. For
                    // example, colorNo "A1" with printNo "P2" and no background colour yields only
                    // the print label with "P2".
                    if (productBean.printNo.isNotNull()) {
                        if (productBean.backgroundColor.isNotNull()){
                            colorNoStr = "底色/花号：" + productBean.backgroundColor+ "/" + productBean.printNo
                        }else{
                            colorNoStr = "花号：" + productBean.printNo
                        }
                    }
                }
            }
            if (colorNoStr.isNotNull()) {
                content += colorNoStr + "\n"
            }
            if (cpStr.isNotNull()) {
                content += cpStr + "  "
            }
            // Any level other than "1", "2" or "3" yields an empty string and adds nothing.
            val levelStr = when {
                productBean.level == "1" -> {
                    "一等品"
                }
                productBean.level == "2" -> {
                    "二等品"
                }
                productBean.level == "3" -> {
                    "次品"
                }
                else -> ""
            }
            if (levelStr.isNotNull()) {
                content += levelStr + "  "
            }
            var kindStr = ""
            if (productBean.kind.isNotNull()) {
                // Any non-empty kind other than "1" is labelled as knitted.
                kindStr = if (productBean.kind == "1") "梭织" else "针织"
            }
            if (kindStr.isNotNull()) {
                content += kindStr + "  "
            }
            // Writes clothKind onto the bean itself, which is the same object as selectedProduct
            // or sampleBean, so the change stays. colorNo wins over printNo. If neither is set,
            // the existing clothKind is kept.
            if (productBean.colorNo.isNotNull()) {
                productBean.clothKind = "1"
            } else if (productBean.printNo.isNotNull()) {
                productBean.clothKind = "2"
            }
            val clothKindStr = when {
                productBean.clothKind == "1" -> {
                    "净色"
                }
                productBean.clothKind == "2" -> {
                    "印花"
                }
                else -> ""
            }
            if (clothKindStr.isNotNull()) {
                content += clothKindStr + "  "
            }
            Logger.d("test","多产品选择产品回调  content:$content")
            // For example, material "1" with grayNo "G5", level "2" and kind "1" gives the
            // number/name line, then the gray-number line, then the material, grade and weave
            // labels, each followed by two spaces.
            findViewById<TextView>(R.id.tvUnEditAble).text = content

            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.VISIBLE
            // 长宽克重不可编辑
            findViewById<RelativeLayout>(R.id.unEditAbleWidthGramsLayout).visibility = View.VISIBLE
        } else {
            // Only the summary text is hidden. The remark text and the width/grams layout keep
            // whatever state they had.
            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.GONE
        }
    }

    /**
     * A unit that fails isNotNull leaves every label and the paper-tube row unchanged.
     */
    private fun showEveryUnit(unit: String?) {
        if (unit.isNotNull()) {
            when (unit) {
                "公斤", "kg" -> {
                    findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "kg"
                    findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "kg"
                    findViewById<TextView>(R.id.tvUnitEqualVolume).text = "kg"
                    findViewById<TextView>(R.id.tvUnitBillVolume).text = "kg"
                    findViewById<TextView>(R.id.tvUnitDeliverVolume).text = "kg"
                    // The paper-tube row is shown only for kilograms.
                    findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.VISIBLE
                }
                "米", "m" -> {
                    findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "m"
                    findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "m"
                    findViewById<TextView>(R.id.tvUnitEqualVolume).text = "m"
                    findViewById<TextView>(R.id.tvUnitBillVolume).text = "m"
                    findViewById<TextView>(R.id.tvUnitDeliverVolume).text = "m"
                    findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
                }
                else -> {
                    // Any unit that is not kilograms or metres is labelled "y".
                    findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "y"
                    findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "y"
                    findViewById<TextView>(R.id.tvUnitEqualVolume).text = "y"
                    findViewById<TextView>(R.id.tvUnitBillVolume).text = "y"
                    findViewById<TextView>(R.id.tvUnitDeliverVolume).text = "y"
                    findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
                }
            }
        }
    }

    /*
     * Edits a selected product's width and gram weight in a dialog, then writes the result back to the
     * product and to the activity's own fields. The dialog is filled from selectedProduct. The user
     * can flip the width unit between cm and inches, the weight unit between g/m² and g/m, and the
     * width requirement between 包边 and 有效. On confirm, the entries are copied into selectedProduct, an
     * inch width is turned into centimetres and g/m into g/m², and the product is handed to
     * selectProductResult. The activity's width fields and widthGramsMode are then refreshed from that
     * same object.
     */
    /**
     * Builds a new Dialog on every call, so each opening reloads all fields from selectedProduct.
     */
    @SuppressLint("SetTextI18n")
    private fun EditWidthGramDialog() {
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_width_grams2)
        // 输入框：门幅
        val et_width = dialog.findViewById<EditText>(R.id.etWidth) as EditText
        // 输入框组：请选择
        val widthSelectType = dialog.findViewById<RelativeLayout>(R.id.widthSelectType) as RelativeLayout
        val widthType = dialog.findViewById<TextView>(R.id.tvWidthType) as TextView
        // 输入框，克重：g/m2
        val et_grams = dialog.findViewById<EditText>(R.id.etGrams) as EditText
        // 输入框，克重：g/m
        val et_gram = dialog.findViewById<EditText>(R.id.etGram) as EditText

        // 按钮：确定
        val tvMakeSure = dialog.findViewById<TextView>(R.id.tvMakeSure) as TextView
        // 按钮：取消
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel) as TextView
        val tvWidthTitle = dialog.findViewById<TextView>(R.id.tvWidthTitle) as TextView
        val tvGramsTitle = dialog.findViewById<TextView>(R.id.tvGramsTitle) as TextView

        //----“门幅”下隐藏的英寸类型：in
        val et_width_In_max = dialog.findViewById<EditText>(R.id.etWidth_In_max_dialog) as EditText
        val et_width_In_min = dialog.findViewById<EditText>(R.id.etWidth_In_min_dialog) as EditText
        val widthType_IN = dialog.findViewById<LinearLayout>(R.id.widthType_IN_dialog) as LinearLayout

        // Null product values are shown as "0", so every box starts with a number.
        et_width.setText(selectedProduct.tagWidth?:"0")

        et_width_In_max.setText(selectedProduct.tagMaxWidthInch?:"0")
        et_width_In_min.setText(selectedProduct.tagMinWidthInch?:"0")

        // A missing requirement starts as 包边, one of the two values the toggle below cycles
        // between.
        widthType.text = selectedProduct.tagWidthRequirement ?: "包边"
        et_grams.setText(selectedProduct.tagGrams?:"0")
        et_gram.setText(selectedProduct.tagGram?:"0")

        // Show type "2" means inches. Any other value, null included, opens in centimetres with
        // the single width box and the requirement picker.
        if (selectedProduct.tagWidthShowType == "2") {
            tvWidthTitle.text = "门幅(in.)"

            et_width.visibility = View.GONE
            widthSelectType.visibility = View.GONE

            widthType_IN.visibility = View.VISIBLE
        } else {
            tvWidthTitle.text = "门幅(cm)"
            et_width.visibility = View.VISIBLE
            widthSelectType.visibility = View.VISIBLE
            widthType_IN.visibility = View.GONE
        }
        // Here too, "2" picks g/m and anything else g/m². Only one weight box is visible at a
        // time, but both keep their loaded text.
        if (selectedProduct.tagGramsShowType == "2") {
            tvGramsTitle.text = "克重(g/m)"
            et_grams.visibility = View.GONE
            et_gram.visibility = View.VISIBLE
        } else {
            tvGramsTitle.text = "克重(g/m\u00B2)" //上标的2
            et_grams.visibility = View.VISIBLE
            et_gram.visibility = View.GONE
        }

        // 点击标题切换门幅单位：cm / in.
        tvWidthTitle.setOnClickListener {
            // The title text is the only record of the current width unit. Confirm reads it back
            // with the same contains check, so the title strings and these checks must stay in
            // step.
            if (tvWidthTitle.text.toString().contains("cm")) {
                tvWidthTitle.text = "门幅(in.)"
                et_width.visibility = View.GONE
                widthSelectType.visibility = View.GONE
                widthType_IN.visibility = View.VISIBLE
            } else {
                tvWidthTitle.text = "门幅(cm)"
                et_width.visibility = View.VISIBLE
                widthSelectType.visibility = View.VISIBLE
                widthType_IN.visibility = View.GONE
            }
        }
        // 点击标题切换克重单位：g/m² / g/m
        tvGramsTitle.setOnClickListener {
            // The superscript ² in the title marks g/m². Without it, the unit is g/m.
            if (tvGramsTitle.text.toString().contains("\u00B2")) {
                tvGramsTitle.text = "克重(g/m)"
                et_grams.visibility = View.GONE
                et_gram.visibility = View.VISIBLE
            } else {
                tvGramsTitle.text = "克重(g/m\u00B2)"
                et_grams.visibility = View.VISIBLE
                et_gram.visibility = View.GONE
            }
        }

        // 切换门幅要求：包边 / 有效
        widthSelectType.click {
            // Any text other than 包边 flips to 包边, so an unexpected stored requirement is replaced
            // on the first tap.
            widthType.text = if (widthType.text.toString() == "包边") "有效" else "包边"
        }

        tvMakeSure.click {
            // Every box is saved, hidden ones included, so the values for the unit not in use are
            // kept too.
            selectedProduct.tagWidth = et_width.text.toString().trim()

            selectedProduct.tagGrams = et_grams.text.toString().trim()
            selectedProduct.tagGram = et_gram.text.toString().trim()

            selectedProduct.tagWidthRequirement = widthType.text.toString().trim()

            selectedProduct.tagMaxWidthInch = et_width_In_max.text.toString().trim()
            selectedProduct.tagMinWidthInch = et_width_In_min.text.toString().trim()

            // Unit choices are stored as "1" for cm or g/m² and "2" for inches or g/m, taken from
            // the title text.
            selectedProduct.tagWidthShowType = if (tvWidthTitle.text.toString()
                    .contains("cm")
            ) "1" else "2"

            selectedProduct.tagGramsShowType = if (tvGramsTitle.text.toString()
                    .contains("\u00B2")
            ) "1" else "2"

            // In inch mode, tagWidth is overwritten with a centimetre figure. A maximum of 60
            // gives 60 × 2.54 = 152.4.
            if (selectedProduct.tagWidthShowType == "2"){

                if (selectedProduct.tagMaxWidthInch.isNotNull()) {
                    selectedProduct.tagWidth =
                        (selectedProduct.tagMaxWidthInch!!.toDouble() * 2.54).toString()
                    selectedProduct.tagWidthRequirement = "包边"
                } else if (selectedProduct.tagMinWidthInch.isNotNull()) {
                    selectedProduct.tagWidth =
                        (selectedProduct.tagMinWidthInch!!.toDouble() * 2.54).toString()
                    selectedProduct.tagWidthRequirement = "有效"
                }

            }

            // Converts g/m to g/m² as gram ÷ width in cm × 100, using the centimetre width just
            // computed. For example, 305 g/m over 152.4 cm gives about 200.13 before
            // doubleToString2 formats it. A weight of "0" is skipped.
            if (selectedProduct.tagGramsShowType == "2"
                && selectedProduct.tagGram.isNotNull()
                && selectedProduct.tagGram != "0"
                && selectedProduct.tagWidth.isNotNull()        ) {
                selectedProduct.tagGrams =
                    StringUtil.doubleToString2(selectedProduct.tagGram!!.toDouble() / selectedProduct.tagWidth!!.toDouble() * 100)
            }

            // selectProductResult receives the product only after both conversions, so it gets a
            // centimetre width and the derived g/m² weight.
            selectProductResult(selectedProduct)

            widthType.text = selectedProduct.tagWidthRequirement ?: "包边"
            // These ids are looked up in the activity's content view, not the dialog, so the
            // result is copied into the page's own width and weight boxes.
            findViewById<EditText>(R.id.etWidth_CM).setText(selectedProduct.tagWidth?: "0")
            findViewById<EditText>(R.id.etWidth_In_min).setText(selectedProduct.tagMinWidthInch?: "0")
            findViewById<EditText>(R.id.etWidth_In_max).setText(selectedProduct.tagMaxWidthInch?: "0")
            findViewById<EditText>(R.id.etGrams_m2).setText(selectedProduct.tagGrams?: "0")
            findViewById<EditText>(R.id.etGrams_m).setText(selectedProduct.tagGram?: "0")
            // Each widthGramsMode field is assigned only when the product value passes isNotNull;
            // otherwise it keeps its earlier value.
            if (selectedProduct.tagWidth.isNotNull()) widthGramsMode.width_CM = selectedProduct.tagWidth!!
            if (selectedProduct.tagMinWidthInch.isNotNull()) widthGramsMode.width_in_min = selectedProduct.tagMinWidthInch!!
            if (selectedProduct.tagMaxWidthInch.isNotNull()) widthGramsMode.width_in_max = selectedProduct.tagMaxWidthInch!!
            if (selectedProduct.tagWidthRequirement.isNotNull()) widthGramsMode.widthRequireMent = selectedProduct.tagWidthRequirement!!
            if (selectedProduct.tagGrams.isNotNull()) widthGramsMode.grams_m2 = selectedProduct.tagGrams!!
            if (selectedProduct.tagGram.isNotNull()) widthGramsMode.grams_m = selectedProduct.tagGram!!
            // The unit modes are applied last, after all values have been copied.
            if (selectedProduct.tagWidthShowType.isNotNull()) {
                widthGramsMode.setWidthUnitAndShow(selectedProduct.tagWidthShowType!!)
            }
            if (selectedProduct.tagGramsShowType.isNotNull()){
                widthGramsMode.setGramsUnitAndShow(selectedProduct.tagGramsShowType!!)
            }

            // The dialog closes only after everything has been written back.
            dialog.dismiss()

        }

        // Cancel leaves selectedProduct and the page untouched, and the typed text is lost with
        // the dialog.
        tvCancel.click { dialog.dismiss() }

        dialog.show()
    }

    /*
     * Shows a return-goods warehousing screen as the view side of DirectWarehousingContract, with all
     * server work delegated to the presenter. The presenter is handed in through setPresenter and
     * later calls back with JSON results: random vat numbers are either shown or appended to
     * batchList, and warehousing results either close the screen or clear the form for another vat.
     * dataRetrieval refills the form from saved values by replaying picks through optionPickerCallBack
     * against the fixed option lists. Several resets reach into mList[0] and the RecyclerView
     * adapters, so those must exist before a success callback arrives.
     */
    override fun setPresenter(presenter: Any) {
        // The cast throws if another presenter type is passed, and this must run before any
        // callback that uses the lateinit mPresenter, which would otherwise throw on access.
        mPresenter = presenter as DirectWarehousingContract.presenter
    }
    override fun LoadingDialogShow() {

        showLoadingDialog()
    }

    override fun LoadingDialogClose() {

        closeLoadingDialog()
    }

    /**
     * 将入仓数据回填到输入框
     */
    private fun dataRetrieval(materialType: String?, level: String?, kind: String?, clothKind: String?,
                              grayColor: String?, productNo: String?, productName: String?, addSoft: String?,
                              backgroundColor: String?, colorNo: String?, printNo: String?, grayNo: String?,
                              wareDate: String?
    ) {
        // 0. 入仓日期
        if (wareDate.isNotNull()) {
            val tvDate: TextView = findViewById(R.id.tvWareDate_Return)
            tvDate.text = wareDate
        }

        // 1. 产品编号
        val etFinishProductID: EditText = findViewById(R.id.etFinishProductID)
        etFinishProductID.setText(productNo)
        // 2. 产品名称
        val etFinishProduct: EditText = findViewById(R.id.etFinishProductDirect)
        etFinishProduct.setText(productName)

        // 3. 产品类型
        if (materialType.isNotNull()) {
            // materialType is a 1-based code, so it is shifted to a list index: "2" becomes index
            // 1, which is "半成品" in productList. A non-numeric string makes toInt throw.
            optionPickerCallBack.onOptionsSelect("product", productList, materialType!!.toInt() - 1, 0, 0, null)
        }
        // 4. 等级
        if (level.isNotNull()) {
            optionPickerCallBack.onOptionsSelect("level", levelList, level!!.toInt() - 1, 0, 0, null)
        }
        // 5. 机器 和 单位
        if (kind == "1") {
            // Any kind other than "1", including null, falls into the else branch and selects 针织
            // with 公斤 as the unit.
            val tvKind: TextView = findViewById(R.id.tvKind)
            tvKind.text = "梭织"
            val tv_yds_m: TextView = findViewById(R.id.tvSelectUnit)
            tv_yds_m.text = "米"
        } else {
            val tvKind: TextView = findViewById(R.id.tvKind)
            tvKind.text = "针织"
            val tv_yds_m: TextView = findViewById(R.id.tvSelectUnit)
            tv_yds_m.text = "公斤"
        }
        // 7. 付别
        if (clothKind.isNotNull()) {
            // clothKind is also 1-based: "2" maps to index 1, "印花". The gray-cloth branch below is
            // used only when clothKind fails isNotNull.
            optionPickerCallBack.onOptionsSelect("cloth", clothTypeList, clothKind!!.toInt() - 1, 0, 0, null)
        } else {
            // 7. 原缸染色批号 打坯选项
            if (grayColor != null) {
                // Only the three names in PiList are matched, each to its position in that list;
                // any other value leaves the picker untouched.
                when (grayColor) {
                    "白坯" -> {
                        optionPickerCallBack.onOptionsSelect("pi", PiList, 0, 0, 0, null)
                    }
                    "色坯" -> {
                        optionPickerCallBack.onOptionsSelect("pi", PiList, 1, 0, 0, null)
                    }
                    "麻灰坯" -> {
                        optionPickerCallBack.onOptionsSelect("pi", PiList, 2, 0, 0, null)
                    }
                }
            }
        }
        //8. 原缸染色批号 打坯 纱号
        if (grayNo != "") {
            val etMahuiSeHao: EditText = findViewById(R.id.etMahuiSehao)
            etMahuiSeHao.setText(grayNo)
        }

        //9. 是否加软
        val addSoftLayout: RelativeLayout = findViewById(R.id.addSoftLayout)
        // The sections below are filled only when their layout is already visible, so whatever set
        // visibility earlier decides which saved values appear; hidden sections are skipped.
        if (addSoftLayout.visibility == View.VISIBLE) {
            // Values other than "1" and "0" leave the add-soft text as it was.
            if (addSoft == "1") {
                val etAddSoft: TextView = findViewById(R.id.etAddSoft)
                etAddSoft.text = "是"
            } else if (addSoft == "0") {
                val etAddSoft: TextView = findViewById(R.id.etAddSoft)
                etAddSoft.text = "否"
            }
        }

        //10. 色号/花号
        val OriginDyeBatchNo: LinearLayout = findViewById(R.id.layout_color_follower_no)
        if (OriginDyeBatchNo.visibility == View.VISIBLE) {
            val ColorNoLayout: RelativeLayout = findViewById(R.id.ColorNoLayout)
            if (ColorNoLayout.visibility == View.VISIBLE) {
                val etColorNo: EditText = findViewById(R.id.etColorNo)
                etColorNo.setText(colorNo)
            }
            val PrintNoLayout: RelativeLayout = findViewById(R.id.PrintNoLayout)
            if (PrintNoLayout.visibility == View.VISIBLE) {
                val etPrintNo: EditText = findViewById(R.id.etPrintNo)
                etPrintNo.setText(printNo)
            }
        }

        //11. 原印花批号/染底颜色
        val backgroundColorFlowerNoLayout: RelativeLayout = findViewById(R.id.backgroundColorFlowerNoLayout)
        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
            val etBackgoundColor: TextView = findViewById(R.id.etBackgoundColor)
            // backgroundColor is first written here, then overwritten with "染底" when the dye-color
            // row is visible, in which case the actual value moves into tvDyeColor.
            etBackgoundColor.text = backgroundColor
            val DyeColorLayout: RelativeLayout = findViewById(R.id.DyeColorLayout)
            if (DyeColorLayout.visibility == View.VISIBLE) {
                val etBackgoundColor: TextView = findViewById(R.id.etBackgoundColor)
                etBackgoundColor.text = "染底"
                val tvDyeColor: EditText = findViewById(R.id.tvDyeColor)
                tvDyeColor.setText(backgroundColor)
            }
        }
        //9. 色纱颜色
        val yanseAllLayout: LinearLayout = findViewById(R.id.yanseAllLayout)

        if (yanseAllLayout.visibility == View.VISIBLE) {
            // A value found in the fixed list is shown directly; any other value, null included,
            // shows "其他颜色" and reveals the custom-color row holding the real value, e.g. a color
            // not in the list.
            if (mutableListOf("本白", "漂白", "其他颜色").contains(backgroundColor)) {
                val etYanse: TextView = findViewById(R.id.etYanse)
                etYanse.text = backgroundColor
            } else {
                val etYanse: TextView = findViewById(R.id.etYanse)
                etYanse.text = "其他颜色"
                val QiTaYanSelayout: RelativeLayout = findViewById(R.id.QiTaYanSelayout)
                QiTaYanSelayout.visibility = View.VISIBLE
                val etQiTaYanSe: EditText = findViewById(R.id.etQiTaYanSe)
                etQiTaYanSe.setText(backgroundColor)
            }
        }

    }

    override fun getRandomVatNoSucceed(data: JSONObject) {
        Logger.d("direct", "data:" + data.toString())
        // optString returns an empty string for a missing key as well as an empty value, so in
        // either case the previous randomVatNo and its label stay unchanged.
        if (data.optString("result") != "") {
            //可能返回空字符串
            randomVatNo = data.optString("result")
            val tvRandomVat: TextView = findViewById(R.id.tvRandomVat)
            tvRandomVat.text = randomVatNo
        }
    }

    override fun getRandomVatNoForAddVat(data: JSONObject) {
        if (data.optString("result") != "") {
            //可能返回空字符串
            val randomVatNumber = data.optString("result")
            // Each non-empty result appends a new WarehousingInfo carrying only the vat number,
            // and the batch adapter is then refreshed.
            var batch = WarehousingInfo()
            batch.randomVatNo = randomVatNumber
            batchList.add(batch)
            directBatchAdapter?.notifyDataSetChanged()
        }

    }

    override fun MakeSureWarehousingSucceed(data: JSONObject, type: String) {
        Logger.d("direct", "data:" + data.toString())
        // Type "1" closes the screen. Type "2" clears the product selection along with the vat
        // fields, while type "3" keeps the product and moves on to the next vat. Any other type
        // does nothing.
        when (type) {
            "1" -> {
                toast("入仓成功")
                finish()
            }
            "2" -> {
                LoadingDialogClose()
                val tvSelectProductNo: TextView =
                    findViewById(R.id.tvSelectProductNo)
                tvSelectProductNo.text = ""
                tvSelectProductNo.hint = "请选择产品编号"
                val tvSelectProductRemark: TextView =
                    findViewById(R.id.tvSelectProductRemark)
                tvSelectProductRemark.text = ""
                tvSelectProductRemark.hint = "请选择产品"
                val tvUnEditAble: TextView = findViewById(R.id.tvUnEditAble)
                tvUnEditAble.text = ""
                tvUnEditAble.visibility = View.GONE
                val unEditAbleWidthLayout: RelativeLayout =
                    findViewById(R.id.unEditAbleWidthGramsLayout)
                unEditAbleWidthLayout.visibility = View.GONE

                val tvUnEditAbleGrams: EditText =
                    findViewById(R.id.etOriginalNumberBig)
                tvUnEditAbleGrams.setText("")
                val tvTransDataValue: TextView = findViewById(R.id.tvTransData)
                tvTransDataValue.text = ""
                val etVatNum: EditText = findViewById(R.id.etVat)
                etVatNum.setText("")
                val tvVatAllNumber: TextView = findViewById(R.id.tvVatAllNumber)
                // The summary line is reset to zero pieces and zero quantity for the fresh vat.
                tvVatAllNumber.text = "本缸总匹数：0匹        总数量：0"
                val tvStationNameOld: TextView = findViewById(R.id.tv_station_name)
                tvStationNameOld.text = "1"
                mList[0].seaShipmentList.clear()
                val recyclerViewDirect: RecyclerView = findViewById(R.id.recyclerViewDirect)
                recyclerViewDirect.adapter.notifyDataSetChanged()
                // The new vat number arrives later through getRandomVatNoSucceed, which updates
                // tvRandomVat.
                mPresenter.requestRandomVatNo()
            }
            "3" -> {
                LoadingDialogClose()
                toast("入仓成功，继续入仓")
                val tvUnEditAbleGrams: EditText =
                    findViewById(R.id.etOriginalNumberBig)
                tvUnEditAbleGrams.setText("")
                val tvTransDataValue: TextView = findViewById(R.id.tvTransData)
                tvTransDataValue.text = ""
                val etVatNum: EditText = findViewById(R.id.etVat)
                etVatNum.setText("")
                // 本缸总
                val tvVatAllNumber: TextView = findViewById(R.id.tvVatAllNumber)
                tvVatAllNumber.text = "本缸总匹数：0匹        总数量：0"
                // 上一缸 分布板
                val tvStationNameOld: TextView = findViewById(R.id.tv_station_name)
                tvStationNameOld.text = "1"
                val upvat: TextView = findViewById(R.id.upVat)
                upvat.setTextColor(resources.getColor(R.color.colorPrimary))
                mList[0].seaShipmentList.clear()
                val recyclerViewDirect: RecyclerView = findViewById(R.id.recyclerViewDirect)
                recyclerViewDirect.adapter.notifyDataSetChanged()

                // Empty blocks are passed to click for the product-number, order-number and
                // product rows before the vat position advances.
                findViewById<RelativeLayout>(R.id.selectProductNo).click { }
                findViewById<RelativeLayout>(R.id.selectOrderNo).click { }
                findViewById<RelativeLayout>(R.id.SelectProductLayout).click { }
                currentVatPosition++
                mPresenter.requestRandomVatNo()

            }

        }
    }

    override fun batchWarehousingSucceed(data: JSONObject, type: String) {
        Logger.d("direct", "data:" + data.toString())
        // For type "1" the screen finishes; for any other type the screen stays open and the batch
        // form is reset below.
        if (type == "1") {
            toast("入仓成功")
            finish()
        }

        closeLoadingDialog()
        val tvSelectOrderNo: TextView = findViewById(R.id.tvSelectOrderNo)
        tvSelectOrderNo.text = ""
        val tvSelectProductRemark: TextView =
            findViewById(R.id.tvSelectProductRemark)
        tvSelectProductRemark.text = ""
        val etVatBatch: EditText = findViewById(R.id.etVatBatch)
        etVatBatch.setText("")

        val tvWidthGramsValue: TextView =
            findViewById(R.id.tvUnEditAble)
        tvWidthGramsValue.text = ""
        val tvUnEditAble: TextView = findViewById(R.id.tvUnEditAble)
        tvUnEditAble.visibility = View.GONE

        // 是否可编辑幅宽 框
        val unEditAbleWidthLayout: RelativeLayout = findViewById(R.id.unEditAbleWidthGramsLayout)
        unEditAbleWidthLayout.visibility = View.GONE

        // 单位
        val tvSelectUnit: TextView = findViewById(R.id.tvSelectUnit)
        tvSelectUnit.text = ""
        // Clearing batchList empties the vat batch list, and the adapter is notified only if the
        // view and its adapter are both present.
        batchList.clear()
        val rvVatBatch: RecyclerView? = findViewById(R.id.rvVatBatch)
        if (rvVatBatch?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvVatBatch).adapter.notifyDataSetChanged()
        }
    }

    override fun getLabelDetailSucceed(bean: LabelDetailBean?) {
        // A null bean sets customerLabelBean to null, so both checks fail and the existing
        // labelCustomizeId and label text are kept.
        customerLabelBean = bean?.result
        if (customerLabelBean?.labelCustomizeId.isNotNull()) {
            labelCustomizeId = customerLabelBean!!.labelCustomizeId!!
        }
        if (customerLabelBean?.tagName.isNotNull()) {
            findViewById<TextView>(R.id.tvLabel)?.text = customerLabelBean?.tagName
        }
    }

    /*
     * Acts as the view side of the direct-warehousing contract for returned goods: presenter callbacks
     * land here and fill the warehouse and area pickers, the quality-check reason and deduction grids,
     * the default return contract number and the barcode list. The store and area callbacks rebuild
     * OptionsPickerView instances whose selection listeners write the chosen warehouse or area back
     * into fields and TextViews. Those fields, with the print-setting fields, are later packed into
     * the Intent that opens PrintSettingActivity. Reasons and deductions are padded so that each
     * deduction lines up with a row of four reasons, and exitSucceed tells the caller whether
     * downstream data changed.
     */
    //仓库下拉列表 部分
    override fun getAllStoreSelectDataSucceed(result: List<StoreFilterBean.ResultBean>) {
        // Clearing before copying makes allStoreList mirror the latest result; on an empty result
        // the method returns without building a picker.
        allStoreList.clear()
        allStoreList.addAll(result)
        if(allStoreList.size == 0){
            return
        }
        // Names are mapped in list order, so the picker's options1 index also indexes
        // allStoreList.
        val dispatchPickerList = allStoreList.map { d -> d.name }
        storeOptionPicker = OptionPickerModel(this).initCustomOptionPicker(dispatchPickerList as MutableList<String>, "", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                // Names were mapped in allStoreList order, so options1 also picks the store's id.
                warehouseId = allStoreList[options1].warehouseId ?: ""
                warehouseName = cardItem[options1]
                findViewById<TextView>(R.id.tvStorePosition)?.text = warehouseName
            }
        })

    }

    override fun getDefaultStoreAreaSucceed(result: StoreFilterConditionBean?) {
        // A null response or null inner result leaves all warehouse and area state untouched.
        if (result == null || result.result == null){
            return
        }
        // Null id or name fall back to empty strings, so both fields are never null.
        warehouseId = result.result.warehouseId ?: ""
        warehouseName = result.result.name ?: ""
        findViewById<TextView>(R.id.tvStorePosition)?.text = warehouseName
        findViewById<TextView>(R.id.tvStorePosition_product)?.text = warehouseName
        // Area lists and pickers are rebuilt only when areaList is present; otherwise the previous
        // areas stay in use.
        if (result.result?.areaList != null) {
            areaIdList.clear()
            areaNameList.clear()
            for (bean in result.result.areaList) {
                // Each area's id is taken from its warehouseId field.
                areaIdList.add(bean.warehouseId)
                areaNameList.add(bean.name)
            }
            storeAreaOptions = OptionPickerModel(this).initCustomOptionPicker(areaNameList,"areaNameList", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    findViewById<TextView>(R.id.tvStoreArea_product).text = cardItem[options1]
                    areaId = areaIdList[options1]
                    areaName = areaNameList[options1]
                }
            })


            // Shares areaIdList and areaNameList with the product picker, but writes to
            // tvStoreAreaQuality and the quality fields.
            storeAreaOptionsQuality = OptionPickerModel(this).initCustomOptionPicker(areaNameList,"areaNameQualityList",object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int,v: View?) {
                    findViewById<TextView>(R.id.tvStoreAreaQuality).text = cardItem[options1]
                    areaId_quality = areaIdList[options1]
                    areaName_quality = areaNameList[options1]
                }
            })
        }
        // The batch adapter is updated only if it already exists, and receives the raw area beans.
        if (directBatchAdapter != null && result.result?.areaList != null){
            directBatchAdapter?.updateAreaList(result.result.areaList)
        }
    }

    //原因下拉列表 部分
    override fun getQualityCheckReasonListSucceed(r: List<ReasonListBean>, d: List<DeductionListBean>) {
        // Working copies keep the passed lists unmodified while padding is added.
        val buffer = mutableListOf<ReasonListBean>()
        buffer.addAll(r)
        val bufferDeductionList = mutableListOf<DeductionListBean>()
        bufferDeductionList.addAll(d)
        //补全buffer长度，使其为4的倍数---
        val mod = buffer.size % 4//取模
        // Pads the reasons to whole rows of four; for example, 6 reasons give mod 2 and fill 2,
        // making 8 reasons in 2 rows.
        val fill = if (mod in 1..3) 4 - mod else 0
        for (i in 1..fill) {
            buffer.add(ReasonListBean())
        }
        Logger.d("test", "原因列表reason长度:" + buffer.size)

        //扣点数量保持为原因行数（每行4个）减一
        //补全扣点数量
        while (bufferDeductionList.size < (buffer.size / 4 - 1)) {
            val item = DeductionListBean("扣点")    //新建一个扣点
            bufferDeductionList.add(item)
        }
        //补全原因数量（用空原因填充）
        while (bufferDeductionList.size > (buffer.size / 4 - 1)) {
            buffer.add(ReasonListBean())
            buffer.add(ReasonListBean())
            buffer.add(ReasonListBean())
            buffer.add(ReasonListBean())
        }
        Logger.d("test", "原因列表deductionList长度:" + bufferDeductionList.size)
        reasonList.clear()
        reasonList.addAll(buffer)
        // The adapter is refreshed only if the RecyclerView already has one attached.
        if (findViewById<RecyclerView>(R.id.rvReasonQuality)?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvReasonQuality).adapter.notifyDataSetChanged()
        }
        deductionList.clear()
        deductionList.addAll(bufferDeductionList)
        if (findViewById<RecyclerView>(R.id.rvDeduction)?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvDeduction).adapter.notifyDataSetChanged()
        }
    }

    /**
     * 查询是否有盘点任务的结果
     */
    override fun whetherArrange(resultBean: WhetherArrangeBean?) {
        // A null bean, a null flag or "0" proceeds to adding data; "1" shows a dialog; any other
        // value does nothing.
        if (resultBean == null || resultBean.whetherProductArrange == null || resultBean.whetherProductArrange == "0") {//没有盘点单，执行数据添加
            executeBluePrintAddData()
        }else if (resultBean.whetherProductArrange == "1") {//有正在进行的盘点单
            // The dialog is informational only: its confirm handler is empty, and a null arrange
            // number shows as blank.
            ActionConfirmExplainOnlySureDialog()
                .build(this, "", "该任务中有布匹正在盘点中，请先完成\n盘点任务${resultBean.arrangeOrderNo ?: ""}", "确认")
                .setTitleGone()
                .setOnClickListener(ReturnGoodWarehousingActivityWhetherArrangeClosure())
                .show()
        }
    }
    /**
     * Errors from the arrange check are ignored, so nothing is added and no dialog appears.
     */
    override fun whetherArrangeError() { }

    /**
     * Replaces the deductions with the edited list as given, without the row padding that the
     * reason callback applies.
     */
    override fun EditDeductionSucceed(bufferDeductionList: MutableList<DeductionListBean>) {
        deductionList.clear()
        deductionList.addAll(bufferDeductionList)
        if (findViewById<RecyclerView>(R.id.rvDeduction)?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvDeduction).adapter.notifyDataSetChanged()
        }
    }

    /**
     * The id is kept for later requests, while the contract number goes into the editable field.
     */
    override fun getDefaultReturnContractNoSucceed(orderReturnId: String, returnContractNo: String) {
        this.orderReturnId = orderReturnId
        findViewById<EditText>(R.id.etReturnProductContractNo).setText(returnContractNo)
    }

    override fun exitSucceed() {
        if (isRefreshProcess) { //下游数据发生变化，需要刷新上级页面
            setResult(17)
        }
        finish()
    }

    /**
     * Inside the branch, s replaces startNo and is forced non-null; the Bluetooth clear call at
     * the end runs whether or not the branch is taken.
     */
    override fun getCurrentNoSucceed(s: String?, lastOne : SeaShipmentListBean?, guid: String) {
        //修改新增的标识
        if (s.isNotNull()){
            startNo = s!!
            findViewById<TextView>(R.id.tv_station_name).text = startNo
            if (lastOne != null) { //添加本地一个新的条码项，便于显示
                // The new barcode item is stamped with the new number before it is appended to the
                // first list entry.
                lastOne.volumeNo = startNo
                mList[0].seaShipmentList.add(lastOne)
                directAdapter!!.notifyDataSetChanged()
            }
        }
        //清理打印机蓝牙数据
        executeBluePrintClear(guid)
    }

    //打开打印设置页
    override fun repairSucceed() {
        // warehouseId travels under the key "wareId"; the page is started for a result with
        // request code 8777.
        val intent = Intent(this, PrintSettingActivity::class.java)
        //准备打印设置所需数据
        intent.putExtra("printNum", printNum)
        intent.putExtra("kg2MQuo", kg2MQuo)
        intent.putExtra("m2KgQuo", m2KgQuo)
        intent.putExtra("vatNo", vatNo)
        intent.putExtra("addSoft", addSoft)
        intent.putExtra("backgroundNo", backgroundNo)
        intent.putExtra("colorNo", colorNo)
        intent.putExtra("printNo", printNo)
        intent.putExtra("productNo", productNo)
        intent.putExtra("productName", productName)
        intent.putExtra("level", level)
        intent.putExtra("materialType", materialType)
        intent.putExtra("areaId", areaId)
        intent.putExtra("wareId", warehouseId)
        intent.putExtra("repair", repair)
        intent.putExtra("startNo", startNo)
        intent.putExtra("whetherAbnormal", whetherAbnormal)
        intent.putExtra("whetherAllProduct", whetherAllProduct)
        startActivityForResult(intent, 8777)
    }

    /**
     * No action is taken when data for a vat number arrives.
     */
    override fun requestMsgWithVatNoSucceed(data: JSONObject) {
    }

    /**
     * Picker results passed through this callback are ignored.
     */
    override fun PickerSucceed(type: String, cardItem: MutableList<String>, option1: Int, options2: Int, options3: Int) {
    }

    /*
     * Handles device readings delivered by broadcast to the return-goods warehousing screen,
     * dispatching on the intent's "type" extra. A scale reading sets the kg unit labels and fills
     * etOriginalNumberBig. A code printer reading fills etQualityPosition and passes the value to
     * showOriginalNumberMeter with a length unit. Printer readings are parsed in one of two formats
     * chosen by isCoderType, and a reading containing "55AA" calls setCoderType(1) before that check.
     */
    // Takes electronic scale and code printer readings and fills the input fields.
    inner class blueMessageBroadCast : BroadcastReceiver() {
        /**
         * A null intent is ignored, and a type matching neither device constant leaves the screen
         * unchanged.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            var number = intent.getStringExtra("number")
            var type = intent.getStringExtra("type")
            Logger.d("BroadcastReceiver", "广播被调用type:" + type)
            Logger.d("BroadcastReceiver", "广播被调用number:" + number)
            //电子秤
            if (type == KeyInterface.BLUE_TYPE_ELECTRONIC_SCALE_K) {
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                Logger.d("read", "readData:" + number)
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "kg"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "kg"
                // Only numeric text is rounded into the field, for example "12.36" shows as
                // "12.4"; a formatting failure is logged and the field keeps its old text.
                if (StringUtil.isNumber(number)) {
                    try {
                        var numberResult = String.format("%.1f", number!!.toDouble())
                        findViewById<EditText>(R.id.etOriginalNumberBig).setText(numberResult)
                    } catch (e: Exception) {
                        Logger.e("error:", e.toString())
                    }
                }
                // showTransData gets the raw reading, so it runs even when the number check above
                // rejected it.
                showTransData(number!!)
            }


            //本地码机
            if (type == KeyInterface.BLUE_TYPE_CODE_PRINT_M) {
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                // An empty reading clears the field and returns before any coder-type change.
                if (!isNotNull(number)) {
                    findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
                    return;
                }
                // This runs before isCoderType is read, so a reading with this marker goes to
                // calculationCoder in the same call.
                if (number!!.contains("55AA")) {
                    setCoderType(1)
                }
                if (isCoderType() == 1) {
                    var readMessage = calculationCoder(number)
                    Logger.d("read", "打码机1 最终数据：" + readMessage)
                    Logger.d("blueMessageBroadCastPrintNum", "打码机1 最终数据：" + readMessage)

                    // Zero and -1.0 results are dropped along with non-numeric ones, leaving
                    // etQualityPosition unchanged.
                    if (StringUtil.isNumber(readMessage.toString()) && (readMessage != -1.0) && (readMessage != 0.0)) {
                        var readResult = String.format("%.1f", readMessage)
                        findViewById<EditText>(R.id.etQualityPosition).setText(readResult)
                        showTransData(readMessage.toString())
                        showOriginalNumberMeter(readResult,  "m")
                    }
                } else {
                    var temString=""
                    // The last character is the unit suffix, and the length check keeps an empty
                    // string from being indexed.
                    if (number.length-1>-1) temString = number[number.length-1].toString()
                    if (temString == "M" || temString == "Y") {
                        // replace removes every occurrence of the suffix letter, so "25.3M"
                        // becomes "25.3".
                        number = number.replace(temString, "")
                        Logger.d("read", "打码机2  状态1 最终数据：" + number)
                        // A reading that was only a suffix, or ".M", leaves empty text or a lone
                        // dot and is skipped.
                        if (isNotNull(number) && number != "." && StringUtil.isNumber(number)) {
                            var numberResult = String.format("%.1f", number.toDouble())
                            findViewById<EditText>(R.id.etQualityPosition).setText(numberResult)
                            // The suffix is passed in lowercase, so "Y" arrives as "y".
                            showOriginalNumberMeter(numberResult,  temString.toLowerCase())
                        }
                    }
                }
            }
        }
    }

    // 选择器回调：把选中的值填入表单，并切换相关布局的显示
    inner class OptionPickerCallBack: OptionPickerInterface {
        // Only options1 is used; option2, options3 and v are ignored. cardItem[options1] throws if
        // options1 is outside the list, and an unknown type string changes nothing.
        override fun onOptionsSelect(type: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
            when (type) {
                "kind" -> {
                    // Any kind other than 针织 falls to the metre branch, so every unit label
                    // switches together between kg and m, and the paper tube row shows only for
                    // 针织.
                    if (cardItem[options1] == "针织") {
                        tvSelectUnit.text = "公斤"
                        paperTubeLayout.visibility = View.VISIBLE
                        tvOriginalNumberUnit.text = "kg"
                        tvUnitOriginalVolume.text = "kg"
                        tvUnitEqualVolume.text = "kg"
                        tvUnitBillVolume.text = "kg"
                        tvUnitDeliverVolume.text = "kg"
                    } else {
                        tvSelectUnit.text = "米"
                        paperTubeLayout.visibility = View.GONE
                        tvOriginalNumberUnit.text = "m"
                        tvUnitOriginalVolume.text = "m"
                        tvUnitEqualVolume.text = "m"
                        tvUnitBillVolume.text = "m"
                        tvUnitDeliverVolume.text = "m"
                    }
                    // Runs after the unit labels are set, so the count is shown with the unit just
                    // chosen.
                    showCountNumber()
                }
                "cloth" -> {
                    tvClothType.text = cardItem[options1]
                    // Reads the product type already on screen, so picking a cloth type before a
                    // product type uses whatever that label holds; in the final else branch
                    // yanseAllLayout keeps its previous visibility.
                    if (tvProductType.text.toString().trim() == "半成品"){
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.VISIBLE
                    } else if (tvProductType.text.toString().trim() == "坯布") {
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.GONE
                    } else {
                        layout_color_follower_no.visibility = View.VISIBLE
                    }
                    if (cardItem[options1] == "净色") {
                        tvSelectColor.text = "色号"
                        ColorNoLayout.visibility = View.VISIBLE
                        PrintNoLayout.visibility = View.GONE
                        backgroundColorFlowerNoLayout.visibility = View.GONE
                        DyeColorLayout.visibility = View.GONE
                    } else {
                        tvSelectColor.text = "底色/花号"
                        PrintNoLayout.visibility = View.VISIBLE
                        backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                        ColorNoLayout.visibility = View.GONE
                        // The dye row is shown only when the trimmed background text equals 染底;
                        // this branch never hides it.
                        val isDye = etBackgoundColor.text.toString()
                        if (isDye.trim() == "染底") {
                            DyeColorLayout.visibility = View.VISIBLE
                        }
                    }
                }
                "product" -> {
                    // The label is written before the nested "cloth" calls below, so those calls
                    // read the new product type.
                    tvProductType.text = cardItem[options1]
                    when (cardItem[options1]) {
                        "成品" -> {
                            tvProductNow.text = "产品名"
                            addSoftLayout.visibility = View.GONE
                            layout_color_follower_no.visibility = View.VISIBLE
                            yanseAllLayout.visibility = View.GONE
                            PiTypeLayout.visibility = View.GONE
                            clothTypeLayout.visibility = View.VISIBLE
                            mahuiSehaoLayout.visibility = View.GONE
                            // This re-applies the current cloth type through the same callback so
                            // that the cloth-dependent rows follow the new product. For example,
                            // an empty cloth label is not 净色, so index 1 is passed and 印花 is
                            // written into tvClothType.
                            val isPureColor = tvClothType.text
                            if (isPureColor == "净色") {
                                optionPickerCallBack.onOptionsSelect("cloth", clothTypeList,0,0,0, null)
                            } else {
                                optionPickerCallBack.onOptionsSelect("cloth", clothTypeList,1,0,0, null)
                            }
                        }

                        "半成品" -> {
                            tvProductNow.text = "半成品名"
                            addSoftLayout.visibility = View.VISIBLE
                            // The cloth type is forced to 净色 and the "cloth" branch runs with
                            // index 0, which sets tvSelectColor to 色号; the next line must come
                            // after that call so that 颜色/是否加软 is the text that remains.
                            tvClothType.text = "净色"
                            optionPickerCallBack.onOptionsSelect("cloth", clothTypeList,0,0,0, null)
                            tvSelectColor.text = "颜色/是否加软"
                            yanseAllLayout.visibility = View.VISIBLE
                            layout_color_follower_no.visibility = View.GONE
                            PiTypeLayout.visibility = View.GONE
                            clothTypeLayout.visibility = View.VISIBLE
                            mahuiSehaoLayout.visibility = View.GONE
                        }
                        "坯布" -> {
                            // Unlike the other product types, 坯布 does not call the "cloth" branch;
                            // whether the mahui row shows depends on the pi type already selected.
                            tvProductNow.text = "坯布名"
                            addSoftLayout.visibility = View.GONE
                            yanseAllLayout.visibility = View.GONE
                            layout_color_follower_no.visibility = View.GONE
                            PiTypeLayout.visibility = View.VISIBLE
                            clothTypeLayout.visibility = View.GONE
                            val noObject = tvPiType.text.toString()
                            if (noObject.trim() == "白坯") {
                                mahuiSehaoLayout.visibility = View.GONE
                            } else {
                                mahuiSehaoLayout.visibility = View.VISIBLE
                            }
                        }

                    }
                }
                "bill" -> {
                    // A choice of "0" sets isZeroBill to true, and any other value such as "5"
                    // sets it to false, before the columns are refreshed.
                    tvBillEmptyDifference.text = cardItem[options1]
                    isZeroBill = cardItem[options1] == "0"
                    showListColumnWithZero()
                }
                "deliver" -> {
                    tvOutProductEmptyDifference.text = cardItem[options1]
                    isZeroDeliver = cardItem[options1] == "0"
                    showListColumnWithZero()
                }
                "pi" -> {
                    // This hides the colour number row whatever the product type is; the mahui row
                    // shows for every pi type except 白坯.
                    layout_color_follower_no.visibility = View.GONE
                    tvSelectColor.text = "麻灰/色号"
                    tvPiType.text = cardItem[options1]
                    if (cardItem[options1] == "白坯") {
                        mahuiSehaoLayout.visibility = View.GONE
                    } else {
                        mahuiSehaoLayout.visibility = View.VISIBLE
                    }
                }

                //单位换算
                "unitOriginal" -> {
                    // Only the original-amount labels change here; kg shows the paper tube row,
                    // and every other unit hides it.
                    tvOriginalNumberUnit.text = cardItem[options1]
                    tvUnitOriginalVolume.text = cardItem[options1]
                    if (cardItem[options1] == "kg") {
                        paperTubeLayout.visibility = View.VISIBLE
                    } else {
                        paperTubeLayout.visibility = View.GONE
                    }
                }
                "unitEqual" -> {
                    // "unitEqual" and "unitDeliver" have the same effect: the equal, bill and
                    // deliver unit labels always change together.
                    tvUnitDeliverVolume.text = cardItem[options1]
                    tvUnitBillVolume.text = cardItem[options1]
                    tvUnitEqualVolume.text = cardItem[options1]
                }
                "unitDeliver" -> {
                    tvUnitDeliverVolume.text = cardItem[options1]
                    tvUnitBillVolume.text = cardItem[options1]
                    tvUnitEqualVolume.text = cardItem[options1]
                }

                "batchUnit" -> {
                    tvSelectUnit.text = cardItem[options1]
                }

                "levelListQuality" -> {
                    tvLevelQuality.text = cardItem[options1]
                }
            }
        }
    }
}

/** Decimal places that limitDecimal keeps in this field; 0 keeps none. */
private var EditText.dynamicShowVat: Int
    get() = getTag(R.id.dynamicShowVat) as? Int ?: 1
    set(value) = setTag(R.id.dynamicShowVat, value)

/** Cuts the field's text after dynamicShowVat decimal places, and drops the point when it keeps none. */
private fun limitDecimal(editText: EditText) {
    val text = editText.text ?: return
    val index = text.indexOf(".")
    if (index < 0) return
    val end = if (editText.dynamicShowVat == 0) index else index + 1 + editText.dynamicShowVat
    if (text.length > end) text.delete(end, text.length)
}
