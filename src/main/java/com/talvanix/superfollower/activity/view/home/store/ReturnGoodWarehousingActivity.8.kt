/*
 * Drives a returned-goods warehousing entry screen. checkData checks the form section by section
 * and stops at the first empty required field, so the user sees one message at a time. Which
 * fields are required depends on which layouts are currently visible. setProductAttributeEditable
 * attaches click handlers to the selectors, and each handler opens a picker or starts an activity
 * for a result only when isNoProduct() is true; otherwise it shows the KeyInterface.NOCHANGE
 * toast. The store and area pickers and their lists must be filled before those clicks can show
 * anything.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.getTimePicker
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ToastUtils

/**
 * Implements DirectWarehousingContract.view, so the activity serves as the view side of that
 * contract.
 */
class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {


    /**
     * Shown from both store selectors, but only when it is non-null and allStoreList is not empty.
     */
    private var storeOptionPicker: OptionsPickerView<Any>? = null

    /**
     * Within this class it is only read by checkData, which logs its afterProcess value.
     */
    private var selectedProduct: ProductItemListBean =  ProductItemListBean()

    /**
     * Gates the selectAreaLayout_product click, while areaNameList gates selectAreaLayout; an
     * empty list makes that click do nothing.
     */
    val areaIdList: MutableList<String> = mutableListOf<String>()
    private val areaNameList: MutableList<String> = mutableListOf<String>()
    /**
     * checkData reads mList[0] whenever noBatchLayout is visible, so this list must hold at least
     * one entry by then.
     */
    var mList: MutableList<WarehousingInfo> = mutableListOf<WarehousingInfo>()
    var allStoreList: MutableList<StoreFilterBean.ResultBean> = mutableListOf()
    var storeAreaOptions: OptionsPickerView<*>? = null

    /**
     * Returns false at the first failing check, treating a false result from checkEmpty as
     * failure. The order of checks sets which message appears first.
     */
    private fun checkData(): Boolean {
        if (!checkEmpty(findViewById<EditText>(R.id.etFinishProductID), "产品编号不能为空")) return false
        if (!checkEmpty(findViewById<EditText>(R.id.etFinishProductDirect), "产品名不能为空")) return false
        Logger.d("test", "afterProcess:${selectedProduct.afterProcess}")
        if (findViewById<RelativeLayout>(R.id.selectColorProductLayout).visibility == View.VISIBLE) {
            // The message is built from the label's current text plus "不能为空", so it follows
            // whatever the label shows.
            if (!checkEmpty(findViewById<TextView>(R.id.tvSelectedColor), findViewById<TextView>(R.id.tvSelectColor).text.toString().trim() + "不能为空")) return false
        }

        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            // Color number is required only when both the follower-number block and ColorNoLayout
            // are visible.
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                if (!checkEmpty(findViewById<EditText>(R.id.etColorNo), "色号不能为空"))
                    return false
            }
        }

        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                if (!checkEmpty(findViewById<EditText>(R.id.etPrintNo), "花号不能为空"))
                    return false
                // Background color is checked only inside the print-number branch, and dye color
                // only when the background layout is also visible.
                if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
                    if (!checkEmpty(findViewById<TextView>(R.id.etBackgoundColor), "底色不能为空"))
                        return false

                    if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                        if (!checkEmpty(findViewById<EditText>(R.id.tvDyeColor), "染底颜色不能为空")) return false
                    }
                }
            }
        }
        //麻灰/色号
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            if (!checkEmpty(findViewById<EditText>(R.id.etMahuiSehao), "麻灰/色号不能为空")) return false
        }
        //颜色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            if (!checkEmpty(findViewById<TextView>(R.id.etYanse), "颜色不能为空")) return false
            if (findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE) {
                if (!checkEmpty(findViewById<EditText>(R.id.etQiTaYanSe), "其他颜色不能为空")) return false
            }
        }

        // 非批量录入时须先录入数据
        if (findViewById<View>(R.id.noBatchLayout).visibility == View.VISIBLE) {
            // Fewer than two shipment entries means a blank big original number blocks saving. For
            // example, size 1 with a blank field shows "请先录入数据" and returns false, while size 2
            // skips this check.
            if (mList[0].seaShipmentList.size < 2) {
                val originalNumberBig: String = findViewById<EditText>(R.id.etOriginalNumberBig).text.toString()
                if (originalNumberBig.trim() == "") {
                    ToastUtils.showShort(this, "请先录入数据")
                    return false
                }
            }
        }

        if (findViewById<RelativeLayout>(R.id.SelectProductLayout).visibility == View.VISIBLE) {
            // The remark text being non-blank is taken as the sign that a product was chosen.
            val remark = findViewById<TextView>(R.id.tvSelectProductRemark).text.toString()
            if (remark.trim() == "") {
                ToastUtils.showShort(this, "请先选择产品")
                return false
            }
        }
        return true
    }

    //已选产品时禁止修改各项属性
    private fun setProductAttributeEditable() {
        findViewById<RelativeLayout>(R.id.wareDateLayout_Return).click { if (isNoProduct()) getTimePicker(this, findViewById<TextView>(R.id.tvWareDate_Return))?.show() else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.directReturnLayout).click { if (isNoProduct()) selectDirectReturn() else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.orderReturnLayout).click { if (isNoProduct()) selectOrderReturn() else toast(KeyInterface.NOCHANGE) }
        // Results are told apart by request code: 3455 is the saler and 3477 is the customer.
        findViewById<RelativeLayout>(R.id.selectSaler).click { if (isNoProduct())  startActivityForResult(Intent(this, SelectSalerActivity::class.java), 3455) else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.selectCustomer).click { if (isNoProduct())  startActivityForResult(Intent(this, SelectCustomerActivity::class.java), 3477) else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.storeSelectLayout).click {
            if (isNoProduct()) {
                // return@click leaves only this lambda, so the click is ignored while no stores
                // are loaded.
                if (allStoreList.size == 0) return@click
                if (storeOptionPicker != null) {
                    storeOptionPicker?.show()
                }
            } else toast(KeyInterface.NOCHANGE) }
        // Behaves the same as the storeSelectLayout handler and shares the same picker.
        findViewById<RelativeLayout>(R.id.storeSelectLayout_product).click {
            if (isNoProduct()) {
                if (allStoreList.size == 0) return@click
                if (storeOptionPicker != null) {
                    storeOptionPicker?.show()
                }
            } else toast(KeyInterface.NOCHANGE) }

        findViewById<LinearLayout>(R.id.selectAreaLayout).click {
            if (isNoProduct()) {
                if (areaNameList.size == 0) return@click
                if (storeAreaOptions != null) {
                    storeAreaOptions?.show()
                }
            } else toast(KeyInterface.NOCHANGE) }
        findViewById<LinearLayout>(R.id.selectAreaLayout_product).click {
            if (isNoProduct()) {
                // Unlike selectAreaLayout, this check uses areaIdList rather than areaNameList.
                if (areaIdList.size == 0) return@click
                if (storeAreaOptions != null) {
                    storeAreaOptions?.show()
                }
            } else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.selectProductNo).click { if (isNoProduct()) startActivityForResult(Intent(this, SelectSampleActivity::class.java), 3428) else toast(KeyInterface.NOCHANGE) }
        // The order-number and product selectors both use request code 3345.
        findViewById<RelativeLayout>(R.id.selectOrderNo).click { if (isNoProduct()) startActivityForResult(Intent(this, ReturnGoodWarehousingSelectOrderNoActivity::class.java), 3345) else toast(KeyInterface.NOCHANGE) }
        findViewById<RelativeLayout>(R.id.SelectProductLayout).click { if (isNoProduct()) {
            // Read from the displayed order-number text, so it is blank if no order has been
            // chosen yet; it is passed under the "orderId" extra.
            val orderId = findViewById<TextView>(R.id.tvSelectOrderNo).text.toString().trim()
            val intent = Intent(this, ReturnGoodWarehousingSelectProductActivity::class.java)
            intent.putExtra("orderId", orderId)
            startActivityForResult(intent, 3345)
        } else toast(KeyInterface.NOCHANGE) }

    }
}
