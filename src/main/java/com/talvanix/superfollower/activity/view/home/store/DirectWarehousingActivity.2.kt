/*
 * Restores an interrupted direct-warehousing entry from locally stored rows and writes it back
 * into the screen's state and views. When fromType is "4" and the presenter reports a previous
 * abnormal exit, a dialog offers to continue, and accepting runs showDBData. showDBData reads the
 * shared header values from the first stored row into the fields and views. It then rebuilds
 * mList[0].seaShipmentList with one bean per row and refreshes the list, the counts and the focus
 * rules. mPresenter, widthGramsMode and mList are lateinit or uninitialised here, so they must be
 * assigned before either path runs.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.QualityCheckInfo
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect
import java.lang.reflect.Type

/**
 * Implements the view side of DirectWarehousingContract, and the presenter supplies the stored
 * rows that this class turns into UI state.
 */
class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    private var sourceName: String? = null
    private var sourceId: String? = null
    private var whetherUpdate: String? = null
    /**
     * Being lateinit, any read before assignment throws UninitializedPropertyAccessException,
     * which includes the calls in checkLastError and showDBData.
     */
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    private var technology: String? = null
    /**
     * Warehouse and area ids and names are internal rather than private, and a restore sets each
     * to an empty string when the stored value is null.
     */
    internal var warehouseId: String? = null
    internal var warehouseName: String? = null
    internal var areaId: String? = null
    internal var areaName: String? = null
    /**
     * A restore replaces null conversion quotients with an empty string, so after showDBData these
     * hold a non-null value.
     */
    private var kg2MQuo: String? = null
    private var m2KgQuo: String? = null
    private var fromType:String? = null
    private var sourceType: String? = null
    /**
     * Receives the restored width and grams values, but only for the values that pass isNotNull,
     * so the others keep what the model already held.
     */
    private lateinit var widthGramsMode:WidthGramsModel
    private lateinit var myStockMoreId:String
    private var type = ""
    /**
     * Only the element at index 0 is read or rebuilt in this class.
     */
    internal lateinit var mList: MutableList<WarehousingInfo>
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
            val layout = findViewById<RelativeLayout>(R.id.paperTubeLayout)
            layout.visibility = View.GONE
        }else{
            val layout = findViewById<RelativeLayout>(R.id.paperTubeLayout)
            layout.visibility = View.VISIBLE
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
}
