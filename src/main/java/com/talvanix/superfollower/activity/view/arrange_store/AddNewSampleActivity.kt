/*
 * Sets up the screen for entering a new sample. onCreate inflates the layout, then calls getData,
 * initView and reShowData in that order around the shared commitBean, and finally asks mPresenter
 * for the supplier and factory lists. The activity implements AddNewSampleContract.view, so the
 * presenter reports back through that interface into the supplier and factory list fields. Fixed
 * label lists hold the choices, and a self-reposting Runnable refreshes three photo RecyclerViews
 * every five seconds once it is posted.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.adapter.ColorStrPhotoAdapter
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.SampleRemarkPriceListBean
import com.talvanix.superfollower.bean.SampleSupplierProductsDTO
import com.talvanix.superfollower.bean.SelectedBean
import com.talvanix.superfollower.bean.SupplierListBean
import com.talvanix.superfollower.global.MyApplication
import java.util.ArrayList

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view{

    /**
     * These are val references to mutable lists, so any update must change their contents in place
     * rather than replace the list.
     */
    val allSupplierList: MutableList<SupplierListBean> = ArrayList<SupplierListBean>()
    val allFactoryList: MutableList<FactoryListBean> = ArrayList<FactoryListBean>()
    var supplierTypeList: MutableList<SelectedBean> = ArrayList<SelectedBean>()
    private var supplierProductTypeList: MutableList<SelectedBean> = ArrayList<SelectedBean>()
    private val supplierList: MutableList<SupplierListBean> = ArrayList<SupplierListBean>()
    private val factoryList: MutableList<FactoryListBean> = ArrayList<FactoryListBean>()
    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: AddNewSampleContract.presenter
    var selectedSupplier:SupplierListBean?=null
    var selectedFactory:FactoryListBean?=null
    private var widthGramsMode:WidthGramsModel?=null
    private var insidePhoto: MutableList<String> = ArrayList()
    private var gongYiPhoto: MutableList<String> = ArrayList()

    private var colorStrPhotoAdapter: ColorStrPhotoAdapter? = null

    /**
     * The fixed option lists below are MutableList, so any code that holds a reference can change
     * them at runtime.
     */
    private val productList: MutableList<String> = mutableListOf("坯布","半成品","成品")

    private val levelList: MutableList<String> = mutableListOf("一等品","二等品","次品")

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
    private val basePresenter = BasePresenter(MyApplication.getMyApplicationContext())
    private var materialType = "3"
    /**
     * This is a var, so any reference taken earlier keeps pointing at the old bean if it is
     * reassigned.
     */
    var commitBean = AddNewSampleBean()
    /**
     * These three positions start at -1, which is outside every valid list index.
     */
    private var editSupplierPosition = -1
    private var editCompanyPosition = -1
    private var editColorStrPosition = -1

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * Runnable runs on that thread.
     */
    private val handler = Handler()
    private var remarkPriceList:MutableList<SampleRemarkPriceListBean> = ArrayList()
    private var supplierProductList:MutableList<SampleSupplierProductsDTO> = ArrayList()

    // Refreshes the photo lists and reschedules itself every 5 seconds
    private val r = object : Runnable {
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


}
