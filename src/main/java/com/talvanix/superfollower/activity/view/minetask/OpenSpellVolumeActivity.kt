/*
 * An Android screen that is the view side of OpenSpellVolumeContract and holds the product, vat,
 * unit and print selections as mutable fields. onCreate inflates the layout, then calls getData
 * and then initView. onResume repeats the Bluetooth checks each time the screen comes back to the
 * foreground.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.presenter.OpenSpellVolumePresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.activity.view.bluetooth.Data_syn
import com.talvanix.superfollower.activity.view.home.store.LabelSelectActivity
import com.talvanix.superfollower.adapter.OpenSpellVolumeAdapter
import com.talvanix.superfollower.adapter.OpenSpellVolumePrintAdapter
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.bean.OpenSpellVolumePrintBean
import com.talvanix.superfollower.bean.OpenVolumeCommitBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.SpellVolumeCommitBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isCoderType
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.labelStatus
import com.talvanix.superfollower.top.printStatus
import com.talvanix.superfollower.top.setCoderType
import com.talvanix.superfollower.top.setMCoderBlueToothDataListener
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.top.topPrint
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.utils.WidthGramsUtils
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.UUID
import kotlin.math.pow
import org.json.JSONObject

/**
 * @Description:开拼匹
 * @Description:    开平拼卷
 * 拆拼卷
 *
 * Implements the view side of OpenSpellVolumeContract; on a successful submit the activity closes
 * itself.
 * Implements the contract's view side; all of its state is shared between the enter and cancel
 * branches of openVolume.
 *
 * Activity that builds the label number data for an open spell volume
 * from the selected stock vat and the chosen tag item, and sends the label to print.
 */
class OpenSpellVolumeActivity : BaseActivity(),OpenSpellVolumeContract.view {

    /**
     * Nullable and null until assigned, so calls through it need safe access.
     *
     * Nullable, and every call goes through ?., so presenter requests are silently skipped while
     * it is null.
     *
     * Assigned only through setPresenter; the activity itself constructs the presenter in
     * initView, passing this view.
     *
     * Nullable. Every call goes through ?., so while it is null a label id from callBack sends no
     * request.
     */
    private var mPresenter: OpenSpellVolumeContract.presenter? = null  //presenter实例，必选

    /**
     * 开匹展开之前库存数
     *
     * Quantity of the volume at index 0, chosen by its selectNumberType; it keeps its last value
     * when the type is not 1 to 4 or the chosen field is blank.
     */
    private var oldCountKgMeterStr: Double = 0.0

    /**
     * Optional: addPrintListShowSpell only refreshes the adapter when this is non-null.
     */
    var printAdapter: OpenSpellVolumePrintAdapter? = null

    /**
     * Both lateinit properties throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    lateinit var selectedProduct: StoreProductListBean.ResultBean //所选择的商品
    /**
     * 选中的缸信息
     * 这个是选中大卷的缸号实体类
     * 所选择的批次
     *
     * Must be assigned before printLabel runs, otherwise reading labelCustomize throws
     * UninitializedPropertyAccessException.
     *
     * Must be assigned before getLabelNoIndex or splitAfterOther runs, or the lateinit access
     * throws.
     *
     * Read by requestOpenVolume, so it must be assigned first, or Kotlin throws
     * UninitializedPropertyAccessException.
     *
     * Must be assigned before printLabelSpellVolume runs. Its labelCustomize supplies the tag
     * items, and its kgToMeter and meterToKg are passed to every unit conversion.
     *
     * Source of the billing, shipment and paper tube gaps; because it is lateinit, reading it in
     * showSpellVolumeExchange before it is assigned throws UninitializedPropertyAccessException.
     *
     * Set in the combining branch only when some shipment is marked selected; read right after by
     * the label display.
     *
     * lateinit: reading it before assignment, for example in showWidthGrams, throws
     * UninitializedPropertyAccessException.
     *
     * Must be assigned before the label-selection layout is clicked, since reading an unassigned
     * lateinit property throws.
     *
     * getLabelDetailSucceed writes into this, so it must be set before a label detail result
     * arrives.
     */
    lateinit var selectedVat: StockVatListBean   //vat信息

    var selectedUnit: String = ""

    /**
     * The complete product set, which the cancel branch copies back into selectedList.
     *
     * Full product list taken from the intent; updateView restores selectedList from it when
     * nothing is selected.
     */
    private var AllList: MutableList<StoreProductListBean.ResultBean> = ArrayList()
    //点击开匹拆分后剩下的需要切换的数据
    /**
     * Rebuilt by getData and updateView, and each rebuild is followed by notifying the recycler
     * adapter.
     *
     * Backs the first RecyclerView's adapter, which receives this same list object, so the list
     * should be mutated rather than the reference replaced.
     */
    private var selectedList: MutableList<StoreProductListBean.ResultBean> = ArrayList()

    // Selectable deviations for the empty (tare) weight
    val emptyDifference: MutableList<String> = mutableListOf("-3.0", "-2.5", "-2.0", "-1.5",
            "-1.0", "-0.5", "0", "+0.5", "+1.0", "+1.5", "+2.0", "+2.5", "+3.0", "+4.0", "+5.0", "+6.0", "+7.0", "+8.0",
            "+9.0", "+10.0")

    //第二次点击进行拆分所有选中的
    /**
     * 这个是打印的列表
     * 打印的数据
     *
     * Only the first entry is read: requestSpellVolume copies its quantities and units onto the
     * main merged volume.
     *
     * Only the first entry feeds the split volume in requestOpenVolume.
     *
     * Rebuilt on every call to addPrintListShowOpen. After a valid entry it holds exactly one row.
     *
     * Rows shown by printAdapter; cleared when the quantity field is emptied and rebuilt on each
     * non-empty edit.
     */
    val printList: MutableList<OpenSpellVolumePrintBean> = ArrayList()

    /**
     * 这个是选中的大卷实体类
     * 转移的缸
     *
     * The split callbacks dereference this with !!, so it must be set before any of them arrive.
     *
     * Dereferenced with !! throughout requestOpenVolume, so a null here throws a
     * NullPointerException there.
     *
     * Must be set before addPrintListShowOpen runs, because every access there uses `!!` and
     * throws when it is null.
     *
     * Single chosen roll; basePrintMsg reads it with !! whenever selectedVolumeList does not hold
     * exactly two entries.
     *
     * Volume whose billing quantity showTransData subtracts from; it is dereferenced with !!, so
     * showTransData throws if this is still null when a number is entered.
     *
     * Ends up as the last flagged bolt in scan order, and selectedVat is its batch.
     *
     * Read with !! throughout setAllUnit, so it must be assigned before that method runs.
     *
     * The current main roll; while it is null, the quantity watcher ignores all input.
     *
     * Null means no volume is chosen, and both Bluetooth branches return early while it is null.
     */
    private var selectedVolume: SeaShipmentListBean? = null //需拆分的货物信息
    // 子匹和主匹
    /**
     * 需要拼匹的货物集合
     *
     * Index 0 is the main roll and index 1 the secondary roll; guid2 is taken from index 1 only
     * when the list holds exactly two entries.
     *
     * Index 0 becomes the main merged volume and index 1 the one merged into it; a merge needs at
     * least two entries, and entries after index 1 are not sent.
     *
     * addPrintListShowSpell reads only indices 0 and 1, and only when there are at least two
     * entries.
     *
     * Index 0 is the main volume and is read with no size check in most branches, so the list must
     * hold at least one entry when printing. Index 1 is read only when the size is above 1.
     *
     * Holds the pair being joined; showSpellVolumeExchange only acts when it has exactly two
     * entries, and index 0 supplies the volume number, sea batch number and base quantity.
     *
     * Shipments gathered for combining, each tagged with its parent stock entry's number and ids.
     *
     * Every bolt flagged "1" during a scan is appended here, so it may hold several bolts while
     * selectedVolume keeps only one.
     */
    private val selectedVolumeList: MutableList<SeaShipmentListBean> = mutableListOf()//已经选择好的缸

    /**
     * Three unit choices; showUnit starts at "kg", the first entry here.
     */
    var unitList: MutableList<String> = mutableListOf("kg", "m", "y")

    /**
     * 这个是打印的对象
     *
     * Replaced with a new instance on every print, so values from an earlier print do not carry
     * over into it.
     *
     * numStr on this bean is the quantity that most label items print; getKg2Meters converts
     * the quantity it is given.
     */
    private var muchProductBean: MuchProductBean = MuchProductBean()

    //最大开匹卷号
    /**
     * 拆拼卷 最大拆卷号
     *
     * Suffix of the new split volume number: volumeNo "A12" with "3" gives "A12-3".
     */
    private var maxSplitVolumeNo: String=""

    /**
     * uniqueNo of the main volume; guid2 is the split volume's.
     *
     * Inserted into the content of the tagEr item.
     *
     * Placed in the "tagEr" QR content of the second, delayed label; the first label uses guid2.
     */
    private var guid = ""   //流水号(拼匹)
    /**
     * Placed in the "tagEr" QR content of the first label printed by printLabelOpenVolume.
     */
    private var guid2 = ""   //流水号(其它)

    /**
     * Set to the selected volume's unit each time a row is built.
     *
     * Copied into tagUnit on every print.
     *
     * Unit that goes with oldCountKgMeterStr; it stays "kg" until a selectNumberType case finds a
     * unit on the volume.
     *
     * Defaults to "kg" and is kept whenever the selected bolt's unit field for its number type
     * fails isNotNull.
     */
    private var showUnit: String = "kg"
    //宽幅判断
    /**
     * 软件中的要求 如：包边 有效
     *
     * Passed with the width and gram fields below into Calculation.calculationEqualNum to convert
     * the entered amount.
     *
     * Used as-is for the tagWidthRequirement item and passed into every width formatting call. The
     * English branch below recognises this default value.
     *
     * Sent to every conversion and copied onto the tag as tagWidthRequirement.
     *
     * showTransData passes these width and gram values unchanged to
     * Calculation.calculationEqualNum, together with the unit shown on screen.
     *
     * Default width requirement, also used whenever the vat supplies none.
     */
    private var widthRequirementShow: String = "包边"
    //门幅
    /**
     * 软件中的门幅 如：144.4
     *
     * These width and gram fields, together with widthRequirementShow and the two private type
     * fields, are passed unchanged into every calculationEqualNum call, so all three unit
     * conversions use the same settings.
     *
     * These width and gram strings are passed unchanged into the WidthGramsUtils formatters.
     */
    var widthShow: String = "" //当前幅宽数值
    //克重 g/平方米
    /** 软件中的克重数 如：298 */
    var gramsShow: String = "" //克重1 当前计算的克重数值1
    //克重 g/米
    /** g/m² */
    var gramShow: String =""

    //门幅(in)
    /**
     * Passed with minWidthInchShow to WidthGramsUtils and Calculation.calculationEqualNum as the
     * width bounds for the roll.
     *
     * The inch bounds are passed with widthShowTypeShow to the width-dependent conversions.
     */
    var maxWidthInchShow: String =""
    /**
     * Lower inch bound; in the summary it is printed before maxWidthInchShow.
     */
    var minWidthInchShow: String =""
    //克重类型:1表示g/m²,2表示g/m
    /**
     * Passed through to every Calculation.calculationEqualNum call, along with gramsShow and
     * gramShow, when converting between kg and metres.
     */
    private var gramsShowTypeShow: String ="" //当前克重类型
    //门幅类型:1表示cm,2表示in
    /**
     * Read only by showWidthCmRequirement for the combined width item.
     *
     * Passed through to calculationEqualNum and WidthGramsUtils.showWidthCmRequirement when a
     * width value is needed.
     */
    private var widthShowTypeShow: String =""
    /**
     * All three flags start as true until changed elsewhere.
     *
     * All three flags start true, so the equal column is the one offered until a flag is cleared.
     *
     * The three zero flags are recomputed from the displayed gap and paper-tube texts each time
     * the mode is entered.
     */
    var isZeroDeliver = true//true:发货差为零或未填； false：发货差非零
    var isZeroBill = true//true:计费差为零或未填； false：计费差非零
    // 卷芯是否为空或0
    /**
     * Follows the same rule as the two flags above, for the paper tube value: true when it is
     * missing, "0" or "+0".
     */
    private var isZeroPaperTube: Boolean = true
    /**
     * Both selectedColumn and printNum start at 1, not 0.
     *
     * 打印取数的列，1是价录数，2是发票数，3是出货数，4是equalKgMeter
     *
     * Values 1 to 4 choose which quantity column of the main roll is used when merging; any other
     * value falls back to the quantity-unit text view with an empty quantity.
     *
     * Values 1 to 4 pick the original, billing, shipment or equal quantity, and the server
     * receives the value as text, e.g. "2".
     *
     * Sent as a string in selectNumberType on both the main and the split volume.
     *
     * Chooses which quantity column of the first volume is added to the second volume's kgMeter.
     * The value 2 picks billingKgMeter, 3 picks shipmentKgMeter, 4 picks equalKgMeter, and any
     * other value, including the default 1, picks kgMeter.
     *
     * Index of the highlighted print column, kept in the 1..4 range handled by selectPrintColumn.
     */
    private var selectedColumn = 1      //已选择的数量种类
    /**
     * 打印数量
     */
    var printNum: Int = 1

    /**
     * Compared with the first gathered shipment's id to choose which combining path runs.
     *
     * Starts empty, so the first exchange treats every roll as different from it.
     */
    private var lastSeaShipmentId: String = ""  // 上次交换后的主匹


    //自定义成员变量
    /**
     * Created and registered only inside clickListenerMethod, and onDestroy unregisters it, so
     * initView has to have run before the activity is destroyed.
     *
     * Read by onDestroy, so it must be assigned before the activity is destroyed, or the lateinit
     * access throws.
     */
    private lateinit var receiver: blueMessageBroadCast

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_spell_volume)

        getData()
        initView()

    }
    /**
     * Runs after onCreate on first launch and again on every return, so both checks run each time
     * the screen becomes visible.
     */
    override fun onResume() {
        super.onResume()
        //检查蓝牙打印机状态
        checkBlueToothStatus()
        // Called after checkBlueToothStatus, so the two checks always run in that order.
        checkCoderBlue()
    }

    /*
     * Prepares labels for splitting one stock roll or merging two rolls, then hands the work to the
     * presenter. printLabel reads the entered quantity unit and picks QR identifiers: each is a fresh
     * random UUID unless the selected rolls already carry a uniqueNo. It then branches on which action
     * button is enabled. The split path checks the quantity, converts it into the billing unit and
     * builds a label number before asking the presenter for label binding. The merge path either
     * generates a label number or prints and requests the merge after a delay. The width and grammage
     * fields feed the quantity conversion.
     */

    private fun printLabel() {
        val originalUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString()
        // Removing the hyphens leaves a 32-character hex string; these random values are kept only
        // when no uniqueNo overrides them below.
        guid = UUID.randomUUID().toString().replace("-", "")
        guid2 = UUID.randomUUID().toString().replace("-", "")
        //获取二维码
        if (selectedVolumeList.size > 0 && selectedVolumeList[0].uniqueNo.isNotNull()) {
            Logger.d("openSpellVolume", "二维码 主匹：" + selectedVolumeList[0].uniqueNo)
            guid = selectedVolumeList[0].uniqueNo
        }
        if (selectedVolumeList.size == 2 && selectedVolumeList[1].uniqueNo.isNotNull()) {
            Logger.d("openSpellVolume", "二维码 次匹：" + selectedVolumeList[1].uniqueNo)
            guid2 = selectedVolumeList[1].uniqueNo
        }
        // The two mode checks are independent ifs, so the merge block also runs if both buttons
        // are enabled and the split path did not return early.
        if (findViewById<Button>(R.id.btOpenVolume).isEnabled) {//开匹
            // The unit must match the selected roll only when no width (plain, min or max inch)
            // was entered, since width and grammage are what allow converting between units.
            if (widthShow == "" && minWidthInchShow == "" && maxWidthInchShow == "") {
                if (selectedVolume?.unit != originalUnit) {
                    toast("单位不一致，请填写门幅克重")
                    return
                }
            }
            if (findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim() == "") {
                ToastUtils.showShort(
                    this,
                    "请填写开匹数量"
                )
                return
            }
            val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            // Converts the entered amount from the displayed unit into the roll's billing unit,
            // using the width and grammage entries.
            val equalNum = Calculation.calculationEqualNum(
                this,
                findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim(),
                unit,
                selectedVolume!!.billingUnit,
                widthShow,
                widthRequirementShow,
                minWidthInchShow,
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            )
            // Example: billingKgMeter "100" with an equalNum of 120 is rejected; 100 with 30
            // passes.
            if (selectedVolume!!.billingKgMeter.toDouble() < equalNum) {
                toast("开出的数量不能大于原匹数量")
                return
            }
            //获取项目中自定义的LabelNo的index
            val mIndex = getLabelNoIndex()
            // -1 from labelNoIndex means the vat has no label-number item, so no label number is
            // generated.
            if (mIndex != -1) {
                //当前剩余数量-开出数量
                val stockVolume: Double = selectedVolume!!.billingKgMeter.toDouble() - equalNum
                // The remainder is passed through StringUtil.doubleToString1 and parsed back; for
                // example 100 minus 30.5 gives 69.5.
                val stockVolumeNum = StringUtil.doubleToString1(stockVolume).toDouble()
                //生成labelNo
                val item: CustomerLabelBean.ChooseTagItemsListBean? =
                    if (selectedVat.labelCustomize.chooseTagItemsList.isNotEmpty())
                        // When the tag list is empty the item is null, and generatorLabelNo
                        // receives null.
                        selectedVat.labelCustomize.chooseTagItemsList[mIndex]
                    else
                        null

                // The new roll's number joins the parent number and maxSplitVolumeNo with a
                // hyphen, e.g. "12" and "3" give "12-3".
                generatorLabelNo(
                    selectedVat.labelCustomize,
                    item,
                    unit,
                    stockVolumeNum.toString(),
                    selectedVolume!!.volumeNo + "-" + maxSplitVolumeNo
                )
                //之后绑定labelNo，将参数集合传递
                mPresenter?.requestLabelNoForSplitOther(selectedVat.labelCustomize, guid)
            } else {
                splitAfterOther()//开吧
            }
        }

        if (findViewById<Button>(R.id.btSpellVolume).isEnabled) {//拼匹
            if (widthShow == "" && minWidthInchShow == "" && maxWidthInchShow == "") {
                if (selectedVolumeList[0].unit != originalUnit) {
                    toast("单位不一致，请填写门幅克重")
                    return
                }
            }
            //获取项目中自定义的LabelNo的index
            var mIndex = -1
            // Takes the first tag item whose correspondAttributes is LabelNo or LabelQRCode; later
            // matches are ignored.
            if (selectedVat.labelCustomize?.chooseTagItemsList != null && selectedVat.labelCustomize.chooseTagItemsList.size != 0) {
                for (i in 0 until selectedVat.labelCustomize.chooseTagItemsList.size) {
                    val item = selectedVat.labelCustomize.chooseTagItemsList[i]
                    if (item.correspondAttributes == "LabelNo" || item.correspondAttributes == "LabelQRCode") {
                        mIndex = i
                        break
                    }
                }
            }
            if (mIndex != -1) {
                // A label number is generated only when the main roll has no labelLogNo yet;
                // otherwise printing and the merge request proceed directly.
                if (!selectedVolumeList[0].labelLogNo.isNotNull()) {
                    // start() followed at once by join() makes the calling thread wait until this
                    // worker finishes.
                    val thread = Thread {
                        var originalVolume = ""
                        // Column 1 uses kgMeter, 2 billingKgMeter, 3 shipmentKgMeter and 4
                        // equalKgMeter, each paired with the unit shown beside that column.
                        val unit: String = when (selectedColumn) {
                            1 -> {
                                originalVolume = selectedVolumeList[0].kgMeter
                                findViewById<TextView>(R.id.tvUnitOriginalVolume).text.toString().trim()
                            }

                            2 -> {
                                originalVolume = selectedVolumeList[0].billingKgMeter
                                findViewById<TextView>(R.id.tvUnitBillVolume).text.toString().trim()
                            }

                            3 -> {
                                originalVolume = selectedVolumeList[0].shipmentKgMeter
                                findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim()
                            }

                            4 -> {
                                originalVolume = selectedVolumeList[0].equalKgMeter
                                findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString().trim()
                            }

                            else -> findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
                        }
                        generatorLabelNo(
                            selectedVat.labelCustomize,
                            selectedVat.labelCustomize.chooseTagItemsList[mIndex],
                            unit,
                            originalVolume,
                            selectedVolumeList[0].volumeNo
                        )
                        mPresenter?.requestLabelNo(selectedVat.labelCustomize, guid)
                    }
                    thread.start()
                    thread.join()
                } else {
                    if (printStatus) {
                        printLabelSpellVolume()
                    }
                    // The no-argument Handler binds to the current thread's Looper; the merge
                    // request fires 500 ms after printing.
                    Handler().postDelayed({
                        requestSpellVolume()
                    }, 500)
                }
            } else {
                // With no label-number item the flow matches the labelled branch: print if
                // printStatus is set, then request the merge after 500 ms.
                if (printStatus) {
                    printLabelSpellVolume()
                }
                Handler()
                    .postDelayed({ requestSpellVolume() }, 500)
            }
        }
    }

    /*
     * Splits one stock volume into two, or merges two volumes into one, and prints labels for the
     * result. Label numbers come back from the presenter through the getLabelNo* callbacks, which
     * store the number on the affected volume and print when printStatus is set. They then post the
     * matching server request 500 ms later. Merging reads selectedVolumeList, selectedColumn, guid,
     * guid2 and printList, so these must be filled before getLabelNoSucceed arrives. The split path
     * reads selectedVat and selectedVolume.
     */

    /**
     * Returns the position of the first chosen tag item bound to LabelNo or LabelQRCode, or -1
     * when the list is null, empty or has no such item. For example, items bound to [Name,
     * LabelQRCode, LabelNo] give 1.
     */
    private fun getLabelNoIndex(): Int {
        var labelNoIndex = -1
        if (selectedVat.labelCustomize?.chooseTagItemsList != null) {
            if (selectedVat.labelCustomize.chooseTagItemsList.size == 0) {
                return labelNoIndex
            }
            for (i in selectedVat.labelCustomize.chooseTagItemsList.indices) {
                val item = selectedVat.labelCustomize.chooseTagItemsList[i]
                if (item.correspondAttributes == "LabelNo"
                        || item.correspondAttributes == "LabelQRCode") { //条形码或二维码
                    labelNoIndex = i
                    break
                }
            }
        }
        return labelNoIndex
    }


    /**
     * 获取拼匹的生成的标签号
     */
    override fun getLabelNoSucceed(no: String?, guid: String) {
        // Assumes selectedVolumeList is not empty; the main merged volume carries the returned
        // number, and a null number is stored as "".
        selectedVolumeList[0].labelLogNo = no ?: ""
        if (printStatus) {
            printLabelSpellVolume()
        }
        // Handler() posts to the calling thread's Looper; the merge request is sent 500 ms after
        // the print starts.
        Handler().postDelayed({
            requestSpellVolume()
        }, 500)
    }


    /**
     * 获取拆分后的标签号(分匹时的原货物号)
     */
    override fun getLabelNoSucceedSplit(no: String?, guid: String) {
        selectedVolume!!.labelLogNo = no ?: ""
        if (printStatus) {
            printLabelOpenVolume()
        }
        Handler().postDelayed({
            requestOpenVolume()
        }, 500)
    }

    /**
     * 获取拆分后的其他货物标签号
     */
    override fun getLabelNoSucceedSplitOther(no: String?, guid: String) {
        // The number for the remaining goods goes to labelLogNo2, while labelLogNo is left for
        // splitAfterOther to fill.
        selectedVolume!!.labelLogNo2 = no ?: ""
        splitAfterOther()
    }


    /**
     * 拆分剩下的货物
     */

    private fun splitAfterOther() {
        val index = getLabelNoIndex()
        // With no barcode or QR item in the label template, no second label number is requested.
        if (index == -1) { //没有的话，默认只打印拆分出来的
            if (printStatus) {
                printLabelOpenVolume()
            }
            Handler().postDelayed({
                requestOpenVolume()
            }, 500)
            return
        }
        // A label number already present on the split-off goods means it needs none, so it prints
        // and submits straight away.
        if (selectedVolume?.labelLogNo.isNotNull()) {
            if (printStatus) {
                printLabelOpenVolume()
            }
            Handler().postDelayed({
                requestOpenVolume()
            }, 500)
            return
        }
        // join() below blocks the caller until this worker has built the label and handed the
        // request to the presenter.
        val thread = Thread {
            var unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            var num = ""
            // With a selectedColumn outside 1 to 4, num stays "" and the unit keeps the
            // tvOriginalNumberUnit text.
            when (selectedColumn) {
                1 -> {
                    num = selectedVolume!!.kgMeter
                    unit = findViewById<TextView>(R.id.tvUnitOriginalVolume).text.toString().trim()
                }
                2 -> {
                    num = selectedVolume!!.billingKgMeter
                    unit = findViewById<TextView>(R.id.tvUnitBillVolume).text.toString().trim()
                }
                3 -> {
                    num = selectedVolume!!.shipmentKgMeter
                    unit = findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim()
                }
                4 -> {
                    num = selectedVolume!!.equalKgMeter
                    unit = findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString().trim()
                }
            }
            // Builds the label from the template item found by getLabelNoIndex, using the chosen
            // quantity, its unit and the volume number. The presenter then answers through
            // getLabelNoSucceedSplit.
            generatorLabelNo(selectedVat.labelCustomize, selectedVat.labelCustomize.chooseTagItemsList[index], unit, num, selectedVolume!!.volumeNo)
            mPresenter?.requestLabelNoForSplit(selectedVat.labelCustomize, guid)
        }
        thread.start()
        thread.join()
    }


    /**
     * 拼匹参数
     */
    private fun requestSpellVolume(){
        // Fewer than two selected volumes means nothing to merge, so no request is sent.
        if (selectedVolumeList.size < 2) {
            return
        }
        val user = UserDbService.getInstance(this).user

        val params = SpellVolumeCommitBean()
        params.baseToken = user.baseToken
        params.companyId = user.company
        params.operatorId = user.id.toString()
        params.operatorName = user.name

        val mainBeam = SpellVolumeCommitBean.MainMergeVolumeBean()
        mainBeam.companyIdFk = user.company
        mainBeam.myStockIdFk = selectedVolumeList[0].myStockIdFk
        mainBeam.myStockMoreIdFk = selectedVolumeList[0].myStockMoreIdFk
        mainBeam.selectNumberType = selectedColumn.toString()
        mainBeam.uniqueNo = guid
        mainBeam.orderShippingTagIdFk = selectedVolumeList[0].orderShippingTagIdFk
        mainBeam.seaShipmentId = selectedVolumeList[0].seaShipmentId
        mainBeam.shipmentKgMeter = selectedVolumeList[0].shipmentKgMeter
        mainBeam.mainSplitVolumeNo = selectedVolumeList[0].mainSplitVolumeNo
        mainBeam.splitVolumeNo = selectedVolumeList[0].splitVolumeNo
        mainBeam.volumeNo = selectedVolumeList[0].volumeNo
        mainBeam.seaBatchNo = selectedVolumeList[0].seaBatchNo
        mainBeam.qualityList = selectedVolumeList[0].qualityList
        mainBeam.labelLogNo = selectedVolumeList[0].labelLogNo
        // When printList has an entry, its printed quantities and units replace the first volume's
        // values, including the shipmentKgMeter set above.
        if (printList.size!=0) {
            val printItem=printList[0]
            mainBeam.kgMeter=printItem.kgMeter
            mainBeam.billingKgMeter=printItem.billingKgMeter
            mainBeam.shipmentKgMeter=printItem.shipmentKgMeter
            mainBeam.equalKgMeter=printItem.equalKgMeter
            mainBeam.unit=printItem.unit
            mainBeam.billingUnit=printItem.billingUnit
            mainBeam.shipmentUnit=printItem.shipmentUnit
            mainBeam.equalUnit=printItem.equalUnit
        }

        params.mainMergeVolume = mainBeam

        val mergeList = mutableListOf<SpellVolumeCommitBean.MergeVolumeListBean>()
        val mergeBean = SpellVolumeCommitBean.MergeVolumeListBean()
        mergeBean.companyIdFk = user.company
        mergeBean.myStockIdFk = selectedVolumeList[1].myStockIdFk
        mergeBean.myStockMoreIdFk = selectedVolumeList[1].myStockMoreIdFk
        mergeBean.orderShippingTagIdFk = selectedVolumeList[1].orderShippingTagIdFk
        mergeBean.selectNumberType = selectedColumn.toString()
        // The merged volume uses guid2, while the main volume uses guid.
        mergeBean.uniqueNo = guid2
        mergeBean.unit = selectedVolumeList[1].unit
        mergeBean.seaShipmentId = selectedVolumeList[1].seaShipmentId
        // mainSplitVolumeNo, splitVolumeNo and volumeNo all take the second volume's own volumeNo.
        mergeBean.mainSplitVolumeNo = selectedVolumeList[1].volumeNo
        mergeBean.splitVolumeNo = selectedVolumeList[1].volumeNo
        mergeBean.volumeNo = selectedVolumeList[1].volumeNo
        mergeBean.kgMeter = selectedVolumeList[1].kgMeter
        mergeBean.qualityList = selectedVolumeList[1].qualityList

        mergeList.add(mergeBean)
        params.mergeVolumeList = mergeList

        val json = Gson().toJson(params)
        // the token is masked so it does not end up in the log
        val token = user.baseToken
        Logger.d("openSpellVolume", "json:" + if (token.isNullOrEmpty()) json else json.replace(token, "***"))
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSpellVolume, json.toString(), object : OkHttpUtil.HttpCallBack {
            // On success the loading dialog closes, a toast reports the merge, and the activity
            // finishes.
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("openSpell", "data:$data")
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), "拼匹成功")
                finish()
            }

            // On failure the activity stays open and only the generic KeyInterface.ERROR message
            // is shown.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("openSpell", "error:$meg")
                ToastUtils.showShort(this@OpenSpellVolumeActivity, KeyInterface.ERROR)
            }
        })
    }

    /*
     * Splits one stock volume into a reduced main volume and a new split volume, then posts both to
     * the server in one request. requestOpenVolume builds the request from the logged-in user,
     * selectedVolume, selectedVat and form fields. It subtracts the entered original amount, converted
     * by Calculation, from the main volume's four quantities, and takes the split volume's quantities
     * and units from printList[0]. addPrintListShowSpell rebuilds printList as one summed row from the
     * first two entries of selectedVolumeList and refreshes the adapter. selectedVat and
     * selectedVolume must be set before requestOpenVolume runs, and printList must already be filled.
     */

    /**
     * Builds and posts the split request, showing a loading dialog that both callbacks close.
     */
    private fun requestOpenVolume(){
        showLoadingDialog()
        val user = UserDbService.getInstance(this).user
        val openVolumeCommitBean = OpenVolumeCommitBean()
        openVolumeCommitBean.baseToken = user.baseToken
        openVolumeCommitBean.companyId = user.company
        openVolumeCommitBean.operatorId = user.id.toString()
        openVolumeCommitBean.operatorName = user.name

        val mainVolumeBean = OpenVolumeCommitBean.MainVolumeBean()
        val oldOriginalNumber = findViewById<EditText>(R.id.etOriginalNumberBig).text.toString()
        // A blank entry skips the subtraction, so the main volume's four quantity fields are left
        // unset in the request.
        if(oldOriginalNumber.trim() != ""){
            val oldOriginalNumberUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            //单位为公斤 要换算成米  oldOriginalNumberUnit
            val oldAdd = Calculation.calculationEqualNum(this,
                findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim(),
                oldOriginalNumberUnit, selectedVolume!!.billingUnit,
                widthShow, widthRequirementShow, minWidthInchShow.toString(), maxWidthInchShow,
                widthShowTypeShow,
                gramsShow, gramShow, gramsShowTypeShow, null, null).toDouble() //原来的米数 或者公斤数

            // The same converted amount is taken off all four quantities, e.g. kgMeter "100" with
            // oldAdd 30.0 becomes "70.0"; a non-numeric string here throws NumberFormatException.
            mainVolumeBean.kgMeter = (selectedVolume!!.kgMeter.toDouble() - oldAdd).toString()
            mainVolumeBean.billingKgMeter = (selectedVolume!!.billingKgMeter.toDouble() - oldAdd).toString()
            mainVolumeBean.shipmentKgMeter = (selectedVolume!!.shipmentKgMeter.toDouble() - oldAdd).toString()
            mainVolumeBean.equalKgMeter = (selectedVolume!!.equalKgMeter.toDouble() - oldAdd).toString()

        }
        // The identifying fields are copied whether or not an amount was entered.
        mainVolumeBean.billingUnit = selectedVolume!!.billingUnit
        mainVolumeBean.companyIdFk = user.company
        mainVolumeBean.equalUnit = selectedVolume!!.equalUnit
        mainVolumeBean.myStockIdFk = selectedVat.myStockId
        mainVolumeBean.myStockMoreIdFk = selectedVat.myStockMoreId
        mainVolumeBean.orderShippingTagIdFk = selectedVolume!!.orderShippingTagIdFk
        mainVolumeBean.seaShipmentId = selectedVolume!!.seaShipmentId
        mainVolumeBean.selectNumberType = selectedColumn.toString()
        mainVolumeBean.shipmentUnit = selectedVolume!!.shipmentUnit
        mainVolumeBean.mainSplitVolumeNo = selectedVolume!!.mainSplitVolumeNo
        mainVolumeBean.splitVolumeNo = selectedVolume!!.splitVolumeNo
        mainVolumeBean.uniqueNo = guid
        mainVolumeBean.unit = selectedVolume!!.unit
        mainVolumeBean.volumeNo = selectedVolume!!.volumeNo
        mainVolumeBean.seaBatchNo = selectedVolume!!.seaBatchNo
        mainVolumeBean.labelLogNo = selectedVolume!!.labelLogNo
        openVolumeCommitBean.mainVolume = mainVolumeBean

        val splitVolumeBean = OpenVolumeCommitBean.SplitVolumeBean()
        // The split volume takes labelLogNo2, while the main volume keeps labelLogNo.
        splitVolumeBean.labelLogNo = selectedVolume!!.labelLogNo2
        splitVolumeBean.companyIdFk = user.company
        splitVolumeBean.myStockIdFk = selectedVat.myStockId
        splitVolumeBean.myStockMoreIdFk = selectedVat.myStockMoreId
        splitVolumeBean.orderShippingTagIdFk = selectedVolume!!.orderShippingTagIdFk
        splitVolumeBean.selectNumberType = selectedColumn.toString()
        splitVolumeBean.uniqueNo = guid2
        splitVolumeBean.unit = selectedVolume!!.unit
        // The parent's volumeNo becomes the split's mainSplitVolumeNo, linking the child to the
        // volume it came from.
        splitVolumeBean.mainSplitVolumeNo = selectedVolume!!.volumeNo
        splitVolumeBean.splitVolumeNo = maxSplitVolumeNo
        splitVolumeBean.volumeNo = selectedVolume!!.volumeNo +"-"+maxSplitVolumeNo
        // Only the split volume takes the batch number typed into the form; the main volume keeps
        // selectedVolume's.
        splitVolumeBean.seaBatchNo = findViewById<EditText>(R.id.etSeaBatchNo).text.toString()

        // With an empty printList the split's quantities and its billing, shipment and equal units
        // stay unset, and unit keeps selectedVolume's value.
        if(printList.size != 0){
            val printBean = printList[0]
            splitVolumeBean.kgMeter = printBean.kgMeter
            splitVolumeBean.billingKgMeter = printBean.billingKgMeter
            splitVolumeBean.shipmentKgMeter = printBean.shipmentKgMeter
            splitVolumeBean.equalKgMeter = printBean.equalKgMeter

            // Overrides the unit assigned from selectedVolume above.
            splitVolumeBean.unit = printBean.unit
            splitVolumeBean.billingUnit = printBean.billingUnit
            splitVolumeBean.shipmentUnit = printBean.shipmentUnit
            splitVolumeBean.equalUnit = printBean.equalUnit
        }

        openVolumeCommitBean.splitVolume = splitVolumeBean

        // Gson.toJson returns a String, so the later toString() passes it through unchanged.
        val jsonObject = Gson().toJson(openVolumeCommitBean)

        // log only the volume parts so the base token stays out of the log
        Logger.d("openSpell", "json:mainVolume=" + Gson().toJson(mainVolumeBean) + " splitVolume=" + Gson().toJson(splitVolumeBean))

        // On success the activity closes; on error only the generic KeyInterface.ERROR toast is
        // shown and the screen stays open for another try.
        OkHttpUtil.instance.postJson(ApiConfig.requestSplitVolume, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("openSpell", "data:" + data.toString())
                ToastUtils.showShort(MyApplication.myApplicationContext, "开匹成功")
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("openSpell", "error:" + meg)
                ToastUtils.showShort( this@OpenSpellVolumeActivity,KeyInterface.ERROR)

            }

        })


    }

    /**
     * Replaces printList with a single row that adds the second selected volume's kgMeter to each
     * quantity of the first.
     */
    private fun addPrintListShowSpell(){
        if (printList.size != 0) {
            // The list is cleared before the size check, so with fewer than two selected volumes
            // printList ends up empty.
            printList.clear() //清空数据 重新加载
        }

        val sumBean = OpenSpellVolumePrintBean()
        if (selectedVolumeList.size > 1) {
            var addKgMeter: Double = 0.0
            // If the second volume's kgMeter fails isNotNull, 0.0 is added instead.
            if (selectedVolumeList[1].kgMeter.isNotNull()) {
                addKgMeter = selectedVolumeList[1].kgMeter.toDouble()
            }

            Logger.d("test", "addKgMeter:$addKgMeter")
            Logger.d("test", "selectedVolumeList[0].kgMeter:" + selectedVolumeList[0].kgMeter)
            Logger.d("test", "selectedVolumeList[0].billingKgMeter:" + selectedVolumeList[0].billingKgMeter)
            Logger.d("test", "selectedVolumeList[0].shipmentKgMeter:" + selectedVolumeList[0].shipmentKgMeter)
            Logger.d("test", "selectedVolumeList[0].equalKgMeter:" + selectedVolumeList[0].equalKgMeter)

            // Each field is summed only if the first volume's value passes isNotNull; otherwise
            // sumBean keeps its default. Example: first kgMeter "50", second "20.5" gives 70.5
            // formatted by StringUtil.doubleToString2.
            if (selectedVolumeList[0].kgMeter.isNotNull()) {
                sumBean.kgMeter = StringUtil.doubleToString2(selectedVolumeList[0].kgMeter.toDouble() + addKgMeter)
            }
            if (selectedVolumeList[0].billingKgMeter.isNotNull()) {
                sumBean.billingKgMeter = StringUtil.doubleToString2(selectedVolumeList[0].billingKgMeter.toDouble() + addKgMeter)

            }
            if (selectedVolumeList[0].shipmentKgMeter.isNotNull()) {
                sumBean.shipmentKgMeter = StringUtil.doubleToString2(selectedVolumeList[0].shipmentKgMeter.toDouble() + addKgMeter)

            }
            if (selectedVolumeList[0].equalKgMeter.isNotNull()) {
                sumBean.equalKgMeter = StringUtil.doubleToString2(selectedVolumeList[0].equalKgMeter.toDouble() + addKgMeter)

            }
            Logger.d("test", "bean.kgMeter:" + sumBean.kgMeter)
            Logger.d("test", "bean.billingKgMeter:" + sumBean.billingKgMeter)
            Logger.d("test", "bean.shipmentKgMeter:" + sumBean.shipmentKgMeter)
            Logger.d("test", "bean.equalKgMeter:" + sumBean.equalKgMeter)

            // All four units come from the same on-screen unit label, matching the single amount
            // added to every quantity.
            sumBean.unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            sumBean.billingUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            sumBean.shipmentUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            sumBean.equalUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            sumBean.volumeNo = selectedVolumeList[0].volumeNo
            sumBean.qualityList = selectedVolumeList[0].qualityList

            printList.add(sumBean)
            // The adapter is pointed at the first volume's number and its maxSplitVolumeNo is
            // reset to "" before redrawing.
            if (printAdapter != null) {
                printAdapter!!.updateVatNoPosition(selectedVolumeList[0].volumeNo)
                printAdapter!!.setMaxSplitVolumeNo("")
                printAdapter!!.notifyDataSetChanged()
            }

        }
    }

    /*
     * Turns a single number entered for the selected volume into one print row, priced in the volume's
     * original, billing and shipment units, and shows those units in the labels. addPrintListShowOpen
     * reads the input fields and the width and gram settings held in this activity's fields. It passes
     * each conversion through Calculation.calculationEqualNum, formats the result and stores the row
     * in printList. It then tells printAdapter to redraw.
     */

    /**
     * Builds the print row for the selected volume from the entered number,
     * converting it into the original, billing and shipment units.
     */
    fun addPrintListShowOpen() {
        // Clearing happens before validation, so a rejected entry leaves printList empty and the
        // adapter is not notified.
        if(printList.size!=0){
            printList.clear()

        }

        var bean = OpenSpellVolumePrintBean()

        if (!StringUtil.isNumber(findViewById<EditText>(R.id.etOriginalNumberBig).text.toString())) {
            "请输入数字".toast()
            return
        }
        var num = findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().toDouble()
        // equalKgMeter keeps the number exactly as typed, before the paper tube is subtracted.
        // kgMeter is overwritten below with the converted value.
        bean.kgMeter = "$num"
        bean.equalKgMeter = "$num"
        if (findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility == View.VISIBLE) {
            // Subtract the paper tube weight when it is entered
            if (findViewById<EditText>(R.id.etPaperTube).text.trim().toString() != "") {
                // Example: typing 100 with a paper tube of 2 gives num = 98, and 98 is the amount
                // every conversion below uses.
                num -= findViewById<EditText>(R.id.etPaperTube).text.trim().toString().toDoubleOrNull() ?: 0.0
            }
        }

        if (StringUtil.isNumber(num.toString())) {
            // Converts from the unit shown next to the input into the volume's own unit. No empty
            // difference is added here.
            val newNum = Calculation.calculationEqualNum(
                this,
                num.toString(),
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text.trim().toString(),
                selectedVolume!!.unit,
                widthShow,
                widthRequirementShow,
                minWidthInchShow.toString(),
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            )
            // The pattern comes from the twoDecimal string resource, so changing that resource
            // changes the rounding of all three stored amounts.
            val decimalNewNum =
                DecimalFormat(resources.getString(R.string.twoDecimal)).format(newNum)
            bean.kgMeter = decimalNewNum
        }
        if (StringUtil.isNumber(num.toString())) {
            var newBillNum = Calculation.calculationEqualNum(
                this,
                num.toString(),
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text.trim().toString(),
                selectedVolume!!.billingUnit,
                widthShow,
                widthRequirementShow,
                minWidthInchShow.toString(),
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            )
            // The bill empty difference is added after the conversion, so it is taken as already
            // being in the billing unit.
            if (findViewById<TextView>(R.id.tvBillEmptyDifference).text.trim().toString() != "") {
                newBillNum += findViewById<TextView>(R.id.tvBillEmptyDifference).text.trim().toString().toDouble()
            }
            val decimalNewBillNum =
                DecimalFormat(resources.getString(R.string.twoDecimal)).format(newBillNum)
            bean.billingKgMeter = decimalNewBillNum
        }
        if (StringUtil.isNumber(num.toString())) {
            var newShipmentNum = Calculation.calculationEqualNum(
                this,
                num.toString(),
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text.trim().toString(),
                selectedVolume!!.shipmentUnit,
                widthShow,
                widthRequirementShow,
                minWidthInchShow.toString(),
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            )
            // The shipment amount gets both differences. Example: converted 98, bill difference
            // 1.5 and out-product difference 0.5 gives 100.
            if (findViewById<TextView>(R.id.tvBillEmptyDifference).text.trim().toString() != "") {
                newShipmentNum += findViewById<TextView>(R.id.tvBillEmptyDifference).text.trim().toString().toDouble()
            }
            if (findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.trim().toString() != "") {
                newShipmentNum += findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.trim().toString().toDouble()
            }
            val decimalNewShipmentNum =
                DecimalFormat(resources.getString(R.string.twoDecimal)).format(newShipmentNum)
            bean.shipmentKgMeter = decimalNewShipmentNum
        }
        // Volume number and quality list are copied from the selected volume so that the row
        // identifies its source.
        bean.volumeNo = selectedVolume!!.volumeNo
        bean.qualityList = selectedVolume!!.qualityList
        printList.add(bean)


            showUnit = selectedVolume!!.unit

        findViewById<TextView>(R.id.tvUnitOriginalVolume).text = selectedVolume!!.unit
        findViewById<TextView>(R.id.tvUnitBillVolume).text = selectedVolume!!.billingUnit
        findViewById<TextView>(R.id.tvUnitDeliverVolume).text = selectedVolume!!.shipmentUnit
        findViewById<TextView>(R.id.tvUnitEqualVolume).text = selectedVolume!!.equalUnit

        // Always true here because a row was just added. The units are copied onto that row so the
        // adapter can show them.
        if (printList.size > 0) {
            printList[0].unit = selectedVolume!!.unit
            printList[0].billingUnit = selectedVolume!!.billingUnit
            printList[0].shipmentUnit = selectedVolume!!.shipmentUnit
            printList[0].equalUnit = selectedVolume!!.equalUnit
        }
        if (printAdapter != null) {
            // The adapter is told which volume number the row belongs to before it redraws from
            // printList.
            printAdapter!!.updateVatNoPosition(selectedVolume!!.volumeNo)
            printAdapter!!.notifyDataSetChanged()
        }

    }

    /*
     * Builds and prints a label for a spelled (joined) volume taken from a selected stock vat. The
     * activity keeps the chosen vat, the chosen volumes, a column choice and width and gram display
     * strings as fields. printLabelSpellVolume reads them and first works out the quantity: when two
     * volumes are chosen, it adds the second volume's kgMeter to one of the first volume's quantity
     * columns. It then writes a content string into every tag item of the vat's label customization,
     * choosing the content by the item's attribute key, and passes the customization to
     * executePrintLabel. selectedVat and selectedVolumeList must be filled before it runs.
     */

    /**
     * Fills the label items of the selected vat with the values of the spelled volume and prints the label.
     */
    private fun printLabelSpellVolume() {
        // Every field of the bean that is read below is read only after basePrintMsg has received
        // this new bean.
        muchProductBean = MuchProductBean()
        basePrintMsg(muchProductBean)
        // Stays 0.0 when the second volume has no kgMeter, so the sum then equals the first
        // volume's column alone.
        var price = 0.0
        // With a single volume, numStr is not summed here and keeps whatever value the bean holds.
        if (selectedVolumeList.size > 1) {
            if (isNotNull(selectedVolumeList[1].kgMeter)) {
                price = selectedVolumeList[1].kgMeter!!.toDouble()
            }
            // Example: second kgMeter "20.5" with selectedColumn 3 and first shipmentKgMeter "30"
            // gives numStr "50.5". If the chosen column fails isNotNull, numStr is left unchanged.
            when (selectedColumn) {
                2 -> {
                    if (isNotNull(selectedVolumeList[0].billingKgMeter)) {
                        muchProductBean.numStr =
                            (price + selectedVolumeList[0].billingKgMeter!!.toDouble()).toString()
                    }
                }
                3 -> {
                    if (isNotNull(selectedVolumeList[0].shipmentKgMeter)) {
                        muchProductBean.numStr =
                            (price + selectedVolumeList[0].shipmentKgMeter!!.toDouble()).toString()
                    }
                }
                4 -> {
                    if (isNotNull(selectedVolumeList[0].equalKgMeter)) {
                        muchProductBean.numStr =
                            (price + selectedVolumeList[0].equalKgMeter!!.toDouble()).toString()
                    }
                }
                else -> {
                    if (isNotNull(selectedVolumeList[0].kgMeter)) {
                        muchProductBean.numStr =
                            (price + selectedVolumeList[0].kgMeter!!.toDouble()).toString()
                    }
                }
            }
        }
        // Every path, single or double volume, is reformatted through doubleToString2, so numStr
        // must parse as a number here.
        muchProductBean.numStr =
            StringUtil.doubleToString2(muchProductBean.numStr.toDouble())
        muchProductBean.tagUnit = showUnit
        // The roll number always comes from the first volume, even when two are spelled.
        muchProductBean.tagRollNo = selectedVolumeList[0].volumeNo
        // These width and gram values are captured once before the loop, so every unit conversion
        // below uses the same set.
        val tagWidth = muchProductBean.tagWidth
        val tagWidthRequirement = muchProductBean.tagWidthRequirement
        val tagMinWidthInch = muchProductBean.tagMinWidthInch
        val tagMaxWidthInch = muchProductBean.tagMaxWidthInch
        val tagWidthShowType = muchProductBean.tagWidthShowType
        val tagGrams = muchProductBean.tagGrams
        val tagGram = muchProductBean.tagGram
        val tagGramsShowType = muchProductBean.tagGramsShowType
        // The customization is created on first use and stored back on the vat. Later prints reuse
        // the same object, so an item that no branch matches keeps the content it had before.
        if (selectedVat.labelCustomize == null) {
            selectedVat.labelCustomize = CustomerLabelBean()
        }
        val labelCustomize = selectedVat.labelCustomize!!
        labelCustomize.apply {
            // Items are processed in list order. Items whose correspondAttributes fails isNotNull
            // are skipped without change.
            if (chooseTagItemsList != null && chooseTagItemsList.size > 0) {
                chooseTagItemsList.forEach {
                    if (isNotNull(it.correspondAttributes)) {
                        // The key is trimmed before matching. A key that matches no branch leaves
                        // that item's content untouched.
                        when (it.correspondAttributes.trim().toString()) {
                            "tagPackageNo" -> {
                                it.tagContent = selectedVolumeList[0].volumeNo ?: ""
                            }
                            "tagProductNo" -> {
                                it.tagContent = muchProductBean.productNo
                            }
                            "tagProductName" -> {
                                it.tagContent = muchProductBean.productName
                            }
                            "tagProductNameAndNo" -> {
                                it.tagContent =
                                    muchProductBean.productName + "/" + muchProductBean.productNo
                            }
                            "tagWidthRequirement" -> {
                                it.tagContent = widthRequirementShow
                            }
                            "width", "tagWidth" -> {
                                // The returned list holds the width at index 0 and the requirement
                                // at index 1. The content puts the requirement first, then the
                                // width.
                                val list = WidthGramsUtils.instance.showWidthCmRequirement(
                                    minWidthInchShow,
                                    maxWidthInchShow,
                                    widthShow,
                                    widthRequirementShow,
                                    widthShowTypeShow
                                )
                                var widthRequirements = list[1]
                                val widths = list[0]
                                var tagLang :String?= null
                                labelCustomize?.apply {
                                    tagLang = labelCustomize.tagLang
                                }
                                // Only for the English label language are the two known
                                // requirement values swapped for "full " and "cuttable ". The
                                // trailing space in each separates it from the width that follows.
                                if (tagLang == "英文"){
                                    if (widthRequirements == "包边"){
                                        widthRequirements = "full "
                                    } else if (widthRequirements == "有效") {
                                        widthRequirements = "cuttable "
                                    }
                                }
                                it.tagContent = widthRequirements +widths
                            }
                            "grams", "tagGrams" -> {
                                it.tagContent = WidthGramsUtils.instance
                                    .showGrams(gramShow, gramsShow, widthShow)
                            }
                            "gramsMeter" -> {
                                it.tagContent = WidthGramsUtils.instance
                                    .showGram(gramShow, gramsShow, widthShow)
                            }
                            "widthOnly" -> {
                                it.tagContent = WidthGramsUtils.instance
                                    .showWidthcm(minWidthInchShow, maxWidthInchShow, widthShow,widthRequirementShow)
                            }
                            "widthInch" -> {
                                it.tagContent = WidthGramsUtils.instance
                                    .showWidthInch(minWidthInchShow, maxWidthInchShow, widthShow,widthRequirementShow)
                            }
                            "tagVatNo" -> {
                                // Splits on "_" and joins every part except the last with no
                                // separator. For example, "A_B_C" becomes "AB" and "A_" becomes
                                // "A". A value without "_" is used whole.
                                if (muchProductBean.tagVatNo.contains("_")) {
                                    val tagVatNo = muchProductBean.tagVatNo.split("_")
                                    var prefix = ""
                                    for (i in 0 until tagVatNo.size - 1) {
                                        prefix = prefix + tagVatNo[i]
                                    }
                                    it.tagContent = prefix
                                } else {
                                    it.tagContent = muchProductBean.tagVatNo
                                }
                            }
                            "tagRollNo" -> {
                                // When the roll number fails isNotNull, the item is left blank.
                                if (isNotNull(muchProductBean.tagRollNo)) {
                                    it.tagContent = muchProductBean.tagRollNo
                                } else it.tagContent = ""
                            }
                            "tagGrossWeight" -> {
                                // Gross weight is numStr plus the first volume's giftNumber,
                                // converted from the volume's unit to "kg". The volume's unit must
                                // be non-null. Example: numStr "50.5" with giftNumber "2" passes
                                // "52.5".
                                val grossWeight = Calculation.calculationEqualNum(
                                    this@OpenSpellVolumeActivity,
                                    (muchProductBean.numStr.toDouble() + (if (selectedVolumeList[0].giftNumber != null){(selectedVolumeList[0].giftNumber!!).toDouble()
                                    } else {
                                        0.0
                                    })).toString(),
                                    (selectedVolumeList[0].unit)!!,
                                    "kg",
                                    tagWidth,
                                    tagWidthRequirement,
                                    tagMinWidthInch,
                                    tagMaxWidthInch,
                                    tagWidthShowType,
                                    tagGrams,
                                    tagGram,
                                    tagGramsShowType,
                                    selectedVat.kgToMeter,
                                    selectedVat.meterToKg
                                )
                                // A zero result prints blank instead of 0.
                                if (grossWeight != 0.0) {
                                    it.tagContent = StringUtil.doubleToString1(grossWeight)
                                } else it.tagContent = ""
                            }
                            "actualMeter" -> {
                                // Same sum as the gross weight, but the target unit is "m".
                                val actualMeter = Calculation.calculationEqualNum(
                                    this@OpenSpellVolumeActivity,
                                    // 实际米数
                                    (muchProductBean.numStr.toDouble() + (if (selectedVolumeList[0].giftNumber != null){(selectedVolumeList[0].giftNumber!!).toDouble()
                                    } else {
                                        0.0
                                    })).toString(),
                                    (selectedVolumeList[0].unit)!!,
                                    "m",
                                    tagWidth,
                                    tagWidthRequirement,
                                    tagMinWidthInch,
                                    tagMaxWidthInch,
                                    tagWidthShowType,
                                    tagGrams,
                                    tagGram,
                                    tagGramsShowType,
                                    selectedVat.kgToMeter,
                                    selectedVat.meterToKg
                                )
                                // As with gross weight, a zero result prints blank.
                                if (actualMeter != 0.0) {
                                    it.tagContent = StringUtil.doubleToString1(actualMeter)
                                } else it.tagContent = ""
                            }
                            "tagColorNo" -> {
                                it.tagContent = muchProductBean.tagColorNo
                            }
                            "tagIngredient" -> {
                                it.tagContent = muchProductBean.tagIngredient
                            }
                            "tagGarmentFactory" -> {
                                it.tagContent = muchProductBean.tagGarmentFactory
                            }
                            "seaBatchNo" -> {
                                // The text is read from the screen field when printing, so it
                                // reflects what the user has typed at that moment.
                                it.tagContent = (findViewById<EditText>(R.id.etSeaBatchNo)).text.toString().trim()
                            }
                            "billingKgMeter" -> {
                                it.tagContent = selectedVolumeList[0].billingKgMeter ?: "0"
                            }
                            "tagCompanyName" -> {
                                it.tagContent = muchProductBean.tagCompanyName
                            }
                            "tagEr" -> {
                                // The content is a fixed string with type 3 and the current guid.
                                it.tagContent = "{'type':'3','GUID':'$guid'}"
                            }
                            "sourceName" -> {
                                it.tagContent = selectedVat.sourceName ?: ""
                            }
                            "technology" -> {
                                it.tagContent = selectedVat.technology ?: ""
                            }
                            "freightSpace" -> {
                                // This is the only branch that checks the list size before reading
                                // index 0.
                                if (selectedVolumeList.size > 0) {
                                    it.tagContent = selectedVolumeList[0].position ?: ""
                                }
                            }
                            "flawsCount" -> {
                                // Prints the number of quality entries followed by a count suffix.
                                // A null list prints an empty string.
                                if (selectedVolumeList[0].qualityList != null) {
                                    it.tagContent =
                                        "${selectedVolumeList[0].qualityList.size}个"
                                } else {
                                    it.tagContent = ""
                                }
                            }
                            "tagDate" -> {
                                it.tagContent = DateUtil.getCurrentTime()
                            }
                            "tagOrderNo" -> {
                                it.tagContent = muchProductBean.tagOrderNo
                            }
                            "tagType" -> {
                                it.tagContent = muchProductBean.tagType
                            }
                            "LabelNo" -> {
                                // Both LabelNo and LabelQRCode carry the same labelLogNo.
                                it.tagContent = selectedVolumeList[0].labelLogNo
                            }
                            "LabelQRCode" -> {
                                it.tagContent = selectedVolumeList[0].labelLogNo
                            }
                            "priceMeter" -> {
                                //实际米数 以米开单

                                //米数(数量)
                                var actualMeter = muchProductBean.numStr.toDouble()
                                //赠米(以米计算)
                                if (muchProductBean.giftNumber != null) {
                                    // Unlike the gross weight branch, the gift here comes from the
                                    // bean's giftNumber, not from the volume's.
                                    actualMeter += (muchProductBean.giftNumber)!!.toDouble()
                                }
                                // The paper tube value is subtracted only while its layout is
                                // visible and its field is non-blank. Example: numStr 100, gift 2
                                // and tube "1.5" give 100.5 before conversion.
                                if ((findViewById<RelativeLayout>(R.id.paperTubeLayout)).visibility == View.VISIBLE) {
                                    if ((findViewById<EditText>(R.id.etPaperTube)).text.toString().trim() != "") {
                                        actualMeter -=
                                                (findViewById<EditText>(R.id.etPaperTube)).text.toString().trim()
                                                    .toDouble()
                                    }
                                }
                                //换算成发货单位的米数
                                var shipCount = Calculation.calculationEqualNum(
                                    this@OpenSpellVolumeActivity,
                                    actualMeter.toString(),
                                    (selectedVolumeList[0].unit)!!,
                                    "m",
                                    tagWidth,
                                    tagWidthRequirement,
                                    tagMinWidthInch,
                                    tagMaxWidthInch,
                                    tagWidthShowType,
                                    tagGrams,
                                    tagGram,
                                    tagGramsShowType,
                                    selectedVat.kgToMeter,
                                    selectedVat.meterToKg
                                )
                                //赠米(以发货为单位)
                                if (isNotNullAndZero(muchProductBean.shippingGiftNumber)) {
                                    // The shipping gift is subtracted only when isNotNullAndZero
                                    // accepts it.
                                    var shipGiftCount = 0.0
                                    //如果不一致 则进行转换计算
                                    shipGiftCount = if (muchProductBean.shipmentUnit == "m") {
                                        muchProductBean.shippingGiftNumber?.toDouble()!!
                                    } else {
                                        Calculation.calculationEqualNum(
                                            this@OpenSpellVolumeActivity,
                                            muchProductBean.shippingGiftNumber.toString(),
                                            (muchProductBean.shipmentUnit)!!,
                                            "m",
                                            tagWidth,
                                            tagWidthRequirement,
                                            tagMinWidthInch,
                                            tagMaxWidthInch,
                                            tagWidthShowType,
                                            tagGrams,
                                            tagGram,
                                            tagGramsShowType,
                                            selectedVat.kgToMeter,
                                            selectedVat.meterToKg
                                        )
                                    }
                                    // Example: 100.5 m converted, minus a shipping gift of 0.5 m,
                                    // gives 100.0.
                                    shipCount -= shipGiftCount
                                }
                                // A result of exactly zero prints blank.
                                if (shipCount != 0.0) {
                                    it.tagContent =
                                            StringUtil.doubleToString1(shipCount)
                                } else it.tagContent = ""
                            }
                            "tagMTRS" -> {
                                // The source unit comes from the tvOriginalNumberUnit text on
                                // screen, and the third argument selects the "meter" form of the
                                // result.
                                it.tagContent = getKg2Meters(muchProductBean.numStr,(findViewById<TextView>(R.id.tvOriginalNumberUnit)).text.toString().trim(),"meter")
                            }

                            "tagKGS" -> {
                                // Same call as tagMTRS, with the "kg" form selected.
                                it.tagContent = getKg2Meters(muchProductBean.numStr,(findViewById<TextView>(R.id.tvOriginalNumberUnit)).text.toString().trim(),"kg")
                            }
                            "tagUnit" -> {
                                it.tagContent = muchProductBean.tagUnit
                            }
                            "tagKgMeter" -> {
                                // Only the one-decimal formatting differs from the two-decimal
                                // numStr.
                                it.tagContent = StringUtil.doubleToString1(muchProductBean.numStr.toDouble())
                            }
                            "tagNetWeight" -> {
                                //米数
                                var actualNum = muchProductBean.numStr.toDouble()
                                //公斤数
                                var kgMeter = muchProductBean.kgMeter?.toDouble()!!
                                //赠米(以米计算)
                                if (muchProductBean.giftNumber != null) {
                                    // The figure converted to "kg" below is the bean's kgMeter
                                    // plus its giftNumber. kgMeter must be non-null here.
                                    kgMeter += (muchProductBean.giftNumber)!!.toDouble()
                                }
                                if ((findViewById<RelativeLayout>(R.id.paperTubeLayout)).visibility == View.VISIBLE) {
                                    if ((findViewById<EditText>(R.id.etPaperTube)).text.toString().trim() != "") {
                                        val paperTubeNum = ((findViewById<EditText>(R.id.etPaperTube)).text.toString().trim()).toDouble()
                                        actualNum -= paperTubeNum
                                    }
                                }
                                //换算成公斤数
                                var shipCount = Calculation.calculationEqualNum(
                                    this@OpenSpellVolumeActivity,
                                    kgMeter.toString(),
                                    (selectedVolumeList[0].unit)!!,
                                    "kg",
                                    tagWidth,
                                    tagWidthRequirement,
                                    tagMinWidthInch,
                                    tagMaxWidthInch,
                                    tagWidthShowType,
                                    tagGrams,
                                    tagGram,
                                    tagGramsShowType,
                                    selectedVat.kgToMeter,
                                    selectedVat.meterToKg
                                )
                                //赠米(以发货为单位)
                                if (isNotNullAndZero(muchProductBean.shippingGiftNumber)) {
                                    var shipGiftCount = 0.0
                                    //如果不一致 则进行转换计算
                                    shipGiftCount = if (muchProductBean.shipmentUnit == "kg") {
                                        muchProductBean.shippingGiftNumber?.toDouble()!!
                                    } else {
                                        Calculation.calculationEqualNum(
                                            this@OpenSpellVolumeActivity,
                                            muchProductBean.shippingGiftNumber.toString(),
                                            (muchProductBean.shipmentUnit)!!,
                                            "kg",
                                            tagWidth,
                                            tagWidthRequirement,
                                            tagMinWidthInch,
                                            tagMaxWidthInch,
                                            tagWidthShowType,
                                            tagGrams,
                                            tagGram,
                                            tagGramsShowType,
                                            selectedVat.kgToMeter,
                                            selectedVat.meterToKg
                                        )
                                    }
                                    // The shipping gift is removed after conversion, so both
                                    // values are in kilograms.
                                    shipCount -= shipGiftCount
                                }
                                // A zero result prints blank, the same as the other quantity
                                // items.
                                if (shipCount != 0.0) {
                                    it.tagContent =
                                        StringUtil.doubleToString1(shipCount)
                                } else it.tagContent = ""
                            }
                        }
                        // Logs each matched attribute together with the content it ended with,
                        // including content left over from an earlier print.
                        Logger.d("test", "${it.correspondAttributes}  ${it.tagContent}")
                    }
                }
            }
        }
        // Receives the same customization object stored on selectedVat, with every matched item
        // updated above.
        executePrintLabel(labelCustomize)
    }

    /*
     * Fills a customer label with label-number data and hands it to printing. generatorLabelNo copies
     * fields of the selected vat, plus the given quantity string, unit and volume number, into a new
     * LabelNoBean, and picks the title and suffix from the tag item according to the label's tag
     * language. executePrintLabel then passes the label and the print count to topPrint, so
     * selectedVat must be assigned before labels are generated.
     */

    /**
     * 生成标签编号数据
     */
    private fun generatorLabelNo(
        customerLabelBean: CustomerLabelBean,
        item: CustomerLabelBean.ChooseTagItemsListBean?,
        unit: String?,
        numStr: String,
        volumeNo: String
    ) {
        // Each call replaces any earlier labelNoBean; reading the lateinit selectedVat before it
        // is set throws.
        customerLabelBean.labelNoBean = CustomerLabelBean.LabelNoBean().apply {
            productName = selectedVat.productName
            productNo = selectedVat.productNo
            kgMeter = numStr
            colorNo = selectedVat.colorNo
            printNo = selectedVat.printNo
            backgroundColor = selectedVat.backgroundColor
            grayColor = selectedVat.greyCloth
            grayColorNo = selectedVat.greyClothNo
            addSoft = selectedVat.addSoft
            level = selectedVat.level
            this.volumeNo = volumeNo
            // A null unit is stored as an empty string.
            this.unit = unit?.let { it } ?: ""
            // Drop the last "_" segment of the vat number and join the rest
            if (selectedVat.vatNo.contains("_")) {
                // For example "A_B_C" splits into three parts, the loop keeps the first two and
                // joins them with no separator, giving "AB".
                val vatNoInit = selectedVat.vatNo.split("_")
                var productVat = ""
                for (i in 0 until (vatNoInit.size - 1)) {
                    productVat += vatNoInit[i]
                }
                this.productVat = productVat
            } else {
                this.productVat = selectedVat.vatNo
            }

            var title = ""
            var suffix = ""
            // Any other tag language matches no branch, so title stays empty.
            when (customerLabelBean.tagLang) {
                "中文" -> {
                    // The item!! below relies on isNotNull rejecting the null that item?. yields
                    // for a missing item.
                    if (isNotNull(item?.chinese)) {
                        title = item!!.chinese
                    }
                }

                "英文" -> {
                    if (isNotNull(item?.english)) {
                        title = item!!.english
                    }
                }

                "自定义" -> {
                    if (isNotNull(item?.customize)) {
                        title = item!!.customize
                    }
                }
            }
            if (isNotNull(item?.suffix)) {
                suffix = item!!.suffix
            }
            this.title = title
            this.suffix = suffix
        }
    }

    /**
     * 执行标签打印
     */
    private fun executePrintLabel(customerLabelBean: CustomerLabelBean?) {
        // Throws if customerLabelBean is null; printNum starts at 1.
        topPrint(this, customerLabelBean!!, printNum)
    }

    /*
     * Builds and prints two labels for a roll being split: one for the piece taken off and one, four
     * seconds later, for what remains on the roll. printLabelOpenVolume reads the quantity from the
     * first entry of printList, the paper-tube weight and the unit from the screen, and the width and
     * grams values kept in the fields below. It writes a value into each item of the label template
     * held by selectedVat, then passes the template to executePrintLabel. The delayed second pass
     * reuses those same item objects. It overwrites only some keys with the remainder, so every other
     * key keeps the text from the first label.
     */

    /**
     * Fills the label template for the split piece and prints it. It then schedules a second print
     * for the remaining quantity. Nothing is printed when printList is empty, when selectedVat has
     * no labelCustomize, or when that template has no items. selectedVat must be initialised and
     * selectedVolume must be non-null, or the lateinit access or the !! calls throw.
     */
    private fun printLabelOpenVolume() {
        // A fresh bean on each call, so values such as numStr and tagRollNo never carry over from
        // an earlier print. Apart from the fields set below, its product, colour, vat, order and
        // company fields are filled only by the basePrintMsg call that follows.
        muchProductBean = MuchProductBean()
        basePrintMsg(muchProductBean)
        val weight = findViewById<EditText>(R.id.etPaperTube).text.toString().trim()
        var weightDouble = 0.00
        if (weight.trim() != "") {
            weightDouble = findViewById<EditText>(R.id.etPaperTube).text.toString().trim().toDoubleOrNull() ?: 0.0
        }
        // This returns before any label work and without a message, but muchProductBean has
        // already been reset and filled by basePrintMsg.
        if (printList.size == 0) {
            return
        }
        // Only the first entry of printList drives this label, even when the list holds more.
        val printBean: OpenSpellVolumePrintBean = printList[0]
        // selectedColumn picks which quantity becomes the label number. Any value other than 1–4
        // leaves numStr as basePrintMsg set it.
        when (selectedColumn) {
            1 -> muchProductBean.numStr = printBean.kgMeter
            2 -> muchProductBean.numStr =
                printBean.billingKgMeter
            3 -> muchProductBean.numStr =
                printBean.shipmentKgMeter
            4 -> muchProductBean.numStr = printBean.equalKgMeter
            else -> null
        }
        // numStr must parse as a number here. For example, numStr "100" with a tube weight of 1.5
        // gives a net weight of "98.5" and a gross weight of "101.5".
        muchProductBean.tagNetWeight = (muchProductBean.numStr.toDouble() - weightDouble).toString()
        muchProductBean.tagGrossWeight =
            (muchProductBean.numStr.toDouble() + weightDouble).toString()
        // Appends the split number to the roll number, so volumeNo "12" and maxSplitVolumeNo "3"
        // give "12-3".
        muchProductBean.tagRollNo = selectedVolume!!.volumeNo + "-" + maxSplitVolumeNo

        val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
        // When the screen unit is metres, numStr is replaced by the typed quantity only after the
        // weights above are worked out. Those weights therefore still use the column value, while
        // tagKgMeter, tagKGS and tagMTRS below use the typed metres.
        if (unit == "m") {
            muchProductBean.numStr =
                findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim()
        }
        // The template comes from the selected vat, not from the selected roll.
        val selectedVolumeLabel = selectedVat.labelCustomize
        if (selectedVolumeLabel == null) {
            toast("没有标签格式，无法打印标签")
            return
        }
        //判断标签内容是否为空
        if (selectedVolumeLabel.chooseTagItemsList != null && selectedVolumeLabel.chooseTagItemsList.size != 0) {
            // Each item's tagContent is changed in place. The template objects are shared with the
            // delayed pass and with any later call.
            for (item in selectedVolumeLabel.chooseTagItemsList) {
                if (item.correspondAttributes.isNotNull()) {
                    Logger.d("test", "item.correspondAttributes.trim():" + item.correspondAttributes.trim())
                    // Matches on the trimmed key. Keys not named below keep whatever tagContent
                    // they already held.
                    when (item.correspondAttributes.trim()) {
                        "tagWidthRequirement" -> {
                            item.tagContent = widthRequirementShow
                        }
                        "tagRollNo" -> {
                            if (item.correspondAttributes.trim() == "tagRollNo" && muchProductBean.tagRollNo.isNotNull()) {
                                // The sea batch number is added after a space, for example "12-3
                                // B7". Nothing is written when tagRollNo is null or empty.
                                item.tagContent = muchProductBean.tagRollNo + " " + findViewById<EditText>(R.id.etSeaBatchNo).text.toString().trim()
                            }
                        }
                        "tagProductName" -> {
                            if (item.correspondAttributes.trim() == "tagProductName") {
                                item.tagContent = muchProductBean.productName
                            }
                        }
                        "tagProductNo" -> {
                            if (item.correspondAttributes.trim() == "tagProductNo") {
                                item.tagContent = muchProductBean.productNo
                            }
                        }
                        "tagProductNameAndNo" -> {
                            if (item.correspondAttributes.trim() == "tagProductNameAndNo") {
                                item.tagContent = "" + muchProductBean.productName + "/" + muchProductBean.productNo
                            }
                        }
                        "tagRecipientCustomerName" -> {
                            if (item.correspondAttributes.trim() == "tagRecipientCustomerName") {
                                item.tagContent = muchProductBean.tagRecipientCustomerName
                            }
                        }
                        "tagType" -> {
                            if (item.correspondAttributes.trim() == "tagType") {
                                item.tagContent = findViewById<TextView>(R.id.tvLabel).text.toString().trim()
                            }
                        }
                        "tagColorNo" -> {
                            if (item.correspondAttributes.trim() == "tagColorNo") {
                                item.tagContent = muchProductBean.tagColorNo
                            }
                        }
                        "tagVatNo" -> {
                            if (item.correspondAttributes.trim() == "tagVatNo") {
                                // Drops the last "_" segment and joins the rest with no separator,
                                // so "A_B_C" becomes "AB" and "A_B" becomes "A".
                                if (muchProductBean.tagVatNo.contains("_")) {
                                    val vatNoParts = muchProductBean.tagVatNo.split("_")
                                    var joinedVatNo = ""
                                    for (i in 0 until vatNoParts.size - 1) {
                                        joinedVatNo += vatNoParts[i]
                                    }
                                    item.tagContent = joinedVatNo
                                } else {
                                    item.tagContent = muchProductBean.tagVatNo
                                }
                            }
                        }
                        "tagPackageNo" -> {
                            if (item.correspondAttributes.trim() == "tagPackageNo") {
                                val volumeNo = printBean.volumeNo
                                // A null volumeNo on the print entry gives an empty field rather
                                // than the text "null".
                                item.tagContent = if (volumeNo == null) "" else volumeNo
                            }
                        }
                        "tagOrderNo" -> {
                            if (item.correspondAttributes.trim() == "tagOrderNo") {
                                item.tagContent = muchProductBean.tagOrderNo
                            }
                        }
                        "tagCompanyName" -> {
                            if (item.correspondAttributes.trim() == "tagCompanyName") {
                                item.tagContent = muchProductBean.tagCompanyName
                            }
                        }
                        "tagUnit" -> {
                            if (item.correspondAttributes.trim() == "tagUnit") {
                                item.tagContent = muchProductBean.tagUnit
                            }
                        }
                        "tagOriginalSite" -> {
                            if (item.correspondAttributes.trim() == "tagOriginalSite") {
                                // Always the same fixed origin text, whatever the product.
                                item.tagContent = "CHINA"
                            }
                        }
                        "tagKgMeter" -> {
                            if (item.correspondAttributes.trim() == "tagKgMeter") {
                                // Shows numStr after the metre swap above, so a metre-based entry
                                // prints the typed metres.
                                item.tagContent = StringUtil.doubleToString1(muchProductBean.numStr.toDouble())
                            }
                        }
                        "tagKGS" -> {
                            if (item.correspondAttributes.trim() == "tagKGS") {
                                val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
                                val kg = muchProductBean.numStr
                                // Passes the current label number and the screen unit to
                                // getKg2Meters and asks for the kg form; tagMTRS below asks for
                                // the metre form.
                                item.tagContent = getKg2Meters(kg, unit, "kg")
                            }
                        }
                        "tagMTRS" -> {
                            if (item.correspondAttributes.trim() == "tagMTRS") {
                                val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
                                val kg = muchProductBean.numStr
                                item.tagContent = getKg2Meters(kg, unit, "meter")
                            }
                        }
                        "tagGrossWeight" -> {
                            if (item.correspondAttributes.trim() == "tagGrossWeight") {
                                // Main quantity plus the gift quantity (0.0 when there is none).
                                // calculationEqualNum converts this to kg from the roll's unit,
                                // taking kg when the roll is null, using the vat's kgToMeter and
                                // meterToKg factors.
                                val mainNumber = printBean.kgMeter.toDouble() + (printBean.giftNumber?.toString()?.toDouble()
                                    ?: 0.0)
                                val number = Calculation.calculationEqualNum(
                                    this,
                                    mainNumber.toString(),
                                    selectedVolume?.unit ?: "kg",
                                    "kg",
                                    widthShow,
                                    widthRequirementShow,
                                    minWidthInchShow,
                                    maxWidthInchShow,
                                    widthShowTypeShow,
                                    gramsShow,
                                    gramShow,
                                    gramsShowTypeShow,
                                    selectedVat.kgToMeter,
                                    selectedVat.meterToKg
                                )
                                // A zero result prints blank instead of 0.
                                if (number != 0.0){
                                    item.tagContent = StringUtil.doubleToString1(number)
                                } else item.tagContent = ""
                            }
                        }
                        "tagGrams" -> {
                            if (item.correspondAttributes.trim() == "tagGrams") {
                                item.tagContent = gramsShow
                            }
                        }
                        "tagWidth", "width" -> {
                            // showWidthCmRequirement returns the width at index 0 and the
                            // requirement word at index 1. The label prints the requirement
                            // followed by the width.
                            val widthCmRequirement = WidthGramsUtils.instance.showWidthCmRequirement(minWidthInchShow, maxWidthInchShow, widthShow, widthRequirementShow, widthShowTypeShow)
                            val width = widthCmRequirement[0]
                            var widthRequirement = widthCmRequirement[1]
                            // Only labels whose tagLang is the Chinese word for English get the
                            // requirement in English: "包边" becomes "full " and "有效" becomes
                            // "cuttable ". Each keeps its trailing space before the width.
                            if (selectedVolumeLabel?.tagLang == "英文") {
                                if (widthRequirement == "包边") {
                                    widthRequirement = "full "
                                } else if (widthRequirement == "有效") {
                                    widthRequirement = "cuttable "
                                }
                            }
                            item.tagContent = widthRequirement + width
                        }
                        "widthInch" -> {
                            item.tagContent = WidthGramsUtils.instance.showWidthInch(minWidthInchShow, maxWidthInchShow, widthShow, widthRequirementShow)
                        }
                        "widthOnly" -> {
                            item.tagContent = widthShow
                        }
                        "tagEr" -> {
                            // The QR text embeds guid2 in a single-quoted JSON-like string of type
                            // 3.
                            item.tagContent = "{'type':'3','GUID':'" + guid2 + "'}"
                        }
                        "flawsCount" -> {
                            if (printBean.qualityList != null) {
                                // Counts the quality entries on the print entry, for example 2
                                // entries print "2个". A null list prints "0个".
                                item.tagContent = printBean.qualityList!!.size.toString() + "个"
                            } else {
                                item.tagContent = "0个"
                            }
                        }
                        "technology" -> {
                            item.tagContent = selectedVat.technology ?: ""
                        }
                        "sourceName" -> {
                            item.tagContent = selectedVat.sourceName ?: ""
                        }
                        "freightSpace" -> {
                            // Uses the selected roll's position, or empty text when position is
                            // null.
                            item.tagContent = selectedVolume?.position ?: ""
                        }
                        "priceMeter" -> {
                            // Main quantity plus gift, minus the paper tube when one is recorded.
                            // The result is converted to metres from the roll's unit, taking
                            // metres when the roll is null.
                            var mainNumber = printBean.kgMeter.toDouble() + (printBean.giftNumber?.toString()?.toDouble()
                                ?: 0.0)
                            if (printBean.paperTube.isNotNull()) {
                                mainNumber -= printBean.paperTube.toDouble()
                            }
                            var calculation = Calculation.calculationEqualNum(this,
                                mainNumber.toString(),
                                selectedVolume?.unit ?: "m", "m", widthShow, widthRequirementShow, minWidthInchShow,
                                maxWidthInchShow, widthShowTypeShow, gramsShow, gramShow, gramsShowTypeShow, selectedVat.kgToMeter, selectedVat.meterToKg)
                            // Example: 100 m plus a gift of 5 gives 105. A shipping gift of 2
                            // already in metres is subtracted directly, leaving 103. A gift in
                            // another unit is first converted to metres.
                            if (printBean.shippingGiftNumber.isNotNullAndZero()) {
                                // 出货赠送数换算成米后扣除
                                val giftNumber = if (printBean.shipmentUnit != "m") {
                                    Calculation.calculationEqualNum(this,
                                        printBean.shippingGiftNumber.toString(),
                                        printBean.shipmentUnit, "m", widthShow, widthRequirementShow, minWidthInchShow,
                                        maxWidthInchShow, widthShowTypeShow, gramsShow, gramShow, gramsShowTypeShow, selectedVat.kgToMeter, selectedVat.meterToKg)
                                } else {
                                    printBean.shippingGiftNumber.toDouble()
                                }
                                calculation -= giftNumber
                            }
                            // A zero result prints blank.
                            if (calculation != 0.0){
                                item.tagContent = StringUtil.doubleToString1(calculation)
                            } else item.tagContent = ""
                        }
                        "billingKgMeter" -> {
                            // A null billing quantity prints as 0.0 passed through
                            // StringUtil.doubleToString1.
                            item.tagContent = StringUtil.doubleToString1(printBean.billingKgMeter?.toDouble() ?: 0.0)
                        }
                        "actualMeter" -> {
                            // Unlike priceMeter, this takes off neither the paper tube nor the
                            // shipping gift. It converts main plus gift to metres.
                            val mainNumber = printBean.kgMeter.toDouble() + (printBean.giftNumber?.toString()?.toDouble()
                                ?: 0.0)
                            val calculation = Calculation.calculationEqualNum(this,
                                mainNumber.toString(),
                                selectedVolume?.unit ?: "m", "m", widthShow, widthRequirementShow, minWidthInchShow,
                                maxWidthInchShow, widthShowTypeShow, gramsShow, gramShow, gramsShowTypeShow, selectedVat.kgToMeter, selectedVat.meterToKg)
                            if (calculation != 0.0){
                                item.tagContent = StringUtil.doubleToString1(calculation)
                            } else item.tagContent = ""
                        }
                        "tagNetWeight" -> {
                            // Same steps as priceMeter, but the result is in kg: main plus gift,
                            // minus the paper tube, converted to kg, then minus the shipping gift
                            // converted to kg.
                            var mainNumber = printBean.kgMeter.toDouble() + (printBean.giftNumber?.toString()?.toDouble()
                                ?: 0.0)
                            if (printBean.paperTube.isNotNull()) {
                                mainNumber -= printBean.paperTube.toDouble() //去除毛重的克数
                            }

                            var number = Calculation.calculationEqualNum(
                                this,
                                mainNumber.toString(),
                                selectedVolume?.unit ?: "kg",
                                "kg",
                                widthShow,
                                widthRequirementShow,
                                minWidthInchShow,
                                maxWidthInchShow,
                                widthShowTypeShow,
                                gramsShow,
                                gramShow,
                                gramsShowTypeShow,
                                selectedVat.kgToMeter,
                                selectedVat.meterToKg
                            )
                            // Only applied when the shipping gift is present and non-zero. A gift
                            // already in kg is subtracted unchanged.
                            if (printBean.shippingGiftNumber.isNotNullAndZero()) {
                                // 出货赠送数换算成公斤后扣除
                                val giftNumber = if (printBean.shipmentUnit != "kg") {
                                    Calculation.calculationEqualNum(
                                        this,
                                        printBean.shippingGiftNumber.toString(),
                                        printBean.shipmentUnit,
                                        "kg",
                                        widthShow,
                                        widthRequirementShow,
                                        minWidthInchShow,
                                        maxWidthInchShow,
                                        widthShowTypeShow,
                                        gramsShow,
                                        gramShow,
                                        gramsShowTypeShow,
                                        selectedVat.kgToMeter,
                                        selectedVat.meterToKg
                                    )
                                } else {
                                    printBean.shippingGiftNumber.toDouble()
                                }
                                number -= giftNumber
                            }
                            if (number != 0.0){
                                item.tagContent = StringUtil.doubleToString1(number)
                            } else item.tagContent = ""
                        }
                        "LabelNo" -> {
                            // The first label uses labelLogNo2 for both the number and the QR
                            // field; the second label uses labelLogNo.
                            item.tagContent = selectedVolume!!.labelLogNo2 ?: ""
                        }
                        "LabelQRCode" -> {
                            item.tagContent = selectedVolume!!.labelLogNo2 ?: ""
                        }
                    }
                }
            }
            // Sends the first, fully filled template to the printer before the remainder is worked
            // out.
            executePrintLabel(selectedVolumeLabel)
            // The typed quantity is converted from the screen unit into the roll's billing unit.
            // Null is passed for the kgToMeter and meterToKg factors here, unlike the first label.
            val inputUnit: String = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            /** 输入的数量  kg/m */
            var majorNumber = Calculation.calculationEqualNum(
                this,
                findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim(),
                inputUnit,
                selectedVolume!!.billingUnit,
                widthShow,
                widthRequirementShow,
                minWidthInchShow,
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            )
            // The remainder is the roll's billing quantity minus the piece taken off. For example,
            // a 120 billing quantity with 50 typed in the same unit leaves 70.
            var patchNumber = selectedVolume!!.billingKgMeter.toDouble() - majorNumber
            // Normalises the remainder by formatting it with StringUtil.doubleToString1 and
            // parsing it back. Every second-label value starts from this number.
            patchNumber = StringUtil.doubleToString1(patchNumber).toDouble()

            // 延时后用剩余数量再打印一张标签
            Handler().postDelayed({
                // This runs 4000 ms later on the main thread via the Handler and reuses the same
                // template items. Keys not matched here, such as product name, vat or flaws count,
                // keep their first-label text. The key is compared untrimmed, so a key with
                // surrounding spaces keeps its first-label content.
                for (item in selectedVolumeLabel.chooseTagItemsList) {
                    if (item.correspondAttributes.isNotNull()) {
                        when (item.correspondAttributes) {
                            "tagWidthRequirement" -> {
                                item.tagContent = widthRequirementShow
                            }
                            "tagRollNo" -> {
                                // The second label prints the plain roll number with no split
                                // suffix. The roll's own sea batch number is added after a space
                                // when present.
                                item.tagContent = selectedVolume!!.volumeNo
                                if (selectedVolume!!.seaBatchNo.isNotNull()) {
                                    item.tagContent = "${item.tagContent} ${selectedVolume!!.seaBatchNo}"
                                }
                            }
                            "tagWidth", "width" -> {
                                val widthCmRequirement = WidthGramsUtils.instance.showWidthCmRequirement(minWidthInchShow, maxWidthInchShow, widthShow, widthRequirementShow, widthShowTypeShow)
                                val width = widthCmRequirement[0]
                                var widthRequirement = widthCmRequirement[1]
                                if (selectedVolumeLabel?.tagLang == "英文") {
                                    if (widthRequirement == "包边") {
                                        widthRequirement = "full "
                                    } else if (widthRequirement == "有效") {
                                        widthRequirement = "cuttable "
                                    }
                                }
                                item.tagContent = widthRequirement + width
                            }
                            "tagNetWeight" -> {
                                // Converts the remainder to kg, treating it as being in the roll's
                                // unit, with no conversion factors. Unlike the first label, no
                                // tube or shipping gift is taken off.
                                var mainNumber = patchNumber
                                val number = Calculation.calculationEqualNum(
                                    this,
                                    mainNumber.toString(),
                                    selectedVolume?.unit ?: "kg",
                                    "kg",
                                    widthShow,
                                    widthRequirementShow,
                                    minWidthInchShow,
                                    maxWidthInchShow,
                                    widthShowTypeShow,
                                    gramsShow,
                                    gramShow,
                                    gramsShowTypeShow,
                                    null,
                                    null
                                )
                                if (number != 0.0){
                                    item.tagContent = StringUtil.doubleToString1(number)
                                } else item.tagContent = ""
                            }
                            "tagKGS" -> {
                                val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
                                // The remainder, not numStr, is passed to getKg2Meters with the
                                // screen unit.
                                val kg = patchNumber.toString()
                                item.tagContent = getKg2Meters(kg, unit, "kg")
                            }
                            "tagGrossWeight" -> {
                                // Remainder plus the first print entry's gift quantity, converted
                                // to kg. A zero result prints blank.
                                var mainNumber = patchNumber + (printBean.giftNumber?.toDouble()
                                    ?: 0.0)
                                val number = Calculation.calculationEqualNum(
                                    this,
                                    mainNumber.toString(),
                                    selectedVolume?.unit ?: "kg",
                                    "kg",
                                    widthShow,
                                    widthRequirementShow,
                                    minWidthInchShow,
                                    maxWidthInchShow,
                                    widthShowTypeShow,
                                    gramsShow,
                                    gramShow,
                                    gramsShowTypeShow,
                                    null,
                                    null
                                )
                                if (number != 0.0){
                                    item.tagContent = StringUtil.doubleToString1(number)
                                } else item.tagContent = ""
                            }
                            "tagMTRS" -> {
                                val unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
                                val kg = patchNumber.toString()
                                item.tagContent = getKg2Meters(kg, unit, "meter")
                            }
                            "tagKgMeter" -> {
                                // The remainder itself is printed as the label number.
                                item.tagContent = StringUtil.doubleToString1(patchNumber)
                            }
                            "tagGrams" -> {
                                item.tagContent = gramsShow
                            }
                            "priceMeter" -> {
                                // The remainder converted to metres with no tube or gift
                                // deduction. A zero result prints blank.
                                var mainNumber = patchNumber
                                val calculation = Calculation.calculationEqualNum(this,
                                    mainNumber.toString(),
                                    selectedVolume?.unit ?: "m", "m", widthShow, widthRequirementShow, minWidthInchShow,
                                    maxWidthInchShow, widthShowTypeShow, gramsShow, gramShow, gramsShowTypeShow, null, null)
                                if (calculation != 0.0){
                                    item.tagContent = StringUtil.doubleToString1(calculation)
                                } else item.tagContent = ""
                            }
                            "actualMeter" -> {
                                // The remainder plus the first entry's gift, converted to metres.
                                var mainNumber = patchNumber + (printBean.giftNumber?.toDouble()
                                    ?: 0.0)
                                val calculation = Calculation.calculationEqualNum(this,
                                    mainNumber.toString(),
                                    selectedVolume?.unit ?: "m", "m", widthShow, widthRequirementShow, minWidthInchShow,
                                    maxWidthInchShow, widthShowTypeShow, gramsShow, gramShow, gramsShowTypeShow, null, null)
                                if (calculation != 0.0){
                                    item.tagContent = StringUtil.doubleToString1(calculation)
                                } else item.tagContent = ""
                            }
                            "billingKgMeter" -> {
                                // Printed with toString rather than the formatter, but the
                                // remainder was already normalised above.
                                item.tagContent = patchNumber.toString()
                            }
                            "widthOnly" -> {
                                item.tagContent = widthShow
                            }
                            "tagEr" -> {
                                // The remainder label's QR text embeds guid instead of guid2.
                                item.tagContent = "{'type':'3','GUID':'" + guid + "'}"
                            }
                            "technology" -> {
                                item.tagContent = selectedVat.technology ?: ""
                            }
                            "sourceName" -> {
                                item.tagContent = selectedVat.sourceName ?: ""
                            }
                            "LabelNo" -> { //标签logNo
                                // labelLogNo, not labelLogNo2 as on the first label, with empty
                                // text when null.
                                item.tagContent = selectedVolume!!.labelLogNo
                                    ?: ""
                            }
                            "LabelQRCode" -> { //二维码
                                item.tagContent = selectedVolume!!.labelLogNo
                                    ?: ""
                            }
                        }
                    }
                }

                // Prints the reused template a second time, carrying both the remainder values and
                // the untouched first-label fields.
                executePrintLabel(selectedVolumeLabel)
            }, 4000)
        }
    }

    /*
     * Builds label data for the rolls picked on this screen and manages which quantity column is used
     * for printing. getKg2Meters converts the given quantity between meters, kilograms and "y" with
     * Calculation.calculationEqualNum. The conversion reads the shared width and gram fields.
     * basePrintMsg copies the chosen roll, product and vat onto a MuchProductBean, and derives the tag
     * color text from the material type. showListColumnWithZero and selectPrintColumn switch the
     * visible and highlighted column, pass it to printAdapter and refresh the shown amounts.
     * selectedProduct and selectedVat must be assigned before basePrintMsg, and printAdapter before
     * selectPrintColumn.
     */

    private fun getKg2Meters(oldNum: String, unit: String, toUnit: String): String {
        var meterStr = ""
        var kgStr = ""
        if (unit == "m") {
            meterStr = oldNum
            //计算公斤数
            kgStr = Calculation.calculationEqualNum(
                this,
                oldNum,
                "m",
                "kg",
                widthShow,
                widthRequirementShow,
                minWidthInchShow,
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            ).toString()

        } else if (unit == "kg") {
            kgStr = oldNum
            //计算米数
            meterStr = Calculation.calculationEqualNum(
                this,
                oldNum,
                "kg",
                "m",
                widthShow,
                widthRequirementShow,
                minWidthInchShow,
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            ).toString()
        } else if (unit == "y") {
            // A "y" source has neither a meter nor a kilogram value ready, so both results come
            // from separate conversions.
            kgStr = Calculation.calculationEqualNum(
                this,
                oldNum,
                "y",
                "kg",
                widthShow,
                widthRequirementShow,
                minWidthInchShow,
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            ).toString()
            meterStr = Calculation.calculationEqualNum(
                this,
                oldNum,
                "y",
                "m",
                widthShow,
                widthRequirementShow,
                minWidthInchShow,
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            ).toString()
        }
        // Both strings are normalised even though only one is returned, so both must parse as
        // doubles.
        kgStr = StringUtil.doubleToString1(kgStr.toDouble())
        meterStr = StringUtil.doubleToString1(meterStr.toDouble())
        Logger.d("test", "计算米数 meterStr：$meterStr")
        Logger.d("test", "计算公斤数kgStr：$kgStr")
        return if (toUnit == "kg") kgStr else meterStr
    }

    private fun basePrintMsg(muchProductBean: MuchProductBean) {
        // With exactly two selected rolls, the tag type and roll number come from the first.
        // Otherwise selectedVolume must be non-null, or !! throws.
        if (selectedVolumeList.size == 2) {
            // A missing tagType falls back to "1".
            muchProductBean.tagType = selectedVolumeList.get(0).tagType ?: "1"
            muchProductBean.tagRollNo = selectedVolumeList.get(0).volumeNo
        } else {
            muchProductBean.tagType = selectedVolume!!.tagType ?: "1"
            muchProductBean.tagRollNo = selectedVolume!!.volumeNo
        }
        Logger.d("test", "tagType:" + muchProductBean.tagType)
        muchProductBean.productName = selectedProduct.productName
        muchProductBean.productNo = selectedProduct.productNo
        muchProductBean.tagVatNo = selectedVat.vatNo
        muchProductBean.tagGrams = "${gramsShow}"
        muchProductBean.tagWidth = "$widthShow"
        muchProductBean.tagWidthRequirement = widthRequirementShow
        muchProductBean.tagOrderNo = selectedProduct.orderId
        muchProductBean.remarkStr = "注：如有质量问题，请勿开剪！"
        // The QR payload is single-quoted JSON-like text with type 3 and the current guid.
        muchProductBean.qrContentStr = "{'type':'3','GUID':'$guid'}"
        muchProductBean.colorNo = selectedProduct.colorNo
        muchProductBean.printNo = selectedProduct.printNo
        muchProductBean.backgroundColor = selectedProduct.backgroundColor
        muchProductBean.grayColor = selectedProduct.grayColor
        muchProductBean.grayNo = selectedProduct.grayNo
        muchProductBean.addSoft = selectedProduct.addSoft
        muchProductBean.materialType = selectedProduct.materialType
        // tagColorNo is assigned only for material types "1", "2" and "3" when their source fields
        // pass isNotNull. In any other case the bean keeps whatever tagColorNo it already had.
        when (muchProductBean.materialType) {
            "1" -> {
                // Gray fabric prints grayNo when present, else the grayColor1 string resource.
                // Nothing is set if grayColor itself is absent.
                if (muchProductBean.grayColor.isNotNull()) {
                    if (muchProductBean.grayNo.isNotNull()) {
                        muchProductBean.tagColorNo = muchProductBean.grayNo
                    } else {
                        muchProductBean.tagColorNo = resources.getString(R.string.grayColor1)
                    }
                }
            }
            "2" -> {
                if (muchProductBean.backgroundColor.isNotNull()) {
                    // The soft-finish label is "加软" when addSoft is "1", "未加软" for any other
                    // non-null value, and empty when addSoft is null. For example, backgroundColor
                    // "B" with addSoft "1" gives "B加软".
                    val softLabel: String =
                        if (muchProductBean.addSoft.isNotNull()) {
                            if (muchProductBean.addSoft == "1") {
                                "加软"
                            } else {
                                "未加软"
                            }
                        } else {
                            ""
                        }
                    muchProductBean.tagColorNo = muchProductBean.backgroundColor + softLabel
                }
            }
            "3" -> {
                // printNo takes precedence over colorNo. Example: colorNo "A", printNo "P" and
                // backgroundColor "B" end as "BP"; without a background the tag is "P".
                if (muchProductBean.colorNo.isNotNull()) {
                    muchProductBean.tagColorNo = muchProductBean.colorNo
                }
                if (muchProductBean.printNo.isNotNull()) {
                    if (muchProductBean.backgroundColor.isNotNull()) {
                        muchProductBean.tagColorNo =
                            muchProductBean.backgroundColor + muchProductBean.printNo
                    } else {
                        muchProductBean.tagColorNo = muchProductBean.printNo
                    }
                }
            }
        }
    }

    /**
     * Hides the bill, deliver and equal selectors first, then shows either the equal column alone
     * (column 4) when all three flags are true, or bill and deliver (column 3) otherwise. The
     * printAdapter must already exist, because selectPrintColumn dereferences it with !!.
     */
    internal fun showListColumnWithZero() {
        Logger.d("test","isZeroBill:$isZeroBill"+" isZeroDeliver"+isZeroDeliver+"   isZeroPaperTube:"+isZeroPaperTube)
            findViewById<ImageView>(R.id.ivBillSelect).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.volumeBillSelect).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.ivDeliverSelect).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.volumeDeliverSelect).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.ivEqualSelect).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.volumeEqualSelect).setVisibility(View.GONE)
            if (isZeroBill && isZeroDeliver && isZeroPaperTube) {
                findViewById<ImageView>(R.id.ivEqualSelect).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.volumeEqualSelect).setVisibility(View.VISIBLE)
                selectPrintColumn(4)
            } else {
                findViewById<ImageView>(R.id.ivBillSelect).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.volumeBillSelect).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.ivDeliverSelect).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.volumeDeliverSelect).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.ivBillSelect).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.volumeBillSelect).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.ivDeliverSelect).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.volumeDeliverSelect).setVisibility(View.VISIBLE)
                selectPrintColumn(3)
            }
        // The adapter receives the same flags, so its rows match the columns just shown.
        printAdapter?.changeList(isZeroBill,isZeroDeliver,isZeroPaperTube)
    }
    /**
     * Clears every selector and title color before highlighting the one for i. A value outside
     * 1..4 leaves none highlighted but is still stored and sent to the adapter.
     */
    private fun selectPrintColumn(i: Int) {
        selectedColumn = i
        findViewById<ImageView>(R.id.ivOriginalSelect).setSelected(false)
        findViewById<ImageView>(R.id.ivBillSelect).setSelected(false)
        findViewById<ImageView>(R.id.ivDeliverSelect).setSelected(false)
        findViewById<ImageView>(R.id.ivEqualSelect).setSelected(false)
        findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.ff323232))
        when (i) {
            1 -> {
                findViewById<ImageView>(R.id.ivOriginalSelect).setSelected(true)
                findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            2 -> {
                findViewById<ImageView>(R.id.ivBillSelect).setSelected(true)
                findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            3 -> {
                findViewById<ImageView>(R.id.ivDeliverSelect).setSelected(true)
                findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            4 -> {
                findViewById<ImageView>(R.id.ivEqualSelect).setSelected(true)
                findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
        // Throws if printAdapter has not been assigned yet.
        printAdapter!!.setSelectColumn(i)
        // Re-runs showTransData with the trimmed etOriginalNumberBig text so the displayed amounts
        // follow the newly chosen column.
        findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim().let {
            this.showTransData(it)
        }

    }

    /*
     * Drives a screen that joins two selected volume records into one, and implements
     * OpenSpellVolumeContract.view. showSpellVolumeExchange fills the screen from selectedVolumeList,
     * where index 0 is the volume being joined onto and index 1 is the volume joined to it. From these
     * two records and selectedVat it also sets the display unit, the base quantity and the zero-gap
     * flags. calculationCoder decodes a text frame into a length and writes the unit labels, and
     * showTransData later reads those labels back as its source unit. showTransData converts an
     * entered quantity into the billing unit of selectedVolume and shows what remains of that volume's
     * billing quantity.
     */

    private fun showTransData(num:String){

        val btOpenVolume = findViewById<Button>(R.id.btOpenVolume)

        // Nothing is recalculated while the open volume button is disabled.
        if (btOpenVolume.isEnabled == false) {
            return
        }

        if (num.isNotNull() && StringUtil.isNumber(num)) {


            // The source unit is whatever calculationCoder last wrote into this label, "m" or "y".
            val newUnit: String = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            val convertedNum: Double = Calculation.calculationEqualNum(this,num, newUnit,
                    selectedVolume!!.billingUnit,
                    widthShow,
                    widthRequirementShow,
                    minWidthInchShow,
                    maxWidthInchShow,
                    widthShowTypeShow,
                    gramsShow,
                    gramShow,
                    gramsShowTypeShow,
                    null,
                    null);
            // The remainder is the billing quantity minus the converted input, for example 100
            // minus 37.5 shows 62.5 as formatted by doubleToString2; it goes negative when the
            // input is larger.
            findViewById<TextView>(R.id.tvTransData).text = StringUtil.doubleToString2(selectedVolume!!.billingKgMeter.toDouble() - convertedNum)
            Logger.d("test","newUnit:$newUnit")
            Logger.d("test","selectedVolume!!.billingUnit:${selectedVolume!!.billingUnit}")
            Logger.d("test","tvTransData.text .toString():"+findViewById<TextView>(R.id.tvTransData).text .toString())
            Logger.d("test","selectedVolume!!.billingKgMeter.toDouble():${selectedVolume!!.billingKgMeter.toDouble()}")
            Logger.d("test","num:$convertedNum")
        }

    }

    /**
     * Returns the decoded length, or 0.0 when any step throws, for example when the trimmed text
     * is shorter than four characters or a substring index runs past its end; the exception is
     * only logged.
     */
    fun calculationCoder(Message:String):Double{
        var finialNum:Double=0.0
        try{
            var i = 0
            // Trims characters up to and including the space from both ends: i moves past leading
            // ones to the first visible character, then exchange switches the loop to moving len
            // back over trailing ones.
            var len = Message.length - 1
            var exchange = false
            while (i <= len) {
                val isEmpty: Boolean
                isEmpty = if (!exchange) Message[i] <= ' ' else Message[len] <= ' '
                if (!exchange) {
                    if (!isEmpty) {
                        exchange = true
                    } else {
                        i++
                    }
                } else {
                    if (!isEmpty) break
                    len--
                }
            }
            var message =  Message.subSequence(i, len+1).toString()
            Logger.d("checkNumber","获取到的原数:$message")

            // Makes the text start with 55AA: "AA03…" gets "55" prepended, text with neither 55
            // nor AA in its first four characters gets "55AA" prepended, and text with "55" there
            // is left unchanged.
            val start = message.substring(0,4)
            if (start.contains("55AA")){

            }else if(start.contains("AA")){
                message="55"+message
            }else if(start.contains("55")){

            }else{
                message ="55AA"+message
            }
            Logger.d("checkNumber","经过处理的数据:$message")
            if (message.contains("0000000000")) {
                Logger.d("test","返回-1:")
                finialNum = -1.0
            }
            Logger.d("test","readMessage:$message")
            val readMessageLength = message.length
            Logger.d("test","readMessageLength:$readMessageLength")

            val lengthStr = message.substring(6, 8)
            Logger.d("test","lengthStr:$lengthStr")
            // The value of the byte at characters 6–8 is the frame length in bytes; doubling it
            // gives the character count, because each byte is two characters.
            val length = Data_syn.str2hex(lengthStr)
            Logger.d("test","length:$length")
            val lengthMult2 = length * 2  //截取2+2+2+字节的长度（即16进制的长度）
            val readMessage = message.substring(0, lengthMult2)
            Logger.d("test","截取字符串readMessage:$readMessage")

            val countStatusStr = readMessage.substring(8, 10)  //截取单位+精度
            Logger.d("test","countStatusStr:$countStatusStr")
            // The first character of the status byte picks the unit: "0" means metres and anything
            // else means yards, and the choice is written to both unit labels.
            val high = countStatusStr.substring(0, 1) //getting units

            Logger.d("test","high:$high")
            if (high.equals("0")) {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "m"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "m"
            } else {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "y"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "y"
            }


            val finalNumVar = countStatusStr.substring(1, 2) //获取精度
            Logger.d("test","low:$finalNumVar")

            // Raw value at characters 10–16; with precision "2" and a raw value of 12345, pow is
            // 100 and the result is 123.45.
            val numStr = readMessage.substring(10, 16)
            Logger.d("test","numStr:$numStr")
            val num = Data_syn.str2hex(numStr)
            Logger.d("test","num:$num")
            val pow = 10.0.pow(finalNumVar.toDouble())
            Logger.d("test","pow:$pow")

            finialNum = num / pow

            Logger.d("test","finialNum:$finialNum")
        }catch (e:Exception){
            Logger.d("error","计算米数错误："+e)
        }
        return finialNum

    }

    /**
     * Does nothing unless exactly two volumes are selected.
     */
    private fun showSpellVolumeExchange() {

        if (selectedVolumeList.size == 2) {
            findViewById<TextView>(R.id.tvVat).text = "缸号：" + selectedVolumeList[0].vatNo +"  "+ selectedVolumeList[0].volumeNo +"#：" +
                    selectedVolumeList[0].billingKgMeter + selectedVolumeList[0].billingUnit + "  原：" +
                    selectedVolumeList[0].kgMeter + selectedVolumeList[0].unit
            findViewById<TextView>(R.id.tvVat2).text = "缸号：" + selectedVolumeList[1].vatNo +"  "+  selectedVolumeList[1].volumeNo +"#：" +
                    selectedVolumeList[1].billingKgMeter + selectedVolumeList[1].billingUnit + "  原：" +
                    selectedVolumeList[1].kgMeter + selectedVolumeList[1].unit
            if (selectedVolumeList.size > 0) {//公批号取被拼匹的
                findViewById<EditText>(R.id.etSeaBatchNo).setText(selectedVolumeList[0].seaBatchNo)
            }

            // selectNumberType chooses the base quantity and its unit: 1 original, 2 billing, 3
            // shipment, 4 equal; a blank field keeps the previous value.
            when (selectedVolumeList[0].selectNumberType) {
                "1" -> {
                    if (selectedVolumeList[0].kgMeter.isNotNull()) {
                        oldCountKgMeterStr = selectedVolumeList[0].kgMeter.toDouble()
                    }
                    if (selectedVolumeList[0].unit.isNotNull()) {
                        showUnit = selectedVolumeList[0].unit
                    }
                }
                "2" -> {
                    if (selectedVolumeList[0].billingKgMeter.isNotNull()) {
                        oldCountKgMeterStr = selectedVolumeList[0].billingKgMeter.toDouble()
                    }
                    if (selectedVolumeList[0].billingUnit.isNotNull()) {
                        showUnit = selectedVolumeList[0].billingUnit
                    }
                }
                "3" -> {
                    if (selectedVolumeList[0].shipmentKgMeter.isNotNull()) {
                        oldCountKgMeterStr = selectedVolumeList[0].shipmentKgMeter.toDouble()
                    }
                    if (selectedVolumeList[0].shipmentUnit.isNotNull()) {
                        showUnit = selectedVolumeList[0].shipmentUnit
                    }
                }
                "4" -> {
                    if (selectedVolumeList[0].equalKgMeter.isNotNull()) {
                        oldCountKgMeterStr = selectedVolumeList[0].equalKgMeter.toDouble()
                    }
                    if (selectedVolumeList[0].equalUnit.isNotNull()) {
                        showUnit = selectedVolumeList[0].equalUnit
                    }
                }
            }
        }

        if (selectedVolumeList.size == 2) {
            findViewById<TextView>(R.id.tvSpellPassiveVolume).text = "被拼匹：" + selectedVolumeList[0].volumeNo + "#"
            findViewById<TextView>(R.id.tvSpellVolume).text = "拼匹：" + selectedVolumeList[1].volumeNo + "#"
            findViewById<TextView>(R.id.tvVolumeNo).text = selectedVolumeList[0].volumeNo
            // The combined original quantity is filled in only when the second volume has a
            // kgMeter value; for example 50.5 and 30 give 80.5.
            if (selectedVolumeList[1].kgMeter != "") {
                val num = selectedVolumeList[0].kgMeter.toDouble() + selectedVolumeList[1].kgMeter.toDouble()
                findViewById<EditText>(R.id.etOriginalNumberBig).setText( StringUtil.doubleToString2(num).toString())
            }
            // Each gap counts as zero when isNotNull reports it as absent or it reads exactly "0"
            // or "+0"; any other spelling, such as "0.0", counts as non-zero.
            isZeroBill =  !selectedVat.billingGap.isNotNull() || selectedVat.billingGap.equals("0") ||selectedVat.billingGap.equals("+0")
            isZeroDeliver =  !selectedVat.shipmentGap.isNotNull() || selectedVat.shipmentGap.equals("0") ||selectedVat.shipmentGap.equals("+0")

            isZeroPaperTube =  !selectedVat.paperTube.isNotNull() || selectedVat.paperTube.equals("0") ||selectedVat.paperTube.equals("+0")
            // Runs only after all three flags have been updated.
            showListColumnWithZero()
        }
    }

    /*
     * Switches a stock-selection screen between a normal list view and a combining (拼匹) mode, driven
     * by the text on one button. Entering the mode takes the first selected product, gathers every
     * shipment entry marked as selected under its stock entries, and fills the header with the product
     * number, name and a colour line. Leaving the mode unmarks every shipment, restores the selection
     * to the full product list and shows the list again. The product, stock entry and shipment lists
     * are shared state that other screen code reads after this switch.
     */

    // Toggles the spell-volume (拼匹) mode on or off
    private fun spellVolume() {
        (findViewById(R.id.etOriginalNumberBig) as EditText).isFocusable = false
        (findViewById(R.id.editWidthGramsLayout) as RelativeLayout).visibility = View.VISIBLE
        (findViewById(R.id.billShippingEmptyDifferenceLayout) as LinearLayout).visibility = View.GONE
        (findViewById(R.id.translateDataLayout) as LinearLayout).visibility = View.GONE
        (findViewById(R.id.tvTransDataLine) as TextView).visibility = View.GONE
        (findViewById(R.id.paperTubeLayout) as RelativeLayout).visibility = View.GONE
        (findViewById(R.id.spellAndPassiveLayout) as LinearLayout).visibility = View.VISIBLE
        (findViewById(R.id.tvOriginalText) as TextView).text = "拼后\n原数："

        // The button text itself is the mode flag: "拼匹" means combining is off, so this branch
        // turns it on.
        if ((findViewById(R.id.btSpellVolume) as Button).text.toString().trim() == "拼匹") {
            (findViewById(R.id.btSpellVolume) as Button).text = "取消拼匹"
            (findViewById(R.id.recyclerView) as RecyclerView).visibility = View.GONE
            // Cleared first so repeated toggles never duplicate gathered shipments.
            selectedVolumeList.clear()
            if (selectedList.size > 0) {
                // Only the first selected product is used, even if several are selected.
                selectedProduct = selectedList[0]
                for (it in selectedProduct.stockMoreList) {
                    for (j in 0 until it.seaShipmentList.size) {
                        if (it.seaShipmentList[j].whetherSelect == "1") {
                            // Overwritten on each match, so with selections under stock entries A
                            // and then B, selectedVat ends as B.
                            selectedVat = it
                            it.seaShipmentList[j].vatNo = it.vatNo//手动赋值匹号
                            it.seaShipmentList[j].myStockIdFk = it.myStockId
                            it.seaShipmentList[j].myStockMoreIdFk = it.myStockMoreId
                            selectedVolumeList.add(it.seaShipmentList[j])
                        }
                    }
                }
                //判断第一个选中的匹单是否为最近交易的匹单
                var spellVolumeChange = false
                // Every gathered entry already has whetherSelect "1", so this loop only tests the
                // first one; an empty list leaves the flag false and takes the exchange path.
                for (bean in selectedVolumeList) {
                    if (bean.whetherSelect == "1") {
                        spellVolumeChange = bean.seaShipmentId == lastSeaShipmentId
                        break
                    }
                }
                if (spellVolumeChange) {
                    spellVolumeChange()
                } else {
                    spellExchangeMainVolume()
                }

                (findViewById(R.id.tvSelectProduct) as TextView).text = "已选：编号/品名：${selectedProduct.productNo ?: ""}/${selectedProduct.productName ?: ""}"
                (findViewById(R.id.tvSelectProduct2) as TextView).text = "已选：编号/品名：${selectedProduct.productNo ?: ""}/${selectedProduct.productName ?: ""}"

                // Stays empty when materialType is not "1", "2" or "3" or the needed fields fail
                // isNotNull.
                var colorStr = ""
                when (selectedProduct.materialType) {
                    "1" -> {
                        if (selectedProduct.grayColor.isNotNull()) {
                            if (selectedProduct.grayNo.isNotNull()) colorStr = "麻灰/色号：${selectedProduct.grayNo}"
                            else colorStr = resources.getString(R.string.grayColor1)
                        }
                    }
                    "2" -> {
                        if (selectedProduct.backgroundColor.isNotNull()) {
                            var addSoft = ""
                            if (selectedProduct.addSoft.isNotNull()) {
                                // The soft flag is appended with no separator, e.g. background
                                // "red" and addSoft "1" gives "颜色：red加软".
                                addSoft = if (selectedProduct.addSoft == "1") "加软" else "未加软"
                            }
                            colorStr = "颜色：${selectedProduct.backgroundColor}$addSoft"
                        }
                    }
                    "3" -> {
                        if (selectedProduct.colorNo.isNotNull()) colorStr = "色号：${selectedProduct.colorNo}"
                        // A print number overrides the colour number set just above; the
                        // background colour is prefixed only when present.
                        if (selectedProduct.printNo.isNotNull()) {
                            colorStr = if (selectedProduct.backgroundColor.isNotNull()) "底色/花号：${selectedProduct.backgroundColor}${selectedProduct.printNo}" else "花号：${selectedProduct.printNo}"
                        }
                    }
                }
                (findViewById(R.id.tvColorStr) as TextView).text = colorStr
                (findViewById(R.id.tvColorStr2) as TextView).text = colorStr
            }

            showWidthGrams()
            // The label text is changed only when a customised tag name passes isNotNull;
            // otherwise the previous text stays.
            selectedVat.labelCustomize?.run {
                if (tagName.isNotNull()) (findViewById(R.id.tvLabel) as TextView).text = tagName
            }
            showSpellVolumeExchange()

            (findViewById(R.id.headAmenLayout) as LinearLayout).visibility = View.VISIBLE
            (findViewById(R.id.headLayout2) as LinearLayout).visibility = View.VISIBLE
            setAllUnit()
        } else {
            (findViewById(R.id.btSpellVolume) as Button).text = "拼匹"
            // Flattens products to stock entries to shipments so every shipment, not just the
            // chosen product's, is unmarked.
            selectedList.clear()
            val selectedListTmp: MutableList<StockVatListBean> = ArrayList()
            for (p in AllList) {
                selectedListTmp.addAll(p.stockMoreList)
            }
            val selectedListTmp3: MutableList<SeaShipmentListBean> = ArrayList()
            for (p in selectedListTmp) {
                selectedListTmp3.addAll(p.seaShipmentList)
            }
            for (bean in selectedListTmp3) {
                bean.whetherSelect = "0"
            }
            // Restores the selection to the full product list before the adapter is refreshed.
            selectedList.addAll(AllList)
            (findViewById(R.id.recyclerView) as RecyclerView).adapter.notifyDataSetChanged()
            (findViewById(R.id.btSpellVolume) as Button).isEnabled = false

            (findViewById(R.id.headAmenLayout) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.recyclerView) as RecyclerView).visibility = View.VISIBLE
            // Print entries built while combining are dropped when the mode is left.
            printList.clear()
        }
    }

    /*
     * Toggles an open-bolt split screen driven entirely by the text of the btOpenVolume button.
     * Entering the mode takes the first product in selectedList and scans its batches for bolts whose
     * whetherSelect is "1". It then fills the product, colour, bolt, gap and paper-tube views and
     * seeds the starting quantity and unit. Finally it hands off to showWidthGrams,
     * showListColumnWithZero, requestMaxVolume and setAllUnit. Leaving the mode clears every bolt flag
     * across AllList, restores selectedList from AllList, refreshes the product list and empties
     * printList.
     */

    /** 显示开匹的操作  */
    private fun openVolume() {
        // These five visibility changes run before the branch, so they apply both when entering
        // the mode and when cancelling it. The branch itself is chosen by the trimmed button text:
        // only "开匹" enters, and any other text cancels.
        findViewById<RelativeLayout>(R.id.editWidthGramsLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.billShippingEmptyDifferenceLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.translateDataLayout).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tvTransDataLine).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.spellAndPassiveLayout).setVisibility(View.GONE)
        // 拆分
        if (findViewById<Button>(R.id.btOpenVolume).text.toString()
                .trim { it <= ' ' } == "开匹"
        ) {
            findViewById<Button>(R.id.btOpenVolume).setText("取消开匹")
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE// 选择完商品之后隐藏掉
            findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
            // Only the first product of selectedList is examined, and every flagged bolt of every
            // batch under it is collected; bolts gathered on an earlier entry are dropped first.
            selectedVolumeList.clear()
            if (selectedList!!.size > 0) {
                selectedProduct = this.selectedList!!.get(0) // 选中的商品列表
                for (stockvat in selectedProduct.stockMoreList) {
                    for (selectVolume in 0 until stockvat.seaShipmentList.size) { //缸列表的循环
                        if ((stockvat.seaShipmentList.get(selectVolume).whetherSelect == "1")
                        ) {
                            selectedVat = stockvat // 需要转移 选中的批次
                            selectedVolume = stockvat.seaShipmentList.get(selectVolume) //选中的缸
                            // 选中的缸的列表
                            selectedVolume?.let { selectedVolumeList.add(it) }
                        }
                    }
                }

                // 填充数据
                findViewById<TextView>(R.id.tvSelectProduct).text =
                    "已选：编号/品名：" + (selectedProduct.productNo ?: "") + "/" + (selectedProduct.productName ?: "")
                // Colour text depends on materialType. "1" shows grayNo, or "白坯" when it is
                // absent, but only if grayColor is present. "2" shows backgroundColor plus "加软"
                // when addSoft is "1", or "未加软" otherwise; e.g. "R" becomes "R加软". "3" shows
                // colorNo, replaced by backgroundColor+printNo, or printNo alone, when printNo
                // exists. Any other type leaves it empty.
                var mColor = ""
                when (this.selectedProduct.materialType) {
                    "1" -> if (isNotNull(selectedProduct.grayColor)) {
                        if (isNotNull(selectedProduct.grayNo)) {
                            mColor = selectedProduct.grayNo
                        } else {
                            mColor = "白坯"
                        }
                    }
                    "2" -> if (isNotNull(selectedProduct.backgroundColor)) {
                        var addSoft = ""
                        if (isNotNull(selectedProduct.addSoft)) {
                            addSoft = if (selectedProduct.addSoft == "1") "加软" else "未加软"
                        }
                        mColor = selectedProduct.backgroundColor + addSoft
                    }
                    "3" -> {
                        if (isNotNull(selectedProduct.colorNo)) {
                            mColor = selectedProduct.colorNo
                        }
                        if (isNotNull(selectedProduct.printNo)) {
                            mColor = if (isNotNull(selectedProduct.backgroundColor)) {
                                selectedProduct.backgroundColor + selectedProduct.printNo
                            } else {
                                selectedProduct.printNo
                            }
                        }
                    }
                }
                findViewById<TextView>(R.id.tvColorStr).text = mColor


            }
            // The number type chooses which quantity/unit pair seeds the display: "1" raw, "2"
            // billing, "3" shipment, "4" equal. For example, type "2" with billingKgMeter "25.5"
            // sets oldCountKgMeterStr to 25.5. An absent type keeps the earlier values.
            if (isNotNull(selectedVolume?.getSelectNumberType())) {
                when (selectedVolume?.getSelectNumberType()) {
                    "1" -> {
                        if (isNotNull(selectedVolume?.kgMeter)) {
                            oldCountKgMeterStr = selectedVolume!!.kgMeter.toDouble()
                        }
                        if (isNotNull(selectedVolume?.unit)) {
                            showUnit = selectedVolume!!.unit
                        }
                    }
                    "2" -> {
                        if (isNotNull(selectedVolume?.billingKgMeter)) {
                            oldCountKgMeterStr = selectedVolume!!.billingKgMeter.toDouble()
                        }
                        if (isNotNull(selectedVolume?.billingUnit)) {
                            showUnit = selectedVolume!!.billingUnit
                        }
                    }
                    "3" -> {
                        if (isNotNull(selectedVolume?.shipmentKgMeter)) {
                            oldCountKgMeterStr = selectedVolume!!.shipmentKgMeter.toDouble()
                        }
                        if (isNotNull(selectedVolume?.shipmentUnit)) {
                            showUnit = selectedVolume!!.shipmentUnit
                        }
                    }
                    "4" -> {
                        if (isNotNull(selectedVolume?.equalKgMeter)) {
                            oldCountKgMeterStr = selectedVolume!!.equalKgMeter.toDouble()
                        }
                        if (isNotNull(selectedVolume?.equalUnit)) {
                            showUnit = selectedVolume!!.equalUnit
                        }
                    }
                }
            }
            // 缸号
            findViewById<TextView>(R.id.tvVat).text =
                "缸号：" + selectedVat.vatNo + "  " + selectedVolume!!.volumeNo + "#：" + selectedVolume!!.billingKgMeter + selectedVolume!!.billingUnit + "  原：" + selectedVolume!!.kgMeter + selectedVolume!!.unit
            showWidthGrams()

            var label: CustomerLabelBean
            // tvLabel is written only when the batch has a tag name; otherwise it keeps whatever
            // it showed before.
            if (selectedVat.labelCustomize != null && isNotNull(selectedVat.labelCustomize.tagName)) {
                label = selectedVat.labelCustomize
                findViewById<TextView>(R.id.tvLabel).text = label.tagName
            }
            // Null gaps and a null paper tube are displayed as "0".
            findViewById<TextView>(R.id.tvBillEmptyDifference).text =
                selectedVat.billingGap ?: "0"
            findViewById<TextView>(R.id.tvOutProductEmptyDifference).text =
                selectedVat.shipmentGap ?: "0"
            // 纸管
            findViewById<EditText>(R.id.etPaperTube).setText((selectedVat.paperTube ?: "0"))

            // Each flag is read back from the view just written, so these assignments must follow
            // the setText calls. Only "0" and "+0" count as zero; "-0" or "0.0" do not.
            isZeroBill =
                if (findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString() == "0") {
                    true
                } else {
                    findViewById<TextView>(R.id.tvBillEmptyDifference).text.toString() == "+0"
                }

            isZeroDeliver =
                if (findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString() == "0") {
                    true
                } else {
                    findViewById<TextView>(R.id.tvOutProductEmptyDifference).text.toString() == "+0"
                }

            // An empty paper-tube field counts as zero, the same as "0".
            isZeroPaperTube =
                if (findViewById<EditText>(R.id.etPaperTube).text.toString() == "0" || findViewById<EditText>(
                        R.id.etPaperTube
                    ).text.toString() == ""
                ) {
                    true
                } else {
                    false
                }
            // Runs only after all three zero flags have been refreshed.
            showListColumnWithZero()
            // Requests the maximum for the chosen batch and bolt number.
            requestMaxVolume(selectedVat, selectedVolume!!.volumeNo)


            if (isNotNull(selectedVolume!!.volumeNo)) {
                findViewById<TextView>(R.id.tvTransTitle).text =
                    "剩余" + (if (selectedVolume != null) selectedVolume!!.volumeNo else "") + "#："
            }
            // The remaining amount starts at the full starting quantity, e.g. "25.5".
            findViewById<TextView>(R.id.tvTransData).text = oldCountKgMeterStr.toString()
            //将选中商品的编号不能编辑删除
            findViewById<LinearLayout>(R.id.headLayout2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.headAmenLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvVolumeNo).text = selectedVolume!!.volumeNo
            setAllUnit()
            // 输入单位kg的情况 才可以编辑纸管重量  其他的都不可编辑
            if ("kg" == selectedVolume!!.unit) {
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
            }


        } else {
            findViewById<Button>(R.id.btOpenVolume).setText("开匹")
            // Cancel branch: the selection is discarded so that selectedList can be rebuilt from
            // AllList below.
            selectedList!!.clear() // 拆分取消 将数据清空掉
            var stockList :MutableList<StockVatListBean> = mutableListOf()// 批次集合
            for ( item in AllList) {  // 所有选择的商品的集合
                    stockList.addAll(item.stockMoreList)

            }
            var allVolume :MutableList<SeaShipmentListBean> = mutableListOf()// 缸集合
            for ( vat in stockList) {
                allVolume.addAll(vat.seaShipmentList)

            }
            // Every bolt of every product is unflagged, so the next entry's scan cannot pick up a
            // stale selection.
            for ( volume in allVolume) {
                volume.whetherSelect = "0"
            }
            selectedList!!.addAll(AllList) // 取消开匹将所有的商品再给加进来
            // The adapter must already be attached; the list is redrawn with the cleared flags and
            // then made visible again.
            findViewById<RecyclerView>(R.id.recyclerView).adapter!!.notifyDataSetChanged()
            // The button stays disabled after a cancel; this method never re-enables it.
            findViewById<Button>(R.id.btOpenVolume).isEnabled = false
            findViewById<LinearLayout>(R.id.headAmenLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            // Pending split records are dropped along with the selection.
            printList.clear()

        }
    }

    /*
     * Screen for cutting and joining fabric volumes. getData loads store products from the launching
     * intent into AllList and selectedList, and counts the selected sea-shipment volumes. updateView
     * then narrows or restores selectedList as volumes are ticked, and reports the count to
     * updateOpenSpellButtonStatus. showWidthGrams formats width and weight from selectedVat, which
     * must be assigned first. setAllUnit copies units from selectedVolume into the labels and the
     * first print row. requestMaxVolume asks the server for the highest split volume number and hands
     * it to the print adapter.
     */

    /**
     * Builds one label from a width part and a weight part. Example: widthShowType "1", width
     * "150", no requirement, gramsShowType "1", grams "200" gives "门幅：150cm(包边) 克重：200g/m²".
     */
    private fun showWidthGrams() {
        widthShow = selectedVat.width ?: ""
        maxWidthInchShow = selectedVat.maxWidthInch ?: ""
        minWidthInchShow = selectedVat.minWidthInch ?: ""
        widthRequirementShow = selectedVat.widthRequirement ?: "包边"
        widthShowTypeShow = selectedVat.widthShowType ?: "1"
        gramsShow = selectedVat.grams ?: ""
        gramShow = selectedVat.gram ?: ""
        gramsShowTypeShow = selectedVat.gramsShowType ?: "1"
        var widthText = ""
        if (widthShowTypeShow.isNotNull()) {
            // Kotlin's infix and evaluates both operands; type "1" with a width shows centimetres,
            // and any other outcome falls through to the inch range.
            if ((widthShowTypeShow == "1") and widthShow.toString().isNotNull()) {
                if (!widthRequirementShow.isNotNull()) {
                    widthRequirementShow = "包边"
                }
                widthText += "门幅：$widthShow" + "cm" + "($widthRequirementShow) "
            } else if (minWidthInchShow.toString().isNotNull() || maxWidthInchShow.toString().isNotNull()) {
                widthText += "门幅："
                if (minWidthInchShow.toString().isNotNull()) {
                    widthText += "$minWidthInchShow" + "\""
                }
                if (maxWidthInchShow.toString().isNotNull()) {
                    widthText += "$maxWidthInchShow" + "\""
                }
            }
        } else if (minWidthInchShow.toString().isNotNull() || maxWidthInchShow.toString().isNotNull()) {
            widthText += "门幅："
            if (minWidthInchShow.toString().isNotNull()) {
                widthText += "$minWidthInchShow" + "\""
            }

            if (maxWidthInchShow.toString().isNotNull()) {
                widthText += "$maxWidthInchShow" + "\""
            }
        } else if (widthShow.toString().isNotNull()) {
            if (!widthRequirementShow.isNotNull()) {
                widthRequirementShow = "包边"
            }
            widthText += "门幅：$widthShow" + "cm" + "($widthRequirementShow) "
        }

        // When no width branch appended anything, the label still shows an explicit zero.
        if (widthText == "") {
            widthText = "门幅：0"
        }

        var gramText = ""
        // Type "1" with grams shows weight per square metre; otherwise gram is shown per metre.
        if (gramsShowTypeShow.isNotNull()) {
            if ((gramsShowTypeShow == "1") and gramsShow.toString().isNotNull()) {
                gramText += "克重：$gramsShow" + "g/m\u00b2"
            } else if (gramShow.toString().isNotNull()) {
                gramText += "克重：$gramShow" + "g/m"
            }
        } else if (gramsShow.toString().isNotNull()) {
            gramText += "克重：$gramsShow" + "g/m\u00b2"
        } else if (gramShow.toString().isNotNull()) {
            gramText += "克重：$gramShow" + "g/m"
        }

        // Same zero fallback for weight.
        if (gramText == "") {
            gramText = "克重：0"
        }

        // Only the centimetre form ends in a space, so the inch form runs straight into the weight
        // text.
        findViewById<TextView>(R.id.tvWidthGrams).text = "$widthText$gramText"
    }

    /**
     * Units that fail isNotNull are skipped, so those labels and print fields keep their previous
     * text. The base unit fills two labels.
     */
    private fun setAllUnit() {
        if (selectedVolume!!.unit.isNotNull()) {
            findViewById<TextView>(R.id.tvOriginalNumberUnit).text = selectedVolume!!.unit
        }
        if (selectedVolume!!.unit.isNotNull()) {
            findViewById<TextView>(R.id.tvUnitOriginalVolume).text = selectedVolume!!.unit
        }
        if (selectedVolume!!.billingUnit.isNotNull()) {
            findViewById<TextView>(R.id.tvUnitBillVolume).text = selectedVolume!!.billingUnit
        }
        if (selectedVolume!!.shipmentUnit.isNotNull()) {
            findViewById<TextView>(R.id.tvUnitDeliverVolume).text = selectedVolume!!.shipmentUnit
        }
        if (selectedVolume!!.equalUnit.isNotNull()) {
            findViewById<TextView>(R.id.tvUnitEqualVolume).text = selectedVolume!!.equalUnit
        }
        // Only the first print row receives the units.
        if (printList.size > 0) {
            if (selectedVolume!!.unit.isNotNull()) {
                printList[0].unit = selectedVolume!!.unit
            }
            if (selectedVolume!!.billingUnit.isNotNull()) {
                printList[0].billingUnit = selectedVolume!!.billingUnit
            }
            if (selectedVolume!!.shipmentUnit.isNotNull()) {
                printList[0].shipmentUnit = selectedVolume!!.shipmentUnit
            }
            if (selectedVolume!!.equalUnit.isNotNull()) {
                printList[0].equalUnit = selectedVolume!!.equalUnit
            }
        }

        // The print adapter is refreshed even when printList is empty; a null adapter is skipped.
        printAdapter?.notifyDataSetChanged()
    }

    /**
     * 获取最大可用的拆卷序号
     * @param selectedVat
     */
    private fun requestMaxVolume(selectedVat: StockVatListBean, volumeNo: String) {

        // Request body: user token, both stock ids and the main volume number whose next split
        // number is wanted.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("myStockId", selectedVat.myStockId)
        json.put("myStockMoreId", selectedVat.myStockMoreId)
        json.put("mainSplitVolumeNo", volumeNo)

        Logger.d("openSpellVolume", "json:$json")
        OkHttpUtil().postJson(ApiConfig.requestMaxSplitVolumeNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("openSpellVolume", "data:$data")
                // optString yields an empty string when the key is absent. Example: volumeNo "12"
                // and max "3" render "开出\n12-3#：".
                maxSplitVolumeNo = data.optString("maxSplitVolumeNo")
                findViewById<TextView>(R.id.tvOriginalText).text = "开出\n$volumeNo-$maxSplitVolumeNo#："

                // If the adapter does not exist yet, the value is only kept in maxSplitVolumeNo.
                if (printAdapter != null) {
                    printAdapter!!.setMaxSplitVolumeNo(maxSplitVolumeNo)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("openSpellVolume", "error:$meg")
                // Failures only show the generic error toast, and maxSplitVolumeNo keeps its old
                // value.
                ToastUtils.showShort(this@OpenSpellVolumeActivity, KeyInterface.ERROR)
            }

        })
    }

    private fun getData() {
        if (intent == null) {
            return
        }

        // The extra is cast without element checks to a list of ResultBean.
        if (intent.getSerializableExtra("list") != null) {
            val mutableList = intent.getSerializableExtra("list") as ArrayList<StoreProductListBean.ResultBean>
            AllList = mutableList
            if (AllList.size > 0) {
                selectedList.addAll(AllList)
            }

            var selectedCount = 0
            // Counts volumes flagged "1" across every product whose orderShippingId fails
            // isNotNull.
            selectedList.flatMap { it.stockMoreList }.flatMap { it.seaShipmentList }.forEach {
                if (it.whetherSelect == "1") {
                    if (!it.orderShippingId.isNotNull()) {
                        selectedCount++
                    }
                }
            }
            // More than two preselected volumes clears every flag, for example three become all
            // "0", and the button is set from a count of 0.
            if (selectedCount > 2) {
                selectedList.flatMap { it.stockMoreList }.flatMap { it.seaShipmentList }.forEach {
                    it.whetherSelect = "0"
                }
                selectedCount = 0
            }
            updateOpenSpellButtonStatus(selectedCount)
        }

    }

    /**
     * 卷列表条目选中后选择卷
     */
    fun updateView(shippingId: String, lastSeaShipmentId: String) {
        // findLast picks the last product when several share a shippingId.
        val currentBasketBean = AllList.findLast { shippingId == it.shippingId }
        if (currentBasketBean != null) {
            val productVolumes = currentBasketBean.stockMoreList.flatMap { it.seaShipmentList }

            // Counts every volume flagged "1" in this product, without the orderShippingId filter
            // used in getData.
            var selectedCount = 0
            val selectedVolumes = productVolumes.filter { it.whetherSelect == "1" }
            if (selectedVolumes.isNotEmpty()) {
                selectedVolumes.forEach {
                    selectedCount++
                }
            }

            this.lastSeaShipmentId = lastSeaShipmentId

            Logger.d("openSpellVolume  拿到最后选的一匹", "lastSeaShipmentId:$lastSeaShipmentId")

            // One or two selections narrow the list to this product, and zero restores the full
            // list. A count above two leaves selectedList as it is but still reaches the button
            // update.
            if ((selectedCount == 1) or (selectedCount == 2)) {
                selectedList.clear()
                selectedList.add(currentBasketBean)
                findViewById<RecyclerView>(R.id.recyclerView).adapter!!.notifyDataSetChanged()
            }

            if (selectedCount == 0) {
                selectedList.clear()
                selectedList.addAll(AllList)
                findViewById<RecyclerView>(R.id.recyclerView).adapter!!.notifyDataSetChanged()
            }

            updateOpenSpellButtonStatus(selectedCount)
        }
    }

    /*
     * Drives a screen where a user either opens one selected roll or splices two, builds label rows
     * from the entered quantity, and prints or records them. initView wires the lists, adapters and
     * listeners. After that, edits to the quantity and paper-tube fields, plus clicks on the mode,
     * exchange and print controls, all act on shared state: selectedVolume, selectedVolumeList,
     * printList and printAdapter. Which mode applies is read back from which of the two action buttons
     * is enabled, so updateOpenSpellButtonStatus must have run before the quantity watcher can add
     * rows. The Bluetooth broadcast receiver is registered during initView and unregistered in
     * onDestroy.
     */

    override fun setPresenter(presenter: Any) {
        mPresenter = presenter as OpenSpellVolumeContract.presenter
    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "开/拼匹")
        OpenSpellVolumePresenter(this)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = NoScrollLinearLayoutManager(this@OpenSpellVolumeActivity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = OpenSpellVolumeAdapter(this@OpenSpellVolumeActivity, selectedList)
        findViewById<RecyclerView>(R.id.recyclerViewList).layoutManager = NoScrollLinearLayoutManager(this@OpenSpellVolumeActivity)
        // Kept in a field so the quantity watcher can refresh it after changing printList; it is
        // set here before any watcher is registered.
        printAdapter = OpenSpellVolumePrintAdapter(this@OpenSpellVolumeActivity, printList)
        findViewById<RecyclerView>(R.id.recyclerViewList).adapter = printAdapter


        clickListenerMethod()
        //解决scrollview 回到顶部
        Handler().postDelayed({
            // Runs once, 500 ms after setup, on the Handler of the calling thread's looper; the
            // first list only becomes visible here, and then the scroll view is forced to its top.
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.scrollView).fullScroll(View.FOCUS_UP)
        }, 500)
    }

    private fun clickListenerMethod() {
        // The four column toggles pass 1 to 4 to selectPrintColumn, in the order original, bill,
        // deliver, equal.
        findViewById<ImageView>(R.id.ivOriginalSelect).click {
            selectPrintColumn(1)
        }
        findViewById<ImageView>(R.id.ivBillSelect).click {
            selectPrintColumn(2)
        }
        findViewById<ImageView>(R.id.ivDeliverSelect).click {
            selectPrintColumn(3)
        }
        findViewById<ImageView>(R.id.ivEqualSelect).click {
            selectPrintColumn(4)
        }
        findViewById<TextView>(R.id.tvPrintNum).click(PrintCountEditClick(this))
        findViewById<TextView>(R.id.tvPrint).click {
            printLabel()  // 打印标签
        }
        //点击开匹
        findViewById<Button>(R.id.btOpenVolume).click {
            openVolume() //开匹
        }
        //点击拼匹
        findViewById<Button>(R.id.btSpellVolume).click {
            spellVolume()  //拼匹
        }
        //交换
        findViewById<ImageView>(R.id.ivExchange).setOnClickListener {
            spellVolumeChange()
        }

        //点击重量宽度修改
        findViewById<TextView>(R.id.tvEditWidthGram).click {
            EditWidthGramDialog()
        }

        //点击蓝牙连接状态
        findViewById<RelativeLayout>(R.id.blueToothLayout).click {
            val intent = Intent(this, BlueToothConnectActivity::class.java)
            // Request codes 33 here and 3478 for label selection tell the two returning results
            // apart.
            startActivityForResult(intent, 33)
        }
        //点击显示单位
        findViewById<LinearLayout>(R.id.selectUnitOriginal).click(OriginalUnitPickerClick(this))
        //点击尖角空差
        findViewById<RelativeLayout>(R.id.billEmptyDifferenceLayout).click(BillEmptyDifferencePickerClick(this))
        //点击出货空差
        findViewById<RelativeLayout>(R.id.outProductEmptyDifference).click(OutProductEmptyDifferencePickerClick(this))
        //跳转到标签选择界面
        findViewById<RelativeLayout>(R.id.SelectLabelLayout).click {
            val intent = Intent(this, LabelSelectActivity::class.java)
            // Sends an empty id when the vat has no label customization, so the selection screen
            // always receives the extra.
            val labelCustomizeId = selectedVat?.labelCustomize?.labelCustomizeId ?: ""
            intent.putExtra("labelCustomizeId", labelCustomizeId)
            startActivityForResult(intent, 3478)
        }
        findViewById<EditText>(R.id.etOriginalNumberBig).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (selectedVolume == null) {
                    return
                }
                // The size check runs only in open mode. For example, with kgMeter "50", typing
                // "60" shows the toast and returns, so showTransData and the print list keep their
                // previous state. Non-numeric text skips the check and continues.
                if (findViewById<Button>(R.id.btOpenVolume).isEnabled) {
                    //开匹数不能大于原匹
                    if (StringUtil.isNumber(s.toString().trim())) {
                        if (s.toString().trim().toDouble() > selectedVolume!!.kgMeter.toDouble()) {
                            ToastUtils.showShort(this@OpenSpellVolumeActivity, "开匹数不能大于原匹数")
                            return
                        }
                    }
                }
                showTransData(s.toString().trim())
                if (isNotNull(s.toString().trim())) {
                    // updateOpenSpellButtonStatus never enables both buttons, so at most one
                    // branch adds rows; if neither button is enabled, nothing is added.
                    if (findViewById<Button>(R.id.btOpenVolume).isEnabled) {  //是开匹
                        addPrintListShowOpen()
                    }

                    if (findViewById<Button>(R.id.btSpellVolume).isEnabled) { //是拼匹
                        addPrintListShowSpell()
                    }

                } else {
                    // Clearing here, followed by a refresh, keeps no rows on screen once the
                    // quantity is emptied.
                    printList.clear()
                    if (printAdapter != null) {
                        printAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        })


        findViewById<EditText>(R.id.etPaperTube).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val paperTubeNum: String = s.toString().trim()
                // An empty value, a value that is not a number yet, such as ".", and any value
                // equal to zero, such as "0" or "0.00", set the flag to true;
                // showListColumnWithZero then runs on every edit.
                if (paperTubeNum == "" || (paperTubeNum.toDoubleOrNull() ?: 0.0) == 0.0) {
                    isZeroPaperTube = true
                } else {
                    isZeroPaperTube = false
                }
                showListColumnWithZero()

            }
        })


        receiver = blueMessageBroadCast()
        // Any broadcast with this action is taken as the printer being connected; scale and coder
        // readings in its extras fill the quantity.
        val intentFilter = IntentFilter("com.talvanix.blueMessageBroadCast")
        registerReceiver(receiver, intentFilter)

    }

    // 根据选中数量切换开匹/拼匹按钮
    private fun updateOpenSpellButtonStatus(selectedNum: Int) {
        // Maps the selection count to a mode: 0 disables both buttons, 1 enables only open, 2
        // enables only spell. Any other count leaves both buttons as they were.
        Logger.d("test", "按钮状态：$selectedNum")
        when (selectedNum) {
            0 -> {
                findViewById<Button>(R.id.btOpenVolume).isEnabled = false
                findViewById<Button>(R.id.btSpellVolume).isEnabled = false
            }
            1 -> {
                findViewById<Button>(R.id.btOpenVolume).isEnabled = true
                findViewById<Button>(R.id.btSpellVolume).isEnabled = false
            }
            2 -> {
                findViewById<Button>(R.id.btOpenVolume).isEnabled = false
                findViewById<Button>(R.id.btSpellVolume).isEnabled = true
            }
        }
    }

    // 检查蓝牙状态
    private fun checkBlueToothStatus(): Boolean {
        // Sets the status icon and print caption from printStatus and returns it: when connected
        // the button reads "打印标签", otherwise "录入".
        Logger.d("test", "LabelStatus:$labelStatus")
        if (printStatus) {
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            findViewById<TextView>(R.id.tvPrint).text = "打印标签"
            return true
        } else {
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            findViewById<TextView>(R.id.tvPrint).text = "录入"
            return false
        }


    }

    // 打印机连接状态检查  子线程
    private fun checkCoderBlue() {
        Thread(OpenSpellVolumeActivityCheckCoderBlueClosure).start()
    }

    fun loadData(isRefresh: Boolean) {

    }

    // 交换开拼匹
    private fun spellVolumeChange() {
        // The reversal has to come first, because spellExchangeMainVolume picks the last roll in
        // list order that differs from the previous main roll. The print rows and the exchange
        // display are then rebuilt from the new main roll.
        selectedVolumeList.reverse()
        spellExchangeMainVolume()
        addPrintListShowSpell()
        showSpellVolumeExchange()
    }

    //交换主匹
    private fun spellExchangeMainVolume() {
        for (item in selectedVolumeList) {
            Logger.d("openSpellVolume  主匹列表", "item.lastSeaShipmentId:${item.seaShipmentId}")
            // With two rolls the loop alternates them. List [A, B] with an empty last id selects
            // B. After reversal to [B, A] with last id B, only A differs, so A becomes main. If
            // every roll matches the last id, selectedVolume stays unchanged.
            if (item.seaShipmentId != lastSeaShipmentId) {
                selectedVolume = item
            }
        }
        // Recording the new main roll's id is what makes the next exchange pick the other roll; a
        // null selection stores an empty string.
        lastSeaShipmentId = selectedVolume?.seaShipmentId ?: ""
        Logger.d("openSpellVolume  交换后主匹", "lastSeaShipmentId:$lastSeaShipmentId")  // 记录最后一次的点击
        Logger.d("openSpellVolume  交换后主匹", "uniqueNo:${selectedVolume?.uniqueNo}")  // 记录原匹

    }

    /*
     * Lets the user edit a fabric's width and gram weight in a dialog, shows them as one summary line,
     * and takes label choices returned by another screen. The width and weight values live in string
     * fields: the dialog prefills its inputs from them and writes them back on confirm, while the type
     * fields "1"/"2" decide which inputs are shown. Label results arrive in onActivityResult. A label
     * id is sent to the presenter, and its success callback stores the detail on selectedVat. When the
     * activity is destroyed, the bluetooth listener is cleared and the receiver is unregistered.
     */

    /**
     * Passes null to the bluetooth data listener setter and unregisters receiver, the same object
     * that must have been registered earlier.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d("direct", "onDestroy")
        setMCoderBlueToothDataListener(null)
        unregisterReceiver(receiver);
    }

    //修改门幅或克重dialog
    private fun EditWidthGramDialog() {
        // A new dialog is built on each call. Its inputs are prefilled from the fields, so values
        // confirmed earlier reappear.
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_width_grams2)

        //门幅cm
        val etWidth = dialog.findViewById<EditText>(R.id.etWidth)
        //门幅 比如包选边
        val widthSelectType = dialog.findViewById<RelativeLayout>(R.id.widthSelectType)
        val tvWidthType = dialog.findViewById<TextView>(R.id.tvWidthType)

        //克重 g/平方米
        val etGrams = dialog.findViewById<EditText>(R.id.etGrams)
        //克重 g/米
        val etGram = dialog.findViewById<EditText>(R.id.etGram)

        val tvMakeSure = dialog.findViewById<TextView>(R.id.tvMakeSure)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)


        val tvWidthTitle = dialog.findViewById<TextView>(R.id.tvWidthTitle)
        val tvGramsTitle = dialog.findViewById<TextView>(R.id.tvGramsTitle)
        val etWidthInMaxDialog = dialog.findViewById<EditText>(R.id.etWidth_In_max_dialog)
        val etWidthInMinDialog = dialog.findViewById<EditText>(R.id.etWidth_In_min_dialog)
        val widthTypeInDialog = dialog.findViewById<LinearLayout>(R.id.widthType_IN_dialog)
        etWidth.setText(widthShow.toString())
        tvWidthType.setText(widthRequirementShow)
        etWidthInMaxDialog.setText(maxWidthInchShow.toString())
        etWidthInMinDialog.setText(minWidthInchShow.toString())
        etGrams.setText(gramsShow.toString())
        etGram.setText(gramShow.toString())

        // Only "2" selects the inch inputs. An empty or any other value falls to the cm layout, so
        // the first opening shows cm.
        when (widthShowTypeShow) {
            ("2") -> {
                tvWidthTitle.setText("门幅(in.)")
                etWidth.visibility = View.GONE
                widthSelectType.visibility = View.GONE
                widthTypeInDialog.visibility = View.VISIBLE
            }
            else -> {
                tvWidthTitle.setText("门幅(cm)")
                etWidth.visibility = View.VISIBLE
                widthSelectType.visibility = View.VISIBLE
                widthTypeInDialog.visibility = View.GONE
            }
        }
        // Same rule for weight: "2" shows the g/m input, and anything else, including "", shows
        // g/m².
        when (gramsShowTypeShow) {
            ("2") -> {
                tvGramsTitle.setText("克重(g/m)")
                etGrams.visibility = View.GONE
                etGram.visibility = View.VISIBLE
            }
            else -> {
                tvGramsTitle.setText("克重(g/m²)")
                etGrams.visibility = View.VISIBLE
                etGram.visibility = View.GONE
            }
        }

        // The title views are handed to these listeners. On confirm, the unit types are read back
        // from the title text, so whatever text a title holds then decides the saved unit.
        tvWidthTitle.setOnClickListener(WidthUnitToggleListener(tvWidthTitle, etWidth, widthSelectType, widthTypeInDialog))
        tvGramsTitle.setOnClickListener(GramsUnitToggleListener(tvGramsTitle, etGrams, etGram))
        widthSelectType.click(WidthTypeToggleClick(tvWidthType))
        tvMakeSure.click {
            // Blank input is stored as "". Other input is stored trimmed, so "  150 " becomes
            // "150".
            widthShow = if (etWidth.text.toString().trim().toString() != "") {
                etWidth.text.toString().trim().toString()
            } else {
                ""
            }
            maxWidthInchShow = if (etWidthInMaxDialog.text.toString().trim().toString() != "") {
                etWidthInMaxDialog.text.toString().trim().toString()
            } else {
                ""
            }
            minWidthInchShow = if (etWidthInMinDialog.text.toString().trim().toString() != "") {
                etWidthInMinDialog.text.toString().trim().toString()
            } else {
                ""
            }
            gramsShow = if (etGrams.text.toString().trim().toString() != "") {
                etGrams.text.toString().trim().toString()
            } else {
                ""
            }
            gramShow = if (etGram.text.toString().trim().toString() != "") {
                etGram.text.toString().trim().toString()
            } else {
                ""
            }


            // The width type becomes "1" when the title contains "cm" and "2" otherwise. For
            // example, "门幅(in.)" gives "2".
            widthShowTypeShow = when (tvWidthTitle.text.toString().contains("cm")) {
                (true) -> {
                    "1"
                }
                else -> {
                    "2"
                }
            }
            // The weight type becomes "1" only when the title holds the "²" of g/m².
            gramsShowTypeShow= when (tvGramsTitle.text.toString().contains("²")) {
                (true) -> {
                    "1"
                }
                else -> {
                    "2"
                }
            }

            widthRequirementShow=tvWidthType.text.toString().trim().toString() ?: "包边"
            var widthText = ""
            // At this point widthShowTypeShow has just been set to "1" or "2".
            if (isNotNull(widthShowTypeShow)) {
                // The cm form is used only when the type is "1" and a cm width exists. With type
                // "1" and an empty cm width, control falls to the inch branch, and any inch values
                // are shown instead.
                if (widthShowTypeShow == "1" && isNotNull(widthShow.toString())) {
                    if(!isNotNull(widthRequirementShow)){
                        widthRequirementShow="包边"
                    }
                    // Example: widthShow "150" with an empty requirement gives "门幅：150cm(包边) ".
                    // The trailing space separates it from the weight text.
                    widthText = "门幅：" + widthShow + "cm" + "(" + widthRequirementShow + ") "
                } else {
                    // The inch form lists min then max with no separator. For example, min "58"
                    // and max "60" give "门幅：58\"60\"", and a single value gives just that one.
                    if (isNotNull(minWidthInchShow.toString()) || isNotNull(maxWidthInchShow.toString())) {
                        widthText = widthText + "门幅："
                        if (isNotNull(minWidthInchShow.toString())) {
                            widthText = widthText + minWidthInchShow + "\""
                        }
                        if (isNotNull(maxWidthInchShow.toString())) {
                            widthText = widthText + maxWidthInchShow + "\""
                        }
                    }
                }
            } else {
                if (isNotNull(minWidthInchShow.toString()) || isNotNull(maxWidthInchShow.toString())) {
                    widthText = widthText + "门幅："
                    if (isNotNull(minWidthInchShow.toString())) {
                        widthText = widthText + minWidthInchShow + "\""
                    }
                    if (isNotNull(maxWidthInchShow.toString())) {
                        widthText = widthText + maxWidthInchShow + "\""
                    }
                } else {
                    if (isNotNull(widthShow.toString())) {
                        if(!isNotNull(widthRequirementShow)){
                            widthRequirementShow="包边"
                        }
                        widthText = "门幅：" + widthShow + "cm" + "(" + widthRequirementShow + ") "
                    }
                }
            }

            // When neither cm nor inch data produced text, the width shows as "门幅：0".
            if (widthText == "") {
                widthText = "门幅：" + "0"
            }

            var gramText = ""
            if (isNotNull(gramsShowTypeShow)) {
                // Same pattern for weight: g/m² is used only for type "1" with a value, and
                // otherwise g/m is tried. For example, gramsShow "200" gives "克重：200g/m²".
                if (gramsShowTypeShow == "1" && isNotNull(gramsShow.toString())) {
                    gramText ="克重：" + gramsShow + "g/m²"
                } else {
                    if (isNotNull(gramShow.toString())) {
                        gramText ="克重：" + gramShow + "g/m"
                    }
                }
            } else {
                if (isNotNull(gramsShow.toString())) {
                    gramText ="克重：" + gramsShow + "g/m²"
                } else {
                    if (isNotNull(gramShow.toString())) {
                        gramText = "克重：" + gramShow + "g/m"
                    }
                }
            }
            // When no weight is set, it shows "克重：0". So with nothing entered the summary reads
            // "门幅：0克重：0".
            if (gramText == "") {
                gramText = "克重：" + "0"
            }
            // Width and weight are joined directly into the activity's summary view.
            (this@OpenSpellVolumeActivity.findViewById(R.id.tvWidthGrams) as TextView).setText(widthText+gramText)

            val etOriginalNumberBig = this@OpenSpellVolumeActivity.findViewById(R.id.etOriginalNumberBig) as EditText
            val etOriginalNumberSource = this@OpenSpellVolumeActivity.findViewById(R.id.etOriginalNumberBig) as EditText
            etOriginalNumberBig.setText(etOriginalNumberSource.text.toString()+" ")

            dialog.dismiss()
        }
        tvCancel.click(EditWidthGramCancelClick(dialog))
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request and result code must be 33. The toast is shown, and etOriginalNumberBig is
        // made focusable again and given focus.
        if ((requestCode == 33) && (resultCode == 33)) {
            ToastUtils.showShort(MyApplication.myApplicationContext, "蓝牙已经停用，可重新开启")
            findViewById<EditText>(R.id.etOriginalNumberBig).setFocusable(true)
            findViewById<EditText>(R.id.etOriginalNumberBig).setFocusableInTouchMode(true)
            findViewById<EditText>(R.id.etOriginalNumberBig).requestFocus()
        }
        // Only this request/result pair is passed to callBack. Other results are ignored here.
        if ((requestCode == 3478) && (resultCode == 88)) {
            callBack(data)
        }
    }

    /**
     * A null Intent does nothing. The two extras are checked independently, so one result can both
     * request label detail and set tvLabel text.
     */
    private fun callBack(data: Intent?) {
        if (data == null) {
            return
        }
        if (data.getStringExtra("labelCustomizeId") != null) {
            val labelCustomizeId = data.getStringExtra("labelCustomizeId")
            mPresenter?.requestLabelDetail(labelCustomizeId)
        }
        if (data.getStringExtra("label") != null) {
            val label = data.getStringExtra("label")
            (this@OpenSpellVolumeActivity.findViewById(R.id.tvLabel) as TextView).setText(label)
        }
    }

    /**
     * A null bean, or a bean with no result, sets labelCustomize to null, which clears any earlier
     * value.
     */
    override fun getLabelDetailSucceed(bean: LabelDetailBean?) {
        selectedVat.labelCustomize = bean?.result
    }

    /*
     * Takes Bluetooth readings from an electronic scale or a coder and writes them into the
     * original-number field of this screen. The inner receiver checks the broadcast type. It ignores
     * the reading until a volume is held in selectedVolume, then locks the field against typing and
     * parses the value according to the device format. Accepted values are shown and, in some cases,
     * passed on to showTransData.
     */

    // 接收蓝牙连接广播

    // Reads scale and coder data sent over Bluetooth and fills in the volume input fields
    inner class blueMessageBroadCast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Sets the same connected icon and caption as checkBlueToothStatus does when
            // printStatus is true, but without reading printStatus.
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            findViewById<TextView>(R.id.tvPrint).text = "打印标签"

            intent ?: return
            var number = intent.getStringExtra("number")
            val type = intent.getStringExtra("type")
            Logger.d("BroadcastReceiver","开拼匹广播被调用type:"+type)
            Logger.d("BroadcastReceiver","开拼匹广播被调用number:"+number)
            // Scale readings switch both unit labels to kg. The field is set only when the text
            // parses as a number, so "12" shows as "12.0", but showTransData still receives the
            // raw string either way.
            if (type == KeyInterface.BLUE_TYPE_ELECTRONIC_SCALE_K){
                selectedVolume?:return
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                Logger.d("read", "readData:" + number)
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "kg"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "kg"
                if (StringUtil.isNumber(number)) {
                    findViewById<EditText>(R.id.etOriginalNumberBig).setText(number!!.toDouble().toString())
                }
                showTransData(number)
            }

            if (type == KeyInterface.BLUE_TYPE_CODE_PRINT_M ){
                selectedVolume?:return
                Logger.d("read", "打码机 蓝牙数据 原数: " + number +" ")
                findViewById<EditText>(R.id.etOriginalNumberBig).isFocusable = false
                // A null or empty coder reading clears the field and stops.
                if(!isNotNull(number)){
                    findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
                    return
                }
                // A reading containing "55AA" sets coder type 1 through setCoderType, and
                // isCoderType then selects the branch below.
                if (number!!.contains("55AA")) {
                    setCoderType(1)
                }
                if (isCoderType() == 1) {
                    val decodedNumber: Double = calculationCoder(number)
                    Logger.d("read", "打码机1 最终数据：" + decodedNumber)
                    // The calculated value is dropped when it is -1.0, 0.0 or not numeric.
                    // Otherwise it is shown to one decimal, so 25.34 appears as "25.3".
                    if (!StringUtil.isNumber(decodedNumber.toString()) || decodedNumber == -1.0 || decodedNumber == 0.0) {} else {
                        val format = String.format("%.1f", decodedNumber)
                        findViewById<EditText>(R.id.etOriginalNumberBig).setText(format)
                        showTransData(decodedNumber.toString())
                    }

                } else {
                    // The last character is treated as the unit. An empty string gives "", which
                    // falls into the empty else branch and changes nothing.
                    val suffix = if (number!!.lastIndex > -1) {
                        number[number.lastIndex].toString()
                    } else {
                        ""
                    }
                    when (suffix) {
                        "M", "Y" -> {
                            findViewById<TextView>(R.id.tvOriginalNumberUnit).text = suffix.toLowerCase()
                            // The call removes every occurrence of the suffix, so "30.5M" becomes
                            // "30.5" with the unit label "m". A lone "." is skipped.
                            val substring = number!!.replace(suffix,"")
                            Logger.d("read", "打码机2 最终数据："+substring)
                            if (isNotNull(substring) && substring != ".") {
                                if (StringUtil.isNumber(substring)) {
                                    val format = String.format("%.1f", substring.toDouble())
                                    findViewById<EditText>(R.id.etOriginalNumberBig).setText(format)
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

        }
    }

}
