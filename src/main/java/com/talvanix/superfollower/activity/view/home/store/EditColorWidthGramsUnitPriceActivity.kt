/*
 * Lets the user edit a product's colour, width, grams and unit price, then returns the changed
 * product to the caller. onCreate reads the product and the isEditColor flag from the launching
 * intent. It builds the width/grams helper, then fills the form according to the material type.
 * The visibility of each layout is the state that links loading and saving: showView decides which
 * rows are shown, and makeSureData writes back only the fields whose rows are visible. On confirm,
 * the edited bean goes back under the "bean" extra and the screen closes.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

import java.io.Serializable

class EditColorWidthGramsUnitPriceActivity : BaseActivity() {
    /**
     * Defaults to true and is replaced in initData by the intent extra of the same name. It
     * decides whether everyColorLayout is shown.
     */
    private var isEditColor: Boolean = true
    val backgroundColorList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")//背景色
    val colorList = mutableListOf("本白", "漂白", "其他颜色")//颜色
    val addSoftList = mutableListOf("是", "否")//是否加柔软
    /**
     * Assigned in initView. Because it is lateinit, showView and makeSureData would throw if
     * initView had not run first.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    var optionPicker = OptionPickerModel(this)
    private val productList = mutableListOf("坯布", "半成品", "成品")//材料类型
    private val clothTypeList = mutableListOf("净色", "印花")//布种
    /**
     * Starts as an empty bean and is replaced only when the intent carries a "selectedProduct"
     * extra. Every form value is read from this object and written back to it.
     */
    private var selectedProduct = ProductItemListBean()//selectedProduct 对象
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_color_width_grams_unit_price)
        // The order matters: initData supplies isEditColor and the product, and initView creates
        // widthGramsMode, before showView fills the form from them.
        initData()
        initView()
        showView()
    }

    private fun showView() {
        Logger.d("test", "selectedProduct:${selectedProduct.toString()}")
        // With no material type, for example when no product was passed in, the product is treated
        // as type "3". Its type is set to "3" and the finished-goods branch below runs.
        if (selectedProduct?.getMaterialType() == null) {
            selectedProduct?.setMaterialType("3")
        }
        when (selectedProduct?.getMaterialType()) {
            "1" -> {//坯布
                findViewById<LinearLayout>(R.id.layout_color_follower_no).setVisibility(View.GONE)
                // The grey number row is shown only when both the grey colour and the grey number
                // are present. With a grey colour but no number, the field gets a resource string
                // and the row keeps its layout visibility.
                if (selectedProduct?.getGrayColor().isNotNull()) {
                    if (selectedProduct?.getGrayNo().isNotNull()) {
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).setVisibility(View.VISIBLE)
                        findViewById<EditText>(R.id.etMahuiSehao).setText(selectedProduct?.getGrayNo())
                    } else {
                        findViewById<EditText>(R.id.etMahuiSehao).setText(resources.getString(R.string.grayColor1))
                    }
                }
            }
            "2" -> {//半成品
                findViewById<LinearLayout>(R.id.layout_color_follower_no).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.addSoftLayout).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.yanseAllLayout).setVisibility(View.VISIBLE)
                if (selectedProduct?.getBackgroundColor().isNotNull()) {
                    if (selectedProduct?.getAddSoft().isNotNull()) {
                        // Any stored value other than "1" is shown as "否". makeSureData turns the
                        // text back into "1" or "0".
                        val addSoft = if (selectedProduct?.getAddSoft() == "1") "是" else "否"
                        findViewById<TextView>(R.id.etAddSoft).setText(addSoft)
                    }
                    // A colour outside the two presets is shown as "其他颜色", and the real value goes
                    // into the free-text field. For example, a stored "X" gives the label "其他颜色"
                    // and the edit field "X".
                    if (selectedProduct?.getBackgroundColor() != "本白" && selectedProduct?.getBackgroundColor() != "漂白") {//其他
                        findViewById<RelativeLayout>(R.id.QiTaYanSelayout).setVisibility(View.VISIBLE)
                        findViewById<TextView>(R.id.etYanse).setText("其他颜色")
                        findViewById<EditText>(R.id.etQiTaYanSe).setText(selectedProduct?.getBackgroundColor())
                    } else {
                        findViewById<TextView>(R.id.etYanse).setText(selectedProduct?.getBackgroundColor())

                    }
                }

            }
            "3" -> {//成品
                findViewById<LinearLayout>(R.id.layout_color_follower_no).setVisibility(View.VISIBLE)
                findViewById<RelativeLayout>(R.id.addSoftLayout).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.yanseAllLayout).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).setVisibility(View.GONE)
                if (selectedProduct?.getColorNo().isNotNull()) {
                    findViewById<EditText>(R.id.etColorNo).setText(selectedProduct?.getColorNo())
                }
                // A print number switches the form from the colour-number row to the print-number
                // row. makeSureData then saves the print number and not the colour number.
                if (selectedProduct?.getPrintNo().isNotNull()) {
                    findViewById<RelativeLayout>(R.id.ColorNoLayout).setVisibility(View.GONE)
                    findViewById<RelativeLayout>(R.id.PrintNoLayout).setVisibility(View.VISIBLE)
                    findViewById<EditText>(R.id.etPrintNo).setText(selectedProduct?.getPrintNo())
                    if (selectedProduct?.getBackgroundColor().isNotNull()) {
                        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).setVisibility(View.VISIBLE)
                        val background = resources.getStringArray(R.array.background)
                        // A background colour missing from the R.array.background list is labelled
                        // "染底", and the actual value goes into the dye-colour field. For example,
                        // "X" shows the label "染底" and the edit field "X".
                        if (background.contains(selectedProduct?.getBackgroundColor())) {
                            findViewById<TextView>(R.id.etBackgoundColor).setText(selectedProduct?.getBackgroundColor())
                        } else {
                            findViewById<TextView>(R.id.etBackgoundColor).setText("染底")
                            findViewById<RelativeLayout>(R.id.DyeColorLayout).setVisibility(View.VISIBLE)
                            findViewById<EditText>(R.id.tvDyeColor).setText(selectedProduct?.getBackgroundColor())
                        }
                    }
                }
            }
        }

        // Each tag value is copied into the helper only when present, so missing ones keep the
        // helper's defaults. makeSureData reads all of them back whether or not they were set
        // here.
        if (selectedProduct?.getUnitPrice().isNotNull()) {
            findViewById<EditText>(R.id.etUnitPrice).setText(selectedProduct?.getUnitPrice())
        }
        if (selectedProduct?.getTagWidth().isNotNull()) {
            widthGramsMode?.setWidth_CM(selectedProduct?.getTagWidth()!!)
        }
        if (selectedProduct?.getTagMinWidthInch().isNotNull()) {
            widthGramsMode?.setWidth_in_min(selectedProduct?.getTagMinWidthInch()!!)
        }
        if (selectedProduct?.getTagMaxWidthInch().isNotNull()) {
            widthGramsMode?.setWidth_in_max(selectedProduct?.getTagMaxWidthInch()!!)
        }
        if (selectedProduct?.getTagWidthRequirement().isNotNull()) {
            widthGramsMode?.setWidthRequireMent(selectedProduct?.getTagWidthRequirement()!!)
        }
        if (selectedProduct?.getTagGrams().isNotNull()) {
            widthGramsMode?.setGrams_m2(selectedProduct?.getTagGrams()!!)
        }
        if (selectedProduct?.getTagGram().isNotNull()) {
            widthGramsMode?.setGrams_m(selectedProduct?.getTagGram()!!)
        }
        if (selectedProduct?.getTagWidthShowType().isNotNull()) {
            widthGramsMode?.setWidthUnitAndShow(selectedProduct?.getTagWidthShowType()!!)
        }
        if (selectedProduct?.getTagGramsShowType().isNotNull()) {
            widthGramsMode?.setGramsUnitAndShow(selectedProduct?.getTagGramsShowType()!!)
        }
    }

    private fun initView() {
        // 设置透明状态栏
        StatusBarUtil.setTransparent(this)
        // 设置toolbar
        ToolbarUtil.settoolbar(this, "修改")
        widthGramsMode = WidthGramsModel(this)
        // Width and grams are optional on this screen.
        widthGramsMode?.setWidthMustFill(false)
        widthGramsMode?.setGramsMustFill(false)

        if (isEditColor) {
            findViewById<LinearLayout>(R.id.everyColorLayout).setVisibility(View.VISIBLE)
        }else{
            findViewById<LinearLayout>(R.id.everyColorLayout).setVisibility(View.GONE)
        }

        // 点击选择背景颜色
        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).setOnClickListener(BackgroundColorPickerClick(this))

        findViewById<RelativeLayout>(R.id.addSoftLayout).setOnClickListener(AddSoftPickerClick(this))
        findViewById<RelativeLayout>(R.id.YanSeLayout).setOnClickListener(ColorPickerClick(this))
        findViewById<Button>(R.id.btNext).click {//确定按钮点击事件
            makeSureData()
        }
    }

    private fun makeSureData() {
        // The checks here run in order, and a later visible row overwrites an earlier one. With
        // the dye-colour row visible, the background colour is first set to "染底" from the label,
        // then replaced by the typed dye colour.
        if(findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE){
            if(findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE){//ColorNo
                selectedProduct.setColorNo(findViewById<EditText>(R.id.etColorNo).text.toString().trim())
            }
            if(findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE){//PrintNo
                selectedProduct.setPrintNo(findViewById<EditText>(R.id.etPrintNo).text.toString().trim())
            }
            if(findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE){//背景颜色
                selectedProduct.setBackgroundColor(findViewById<TextView>(R.id.etBackgoundColor).text.toString().trim())
            }
            if(findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE){//染底填写
                selectedProduct.setBackgroundColor(findViewById<EditText>(R.id.tvDyeColor).text.toString().trim())
            }
        }
        if(findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE){//麻灰色号
            selectedProduct.setGrayNo(findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim())
        }
        if(findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE){
            // The colour label is saved first. When the "other colour" row is visible, the typed
            // colour replaces it, mirroring how showView split the value.
            selectedProduct.setBackgroundColor(findViewById<TextView>(R.id.etYanse).text.toString().trim())
            if(findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility == View.VISIBLE){//其他颜色
                selectedProduct.setBackgroundColor(findViewById<EditText>(R.id.etQiTaYanSe).text.toString().trim())
            }
        }
        if(findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE){//是否加柔软
            // Text other than "是" or "否" leaves the stored addSoft flag as it was.
            if(findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "是"){
                selectedProduct.setAddSoft("1")
            }else if(findViewById<TextView>(R.id.etAddSoft).text.toString().trim() == "否"){
                selectedProduct.setAddSoft("0")
            }
        }
        // These are copied back without any check, so the product always ends up holding the
        // helper's current values, even empty ones.
        selectedProduct.setTagWidth(widthGramsMode.getWidth_CM())
        selectedProduct.setTagMinWidthInch(widthGramsMode.getWidth_in_min())
        selectedProduct.setTagMaxWidthInch(widthGramsMode.getWidth_in_max())
        selectedProduct.setTagWidthRequirement(widthGramsMode.getWidthRequireMent())
        selectedProduct.setTagGram(widthGramsMode.getGrams_m())
        selectedProduct.setTagGrams(widthGramsMode.getGrams_m2())
        selectedProduct.setTagGramsShowType(widthGramsMode.getGramsShowType())
        selectedProduct.setTagWidthShowType(widthGramsMode.getWidthShowType())
        // The unit price is always overwritten with the trimmed text, even when it is empty.
        selectedProduct.setUnitPrice(findViewById<EditText>(R.id.etUnitPrice).text.toString().trim())//单价


        val intent = Intent()
        // This returns the same bean the form was filled from, now holding the edits. The caller
        // has to read the "bean" extra and match result code 3687.
        intent.putExtra("bean", selectedProduct as Serializable)
        setResult(3687,intent)
        finish()
    }

    private fun initData() {
        // When the extra is missing, selectedProduct stays an empty bean and isEditColor keeps its
        // default.
        if (intent == null) {
            return
        }
        if (intent?.getSerializableExtra("selectedProduct") != null) {
            selectedProduct = intent.getSerializableExtra("selectedProduct") as ProductItemListBean
        }
        // When the extra is absent, the flag defaults to true, so the per-colour layout is shown.
        isEditColor = intent.getBooleanExtra("isEditColor",true)
    }
}
