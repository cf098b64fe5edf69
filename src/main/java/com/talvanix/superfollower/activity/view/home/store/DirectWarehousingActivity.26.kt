/*
 * Handles every picker result for a direct warehousing entry screen, with the picker's type key
 * deciding which labels, units and sections to update. The product type, piece type and cloth type
 * choices together decide which color sections are visible. The "selectColor" branch then reads
 * that visibility to decide which fields to fill from DetailColorList. The "product" branch calls
 * PickerSucceed again with "cloth", so the "cloth" branch depends on tvProductType having been set
 * first. Every call ends by passing the trimmed original-number text to showTransData.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.SPUtils
import kotlinx.android.synthetic.main.activity_direct_warehousing.*

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    // 布种类型（净色/花色）
    private val clothTypeList: MutableList<String> = mutableListOf("净色", "花色")

    //方式
    private var fromType: String? = null

    // Read by position in the "selectColor" branch, so its order is assumed to match the items
    // shown in that picker.
    private var DetailColorList: MutableList<ProductItemListBean> = mutableListOf()
    // True only while the deliver picker's current value is exactly "0"; set before
    // showListColumnWithZero is called.
    private var isZeroDeliver = false
    // True only while the bill picker's current value is exactly "0"; set before
    // showListColumnWithZero is called.
    private var isZeroBill = false

    /**
     * 选择器的回掉
     */
    override fun PickerSucceed(
        type: String,
        cardItem: MutableList<String>,
        options1: Int,
        options2: Int,
        options3: Int
    ) {
        // Each branch indexes cardItem with options1, so options1 must be a valid index into
        // cardItem. A type that matches no branch changes nothing here and only reaches the final
        // showTransData call.
        when (type) {
            "kind" -> {
                // Only "针织" selects 公斤/kg and shows the paper tube section. Every other kind
                // selects 米/m and hides it. The original, equal, bill and deliver unit labels all
                // change with it.
                tvKind.text = cardItem[options1]
                //针织和梭织单位初始化
                if (cardItem[options1] == "针织") {
                    tvSelectUnit.text = "公斤"
                    paperTubeLayout.visibility = View.VISIBLE
                    //跟随者原始单位也要变化
                    tvOriginalNumberUnit.text = "kg"
                    tvUnitOriginalVolume.text = "kg"
                    tvUnitEqualVolume.text = "kg"
                    tvUnitBillVolume.text = "kg"
                    tvUnitDeliverVolume.text = "kg"
                } else {
                    tvSelectUnit.text = "米"
                    paperTubeLayout.visibility = View.GONE
                    //跟随者原始单位也要变化
                    tvOriginalNumberUnit.text = "m"
                    tvUnitOriginalVolume.text = "m"
                    tvUnitEqualVolume.text = "m"
                    tvUnitBillVolume.text = "m"
                    tvUnitDeliverVolume.text = "m"
                }
                //跟随者总件数也要变化
                showCountNumber()
            }
            "batchUnit" ->  tvSelectUnit.text = cardItem[options1]
            "product" -> {
                // This must be set before the recursive "cloth" calls below, because the "cloth"
                // branch decides its layout visibility by reading tvProductType.
                tvProductType.text = cardItem[options1]
                when (cardItem[options1]) {
                    "成品" -> {
                        tvProductNow.text = "产品名"
                        addSoftLayout.visibility = View.GONE
                        layout_color_follower_no.visibility = View.VISIBLE
                        yanseAllLayout.visibility = View.GONE
                        PiTypeLayout.visibility = View.GONE
                        clothTypeLayout.visibility = View.VISIBLE
                        mahuiSehaoLayout.visibility = View.GONE
                        // Re-applies the current cloth type through the "cloth" branch so the
                        // color sections match the finished-product state. Only the exact text
                        // "净色" picks index 0; any other text, including empty, picks index 1
                        // ("花色").
                        if (tvClothType.text == "净色") {
                            PickerSucceed("cloth", clothTypeList, 0, 0, 0)
                        } else {
                            PickerSucceed("cloth", clothTypeList, 1, 0, 0)
                        }
                    }
                    "坯布" -> {
                        tvProductNow.text = "坯布名"
                        addSoftLayout.visibility = View.GONE
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.GONE
                        PiTypeLayout.visibility = View.VISIBLE
                        clothTypeLayout.visibility = View.GONE
                        // Returning to "坯布" reuses the piece type already chosen: only "白坯" hides
                        // the 麻灰/色号 section.
                        if (tvPiType.text.toString().trim() == "白坯") {
                            mahuiSehaoLayout.visibility = View.GONE
                        } else {
                            mahuiSehaoLayout.visibility = View.VISIBLE
                        }

                    }
                    "半成品" -> {
                        tvProductNow.text = "半成品名"
                        addSoftLayout.visibility = View.VISIBLE
                        clothTypeLayout.visibility = View.VISIBLE
                        mahuiSehaoLayout.visibility = View.GONE
                        tvClothType.text = "净色"
                        PickerSucceed("cloth", clothTypeList, 0, 0, 0)
                        tvSelectColor.text = "颜色/是否加软"
                        yanseAllLayout.visibility = View.VISIBLE
                        layout_color_follower_no.visibility = View.GONE
                        PiTypeLayout.visibility = View.GONE
                    }
                }
            }
            "pi" -> {
                layout_color_follower_no.visibility = View.GONE
                tvSelectColor.text = "麻灰/色号"
                tvPiType.text = cardItem[options1]
                // Only "白坯" hides the 麻灰/色号 input; every other piece type shows it.
                if (cardItem[options1] == "白坯") {
                    mahuiSehaoLayout.visibility = View.GONE
                } else {
                    mahuiSehaoLayout.visibility = View.VISIBLE
                }
            }
            "cloth" -> {
                tvClothType.text = cardItem[options1]
                // The product type decides the color-follower and 颜色 sections: "半成品" shows 颜色 and
                // hides the follower section. "坯布" hides both. Any other product type shows the
                // follower section.
                if (tvProductType.text.toString().trim() == "半成品") {
                    layout_color_follower_no.visibility = View.GONE
                    yanseAllLayout.visibility = View.VISIBLE
                } else {
                    if (tvProductType.text.toString().trim() == "坯布") {
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.GONE
                    } else {
                        layout_color_follower_no.visibility = View.VISIBLE
                    }
                }
                if (cardItem[options1] == "净色") {
                    tvSelectColor.text = "色号"
                    ColorNoLayout.visibility = View.VISIBLE
                    PrintNoLayout.visibility = View.GONE
                    backgroundColorFlowerNoLayout.visibility = View.GONE
                    DyeColorLayout.visibility=View.GONE
                } else {
                    tvSelectColor.text = "底色/花号"
                    PrintNoLayout.visibility = View.VISIBLE
                    backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                    ColorNoLayout.visibility = View.GONE
                    // With "花色", the dye-color row is shown only when the background field already
                    // reads "染底". This branch never hides it.
                    if (etBackgoundColor.text.toString().trim()=="染底"){
                        DyeColorLayout.visibility=View.VISIBLE
                    }
                }
            }
            "unitOriginal" -> {
                tvOriginalNumberUnit.text = cardItem[options1]

                tvUnitOriginalVolume.text = cardItem[options1]

                // Both "kg" and "公斤" count as weight units, so either one shows the paper tube
                // section.
                if (cardItem[options1] == "kg" || cardItem[options1] == "公斤") {
                    paperTubeLayout.visibility = View.VISIBLE
                } else {
                    paperTubeLayout.visibility = View.GONE
                }
            }
            "unitDeliver" -> {
                tvUnitDeliverVolume.text = cardItem[options1]
                tvUnitBillVolume.text = cardItem[options1]
                tvUnitEqualVolume.text = cardItem[options1]
            }
            "unitEqual" -> {
                // Identical to "unitDeliver": choosing a unit in either picker keeps the deliver,
                // bill and equal volume units the same.
                tvUnitDeliverVolume.text = cardItem[options1]
                tvUnitBillVolume.text = cardItem[options1]
                tvUnitEqualVolume.text = cardItem[options1]
            }
            "level" -> {
                tvLevel.text = cardItem[options1]

            }
            "levelListQuality" -> {
                tvLevelQuality.text = cardItem[options1]
            }
            "width" -> {
                tvMenfuType.text = cardItem[options1]
            }
            "color" -> {
                tvSelectColor.text = "颜色"
                etYanse.text = cardItem[options1]
                if (cardItem[options1] == "其他颜色") {
                    QiTaYanSelayout.visibility = View.VISIBLE
                } else {
                    QiTaYanSelayout.visibility = View.GONE
                }
            }
            "addSoft" -> {
                // The picker value "1" is shown as "是"; any other value is shown as "否".
                if (cardItem[options1] == "1") {
                    etAddSoft.text = "是"
                } else {
                    etAddSoft.text = "否"
                }
            }
            "background" -> {
                etBackgoundColor.text = cardItem[options1]
                if (cardItem[options1] == "染底") {
                    DyeColorLayout.visibility=View.VISIBLE
                }else{
                    DyeColorLayout.visibility=View.GONE
                }
            }
            "selectColor" -> {
                tvSelectedColor.text = cardItem[options1]
                // The bounds check guards the list lookup. When options1 is past the end of
                // DetailColorList, only the selected-color label changes.
                if (options1<DetailColorList.size) {
                    val productItemListBean = DetailColorList[options1]
                    // Color and print numbers are filled only while the follower section is
                    // visible, and only into whichever of the two inputs is currently shown. A
                    // blank value in the item leaves the field as it was.
                    if (layout_color_follower_no.visibility == View.VISIBLE) {
                        // 如果色号界面是显示的
                        if (ColorNoLayout.visibility == View.VISIBLE) {
                            // 显示色号
                            if (productItemListBean.colorNo.isNotNull()) {
                                // 有对应的色号
                                etColorNo.setText(productItemListBean.colorNo)
                            }
                        }
                        if (PrintNoLayout.visibility == View.VISIBLE) {
                            // 显示印花号
                            if (productItemListBean.printNo.isNotNull()) {
                                // 有对应的印花号
                                etPrintNo.setText(productItemListBean.printNo)
                            }
                        }
                    }

                    // 显示麻灰色号
                    if (productItemListBean.grayColor.isNotNull()) {
                        etMahuiSehao.setText(productItemListBean.grayColor)
                        // grayNo is only considered when grayColor is present. When it is, grayNo
                        // is written second, so it is the value left in the field.
                        if (productItemListBean.grayNo.isNotNull()) {
                            etMahuiSehao.setText(productItemListBean.grayNo)
                        }
                    }

                    // 显示背景色号/染底色号
                    if (productItemListBean.backgroundColor.isNotNull()) {
                        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                            // 显示了底色/花号
                            if (productItemListBean.backgroundColor.isNotNull()) {
                                etBackgoundColor.setText(productItemListBean.backgroundColor)
                                // When the dye-color row is visible, the background field shows
                                // "染底" and the item's backgroundColor goes to tvDyeColor instead.
                                if (DyeColorLayout.visibility==View.VISIBLE){
                                    etBackgoundColor.setText("染底")
                                    tvDyeColor.setText(productItemListBean.backgroundColor)

                                }
                            }
                        }
                        // Only "本白", "漂白" and "其他颜色" are shown directly. For example, a
                        // backgroundColor of "藏青" sets etYanse to "其他颜色" and shows the free-text
                        // row holding "藏青".
                        if (yanseAllLayout.visibility == View.VISIBLE) {
                            // 显示了颜色
                            if (mutableListOf("本白", "漂白", "其他颜色").contains(
                                    productItemListBean.backgroundColor
                                )
                            ) {
                                // 包含在里边的颜色
                                etYanse.text = productItemListBean.backgroundColor
                            } else {
                                // 不包含在里边的颜色
                                etYanse.text = "其他颜色"
                                QiTaYanSelayout.visibility = View.VISIBLE
                                etQiTaYanSe.setText(productItemListBean.backgroundColor)
                            }
                        }
                    }

                    // 显示是否加软
                    if (productItemListBean.addSoft.isNotNull()) {
                        // The same "1" → "是" mapping as the "addSoft" branch, applied only when
                        // the item has a value.
                        if (productItemListBean.addSoft == "1") {
                            etAddSoft.text = "是"
                        } else {
                            etAddSoft.text = "否"
                        }
                    }
                }
            }
            "bill" ->{
                tvBillEmptyDifference.text=cardItem[options1]
                // Only the exact value "0" turns the flag on; any other selection turns it off.
                isZeroBill=cardItem[options1]=="0"
                showListColumnWithZero()
                // The choice is stored under KEY_BILL only when fromType is "2" or "4". For any
                // other value, including null, it is not saved.
                if (fromType=="2"|| fromType=="4"){
                    SPUtils.putString(KeyInterface.KEY_BILL,cardItem[options1])
                }
            }
            "deliver" ->{
                tvOutProductEmptyDifference.text = cardItem[options1]
                isZeroDeliver = cardItem[options1] == "0"
                showListColumnWithZero()
                // As with "bill", the choice is saved under KEY_SHIPMENT only for fromType "2" or
                // "4".
                if (fromType == "2" || fromType == "4") {
                    SPUtils.putString(KeyInterface.KEY_SHIPMENT, cardItem[options1])
                }
            }
        }
        // This runs after every branch, including types that match no branch. A "product"
        // selection that recurses into "cloth" reaches this line twice: once from the inner call
        // and once here.
        showTransData(etOriginalNumberBig.text.toString().trim())
    }
}
