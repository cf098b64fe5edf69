/*
 * Builds the direct warehousing screen as an Activity that serves as the view side of
 * DirectWarehousingContract. onCreate inflates the layout, constructs the presenter with this
 * view, and runs initData and initView. It then sends a chain of presenter requests and ends with
 * checkLastError. The many fields hold state shared by the view callbacks: option lists, pickers,
 * current selections, quality-check inputs and the commit bean. The order matters because the
 * fromType and myStockMoreId read in onCreate are whatever values they hold after initData has
 * run.
 */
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
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import com.talvanix.superfollower.activity.view.home.store.factory_warehousing.FactoryWarehousingContractSelectProductActivity
import com.talvanix.superfollower.activity.view.home.store.factory_warehousing.SelectContractHomeActivity
import com.talvanix.superfollower.activity.view.home.store.source.SourceSelectSupplierFactoryActivity
import com.talvanix.superfollower.adapter.DeductionAdapter
import com.talvanix.superfollower.adapter.DeductionQualityAdapter
import com.talvanix.superfollower.adapter.DirectBatchAdapter
import com.talvanix.superfollower.adapter.ReasonListQualityCheckAdapter
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.adapter.qualityCheckListAdapter
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.DireWarehousingMsgBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.PublicDefaultBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.QualityCheckInfo
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.StoreFilterConditionBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.bean.WhetherArrangeBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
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
import com.talvanix.superfollower.top.noDoubleClick
import com.talvanix.superfollower.top.printStatus
import com.talvanix.superfollower.top.setCoderType
import com.talvanix.superfollower.top.setMCoderBlueToothDataListener
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.CalculationUtils
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.WidthGramsUtils
import com.talvanix.superfollower.viewcustom.ActionConfirmEditTextDialog
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_direct_warehousing.*
import org.json.JSONObject
import java.io.Serializable
import java.lang.reflect.Type
import java.util.UUID
import kotlin.math.pow
import kotlin.properties.Delegates

/**
 * Results of presenter requests come back through the DirectWarehousingContract.view interface
 * that this class implements.
 *
 * Implements the view side of DirectWarehousingContract, and the presenter supplies the stored
 * rows that this class turns into UI state.
 *
 * Implements DirectWarehousingContract.view, so the presenter held in mPresenter can call back
 * into this screen with label, vat number and other results.
 *
 * 直接入仓
 *
 * Acts as the view side of `DirectWarehousingContract`; its fields carry the form state between
 * the response callback and the rest of the activity.
 *
 * Implements the contract view; the presenter supplies volume numbering and persistence of the row
 * list.
 *
 * Acts as the view side of DirectWarehousingContract; submission and random vat number requests go
 * through mPresenter, which must be assigned before noBatchWarehousing runs because it is
 * lateinit.
 *
 * Implements the contract's view. Its state is filled piece by piece, in whatever order the child
 * screens return.
 *
 * Implements DirectWarehousingContract.view; mPresenter is the only collaborator used here, for
 * saving search history after a sample pick.
 */
@SuppressLint("CheckResult", "SetTextI18n")
class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    /**
     * Because this is lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException, and onCreate reads it right after constructing the
     * presenter.
     *
     * Being lateinit, any read before assignment throws UninitializedPropertyAccessException,
     * which includes the calls in checkLastError and showDBData.
     *
     * lateinit, so it must be assigned before initView. initView calls requestLabelDetail or
     * requestDefaultLabel on it directly, and reading it unassigned throws
     * UninitializedPropertyAccessException.
     *
     * lateinit, so calling any method that uses the presenter before it is assigned throws
     * UninitializedPropertyAccessException.
     *
     * Lateinit; the callback uses it to work out the next volume number, so it must be assigned
     * before any response arrives.
     *
     * Must be assigned before executeAddDataBluePrint runs; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     *
     * Must be assigned before selectSampleCallBack runs, since it calls saveSearchHistory
     * unconditionally.
     */
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    /**
     * Assigned in initView before its listeners are attached, which is why the listener calls use
     * !! on it.
     *
     * Refreshed after the placeholder row is appended; the !! there throws if it was never set.
     */
    var directAdapter: directWarehousingAdapter? = null
    /**
     * Nullable rather than lateinit, so code must handle the case where the batch adapter was
     * never created.
     */
    private var directBatchAdapter: DirectBatchAdapter? = null
    /**
     * Filled only from the first delivery entry of resultBean, when fromType is "2"; its tag name
     * is then echoed into tvLabel.
     *
     * 模板数据
     *
     * Every write in generatorLabelNo goes through this with !!, so it must be non-null before
     * that method runs or a NullPointerException is thrown.
     *
     * Holds the label result from the last getLabelDetailSucceed call; it is null before that call
     * or when the response carries no result.
     *
     * Label settings, taken from the delivery detail when one with deliveries exists, otherwise
     * from the stock entry's follower label.
     */
    // Label chosen for printing; blueToothPrint writes tagContent into its chooseTagItemsList
    // items in place and then hands this same object to the presenter.
    //自定义标签
    private var customerLabelBean: CustomerLabelBean? = null
    /**
     * Created and registered only at the end of clickListenerMethod. Touching it before that
     * method has run throws UninitializedPropertyAccessException.
     *
     * Being lateinit, it must be assigned before onDestroy runs, because
     * unregisterReceiver(receiver) reads it there.
     */
    private lateinit var receiver: blueMessageBroadCast
    /**
     * Receives the restored width and grams values, but only for the values that pass isNotNull,
     * so the others keep what the model already held.
     *
     * Created in initView, where both the width and the grams fields are set as not required.
     *
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so
     * getWidthGramsStr depends on it being set earlier.
     *
     * Holds width and gram values as strings; callbacks substitute "" for any null field.
     *
     * lateinit, so getQualityWidthGramsFromVat throws UninitializedPropertyAccessException if it
     * runs before this is assigned.
     */
    // Source of the width and gram settings read before the tag loop; reading it before assignment
    // throws UninitializedPropertyAccessException.
    //门幅克重 实体
    private lateinit var widthGramsMode: WidthGramsModel//切换判断型号
    lateinit var selectedStoreBean: StoreFilterBean.ResultBean
    /**
     * Shared by storeSelectLayout and storeSelectLayout_product; taps do nothing while it is null.
     */
    private var storeOptionPicker: OptionsPickerView<Any>? = null
    /**
     * Shared by selectAreaLayout and selectAreaLayout_product; taps do nothing while it is null.
     *
     * Stays null until getDefaultStoreAreaSucceed receives a non-null area list, so callers
     * showing it must allow for null.
     */
    var storeAreaOptions: OptionsPickerView<*>? = null
    /**
     * 质检
     */
    private var storeAreaOptionsQuality: OptionsPickerView<*>? = null
    /**
     * Cast to Serializable as the "productItemsList" extra; the cast holds because it is created
     * as an ArrayList.
     *
     * Replaced as a whole by the "mList" extra of the 3456 result. If that extra is absent, the
     * earlier list stays.
     */
    //存放匹配的合同商品
    private var contractProductList: MutableList<ProductItemListBean> = ArrayList()
    //上一次点击的条目视图
    private var oldView: View? = null
    /**
     * Passed unchanged as the "type" extra when the contract product picker is opened.
     */
    //"单个"和"多个"
    private var type = ""
    /**
     * When true, afterPrintReset reloads product info and calls the presenter with repairNo. The
     * flag is also passed on to PrintSettingActivity.
     */
    //补打标签
    private var repair: Boolean = false
    /**
     * Toggled by showAllLayout. True means recyclerViewDirect is drawn 300dp tall; false means
     * 150dp.
     */
    private var isShowAllList: Boolean = false
    /**
     * exitSucceed sets result code 17 only while this is true.
     */
    // 是否刷新仓库流程状态
    // 退出时是否返回刷新结果
    private var isRefreshProcess: Boolean = false//是否刷新工序数据
    /**
     * Toggled by ShowAllQualityLayout. True lets rvQualityCheck wrap its content; false clamps it
     * to 40dp.
     */
    private var isShowAllQualityList: Boolean = false
    /**
     * When true, the station text shows `startNo`, no blank row is appended, and
     * `whetherAllProduct` may be overwritten from the reply.
     *
     * Online printing without repair defers the placeholder numbering to requestCurrentNo or
     * getCurrentNoSucceed.
     *
     * When false, the bean gets an empty whetherAllProduct rather than the stored value.
     *
     * When true, a final commit keeps the screen open and sends volume-state requests instead of
     * returning a result and finishing.
     *
     * Set from the 8777 result together with repair. When true, the returned label number is
     * applied to the list and whetherAllProduct is kept; when false, whetherAllProduct is reset to
     * empty.
     */
    // 是否保存即打印
    //是否补打  false:不补打（正常绑定打印）  true：补打打印
    var onLinePrint: Boolean = false
    /**
     * Read only when fromType is "2" or "4". When it is non-null and fromType is "2", its first
     * delivery entry drives the data echo at the end of initView.
     *
     * Supplies only the order id; when this bean, its result or the id is null, orderId is set to
     * an empty string.
     *
     * Delivery detail; a non-empty delivery list here makes its first label take priority over the
     * stock entry's label.
     */
    //外来数据
    private var resultBean: DeliverGoodsDetailBean? = null//修改条码 当前码段信息
    /**
     * Fixed display lists are held as mutable lists of strings, so any code holding a reference
     * can change them.
     */
    private val productList = mutableListOf("坯布", "半成品", "成品")
    private val levelList = mutableListOf("一等品", "二等品", "次品")
    private val kindList = mutableListOf("梭织", "针织")
    // 布种类型（净色/花色）
    private val clothTypeList = mutableListOf("净色", "印花")
    /**
     * Holds 20 signed entries: steps of 0.5 from -3.0 to +3.0, including the unsigned "0", then
     * steps of 1.0 from +4.0 to +10.0.
     *
     * The same list serves both the "bill" and the "deliver" empty-difference pickers.
     */
    private val emptyDifference = mutableListOf("-3.0", "-2.5", "-2.0", "-1.5", "-1.0", "-0.5", "0", "+0.5", "+1.0", "+1.5", "+2.0", "+2.5", "+3.0", "+4.0", "+5.0", "+6.0", "+7.0", "+8.0","+9.0","+10.0")
    private val PiList = mutableListOf("白坯", "色坯", "麻灰坯")
    private val addSoftList = mutableListOf("是", "否")
    private val backgroundColorList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    private val colorList = mutableListOf("本白", "漂白", "其他颜色")
    /**
     * Index into vatList. upVat only decrements it while it is above 0, so it never goes negative
     * there.
     *
     * Index of the vat entry being edited; position 0 is the only one that carries whetherUpdate
     * and myStockMoreId.
     *
     * Counts vats committed through the "next vat" path, and is incremented once after each such
     * success.
     *
     * Only grows, by one for each successful non-final confirmation.
     */
    //当前缸号在缸号列表中的位置
    private var currentVatPosition = 0
    private val randomVatLength = 9
    /**
     * Only the element at index 0 is read or rebuilt in this class.
     *
     * printSetting reads mList[0], so it must be filled before print settings open.
     *
     * Only the first element is read here; its seaShipmentList size decides whether the form can
     * still be edited.
     *
     * Only element 0 is read here, so every method that uses this list needs it to be non-empty.
     *
     * 入库信息列表
     *
     * 入仓信息
     *
     * Only index 0 is touched here; its `seaShipmentList` backs the roll list on screen.
     *
     * checkData reads only element 0 of this list. When noBatchLayout is visible, the list must be
     * initialised and non-empty.
     *
     * Must be set before showCountNumber runs, which reads only the first element and its
     * seaShipmentList.
     *
     * Only element 0 is used here; its seaShipmentList holds the entered rows followed by one
     * placeholder row.
     *
     * Only index 0 is read; its seaShipmentList, kgMeter and volume feed the submitted detail.
     *
     * The reprint branch reads index 0 of this list. It must be assigned and non-empty before such
     * a result arrives, or the access throws.
     */
    //缓存入口类型里面的数据
    // Only element 0 is ever read here; its seaShipmentList holds the batches shown in
    // recyclerViewDirect.
    //仓库信息列表
    var mList: MutableList<WarehousingInfo> = ArrayList()//直接入库集合
    /**
     * The same list instance is passed to qualityCheckListAdapter. The row callbacks change items
     * in place and then call notifyDataSetChanged so the list redraws.
     *
     * Grows only through tvAddQualityCheck, which then asks rvQualityCheck's adapter to redraw the
     * list.
     *
     * 质检记录
     *
     * Copied into a row's qualityList only while the quality layout is visible and
     * currentQualityCheckPosition is -1.
     */
    // Refilled from the selected batch's qualityList; rvQualityCheck is refreshed after each
    // change.
    // 质量检验集合
    @Suppress("PrivatePropertyName", "LocalVariableName")
    var qualityCheckList: MutableList<QualityBean> = ArrayList()//抽检集合
    /**
     * Collects the reasons picked while no quality-check row is being edited. Every click appends,
     * so picking the same reason twice adds it twice.
     *
     * Collects reasons for the quality record that is still being built. It is copied into a new
     * QualityBean and then cleared, and tapping reasonLayout clears it as well.
     */
    private var addBufferReasonList: MutableList<ReasonListBean> = ArrayList()//缓入缓出原因集合
    /**
     * Backs the four-column reason grid, whose click positions index straight into this list.
     */
    private var reasonList: MutableList<ReasonListBean> = ArrayList()//退胚布原因集合
    /**
     * Property initializers run during construction, so this list already exists before any method
     * above can read it, even though it is declared last.
     */
    private var deductionList: MutableList<DeductionListBean> = ArrayList()//扣分项集合
    /**
     * Pairs with unitChinaList by index, so index 0 matches "kg" with 公斤 and index 2 matches "y"
     * with 码; both lists must keep the same order and length.
     *
     * The same unit list feeds three pickers (original, deliver, equal), each told apart by its
     * tag string.
     */
    private var unitList = mutableListOf("kg", "m", "y")
    private var unitChinaList = mutableListOf("公斤", "米", "码")
    /**
     * Declared val because DirectBatchAdapter keeps this instance; replacing it would leave the
     * adapter showing a stale list.
     *
     * Resized in place by updateVatNumber, after which the rvVatBatch adapter is notified.
     *
     * The entries in this list are changed in place during submission, and the same list object
     * becomes commitBean.stockDetailList.
     *
     * Used only when batchLayout is visible, and every entry must then have both volume and
     * kgMeter filled.
     */
    // 批次信息的数据集合
    private val batchList: MutableList<WarehousingInfo> = ArrayList()//批量入库前集合
    private val selectColorList: MutableList<String> = ArrayList()//批量入库选中集合
    // Read by position in the "selectColor" branch, so its order is assumed to match the items
    // shown in that picker.
    private var DetailColorList: MutableList<ProductItemListBean> = ArrayList()//合同产品集合 颜色查询
    /**
     * True when the shipment gap is blank, "0" or "+0"; the two flags below follow the same rule
     * for the billing gap and the paper tube.
     */
    //应交产品数量为0
    // True only while the deliver picker's current value is exactly "0"; set before
    // showListColumnWithZero is called.
    //列表-数量为零的判断
    //是否交货数量为0
    private var isZeroDeliver = true//切换缓入缓出 是否是0库存
    //单据应增数量为0
    // True only while the bill picker's current value is exactly "0"; set before
    // showListColumnWithZero is called.
    //是否开票数量为0
    private var isZeroBill = true//整单入库是否是0库存 除待选拨仓仓位能进，其它库位都是0
    /**
     * Recomputed on every edit of etPaperTube. It is true when the text is null, fails
     * StringUtil.isNumber, is blank or parses to 0.0. For example "0.0" gives true and "1.5" gives
     * false.
     */
    //是否纸管为0
    private var isZeroPaperTube = true//切换纸筒是否是0库存
    /**
     * Supplies afterProcess for the colour-section condition. Being lateinit, reading it before
     * assignment throws UninitializedPropertyAccessException, so it must be assigned before either
     * check runs.
     */
    //已选产品
    private var selectedProduct = ProductItemListBean()
    /**
     * Only its afterProcess is read, and only when isNotNull passes.
     *
     * Passed to updateWidthGramsWithMuchProduct each time the width and gram dialog is confirmed.
     */
    // Supplies the order number fallback, recipient, garment factory, ingredient and company name
    // for the tags; a fresh instance until replaced.
    //多产品
    private var muchProductBean = ProductItemListBean()//选择多个合同对应产品
    /**
     * sampleBean, muchProductBean and selectedProduct are ranked in that order by
     * updateUneditableColorContent, which uses the first one whose productName passes isNotNull.
     */
    //样品
    private var sampleBean = ProductItemListBean()//某个车间样品
    /**
     * 选择的哪一列
     *
     * Values 1 to 4 choose which of the four row units becomes `unit`; any other value leaves
     * `unit` unchanged.
     *
     * Chooses which column both routines work on: 1 original, 2 bill, 3 delivery, 4 equal. With
     * any other value, showTransData gives 0.0 and showCountNumber sums nothing.
     *
     * Written into each row as selectNumberType via toString, so the initial 0x01 is stored as
     * "1".
     *
     * Column 1 is the first branch of selectPrintColumn, so the screen starts on that column until
     * the user picks 2, 3 or 4.
     */
    // Chooses which roll quantity is printed and with which unit label: 1 kgMeter, 2
    // billingKgMeter, 3 shipmentKgMeter, 4 equalKgMeter. Any other value, including the default 0,
    // leaves the tag number empty and keeps the unit from tvOriginalNumberUnit.
    private var selectedColumn = 1//默认选中工序re1
    /**
     * Starts at -1, which no list index can equal.
     *
     * 点击条目的position 按照这个数据检查labelLogNo
     *
     * -1 means no item is selected, which is why the dialog checks for a value above -1.
     */
    // One-based batch index derived from the tapped row, or -1 when the newest batch was tapped
    // and filled from the current form values.
    // One-based position of the roll inside mList[0].seaShipmentList, so 3 reads list[2] when the
    // list has more than two entries. The value -1 instead takes the second-to-last entry, so a
    // list of 5 gives list[3].
    //记录点击的item位置，用作编辑添加的数据
    var clickItemPosition = -1
    //系统随机批号
    private var randomVatNo = ""
    /**
     * Holds the vat number used at each vat position, written after each successful vat resolution
     * in noBatchWarehousing.
     */
    private var vatList: MutableList<String> = ArrayList()//随机缸号列表
    /**
     * Starts at -1 like clickItemPosition, and is internal, so other classes in the module can
     * read and set it.
     */
    //用于品质检查弹窗
    // Index of the quality entry being edited; the dialog buttons index with it and then set it to
    // -1, so it must be set again before the dialog is reopened.
    //记录当前的品质选择，对添加最下方的品质选择位置做保存
    var currentQualityCheckPosition = -1//抽检位置
    /**
     * Replaced by the parsed result on every successful lookup.
     *
     * Filled in place on each submit, so values from earlier calls stay in fields that this pass
     * leaves untouched.
     */
    //提交制单的请求bean
    private var commitBean = MyStoreTaskWarehousing()//提交的数据
    /**
     * The default matches unitList[0].
     */
    private var unit = "kg"//单位默认
    /**
     * Starts empty, which is neither the "1" nor the "0" that the comment describes.
     */
    //编辑库存（默认为空）
    private var whetherUpdate = ""//1修改 0新建
    //单个编辑的id
    private var destinationId = ""//修改最新流程id
    /**
     * Selects the flow. With "2" the product button opens MuchProductSelectActivity and technology
     * is not saved as a default. With "3" it opens SelectProductWarehousingActivity. Label choice
     * is allowed only for "1", "3" and "4".
     *
     * The value "1" makes the whole form read-only; see isSmart below.
     *
     * A value of "3" routes confirmation to storeWarehousing, and "1" stops the default warehouse
     * from overwriting the current one.
     *
     * Only the value "4" matters here: it turns on the colour-section checks whatever afterProcess
     * holds. Null or any other value leaves that decision to afterProcess.
     *
     * Only the value "4" changes behaviour here: it makes a selected label persist to SPUtils.
     */
    //前一个页面传值
    //方式
    //1为外来数据 2为出库数据 3为单个编辑
    // 调用入口
    private var fromType = "1"//1新建入库单，返货入库任务流 2.智能抽样判级入库任务流
    /**
     * When true, the print button goes through whetherProductArrange. When false, it prints
     * directly and then resets this flag to false.
     *
     * Cleared by both whetherArrange and whetherArrangeError, so either presenter outcome resets
     * it.
     */
    // 是否正在添加第一匹布
    private var isAddFirstVolume = true
    /**
     * Stays empty unless a label type id is saved in SPUtils; a non-empty id is kept for the
     * commit and starts a label-detail request.
     *
     * Only muchProductCallBack writes this, and only when the bean carries a labelCustomize;
     * otherwise the previous value is kept.
     *
     * Stays at its last value when a later label result has a label but no id, and that older id
     * is then what gets saved to SPUtils.
     */
    // 自定义标签  id
    private var labelCustomizeId = ""//是抽样入库 自定义标签传id
    //匹配的合同信息
    //合同商品编号
    private var contractProductItemsId = ""//是抽样入库 自定义标签传id
    //物料性状
    private var materialProperty = ""//物料属性 是抽样入库 自定义标签传值
    /**
     * Reading this before initData's first branch assigns it throws IllegalStateException.
     *
     * Taken from the first stock detail entry and passed only to the non-batch submission.
     */
    // Stays "" unless a stock detail supplies an id. Because it is a field, a later call with no
    // usable detail resends the id from the earlier call.
    //编辑轨迹传的多个id
    var myStockMoreId = ""//修改条码
    /**
     * An empty list makes both store selectors ignore the tap, even if storeOptionPicker exists.
     */
    var allStoreList: MutableList<StoreFilterBean.ResultBean> = ArrayList()//所有仓位
    /**
     * Warehouse and area ids and names are internal rather than private, and a restore sets each
     * to an empty string when the stored value is null.
     *
     * The warehouse and area ids and names are copied unchanged into the submitted detail.
     */
    // 入库仓库ID
    var warehouseId = ""
    // 入库仓库名称
    var warehouseName = ""
    /**
     * Used as the row's area when whetherQuality is not "1"; null becomes "".
     */
    // 入库库区ID
    var areaId = ""//默认仓位
    // 入库库区名称
    var areaName = ""
    /**
     * While this list is empty, tapping selectAreaQualityLayout does nothing, so
     * storeAreaOptionsQuality is never shown.
     *
     * An empty list makes both area selectors ignore the tap.
     *
     * Parallel to areaNameList: index i in both lists is the same area, and both area pickers read
     * them by the selected options1.
     */
    val areaIdList: MutableList<String> = ArrayList()//直接入库，非抽样入库
    private val areaNameList: MutableList<String> = ArrayList()
    //底色号
    var backgroundNo = ""
    //色号
    var colorNo = ""
    //打印号
    var printNo = ""
    //成品编号
    var productNo = ""
    //品级（一等品。。。）
    var level = ""
    //产品名称
    var productName = ""
    //类型（半成品，成品等）
    var materialType = ""
    // 缸号
    var vatNo = ""
    //是否加软
    var addSoft = ""
    /**
     * These four values start empty and are copied unchanged into the label bean at the end of
     * generatorLabelNo.
     */
    //合同编号
    private var contractNo = ""//返货入库
    /**
     * Passed as an extra to the contract product picker, together with contractPurchaseId.
     */
    //销售合同id
    private var saleContractId = ""//返货入库
    //销售合同编号
    private var saleContractNo = ""//销售合同号
    //采购合同id
    private var contractPurchaseId = ""//采购合同Id
    /**
     * Width and gram limits shared by every conversion in executeAddDataBluePrint; when
     * whetherQuality is not "1" they are refilled by getQualityWidthGramsFromVat before use.
     */
    // 仓库名称(次品)
    private var areaName_quality = ""
    // 仓库ID(次品)
    private var areaId_quality = ""
    /**
     * The show-type fields use "2" for inch width or g/m weight, and any other value, null
     * included, for cm or g/m².
     */
    //织物幅宽
    private var width_quality = ""
    //幅宽上限(英寸)
    private var maxWidthInch_quality = ""
    //幅宽下限(英寸)
    private var minWidthInch_quality = ""
    //幅宽要求
    private var widthRequirement_quality = ""
    //克重
    private var grams_quality = ""
    //克数
    private var gram_quality = ""
    /**
     * This and the other quality fields become empty strings when null, before any conversion uses
     * them.
     */
    private var widthShowType_quality = ""
    private var gramsShowType_quality = ""
    /**
     * Set to "1" or "0" by switch_button. It stays null until the switch changes for the first
     * time.
     *
     * Unless this is exactly "1", showTransData calls getQualityWidthGramsFromVat before every
     * conversion.
     *
     * "1" takes the area from the quality fields and skips the vat lookup; any other value uses
     * areaId/areaName.
     */
    private var whetherQuality: String = ""//是否是抽样入库 1是0否
    /**
     * sourceName and sourceId are sent as the "supplierName" and "supplierId" extras to the
     * contract product picker.
     *
     * Appended verbatim to the second summary line, after the gray colour.
     */
    // Printed as-is for the sourceName and technology keys, or as an empty string when null.
    //来源
    //供方名称
    private var sourceName: String = ""
    //来源途径id
    //供方名称id
    private var sourceId: String = ""
    //来源类型
    //供方类别
    private var sourceType: String = ""
    //工艺默认值 逗号分隔
    // 工艺
    private var technology: String = ""//1新建入库单进来的需要技改流程 其他不需要
    //是否异常品
    private var whetherAbnormal = "0"
    /**
     * Kept as a String rather than a number, starting at "1".
     *
     * Volume number given to new rows in online mode and handed to getCurrentNoSucceed when
     * editing.
     */
    // 开始卷号
    //开始编号-匀挡时用
    var startNo = "1"//自动起点数据
    /**
     * Released on exit with state flag "0" when save-and-print is on.
     *
     * An empty string means no volume-state request is sent for this range; the same-vat value
     * goes out with flag "0" and the split-vat value with flag "1".
     *
     * An empty string means nothing is pending for that kind of vat, and both success callbacks
     * then skip the volume-state request.
     */
    // 同缸，最大号
    //同一增值服务下的号
    //开始编号-“同缸”
    private var startNoSameVat = ""//同步
    /**
     * Released on exit with state flag "1" when save-and-print is on.
     */
    // 分缸，开始号
    //拆分增值服务下的号
    //开始编号-“拆缸”
    private var startNoSplitVat = ""//分缸
    //补打时的编号
    private var repairNo: String =""
    /**
     * An Int starting at 1, unlike the string-typed counters around it.
     *
     * Set from the count dialog in printSetting and passed to PrintSettingActivity as the
     * "printNum" extra.
     *
     * Starts at 0. The 8777 result uses the current value as the default for getIntExtra, so a
     * missing extra keeps the last count.
     */
    //打印份数
    // Passed unchanged with the filled label to printCustomerLabel.
    //打印张数
    private var printNum: Int = 1
    /**
     * A restore replaces null conversion quotients with an empty string, so after showDBData these
     * hold a non-null value.
     *
     * Conversion ratios kept as strings, set to empty when the reply has none.
     *
     * Passed as the last two arguments to every Calculation.calculationEqualNum call in
     * showTransData.
     *
     * Conversion coefficients passed to every calculationEqualNum call; an empty value makes the
     * width and grams check apply.
     */
    // Both quotients are passed unchanged into every kg/metre conversion call, next to the width
    // and gram settings.
    // 折算系数
    //kg和M的换算
    private var kg2MQuo = ""//公斤转码
    // 折算系数
    //kg和M的换算
    private var m2KgQuo = ""//码转公斤
    /**
     * Keeps its earlier value unless online printing is on and the reply supplies one.
     *
     * Copied into rows appended in online mode.
     */
    //是否拆分入库
    // 是否为次品程序判断（判断成品还是次品）
    //是否是整匹
    //是否整批合同量商品
    private var whetherAllProduct = "1"//产品选中处理方式 1 整行 2合同表体某一个产品数据

    /**
     * Wires up the screen and starts the first data loads, which all run through mPresenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView works on the views it contains.
        setContentView(R.layout.activity_direct_warehousing)
        // Only the constructor's side effects matter here, because the returned presenter is not
        // stored in this method.
        DirectWarehousingPresenter(this)
        initData()
        initView()
        // When fromType is "1", the request is keyed by myStockMoreId; any other value, such as
        // "2", asks for a random vat number instead.
        if (fromType=="1"){
            mPresenter.requestMsgWithVatNo(myStockMoreId)
        }else {
            mPresenter.requestRandomVatNo()
        }
        // These three requests run on both branches, after the vat request, and in this order.
        mPresenter.requestStoreSelectData()
        mPresenter.requestDefaultStoreArea()
        mPresenter.requestQualityCheckReasonList()
        // Runs last, after every request above has been issued.
        checkLastError()
    }

    /*
     * Restores an interrupted direct-warehousing entry from locally stored rows and writes it back
     * into the screen's state and views. When fromType is "4" and the presenter reports a previous
     * abnormal exit, a dialog offers to continue, and accepting runs showDBData. showDBData reads the
     * shared header values from the first stored row into the fields and views. It then rebuilds
     * mList[0].seaShipmentList with one bean per row and refreshes the list, the counts and the focus
     * rules. mPresenter, widthGramsMode and mList are lateinit or uninitialised here, so they must be
     * assigned before either path runs.
     */

    /**
     * Re-checks Bluetooth every time the activity returns to the foreground, not only on first
     * creation.
     */
    override fun onResume() {
        super.onResume()
        checkBlueToothStatus()
    }

    /**
     * Does nothing unless fromType is "4" and the presenter reports a previous error, and the
     * dialog is non-cancelable, so it closes only through its button.
     */
    private fun checkLastError(){
        if(fromType == "4"){
            if(mPresenter.checkLastError()){
                ActionConfirmExplainDialog()
                        .build(this,"提示","检测到上次异常退出，是否继续上次操作","继续")
                        .setCancelable(false)
                        .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                            override fun onClick() {
                                showDBData()
                            }
                        }).show()
            }
        }
    }

    //展示数据库数据
    private fun showDBData(){
        // Every header value comes from the first row, so this path needs at least one stored row,
        // while every row becomes its own list entry below.
        val dbList = mPresenter.getSeaList()
        val db = dbList[0]
        // The paper tube section shows only for the units "kg" and "公斤", so a unit such as "米" or
        // a null unit hides it.
        if(db.unit != "kg" && db.unit != "公斤"){
            findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
        }else{
            findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.VISIBLE
        }
        // Each null stored value becomes an empty string, so these fields hold non-null text after
        // a restore.
        kg2MQuo = if(db.kg2MQuo != null) db.kg2MQuo else ""
        m2KgQuo = if(db.m2KgQuo != null) db.m2KgQuo else ""
        whetherUpdate = if(db.whetherUpdate != null) db.whetherUpdate else ""
        myStockMoreId = if(db.myStockMoreId != null) db.myStockMoreId else ""

        sourceId = if(db.sourceId != null) db.sourceId else ""
        sourceName = if(db.sourceName != null) db.sourceName else ""
        sourceType = if(db.sourceType != null) db.sourceType else ""
        findViewById<TitleTextViewSelect>(R.id.ttvSource).setContent(sourceName)
        technology = if(db.technology != null) db.technology else ""
        findViewById<TitleTextViewSelect>(R.id.ttvTechnology).setContent(technology)
        findViewById<EditText>(R.id.etOrderNo).setText(if(db.contractNo != null) db.contractNo else "")//合同号
        warehouseId = if(db.warehouseId != null) db.warehouseId else ""
        warehouseName = if(db.warehouseName != null) db.warehouseName else ""
        areaId = if(db.areaId != null) db.areaId else ""
        areaName = if(db.areaName != null) db.areaName else ""
        findViewById<TextView>(R.id.tvStorePosition).text = warehouseName//仓库
        findViewById<TextView>(R.id.tvStoreArea).text = areaName
        // The same stored position fills both the general and the product position fields.
        findViewById<EditText>(R.id.etPosition).setText(db.position)
        findViewById<EditText>(R.id.etPosition_product).setText(db.position)
        // Passes the stored classification, colour, number, unit and date values in the parameter
        // order that dataRetrieval expects.
        dataRetrieval(db.materialType, db.level, db.kind, db.clothKind, db.grayColor, db.productNo, db.productName, db.addSoft, db.backgroundColor, db.colorNo, db.printNo, db.grayNo, db.unit, db.wareDate)

        //宽度，克重重置
        if (db.width.isNotNull()) {
            widthGramsMode.width_CM = db.width!!
        }
        if (db.minWidthInch.isNotNull()) {
            widthGramsMode.width_in_min = db.minWidthInch!!
        }
        if (db.maxWidthInch.isNotNull()) {
            widthGramsMode.width_in_max = db.maxWidthInch!!
        }
        if (db.widthRequirement.isNotNull()) {
            widthGramsMode.widthRequireMent = db.widthRequirement!!
        }
        if (db.grams.isNotNull()) {
            widthGramsMode.grams_m2 = db.grams!!
        }
        if (db.gram.isNotNull()) {
            widthGramsMode.grams_m = db.gram!!
        }
        // The display types are applied after all numeric width and grams values have been set.
        if (db.widthShowType.isNotNull()){
            widthGramsMode.setWidthUnitAndShow(db.widthShowType!!)
        }
        if (db.gramsShowType.isNotNull()){
            widthGramsMode.setGramsUnitAndShow(db.gramsShowType!!)
        }
        findViewById<EditText>(R.id.etVat).setText(if(db.vatNo != null) db.vatNo else "")
        findViewById<EditText>(R.id.etVat).setText(if(db.vatNoFirst != null) db.vatNoFirst else "")
        findViewById<TextView>(R.id.tvRandomVat).text = if(db.vatNoRandom != null) db.vatNoRandom else ""
        //差异码
        findViewById<TextView>(R.id.tvBillEmptyDifference).text = if(db.billingGap != null) db.billingGap else "0"
        findViewById<TextView>(R.id.tvOutProductEmptyDifference).text = if(db.shipmentGap != null) db.shipmentGap else "0"
        //纸筒
        findViewById<EditText>(R.id.etPaperTube).setText( if(db.paperTube != null) db.paperTube else "")
        findViewById<TextView>(R.id.tvOriginalNumberUnit).text = if(db.unit != null) db.unit else "kg"
        findViewById<TextView>(R.id.tvUnitOriginalVolume).text = if(db.unit != null) db.unit else "kg"
        findViewById<TextView>(R.id.tvUnitBillVolume).text = if(db.billingUnit != null) db.billingUnit else "kg"
        findViewById<TextView>(R.id.tvUnitDeliverVolume).text = if(db.shipmentUnit != null) db.shipmentUnit else "kg"
        findViewById<TextView>(R.id.tvUnitEqualVolume).text = if(db.equalUnit != null) db.equalUnit else "kg"

        //volume List
        mList[0].seaShipmentList.clear()
        // The list is cleared before being rebuilt from all stored rows, so restoring twice does
        // not duplicate entries, and each row becomes one new SeaShipmentListBean.
        dbList.forEach {
            val bean = SeaShipmentListBean()
            bean.seaShipmentId = it.seaShipmentId//子id
            bean.billingKgMeter = it.billingKgMeter//录单公斤米
            bean.shipmentKgMeter = it.shipmentKgMeter//发货公斤米
            bean.volume = it.volume//匹数
            bean.giftNumber = it.giftNumber//赠米个数
            bean.whetherShipping = it.whetherShipping//是否录入发货，0不显示，1显示：
            bean.whetherQuality = it.whetherQuality//是否单独质检(user)，1录入质检 2不录入质检
            bean.tagGarmentFactory = it.tagGarmentFactory//服装厂选择
            bean.billingGiftNumber = it.billingGiftNumber//录单赠米
            bean.shippingGiftNumber = it.shippingGiftNumber//发货赠米
            bean.equalGiftNumber = it.equalGiftNumber//赠米等值个数
            bean.vatNo = it.vatNo//缸号（如果是色织单为多个缸号的组合用/分隔）
            bean.volumeNo = it.volumeNo//匹号
            bean.whetherAllProduct = it.whetherAllProduct//是否整单
            bean.kgMeter = it.kgMeter
            bean.unit = it.unit//米/公斤
            bean.billingKgMeter = it.billingKgMeter//录单公斤米
            bean.billingUnit = it.billingUnit//录单公斤米单位
            bean.shipmentKgMeter = it.shipmentKgMeter//发货公斤米
            bean.shipmentUnit = it.shipmentUnit//发货公斤米单位
            bean.equalKgMeter = it.equalKgMeter//等值公斤米
            bean.equalUnit = it.equalUnit//等值公斤米单位
            bean.whetherSelect = it.whetherSelect//是否选中
            bean.uniqueNo = it.uniqueNo//唯一标识
            bean.selectNumberType = it.selectNumberType//选择类型
            bean.orderShippingTagIdFk = it.orderShippingTagIdFk//专入Id
            bean.whetherSplit = it.whetherSplit//1/0
            bean.splitVolumeNo = it.splitVolumeNo
            bean.mainSplitVolumeNo = it.mainSplitVolumeNo
            bean.tagType = it.tagType
            bean.myStockIdFk = it.myStockIdFk//库存id
            bean.myStockMoreIdFk = it.myStockMoreIdFk//子库存id
            bean.whetherBelongThisOrder = it.whetherBelongThisOrder//1本单、2拼单、3换单
            bean.orderShippingId = it.orderShippingId//出货id
            bean.seaBatchNo = it.seaBatchNo//批号

            //质检部分值
            bean.width = it.widthQuality//宽度
            bean.widthRequirement = it.widthRequirementQuality//要求
            bean.grams = it.gramsQuality//克重(平米)
            bean.position = it.positionQuality//货位描述
            bean.warehouseName = it.warehouseNameQuality//仓库名用于页面展示
            bean.areaName = it.areaNameQuality//库区名用于页面展示
            bean.warehouseId = it.wareIdQuality//仓库Id
            bean.areaId = it.areaIdQuality//库区Id
            bean.level = it.levelQuality//等级
            bean.gram = it.gramQuality//克重(米)
            bean.maxWidthInch = it.maxWidthInchQuality//最大宽度
            bean.minWidthInch = it.minWidthInchQuality//最小
            bean.gramsShowType = it.gramsShowTypeQuality//1gms/m²   2gms/mad
            bean.widthShowType = it.widthShowTypeQuality//1cm  2in
            // The quality list is stored as a JSON string, and passing the reified type keeps
            // QualityCheckInfo as the element type after parsing.
            bean.qualityList = Gson().fromJson<MutableList<QualityCheckInfo>>(it.qualityList, genericType<MutableList<QualityCheckInfo>>())

            // The entry's quality-check view is updated before the bean joins the list.
            updateQualityCheckView(bean)
            mList[0].seaShipmentList.add(bean)
        }
        // The safe calls mean that nothing is refreshed when the RecyclerView or its adapter is
        // missing.
        findViewById<RecyclerView>(R.id.recyclerViewDirect)?.adapter?.notifyDataSetChanged()
        //展示数量
        showCountNumber()
        //分切
        if(mList[0].seaShipmentList.size != 0){
            // Shows the volume number of the last restored entry, so with three rows it shows the
            // third row's volumeNo.
            findViewById<TextView>(R.id.tv_station_name).text = mList[0].seaShipmentList.last().volumeNo

        }

        // Runs last, after the list and counts reflect the restored data.
        checkEditTextFocusAbleWithSize()
    }

    // Builds a Gson Type for a reified generic type.
    private inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type

    /*
     * Screen for entering warehousing details that reads its launch Intent to decide where the form's
     * data comes from, then fills the views from that source. initData adds one empty WarehousingInfo
     * to mList, toggles the batch label, and sets fromType, resultBean, myStockMoreId, destinationId
     * and whetherUpdate. dataRetrieval maps raw field codes onto pickers through PickerSucceed and
     * onto text views. Many of its branches check layout visibility, so what it fills depends on which
     * sections are visible when it runs.
     */

    private fun initData() {
        // This runs before the intent check, so mList holds at least one entry even without
        // extras; mList must already be initialized here.
        mList.add(WarehousingInfo().apply { seaShipmentList = arrayListOf() })
        if (intent == null) return
        //是否为批量入库
        if (intent.getBooleanExtra("batchWarehousing", false)) {
            tvBatch.visibility = View.VISIBLE
        } else {
            tvBatch.visibility = View.GONE
        }
        when {
            //编辑轨迹外来数据的编辑
            intent.getStringExtra("myStockMoreId") != null -> {
                resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean?
                myStockMoreId = intent.getStringExtra("myStockMoreId")
                whetherUpdate = "1"
                fromType = "1"
            }
            //出库数据的获取
            intent.getSerializableExtra("resultBean") != null -> {
                // The condition already proved the extra non-null, so this non-null cast only
                // needs the extra to be a DeliverGoodsDetailBean.
                resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean
                fromType = "2"
            }
            //单个编辑轨迹
            intent.getStringExtra("destinationId") != null -> {
                destinationId = intent.getStringExtra("destinationId")
                fromType = "3"
            }
            //以上三种都为空时，直接取传入的fromType
            intent.getStringExtra("fromType") != null -> {
                fromType = intent.getStringExtra("fromType")
            }
        }
        Logger.d("this", "fromType:$fromType")
    }

    /**
     * 外来数据填充信息
     */
    private fun dataRetrieval(materialType: String?, level: String?, productType: String?, ysLabelingMethod: String?,
                              engravedColor: String?, ysFinishingProduct: String?, finishingProduct: String?,
                              ysAddSoft: String?, colorLayout: String?, ysColorCheckNo: String?, ysPrintCheckNo: String?,
                              greyCloth: String?, ysQuantityUnitAttribute: String?, wareDate: String?) {
        if (wareDate.isNotNull()) tvWareDate.text = wareDate
        etFinishProductID.setText(ysFinishingProduct)
        etFinishProductDirect.setText(finishingProduct)
        // Codes are 1-based and turned into 0-based indexes, e.g. materialType "2" selects index 1
        // of productList; a non-numeric code throws NumberFormatException.
        materialType?.let { PickerSucceed("product", productList, it.toInt() - 1, 0, 0) }
        level?.let { PickerSucceed("level", levelList, it.toInt() - 1, 0, 0) }
        // Any productType other than "1", null included, is shown as knitted.
        if (productType == "1") {
            tvKind.text = "梭织"
        } else {
            tvKind.text = "针织"
        }
        // An explicit unit wins; otherwise the default follows the kind: meters for "1", kilograms
        // for everything else.
        if (ysQuantityUnitAttribute.isNotNull()) tvSelectUnit.text = ysQuantityUnitAttribute
        else if (productType == "1") {
            tvSelectUnit.text = "米"
        } else tvSelectUnit.text = "公斤"

        //有花号时优先于色号
        var piValue = if (ysColorCheckNo.isNotNull()) "1" else ysLabelingMethod
        if (ysPrintCheckNo.isNotNull()) piValue = "2"
        if (piValue.isNotNull()) PickerSucceed("cloth", clothTypeList, piValue!!.toInt() - 1, 0, 0)
        // The grey-cloth picker is skipped for materialType "2" or "3", and any unlisted
        // engravedColor leaves it unchanged.
        if (engravedColor != null && materialType != "2" && materialType != "3") {
            when (engravedColor) {
                "白坯" -> PickerSucceed("pi", PiList, 0, 0, 0)
                "色坯" -> PickerSucceed("pi", PiList, 1, 0, 0)
                "麻灰坯" -> PickerSucceed("pi", PiList, 2, 0, 0)
            }
        }
        // A null greyCloth also passes this check.
        if (greyCloth != "") etMahuiSehao.setText(greyCloth)
        // ysAddSoft values other than "1" or "0" leave the text unchanged.
        if (addSoftLayout.visibility == View.VISIBLE) ysAddSoft.let {
            when (it) {
                "1" -> etAddSoft.text = "是"
                "0" -> etAddSoft.text = "否"
            }
        }
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) etColorNo.setText(ysColorCheckNo)
            if (PrintNoLayout.visibility == View.VISIBLE) etPrintNo.setText(ysPrintCheckNo)
        }

        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {     //色底跟单号布面
            // colorLayout is written first; when the dye section is visible, this field becomes
            // "染底" and colorLayout moves to tvDyeColor.
            etBackgoundColor.text = colorLayout
            if (DyeColorLayout.visibility == View.VISIBLE) {    //染底
                etBackgoundColor.text = "染底"
                tvDyeColor.setText(colorLayout)
            }
        }
        if (yanseAllLayout.visibility == View.VISIBLE) {
            // A value outside the three fixed options, null included, shows "其他颜色" and puts the
            // raw value in the visible free-text field.
            if (colorLayout in listOf("本白", "漂白", "其他颜色")) {
                etYanse.text = colorLayout
            } else {
                etYanse.text = "其他颜色"
                QiTaYanSelayout.visibility = View.VISIBLE
                etQiTaYanSe.setText(colorLayout)
            }
        }
    }

    /*
     * Sets up a warehousing entry screen. initView reads the saved print count and label choice, shows
     * or hides layouts depending on fromType, and connects five RecyclerViews to lists the activity
     * owns. The quality-check rows, the reason grid and the deduction list work together through
     * currentQualityCheckPosition. At -1, picks from the reason and deduction lists fill the entry
     * fields for a new check; at any other value they edit the row at that index. Requests go through
     * mPresenter and SystemPresenter, so mPresenter, fromType, resultBean and randomVatNo must be set
     * before initView runs.
     */

    /**
     * Order matters here: adapters and listeners are set up before the echo of resultBean,
     * showListColumnWithZero and clickListenerMethod run.
     */
    private fun initView() {
        //设置状态栏颜色
        StatusBarUtil.setTransparent(this)
        //打印设置默认份数
        if (SPUtils.getInt(KeyInterface.KEY_PRINT_NUM) != -1) {
            // A stored value of -1 counts as "no setting", leaving printNum at 0; a stored 3 makes
            // the label read "打印份数:3".
            printNum = SPUtils.getInt(KeyInterface.KEY_PRINT_NUM)
        }
        //显示打印份数或打印设置
        if (fromType != "1" && fromType != "4") {
            // Every fromType except "1" and "4", including the default empty string, shows the
            // copy count rather than the settings text.
            findViewById<TextView>(R.id.tvPrintNum).text = "打印份数:$printNum"
        } else {
            findViewById<TextView>(R.id.tvPrintNum).text = "打印设置"
        }
        //设置标题
        findViewById<TextView>(R.id.toolbarTitle).text = "入仓"
        //入仓默认布灰幅可选填
        widthGramsMode = WidthGramsModel(this)
        widthGramsMode.setWidthMustFill(false)
        widthGramsMode.setGramsMustFill(false)

        //设置时间
        findViewById<TextView>(R.id.tvWareDate).text = DateUtil.getCurrentTime()
        // The branches cover "1", "2"/"3" and "4". Any other fromType keeps the visibilities
        // defined in the layout XML.
        if (fromType == "1") {
            findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.StorePosition_product).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.editLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.VISIBLE
            //选择单个颜色布局隐藏  显示批量增加
            findViewById<View>(R.id.EditAbleLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.UnEditAbleLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.everyColorLayout).visibility = View.VISIBLE
        } else if (fromType == "2" || fromType == "3") {
            findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.StorePosition_product).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.editLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.everyColorLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.selectColorProductLayout).visibility = View.GONE
            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.GONE
        } else if (fromType == "4") {
            findViewById<View>(R.id.EditAbleLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.UnEditAbleLayout).visibility = View.GONE
        }



        // Label setup runs for every fromType except "1" and "2". A saved id takes priority;
        // without one the default label is requested from the network instead.
        if (fromType != "1" && fromType != "2") {
            //初始化标签显示 这里获取本地数据
            if (isNotNull(SPUtils.getString(KeyInterface.KEY_LABEL_TYPE_ID))) {
                //显示的客户id或则是默认
                if (isNotNull(SPUtils.getString(KeyInterface.KEY_LABEL_TYPE))) {
                    val tagName = SPUtils.getString(KeyInterface.KEY_LABEL_TYPE)
                    if (isNotNull(tagName)) {
                        findViewById<TextView>(R.id.tvLabel).text = tagName
                    }
                }
                //保存Id 用于提交
                labelCustomizeId = SPUtils.getString(KeyInterface.KEY_LABEL_TYPE_ID)
                if (labelCustomizeId != "") {
                    //请求标签详情
                    mPresenter.requestLabelDetail(labelCustomizeId)
                }
            } else {
                //网络请求默认标签
                mPresenter.requestDefaultLabel()
            }
        }

        // Only fromType "1", "3" and "4" get the "点击选择" hint; all other values get an empty hint.
        if (fromType != "1" && fromType != "3" && fromType != "4") {
            findViewById<TextView>(R.id.tvLabel).hint = ""
        } else {
            findViewById<TextView>(R.id.tvLabel).hint = "点击选择  "
        }

        if (fromType == "4") {
            // The technology default arrives asynchronously, so ttvTechnology is filled later than
            // the rest of initView.
            SystemPresenter.getDefault("stock:technology", object : SystemPresenter.DefaultListener {
                override fun get(json: String) {
                    val model=Gson().fromJson(json, PublicDefaultBean::class.java)
                    // A value that is not a list is only logged. An empty list leaves technology
                    // unchanged.
                    if (model.value is List<*>) {
                        val list=model.value as List<*>
                        if (list.size>0) {
                            // Joins the items with commas. For ["A","B"] the loop builds "A,B,"
                            // and the substring call drops the last comma, giving "A,B".
                            technology=""
                            for (item in list) {
                                technology+="$item,"
                            }
                            if (technology!="") {
                                technology=technology.substring(0,technology.length-1)
                            }
                            findViewById<TitleTextViewSelect>(R.id.ttvTechnology).setContent(technology)
                        }
                    } else {
                        Logger.d("test","类型不符")
                    }
                }
            })
        }

        //初始化批量的数据
        findViewById<RecyclerView>(R.id.rvVatBatch).layoutManager = NoScrollLinearLayoutManager(this)
        // randomVatNo is passed in when the adapter is built, so the adapter gets whatever value
        // the field holds at this moment.
        directBatchAdapter = DirectBatchAdapter(this, batchList, randomVatNo)
        findViewById<RecyclerView>(R.id.rvVatBatch).adapter = directBatchAdapter
        //新增缸号
        click(findViewById<RelativeLayout>(R.id.addVatLayout)) {
            // The click only sends the request for a new random vat number; nothing here adds a
            // row to batchList directly.
            mPresenter.requestRandomVatNoAddVat()
        }

        //初始化布颜色和单据数量的数据
        findViewById<RecyclerView>(R.id.recyclerViewDirect).layoutManager = LinearLayoutManager(this)
        directAdapter = directWarehousingAdapter(this, mList)
        findViewById<RecyclerView>(R.id.recyclerViewDirect).adapter = directAdapter
        //直接入仓 行点击
        directAdapter!!.setOnItemClickLitener(object : directWarehousingAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // A row click hands both the clicked view and its position to selectSeaShipment.
                selectSeaShipment(view, position)
            }
        })

        //布颜色和单据数量的数据的长按事件
        directAdapter!!.setOnLongClickListener(DirectWarehousingShipmentDeleteLongClick(this))

        //初始化品质检查的数据
        findViewById<RecyclerView>(R.id.rvQualityCheck).layoutManager = NoScrollLinearLayoutManager(this)
        val qualityCheckListAdapter = qualityCheckListAdapter(this, qualityCheckList)
        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter = qualityCheckListAdapter
        //条数修改位置
        qualityCheckListAdapter.setOnItemClickPositionLitener(object : qualityCheckListAdapter.OnItemClickPositionListener {
            override fun onItemClick(tv: TextView, position: Int) {
                // Only one row may be edited at a time. Any value other than -1 blocks a new edit
                // until the current one is confirmed.
                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                    return
                }
                currentQualityCheckPosition = position
                // Status "1" marks position editing and opens the position dialog. Status "2"
                // marks reason editing and status "3" marks deduction editing.
                qualityCheckList[position].setSelectedStatus("1")
                if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                    findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                }
                updateQualityCheckPositionDialog()
            }
        })

        //条数修改原因
        qualityCheckListAdapter.setOnItemClickReasonListener(object : qualityCheckListAdapter.OnItemClickReasonListener {
            override fun onItemClick(tv: TextView, position: Int) {
                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                    return
                }
                currentQualityCheckPosition = position
                qualityCheckList[position].setSelectedStatus("2")
                // Clearing the row's reasons means that, during this edit, the reasons picked from
                // the grid replace the old ones instead of adding to them.
                qualityCheckList[position].reasonList.clear()
                if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                    findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                }
            }
        })

        //条数修改扣分点
        qualityCheckListAdapter.setOnItemClickDeductionListener(object : qualityCheckListAdapter.OnItemClickDeductionListener {
            override fun onItemClick(tv: TextView, position: Int) {
                if (currentQualityCheckPosition != -1) {
                    toast("请先确认编辑")
                    return
                }
                currentQualityCheckPosition = position
                qualityCheckList[position].setSelectedStatus("3")
                if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                    findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                }
            }
        })

        //品质检查删除和确定按钮的回调事件
        qualityCheckListAdapter.setOnItemClickDeleteAndSureListener(DirectWarehousingQualityItemClickListener(this, qualityCheckListAdapter))

        //品质检查原因调取列表
        findViewById<RecyclerView>(R.id.rvReasonQuality).layoutManager = NoScrollGridLayoutManager(this, 4)
        val reasonListQualityCheckAdapter = ReasonListQualityCheckAdapter(this, reasonList)
        findViewById<RecyclerView>(R.id.rvReasonQuality).adapter = reasonListQualityCheckAdapter
        reasonListQualityCheckAdapter.setOnItemClickLitener(object : ReasonListQualityCheckAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Two modes. With no row being edited, picks build up in addBufferReasonList; for
                // example, picking indexes 0 and then 2 stores two reasons, which mergeSortCode
                // turns into the tvQualityReason text. Otherwise the pick is appended to the
                // edited row.
                if (currentQualityCheckPosition == -1) {
                    addBufferReasonList.add(reasonList[position])
                    val reasonCodes = StringUtil.mergeSortCode(addBufferReasonList)
                    findViewById<TextView>(R.id.tvQualityReason).text = reasonCodes
                } else {
                    qualityCheckList[currentQualityCheckPosition].reasonList.add(reasonList[position])
                    if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                        findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                    }
                }
            }
        })

        //品质检查扣分点调取列表
        findViewById<RecyclerView>(R.id.rvDeduction).layoutManager = NoScrollLinearLayoutManager(this)
        val deductionAdapter = DeductionAdapter(this, deductionList)
        findViewById<RecyclerView>(R.id.rvDeduction).adapter = deductionAdapter
        deductionAdapter.setOnItemClickLitener(object : DeductionAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if (currentQualityCheckPosition == -1) {
                    // A deduction whose content is empty is ignored in both modes, so the earlier
                    // text or value stays.
                    if (isNotNull(deductionList[position].getContent())) {
                        findViewById<TextView>(R.id.tvQualityBucklePoint).text = deductionList[position].getContent()
                    }
                } else {
                    if (isNotNull(deductionList[position].getContent())) {
                        qualityCheckList[currentQualityCheckPosition].setDeduction(deductionList[position].getContent())
                        if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
                            findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })


        //有数据回显 海运入仓 带出来物料类型 等级  类别 产品编号  产品名称
        //传过来的单据没有创建初始化弹窗的回显时候 设置单据默认值
        if (fromType == "2" || fromType == "4") {
            // Product type "2" skips the saved defaults. An empty or "0" saved value leaves both
            // the text and its flag unchanged, and these lines only ever set the flags to false.
            if (resultBean?.getResult()?.getShippingProductType() != "2") {
                var billEmptyDifference = SPUtils.getString(KeyInterface.KEY_BILL)
                if (isNotNull(billEmptyDifference) && billEmptyDifference != "0") {
                    findViewById<TextView>(R.id.tvBillEmptyDifference).text = billEmptyDifference
                    isZeroBill = false
                }
                var outProductEmptyDifference = SPUtils.getString(KeyInterface.KEY_SHIPMENT)
                if (isNotNull(outProductEmptyDifference) && outProductEmptyDifference != "0") {
                    findViewById<TextView>(R.id.tvOutProductEmptyDifference).text = outProductEmptyDifference
                    isZeroDeliver = false
                }
            }
        }
        // resultBean!! below holds because of the null check here. The delivery list must hold at
        // least one entry, because get(0) reads the first one.
        if (fromType == "2" && resultBean != null) {
            if (isNotNull(resultBean?.getResult()?.getId())) {
                // The system order id is copied into commitBean only when it is non-empty, so it
                // is ready for the later commit request.
                commitBean.setSystemOrderId(resultBean!!.getResult().getId())
            }
            val spotDelivery = resultBean!!.getResult().getShippingSpotDelivery()
            val deliveryListBean = spotDelivery.getDeliveryList().get(0)
            customerLabelBean = deliveryListBean.getLabelCustomize()
            if (isNotNull(customerLabelBean?.getTagName())) {
                findViewById<TextView>(R.id.tvLabel).text = customerLabelBean?.getTagName() ?: ""
            }
            Logger.d("direct", "数据回显:" + spotDelivery.toString())
            // Passes the first delivery entry's product fields to dataRetrieval in a fixed order,
            // with null as the last argument.
            dataRetrieval(deliveryListBean.getMaterialType(), deliveryListBean.getLevel(), deliveryListBean.getKind(), deliveryListBean.getClothKind(),
                    deliveryListBean.getGrayColor(), deliveryListBean.getProductNo(), deliveryListBean.getProductName(),
                    deliveryListBean.getAddSoft(), deliveryListBean.getBackgroundColor(), deliveryListBean.getColorNo(), deliveryListBean.getPrintNo(),
                    deliveryListBean.getGrayNo(), deliveryListBean.getUnit(), null)
        }

        //阅读直接入仓 表格如果产品数量为零则不显示整个表格
        showListColumnWithZero()

        //点击事件的处理逻辑
        clickListenerMethod()
    }

    /*
     * Screen for recording goods directly into a warehouse, where each sea-shipment batch of the first
     * WarehousingInfo in mList is shown as a list row and its data fills the form and quality-check
     * panel. Tapping a row runs selectSeaShipment, which maps the row to a batch, may stamp the
     * current width, grams, level and area onto it, and then hands it to updateQualityCheckView. That
     * method copies the batch's quality entries into qualityCheckList, which backs the quality-check
     * list, and caches the width and grams strings for showWidthGramsLevelStrQuality. turnBatch
     * empties the batches and switches between single and batch entry, using the tvBatch label text as
     * the mode flag.
     */

    /**
     * 更新品质检查位置选择界面
     */
    private fun updateQualityCheckPositionDialog() {
        val addDialog  = Dialog(this, R.style.add_dialog)//创建Dialog并设置样式主题

        addDialog.setCancelable(false)//设置是否可以通过点击Back键取消
        addDialog.setContentView(R.layout.dialog_update_quality_check_position)//设置dialog布局

        val decideView = addDialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val cancelView = addDialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val etContent = addDialog.findViewById<EditText>(R.id.et_content)
        KeybordS.openKeybord(etContent, this)

        //点击“确定”的点击事件
        decideView.setOnClickListener {

            // The status is reset before the empty check, so blank input still clears the
            // selection while the dialog stays open.
            qualityCheckList[currentQualityCheckPosition].selectedStatus = "-1"
            var content = etContent.text.toString().trim()

            if (content.isEmpty()) {
                toast("位置不能为空")
                return@setOnClickListener
            }

            qualityCheckList[currentQualityCheckPosition].position =content

            if (rvQualityCheck?.adapter != null) {
                rvQualityCheck.adapter.notifyDataSetChanged()
            }

            // Both buttons end by clearing the index, so the edited entry keeps no pending state.
            currentQualityCheckPosition = -1

            KeybordS.closeKeybord(etContent, this@DirectWarehousingActivity)
            addDialog.dismiss()
        }

        //点击“取消”的点击事件
        cancelView.setOnClickListener {

            qualityCheckList[currentQualityCheckPosition].selectedStatus = "-1"
            if (rvQualityCheck?.adapter != null) {
                rvQualityCheck.adapter.notifyDataSetChanged()
            }

            currentQualityCheckPosition = -1

            KeybordS.closeKeybord(etContent, this@DirectWarehousingActivity)
            addDialog.dismiss()
        }

        addDialog.show()
    }

    /**
     * 选择海运批次
     */
    private fun selectSeaShipment(view: View, position: Int) {
        directAdapter!!.unSelectLastBatch()
        view.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        if (oldView != null) {
            oldView!!.setBackgroundColor(resources.getColor(R.color.fff))
        }
        oldView = view
        // Rows run in reverse list order. With 5 batches, row 0 gives 5 (the last batch, index 4)
        // and row 4 gives 1 (index 0).
        clickItemPosition = mList[0].seaShipmentList.size - position
        Logger.d("test", "clickItemPosition:${clickItemPosition}")
        // A negative row would give a value above the size; such taps are ignored.
        if(clickItemPosition>mList[0].seaShipmentList.size)return
        // A row equal to the size maps to 0, which has no batch.
        if (clickItemPosition == 0) {
            return
        }
        val seaShipmentListBean = mList[0].seaShipmentList[clickItemPosition-1]

        switch_button.setChecked(seaShipmentListBean.whetherQuality == "1")

        tv_station_name.text = seaShipmentListBean.volumeNo
        etSeaBatchNo.setText(seaShipmentListBean.seaBatchNo)

        //赋值当前的宽度和克重
        val currentWidthRequirement = widthGramsMode.widthRequireMent
        val currentWidthType = widthGramsMode.widthShowType
        val currentWidth = widthGramsMode.width_CM
        val currentWidthMax = widthGramsMode.width_in_max
        val currentWidthMin = widthGramsMode.width_in_min
        val currentGrams = widthGramsMode.grams_m2
        val currentGram = widthGramsMode.grams_m
        val currentGramsType = widthGramsMode.gramsShowType

        // The top row is the newest batch, so the current form values are written into it before
        // it is shown.
        if (clickItemPosition == mList[0].seaShipmentList.size) {
            //点击最后一个时，用当前的宽度、克重、等级、库区和位置填充
            clickItemPosition =-1
            seaShipmentListBean.width = currentWidth
            seaShipmentListBean.widthRequirement = currentWidthRequirement
            seaShipmentListBean.minWidthInch = currentWidthMin
            seaShipmentListBean.maxWidthInch = currentWidthMax
            seaShipmentListBean.widthShowType = currentWidthType
            seaShipmentListBean.gram = currentGram
            seaShipmentListBean.grams = currentGrams
            seaShipmentListBean.gramsShowType = currentGramsType
            seaShipmentListBean.level = tvLevel.text.toString()
            seaShipmentListBean.areaName= areaName
            seaShipmentListBean.areaId = areaId
            seaShipmentListBean.position = etPosition.text.toString()
        }

        //显示赠送数量
        if(isNotNull(seaShipmentListBean.shippingGiftNumber)){
            // The stored gift number may carry a leading "+", which is stripped before display; a
            // zero value is not shown.
            val giftNumber = seaShipmentListBean.shippingGiftNumber.replace("+","")
            if(isNotNullAndZero(giftNumber)){
                etGiftNumber.setText(giftNumber)
            }
        }
        //显示原始数量（kgMeter 加上 giftNumber）
        if(isNotNull(seaShipmentListBean.kgMeter)){
            // Original quantity is kgMeter plus giftNumber. For example, "100" and "+5" give
            // 105.0, which is formatted by doubleToString1; a total of 0 shows an empty field.
            var totalKg = seaShipmentListBean.kgMeter.toDouble()
            if (isNotNull(seaShipmentListBean.giftNumber)) {
                totalKg += seaShipmentListBean.giftNumber.replace("+", "").toDouble()
            }
            if(totalKg==0.0){
                etOriginalNumberBig.setText("")
            }else{
                etOriginalNumberBig.setText(StringUtil.doubleToString1(totalKg))
            }
        }else{
            etOriginalNumberBig.setText("")
        }

        updateQualityCheckView(seaShipmentListBean)

        // Focus moves to the quantity field with the cursor at the end, so the user can edit the
        // value at once.
        etOriginalNumberBig.requestFocus()
        etOriginalNumberBig.setSelection(etOriginalNumberBig.text.length)
    }

    /**
     * 更新品质检查界面信息
     */
    private fun updateQualityCheckView(seaShipmentListBean: SeaShipmentListBean) {

        // The list is cleared and refilled in place rather than replaced, and the adapter is then
        // notified.
        qualityCheckList.clear()
        if (seaShipmentListBean.qualityList != null) qualityCheckList.addAll(seaShipmentListBean.qualityList)

        //更新品质检查数据
        if (rvQualityCheck?.adapter != null) {
            rvQualityCheck.adapter.notifyDataSetChanged()
        }

        //更新品质检查界面品质
        if (isNotNull(seaShipmentListBean.level)) {
            // Level codes "1", "2" and "3" map to first grade, second grade and defective; any
            // other code leaves the previous label in place.
            when (seaShipmentListBean.level) {
                "1" -> tvLevelQuality.text = "一等品"
                "2" -> tvLevelQuality.text = "二等品"
                "3" -> tvLevelQuality.text = "次品"
            }

        }

        //更新品质检查界面库区
        if (isNotNull(seaShipmentListBean.areaName)) {
             tvStoreAreaQuality.text = seaShipmentListBean.areaName
        }else{
            tvStoreAreaQuality.text = ""
        }

        //更新品质检查界面位置
        if (isNotNull(seaShipmentListBean.position)) {
            etPositionQuality.setText(seaShipmentListBean.position )
        }else{
            etPositionQuality.setText(  "")
        }


       //品质界面更新宽度，幅宽，克重等数值
        width_quality = seaShipmentListBean.width?:""
        maxWidthInch_quality = seaShipmentListBean.maxWidthInch?:""
        minWidthInch_quality = seaShipmentListBean.minWidthInch?:""
        widthRequirement_quality = seaShipmentListBean.widthRequirement?:""
        grams_quality = seaShipmentListBean.grams?:""
        gram_quality = seaShipmentListBean.gram?:""
        widthShowType_quality = seaShipmentListBean.widthShowType?:""
        gramsShowType_quality = seaShipmentListBean.gramsShowType?:""
        // Called only after all eight cached fields are set, so the quality panel shows a single
        // batch's values.
        showWidthGramsLevelStrQuality()
    }

    fun turnBatch(){
        // All batches are dropped on every mode switch, so entries are never carried from one mode
        // to the other.
        mList[0].seaShipmentList.clear()
        recyclerViewDirect.adapter.notifyDataSetChanged()
        showCountNumber()
        // Batch numbering starts again, and the station label is reset to match.
        currentVatPosition = 0
        tv_station_name.text = "1"
        // The button's own label decides the mode. "批量入仓" means single mode is active and switches
        // to batch mode; any other label switches back.
        if (tvBatch.text.toString().trim() == "批量入仓") {
            tvBatch.text = "取消批量"
            noBatchLayout.visibility = View.GONE
            batchLayout.visibility = View.VISIBLE
        } else {
            tvBatch.text = "批量入仓"
            noBatchLayout.visibility = View.VISIBLE
            batchLayout.visibility = View.GONE
        }
    }

    /*
     * Drives a warehouse-entry screen where the user picks a product, fills in vat (缸号), width, weight
     * and optional quality-check data, then saves the vat, moves to another vat or prints labels over
     * Bluetooth. clickListenerMethod connects every click, option picker and text watcher to
     * mPresenter calls or local helpers, and at its end creates and registers the Bluetooth broadcast
     * receiver. The inner watcher classes keep paired unit fields in step: inches become centimetres
     * through the factor 2.54, and the two gram fields convert through 1.7. Each watcher then
     * refreshes derived values through showTransData. Click handlers and presenter callbacks share
     * state such as currentVatPosition, vatList, fromType, mList and the quality lists.
     */

    /**
     * 点击事件
     */
    private fun clickListenerMethod() {
        //更新商品属性能否编辑
        updateProductAttributeEditable()

        // Back does not close the screen directly; it goes through exitDialog.
        toolbarBack.click { exitDialog() }
        /**
         * 入库商品单独处理
         */
        ttvSource.visibility = View.VISIBLE
        SelectProductLayout.click {
            // Enforces one product per vat. mList must already hold at least one entry here,
            // otherwise mList[0] throws.
            if(mList[0].seaShipmentList.size != 0){
                toast("同一缸不能加两个产品")
                return@click
            }
            // Any fromType other than "2" or "3" makes this tap open nothing. Each branch starts
            // its screen with its own request code, 34 or 256, so the results can be told apart.
            when(fromType){
                "2"-> {
                    val intent = Intent(this, MuchProductSelectActivity::class.java)
                    intent.putExtra("orderId",resultBean?.result?.id)
                    startActivityForResult(intent, 34)
                }
                "3"-> {
                    val intent = Intent(this, SelectProductWarehousingActivity::class.java)
                    intent.putExtra("destinationId",destinationId)
                    startActivityForResult(intent, 256)
                }

            }}
        //批量
        tvBatch.click(DirectWarehousingBatchClick(this))
        //更新缸号
        tvModifyVat.click {
            // The vat number is updated first, and only then is the keyboard for etVatBatch
            // closed.
            updateVatNumber()
            KeybordS.closeKeybord(etVatBatch, this)
        }
        //批量单位
        SelectUnitLayout.click {
            // Each picker is built fresh on every tap from its own list and string tag, with index
            // 0 selected at the start.
            mPresenter.initCustomOptionPicker(unitChinaList, "batchUnit", 0).show()
        }
        selectColorProductLayout.click {
            mPresenter.initCustomOptionPicker(selectColorList, "selectColor", 0).show()
        }
        addSoftLayout.click {
            mPresenter.initCustomOptionPicker(addSoftList, "addSoft", 0).show()
        }
        YanSeLayout.click {
            mPresenter.initCustomOptionPicker(colorList, "color", 0).show()
        }
        ivOriginalSelect.click {
            // The four print-column checkboxes map to indexes 1 to 4 in the order original, bill,
            // deliver, equal.
            selectPrintColumn(1)
        }
        ivBillSelect.click {
            selectPrintColumn(2)
        }
        ivDeliverSelect.click {
            selectPrintColumn(3)
        }
        ivEqualSelect.click {
            selectPrintColumn(4)
        }

        SelectLabelLayout.click {
            // For any other fromType this tap does nothing.
            if (fromType == "1" || fromType == "3" || fromType == "4") {
                val intent = Intent(this, LabelSelectActivity::class.java)
                intent.putExtra("labelCustomizeId", labelCustomizeId)
                startActivityForResult(intent, 3478)
            }
        }
        tvPrintNum.click {
            // The print settings open only after checkDataOnlinePrint accepts the form.
            if (checkDataOnlinePrint()) {
                printSetting()
            }
        }
        //蓝牙打印
        tvPrint.click {
            // Printing is blocked until checkData passes.
            if (!checkData()) return@click
            if (isAddFirstVolume) {
                whetherProductArrange()
            } else {
                executeAddDataBluePrint()
                isAddFirstVolume = false
            }
        }
        //编辑完成
        editLayout.click {
            // Toggles between the editable and read-only panels. Each direction first copies the
            // position text into the other panel's field, so the two position fields agree. Only
            // the collapse direction calls turnUbEditable.
            if (EditAbleLayout.visibility == View.VISIBLE) {
                tvEdit.text = "编辑"
                etPosition_product.setText(etPosition.text.toString())
                Glide.with(this@DirectWarehousingActivity)
                    .load(R.drawable.img_more_down)
                    .into(ivEdit)
                EditAbleLayout.visibility = View.GONE
                UnEditAbleLayout.visibility = View.VISIBLE
                turnUbEditable()
            } else {
                tvEdit.text = "完成"
                etPosition.setText(etPosition_product.text.toString())
                Glide.with(this@DirectWarehousingActivity)
                    .load(R.drawable.img_more_up)
                    .into(ivEdit)
                EditAbleLayout.visibility = View.VISIBLE
                UnEditAbleLayout.visibility = View.GONE
            }
        }

        //质检
        reasonLayout.click {
            // Tapping the reason row drops the reasons chosen so far, so the user restarts the
            // selection.
            tvQualityReason.text = ""
            addBufferReasonList.clear()
        }
        bucklePointLayout.click {
            tvQualityBucklePoint.text = ""
        }
        tvEditDeduction.click {
            editDeductionQualityCheck()
        }
        tvAddQualityCheck.click {
            val qualityPosition = etQualityPosition.text.toString().trim()
            val qualityReason = tvQualityReason.text.toString().trim()
            val bucklePoint = tvQualityBucklePoint.text.toString().trim()
            // A reason is required both as text and in the buffer, so text alone is rejected.
            if (qualityReason == "" || addBufferReasonList.size == 0) {
                toast("原因不能为空")
                return@click
            }
            if (bucklePoint == "") {
                toast("扣点不能为空")
                return@click
            }
            val mQualityBean =
                QualityBean()
            mQualityBean.position = qualityPosition
            // The input fields are cleared as their values move into the bean, so the next record
            // starts empty.
            etQualityPosition.setText("")
            mQualityBean.reasonList = ArrayList()
            // The reasons are copied with addAll before the buffer is cleared, so clearing the
            // buffer does not empty the saved record.
            mQualityBean.reasonList.addAll(addBufferReasonList)
            addBufferReasonList.clear()
            tvQualityReason.text = ""
            mQualityBean.deduction = bucklePoint
            tvQualityBucklePoint.text = ""
            qualityCheckList.add(mQualityBean)
            // The null check lets a record be added before the list has an adapter; it then shows
            // up only once an adapter is set.
            if (rvQualityCheck?.adapter != null) rvQualityCheck.adapter!!.notifyDataSetChanged()
        }
        //克重编辑
        tvEditWidthGramQuality.click {
            editWidthGramDialogQualityCheck()
        }

        //仓库
        selectAreaQualityLayout.click {
            if (areaIdList.size == 0) return@click
            storeAreaOptionsQuality?.show()
        }
        selectLevelQuality.click {
            mPresenter.initCustomOptionPicker(levelList, "levelListQuality", 0).show()
        }
        ShowAllQualityLayout.click {
            // Example: the first tap sets the flag to true and lets the list wrap its content; the
            // second tap brings it back to 40dp.
            isShowAllQualityList = !isShowAllQualityList
            if (isShowAllQualityList) {
                val layoutParam = rvQualityCheck.layoutParams as LinearLayout.LayoutParams
                layoutParam.height = LinearLayout.LayoutParams.WRAP_CONTENT
                rvQualityCheck.layoutParams = layoutParam
                ivShowAllQuality.setImageDrawable(resources.getDrawable(R.drawable.img_up_blue))
            } else {
                val layoutParam = rvQualityCheck.layoutParams as LinearLayout.LayoutParams
                layoutParam.height = DensityUtils.dp2px(this@DirectWarehousingActivity, 40f)
                rvQualityCheck.layoutParams = layoutParam
                ivShowAllQuality.setImageDrawable(resources.getDrawable(R.drawable.img_down_blue))
            }
        }

        showAllLayout.click {
            isShowAllList = !isShowAllList
            // Example: the first tap sets the flag to true and grows the list from 150dp to 300dp;
            // the next tap shrinks it again.
            if (isShowAllList) {
                val layoutParam = recyclerViewDirect.layoutParams as LinearLayout.LayoutParams
                layoutParam.height = DensityUtils.dp2px(this@DirectWarehousingActivity, 300f)
                recyclerViewDirect.layoutParams = layoutParam
                ivShowAll.setImageDrawable(resources.getDrawable(R.drawable.img_up_blue))
            } else {
                val layoutParam = recyclerViewDirect.layoutParams as LinearLayout.LayoutParams
                layoutParam.height = DensityUtils.dp2px(this@DirectWarehousingActivity, 150f)
                recyclerViewDirect.layoutParams = layoutParam
                ivShowAll.setImageDrawable(resources.getDrawable(R.drawable.img_down_blue))
            }
        }

        /**
         * 蓝牙连接
         */
        blueToothLayout.click {
            //蓝牙连接
            val intent = Intent(this, BlueToothConnectActivity::class.java)
            // Request code 33 tells the Bluetooth connection result apart from the product (34,
            // 256) and label (3478) results.
            startActivityForResult(intent, 33)
        }

        etOriginalNumberBig.click { etOriginalNumberBig.isFocusable = true }

        switch_button.setOnCheckedChangeListener { _, isChecked ->
            Logger.d("switch_button", "isChecked:$isChecked")
            // Turning quality check on applies the default width, grams, level and store, grows
            // the print-parameter panel to 180dp and shows the gift row. Turning it off shrinks
            // the panel to 140dp and hides the gift row.
            if (isChecked) {
                whetherQuality = "1"
                qualityCheckLayout.visibility = View.VISIBLE
                setQualityWidthGramsLevelStoreAsDefault()
                val layoutCheckParam = printParameterLayout.layoutParams as LinearLayout.LayoutParams
                layoutCheckParam.height = DensityUtils.dp2px(this@DirectWarehousingActivity, 180f)
                printParameterLayout.layoutParams = layoutCheckParam
                giftLayout.visibility = View.VISIBLE
            } else {
                whetherQuality = "0"
                qualityCheckLayout.visibility = View.GONE
                val layoutCheckParam = printParameterLayout.layoutParams as LinearLayout.LayoutParams
                layoutCheckParam.height = DensityUtils.dp2px(this@DirectWarehousingActivity, 140f)
                printParameterLayout.layoutParams = layoutCheckParam
                giftLayout.visibility = View.GONE
            }
        }
        //监听
        btSureEnterWarehousing.noDoubleClick {
            // Saves the current vat. The steps run in order: validate, build the product message,
            // request with kind "1", then store the warehouse default. Technology is saved as a
            // default unless fromType is "2". nextVat runs the same steps with kind "2".
            if (checkData()) {
                initProductMsg()
                mPresenter.requestGetKindFromStore("1")
                mPresenter.requestSetWhetherDefault(warehouseId)
                //设置工艺
                if (fromType != "2")
                    SystemPresenter.setDefault("stock:technology", mutableListOf(technology))
            }
        }
        nextVat.noDoubleClick {
            if (checkData()) {
                initProductMsg()
                mPresenter.requestGetKindFromStore(
                    "2"
                )
                mPresenter.requestSetWhetherDefault(warehouseId)
                //设置工艺
                if (fromType != "2")
                    SystemPresenter.setDefault("stock:technology", mutableListOf(technology))
            }
        }
        upVat.click {
            // Steps one vat back and loads that vat's data through the presenter. At index 0 it
            // shows a toast instead.
            if (currentVatPosition > 0) {
                currentVatPosition--
                val vat = vatList[currentVatPosition]
                mPresenter.requestMsgWithVatNo(vat)
            } else {
                ToastUtils.showShort(this, "当前已经是第一缸")
            }
        }
        etWidth_CM.addTextChangedListener(WidthCmWatcher())

        etWidth_In_max.addTextChangedListener(WidthInMaxWatcher())
        etWidth_In_min.addTextChangedListener(WidthInMinWatcher())

        etGrams_m.addTextChangedListener(GramsMWatcher())

        etGrams_m2.addTextChangedListener(GramsM2Watcher())

        // This is one of two watchers on etPaperTube. Both run on every edit, in the order they
        // were registered.
        etPaperTube.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                isZeroPaperTube = if (s != null) {
                    if (StringUtil.isNumber(s.toString().trim())) {
                        s.toString().trim() == "" || s.toString().trim().toDouble() == 0.0
                    } else true
                } else true
                showListColumnWithZero()
            }
        })
        // Each change to the original number recomputes the derived values, then limitDecimal
        // trims the input.
        etOriginalNumberBig.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    Logger.d("test", "监听原数：$s")
                    showTransData(s.toString())
                    limitDecimal(s)
                }
            }
        })
        etGiftNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    Logger.d("test", "监听原数：${s.toString()}")
                    // A change in the gift count reuses the current original number to recompute
                    // the derived values.
                    showTransData(etOriginalNumberBig.text.toString().trim())
                    limitDecimal(s)
                }
            }
        })

        etPaperTube.addTextChangedListener(PaperTubeFormatWatcher())

        /**
         * 广播
         */
        receiver = blueMessageBroadCast()
        // Only broadcasts carrying this exact action string reach blueMessageBroadCast.
        val intentFilter = IntentFilter("com.talvanix.blueMessageBroadCast")
        this@DirectWarehousingActivity.registerReceiver(receiver, intentFilter)

    }

    /**
     * Attached to etWidth_CM. It writes the same value into both the minimum and maximum inch
     * fields. When the typed number is at or above the reference, that value is the reference;
     * otherwise it is the typed number. If isCN is false, the reference is tvWidth_CM; for
     * example, with tvWidth_CM at "152.4", typing "150" writes 150 and typing "160" writes 152.4.
     * If isCN is true, the reference is this same field, so the typed value is always copied.
     * Non-numeric text clears the maximum field.
     */
    /** Whether the width is shown in centimetres, as the unit label tvWidth tells. */
    private val isCN get() = tvWidth.text.toString().contains("cm")

    /** The number rounded to a whole number, as text. */
    private fun Number.intString() = Math.round(toDouble()).toString()

    inner class WidthCmWatcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (StringUtil.isNumber(s.toString().trim())) {
                    val inMax = if (!isCN) {
                        val mWidth_Cn = tvWidth_CM.text.toString().trim()
                        if (mWidth_Cn != "" && s.toString().trim().toDouble() >= mWidth_Cn.toDouble()) {
                            etWidth_In_min.setText(mWidth_Cn)
                            mWidth_Cn
                        } else {
                            etWidth_In_min.setText(s.toString().trim())
                            s.toString().trim()
                        }
                    } else {
                        val mWidth_Cn = etWidth_CM.text.toString().trim()
                        if (mWidth_Cn != "" && s.toString().trim().toDouble() >= mWidth_Cn.toDouble()) {
                            etWidth_In_min.setText(mWidth_Cn)
                            mWidth_Cn
                        } else {
                            etWidth_In_min.setText(s.toString().trim())
                            s.toString().trim()
                        }
                    }
                    // setText runs WidthInMaxWatcher, which rewrites tvWidth_CM from the value
                    // written here.
                    etWidth_In_max.setText(inMax)
                    showTransData(etOriginalNumberBig.text.toString().trim())
                    limitDecimal(s)
                } else {
                    etWidth_In_max.setText("")
                    showTransData(etOriginalNumberBig.text.toString().trim())
                    limitDecimal(s)
                }
            }
        }
    }

    /**
     * Attached to etWidth_In_max. If isCN is true and the maximum is at or below the minimum, it
     * clears the field and shows the old value as a hint. It then converts the inches to
     * centimetres, for example 60 × 2.54 = 152.4, and finally closes the keyboard.
     */
    inner class WidthInMaxWatcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (StringUtil.isNumber(s.toString().trim()) == true) {
                    if (isCN) {
                        val mWidth_In = etWidth_In_max.text.toString().trim()
                        val mWidth_In_min = etWidth_In_min.text.toString().trim()
                        if (mWidth_In_min != "" && mWidth_In != "") {
                            if (mWidth_In.toDouble() <= mWidth_In_min.toDouble()) {
                                val max = mWidth_In.toDouble().toString()
                                etWidth_In_max.setText("")
                                etWidth_In_max.hint = max
                            }
                        }
                    }
                    val cm = s.toString().trim().toDouble() * 2.54
                    tvWidth_CM.text =
                        cm.toString()

                } else toast("请输入数字")
            }
            KeybordS.closeKeybord(etWidth_In_max, baseContext)
        }
    }

    /**
     * Mirror of WidthInMaxWatcher for the minimum. A minimum at or above the maximum is cleared
     * and shown as a hint. For example, with a maximum of 60 and a typed minimum of 62, the field
     * is cleared and the hint reads "62.0".
     */
    inner class WidthInMinWatcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (StringUtil.isNumber(s.toString().trim()) == true) {
                    if (isCN) { //不同一，如果最小值是空则选择最大值，按照最小的往上算最大值
                        val mWidth_In = etWidth_In_max.text.toString().trim()
                        val mWidth_In_min = etWidth_In_min.text.toString().trim()
                        if (mWidth_In != "" && mWidth_In_min != "") {
                            if (mWidth_In_min.toDouble() >= mWidth_In.toDouble()) {
                                val max = mWidth_In_min.toDouble().toString()
                                etWidth_In_min.setText("")
                                etWidth_In_min.hint = max
                            }
                        }
                    }
                    val cm = s.toString().trim().toDouble() * 2.54
                    tvWidth_CM.text = cm.toString()
                } else toast(resources.getString(R.string.warn_enter_num))
            }
            KeybordS.closeKeybord(etWidth_In_min, baseContext)
        }
    }

    /**
     * Converts the per-metre gram value to the per-square-metre field by multiplying by 1.7. For
     * example, 100 gives 170. An empty field writes 0.intString() instead.
     */
    inner class GramsMWatcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (StringUtil.isNumber(s.toString().trim()) == true) {
                    val gram_m = etGrams_m.text.toString().trim()
                    if (gram_m != "") {
                        val f =
                            gram_m.toDouble() * 1.7
                        tvGrams_m2.text = f.intString()
                    } else {
                        tvGrams_m2.text = 0.intString()
                    }
                } else toast(resources.getString(R.string.warn_enter_num))
            }
            KeybordS.closeKeybord(etGrams_m, baseContext)
        }
    }

    /**
     * Reverse of GramsMWatcher, dividing by 1.7. For example, 170 gives 100. It reads etGrams_m2
     * rather than s, which is the same field.
     */
    inner class GramsM2Watcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (StringUtil.isNumber(s.toString().trim()) == true) {
                    val gram_m2 = etGrams_m2.text.toString().trim()
                    if (gram_m2 != "") {
                        val f =
                            gram_m2.toDouble() / 1.7
                        tvGrams_m.text = f.intString()
                    } else {
                        tvGrams_m.text = 0.intString()
                    }
                } else toast(resources.getString(R.string.warn_enter_num))
            }
            KeybordS.closeKeybord(etGrams_m2, baseContext)
        }
    }

    /**
     * Refreshes the derived values whenever the paper tube changes. Unlike the other watchers, it
     * passes the original number without trimming it.
     */
    inner class PaperTubeFormatWatcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            showTransData(etOriginalNumberBig.text.toString())
        }
    }

    /*
     * Runs the direct warehousing entry screen as the view side of DirectWarehousingContract, handing
     * saves, lookups and clean-up to mPresenter. The fields hold the chosen warehouse and area, roll
     * start numbers, print count and conversion factors; several methods read and write them, so
     * mPresenter and mList must be set before any method here runs. Print settings go either to
     * PrintSettingActivity or to a count dialog, depending on fromType. Leaving through the exit
     * dialog clears stored data and may release roll numbers. The arrange check reads values from the
     * visible form views and sends them as JSON.
     */

    //设置次品默认为入库仓库
    private fun setQualityWidthGramsLevelStoreAsDefault() {
        // Width and grams are filled first, then level, store and position are copied from the
        // product section into the defect section.
        getQualityWidthGramsFromVat()
        showWidthGramsLevelStrQuality()
        // 等级
        findViewById<TextView>(R.id.tvLevelQuality).text = (findViewById<TextView>(R.id.tvLevel)).text
            .toString().trim()
        // 入库仓库
        if (fromType == "3") {
            // Entry type "3" copies only the shown store area and position text and leaves
            // areaId_quality unchanged.
            findViewById<TextView>(R.id.tvStoreAreaQuality).text =
                (findViewById<TextView>(R.id.tvStoreArea_product)).text.toString().trim()
            // 库位
            findViewById<EditText>(R.id.etPositionQuality).setText(
                findViewById<EditText>(R.id.etPosition_product).text.toString().trim()
            )
        } else {
            // 入库仓库
            areaName_quality = this.areaName
            // Other entry types take both the id and the name of the product area, so the defect
            // section uses the same area.
            areaId_quality = this.areaId
            findViewById<TextView>(R.id.tvStoreAreaQuality).text = areaName_quality

            // 库位
            findViewById<EditText>(R.id.etPositionQuality).setText(
                findViewById<EditText>(R.id.etPosition).text.toString().trim()
            )
        }

    }

    //打印设置
    private fun printSetting() {
        // Entry types "1" and "4" open the full print settings page; every other type falls
        // through to the plain count dialog.
        if (fromType == "1" || fromType == "4") {
            // Runs before the product fields below are read into the extras.
            initProductMsg()
            val intent = Intent(this, PrintSettingActivity::class.java)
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
            intent.putExtra("onLinePrint", onLinePrint)
            intent.putExtra("startNo", startNo)
            intent.putExtra("whetherAllProduct", whetherAllProduct)
            intent.putExtra("startNoSplitVat", startNoSplitVat)
            intent.putExtra("startNoSameVat", startNoSameVat)

            // With zero or one roll the factor stays editable; for example, three rolls send
            // quoEditable=false.
            if (mList[0].seaShipmentList.size <= 1) {
                intent.putExtra("quoEditable", true)
            } else {
                //如果卷数大于1卷，不能进行重算
                intent.putExtra("quoEditable", false) //quoEditable 重算系数，是否可以进行编辑
            }
            // The result comes back under request code 8777; return stops the dialog below from
            // also opening.
            startActivityForResult(intent, 8777) //进行页面跳转
            return
        }

        //其他情况,直接进行份数的手动填写
        DialogModel(this).showNumberEditTextDialog("打印份数", object : NumberEditDialogInterface {
            // The count is stored, shown in the label and then saved with savePrintNum, in that
            // order.
            override fun confirm(count: Int) {
                printNum = count
                findViewById<TextView>(R.id.tvPrintNum).text = "打印份数:" + printNum
                savePrintNum()
            }
        })
    }

    private fun exitDialog() {
        ActionConfirmExplainDialog()
            .build(this, "提示", "数据未保存是否仍退出当前页面？", "我要退出")
            .setCancelText("去保存数据")
            .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                override fun onClick() {
                    // Stored data is deleted before either branch, so it is gone even when the
                    // page stays open.
                    mPresenter.deleteDBData()
                    // In save-and-print mode the page does not finish here and result 17 is not
                    // set; only roll states are updated.
                    if (onLinePrint) {
                        initProductMsg()
                        // 保存即打印时，更新分缸/同缸卷号状态
                        if (startNoSplitVat != "") //如果存在分缸信息
                            // A single-item list is sent so that only this one start number
                            // changes state.
                            mPresenter.requestEditVolumeState(mutableListOf(startNoSplitVat), "1")
                        if (startNoSameVat != "") //如果存在同缸信息
                            mPresenter.requestEditVolumeState(mutableListOf(startNoSameVat), "0")
                        return
                    }
                    // Result code 17 is set only when isRefreshProcess is true, before finish.
                    if (isRefreshProcess) setResult(17)
                    finish()
                }
            }).show()
    }

    /**
     * 判断是否需要理货(成品)
     * 根据入库仓库和物料，请求入库仓库结果
     */
    private fun whetherProductArrange() {
        Logger.d("test","判断 warehouseId："+warehouseId)
        Logger.d( "test","判断 warehouseName："+warehouseName)
        // Both id and name must pass isNotNull; otherwise the default store is requested and the
        // user has to tap again.
        if (!(isNotNull(warehouseId) && isNotNull(warehouseName))) {
            toast("初始化数据，请稍后重试")
            mPresenter.requestDefaultStoreArea() //获取默认入库仓库在系统的id和名称
            return
        }
        //等级
        val level = when (findViewById<TextView>(R.id.tvLevel).text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        //物料类型
        val materialType =
            when (findViewById<TextView>(R.id.tvProductType).text.toString().trim()) {
                "坯布" -> "1"
                "半成品" -> "2"
                "成品" -> "3"
                else -> ""
            }


        //背景色
        var backgroundNo = ""
        //印染
        var colorNo = ""
        //花号
        var printNo = ""
        //产品名称
        val productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        //型号
        val productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        // These codes are read only while their layouts are visible; hidden ones stay "".
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            //色号
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE)
                colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE)
                printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE)
                backgroundNo = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            //染色方式
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE)
                // When dye color is visible it replaces the background color read just above.
                backgroundNo = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
        }
        //颜色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            // The color section overwrites backgroundNo again, and a visible other-color field
            // wins last; with both visible, etQiTaYanSe is sent.
            backgroundNo = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE)
                backgroundNo = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
        }
        var addSoft = ""
        // "是" gives "1" and "否" gives "0"; a hidden layout or any other text sends "".
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            addSoft =
                when (findViewById<TextView>(R.id.etAddSoft).text.toString().trim()) {
                    "是" -> "1"
                    "否" -> "0"
                    else -> ""
                }
        }
        // The JSON is built from local values read from the views, and backgroundNo goes out under
        // the key "backgroundColor".
        val json = JSONObject()
        json.put("addSoft", addSoft)
        json.put("backgroundColor", backgroundNo)
        json.put("colorNo", colorNo)
        json.put("productName", productName)
        json.put("productNo", productNo)
        json.put("materialType", materialType)
        json.put("level", level)
        json.put("printNo", printNo)

        // Warehouse and area are sent as separate arguments next to the JSON of material details.
        mPresenter.whetherProductArrange(
            warehouseId,
            warehouseName,
            areaId,
            areaName,
            json
        )
    }

    //显示和处理原始数据自增面板
    /*********************************************************************/
//*******             对于电子秤投放的原始数据的处理  相关功能函数          *******/
//*******              Logic & UI for original data                ******/
    /*********************************************************************/
    private fun showOriginalNumberMeter(oringinPointIncreaseStr: String, unit: String) {

        // While the electronic scale status is on, incoming original readings are ignored.
        if (electronicBalanceStatus) return                                                  //电子秤状态开启时不处理
        (findViewById<EditText>(R.id.etOriginalNumberBig)).setText(oringinPointIncreaseStr)                            //大字体米上更新字段，设置打印数值
        showTransData(oringinPointIncreaseStr)                                             //主界面更新字段
        // An empty unit keeps the unit label already shown.
        if (unit != "") (findViewById<TextView>(R.id.tvOriginalNumberUnit)).text = unit  //米/公斤，单位更改
    }

    /*
     * Wires the direct-warehousing form so that every editable field responds to taps only while the
     * record is still changeable. The activity keeps the form's option lists, the chosen contract,
     * supplier and area ids, and the built pickers in its fields. updateProductAttributeEditable reads
     * them to decide what each tap does: open a picker through mPresenter, start another activity for
     * a result, or flip a unit label. Every handler reads mList[0], so mList must be set and non-empty
     * before the user can tap anything.
     */

    /**
     * Installs click handlers on the form fields. Each handler allows the action only when
     * mList[0].seaShipmentList has at most one entry and fromType is not "1"; otherwise it shows
     * KeyInterface.NOCHANGE. Call it after mList is filled.
     */
    private fun updateProductAttributeEditable() {
        var isSmart = true

        // isSmart is fixed once here and captured by every handler below, so a later change to
        // fromType does not unlock fields already wired.
        if (fromType == "1") {
            isSmart = false
        }

        ttvTechnology.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                    val intent: Intent = Intent(
                        this@DirectWarehousingActivity,
                        TechnologyManagerActivity::class.java
                    )
                    // Request code 3455 identifies the technology selection result.
                    startActivityForResult(intent, 3455)
                } else {
                    toast(KeyInterface.NOCHANGE)
                }
            }
        })

        //点击日期
        wareDateLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // The picker is given tvWareDate, which it fills with the chosen date.
                val pvTime = getTimePicker(this, tvWareDate)
                pvTime?.show()
            } else {
                toast(KeyInterface.NOCHANGE)
            }
        }

        //选择门幅单位
        selectWidthUnit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                    var mUnit = "cm"
                    // Toggles between units: a label of "门幅(cm)" becomes "门幅(in.)" and shows the
                    // inch input, while any label without "cm" goes back to cm and shows the cm
                    // input.
                    if (tvWidth.text.toString().contains("cm")) {
                        mUnit = "in."
                        widthType_CM.visibility = View.GONE
                        widthType_IN.visibility = View.VISIBLE
                    } else {
                        widthType_CM.visibility = View.VISIBLE
                        widthType_IN.visibility = View.GONE
                    }
                    tvWidth.text = "门幅($mUnit)"
                } else {
                    ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
                }
            }
        })

        //选择克重单位
        selectGramsUnit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                    Logger.d("test", "selectGramsUnit clicked:${tvGrams.text.toString()}")
                    var mUnit = "g/m"
                    // Toggles on the superscript: "克重(g/m²)" becomes "克重(g/m)" with etGrams_m
                    // shown, and any label without "²" becomes g/m² with etGrams_m2 shown. Both
                    // branches overwrite the initial mUnit.
                    if (tvGrams.text.toString().contains("²")) {
                        mUnit = "g/m"
                        etGrams_m.visibility = View.VISIBLE
                        etGrams_m2.visibility = View.GONE
                    } else {
                        mUnit = "g/m²"
                        etGrams_m2.visibility = View.VISIBLE
                        etGrams_m.visibility = View.GONE
                    }
                    tvGrams.text = "克重(${mUnit})"
                    Logger.d("test", "selectGramsUnit clicked:${tvGrams.text.toString()}")
                } else {
                    ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
                }
            }
        })

        ttvSource.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                    if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                        var intent: Intent = Intent(
                            this@DirectWarehousingActivity,
                            SourceSelectSupplierFactoryActivity::class.java
                        )
                        // Request code 349 identifies the supplier or factory selection result.
                        startActivityForResult(intent, 349)

                    } else {
                        ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
                    }
                } else {
                    ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
                }

            }
        })

        //手动填写门幅和克重信息

        tvEditWidthGram.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // Lets the user type width and gram weight by hand instead of picking them.
                EditWidthGramDialog()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //与产品一致的ID填充
        tvSameAsID.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // Copies the trimmed product ID into the finished-product field. An empty ID
                // clears that field.
                val etFinish = etFinishProductDirect
                val etID = etFinishProductID
                val input = etID.text.toString().trim()
                etFinish.setText(input)
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //选择PI
        PiTypeLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // The second argument is a tag that tells the presenter which field the selected
                // option belongs to; this picker uses "pi".
                mPresenter.initCustomOptionPicker(PiList, "pi", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //商品原数量单位
        selectUnitOriginal.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(unitList, "unitOriginal", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //商品数量单位
        volumeDeliverSelect.click() {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(unitList, "unitDeliver", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }
        volumeEqualSelect.click() {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(unitList, "unitEqual", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //选择销售合同
        ivSelectOrder.click {
            // In read-only mode this returns without a toast, unlike most other fields.
            if (!isSmart) {
                return@click
            }
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                var intent: Intent =
                    Intent(
                        this@DirectWarehousingActivity,
                        SelectContractHomeActivity::class.java
                    )
                // Shares request code 3456 with the contract product picker below, so the result
                // handler cannot tell the two apart by request code alone.
                startActivityForResult(intent, 3456)
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }

        }

        //选择成品质检编号

        ivSelectSample.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // The trimmed order number chooses the path: when it is empty the user picks a
                // sample by itself (request 77); otherwise products are picked within the current
                // contract.
                val sampleFinishNo = etOrderNo.text.toString().trim()
                if (sampleFinishNo == "") { //成品团单单号为空
                    val intent: Intent = Intent(
                        this@DirectWarehousingActivity,
                        SelectSampleActivity::class.java
                    )
                    startActivityForResult(intent, 77)
                } else { //成品团单单号不为空
                    val intent: Intent =
                        Intent(
                            this@DirectWarehousingActivity,
                            FactoryWarehousingContractSelectProductActivity::class.java
                        )
                    intent.putExtra("saleContractId", saleContractId)
                    intent.putExtra("contractPurchaseId", contractPurchaseId)
                    intent.putExtra("type", type)
                    intent.putExtra("supplierName", sourceName)
                    intent.putExtra("supplierId", sourceId)
                    // Sends the already loaded contract products so the next screen can list them.
                    intent.putExtra("productItemsList", contractProductList as Serializable)
                    startActivityForResult(intent, 3456)
                }
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //选择产品品种
        ProductTypeSelectLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(productList, "product", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //选择等级
        LevelSelectLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(levelList, "level", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        //选择半/成品
        kindLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(kindList, "kind", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        clothTypeLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                val kind = tvProductType.text.toString().trim()
                // When the kind reads "半成品" the tap is ignored without a toast, so cloth type can
                // only be chosen for other kinds.
                if (kind != "半成品") {
                    mPresenter.initCustomOptionPicker(clothTypeList, "cloth", 0).show()
                }
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        backgroundColorFlowerNoLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                mPresenter.initCustomOptionPicker(backgroundColorList, "background", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }
        storeSelectLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // Stops before the picker is shown if no stores are loaded.
                if (allStoreList.size == 0) {
                    return@click
                }
                if (storeOptionPicker != null) {
                    storeOptionPicker?.show()
                }
            } else {
                toast(KeyInterface.NOCHANGE)
            }
        }

        storeSelectLayout_product.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // Same rules as storeSelectLayout; both open the same storeOptionPicker.
                if (allStoreList.size == 0) {
                    return@click
                }
                if (storeOptionPicker != null) {
                    storeOptionPicker?.show()
                }
            } else {
                toast(KeyInterface.NOCHANGE)
            }
        }

        selectAreaLayout.click {
            // In read-only mode this returns without a toast, while selectAreaLayout_product below
            // shows NOCHANGE in the same case.
            if (!isSmart) {
                return@click
            }
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // The fromType check repeats isSmart, so this return only runs when the outer test
                // has already passed.
                if (fromType == "1") {
                    return@click
                }
                // No area ids means no picker, even if storeAreaOptions exists.
                if (areaIdList.size == 0) {
                    return@click
                }
                if (storeAreaOptions != null) {
                    storeAreaOptions?.show()
                }
            } else {
                toast(KeyInterface.NOCHANGE)
            }
        }
        selectAreaLayout_product.click {
            // Same rules as selectAreaLayout but without its silent early return, so in read-only
            // mode the toast is shown here.
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                if (fromType == "1") {
                    return@click
                }
                if (areaIdList.size == 0) {
                    return@click
                }
                if (storeAreaOptions != null) {
                    storeAreaOptions?.show()
                }
            } else {
                toast(KeyInterface.NOCHANGE)
            }
        }

        //账单空差实际值
        billEmptyDifferenceLayout.click {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // The "bill" tag sends the choice to the bill's empty-difference field.
                mPresenter.initCustomOptionPicker(emptyDifference, "bill", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }

        outProductEmptyDifference.click() {
            if (mList[0].seaShipmentList.size <= 1 && isSmart) {
                // Uses the same emptyDifference options as the bill picker, with the "deliver" tag
                // so the choice goes to the outgoing field.
                mPresenter.initCustomOptionPicker(emptyDifference, "deliver", 0).show()
            } else {
                ToastUtils.showShort(this@DirectWarehousingActivity, KeyInterface.NOCHANGE)
            }
        }
    }

    /*
     * Screen for entering goods directly into stock, acting as the view side of
     * DirectWarehousingContract with mPresenter as its presenter. Much of its behaviour depends on the
     * first element of mList: when its seaShipmentList holds at most one item, the product fields are
     * editable, and otherwise they are locked. Hex text given to calculationCoder is checked for a
     * header, sets the unit labels and returns a scaled number. After a print, afterPrintReset clears
     * the entry fields and the selection, and in repair mode it asks the presenter to reload.
     * repairSucceed passes the collected values to PrintSettingActivity.
     */

    /**
     * Applies the editable or locked rule from decideNoChange to every product, width, gram,
     * position and paper tube field, then switches widthGramsMode to the matching type. Requires
     * mList to be non-empty and widthGramsMode to be initialised.
     */
    internal fun checkEditTextFocusAbleWithSize() {
        decideNoChange(findViewById<EditText>(R.id.etColorNo))
        decideNoChange(findViewById<EditText>(R.id.etPrintNo))
        decideNoChange(findViewById<EditText>(R.id.tvDyeColor))
        decideNoChange(findViewById<EditText>(R.id.etFinishProductDirect))
        decideNoChange(findViewById<EditText>(R.id.etFinishProductID))
        decideNoChange(findViewById<EditText>(R.id.etOrderNo))
        decideNoChange(findViewById<EditText>(R.id.etMahuiSehao))
        decideNoChange(findViewById<EditText>(R.id.etWidth_CM))
        decideNoChange(findViewById<EditText>(R.id.etWidth_In_min))
        decideNoChange(findViewById<EditText>(R.id.etWidth_In_max))
        decideNoChange(findViewById<EditText>(R.id.etGrams_m))
        decideNoChange(findViewById<EditText>(R.id.etGrams_m2))

        decideNoChange(findViewById<EditText>(R.id.etPosition))
        decideNoChange(findViewById<EditText>(R.id.etPosition_product))
        decideNoChange(findViewById<EditText>(R.id.etPaperTube))

        if (mList[0].seaShipmentList.size <= 1) {
            widthGramsMode.changeType(true)
        } else {
            widthGramsMode.changeType(false)
        }
    }

    /**
     * 是否需要手动更改
     */

    private fun decideNoChange(et: EditText) {
        // A field is editable only when there are zero or one sea shipment entries and fromType is
        // not "1". For example, two entries or a fromType of "1" lock it. All four flags change
        // together, so a locked field can be neither focused nor tapped.
        if (mList[0].seaShipmentList.size <= 1 && fromType != "1" ) {
            et.isFocusable = true
            et.isFocusableInTouchMode = true
            et.isEnabled = true
            et.isClickable = true
        } else {
            et.isFocusable = false
            et.isFocusableInTouchMode = false
            et.isEnabled = false
            et.isClickable = false
        }
    }

    /**
     * Returns the number parsed from a hex message, or null when the first four characters do not
     * contain "55AA". Any exception, such as a message that is too short for a substring, is
     * logged and not rethrown.
     */
    fun calculationCoder(readMessage: String): Double? {
        var finialNum: Double? = null
        try {
            val trim = readMessage.trim()
            Logger.d("checkNumber", "获取到的原数:$trim")
            val substring = trim.substring(0, 4)
            if (!substring.contains("55AA")) {
                return finialNum
            }
            if (trim.contains("0000000000")) {
                Logger.d("test", "返回-1:")
                finialNum = -1.0
            }
            val length = trim.length
            val aimaciNHexStr = trim.substring(6, 8)
            // The value that Data_syn.str2hex gives for characters 6 and 7 is doubled. The result
            // is the number of leading characters kept in aimaciNStr.
            val str2Hex = Data_syn.str2hex(aimaciNHexStr) * 2

            val aimaciNStr = trim.substring(0, str2Hex)
            val aimaciNHexStr2 = aimaciNStr.substring(8, 10)
            // The first character of characters 8 and 9 is the unit flag: "0" selects m, and any
            // other value selects y.
            val unitInfo = aimaciNHexStr2.substring(0, 1)

            // When there is more than one sea shipment entry, a toast warns if the flag disagrees
            // with the unit already shown.
            if (mList[0].seaShipmentList.size > 1) {
                if (unitInfo == "0" && findViewById<TextView>(R.id.tvOriginalNumberUnit).text == "y") {
                    ToastUtils.showShort(this, "注意：单位变更")
                } else if (unitInfo == "1" && findViewById<TextView>(R.id.tvOriginalNumberUnit).text == "m") {
                    ToastUtils.showShort(this, "注意：单位变更")
                }
            }

            // The unit labels are rewritten only while electronicBalanceStatus is false.
            if (!electronicBalanceStatus) {
                if (unitInfo == "0") {
                    findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "m"
                    findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "m"
                } else {
                    findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "y"
                    findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "y"
                }

            }

            val pointPosition = aimaciNHexStr2.substring(1, 2)
            val substring2 = aimaciNStr.substring(10, 16)
            // Characters 10 to 15 hold the raw value, and the second flag character gives the
            // number of decimal places. For example, a str2hex result of 12345 with flag "2" gives
            // 12345 / 10^2 = 123.45.
            finialNum = Data_syn.str2hex(substring2) / 10.0.pow(pointPosition.toDouble())
            Logger.d("test", "finialNum:$finialNum")
        } catch (e: Exception) {
            Logger.d("error", "计算米数错误：$e")
        }
        return finialNum
    }

    /**
     * Resizes batchList to the count typed in etVatBatch. With 3 batches, entering 2 keeps the
     * first two, and entering 5 keeps all three and appends two empty WarehousingInfo objects. An
     * equal count leaves the list unchanged, and blank input returns at once.
     */
    private fun updateVatNumber() {
        val vatNumber = findViewById<EditText>(R.id.etVatBatch).text.toString().trim()
        if (vatNumber == "") {
            return
        }
        val toInt = vatNumber.toInt()
        val newBatchList = ArrayList<WarehousingInfo>()
        newBatchList.clear()
        if (toInt < batchList.size) {
            for (i in 0 until batchList.size) {
                if (i < toInt) {
                    newBatchList.add(batchList[i])
                }
            }
        } else if (toInt > batchList.size) {
            for (i in 0 until toInt) {
                if (i < batchList.size) {
                    newBatchList.add(batchList[i])
                } else {
                    newBatchList.add(WarehousingInfo())
                }
            }
        } else {
            newBatchList.addAll(batchList)
        }
        // The list is refilled in place rather than replaced, so the same batchList instance stays
        // in use.
        batchList.clear()
        batchList.addAll(newBatchList)
        findViewById<RecyclerView>(R.id.rvVatBatch).adapter.notifyDataSetChanged()
    }

    private fun executeBluePrintClear(guid: String) {
        showCountNumber()
        checkLabelLogNo(guid)
    }

    private fun afterPrintReset() {
        findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
        // 海运单号重置
        findViewById<EditText>(R.id.etSeaBatchNo).setText("")
        // 赠送数重置
        findViewById<EditText>(R.id.etGiftNumber).setText("")
        findViewById<TextView>(R.id.tvTransData).text = ""
        // -1 marks that no batch is selected, and the previously highlighted view is reset to the
        // plain background.
        clickItemPosition = -1
        if (oldView != null) {
            oldView?.setBackgroundColor(resources.getColor(R.color.fff))
        }
        // directAdapter must already be set here, because the non-null assertion throws otherwise.
        directAdapter!!.selectLastBatch()
        qualityCheckList.clear()
        // The quality list adapter is notified only if rvQualityCheck exists and has an adapter.
        if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
        }

        setQualityWidthGramsLevelStoreAsDefault()

        // In repair mode, product info is reloaded and the presenter is asked to update using
        // repairNo.
        if (repair) {
            initProductMsg()
            mPresenter.requestUpdateVolumeWhetherSelect(repairNo)
        }
    }

    /**
     * Forwards the print count, conversion quotients, product fields and numbering starts to
     * PrintSettingActivity, which is opened for a result with request code 8777.
     */
    override fun repairSucceed() {
        val intent = Intent(this, PrintSettingActivity::class.java)
        intent.apply {
            putExtra("printNum", printNum)
            putExtra("kg2MQuo", kg2MQuo)
            putExtra("m2KgQuo", m2KgQuo)

            putExtra("vatNo", vatNo)
            putExtra("addSoft", addSoft)
            putExtra("backgroundNo", backgroundNo)
            putExtra("colorNo", colorNo)
            putExtra("printNo", printNo)
            putExtra("productNo", productNo)
            putExtra("productName", productName)
            putExtra("level", level)
            putExtra("materialType", materialType)
            putExtra("areaId", areaId)
            putExtra("wareId", warehouseId)
            putExtra("repair", repair)
            putExtra("startNo", startNo)
            putExtra("whetherAbnormal", whetherAbnormal)
            putExtra("whetherAllProduct",  whetherAllProduct)
            putExtra("onLinePrint", onLinePrint)
            putExtra("startNoSplitVat", startNoSplitVat)
            putExtra("startNoSameVat", startNoSameVat)
            // The quotients are editable there only when the first item has no sea shipment
            // entries at all. This is stricter than the at-most-one rule used for the fields on
            // this screen.
            putExtra("quoEditable", mList[0].seaShipmentList.size == 0)
        }
        startActivityForResult(intent, 8777)
    }

    /*
     * Decides, for one shipment entry of the first warehousing record, whether a label number must be
     * generated and requested before Bluetooth printing or whether printing can start at once.
     * checkLabelLogNo picks the entry and scans the template's chosen tag items for a LabelNo or
     * LabelQRCode attribute. If none is found, it prints directly. Otherwise it builds a value from
     * the selected column and its unit, then asks the presenter for a number. The presenter answers
     * through getLabelNoSucceed, which stores the number on the entry found by the same selection rule
     * and then prints.
     */

    /**
     * 检查条目的LabelLogNo，需要时先生成并请求LabelNo，否则直接打印
     */
    private fun checkLabelLogNo(guid: String) {
        //判空
        if (mList[0].seaShipmentList.isEmpty()) {
            return
        }

        // clickItemPosition is used as a 1-based position: with 5 entries, a position of 3 picks
        // index 2, while -1 or a position above the size falls to the else branch.
        val shipmentBean: SeaShipmentListBean = if (clickItemPosition != -1 && clickItemPosition <= mList[0].seaShipmentList.size) {
            mList[0].seaShipmentList[clickItemPosition - 1]
        } else {
            //没有有效的点击条目时 默认取倒数第二个条目操作
            val last = mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex - 1]
            last
        }

        Logger.d("checkLabelLogNo","查看数值："+shipmentBean.kgMeter)

        // -1 means no chosen tag item maps to LabelNo or LabelQRCode; the loop stops at the first
        // match, so only the earliest such item reaches generatorLabelNo.
        var labelNoIndex = -1
        if (customerLabelBean?.chooseTagItemsList != null && customerLabelBean!!.chooseTagItemsList.isNotEmpty()) {
            //多了一层循环查找是否存在选择了LabelNo或LabelQRCode的情况
            for (i in customerLabelBean!!.chooseTagItemsList.indices) {
                val detailsBean = customerLabelBean!!.chooseTagItemsList[i]
                if (detailsBean.correspondAttributes == "LabelNo" || detailsBean.correspondAttributes == "LabelQRCode") {
                    labelNoIndex = i
                    break
                }
            }
        }

        //条件成立说明模板中选择了LabelNo或LabelQRCode，不成立需要直接去打印
        if (labelNoIndex != -1) {
            // An entry that already carries a labelLogNo prints at once, so no new number is
            // requested for it.
            if (shipmentBean.labelLogNo.isNotNull()) {
                blueToothPrint(guid)
            } else {
                //根据选择的那一列获取对应列的单位
                val thread = Thread {
                    val tvUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit)
                    // This unit is kept only when selectedColumn is not 1 to 4, and in that case s
                    // stays an empty string.
                    var tvUnitData = tvUnit.text.toString().trim()

                    //根据选择的哪一列来决定传入哪一个数值
                    var s = ""
                    when (selectedColumn) {
                        1 -> {
                            s = shipmentBean.kgMeter
                            tvUnitData = findViewById<TextView>(R.id.tvUnitOriginalVolume).text.toString().trim()
                        }
                        2 -> {
                            s = shipmentBean.billingKgMeter
                            tvUnitData = findViewById<TextView>(R.id.tvUnitBillVolume).text.toString().trim()
                        }
                        3 -> {
                            s = shipmentBean.shipmentKgMeter
                            tvUnitData = findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim()
                        }
                        4 -> {
                            s = shipmentBean.equalKgMeter
                            tvUnitData = findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString().trim()
                        }
                    }
                    val volNo = shipmentBean.volumeNo
                    //根据体积编号和 传入的数值生成LableLogNo
                    generatorLabelNo(volNo, s, tvUnitData, customerLabelBean!!.chooseTagItemsList[labelNoIndex])


                    //请求对应的LabelNo
                    mPresenter.requestLabelNo(customerLabelBean, guid)
                }
                thread.start()
                //等待子线程执行完成
                thread.join()
            }
        } else {
            blueToothPrint(guid)
        }

    }

    /**
     * LabelNo返回回调
     */
    override fun getLabelNoSucceed(no: String?, guid: String) {
        Logger.d("checkLabelLogNo", "请求获得LabelLogNo：$no")
        // This repeats the selection rule from checkLabelLogNo, so the number lands on the entry
        // that triggered the request as long as clickItemPosition is unchanged.
        if (clickItemPosition != -1 && clickItemPosition <= mList[0].seaShipmentList.size) {
            // A null number is stored as an empty string.
            mList[0].seaShipmentList[clickItemPosition - 1].labelLogNo = no ?: ""
        } else {
            //没有有效的点击条目时 默认取倒数第二个条目操作
            mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex - 1].labelLogNo = no ?: ""
        }
        blueToothPrint(guid)
    }

    /*
     * Fills in and sends a customer label print for one roll on the direct warehousing screen. It
     * takes a roll record from the first warehousing entry's shipment list and picks the quantity
     * column and unit from selectedColumn. Each tag item of the chosen label is then filled by
     * matching its correspondAttributes key against form fields, that roll, muchProductBean and width
     * and gram conversions. Those conversions go through Calculation, CalculationUtils and
     * WidthGramsUtils, using widthGramsMode and the two quotient strings. The filled label goes to the
     * presenter and afterPrintReset runs. widthGramsMode and mPresenter must be assigned, and mList
     * must hold an entry, before printing.
     */

    // guid is used only as the QR code GUID when the chosen roll has no uniqueNo. An empty
    // quantity returns without calling afterPrintReset, while a missing label, tag list or roll
    // ends the print early.
    private fun blueToothPrint(guid: String) {
        checkBlueToothStatus()

        // Unlike the label check below, this early return leaves the form as it is.
        if (etOriginalNumberBig.text.toString().trim() == "") {
            toast("数量不能为空")
            return
        }

        if (tvLabel.text.toString().trim() == "") {
            toast("请选择标签")
            afterPrintReset()
            return
        }

        // Both run blocks end in an elvis fallback, so a null label or a null tag item list gives
        // the same toast and reset. The inner block's last call returns Unit, so after a normal
        // print the fallbacks do not run.
        customerLabelBean?.run {
            chooseTagItemsList?.run {
                // Reads mList[0] unconditionally, so at least one warehousing entry must exist.
                val list = mList[0].seaShipmentList
                var bean: SeaShipmentListBean? = null
                if (clickItemPosition != -1) {
                    if (list.size > clickItemPosition - 1) {
                        val kgMeter = list[clickItemPosition - 1].kgMeter
                        Logger.d("test", "列表：" + (clickItemPosition - 1) + "   " + kgMeter)
                        bean = list[clickItemPosition - 1]
                    }
                } else if (list.size > 1) {
                    bean = list[list.size - 2]
                }
                // The return here leaves blueToothPrint entirely, so no print and no reset happen
                // when no roll was selected.
                if (bean == null) {
                    return
                }

                // The field unit is the default, and the selectedColumn branches below replace
                // both the unit and the number together.
                var tagUnit = tvOriginalNumberUnit.text.toString().trim()          //标签单位
                var tagNum = ""           //标签里的数量
                when (selectedColumn) {
                    1 -> {
                        tagNum = bean.kgMeter
                        tagUnit = tvUnitOriginalVolume.text.toString().trim()
                    }
                    2 -> {
                        tagNum = bean.billingKgMeter
                        tagUnit = tvUnitBillVolume.text.toString().trim()
                    }
                    3 -> {
                        tagNum = bean.shipmentKgMeter
                        tagUnit = tvUnitDeliverVolume.text.toString().trim()
                    }
                    4 -> {
                        tagNum = bean.equalKgMeter
                        tagUnit = tvUnitEqualVolume.text.toString().trim()
                    }
                }
                // Width and gram settings are read once here and shared by every conversion in the
                // loop.
                val widthRequireMent = widthGramsMode.widthRequireMent // 幅宽单位
                val widthShowType = widthGramsMode.widthShowType //幅宽展示

                val width_CM = widthGramsMode.width_CM //幅宽 cm
                val width_in_max = widthGramsMode.width_in_max // 幅宽英寸
                val width_in_min = widthGramsMode.width_in_min // 幅宽英寸

                val grams_m2 = widthGramsMode.grams_m2   // 克重g/m2
                val grams_m = widthGramsMode.grams_m    // 克重g/m
                val gramsShowType = widthGramsMode.gramsShowType //克重展示

                // Walks the label's own tag items, the receiver of the inner run. Keys that match
                // no branch, and items that fail isNotNull, keep whatever tagContent they already
                // had; a missing roll number or a zero quantity prints blank.
                forEach { item ->
                    if (isNotNull(item.correspondAttributes)) {

                        // Keys are trimmed before matching, so surrounding spaces in
                        // correspondAttributes do not prevent a match.
                        when (item.correspondAttributes.trim()) {
                            "tagType" -> { //标签类型
                                item.tagContent = tvLabel.text.toString().trim()
                            }
                            "tagUnit" -> {//标签单位
                                item.tagContent = tagUnit
                            }
                            "tagRollNo" -> {//匹号
                                // With no volume number the item is blanked.
                                if (isNotNull(bean.volumeNo)) {
                                    item.tagContent = bean.volumeNo
                                } else item.tagContent = ""
                            }
                            "tagEr" -> {//二维码
                                // Builds a single-quoted JSON-like payload with type 3, preferring
                                // the roll's uniqueNo over the guid argument.
                                item.tagContent = if (isNotNull(bean.uniqueNo)) {
                                    "{'type':'3','GUID':'${bean.uniqueNo}'}"
                                } else {
                                    "{'type':'3','GUID':'$guid'}"
                                }
                            }
                            "tagKgMeter" -> {//标签数量
                                // tagNum must parse as a double here, which needs selectedColumn
                                // to be 1 to 4 and the chosen field to hold a number.
                                item.tagContent = StringUtil.doubleToString1(tagNum.toDouble())
                            }
                            "LabelQRCode" -> {//标签二维码
                                item.tagContent = bean.labelLogNo ?: ""
                            }
                            "LabelNo" -> {//标签编号
                                item.tagContent = bean.labelLogNo ?: ""
                            }
                            "tagDate" -> {//标签日期
                                item.tagContent = DateUtil.getCurrentTime()
                            }
                            "tagOrderNo" -> {//订单号
                                if (etOrderNo.text.toString().trim() != "") {
                                    item.tagContent = etOrderNo.text.toString().trim()
                                } else {
                                    item.tagContent = muchProductBean.tagOrderNo
                                }
                            }
                            "tagNetWeight" -> {//净重
                                // Net weight starts from the roll's quantity plus its gift number,
                                // minus the paper tube entry when that layout is visible and
                                // filled. It is converted from bean.unit to kg, and then the
                                // shipping gift, converted to kg unless already in kg, is
                                // subtracted. For example kgMeter 25, giftNumber 1 and tube 0.5
                                // give 25.5 in the roll's unit before conversion. A shipping gift
                                // of 2 kg then comes off the converted value.
                                var tempMaterialNum = bean.kgMeter.toDouble() + (if(bean.giftNumber!=null) bean.giftNumber.toDouble() else 0.0) //正品数量
                                if (paperTubeLayout.visibility == View.VISIBLE) { //纸管
                                    if (etPaperTube.text.toString().trim() != "") {
                                        tempMaterialNum -= etPaperTube.text.toString().trim().toDouble()
                                    }
                                }
                                var tagKG =
                                    Calculation.calculationEqualNum(this@DirectWarehousingActivity, tempMaterialNum.toString(), bean.unit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                                if (isNotNullAndZero(bean.shippingGiftNumber)) {
                                    var shipmentvalue = 0.0
                                    if (bean.shipmentUnit != "kg") {
                                        shipmentvalue = Calculation.calculationEqualNum(this@DirectWarehousingActivity, bean.shippingGiftNumber.toString(), bean.shipmentUnit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                                    }else{
                                        shipmentvalue=bean.shippingGiftNumber.toDouble()
                                    }
                                    tagKG -= shipmentvalue
                                }
                                // A zero result prints blank rather than 0.
                                if (tagKG != 0.0) {
                                    item.tagContent = StringUtil.doubleToString1(tagKG)
                                } else item.tagContent = ""
                            }
                            "tagGrossWeight" -> {//毛重
                                // Gross weight adds the gift number but, unlike net weight,
                                // neither removes the paper tube nor the shipping gift. It uses
                                // the one-decimal conversion variant.
                                val temp = bean.kgMeter.toDouble() + if(bean.giftNumber!=null) bean.giftNumber.toDouble() else 0.0
                                val grossWeight =
                                    Calculation.calculationEqualNumDecimal1(this@DirectWarehousingActivity, temp.toString(), bean.unit, "kg", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                                if (grossWeight != 0.0) {
                                    item.tagContent = grossWeight.toString()
                                } else item.tagContent = ""
                            }
                            "sourceName" -> {//坯布来源
                                item.tagContent = sourceName ?: ""
                            }
                            "tagPackageNo" -> {//卷号
                                item.tagContent = bean.volumeNo ?: ""
                            }
                            "tagRecipientCustomerName" -> {
                                item.tagContent = muchProductBean.tagRecipientCustomerName
                            }
                            "tagGarmentFactory" -> {
                                item.tagContent = muchProductBean.tagGarmentFactory
                            }
                            "tagOriginalSite" -> {//原产地
                                item.tagContent = "CHINA"
                            }
                            "tagProductNo" -> {//成品编号
                                item.tagContent = etFinishProductID.text.toString().trim()
                            }
                            "tagProductName" -> {//成品品名
                                item.tagContent = etFinishProductDirect.text.toString().trim()
                            }
                            "tagProductNameAndNo" -> {//成品编号/名称
                                item.tagContent = etFinishProductID.text.toString().trim() + "/" + etFinishProductDirect.text.toString().trim()
                            }
                            "gramsMeter" -> {
                                // The width comes from the first element of showWidthCmRequirement
                                // and gains 3.0 when the second element is the type that English
                                // labels show as cuttable. For example "150" of that type becomes
                                // "153.0", passed to showGram. Nothing is written when the list is
                                // empty or its first element fails isNotNull.
                                val gram = etGrams_m.text.toString().trim()
                                val gram2 = etGrams_m2.text.toString().trim()
                                var widthNumber = 0.0
                                val widthList = WidthGramsUtils.getInstance().showWidthCmRequirement(width_in_min, width_in_max, width_CM, widthRequireMent, widthShowType)
                                if (widthList.size > 0) {
                                    if (isNotNull(widthList[0])) {
                                        val width = widthList[0]
                                        if(width!=null){
                                            widthNumber=width.toDouble()
                                        }
                                        if(widthList[1]=="有效"){
                                            widthNumber+=3.0
                                        }
                                        val widthStr = widthNumber.toString()
                                        item.tagContent = WidthGramsUtils.getInstance().showGram(gram, gram2, widthStr)
                                    }
                                }
                            }
                            "tagGrams", "grams" -> {//克重
                                // Same width rule as gramsMeter but without the list size check;
                                // when the first element fails isNotNull the width stays 0.0. The
                                // result goes through showGrams, not showGram.
                                val gram = etGrams_m.text.toString().trim()
                                val gram2 = etGrams_m2.text.toString().trim()
                                var widthNumber = 0.0
                                val widthList = WidthGramsUtils.getInstance().showWidthCmRequirement(width_in_min, width_in_max, width_CM, widthRequireMent, widthShowType)
                                if (isNotNull(widthList[0])) {
                                    val width = widthList[0]
                                    if(width!=null){
                                        widthNumber=width.toDouble()
                                    }
                                    if(widthList[1]=="有效"){
                                        widthNumber+=3.0
                                    }
                                }
                                item.tagContent = WidthGramsUtils.getInstance().showGrams(gram, gram2, widthNumber.toString())
                            }
                            "tagWidth", "width" -> {//幅宽要求
                                // Prints the width type directly followed by the width. For
                                // English labels the two known types become "full " or "cuttable
                                // ", whose trailing space gives, for example, "cuttable 150".
                                val widthList = WidthGramsUtils.getInstance().showWidthCmRequirement(width_in_min, width_in_max, width_CM, widthRequireMent, widthShowType)
                                val width = widthList[0]
                                var widthType: String? = widthList[1]
                                // 英文标签时翻译幅宽类型
                                if (customerLabelBean?.tagLang == "英文") {
                                    if (widthType == "包边") {
                                        widthType = "full "
                                    } else if (widthType == "有效") {
                                        widthType = "cuttable "
                                    }
                                }
                                item.tagContent = widthType + width
                            }
                            "widthOnly" -> {//幅宽
                                item.tagContent = WidthGramsUtils.getInstance().showWidthcm(width_in_min, width_in_max, width_CM, widthRequireMent)
                            }
                            "widthInch" -> {//幅宽   英寸
                                item.tagContent = WidthGramsUtils.getInstance().showWidthInch(width_in_min, width_in_max, width_CM, widthRequireMent)
                            }
                            "tagMTRS" -> {//米数
                                // Converts the selected column's number in tagUnit to metres; a
                                // "0.00" result prints as empty text.
                                var tagContent = CalculationUtils.getMeterWithWidthAGrams(tagUnit, tagNum, widthRequireMent, width_CM, grams_m2, width_in_min, width_in_max, widthShowType, grams_m, gramsShowType, kg2MQuo, m2KgQuo)

                                if (tagContent == "0.00"){
                                    tagContent = ""
                                }
                                item.tagContent = tagContent
                            }
                            "tagKGS" -> {//公斤数
                                // Same as tagMTRS but converts to kilograms, with the same "0.00"
                                // blanking.
                                var tagContent = CalculationUtils.getKgWithWidthAGrams(tagUnit, tagNum, widthRequireMent, width_CM, grams_m2, width_in_min, width_in_max, widthShowType, grams_m, gramsShowType, kg2MQuo, m2KgQuo)

                                if (tagContent == "0.00"){
                                    tagContent = ""
                                }
                                item.tagContent = tagContent
                            }
                            "actualMeter" -> {
                                // Roll quantity plus gift number is formatted with doubleToString1
                                // before being converted from bean.unit to metres. A zero result
                                // prints blank.
                                val tempNum = bean.kgMeter.toDouble() + (if(bean.giftNumber!=null)bean.giftNumber.toDouble() else 0.0)
                                val meter = Calculation.calculationEqualNumDecimal1(this@DirectWarehousingActivity, StringUtil.doubleToString1(tempNum), bean.unit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                                if (meter != 0.0) {
                                    item.tagContent = meter.toString()
                                } else item.tagContent = ""
                            }
                            "priceMeter"->{//按米算价
                                // Follows the net weight steps but targets metres. It removes the
                                // paper tube, converts to metres, and subtracts the shipping gift
                                // unless it is already in metres.
                                var temp=bean.kgMeter.toDouble() + (if(bean.giftNumber!=null)bean.giftNumber.toDouble() else 0.0)
                                if (paperTubeLayout.visibility == View.VISIBLE) { //纸管
                                    if (etPaperTube.text.toString().trim() != "") {
                                        temp -= etPaperTube.text.toString().trim().toDouble()
                                    }
                                }
                                var tempMaterialNum = Calculation.calculationEqualNum(this@DirectWarehousingActivity, StringUtil.doubleToString1(temp), bean.unit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo) //正品数量
                                if (isNotNullAndZero(bean.shippingGiftNumber)) { //赠品数量
                                    var shipmentvalue =0.0
                                    if (bean.shipmentUnit != "m") {
                                        shipmentvalue = Calculation.calculationEqualNum(this@DirectWarehousingActivity, bean.shippingGiftNumber.toString(), bean.shipmentUnit, "m", width_CM, widthRequireMent, width_in_min, width_in_max, widthShowType, grams_m2, grams_m, gramsShowType, kg2MQuo, m2KgQuo)
                                    }else{
                                        shipmentvalue=bean.shippingGiftNumber.toDouble()
                                    }
                                    tempMaterialNum -=  shipmentvalue
                                }
                                if (tempMaterialNum != 0.0) {
                                    item.tagContent = StringUtil.doubleToString1(tempMaterialNum)
                                } else item.tagContent = ""
                            }
                            "tagVatNo" -> {//缸号
                                // A typed vat number wins; otherwise the number shown in
                                // tvRandomVat is printed.
                                if (etVat.text.toString().trim() != "") {
                                    item.tagContent = etVat.text.toString().trim()
                                } else {
                                    item.tagContent = tvRandomVat.text.toString().trim()
                                }
                            }
                            "tagIngredient" -> {//成分
                                item.tagContent = muchProductBean.ingredient
                            }
                            "billingKgMeter" ->{//计费数量
                                // A missing billing quantity prints as "0".
                                item.tagContent = bean.billingKgMeter ?: "0"
                            }
                            "tagCompanyName" -> {//公司名称
                                // Falls back to the company name of the user stored in the local
                                // database when the product bean has none.
                                item.tagContent = if (isNotNull(muchProductBean.tagCompanyName)) {
                                    muchProductBean.tagCompanyName
                                } else {
                                    UserDbService.getInstance(this@DirectWarehousingActivity).user.companyName
                                }
                            }
                            "technology" -> {
                                item.tagContent = technology ?: ""
                            }
                            "tagColorNo" -> {//客色号/染印号
                                // Later visible layouts override earlier ones. Colour or print
                                // number is prefixed by the dye colour or background colour, so
                                // dye "Red" with print number "P12" gives "Red/P12". A visible
                                // colour section replaces that result, and the mahui colour number
                                // or grey-cloth string resource replaces everything before it.
                                var strStorehouseCnt = ""
                                if (layout_color_follower_no.visibility == View.VISIBLE) {
                                    if (ColorNoLayout.visibility == View.VISIBLE) {
                                        strStorehouseCnt = etColorNo.text.toString().trim()
                                    }
                                    if (PrintNoLayout.visibility == View.VISIBLE) {
                                        strStorehouseCnt = etPrintNo.text.toString().trim()
                                    }
                                    if (DyeColorLayout.visibility == View.VISIBLE) {//订单染色
                                        strStorehouseCnt = if (isNotNull(strStorehouseCnt)) {
                                            "${tvDyeColor.text.toString().trim()}/$strStorehouseCnt"
                                        } else {
                                            tvDyeColor.text.toString().trim()
                                        }
                                    } else if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {//订单底色
                                        strStorehouseCnt = if (isNotNull(strStorehouseCnt)) {
                                            "${etBackgoundColor.text.toString().trim()}/$strStorehouseCnt"
                                        } else {
                                            etBackgoundColor.text.toString().trim()
                                        }
                                    }
                                }
                                if (yanseAllLayout.visibility == View.VISIBLE) {
                                    if (QiTaYanSelayout.visibility == View.VISIBLE) {//其它的颜色
                                        strStorehouseCnt = etQiTaYanSe.text.toString().trim()
                                    } else {
                                        strStorehouseCnt = etYanse.text.toString().trim()
                                    }
                                }
                                if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                                    strStorehouseCnt = etMahuiSehao.text.toString().trim()
                                } else if (PiTypeLayout.visibility == View.VISIBLE) {
                                    strStorehouseCnt = resources.getString(R.string.grayColor1)
                                }
                                item.tagContent = strStorehouseCnt
                            }
                            "freightSpace" -> {//仓位
                                // Uses the product position field only when both the uneditable
                                // layout and its position row are visible; otherwise the editable
                                // position field.
                                if (UnEditAbleLayout.visibility == View.VISIBLE && StorePosition_product.visibility == View.VISIBLE) {
                                    item.tagContent = etPosition_product.text.toString().trim()
                                } else {
                                    item.tagContent = etPosition.text.toString().trim()
                                }
                            }
                            "seaBatchNo" -> {//批次号
                                item.tagContent = bean.seaBatchNo
                            }
                            "flawsCount" -> {//几处疵点(数值)
                                // Prints the number of quality check records followed by 个, so 3
                                // records give "3个".
                                item.tagContent = "${qualityCheckList.size}个"
                            }
                        }
                        Logger.d("correspondAttributes", item.correspondAttributes + "---" + item.tagContent + "--- logoSrc:" + item.logoSrc)
                    }
                }
                // Sends the label whose items were just filled, along with printNum; the form is
                // reset only after this call returns.
                mPresenter.printCustomerLabel(customerLabelBean!!, printNum)
                afterPrintReset()
            }?:run { toast("请重新选择标签");afterPrintReset() }
        }?:run { toast("请重新选择标签");afterPrintReset() }
    }

    /*
     * Builds the label-number record for one tag item on the direct-warehousing screen from the form's
     * current contents and the contract data held by the activity. The activity keeps the customer
     * label, the delivery detail and four contract identifiers as fields, and generatorLabelNo copies
     * them together with the screen values into a new label-number bean. Dropdown texts such as
     * product type, grade and softener are turned into numeric codes, and a colour or vat field is
     * taken from whichever input is visible or filled. The customer label must be set before
     * generatorLabelNo is called.
     */

    // Reads the values entered on the screen and writes them into the label number bean
    // of the customer label.
    private fun generatorLabelNo(
        volumeNo: String?,
        numStr: String?,
        tagUnit: String?,
        item: CustomerLabelBean.ChooseTagItemsListBean
    ) {
        // A fresh bean per call means fields left unset below stay at their defaults rather than
        // keeping values from an earlier item.
        customerLabelBean!!.labelNoBean = CustomerLabelBean.LabelNoBean()
        // Greige cloth maps to "1", semi-finished to "2" and finished to "3"; any other text
        // leaves materialType unset.
        when (findViewById<TextView>(R.id.tvProductType).text.toString().trim()) {
            "坯布" -> {
                customerLabelBean!!.labelNoBean.materialType = "1"
            }
            "半成品" -> {
                customerLabelBean!!.labelNoBean.materialType = "2"
            }
            "成品" -> {
                customerLabelBean!!.labelNoBean.materialType = "3"
            }
        }
        // First grade maps to "1", second grade to "2" and defective to "3"; other text leaves
        // level unset.
        when (findViewById<TextView>(R.id.tvLevel).text.toString().trim()) {
            "一等品" -> {
                customerLabelBean!!.labelNoBean.level = "1"
            }
            "二等品" -> {
                customerLabelBean!!.labelNoBean.level = "2"
            }
            "次品" -> {
                customerLabelBean!!.labelNoBean.level = "3"
            }
        }

        // The softener answer is read only while its row is shown, with yes giving "1" and no
        // giving "0".
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") {
                customerLabelBean!!.labelNoBean.addSoft = "1"
            } else if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否") {
                customerLabelBean!!.labelNoBean.addSoft = "0"
            }
        }

        customerLabelBean!!.labelNoBean.productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        customerLabelBean!!.labelNoBean.productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        // A null volume number becomes an empty string, while kgMeter and unit are passed through
        // as given, null included.
        customerLabelBean!!.labelNoBean.volumeNo = volumeNo?:""
        customerLabelBean!!.labelNoBean.orderId = resultBean?.result?.id?:""
        customerLabelBean!!.labelNoBean.kgMeter = numStr
        customerLabelBean!!.labelNoBean.unit = tagUnit

        customerLabelBean!!.labelNoBean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
        customerLabelBean!!.labelNoBean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
        // The follower-number colour row takes precedence; the colour fields below are used only
        // when that row is hidden and the full colour layout is shown.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            customerLabelBean!!.labelNoBean.backgroundColor =
                    findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
        } else if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            if (findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim() != "") {
                customerLabelBean!!.labelNoBean.backgroundColor =
                        findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }

            // This runs after the free-text check, so the picked colour overrides it: other "navy"
            // with picked "red" gives "red", and with both empty backgroundColor stays unset.
            if (findViewById<TextView>(R.id.etYanse).text.toString().trim() != "") {
                customerLabelBean!!.labelNoBean.backgroundColor =
                        findViewById<TextView>(R.id.etYanse).text.toString().trim()
            }
        }
        customerLabelBean!!.labelNoBean.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        customerLabelBean!!.labelNoBean.grayColorNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        // A typed vat wins, and only an empty entry falls back to the text shown in the random-vat
        // view.
        if (findViewById<EditText>(R.id.etVat).text.toString().trim() != "") {
            customerLabelBean!!.labelNoBean.productVat = findViewById<EditText>(R.id.etVat).text.toString().trim()
        } else {
            customerLabelBean!!.labelNoBean.productVat = findViewById<TextView>(R.id.tvRandomVat).text.toString().trim()
        }
        var title: String = ""
        var suffix: String = ""
        // The title is chosen by tag language (Chinese, English or custom); an unknown language or
        // a missing translation leaves it empty.
        when (customerLabelBean?.tagLang) {
            "中文" -> {
                if (isNotNull(item.chinese)) title = item.chinese
            }
            "英文" -> {
                if (isNotNull(item.english)) title = item.english
            }
            "自定义" -> {
                if (isNotNull(item.customize)) title = item.customize
            }
        }

        if (isNotNull(item.suffix)) suffix = item.suffix

        customerLabelBean!!.labelNoBean.title = title
        customerLabelBean!!.labelNoBean.suffix = suffix

        customerLabelBean!!.labelNoBean.saleContractId = saleContractId
        customerLabelBean!!.labelNoBean.saleContractNo = saleContractNo
        customerLabelBean!!.labelNoBean.contractPurchaseId = contractPurchaseId
        customerLabelBean!!.labelNoBean.contractNo = contractNo
    }

    /*
     * Builds a read-only summary of a warehousing entry from the product inputs and width/weight data,
     * and handles the label-detail callback of DirectWarehousingContract.view. turnUbEditable reads
     * the current text of the product fields and joins it into one line with the optional contract
     * number, source and technology. It then reveals the read-only views and fills the width/weight
     * line from getWidthGramsStr, so widthGramsMode must be initialised before it runs.
     * getLabelDetailSucceed stores the returned label bean and its id, shows the tag name, and opens
     * the remark dialog when a chosen tag item maps to the remark attribute.
     */

    //设置为不可编辑
    private fun turnUbEditable() {
        // Every value is trimmed text read at call time, so the summary shows whatever the user
        // has entered when this runs.
        val productType = findViewById<TextView>(R.id.tvProductType).text.toString().trim()
        val level = findViewById<TextView>(R.id.tvLevel).text.toString().trim()
        val kind = findViewById<TextView>(R.id.tvKind).text.toString().trim()
        val finishProductID =
            findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        val finishProductDirect =
            findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        val clothType = findViewById<TextView>(R.id.tvClothType).text.toString().trim()
        val piType = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        var type =
            "类型：$productType" + "    等级：$level" + "  布种：$kind" + "   产品编号：$finishProductID" + "     产品名：$finishProductDirect"
        val orderNo = findViewById<EditText>(R.id.etOrderNo).text.toString()
        // The contract number is appended only when the order number is non-blank after trimming.
        if (orderNo.trim() != "") {
            val contractNo = findViewById<EditText>(R.id.etOrderNo).text.toString()
            type += "    合同号：" + contractNo.trim()
        }
        // Raw-fabric products take their kind from tvPiType and all others from tvClothType; e.g.
        // productType "坯布" with piType "A" appends "    种类：A".
        type += if (productType == "坯布") {
            "    种类：$piType"
        } else {
            "    种类：$clothType"
        }
        // Source and technology come last, and each is added only when it passes isNotNull.
        if (sourceName.isNotNull()) {
            type += "    来源：${sourceName}"
        }
        if (technology.isNotNull()) {
            type += "    工艺：${technology}"
        }
        findViewById<TextView>(R.id.tvUnEditAble).text = type
        findViewById<TextView>(R.id.tvUnEditAble).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.unEditAbleWidthGramsLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvWidthGrams).text = getWidthGramsStr()
    }

    //获取幅宽灰克重的文本
    private fun getWidthGramsStr(): String {
        // Without a show type, the inch range takes priority and cm is only a fallback; with show
        // type "1", cm wins whenever a cm value is present.
        var width = ""
        if (widthGramsMode.widthShowType.isNotNull()) {
            // "1" shows the width in cm; otherwise, or without a cm value, the inch range is shown
            if (widthGramsMode.widthShowType == "1" && widthGramsMode.width_CM.isNotNull()) {
                width += "门幅："
                width += widthGramsMode.width_CM + "cm(" + "包边" + ") "
            } else {
                if (widthGramsMode.width_in_min.isNotNull() || widthGramsMode.width_in_max.isNotNull()) {
                    width += "门幅："
                    if (widthGramsMode.width_in_min.isNotNull()) {
                        // Min and max are written back to back with only inch marks between them,
                        // e.g. min "58" and max "60" gives 58"60".
                        width += widthGramsMode.width_in_min + "\""
                    }
                    if (widthGramsMode.width_in_max.isNotNull()) {
                        width += widthGramsMode.width_in_max + "\""
                    }
                }
            }
        } else {
            if (widthGramsMode.width_in_min.isNotNull() || widthGramsMode.width_in_max.isNotNull()) {
                width += "门幅："
                if (widthGramsMode.width_in_min.isNotNull()) {
                    width += widthGramsMode.width_in_min + "\""
                }
                if (widthGramsMode.width_in_max.isNotNull()) {
                    width += widthGramsMode.width_in_max + "\""
                }
            } else {
                if (widthGramsMode.width_CM.isNotNull()) {
                    width += "门幅："
                    width += widthGramsMode.width_CM + "cm(" + "包边" + ") "
                }
            }
        }

        // Without a show type, weight per square metre is preferred over weight per metre; the
        // part stays empty when neither value is set.
        var grams = ""
        if (widthGramsMode.gramsShowType.isNotNull()) {
            // "1" shows grams per square metre; otherwise, or without that value, grams per metre
            if (widthGramsMode.gramsShowType == "1" && widthGramsMode.grams_m2.isNotNull()) {
                grams += "克重："
                grams += widthGramsMode.grams_m2 + "g/m²"
            } else {
                if (widthGramsMode.grams_m.isNotNull()) {
                    grams += "克重："
                    grams += widthGramsMode.grams_m + "g/m"
                }
            }
        } else {
            if (widthGramsMode.grams_m2.isNotNull()) {
                grams += "克重："
                grams += widthGramsMode.grams_m2 + "g/m²"
            } else if (widthGramsMode.grams_m.isNotNull()) {
                grams += "克重："
                grams += widthGramsMode.grams_m + "g/m"
            }
        }
        // Width and weight are joined with no separator, and either part can be empty, so the
        // result may be an empty string.
        return width + grams
    }

    override fun getLabelDetailSucceed(
            bean: LabelDetailBean?
    ) {
        customerLabelBean = bean?.result
        // The id is copied only when it passes isNotNull; otherwise any earlier labelCustomizeId
        // is kept.
        if (customerLabelBean?.labelCustomizeId.isNotNull()) {
            labelCustomizeId = customerLabelBean!!.labelCustomizeId!!
        }
        if (customerLabelBean?.tagName.isNotNull()) {
            findViewById<TextView>(R.id.tvLabel)?.text = customerLabelBean?.tagName
        }
        // The flag turns true if at least one chosen tag item has correspondAttributes equal to
        // "remark", and the dialog then opens only once.
        var isShowRemarkITV = false
        if (customerLabelBean != null) {
            customerLabelBean!!.chooseTagItemsList.filter {
                it.correspondAttributes == "remark"
            }.forEach { _ ->
                isShowRemarkITV = true
                return@forEach
            }
        }
        if (isShowRemarkITV) {
            showAddLabelRemarkDialog()
        }
    }

    /*
     * Backs the direct-warehousing screen: presenter callbacks fill the quality reason and deduction
     * lists, build a warehouse picker and two area pickers, and store the chosen warehouse and area in
     * shared fields. Those fields are written by the picker listeners and by
     * getDefaultStoreAreaSucceed. The area pickers exist only after getDefaultStoreAreaSucceed has
     * received an area list, and the warehouse picker only after getAllStoreSelectDataSucceed has
     * received a non-empty result. sureEnterWarehousing checks the knit/woven kind against the
     * warehouse's existing kind code before handing off to storeWarehousing or makeSureWarehousing.
     */

    /**
     * The trimmed text is written into every chosen tag whose correspondAttributes is "remark"; if
     * none matches, the text is only toasted. customerLabelBean must be set first, or the !!
     * throws.
     */
    private fun showAddLabelRemarkDialog() {
        val dialog = ActionConfirmEditTextDialog()
        dialog.build(
                this, "备注", "", "确认",
                null
        ).setOnClickListener(object : ActionConfirmEditTextDialog.OnClickListener {
            override fun onClick(etContent: EditText) {
                KeybordS.closeKeybord(etContent, this@DirectWarehousingActivity)
                for (item in customerLabelBean!!.chooseTagItemsList) {
                    if (item.correspondAttributes == "remark") {
                        item.tagContent = etContent.text.toString().trim()
                    }
                }
                toast("已添加备注：${etContent.text.toString().trim()}")
            }
        }).show()
    }

    /**
     * Both lists are cleared and refilled in place rather than reassigned, then each RecyclerView
     * is notified; if a view or its adapter is missing, that notify is skipped.
     */
    override fun getQualityCheckReasonListSucceed(reason: List<ReasonListBean>, deduction: List<DeductionListBean>) {
        reasonList.clear()
        reasonList.addAll(reason)
        findViewById<RecyclerView>(R.id.rvReasonQuality)?.adapter?.notifyDataSetChanged()
        deductionList.clear()
        deductionList.addAll(deduction)
        findViewById<RecyclerView>(R.id.rvDeduction)?.adapter?.notifyDataSetChanged()
    }

    override fun sureEnterWarehousing(type: String, k: String) {
        val kindName = findViewById<TextView>(R.id.tvKind).text.toString().trim()
        // The opposite kind, used only in the rejection message.
        val oKindName = if (kindName == "针织") {
            "梭织"
        } else {
            "针织"
        }

        // Kind code mapping: 针织 gives "2", 梭织 gives "1", and any other label gives "", so any
        // non-empty single k is then rejected.
        val kindCode = when (kindName) {
            "针织" -> "2"
            "梭织" -> "1"
            else -> ""
        }

        Logger.d("test", "针织梭织： k:$k   kind:$kindCode")
        // A k that fails isNotNull or is the literal text "null" means the warehouse holds nothing
        // yet, so entry proceeds. For example, k "2,1" is refused as mixed, and k "2" with 梭织
        // selected (code "1") is refused as a conflict.
        if (!k.isNotNull() || k == "null") { // 仓库为空
            // 正常运行
        } else if (k == "1,2" || k == "2,1") {
            toast("该产品同时存在针织梭织，请联系客服处理")
            return
        } else if (k != kindCode) { // 存在不一样的
            toast("仓库里有${oKindName}当前入的${kindName}不能入仓")
            return
        }


        if (fromType == "3") {
            storeWarehousing(type)
        } else {
            makeSureWarehousing(type)
        }

    }

    /**
     * An empty result returns early and leaves any earlier storeOptionPicker in place, while
     * allStoreList is already emptied.
     */
    override fun getAllStoreSelectDataSucceed(result: List<StoreFilterBean.ResultBean>) {
        allStoreList.clear()
        allStoreList.addAll(result)
        if (allStoreList.size == 0) {
            return
        }
        val nameList: MutableList<String> = ArrayList()

        for (item in allStoreList) {
            nameList.add(item.name)
        }

        storeOptionPicker = OptionPickerModel(this)
                .initCustomOptionPicker(nameList, "", object : OptionPickerInterface {
                    override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                        // nameList was built in allStoreList order, so the picked index maps
                        // straight back; picking index 1 of [A, B] takes B's id.
                        warehouseId = allStoreList[options1].id
                        warehouseName = cardItem[options1]
                        findViewById<TextView>(R.id.tvStorePosition)?.text = warehouseName
                        findViewById<TextView>(R.id.tvStorePosition_product)?.text = warehouseName
                    }

                })
    }

    /**
     * Nothing changes when either the response or its inner result is null.
     */
    override fun getDefaultStoreAreaSucceed(result: StoreFilterConditionBean?) {
        if (result == null || result.result == null) {
            return
        } else {
            // For fromType "1" the warehouse already chosen is kept; otherwise the default
            // replaces it, with "" when a field is null.
            if (fromType != "1") {
                warehouseId = result.result?.warehouseId ?: ""
                warehouseName = result.result?.name ?: ""
                findViewById<TextView>(R.id.tvStorePosition)?.text = warehouseName
                findViewById<TextView>(R.id.tvStorePosition_product)?.text = warehouseName
            }

            Logger.d("test", "获取 warehouseId：$warehouseId")
            Logger.d("test", "获取 warehouseName：$warehouseName")

            if (result.result?.areaList == null) {
            } else {
                areaIdList.clear()
                areaNameList.clear()
                // Each entry's warehouseId goes into areaIdList, and the lists are cleared first
                // so repeated callbacks don't append duplicates.
                for (item in result.result!!.areaList) {
                    areaIdList.add(item.warehouseId)
                    areaNameList.add(item.name)
                }

                // Both pickers share the same lists. This one sets areaId and areaName and both
                // store-area labels, and the quality picker below sets only the quality fields and
                // label.
                storeAreaOptions = OptionPickerModel(this)
                        .initCustomOptionPicker(areaNameList, "areaNameList", object : OptionPickerInterface {
                            override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                                findViewById<TextView>(R.id.tvStoreArea).text = cardItem[options1]
                                findViewById<TextView>(R.id.tvStoreArea_product).text = cardItem[options1]
                                areaId = areaIdList[options1]
                                areaName = areaNameList[options1]
                            }

                        })
                storeAreaOptionsQuality = OptionPickerModel(this)
                        .initCustomOptionPicker(areaNameList, "areaNameQualityList", object : OptionPickerInterface {
                            override fun onOptionsSelect(s: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                                findViewById<TextView>(R.id.tvStoreAreaQuality).text = cardItem[options1]
                                areaId_quality = areaIdList[options1]
                                areaName_quality = areaNameList[options1]
                            }

                        })
            }


            // The adapter only gets the new areas if it was created before this callback arrives.
            if (directBatchAdapter != null
                    && result.result?.areaList != null) {
                directBatchAdapter?.updateAreaList(result.result.areaList)
            }
        }

    }

    /*
     * Fills the direct-warehousing form from a server reply looked up by vat number, then redraws the
     * totals and width/gram displays. The presenter computes the next volume number and hands the
     * parsed reply to `requestMsgWithVatNoSucceed`. That callback keeps the reply in `commitBean` and
     * reads almost everything from the first stock detail entry. It writes shared fields (warehouse,
     * area, label id, unit, conversion ratios) that other methods of the activity read later. Before
     * it runs, `mPresenter` and `widthGramsMode` must be initialised and `mList` must hold an entry
     * with a non-null `seaShipmentList`.
     */

    override fun requestMsgWithVatNoSucceed(data: JSONObject) {

        Logger.d("direct", "data:" + data.toString())
        // The JSONObject is turned back into text so Gson can map it onto the bean classes.
        val bean = Gson().fromJson<DireWarehousingMsgBean>(data.toString(), DireWarehousingMsgBean::class.java)
        val result = bean.result
        commitBean = result

        if (commitBean.stockDetailList != null && commitBean.stockDetailList.size > 0) {
            muchProductBean.ingredient = commitBean.stockDetailList[0].ingredient
            // A null technology becomes "", so the field always holds a string.
            technology = commitBean.stockDetailList[0].technology ?: ""
            ttvTechnology.setContent(technology)
            // Source name and id are replaced only when the reply has non-blank values, so earlier
            // values survive blank ones.
            if (commitBean.stockDetailList[0].sourceName.isNotNull()) {
                sourceName = commitBean.stockDetailList[0].sourceName
            }
            if (commitBean.stockDetailList[0].sourceId.isNotNull()) {
                sourceId = commitBean.stockDetailList[0].sourceId
            }
            ttvSource.setContent(sourceName)
            etOrderNo.setText(commitBean.stockDetailList[0].orderId)

            if (onLinePrint) {
                whetherAllProduct = commitBean.stockDetailList[0].whetherAllProduct ?: whetherAllProduct
            }

            //换算比率
            kg2MQuo = commitBean.stockDetailList[0].kgToMeter ?: ""
            m2KgQuo = commitBean.stockDetailList[0].meterToKg ?: ""
        }


        // Label priority: the first delivery's custom label wins, and the stock entry's follower
        // label is used only when there is no delivery detail or its list is empty.
        if ((resultBean != null) && resultBean!!.result.shippingSpotDelivery.deliveryList.size > 0) {
            if (resultBean!!.result.shippingSpotDelivery.deliveryList[0].labelCustomize != null) {
                customerLabelBean = resultBean!!.result.shippingSpotDelivery.deliveryList[0].labelCustomize
                if (customerLabelBean!!.labelCustomizeId.isNotNull()) {
                    labelCustomizeId = customerLabelBean!!.labelCustomizeId
                }
                if (customerLabelBean!!.tagName.isNotNull()) {
                    tvLabel.text = customerLabelBean!!.tagName
                }
            }
        } else {
            if (commitBean.stockDetailList[0].followerLabelCustomize != null) {
                Logger.d("test", "customerLabelBean:" + commitBean.stockDetailList[0].followerLabelCustomize.toString())
                customerLabelBean = commitBean.stockDetailList[0].followerLabelCustomize
                if (commitBean.stockDetailList[0].followerLabelCustomize.labelCustomizeId.isNotNull()) {
                    labelCustomizeId = commitBean.stockDetailList[0].followerLabelCustomize.labelCustomizeId
                }
                if (commitBean.stockDetailList[0].followerLabelCustomize.tagName.isNotNull()) {
                    tvLabel.text = commitBean.stockDetailList[0].followerLabelCustomize.tagName
                }
            }
        }

        //账差
        if (commitBean.stockDetailList[0].billingGap.isNotNull()) {
            tvBillEmptyDifference.text = commitBean.stockDetailList[0].billingGap
        }
        if (commitBean.stockDetailList[0].shipmentGap.isNotNull()) {
            tvOutProductEmptyDifference.text = commitBean.stockDetailList[0].shipmentGap
        }
        if (commitBean.stockDetailList[0].paperTube.isNotNull()) {
            etPaperTube.setText(commitBean.stockDetailList[0].paperTube)
        }




        // Blank counts as zero. Worked: billingGap "+0" gives true, "-2.5" gives false, and a
        // value for which `isNotNull` is false gives true.
        isZeroBill = !commitBean.stockDetailList[0].billingGap.isNotNull() || (commitBean.stockDetailList[0].billingGap == "0" || commitBean.stockDetailList[0].billingGap == "+0")
        isZeroDeliver = !commitBean.stockDetailList[0].shipmentGap.isNotNull() || (commitBean.stockDetailList[0].shipmentGap == "0" || commitBean.stockDetailList[0].shipmentGap == "+0")
        isZeroPaperTube = !commitBean.stockDetailList[0].paperTube.isNotNull() || (commitBean.stockDetailList[0].paperTube == "0" || commitBean.stockDetailList[0].paperTube == "+0")

        // Must come after the three flags are set, because it reads them to decide which columns
        // to show.
        showListColumnWithZero()

        // 列表回显
        mList[0].seaShipmentList!!.clear()
        mList[0].seaShipmentList!!.addAll(commitBean.stockDetailList[0].seaShipmentList)
        // Blank row for the next roll; every quantity starts at "0".
        val volumeBean = SeaShipmentListBean()
        volumeBean.kgMeter = "0"
        volumeBean.billingKgMeter = "0"
        volumeBean.shipmentKgMeter = "0"
        volumeBean.equalKgMeter = "0"
        if (onLinePrint) {
            tv_station_name.text = startNo
        } else {
            if (mList[0].seaShipmentList != null && mList[0].seaShipmentList!!.size > 0) {
                // The last row's volume number goes to the presenter, which returns the number for
                // the new row.
                val oVolumeNo = mList[0].seaShipmentList!![mList[0].seaShipmentList!!.lastIndex].volumeNo
                val volumeNo = mPresenter.getVolumeNo(oVolumeNo)
                tv_station_name.text = volumeNo
                volumeBean.volumeNo = volumeNo
            } else {
                // With no earlier rows, numbering starts at "1".
                tv_station_name.text = "1"
                volumeBean.volumeNo = "1"
            }
            // The blank row is appended and the list redrawn only when not printing online.
            mList[0].seaShipmentList!!.add(volumeBean)
            recyclerViewDirect?.adapter?.notifyDataSetChanged()
        }


        // A null vat number is treated as "", so the split below always has at least one element.
        var vatNo = commitBean.stockDetailList[0].vatNo
        if (vatNo == null) {
            vatNo = ""
        }
        // Worked: "A_B_123456" has a 6-character last part, so etVat gets "A_B" and the random
        // field gets "123456". "A_12" stays whole in etVat with an empty random field. "ABC" (one
        // part) leaves etVat empty and puts "ABC" in the random field.
        val list: List<String> = vatNo.split("_")
        if (list.size < 2) {
            etVat.setText("")
            tvRandomVat.text = list[0]
        } else if (list[list.lastIndex].length == 6 || list[list.lastIndex].length == 9) {
            // 末段为 6 或 9 位时作为随机缸号单独显示
            var sVat = ""
            for (i in 0 until list.size - 1) {
                sVat += list[i] + "_"
            }

            // Removes the trailing underscore left by the joining loop.
            sVat = sVat.substring(0, sVat.length - 1)
            etVat.setText(sVat)
            tvRandomVat.text = list[list.lastIndex]
        } else {
            etVat.setText(vatNo)
            tvRandomVat.text = ""
        }

        toast("当前缸号：${vatNo}")


        // Same entry as `commitBean.stockDetailList[0]`, read through the freshly parsed bean.
        val info = bean.result.stockDetailList[0]
        Logger.d("direct", "数据回显bean:" + bean.result.toString())
        Logger.d("direct", "数据回显b:" + info.toString())
        // Runs before the visibility checks below, which read the layouts' visibility as it stands
        // after these two calls.
        dataRetrieval(info.materialType, info.level, info.kind, info.clothKind, info.greyCloth, info.productNo, info.productName, info.addSoft, info.backgroundColor, info.colorNo, info.printNo, info.greyClothNo, info.unit, info.wareDate)
        turnUbEditable()

        if (layout_color_follower_no.visibility == View.VISIBLE && bean.result.colorNo.isNotNull()) {
            etColorNo.setText(bean.result.colorNo)
        }

        if (layout_color_follower_no.visibility == View.VISIBLE && bean.result.printNo.isNotNull()) {
            etPrintNo.setText(bean.result.printNo)
        }

        // When the dye layout is shown, the background field gets the fixed text "染底" and the
        // actual colour goes into the dye field.
        if (DyeColorLayout.visibility == View.VISIBLE) {
            etBackgoundColor.text = "染底"
            tvDyeColor.setText(bean.result.backgroundColor)
        } else {
            etBackgoundColor.text = bean.result.backgroundColor
        }

        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            etMahuiSehao.setText(info.greyClothNo)
        }

        // When every colour field is blank and the after-process is "水洗", both colour sections are
        // hidden.
        if (!bean.result.colorNo.isNotNull() && !bean.result.printNo.isNotNull() && !bean.result.greyCloth.isNotNull() && !bean.result.greyClothNo.isNotNull() && !bean.result.backgroundColor.isNotNull() && bean.result.afterProcess == "水洗") {
            everyColorLayout.visibility = View.GONE
            layout_color_follower_no.visibility = View.GONE
        }


        // Warehouse name and id fall back to "", but area name and id below change only when the
        // reply has non-blank values.
        warehouseName = commitBean.warehouseName ?: ""
        warehouseId = commitBean.warehouseId ?: ""
        tvStorePosition?.text = warehouseName
        tvStorePosition_product?.text = warehouseName
        if (commitBean.areaName.isNotNull()) {
            tvStoreArea.text = commitBean.areaName
            tvStoreArea_product.text = commitBean.areaName
            areaName = commitBean.areaName
        }
        if (commitBean.areaId.isNotNull()) {
            areaId = commitBean.areaId
        }
        // The same position fills both the fabric and the finished-product position fields.
        if (info.position.isNotNull()) {
            etPosition.setText(info.position)//库位号
        }

        if (info.position.isNotNull()) {
            etPosition_product.setText(info.position)//库位号 -成品
        }
        //回显门幅克重
        if (info.width.isNotNull()) {
            // Each width and gram value goes to the model only when non-blank, so existing model
            // values are kept otherwise.
            widthGramsMode.setWidth_CM(info.width)
        }
        if (info.minWidthInch.isNotNull()) {
            widthGramsMode.setWidth_in_min(info.minWidthInch)
        }
        if (info.maxWidthInch.isNotNull()) {
            widthGramsMode.setWidth_in_max(info.maxWidthInch)
        }
        if (info.widthRequirement.isNotNull()) {
            widthGramsMode.setWidthRequireMent(info.widthRequirement)
        }
        if (info.grams.isNotNull()) {
            widthGramsMode.setGrams_m2(info.grams)
        }
        if (info.gram.isNotNull()) {
            widthGramsMode.setGrams_m(info.gram)
        }

        if (info.widthShowType.isNotNull()) {
            widthGramsMode.widthUnitAndShow = info.widthShowType
        }
        if (info.gramsShowType.isNotNull()) {
            widthGramsMode.gramsUnitAndShow = info.gramsShowType
        }
        // Called here and again at the end, so the quality values are refreshed both before and
        // after the unit labels change.
        getQualityWidthGramsFromVat()



        //回显单位
        if (info.seaShipmentList.size > 0) {
            // Units come from the first row only, and each of the four columns is labelled on its
            // own.
            val unit = info.seaShipmentList[0].unit
            val billingUnit = info.seaShipmentList[0].billingUnit
            val shipmentUnit = info.seaShipmentList[0].shipmentUnit
            val equalUnit = info.seaShipmentList[0].equalUnit

            // Both "kg" and "公斤" map to kg, and both "m" and "米" map to m. Any other value,
            // including null, shows "y". The paper tube field appears only for kg.
            when (unit) {
                "kg", "公斤" -> {
                    tvOriginalNumberUnit.text = "kg"
                    tvUnitOriginalVolume.text = "kg"
                    paperTubeLayout.visibility = View.VISIBLE
                }

                "m", "米" -> {
                    tvOriginalNumberUnit.text = "m"
                    tvUnitOriginalVolume.text = "m"
                    paperTubeLayout.visibility = View.GONE
                }
                else -> {
                    tvOriginalNumberUnit.text = "y"
                    tvUnitOriginalVolume.text = "y"
                    paperTubeLayout.visibility = View.GONE
                }
            }

            when (billingUnit) {
                "kg", "公斤" -> {
                    tvUnitBillVolume.text = "kg"
                }
                "m", "米" -> {
                    tvUnitBillVolume.text = "m"
                }
                else -> {
                    tvUnitBillVolume.text = "y"
                }
            }

            when (shipmentUnit) {
                "kg", "公斤" -> {
                    tvUnitDeliverVolume.text = "kg"
                }
                "m", "米" -> {
                    tvUnitDeliverVolume.text = "m"
                }
                else -> {
                    tvUnitDeliverVolume.text = "y"
                }
            }
            when (equalUnit) {
                "kg", "公斤" -> {
                    tvUnitEqualVolume.text = "kg"
                }
                "m", "米" -> {
                    tvUnitEqualVolume.text = "m"
                }
                else -> {
                    tvUnitEqualVolume.text = "y"
                }
            }

            // Worked: with selectedColumn 2 and billingUnit "公斤", `unit` becomes "公斤" as written
            // in the row, not the normalised label "kg".
            when (selectedColumn) {
                1 -> {
                    this.unit = unit
                }
                2 -> {
                    this.unit = billingUnit
                }
                3 -> {
                    this.unit = shipmentUnit
                }
                4 -> {
                    this.unit = equalUnit
                }
            }

        } else if (info.unit.isNotNull()) {
            when (info.unit) {
                "kg", "公斤" -> {
                    unit = "kg"
                    tvOriginalNumberUnit.text = "kg"
                    tvUnitOriginalVolume.text = "kg"
                    tvUnitBillVolume.text = "kg"
                    tvUnitDeliverVolume.text = "kg"
                    tvUnitEqualVolume.text = "kg"
                    paperTubeLayout.visibility = View.VISIBLE
                }

                "m", "米" -> {
                    unit = "m"
                    tvOriginalNumberUnit.text = "m"
                    tvUnitOriginalVolume.text = "m"
                    tvUnitBillVolume.text = "m"
                    tvUnitDeliverVolume.text = "m"
                    tvUnitEqualVolume.text = "m"
                    paperTubeLayout.visibility = View.GONE
                }
                else -> {
                    unit = "y"
                    tvOriginalNumberUnit.text = "y"
                    tvUnitOriginalVolume.text = "y"
                    tvUnitBillVolume.text = "y"
                    tvUnitDeliverVolume.text = "y"
                    tvUnitEqualVolume.text = "y"
                    paperTubeLayout.visibility = View.GONE
                }
            }
        }

        // Redraws totals, width/gram quality and input focus only after units, rows and width/gram
        // values are all in place.
        showCountNumber()
        getQualityWidthGramsFromVat()
        showWidthGramsLevelStrQuality()
        checkEditTextFocusAbleWithSize()
    }

    /*
     * Validates the direct-warehousing entry form before it is submitted, either for online printing
     * or for an ordinary save. Both checks read the on-screen widgets with findViewById and stop at
     * the first failure. The product number and name are always checked. The colour and print fields
     * are checked only when fromType is "4" or the selected product's afterProcess is "染色" or "印花",
     * and then only fields whose container is VISIBLE. checkData also checks the batch-less quantity
     * and the selected-product remark. selectedProduct, and for checkData also mList, must be set
     * before either check runs.
     */

    // 在线打印 字段验证
    private fun checkDataOnlinePrint():Boolean {
        val etFinishProductID = findViewById(R.id.etFinishProductID) as EditText
        // checkEmpty is given the error text to raise. A false result means the field failed, and
        // the method returns at once.
        if (!checkEmpty(etFinishProductID, "产品编号不能为空")) {
            return false
        }
        val etFinishProductDirect = findViewById(R.id.etFinishProductDirect) as EditText
        if (!checkEmpty(etFinishProductDirect, "产品名不能为空")) {
            return false
        }

         Logger.d("test", "afterProcess:${selectedProduct.afterProcess}");

        // Entered if any one of the three tests holds. For example, fromType "2" with afterProcess
        // "印花" still runs every colour check below.
        if (fromType == "4"
            || selectedProduct.afterProcess == "染色"
            || selectedProduct.afterProcess == "印花") {
            // 已选择的产品
            val selectColorProductLayout = findViewById(R.id.selectColorProductLayout) as RelativeLayout
            // Only VISIBLE counts, so fields inside an INVISIBLE or GONE container are never
            // required.
            if (selectColorProductLayout.visibility == View.VISIBLE) {
                val tvSelectedColor = findViewById(R.id.tvSelectedColor) as TextView
                val tvSelectColor = findViewById(R.id.tvSelectColor) as TextView
                // The error text is built from the current label. A label of " 颜色 " yields
                // "颜色不能为空" after trim.
                if (!checkEmpty(tvSelectedColor, tvSelectColor.text.toString().trim() + "不能为空")) {
                    return false
                }
            }
            // 色号 非隐
            val layout_color_follower_no = findViewById(R.id.layout_color_follower_no) as LinearLayout
            // The colour-number and print-number checks both sit under this same container, so
            // hiding it skips both at once.
            if (layout_color_follower_no.visibility == View.VISIBLE) {
                val ColorNoLayout = findViewById(R.id.ColorNoLayout) as RelativeLayout
                if (ColorNoLayout.visibility == View.VISIBLE) {
                    val etColorNo = findViewById(R.id.etColorNo) as EditText
                    if (!checkEmpty(etColorNo, "色号不能为空")) {
                        return false
                    }
                }
            }
            // 花号 非隐藏
            if (layout_color_follower_no.visibility == View.VISIBLE) {
                val PrintNoLayout = findViewById(R.id.PrintNoLayout) as RelativeLayout
                // The checks form a chain. Background colour is checked only after the print
                // number passes, and dye colour only inside a visible background-colour block.
                if (PrintNoLayout.visibility == View.VISIBLE) {
                    val etPrintNo = findViewById(R.id.etPrintNo) as EditText
                    if (!checkEmpty(etPrintNo, "花号不能为空")) {
                        return false
                    }
                    // 底色 非隐藏
                    val backgroundColorFlowerNoLayout = findViewById(R.id.backgroundColorFlowerNoLayout) as RelativeLayout
                    if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                        val etBackgoundColor = findViewById(R.id.etBackgoundColor) as TextView
                        if (!checkEmpty(etBackgoundColor, "底色不能为空")) {
                            return false
                        }
                        // 染底颜色 可见
                        val DyeColorLayout = findViewById(R.id.DyeColorLayout) as RelativeLayout
                        // The dye-colour widget is cast to EditText here, while the
                        // background-colour widget above is cast only to TextView.
                        if (DyeColorLayout.visibility == View.VISIBLE) {
                            val tvDyeColor = findViewById(R.id.tvDyeColor) as EditText
                            if (!checkEmpty(tvDyeColor, "染底颜色不能为空")) {
                                return false
                            }
                        }
                    }
                }
            }
            // 麻灰/色号 可见
            val mahuiSehaoLayout = findViewById(R.id.mahuiSehaoLayout) as RelativeLayout
            // This check is independent of the colour-number container and runs whenever its own
            // layout is visible.
            if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                val etMahuiSehao = findViewById(R.id.etMahuiSehao) as EditText
                if (!checkEmpty(etMahuiSehao, "麻灰/色号不能为空")) {
                    return false
                }
            }
            // 颜色 可见
            val yanseAllLayout = findViewById(R.id.yanseAllLayout) as LinearLayout
            if (yanseAllLayout.visibility == View.VISIBLE) {
                val etYanse = findViewById(R.id.etYanse) as TextView
                if (!checkEmpty(etYanse, "颜色不能为空")) {
                    return false
                }
                val QiTaYanSelayout = findViewById(R.id.QiTaYanSelayout) as RelativeLayout
                // The "other colour" field is required only when its sub-layout is visible, and it
                // is checked after the main colour passes.
                if (QiTaYanSelayout.visibility == View.VISIBLE) {
                    val etQiTaYanSe = findViewById(R.id.etQiTaYanSe) as EditText
                    if (!checkEmpty(etQiTaYanSe, "其他颜色不能为空")) {
                        return false
                    }
                }
            }
        }

        // Reached when every visible required field is filled, or when the colour section was
        // skipped entirely.
        return true
    }

    // 字段验证
    private fun checkData():Boolean {
        val etFinishProductID = findViewById(R.id.etFinishProductID) as EditText
        if (!checkEmpty(etFinishProductID, "产品编号不能为空")) {
            return false
        }
        val etFinishProductDirect = findViewById(R.id.etFinishProductDirect) as EditText
        if (!checkEmpty(etFinishProductDirect, "产品名不能为空")) {
            return false
        }

        Logger.d("test", "afterProcess:${selectedProduct.afterProcess}");

        // Same trigger as in the online-print check. When it is false, execution goes straight to
        // the batch and product checks.
        if (fromType == "4"
            || selectedProduct.afterProcess == "染色"
            || selectedProduct.afterProcess == "印花") {
            // 已选择的产品
            val selectColorProductLayout = findViewById(R.id.selectColorProductLayout) as RelativeLayout
            if (selectColorProductLayout.visibility == View.VISIBLE) {
                val tvSelectedColor = findViewById(R.id.tvSelectedColor) as TextView
                val tvSelectColor = findViewById(R.id.tvSelectColor) as TextView
                if (!checkEmpty(tvSelectedColor, tvSelectColor.text.toString().trim() + "不能为空")) {
                    return false
                }
            }
            // 色号 非隐
            val layout_color_follower_no = findViewById(R.id.layout_color_follower_no) as LinearLayout
            if (layout_color_follower_no.visibility == View.VISIBLE) {
                val ColorNoLayout = findViewById(R.id.ColorNoLayout) as RelativeLayout
                if (ColorNoLayout.visibility == View.VISIBLE) {
                    val etColorNo = findViewById(R.id.etColorNo) as EditText
                    if (!checkEmpty(etColorNo, "色号不能为空")) {
                        return false
                    }
                }
            }
            // 花号 非隐藏
            if (layout_color_follower_no.visibility == View.VISIBLE) {
                val PrintNoLayout = findViewById(R.id.PrintNoLayout) as RelativeLayout
                if (PrintNoLayout.visibility == View.VISIBLE) {
                    val etPrintNo = findViewById(R.id.etPrintNo) as EditText
                    if (!checkEmpty(etPrintNo, "花号不能为空")) {
                        return false
                    }
                    // 底色 非隐藏
                    val backgroundColorFlowerNoLayout = findViewById(R.id.backgroundColorFlowerNoLayout) as RelativeLayout
                    if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                        val etBackgoundColor = findViewById(R.id.etBackgoundColor) as TextView
                        if (!checkEmpty(etBackgoundColor, "底色不能为空")) {
                            return false
                        }
                        // 染底颜色 可见
                        val DyeColorLayout = findViewById(R.id.DyeColorLayout) as RelativeLayout
                        if (DyeColorLayout.visibility == View.VISIBLE) {
                            val tvDyeColor = findViewById(R.id.tvDyeColor) as EditText
                            if (!checkEmpty(tvDyeColor, "染底颜色不能为空")) {
                                return false
                            }
                        }
                    }
                }
            }
            // 麻灰/色号 可见
            val mahuiSehaoLayout = findViewById(R.id.mahuiSehaoLayout) as RelativeLayout
            if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                val etMahuiSehao = findViewById(R.id.etMahuiSehao) as EditText
                if (!checkEmpty(etMahuiSehao, "麻灰/色号不能为空")) {
                    return false
                }
            }
            // 颜色 可见
            val yanseAllLayout = findViewById(R.id.yanseAllLayout) as LinearLayout
            if (yanseAllLayout.visibility == View.VISIBLE) {
                val etYanse = findViewById(R.id.etYanse) as TextView
                if (!checkEmpty(etYanse, "颜色不能为空")) {
                    return false
                }
                val QiTaYanSelayout = findViewById(R.id.QiTaYanSelayout) as RelativeLayout
                if (QiTaYanSelayout.visibility == View.VISIBLE) {
                    val etQiTaYanSe = findViewById(R.id.etQiTaYanSe) as EditText
                    if (!checkEmpty(etQiTaYanSe, "其他颜色不能为空")) {
                        return false
                    }
                }
            }
        }

        val noBatchLayout = findViewById<View>(R.id.noBatchLayout)
        // With the batch-less layout showing, the quantity field is required only when mList[0]
        // has fewer than two sea-shipment entries. For example, with one entry and the field
        // holding "  ", the trimmed value is empty, so "请先录入数据" is shown and false is returned.
        // With two entries the check is skipped.
        if (noBatchLayout.visibility == View.VISIBLE) {
            // 无批次
            if (mList[0].seaShipmentList.size < 2) {
                val etOriginalNumberBig = findViewById(R.id.etOriginalNumberBig) as EditText
                val etOriginalNumberBigValue = etOriginalNumberBig.text.toString()
                // The text is trimmed first, so whitespace-only input counts as empty. The message
                // goes through ToastUtils directly, not checkEmpty.
                if (etOriginalNumberBigValue.trim() == "") {
                    ToastUtils.showShort(this, "请先录入数据")
                    return false
                }
            }
        }

        // 选的成品
        val selectProductLayout = findViewById(R.id.SelectProductLayout) as RelativeLayout
        // When the selected-product row is showing, its remark text must be non-blank. This acts
        // as the sign that a product was actually chosen.
        if (selectProductLayout.visibility == View.VISIBLE) {
            val tvSelectProductRemark = findViewById(R.id.tvSelectProductRemark) as TextView
            val selectProductRemark = tvSelectProductRemark.text.toString()
            if (selectProductRemark.trim() == "") {
                ToastUtils.showShort(this, "请先选择产品")
                return false
            }
        }

        // True only after the product-number, name, colour, quantity and selected-product checks
        // that apply have all passed.
        return true
    }

    /*
     * Works out the quantities for one direct-warehousing vat and shows them on screen. One routine
     * totals the vat's piece count and quantity, using the column picked in selectedColumn: 1
     * original, 2 bill, 3 delivery, 4 equal. The other turns a typed amount into the selected column's
     * figure. It takes off the paper tube weight, the gift amount and any empty differences. Unit
     * changes go through Calculation.calculationEqualNum, which gets the quality width and gram fields
     * plus the two quotient strings. Both routines read their inputs from and write their results to
     * views found by id.
     */

    /**
     * 计算总匹数和总数量
     */

    fun showCountNumber(){
        var count = 0.0 //总数量
        val vatInfo = mList[0].seaShipmentList
        val tempList = vatInfo
        // The piece count is one less than the list size whenever the list is not empty. Four
        // entries show as 3 pieces, and an empty list shows 0.
        var volumeCount = tempList.size //总匹数
        if (tempList.size > 0) {
            volumeCount--
        }
        tempList.forEach{
            val valueList =  it.kgMeter
            // Unlike the per-column loops below, this sum parses kgMeter with no null check.
            count += java.lang.Double.parseDouble(valueList)
        }
        // The format pattern comes from the oneDecimal string resource, so the stored kgMeter
        // follows that pattern.
        val df =  java.text.DecimalFormat(resources.getString(R.string.oneDecimal));
        val number = df.format(count) //单位总数量
        // Writes the piece count and formatted quantity back into the first list element, so later
        // readers of mList see them.
        mList[0].volume = volumeCount.toString()
        mList[0].kgMeter = number.toString()


        var total = 0.0 //总数量
        var gift = 0.0//赠送数量

        when (selectedColumn) {
            1 -> {
                unit = findViewById<TextView>(R.id.tvUnitOriginalVolume).text.toString()
                vatInfo.forEach {
                    // In every column branch, a null quantity or gift field counts as 0.0, so a
                    // missing value never stops the total.
                    total += if (it.kgMeter !=null) {
                        java.lang.Double.parseDouble(it.kgMeter)
                    } else {
                        0.0
                    }
                    gift += if (it.giftNumber !=null) {
                        java.lang.Double.parseDouble(it.giftNumber)
                    } else {
                        0.0
                    }
                }
            }
            2 -> {
                unit = findViewById<TextView>(R.id.tvUnitBillVolume).text.toString()
                vatInfo.forEach {
                    total += if (it.billingKgMeter !=null) {
                        java.lang.Double.parseDouble(it.billingKgMeter)
                    } else {
                        0.0
                    }
                    gift += if (it.billingGiftNumber !=null) {
                        java.lang.Double.parseDouble(it.billingGiftNumber)
                    } else {
                        0.0
                    }
                }
            }
            3 -> {
                unit = findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString()
                vatInfo.forEach {
                    total += if (it.shipmentKgMeter !=null) {
                        java.lang.Double.parseDouble(it.shipmentKgMeter)
                    } else {
                        0.0
                    }
                    gift += if (it.shippingGiftNumber !=null) {
                        java.lang.Double.parseDouble(it.shippingGiftNumber)
                    } else {
                        0.0
                    }
                }
            }
            4 -> {
                unit = findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString()
                vatInfo.forEach {
                    total += if (it.equalKgMeter !=null) {
                        java.lang.Double.parseDouble(it.equalKgMeter)
                    } else {
                        0.0
                    }
                    gift += if (it.equalGiftNumber !=null) {
                        java.lang.Double.parseDouble(it.equalGiftNumber)
                    } else {
                        0.0
                    }
                }
            }
        }

        // The total is formatted with StringUtil.doubleToString1 and parsed back before it is
        // shown in the summary line.
        var allNumber = java.lang.Double.parseDouble(StringUtil.doubleToString1(total))//总数量
        //本缸总匹数、总数量
        findViewById<TextView>(R.id.tvVatAllNumber).text = "本缸总匹数：" + volumeCount + " 匹" +
                "        总数量：${allNumber}"
        // unit is a field, so with a column outside 1 to 4 this shows whatever unit an earlier
        // call left there.
        findViewById<TextView>(R.id.tvUnitAllNumber).text = unit

        // The gift total is shown with a leading "+" only when it is nonzero; otherwise its view
        // is hidden.
        if (gift != 0.0){
            findViewById<TextView>(R.id.tvGiftAllNumber).text =  "+" +StringUtil.doubleToString1(gift)
            findViewById<TextView>(R.id.tvGiftAllNumber).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tvGiftAllNumber).visibility = View.GONE
        }

    }

    /**
     *  计算转数
     *
     *  等效数量-赠送数量-纸管重量
     */
    private fun showTransData(n:String): Double {

        // Input that StringUtil.isNumber rejects is treated as "0", so the conversions below
        // always start from a number.
        var num = n
        if (!StringUtil.isNumber(num)) {
            num = "0"
        }
        //获取质检报告中的幅宽克重等信息
        if (whetherQuality != "1"){
            getQualityWidthGramsFromVat()
        }

        var widthQuality = width_quality ?: ""//织物幅宽
        var widthRequirementQuality = widthRequirement_quality ?: ""//幅宽要求
        var maxWidthInchQuality = maxWidthInch_quality ?: ""//幅宽上限(英寸)
        var minWidthInchQuality = minWidthInch_quality ?: ""//幅宽下限(英寸)
        var gramsQuality = grams_quality ?: ""//克重
        var gramQuality = gram_quality ?: ""//克数
        var widthShowTypeQuality = widthShowType_quality ?: ""//显示不同单位
        var gramsShowTypeQuality = gramsShowType_quality ?: ""//显示不同单位

        val giftNumber = findViewById<EditText>(R.id.etGiftNumber).text.toString().trim()
        var originalTransData: String //原数量减去等效赠送数量
        // The gift is converted with the delivery-column unit and the original-number unit, then
        // taken from the raw input. The paper tube weight has not been subtracted yet, so column 1
        // never has the tube weight taken off.
        if (giftNumber != "") {
            originalTransData = (num.toDouble() - java.lang.Double.parseDouble((Calculation.calculationEqualNum(this, giftNumber.toString(), findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim(), findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim(), widthQuality, widthRequirementQuality, minWidthInchQuality, maxWidthInchQuality, widthShowTypeQuality, gramsQuality, gramQuality, gramsShowTypeQuality,kg2MQuo,m2KgQuo).toString()))).toString()

        } else {
            originalTransData = num
        }
        //纸管重量
        var paperTubeWeight = "0.0"
        // Tube weight is only taken off when its layout is visible. An empty tube field skips the
        // subtraction, because of the check in the try block.
        if (findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility == View.VISIBLE) {
            paperTubeWeight = findViewById<EditText>(R.id.etPaperTube).text.toString().trim()
        }

        val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
        val billEmptyDifference = findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString().trim()
        val outProductEmptyDifference = findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString().trim()

        try {
            if (num != "" && paperTubeWeight != "") {
                num = (num.toDouble() - java.lang.Double.parseDouble(paperTubeWeight)).toString()
            }
            var transData = 0.0
            // 原/账单/送货/等数量
            when (selectedColumn) {
                // The original column uses the gift-reduced amount directly, with no unit change
                // and no empty difference.
                1 ->
                    transData = if (originalTransData != "") {
                        //原
                        java.lang.Double.parseDouble(originalTransData)
                    } else {
                        0.0
                    }
                // Example: if the conversion gives 49.0 and the bill empty difference reads
                // "+1.5", transData is 50.5. A gift of 3 then leaves 47.5.
                2 -> {
                    //账
                    val billUnit = findViewById<TextView>(R.id.tvUnitBillVolume).text.toString().trim()
                    val billKilogramNum = Calculation.calculationEqualNum(this, num.toString(),unit, billUnit,widthQuality, widthRequirementQuality, minWidthInchQuality, maxWidthInchQuality, widthShowTypeQuality, gramsQuality, gramQuality, gramsShowTypeQuality,kg2MQuo,m2KgQuo)
                    // The leading "+" is stripped so the text can pass StringUtil.isNumber. A
                    // difference that still fails that check adds 0.0.
                    val billE = billEmptyDifference.replace("+", "")

                    // Unlike column 1, the gift here is subtracted as typed, with no unit change.
                    transData = billKilogramNum + (if (StringUtil.isNumber(billE)){ java.lang.Double.parseDouble(billE)
                    }else{ 0.0 })
                    if (giftNumber != "") {
                        transData -= java.lang.Double.parseDouble(giftNumber)
                    }
                }
                // The delivery column adds both the bill and the out-product empty differences.
                // Each counts as 0.0 when it is not numeric.
                3 -> {
                    //送
                    val deliverUnit = findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim()
                    val deliverKilogramNum = Calculation.calculationEqualNum(this, num.toString(),unit, deliverUnit, widthQuality, widthRequirementQuality, minWidthInchQuality, maxWidthInchQuality, widthShowTypeQuality, gramsQuality, gramQuality, gramsShowTypeQuality,kg2MQuo,m2KgQuo)

                    val outE = outProductEmptyDifference.replace("+", "")
                    val e = billEmptyDifference.replace("+", "")

                    transData = (if (StringUtil.isNumber(e)){
                        deliverKilogramNum + java.lang.Double.parseDouble(e)
                    }else{
                        deliverKilogramNum + 0.0
                    }) + (if (StringUtil.isNumber(outE)){
                        java.lang.Double.parseDouble(outE)
                    }else{
                        0.0
                    })
                    if (giftNumber != "") {
                        transData -= java.lang.Double.parseDouble(giftNumber)
                    }

                }
                // The equal column takes no empty difference, only the converted amount minus the
                // gift.
                4 -> {
                    //等
                    val equalUnit = findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString().trim()
                    transData = Calculation.calculationEqualNum(this,num.toString(),unit, equalUnit, widthQuality, widthRequirementQuality, minWidthInchQuality, maxWidthInchQuality, widthShowTypeQuality, gramsQuality, gramQuality, gramsShowTypeQuality,kg2MQuo,m2KgQuo)
                    if (giftNumber != "") {
                        transData -= java.lang.Double.parseDouble(giftNumber)
                    }
                }
                else -> transData = 0.0
            }
            Logger.d("test", "transData:" + transData)
            Logger.d("test", "selectedColumn:" + selectedColumn)
            // The result is rounded through the oneDecimal pattern and parsed back. The displayed
            // and returned values are therefore the same rounded number.
            val df = java.text.DecimalFormat(resources.getString(R.string.oneDecimal))
            val number = df.format(transData)
            val number1 = java.lang.Double.parseDouble(number)
            findViewById<TextView>(R.id.tvTransData).text = number1.toString()
            return number1
        } catch (e: Exception) {
            // Any failure inside the block is logged, tvTransData is left unchanged, and the
            // method returns 0.0.
            Logger.e("error", e.toString())
        }
        return 0.0
    }

    /*
     * Builds and edits the list of rolls recorded for direct warehousing, with Bluetooth label
     * printing. executeAddDataBluePrint reads the form views into a SeaShipmentListBean. It converts
     * the original quantity into billing, shipment and equal quantities through
     * Calculation.calculationEqualNum, then either replaces the clicked row or appends a new one in
     * mList[0].seaShipmentList. That list always ends with a zero-quantity placeholder row, which is
     * removed before each insert and rebuilt afterwards. clickItemPosition chooses between edit and
     * append, while onLinePrint and repair decide whether the placeholder's volume number comes from
     * the online number calls or from mPresenter.getVolumeNo.
     */

    /**
     * 添加蓝牙打印数据
     */
    private fun executeAddDataBluePrint() {
        // A 32-character hex id, hyphens removed; it becomes uniqueNo for new rows and is passed
        // to the print step.
        val realUUID = UUID.randomUUID().toString().replace("-", "")

        val itemBean = SeaShipmentListBean()
        itemBean.whetherQuality = whetherQuality

        //品质检验
        if (qualityCheckLayout.visibility == View.VISIBLE) {
            // Clearing before addAll keeps the row's quality list equal to qualityCheckList with
            // no duplicates.
            if (currentQualityCheckPosition == -1) {
                if (itemBean.qualityList == null) {
                    itemBean.qualityList = ArrayList()
                } else {
                    itemBean.qualityList.clear()
                }
                itemBean.qualityList.addAll(qualityCheckList)
            }
        }
        // Any other level text, including an empty one, maps to "3".
        val etLevel = when (tvLevelQuality.text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            else -> "3"
        }
        itemBean.level = etLevel
        //获取关联的品质的仓库id
        if (whetherQuality == "1") {
            // If either quality value equals "", the bean keeps its default area.
            if (areaName_quality != "" && areaId_quality != "") {
                itemBean.areaId = areaId_quality
                itemBean.areaName = areaName_quality
            }
        } else {
            itemBean.areaId = areaId ?: ""
            itemBean.areaName = areaName ?: ""
        }

        // Position is taken from the quality field first, then from the product field when both
        // product layouts are visible, else from the plain field.
        if (qualityCheckLayout.visibility == View.VISIBLE) {
            itemBean.position = etPositionQuality.text.toString().trim()//库位号
        } else {
            if (UnEditAbleLayout.visibility == View.VISIBLE && StorePosition_product.visibility == View.VISIBLE) {
                itemBean.position = etPosition_product.text.toString().trim()//库位号
            } else {
                itemBean.position = etPosition.text.toString().trim()//库位号
            }
        }

        //从缸里面提取门幅克重等数据
        if (whetherQuality != "1") {
            // Refreshes the _quality width and gram fields from the vat before they are copied
            // into the bean.
            getQualityWidthGramsFromVat()
        }
        // Null limits are stored as "" so the conversions receive strings.
        itemBean.width = width_quality ?: ""//非品质门幅
        itemBean.widthRequirement = widthRequirement_quality ?: ""//开门要求
        itemBean.maxWidthInch = maxWidthInch_quality ?: ""//非品质最大 限门幅
        itemBean.minWidthInch = minWidthInch_quality ?: ""//非品质最小 限门幅
        itemBean.grams = grams_quality ?: ""//限克重
        itemBean.gram = gram_quality ?: ""//限克重
        itemBean.widthShowType = widthShowType_quality ?: ""//门幅限制类型
        itemBean.gramsShowType = gramsShowType_quality ?: ""//克重显示类型

        // These four unit labels select the conversion direction for each quantity below.
        val tvText: String = tvUnitOriginalVolume.text.toString().trim()//原数单位
        val tvOutProductText: String = tvUnitEqualVolume.text.toString().trim()//等数单位
        val tvBillText: String = tvUnitBillVolume.text.toString().trim()//开票单位
        val tvWarehouse: String = tvUnitDeliverVolume.text.toString().trim()//出货单位

        //如果 单位中含有 kg 的选项对斤米进行校验 如果系数为空 则判断门幅克重是不是有值
        //如果 单位中不含有kg 对门幅克重斤米不做校验
        //单位全部相同不做校验
        if (((tvText == "kg" || tvOutProductText == "kg" || tvBillText == "kg" || tvWarehouse == "kg") && (tvText != tvOutProductText || tvText != tvBillText || tvText != tvWarehouse))
                && ((tvText == "kg" && kg2MQuo == "") || (tvText == "m" && m2KgQuo == "") || (tvText == "m" && m2KgQuo == ""))
                && !WidthGramsUtils.getInstance().checkEmpty(itemBean.width, itemBean.minWidthInch, itemBean.maxWidthInch, itemBean.grams, itemBean.gram, kg2MQuo, m2KgQuo)) {
            // Reached only when a unit is kg, the four units are not all equal, the coefficient
            // for the original unit is empty, and checkEmpty reports missing limits; the row is
            // not added.
            toast("门幅克重不能为空")
            return
        }
        itemBean.seaBatchNo = etSeaBatchNo.text.toString().trim()//缸号
        // The row remembers which quantity column was selected.
        itemBean.selectNumberType = selectedColumn.toString()  //选择的列
        var giftNumber: String
        var originalText = etOriginalNumberBig.text.toString().trim()//原数
        if (originalText == "") {
            ToastUtils.showShort(this, "不能为空")
            return
        }
        var originalNumber = originalText.toDouble()

        // The gift stays "0.0" unless the gift layout is visible and the field is filled.
        giftNumber = "0.0"
        if (giftLayout.visibility == View.VISIBLE) {
            if (etGiftNumber.text.toString().trim() != "") {
                giftNumber = etGiftNumber.text.toString().trim()
            }
        }
        //赠数 当赠数 不为空的时候
        if (giftNumber != "" && giftNumber != "0.0") {
            //赠数原始数据
            val giftNumberOriginal = Calculation.calculationEqualNum(this@DirectWarehousingActivity, giftNumber, tvUnitDeliverVolume.text.toString().trim(), tvUnitOriginalVolume.text.toString().trim(), itemBean.width, itemBean.widthRequirement, itemBean.minWidthInch, itemBean.maxWidthInch, itemBean.widthShowType, itemBean.grams, itemBean.gram, itemBean.gramsShowType, kg2MQuo, m2KgQuo).toString()
            Logger.d("test", "原数的赠数giftNumberOriginal $giftNumberOriginal")
            // The gift is converted from the deliver unit to the original unit, stored with a "+"
            // prefix, and subtracted; for example, 100 kg with a converted gift of 5 gives kgMeter
            // 95.
            itemBean.giftNumber = "+$giftNumberOriginal"
            //原数计算后的值 = 原数-赠数
            originalNumber -= giftNumberOriginal.toDouble()
        }
        // kgMeter subtracts the gift but not the paper tube; the tube is only taken out of
        // originalText for the three converted quantities.
        itemBean.kgMeter = StringUtil.doubleToString1(originalNumber)  //公斤数
        itemBean.unit = tvUnitOriginalVolume.text.toString().trim()  //原数单位
        // When the layout is hidden the tube counts as 0; a visible but empty field skips the
        // subtraction, so 100 with a tube of 2 gives "98.0".
        var paperTube = "0.0"
        if (paperTubeLayout.visibility == View.VISIBLE) {
            paperTube = etPaperTube.text.toString().trim()
        }
        if (originalText != "" && paperTube != "") {
            originalText = (originalText.toDouble() - paperTube.toDouble()).toString()
        }
        val billEmptyDifference = tvBillEmptyDifference.text.toString().trim()
        //开票数量
        val billNumber = Calculation.calculationEqualNum(this@DirectWarehousingActivity, originalText, tvUnitOriginalVolume.text.toString().trim(), tvUnitBillVolume.text.toString().trim(), itemBean.width, itemBean.widthRequirement, itemBean.minWidthInch, itemBean.maxWidthInch, itemBean.widthShowType, itemBean.grams, itemBean.gram, itemBean.gramsShowType, kg2MQuo, m2KgQuo).toString()
        Logger.d("test", "billEmptyDifference:" + billEmptyDifference + "billNumber:" + billNumber)
        //数值 = 数值+开票空差-赠数
        itemBean.billingKgMeter = StringUtil.doubleToString1(billEmptyDifference.toDouble() + billNumber.toDouble() - giftNumber.toDouble())//公斤数
        itemBean.billingUnit = tvUnitBillVolume.text.toString().trim()  //开票单位
        itemBean.billingGiftNumber = giftNumber  //开票赠数

        val warehouseEmptyDifference: String = tvOutProductEmptyDifference.text.toString().trim()
        //出货数量
        val warehouseNumber = Calculation.calculationEqualNum(this@DirectWarehousingActivity, originalText, tvUnitOriginalVolume.text.toString().trim(), tvUnitDeliverVolume.text.toString().trim(), itemBean.width, itemBean.widthRequirement, itemBean.minWidthInch, itemBean.maxWidthInch, itemBean.widthShowType, itemBean.grams, itemBean.gram, itemBean.gramsShowType, kg2MQuo, m2KgQuo).toString()
        //出货数值 = 数值+开票空差+出货空差-赠数
        itemBean.shipmentKgMeter = StringUtil.doubleToString1(warehouseNumber.toDouble() + billEmptyDifference.toDouble() + warehouseEmptyDifference.toDouble() - giftNumber.toDouble())//公斤数
        itemBean.shipmentUnit = tvUnitDeliverVolume.text.toString().trim()  //出货单位
        itemBean.shippingGiftNumber = giftNumber //出货赠数


        val evenNumber = Calculation.calculationEqualNum(this@DirectWarehousingActivity, originalText, tvUnitOriginalVolume.text.toString().trim(), tvUnitEqualVolume.text.toString().trim(), itemBean.width, itemBean.widthRequirement, itemBean.minWidthInch, itemBean.maxWidthInch, itemBean.widthShowType, itemBean.grams, itemBean.gram, itemBean.gramsShowType, kg2MQuo, m2KgQuo)
        //数值 = 数值-赠数
        itemBean.equalKgMeter = StringUtil.doubleToString1(evenNumber - giftNumber.toDouble())//公斤数
        itemBean.equalUnit = tvUnitEqualVolume.text.toString().trim()  //等数单位
        itemBean.equalGiftNumber = giftNumber //等数赠数
        Logger.d("test", "添加的数据：$itemBean")


        //添加数据之前将最后一条占位数据移除
        if (mList[0].seaShipmentList.size > 0) {
            // Drops the trailing placeholder so the new or edited row sits last before a fresh
            // placeholder is added.
            mList[0].seaShipmentList.removeAt(mList[0].seaShipmentList.size - 1)
        }


        //如果点击了某条数据 当前需要修改原先的数据
        if (clickItemPosition != -1 && clickItemPosition <= mList[0].seaShipmentList.size) {

            // clickItemPosition is treated as one-based here. The identifiers, volume number,
            // completeness flag and selection state are copied from the old row so an edit keeps
            // them.
            itemBean.labelLogNo = mList[0].seaShipmentList[clickItemPosition - 1].labelLogNo ?: ""
            itemBean.seaShipmentId = mList[0].seaShipmentList[clickItemPosition - 1].seaShipmentId ?: ""
            itemBean.volumeNo = mList[0].seaShipmentList[clickItemPosition - 1].volumeNo ?: ""
            itemBean.whetherAllProduct = mList[0].seaShipmentList[clickItemPosition - 1].whetherAllProduct ?: ""
            //添加是否选中
            itemBean.whetherSelect = mList[0].seaShipmentList[clickItemPosition - 1].whetherSelect ?: ""
            //当uniqueNo 有值的时候 不重复赋值
            if (mList[0].seaShipmentList[clickItemPosition - 1].uniqueNo.isNotNull()) {
                // An existing uniqueNo is kept so the edited row keeps its identity; a fresh id is
                // used only when none was set.
                itemBean.uniqueNo = mList[0].seaShipmentList[clickItemPosition - 1].uniqueNo
            } else {
                itemBean.uniqueNo = realUUID
            }
            mList[0].seaShipmentList[clickItemPosition - 1] = itemBean

        } else {
            // Append path: the row always gets the new id.
            itemBean.uniqueNo = realUUID

            if (onLinePrint) {
                // In online mode the number comes from startNo instead of being derived from the
                // list.
                itemBean.volumeNo = startNo
                //是否是全产品不合格
                itemBean.whetherAllProduct = whetherAllProduct
            } else {
                if (mList[0].seaShipmentList != null && mList[0].seaShipmentList.size > 0) {
                    // Offline, the next number is derived from the last row's volumeNo; an empty
                    // list starts at "1".
                    itemBean.volumeNo = mPresenter.getVolumeNo(mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex].volumeNo)
                    itemBean.whetherAllProduct = ""
                    Logger.d("test", "添加之后  itemBean.volumeNo :" + itemBean.volumeNo)

                } else {
                    itemBean.volumeNo = "1"
                    itemBean.whetherAllProduct = ""
                }
            }

            mList[0].seaShipmentList.add(itemBean)
        }
        // Placeholder row with all four quantities at "0"; it is re-created after every insert.
        val bluePrintBean = SeaShipmentListBean()

        bluePrintBean.kgMeter = "0"
        bluePrintBean.billingKgMeter = "0"
        bluePrintBean.shipmentKgMeter = "0"
        bluePrintBean.equalKgMeter = "0"




        //线上模式且非补打时，先获取条码号再添加占位数据
        if (onLinePrint && !repair) {
            // In this branch the placeholder is not added, the adapter is not refreshed and the
            // clear step is not run here. -1 requests a new number, while an edit reuses startNo.
            when (clickItemPosition) {
                -1 -> requestCurrentNo(bluePrintBean, realUUID)
                else -> getCurrentNoSucceed(startNo, bluePrintBean, realUUID)
            }
        } else {
            if (mList[0].seaShipmentList != null && mList[0].seaShipmentList.size > 0) {
                // The placeholder takes the number after the last real row; "2" is used only if
                // the list is empty.
                bluePrintBean.volumeNo = mPresenter.getVolumeNo(mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex].volumeNo)
                bluePrintBean.whetherAllProduct = ""
            } else {
                bluePrintBean.volumeNo = "2"
                bluePrintBean.whetherAllProduct = ""
            }
            mList[0].seaShipmentList.add(bluePrintBean)

            // The label then shows the placeholder's number, which is the next one to be used.
            directAdapter!!.notifyDataSetChanged()
            if (mList[0].seaShipmentList.size != 0) {
                //添加完成后更新外显界面上条码号
                tv_station_name.text = (mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex].volumeNo)
            }
            // Runs the print clear step for this row's id, only on the offline or repair path.
            executeBluePrintClear(realUUID)
        }

        // Runs on both paths. It updates field focus and the product summary, then saves the whole
        // row list, placeholder included, through the presenter.
        checkEditTextFocusAbleWithSize()
        //添加完数据后，更新产品信息
        initProductMsg()
        //保存到数据库
        mPresenter.addDBData(mList[0].seaShipmentList)
    }

    /*
     * Activity view for direct warehousing: it asks its presenter for the current number of an area
     * and warehouse, and the presenter answers through getCurrentNoSucceed. That callback shows the
     * number, records it per split mode, tags the pending shipment with it and adds the shipment to
     * the adapter's first group.
     */

    /**
     * Passes lastOne and guid through the presenter unchanged, so the callback can finish the same
     * record.
     */
    private fun requestCurrentNo(lastOne: SeaShipmentListBean?,guid:String) {
        initProductMsg()
        mPresenter.requestCurrentNo(areaId, warehouseId,whetherAllProduct,lastOne,guid)
    }

    /**
     * 获取当前编号成功
     */
    override fun getCurrentNoSucceed(currentNo: String?, lastOne: SeaShipmentListBean?,guid:String) {
        if (startNo.isNotNull()){
            startNo = currentNo!!
            // For example, "1" keeps the number as the split one and "0" as the same-service one;
            // any other value updates only startNo.
            if (whetherAllProduct == "1"){
                startNoSplitVat = startNo
            }else if (whetherAllProduct == "0"){
                startNoSameVat = startNo
            }

            findViewById<TextView>(R.id.tv_station_name).text = startNo

            lastOne?.let {
                //添加到当前数据源
                it.volumeNo = startNo
                it.whetherAllProduct = whetherAllProduct
                // Adds only to the first group, so mList must be non-empty here.
                mList[0].seaShipmentList.add(it)
                directAdapter!!.notifyDataSetChanged()
            }

        }

        // Runs on every callback, whether or not a number was applied.
        executeBluePrintClear(guid)
    }

    /*
     * Collects the direct-warehousing form into coded values and sends them to the presenter in one
     * call. initProductMsg reads the text and visibility of the form's views and turns Chinese labels
     * into numeric codes. It adds width and gram values from widthGramsMode and the stock id from the
     * first entry of commitBean's detail list. It then passes everything to
     * mPresenter.initProductData. widthGramsMode, selectedProduct, commitBean and mPresenter are
     * lateinit, so each must be assigned before this runs, or reading it throws
     * UninitializedPropertyAccessException.
     */

    // Fields such as vatNo, addSoft, colorNo and backgroundNo are only overwritten when their
    // branch applies. A skipped branch leaves the value from an earlier call rather than clearing
    // it.
    private fun initProductMsg() {
        // Builds the vat number from the typed part and the random part. "A12" and "07" give
        // "A12_07", "" and "07" give "07", and "A12" and "" give "A12". If both are empty, vatNo
        // is left as it was.
        if (etVat.text.toString().trim() != "") {
            if (tvRandomVat.text.toString().trim() != "")
                vatNo = etVat.text.toString().trim() + "_" + tvRandomVat.text.toString()
            else
                vatNo = etVat.text.toString().trim()
        } else {
            if (tvRandomVat.text.toString().trim() != "")
                vatNo = tvRandomVat.text.toString()
        }

        // Only "是" maps to "1" and only "否" maps to "0". Any other text, or a hidden layout, keeps
        // the previous addSoft.
        if (addSoftLayout.visibility == View.VISIBLE) {
            if (etAddSoft.text.toString().trim() == "是")
                addSoft = "1"
            else if (etAddSoft.text.toString().trim() == "否")
                addSoft = "0"
        }
        // Each number is read only while its own layout is shown.
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE)//色号
                colorNo = etColorNo.text.toString().trim()
            if (PrintNoLayout.visibility == View.VISIBLE)//打印号
                printNo = etPrintNo.text.toString().trim()
            if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE)//底色号
                backgroundNo = etBackgoundColor.text.toString().trim()
            // Dye color writes the same field as the background color, so if both layouts are
            // visible the dye value wins.
            if (DyeColorLayout.visibility == View.VISIBLE)//染色号
                backgroundNo = tvDyeColor.text.toString().trim()

        }
        // The color fields run after the block above, so a visible color section overwrites
        // backgroundNo again. When the other-color layout is also shown, its text is the final
        // value.
        if(yanseAllLayout.visibility == View.VISIBLE)
        {
            backgroundNo = etYanse.text.toString().trim()//颜色
            if(QiTaYanSelayout.visibility == View.VISIBLE)
            {
                backgroundNo = etQiTaYanSe.text.toString().trim()//其他颜色
            }
        }
        productNo = etFinishProductID.text.toString().trim()
        productName = etFinishProductDirect.text.toString().trim()

        // Unknown or empty grades map to "", and the same rule holds for the type, kind and cloth
        // mappings below.
        when (tvLevel.text.toString().trim()) {
            "一等品" -> level = "1"
            "二等品" -> level = "2"
            "次品" -> level = "3"
            else -> level = ""
        }

        when (tvProductType.text.toString().trim()) {
            "坯布" -> materialType = "1"
            "半成品" -> materialType = "2"
            "成品" -> materialType = "3"
            else -> materialType = ""
        }
      var jingzhiName: String
        when (tvKind.text.toString().trim()) {
            "梭织" -> jingzhiName = "1"
            "针织" -> jingzhiName = "2"
            else -> jingzhiName = ""
        }
        var ClothTypeName: String
        // The codes are not in display order: solid color is "1" and print is "2".
        when (tvClothType.text.toString().trim()) {
            "印花" -> ClothTypeName = "2"
            "净色" -> ClothTypeName = "1"
            else -> ClothTypeName = ""
        }
        var PiTypeName: String
        PiTypeName = tvPiType.text.toString().trim()
        var MahuiSehao: String
        MahuiSehao = etMahuiSehao.text.toString()

        var Difference: String
        Difference = tvBillEmptyDifference.text.toString().trim()

        var OutEmptyDifference: String
        OutEmptyDifference = tvOutProductEmptyDifference.text.toString().trim()


        var sheetType: String
        sheetType = etPaperTube.text.toString().trim()
        var maoBi: String
        maoBi = etOrderNo.text.toString().trim()

        // Copied unchanged from the width/gram model. widthGramsMode must be set before this
        // point.
        val width_CM = widthGramsMode.width_CM
        val width_in_min = widthGramsMode.width_in_min
        val width_in_max = widthGramsMode.width_in_max
        val widthRequireMent = widthGramsMode.widthRequireMent
        val widthShowType = widthGramsMode.widthShowType
        val grams_m = widthGramsMode.grams_m
        val grams_m2 = widthGramsMode.grams_m2
        val gramsShowType = widthGramsMode.gramsShowType

        // The raw vat parts are sent alongside the combined vatNo, so the presenter receives both
        // forms.
        val vat = etVat.text.toString().trim()
        val randomVat = tvRandomVat.text.toString().trim()
        val shelfId = etPosition.text.toString().trim()
        val libraryDate = tvWareDate.text.toString().trim()
        // Stored in the field rather than a local, so the value read here remains on the activity
        // after the call.
        technology = ttvTechnology.getContent()

        // Only the first detail entry is consulted. An empty list or an id that fails isNotNull
        // leaves myStockMoreId unchanged.
        if (commitBean.stockDetailList != null && commitBean.stockDetailList.size > 0)
        {
            if(isNotNull(commitBean.stockDetailList[0].myStockMoreId))
                myStockMoreId = commitBean.stockDetailList[0].myStockMoreId
        }


        // The arguments are positional, so their order must match the presenter's parameter list.
        // Swapping two of the same type would still compile but send values into the wrong fields.
        // selectedProduct must already be assigned for afterProcess to be read.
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
            jingzhiName,
            ClothTypeName,
            PiTypeName,
            MahuiSehao,
            sourceName,
            sourceId,
            sourceType,
            maoBi,
            Difference,
            OutEmptyDifference,
            sheetType,
            width_CM,
            width_in_min,
            width_in_max,
            widthRequireMent,
            widthShowType,
            grams_m,
            grams_m2,
            gramsShowType,
            vat,
            randomVat,
            shelfId,
            whetherUpdate,
            this.myStockMoreId,
            kg2MQuo,
            m2KgQuo,
            libraryDate,
            technology
        )
    }

    /*
     * Collects a direct warehousing form from the screen into a MyStoreTaskWarehousing bean and
     * submits it. makeSureWarehousing combines fixed codes, the logged-in user from UserDbService, the
     * warehouse and area values held on the activity, and the text of the form's views. Display labels
     * are turned into numeric codes. Optional rows add their values only while their layout is
     * VISIBLE, so the visible form decides which bean fields are set. The lateinit fields must be
     * assigned before the method runs, and batch-layout visibility picks the submission path.
     */

    // Fills the commit bean from the form, then submits it with or without batches
    private fun makeSureWarehousing(type: String) {
        // Supplies the token, company, id and name; prefixing "" turns each into a string, e.g. an
        // id of 42 becomes "42".
        val user  = UserDbService.getInstance(this).user
        commitBean.equipment = KeyInterface.EQUIPMENT
        commitBean.wareDate = findViewById<TextView>(R.id.tvWareDate).text.toString().trim()
        if (onLinePrint) {
            commitBean.whetherAllProduct = whetherAllProduct
        } else {
            commitBean.whetherAllProduct = ""
        }
        commitBean.sourceWay = "2"
        // If afterProcess fails isNotNull, the bean keeps whatever afterProcess it already had.
        if (isNotNull(muchProductBean.afterProcess)) {
            commitBean.afterProcess = muchProductBean.afterProcess
        }
        commitBean.source = "1"
        commitBean.areaId = areaId
        commitBean.areaName = areaName
        commitBean.warehouseId = warehouseId
        commitBean.warehouseName = warehouseName
        commitBean.contractProductItemsId = contractProductItemsId
        commitBean.baseToken = user.baseToken
        commitBean.companyId = "" + user.company
        commitBean.operatorId = "" + user.id
        commitBean.operatorName = "" + user.name
        commitBean.productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        commitBean.productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        // Each of the three grade labels maps to "1" to "3"; any other text, including empty,
        // sends "".
        commitBean.level = when (findViewById<TextView>(R.id.tvLevel).text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        commitBean.materialType = when (findViewById<TextView>(R.id.tvProductType).text.toString().trim()) {
            "坯布" -> "1"
            "半成品" -> "2"
            "成品" -> "3"
            else -> ""
        }
        // The outer block gates the colour rows; each inner row is copied only if it is also
        // visible.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                commitBean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            }
            //印花号
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                commitBean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            }
            //地色花号
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                commitBean.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            }
            //染色
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                commitBean.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
            }
        }
        //底色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            // Several rows write backgroundColor, so the last visible one in this order wins. For
            // example, with the dye row and this block both visible, this block's text is what
            // gets sent.
            commitBean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                commitBean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }
        }
        //坯布
        if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
            // The same piece type text goes into both greyCloth and grayColor.
            commitBean.greyCloth = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
            commitBean.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        }
        //码回色号
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            commitBean.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }
        //是否加柔软剂
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            // Only the two exact yes/no labels set addSoft to "1" or "0"; any other text leaves
            // the previous value.
            if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是") {
                commitBean.addSoft = "1"
            } else if (findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否") {
                commitBean.addSoft = "0"
            }
        }
        //净色或印花
        if (findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility == View.VISIBLE) {
            // Unknown text clears clothKind to "" rather than keeping the previous value.
            commitBean.clothKind = when (findViewById<TextView>(R.id.tvClothType).text.toString().trim()) {
                "净色" -> "1"
                "印花" -> "2"
                else -> ""
            }
        }
        commitBean.kind = when (findViewById<TextView>(R.id.tvKind).text.toString().trim()) {
            "梭织" -> "1"
            "针织" -> "2"
            else -> ""
        }
        // Checks for null and an empty list before index 0; the cast requires the first element to
        // be a WarehousingInfo.
        if (commitBean.stockDetailList != null && commitBean.stockDetailList.size > 0) {
            if (isNotNull((commitBean.stockDetailList[0] as WarehousingInfo).myStockMoreId)) {
                myStockMoreId = (commitBean.stockDetailList[0] as WarehousingInfo).myStockMoreId
            }
        }
        // Visibility of the batch layout picks the submission path, and type is passed through
        // unchanged.
        if (findViewById<View>(R.id.batchLayout).visibility == View.VISIBLE) {
            BatchWarehousing(type)
        } else {
            noBatchWarehousing(myStockMoreId, type)
        }
    }

    /*
     * Collects a list of batch entries for direct warehousing, checks that each batch has a piece
     * count and a quantity, and then copies the shared order, source, area, contract, width and gram
     * data into every entry. The filled commitBean, which holds the batch list as its stockDetailList,
     * is turned into JSON with Gson and passed to the presenter with the caller's selectType.
     * mPresenter, muchProductBean, commitBean and widthGramsMode are lateinit, so they must be
     * assigned before BatchWarehousing runs. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */

    /**
     * 批量入库
     */
    private fun BatchWarehousing(selectType: String) {
        // An empty batch list is refused with a toast, and nothing reaches the presenter.
        if (batchList.size == 0) {
            toast("缸/匹数列表不能为空")
            return
        }
        // Validation stops at the first batch that fails. The message uses a 1-based position, so
        // a missing volume at index 0 reports batch 1.
        var allCheck = true
        for (i in batchList.indices) {
            if (!isNotNull(batchList.get(i).volume)) {
                ToastUtils.showShort(this, "第" + (i + 1) + " 缸/批  匹数不能为空")
                allCheck = false
                break
            }
            if (!isNotNull(batchList.get(i).kgMeter)) {
                ToastUtils.showShort(this, "第" + (i + 1) + " 缸/批  数量不能为空")
                allCheck = false
                break
            }
        }
        if (allCheck) {
            for (i in batchList.indices) {
                // A vatNo that is blank or the literal text "null" is replaced by randomVatNo.
                // Otherwise randomVatNo is appended, so vatNo "A12" with randomVatNo "7" becomes
                // "A12_7".
                if (isNotNull(batchList.get(i).vatNo) && "null" != batchList.get(i).vatNo) {
                    batchList.get(i).vatNo = batchList.get(i).vatNo + "_" + batchList.get(i).randomVatNo
                } else {
                    batchList.get(i).vatNo = batchList.get(i).randomVatNo
                }
                batchList.get(i).sourceId = sourceId
                batchList.get(i).sourceName = sourceName
                batchList.get(i).sourceType = sourceType
                //技术
                batchList.get(i).technology = technology
            }
            //赋值
            commitBean.image = muchProductBean.image
            // The trim predicate removes whitespace and control characters at both ends of the
            // typed order number.
            commitBean.orderId = findViewById<EditText>(R.id.etOrderNo).text.toString().trim { it <= ' ' }
            commitBean.systemOrderId = null
            commitBean.unit = findViewById<TextView>(R.id.tvSelectUnit).text.toString().trim { it <= ' ' }
            // The width and gram values come from widthGramsMode and are then copied into each
            // entry in the loop below.
            commitBean.width = widthGramsMode.width_CM
            commitBean.minWidthInch = widthGramsMode.width_in_min
            commitBean.maxWidthInch = widthGramsMode.width_in_max
            commitBean.widthRequirement = widthGramsMode.widthRequireMent
            commitBean.gram = widthGramsMode.grams_m
            commitBean.grams = widthGramsMode.grams_m2
            commitBean.gramsShowType = widthGramsMode.gramsShowType
            commitBean.widthShowType = widthGramsMode.widthShowType
            // The commit bean shares batchList rather than a copy, so the loop below updates the
            // same entries that were validated above.
            commitBean.stockDetailList = batchList
            for (bean in commitBean.stockDetailList) {
                bean.kind = commitBean.kind
                bean.clothKind = commitBean.clothKind
                bean.materialProperty = materialProperty
                bean.saleContractNo = saleContractNo
                bean.saleContractId = saleContractId
                bean.contractPurchaseId = contractPurchaseId
                bean.greyCloth = commitBean.greyCloth
                bean.grayColor = commitBean.grayColor
                bean.greyClothNo = commitBean.greyClothNo
                bean.widthRequirement = commitBean.widthRequirement
                bean.widthShowType = commitBean.widthShowType

                // widthShowType is compared as a string. "1" copies the centimetre width, and any
                // other value, including null, copies the inch range instead.
                if (bean.widthShowType == "1") {
                    bean.width = commitBean.width
                } else {
                    bean.maxWidthInch = commitBean.maxWidthInch
                    bean.minWidthInch = commitBean.minWidthInch
                }
                bean.gram = commitBean.gram
                bean.grams = commitBean.grams
                bean.gramsShowType = commitBean.gramsShowType


                bean.orderId = commitBean.orderId
                bean.sourceName = sourceName
                bean.sourceId = sourceId
                bean.sourceType = sourceType
                bean.areaName = areaName
                bean.areaId = areaId
                // The product position field is read only when both the locked layout and the
                // product position row are visible; otherwise etPosition is used.
                // commitBean.position is rewritten with the same text on each pass.
                if (findViewById<View>(R.id.UnEditAbleLayout).visibility == View.VISIBLE && findViewById<RelativeLayout>(R.id.StorePosition_product).visibility == View.VISIBLE) {
                    bean.position = findViewById<EditText>(R.id.etPosition_product).text.toString().trim { it <= ' ' }
                    commitBean.position = findViewById<EditText>(R.id.etPosition_product).text.toString().trim { it <= ' ' }
                } else {
                    bean.position = findViewById<EditText>(R.id.etPosition).text.toString().trim { it <= ' ' }
                    commitBean.position = findViewById<EditText>(R.id.etPosition).text.toString().trim { it <= ' ' }
                }
            }
            // The JSON includes the whole stockDetailList. The presenter gets this string and
            // selectType unchanged.
            val json = Gson().toJson(commitBean)
            mPresenter.requestBatchWarehousing(json, selectType)
        }
    }

    /*
     * Collects the single-batch warehousing form on screen into one WarehousingInfo, wraps it in a
     * MyStoreTaskWarehousing and passes its Gson JSON to the presenter for submission.
     * noBatchWarehousing reads labels and edit texts and turns the Chinese option labels into code
     * strings. It also copies width and gram values from widthGramsMode and adds product, contract,
     * source and warehouse values that the activity holds in fields. It needs mList to hold at least
     * one WarehousingInfo with sea shipment entries, and it needs a typed or already generated vat
     * number; when neither exists it asks the presenter for a random one and stops without submitting.
     */

    //不分批入库
    private fun noBatchWarehousing(myStockMoreId:String,type:String){
        // mList must not be empty, because indexing element 0 of an empty list throws
        // IndexOutOfBoundsException before the toast can appear.
        if(mList[0].seaShipmentList.size==0){
            "请先录入数据".toast()
            return
        }
        // Resetting the list means each call submits exactly one detail, and nothing is left over
        // from an earlier attempt.
        commitBean.stockDetailList= arrayListOf()
        commitBean.image=muchProductBean.image
        val bean: WarehousingInfo = WarehousingInfo()
        //是否更新
        if(currentVatPosition==0){
            commitBean.whetherUpdate=whetherUpdate
            bean.myStockMoreId=myStockMoreId
        }else{
            commitBean.whetherUpdate=null
            bean.myStockMoreId=null
        }
        // Any label outside the three known grades becomes "" rather than null; the product type
        // and kind mappings below follow the same rule.
        val level=findViewById<TextView>(R.id.tvLevel).text.toString().trim()
        when (level) {
            "一等品" -> bean.level = "1"
            "二等品" -> bean.level = "2"
            "次品" -> bean.level = "3"
            else -> bean.level = ""
        }
        val cloudType=findViewById<TextView>(R.id.tvProductType).text.toString().trim()
        when (cloudType) {
            "坯布" -> bean.materialType = "1"
            "半成品" -> bean.materialType = "2"
            "成品" -> bean.materialType = "3"
            else -> bean.materialType = ""
        }
        val kind=findViewById<TextView>(R.id.tvKind).text.toString().trim()
        when (kind) {
            "梭织" -> {
                bean.kind = "1"
                //梭织
            }
            "针织" -> {
                bean.kind = "2"
                //针织
            }
            else -> bean.kind = ""
        }
        // When this layout is hidden, clothKind is not written and keeps whatever default
        // WarehousingInfo gives it.
        if (findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility == View.VISIBLE) {
            val clothType = findViewById<TextView>(R.id.tvClothType).text.toString().trim()
            when (clothType) {
                "净色" -> bean.clothKind = "1"
                "印花" -> bean.clothKind = "2"
                else -> bean.clothKind = ""
            }
        }
        bean.orderId = findViewById<EditText>(R.id.etOrderNo).text.toString().trim()
        bean.productNo = findViewById<EditText>(R.id.etFinishProductID).text.toString().trim()
        bean.productName = findViewById<EditText>(R.id.etFinishProductDirect).text.toString().trim()
        //色号花号
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                bean.colorNo = findViewById<EditText>(R.id.etColorNo).text.toString().trim()
            }
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                bean.printNo = findViewById<EditText>(R.id.etPrintNo).text.toString().trim()
            }
            //底色花号
            if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim()
            }
            //染色
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<EditText>(R.id.tvDyeColor).text.toString().trim()
            }

        }
        //颜色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            bean.backgroundColor = findViewById<TextView>(R.id.etYanse).text.toString().trim()
            //其他颜色
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                bean.backgroundColor = findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim()
            }

        }
        if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
            bean.grayColor = findViewById<TextView>(R.id.tvPiType).text.toString().trim()
        }
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            bean.greyClothNo = findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim()
        }

        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            val addSoft = findViewById<TextView>(R.id.etAddSoft).text.toString().trim()
            // Any text other than "是" maps to "0", including an empty label.
            if (addSoft == "是") {
                bean.addSoft = "1"
            } else {
                //否
                bean.addSoft = "0"
            }

        }
        // Width and gram values come from widthGramsMode as stored, and these lines read no width
        // or gram views.
        bean.widthShowType = widthGramsMode.widthShowType
        bean.width = widthGramsMode.width_CM
        bean.minWidthInch = widthGramsMode.width_in_min
        bean.maxWidthInch = widthGramsMode.width_in_max
        bean.widthRequirement = widthGramsMode.widthRequireMent
        bean.gram = widthGramsMode.grams_m
        bean.grams = widthGramsMode.grams_m2
        bean.gramsShowType = widthGramsMode.gramsShowType

        // The typed vat number takes priority. For example, "A12" with random suffix "7" gives
        // "A12_7", and "A12" with no suffix gives "A12". The random text alone is used only when
        // nothing is typed.
        if (findViewById<EditText>(R.id.etVat).text.toString().trim() != "") {
            if (findViewById<TextView>(R.id.tvRandomVat).text.toString().trim() != "") {
                bean.vatNo = findViewById<EditText>(R.id.etVat).text.toString().trim() + "_" + findViewById<TextView>(R.id.tvRandomVat).text.toString()
            } else {
                bean.vatNo = findViewById<EditText>(R.id.etVat).text.toString().trim()
            }
        } else {
            //判断是否生成了随机缸号
            if (findViewById<TextView>(R.id.tvRandomVat).text.toString() == "") {
                //获取缸号
                mPresenter.requestRandomVatNo()
                return
            }
            bean.vatNo = findViewById<TextView>(R.id.tvRandomVat).text.toString()
        }
        // This keeps vatList indexed by vat position. For example, with size 3 and position 1,
        // slot 1 is replaced. With size 1 and position 1, the number is appended and becomes slot
        // 1.
        if (vatList.size > currentVatPosition) {
            vatList[currentVatPosition] = bean.vatNo
        } else {
            vatList.add(bean.vatNo)
        }
        //开票缸差
        bean.billingGap = findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString().trim()
        //出货缸差
        bean.shipmentGap = findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString().trim()
        //纸筒
        bean.paperTube = findViewById<EditText>(R.id.etPaperTube).text.toString().trim()
        //货位
        if (findViewById<View>(R.id.UnEditAbleLayout).visibility == View.VISIBLE && findViewById<RelativeLayout>(R.id.StorePosition_product).visibility == View.VISIBLE) {
            bean.position = findViewById<EditText>(R.id.etPosition_product).text.toString().trim()
        } else {
            bean.position = findViewById<EditText>(R.id.etPosition).text.toString().trim()
        }
        //设置仓库信息
        bean.areaId = areaId
        bean.areaName = areaName
        bean.warehouseId = warehouseId
        bean.warehouseName = warehouseName
        // The list is copied, so removing the trailing entry leaves mList[0].seaShipmentList
        // unchanged.
        val seaList:MutableList<SeaShipmentListBean> = arrayListOf()
        seaList.addAll(mList[0].seaShipmentList)
        if(seaList.size>0){
            //最后一个
            val bean=seaList[seaList.size-1]
            if(!bean.kgMeter.isNotNull()||!bean.unit.isNotNull()){
                seaList.removeAt(seaList.size-1)
            }
        }
        bean.seaShipmentList=seaList
        bean.kgMeter = mList[0].kgMeter
        bean.volume=mList[0].volume
        bean.orderShippingTagIdFk = muchProductBean.tagId
        // When the check fails, labelCustomizeIdFk is not written and keeps the default from
        // WarehousingInfo.
        if(labelCustomizeId.isNotNull()){
            bean.labelCustomizeIdFk =labelCustomizeId
        }
        bean.unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
        bean.saleContractNo = saleContractNo
        bean.saleContractId = saleContractId
        bean.contractPurchaseId = contractPurchaseId
        bean.sourceId = sourceId
        bean.sourceName = sourceName
        bean.sourceType = sourceType
        bean.technology=technology
        bean.materialProperty = materialProperty
        // A null ingredient or specification is sent as "", while the contract and source fields
        // above stay null when unset.
        bean.ingredient = muchProductBean.ingredient?:""
        bean.specification = muchProductBean.specification?:""
        // The conversion quotients are passed along as strings, and none is computed here.
        bean.kgToMeter = kg2MQuo
        bean.meterToKg = m2KgQuo
        commitBean.stockDetailList.add(bean)
        // The whole commitBean, including image, whetherUpdate and its single detail, is
        // serialised to JSON, and type is passed to the presenter unchanged.
        var loadingDetailBean=Gson().toJson(commitBean)
        mPresenter.requestMakeSureWarehousing(loadingDetailBean,type)

    }

    /*
     * Builds a direct stock-in request from the selected product, the screen fields and the entered
     * piece lists, and posts it as JSON. storeWarehousing first drops an unfinished last row from the
     * first entry's list. It then copies user, location and product data into commitBean and works out
     * the vat number, piece count and total weight. It sends batchList as the detail list when the
     * batch layout is shown, and mList otherwise. commitBean, selectedProduct and mList are lateinit
     * and must be set before the call. On success the screen either finishes, sends volume-state
     * requests, or resets itself for the next vat.
     */

    /**
     * type "1" is a final commit; any other value commits and then prepares the screen for another
     * vat.
     */
    private fun storeWarehousing(type: String) {
        //入仓
        if (mList.size > 0) {
            // A last row with no kgMeter or no unit is removed, so a blank entry row neither
            // counts as a piece nor reaches the weight sum below.
            if (mList[0].seaShipmentList.size > 0) {
                val bean = mList[0].seaShipmentList[mList[0].seaShipmentList.size - 1]
                if (!bean.kgMeter.isNotNull() || !bean.unit.isNotNull()) {
                    mList[0].seaShipmentList.removeAt(mList[0].seaShipmentList.size - 1)
                }
            }
        }
        val user = UserDbService.getInstance(this).user
        commitBean.sourceWay = "1"
        commitBean.equipment = KeyInterface.EQUIPMENT
        commitBean.contractProductItemsId = contractProductItemsId
        commitBean.baseToken = user.baseToken
        commitBean.companyId = "${user.company}"
        commitBean.operatorId = "${user.id}"
        commitBean.operatorName = "${user.name}"
        commitBean.destinationId = destinationId
        commitBean.areaId = areaId
        commitBean.areaName = areaName
        commitBean.warehouseId = warehouseId
        commitBean.warehouseName = warehouseName
        // Maps the shown grade text to a code; any other text gives an empty level.
        commitBean.level = when (tvLevel.text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        commitBean.addSoft = selectedProduct.addSoft ?: ""
        commitBean.printNo = selectedProduct.printNo ?: ""
        commitBean.colorNo = selectedProduct.colorNo ?: ""
        commitBean.backgroundColor = selectedProduct.backgroundColor ?: ""
        // The grey-cloth fields are copied only while their layout is shown; otherwise commitBean
        // keeps whatever values it already held.
        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            commitBean.grayColor = tvPiType.text.toString().trim()
            commitBean.greyClothNo = etMahuiSehao.text.toString().trim()
        }
        commitBean.materialType = selectedProduct.materialType ?: ""
        commitBean.materialName = selectedProduct.materialName ?: ""
        commitBean.factoryId = selectedProduct.factoryId ?: ""
        commitBean.orderId = etOrderNo.text.toString().trim()
        commitBean.stockType = selectedProduct.stockType ?: ""
        commitBean.afterProcess = selectedProduct.afterProcess ?: ""
        commitBean.unit = unit ?: ""
        commitBean.productNo = selectedProduct.productNo ?: ""
        commitBean.productName = selectedProduct.productName ?: ""
        commitBean.width = selectedProduct.width
        commitBean.widthRequirement = selectedProduct.widthRequirement
        commitBean.minWidthInch = selectedProduct.minWidthInch
        commitBean.maxWidthInch = selectedProduct.maxWidthInch
        commitBean.widthShowType = selectedProduct.widthShowType
        commitBean.gramsShowType = selectedProduct.gramsShowType
        commitBean.grams = selectedProduct.grams
        commitBean.gram = selectedProduct.gram
        // Joins the typed vat and the random vat with an underscore, e.g. "A12" and "R7" give
        // "A12_R7". If only one is filled, that one is used alone. If both are empty, vatNo is
        // left unchanged.
        if (etVat.text.toString().trim() != "" && tvRandomVat.text.toString().trim() != "") {
            commitBean.vatNo = "${etVat.text.toString().trim()}_${tvRandomVat.text.toString()}"
        } else if (etVat.text.toString().trim() == "" && tvRandomVat.text.toString().trim() != "") {
            commitBean.vatNo = "${tvRandomVat.text.toString()}"
        } else if (etVat.text.toString().trim() != "" && tvRandomVat.text.toString().trim() == "") {
            commitBean.vatNo = "${etVat.text.toString().trim()}"
        }
        commitBean.vatNumber = "1"
        var nu: Int = mList[0].seaShipmentList.size
        commitBean.volume = nu.toString()
        var kg = 0.0
        mList[0].seaShipmentList.forEach {
            kg += it.kgMeter.toDouble()
        }
        commitBean.kgMeter = kg.toString()
        // next turns false at the first invalid batch row, so the later rows are skipped and only
        // one toast is shown before returning.
        var next = true

        if (batchLayout.visibility == View.VISIBLE) {
            if(batchList.size==0){
                ToastUtils.showShort(this,"缸/匹数列表不能为空")
                return
            }
            batchList.forEachIndexed { index, item ->
                if (next) {
                    if (item.volume.isNotNull()) {
                        if (item.kgMeter.isNotNull()) {
                            // An empty vatNo or the literal text "null" is replaced by the random
                            // vat number; otherwise the random number is appended after an
                            // underscore, changing the list item in place.
                            if (!item.vatNo.isNotNull() || "null" == item.vatNo) {
                                item.vatNo = item.randomVatNo
                            } else {
                                item.vatNo = "${item.vatNo}_${item.randomVatNo}"
                            }
                        } else {
                            next = false
                            ToastUtils.showShort(this, "第${index + 1} 缸/批  数量不能为空")
                        }
                    } else {
                        next = false
                        ToastUtils.showShort(this, "第${index + 1} 缸/批  匹数不能为空")
                    }
                }
            }
            if (next) {
                // The batch path sends no system order id.
                commitBean.systemOrderId = null
                commitBean.stockDetailList = batchList
            } else {
                return
            }
        } else {
            // In the single-vat path, every entry in mList receives the contract ids, the level,
            // the gap and paper-tube values, the position and the combined vat number from the
            // screen.
            commitBean.stockDetailList = mList
            commitBean.stockDetailList.forEachIndexed { index, warehousingInfo ->
                warehousingInfo.saleContractNo = saleContractNo
                warehousingInfo.saleContractId = saleContractId
                warehousingInfo.contractPurchaseId = contractPurchaseId
                warehousingInfo.level = commitBean.level
                warehousingInfo.billingGap = tvBillEmptyDifference.text.toString().trim()
                warehousingInfo.shipmentGap = tvOutProductEmptyDifference.text.toString().trim()
                warehousingInfo.paperTube = etPaperTube.text.toString().trim()
                // The product position field is used only when both the uneditable layout and its
                // position row are visible; otherwise the general position field is used.
                warehousingInfo.position =
                        if (UnEditAbleLayout.visibility == View.VISIBLE && StorePosition_product.visibility == View.VISIBLE) {
                            etPosition_product.text.toString().trim()
                        } else {
                            etPosition.text.toString().trim()

                        }
                warehousingInfo.vatNo = commitBean.vatNo
                if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                    warehousingInfo.grayColor = commitBean.grayColor
                    warehousingInfo.greyClothNo = commitBean.greyClothNo
                }
                if (labelCustomizeId.isNotNull()) {
                    warehousingInfo.labelCustomizeIdFk = labelCustomizeId
                }
            }
        }
        // Serialization happens after all fields and the detail list are set, so the JSON carries
        // the complete request.
        val taskWarehousing = Gson().toJson(commitBean)
        Logger.d("taskWarehousing", "json:${taskWarehousing}")
        // The loading dialog is closed in both the success and the error callback.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestDestinationWarehousint,
            taskWarehousing.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("taskWarehousing", "data:$data")
                    closeLoadingDialog()
                    if (type == "1") {
                        toast("入仓成功")
                        if (onLinePrint) {
                            // The split-vat range is sent before the same-vat range, and each is
                            // sent only if it is non-empty.
                            if (startNoSplitVat != "") {
                                mPresenter?.requestEditVolumeState(mutableListOf(startNoSplitVat), "1")
                            }
                            if (startNoSameVat != "") {
                                mPresenter?.requestEditVolumeState(mutableListOf(startNoSameVat), "0")
                            }
                        } else {
                            // Result code 17 tells the caller that a stock-in finished.
                            setResult(17)
                            finish()
                        }
                    }else{
                        // Clears the inputs, the rows and the print state so the next vat starts
                        // at station "1". whetherAbnormal is reset to "0" and startNo to "1".
                        toast("入仓成功，下一缸")
                        etOriginalNumberBig?.setText("")
                        tvTransData?.setText("")
                        etVat?.setText("")
                        tvVatAllNumber?.setText("本缸总匹数：0匹        总数量：0")
                        tvUnitAllNumber?.setText(unit)
                        tv_station_name?.setText("1")
                        mList[0].seaShipmentList.clear()
                        recyclerViewDirect?.adapter?.notifyDataSetChanged()
                        isRefreshProcess=true
                        onLinePrint=false
                        startNo="1"
                        startNoSameVat=""
                        startNoSplitVat=""
                        whetherAbnormal="0"
                        currentVatPosition+=1
                        // A fresh random vat number is requested for the next vat.
                        mPresenter?.requestRandomVatNo()
                    }
                }

                // On failure only a generic error is shown, and the entered data stays on screen
                // so the user can submit again.
                override fun onError(meg: String?) {
                    closeLoadingDialog()
                    toast(KeyInterface.ERROR)
                    Logger.d("taskWarehousing", "error:$meg")
                }
            })
    }

    /*
     * Runs the direct-warehousing screen: it updates views from user choices and status flags, sends
     * requests to the presenter, and handles the presenter's success callbacks. A final success ends
     * the screen with result code 34. A non-final success instead clears the per-vat form and asks for
     * a fresh random vat number, which arrives through getRandomVatNoSucceed. While onLinePrint is
     * set, pending start numbers are sent back as volume-state edits.
     */

    /**
     * Sets the icon and the print button label from the shared printStatus flag, and returns that
     * flag so callers can branch on printer readiness.
     */
    private fun checkBlueToothStatus(): Boolean {
        Logger.d("test","LabelStatus:"+ labelStatus)
        if (printStatus){
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            findViewById<TextView>(R.id.tvPrint).text = "打印标签"
            return true
        }else{
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            findViewById<TextView>(R.id.tvPrint).text = "录入"
            return false

        }
    }

    /**
     * All four columns are cleared first, then the one for position is set, so exactly one stays
     * highlighted. A position outside 1..4 highlights none but is still stored and passed to the
     * adapter.
     */
    private fun selectPrintColumn(position: Int) {
        selectedColumn = position
        findViewById<ImageView>(R.id.ivOriginalSelect).isSelected = false
        findViewById<ImageView>(R.id.ivBillSelect).isSelected = false
        findViewById<ImageView>(R.id.ivDeliverSelect).isSelected = false
        findViewById<ImageView>(R.id.ivEqualSelect).isSelected = false
        findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.ff323232))
        when (position) {
            1 -> {
                findViewById<TextView>(R.id.tvTransTitle).text = "原数："
                findViewById<ImageView>(R.id.ivOriginalSelect).isSelected = true
                findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            2 -> {
                findViewById<TextView>(R.id.tvTransTitle).text = "账单联："
                findViewById<ImageView>(R.id.ivBillSelect).isSelected = true
                findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            3 -> {
                findViewById<TextView>(R.id.tvTransTitle).text = "出货联："
                findViewById<ImageView>(R.id.ivDeliverSelect).isSelected = true
                findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            4 -> {
                findViewById<TextView>(R.id.tvTransTitle).text = "等价数量："
                findViewById<ImageView>(R.id.ivEqualSelect).isSelected = true
                findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
        directAdapter?.setSelectColumn(position)
        // The transformed value and the counts depend on the column, so they are recomputed from
        // the trimmed input after the switch.
        showTransData(findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim())
        showCountNumber()
    }

    override fun batchWarehousingSucceed(data: JSONObject, type: String) {
        if (onLinePrint) {
            // These requests go out before the type check, so they are sent even when type is not
            // "1" and the screen stays open.
            if (startNoSplitVat != "") {
                mPresenter.requestEditVolumeState(mutableListOf(startNoSplitVat), "1")
            }
            if (startNoSameVat != "") {
                mPresenter.requestEditVolumeState(mutableListOf(startNoSameVat), "0")
            }
        }
        if (type.equals("1")){
            toast("入仓成功")
            // The same code 34 is set in MakeSureWarehousingSucceed.
            setResult(34)
            finish()
        }
    }

    override fun MakeSureWarehousingSucceed(data: JSONObject, type: String) {
        // Local DB data is dropped on every confirmed success, before any branching on type.
        mPresenter.deleteDBData()
        if ("1".equals(type)) {
            toast("入仓成功")
            // With online printing the activity stays open here. Only the non-printing path sets
            // the result and finishes.
            if (onLinePrint) {
                if (startNoSplitVat != "") {
                    mPresenter.requestEditVolumeState(mutableListOf(startNoSplitVat), "1")
                }
                if (startNoSameVat != "") {
                    mPresenter.requestEditVolumeState(mutableListOf(startNoSameVat), "0")
                }
            } else {
                setResult(34)
                finish()
            }
        } else {
            // Reset the form for the next vat
            findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
            findViewById<TextView>(R.id.tvTransData).setText("")
            findViewById<EditText>(R.id.etVat).setText("")
            findViewById<TextView>(R.id.tvVatAllNumber).setText("本缸总匹数：0匹        总数量：0")
            findViewById<TextView>(R.id.tv_station_name).text = "1"
            // Only these per-vat fields are cleared, and the rest of commitBean carries over to
            // the next vat.
            commitBean.colorNo = null
            commitBean.printNo = null
            commitBean.grayColor = null
            commitBean.greyCloth = null
            commitBean.greyClothNo = null
            commitBean.backgroundColor = null
            commitBean.addSoft = null
            onLinePrint = false
            startNo = "1"
            // Clearing both start numbers keeps a later success from re-sending volume-state edits
            // for this vat.
            startNoSameVat = ""
            startNoSplitVat = ""
            whetherAbnormal = "0"
            // mList must hold at least one item. Only the first item's shipment rows are cleared.
            mList[0].seaShipmentList.clear()
            findViewById<RecyclerView>(R.id.recyclerViewDirect).adapter.notifyDataSetChanged()
            currentVatPosition++
            LoadingDialogClose()
            toast("入仓成功，下一缸")
            whetherUpdate = ""
            mPresenter.requestRandomVatNo()
            checkEditTextFocusAbleWithSize()
        }
    }

    override fun getRandomVatNoSucceed(data: JSONObject) {
        // An empty result is ignored and the old number stays shown. If no number was ever set,
        // randomVatNo stays uninitialized.
        if (!data.optString("result").equals("")) {
            randomVatNo = data.optString("result")
            findViewById<TextView>(R.id.tvRandomVat).setText(randomVatNo)
        }
    }

    override fun getRandomVatNoForAddVat(data: JSONObject) {
        // Each non-empty result appends one batch entry that holds only the vat number, so two
        // calls add two rows.
        if (!data.optString("result").equals("")) {
            var info = WarehousingInfo()
            info.randomVatNo = data.optString("result")
            batchList.add(info)
            directBatchAdapter?.notifyDataSetChanged()
        }
    }

    /*
     * Handles every picker result for a direct warehousing entry screen, with the picker's type key
     * deciding which labels, units and sections to update. The product type, piece type and cloth type
     * choices together decide which color sections are visible. The "selectColor" branch then reads
     * that visibility to decide which fields to fill from DetailColorList. The "product" branch calls
     * PickerSucceed again with "cloth", so the "cloth" branch depends on tvProductType having been set
     * first. Every call ends by passing the trimmed original-number text to showTransData.
     */

    /**
     * 选择器的回掉
     */
    override fun PickerSucceed(
        type: String,
        cardItem: MutableList<String>,
        options1: Int,
        options2: Int,
        options3: Int
    ) {
        // Each branch indexes cardItem with options1, so options1 must be a valid index into
        // cardItem. A type that matches no branch changes nothing here and only reaches the final
        // showTransData call.
        when (type) {
            "kind" -> {
                // Only "针织" selects 公斤/kg and shows the paper tube section. Every other kind
                // selects 米/m and hides it. The original, equal, bill and deliver unit labels all
                // change with it.
                tvKind.text = cardItem[options1]
                //针织和梭织单位初始化
                if (cardItem[options1] == "针织") {
                    tvSelectUnit.text = "公斤"
                    paperTubeLayout.visibility = View.VISIBLE
                    //跟随者原始单位也要变化
                    tvOriginalNumberUnit.text = "kg"
                    tvUnitOriginalVolume.text = "kg"
                    tvUnitEqualVolume.text = "kg"
                    tvUnitBillVolume.text = "kg"
                    tvUnitDeliverVolume.text = "kg"
                } else {
                    tvSelectUnit.text = "米"
                    paperTubeLayout.visibility = View.GONE
                    //跟随者原始单位也要变化
                    tvOriginalNumberUnit.text = "m"
                    tvUnitOriginalVolume.text = "m"
                    tvUnitEqualVolume.text = "m"
                    tvUnitBillVolume.text = "m"
                    tvUnitDeliverVolume.text = "m"
                }
                //跟随者总件数也要变化
                showCountNumber()
            }
            "batchUnit" ->  tvSelectUnit.text = cardItem[options1]
            "product" -> {
                // This must be set before the recursive "cloth" calls below, because the "cloth"
                // branch decides its layout visibility by reading tvProductType.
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
                        // Re-applies the current cloth type through the "cloth" branch so the
                        // color sections match the finished-product state. Only the exact text
                        // "净色" picks index 0; any other text, including empty, picks index 1
                        // ("花色").
                        if (tvClothType.text == "净色") {
                            PickerSucceed("cloth", clothTypeList, 0, 0, 0)
                        } else {
                            PickerSucceed("cloth", clothTypeList, 1, 0, 0)
                        }
                    }
                    "坯布" -> {
                        tvProductNow.text = "坯布名"
                        addSoftLayout.visibility = View.GONE
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.GONE
                        PiTypeLayout.visibility = View.VISIBLE
                        clothTypeLayout.visibility = View.GONE
                        // Returning to "坯布" reuses the piece type already chosen: only "白坯" hides
                        // the 麻灰/色号 section.
                        if (tvPiType.text.toString().trim() == "白坯") {
                            mahuiSehaoLayout.visibility = View.GONE
                        } else {
                            mahuiSehaoLayout.visibility = View.VISIBLE
                        }

                    }
                    "半成品" -> {
                        tvProductNow.text = "半成品名"
                        addSoftLayout.visibility = View.VISIBLE
                        clothTypeLayout.visibility = View.VISIBLE
                        mahuiSehaoLayout.visibility = View.GONE
                        tvClothType.text = "净色"
                        PickerSucceed("cloth", clothTypeList, 0, 0, 0)
                        tvSelectColor.text = "颜色/是否加软"
                        yanseAllLayout.visibility = View.VISIBLE
                        layout_color_follower_no.visibility = View.GONE
                        PiTypeLayout.visibility = View.GONE
                    }
                }
            }
            "pi" -> {
                layout_color_follower_no.visibility = View.GONE
                tvSelectColor.text = "麻灰/色号"
                tvPiType.text = cardItem[options1]
                // Only "白坯" hides the 麻灰/色号 input; every other piece type shows it.
                if (cardItem[options1] == "白坯") {
                    mahuiSehaoLayout.visibility = View.GONE
                } else {
                    mahuiSehaoLayout.visibility = View.VISIBLE
                }
            }
            "cloth" -> {
                tvClothType.text = cardItem[options1]
                // The product type decides the color-follower and 颜色 sections: "半成品" shows 颜色 and
                // hides the follower section. "坯布" hides both. Any other product type shows the
                // follower section.
                if (tvProductType.text.toString().trim() == "半成品") {
                    layout_color_follower_no.visibility = View.GONE
                    yanseAllLayout.visibility = View.VISIBLE
                } else {
                    if (tvProductType.text.toString().trim() == "坯布") {
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.GONE
                    } else {
                        layout_color_follower_no.visibility = View.VISIBLE
                    }
                }
                if (cardItem[options1] == "净色") {
                    tvSelectColor.text = "色号"
                    ColorNoLayout.visibility = View.VISIBLE
                    PrintNoLayout.visibility = View.GONE
                    backgroundColorFlowerNoLayout.visibility = View.GONE
                    DyeColorLayout.visibility=View.GONE
                } else {
                    tvSelectColor.text = "底色/花号"
                    PrintNoLayout.visibility = View.VISIBLE
                    backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                    ColorNoLayout.visibility = View.GONE
                    // With "花色", the dye-color row is shown only when the background field already
                    // reads "染底". This branch never hides it.
                    if (etBackgoundColor.text.toString().trim()=="染底"){
                        DyeColorLayout.visibility=View.VISIBLE
                    }
                }
            }
            "unitOriginal" -> {
                tvOriginalNumberUnit.text = cardItem[options1]

                tvUnitOriginalVolume.text = cardItem[options1]

                // Both "kg" and "公斤" count as weight units, so either one shows the paper tube
                // section.
                if (cardItem[options1] == "kg" || cardItem[options1] == "公斤") {
                    paperTubeLayout.visibility = View.VISIBLE
                } else {
                    paperTubeLayout.visibility = View.GONE
                }
            }
            "unitDeliver" -> {
                tvUnitDeliverVolume.text = cardItem[options1]
                tvUnitBillVolume.text = cardItem[options1]
                tvUnitEqualVolume.text = cardItem[options1]
            }
            "unitEqual" -> {
                // Identical to "unitDeliver": choosing a unit in either picker keeps the deliver,
                // bill and equal volume units the same.
                tvUnitDeliverVolume.text = cardItem[options1]
                tvUnitBillVolume.text = cardItem[options1]
                tvUnitEqualVolume.text = cardItem[options1]
            }
            "level" -> {
                tvLevel.text = cardItem[options1]

            }
            "levelListQuality" -> {
                tvLevelQuality.text = cardItem[options1]
            }
            "width" -> {
                tvMenfuType.text = cardItem[options1]
            }
            "color" -> {
                tvSelectColor.text = "颜色"
                etYanse.text = cardItem[options1]
                if (cardItem[options1] == "其他颜色") {
                    QiTaYanSelayout.visibility = View.VISIBLE
                } else {
                    QiTaYanSelayout.visibility = View.GONE
                }
            }
            "addSoft" -> {
                // The picker value "1" is shown as "是"; any other value is shown as "否".
                if (cardItem[options1] == "1") {
                    etAddSoft.text = "是"
                } else {
                    etAddSoft.text = "否"
                }
            }
            "background" -> {
                etBackgoundColor.text = cardItem[options1]
                if (cardItem[options1] == "染底") {
                    DyeColorLayout.visibility=View.VISIBLE
                }else{
                    DyeColorLayout.visibility=View.GONE
                }
            }
            "selectColor" -> {
                tvSelectedColor.text = cardItem[options1]
                // The bounds check guards the list lookup. When options1 is past the end of
                // DetailColorList, only the selected-color label changes.
                if (options1<DetailColorList.size) {
                    val productItemListBean = DetailColorList[options1]
                    // Color and print numbers are filled only while the follower section is
                    // visible, and only into whichever of the two inputs is currently shown. A
                    // blank value in the item leaves the field as it was.
                    if (layout_color_follower_no.visibility == View.VISIBLE) {
                        // 如果色号界面是显示的
                        if (ColorNoLayout.visibility == View.VISIBLE) {
                            // 显示色号
                            if (productItemListBean.colorNo.isNotNull()) {
                                // 有对应的色号
                                etColorNo.setText(productItemListBean.colorNo)
                            }
                        }
                        if (PrintNoLayout.visibility == View.VISIBLE) {
                            // 显示印花号
                            if (productItemListBean.printNo.isNotNull()) {
                                // 有对应的印花号
                                etPrintNo.setText(productItemListBean.printNo)
                            }
                        }
                    }

                    // 显示麻灰色号
                    if (productItemListBean.grayColor.isNotNull()) {
                        etMahuiSehao.setText(productItemListBean.grayColor)
                        // grayNo is only considered when grayColor is present. When it is, grayNo
                        // is written second, so it is the value left in the field.
                        if (productItemListBean.grayNo.isNotNull()) {
                            etMahuiSehao.setText(productItemListBean.grayNo)
                        }
                    }

                    // 显示背景色号/染底色号
                    if (productItemListBean.backgroundColor.isNotNull()) {
                        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                            // 显示了底色/花号
                            if (productItemListBean.backgroundColor.isNotNull()) {
                                etBackgoundColor.setText(productItemListBean.backgroundColor)
                                // When the dye-color row is visible, the background field shows
                                // "染底" and the item's backgroundColor goes to tvDyeColor instead.
                                if (DyeColorLayout.visibility==View.VISIBLE){
                                    etBackgoundColor.setText("染底")
                                    tvDyeColor.setText(productItemListBean.backgroundColor)

                                }
                            }
                        }
                        // Only "本白", "漂白" and "其他颜色" are shown directly. For example, a
                        // backgroundColor of "藏青" sets etYanse to "其他颜色" and shows the free-text
                        // row holding "藏青".
                        if (yanseAllLayout.visibility == View.VISIBLE) {
                            // 显示了颜色
                            if (mutableListOf("本白", "漂白", "其他颜色").contains(
                                    productItemListBean.backgroundColor
                                )
                            ) {
                                // 包含在里边的颜色
                                etYanse.text = productItemListBean.backgroundColor
                            } else {
                                // 不包含在里边的颜色
                                etYanse.text = "其他颜色"
                                QiTaYanSelayout.visibility = View.VISIBLE
                                etQiTaYanSe.setText(productItemListBean.backgroundColor)
                            }
                        }
                    }

                    // 显示是否加软
                    if (productItemListBean.addSoft.isNotNull()) {
                        // The same "1" → "是" mapping as the "addSoft" branch, applied only when
                        // the item has a value.
                        if (productItemListBean.addSoft == "1") {
                            etAddSoft.text = "是"
                        } else {
                            etAddSoft.text = "否"
                        }
                    }
                }
            }
            "bill" ->{
                tvBillEmptyDifference.text=cardItem[options1]
                // Only the exact value "0" turns the flag on; any other selection turns it off.
                isZeroBill=cardItem[options1]=="0"
                showListColumnWithZero()
                // The choice is stored under KEY_BILL only when fromType is "2" or "4". For any
                // other value, including null, it is not saved.
                if (fromType=="2"|| fromType=="4"){
                    SPUtils.putString(KeyInterface.KEY_BILL,cardItem[options1])
                }
            }
            "deliver" ->{
                tvOutProductEmptyDifference.text = cardItem[options1]
                isZeroDeliver = cardItem[options1] == "0"
                showListColumnWithZero()
                // As with "bill", the choice is saved under KEY_SHIPMENT only for fromType "2" or
                // "4".
                if (fromType == "2" || fromType == "4") {
                    SPUtils.putString(KeyInterface.KEY_SHIPMENT, cardItem[options1])
                }
            }
        }
        // This runs after every branch, including types that match no branch. A "product"
        // selection that recurses into "cloth" reaches this line twice: once from the inner call
        // and once here.
        showTransData(etOriginalNumberBig.text.toString().trim())
    }

    /*
     * Collects the settings for a direct warehousing entry from several child screens and keeps them
     * in the activity's fields. onActivityResult is the single return point. Each branch matches one
     * request/result code pair, copies the returned extras into fields, and shows some of them in the
     * matching views. The presenter arrives later through setPresenter. After a print-settings result,
     * the print count is written to shared preferences. showListColumnWithZero sets which list column
     * header is shown from three zero flags, and passes the same flags to the list adapter.
     */

    /*
   显示 交货数量 开票数量 等于 某一列 (默认不显示，只显示一个)
    */
    private fun showListColumnWithZero() {
        Logger.d(
            "test",
            "isZeroBill:" + isZeroBill + " isZeroDeliver" + isZeroDeliver + "  isZeroPaperTube" + isZeroPaperTube
        )
        // Every column group is hidden first so that only the branch below decides visibility. If
        // all three flags are true, only the equal group shows and column 4 is selected. If any
        // flag is false, e.g. only isZeroBill is true, the bill and deliver groups show and column
        // 3 is selected.
        findViewById<ImageView>(R.id.ivBillSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeBillSelect).visibility = View.GONE
        findViewById<ImageView>(R.id.ivDeliverSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeDeliverSelect).visibility = View.GONE
        findViewById<ImageView>(R.id.ivEqualSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeEqualSelect).visibility = View.GONE

        if (isZeroBill && isZeroDeliver && isZeroPaperTube) {
            findViewById<ImageView>(R.id.ivEqualSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeEqualSelect).visibility = View.VISIBLE
            selectPrintColumn(4)
        } else {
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
        // The adapter gets the same flags after the header is set. If the adapter is still null,
        // nothing happens.
        directAdapter?.changeList(
            isZeroBill, isZeroDeliver, isZeroPaperTube
        )
    }

    /**
     * The unchecked cast throws if the object is not the contract's presenter type.
     */
    override fun setPresenter(presenter: Any) {
        this.mPresenter = presenter as DirectWarehousingContract.presenter
    }

    /**
     * Every branch except the label one needs requestCode and resultCode to carry the same value,
     * so at most one branch runs. In several branches a null data returns from the whole method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "回调：requestCode" + requestCode + "   resultCode" + resultCode)
        //选择工艺
        if (requestCode == 3455 && resultCode == 3455) {
            // The presence check uses getSerializableExtra, but the value is read with
            // getStringExtra and falls back to empty.
            if (data?.getSerializableExtra("bean") != null) {
                technology = data?.getStringExtra("bean") ?: ""
                findViewById<TitleTextViewSelect>(R.id.ttvTechnology).setContent(technology)
                updateUneditableColorContent()
            }
        }
        if (requestCode == 8777 && resultCode == 8777) {
            // Returning here leaves every print field unchanged.
            if (data == null) return//容错
            repair = data.getBooleanExtra("repair", false)//标记 是否是补打
            onLinePrint = data.getBooleanExtra("onLinePrint", false)//标记 是否是补打
            // The Elvis fallbacks keep earlier values when an extra is missing. E.g. a result
            // without "kg2MQuo" leaves the last conversion value in place.
            whetherAbnormal = data.getStringExtra("whetherAbnormal") ?: whetherAbnormal
            kg2MQuo = data.getStringExtra("kg2MQuo") ?: kg2MQuo
            m2KgQuo = data.getStringExtra("m2KgQuo") ?: m2KgQuo
            //以下 并缸拆缸用
            startNo = data.getStringExtra("startNo") ?: startNo
            startNoSameVat = data.getStringExtra("startNoSameVat") ?: startNoSameVat
            startNoSplitVat = data.getStringExtra("startNoSplitVat") ?: startNoSplitVat
            printNum = data.getIntExtra("printNum", printNum)
            //补打用
            whetherAllProduct = if (onLinePrint) {
                // Kept only for reprints. Normal printing clears it to empty.
                data.getStringExtra("whetherAllProduct") ?: whetherAllProduct
            } else ""

            //保存打印张数
            savePrintNum()
            //补打
            if (onLinePrint && startNo != "") {
                // Shows the returned number when reprinting. The check skips only an empty string.
                findViewById<TextView>(R.id.tv_station_name).text = startNo
                // Only the last sea shipment entry of the first warehouse gets the number as its
                // volumeNo, and the returned whetherAllProduct.
                if (mList[0].seaShipmentList != null && mList[0].seaShipmentList.size > 0) {
                    (mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex] as SeaShipmentListBean).volumeNo =
                        startNo
                    (mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex] as SeaShipmentListBean).whetherAllProduct =
                        whetherAllProduct
                    // The list is redrawn so the edited entry shows its new values.
                    findViewById<RecyclerView>(R.id.recyclerViewDirect)?.adapter?.notifyDataSetChanged()
                }
                // Remembers the number used for this reprint.
                repairNo = startNo
            }
        }
        /**
         * 在匹配合同页面完成点击
         */
        if (requestCode == 3456 && resultCode == 3456) {
            if (data == null) return
            if (data.getStringExtra("type") != null) {
                (data.getStringExtra("type")).also { type = it }
                Logger.d("test", "匹配合同回调type:$type")
            }
            if (data.getSerializableExtra("bean") != null) {
                (data.getSerializableExtra("bean") as ProductItemListBean).also {
                    // Missing values become empty strings before the bean is handed on to
                    // selectSampleCallBack.
                    contractProductItemsId = it.contractProductItemsId ?: ""
                    materialProperty = it.materialProperty ?: ""
                    selectSampleCallBack(it)
                }
            }

            if (data.getSerializableExtra("mList") != null) {
                // Clearing first makes the returned list replace the old one rather than append to
                // it.
                contractProductList.clear()
                contractProductList.addAll(data.getSerializableExtra("mList") as MutableList<ProductItemListBean>)
            }

            // These two are always overwritten, with empty when absent. The fields below keep
            // their old values when their extras are missing.
            saleContractId = data.getStringExtra("saleContractId") ?: ""
            contractNo = data.getStringExtra("contractNo") ?: ""
            if (data.getStringExtra("saleContractNo") != null) {
                (data.getStringExtra("saleContractNo")).also { saleContractNo = it }
                Logger.d("test", "匹配合同回调saleContractNo:$saleContractNo")
            }

            if (data.getStringExtra("supplierName") != null) {
                (data.getStringExtra("supplierName")).also { sourceName = it }
                Logger.d("test", "匹配合同回调supplierName:$sourceName")
                // Only the supplier name is shown. Its id and the purchase contract id are stored
                // without display.
                findViewById<TitleTextViewSelect>(R.id.ttvSource).setContent(sourceName)
            }

            if (data.getStringExtra("supplierId") != null) {
                (data.getStringExtra("supplierId")).also { sourceId = it }
                Logger.d("test", "匹配合同回调supplierId:$sourceId")

            }
            if (data.getStringExtra("contractPurchaseId") != null) {
                (data.getStringExtra("contractPurchaseId")).also { contractPurchaseId = it }
                Logger.d("test", "匹配合同回调contractPurchaseId:$contractPurchaseId")

            }

        }
        /*
        标签专项商品的选择
         */
        if (requestCode == 3478 && resultCode == 88) {
            // Here the result code differs from the request code, and data is passed on even when
            // null.
            selectLabelCallBack(data)
        }
        /*
        从多个产品或者批量 选择到商品 带有所有的默认值
         */
        if (requestCode == 34 && resultCode == 34) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                // Kept in a field so the chosen product outlives this callback.
                muchProductBean = data.getSerializableExtra("bean") as ProductItemListBean
                muchProductCallBack(muchProductBean)
                updateUneditableColorContent()
            }
        }


        /*
         * 选择规格进来后，匹配数值，
         */
        if (requestCode == 256 && resultCode == 256) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                // The selected specification bean is stored, then matched through
                // selectProductCallBack.
                selectedProduct = data.getSerializableExtra("bean") as ProductItemListBean
                selectProductCallBack(selectedProduct)
                updateUneditableColorContent()
            }
        }
        /*
        从选择货源选择物品 成功后统一回调到这里
         */
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) return
            sampleBean = data.getSerializableExtra("bean") as ProductItemListBean
            //货源选择颜色号 去掉供应商合同编号
            sampleBean.contractNo = ""
            selectSampleCallBack(sampleBean)
            updateUneditableColorContent()
        }

        if (requestCode == 33 && resultCode == 33) {
            //蓝牙已经停用
            ToastUtils.showShort(MyApplication.myApplicationContext, "蓝牙已经停用，可重新开启")
            // When this result arrives, the large original-number field is made editable by touch
            // and given focus, so it can be typed into by hand.
            findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = true//允许手动输入
            findViewById<EditText>(R.id.etOriginalNumberBig).isFocusableInTouchMode = true//允许手动输入
            findViewById<EditText>(R.id.etOriginalNumberBig).requestFocus()
        }
        /*
        带入对应的供方名称
         */
        if (requestCode == 349 && resultCode == 349) {
            if (data == null) return
            // All three source fields are overwritten together, each with empty when absent, so no
            // earlier supplier's id or type remains.
            sourceName = data.getStringExtra("sourceName") ?: ""
            sourceId = data.getStringExtra("sourceId") ?: ""
            sourceType = data.getStringExtra("sourceType") ?: ""
            findViewById<TitleTextViewSelect>(R.id.ttvSource).setContent(sourceName)//显示 供应商名称
            updateUneditableColorContent()
        }
    }

    /**
     * 将打印张数存到SP中
     */
    private fun savePrintNum() {
        // Stored under KEY_PRINT_NUM after every 8777 result, so the saved count always matches
        // the latest printNum.
        SPUtils.putInt(KeyInterface.KEY_PRINT_NUM, printNum)
    }

    /*
     * Fills the direct-warehousing form from three selection callbacks: sample or contract, single
     * product, and multi-product. Each callback copies fields from the chosen ProductItemListBean into
     * the order-number box, the shared widthGramsMode and the label state. It then hands the
     * descriptive fields to dataRetrieval and refreshes the read-only summary, the unit labels and the
     * total count. The summary always re-reads sampleBean, muchProductBean and selectedProduct in that
     * priority order, so all three lateinit beans must be assigned before any callback fires.
     */

    /**
     * 处理样品选择回调返回的数据
     */
    private fun selectSampleCallBack(bean: ProductItemListBean) {
        Logger.d("test", " 选择样品 / 合同 回调  json:" + Gson().toJson(bean).toString())
        //原料
        muchProductBean.tagIngredient = bean.ingredient
        // Sample data lands in muchProductBean rather than sampleBean, so the summary still
        // prefers sampleBean whenever its productName is set.
        muchProductBean.ingredient = bean.ingredient
        //规格
        muchProductBean.specification = bean.specification
        //更新图片
        muchProductBean.image = bean.image
        //订单号
        findViewById<EditText>(R.id.etOrderNo).setText(bean.contractNo)
        // Every nullable width or gram field falls back to "", so the model never receives null.
        // These writes must finish before getQualityWidthGramsFromVat on the next lines reads the
        // model.
        widthGramsMode.width_CM = bean.width?: ""
        widthGramsMode.width_in_min = bean.minWidthInch?: ""
        widthGramsMode.width_in_max = bean.maxWidthInch?: ""
        widthGramsMode.widthRequireMent = bean.widthRequirement?: ""
        widthGramsMode.grams_m2 = bean.grams?: ""
        widthGramsMode.grams_m = bean.gram?: ""
        widthGramsMode.widthUnitAndShow = bean.widthShowType?: ""
        widthGramsMode.gramsUnitAndShow = bean.gramsShowType?: ""
        getQualityWidthGramsFromVat()
        // Passes the bean's grayColor and grayNo and null as the last argument.
        // selectProductCallBack instead passes "" for both gray fields and commitBean.wareDate
        // last.
        dataRetrieval(bean.materialType, bean.level, bean.kind, bean.clothKind, bean.grayColor, bean.productNo, bean.productName, bean.addSoft, bean.backgroundColor, bean.colorNo, bean.printNo, bean.grayNo, bean.unit, null)
        // Summary first, then unit labels, then the count, which is the same order the other two
        // callbacks use.
        showUnEditableColorContent()
        showEveryUnit(bean.unit)
        showCountNumber()
        //搜索历史
        mPresenter.saveSearchHistory(bean)
    }

    /**
     * 处理选择产品回调的数据
     */
    private fun selectProductCallBack(productBean: ProductItemListBean) {
        // Unlike the sample callback, this path does not call getQualityWidthGramsFromVat or save
        // search history.
        Logger.d("test", " 多产品 选择产品回调muchProductBean:" + productBean.toString())
        //订单号
        findViewById<EditText>(R.id.etOrderNo).setText(productBean.contractNo)
        //已选产品提示
        findViewById<TextView>(R.id.tvSelectProductRemark).text = "已选择以下产品"
        //以下属性赋值
        updateWidthGramsWithProductBean(productBean)
        //不可编辑颜色级别等这些属性
        showUnEditableColorContent()
        //数据回显
        dataRetrieval(
            productBean.materialType,
            productBean.level,
            productBean.kind,
            productBean.clothKind,
            "",
            productBean.productNo,
            productBean.productName,
            productBean.addSoft,
            productBean.backgroundColor,
            productBean.colorNo,
            productBean.printNo,
            "",
            productBean.unit,
            commitBean.wareDate
        )
        // Updates the unit labels from the product's own unit before the count is recomputed.
        showEveryUnit(productBean.unit)
        //展示总件数
        showCountNumber()
    }

    /**
     * 处理多产品选择回调的数据
     */
    private fun muchProductCallBack(muchProductBean: ProductItemListBean) {
        Logger.d("test", " 多产品 选择产品回调muchProductBean:" + muchProductBean.toString())
        // The order number is replaced only when tagOrderNo passes isNotNull; otherwise whatever
        // the field already holds stays.
        if (muchProductBean.tagOrderNo.isNotNull()) {
            //订单号
            findViewById<EditText>(R.id.etOrderNo).setText(muchProductBean.tagOrderNo)
        }
        //已选产品提示
        findViewById<TextView>(R.id.tvSelectProductRemark).text = "已选择以下产品"
        // All label state is skipped when labelCustomize is null, so the label text,
        // labelCustomizeId and customerLabelBean keep their earlier values.
        if (muchProductBean.labelCustomize != null) {
            if (muchProductBean.labelCustomize.tagName.isNotNull()) {
                findViewById<TextView>(R.id.tvLabel).text =
                    muchProductBean.labelCustomize.tagName
            }
            labelCustomizeId =
                muchProductBean.labelCustomize.labelCustomizeId
            // Reads the same labelCustomize object through its getter, so customerLabelBean and
            // labelCustomizeId describe one label.
            customerLabelBean = muchProductBean.getLabelCustomize()
        }
        //以下属性赋值
        showUnEditableColorContent()
        // Rebuilds the width/grams text from getWidthGramsStr before getQualityWidthGramsFromVat
        // is called; the bean parameter is not read.
        updateWidthGramsWithMuchProduct(muchProductBean)
        getQualityWidthGramsFromVat()
        dataRetrieval(
            muchProductBean.materialType,
            muchProductBean.level,
            muchProductBean.kind,
            muchProductBean.clothKind,
            muchProductBean.grayColor,
            muchProductBean.productNo,
            muchProductBean.productName,
            muchProductBean.addSoft,
            muchProductBean.backgroundColor,
            muchProductBean.colorNo,
            muchProductBean.printNo,
            muchProductBean.grayNo,
            muchProductBean.unit,
            null
        )
        showEveryUnit(muchProductBean.unit)
        //展示总件数
        showCountNumber()
    }

    /**
     * 拼一下幅宽克重的显示内容
     */
    private fun updateWidthGramsWithProductBean(productBean: ProductItemListBean) {
        //幅宽/克重  展示
        findViewById<TextView>(R.id.tvWidthGrams).text = getWidthGramsStr()
    }

    /**
     * 拼一下幅宽克重的显示内容
     */
    private fun updateWidthGramsWithMuchProduct(muchProductBean: ProductItemListBean) {
        //幅宽/克重  展示
        findViewById<TextView>(R.id.tvWidthGrams).text = getWidthGramsStr()
    }

    /**
     * 显示不可编辑内容和幅宽克重布局
     */
    private fun showUnEditableColorContent() {
        // Rebuilds the text before both views are made visible, so stale content is never shown.
        updateUneditableColorContent()
        findViewById<TextView>(R.id.tvUnEditAble).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.unEditAbleWidthGramsLayout).visibility =
            View.VISIBLE
    }

    /**
     * 更新不可编辑的内容回显，依次取样品、多产品、已选产品中品名不为空的一个
     */
    private fun updateUneditableColorContent() {
        // For example, if sampleBean has no name but muchProductBean is named, muchProductBean is
        // summarised. If none is named, an empty bean yields blank fields.
        val productBean: ProductItemListBean =
            if (sampleBean.productName.isNotNull()) sampleBean else if (muchProductBean.productName.isNotNull()) muchProductBean else if (selectedProduct.productName.isNotNull()) selectedProduct else ProductItemListBean()
        //补充材料类型回显：materialType--》1=坯布，2=半成品，3=成品
        var typeStr: String? = ""
        var colorAndPrintNoStr: String? = ""
        // Other materialType values, including null, leave both type and colour text as "".
        when(productBean.materialType){
            "1" -> {
                typeStr = "坯布"
                colorAndPrintNoStr = if (productBean.grayNo.isNotNull()) "麻灰/色号：" + productBean.grayNo else ""
            }
            "2" -> {
                typeStr = "半成品"
                // A background colour of X with addSoft "1" gives "颜色：X加软". Any other non-null
                // addSoft gives "未加软", and a null addSoft adds nothing.
                colorAndPrintNoStr = if (productBean.backgroundColor.isNotNull()) "颜色：" + productBean.backgroundColor + (if (productBean.addSoft.isNotNull()) {if (productBean.addSoft == "1") "加软" else "未加软" } else "") else ""
            }
            "3" -> {
                typeStr = "成品"
                if (productBean.colorNo.isNotNull()) {
                    colorAndPrintNoStr = "色号：" + productBean.colorNo
                }
                // When printNo is set it replaces any colour-number text built just above, using
                // the background/print form if backgroundColor is set.
                if (productBean.printNo.isNotNull()) {
                    colorAndPrintNoStr = if (productBean.backgroundColor.isNotNull()) "底色/花号：" + productBean.backgroundColor + "/" + productBean.printNo else "花号：" + productBean.printNo
                }
            }
        }
        // A newline is added only when colour text exists, so an empty colour line does not leave
        // a blank row.
        var secondLineStr =
            if (colorAndPrintNoStr != "") colorAndPrintNoStr + "\n" else colorAndPrintNoStr
        //补充材料级别的回显：level--》1=一等品，2=二等品，3=次品
        val levelStr = if (productBean.level == "1") "一等品" else if (productBean.level == "2") "二等品" else if (productBean.level == "3") "次品" else ""
        // A kind of "1" maps to the first label and any other non-null value to the second;
        // clothKind on the next line follows the same pattern.
        secondLineStr += typeStr + "   " + levelStr + "   " + if (productBean.kind.isNotNull()) (if (productBean.kind == "1") "梭织" else "针织") else ""
        secondLineStr += "   " + (if ((productBean.clothKind.isNotNull())) (if (productBean.clothKind == "1") "净色" else "印花") else "")
        secondLineStr += "   " + (productBean.grayColor ?: "")
        //补充来源
        secondLineStr += "  " + sourceName
        //补充技术
        secondLineStr += "  " + technology
        // The first line is number and name, and the second line starts with the optional colour
        // row followed by the type, level and attributes row.
        val content =
            "编号/品名：" + (productBean.productNo ?: "") + "/" + (productBean.productName ?: "") + " \n" + secondLineStr
        Logger.d("test", "多产品选择产品回调  content:" + content)
        findViewById<TextView>(R.id.tvUnEditAble).text = content
    }

    /**
     * 不同的计量单位展示：公斤/kg、米/m，其余为码/y
     */
    private fun showEveryUnit(unit: String?) {
        // A unit failing isNotNull leaves all unit labels and the paper-tube layout as they were.
        if (unit.isNotNull()) {
            // Only kilograms shows the paper-tube layout. Metres and every other unit hide it, and
            // any unit not matching kg or m falls through to "y".
            if (unit == "公斤" || unit == "kg") {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "kg"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "kg"
                findViewById<TextView>(R.id.tvUnitEqualVolume).text = "kg"
                findViewById<TextView>(R.id.tvUnitBillVolume).text = "kg"
                findViewById<TextView>(R.id.tvUnitDeliverVolume).text = "kg"
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.VISIBLE
            } else if (unit == "米" || unit == "m") {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "m"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "m"
                findViewById<TextView>(R.id.tvUnitEqualVolume).text = "m"
                findViewById<TextView>(R.id.tvUnitBillVolume).text = "m"
                findViewById<TextView>(R.id.tvUnitDeliverVolume).text = "m"
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "y"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "y"
                findViewById<TextView>(R.id.tvUnitEqualVolume).text = "y"
                findViewById<TextView>(R.id.tvUnitBillVolume).text = "y"
                findViewById<TextView>(R.id.tvUnitDeliverVolume).text = "y"
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
            }
        }
    }

    /*
     * Lets the user enter quality-check width and weight values and deduction entries for direct
     * warehousing, as the Activity side of DirectWarehousingContract. Eight nullable string fields
     * hold the width and weight state. getQualityWidthGramsFromVat fills them from widthGramsMode, the
     * edit dialog pre-fills from them and writes them back only on confirm, and
     * showWidthGramsLevelStrQuality then redraws the summary text. Deductions are edited on a copy of
     * deductionList that goes to mPresenter, and EditDeductionSucceed copies the result back and
     * refreshes the on-screen list.
     */

    /**
     * Builds a new dialog on every call, and the dialog's only memory is the title text. The two
     * toggles and the confirm handler all read the mode back from tvWidthTitle and tvGramsTitle.
     */
    private fun editWidthGramDialogQualityCheck() {

        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_width_grams2)

        val etWidth: EditText = dialog.findViewById(R.id.etWidth)
        val widthSelectType: RelativeLayout = dialog.findViewById(R.id.widthSelectType)
        val tvWidthType: TextView = dialog.findViewById(R.id.tvWidthType)
        val etGrams: EditText = dialog.findViewById(R.id.etGrams)
        val etGram: EditText = dialog.findViewById(R.id.etGram)

        val tvMakeSure: TextView = dialog.findViewById(R.id.tvMakeSure)
        val tvCancel: TextView = dialog.findViewById(R.id.tvCancel)
        val tvWidthTitle: TextView = dialog.findViewById(R.id.tvWidthTitle)
        val selectWidthLayout: RelativeLayout = dialog.findViewById(R.id.selectWidthLayout)
        val tvGramsTitle: TextView = dialog.findViewById(R.id.tvGramsTitle)
        val selectGramsLayout: RelativeLayout = dialog.findViewById(R.id.selectGramsLayout)

        val etWidth_In_max: EditText = dialog.findViewById(R.id.etWidth_In_max_dialog)
        val etWidth_In_min: EditText = dialog.findViewById(R.id.etWidth_In_min_dialog)
        val widthType_IN: LinearLayout = dialog.findViewById(R.id.widthType_IN_dialog)


        if (clickItemPosition > -1) {
            if (clickItemPosition - 1 < mList[0].seaShipmentList.size) {
                val bean = mList[0].seaShipmentList[clickItemPosition - 1]

            }
        }
        etWidth.setText(width_quality)
        etWidth_In_max.setText(maxWidthInch_quality)
        etWidth_In_min.setText(minWidthInch_quality)

        tvWidthType.text = widthRequirement_quality
        etGrams.setText(grams_quality)
        etGram.setText(gram_quality)

        if (widthShowType_quality == "2") {
            tvWidthTitle.text = "门幅(in.)"
            etWidth.visibility = View.GONE
            widthSelectType.visibility = View.GONE
            widthType_IN.visibility = View.VISIBLE
        } else {
            tvWidthTitle.text = "门幅(cm)"
            etWidth.visibility = View.VISIBLE
            widthSelectType.visibility = View.VISIBLE
            widthType_IN.visibility = View.GONE
        }

        if (gramsShowType_quality == "2") {
            tvGramsTitle.text = "克重(g/m)"
            etGrams.visibility = View.GONE
            etGram.visibility = View.VISIBLE
        } else {
            tvGramsTitle.text = "克重(g/m²)"
            etGrams.visibility = View.VISIBLE
            etGram.visibility = View.GONE
        }

        selectWidthLayout.setOnClickListener {
            if (tvWidthTitle.text.toString() == "门幅(cm)") {
                tvWidthTitle.text = "门幅(in.)"
                etWidth.visibility = View.GONE
                widthSelectType.visibility = View.GONE
                widthType_IN.visibility = View.VISIBLE
            } else {
                tvWidthTitle.text = "门幅(cm)"
                etWidth.visibility = View.VISIBLE
                widthSelectType.visibility = View.VISIBLE
                widthType_IN.visibility = View.GONE
                etWidth.requestFocus()
            }
        }

        selectGramsLayout.setOnClickListener {
            if (tvGramsTitle.text.toString() == "克重(g/m²)") {
                tvGramsTitle.text = "克重(g/m)"
                etGram.visibility = View.VISIBLE
                etGrams.visibility = View.GONE
                etGram.requestFocus()
            } else {
                tvGramsTitle.text = "克重(g/m²)"
                etGrams.visibility = View.VISIBLE
                etGram.visibility = View.GONE
                etGrams.requestFocus()
            }
        }

        // The chosen width type only changes the label here and is saved to
        // widthRequirement_quality when the user confirms.
        widthSelectType.click(DirectWarehousingQualityWidthTypeToggle(tvWidthType))

        // The fields are written only in this handler, so Cancel or dismissing the dialog leaves
        // the stored values untouched.
        tvMakeSure.click {
            width_quality = etWidth.text.toString().trim()
            grams_quality = etGrams.text.toString().trim()
            gram_quality = etGram.text.toString().trim()
            widthRequirement_quality = tvWidthType.text.toString().trim().let { it }.let {
                if (it != null)
                    it
                else
                    "包边"
            }
            maxWidthInch_quality = etWidth_In_max.text.toString().trim()
            minWidthInch_quality = etWidth_In_min.text.toString().trim()
            widthShowType_quality = if (tvWidthTitle.text.toString().contains("cm")) "1" else "2"
            gramsShowType_quality =
                if (tvGramsTitle.text.toString().contains("²")) "1" else "2"

            // Runs after all fields are assigned, so the summary reflects the values just
            // confirmed.
            showWidthGramsLevelStrQuality()

            dialog.dismiss()
        }

        tvCancel.click {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Copies every width and weight value from widthGramsMode, which replaces anything edited
     * earlier through the dialog.
     */
    private fun getQualityWidthGramsFromVat() {
        width_quality = widthGramsMode.width_CM
        maxWidthInch_quality = widthGramsMode.width_in_max
        minWidthInch_quality = widthGramsMode.width_in_min
        widthRequirement_quality = widthGramsMode.widthRequireMent
        grams_quality = widthGramsMode.grams_m2
        gram_quality = widthGramsMode.grams_m
        widthShowType_quality = widthGramsMode.widthShowType
        gramsShowType_quality = widthGramsMode.gramsShowType
    }

    private fun showWidthGramsLevelStrQuality() {
        // Looks up the view again on each call, so the layout must contain tvWidthGramsQuality or
        // the assignment throws.
        findViewById<TextView>(R.id.tvWidthGramsQuality).text = getWidthGramsStr()
    }

    //编辑扣款
    private fun editDeductionQualityCheck() {

        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_deduction_quality)
        val tvMakeSure: TextView = dialog.findViewById(R.id.tvMakeSureDeduction)
        val tvCancel: TextView = dialog.findViewById(R.id.tvCancelDeduction)
        val rvDeduction: RecyclerView = dialog.findViewById(R.id.RVdeduction)

        //创建新的集合 避免在操作集合数据时 影响原集合数据， 取消或者退出时不会影响原数据
        val bufferDeductionList = mutableListOf<DeductionListBean>()
        // A new list that holds the same DeductionListBean objects. Adding, removing or reordering
        // entries stays isolated from deductionList, but changes made to an element's fields do
        // not.
        bufferDeductionList.addAll(deductionList)
        rvDeduction.layoutManager = LinearLayoutManager(this)
        val mAdapter =
            DeductionQualityAdapter(this, bufferDeductionList)
        rvDeduction.adapter = mAdapter

        tvMakeSure.click {
            // Only hands the edited copy to mPresenter; deductionList changes later, in
            // EditDeductionSucceed.
            mPresenter.requestEditDeduction(bufferDeductionList)
            dialog.dismiss()
        }

        tvCancel.click {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Clears deductionList and then refills it from the passed list, so the stored list ends up
     * with exactly the passed entries in their order.
     */
    override fun EditDeductionSucceed(bufferDeductionList: MutableList<DeductionListBean>) {
        //存储改动后的数据
        deductionList.clear()
        deductionList.addAll(bufferDeductionList)
        // The safe call copes with a layout that has no rvDeduction or a list without an adapter;
        // in either case the stored data still changes but nothing is redrawn.
        val adapter = findViewById<RecyclerView>(R.id.rvDeduction)?.adapter
        if (adapter != null) {
            findViewById<RecyclerView>(R.id.rvDeduction).adapter?.notifyDataSetChanged()
        }
    }

    /*
     * Runs the direct warehousing screen as the view side of DirectWarehousingContract, with
     * mPresenter doing the requests and calling back into the overridden methods. A dialog edits the
     * width and gram values held in widthGramsMode. On confirm it writes them back, pushes them into
     * muchProductBean and recomputes them. A label-selection result stores the chosen label id, asks
     * the presenter for its details and, for one entry type, saves the label in SPUtils. Presenter
     * callbacks decide whether adding can go ahead, and exiting may report result code 17. onDestroy
     * drops the Bluetooth listener and unregisters receiver.
     */

    /**
     * 编辑  缸号 - 布匹门幅 ， 克重dialog
     */
    private fun EditWidthGramDialog() {

        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_width_grams2)

        val etWidth = dialog.findViewById<EditText>(R.id.etWidth) //门幅
        val widthSelectType = dialog.findViewById<RelativeLayout>(R.id.widthSelectType) // 门幅选择类型
        val tvWidthType = dialog.findViewById<TextView>(R.id.tvWidthType) // 门幅类型
        val etGrams = dialog.findViewById<EditText>(R.id.etGrams) // 克重g-m2
        val etGram = dialog.findViewById<EditText>(R.id.etGram) // 克重g-m

        val tvMakeSure = dialog.findViewById<TextView>(R.id.tvMakeSure)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)

        val tvWidthTitle = dialog.findViewById<TextView>(R.id.tvWidthTitle)   // 门幅标题
        val selectWidthLayout = dialog.findViewById<RelativeLayout>(R.id.selectWidthLayout)  // 门幅单位切换点击事件
        
        val tvGramsTitle = dialog.findViewById<TextView>(R.id.tvGramsTitle) // 克重标题
        val selectGramsLayout = dialog.findViewById<RelativeLayout>(R.id.selectGramsLayout) // 克重单位切换点击事件
        
        val etWidth_In_max = dialog.findViewById<EditText>(R.id.etWidth_In_max_dialog) // 门幅-最大值 - inch
        val etWidth_In_min = dialog.findViewById<EditText>(R.id.etWidth_In_min_dialog) // 门幅-最小值- inch
        val widthType_IN = dialog.findViewById<LinearLayout>(R.id.widthType_IN_dialog) // 门幅-输入框 inch
        
        // Prefills the dialog from the model; null fields show as empty text, and the width
        // requirement defaults to "包边". A widthShowType or gramsShowType other than "1" or "2"
        // leaves the layout's default visibility.
        widthGramsMode.apply {
            etWidth.setText(width_CM?:"")
            etWidth_In_min.setText(width_in_min?:"")
            etWidth_In_max.setText(width_in_max?:"")
            tvWidthType.setText(widthRequireMent?:"包边")
            etGrams.setText(grams_m2?:"")
            etGram.setText(grams_m?:"")

            // 门幅单位
            if (widthShowType == "2"){
                tvWidthTitle.setText("门幅(in.)")
                etWidth.setVisibility(View.GONE);
                widthSelectType.setVisibility(View.GONE);
                widthType_IN.setVisibility(View.VISIBLE);

            }else if (widthShowType == "1"){
                tvWidthTitle.setText("门幅(cm)")
                etWidth.setVisibility(View.VISIBLE)
                widthSelectType.setVisibility(View.VISIBLE);
                widthType_IN.setVisibility(View.GONE);
            }

            // 切换克重单位  1= g/m2   2=g/m
            if (gramsShowType == "2"){
                tvGramsTitle.setText("克重(g/m)")
                etGrams.setVisibility(View.GONE)
                etGram.setVisibility(View.VISIBLE)
            }else if (gramsShowType == "1"){
                tvGramsTitle.setText("克重(g/m²)")
                etGrams.setVisibility(View.VISIBLE)
                etGram.setVisibility(View.GONE)
            }

        }

        // These listeners switch units only by toggling which views are visible, and the confirm
        // handler reads that visibility back.
        selectWidthLayout.setOnClickListener (
            DirectWarehousingWidthUnitToggle(tvWidthTitle, etWidth,widthSelectType,widthType_IN)
        ) //切换门幅单位

        selectGramsLayout.setOnClickListener (
               DirectWarehousingGramsUnitToggle(tvGramsTitle, etGrams, etGram)
        ) //切换克重单位

        widthSelectType.click(DirectWarehousingWidthTypeToggle(tvWidthType))
        tvMakeSure.click{

            // 确认修改
            widthGramsMode.apply {
                // All six values are written back whatever unit is shown, so hidden inputs keep
                // what was prefilled or typed.
                width_CM = etWidth.text.toString() // cm
                width_in_min = etWidth_In_min.text.toString() // in 最小值
                width_in_max = etWidth_In_max.text.toString() // in最大值
                widthRequireMent = tvWidthType.text.toString() // 关键幅
                grams_m2 = etGrams.text.toString() // 克重 g-m2
                grams_m = etGram.text.toString() // 克重g-m

                // 门幅单位
                if (widthSelectType.visibility == View.GONE){
                    setWidthUnitAndShow("2") // 门幅：无关键幅  inch
                }else{
                    setWidthUnitAndShow("1") // 门幅：有关键幅   cm
                }

                // 克重单位
                if (etGrams.visibility == View.GONE){
                    setGramsUnitAndShow("2") // 克重：g/m
                }else{
                    setGramsUnitAndShow("1") // 克重：g/ m2
                }
            }

            // 更新受影响的值
            updateWidthGramsWithMuchProduct(muchProductBean)
            getQualityWidthGramsFromVat() // 重新计算  门幅 克重

            dialog.dismiss()
        }
        tvCancel.click{ dialog.dismiss()}
        dialog.show()
    }

    private fun selectLabelCallBack(data: Intent?) {

        // A null result intent, such as when nothing is returned, changes nothing.
        if(data == null){
            return;
        }

        // 查询标签  id
        if(data.getStringExtra("labelCustomizeId")!=null){
            labelCustomizeId = data.getStringExtra("labelCustomizeId")
            mPresenter.requestLabelDetail(labelCustomizeId!!);
        }
        //根据标签名字显示标签
        if (data.getStringExtra("label") != null) {
            val label = data.getStringExtra("label")
            val tvLabel = this.findViewById<TextView>(R.id.tvLabel)
            tvLabel.text = label
            // Saves the trimmed text shown in tvLabel rather than the raw extra.
            if (fromType == "4"){
                // fromType 为 4 时保存选择的标签
                SPUtils.putString(KeyInterface.KEY_LABEL_TYPE,tvLabel.text.toString().trim())
                SPUtils.putString(KeyInterface.KEY_LABEL_TYPE_ID,labelCustomizeId)
            }
        }
    }

    override fun LoadingDialogShow() {
        this.showLoadingDialog()
    }

    override fun LoadingDialogClose() {
        this.closeLoadingDialog()
    }

    /**
     * 退出结束
     */
    override fun exitSucceed() {
        if (isRefreshProcess){
            // The caller gets 17 only when isRefreshProcess is set; otherwise no result is set
            // before finishing.
            setResult(17)
        }
        this.finish()
    }

    override fun whetherArrangeError() {
        isAddFirstVolume = false
    }

    /**
     *  首匹之前是否安排盘点
     */
    override fun whetherArrange(resultBean: WhetherArrangeBean?) {
        isAddFirstVolume = false

        // A missing bean, a null flag or "0" all go straight to executeAddDataBluePrint.
        if (resultBean==null||resultBean.whetherProductArrange == null || resultBean.whetherProductArrange=="0"){
            executeAddDataBluePrint()
            return
        }

        // "1" shows a confirm-only dialog with the order number, which is blank if arrangeOrderNo
        // is null. Any other flag value does nothing.
        if (resultBean.whetherProductArrange == "1"){
            // 盘点
            val arrangeOrderNo:String = resultBean.arrangeOrderNo ?: ""
            ActionConfirmExplainOnlySureDialog()
                .build(
                    this,
                    "",
                    "该任务中有布匹正在盘点中，请先完成\n盘点任务$arrangeOrderNo",
                    "确认"
                )
                .setTitleGone()
                .setOnClickListener(DirectWarehousingActivityWhetherArrangeClosure())
                .show()
        }
    }

    /**
     * Back presses go through exitDialog instead of finishing right away.
     */
    override fun onBackPressed() {
        exitDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("direct","onDestroy")
        // Clears the Bluetooth data listener before unregistering, so no further data reaches this
        // finished activity through that listener.
        setMCoderBlueToothDataListener(null)
        unregisterReceiver(receiver)

    }

    /**
     * Has an empty body, so this callback has no effect on this screen.
     */
    override fun getDefaultReturnContractNoSucceed(orderReturnId: String, returnContractNo: String) {
    }

    /*
     * Takes Bluetooth readings from an electronic scale and from a coder, delivered as broadcasts with
     * "number" and "type" extras, and writes them into this activity's warehousing form. Scale
     * readings go into the original-number field with kg units. Coder readings go into the
     * quality-position field, decoded one of two ways depending on the coder type. Both paths stop the
     * original-number field from taking focus before passing values on to showTransData or
     * showOriginalNumberMeter.
     */

    // Handles Bluetooth messages from the electronic scale and the coder
    inner class blueMessageBroadCast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored. The extras are read as nullable strings, so later checks
            // decide what counts as usable.
            intent ?: return
            var number = intent.getStringExtra("number")
            val type = intent.getStringExtra("type")
            Logger.d("BroadcastReceiver", "广播被调用type:${type}")
            Logger.d("BroadcastReceiver", "广播被调用number:${number}")
            // Scale branch: the units are forced to kg. showTransData runs even when the reading
            // is not numeric, and in that case it receives the raw string.
            if (type == KeyInterface.BLUE_TYPE_ELECTRONIC_SCALE_K) {
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                Logger.d("read", "readData:$number")
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "kg"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "kg"
                if (StringUtil.isNumber(number)) {
                    //如果为数值
                    number = number.toDouble().toString()
                    Logger.d("BroadcastReceiver", "转换后数据number:${number}")

                    //仅做显示
                    val showNumber = StringUtil.doubleToString1(number.toDouble())
                    findViewById<EditText>(R.id.etOriginalNumberBig).setText(showNumber)

                }
                showTransData(number)

            }
            // Coder branch: hides the paper tube layout and stops the original-number field from
            // taking focus before decoding.
            if (type == KeyInterface.BLUE_TYPE_CODE_PRINT_M) {
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                // An empty coder message clears the original-number field and stops here.
                if (!number.isNotNull()) {
                    findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
                    return
                }
                //是否是打印机品牌1打印机
                if (number.contains("55AA")) {
                    setCoderType(1)
                }
                if (isCoderType() == 1) {
                    val calculationCoder = calculationCoder(number)
                    Logger.d("read", "打码机1 最终数据：${calculationCoder}")
                    Logger.d(
                        "blueMessageBroadCastPrintNum1",
                        "打码机1 最终数据：${calculationCoder}  编码：${number}"
                    )

                    // The decoded value is used only if it is non-null, numeric and not -1.0.
                    if (calculationCoder != null && StringUtil.isNumber(
                            calculationCoder.toString()
                        ) && calculationCoder != -1.0
                    ) {
                        // Rounds to one decimal, for example 12.34 becomes "12.3". The same text
                        // is shown and passed on with unit "m".
                        val originalNumberMeter = String.format("%.1f", calculationCoder)
                        findViewById<EditText>(R.id.etQualityPosition)
                            .setText(originalNumberMeter)
                        //码单重量计算
                        showTransData(calculationCoder.toString())

                        Logger.d(
                            "blueMessageBroadCastPrintNumUseful1",
                            "打码机1 最终数据：${calculationCoder}"
                        )


                        //米数转换
                        showOriginalNumberMeter(originalNumberMeter, "m")
                    }
                } else {
                    // Takes the last character, or "" for an empty string, so the M/Y test below
                    // cannot index out of range.
                    val lastWord =
                        if (number.lastIndex > -1) number[number.lastIndex].toString() else ""
                    //是否是打印机品牌2打印机
                    if (lastWord == "M" || lastWord == "Y") {
                        // replace removes every occurrence of the letter, not only the trailing
                        // one. For example, "25.6M" becomes "25.6".
                        val decodeStr = number.replace(lastWord, "")
                        Logger.d(
                            "blueMessageBroadCastPrintNum2",
                            "打码机2  状态1 最终数据：${decodeStr}"
                        )

                        if (decodeStr.isNotNull() && decodeStr != ".") {
                            if (StringUtil.isNumber(decodeStr)) {
                                val originalNumberMeter = String.format("%.1f", decodeStr.toDouble())
                                findViewById<EditText>(R.id.etQualityPosition)
                                    .setText(originalNumberMeter)
                                Logger.d(
                                    "blueMessageBroadCastPrintNumUseful2",
                                    "打码机2  状态1 最终数据：${originalNumberMeter}"
                                )
                                // The unit passed on is the message's own letter in lower case,
                                // either "m" or "y".
                                showOriginalNumberMeter(originalNumberMeter, lastWord.lowercase())


                            }
                        }
                    }
                }
            }

        }
    }
}
