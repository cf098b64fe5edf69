package com.talvanix.superfollower.activity.view.home.store

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.presenter.DirectWarehousingPresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.DirectBatchAdapter
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.DeductionListBean
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog

/**
 * Implements the DirectWarehousingContract view, so the presenter assigned to mPresenter drives
 * the requests started in onCreate and the prompt in checkLastError.
 */
class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    private var currentVatPosition = 0
    private var customerLabelBean: CustomerLabelBean? = null
    private var directAdapter: directWarehousingAdapter? = null
    private var directBatchAdapter: DirectBatchAdapter? = null
    private var isRefreshProcess = false
    private var isShowAllList = false
    private var isShowAllQualityList = false
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    private var oldView: View? = null
    private var onLinePrint = false
    private var receiver: blueMessageBroadCast? = null

    private var repair: Boolean = false

    private var sampleBean: ProductItemListBean? = null
    private var selectedStoreBean: StoreFilterBean.ResultBean? = null
    private var storeAreaOptions: OptionsPickerView<*>? = null
    private var storeAreaOptionsQuality: OptionsPickerView<*>? = null
    private var storeOptionPicker: OptionsPickerView<Any>? = null

    /**
     * The productList, levelList, clothTypeList and PiList option lists are read-only through
     * their declared List type even though mutableListOf builds them, so code here cannot add or
     * remove entries.
     */
    private val productList: List<String> = mutableListOf("坯布", "半成品", "成品")
    private val levelList: List<String> = mutableListOf("一等品", "二等品", "次品")
    private val clothTypeList: List<String> = mutableListOf("净色", "印花")

    /**
     * Offsets as display strings, ordered from "-3.0" to "+10.0": steps of 0.5 up to "+3.0", then
     * steps of 1.0, with "0" at index 6.
     */
    private val emptyDifference: List<String> = mutableListOf(
        "-3.0", "-2.5", "-2.0", "-1.5", "-1.0",
        "-0.5", "0", "+0.5", "+1.0", "+1.5", "+2.0",
        "+2.5", "+3.0", "+4.0", "+5.0", "+6.0", "+7.0", "+8.0", "+9.0", "+10.0"
    )
    private val PiList: List<String> = mutableListOf("白坯", "色坯", "麻灰坯")

    /**
     * mList starts as an empty ArrayList typed as read-only List, so it can only be replaced as a
     * whole, never appended to through this reference.
     */
    private var mList: List<WarehousingInfo> = ArrayList()

    /**
     * unitList and unitChinaList are parallel by index, so index 0 pairs "kg" with "公斤", index 1
     * "m" with "米" and index 2 "y" with "码"; both lists must keep the same length and order.
     */
    private var unitList: List<String> = mutableListOf("kg", "m", "y")
    private var unitChinaList: List<String> = mutableListOf("公斤", "米", "码")
    /**
     * batchList is a val typed as List, so neither the reference nor its contents can be changed
     * through this field.
     */
    private val batchList: List<WarehousingInfo> = ArrayList()
    /**
     * The three isZero flags all start as true.
     */
    private var isZeroDeliver = true
    private var isZeroBill = true
    private var isZeroPaperTube = true
    private var selectedColumn = 1
    private var randomVatNo: String = ""
    private var vatList: List<String> = ArrayList()


    private var commitBean = MyStoreTaskWarehousing()
    /**
     * Starts at -1, which is not a valid list index, so it refers to no item until it is assigned.
     */
    private var clickItemPosition = -1
    /**
     * The default "kg" is unitList[0].
     */
    private var unit: String = "kg"

    /**
     * Receives the activity while its fields are being initialized, before onCreate has run.
     */
    private var optionPicker: OptionPickerModel = OptionPickerModel(this)

    private var optionPickerCallBack = OptionPickerCallBack()


    private var labelCustomizeId = ""
    private var salerId = ""
    private var salerName = ""
    private var companyId = ""
    private var companyName = ""
    private var companyAbbreviation = ""
    private var customerId = ""
    private var customerName = ""
    private var technology = ""

    private var phone = ""
    private var province = ""
    private var city = ""
    private var area = ""
    private var address = ""
    private var priceUnit = ""
    private var weChat = ""

    private var selectedProduct: ProductItemListBean =
        ProductItemListBean()

    private var warehouseId: String = ""
    private var warehouseName: String = ""

    private val areaIdList: List<String> = ArrayList()
    private val areaNameList: List<String> = ArrayList()
    private var areaId: String = ""
    private var areaName: String = ""
    private var allStoreList: List<StoreFilterBean.ResultBean> = ArrayList()

    private var qualityCheckList: List<QualityBean> = ArrayList()
    private var addBufferReasonList: List<ReasonListBean> = ArrayList()

    private var reasonList: List<ReasonListBean> = ArrayList()


    private var deductionList: List<DeductionListBean> = ArrayList()

    private var width_quality = ""
    private var maxWidthInch_quality = ""
    private var minWidthInch_quality = ""
    private var widthRequirement_quality = ""
    private var grams_quality = ""
    private var gram_quality = ""
    private var widthShowType_quality = ""
    private var gramsShowType_quality = ""
    private var areaName_quality = ""
    private var areaId_quality = ""

    /**
     * Starts at -1, like clickItemPosition, so no quality-check entry is referenced until it is
     * assigned.
     */
    private var currentQualityCheckPosition = -1

    private var orderReturnId = ""

    private var whetherQuality = ""
    /**
     * whetherAbnormal starts as "0" while whetherQuality starts empty.
     */
    private var whetherAbnormal = "0"
    private var startNo = ""
    private var repairNo = ""
    private var printNum = 1

    private var kg2MQuo = ""
    private var m2KgQuo = ""

    private var whetherAllProduct = ""

    var backgroundNo = ""
    var colorNo = ""
    var printNo = ""
    var productNo = ""
    var level = ""
    var productName = ""
    var materialType = ""
    var vatNo = ""
    var addSoft = ""

    var contractNo: String = ""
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

}
