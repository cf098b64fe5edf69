/*
 * Collects the direct-warehousing form into coded values and sends them to the presenter in one
 * call. initProductMsg reads the text and visibility of the form's views and turns Chinese labels
 * into numeric codes. It adds width and gram values from widthGramsMode and the stock id from the
 * first entry of commitBean's detail list. It then passes everything to
 * mPresenter.initProductData. widthGramsMode, selectedProduct, commitBean and mPresenter are
 * lateinit, so each must be assigned before this runs, or reading it throws
 * UninitializedPropertyAccessException.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.isNotNull
import kotlinx.android.synthetic.main.activity_direct_warehousing.*

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    private var whetherAllProduct: String? = null   //是否是整匹
    private var level: String = ""                  //品级（一等品。。。）
    private var materialType: String = ""           //类型（半成品，成品等）
    private var sourceName: String? = null          //来源
    private var sourceId: String? = null            //来源途径id
    private var sourceType: String? = null          //来源类型
    private var productName: String = ""                        //产品名称
    private var productNo: String = ""                          //成品编号
    private var vatNo: String = ""                               //缸号
    private var addSoft: String = ""                             //是否加软
    private var colorNo: String = ""                             //色号
    private var printNo: String = ""                             //打印号
    private var backgroundNo: String = ""                        //底色号
    // Stays "" unless a stock detail supplies an id. Because it is a field, a later call with no
    // usable detail resends the id from the earlier call.
    private var myStockMoreId: String = ""

    private var whetherUpdate: String? = null       //编辑库存（默认为空）
    private lateinit var widthGramsMode: WidthGramsModel              //门幅克重 实体

    private lateinit var selectedProduct: ProductItemListBean

    var areaId: String? = null
    var areaName: String? = null
    var warehouseId: String? = null
    var warehouseName: String? = null
    private var kg2MQuo: String? = null
    private var m2KgQuo: String? = null
    private var technology: String? = null                   // 工艺

    private lateinit var commitBean: MyStoreTaskWarehousing

    private lateinit var mPresenter: DirectWarehousingContract.presenter

    // Fields such as vatNo, addSoft, colorNo and backgroundNo are only overwritten when their
    // branch applies. A skipped branch leaves the value from an earlier call rather than clearing
    // it.
    private fun initProductMsg() {
        // Builds the vat number from the typed part and the random part. "A12" and "07" give
        // "A12_07", "" and "07" give "07", and "A12" and "" give "A12". If both are empty, vatNo
        // is left as it was.
        if (etVat.text.toString().trim() != "") {
            if (tvRandomVat.text.toString().trim() != "")
                vatNo = etVat.text.toString().trim() + "_" + tvRandomVat.text.toString()
            else
                vatNo = etVat.text.toString().trim()
        } else {
            if (tvRandomVat.text.toString().trim() != "")
                vatNo = tvRandomVat.text.toString()
        }

        // Only "是" maps to "1" and only "否" maps to "0". Any other text, or a hidden layout, keeps
        // the previous addSoft.
        if (addSoftLayout.visibility == View.VISIBLE) {
            if (etAddSoft.text.toString().trim() == "是")
                addSoft = "1"
            else if (etAddSoft.text.toString().trim() == "否")
                addSoft = "0"
        }
        // Each number is read only while its own layout is shown.
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE)//色号
                colorNo = etColorNo.text.toString().trim()
            if (PrintNoLayout.visibility == View.VISIBLE)//打印号
                printNo = etPrintNo.text.toString().trim()
            if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE)//底色号
                backgroundNo = etBackgoundColor.text.toString().trim()
            // Dye color writes the same field as the background color, so if both layouts are
            // visible the dye value wins.
            if (DyeColorLayout.visibility == View.VISIBLE)//染色号
                backgroundNo = tvDyeColor.text.toString().trim()

        }
        // The color fields run after the block above, so a visible color section overwrites
        // backgroundNo again. When the other-color layout is also shown, its text is the final
        // value.
        if(yanseAllLayout.visibility == View.VISIBLE)
        {
            backgroundNo = etYanse.text.toString().trim()//颜色
            if(QiTaYanSelayout.visibility == View.VISIBLE)
            {
                backgroundNo = etQiTaYanSe.text.toString().trim()//其他颜色
            }
        }
        productNo = etFinishProductID.text.toString().trim()
        productName = etFinishProductDirect.text.toString().trim()

        // Unknown or empty grades map to "", and the same rule holds for the type, kind and cloth
        // mappings below.
        when (tvLevel.text.toString().trim()) {
            "一等品" -> level = "1"
            "二等品" -> level = "2"
            "次品" -> level = "3"
            else -> level = ""
        }

        when (tvProductType.text.toString().trim()) {
            "坯布" -> materialType = "1"
            "半成品" -> materialType = "2"
            "成品" -> materialType = "3"
            else -> materialType = ""
        }
      var jingzhiName: String
        when (tvKind.text.toString().trim()) {
            "梭织" -> jingzhiName = "1"
            "针织" -> jingzhiName = "2"
            else -> jingzhiName = ""
        }
        var ClothTypeName: String
        // The codes are not in display order: solid color is "1" and print is "2".
        when (tvClothType.text.toString().trim()) {
            "印花" -> ClothTypeName = "2"
            "净色" -> ClothTypeName = "1"
            else -> ClothTypeName = ""
        }
        var PiTypeName: String
        PiTypeName = tvPiType.text.toString().trim()
        var MahuiSehao: String
        MahuiSehao = etMahuiSehao.text.toString()

        var Difference: String
        Difference = tvBillEmptyDifference.text.toString().trim()

        var OutEmptyDifference: String
        OutEmptyDifference = tvOutProductEmptyDifference.text.toString().trim()


        var sheetType: String
        sheetType = etPaperTube.text.toString().trim()
        var maoBi: String
        maoBi = etOrderNo.text.toString().trim()

        // Copied unchanged from the width/gram model. widthGramsMode must be set before this
        // point.
        val width_CM = widthGramsMode.width_CM
        val width_in_min = widthGramsMode.width_in_min
        val width_in_max = widthGramsMode.width_in_max
        val widthRequireMent = widthGramsMode.widthRequireMent
        val widthShowType = widthGramsMode.widthShowType
        val grams_m = widthGramsMode.grams_m
        val grams_m2 = widthGramsMode.grams_m2
        val gramsShowType = widthGramsMode.gramsShowType

        // The raw vat parts are sent alongside the combined vatNo, so the presenter receives both
        // forms.
        val vat = etVat.text.toString().trim()
        val randomVat = tvRandomVat.text.toString().trim()
        val shelfId = etPosition.text.toString().trim()
        val libraryDate = tvWareDate.text.toString().trim()
        // Stored in the field rather than a local, so the value read here remains on the activity
        // after the call.
        technology = ttvTechnology.content

        // Only the first detail entry is consulted. An empty list or an id that fails isNotNull
        // leaves myStockMoreId unchanged.
        if (commitBean.stockDetailList != null && commitBean.stockDetailList.size > 0)
        {
            if(isNotNull(commitBean.stockDetailList[0].myStockMoreId))
                myStockMoreId = commitBean.stockDetailList[0].myStockMoreId
        }


        // The arguments are positional, so their order must match the presenter's parameter list.
        // Swapping two of the same type would still compile but send values into the wrong fields.
        // selectedProduct must already be assigned for afterProcess to be read.
        mPresenter.initProductData(
            backgroundNo,
            colorNo,
            printNo,
            productNo,
            level,
            productName,
            materialType,
            vatNo,
            addSoft,
            areaId,
            warehouseId,
            whetherAllProduct,
            areaName,
            warehouseName,
            selectedProduct.afterProcess,
            jingzhiName,
            ClothTypeName,
            PiTypeName,
            MahuiSehao,
            sourceName,
            sourceId,
            sourceType,
            maoBi,
            Difference,
            OutEmptyDifference,
            sheetType,
            width_CM,
            width_in_min,
            width_in_max,
            widthRequireMent,
            widthShowType,
            grams_m,
            grams_m2,
            gramsShowType,
            vat,
            randomVat,
            shelfId,
            whetherUpdate,
            this.myStockMoreId,
            kg2MQuo,
            m2KgQuo,
            libraryDate,
            technology
        )
    }
}
