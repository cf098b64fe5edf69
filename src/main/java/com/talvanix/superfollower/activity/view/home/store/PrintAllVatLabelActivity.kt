/*
 * Shows one vat's stock rolls in a two-column grid, lets the user tick rolls, pick which quantity
 * column (original, billing or shipment) and which label template to use, then prints one label
 * per ticked roll over Bluetooth. The vat bean arrives in the launching Intent and is shared by
 * every step: the adapter's click handler edits each row's whetherSelect flag, executePrint fills
 * the template's tag items from the bean on a worker thread, and newly generated QR identifiers
 * are gathered in commitBean. After printing ends, requestUpdateUniqueNo posts those identifiers
 * to the server and closes the screen on success. Template changes come back through
 * onActivityResult, labelResult and a detail request that replaces the template.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.adapter.PrintAllVatLabelAdapter
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.UpdateUniqueNoBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.labelStatus
import com.talvanix.superfollower.top.printStatus
import com.talvanix.superfollower.top.topPrint
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.CalculationUtils
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.utils.WidthGramsUtils
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.RecycleViewDivider

import java.util.UUID

import kotlinx.android.synthetic.main.activity_print_all_vat_label.*

import org.json.JSONObject

//打印整缸标签
class PrintAllVatLabelActivity : BaseActivity() {
    /**
     * The vat being printed, read from the Intent extra "bean" in initData. It must be set before
     * initView runs, because every later step reads it. Its seaShipmentList rows also carry the
     * per-roll selection flags.
     */
    private lateinit var bean: StockVatListBean
    /**
     * Created in initView only after the first column choice is applied, so setType calls made
     * before that pass through the ?. call without effect.
     */
    private var mPrintAllVatLabelAdapter: PrintAllVatLabelAdapter? = null
    /**
     * Colour text built by showTitleContent from the bean's colour fields. It is shown under the
     * title and copied into any tagColorNo item at print time.
     */
    private var colorContent: String = ""
    /**
     * Starts at "1". The select*Column methods keep it in step with whichever of the three column
     * layouts is selected.
     */
    private var selectNumberType = "1"//1：原始字段，2：开票字段，3：发货字段
    /**
     * Collects only the GUIDs newly generated for tagEr items during printing, each paired with
     * its seaShipmentId. requestUpdateUniqueNo adds the user's baseToken and posts it as JSON. The
     * list is never cleared here.
     */
    private val commitBean: UpdateUniqueNoBean = UpdateUniqueNoBean()


    /**
     * initData must run before initView, because initView reads bean at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print_all_vat_label)
        initData()
        initView()
    }

    /**
     * Re-checks the printer flag each time the screen returns, for example after
     * BlueToothConnectActivity closes, so the status icon stays current.
     */
    override fun onResume() {
        super.onResume()
        checkBlueToothStatus()
    }

    private fun initView() {

        //窗体全屏，字体黑色
        StatusBarUtil.setTransparent(this)

        ToolbarUtil.settoolbar(this, "打印标签")

        // Also sets colorContent, which the tagColorNo item depends on later.
        showTitleContent()


        //显示打印的是什么数字列
        if (bean.seaShipmentList.size > 0) {
            // The first row's selectNumberType decides the initial column. With an empty list, or
            // any value other than "1" to "3", no column layout is selected, and executePrint
            // refuses to print until the user picks one. These calls run before the adapter
            // exists, so only the field and the layouts change. The field value then reaches the
            // adapter through its constructor.
            val selectNumberType = bean.seaShipmentList[0].selectNumberType
            when (selectNumberType) {
                "1" -> selectOriginalColumn()
                "2" -> selectBillingColumn()
                "3" -> selectShipmentColumn()
            }
        }


        var tvVatNo: TextView = findViewById(R.id.tvVatNo)
        // The full vat number is shown here. The tagVatNo label item keeps only the part before
        // the first underscore.
        tvVatNo.text = "缸号：" + bean.vatNo
        var tvLabel: TextView = findViewById(R.id.tvLabel)
        val labelCustomize = bean.labelCustomize
        // With no template attached the label name shows empty. tvLabel is read later as the
        // tagType content.
        val tagName = labelCustomize?.tagName ?: ""
        tvLabel.text = tagName

        // A 1dp divider in the eaeaea colour separates the cells.
        val dp2px = DensityUtils.dp2px(this, 1f)
        val color = resources.getColor(R.color.eaeaea)
        val divider =
            RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, dp2px, color)
        recyclerView.addItemDecoration(divider)

        // Rolls appear two per row.
        recyclerView.layoutManager = NoScrollGridLayoutManager(this, 2)
        mPrintAllVatLabelAdapter = PrintAllVatLabelAdapter(
            this,
            bean.seaShipmentList,
            true,
            selectNumberType
        )
        recyclerView.adapter = mPrintAllVatLabelAdapter
        mPrintAllVatLabelAdapter?.setOnItemClickLitener(object :
            PrintAllVatLabelAdapter.OnItemClickLitener {
            // Toggles the clicked roll's flag in the bean directly, so executePrint sees the
            // change. Any value other than "1", including null, counts as unselected and becomes
            // "1". Only the clicked image is updated; the adapter is not notified.
            override fun onItemClick(view: ImageView, position: Int) {
                if (bean.seaShipmentList[position].whetherSelect == "1") {
                    bean.seaShipmentList[position].whetherSelect = "0"
                    view.isSelected = false
                } else {
                    bean.seaShipmentList[position].whetherSelect = "1"
                    view.isSelected = true
                }

            }
        })
        SelectLabelLayout.click {
            // Opens the template picker with the current template id, which is null when no
            // template is attached. The answer returns to onActivityResult under request code
            // 3478.
            val intent = Intent(this, LabelSelectActivity::class.java)
            val labelCustomize = bean.labelCustomize

            intent.putExtra("labelCustomizeId", labelCustomize?.labelCustomizeId)
            startActivityForResult(intent, 3478)
        }

        blueToothLayout.click {
            // The connection screen's result is handled in onActivityResult under request code 33,
            // and the status icon is refreshed again in onResume.
            val intent = Intent(this, BlueToothConnectActivity::class.java)
            startActivityForResult(intent, 33)
        }
        //全选和取消全选：有未选中的则全选，否则全部取消
        tvSelectAll.setOnClickListener {
            if (bean.seaShipmentList == null) return@setOnClickListener
            // A single unticked roll is enough to switch to ticking all. Flags ["1","0","1"] set
            // isNoSelect, so all become "1" and the button reads 取消全选. Flags ["1","1"] are all
            // cleared and the button reads 全选. An empty list changes neither the flags nor the
            // button text.
            var isNoSelect = false
            for (i in 0 until bean.seaShipmentList.size) {
                if (bean.seaShipmentList[i].whetherSelect != "1") {
                    isNoSelect = true
                }
            }
            for (i in 0 until bean.seaShipmentList.size) {
                if (isNoSelect) {
                    bean.seaShipmentList[i].whetherSelect = "1"
                    tvSelectAll.text = "取消全选"
                } else {
                    bean.seaShipmentList[i].whetherSelect = "0"
                    tvSelectAll.text = "全选"
                }

            }

            // Redraws every cell so its image follows the new flag.
            recyclerView.adapter.notifyDataSetChanged()
        }


        //执行打印
        btNext.click {
            // Checking printStatus first also refreshes the status icon. Nothing is built or sent
            // when it is false.
            if (!checkBlueToothStatus()) {
                toast("请检查蓝牙连接状态")
                return@click
            }
            // executePrint only starts a worker thread and returns. The worker runs
            // requestUpdateUniqueNo on the main thread after the last label prints.
            executePrint()


        }

        //选择打印列
        billingColumnLayout.click {
            // Each column button makes its own layout the only selected one. executePrint reads
            // these layouts, not selectNumberType, to choose the quantity fields.
            selectBillingColumn()
        }

        shipmentColumnLayout.click {

            selectShipmentColumn()
        }

        originalColumnLayout.click {
            selectOriginalColumn()
        }

    }

    /**
     * Billing column: exactly one layout stays selected, the field becomes "2", and the adapter,
     * once it exists, is given the new type.
     */
    private fun selectBillingColumn() {
        billingColumnLayout.isSelected = true
        shipmentColumnLayout.isSelected = false
        originalColumnLayout.isSelected = false
        selectNumberType = "2"
        mPrintAllVatLabelAdapter?.setType(selectNumberType)
    }

    /**
     * Shipment column: the same pattern with type "3".
     */
    private fun selectShipmentColumn() {
        billingColumnLayout.isSelected = false
        shipmentColumnLayout.isSelected = true
        originalColumnLayout.isSelected = false
        selectNumberType = "3"
        mPrintAllVatLabelAdapter?.setType(selectNumberType)
    }

    /**
     * Original column: the same pattern with type "1", which is also the field's starting value.
     */
    private fun selectOriginalColumn() {
        billingColumnLayout.isSelected = false
        shipmentColumnLayout.isSelected = false
        originalColumnLayout.isSelected = true
        selectNumberType = "1"
        mPrintAllVatLabelAdapter?.setType(selectNumberType)
    }

    /**
     * Posts the GUIDs gathered in commitBean so the server can record them per shipment row. When
     * the list is null or empty nothing is sent, no dialog appears and the screen stays open.
     */
    private fun requestUpdateUniqueNo() {
        if (commitBean.uniqueNoList==null||commitBean.uniqueNoList.size == 0) return
        // The token is read from the stored user at send time, not when the screen opens.
        commitBean.baseToken = UserDbService.getInstance(this).user.baseToken
        val jsonData = Gson().toJson(commitBean)
        Logger.d("test", "json:" + Gson().toJson(commitBean.uniqueNoList))
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestUpdateUnitQueNo,
            jsonData.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    closeLoadingDialog()

                    Logger.d("test", "data:" + data.toString())
                    // Success closes this screen. The response body is only logged.
                    finish()

                }

                override fun onError(meg: String?) {

                    closeLoadingDialog()

                    Logger.d("test", "error:" + meg)
                    // On failure the error toast shows and the screen stays open. commitBean keeps
                    // its entries, so the next print press sends them again along with any new
                    // ones. Rows that already got a GUID reuse it and are not queued twice.
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Fills the label template once per ticked roll and prints each one in turn, all on a new
     * thread.
     */
    private fun executePrint() {
        // Stops with a toast when no template is attached. A null row list also prints nothing,
        // without a message.
        if (bean.labelCustomize == null) {
            toast("无标签类型")
            return
        }

        if (bean.seaShipmentList == null) return


        // Checks the layouts' selected state, which the select*Column methods keep exclusive.
        if (!billingColumnLayout.isSelected && !shipmentColumnLayout.isSelected && !originalColumnLayout.isSelected) {
            toast("请先选择打印列")
            return
        }

        //门幅单位转换
        val tagWidth = bean.width
        // These width and grams settings are captured once and passed unchanged to every
        // Calculation.calculationEqualNum conversion below.
        val tagWidthRequirement = bean.widthRequirement
        val tagWidthMin = bean.minWidthInch
        val tagWidthMax = bean.maxWidthInch
        val tagWidthShowType = bean.widthShowType


        //克重单位转换
        val tagGrams = bean.grams
        val tagGram = bean.gram
        val tagGramsShowType = bean.gramsShowType
        // The loop sleeps between prints, so it runs off the main thread. It reads the shared
        // bean, the template and the view state while running.
        val runnable = Runnable {

            for (i in 0 until bean.seaShipmentList.size) {
                // Only rows flagged "1" are printed, in list order.
                if (bean.seaShipmentList[i].whetherSelect != "1") continue
                val listBean = bean.seaShipmentList[i]
                // Defaults to the original quantity and unit. The chosen column may replace them
                // below, and tagKgMeter, tagUnit, tagMTRS and tagKGS all use the resulting pair.
                var kgMeter = listBean.kgMeter//公斤数
                var unit = listBean.unit //单位


                // Billing is checked first, then shipment, then original, so the first selected
                // layout in that order decides.
                if (billingColumnLayout.isSelected) {
                    kgMeter = listBean.billingKgMeter
                    unit = listBean.billingUnit
                } else if (shipmentColumnLayout.isSelected) {
                    kgMeter = listBean.shipmentKgMeter
                    unit = listBean.shipmentUnit
                } else if (originalColumnLayout.isSelected) {
                    kgMeter = listBean.kgMeter
                    unit = listBean.unit
                }



                //设置内容
                val labelCustomizeBean = bean.labelCustomize


                // One template object is reused for every roll. Each pass overwrites the
                // tagContent of matching items; a conversion that gives 0.0 prints blank. Items
                // with a blank or unknown correspondAttributes are left as they are.
                if (labelCustomizeBean!!.chooseTagItemsList != null && labelCustomizeBean.chooseTagItemsList.size > 0) {
                    for (j in 0 until labelCustomizeBean.chooseTagItemsList.size) {
                        val chooseTagItemsListBean = labelCustomizeBean.chooseTagItemsList[j]
                        if (isNotNull(chooseTagItemsListBean.correspondAttributes)) {
                            // Matching uses the trimmed attribute name, and several names can
                            // share a branch, such as tagWidth and width.
                            when (chooseTagItemsListBean.correspondAttributes.trim()) {
                                "tagType" -> {
                                    // Uses the label name on screen, which labelResult updates
                                    // when the user picks another template.
                                    chooseTagItemsListBean.tagContent =
                                        tvLabel.text.toString().trim()
                                }

                                "tagDate" -> {
                                    chooseTagItemsListBean.tagContent =
                                        DateUtil.getCurrentTime()
                                }
                                "tagProductName" -> {
                                    chooseTagItemsListBean.tagContent =
                                        bean.productName
                                }

                                "tagProductNo" -> {
                                    chooseTagItemsListBean.tagContent =
                                        bean.productNo
                                }

                                "tagVatNo" -> {
                                    // Keeps the part before the first underscore, so "A102_2"
                                    // prints "A102". A value without an underscore prints
                                    // unchanged. A null or blank vatNo leaves the item untouched.
                                    if (isNotNull(bean.vatNo)) {
                                        if (bean.vatNo.contains("_")) {
                                            val split = bean.vatNo.split("_")
                                            if (split.size > 0) {
                                                chooseTagItemsListBean.tagContent =
                                                    split[0]
                                            }
                                        } else {

                                            chooseTagItemsListBean.tagContent =
                                                bean.vatNo
                                        }
                                    }
                                }
                                "tagWidth", "width" -> {
                                    val lengthShowTypes =
                                        WidthGramsUtils.getInstance().showWidthCmRequirement(
                                            bean.minWidthInch,
                                            bean.maxWidthInch,
                                            bean.width,
                                            bean.widthRequirement,
                                            bean.widthShowType
                                        )
                                    val getwidth = lengthShowTypes[0]
                                    var getWidthType = lengthShowTypes[1]
                                    // The helper returns the width text in slot 0 and its kind in
                                    // slot 1. For 英文 labels the kinds 包边 and 有效 become "full " and
                                    // "cuttable ", so the kind always comes directly before the
                                    // width text. Other languages print the kind as returned.
                                    val tagLang = labelCustomizeBean.tagLang
                                    if (tagLang=="英文"){
                                        if (getWidthType=="包边"){
                                            getWidthType="full "
                                        }else  if (getWidthType=="有效"){
                                            getWidthType="cuttable "
                                        }
                                    }
                                    chooseTagItemsListBean.tagContent =
                                            getWidthType + getwidth


                                }
                                "widthInch" -> {
                                    // The inch and cm-only variants take the same four width
                                    // inputs as above but no show type.
                                    chooseTagItemsListBean.tagContent =
                                        WidthGramsUtils.getInstance().showWidthInch(
                                            bean.minWidthInch,
                                            bean.maxWidthInch,
                                            bean.width,
                                            bean.widthRequirement
                                        )
                                }
                                "widthOnly" -> {
                                    chooseTagItemsListBean.tagContent =
                                        WidthGramsUtils.getInstance().showWidthcm(
                                            bean.minWidthInch,
                                            bean.maxWidthInch,
                                            bean.width,
                                            bean.widthRequirement
                                        )
                                }
                                "tagGrams", "grams" -> {
                                    // tagGrams and gramsMeter use two different helpers on the
                                    // same gram, grams and width inputs.
                                    val gramsShowType =
                                        WidthGramsUtils.getInstance().showGrams(bean.gram, bean.grams, bean.width)
                                    chooseTagItemsListBean.tagContent =
                                            gramsShowType


                                }


                                //克/米
                                "gramsMeter" -> {
                                    val gramsShowType =
                                        WidthGramsUtils.getInstance().showGram(bean.gram, bean.grams, bean.width)
                                    chooseTagItemsListBean.tagContent =
                                            gramsShowType

                                }
                                //原产地
                                "tagOriginalSite" -> {
                                    // The origin is fixed text for every roll.
                                    chooseTagItemsListBean.tagContent =
                                        "CHINA"
                                }
                                "tagGrossWeight" -> {
                                    // Gross weight adds giftNumber to the original kgMeter,
                                    // ignoring the chosen column, then converts from the row's own
                                    // unit to kg. For example, 20 plus 0.5 gives "20.5" in the
                                    // row's unit. A converted result of exactly 0.0 prints
                                    // blank.
                                    val d = listBean.kgMeter.toDouble() + if (listBean.giftNumber == null) 0.0 else listBean.giftNumber.toDouble()
                                    var tagKgInc = d.toString()

                                    val calculationEqualNum =
                                        Calculation.calculationEqualNum(this, tagKgInc, listBean.unit, "kg", tagWidth, tagWidthRequirement, tagWidthMin,
                                            tagWidthMax, tagWidthShowType, tagGrams, tagGram, tagGramsShowType
                                            , bean.kgToMeter,bean.meterToKg)
                                    if (calculationEqualNum != 0.0) {
                                        chooseTagItemsListBean.tagContent =
                                            StringUtil.doubleToString1(calculationEqualNum)
                                    } else chooseTagItemsListBean.tagContent = ""

                                }
                                "tagProductNameAndNo" -> {
                                    chooseTagItemsListBean.tagContent =
                                        (bean.productNo ?: "") + "/" + (bean.productName ?: "")
                                }

                                //公斤数
                                "tagKgMeter" -> {
                                    chooseTagItemsListBean.tagContent =
                                        if (isNotNull(kgMeter)) StringUtil.doubleToString1(kgMeter.toDouble()) else "0"

                                }

                                "tagUnit" -> {
                                    chooseTagItemsListBean.tagContent =
                                        unit
                                }

                                "tagPackageNo" -> {
                                    chooseTagItemsListBean.tagContent =
                                        listBean.volumeNo ?: ""
                                }

                                "tagCompanyName" -> {
                                    // The company name comes from the stored user record.
                                    chooseTagItemsListBean.tagContent =
                                        UserDbService.getInstance(this).user.companyName
                                }
                                "tagNetWeight" -> {
                                    // Net weight is (kgMeter + giftNumber − paperTube) converted
                                    // to kg, minus shippingGiftNumber converted from shipmentUnit
                                    // to kg; that gift is taken as is when shipmentUnit is already
                                    // kg. For a kg row, 20 + 0.5 − 1 gives 19.5, and a 2 kg
                                    // shipping gift leaves 17.5.
                                    var d = listBean.kgMeter.toDouble() + if (listBean.giftNumber == null) 0.0 else listBean.giftNumber.toDouble()
                                    if (isNotNull(bean.paperTube)) {
                                        d -= bean.paperTube.toDouble()
                                    }
                                    var tagKgInc = d.toString()
                                    var calculationEqualNum = Calculation.calculationEqualNum(this, tagKgInc, listBean.unit, "kg", tagWidth, tagWidthRequirement, tagWidthMin,
                                        tagWidthMax, tagWidthShowType, tagGrams, tagGram, tagGramsShowType,
                                        bean.kgToMeter,bean.meterToKg)
                                    if (isNotNullAndZero(listBean.shippingGiftNumber)) {
                                        var calculationEqualNum2 = 0.0
                                        if (listBean.shipmentUnit != "kg") {
                                            calculationEqualNum2 = Calculation.calculationEqualNum(this, listBean.shippingGiftNumber.toString(), listBean.shipmentUnit, "kg", tagWidth, tagWidthRequirement, tagWidthMin,
                                                tagWidthMax, tagWidthShowType, tagGrams, tagGram, tagGramsShowType,
                                                bean.kgToMeter,bean.meterToKg)

                                        } else {
                                            calculationEqualNum2 = listBean.shippingGiftNumber.toDouble()
                                        }
                                        calculationEqualNum -= calculationEqualNum2
                                    }
                                    if (calculationEqualNum != 0.0) {
                                        chooseTagItemsListBean.tagContent =
                                            StringUtil.doubleToString1(calculationEqualNum)
                                    } else chooseTagItemsListBean.tagContent = ""

                                }
                                //公尺数
                                "tagMTRS" -> {
                                    // Metres are derived from the column-chosen quantity and unit.
                                    // A null width or grams is passed as "0", and a result of
                                    // "0.00" prints blank.
                                    val widthByType = bean.widthRequirement
                                    val width = if (bean.width == null) "0" else bean.width

                                    val meterWithWidthA = CalculationUtils.getMeterWithWidthAGrams(
                                        unit,
                                        kgMeter,
                                        widthByType,
                                        width,
                                        if (bean.grams == null) "0" else bean.grams
                                        , bean.minWidthInch,
                                        bean.maxWidthInch,
                                        bean.widthShowType,
                                        bean.gram,
                                        bean.gramsShowType
                                        , bean.kgToMeter,bean.meterToKg)
                                    chooseTagItemsListBean.tagContent =
                                        if (meterWithWidthA == "0.00") "" else meterWithWidthA

                                }

                                //公斤数
                                "tagKGS" -> {
                                    // Works like tagMTRS but for kilograms. Here grams is passed
                                    // as it is, even when null.
                                    val widthByType = bean.widthRequirement
                                    val width = if (bean.width == null) "0" else bean.width

                                    val kgWithWidthAGrams = CalculationUtils.getKgWithWidthAGrams(
                                        unit,
                                        kgMeter,
                                        widthByType,
                                        width,
                                        bean.grams
                                        , bean.minWidthInch,
                                        bean.maxWidthInch,
                                        bean.widthShowType,
                                        bean.gram, bean.gramsShowType
                                        , bean.kgToMeter,bean.meterToKg)

                                    chooseTagItemsListBean.tagContent =
                                        if (kgWithWidthAGrams == "0.00") "" else kgWithWidthAGrams

                                }


                                "sourceName" -> {
                                    chooseTagItemsListBean.tagContent = bean.sourceName
                                            ?: ""
                                }


                                "tagOrderNo" -> {
                                    // Order number, roll number and batch number copy the bean or
                                    // row value directly, which may be null. tagPackageNo, by
                                    // contrast, turns a null into empty text.
                                    chooseTagItemsListBean.tagContent =
                                        bean.orderId


                                }

                                "tagRollNo" -> {
                                    chooseTagItemsListBean.tagContent =
                                        listBean.volumeNo


                                }
                                "tagIngredient" -> {
                                    chooseTagItemsListBean.tagContent =
                                            bean.ingredient
                                }
                                "actualMeter" -> {
                                    val d = listBean.kgMeter.toDouble() + if (listBean.giftNumber == null) 0.0 else listBean.giftNumber.toDouble()
                                    var tagKgInc = d.toString()
                                    val calculationEqualNum =
                                        Calculation.calculationEqualNum(this, tagKgInc, listBean.unit, "m", tagWidth, tagWidthRequirement, tagWidthMin,
                                            tagWidthMax, tagWidthShowType, tagGrams, tagGram, tagGramsShowType
                                            , bean.kgToMeter,bean.meterToKg)
                                    if (calculationEqualNum != 0.0) {
                                        chooseTagItemsListBean.tagContent =
                                            StringUtil.doubleToString1(calculationEqualNum)
                                    } else chooseTagItemsListBean.tagContent = ""

                                }
                                "seaBatchNo" -> {
                                    chooseTagItemsListBean.tagContent =
                                        listBean.seaBatchNo


                                }
                                //颜色编号
                                "tagColorNo" -> {

                                    // Prints the same colour text that showTitleContent placed
                                    // under the title.
                                    chooseTagItemsListBean.tagContent =
                                            colorContent
                                }


                                "tagEr" -> {

                                    // A row that already has uniqueNo reuses it, so a reprint
                                    // encodes the same GUID. Otherwise a random UUID with its four
                                    // dashes removed (32 characters) is stored on the row and
                                    // queued in commitBean for the server. The QR text is a
                                    // single-quoted JSON-like string with type '3'.
                                    if (isNotNull(listBean.uniqueNo)) {
                                        val uniqueNo = listBean.uniqueNo
                                        Logger.d("test", "存在GUID" + uniqueNo)
                                        chooseTagItemsListBean.tagContent =
                                            "{'type':'3','GUID':'" + uniqueNo + "'}"
                                    } else {
                                        val uuid = UUID.randomUUID().toString()
                                        val newUniqueNo = uuid.replace("-", "")
                                        Logger.d("test", "重新生成GUID" + newUniqueNo)
                                        listBean.uniqueNo = newUniqueNo
                                        chooseTagItemsListBean.tagContent =
                                            "{'type':'3','GUID':'" + newUniqueNo + "'}"

                                        // The list is created on first use. requestUpdateUniqueNo
                                        // treats null and empty the same way.
                                        if (commitBean.uniqueNoList == null)
                                            commitBean.uniqueNoList = ArrayList()

                                        val listContent = UpdateUniqueNoBean.UniqueNoListBean()
                                        listContent.uniqueNo = listBean.uniqueNo
                                        listContent.seaShipmentId = listBean.seaShipmentId
                                        commitBean.uniqueNoList.add(listContent)
                                    }
                                }

                                //二维码
                                "LabelQRCode" -> {
                                    // The QR code and the barcode both print labelLogNo, or empty
                                    // text when it is null.
                                    val labelLogNo = listBean.labelLogNo ?: ""
                                    chooseTagItemsListBean.tagContent =
                                            labelLogNo
                                }

                                //标签条形码
                                "LabelNo" -> {
                                    val labelLogNo = listBean.labelLogNo ?: ""
                                    chooseTagItemsListBean.tagContent =
                                        labelLogNo
                                }

                                "technology" -> {
                                    chooseTagItemsListBean.tagContent =
                                        bean.technology ?: ""

                                }
                                "freightSpace" -> {
                                    chooseTagItemsListBean.tagContent = bean.position ?: ""
                                }

                                "flawsCount" -> {
                                    // Prints the number of quality records followed by 个. A null
                                    // list prints empty.
                                    if (listBean.qualityList != null) {
                                        chooseTagItemsListBean.tagContent =
                                            listBean.qualityList.size.toString() + "个"
                                    } else {
                                        chooseTagItemsListBean.tagContent = ""
                                    }
                                }

                                "priceMeter" -> {
                                    // Like tagNetWeight but in metres: paperTube is subtracted in
                                    // the row's unit before converting to "m". Then
                                    // shippingGiftNumber, converted from shipmentUnit to metres
                                    // unless it is already "m", is taken off.
                                    val d = listBean.kgMeter.toDouble() + if (listBean.giftNumber == null) 0.0 else listBean.giftNumber.toDouble()
                                    var tagKgInc = d.toString()

                                    if (isNotNull(bean.paperTube)) {
                                        tagKgInc = (d - bean.paperTube.toDouble()).toString()
                                    }
                                    var calculationEqualNum = Calculation.calculationEqualNum(this, tagKgInc, listBean.unit, "m", tagWidth, tagWidthRequirement, tagWidthMin,
                                        tagWidthMax, tagWidthShowType, tagGrams, tagGram, tagGramsShowType,
                                        bean.kgToMeter,bean.meterToKg)
                                    if (isNotNullAndZero(listBean.shippingGiftNumber)) {
                                        var calculationEqualNum2 = 0.0
                                        if (listBean.shipmentUnit != "m") {
                                            calculationEqualNum2 = Calculation.calculationEqualNum(this, listBean.shippingGiftNumber.toString(), listBean.shipmentUnit, "m", tagWidth, tagWidthRequirement, tagWidthMin,
                                                tagWidthMax, tagWidthShowType, tagGrams, tagGram, tagGramsShowType,
                                                bean.kgToMeter,bean.meterToKg)

                                        } else {
                                            calculationEqualNum2 = listBean.shippingGiftNumber.toDouble()
                                        }
                                        calculationEqualNum -= calculationEqualNum2
                                    }
                                    if (calculationEqualNum != 0.0) {
                                        chooseTagItemsListBean.tagContent =
                                            StringUtil.doubleToString1(calculationEqualNum)
                                    } else chooseTagItemsListBean.tagContent = ""

                                }


                                "billingKgMeter" -> {
                                    // A null or blank billingKgMeter prints "0" instead of leaving
                                    // the item's earlier text.
                                    if (isNotNull(listBean.billingKgMeter)) {
                                        chooseTagItemsListBean.tagContent =
                                            StringUtil.doubleToString1(listBean.billingKgMeter!!.toDouble())
                                    } else {
                                        chooseTagItemsListBean.tagContent =
                                            "0"
                                    }

                                }


                            }

                            Logger.d(
                                "correspondAttributes",
                                chooseTagItemsListBean.correspondAttributes + "---" + chooseTagItemsListBean.tagContent
                            )
                        }
                    }


                }
                if (labelCustomizeBean != null) {
                    // Skipped when the template is null; in that case the fill loop above is never
                    // reached either.
                    topPrint(this, labelCustomizeBean)


                    // Blocks this worker thread for 3500 ms before the next roll reuses and
                    // overwrites the same template.
                    Thread.sleep(3500)
                }
            }
            //请求更新后台UniqueNo
            runOnUiThread { requestUpdateUniqueNo() }


        }
        // Starts the worker and returns at once. When the worker finishes, it runs
        // requestUpdateUniqueNo on the main thread.
        Thread(runnable).start()
    }


    /**
     * Builds a LabelNoBean on the template from the vat and the given roll values: product, roll
     * number, quantity and unit, the colour fields, and the vat number cut at the first underscore
     * as in tagVatNo. The title is the item's chinese, english or customize text, chosen by the
     * template's tagLang (中文, 英文 or 自定义). Any other language, or a blank text, leaves the title
     * empty. The suffix is copied when present.
     */
    private fun generatorLabelNo(
        volumeNo: String?,
        numStr: String,
        unit: String,
        chooseTagItemsListBean: CustomerLabelBean.ChooseTagItemsListBean,
        labelCustomizeBean: CustomerLabelBean
    ) {
        labelCustomizeBean.labelNoBean = CustomerLabelBean.LabelNoBean()
        labelCustomizeBean.labelNoBean.productName = bean.productName
        labelCustomizeBean.labelNoBean.productNo = bean.productNo
        labelCustomizeBean.labelNoBean.volumeNo = volumeNo ?: ""
        labelCustomizeBean.labelNoBean.kgMeter = numStr
        labelCustomizeBean.labelNoBean.unit = unit
        labelCustomizeBean.labelNoBean.colorNo = bean.colorNo

        labelCustomizeBean.labelNoBean.printNo = bean.printNo
        labelCustomizeBean.labelNoBean.backgroundColor = bean.backgroundColor
        labelCustomizeBean.labelNoBean.grayColor = bean.greyCloth
        labelCustomizeBean.labelNoBean.grayColorNo = bean.greyClothNo

        labelCustomizeBean.labelNoBean.productVat = bean.vatNo
        labelCustomizeBean.labelNoBean.materialType = bean.materialType
        labelCustomizeBean.labelNoBean.level = bean.level
        labelCustomizeBean.labelNoBean.addSoft = bean.addSoft

        // productVat starts as the full vatNo and is replaced by the part before the first
        // underscore when vatNo is not blank.
        if (isNotNull(bean.vatNo)) {
            if (bean.vatNo.contains("_")) {
                val split = bean.vatNo.split("_")
                if (split.size > 0) {
                    labelCustomizeBean.labelNoBean.productVat = split[0]
                }
            } else {
                labelCustomizeBean.labelNoBean.productVat = bean.vatNo
            }
        }

        var title = ""
        var suffix = ""
        val tagLang = labelCustomizeBean.tagLang
        when (tagLang) {
            "中文" -> {
                if (isNotNull(chooseTagItemsListBean.chinese))
                    title = chooseTagItemsListBean.chinese
            }
            "英文" -> {
                if (isNotNull(chooseTagItemsListBean.english))
                    title = chooseTagItemsListBean.english
            }
            "自定义" -> {
                if (isNotNull(chooseTagItemsListBean.customize))
                    title = chooseTagItemsListBean.customize
            }
        }

        if (isNotNull(chooseTagItemsListBean.suffix))
            suffix = chooseTagItemsListBean.suffix

        labelCustomizeBean.labelNoBean.title = title
        labelCustomizeBean.labelNoBean.suffix = suffix

    }

    /**
     * Joins productNo and productName with "/" only when both exist, so "P01" and "Cotton" give
     * 编号/品名：P01/Cotton. It then fills colorContent, where each later colour rule overwrites the
     * earlier one, so the last matching rule wins.
     */
    private fun showTitleContent() {
        var tvContent = ""
        if (isNotNull(bean.productNo)) {
            tvContent = bean.productNo
        }
        if (isNotNull(bean.productName)) {
            if (tvContent != "") {
                tvContent += "/"
            }
            tvContent += bean.productName
        }
        if (isNotNull(tvContent)) {
            tvContent = "编号/品名：" + tvContent
        }

        if (isNotNull(bean.colorNo)) {
            colorContent = bean.colorNo
        }

        // printNo replaces colorNo and is prefixed by backgroundColor when one is set, for example
        // "B2/P9".
        if (isNotNull(bean.printNo)) {
            colorContent = bean.printNo
            if (isNotNull(bean.backgroundColor)) {
                colorContent = bean.backgroundColor + "/" + bean.printNo
            }
        }
        // greyClothNo wins over both rules above. Without it, any greyCloth value shows the fixed
        // grayColor1 string instead.
        if (isNotNull(bean.greyClothNo)) {
            colorContent = bean.greyClothNo
        }else{
            if (isNotNull(bean.greyCloth)) {
                val grayColor1 = resources.getString(R.string.grayColor1)
                colorContent=  grayColor1
            }
        }

        // When addSoft and backgroundColor are both set, the text becomes the background colour
        // plus 加软 for "1", or 未加软 for any other value, overriding every rule above.
        if (isNotNull(bean.addSoft)) {
            if (isNotNull(bean.backgroundColor)) {
                colorContent = bean.backgroundColor
                colorContent = if (bean.addSoft == "1") {
                    "$colorContent 加软"
                } else {
                    "$colorContent 未加软"
                }
            }
        }




        // The colour text goes on a second line. With no product fields the title starts with a
        // bare newline.
        if (isNotNull(colorContent)) {
            tvContent = tvContent + "\n" + colorContent
        }
        tvTitleContent.text = tvContent
    }


    /**
     * Leaves bean unset when the extra is missing. initView reads it right after, so the Intent
     * must carry a StockVatListBean under "bean".
     */
    private fun initData() {
        if (intent == null) return

        if (intent.getSerializableExtra("bean") != null) {
            bean = intent.getSerializableExtra("bean") as StockVatListBean
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 3478 with result 88 passes a template choice to labelResult. Request 33 with
        // result 33 only shows a toast, and other combinations are ignored.
        if (requestCode == 3478 && resultCode == 88) {
            labelResult(data)

        }
        if (requestCode == 33 && resultCode == 33) {

            ToastUtils.showShort(MyApplication.getMyApplicationContext(), "蓝牙已经停用，可重新开启")

        }
    }

    /**
     * Returns the printStatus flag and shows a check or a cross icon to match it. labelStatus is
     * only logged.
     */
    private fun checkBlueToothStatus(): Boolean {
        Logger.d("test", "LabelStatus:" + labelStatus)
        if (printStatus) {
            ivBlueToothStatus.setImageDrawable(
                resources.getDrawable(
                    R.drawable.img_selected_blue_right
                )
            )
            return true
        } else {
            ivBlueToothStatus.setImageDrawable(
                resources.getDrawable(
                    R.drawable.img_x_red_wrong
                )
            )
            return false
        }
    }

    /**
     * A new id creates an empty template if none exists, stores the id, and fetches the full
     * detail, which replaces the template when it arrives. The returned label name goes straight
     * to tvLabel, which the tagType item prints.
     */
    private fun labelResult(data: Intent?) {
        if (data == null) return
        if (data.getStringExtra("labelCustomizeId") != null) {
            if (bean.labelCustomize == null) {
                bean.labelCustomize = CustomerLabelBean()
            }
            bean.labelCustomize.labelCustomizeId = data.getStringExtra("labelCustomizeId")
            requestLabelDetail(bean.labelCustomize.labelCustomizeId)

        }
        if (data.getStringExtra("label") != null) {
            val stringExtra = data.getStringExtra("label")
            tvLabel.text = stringExtra

        }
    }


    /**
     * Posts the token and the id. On success the parsed result replaces bean.labelCustomize, and a
     * null result clears it, after which executePrint stops with its no-template toast. On error,
     * the template that holds only the id stays in place.
     */
    private fun requestLabelDetail(labelCustomizeId: String?) {
        if (labelCustomizeId == null) return
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("labelCustomizeId", labelCustomizeId)
        Logger.d("direct", "labelCustomizeId:" + labelCustomizeId)
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestCustomerLabelDetail,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    closeLoadingDialog()

                    Logger.d("direct", "data:" + data.toString())
                    val labelDetail = Gson().fromJson(data.toString(), LabelDetailBean::class.java)
                    bean.labelCustomize = labelDetail?.result

                }

                override fun onError(meg: String?) {

                    closeLoadingDialog()

                    Logger.d("direct", "error:" + meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }
}
