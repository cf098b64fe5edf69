/*
 * An Android screen that is the view side of OpenSpellVolumeContract and holds the product, vat,
 * unit and print selections as mutable fields. onCreate inflates the layout, then calls getData
 * and then initView. onResume repeats the Bluetooth checks each time the screen comes back to the
 * foreground.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.os.Bundle
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.OpenSpellVolumePrintAdapter
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.bean.OpenSpellVolumePrintBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.StoreProductListBean

class OpenSpellVolumeActivity : BaseActivity(),OpenSpellVolumeContract.view {

    /**
     * Nullable and null until assigned, so calls through it need safe access.
     */
    private var mPresenter: OpenSpellVolumeContract.presenter? = null

    private var oldCountKgMeterStr: Double = 0.0

    private var printAdapter: OpenSpellVolumePrintAdapter? = null

    /**
     * Both lateinit properties throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    lateinit var selectedProduct: StoreProductListBean.ResultBean
    lateinit var selectedVat: StockVatListBean

    var selectedUnit: String = ""

    private var AllList: List<StoreProductListBean.ResultBean> = ArrayList()
    private var selectedList: List<StoreProductListBean.ResultBean> = ArrayList()

    // Selectable deviations for the empty (tare) weight
    private val emptyDifference: MutableList<String> = mutableListOf("-3.0", "-2.5", "-2.0", "-1.5",
            "-1.0", "-0.5", "0", "+0.5", "+1.0", "+1.5", "+2.0", "+2.5", "+3.0", "+4.0", "+5.0", "+6.0", "+7.0", "+8.0",
            "+9.0", "+10.0")

    private val printList: MutableList<OpenSpellVolumePrintBean> = ArrayList()

    private var selectedVolume: SeaShipmentListBean?  = null
    private val selectedVolumeList: MutableList<SeaShipmentListBean> = ArrayList()

    /**
     * Three unit choices; showUnit starts at "kg", the first entry here.
     */
    private var unitList: MutableList<String> = mutableListOf("kg", "m", "y")

    private var muchProductBean: MuchProductBean = MuchProductBean()

    private var maxSplitVolumeNo: String=""

    private var guid: String = ""
    private var guid2: String = ""

    private var showUnit: String = "kg"
    private var widthRequirementShow: String = "包边"
    var widthShow: String = ""
    var gramsShow: String = ""
    var gramShow: String =""

    var maxWidthInchShow: String =""
    var minWidthInchShow: String =""
    private var gramsShowTypeShow: String =""
    private var widthShowTypeShow: String =""
    /**
     * All three flags start as true until changed elsewhere.
     */
    private var isZeroDeliver: Boolean = true
    private var isZeroBill: Boolean = true
    private var isZeroPaperTube: Boolean = true
    /**
     * Both selectedColumn and printNum start at 1, not 0.
     */
    private var selectedColumn: Int = 1
    var printNum: Int = 1

    private var lastSeaShipmentId: String = ""



    //自定义成员变量
    private var receiver: blueMessageBroadCast? = null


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

}
