/*
 * Shows a read-only summary of the product picked for a return-goods warehousing entry, and
 * relabels the quantity units. updateUneditableColorContent takes the selected product, or else
 * the sample. It copies that product's width and gram tags into the shared widthGramsMode and
 * builds a multi-line description text. It then reveals the read-only views. showEveryUnit works
 * on its own: it sets five unit labels and shows or hides the paper-tube row. widthGramsMode must
 * be assigned before updateUneditableColorContent runs.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger

class ReturnGoodWarehousingActivity : BaseActivity(),
    DirectWarehousingContract.view {

    /**
     * Declared lateinit, so reading it before assignment throws instead of returning null.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    private var sampleBean: ProductItemListBean? = null
    /**
     * Starts as an empty bean rather than null, so whether it is chosen depends only on its
     * productName.
     */
    private var selectedProduct: ProductItemListBean? = ProductItemListBean()

    /**
     * 刷新产品不可编辑颜色成分
     */
    private fun updateUneditableColorContent(){
        // Uses the first of selectedProduct and sampleBean whose productName passes isNotNull. The
        // empty fallback bean fails the same check below, so it leads to the else branch.
        val productBean = when{
            selectedProduct?.productName.isNotNull() -> {
                selectedProduct!!
            }
            sampleBean?.productName.isNotNull() -> {
                sampleBean!!
            }
            else -> {
                ProductItemListBean()
            }
        }
        if (productBean.productName.isNotNull()) {
            findViewById<TextView>(R.id.tvSelectProductRemark).text = "已选择以下产品"
            //数据组合 宽幅克重
            if (productBean.tagWidth.isNotNull()){
                // Each tag is copied only when it passes the check. Otherwise the model keeps its
                // earlier value, so a field from a previously shown product can carry over.
                widthGramsMode.width_CM = productBean.tagWidth !!
            }
            if (productBean.tagMinWidthInch.isNotNull()){
                widthGramsMode.width_in_min = productBean.tagMinWidthInch !!
            }
            if (productBean.tagMaxWidthInch.isNotNull()){
                widthGramsMode.width_in_max = productBean.tagMaxWidthInch !!
            }
            if (productBean.tagWidthRequirement.isNotNull()){
                widthGramsMode.widthRequireMent = productBean.tagWidthRequirement !!
            }
            if (productBean.tagGrams.isNotNull()){
                widthGramsMode.grams_m2 = productBean.tagGrams !!
            }
            if (productBean.tagGram.isNotNull()){
                widthGramsMode.grams_m = productBean.tagGram !!
            }
            if (productBean.tagWidthShowType.isNotNull()){
                widthGramsMode.widthUnitAndShow = productBean.tagWidthShowType !!
            }
            if (productBean.tagGramsShowType.isNotNull()){
                widthGramsMode.gramsUnitAndShow = productBean.tagGramsShowType !!
            }

            // Runs after all the model fields are set, so the text reflects the tags copied above.
            findViewById<TextView>(R.id.tvWidthGrams).text = getWidthGramsStr()

            var content = "编号/品名：" + productBean.productNo + "/" + productBean.productName + "\n"
            var colorNoStr = ""
            var cpStr = ""
            // A materialType other than "1", "2" or "3" leaves both strings empty, so no colour
            // line and no material label are added.
            when (productBean.materialType) {
                "1" -> {
                    cpStr = "坯布"
                    // A colour line appears only when grayColor is set. grayNo then decides
                    // between a numbered label and a fixed resource string.
                    colorNoStr = if (productBean.grayColor.isNotNull()){
                        if (productBean.grayNo.isNotNull()) {
                            "麻灰/色号：" + productBean.grayNo
                        } else {
                            resources.getString(R.string.grayColor1)
                        }
                    }else{
                        ""
                    }
                }
                "2" -> {
                    cpStr = "半成品"
                    colorNoStr = if(productBean.backgroundColor.isNotNull()){
                        var ruan = ""
                        // addSoft "1" means softened, and any other non-empty value means not
                        // softened. The suffix is appended to the colour with no separator.
                        ruan = if (productBean.addSoft.isNotNull()){
                            if (productBean.addSoft == "1") "加软" else "未加软"
                        }else ""
                        "颜色：" + productBean.backgroundColor + ruan
                    }else ""
                }
                "3" -> {
                    cpStr = "成品"
                    colorNoStr = ""
                    if (productBean.colorNo.isNotNull()) {
                        colorNoStr += "色号：" + productBean.colorNo
                    }
                    // A print number replaces the colour-number text instead of adding to it. For
                    // example, colorNo "A1" with printNo "P2" and no background colour yields only
                    // the print label with "P2".
                    if (productBean.printNo.isNotNull()) {
                        if (productBean.backgroundColor.isNotNull()){
                            colorNoStr = "底色/花号：" + productBean.backgroundColor+ "/" + productBean.printNo
                        }else{
                            colorNoStr = "花号：" + productBean.printNo
                        }
                    }
                }
            }
            if (colorNoStr.isNotNull()) {
                content += colorNoStr + "\n"
            }
            if (cpStr.isNotNull()) {
                content += cpStr + "  "
            }
            // Any level other than "1", "2" or "3" yields an empty string and adds nothing.
            val levelStr = when {
                productBean.level == "1" -> {
                    "一等品"
                }
                productBean.level == "2" -> {
                    "二等品"
                }
                productBean.level == "3" -> {
                    "次品"
                }
                else -> ""
            }
            if (levelStr.isNotNull()) {
                content += levelStr + "  "
            }
            var kindStr = ""
            if (productBean.kind.isNotNull()) {
                // Any non-empty kind other than "1" is labelled as knitted.
                kindStr = if (productBean.kind == "1") "梭织" else "针织"
            }
            if (kindStr.isNotNull()) {
                content += kindStr + "  "
            }
            // Writes clothKind onto the bean itself, which is the same object as selectedProduct
            // or sampleBean, so the change stays. colorNo wins over printNo. If neither is set,
            // the existing clothKind is kept.
            if (productBean.colorNo.isNotNull()) {
                productBean.clothKind = "1"
            } else if (productBean.printNo.isNotNull()) {
                productBean.clothKind = "2"
            }
            val clothKindStr = when {
                productBean.clothKind == "1" -> {
                    "净色"
                }
                productBean.clothKind == "2" -> {
                    "印花"
                }
                else -> ""
            }
            if (clothKindStr.isNotNull()) {
                content += clothKindStr + "  "
            }
            Logger.d("test","多产品选择产品回调  content:$content")
            // For example, material "1" with grayNo "G5", level "2" and kind "1" gives the
            // number/name line, then the gray-number line, then the material, grade and weave
            // labels, each followed by two spaces.
            findViewById<TextView>(R.id.tvUnEditAble).text = content

            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.VISIBLE
            // 长宽克重不可编辑
            findViewById<RelativeLayout>(R.id.unEditAbleWidthGramsLayout).visibility = View.VISIBLE
        } else {
            // Only the summary text is hidden. The remark text and the width/grams layout keep
            // whatever state they had.
            findViewById<TextView>(R.id.tvUnEditAble).visibility = View.GONE
        }
    }

    /**
     * A unit that fails isNotNull leaves every label and the paper-tube row unchanged.
     */
    private fun showEveryUnit(unit: String?) {
        if (unit.isNotNull()) {
            when (unit) {
                "公斤", "kg" -> {
                    findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "kg"
                    findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "kg"
                    findViewById<TextView>(R.id.tvUnitEqualVolume).text = "kg"
                    findViewById<TextView>(R.id.tvUnitBillVolume).text = "kg"
                    findViewById<TextView>(R.id.tvUnitDeliverVolume).text = "kg"
                    // The paper-tube row is shown only for kilograms.
                    findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.VISIBLE
                }
                "米", "m" -> {
                    findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "m"
                    findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "m"
                    findViewById<TextView>(R.id.tvUnitEqualVolume).text = "m"
                    findViewById<TextView>(R.id.tvUnitBillVolume).text = "m"
                    findViewById<TextView>(R.id.tvUnitDeliverVolume).text = "m"
                    findViewById<RelativeLayout>(R.id.paperTubeLayout).visibility = View.GONE
                }
                else -> {
                    // Any unit that is not kilograms or metres is labelled "y".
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
}
