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
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.WidthGramsUtils
import kotlinx.android.synthetic.main.activity_direct_warehousing.*
import java.util.UUID

/**
 * Implements the contract view; the presenter supplies volume numbering and persistence of the row
 * list.
 */
class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Must be assigned before executeAddDataBluePrint runs; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    /**
     * Only element 0 is used here; its seaShipmentList holds the entered rows followed by one
     * placeholder row.
     */
    private lateinit var mList: MutableList<WarehousingInfo>
    /**
     * Written into each row as selectNumberType via toString, so the initial 0x01 is stored as
     * "1".
     */
    private var selectedColumn: Int = 0x01
    /**
     * Refreshed after the placeholder row is appended; the !! there throws if it was never set.
     */
    private var directAdapter: directWarehousingAdapter? = null
    /**
     * Copied into a row's qualityList only while the quality layout is visible and
     * currentQualityCheckPosition is -1.
     */
    private lateinit var qualityCheckList: MutableList<QualityBean>

    //记录当前的品质选择，对添加最下方的品质选择位置做保存
    private var currentQualityCheckPosition: Int = 0

    //记录点击的item位置，用作编辑添加的数据
    private var clickItemPosition = 0
    /**
     * Used as the row's area when whetherQuality is not "1"; null becomes "".
     */
    var areaId: String? = null
    var areaName: String? = null
    /**
     * Width and gram limits shared by every conversion in executeAddDataBluePrint; when
     * whetherQuality is not "1" they are refilled by getQualityWidthGramsFromVat before use.
     */
    private var areaName_quality: String? = null
    private var areaId_quality: String? = null
    private var width_quality: String? = null
    private var maxWidthInch_quality: String? = null
    private var minWidthInch_quality: String? = null
    private var widthRequirement_quality: String? = null
    private var grams_quality: String? = null
    private var gram_quality: String? = null
    private var widthShowType_quality: String? = null
    private var gramsShowType_quality: String? = null

    /**
     * "1" takes the area from the quality fields and skips the vat lookup; any other value uses
     * areaId/areaName.
     */
    private var whetherQuality: String? = ""
    /**
     * Volume number given to new rows in online mode and handed to getCurrentNoSucceed when
     * editing.
     */
    private var startNo: String? = null
    /**
     * Online printing without repair defers the placeholder numbering to requestCurrentNo or
     * getCurrentNoSucceed.
     */
    private var onLinePrint = false
    private var repair = false
    /**
     * Conversion coefficients passed to every calculationEqualNum call; an empty value makes the
     * width and grams check apply.
     */
    private var kg2MQuo: String? = null
    private var m2KgQuo: String? = null

    /**
     * Copied into rows appended in online mode.
     */
    private var whetherAllProduct : String? = null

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

}
