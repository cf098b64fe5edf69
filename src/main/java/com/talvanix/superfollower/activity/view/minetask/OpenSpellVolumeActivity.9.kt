/*
 * Builds label data for the rolls picked on this screen and manages which quantity column is used
 * for printing. getKg2Meters converts the bean's numStr between meters, kilograms and "y" with
 * Calculation.calculationEqualNum. The conversion reads the shared width and gram fields.
 * basePrintMsg copies the chosen roll, product and vat onto a MuchProductBean, and derives the tag
 * color text from the material type. showListColumnWithZero and selectPrintColumn switch the
 * visible and highlighted column, pass it to printAdapter and refresh the shown amounts.
 * selectedProduct and selectedVat must be assigned before basePrintMsg, and printAdapter before
 * selectPrintColumn.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.OpenSpellVolumePrintAdapter
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil

class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {
    internal var printAdapter: OpenSpellVolumePrintAdapter? = null

    /**
     * Single chosen roll; basePrintMsg reads it with !! whenever selectedVolumeList does not hold
     * exactly two entries.
     */
    private var selectedVolume: SeaShipmentListBean? = null
    private val selectedVolumeList: MutableList<SeaShipmentListBean> = ArrayList()
    lateinit var selectedProduct: StoreProductListBean.ResultBean
    lateinit var selectedVat: StockVatListBean
    /**
     * Index of the highlighted print column, kept in the 1..4 range handled by selectPrintColumn.
     */
    private var selectedColumn = 1
    /**
     * numStr on this bean is the quantity that getKg2Meters converts.
     */
    private var muchProductBean = MuchProductBean()
    private var guid = ""
    /**
     * Sent to every conversion and copied onto the tag as tagWidthRequirement.
     */
    private var widthRequirementShow = "包边"
    internal var widthShow = "" //当前幅宽数值
    internal var gramsShow = "" //克重1 当前计算的克重数值1
    internal var gramShow = ""
    /**
     * The inch bounds are passed with widthShowTypeShow to the width-dependent conversions.
     */
    internal var maxWidthInchShow = ""
    internal var minWidthInchShow = ""

    private var gramsShowTypeShow = "" //当前克重类型
    private var widthShowTypeShow = ""

    private fun getKg2Meters(oldNum: String, unit: String, toUnit: String): String {
        var meterStr = ""
        var kgStr = ""
        if (unit == "m") {
            meterStr = oldNum
            //计算公斤数
            kgStr = Calculation.calculationEqualNum(
                this,
                muchProductBean.numStr,
                "m",
                "kg",
                widthShow,
                widthRequirementShow,
                minWidthInchShow,
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            ).toString()

        } else if (unit == "kg") {
            kgStr = oldNum
            //计算米数
            meterStr = Calculation.calculationEqualNum(
                this,
                muchProductBean.numStr,
                "kg",
                "m",
                widthShow,
                widthRequirementShow,
                minWidthInchShow,
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            ).toString()
        } else if (unit == "y") {
            // A "y" source has neither a meter nor a kilogram value ready, so both results come
            // from separate conversions.
            kgStr = Calculation.calculationEqualNum(
                this,
                muchProductBean.numStr,
                "y",
                "kg",
                widthShow,
                widthRequirementShow,
                minWidthInchShow,
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            ).toString()
            meterStr = Calculation.calculationEqualNum(
                this,
                muchProductBean.numStr,
                "y",
                "m",
                widthShow,
                widthRequirementShow,
                minWidthInchShow,
                maxWidthInchShow,
                widthShowTypeShow,
                gramsShow,
                gramShow,
                gramsShowTypeShow,
                null,
                null
            ).toString()
        }
        // Both strings are normalised even though only one is returned, so both must parse as
        // doubles.
        kgStr = StringUtil.doubleToString1(kgStr.toDouble())
        meterStr = StringUtil.doubleToString1(meterStr.toDouble())
        Logger.d("test", "计算米数 meterStr：$meterStr")
        Logger.d("test", "计算公斤数kgStr：$kgStr")
        return if (toUnit == "kg") kgStr else meterStr
    }

    private fun basePrintMsg(muchProductBean: MuchProductBean) {
        // With exactly two selected rolls, the tag type and roll number come from the first.
        // Otherwise selectedVolume must be non-null, or !! throws.
        if (selectedVolumeList.size == 2) {
            // A missing tagType falls back to "1".
            muchProductBean.tagType = selectedVolumeList.get(0).tagType ?: "1"
            muchProductBean.tagRollNo = selectedVolumeList.get(0).volumeNo
        } else {
            muchProductBean.tagType = selectedVolume!!.tagType ?: "1"
            muchProductBean.tagRollNo = selectedVolume!!.volumeNo
        }
        Logger.d("test", "tagType:" + muchProductBean.tagType)
        muchProductBean.productName = selectedProduct.productName
        muchProductBean.productNo = selectedProduct.productNo
        muchProductBean.tagVatNo = selectedVat.vatNo
        muchProductBean.tagGrams = "${gramsShow}"
        muchProductBean.tagWidth = "$widthShow"
        muchProductBean.tagWidthRequirement = widthRequirementShow
        muchProductBean.tagOrderNo = selectedProduct.orderId
        muchProductBean.remarkStr = "注：如有质量问题，请勿开剪！"
        // The QR payload is single-quoted JSON-like text with type 3 and the current guid.
        muchProductBean.qrContentStr = "{'type':'3','GUID':'$guid'}"
        muchProductBean.colorNo = selectedProduct.colorNo
        muchProductBean.printNo = selectedProduct.printNo
        muchProductBean.backgroundColor = selectedProduct.backgroundColor
        muchProductBean.grayColor = selectedProduct.grayColor
        muchProductBean.grayNo = selectedProduct.grayNo
        muchProductBean.addSoft = selectedProduct.addSoft
        muchProductBean.materialType = selectedProduct.materialType
        // tagColorNo is assigned only for material types "1", "2" and "3" when their source fields
        // pass isNotNull. In any other case the bean keeps whatever tagColorNo it already had.
        when (muchProductBean.materialType) {
            "1" -> {
                // Gray fabric prints grayNo when present, else the grayColor1 string resource.
                // Nothing is set if grayColor itself is absent.
                if (muchProductBean.grayColor.isNotNull()) {
                    if (muchProductBean.grayNo.isNotNull()) {
                        muchProductBean.tagColorNo = muchProductBean.grayNo
                    } else {
                        muchProductBean.tagColorNo = resources.getString(R.string.grayColor1)
                    }
                }
            }
            "2" -> {
                if (muchProductBean.backgroundColor.isNotNull()) {
                    // The soft-finish label is "加软" when addSoft is "1", "未加软" for any other
                    // non-null value, and empty when addSoft is null. For example, backgroundColor
                    // "B" with addSoft "1" gives "B加软".
                    val add: String =
                        if (muchProductBean.addSoft.isNotNull()) {
                            if (muchProductBean.addSoft == "1") {
                                "加软"
                            } else {
                                "未加软"
                            }
                        } else {
                            ""
                        }
                    muchProductBean.tagColorNo = muchProductBean.backgroundColor + add
                }
            }
            "3" -> {
                // printNo takes precedence over colorNo. Example: colorNo "A", printNo "P" and
                // backgroundColor "B" end as "BP"; without a background the tag is "P".
                if (muchProductBean.colorNo.isNotNull()) {
                    muchProductBean.tagColorNo = muchProductBean.colorNo
                }
                if (muchProductBean.printNo.isNotNull()) {
                    if (muchProductBean.backgroundColor.isNotNull()) {
                        muchProductBean.tagColorNo =
                            muchProductBean.backgroundColor + muchProductBean.printNo
                    } else {
                        muchProductBean.tagColorNo = muchProductBean.printNo
                    }
                }
            }
        }
    }
    /**
     * All three flags start true, so the equal column is the one offered until a flag is cleared.
     */
    internal var isZeroDeliver=true
    internal var isZeroBill=true
    private var isZeroPaperTube = true
    /**
     * Hides the bill, deliver and equal selectors first, then shows either the equal column alone
     * (column 4) when all three flags are true, or bill and deliver (column 3) otherwise. The
     * printAdapter must already exist, because selectPrintColumn dereferences it with !!.
     */
    internal fun showListColumnWithZero() {
        Logger.d("test","isZeroBill:$isZeroBill"+" isZeroDeliver"+isZeroDeliver+"   isZeroPaperTube:"+isZeroPaperTube)
            findViewById<ImageView>(R.id.ivBillSelect).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.volumeBillSelect).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.ivDeliverSelect).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.volumeDeliverSelect).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.ivEqualSelect).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.volumeEqualSelect).setVisibility(View.GONE)
            if (isZeroBill && isZeroDeliver && isZeroPaperTube) {
                findViewById<ImageView>(R.id.ivEqualSelect).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.volumeEqualSelect).setVisibility(View.VISIBLE)
                selectPrintColumn(4)
            } else {
                findViewById<ImageView>(R.id.ivBillSelect).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.volumeBillSelect).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.ivDeliverSelect).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.volumeDeliverSelect).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.ivBillSelect).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.volumeBillSelect).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.ivDeliverSelect).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.volumeDeliverSelect).setVisibility(View.VISIBLE)
                selectPrintColumn(3)
            }
        // The adapter receives the same flags, so its rows match the columns just shown.
        printAdapter?.changeList(isZeroBill,isZeroDeliver,isZeroPaperTube)
    }
    /**
     * Clears every selector and title color before highlighting the one for i. A value outside
     * 1..4 leaves none highlighted but is still stored and sent to the adapter.
     */
    private fun selectPrintColumn(i: Int) {
        selectedColumn = i
        findViewById<ImageView>(R.id.ivOriginalSelect).setSelected(false)
        findViewById<ImageView>(R.id.ivBillSelect).setSelected(false)
        findViewById<ImageView>(R.id.ivDeliverSelect).setSelected(false)
        findViewById<ImageView>(R.id.ivEqualSelect).setSelected(false)
        findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.ff323232))
        when (i) {
            1 -> {
                findViewById<ImageView>(R.id.ivOriginalSelect).setSelected(true)
                findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            2 -> {
                findViewById<ImageView>(R.id.ivBillSelect).setSelected(true)
                findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            3 -> {
                findViewById<ImageView>(R.id.ivDeliverSelect).setSelected(true)
                findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            4 -> {
                findViewById<ImageView>(R.id.ivEqualSelect).setSelected(true)
                findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
        // Throws if printAdapter has not been assigned yet.
        printAdapter!!.setSelectColumn(i)
        // Re-runs showTransData with the trimmed etOriginalNumberBig text so the displayed amounts
        // follow the newly chosen column.
        findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim().let {
            this.showTransData(it)
        }

    }
}
