/*
 * Shows a nested list of products, colours, stock rows and shipment entries, lets the user choose
 * which shipment entries to print, and prints one label per chosen entry. The label template is
 * fetched from the server by id, and it can be swapped through a chooser screen. Selection state
 * lives only in each leaf entry's isSelect flag, which the adapter, the count text and the print
 * loop all read. Every print fills the one shared customerLabelBean in place before handing it to
 * topPrint. Nothing prints until requestLabelDetail has succeeded and printStatus is true.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.activity.view.home.store.LabelSelectActivity
import com.talvanix.superfollower.adapter.ArrangeProductDetailAdapter
import com.talvanix.superfollower.bean.ArrangeTaskDetailBean
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.printStatus
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.top.topPrint
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.CalculationUtils
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.utils.WidthGramsUtils
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_arrange_store_print_label.*
import org.json.JSONObject
import java.util.UUID

/**
 * 入库标签打印
 */
class ArrangeStorePrintLabelActivity : BaseActivity() {

    /**
     * Four-level tree of product, print colour, stock row and shipment entry. Only the leaf
     * isSelect flags carry selection, and the same list instance is handed to the adapter, so
     * changing a flag here only needs a notifyDataSetChanged call.
     */
    private var mList: MutableList<ArrangeTaskDetailBean.ResultBean.ProductListBean> = ArrayList()
    /**
     * Id of the chosen label template. An empty string means none, so no detail request is made.
     * It goes back to the caller on exit so the caller keeps any template switch.
     */
    private var labelCustomizeId = ""
    /**
     * Stays null until requestLabelDetail succeeds. Its item contents are overwritten for each
     * printed entry, so after printing it holds the last label's values.
     */
    private var customerLabelBean: CustomerLabelBean? = null

    /**
     * initData must run before initView. The updateSelectList call at the end of initView sets
     * flags on the entries and counts them, which only works once the list is filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arrange_store_print_label)
        initData()
        initView()

    }

    private fun initData() {
        if (intent == null) {
            return
        }
        // The extra is cast without checking. A missing extra leaves the list empty, so nothing
        // shows and the count is 0.
        if (intent.getSerializableExtra("mList") != null) {
            mList.addAll(intent.getSerializableExtra("mList") as MutableList<ArrangeTaskDetailBean.ResultBean.ProductListBean>)
        }

        // The template detail is fetched only when an id was passed. Until it arrives,
        // executePrintLabel returns without printing.
        labelCustomizeId = intent.getStringExtra("labelCustomizeId")
        if (labelCustomizeId != "") {
            requestLabelDetail(labelCustomizeId)
        }
    }


    private fun initView() {
        //标题栏设置
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "打印")
        rvProductList.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter receives the same mList, not a copy, so the flag changes made by the toggles
        // and select-all appear after a notify.
        val adapter = ArrangeProductDetailAdapter(this, mList, true, false)
        adapter.setTvSummary(tvPrintCount)
        rvProductList.adapter = adapter

        // Cancel and the back button both return result code 7878 with the current template id, so
        // the caller sees the same result whichever way the user leaves.
        btCancel.click {
            //返回上级页面
            val intent = Intent()
            intent.putExtra("labelCustomizeId", labelCustomizeId)
            setResult(7878, intent)
            finish()
        }
        // When printStatus is true, prints one label for every selected leaf, walking the tree in
        // list order. Otherwise it only opens the Bluetooth connect screen, and the user must tap
        // print again afterwards.
        btPrint.click {
            if (printStatus) {
                for (item in mList) {
                    for (color in item.printColorList) {
                        for (vat in color.stockMoreList) {
                            for (sea in vat.seaShipmentList) {
                                if (sea.isSelect) {
                                    // Each call refills the shared template and prints it before
                                    // the loop moves on, so each label's content is fixed at the
                                    // moment of its own call.
                                    executePrintLabel(item, color, vat, sea)
                                }
                            }
                        }
                    }

                }
            } else {
                //查看打印机状态
                startActivity(Intent(this, BlueToothConnectActivity::class.java));
            }
        }

        // The scan pair and the manual pair each act as a two-way switch. The scan side starts on
        // "unprint", so scanned entries start unselected. The manual side starts on "print", so
        // manually added entries start selected.
        tvScanUnPrint.isSelected = true
        tvScanPrint.click {
            tvScanPrint.isSelected = true
            tvScanUnPrint.isSelected = false
            updateSelectList()
        }
        tvScanUnPrint.click {
            tvScanPrint.isSelected = false
            tvScanUnPrint.isSelected = true
            updateSelectList()
        }

        tvManualPrint.isSelected = true
        tvManualPrint.click {
            tvManualPrint.isSelected = true
            tvManualUnPrint.isSelected = false
            updateSelectList()
        }
        tvManualUnPrint.click {
            tvManualPrint.isSelected = false
            tvManualUnPrint.isSelected = true
            updateSelectList()
        }
        // Applies the starting switch states to every entry once and sets the first count.
        updateSelectList()


        //切换标签样式
        tvLabelType.click {
            // Opens the template chooser with the current id. Its answer comes back through
            // onActivityResult under request code 3478.
            val intent = Intent(this, LabelSelectActivity::class.java)
            intent.putExtra("labelCustomizeId", labelCustomizeId)
            startActivityForResult(intent, 3478)
        }

        // Toggles everything. If every leaf is already selected, all are cleared; otherwise all
        // are selected. Example: with 3 leaves and 2 selected, the first tap selects all 3 and a
        // second tap clears all 3.
        tvSelectAll.click {
            var isAllSelect = true
            // The labelled break stops the scan at the first unselected leaf, because one is
            // enough to decide.
            loop@ for (item in mList) {
                for (color in item.printColorList) {
                    for (vat in color.stockMoreList) {
                        for (sea in vat.seaShipmentList) {
                            if (!sea.isSelect) {
                                isAllSelect = false
                                break@loop
                            }
                        }
                    }
                }

            }

            for (item in mList) {
                for (color in item.printColorList) {
                    for (vat in color.stockMoreList) {
                        for (sea in vat.seaShipmentList) {
                            sea.isSelect = !isAllSelect
                        }
                    }
                }

            }
            // The adapter was set earlier in initView, so the non-null assertion holds for this
            // click.
            rvProductList.adapter!!.notifyDataSetChanged()
            countPrintNum()
        }

    }

    /**
     * Resets each leaf's flag from the switches by its origin. Entries with scanManuallyAdd "1"
     * follow the scan switch, "2" follow the manual switch, and any other value keeps its flag.
     * Picks the user made by hand in the list are overwritten for those two groups.
     */
    private fun updateSelectList() {
        for (item in mList) {
            for (color in item.printColorList) {
                for (vat in color.stockMoreList) {
                    for (sea in vat.seaShipmentList) {
                        if (sea.scanManuallyAdd == "1") {
                            sea.isSelect = tvScanPrint.isSelected
                        }
                        if (sea.scanManuallyAdd == "2") {
                            sea.isSelect = tvManualPrint.isSelected
                        }
                    }
                }
            }

        }
        // Redraws the list and refreshes the count so both match the flags just set.
        rvProductList.adapter!!.notifyDataSetChanged()
        countPrintNum()
    }


    /**
     * Same result as the cancel button, so the system back key also returns the template id.
     */
    override fun onBackPressed() {
        //返回上级页面
        val intent = Intent()
        intent.putExtra("labelCustomizeId", labelCustomizeId)
        setResult(7878, intent)
        finish()
    }

    //填充标签内容并打印一份
    private fun executePrintLabel(product: ArrangeTaskDetailBean.ResultBean.ProductListBean,
                                  color: ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean,
                                  vat: ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean?,
                                  sea: ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean.SeaShipmentListBean?
    ) {
        // With no template loaded, or no shipment entry, nothing is printed and no message is
        // shown.
        if (customerLabelBean == null) {
            return
        }
        if (sea == null) {
            return
        }

        //宽/克重
        val width = product.width
        // These width and gram fields are read once and passed to every unit conversion below.
        val widthRequirement = product.widthRequirement
        val minWidthInch = product.minWidthInch
        val maxWidthInch = product.maxWidthInch
        val widthShowType = product.widthShowType
        val grams = product.grams
        val gram = product.gram
        val gramsShowType = product.gramsShowType

        // Content is chosen by the trimmed correspondAttributes key. Items whose key is null or
        // not listed here keep their earlier tagContent, which may come from the label printed
        // before.
        for (item in customerLabelBean!!.chooseTagItemsList) {
            if (item.correspondAttributes.isNotNull()) {
                when (item.correspondAttributes.trim()) {
                    //标签日期
                    "tagDate" -> {
                        item.tagContent = DateUtil.getCurrentTime()
                    }

                    //总重
                    "tagGrossWeight" -> {
                        //数量/千克/米
                        var kgMeter = sea.kgMeter.toDouble()
                        var giftNumber = sea.giftNumber?.toDouble() ?: 0.0
                        kgMeter += giftNumber
                        val str = Calculation.calculationEqualNum(
                            this,
                            "$kgMeter",
                            sea.unit,
                            "kg",
                            width, widthRequirement, minWidthInch, maxWidthInch,
                            widthShowType, grams, gram, gramsShowType,
                            vat?.kgToMeter, vat?.meterToKg
                        )
                        if (str != 0.0)
                            item.tagContent = StringUtil.doubleToString1(str)
                        else
                            item.tagContent = ""
                    }

                    //净重
                    "tagNetWeight" -> {
                        //数量/千克/米
                        var kgMeter = sea.kgMeter.toDouble()
                        var giftNumber = sea.giftNumber?.toDouble() ?: 0.0

                        kgMeter += giftNumber

                        //有的是否加上纸管的重量
                        if (sea.paperTube.isNotNull()) {
                            kgMeter -= sea.paperTube.toDouble()
                        }
                        var str = Calculation.calculationEqualNum(
                            this,
                            kgMeter.toString(),
                            sea.unit,
                            "kg",
                            width, widthRequirement, minWidthInch, maxWidthInch,
                            widthShowType, grams, gram, gramsShowType,
                            vat?.kgToMeter, vat?.meterToKg
                        )
                        if (sea.shippingGiftNumber.isNotNullAndZero) {
                            val n: Double
                            //进行单位转换
                            if (sea.shipmentUnit != "kg") {
                                // A shipping gift in a unit other than kg is converted with the
                                // same product and stock-row factors as the main quantity, so both
                                // parts of the subtraction are in kg.
                                n = Calculation.calculationEqualNum(
                                    this,
                                    sea.shippingGiftNumber.toString(),
                                    sea.shipmentUnit,
                                    "kg",
                                    width,
                                    widthRequirement,
                                    minWidthInch,
                                    maxWidthInch,
                                    widthShowType,
                                    grams,
                                    gram,
                                    gramsShowType,
                                    vat?.kgToMeter,
                                    vat?.meterToKg
                                )
                            } else {
                                n = sea.shippingGiftNumber.toDouble()
                            }
                            str -= n
                        }
                        if (str != 0.0)
                            item.tagContent = StringUtil.doubleToString1(str)
                        else
                            item.tagContent = ""
                    }

                    //千克/米
                    "tagKgMeter" -> {
                        // Shows the raw quantity formatted, with no gift, paper tube or unit
                        // conversion.
                        item.tagContent = StringUtil.doubleToString1(sea.kgMeter.toDouble())
                    }
                    //米
                    "tagMTRS" -> {
                        //数量/千克/米
                        var str = CalculationUtils.getMeterWithWidthAGrams(
                            product.unit,
                            sea.kgMeter,
                            widthRequirement,
                            width,
                            grams,
                            minWidthInch,
                            maxWidthInch,
                            widthShowType,
                            gram,
                            gramsShowType,
                            null,
                            null
                        )
                        if (str == "0.00") {
                            str = ""
                        }
                        item.tagContent = str
                    }
                    //千克
                    "tagKGS" -> {
                        //数量/千克/米
                        var str = CalculationUtils.getKgWithWidthAGrams(
                            product.unit,
                            sea.kgMeter,
                            widthRequirement,
                            width,
                            grams,
                            minWidthInch,
                            maxWidthInch,
                            widthShowType,
                            gram,
                            gramsShowType,
                            null,
                            null
                        )
                        if (str == "0.00") {
                            str = ""
                        }
                        item.tagContent = str
                    }
                    //价格/米
                    "priceMeter" -> {
                        //数量/千克/米
                        var kgMeter = sea.kgMeter.toDouble()
                        var giftNumber = sea.giftNumber?.toDouble() ?: 0.0
                        kgMeter += giftNumber


                        //有的是否加上纸管的重量
                        if (sea.paperTube.isNotNull()) {
                            kgMeter -= sea.paperTube.toDouble()
                        }

                        //算出米
                        var str = Calculation.calculationEqualNum(
                            this,
                            kgMeter.toString(),
                            sea.unit,
                            "m",
                            width, widthRequirement, minWidthInch, maxWidthInch,
                            widthShowType, grams, gram, gramsShowType,
                            vat?.kgToMeter, vat?.meterToKg
                        )
                        if (sea.shippingGiftNumber.isNotNullAndZero) {
                            val n: Double
                            //进行单位转换
                            if (sea.shipmentUnit != "m") {
                                n = Calculation.calculationEqualNum(
                                    this,
                                    sea.shippingGiftNumber.toString(),
                                    sea.shipmentUnit,
                                    "m",
                                    width,
                                    widthRequirement,
                                    minWidthInch,
                                    maxWidthInch,
                                    widthShowType,
                                    grams,
                                    gram,
                                    gramsShowType,
                                    vat?.kgToMeter,
                                    vat?.meterToKg
                                )
                            } else {
                                n = sea.shippingGiftNumber.toDouble()
                            }
                            str -= n
                        }
                        if (str != 0.0)
                            item.tagContent = StringUtil.doubleToString1(str)
                        else
                            item.tagContent = ""
                    }
                    //实际米数
                    "actualMeter" -> {
                        //数量/千克/米
                        var kgMeter = sea.kgMeter.toDouble()
                        var giftNumber = sea.giftNumber?.toDouble() ?: 0.0
                        kgMeter += giftNumber

                        //算出米
                        val str = Calculation.calculationEqualNum(
                            this,
                            kgMeter.toString(),
                            sea.unit,
                            "m",
                            width, widthRequirement, minWidthInch, maxWidthInch,
                            widthShowType, grams, gram, gramsShowType,
                            vat?.kgToMeter, vat?.meterToKg
                        )
                        if (str != 0.0)
                            item.tagContent = StringUtil.doubleToString1(str)
                        else
                            item.tagContent = ""
                    }

                    //成份工艺
                    "technology" -> {
                        item.tagContent = vat?.technology ?: ""
                    }
                    //缸号
                    "seaBatchNo" -> {
                        item.tagContent = sea.seaBatchNo ?: ""
                    }
                    //成份来源
                    "sourceName" -> {
                        item.tagContent = vat?.sourceName ?: ""
                    }
                    //布签-瑕疵数
                    "flawsCount" -> {
                        // Shows the number of quality records followed by 个, or blank when there
                        // is no list.
                        if (sea.qualityList != null)
                            item.tagContent = "${sea.qualityList.size}个"
                        else
                            item.tagContent = ""
                    }
                    //仓位
                    "freightSpace" -> {
                        item.tagContent = product.position ?: ""
                    }
                    //布品批次
                    "tagVatNo" -> {
                        // Written only when the stock row has a batch number. Otherwise the item
                        // is left blank.
                        if (vat?.vatNo.isNotNull())
                            item.tagContent = vat?.vatNo
                        else
                            item.tagContent = ""
                    }
                    //溯源码二维码
                    "tagEr" -> {
                        // Builds a single-quoted payload with type 3 and the entry's unique
                        // number. Without one, a random UUID with its hyphens removed (32 hex
                        // characters) is used, so each print of such an entry gets a new id.
                        if (sea.uniqueNo.isNotNull())
                            item.tagContent = "{\'type\':\'3\',\'GUID\':\'" + sea.uniqueNo + "\'}"
                        else {
                            var uuid = UUID.randomUUID().toString()
                            item.tagContent = "{\'type\':\'3\',\'GUID\':\'" + uuid
                                    .replace("-", "") + "\'}"
                        }
                    }
                    //款号+名称
                    "tagProductNameAndNo" -> {
                        item.tagContent = (product.productNo ?: "") + "/" + (product.productName ?: "")
                    }
                    //原产地
                    "tagOriginalSite" -> {
                        item.tagContent = "CHINA"
                    }
                    //款号
                    "tagProductNo" -> {
                        item.tagContent = product.productNo
                    }
                    //款名
                    "tagProductName" -> {
                        item.tagContent = product.productName
                    }
                    //标签类型
                    "tagType" -> {
                        // tvLabelType still shows the placeholder 标签样式 until a template name has
                        // been set, and in that case 默认1 is printed instead.
                        if (tvLabelType.text.toString().trim() == "标签样式") {
                            item.tagContent = "默认1"
                        } else {
                            item.tagContent = tvLabelType.text.toString().trim()
                        }
                    }
                    "tagPackageNo" -> {
                        item.tagContent = sea.volumeNo ?: ""
                    }
                    //单位
                    "tagUnit" -> {
                        item.tagContent = product.unit
                    }
                    //成品颜色号
                    "tagColorNo" -> {
                        // Later checks win. greyClothNo, or else the grey-cloth text, is replaced
                        // by colorNo, then by printNo (shown as backgroundColor/printNo when a
                        // background exists), and last by the soft-finish form. Example: colorNo
                        // A1, printNo P2, backgroundColor B gives "B/P2"; with addSoft "1" it
                        // becomes "B 加软".
                        var colorNo = ""
                        if (product.greyClothNo.isNotNull()) {
                            colorNo = product.greyClothNo
                        } else if (product.greyCloth.isNotNull()) {
                            colorNo = resources.getString(R.string.grayColor1)
                        }
                        if (product.colorNo.isNotNull()) {
                            colorNo = product.colorNo
                        }
                        if (product.printNo.isNotNull()) {
                            colorNo = product.printNo
                            //有的显示  颜色号/印花号
                            if (product.backgroundColor.isNotNull()) {
                                colorNo = product.backgroundColor + "/" + product.printNo
                            }
                        }
                        //加软颜色
                        if (product.addSoft.isNotNull() && product.backgroundColor.isNotNull()) {
                            colorNo = if (product.addSoft == "1") {
                                product.backgroundColor + " 加软"
                            } else {
                                product.backgroundColor + " 未加软"
                            }
                        }
                        item.tagContent = colorNo
                    }
                    //加工单位
                    "tagGarmentFactory" -> {
                        item.tagContent = product.tagGarmentFactory
                    }

                    //克重
                    "tagGrams", "grams" -> {
                        // Both keys show the product's grams text, or "0" when it is missing.
                        // gramsMeter does the same with gram.
                        item.tagContent = if (product.grams.isNotNull()) product.grams else "0"
                    }
                    "gramsMeter" -> {
                        item.tagContent = if (product.gram.isNotNull()) product.gram else "0"
                    }
                    //卷号
                    "tagRollNo" -> {
                        // Written only when a volume number exists. Otherwise the content
                        // is left blank.
                        if (sea.volumeNo.isNotNull())
                            item.tagContent = sea.volumeNo ?: ""
                        else
                            item.tagContent = ""
                    }
                    //幅宽IN
                    "widthInch" -> {
                        // Each present bound is followed by the inch mark, with no separator
                        // between them. Example: min 58 and max 60 give 58”60”, and only min 58
                        // gives 58”.
                        var widthStr = ""
                        //英寸 ”
                        if (product.minWidthInch.isNotNull() || product.maxWidthInch.isNotNull()) {
                            if (product.minWidthInch.isNotNull()) {
                                widthStr = product.minWidthInch + "\u201d"
                            }
                            if (product.maxWidthInch.isNotNull()) {
                                widthStr += product.maxWidthInch + "\u201d"
                            }
                        }
                        Logger.d("test", "widthInch widthStr:$widthStr")
                        item.tagContent = widthStr
                    }
                    "width", "tagWidth" -> {
                        // The destructured width hides the outer width value inside this branch.
                        // The type text is placed before the width. Example: type 有效 with width
                        // 150 prints "cuttable 150" when tagLang is 英文, or "有效150" otherwise.
                        val (width, type) = WidthGramsUtils.instance.showWidthCmRequirement(
                            product.minWidthInch,
                            product.maxWidthInch, product
                                .width,
                            widthRequirement,
                            product
                                .widthShowType
                        )
                        var widthStr = width
                        var typeStr = type
                        //中英转换
                        if (customerLabelBean?.tagLang == "英文") {
                            typeStr = when (type) {
                                "包边" -> {
                                    "full "
                                }

                                "有效" -> {
                                    "cuttable "
                                }

                                else -> {
                                    type
                                }
                            }
                        }
                        //cm  有效/包边
                        widthStr = "$typeStr$width"
                        item.tagContent = widthStr
                    }
                    "widthOnly" -> {
                        // Width text alone, without the edge-type prefix used by the branch above.
                        item.tagContent = WidthGramsUtils.instance.showWidthcm(
                            product.minWidthInch,
                            product
                                .maxWidthInch,
                            product.width,
                            product.widthRequirement
                        )
                    }
                    //批量打印二维码
                    "LabelNo" -> {
                        // Both the number field and the QR field carry the same labelLogNo, or
                        // blank when it is missing.
                        item.tagContent = sea.labelLogNo ?: ""
                    }
                    "LabelQRCode" -> {
                        item.tagContent = sea.labelLogNo ?: ""
                    }
                    //公司名称
                    "tagCompanyName" -> {
                        // Read from the locally stored user record each time a label is filled.
                        item.tagContent =
                            UserDbService.getInstance(this).user.companyName
                    }
                }
                Logger.d("correspondAttributes", item.correspondAttributes + "---" + item.tagContent)
            }
        }
        // Sends the fully filled template to the printer. This runs once per selected entry,
        // always with the same template object.
        topPrint(this, customerLabelBean!!)
    }


    //拼装标签编号数据
    private fun generatorLabelNo(
        product: ArrangeTaskDetailBean.ResultBean.ProductListBean,
        sea: ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean.SeaShipmentListBean,
        item: CustomerLabelBean.ChooseTagItemsListBean
    ) {
        val labelNoBean = CustomerLabelBean.LabelNoBean()
        customerLabelBean!!.labelNoBean = labelNoBean

        labelNoBean.productName = product.productName
        labelNoBean.productNo = product.productNo
        labelNoBean.colorNo = product.colorNo
        labelNoBean.printNo = product.printNo
        labelNoBean.backgroundColor = product.backgroundColor
        labelNoBean.productVat = sea.vatNo
        labelNoBean.kgMeter = sea.kgMeter
        labelNoBean.unit = sea.unit
        labelNoBean.materialType = product.materialType
        labelNoBean.level = product.level
        labelNoBean.addSoft = product.addSoft

        labelNoBean.volumeNo = sea.volumeNo
        labelNoBean.productVat = sea.vatNo

        var title = ""
        var suffix = ""
        // A null or unknown tagLang matches no branch, which leaves the title empty.
        when (customerLabelBean?.tagLang) {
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
        if (item.suffix.isNotNull()) {
            suffix = item.suffix
        }

        labelNoBean.title = title
        labelNoBean.suffix = suffix

    }


    /**
     * Counts the selected leaves and shows the total. Every path that changes selection here calls
     * it afterwards so the text stays in step.
     */
    private fun countPrintNum() {
        var count = 0
        for (item in mList) {
            for (color in item.printColorList) {
                for (vat in color.stockMoreList) {
                    for (sea in vat.seaShipmentList) {
                        if (sea.isSelect) {
                            count++
                        }
                    }
                }
            }

        }
        tvPrintCount.text = "本次打印：${count}张"

    }


    //选择标签样式 回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 88 from the chooser is used. Any other result, such as backing out of
        // the chooser, keeps the current template.
        if (requestCode == 3478 && resultCode == 88) {
            selectLabelCallBack(data)
        }
    }

    private fun selectLabelCallBack(data: Intent?) {
        if (data == null) {
            return
        }

        // When no id is returned, the current template and id are kept.
        if (data.getStringExtra("labelCustomizeId") != null) {
            labelCustomizeId = data.getStringExtra("labelCustomizeId")
            //标签内容详情
            requestLabelDetail(labelCustomizeId)
        }
    }


    //请求标签内容详情
    private fun requestLabelDetail(labelCustomizeId: String?) {
        // A null id sends no request, so the previous template stays loaded.
        if (labelCustomizeId == null) {
            return
        }
        val mapData = JSONObject()
        // The request body carries the stored user's baseToken and the template id.
        mapData.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        mapData.put("labelCustomizeId", labelCustomizeId)
        Logger.d("direct", "json:" + mapData.toString())

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestCustomerLabelDetail,
            mapData.toString(),
            object : OkHttpUtil.HttpCallBack {
                // Replaces the whole template with the response's result and shows its tagName.
                // That name is what the tagType field later prints, and from this point print
                // calls can produce labels.
                override fun onSuccess(data: JSONObject) {
                    Logger.d("direct", "data:" + data.toString())

                    val bean = Gson().fromJson(
                        data.toString(),
                        LabelDetailBean::class.java
                    )
                    customerLabelBean = bean.result
                    tvLabelType.text = customerLabelBean?.tagName

                }

                // On failure only a toast is shown. Any earlier template stays loaded, and with
                // none loaded, printing still does nothing.
                override fun onError(meg: String?) {
                    Logger.d("direct", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

}
