/*
 * Validates the direct-warehousing entry form before it is submitted, either for online printing
 * or for an ordinary save. Both checks read the on-screen widgets with findViewById and stop at
 * the first failure. The product number and name are always checked. The colour and print fields
 * are checked only when fromType is "4" or the selected product's afterProcess is "染色" or "印花",
 * and then only fields whose container is VISIBLE. checkData also checks the batch-less quantity
 * and the selected-product remark. selectedProduct, and for checkData also mList, must be set
 * before either check runs.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ToastUtils

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Supplies afterProcess for the colour-section condition. Being lateinit, reading it before
     * assignment throws UninitializedPropertyAccessException, so it must be assigned before either
     * check runs.
     */
    private lateinit var selectedProduct: ProductItemListBean
    /**
     * checkData reads only element 0 of this list. When noBatchLayout is visible, the list must be
     * initialised and non-empty.
     */
    lateinit var mList: List<WarehousingInfo>
    /**
     * Only the value "4" matters here: it turns on the colour-section checks whatever afterProcess
     * holds. Null or any other value leaves that decision to afterProcess.
     */
    private var fromType: String? = null

    // 在线打印 字段验证
    private fun checkDataOnlinePrint():Boolean {
        val etFinishProductID = findViewById(R.id.etFinishProductID) as EditText
        // checkEmpty is given the error text to raise. A false result means the field failed, and
        // the method returns at once.
        if (!checkEmpty(etFinishProductID, "产品编号不能为空")) {
            return false
        }
        val etFinishProductDirect = findViewById(R.id.etFinishProductDirect) as EditText
        if (!checkEmpty(etFinishProductDirect, "产品名不能为空")) {
            return false
        }

         Logger.d("test", "afterProcess:${selectedProduct.afterProcess}");

        // Entered if any one of the three tests holds. For example, fromType "2" with afterProcess
        // "印花" still runs every colour check below.
        if (fromType == "4"
            || selectedProduct.afterProcess == "染色"
            || selectedProduct.afterProcess == "印花") {
            // 已选择的产品
            val selectColorProductLayout = findViewById(R.id.selectColorProductLayout) as RelativeLayout
            // Only VISIBLE counts, so fields inside an INVISIBLE or GONE container are never
            // required.
            if (selectColorProductLayout.visibility == View.VISIBLE) {
                val tvSelectedColor = findViewById(R.id.tvSelectedColor) as TextView
                val tvSelectColor = findViewById(R.id.tvSelectColor) as TextView
                // The error text is built from the current label. A label of " 颜色 " yields
                // "颜色不能为空" after trim.
                if (!checkEmpty(tvSelectedColor, tvSelectColor.text.toString().trim() + "不能为空")) {
                    return false
                }
            }
            // 色号 非隐
            val layout_color_follower_no = findViewById(R.id.layout_color_follower_no) as LinearLayout
            // The colour-number and print-number checks both sit under this same container, so
            // hiding it skips both at once.
            if (layout_color_follower_no.visibility == View.VISIBLE) {
                val ColorNoLayout = findViewById(R.id.ColorNoLayout) as RelativeLayout
                if (ColorNoLayout.visibility == View.VISIBLE) {
                    val etColorNo = findViewById(R.id.etColorNo) as EditText
                    if (!checkEmpty(etColorNo, "色号不能为空")) {
                        return false
                    }
                }
            }
            // 花号 非隐藏
            if (layout_color_follower_no.visibility == View.VISIBLE) {
                val PrintNoLayout = findViewById(R.id.PrintNoLayout) as RelativeLayout
                // The checks form a chain. Background colour is checked only after the print
                // number passes, and dye colour only inside a visible background-colour block.
                if (PrintNoLayout.visibility == View.VISIBLE) {
                    val etPrintNo = findViewById(R.id.etPrintNo) as EditText
                    if (!checkEmpty(etPrintNo, "花号不能为空")) {
                        return false
                    }
                    // 底色 非隐藏
                    val backgroundColorFlowerNoLayout = findViewById(R.id.backgroundColorFlowerNoLayout) as RelativeLayout
                    if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                        val etBackgoundColor = findViewById(R.id.etBackgoundColor) as TextView
                        if (!checkEmpty(etBackgoundColor, "底色不能为空")) {
                            return false
                        }
                        // 染底颜色 可见
                        val DyeColorLayout = findViewById(R.id.DyeColorLayout) as RelativeLayout
                        // The dye-colour widget is cast to EditText here, while the
                        // background-colour widget above is cast only to TextView.
                        if (DyeColorLayout.visibility == View.VISIBLE) {
                            val tvDyeColor = findViewById(R.id.tvDyeColor) as EditText
                            if (!checkEmpty(tvDyeColor, "染底颜色不能为空")) {
                                return false
                            }
                        }
                    }
                }
            }
            // 麻灰/色号 可见
            val mahuiSehaoLayout = findViewById(R.id.mahuiSehaoLayout) as RelativeLayout
            // This check is independent of the colour-number container and runs whenever its own
            // layout is visible.
            if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                val etMahuiSehao = findViewById(R.id.etMahuiSehao) as EditText
                if (!checkEmpty(etMahuiSehao, "麻灰/色号不能为空")) {
                    return false
                }
            }
            // 颜色 可见
            val yanseAllLayout = findViewById(R.id.yanseAllLayout) as LinearLayout
            if (yanseAllLayout.visibility == View.VISIBLE) {
                val etYanse = findViewById(R.id.etYanse) as TextView
                if (!checkEmpty(etYanse, "颜色不能为空")) {
                    return false
                }
                val QiTaYanSelayout = findViewById(R.id.QiTaYanSelayout) as RelativeLayout
                // The "other colour" field is required only when its sub-layout is visible, and it
                // is checked after the main colour passes.
                if (QiTaYanSelayout.visibility == View.VISIBLE) {
                    val etQiTaYanSe = findViewById(R.id.etQiTaYanSe) as EditText
                    if (!checkEmpty(etQiTaYanSe, "其他颜色不能为空")) {
                        return false
                    }
                }
            }
        }

        // Reached when every visible required field is filled, or when the colour section was
        // skipped entirely.
        return true
    }

    // 字段验证
    private fun checkData():Boolean {
        val etFinishProductID = findViewById(R.id.etFinishProductID) as EditText
        if (!checkEmpty(etFinishProductID, "产品编号不能为空")) {
            return false
        }
        val etFinishProductDirect = findViewById(R.id.etFinishProductDirect) as EditText
        if (!checkEmpty(etFinishProductDirect, "产品名不能为空")) {
            return false
        }

        Logger.d("test", "afterProcess:${selectedProduct.afterProcess}");

        // Same trigger as in the online-print check. When it is false, execution goes straight to
        // the batch and product checks.
        if (fromType == "4"
            || selectedProduct.afterProcess == "染色"
            || selectedProduct.afterProcess == "印花") {
            // 已选择的产品
            val selectColorProductLayout = findViewById(R.id.selectColorProductLayout) as RelativeLayout
            if (selectColorProductLayout.visibility == View.VISIBLE) {
                val tvSelectedColor = findViewById(R.id.tvSelectedColor) as TextView
                val tvSelectColor = findViewById(R.id.tvSelectColor) as TextView
                if (!checkEmpty(tvSelectedColor, tvSelectColor.text.toString().trim() + "不能为空")) {
                    return false
                }
            }
            // 色号 非隐
            val layout_color_follower_no = findViewById(R.id.layout_color_follower_no) as LinearLayout
            if (layout_color_follower_no.visibility == View.VISIBLE) {
                val ColorNoLayout = findViewById(R.id.ColorNoLayout) as RelativeLayout
                if (ColorNoLayout.visibility == View.VISIBLE) {
                    val etColorNo = findViewById(R.id.etColorNo) as EditText
                    if (!checkEmpty(etColorNo, "色号不能为空")) {
                        return false
                    }
                }
            }
            // 花号 非隐藏
            if (layout_color_follower_no.visibility == View.VISIBLE) {
                val PrintNoLayout = findViewById(R.id.PrintNoLayout) as RelativeLayout
                if (PrintNoLayout.visibility == View.VISIBLE) {
                    val etPrintNo = findViewById(R.id.etPrintNo) as EditText
                    if (!checkEmpty(etPrintNo, "花号不能为空")) {
                        return false
                    }
                    // 底色 非隐藏
                    val backgroundColorFlowerNoLayout = findViewById(R.id.backgroundColorFlowerNoLayout) as RelativeLayout
                    if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                        val etBackgoundColor = findViewById(R.id.etBackgoundColor) as TextView
                        if (!checkEmpty(etBackgoundColor, "底色不能为空")) {
                            return false
                        }
                        // 染底颜色 可见
                        val DyeColorLayout = findViewById(R.id.DyeColorLayout) as RelativeLayout
                        if (DyeColorLayout.visibility == View.VISIBLE) {
                            val tvDyeColor = findViewById(R.id.tvDyeColor) as EditText
                            if (!checkEmpty(tvDyeColor, "染底颜色不能为空")) {
                                return false
                            }
                        }
                    }
                }
            }
            // 麻灰/色号 可见
            val mahuiSehaoLayout = findViewById(R.id.mahuiSehaoLayout) as RelativeLayout
            if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                val etMahuiSehao = findViewById(R.id.etMahuiSehao) as EditText
                if (!checkEmpty(etMahuiSehao, "麻灰/色号不能为空")) {
                    return false
                }
            }
            // 颜色 可见
            val yanseAllLayout = findViewById(R.id.yanseAllLayout) as LinearLayout
            if (yanseAllLayout.visibility == View.VISIBLE) {
                val etYanse = findViewById(R.id.etYanse) as TextView
                if (!checkEmpty(etYanse, "颜色不能为空")) {
                    return false
                }
                val QiTaYanSelayout = findViewById(R.id.QiTaYanSelayout) as RelativeLayout
                if (QiTaYanSelayout.visibility == View.VISIBLE) {
                    val etQiTaYanSe = findViewById(R.id.etQiTaYanSe) as EditText
                    if (!checkEmpty(etQiTaYanSe, "其他颜色不能为空")) {
                        return false
                    }
                }
            }
        }

        val noBatchLayout = findViewById(R.id.noBatchLayout)
        // With the batch-less layout showing, the quantity field is required only when mList[0]
        // has fewer than two sea-shipment entries. For example, with one entry and the field
        // holding "  ", the trimmed value is empty, so "请先录入数据" is shown and false is returned.
        // With two entries the check is skipped.
        if (noBatchLayout.visibility == View.VISIBLE) {
            // 无批次
            if (mList[0].seaShipmentList.size < 2) {
                val etOriginalNumberBig = findViewById(R.id.etOriginalNumberBig) as EditText
                val etOriginalNumberBigValue = etOriginalNumberBig.text.toString()
                // The text is trimmed first, so whitespace-only input counts as empty. The message
                // goes through ToastUtils directly, not checkEmpty.
                if (etOriginalNumberBigValue.trim() == "") {
                    ToastUtils.showShort(this, "请先录入数据")
                    return false
                }
            }
        }

        // 选的成品
        val etOriginalWeight = findViewById(R.id.SelectProductLayout) as RelativeLayout
        // When the selected-product row is showing, its remark text must be non-blank. This acts
        // as the sign that a product was actually chosen.
        if (etOriginalWeight.visibility == View.VISIBLE) {
            val tvSelectProductRemark = findViewById(R.id.tvSelectProductRemark) as TextView
            val etOriginalWeightValue = tvSelectProductRemark.text.toString()
            if (etOriginalWeightValue.trim() == "") {
                ToastUtils.showShort(this, "请先选择产品")
                return false
            }
        }

        // True only after the product-number, name, colour, quantity and selected-product checks
        // that apply have all passed.
        return true
    }
}
