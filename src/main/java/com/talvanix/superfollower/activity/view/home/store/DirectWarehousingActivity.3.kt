/*
 * Screen for entering warehousing details that reads its launch Intent to decide where the form's
 * data comes from, then fills the views from that source. initData adds one empty WarehousingInfo
 * to mList, toggles the batch label, and sets fromType, resultBean, myStockMoreId, destinationId
 * and whetherUpdate. dataRetrieval maps raw field codes onto pickers through PickerSucceed and
 * onto text views. Many of its branches check layout visibility, so what it fills depends on which
 * sections are visible when it runs.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import kotlinx.android.synthetic.main.activity_direct_warehousing.*
import kotlin.properties.Delegates

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    /**
     * Reading this before initData's first branch assigns it throws IllegalStateException.
     */
    private var myStockMoreId: String by Delegates.notNull()  //编辑轨迹传的多个id
    private var fromType: String? = null                     //1为外来数据 2为出库数据 3为单个编辑
    private var resultBean: DeliverGoodsDetailBean? = null         //外来数据
    private var destinationId: String? = null                    //单个编辑的id
    private val productList: List<String>
    private val levelList: List<String>
    private val clothTypeList: List<String>
    private val PiList: List<String>
    internal lateinit var mList: MutableList<WarehousingInfo>
    private var whetherUpdate: String? = null

    private fun initData() {
        // This runs before the intent check, so mList holds at least one entry even without
        // extras; mList must already be initialized here.
        mList.add(WarehousingInfo().apply { seaShipmentList = arrayListOf() })
        if (intent == null) return
        //是否为批量入库
        if (intent.getBooleanExtra("batchWarehousing", false)) {
            tvBatch.visibility = View.VISIBLE
        } else {
            tvBatch.visibility = View.GONE
        }
        when {
            //编辑轨迹外来数据的编辑
            intent.getStringExtra("myStockMoreId") != null -> {
                resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean?
                myStockMoreId = intent.getStringExtra("myStockMoreId")
                whetherUpdate = "1"
                fromType = "1"
            }
            //出库数据的获取
            intent.getSerializableExtra("resultBean") != null -> {
                // The condition already proved the extra non-null, so this non-null cast only
                // needs the extra to be a DeliverGoodsDetailBean.
                resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean
                fromType = "2"
            }
            //单个编辑轨迹
            intent.getStringExtra("destinationId") != null -> {
                destinationId = intent.getStringExtra("destinationId")
                fromType = "3"
            }
            //以上三种都为空时，直接取传入的fromType
            intent.getStringExtra("fromType") != null -> {
                fromType = intent.getStringExtra("fromType")
            }
        }
        Logger.d("this", "fromType:$fromType")
    }

    /**
     * 外来数据填充信息
     */
    private fun dataRetrieval(materialType: String?, level: String?, productType: String?, ysLabelingMethod: String?,
                              engravedColor: String?, ysFinishingProduct: String?, finishingProduct: String?,
                              ysAddSoft: String?, colorLayout: String?, ysColorCheckNo: String?, ysPrintCheckNo: String?,
                              greyCloth: String?, ysQuantityUnitAttribute: String?, wareDate: String?) {
        if (wareDate.isNotNull()) tvWareDate.text = wareDate
        etFinishProductID.setText(ysFinishingProduct)
        etFinishProductDirect.setText(finishingProduct)
        // Codes are 1-based and turned into 0-based indexes, e.g. materialType "2" selects index 1
        // of productList; a non-numeric code throws NumberFormatException.
        materialType?.let { PickerSucceed("product", productList, it.toInt() - 1, 0, 0) }
        level?.let { PickerSucceed("level", levelList, it.toInt() - 1, 0, 0) }
        // Any productType other than "1", null included, is shown as knitted.
        if (productType == "1") {
            tvKind.text = "梭织"
        } else {
            tvKind.text = "针织"
        }
        // An explicit unit wins; otherwise the default follows the kind: meters for "1", kilograms
        // for everything else.
        if (ysQuantityUnitAttribute.isNotNull()) tvSelectUnit.text = ysQuantityUnitAttribute
        else if (productType == "1") {
            tvSelectUnit.text = "米"
        } else tvSelectUnit.text = "公斤"

        //有花号时优先于色号
        var piValue = if (ysColorCheckNo.isNotNull()) "1" else ysLabelingMethod
        if (ysPrintCheckNo.isNotNull()) piValue = "2"
        if (piValue.isNotNull()) PickerSucceed("cloth", clothTypeList, piValue!!.toInt() - 1, 0, 0)
        // The grey-cloth picker is skipped for materialType "2" or "3", and any unlisted
        // engravedColor leaves it unchanged.
        if (engravedColor != null && materialType != "2" && materialType != "3") {
            when (engravedColor) {
                "白坯" -> PickerSucceed("pi", PiList, 0, 0, 0)
                "色坯" -> PickerSucceed("pi", PiList, 1, 0, 0)
                "麻灰坯" -> PickerSucceed("pi", PiList, 2, 0, 0)
            }
        }
        // A null greyCloth also passes this check.
        if (greyCloth != "") etMahuiSehao.setText(greyCloth)
        // ysAddSoft values other than "1" or "0" leave the text unchanged.
        if (addSoftLayout.visibility == View.VISIBLE) ysAddSoft.let {
            when (it) {
                "1" -> etAddSoft.text = "是"
                "0" -> etAddSoft.text = "否"
            }
        }
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) etColorNo.setText(ysColorCheckNo)
            if (PrintNoLayout.visibility == View.VISIBLE) etPrintNo.setText(ysPrintCheckNo)
        }

        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {     //色底跟单号布面
            // colorLayout is written first; when the dye section is visible, this field becomes
            // "染底" and colorLayout moves to tvDyeColor.
            etBackgoundColor.text = colorLayout
            if (DyeColorLayout.visibility == View.VISIBLE) {    //染底
                etBackgoundColor.text = "染底"
                tvDyeColor.setText(colorLayout)
            }
        }
        if (yanseAllLayout.visibility == View.VISIBLE) {
            // A value outside the three fixed options, null included, shows "其他颜色" and puts the
            // raw value in the visible free-text field.
            if (colorLayout in listOf("本白", "漂白", "其他颜色")) {
                etYanse.text = colorLayout
            } else {
                etYanse.text = "其他颜色"
                QiTaYanSelayout.visibility = View.VISIBLE
                etQiTaYanSe.setText(colorLayout)
            }
        }
    }
}
