/*
 * Fills the direct-warehousing form from three selection callbacks: sample or contract, single
 * product, and multi-product. Each callback copies fields from the chosen ProductItemListBean into
 * the order-number box, the shared widthGramsMode and the label state. It then hands the
 * descriptive fields to dataRetrieval and refreshes the read-only summary, the unit labels and the
 * total count. The summary always re-reads sampleBean, muchProductBean and selectedProduct in that
 * priority order, so all three lateinit beans must be assigned before any callback fires.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger

/**
 * Implements DirectWarehousingContract.view; mPresenter is the only collaborator used here, for
 * saving search history after a sample pick.
 */
class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    /**
     * Must be assigned before selectSampleCallBack runs, since it calls saveSearchHistory
     * unconditionally.
     */
    private lateinit var mPresenter: DirectWarehousingContract.presenter
    /**
     * Only muchProductCallBack writes this, and only when the bean carries a labelCustomize;
     * otherwise the previous value is kept.
     */
    private var labelCustomizeId: String? = null
    private lateinit var commitBean: MyStoreTaskWarehousing
    /**
     * sampleBean, muchProductBean and selectedProduct are ranked in that order by
     * updateUneditableColorContent, which uses the first one whose productName passes isNotNull.
     */
    private lateinit var sampleBean: ProductItemListBean//样品
    private lateinit var muchProductBean: ProductItemListBean//多产品
    private var customerLabelBean: CustomerLabelBean? = null//自定义标签
    private lateinit var selectedProduct: ProductItemListBean//已选产品
    /**
     * Appended verbatim to the second summary line, after the gray colour.
     */
    private var sourceName: String? = null
    private var technology: String? = null
    /**
     * Holds width and gram values as strings; callbacks substitute "" for any null field.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    /**
     * 处理样品选择回调返回的数据
     */
    private fun selectSampleCallBack(bean: ProductItemListBean) {
        Logger.d("test", " 选择样品 / 合同 回调  json:" + Gson().toJson(bean).toString())
        //原料
        muchProductBean.tagIngredient = bean.ingredient
        // Sample data lands in muchProductBean rather than sampleBean, so the summary still
        // prefers sampleBean whenever its productName is set.
        muchProductBean.ingredient = bean.ingredient
        //规格
        muchProductBean.specification = bean.specification
        //更新图片
        muchProductBean.image = bean.image
        //订单号
        findViewById<EditText>(R.id.etOrderNo).setText(bean.contractNo)
        // Every nullable width or gram field falls back to "", so the model never receives null.
        // These writes must finish before getQualityWidthGramsFromVat on the next lines reads the
        // model.
        widthGramsMode.width_CM = bean.width?: ""
        widthGramsMode.width_in_min = bean.minWidthInch?: ""
        widthGramsMode.width_in_max = bean.maxWidthInch?: ""
        widthGramsMode.widthRequireMent = bean.widthRequirement?: ""
        widthGramsMode.grams_m2 = bean.grams?: ""
        widthGramsMode.grams_m = bean.gram?: ""
        widthGramsMode.widthUnitAndShow = bean.widthShowType?: ""
        widthGramsMode.gramsUnitAndShow = bean.gramsShowType?: ""
        getQualityWidthGramsFromVat()
        // Passes the bean's grayColor and grayNo and null as the last argument.
        // selectProductCallBack instead passes "" for both gray fields and commitBean.wareDate
        // last.
        dataRetrieval(bean.materialType, bean.level, bean.kind, bean.clothKind, bean.grayColor, bean.productNo, bean.productName, bean.addSoft, bean.backgroundColor, bean.colorNo, bean.printNo, bean.grayNo, bean.unit, null)
        // Summary first, then unit labels, then the count, which is the same order the other two
        // callbacks use.
        showUnEditableColorContent()
        showEveryUnit(bean.unit)
        showCountNumber()
        //搜索历史
        mPresenter.saveSearchHistory(bean)
    }

    /**
     * 处理选择产品回调的数据
     */
    private fun selectProductCallBack(productBean: ProductItemListBean) {
        // Unlike the sample callback, this path does not call getQualityWidthGramsFromVat or save
        // search history.
        Logger.d("test", " 多产品 选择产品回调muchProductBean:" + productBean.toString())
        //订单号
        findViewById<EditText>(R.id.etOrderNo).setText(productBean.contractNo)
        //已选产品提示
        findViewById<TextView>(R.id.tvSelectProductRemark).text = "已选择以下产品"
        //以下属性赋值
        updateWidthGramsWithProductBean(productBean)
        //不可编辑颜色级别等这些属性
        showUnEditableColorContent()
        //数据回显
        dataRetrieval(
            productBean.materialType,
            productBean.level,
            productBean.kind,
            productBean.clothKind,
            "",
            productBean.productNo,
            productBean.productName,
            productBean.addSoft,
            productBean.backgroundColor,
            productBean.colorNo,
            productBean.printNo,
            "",
            productBean.unit,
            commitBean.wareDate
        )
        // Updates the unit labels from the product's own unit before the count is recomputed.
        showEveryUnit(productBean.unit)
        //展示总件数
        showCountNumber()
    }

    /**
     * 处理多产品选择回调的数据
     */
    private fun muchProductCallBack(muchProductBean: ProductItemListBean) {
        Logger.d("test", " 多产品 选择产品回调muchProductBean:" + muchProductBean.toString())
        // The order number is replaced only when tagOrderNo passes isNotNull; otherwise whatever
        // the field already holds stays.
        if (muchProductBean.tagOrderNo.isNotNull()) {
            //订单号
            findViewById<EditText>(R.id.etOrderNo).setText(muchProductBean.tagOrderNo)
        }
        //已选产品提示
        findViewById<TextView>(R.id.tvSelectProductRemark).text = "已选择以下产品"
        // All label state is skipped when labelCustomize is null, so the label text,
        // labelCustomizeId and customerLabelBean keep their earlier values.
        if (muchProductBean.labelCustomize != null) {
            if (muchProductBean.labelCustomize.tagName.isNotNull()) {
                findViewById<TextView>(R.id.tvLabel).text =
                    muchProductBean.labelCustomize.tagName
            }
            labelCustomizeId =
                muchProductBean.labelCustomize.labelCustomizeId
            // Reads the same labelCustomize object through its getter, so customerLabelBean and
            // labelCustomizeId describe one label.
            customerLabelBean = muchProductBean.getLabelCustomize()
        }
        //以下属性赋值
        showUnEditableColorContent()
        // Rebuilds the width/grams text from getWidthGramsStr before getQualityWidthGramsFromVat
        // is called; the bean parameter is not read.
        updateWidthGramsWithMuchProduct(muchProductBean)
        getQualityWidthGramsFromVat()
        dataRetrieval(
            muchProductBean.materialType,
            muchProductBean.level,
            muchProductBean.kind,
            muchProductBean.clothKind,
            muchProductBean.grayColor,
            muchProductBean.productNo,
            muchProductBean.productName,
            muchProductBean.addSoft,
            muchProductBean.backgroundColor,
            muchProductBean.colorNo,
            muchProductBean.printNo,
            muchProductBean.grayNo,
            muchProductBean.unit,
            null
        )
        showEveryUnit(muchProductBean.unit)
        //展示总件数
        showCountNumber()
    }

    /**
     * 拼一下幅宽克重的显示内容
     */
    private fun updateWidthGramsWithProductBean(productBean: ProductItemListBean) {
        //幅宽/克重  展示
        findViewById<TextView>(R.id.tvWidthGrams).text = getWidthGramsStr()
    }

    /**
     * 拼一下幅宽克重的显示内容
     */
    private fun updateWidthGramsWithMuchProduct(muchProductBean: ProductItemListBean) {
        //幅宽/克重  展示
        findViewById<TextView>(R.id.tvWidthGrams).text = getWidthGramsStr()
    }

    /**
     * 显示不可编辑内容和幅宽克重布局
     */
    private fun showUnEditableColorContent() {
        // Rebuilds the text before both views are made visible, so stale content is never shown.
        updateUneditableColorContent()
        findViewById<TextView>(R.id.tvUnEditAble).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.unEditAbleWidthGramsLayout).visibility =
            View.VISIBLE
    }

    /**
     * 更新不可编辑的内容回显，依次取样品、多产品、已选产品中品名不为空的一个
     */
    private fun updateUneditableColorContent() {
        // For example, if sampleBean has no name but muchProductBean is named, muchProductBean is
        // summarised. If none is named, an empty bean yields blank fields.
        val productBean: ProductItemListBean =
            if (sampleBean.productName.isNotNull()) sampleBean else if (muchProductBean.productName.isNotNull()) muchProductBean else if (selectedProduct.productName.isNotNull()) selectedProduct else ProductItemListBean()
        //补充材料类型回显：materialType--》1=坯布，2=半成品，3=成品
        var typeStr: String? = ""
        var colorAndPrintNoStr: String? = ""
        // Other materialType values, including null, leave both type and colour text as "".
        when(productBean.materialType){
            "1" -> {
                typeStr = "坯布"
                colorAndPrintNoStr = if (productBean.grayNo.isNotNull()) "麻灰/色号：" + productBean.grayNo else ""
            }
            "2" -> {
                typeStr = "半成品"
                // A background colour of X with addSoft "1" gives "颜色：X加软". Any other non-null
                // addSoft gives "未加软", and a null addSoft adds nothing.
                colorAndPrintNoStr = if (productBean.backgroundColor.isNotNull()) "颜色：" + productBean.backgroundColor + (if (productBean.addSoft.isNotNull()) {if (productBean.addSoft == "1") "加软" else "未加软" } else "") else ""
            }
            "3" -> {
                typeStr = "成品"
                if (productBean.colorNo.isNotNull()) {
                    colorAndPrintNoStr = "色号：" + productBean.colorNo
                }
                // When printNo is set it replaces any colour-number text built just above, using
                // the background/print form if backgroundColor is set.
                if (productBean.printNo.isNotNull()) {
                    colorAndPrintNoStr = if (productBean.backgroundColor.isNotNull()) "底色/花号：" + productBean.backgroundColor + "/" + productBean.printNo else "花号：" + productBean.printNo
                }
            }
        }
        // A newline is added only when colour text exists, so an empty colour line does not leave
        // a blank row.
        var secondLineStr =
            if (colorAndPrintNoStr != "") colorAndPrintNoStr + "\n" else colorAndPrintNoStr
        //补充材料级别的回显：level--》1=一等品，2=二等品，3=次品
        val levelStr = if (productBean.level == "1") "一等品" else if (productBean.level == "2") "二等品" else if (productBean.level == "3") "次品" else ""
        // A kind of "1" maps to the first label and any other non-null value to the second;
        // clothKind on the next line follows the same pattern.
        secondLineStr += typeStr + "   " + levelStr + "   " + if (productBean.kind.isNotNull()) (if (productBean.kind == "1") "梭织" else "针织") else ""
        secondLineStr += "   " + (if ((productBean.clothKind.isNotNull())) (if (productBean.clothKind == "1") "净色" else "印花") else "")
        secondLineStr += "   " + (productBean.grayColor ?: "")
        //补充来源
        secondLineStr += "  " + sourceName
        //补充技术
        secondLineStr += "  " + technology
        // The first line is number and name, and the second line starts with the optional colour
        // row followed by the type, level and attributes row.
        val content =
            "编号/品名：" + productBean.productNo + "/" + productBean.productName + " \n" + secondLineStr
        Logger.d("test", "多产品选择产品回调  content:" + content)
        findViewById<TextView>(R.id.tvUnEditAble).text = content
    }

    /**
     * 不同的计量单位展示：公斤/kg、米/m，其余为码/y
     */
    private fun showEveryUnit(unit: String?) {
        // A unit failing isNotNull leaves all unit labels and the paper-tube layout as they were.
        if (unit.isNotNull()) {
            // Only kilograms shows the paper-tube layout. Metres and every other unit hide it, and
            // any unit not matching kg or m falls through to "y".
            if (unit == "公斤" || unit == "kg") {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "kg"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "kg"
                findViewById<TextView>(R.id.tvUnitEqualVolume).text = "kg"
                findViewById<TextView>(R.id.tvUnitBillVolume).text = "kg"
                findViewById<TextView>(R.id.tvUnitDeliverVolume).text = "kg"
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.VISIBLE
            } else if (unit == "米" || unit == "m") {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "m"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "m"
                findViewById<TextView>(R.id.tvUnitEqualVolume).text = "m"
                findViewById<TextView>(R.id.tvUnitBillVolume).text = "m"
                findViewById<TextView>(R.id.tvUnitDeliverVolume).text = "m"
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "y"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "y"
                findViewById<TextView>(R.id.tvUnitEqualVolume).text = "y"
                findViewById<TextView>(R.id.tvUnitBillVolume).text = "y"
                findViewById<TextView>(R.id.tvUnitDeliverVolume).text = "y"
                findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
            }
        }
    }
}
