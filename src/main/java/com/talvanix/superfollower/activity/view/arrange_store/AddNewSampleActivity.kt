/*
 * Sets up the screen for entering a new sample. onCreate inflates the layout, then calls getData,
 * initView and reShowData in that order around the shared commitBean, and finally asks mPresenter
 * for the supplier and factory lists. The activity implements AddNewSampleContract.view, so the
 * presenter reports back through that interface into the supplier and factory list fields. Fixed
 * label lists hold the choices, and a self-reposting Runnable refreshes three photo RecyclerViews
 * every five seconds once it is posted.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.presenter.AddNewSamplePresenter
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.view.ShowIvActivity
import com.talvanix.superfollower.activity.view.UpLoadImgActivity
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.adapter.ColorStrPhotoAdapter
import com.talvanix.superfollower.adapter.CompanyAddNewSampleAdapter
import com.talvanix.superfollower.adapter.GridMultiselect2Adapter
import com.talvanix.superfollower.adapter.Img2ColumnDeleteStringAdapter
import com.talvanix.superfollower.adapter.LinearLayoutSelectAdapter
import com.talvanix.superfollower.adapter.SampleSupplierProductAdapter
import com.talvanix.superfollower.adapter.SupplierAddNewSampleAdapter
import com.talvanix.superfollower.adapter.TextDeleteSampleAdapter
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.bean.ColorPrintImageListBean
import com.talvanix.superfollower.bean.CustomClassificationBean
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.Person
import com.talvanix.superfollower.bean.ProcessFactoryManagerBean
import com.talvanix.superfollower.bean.SampleRemarkPriceListBean
import com.talvanix.superfollower.bean.SampleSupplierProductsDTO
import com.talvanix.superfollower.bean.SelectedBean
import com.talvanix.superfollower.bean.SupplierBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_add_new_sample.*
import org.json.JSONObject

/**
 * Serves as the view half of AddNewSampleContract, with the presenter handed in through
 * setPresenter.
 */
class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view{

    /**
     * These are val references to mutable lists, so any update must change their contents in place
     * rather than replace the list.
     */
    /**供应商*/
    val allSupplierList: MutableList<SupplierListBean> = ArrayList<SupplierListBean>()
    /**加工厂*/
    val allFactoryList: MutableList<FactoryListBean> = ArrayList<FactoryListBean>()
    // Starts as four fixed labels added in initView. Clicking a supplier row rebuilds it with only
    // the labels that supplier has, so it holds zero to four entries.
    // Supplier type chips; each SelectedBean's content and isSelected are joined into
    // comma-separated labels when a supplier is bound.
    // 供应商类型
    var supplierTypeList: MutableList<SelectedBean> = ArrayList<SelectedBean>()
    // Works as a single choice: its click handler clears every flag and then sets one.
    //加供应商
    private var supplierProductTypeList: MutableList<SelectedBean> = ArrayList<SelectedBean>()
    /**
     * 主供应商信息
     */
    //供应商列表
    private val supplierList: MutableList<SupplierListBean> = ArrayList<SupplierListBean>()
    /**
     * Entries are changed here first, and then the rvCompany adapter is told to redraw.
     */
    //加工厂列表
    //工厂列表
    private val factoryList: MutableList<FactoryListBean> = ArrayList<FactoryListBean>()
    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    // initView calls requestDefaultProductNo on this in add mode, so it must hold a value by then
    // or lateinit throws UninitializedPropertyAccessException.
    lateinit var mPresenter: AddNewSampleContract.presenter
    // Stays null until a supplier row is clicked. After that the same object is reused, and only
    // the id, name and sampleSupplierId are copied into it.
    // Set elsewhere when a supplier is picked; the bind handler refuses to run while it is null
    // and copies only its supplierId into the new bean.
    var selectedSupplier:SupplierListBean?=null
    // Stays null until a factory row is clicked. After that it is reused, and only the id, name
    // and factoryCompanyId are copied into it.
    //选中的工厂
    var selectedFactory:FactoryListBean?=null
    /**
     * Holds the width and grams values restored from the bean; it must be assigned before
     * reShowData runs, or the first write throws UninitializedPropertyAccessException.
     */
    // initView creates this with both must-fill flags set to false, so width and grams are
    // optional on this screen.
    /**
     * This is lateinit, so it must be assigned before saveDataSucceed runs with isContinue true,
     * or clearWidthAndGrams throws UninitializedPropertyAccessException.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    /**
     * Filled by splitting the bean's comma-separated internalImage string; reShowData clears it
     * first, so earlier entries are never kept.
     */
    /**
     * Within this code it is only appended to, from request 34, so photos from repeated picks pile
     * up instead of replacing each other.
     */
    //内部图片
    private var insidePhoto: MutableList<String> = ArrayList()
    /**
     * These are declared var, but the code only ever empties them with clear() and never reassigns
     * them.
     */
    //工艺单 照片
    private var gongYiPhoto: MutableList<String> = ArrayList()

    /**
     * Stays null until assigned; it is notified through a safe call after the colour list is
     * cleared.
     */
    // Nullable, and every use below is null-checked, so a product pick made before the adapter
    // exists only updates materialType.
    private var colorStrPhotoAdapter: ColorStrPhotoAdapter? = null

    /**
     * The fixed option lists below are MutableList, so any code that holds a reference can change
     * them at runtime.
     */
    // Fixed choices for the option pickers; each is always shown together with the tag that the
    // presenter receives.
    /**
     * The position in this list is the saved code minus one, so a materialType of "2" selects
     * index 1, which is 半成品.
     */
    /**
     * Looked up with commitBean.materialType.toInt() - 1, so the codes are 1-based: for example,
     * "2" selects index 1, "半成品".
     */
    private val productList: MutableList<String> = mutableListOf("坯布","半成品","成品")

    /**
     * The order matters: a level's stored code is its index here plus one.
     */
    private val levelList: MutableList<String> = mutableListOf("一等品","二等品","次品")

    //布料类型
    private val clothTypeList: MutableList<String> = mutableListOf("净色","印花")

    private val widthRequireList: MutableList<String> = mutableListOf("包边", "有效")

    private val PiList: MutableList<String> = mutableListOf("白坯", "色坯", "麻灰坯")

    private val addSoftList: MutableList<String> = mutableListOf("是", "否")

    private val backgroundColorList: MutableList<String> = mutableListOf("本白","漂白","染底","麻灰","坯底")

    private val colorList: MutableList<String> = mutableListOf("本白","漂白","其他颜色")
    val classTypeList : MutableList<String> = mutableListOf("针织","梭织")
    val taxPriceTitle : MutableList<String> = mutableListOf("含税价格","不含税价格")
    val costPriceTaxPriceTitle : MutableList<String> = mutableListOf("含税成本","不含税成本")
    val taxPriceUnit : MutableList<String> = mutableListOf("元/公斤","元/米","元/码")
    val taxPriceSupplierFactoryUnit : MutableList<String> = mutableListOf("元/公斤","元/米")
    val taxPriceUnitDollar : MutableList<String> = mutableListOf("美元/公斤","美元/米","美元/码")
    /**
     * Twelve widths from 135cm to 190cm in 5cm steps. The units are part of each string, so the
     * number has to be parsed out if it is needed.
     */
    private val selectWidthList : MutableList<String> = mutableListOf("135cm","140cm","145cm","150cm","155cm","160cm",
            "165cm","170cm","175cm","180cm","185cm","190cm")
    /**
     * Seventeen gram weights, each with its unit attached in the same way.
     */
    private val selectGramsList : MutableList<String> = mutableListOf("80g/m²","100g/m²","130g/m²","140g/m²","160g/m²",
            "180g/m²","200g/m²","210g/m²","220g/m²","260g/m²","280g/m²","300g/m²","330g/m²","350g/m²","380g/m²",
            "400g/m²","420g/m²")
    val isTaxSupplierList : MutableList<String> = mutableListOf("含税单价","不含税单价")
    val isTaxFactoryList : MutableList<String> = mutableListOf("含税加工价格","不含税加工价格")
    /**
     * Built once, when the activity object is created, from the application context rather than
     * the activity.
     */
    private val basePresenter = BasePresenter(MyApplication.getMyApplicationContext())
    /**
     * Starts as "3", the code for the third product entry, and is replaced only when the bean
     * carries a non-empty materialType.
     */
    // Passed unchanged to ColorStrPhotoAdapter when that adapter is created.
    /**
     * This value is sent as materialType on every save unless something reassigns it.
     */
    // Only the value "1" turns on capture of the gray colour and gray number below.
    //原材料种类
    /**materialType 1.坯布，2 半成品，3成品*/
    private var materialType = "3"
    /**
     * This is a var, so any reference taken earlier keeps pointing at the old bean if it is
     * reassigned.
     */
    // Keeps the default empty bean unless the intent carries "intentBean". A blank sampleId means
    // the screen is adding rather than editing.
    /**
     * The same bean is reused across saves until save-and-continue replaces it, so a field that
     * one call skips keeps whatever value an earlier call gave it.
     */
    /**
     * editColorStrPhoto reads its materialType and clothKind to restore the two pickers.
     */
    var commitBean = AddNewSampleBean()
    /**
     * These three positions start at -1, which is outside every valid list index.
     */
    // -1 means no supplier row is being edited. Otherwise it holds the index into supplierList of
    // the clicked row.
    // -1 means the next bind appends a new supplier; any other value is the index in supplierList
    // that the bind replaces.
    //编辑位置
    private var editSupplierPosition = -1
    // Same rule as editSupplierPosition, but for factoryList.
    /**
     * A value of -1 means the next save appends a new entry. Any other value is the index of the
     * entry being edited. It returns to -1 after an edit is saved.
     */
    //编辑位置
    private var editCompanyPosition = -1
    // Index of the list item being edited, or -1 when a new item is being added; set back to -1
    // after every saved edit.
    /**
     * Stays -1 until editColorStrPhoto stores the index of the entry being edited.
     */
    private var editColorStrPosition = -1

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * Runnable runs on that thread.
     */
    // Handler() binds to the looper of the thread that constructs the activity. initView posts photoRefreshRunnable
    // on it after 100 ms.
    private val handler = Handler()
    /**
     * reShowData appends the bean's remark prices here without clearing, and then notifies the
     * remark RecyclerView adapter.
     */
    // The adapters hold these same list instances, so each list must be changed in place rather
    // than reassigned for the views to follow.
    // Grows by one bean for each successful "add remark price" click and is emptied only after a
    // save-and-continue.
    /**
     * This list is copied by reference into commitBean.sampleRemarkPriceList on every save.
     */
    private var remarkPriceList:MutableList<SampleRemarkPriceListBean> = ArrayList()
    /**
     * 供应商的货号数据
     */
    private var supplierProductList:MutableList<SampleSupplierProductsDTO> = ArrayList()

    // Refreshes the photo lists and reschedules itself every 5 seconds
    private val photoRefreshRunnable = object : Runnable {
        override fun run() {
            // The adapter is only touched when it is set. notifyDataSetChanged rebinds every
            // visible item rather than only the ones that changed.
            if (findViewById<RecyclerView>(R.id.rvColorStrPhoto).adapter != null) {
                findViewById<RecyclerView>(R.id.rvColorStrPhoto).adapter.notifyDataSetChanged()
            }
            if (findViewById<RecyclerView>(R.id.rvImgGongYi).adapter != null) {
                findViewById<RecyclerView>(R.id.rvImgGongYi).adapter.notifyDataSetChanged()
            }
            if (findViewById<RecyclerView>(R.id.rvImg).adapter != null) {
                findViewById<RecyclerView>(R.id.rvImg).adapter.notifyDataSetChanged()
            }
            // The Runnable reposts itself, so once started it keeps running every 5000 ms until it
            // is removed from the handler.
            handler.postDelayed(this, 5000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_sample)
        // The order of these calls matters: reShowData reads commitBean after the first two calls
        // have run.
        getData()
        initView()
        reShowData(commitBean)
        // The supplier and factory requests run last, so mPresenter must already be assigned by
        // the earlier calls.
        mPresenter.requestSupplier()
        mPresenter.requestFactory()
    }

    override fun onDestroy() {
        handler.removeCallbacks(photoRefreshRunnable)
        super.onDestroy()
    }


    /*
     * Restores a saved fabric sample into the add-sample form. reShowData reads an AddNewSampleBean
     * and writes its values into the form's text fields, into the WidthGramsModel and into the lists
     * that back the RecyclerViews. Material type, grade and cloth kind are stored as 1-based codes and
     * go through PickerSucceed as 0-based indices. Several sections are written only when their
     * container layout is already visible when the method runs, so the current visibility state
     * decides which colour and softener fields are restored.
     */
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
            widthGramsMode.setWidth_CM(commitBean.width)
        }
        if (isNotNull(commitBean.minWidthInch)) {
            widthGramsMode.setWidth_in_min(commitBean.minWidthInch)
        }
        if (isNotNull(commitBean.maxWidthInch)) {
            widthGramsMode.setWidth_in_max(commitBean.maxWidthInch)
        }
        if (isNotNull(commitBean.widthRequirement)) {
            widthGramsMode.setWidthRequireMent(commitBean.widthRequirement)
        }
        if (isNotNull(commitBean.grams)) {
            widthGramsMode.setGrams_m2(commitBean.grams)
        }
        if (isNotNull(commitBean.gram)) {
            widthGramsMode.setGrams_m(commitBean.gram)
        }
        // The show-type fields choose how the model presents width and grams; they are copied like
        // the numeric values.
        if (isNotNull(commitBean.widthShowType)) {
            widthGramsMode.setWidthUnitAndShow(commitBean.widthShowType)
        }
        if (isNotNull(commitBean.gramsShowType)) {
            widthGramsMode.setGramsUnitAndShow(commitBean.gramsShowType)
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
        colorStrPhotoList.clear()
        if (commitBean.colorPrintImageList!=null) {
            colorStrPhotoList.addAll(commitBean.colorPrintImageList)
        }
        if (colorStrPhotoList.size != 0) {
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
            val internalImages = commitBean.internalImage.split(",")
            if (internalImages.isNotEmpty()){
                insidePhoto.addAll(internalImages)
            }
        }
        if (findViewById<RecyclerView>(R.id.rvImg).adapter != null){
            findViewById<RecyclerView>(R.id.rvImg).adapter.notifyDataSetChanged()
        }
    }


    /*
     * Builds and runs the screen for adding or editing a sample. getData first puts the sample bean
     * passed in the launching intent into commitBean. initView then reads that bean for the title and
     * kind, and sets up every list on the page with its click handlers. Each list (supplier types,
     * supplier products, suppliers, factories, photos, remark prices) is a mutable list that its
     * adapter reads directly, so every handler changes the list in place and then calls
     * notifyDataSetChanged. Clicking a supplier or factory row copies it into the form and records its
     * index in editSupplierPosition or editCompanyPosition.
     */
    // Sets the colour-strip section's visibility before the intent check, so that still happens
    // when the intent is null.
    private fun getData() {
        if (colorStrPhotoList.size != 0){
            colorStrPhotoLayout.visibility = View.VISIBLE
        }else{
            colorStrPhotoLayout.visibility = View.GONE
        }
        if (intent == null){
            return
        }
        // If the extra is missing, commitBean keeps its default. A null intent returns early, so
        // setSpecial is skipped.
        if (intent.getSerializableExtra("intentBean") != null){
            commitBean = intent.getSerializableExtra("intentBean") as AddNewSampleBean
        }
        isSpecial = true
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        initPhotoSetting(this,3)
        // The presenter is given this view, and its instance is not stored in this method.
        AddNewSamplePresenter(this)

        handler.postDelayed(photoRefreshRunnable, 100)

        // A non-empty sampleId gives the edit title; a blank one gives the add title.
        if (isNotNull(commitBean.sampleId)){
            ToolbarUtil.settoolbar(this, "编辑样品")
        }else{
            ToolbarUtil.settoolbar(this, "添加新样品")
        }

        widthGramsMode = WidthGramsModel(this)
        widthGramsMode.setWidthMustFill(false)
        widthGramsMode.setGramsMustFill(false)

        // The stored kind is the default and commitBean.kind overrides it: "1" becomes 梭织 and any
        // other non-empty value becomes 针织. If both are empty, the label stays blank and the whole
        // branch is skipped. In that case no default product number is requested and the unit
        // labels keep their layout text.
        var kind = SPUtils.getString(KeyInterface.KEY_KIND)         //通过分类限制性状的显示
        if (isNotNull(commitBean.kind)){
            kind = if ("1" == commitBean.kind){
                "梭织"
            }else{
                "针织"
            }
        }
        tvFenLei.text = kind
        if (isNotNull(kind)){
            if ("针织" == kind){
                ZhengShuCunShulayout.visibility = View.VISIBLE
                ShaZhiMiDuLayout.visibility = View.GONE
                tvPriceUnit.text = "元/公斤"
                tvPriceUnitDollar.text = "美元/公斤"
                tvPriceUnitCostPrice.text = "元/公斤"
                tvPriceUnitSupplier.text = "元/公斤"

                // Only in add mode: the default product number is requested with "2" for 针织 and
                // "1" otherwise, the same codes that commitBean.kind uses.
                if(!isNotNull(commitBean.sampleId)){
                    mPresenter.requestDefaultProductNo("2")
                }
            }else{
                ZhengShuCunShulayout.visibility = View.GONE
                ShaZhiMiDuLayout.visibility = View.VISIBLE
                tvPriceUnit.text = "元/米"
                tvPriceUnitDollar.text = "美元/米"
                tvPriceUnitCostPrice.text = "元/米"
                tvPriceUnitSupplier.text = "元/米"
                if(!isNotNull(commitBean.sampleId)){
                    mPresenter.requestDefaultProductNo("1")
                }
            }
        }

        // These four labels can each be toggled separately, so several can be selected at once.
        supplierTypeList.add(SelectedBean("纱线"))
        supplierTypeList.add(SelectedBean("布料"))
        supplierTypeList.add(SelectedBean("染料"))
        supplierTypeList.add(SelectedBean("物料"))
        val linearLayoutManager = NoScrollLinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        RVsupplierType.layoutManager = linearLayoutManager

        val adapter = LinearLayoutSelectAdapter(this, supplierTypeList)
        RVsupplierType.adapter = adapter
        adapter.setOnItemClickLitener(object : LinearLayoutSelectAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                supplierTypeList[position].isSelected = !supplierTypeList[position].isSelected
                RVsupplierType?.adapter?.notifyDataSetChanged()
            }

        })

        //常用备注和供应商后面的备注
        supplierProductTypeList.add(SelectedBean("纱线"))
        supplierProductTypeList.add(SelectedBean("布料"))
        supplierProductTypeList.add(SelectedBean("染料"))
        supplierProductTypeList.add(SelectedBean("物料"))
        // A two-column grid where choosing one attribute clears the others.
        RVsupplierProductTypeRemark.layoutManager = NoScrollGridLayoutManager(this,2)

        val adapter2 = GridMultiselect2Adapter(this, supplierProductTypeList)
        RVsupplierProductTypeRemark.adapter = adapter2
        adapter2.setOnItemClickLitener(object : GridMultiselect2Adapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for(item in supplierProductTypeList){
                    item.isSelected = false
                }
                supplierProductTypeList[position].isSelected = true
                RVsupplierProductTypeRemark?.adapter?.notifyDataSetChanged()
            }

        })

        //供应商后面的备注列表===========  供应商的产品
        rvSupplierProduct.layoutManager = NoScrollLinearLayoutManager(this)
        rvSupplierProduct.adapter = SampleSupplierProductAdapter(this,supplierProductList)

        //供应商 旁边的购物车，把产品加入供应商产品列表
        addSupplierRemarkLayout.click {
            // Stops here when checkEmpty reports false for the product number.
            if(!this.etProductNo.checkEmpty("产品编号不能为空")){
                return@click
            }
            val supplierRemark = SampleSupplierProductsDTO()
            supplierRemark.productNo = etProductNo.text.toString().trim()
            // The last selected entry wins. Because the grid is single choice, at most one entry
            // can be selected.
            for(type in supplierProductTypeList){
                if (type.isSelected){
                    supplierRemark.remark = type.content
                }
            }
            if (!isNotNull(supplierRemark.remark)){
                toast("产品属性不能为空")
                return@click
            }

            supplierRemark.price =  etTaxPrice_supplier.text.toString().trim()
            // Keeps only the unit: "元/公斤" becomes "公斤", and "元/米" becomes "米".
            supplierRemark.supplierUnit = tvPriceUnitSupplier.text.toString().trim().replace("元/","")
            // The value is "1" only when the label text is exactly "含税单价"; any other text gives
            // "0".
            supplierRemark.supplierWhetherIncludeTax = if (tvTaxPrice_supplier.text.toString().trim() == "含税单价"){
                "1"
            }else{
                "0"
            }

            supplierProductList.add(supplierRemark)
            rvSupplierProduct?.adapter?.notifyDataSetChanged()

            // Clears the product number, the attribute choice and the price so the next product
            // starts blank.
            etProductNo.setText("")
            for(type in supplierProductTypeList){
                type.isSelected = false
            }
            RVsupplierProductTypeRemark?.adapter?.notifyDataSetChanged()

            etTaxPrice_supplier.setText("")
        }

        //供应商表格-供应商类型
        rvSupplier.layoutManager = NoScrollLinearLayoutManager(this)
        val supplieradapter = SupplierAddNewSampleAdapter(this,supplierList,true,true)
        rvSupplier.adapter = supplieradapter
        supplieradapter.setOnItemClickLitener(object : SupplierAddNewSampleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                ToastUtils.showShort(this@AddNewSampleActivity, "请编辑数据")
                // Loads the clicked supplier into the form fields for editing.
                val bean = supplierList[position]
                tvSupplier.text = bean.supplierName
                etContract.setText(bean.contractor)
                if (isNotNull(bean.showPhone)){
                    etPhone.setText(bean.showPhone)
                }
                // tel is set after showPhone, so tel wins when both are non-empty.
                if (isNotNull(bean.tel)){
                    etPhone.setText(bean.tel)
                }
                Logger.d("test","编辑bean.supplierLabelAll："+bean.supplierLabelAll)
                Logger.d("test","编辑bean.sampleSupplierLabel："+bean.sampleSupplierLabel)


                // Rebuilds the chips from the supplier's own labels. For example, a
                // supplierLabelAll containing 纱线 and 布料, with a sampleSupplierLabel containing
                // only 布料, gives two chips with only 布料 selected. A null sampleSupplierLabel
                // leaves every chip unselected.
                supplierTypeList.clear()

                if (isNotNull(bean.supplierLabelAll)){
                    if (bean.supplierLabelAll!!.contains("纱线")){
                        supplierTypeList.add(SelectedBean("纱线",bean.sampleSupplierLabel?.contains("纱线") ?: false))
                    }
                    if (bean.supplierLabelAll!!.contains("布料")){
                        supplierTypeList.add(SelectedBean("布料",bean.sampleSupplierLabel?.contains("布料") ?: false))
                    }
                    if (bean.supplierLabelAll!!.contains("染料")){
                        supplierTypeList.add(SelectedBean("染料",bean.sampleSupplierLabel?.contains("染料") ?: false))
                    }
                    if (bean.supplierLabelAll!!.contains("物料")){
                        supplierTypeList.add(SelectedBean("物料",bean.sampleSupplierLabel?.contains("物料") ?: false))
                    }
                }

                RVsupplierType?.adapter?.notifyDataSetChanged()

                supplierProductList.clear()
                if (bean.products != null){
                    // The list is refilled with the clicked supplier's products.
                    supplierProductList.addAll(bean.products)
                }
                rvSupplierProduct?.adapter?.notifyDataSetChanged()

                // Creates the holder once; later clicks overwrite only these three fields on the
                // same object.
                if(selectedSupplier == null){
                    selectedSupplier = SupplierListBean()
                }
                selectedSupplier?.supplierId = bean.supplierId
                selectedSupplier?.supplierName = bean.supplierName
                selectedSupplier?.sampleSupplierId = bean.sampleSupplierId

                // Relabels the button and records which row is being edited for the save path.
                tvAdd.text = "保存供应商"
                editSupplierPosition = position
            }
        })

        rvCompany.layoutManager = NoScrollLinearLayoutManager(this)
        val companyadapter = CompanyAddNewSampleAdapter(this,factoryList,true,true)
        rvCompany.adapter = companyadapter
        companyadapter.setOnItemClickLitener(object : CompanyAddNewSampleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                ToastUtils.showShort(this@AddNewSampleActivity, "请编辑数据")
                val bean = factoryList[position]

                tvCompany.text = bean.factoryName
                etContract_factory.setText(bean.factoryContacts)
                etPhone_factory.setText(bean.tel)
                etTaxPrice_factory.setText(bean.price)
                // The unit label is rebuilt with the "元/" prefix, so the factoryUnit "米" shows as
                // "元/米".
                tvPriceUnitFactory.text = "元/"+bean.factoryUnit

                if(selectedFactory == null){
                    selectedFactory = FactoryListBean()
                }
                selectedFactory?.factoryId = bean.factoryId
                selectedFactory?.factoryName = bean.factoryName
                selectedFactory?.factoryCompanyId = bean.factoryCompanyId

                // Only "0" picks the label without tax; any other value, null included, picks the
                // label with tax.
                if (bean.whetherIncludeTax == "0"){
                    tvTaxPrice_factory.text = "不含税加工价格"
                }else{
                    tvTaxPrice_factory.text = "含税加工价格"
                }

                tvAddFactory.text = "保存加工厂"
                editCompanyPosition = position
            }
        })

        //色条照片
        rvColorStrPhoto.layoutManager = NoScrollGridLayoutManager(this,2)
        colorStrPhotoAdapter = ColorStrPhotoAdapter(this,colorStrPhotoList,materialType, true)
        rvColorStrPhoto.adapter = colorStrPhotoAdapter
        colorStrPhotoAdapter?.setEditDeleteAble(true)
        colorStrPhotoAdapter?.setOnItemClickLitener(object : ColorStrPhotoAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Adapter positions run in reverse of list order. With 3 photos, position 0 maps
                // to index 2 and position 2 maps to index 0.
                val pos = colorStrPhotoList.size - 1 - position
                val intent = Intent(this@AddNewSampleActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", colorStrPhotoList[pos].image)
                startActivity(intent)
            }
        })
        colorStrPhotoAdapter?.setOnItemDeleteListener(object : ColorStrPhotoAdapter.OnItemDeleteListener {
            override fun onItemCLick(view: View, position: Int) {
                val pos = colorStrPhotoList.size - 1 - position
                // Removes the photo, then hides the section once the last photo is gone.
                colorStrPhotoList.removeAt(pos)
                if(colorStrPhotoList.size == 0){
                    colorStrPhotoLayout.visibility = View.GONE
                }else{
                    colorStrPhotoLayout.visibility = View.VISIBLE
                }
                // Clears every isShowEdit flag so no item is left showing its edit controls after
                // the change.
                for (item in colorStrPhotoList){
                    item.isShowEdit = false
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
            }
        })

        colorStrPhotoAdapter?.setOnItemEditLitener(object : ColorStrPhotoAdapter.OnItemEditListener {
            override fun onItemClick(view: View, position: Int) {
                val pos = colorStrPhotoList.size - 1 - position
                // editColorStrPhoto receives the list index, not the adapter position.
                editColorStrPhoto(pos)
                for (item in colorStrPhotoList){
                    item.isShowEdit = false
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
            }
        })

        //样品照片
        rvImg.layoutManager = NoScrollGridLayoutManager(this,3)
        val imgAdapter = Img2ColumnDeleteStringAdapter(this, insidePhoto,false)
        rvImg.adapter = imgAdapter
        imgAdapter.setOnItemClickLitener(object : Img2ColumnDeleteStringAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Sample photos are removed at the adapter position directly, with no reversal as
                // there is for colour strips.
                insidePhoto.removeAt(position)
                imgAdapter.notifyDataSetChanged()
            }

        })

        // 工艺单 照片
        rvImgGongYi.layoutManager = NoScrollGridLayoutManager(this,3)
        val imgGongYiadapter = Img2ColumnDeleteStringAdapter(this, gongYiPhoto,false)
        rvImgGongYi.adapter = imgGongYiadapter
        imgGongYiadapter.setOnItemClickLitener(object : Img2ColumnDeleteStringAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                gongYiPhoto.removeAt(position)
                rvImgGongYi.adapter.notifyDataSetChanged()
                // The section is hidden when the last process-sheet photo is removed and shown
                // again while any remain.
                if (gongYiPhoto.size > 0){
                    LineGongYi.visibility = View.VISIBLE
                }else{
                    LineGongYi.visibility = View.GONE
                }
            }

        })

        //备注价格
        rvRemarkPrice.layoutManager = NoScrollLinearLayoutManager(this)
        // Remark prices are shown with a delete-capable adapter over the shared remarkPriceList.
        rvRemarkPrice.adapter = TextDeleteSampleAdapter(this,remarkPriceList)

        // Called last, so every adapter and list above already exists when the remaining listeners
        // are set.
        clickListenerMethod()
    }


    /*
     * Wires every click and focus listener on the screen for entering a new sample. Picker rows pass
     * one of the fixed option lists, plus a tag string, to mPresenter.initCustomOptionPicker, so
     * mPresenter must be set before any click arrives. The inline handlers build and edit shared lists
     * (remark prices, bound suppliers, supplier types and supplier product numbers) that the
     * RecyclerView adapters display. Other handlers start activities for a result and tell them apart
     * by request code or by an extra.
     */
    // Uses Kotlin synthetic view references, so it has to run after the layout is set as the
    // content view.
    private fun clickListenerMethod() {
        /**
         * 开票费用备注
         */
        remarkInvoice.click {
            // The label text itself is the tax state; the add handler below reads it to set
            // whetherIncludeTax.
            if (tvRemark.text.toString() == "不开票费用备注") tvRemark.text = "开票费用备注" else tvRemark.text = "不开票费用备注"
        }
        /**
         * 新增备注金额
         */
        addRemarkPrice.click {
            // Both fields must pass checkEmpty; a false result leaves remarkPriceList unchanged
            // and keeps the typed text.
            if (!etRemark_price.checkEmpty("备注不能为空")) return@click
            if (!etPrice_price.checkEmpty("金额不能为空")) return@click
            val bean = SampleRemarkPriceListBean()
            // For example, a label of "不开票费用备注" stores "0" and any other label stores "1".
            if (tvRemark.text.toString() == "不开票费用备注") bean.whetherIncludeTax = "0" else bean.whetherIncludeTax = "1"
            bean.remark = etRemark_price.text.toString()
            bean.price = etPrice_price.text.toString()
            remarkPriceList.add(bean)
            // The safe calls skip the refresh when the list has no adapter yet; the item is still
            // added.
            rvRemarkPrice?.adapter?.notifyDataSetChanged()
            // Clears the inputs only after a successful add, so the same entry can't be added
            // twice by accident.
            etRemark_price.setText("")
            etPrice_price.setText("")
        }
        /**
         * 绑定联系人
         */
        ivContractSupplier.click(SupplierContactClick(this))
        /**
         * 绑定联系人
         */
        ivContractFactory.click(FactoryContactClick(this))
        tvUpLoadImgMore.click {
            val intent = Intent(this, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "内部图片")
            intent.putExtra("prompt2", "")
            // Request codes 34 and 3477 tell the two image-upload results apart when they return
            // to onActivityResult.
            startActivityForResult(intent, 34)
        }
        tvUpLoadImgMoreGongYi.click {
            val intent = Intent(this, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "工艺图片")
            intent.putExtra("prompt2", "")
            startActivityForResult(intent, 3477)
        }
        /**
         * 产品类型选择
         */
        ProductTypeSelectLayout.click {
            // The picker opens only when checkColorPhoto() returns true.
            if (checkColorPhoto()) mPresenter!!.initCustomOptionPicker(productList, "product").show()
        }
        /**
         * 等级
         */
        LevelSelectLayout.click {
            mPresenter!!.initCustomOptionPicker(levelList, "level").show()
        }
        /**
         * 布料类型选择
         */
        clothTypeLayout.click {
            // Also does nothing while the trimmed product type reads "半成品", so the cloth type
            // can't be picked for that product.
            if (checkColorPhoto()) if (tvProductType.text.toString().trim() != "半成品") mPresenter!!.initCustomOptionPicker(clothTypeList, "cloth").show()
        }
        /**
         * 色坯
         */
        PiTypeLayout.click {
            if (checkColorPhoto()) mPresenter!!.initCustomOptionPicker(PiList, "pi").show()
        }
        /**
         * 加柔
         */
        addSoftLayout.click {
            mPresenter!!.initCustomOptionPicker(addSoftList, "addSoft").show()
        }
        /**
         * 颜色
         */
        YanSeLayout.click {
            mPresenter!!.initCustomOptionPicker(colorList, "color").show()
        }
        /**
         * 底色
         */
        backgroundColorFlowerNoLayout.click {
            mPresenter!!.initCustomOptionPicker(backgroundColorList, "background").show()
        }

        /**
         * 颜色的成分
         */
        etComponent.setOnFocusChangeListener { view, b ->
            if (b) {
                lineComponent.visibility = View.GONE
                componentLayout.visibility = View.VISIBLE
            } else {
                lineComponent.visibility = View.VISIBLE
                componentLayout.visibility = View.GONE
            }
        }
        /**
         * 显示、隐藏更多信息
         */
        showMoreLayout.click {
            // Visibility is the only state here; the arrow icon is switched along with it so the
            // two stay in step.
            if (moreMsgLayout.visibility == View.VISIBLE) {
                moreMsgLayout.visibility = View.GONE
                ivMoreMSG.setImageResource(R.drawable.img_down_blue)
            } else {
                moreMsgLayout.visibility = View.VISIBLE
                ivMoreMSG.setImageResource(R.drawable.img_up_blue)
            }
        }
        /**
         * 选择梭率
         */
        ivSelectSuoLv.click(ShrinkageRatePickerClick(this))
        /**
         * 供应商的含税单位
         */
        taxPriceUnitLayoutSupplier.click(SupplierPriceUnitPickerClick(this))
        /**
         * 供应商是否含税
         */
        isTaxSupplierLayout.click(SupplierTaxTypePickerClick(this))
        /**
         * 供应商的选择
         */
        selectSupplierLayout.click(SupplierPickerClick(this))
        /**
         * 绑定供应商
         */
        addSupplierLayout.click {
            if (selectedSupplier == null) {
                ToastUtils.showShort(this, "请先选择供应商")
                return@click
            }
            val bean = SupplierListBean()
            bean.supplierName = tvSupplier.text.toString().trim()
            bean.contractor = etContract.text.toString().trim()
            bean.showPhone = etPhone.text.toString().trim()
            // The same trimmed phone text fills both showPhone and tel.
            bean.tel = etPhone.text.toString().trim()
            bean.supplierId = selectedSupplier?.supplierId
            var sampleSupplierLabel = ""
            var supplierLabelAll = ""
            // Example: with four types where the first two are selected, supplierLabelAll becomes
            // "纱线,布料,染料,物料" and sampleSupplierLabel becomes "纱线,布料" once the trailing comma is cut
            // below; an empty string stays empty.
            supplierTypeList.forEach {
                supplierLabelAll = supplierLabelAll + "${it.content},"
                if (it.isSelected) sampleSupplierLabel = sampleSupplierLabel + "${it.content},"
            }
            if (supplierLabelAll.isNotEmpty()) supplierLabelAll = supplierLabelAll.substring(0, supplierLabelAll.length - 1)
            bean.supplierLabelAll = supplierLabelAll
            if (sampleSupplierLabel.isNotEmpty()) sampleSupplierLabel = sampleSupplierLabel.substring(0, sampleSupplierLabel.length - 1)
            bean.sampleSupplierLabel = sampleSupplierLabel
            // A new list receives the current product numbers, so clearing supplierProductList
            // later doesn't empty the bound supplier's products.
            bean.products = mutableListOf()
            bean.products.addAll(supplierProductList)
            // Appends in add mode and replaces in edit mode; an index at or past the list size
            // does neither, but the form is still reset below.
            if (editSupplierPosition == -1) {
                supplierList.add(bean)
                rvSupplier?.adapter?.notifyDataSetChanged()
                ToastUtils.showShort(this, "新增成功")
            } else if (editSupplierPosition < supplierList.size) {
                supplierList.removeAt(editSupplierPosition)
                supplierList.add(editSupplierPosition, bean)
                rvSupplier.adapter.notifyDataSetChanged()
                ToastUtils.showShort(this, "编辑成功")
            }
            // From here the whole supplier form returns to add mode: the button text, the edit
            // index, the inputs and the product list.
            tvAdd.text = "+ 添加供应商"

            editSupplierPosition = -1
            tvSupplier.text = ""
            etContract.setText("")
            etPhone.setText("")
            // Rebuilt with the same four types in a fixed order, dropping any selections made for
            // the supplier just bound.
            supplierTypeList.clear()
            supplierTypeList.add(SelectedBean("纱线"))
            supplierTypeList.add(SelectedBean("布料"))
            supplierTypeList.add(SelectedBean("染料"))
            supplierTypeList.add(SelectedBean("物料"))
            RVsupplierType?.adapter?.notifyDataSetChanged()
            etProductNo.setText("")
            supplierProductList.clear()
            rvSupplierProduct?.adapter?.notifyDataSetChanged()
            etTaxPrice_supplier.setText("")
        }
        /**
         * 工厂价格含税单位
         */
        taxPriceUnitLayoutFactory.click(FactoryPriceUnitPickerClick(this))
        /**
         * 工厂是否含税
         */
        isTaxFactoryLayout.click(FactoryTaxTypePickerClick(this))
        /**
         * 加工类型
         */
        processFactoryLayout.click(ProcessFactoryPickerClick(this))
        /**
         * 绑定工厂
         */
        addFactoryLayout.click {
            // Binding a factory is left entirely to executeAddCompany.
            executeAddCompany()
        }
        /**
         * 跟货号一致
         */
        sameAsNo.click {
            val tNo = etNo.text.toString().trim()
            // Copies the item number into the product name only when the trimmed number is not
            // blank.
            if (tNo != "") etProductName.setText(tNo)
        }
        /**
         * 标准单位
         */
        taxPriceTitleLayout.click(TaxPriceTypePickerClick(this))
        /**
         * 标准单位
         */
        taxPriceUnitLayout.click(PriceUnitPickerClick(this))

        taxPriceTitleLayoutDollar.click(DollarTaxPriceTypePickerClick(this))

        taxPriceUnitLayoutDollar.click(DollarPriceUnitPickerClick(this))

        costPriceTaxPriceTitleLayout.click(CostPriceTaxTypePickerClick(this))

        CostPriceTaxPriceUnitLayout.click(CostPriceUnitPickerClick(this))
        /**
         * 所属分类
         */
        fenleiLayout.click(ClassTypePickerClick(this))
        /**
         * 自定义分类
         */
        customizedClassification.click {
            val intent = Intent(this, CustomClassificationActivity::class.java)
            // Both classification rows use request code 3455; only the "type" extra ("1" or "2")
            // tells the two purposes apart.
            intent.putExtra("type", "1")//自定义分类
            startActivityForResult(intent, 3455)
        }
        /**
         * 分边
         */
        edgeLayout.click {
            val intent = Intent(this, CustomClassificationActivity::class.java)
            intent.putExtra("type", "2")//分边类别
            startActivityForResult(intent, 3455)
        }
        /**
         * 样布单价是否含税
         */
        tvWhetherFaxSampleClothElement.click {
            // Each click flips between the tax-inclusive and tax-exclusive captions; as with the
            // remark label, the shown text is the state.
            if (tvWhetherFaxSampleClothElement.text.toString() == "样布不含税单价") tvWhetherFaxSampleClothElement.text = "样布含税单价" else tvWhetherFaxSampleClothElement.text = "样布不含税单价"
        }
        /**
         * 样布单价是否含税
         */
        tvWhetherFaxSampleClothDollar.click {
            if (tvWhetherFaxSampleClothDollar.text.toString() == "样布不含税单价") tvWhetherFaxSampleClothDollar.text = "样布含税单价" else tvWhetherFaxSampleClothDollar.text = "样布不含税单价"
        }
        ivAddPhoto.click {
            // Opens the photo source dialog that BasePhotoActivity provides for this activity.
            showImgDialog(this)
        }
        /**
         * 添加颜色
         */
        addColorPhoto.click { executeAddColorPhoto() }
        /**
         * 成分的选择
         */
        componentSelectClick()
        /**
         * 保存
         */
        btSave.click {
            // Save passes false and "save and continue" passes true; the flag is the only
            // difference between the two buttons.
            saveData(false)
        }
        /**
         * 保存并继续
         */
        btContinue.click {
            saveData(true)
        }
    }


    /*
     * Builds a fabric sample record from this screen's form and posts it to the save-sample endpoint.
     * saveData reads views by id into the shared commitBean and adds values held on the activity: the
     * remark price list, the width and gram model, the supplier and factory lists, the photo lists and
     * materialType, plus credentials from the stored user. Required fields are checked in a fixed
     * order, and the first one that fails shows a toast and returns before any request is made. The
     * bean is serialized with Gson and posted through OkHttpUtil, and success hands isContinue on to
     * saveDataSucceed.
     */
    /**
     * Collects the form input into the sample bean and posts it to the server.
     */
    private fun saveData(isContinue: Boolean) {
        val context: Context = this
        val user = UserDbService.getInstance(context).user
        // Fields set before a validation check stay written to commitBean even when that check
        // later returns early.
        commitBean.sampleRemarkPriceList = remarkPriceList
        commitBean.edgeType = findViewById<TextView>(R.id.tvEdge).text.toString().trim()
        commitBean.baseToken = user.baseToken
        commitBean.companyId = user.company
        commitBean.operatingUserId = user.id.toString()
        commitBean.materialType = materialType

        // Label text is looked up by position, so the second entry gives "2`; text that matches no
        // entry gives indexOf -1, so the level is "0".
        commitBean.level = "${levelList.indexOf(findViewById<TextView>(R.id.tvLevel).text.toString().trim()) + 1}"

        //布种，
        if (findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility == View.VISIBLE) {
            // Only an exact match on this label gives "1"; any other visible text, including an
            // empty one, gives "2".
            if ((findViewById<TextView>(R.id.tvClothType).text.toString().trim() == "净色")) {
                commitBean.clothKind = "1"
            } else {
                commitBean.clothKind = "2"
            }

        }
        if (findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility == View.VISIBLE) {
            commitBean.grayColor = (findViewById<TextView>(R.id.tvPiType).text.toString().trim())
        }

        //麻灰色号
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            commitBean.grayNo = (findViewById<EditText>(R.id.etMahuiSehao).text.toString().trim())
        }

        // The product number, then the name, classification and at least one colour image are
        // required, checked in that order.
        if (findViewById<EditText>(R.id.etNo).text.toString().trim() == "") {
            ToastUtils.showShort(context, "产品编号不能为空")
            return
        }
        commitBean.productNo = (findViewById<EditText>(R.id.etNo).text.toString().trim())




        if (findViewById<EditText>(R.id.etProductName).text.toString().trim() == "") {
            ToastUtils.showShort(context, "品名不能为空")
            return
        }
        commitBean.productName = (findViewById<EditText>(R.id.etProductName).text.toString().trim())

        commitBean.ingredient = (findViewById<EditText>(R.id.etComponent).text.toString().trim())
        commitBean.specification = (findViewById<EditText>(R.id.etGuiGe).text.toString().trim())




        // widthGramsMode is lateinit, so it must be assigned before saveData runs, or Kotlin
        // throws when it is read here.
        commitBean.width = widthGramsMode.getWidth_CM()
        commitBean.minWidthInch = widthGramsMode.getWidth_in_min()
        commitBean.maxWidthInch = widthGramsMode.getWidth_in_max()
        commitBean.widthRequirement = widthGramsMode.getWidthRequireMent()
        commitBean.gram = widthGramsMode.getGrams_m()
        commitBean.grams = widthGramsMode.getGrams_m2()
        commitBean.gramsShowType = widthGramsMode.getGramsShowType()
        commitBean.widthShowType = widthGramsMode.getWidthShowType()


        if (findViewById<TextView>(R.id.tvFenLei).text.toString().trim() == "") {
            ToastUtils.showShort(context, "分类不能为空")

            return
        }
        // The knit label sets classification and kind both to "2"; every other non-empty value
        // sets both to "1".
        if (findViewById<TextView>(R.id.tvFenLei).text.toString().trim() == "针织") {
            commitBean.classification = "2"
            commitBean.kind = "2"

        } else {
            commitBean.classification = "1"
            commitBean.kind = "1"
        }
        commitBean.sampleType = (findViewById<TextView>(R.id.tvCustomizedClassification).text.toString().trim())


        commitBean.price = (findViewById<EditText>(R.id.etTaxPrice).text.toString().trim())

        //tvTaxPrice含税单价不含税单价",
        if (findViewById<TextView>(R.id.tvTaxPrice).text.toString().trim().contains("不")) {
            commitBean.whetherIncludeTax = "0"
        } else {
            commitBean.whetherIncludeTax = "1"
        }
        //tvPriceUnit是单位   "元/米",
        if (findViewById<TextView>(R.id.tvPriceUnit).text.toString().trim().contains("公斤")) {
            commitBean.unit = "公斤"
        } else if (findViewById<TextView>(R.id.tvPriceUnit).text.toString().trim().contains("米")) {
            commitBean.unit = "米"
        }

        commitBean.overtRemark = (findViewById<EditText>(R.id.etOpenRemark).text.toString().trim())

        commitBean.samplePosition = (findViewById<EditText>(R.id.etSamplePosition).text.toString().trim())


        if (colorStrPhotoList.size == 0) {
            ToastUtils.showShort(context, "请添加图片")
            return
        }
        commitBean.colorPrintImageList = (colorStrPhotoList)


        commitBean.shrinkage = (findViewById<EditText>(R.id.etSuoLv).text.toString().trim())

        commitBean.technology = (findViewById<EditText>(R.id.etGongYi).text.toString().trim())

        // 工艺图片
        commitBean.technologyImage = PhotoUtils.getPictureURL(gongYiPhoto)

        if (findViewById<RelativeLayout>(R.id.ZhengShuCunShulayout).visibility == View.VISIBLE) {
            commitBean.needleInches = (findViewById<EditText>(R.id.etZhengShuCunShu).text.toString().trim())

        }
        if (findViewById<RelativeLayout>(R.id.ShaZhiMiDuLayout).visibility == View.VISIBLE) {
            commitBean.gauzeDensity = (findViewById<EditText>(R.id.etShaZhiMiDu).text.toString().trim())

        }
        commitBean.twist = (findViewById<EditText>(R.id.etNianDu).text.toString().trim())

        commitBean.supplierList = supplierList
        commitBean.factoryList = factoryList
        commitBean.hideRemark = (findViewById<EditText>(R.id.etHideRemark).text.toString().trim())


        // Runs before insidePhoto is converted, so whatever it does takes effect before
        // internalImage is set.
        getPicture123()
        commitBean.internalImage = PhotoUtils.getPictureURL(insidePhoto)

        //是否有样布含税价
        if (findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text.toString() == "样布不含税单价") {
            commitBean.sampleRmbPriceWhetherIncludeTax = "0"
        } else {
            commitBean.sampleRmbPriceWhetherIncludeTax = "1"
        }

        commitBean.sampleRmbPrice = (findViewById<EditText>(R.id.etSampleClothUnitPrice).text.toString())
        //是否有样布含税价
        if (findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text.toString() == "样布不含税单价") {
            commitBean.sampleDollarPriceWhetherIncludeTax = "0"
        } else {
            commitBean.sampleDollarPriceWhetherIncludeTax = "1"
        }
        commitBean.sampleDollarPrice = (findViewById<EditText>(R.id.etSampleClothUnitPrice_dollar).text.toString())


        // The whole bean is serialized, so fields left over from an earlier save are sent as well.
        val json = Gson().toJson(commitBean)

        // The dialog opened here is closed in both callback branches.
        showLoadingDialog()
        OkHttpUtil.instance.postJson(ApiConfig.requestSaveSample, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()

                Logger.d("sample", "data:$data")

                // isContinue is passed through unchanged; saveDataSucceed decides what happens
                // after a successful save.
                saveDataSucceed(isContinue)
            }

            // The server message is only logged; the user sees the fixed KeyInterface.ERROR text.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("sample", "error:$meg")

                ToastUtils.showShort(this@AddNewSampleActivity, KeyInterface.ERROR)
            }
        })

    }


    /*
     * Handles the screen for entering a new sample, built on the photo-capable base activity and
     * implementing the AddNewSampleContract view. After a save succeeds, saveDataSucceed stores the
     * chosen category in SPUtils, hands six picture sets to basePresenter.getQiniuToken, and then
     * either finishes or resets every field, list and image adapter for another entry.
     * componentSelectClick wires thirteen preset TextViews so that a tap copies that preset into the
     * component field and collapses the picker through selectCompnentResult. The four lists back
     * RecyclerViews and are always cleared in place, each followed by notifyDataSetChanged on its
     * adapter.
     */
    /**
     * Called after a save succeeds; isContinue chooses between resetting the form for another
     * entry and closing the screen.
     */
    private fun saveDataSucceed(isContinue:Boolean){

        // This runs before the reset branch empties tvFenLei, so the category of the sample just
        // saved is kept; reading it after the reset would store an empty string.
        SPUtils.putString(KeyInterface.KEY_KIND,findViewById<TextView>(R.id.tvFenLei).text.toString().trim())
        // Called before any clearing, so the six picture getters read the data of the sample just
        // saved.
        basePresenter.getQiniuToken(datasPic,datasPic2,datasPic3,picture1,picture2,picture3)

        ToastUtils.showShort(this, "保存成功")
        // When true, the form is emptied field by field and the activity stays open; when false,
        // nothing is reset and finish() is called.
        if(isContinue==true){
            findViewById<EditText>(R.id.etTaxPriceCostPrice).setText("")                //进价-成本价
            findViewById<TextView>(R.id.tvCustomizedClassification).setText("")         //定制-分类

            findViewById<EditText>(R.id.etNo).setText("")                               //编号
            findViewById<EditText>(R.id.etProductName).setText("")                      //品名
            findViewById<EditText>(R.id.etComponent).setText("")                        //成分
            findViewById<EditText>(R.id.etGuiGe).setText("")                            //规格
            widthGramsMode.clearWidthAndGrams()            //重置门幅及克重
            findViewById<TextView>(R.id.tvFenLei).setText("")                           //分类
            findViewById<EditText>(R.id.etTaxPrice).setText("")                         //进价
            findViewById<EditText>(R.id.etOpenRemark).setText("")                       //公开备注
            findViewById<EditText>(R.id.etSamplePosition).setText("")                   //在样位置

            remarkPriceList.clear()
            findViewById<RecyclerView>(R.id.rvRemarkPrice).adapter.notifyDataSetChanged()

            // Each backing list is cleared first and its adapter notified second, so the
            // RecyclerView redraws with no rows.
            colorStrPhotoList.clear()                      //清除颜色-面料列表
            findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility=View.GONE            //颜色-列表
            findViewById<RecyclerView>(R.id.rvColorStrPhoto).adapter.notifyDataSetChanged()

            gongYiPhoto.clear()                            //工艺图片列表
            findViewById<RecyclerView>(R.id.rvImgGongYi).adapter.notifyDataSetChanged()

            findViewById<EditText>(R.id.etSuoLv).setText("")                            //缩率
            findViewById<EditText>(R.id.etGongYi).setText("")                           //工艺要求
            findViewById<EditText>(R.id.etZhengShuCunShu).setText("")                   //针数寸数
            findViewById<EditText>(R.id.etShaZhiMiDu).setText("")                       //纱支密度


            // These two optional layouts are hidden again, so a fresh entry starts with them
            // collapsed.
            findViewById<RelativeLayout>(R.id.ZhengShuCunShulayout).visibility=View.GONE          //针数寸数布局
            findViewById<RelativeLayout>(R.id.ShaZhiMiDuLayout).visibility=View.GONE              //纱支密度布局
            findViewById<EditText>(R.id.etNianDu).setText("")

            supplierList.clear()                            //清除供应商列表
            findViewById<RecyclerView>(R.id.rvSupplier).adapter.notifyDataSetChanged()

            findViewById<TextView>(R.id.tvSupplier).setText("")                          //供应商名称      恢复默认
            findViewById<EditText>(R.id.etContract).setText("")                          //供应商联系人      恢复默认
            findViewById<EditText>(R.id.etPhone).setText("")                             //供应商电话      恢复默认
            findViewById<EditText>(R.id.etProductNo).setText("")                         //供应商货号      恢复默认
            findViewById<EditText>(R.id.etTaxPrice_supplier).setText("")                 //供应商价格（含税）  恢复默认


            factoryList.clear()                             //清除工厂列表
            findViewById<RecyclerView>(R.id.rvCompany).adapter.notifyDataSetChanged()             //刷新工厂适配器

            findViewById<TextView>(R.id.tvCompany).setText("")                           //工厂名称      恢复默认
            findViewById<EditText>(R.id.etContract_factory).setText("")                  //工厂联系人      恢复默认
            findViewById<EditText>(R.id.etPhone_factory).setText("")                     //工厂电话      恢复默认
            findViewById<EditText>(R.id.etTaxPrice_factory).setText("")                  //工厂价格（含税）  恢复默认

            findViewById<EditText>(R.id.etHideRemark).setText("")                        //隐藏备注   恢复默认

            // clearColor and clearPhotoData come from the base activity and return colour and
            // photo state to their defaults.
            clearColor()                          //设置颜色恢复默认

            clearPhotoData()

            insidePhoto.clear()
            findViewById<RecyclerView>(R.id.rvImg).adapter.notifyDataSetChanged()

            // Scrolls back to the top so the next entry starts at the first field.
            findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0,0)

            commitBean = AddNewSampleBean()


        }else{
            // Without continuing, the activity closes and the form values are left as they were.
            finish()
        }



    }

    /**
     * 点击监听
     */
    private fun componentSelectClick(){
        // All thirteen presets share one handler; each passes its own TextView, so only the text
        // differs.
        findViewById<TextView>(R.id.tv1).click {
            selectCompnentResult(findViewById(R.id.tv1))
        }
        findViewById<TextView>(R.id.tv2).click {
            selectCompnentResult(findViewById(R.id.tv2))
        }
        findViewById<TextView>(R.id.tv3).click {
            selectCompnentResult(findViewById(R.id.tv3))
        }
        findViewById<TextView>(R.id.tv4).click {
            selectCompnentResult(findViewById(R.id.tv4))
        }
        findViewById<TextView>(R.id.tv5).click {
            selectCompnentResult(findViewById(R.id.tv5))
        }
        findViewById<TextView>(R.id.tv6).click {
            selectCompnentResult(findViewById(R.id.tv6))
        }
        findViewById<TextView>(R.id.tv7).click {
            selectCompnentResult(findViewById(R.id.tv7))
        }
        findViewById<TextView>(R.id.tv8).click {
            selectCompnentResult(findViewById(R.id.tv8))
        }
        findViewById<TextView>(R.id.tv9).click {
            selectCompnentResult(findViewById(R.id.tv9))
        }
        findViewById<TextView>(R.id.tv10).click {
            selectCompnentResult(findViewById(R.id.tv10))
        }
        findViewById<TextView>(R.id.tv11).click {
            selectCompnentResult(findViewById(R.id.tv11))
        }
        findViewById<TextView>(R.id.tv12).click {
            selectCompnentResult(findViewById(R.id.tv12))
        }
        findViewById<TextView>(R.id.tv13).click {
            selectCompnentResult(findViewById(R.id.tv13))
        }
    }

    /**
     * Copies the tapped preset's trimmed text into etComponent, shows lineComponent, hides the
     * preset panel, and puts the caret at the end of the text.
     */
    private fun selectCompnentResult(tv:TextView){
        findViewById<EditText>(R.id.etComponent).setText(tv.text.toString().trim())

        findViewById<View>(R.id.lineComponent).visibility=View.VISIBLE
        findViewById<View>(R.id.componentLayout).visibility=View.GONE

        // The text was trimmed before it was set, so its trimmed length equals its full length and
        // stays in range; for "Cotton 95%" the caret goes to 10.
        findViewById<EditText>(R.id.etComponent).setSelection(findViewById<EditText>(R.id.etComponent).text.toString().trim().length)


    }


    /*
     * Validates the visible colour, print and price inputs into one ColorPrintImageListBean and puts
     * it in colorStrPhotoList, shown in rvColorStrPhoto. editColorStrPosition picks the mode: -1
     * appends a new item, while a valid index replaces the item at that index. The shared picture
     * field carries the chosen photo into the item and into the getQiniuToken call. After a save, the
     * photo and the form are reset so the next entry starts empty.
     */
    /**
     * 添加或更新一个色号/花号图片项
     */
    private fun executeAddColorPhoto() {

        // A new bean is built on each call, so list items already stored are never changed in
        // place.
        var tempColorPrint = ColorPrintImageListBean()

        // Each visible section must be non-blank after trimming. The first empty one shows a toast
        // and returns, so nothing is saved and the form keeps its text.
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                if (!isNotNull(etColorNo.text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入色号")
                    return
                } else {
                    tempColorPrint.colorNo = etColorNo.text.toString().trim()
                }
            }

            if (PrintNoLayout.visibility == View.VISIBLE) {
                if (!isNotNull(etPrintNo.text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入花号")
                    return
                } else {
                    tempColorPrint.printNo =  etPrintNo.text.toString().trim()
                }

                // The background colour section is only checked when the print section is visible.
                if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                    if (!isNotNull(etBackgoundColor.text.toString().trim())) {
                        ToastUtils.showShort(this, "请输入底色")
                        return
                    } else {
                        tempColorPrint.backgroundColor =  etBackgoundColor.text.toString().trim()
                    }

                    if (DyeColorLayout.visibility == View.VISIBLE) {
                        if (!isNotNull(tvDyeColor.text.toString().trim())) {
                            ToastUtils.showShort(this, "请输入染底颜色")
                            return
                        } else {
                            // Writes to the same backgroundColor field that was set just above.
                            tempColorPrint.backgroundColor =  tvDyeColor.text.toString().trim()
                        }
                    }
                }
            }


        }

        if (yanseAllLayout.visibility == View.VISIBLE) {
            if (!isNotNull(etYanse.text.toString().trim())) {
                ToastUtils.showShort(this, "请输入颜色")
                return
            } else {
                // Also writes backgroundColor, so a later visible field replaces any value set
                // earlier; the other-colour field below replaces it once more.
                tempColorPrint.backgroundColor =  etYanse.text.toString().trim()
            }

            if (QiTaYanSelayout.visibility == View.VISIBLE) {
                if (!isNotNull(etQiTaYanSe.text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入其他颜色")
                    return
                } else {
                    tempColorPrint.backgroundColor =  etQiTaYanSe.text.toString().trim()
                }
            }
        }

        if (addSoftLayout.visibility == View.VISIBLE) {
            // Only an exact "是" gives "1"; any other text, blank included, gives "0".
            if (etAddSoft.text.toString().trim() == "是") {
                tempColorPrint.addSoft = "1"
            } else {
                tempColorPrint.addSoft = "0"
            }
        }

        if (materialType == "1") {
            // The gray colour is copied without a check; the gray number is required only while
            // its layout is visible.
            tempColorPrint.grayColor = tvPiType.text.toString().trim()
            if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                if (!isNotNull(etMahuiSehao.text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入麻灰/色号")
                    return
                } else {
                    tempColorPrint.grayNo = etMahuiSehao.text.toString().trim()
                }
            }
        }

        // A tax label counts as including tax unless it contains "不". The price fields after it
        // are stored without any check, so they can be empty strings.
        if (!tvTaxPrice.text.contains("不")) {
            tempColorPrint.whetherIncludeTax = "1"
        } else {
            tempColorPrint.whetherIncludeTax = "0"
        }
        tempColorPrint.unitPrice = etTaxPrice.text.toString().trim()
        // Removes the currency prefix, so "元/米" becomes "米".
        tempColorPrint.unit = tvPriceUnit.text.toString().trim().replace("元/", "")
        tempColorPrint.dollarPriceUnit = "美元"
        if (!tvTaxPriceDollar.text.contains("不")) {
            tempColorPrint.dollarWhetherIncludeTax = "1"
        } else {
            tempColorPrint.dollarWhetherIncludeTax = "0"
        }
        tempColorPrint.dollarUnitPrice = etTaxPriceDollar.text.toString().trim()
        // Same rule for the dollar price, so "美元/码" becomes "码".
        tempColorPrint.dollarUnit = tvPriceUnitDollar.text.toString().trim().replace("美元/", "")
        if (!tvTaxPriceCostPrice.text.contains("不")) {
            tempColorPrint.costWhetherIncludeTax = "1"
        } else {
            tempColorPrint.costWhetherIncludeTax = "0"
        }
        tempColorPrint.costUnitPrice = etTaxPriceCostPrice.text.toString().trim()
        tempColorPrint.costUnit = tvPriceUnitCostPrice.text.toString().trim().replace("元/", "")


        Logger.d("color","type:$materialType")
        Logger.d("color","item:"+tempColorPrint.toString())

        if (editColorStrPosition != -1) {
            // If the index is out of range, the list is left as it is, but the photo and edit
            // state below are still reset.
            if (editColorStrPosition > -1 && editColorStrPosition < colorStrPhotoList.size) {

                // Keeps the old image unless a new photo was chosen after the edit began.
                tempColorPrint.image = colorStrPhotoList[editColorStrPosition].image

                if (picture != null) {
                    tempColorPrint.image = picture!!
                    BasePresenter(MyApplication.myApplicationContext).getQiniuToken(picData, null, null, picture, null, null)
                }
                // Removing and then inserting at the same index keeps the item's place in the
                // list.
                colorStrPhotoList.removeAt(editColorStrPosition)
                colorStrPhotoList.add(editColorStrPosition, tempColorPrint)
                rvColorStrPhoto.adapter.notifyDataSetChanged()
            }

            ivAddPhoto.setImageResource(R.drawable.img_default_picture)
            picture = null

            editColorStrPosition = -1


            // Puts the button back to its add icon, which ends edit mode.
            addColorPhoto.setImageResource(R.drawable.img_add_blue_circle)
        } else {

            if (picture != null) {
                tempColorPrint.image = picture
            }

            colorStrPhotoList.add((tempColorPrint))
            rvColorStrPhoto.adapter.notifyDataSetChanged()

            // In this branch the token request runs whether or not a photo was chosen.
            BasePresenter(MyApplication.myApplicationContext).getQiniuToken(picData, null, null, picture, null, null)
            ivAddPhoto.setImageResource(R.drawable.img_default_picture)
            picture = null

        }
        // The form is cleared only after a successful save, since every validation failure has
        // already returned.
        clearColor()

        // Shows the list section only while it holds at least one item.
        if (colorStrPhotoList.size == 0) {
            colorStrPhotoLayout.visibility = View.GONE
        } else {
            colorStrPhotoLayout.visibility = View.VISIBLE

        }


    }


    /*
     * Builds a new sample record in a photo-capable screen, keeping a list of processing factories and
     * a list of colour and photo entries. Factory entries are typed into input fields and saved into
     * `factoryList` by `executeAddCompany`. That method either appends a new entry or replaces the one
     * at `editCompanyPosition`, then clears the inputs. `checkColorPhoto` stops a change to the sample
     * while colour entries exist. It asks the user to confirm, and on confirmation empties those
     * entries and their fields through `clearColor`.
     */
    /**
     * Needs both a chosen `selectedFactory` and non-empty tvCompany text; otherwise it only shows
     * a toast.
     */
    private fun executeAddCompany(){

        if (selectedFactory != null && findViewById<TextView>(R.id.tvCompany).text.toString() != ""){
            val factoryListBean = FactoryListBean()
            factoryListBean.factoryName = findViewById<TextView>(R.id.tvCompany).text.toString().trim()
            // The same contact text fills three fields, and the phone text fills two.
            factoryListBean.contactsShow = findViewById<EditText>(R.id.etContract_factory).text.toString().trim()
            factoryListBean.factoryContacts = findViewById<EditText>(R.id.etContract_factory).text.toString().trim()
            factoryListBean.contractor = findViewById<EditText>(R.id.etContract_factory).text.toString().trim()

            factoryListBean.tel = findViewById<EditText>(R.id.etPhone_factory).text.toString().trim()
            factoryListBean.phoneShow = findViewById<EditText>(R.id.etPhone_factory).text.toString().trim()

            factoryListBean.price = findViewById<EditText>(R.id.etTaxPrice_factory).text.toString().trim()

            //根据价格单位判断加工厂单位
            if (findViewById<TextView>(R.id.tvPriceUnitFactory).text.toString().trim().contains("公斤")){
                factoryListBean.factoryUnit = "公斤"
            }else if (findViewById<TextView>(R.id.tvPriceUnitFactory).text.toString().trim().contains("米")){
                factoryListBean.factoryUnit = "米"
            }else{
                // Any unit label containing neither 公斤 nor 米 falls back to 码. Kilograms are tested
                // first, so a label holding both words is stored as 公斤.
                factoryListBean.factoryUnit = "码"
            }


            // The IDs are copied only when `isNotNull` reports them present on the selected
            // factory; otherwise the bean keeps its defaults.
            if (selectedFactory?.factoryId.isNotNull() ){
                factoryListBean.factoryId = selectedFactory?.factoryId ?: ""
            }
            if (selectedFactory?.factoryCompanyId.isNotNull() ){
                factoryListBean.factoryCompanyId = selectedFactory?.factoryCompanyId
            }
            // A tax label containing 不, such as 不含税, stores "0"; any other label stores "1".
            if (findViewById<TextView>(R.id.tvTaxPrice_factory).text.toString().trim().contains("不")){
                factoryListBean.whetherIncludeTax = "0"
            }else{
                factoryListBean.whetherIncludeTax = "1"
            }

            if (editCompanyPosition == -1){
                factoryList.add(factoryListBean)
                findViewById<RecyclerView>(R.id.rvCompany).adapter.notifyDataSetChanged()
                ToastUtils.showShort(this,"新增成功")
            }else{
                // Removing and then inserting at the same index replaces the entry in place, so
                // the list order stays the same.
                factoryList.removeAt(editCompanyPosition)
                factoryList.add(editCompanyPosition,factoryListBean)
                findViewById<RecyclerView>(R.id.rvCompany).adapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.tvAddFactory).text = "+ 添加加工厂"
                editCompanyPosition = -1
                ToastUtils.showShort(this,"编辑成功")
            }

            // Clearing tvCompany means the next save is refused until a factory is picked again.
            findViewById<TextView>(R.id.tvCompany).text = ""
            findViewById<EditText>(R.id.etContract_factory).setText("")
            findViewById<EditText>(R.id.etPhone_factory).setText("")
            findViewById<EditText>(R.id.etTaxPrice_factory).setText("")

        }else{
            ToastUtils.showShort(this,"请先选择加工厂")
        }
    }

    /**
     * Returns true only when there are no colour entries. Otherwise it shows the dialog and
     * returns false right away. The clearing happens later, in `confirm`, so the caller has to try
     * again after that.
     */
    private fun checkColorPhoto():Boolean{
        if (colorStrPhotoList.size > 0){
            DialogModel(this).showCommonDialog("您已添加样品颜色信息，如要修改样品品性，之前所添加的信息将被删除",object : CommonDialogInterface{
                override fun confirm() {
                    colorStrPhotoList.clear()
                    colorStrPhotoAdapter?.notifyDataSetChanged()
                    clearColor()
                }
            })
            return false
        }else{
            return true
        }
    }

    /**
     * Resets the colour, print, background and price inputs once the colour list has been emptied.
     */
    private fun clearColor(){
        findViewById<EditText>(R.id.etColorNo).setText("")
        findViewById<EditText>(R.id.etPrintNo).setText("")
        findViewById<TextView>(R.id.etBackgoundColor).text = ""
        findViewById<EditText>(R.id.tvDyeColor).setText("")
        findViewById<EditText>(R.id.etQiTaYanSe).setText("")

        findViewById<EditText>(R.id.etMahuiSehao).setText("")

        findViewById<EditText>(R.id.etTaxPrice).setText("")
        findViewById<EditText>(R.id.etTaxPriceDollar).setText("")
        findViewById<EditText>(R.id.etTaxPriceCostPrice).setText("")
    }


    /*
     * Fills and updates a sample entry form in an activity that builds on BasePhotoActivity.
     * editColorStrPhoto copies one entry from getColorStrPhotoList into the price, unit, colour and
     * image widgets and records its index. onActivityResult receives data from the camera, the
     * gallery, two picture pickers, two contact pickers and a classification or edge picker, and
     * writes each result into its own widgets or lists. The state they share is editColorStrPosition,
     * commitBean and the two photo lists that the image RecyclerViews are refreshed from.
     */
    /**
     * mPresenter is lateinit, so reading it before this call throws
     * UninitializedPropertyAccessException.
     */
    override fun setPresenter(presenter: Any) {
        mPresenter = presenter as AddNewSampleContract.presenter
    }

    /**
     * 修改页面
     */
    private fun editColorStrPhoto(position: Int) {
        // Posting the scroll defers it until after layout, when addNewSampleLayout.top holds a
        // measured value. The form is then scrolled so that section sits at the top.
        findViewById<NestedScrollView>(R.id.scrollView).post {
            findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, findViewById<View>(R.id.addNewSampleLayout).top)
        }
        editColorStrPosition = position
        findViewById<ImageView>(R.id.addColorPhoto).setImageResource(R.drawable.img_right_blue)
        // position must be a valid index of getColorStrPhotoList.
        val colorPhotoBean = colorStrPhotoList.get(position)
        Logger.d("test", "编辑bean：" + colorPhotoBean.toString())
        //颜色部分
        if (colorPhotoBean.whetherIncludeTax == "1") {
            // Only the flag "1" gives the tax-included label. Any other value, null included,
            // falls to the tax-excluded one.
            findViewById<TextView>(R.id.tvTaxPrice).setText("含税价格")
        } else {
            findViewById<TextView>(R.id.tvTaxPrice).setText("不含税价格")
        }


        // Fields whose value is empty are skipped rather than cleared, so text left from a
        // previously edited entry can remain.
        if (isNotNull(colorPhotoBean.unitPrice)) {
            findViewById<EditText>(R.id.etTaxPrice).setText(colorPhotoBean.unitPrice)
        }

        if (isNotNull(colorPhotoBean.unit)) {
            findViewById<TextView>(R.id.tvPriceUnit).setText("元/" + colorPhotoBean.unit)
        }

        //判断美元价格是否含税
        if (colorPhotoBean.dollarWhetherIncludeTax == "0") {
            findViewById<TextView>(R.id.tvTaxPriceDollar).setText("不含税价格")
        } else {
            findViewById<TextView>(R.id.tvTaxPriceDollar).setText("含税价格")
        }

        if (isNotNull(colorPhotoBean.dollarUnitPrice)) {
            findViewById<EditText>(R.id.etTaxPriceDollar).setText(colorPhotoBean.dollarUnitPrice)
        }


        if (isNotNull(colorPhotoBean.dollarUnit)) {
            findViewById<TextView>(R.id.tvPriceUnitDollar).setText("美元/" + colorPhotoBean.dollarUnit)
        }


        //判断成本价格是否含税
        if (colorPhotoBean.costWhetherIncludeTax == "1") {
            findViewById<TextView>(R.id.tvTaxPriceCostPrice).setText("含税成本")
        } else {
            findViewById<TextView>(R.id.tvTaxPriceCostPrice).setText("不含税成本")
        }


        if (isNotNull(colorPhotoBean.costUnitPrice)) {
            findViewById<EditText>(R.id.etTaxPriceCostPrice).setText(colorPhotoBean.costUnitPrice)
        }

        if (isNotNull(colorPhotoBean.costUnit)) {
            findViewById<TextView>(R.id.tvPriceUnitCostPrice).setText("元/" + colorPhotoBean.costUnit)
        }



        // These restore sample-wide pickers from commitBean, not from the entry. For example,
        // clothKind "2" becomes index 1 of clothTypeList, "印花". A non-numeric code makes toInt
        // throw.
        if (isNotNull(commitBean.materialType)) {
            PickerSucceed("product", productList, commitBean.materialType.toInt() - 1, 0, 0)

        }

        if (isNotNull(commitBean.clothKind)) {
            PickerSucceed("cloth", clothTypeList, commitBean.clothKind.toInt() - 1, 0, 0)

        }

        //色号选项部分
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE && isNotNull(colorPhotoBean.colorNo)) {
                findViewById<EditText>(R.id.etColorNo).setText(colorPhotoBean.colorNo)
            }
            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                if (isNotNull(colorPhotoBean.printNo)) findViewById<EditText>(R.id.etPrintNo).setText(colorPhotoBean.printNo)

                if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE && isNotNull(colorPhotoBean.backgroundColor)) {
                    // A value outside the four preset base colours is shown as "染底", and the
                    // actual value goes into the dye colour row. For example, "藏青" gives the label
                    // "染底" and puts "藏青" in tvDyeColor.
                    if (mutableListOf(
                            "本白",
                            "漂白", "麻灰", "坯底"
                        ).contains(colorPhotoBean.backgroundColor)
                    ) {
                        findViewById<TextView>(R.id.etBackgoundColor).text = colorPhotoBean.backgroundColor
                    } else {
                        findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.tvDyeColor).setText(colorPhotoBean.backgroundColor)
                    }
                }
            }
        }

        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            if (isNotNull(colorPhotoBean.backgroundColor)) {
                // Here only two presets are recognised. Anything else shows as "其他颜色", with the
                // real value in etQiTaYanSe.
                if (mutableListOf("本白", "漂白").contains(colorPhotoBean.backgroundColor)) {
                    findViewById<TextView>(R.id.etYanse).text = colorPhotoBean.backgroundColor
                } else {
                    findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etQiTaYanSe).setText(colorPhotoBean.backgroundColor)
                }
            }
        }

        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            if (isNotNull(colorPhotoBean.addSoft)) {
                // Values other than "1" and "0" leave the previous text unchanged.
                if (colorPhotoBean.addSoft == "1") {
                    findViewById<TextView>(R.id.etAddSoft).text = "是"
                } else if (colorPhotoBean.addSoft == "0") {
                    findViewById<TextView>(R.id.etAddSoft).text = "否"
                }
            }
        }

        // The block runs only while this row is visible, and it hides the row for "白坯" or an empty
        // grayColor. After that, later calls skip the whole block, tvPiType included, until
        // something else shows the row again.
        if (findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE) {
            if (isNotNull(colorPhotoBean.grayColor)) {
                findViewById<TextView>(R.id.tvPiType).text = colorPhotoBean.grayColor
                if (colorPhotoBean.grayColor == "白坯") {
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etMahuiSehao).setText(colorPhotoBean.grayNo)

                }

            } else {
                findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
            }
        }



        // The load address joins KeyInterface.qiniuyun, the stored image key and
        // KeyInterface.suolue. An entry with no image shows the default picture.
        if (isNotNull(colorPhotoBean.image)) {
            Glide.with(this)
                .load(KeyInterface.qiniuyun + colorPhotoBean.image + KeyInterface.suolue)
                .into(findViewById<ImageView>(R.id.ivAddPhoto))

        } else {
            Glide.with(this)
                .load(R.mipmap.img_default_picture)
                .into(findViewById<ImageView>(R.id.ivAddPhoto))
        }
    }

    /**
     * intent返回事件
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //拍照回来
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            // The camera branch passes the URI stored by the base class to cropImage, with
            // CROP_IMAGE_U as the follow-up request. It does nothing if no URI was recorded.
            if (imageUriFromCamera != null) {
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            // Gallery results are handed to the base class together with the shared adapter, image
            // list and edit position.
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }


        //内页
        if (requestCode == 34 && resultCode == 34) {
            // Returning here ends the whole method. The other branches need different request
            // codes, so none of them would have matched anyway.
            if (data == null) return
            if (data.getStringArrayListExtra("pictureList") != null) {
                val strList = data.getStringArrayListExtra("pictureList")
                // The returned paths are appended, and the adapter is then told that its data
                // changed.
                insidePhoto.addAll(strList)
                findViewById<RecyclerView>(R.id.rvImg).adapter.notifyDataSetChanged()
            }

        }

        //工艺
        if (requestCode == 3477 && resultCode == 34) {
            if (data == null) return
            if (data.getStringArrayListExtra("pictureList") != null) {
                val strList = data.getStringArrayListExtra("pictureList")
                gongYiPhoto.addAll(strList)
                findViewById<RecyclerView>(R.id.rvImgGongYi).adapter.notifyDataSetChanged()
                // The process-photo divider follows the list size. It is set only after new paths
                // arrive, so it is never hidden again from here.
                if (gongYiPhoto.size > 0) findViewById<TextView>(R.id.LineGongYi).visibility = View.VISIBLE else findViewById<TextView>(R.id.LineGongYi).visibility = View.GONE
            }

        }


        //选择联系人
        if (requestCode == 66 && resultCode == 116) {
            if (data == null) return
            if (data.getSerializableExtra("person") != null) {
                val person = data.getSerializableExtra("person") as Person
                findViewById<EditText>(R.id.etContract).setText(person.name)
                findViewById<EditText>(R.id.etPhone).setText(person.phone)
            }
        }
        //选择工厂联系人
        if (requestCode == 77 && resultCode == 116) {
            if (data == null) return
            if (data.getSerializableExtra("person") != null) {
                val person = data.getSerializableExtra("person") as Person
                findViewById<EditText>(R.id.etContract_factory).setText(person.name)
                findViewById<EditText>(R.id.etPhone_factory).setText(person.phone)
            }
        }

        //自定义分类、布边选择结果
        if (requestCode == 3455 && resultCode == 3455) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as CustomClassificationBean.ResultBean
                // A "type" of "1" fills the custom classification. Any other value, null included,
                // goes to the edge field.
                if (data.getStringExtra("type") == "1") {
                    findViewById<TextView>(R.id.tvCustomizedClassification).setText(bean.content)
                } else {
                    findViewById<TextView>(R.id.tvEdge).setText(bean.content)
                }
            }
        }


    }


    /*
     * Drives the add-sample form. Each picker choice arrives in PickerSucceed under a type key, which
     * writes the chosen label into the matching field and shows or hides the layouts that depend on
     * it. A product choice also sets materialType and passes it to the photo adapter when one exists.
     * The cloth branch reads the current product text, so the product label must already be set before
     * cloth logic runs. Presenter callbacks fill the supplier and factory lists and the sample number.
     */
// Only options1 is read, as an index into cardItem, so it must be within that list's range or the
// lookup throws. A type key not listed below is ignored.
override fun PickerSucceed(type: String, cardItem: MutableList<String>, options1: Int, options2: Int, options3: Int) {
    when (type) {
        "background" -> {
            etBackgoundColor.text = cardItem[options1]
            // Only the "染底" background label reveals the dye colour row; any other label hides it.
            if (cardItem[options1] == "染底") {
                DyeColorLayout.visibility = View.VISIBLE
            } else {
                DyeColorLayout.visibility = View.GONE
            }
        }
        "level" -> {
            tvLevel.text = cardItem[options1]
        }
        "width" -> {
            tvMenfuType.text = cardItem[options1]
        }
        "color" -> {
            etYanse.text = cardItem[options1]
            if (cardItem[options1] == "其他颜色") {
                QiTaYanSelayout.visibility = View.VISIBLE
            } else {
                QiTaYanSelayout.visibility = View.GONE
            }
        }
        "pi" -> {
            tvPiType.text = cardItem[options1]
            // "白坯" hides the mahuiSehao row and every other raw type shows it; the 坯布 product
            // branch below repeats this check.
            if (cardItem[options1] == "白坯") {
                mahuiSehaoLayout.visibility = View.GONE
            } else {
                mahuiSehaoLayout.visibility = View.VISIBLE
            }
        }
        "product" -> {
            tvProductType.text = cardItem[options1]
            // A label that matches none of these branches leaves materialType and the layouts as
            // they were.
            when (cardItem[options1]) {
                "坯布" -> {
                    materialType = "1"
                    if (colorStrPhotoAdapter != null) {
                        colorStrPhotoAdapter!!.setMaterialType(materialType)
                    }
                    addSoftLayout.visibility = View.GONE
                    layout_color_follower_no.visibility = View.GONE
                    yanseAllLayout.visibility = View.GONE
                    PiTypeLayout.visibility = View.VISIBLE
                    clothTypeLayout.visibility = View.GONE
                    // Reads the pi label already on screen, so going back to 坯布 restores the row
                    // state from the earlier pi pick.
                    if (tvPiType.text.toString().trim() == "白坯") {
                        mahuiSehaoLayout.visibility = View.GONE
                    } else {
                        mahuiSehaoLayout.visibility = View.VISIBLE
                    }
                }
                "半成品" -> {
                    materialType = "2"
                    if (colorStrPhotoAdapter != null) {
                        colorStrPhotoAdapter!!.setMaterialType(materialType)
                    }
                    addSoftLayout.visibility = View.VISIBLE
                    tvClothType.text = "净色"
                    // Re-enters this method as if index 0 ("净色") had been picked in the cloth
                    // picker. Because tvProductType already reads "半成品", the cloth branch takes
                    // its 半成品 path: the colour-follower row is hidden and the yanse rows are
                    // shown.
                    PickerSucceed("cloth", clothTypeList, 0, 0, 0)
                    yanseAllLayout.visibility = View.VISIBLE
                    layout_color_follower_no.visibility = View.GONE
                    PiTypeLayout.visibility = View.GONE
                    clothTypeLayout.visibility = View.VISIBLE
                    mahuiSehaoLayout.visibility = View.GONE
                }
                "成品" -> {
                    materialType = "3"
                    if (colorStrPhotoAdapter != null) {
                        colorStrPhotoAdapter!!.setMaterialType(materialType)
                    }
                    addSoftLayout.visibility = View.GONE
                    layout_color_follower_no.visibility = View.VISIBLE
                    yanseAllLayout.visibility = View.GONE
                    PiTypeLayout.visibility = View.GONE
                    // Cloth type becomes selectable again, but the colour and print rows keep
                    // whatever state the last cloth pick left.
                    clothTypeLayout.visibility = View.VISIBLE
                    mahuiSehaoLayout.visibility = View.GONE
                }
            }
            if (colorStrPhotoAdapter != null) {
                colorStrPhotoAdapter!!.setMaterialType(materialType)
            }
        }
        "addSoft" -> {
            etAddSoft.text = cardItem[options1]
        }
        "cloth" -> {
            tvClothType.text = cardItem[options1]
            tvClothType.text = cardItem[options1]
            if (cardItem[options1] == "净色") {
                ColorNoLayout.visibility = View.VISIBLE
                PrintNoLayout.visibility = View.GONE
                backgroundColorFlowerNoLayout.visibility = View.GONE
                DyeColorLayout.visibility = View.GONE
                // Depends on tvProductType having been set by the product branch, because this is
                // read from the screen rather than from materialType.
                if (tvProductType.text.toString().trim() == "半成品") {
                    layout_color_follower_no.visibility = View.GONE
                    yanseAllLayout.visibility = View.VISIBLE
                } else {
                    // Under 坯布 the colour-follower row is left untouched here, since the product
                    // branch already hid it.
                    if (tvProductType.text.toString().trim() != "坯布") {
                        layout_color_follower_no.visibility = View.VISIBLE
                    }
                    yanseAllLayout.visibility = View.GONE
                }
            } else {
                PrintNoLayout.visibility = View.VISIBLE
                backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                ColorNoLayout.visibility = View.GONE
                // The dye colour row is only ever shown here; with any other background label its
                // visibility stays unchanged.
                if (etBackgoundColor.text.toString().trim() == "染底") {
                    DyeColorLayout.visibility = View.VISIBLE
                }
                layout_color_follower_no.visibility = View.VISIBLE
                yanseAllLayout.visibility = View.GONE
            }
        }
    }
}

override fun getSupplierSucceed(bean: SupplierBean?) {
    // A null bean, result or list is skipped. addAll appends without clearing, so repeated
    // callbacks add to what is already there.
    if (bean?.result?.supplierList != null) {
        allSupplierList.addAll(bean.result.supplierList)
    }
}

override fun getFactorySucceed(bean: ProcessFactoryManagerBean?) {
    if (bean?.result?.factoryCompanyList != null) {
        allFactoryList.addAll(bean.result.factoryCompanyList)
    }
}

override fun getSampleProductNoSucceed(result: String?) {
    // A null result clears the number field to an empty string.
    etNo.setText(result ?: "")
}

}
