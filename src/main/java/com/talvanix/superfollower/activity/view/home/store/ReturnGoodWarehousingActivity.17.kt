/*
 * Turns the entry form for one returned-goods roll into a SeaShipmentListBean and keeps it in the
 * first WarehousingInfo's shipment list, which always ends with a blank placeholder row.
 * addSeaShipmentList reads the view fields, the cached quality strings and widthGramsMode, then
 * converts quantities between units through Calculation.calculationEqualNum. It then either
 * replaces the row being edited or appends a new one, numbering it by online print state. The old
 * placeholder is dropped first and a new one added last. mList[0] and widthGramsMode must be set
 * before the method runs.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ToastUtils
import java.text.DecimalFormat
import java.util.ArrayList

/**
 * Activity that implements DirectWarehousingContract.view; everything shown works on mList[0] and
 * the form views.
 */
class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Only index 0 is read or written here; its seaShipmentList holds the entered rows followed by
     * one zero-quantity placeholder row.
     */
    internal var mList: MutableList<WarehousingInfo> = ArrayList()
    internal var directAdapter: directWarehousingAdapter? = null  //右侧表格总adapter
    internal var qualityCheckList: MutableList<QualityBean> = ArrayList() //质量检查
    /**
     * -1 means a new row is being added; any other value is a 1-based row number, read as index
     * clickItemPosition - 1.
     */
    internal var clickItemPosition = -1 // 点击的是第几个
    /**
     * Stored on each row as the string selectNumberType.
     */
    private var selectedColumn = 1

    /**
     * With onLinePrint on and repair off, the next placeholder is numbered through
     * requestCurrentNo or getCurrentNoSucceed instead of locally.
     */
    private var onLinePrint = false //在线打印开关
    private var repair = false //是否补打
    /**
     * Supplies the width and grams values for every unit conversion; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    /**
     * These quality strings are copied onto each new row unchanged.
     */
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
    private var whetherQuality = ""

    /**
     * Becomes the volume number of a newly added row while online printing is on.
     */
    private var startNo = "" //在线打印的起始编号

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


}
