package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.minterface.OptionPickerInterface

/**
 * Screen whose form layouts change with picker selections; it takes the view role of
 * DirectWarehousingContract, and all picker results arrive through OptionPickerCallBack.
 */
class ReturnGoodWarehousingActivity : BaseActivity(),
    DirectWarehousingContract.view {

    /**
     * Starts true, so the bill difference counts as zero until a "bill" pick sets it; it is
     * updated before showListColumnWithZero runs, and isZeroDeliver below follows the same rule
     * for "deliver".
     */
    private var isZeroBill = true
    private var isZeroDeliver = true
    /**
     * The order matters: the "product" branch passes index 0 to mean 净色 and index 1 to mean 印花, so
     * reordering this list would swap the cloth type that branch applies.
     */
    private val clothTypeList: MutableList<String> = mutableListOf("净色", "印花")

    // 选择器回调：把选中的值填入表单，并切换相关布局的显示
    inner class OptionPickerCallBack: OptionPickerInterface {
        // Only options1 is used; option2, options3 and v are ignored. cardItem[options1] throws if
        // options1 is outside the list, and an unknown type string changes nothing.
        override fun onOptionsSelect(type: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
            when (type) {
                "kind" -> {
                    // Any kind other than 针织 falls to the metre branch, so every unit label
                    // switches together between kg and m, and the paper tube row shows only for
                    // 针织.
                    if (cardItem[options1] == "针织") {
                        tvSelectUnit.text = "公斤"
                        paperTubeLayout.visibility = View.VISIBLE
                        tvOriginalNumberUnit.text = "kg"
                        tvUnitOriginalVolume.text = "kg"
                        tvUnitEqualVolume.text = "kg"
                        tvUnitBillVolume.text = "kg"
                        tvUnitDeliverVolume.text = "kg"
                    } else {
                        tvSelectUnit.text = "米"
                        paperTubeLayout.visibility = View.GONE
                        tvOriginalNumberUnit.text = "m"
                        tvUnitOriginalVolume.text = "m"
                        tvUnitEqualVolume.text = "m"
                        tvUnitBillVolume.text = "m"
                        tvUnitDeliverVolume.text = "m"
                    }
                    // Runs after the unit labels are set, so the count is shown with the unit just
                    // chosen.
                    showCountNumber()
                }
                "cloth" -> {
                    tvClothType.text = cardItem[options1]
                    // Reads the product type already on screen, so picking a cloth type before a
                    // product type uses whatever that label holds; in the final else branch
                    // yanseAllLayout keeps its previous visibility.
                    if (tvProductType.text.toString().trim() == "半成品"){
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.VISIBLE
                    } else if (tvProductType.text.toString().trim() == "坯布") {
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.GONE
                    } else {
                        layout_color_follower_no.visibility = View.VISIBLE
                    }
                    if (cardItem[options1] == "净色") {
                        tvSelectColor.text = "色号"
                        ColorNoLayout.visibility = View.VISIBLE
                        PrintNoLayout.visibility = View.GONE
                        backgroundColorFlowerNoLayout.visibility = View.GONE
                        DyeColorLayout.visibility = View.GONE
                    } else {
                        tvSelectColor.text = "底色/花号"
                        PrintNoLayout.visibility = View.VISIBLE
                        backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                        ColorNoLayout.visibility = View.GONE
                        // The dye row is shown only when the trimmed background text equals 染底;
                        // this branch never hides it.
                        val isDye = etBackgoundColor.text.toString()
                        if (isDye.trim() == "染底") {
                            DyeColorLayout.visibility = View.VISIBLE
                        }
                    }
                }
                "product" -> {
                    // The label is written before the nested "cloth" calls below, so those calls
                    // read the new product type.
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
                            // This re-applies the current cloth type through the same callback so
                            // that the cloth-dependent rows follow the new product. For example,
                            // an empty cloth label is not 净色, so index 1 is passed and 印花 is
                            // written into tvClothType.
                            val isPureColor = tvClothType.text
                            if (isPureColor == "净色") {
                                optionPickerCallBack.onOptionsSelect("cloth", clothTypeList,0,0,0, null)
                            } else {
                                optionPickerCallBack.onOptionsSelect("cloth", clothTypeList,1,0,0, null)
                            }
                        }

                        "半成品" -> {
                            tvProductNow.text = "半成品名"
                            addSoftLayout.visibility = View.VISIBLE
                            // The cloth type is forced to 净色 and the "cloth" branch runs with
                            // index 0, which sets tvSelectColor to 色号; the next line must come
                            // after that call so that 颜色/是否加软 is the text that remains.
                            tvClothType.text = "净色"
                            optionPickerCallBack.onOptionsSelect("cloth", clothTypeList,0,0,0, null)
                            tvSelectColor.text = "颜色/是否加软"
                            yanseAllLayout.visibility = View.VISIBLE
                            layout_color_follower_no.visibility = View.GONE
                            PiTypeLayout.visibility = View.GONE
                            clothTypeLayout.visibility = View.VISIBLE
                            mahuiSehaoLayout.visibility = View.GONE
                        }
                        "坯布" -> {
                            // Unlike the other product types, 坯布 does not call the "cloth" branch;
                            // whether the mahui row shows depends on the pi type already selected.
                            tvProductNow.text = "坯布名"
                            addSoftLayout.visibility = View.GONE
                            yanseAllLayout.visibility = View.GONE
                            layout_color_follower_no.visibility = View.GONE
                            PiTypeLayout.visibility = View.VISIBLE
                            clothTypeLayout.visibility = View.GONE
                            val noObject = tvPiType.text.toString()
                            if (noObject.trim() == "白坯") {
                                mahuiSehaoLayout.visibility = View.GONE
                            } else {
                                mahuiSehaoLayout.visibility = View.VISIBLE
                            }
                        }

                    }
                }
                "bill" -> {
                    // A choice of "0" sets isZeroBill to true, and any other value such as "5"
                    // sets it to false, before the columns are refreshed.
                    tvBillEmptyDifference.text = cardItem[options1]
                    isZeroBill = cardItem[options1] == "0"
                    showListColumnWithZero()
                }
                "deliver" -> {
                    tvOutProductEmptyDifference.text = cardItem[options1]
                    isZeroDeliver = cardItem[options1] == "0"
                    showListColumnWithZero()
                }
                "pi" -> {
                    // This hides the colour number row whatever the product type is; the mahui row
                    // shows for every pi type except 白坯.
                    layout_color_follower_no.visibility = View.GONE
                    tvSelectColor.text = "麻灰/色号"
                    tvPiType.text = cardItem[options1]
                    if (cardItem[options1] == "白坯") {
                        mahuiSehaoLayout.visibility = View.GONE
                    } else {
                        mahuiSehaoLayout.visibility = View.VISIBLE
                    }
                }

                //单位换算
                "unitOriginal" -> {
                    // Only the original-amount labels change here; kg shows the paper tube row,
                    // and every other unit hides it.
                    tvOriginalNumberUnit.text = cardItem[options1]
                    tvUnitOriginalVolume.text = cardItem[options1]
                    if (cardItem[options1] == "kg") {
                        paperTubeLayout.visibility = View.VISIBLE
                    } else {
                        paperTubeLayout.visibility = View.GONE
                    }
                }
                "unitEqual" -> {
                    // "unitEqual" and "unitDeliver" have the same effect: the equal, bill and
                    // deliver unit labels always change together.
                    tvUnitDeliverVolume.text = cardItem[options1]
                    tvUnitBillVolume.text = cardItem[options1]
                    tvUnitEqualVolume.text = cardItem[options1]
                }
                "unitDeliver" -> {
                    tvUnitDeliverVolume.text = cardItem[options1]
                    tvUnitBillVolume.text = cardItem[options1]
                    tvUnitEqualVolume.text = cardItem[options1]
                }

                "batchUnit" -> {
                    tvSelectUnit.text = cardItem[options1]
                }

                "levelListQuality" -> {
                    tvLevelQuality.text = cardItem[options1]
                }
            }
        }
    }
    /**
     * This single instance is created when the activity is constructed and is the same one the
     * "product" branch calls back into for its nested "cloth" selections.
     */
    private var optionPickerCallBack = OptionPickerCallBack()

}
