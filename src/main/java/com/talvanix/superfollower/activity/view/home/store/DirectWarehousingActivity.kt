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

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.presenter.DirectWarehousingPresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.DirectBatchAdapter
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.WarehousingInfo

/**
 * Results of presenter requests come back through the DirectWarehousingContract.view interface
 * that this class implements.
 */
class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    /**
     * Because this is lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException, and onCreate reads it right after constructing the
     * presenter.
     */
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    private lateinit var directAdapter: directWarehousingAdapter
    /**
     * Nullable rather than lateinit, so code must handle the case where the batch adapter was
     * never created.
     */
    private var directBatchAdapter: DirectBatchAdapter? = null
    private var customerLabelBean: CustomerLabelBean? = null
    private lateinit var receiver: blueMessageBroadCast
    private lateinit var widthGramsMode: WidthGramsModel//切换判断型号
    lateinit var selectedStoreBean: StoreFilterBean.ResultBean
    private lateinit var storeOptionPicker: OptionsPickerView<Any>
    lateinit var storeAreaOptions: OptionsPickerView<Any>
    private lateinit var storeAreaOptionsQuality: OptionsPickerView<Any>
    private var contractProductList: MutableList<ProductItemListBean> = ArrayList()
    private var oldView: View? = null
    private var type = ""
    private var repair: Boolean = false
    private var isShowAllList: Boolean = false
    private var isRefreshProcess: Boolean = false//是否刷新工序数据
    private var isShowAllQualityList: Boolean = false
    internal var onLinePrint: Boolean = false
    private var resultBean: DeliverGoodsDetailBean? = null//修改条码 当前码段信息

    /**
     * Fixed display lists are held as mutable lists of strings, so any code holding a reference
     * can change them.
     */
    private val productList = mutableListOf("坯布", "半成品", "成品")
    private val levelList = mutableListOf("一等品", "二等品", "次品")
    private val kindList = mutableListOf("梭织", "针织")
    private val clothTypeList = mutableListOf("净色", "印花")
    /**
     * Holds 20 signed entries: steps of 0.5 from -3.0 to +3.0, including the unsigned "0", then
     * steps of 1.0 from +4.0 to +10.0.
     */
    private val emptyDifference = mutableListOf("-3.0", "-2.5", "-2.0", "-1.5", "-1.0", "-0.5", "0", "+0.5", "+1.0", "+1.5", "+2.0", "+2.5", "+3.0", "+4.0", "+5.0", "+6.0", "+7.0", "+8.0","+9.0","+10.0")
    private val PiList = mutableListOf("白坯", "色坯", "麻灰坯")
    private val addSoftList = mutableListOf("是", "否")
    private val backgroundColorList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")
    private val colorList = mutableListOf("本白", "漂白", "其他颜色")
    private var currentVatPosition = 0
    private val randomVatLength = 9
    private var mList: MutableList<WarehousingInfo> = ArrayList()//直接入库集合
    private var qualityCheckList: MutableList<QualityBean> = ArrayList()//抽检集合
    private var addBufferReasonList: MutableList<ReasonListBean> = ArrayList()//缓入缓出原因集合
    private var reasonList: MutableList<ReasonListBean> = ArrayList()//退胚布原因集合
    private var deductionList: MutableList<DeductionListBean> = ArrayList()//扣分项集合
    /**
     * Pairs with unitChinaList by index, so index 0 matches "kg" with 公斤 and index 2 matches "y"
     * with 码; both lists must keep the same order and length.
     */
    private var unitList = mutableListOf("kg", "m", "y")
    private var unitChinaList = mutableListOf("公斤", "米", "码")
    private val batchList: MutableList<WarehousingInfo> = ArrayList()//批量入库前集合
    private val selectColorList: MutableList<String> = ArrayList()//批量入库选中集合
    private var DetailColorList: MutableList<ProductItemListBean> = ArrayList()//合同产品集合 颜色查询
    private var isZeroDeliver = true//切换缓入缓出 是否是0库存
    private var isZeroBill = true//整单入库是否是0库存 除待选拨仓仓位能进，其它库位都是0
    private var isZeroPaperTube = true//切换纸筒是否是0库存
    private var selectedProduct = ProductItemListBean()
    private var muchProductBean = ProductItemListBean()//选择多个合同对应产品
    private var sampleBean = ProductItemListBean()//某个车间样品
    private var selectedColumn = 1//默认选中工序re1
    /**
     * Starts at -1, which no list index can equal.
     */
    private var clickItemPosition = -1
    private var randomVatNo = ""
    private var vatList: MutableList<String> = ArrayList()//随机缸号列表
    /**
     * Starts at -1 like clickItemPosition, and is internal, so other classes in the module can
     * read and set it.
     */
    internal var currentQualityCheckPosition = -1//抽检位置
    private var commitBean = MyStoreTaskWarehousing()//提交的数据
    /**
     * The default matches unitList[0].
     */
    private var unit = "kg"//单位默认
    /**
     * Starts empty, which is neither the "1" nor the "0" that the comment describes.
     */
    private var whetherUpdate = ""//1修改 0新建
    private var destinationId = ""//修改最新流程id
    private var fromType = "1"//1新建入库单，返货入库任务流 2.智能抽样判级入库任务流
    private var isAddFirstVolume = true
    private var labelCustomizeId = ""//是抽样入库 自定义标签传id
    private var contractProductItemsId = ""//是抽样入库 自定义标签传id
    private var materialProperty = ""//物料属性 是抽样入库 自定义标签传值
    var myStockMoreId = ""//修改条码
    private var allStoreList: MutableList<StoreFilterBean.ResultBean> = ArrayList()//所有仓位
    internal var warehouseId = ""
    private var warehouseName = ""
    private var areaId = ""//默认仓位
    private var areaName = ""
    internal val areaIdList: MutableList<String> = ArrayList()//直接入库，非抽样入库
    private val areaNameList: MutableList<String> = ArrayList()
    var backgroundNo = ""
    var colorNo = ""
    var printNo = ""
    var productNo = ""
    var level = ""
    var productName = ""
    var materialType = ""
    var vatNo = ""
    var addSoft = ""
    private var contractNo = ""//返货入库
    private var saleContractId = ""//返货入库
    private var saleContractNo = ""//销售合同号
    private var contractPurchaseId = ""//采购合同Id
    private var areaName_quality = ""
    private var areaId_quality = ""
    private var width_quality = ""
    private var maxWidthInch_quality = ""
    private var minWidthInch_quality = ""
    private var widthRequirement_quality = ""
    private var grams_quality = ""
    private var gram_quality = ""
    private var widthShowType_quality = ""
    private var gramsShowType_quality = ""
    private var whetherQuality: String = ""//是否是抽样入库 1是0否
    private var sourceName: String = ""
    private var sourceId: String = ""
    private var sourceType: String = ""
    private var technology: String = ""//1新建入库单进来的需要技改流程 其他不需要
    private var whetherAbnormal = "0"
    /**
     * Kept as a String rather than a number, starting at "1".
     */
    internal var startNo = "1"//自动起点数据
    private var startNoSameVat = ""//同步
    private var startNoSplitVat = ""//分缸
    private var repairNo: String =""
    /**
     * An Int starting at 1, unlike the string-typed counters around it.
     */
    private var printNum: Int = 1
    private var kg2MQuo = ""//公斤转码
    private var m2KgQuo = ""//码转公斤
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
}
