/*
 * Fills the direct-warehousing form from a server reply looked up by vat number, then redraws the
 * totals and width/gram displays. The presenter computes the next volume number and hands the
 * parsed reply to `requestMsgWithVatNoSucceed`. That callback keeps the reply in `commitBean` and
 * reads almost everything from the first stock detail entry. It writes shared fields (warehouse,
 * area, label id, unit, conversion ratios) that other methods of the activity read later. Before
 * it runs, `mPresenter` and `widthGramsMode` must be initialised and `mList` must hold an entry
 * with a non-null `seaShipmentList`.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import com.google.gson.Gson
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.DireWarehousingMsgBean
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import kotlinx.android.synthetic.main.activity_direct_warehousing.*
import org.json.JSONObject

/**
 * Acts as the view side of `DirectWarehousingContract`; its fields carry the form state between
 * the response callback and the rest of the activity.
 */
class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Label settings, taken from the delivery detail when one with deliveries exists, otherwise
     * from the stock entry's follower label.
     */
    private var customerLabelBean: CustomerLabelBean? = null
    /**
     * Lateinit; the callback uses it to work out the next volume number, so it must be assigned
     * before any response arrives.
     */
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    /**
     * When true, the station text shows `startNo`, no blank row is appended, and
     * `whetherAllProduct` may be overwritten from the reply.
     */
    var onLinePrint = false
    /**
     * Delivery detail; a non-empty delivery list here makes its first label take priority over the
     * stock entry's label.
     */
    private var resultBean: DeliverGoodsDetailBean? = null
    private lateinit var widthGramsMode: WidthGramsModel
    private var muchProductBean = ProductItemListBean()
    /**
     * Only index 0 is touched here; its `seaShipmentList` backs the roll list on screen.
     */
    var mList: MutableList<WarehousingInfo> = ArrayList()
    /**
     * True when the shipment gap is blank, "0" or "+0"; the two flags below follow the same rule
     * for the billing gap and the paper tube.
     */
    private var isZeroDeliver = false
    private var isZeroBill = false
    private var isZeroPaperTube = false
    /**
     * Values 1 to 4 choose which of the four row units becomes `unit`; any other value leaves
     * `unit` unchanged.
     */
    private var selectedColumn = 0
    /**
     * Replaced by the parsed result on every successful lookup.
     */
    private var commitBean = MyStoreTaskWarehousing()
    private var unit = ""
    private var labelCustomizeId = ""
    var warehouseId = ""
    var warehouseName = ""
    var areaId = ""
    var areaName = ""
    private var sourceName = ""
    private var sourceId = ""
    private var technology = ""
    var startNo = ""
    /**
     * Conversion ratios kept as strings, set to empty when the reply has none.
     */
    private var kg2MQuo = ""
    private var m2KgQuo = ""
    /**
     * Keeps its earlier value unless online printing is on and the reply supplies one.
     */
    private var whetherAllProduct = ""

    override fun requestMsgWithVatNoSucceed(data: JSONObject) {

        Logger.d("direct", "data:" + data.toString())
        // The JSONObject is turned back into text so Gson can map it onto the bean classes.
        val bean = Gson().fromJson<DireWarehousingMsgBean>(data.toString(), DireWarehousingMsgBean::class.java)
        val result = bean.result
        commitBean = result

        if (commitBean.stockDetailList != null && commitBean.stockDetailList.size > 0) {
            muchProductBean.ingredient = commitBean.stockDetailList[0].ingredient
            // A null technology becomes "", so the field always holds a string.
            technology = commitBean.stockDetailList[0].technology ?: ""
            ttvTechnology.setContent(technology)
            // Source name and id are replaced only when the reply has non-blank values, so earlier
            // values survive blank ones.
            if (commitBean.stockDetailList[0].sourceName.isNotNull()) {
                sourceName = commitBean.stockDetailList[0].sourceName
            }
            if (commitBean.stockDetailList[0].sourceId.isNotNull()) {
                sourceId = commitBean.stockDetailList[0].sourceId
            }
            ttvSource.setContent(sourceName)
            etOrderNo.setText(commitBean.stockDetailList[0].orderId)

            if (onLinePrint) {
                whetherAllProduct = commitBean.stockDetailList[0].whetherAllProduct ?: whetherAllProduct
            }

            //换算比率
            kg2MQuo = commitBean.stockDetailList[0].kgToMeter ?: ""
            m2KgQuo = commitBean.stockDetailList[0].meterToKg ?: ""
        }


        // Label priority: the first delivery's custom label wins, and the stock entry's follower
        // label is used only when there is no delivery detail or its list is empty.
        if ((resultBean != null) && resultBean!!.result.shippingSpotDelivery.deliveryList.size > 0) {
            if (resultBean!!.result.shippingSpotDelivery.deliveryList[0].labelCustomize != null) {
                customerLabelBean = resultBean!!.result.shippingSpotDelivery.deliveryList[0].labelCustomize
                if (customerLabelBean!!.labelCustomizeId.isNotNull()) {
                    labelCustomizeId = customerLabelBean!!.labelCustomizeId
                }
                if (customerLabelBean!!.tagName.isNotNull()) {
                    tvLabel.text = customerLabelBean!!.tagName
                }
            }
        } else {
            if (commitBean.stockDetailList[0].followerLabelCustomize != null) {
                Logger.d("test", "customerLabelBean:" + commitBean.stockDetailList[0].followerLabelCustomize.toString())
                customerLabelBean = commitBean.stockDetailList[0].followerLabelCustomize
                if (commitBean.stockDetailList[0].followerLabelCustomize.labelCustomizeId.isNotNull()) {
                    labelCustomizeId = commitBean.stockDetailList[0].followerLabelCustomize.labelCustomizeId
                }
                if (commitBean.stockDetailList[0].followerLabelCustomize.tagName.isNotNull()) {
                    tvLabel.text = commitBean.stockDetailList[0].followerLabelCustomize.tagName
                }
            }
        }

        //账差
        if (commitBean.stockDetailList[0].billingGap.isNotNull()) {
            tvBillEmptyDifference.text = commitBean.stockDetailList[0].billingGap
        }
        if (commitBean.stockDetailList[0].shipmentGap.isNotNull()) {
            tvOutProductEmptyDifference.text = commitBean.stockDetailList[0].shipmentGap
        }
        if (commitBean.stockDetailList[0].paperTube.isNotNull()) {
            etPaperTube.setText(commitBean.stockDetailList[0].paperTube)
        }




        // Blank counts as zero. Worked: billingGap "+0" gives true, "-2.5" gives false, and a
        // value for which `isNotNull` is false gives true.
        isZeroBill = !commitBean.stockDetailList[0].billingGap.isNotNull() || (commitBean.stockDetailList[0].billingGap == "0" || commitBean.stockDetailList[0].billingGap == "+0")
        isZeroDeliver = !commitBean.stockDetailList[0].shipmentGap.isNotNull() || (commitBean.stockDetailList[0].shipmentGap == "0" || commitBean.stockDetailList[0].shipmentGap == "+0")
        isZeroPaperTube = !commitBean.stockDetailList[0].paperTube.isNotNull() || (commitBean.stockDetailList[0].paperTube == "0" || commitBean.stockDetailList[0].paperTube == "+0")

        // Must come after the three flags are set, because it reads them to decide which columns
        // to show.
        showListColumnWithZero()

        // 列表回显
        mList[0].seaShipmentList!!.clear()
        mList[0].seaShipmentList!!.addAll(commitBean.stockDetailList[0].seaShipmentList)
        // Blank row for the next roll; every quantity starts at "0".
        val volumeBean = SeaShipmentListBean()
        volumeBean.kgMeter = "0"
        volumeBean.billingKgMeter = "0"
        volumeBean.shipmentKgMeter = "0"
        volumeBean.equalKgMeter = "0"
        if (onLinePrint) {
            tv_station_name.text = startNo
        } else {
            if (mList[0].seaShipmentList != null && mList[0].seaShipmentList!!.size > 0) {
                // The last row's volume number goes to the presenter, which returns the number for
                // the new row.
                val oVolumeNo = mList[0].seaShipmentList!![mList[0].seaShipmentList!!.lastIndex].volumeNo
                val volumeNo = mPresenter.getVolumeNo(oVolumeNo)
                tv_station_name.text = volumeNo
                volumeBean.volumeNo = volumeNo
            } else {
                // With no earlier rows, numbering starts at "1".
                tv_station_name.text = "1"
                volumeBean.volumeNo = "1"
            }
            // The blank row is appended and the list redrawn only when not printing online.
            mList[0].seaShipmentList!!.add(volumeBean)
            recyclerViewDirect?.adapter?.notifyDataSetChanged()
        }


        // A null vat number is treated as "", so the split below always has at least one element.
        var vatNo = commitBean.stockDetailList[0].vatNo
        if (vatNo == null) {
            vatNo = ""
        }
        // Worked: "A_B_123456" has a 6-character last part, so etVat gets "A_B" and the random
        // field gets "123456". "A_12" stays whole in etVat with an empty random field. "ABC" (one
        // part) leaves etVat empty and puts "ABC" in the random field.
        val list: List<String> = vatNo.split("_")
        if (list.size < 2) {
            etVat.setText("")
            tvRandomVat.text = list[0]
        } else if (list[list.lastIndex].length == 6 || list[list.lastIndex].length == 9) {
            // 末段为 6 或 9 位时作为随机缸号单独显示
            var sVat = ""
            for (i in 0 until list.size - 1) {
                sVat += list[i] + "_"
            }

            // Removes the trailing underscore left by the joining loop.
            sVat = sVat.substring(0, sVat.length - 1)
            etVat.setText(sVat)
            tvRandomVat.text = list[list.lastIndex]
        } else {
            etVat.setText(vatNo)
            tvRandomVat.text = ""
        }

        toast("当前缸号：${vatNo}")


        // Same entry as `commitBean.stockDetailList[0]`, read through the freshly parsed bean.
        val info = bean.result.stockDetailList[0]
        Logger.d("direct", "数据回显bean:" + bean.result.toString())
        Logger.d("direct", "数据回显b:" + info.toString())
        // Runs before the visibility checks below, which read the layouts' visibility as it stands
        // after these two calls.
        dataRetrieval(info.materialType, info.level, info.kind, info.clothKind, info.greyCloth, info.productNo, info.productName, info.addSoft, info.backgroundColor, info.colorNo, info.printNo, info.greyClothNo, info.unit, info.wareDate)
        turnUbEditable()

        if (layout_color_follower_no.visibility == View.VISIBLE && bean.result.colorNo.isNotNull()) {
            etColorNo.setText(bean.result.colorNo)
        }

        if (layout_color_follower_no.visibility == View.VISIBLE && bean.result.printNo.isNotNull()) {
            etPrintNo.setText(bean.result.printNo)
        }

        // When the dye layout is shown, the background field gets the fixed text "染底" and the
        // actual colour goes into the dye field.
        if (DyeColorLayout.visibility == View.VISIBLE) {
            etBackgoundColor.text = "染底"
            tvDyeColor.setText(bean.result.backgroundColor)
        } else {
            etBackgoundColor.text = bean.result.backgroundColor
        }

        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            etMahuiSehao.setText(info.greyClothNo)
        }

        // When every colour field is blank and the after-process is "水洗", both colour sections are
        // hidden.
        if (!bean.result.colorNo.isNotNull() && !bean.result.printNo.isNotNull() && !bean.result.greyCloth.isNotNull() && !bean.result.greyClothNo.isNotNull() && !bean.result.backgroundColor.isNotNull() && bean.result.afterProcess == "水洗") {
            everyColorLayout.visibility = View.GONE
            layout_color_follower_no.visibility = View.GONE
        }


        // Warehouse name and id fall back to "", but area name and id below change only when the
        // reply has non-blank values.
        warehouseName = commitBean.warehouseName ?: ""
        warehouseId = commitBean.warehouseId ?: ""
        tvStorePosition?.text = warehouseName
        tvStorePosition_product?.text = warehouseName
        if (commitBean.areaName.isNotNull()) {
            tvStoreArea.text = commitBean.areaName
            tvStoreArea_product.text = commitBean.areaName
            areaName = commitBean.areaName
        }
        if (commitBean.areaId.isNotNull()) {
            areaId = commitBean.areaId
        }
        // The same position fills both the fabric and the finished-product position fields.
        if (info.position.isNotNull()) {
            etPosition.setText(info.position)//库位号
        }

        if (info.position.isNotNull()) {
            etPosition_product.setText(info.position)//库位号 -成品
        }
        //回显门幅克重
        if (info.width.isNotNull()) {
            // Each width and gram value goes to the model only when non-blank, so existing model
            // values are kept otherwise.
            widthGramsMode.setWidth_CM(info.width)
        }
        if (info.minWidthInch.isNotNull()) {
            widthGramsMode.setWidth_in_min(info.minWidthInch)
        }
        if (info.maxWidthInch.isNotNull()) {
            widthGramsMode.setWidth_in_max(info.maxWidthInch)
        }
        if (info.widthRequirement.isNotNull()) {
            widthGramsMode.setWidthRequireMent(info.widthRequirement)
        }
        if (info.grams.isNotNull()) {
            widthGramsMode.setGrams_m2(info.grams)
        }
        if (info.gram.isNotNull()) {
            widthGramsMode.setGrams_m(info.gram)
        }

        if (info.widthShowType.isNotNull()) {
            widthGramsMode.widthUnitAndShow = info.widthShowType
        }
        if (info.gramsShowType.isNotNull()) {
            widthGramsMode.gramsUnitAndShow = info.gramsShowType
        }
        // Called here and again at the end, so the quality values are refreshed both before and
        // after the unit labels change.
        getQualityWidthGramsFromVat()



        //回显单位
        if (info.seaShipmentList.size > 0) {
            // Units come from the first row only, and each of the four columns is labelled on its
            // own.
            val unit = info.seaShipmentList[0].unit
            val billingUnit = info.seaShipmentList[0].billingUnit
            val shipmentUnit = info.seaShipmentList[0].shipmentUnit
            val equalUnit = info.seaShipmentList[0].equalUnit

            // Both "kg" and "公斤" map to kg, and both "m" and "米" map to m. Any other value,
            // including null, shows "y". The paper tube field appears only for kg.
            when (unit) {
                "kg", "公斤" -> {
                    tvOriginalNumberUnit.text = "kg"
                    tvUnitOriginalVolume.text = "kg"
                    paperTubeLayout.visibility = View.VISIBLE
                }

                "m", "米" -> {
                    tvOriginalNumberUnit.text = "m"
                    tvUnitOriginalVolume.text = "m"
                    paperTubeLayout.visibility = View.GONE
                }
                else -> {
                    tvOriginalNumberUnit.text = "y"
                    tvUnitOriginalVolume.text = "y"
                    paperTubeLayout.visibility = View.GONE
                }
            }

            when (billingUnit) {
                "kg", "公斤" -> {
                    tvUnitBillVolume.text = "kg"
                }
                "m", "米" -> {
                    tvUnitBillVolume.text = "m"
                }
                else -> {
                    tvUnitBillVolume.text = "y"
                }
            }

            when (shipmentUnit) {
                "kg", "公斤" -> {
                    tvUnitDeliverVolume.text = "kg"
                }
                "m", "米" -> {
                    tvUnitDeliverVolume.text = "m"
                }
                else -> {
                    tvUnitDeliverVolume.text = "y"
                }
            }
            when (equalUnit) {
                "kg", "公斤" -> {
                    tvUnitEqualVolume.text = "kg"
                }
                "m", "米" -> {
                    tvUnitEqualVolume.text = "m"
                }
                else -> {
                    tvUnitEqualVolume.text = "y"
                }
            }

            // Worked: with selectedColumn 2 and billingUnit "公斤", `unit` becomes "公斤" as written
            // in the row, not the normalised label "kg".
            when (selectedColumn) {
                1 -> {
                    this.unit = unit
                }
                2 -> {
                    this.unit = billingUnit
                }
                3 -> {
                    this.unit = shipmentUnit
                }
                4 -> {
                    this.unit = equalUnit
                }
            }

        } else if (info.unit.isNotNull()) {
            when (info.unit) {
                "kg", "公斤" -> {
                    unit = "kg"
                    tvOriginalNumberUnit.text = "kg"
                    tvUnitOriginalVolume.text = "kg"
                    tvUnitBillVolume.text = "kg"
                    tvUnitDeliverVolume.text = "kg"
                    tvUnitEqualVolume.text = "kg"
                    paperTubeLayout.visibility = View.VISIBLE
                }

                "m", "米" -> {
                    unit = "m"
                    tvOriginalNumberUnit.text = "m"
                    tvUnitOriginalVolume.text = "m"
                    tvUnitBillVolume.text = "m"
                    tvUnitDeliverVolume.text = "m"
                    tvUnitEqualVolume.text = "m"
                    paperTubeLayout.visibility = View.GONE
                }
                else -> {
                    unit = "y"
                    tvOriginalNumberUnit.text = "y"
                    tvUnitOriginalVolume.text = "y"
                    tvUnitBillVolume.text = "y"
                    tvUnitDeliverVolume.text = "y"
                    tvUnitEqualVolume.text = "y"
                    paperTubeLayout.visibility = View.GONE
                }
            }
        }

        // Redraws totals, width/gram quality and input focus only after units, rows and width/gram
        // values are all in place.
        showCountNumber()
        getQualityWidthGramsFromVat()
        showWidthGramsLevelStrQuality()
        checkEditTextFocusAbleWithSize()
    }

}
