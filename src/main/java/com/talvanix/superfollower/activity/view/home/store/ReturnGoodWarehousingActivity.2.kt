/*
 * Backs a return-goods warehousing screen: it reloads stored sea shipments through the presenter
 * and shows them for editing. initData puts a single WarehousingInfo into mList, and showDBData
 * later fills that entry. showDBData copies the first stored shipment's shared fields into the
 * views, the warehouse and area fields and widthGramsMode. It then rebuilds that entry's shipment
 * list with one bean per stored shipment and refreshes the recycler view. mPresenter and
 * widthGramsMode must be assigned, and initData must have run, before showDBData is called.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.greendao.sea.SeaShipment
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.labelStatus
import com.talvanix.superfollower.top.printStatus
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException;
     * showDBData depends on it through getSeaList.
     */
    lateinit var mPresenter: DirectWarehousingContract.presenter
    /**
     * Receives width and gram values from the first stored shipment, but only those that pass
     * isNotNull; the others keep their earlier values.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    /**
     * After initData it holds one entry, and showDBData reads and writes index 0 only.
     */
    var mList = mutableListOf<WarehousingInfo>()
    /**
     * Empty until showDBData copies the first shipment's technology, with null turned into an
     * empty string.
     */
    private var technology = ""
    /**
     * These four fields keep the chosen warehouse and area; showDBData seeds them from the first
     * stored shipment and stores empty strings where the stored value is null.
     */
    var warehouseId = ""
    var warehouseName = ""
    var areaId = ""
    var areaName = ""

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
}
