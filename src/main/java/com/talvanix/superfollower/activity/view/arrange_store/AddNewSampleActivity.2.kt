/*
 * Restores a saved fabric sample into the add-sample form. reShowData reads an AddNewSampleBean
 * and writes its values into the form's text fields, into the WidthGramsModel and into the lists
 * that back the RecyclerViews. Material type, grade and cloth kind are stored as 1-based codes and
 * go through PickerSucceed as 0-based indices. Several sections are written only when their
 * container layout is already visible when the method runs, so the current visibility state
 * decides which colour and softener fields are restored.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.SampleRemarkPriceListBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {

    /**
     * Holds the width and grams values restored from the bean; it must be assigned before
     * reShowData runs, or the first write throws UninitializedPropertyAccessException.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    /**
     * The position in this list is the saved code minus one, so a materialType of "2" selects
     * index 1, which is 半成品.
     */
    private val productList:MutableList<String> =  mutableListOf("坯布","半成品","成品")
    private val levelList:MutableList<String> = mutableListOf("一等品","二等品","次品")
    private val clothTypeList:MutableList<String> = mutableListOf("净色","印花")
    private val supplierList:MutableList<SupplierListBean> = mutableListOf()
    private val factoryList:MutableList<FactoryListBean> = mutableListOf()
    /**
     * Filled by splitting the bean's comma-separated internalImage string; reShowData clears it
     * first, so earlier entries are never kept.
     */
    private var insidePhoto:MutableList<String> = mutableListOf()
    private var gongYiPhoto:MutableList<String> = mutableListOf()

    /**
     * Starts as "3", the code for the third product entry, and is replaced only when the bean
     * carries a non-empty materialType.
     */
    private var materialType = "3"
    /**
     * reShowData appends the bean's remark prices here without clearing, and then notifies the
     * remark RecyclerView adapter.
     */
    private var remarkPriceList:MutableList<SampleRemarkPriceListBean> = mutableListOf()

    //回显已保存的样品数据
    private fun reShowData(commitBean: AddNewSampleBean) {
        Logger.d("test", "commitBean:" + commitBean)
        if (isNotNull(commitBean.edgeType)) {
            findViewById<TextView>(R.id.tvEdge).text = commitBean.edgeType
        }
        // Only the flag "1" selects the tax-included label; any other value, including null, shows
        // the tax-excluded label.
        if (commitBean.sampleRmbPriceWhetherIncludeTax == "1") {
            findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布含税单价"
        } else {
            findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布不含税单价"
        }
        if (isNotNull(commitBean.sampleRmbPrice)) {
            findViewById<EditText>(R.id.etSampleClothUnitPrice).setText(commitBean.sampleRmbPrice)
        }
        if (commitBean.sampleDollarPriceWhetherIncludeTax == "1") {
            findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布含税单价"
        } else {
            findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布不含税单价"
        }
        if (isNotNull(commitBean.sampleDollarPrice)) {
            findViewById<EditText>(R.id.etSampleClothUnitPrice_dollar).setText(commitBean.sampleDollarPrice)
        }

        // The safe calls skip the refresh when the RecyclerView or its adapter is missing, while
        // the data is still added to the list.
        if (commitBean.sampleRemarkPriceList != null){
            remarkPriceList.addAll(commitBean.sampleRemarkPriceList)
            findViewById<RecyclerView>(R.id.rvRemarkPrice)?.adapter?.notifyDataSetChanged()
        }

        if (isNotNull(commitBean.materialType)) {
            materialType = commitBean.materialType
            // Integer.parseInt throws NumberFormatException on a non-numeric code; for example,
            // "1" becomes index 0, and the two trailing zeros are passed as the unused second and
            // third picker indices.
            PickerSucceed("product",productList,Integer.parseInt(commitBean.materialType) - 1,0,0)
        }
        if (isNotNull(commitBean.level)) {
            PickerSucceed("level",levelList,Integer.parseInt(commitBean.level!!) - 1,0,0)
        }
        if (isNotNull(commitBean.clothKind)) {
            PickerSucceed("cloth",clothTypeList,Integer.parseInt(commitBean.clothKind) - 1,0,0)
        }

        // The colour number and print number fields are restored only inside visible layouts, so a
        // value for a hidden section is dropped rather than stored.
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE){
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE ){
                if (isNotNull(commitBean.colorNo)) {
                    findViewById<EditText>(R.id.etColorNo).setText(commitBean.colorNo)
                }
            }
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE){
                if (isNotNull(commitBean.printNo)) {
                    findViewById<EditText>(R.id.etPrintNo).setText(commitBean.printNo)
                }
                if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE){
                    if (isNotNull(commitBean.backgroundColor)) {
                        // A background colour outside these four presets is shown as 染底, and the
                        // real value goes into the dye-colour field, which is made visible. For
                        // example, a colour not in the list puts 染底 in etBackgoundColor and the
                        // colour itself in tvDyeColor.
                        var backgroundData = mutableListOf("本白","漂白","麻灰","坯底")
                        if (backgroundData.contains(commitBean.backgroundColor)){
                            findViewById<TextView>(R.id.etBackgoundColor).text = commitBean.backgroundColor
                        }else{
                            findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                            findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                            findViewById<EditText>(R.id.tvDyeColor).setText(commitBean.backgroundColor)
                        }
                    }
                }
            }
        }
        // Same pattern with two presets: any other colour shows 其他颜色 and moves the actual value
        // into the extra colour field, which is revealed.
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE){
            if (isNotNull(commitBean.backgroundColor)) {
                var backgroundData = mutableListOf("本白","漂白")
                if (backgroundData.contains(commitBean.backgroundColor)){
                    findViewById<TextView>(R.id.etYanse).text = commitBean.backgroundColor
                }else{
                    findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etQiTaYanSe).setText(commitBean.backgroundColor)
                }
            }
        }
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE){
            if (isNotNull(commitBean.addSoft)) {
                // Only "1" and "0" map to 是 and 否; any other non-empty value leaves the softener
                // view unchanged.
                if (commitBean.addSoft == "1"){
                    findViewById<TextView>(R.id.etAddSoft).text = "是"
                }else if(commitBean.addSoft == "0"){
                    findViewById<TextView>(R.id.etAddSoft).text = "否"
                }
            }
        }
        // This block runs only while the grey-number layout is visible. It then hides that layout
        // for 白坯 or for an empty grayColor, and otherwise fills in grayNo.
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE){
            if (isNotNull(commitBean.grayColor)) {
                findViewById<TextView>(R.id.tvPiType).text = commitBean.grayColor
                //白坯时不显示麻灰色号
                if (commitBean.grayColor == "白坯"){
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                }else{
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etMahuiSehao).setText(commitBean.grayNo)
                }
            }else{
                findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
            }
        }
        if (isNotNull(commitBean.productNo)) {
            findViewById<EditText>(R.id.etNo).setText(commitBean.productNo)
        }
        if (isNotNull(commitBean.productName)) {
            findViewById<EditText>(R.id.etProductName).setText(commitBean.productName)
        }
        if (isNotNull(commitBean.ingredient)) {
            findViewById<EditText>(R.id.etComponent).setText(commitBean.ingredient)
        }
        if (isNotNull(commitBean.specification)) {
            findViewById<EditText>(R.id.etGuiGe).setText(commitBean.specification)
        }

        // The width and grams values go into the model, not straight into views, and each one
        // overwrites the model only when the bean's value is non-empty.
        if (isNotNull(commitBean.width)) {
            widthGramsMode.width_CM = commitBean.width
        }
        if (isNotNull(commitBean.minWidthInch)) {
            widthGramsMode.width_in_min = commitBean.minWidthInch
        }
        if (isNotNull(commitBean.maxWidthInch)) {
            widthGramsMode.width_in_max = commitBean.maxWidthInch
        }
        if (isNotNull(commitBean.widthRequirement)) {
            widthGramsMode.widthRequireMent = commitBean.widthRequirement
        }
        if (isNotNull(commitBean.grams)) {
            widthGramsMode.grams_m2 = commitBean.grams
        }
        if (isNotNull(commitBean.gram)) {
            widthGramsMode.grams_m = commitBean.gram
        }
        // The show-type fields choose how the model presents width and grams; they are copied like
        // the numeric values.
        if (isNotNull(commitBean.widthShowType)) {
            widthGramsMode.widthUnitAndShow = commitBean.widthShowType
        }
        if (isNotNull(commitBean.gramsShowType)) {
            widthGramsMode.gramsUnitAndShow = commitBean.gramsShowType
        }
        if (isNotNull(commitBean.classification)) {
            // Any non-empty classification other than "1" is shown as 针织.
            if (commitBean.classification == "1") {
                findViewById<TextView>(R.id.tvFenLei).text = "梭织"
            } else {
                findViewById<TextView>(R.id.tvFenLei).text = "针织"
            }
        }
        // sampleType is written without an isNotNull check, so an empty value also clears this
        // label.
        findViewById<TextView>(R.id.tvCustomizedClassification).text = commitBean.sampleType
        if (isNotNull(commitBean.overtRemark)) {
            findViewById<EditText>(R.id.etOpenRemark).setText(commitBean.overtRemark)
        }
        if (isNotNull(commitBean.samplePosition)) {
            findViewById<EditText>(R.id.etSamplePosition).setText(commitBean.samplePosition)
        }
        // The colour print photo list is rebuilt from scratch, and the layout's visibility then
        // follows its size: any photos show it, and none hides it.
        getColorStrPhotoList().clear()
        if (commitBean.colorPrintImageList!=null) {
            getColorStrPhotoList().addAll(commitBean.colorPrintImageList)
        }
        if (getColorStrPhotoList().size != 0) {
            findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility = View.GONE
        }
        if (isNotNull(commitBean.shrinkage)) {
            findViewById<EditText>(R.id.etSuoLv).setText(commitBean.shrinkage)
        }
        if (isNotNull(commitBean.technology)) {
            findViewById<EditText>(R.id.etGongYi).setText(commitBean.technology)
        }
        if (isNotNull(commitBean.twist)) {
            findViewById<EditText>(R.id.etNianDu).setText(commitBean.twist)
        }
        if (isNotNull(commitBean.needleInches)) {
            findViewById<EditText>(R.id.etZhengShuCunShu).setText(commitBean.needleInches)
        }
        if (isNotNull(commitBean.gauzeDensity)) {
            findViewById<EditText>(R.id.etShaZhiMiDu).setText(commitBean.gauzeDensity)
        }

        // The technology images arrive as one comma-separated string. For example, "a.jpg,b.jpg"
        // splits into two entries, and any split in this branch yields at least one entry.
        gongYiPhoto.clear()
        if (isNotNull(commitBean.technologyImage)){
            gongYiPhoto.addAll(commitBean.technologyImage.split(","))
            if (gongYiPhoto.size > 0){
                findViewById<TextView>(R.id.LineGongYi).visibility = View.VISIBLE
            }else{
                findViewById<TextView>(R.id.LineGongYi).visibility = View.GONE
            }
        }
        // The supplier list is cleared and then refilled from the bean, and the same list object
        // stays in use so that an attached adapter sees the change after notification.
        supplierList.clear()
        if (commitBean.supplierList != null){
            supplierList.addAll(commitBean.supplierList)
        }
        // The adapter is notified only when one is attached; if none is attached, the refilled
        // list is simply used once an adapter is set.
        if (findViewById<RecyclerView>(R.id.rvSupplier).adapter != null){
            findViewById<RecyclerView>(R.id.rvSupplier).adapter.notifyDataSetChanged()
        }

        // Factories follow the same clear, refill and notify sequence as suppliers.
        factoryList.clear()
        if (commitBean.factoryList != null){
            factoryList.addAll(commitBean.factoryList)
        }
        if (findViewById<RecyclerView>(R.id.rvCompany).adapter != null){
            findViewById<RecyclerView>(R.id.rvCompany).adapter.notifyDataSetChanged()
        }
        if (isNotNull(commitBean.hideRemark)) {
            findViewById<EditText>(R.id.etHideRemark).setText(commitBean.hideRemark)
        }

        // Internal photos are rebuilt from the comma-separated internalImage, and the image
        // RecyclerView is refreshed even when the list ends up empty.
        insidePhoto.clear()
        if (isNotNull(commitBean.internalImage)){
            val iplist = commitBean.internalImage.split(",")
            if (iplist.isNotEmpty()){
                insidePhoto.addAll(iplist)
            }
        }
        if (findViewById<RecyclerView>(R.id.rvImg).adapter != null){
            findViewById<RecyclerView>(R.id.rvImg).adapter.notifyDataSetChanged()
        }
    }

}
