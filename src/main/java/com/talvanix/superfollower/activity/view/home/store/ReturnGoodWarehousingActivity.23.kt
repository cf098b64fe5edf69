/*
 * A screen for a return-goods warehousing form that is filled in from a chosen product and from a
 * label picker. reShowData copies a product's width and grams values into widthGramsMode, writes a
 * width/grams summary, passes the product attributes to dataRetrieval and appends the product to a
 * persisted history list. selectProductResult records the contract number, the label id and the
 * label bean, and sets the after-process when techType is "3". labelResult reads the label extras
 * from an Intent and asks the presenter for that label's details.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    override lateinit var mPresenter: DirectWarehousingContract.presenter
    /**
     * Collects the values for the warehousing commit; in this class only afterProcess is written,
     * by selectProductResult.
     */
    private var commitBean = MyStoreTaskWarehousing()
    /**
     * Written by both labelResult and selectProductResult, so whichever runs last decides the id.
     */
    private var labelCustomizeId = ""
    private var contractNo = ""
    private var customerLabelBean: CustomerLabelBean? = null
    /**
     * This is lateinit, so reShowData throws UninitializedPropertyAccessException if it runs
     * before this is assigned.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    private fun reShowData(bean: ProductItemListBean) {
        Logger.d("test", " 选择样品 回调  bean:" + bean.toString())
        findViewById<EditText>(R.id.etOrderNo).setText(bean.orderId)
        // Only values that pass isNotNull overwrite the model, so fields the bean lacks keep their
        // earlier values.
        if (isNotNull(bean.width)) {
            widthGramsMode.width_CM = bean.width
        }
        if (isNotNull(bean.minWidthInch)) {
            widthGramsMode.width_in_min = bean.minWidthInch
        }
        if (isNotNull(bean.maxWidthInch)) {
            widthGramsMode.width_in_max = bean.maxWidthInch
        }
        if (isNotNull(bean.widthRequirement)) {
            widthGramsMode.widthRequireMent = bean.widthRequirement
        }
        if (isNotNull(bean.grams)) {
            widthGramsMode.grams_m2 = bean.grams
        }
        if (isNotNull(bean.gram)) {
            widthGramsMode.grams_m = bean.gram
        }
        if (isNotNull(bean.widthShowType)) {
            widthGramsMode.widthUnitAndShow = bean.widthShowType
        }
        if (isNotNull(bean.gramsShowType)) {
            widthGramsMode.gramsUnitAndShow = bean.gramsShowType
        }
        // Build the width/grams summary shown in tvWidthGrams
        var wid=""
        // Show type "1" with a width gives the cm form; for example, width 150 with no requirement
        // gives 门幅：150cm(包边). Any other type, or type "1" without a width, falls through to the
        // inch form.
        if (isNotNull(bean.widthShowType)) {
            if (bean.widthShowType == "1" && isNotNull(bean.width)) {
                if(!isNotNull(bean.widthRequirement)){
                    // The default goes only onto the bean, after the model was already filled, so
                    // widthGramsMode keeps the earlier requirement.
                    bean.widthRequirement="包边"
                }
                wid="门幅："+bean.width+"cm("+bean.widthRequirement+") "
            } else {
               // Min and max are joined with no separator, so min 58 and max 60 give 门幅：58"60".
               if(isNotNull(bean.minWidthInch)||isNotNull(bean.maxWidthInch)){
                   wid="门幅："
                   if(isNotNull(bean.minWidthInch)){
                       wid=wid+bean.minWidthInch+"\""
                   }
                   if(isNotNull(bean.maxWidthInch)){
                       wid=wid+bean.maxWidthInch+"\""
                   }
               }
            }
        }else{
            // When there is no show type, inch values take priority over the cm width.
            if(isNotNull(bean.minWidthInch)||isNotNull(bean.maxWidthInch)){
                wid="门幅："
                if(isNotNull(bean.minWidthInch)){
                    wid=wid+bean.minWidthInch+"\""
                }
                if(isNotNull(bean.maxWidthInch)){
                    wid=wid+bean.maxWidthInch+"\""
                }
            }else{
                if(isNotNull(bean.width)) {
                    if(!isNotNull(bean.widthRequirement)){
                        bean.widthRequirement="包边"
                    }
                    wid="门幅："+bean.width+"cm("+bean.widthRequirement+") "
                }
            }
        }
        if(wid==""){
            wid="门幅：0"
        }
        var gram=""
        // Grams type "1" with grams gives g/m²; otherwise the per-metre gram value is used if
        // present.
        if (isNotNull(bean.gramsShowType)) {
            if (bean.gramsShowType == "1" && isNotNull(bean.grams)) {
                gram="克重："+bean.grams+"g/m²"
            }else {
                if(isNotNull(bean.gram)) {
                    gram="克重："+bean.gram+"g/m"
                }
            }
        } else {
            // When there is no type, grams per square metre win over grams per metre.
            if(isNotNull(bean.grams)) {
                gram="克重："+bean.grams+"g/m²"
            }else{
                if(isNotNull(bean.gram)) {
                    gram="克重："+bean.gram+"g/m"
                }
            }
        }
        if(gram==""){
            gram="克重：0"
        }
        // Only the cm form ends in a space, so the inch form runs straight into the grams text, as
        // in 门幅：58"60"克重：0.
        findViewById<TextView>(R.id.tvWidthGrams).text = wid + gram
        dataRetrieval(bean.materialType, bean.level, bean.kind, bean.clothKind, bean.grayColor, bean.productNo, bean.productName, bean.addSoft, bean.backgroundColor, bean.colorNo, bean.printNo, bean.grayNo, null)
        showEveryUnit(bean.unit)
        showCountNumber()
        // The list is read, appended to and written back on every call without a duplicate check,
        // so it grows each time.
        val history = SPUtils.getList(this, "historyList") ?: ArrayList<ProductItemListBean>()
        Logger.d("history", "History:" + history.toString())
        history.add(bean)
        // Index 0 is the oldest stored entry, not the bean just added, unless the list was empty.
        Logger.d("history", "添加之后History:" + history[0].toString())
        SPUtils.putList(this, "historyList", history)
    }

    private fun labelResult(data: Intent?) {
        if (data == null) {
            return
        }
        // A non-null label id also triggers requestLabelDetail on the presenter.
        if (data.getStringExtra("labelCustomizeId") != null) {
            labelCustomizeId = data.getStringExtra("labelCustomizeId")
            mPresenter.requestLabelDetail(labelCustomizeId)
        }
        if (data.getStringExtra("label") != null) {
            val label = data.getStringExtra("label")
            findViewById<TextView>(R.id.tvLabel).text = label
        }
    }

    private fun selectProductResult(result: ProductItemListBean) {
        contractNo = result.tagOrderNo ?: ""
        // Tech type "3" sets the after-process; other types leave any earlier value in place.
        if (isNotNull(result.techType) && result.techType == "3") {
            commitBean.afterProcess = "水洗"
        }
        if (isNotNull(result.id)) {
            findViewById<TextView>(R.id.tvSelectOrderNo).text = result.id
        }
        // The same id fills both the display text and the editable order number.
        if (isNotNull(result.id)) {
            findViewById<EditText>(R.id.etOrderNo).setText(result.id)
        }
        // When a label is present, its id replaces one set earlier by labelResult, and its name
        // replaces the label text.
        if (result.labelCustomize != null) {
            if (isNotNull(result.labelCustomize.labelCustomizeId)) {
                labelCustomizeId = result.labelCustomize.labelCustomizeId
            }
            if (isNotNull(result.labelCustomize.tagName)) {
                findViewById<TextView>(R.id.tvLabel).text = result.labelCustomize.tagName
            }
            customerLabelBean = result.labelCustomize
        }
        //  刷新操作，灰布颜色内容 不可编辑状态逻辑
        updateUneditableColorContent()
        // Same attribute order as in reShowData, with null as the final argument in both.
        dataRetrieval(result.materialType, result.level, result.kind, result.clothKind, result.grayColor, result.productNo, result.productName, result.addSoft, result.backgroundColor, result.colorNo, result.printNo, result.grayNo, null)
        showEveryUnit(result.unit)
        showCountNumber()
    }
}
