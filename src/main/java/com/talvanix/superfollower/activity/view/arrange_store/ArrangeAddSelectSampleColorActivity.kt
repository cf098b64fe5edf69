/*
 * Lets the user pick a color from one sample's color list and save it as a product on an arrange
 * order, collecting the saved products so the calling screen gets them back. initData reads the
 * warehouse, area, sample and order ids and any list already collected from the intent. onResume
 * fetches the color page, and getDataSucceed fills the grid and stores the product header fields.
 * Tapping a color runs addProductColor, which builds a product bean and opens a bottom dialog.
 * Saving goes through requestSaveProductList, which checks the bean, posts it, appends it to
 * shippingList and refreshes the totals in countSummary.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ColorStrPhotoColumn3Adapter
import com.talvanix.superfollower.bean.ColorPrintImageListBean
import com.talvanix.superfollower.bean.SampleColorStrBean
import com.talvanix.superfollower.bean.SampleRoomBean
import com.talvanix.superfollower.bean.arrange.ArrangeProductListBean
import com.talvanix.superfollower.bean.arrange.ArrangeSaveProductBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.ActionBottomArrangeAddSampleColorDialog
import kotlinx.android.synthetic.main.activity_arrange_add_select_sample_color.*

import org.json.JSONObject

class ArrangeAddSelectSampleColorActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var colorStrPhotoAdapter:ColorStrPhotoColumn3Adapter
    /**
     * True while etFilter holds non-blank text. searchMethod reads it to decide whether to search
     * with that text or to clear the filter.
     */
    private var isFindOCancel:Boolean = false;
    /**
     * The sample passed in by the caller. addProductColor copies its attributes into each new
     * product when they are present.
     */
    private var resultBean: SampleRoomBean.ResultBean.SampleListBean? = null
    private var bottomDialog: ActionBottomArrangeAddSampleColorDialog? = null
    /**
     * Backs the grid adapter. getDataSucceed replaces its content with page 1 and appends every
     * later page to it.
     */
    private val mList: MutableList<ColorPrintImageListBean> = ArrayList()

    /**
     * Set from the server response in getDataSucceed and used when building products and the
     * dialog title.
     */
    private var materialType:String = ""
    private var filter:String = ""
    private var sampleId:String = ""
    /**
     * Page starts at 1. Refresh and search reset it to 1 and load-more increments it. The page
     * size always stays 20.
     */
    private var page:Int = 1
    private var size:Int = 20
    private var productName:String=""
    private var productNo:String = ""
    private var edgeType:String = ""
    private var dialogTitle:String = ""
    private var arrangeOrderId:String = ""
    /**
     * Holds the products passed in plus every product saved on this screen. It goes back to the
     * caller with result code 77.
     */
    private var shippingList:MutableList<ArrangeProductListBean> = ArrayList()
    private var warehouseId:String = ""
    private var warehouseName:String = ""
    private var areaId:String = ""
    private var areaName:String = ""

    /**
     * initData runs before initView, so the intent fields are set before any listener can use
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arrange_add_select_sample_color)
        initData()
        initView()
    }

    /**
     * Refetches from page 1 on every resume, including the return from the modify screen.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        requestData(page,size)
    }

    private fun initData() {
        if (intent == null ) return
        // Missing extras become "", so the request and product fields never carry null from the
        // intent.
        warehouseId = intent.getStringExtra("warehouseId")?:""
        warehouseName = intent.getStringExtra("warehouseName")?:""
        areaId = intent.getStringExtra("areaId")?:""
        areaName = intent.getStringExtra("areaName")?:""
        sampleId = intent.getStringExtra("sampleId")?:""
        arrangeOrderId = intent.getStringExtra("arrangeOrderId")?:""

        if (intent.getSerializableExtra("resultBean") != null ) {
            resultBean = intent.getSerializableExtra("resultBean") as SampleRoomBean.ResultBean.SampleListBean
        }

        // Totals are computed right away, so the summary label already shows the products carried
        // in before anything is saved here.
        if (intent.getSerializableExtra("shippingList") != null) {
            shippingList.clear()
            shippingList.addAll(intent.getSerializableExtra("shippingList") as MutableList<ArrangeProductListBean>)
            countSummary()
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择色号")
        swipe_target.layoutManager= GridLayoutManager(this,3)
        // materialType is still empty when the adapter is built. getDataSucceed later passes in
        // the value from the server.
        colorStrPhotoAdapter= ColorStrPhotoColumn3Adapter(this,mList,materialType)
        swipe_target.adapter=colorStrPhotoAdapter
        colorStrPhotoAdapter.setOnItemClickLitener(object :ColorStrPhotoColumn3Adapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                addProductColor(position)
            }
        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        // Opens the modify screen with request code 34. onActivityResult does not check the
        // request code, only whether the result code is 88.
        adjustmentModifyLayout.click {
            val modifyIntent = Intent(this@ArrangeAddSelectSampleColorActivity, ArrangeAdjustmentModifyProductActivity::class.java)
            modifyIntent.putExtra("arrangeOrderId", arrangeOrderId)
            startActivityForResult(modifyIntent,34)
        }
        btNext2.click {
            // 跳转上一个调整界面
            val intent = Intent()
            // Sends the collected list back as a Serializable extra together with result code 77,
            // the same path that onBackPressed and a finishing save use.
            intent.putExtra("shippingList", shippingList as java.io.Serializable)
            setResult(77, intent)
            finish()
        }
        etFilter.addTextChangedListener(object :mTextWatcher(){
            override fun afterTextChanged(s: Editable) {
                // Trimming drops every character at or below a space, so input made only of spaces
                // turns the button back to cancel mode.
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })
        etFilter.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId){
                    EditorInfo.IME_ACTION_SEARCH->{
                        searchMethod()
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        })
        tvSearch.click {
            searchMethod()
        }
    }

    private fun searchMethod() {
        // In cancel mode the filter is cleared. Example: text "  " trims to empty, so
        // isFindOCancel is false, filter becomes "" and the full list comes back from page 1.
        filter = if(isFindOCancel){
            etFilter.text.toString().trim()
        }else{
            ""
        }
        page = 1
        requestData(page,size)
    }

    /**
     * Switches tvSearch between cancel (empty input) and search (non-empty input) and keeps
     * isFindOCancel in step with the label.
     */
    fun isHaveText(etContent:String ) {
        Logger.d("search","etContent:"+etContent)
        if (etContent.isEmpty()) {
            tvSearch.text="取消"
            isFindOCancel = false
        } else {
            tvSearch.text="搜索"
            isFindOCancel = true
        }
    }

    /**
     * Wraps one product in a save request for this order. isContinue chooses between keeping the
     * dialog open for another entry and returning the list to the caller.
     */
    private fun requestSaveProductList(resultBean: ArrangeProductListBean, isContinue: Boolean) {
        val loginBean = UserDbService.getInstance(this).user
        val stockBean = ArrangeSaveProductBean()
        stockBean.baseToken = loginBean.baseToken
        stockBean.companyId = loginBean.company
        stockBean.arrangeOrderId = arrangeOrderId
        stockBean.productList = ArrayList<ArrangeProductListBean>()
        stockBean.productList.add(resultBean)

        // 没有库存明细或有匹未填数量时不允许保存
        var quantitiesFilled = false
        // quantitiesFilled ends true only when stockMoreList is non-null and every entry has a non-null
        // seaShipmentList whose kgMeter values all pass isNotNull. Example: two entries, the
        // second with a null seaShipmentList, gives false and the toast. An empty stockMoreList
        // also gives false.
        if (stockBean.productList.size > 0 && stockBean.productList[0].stockMoreList != null && stockBean.productList[0].stockMoreList.isNotEmpty()) {
            quantitiesFilled = true
            stockBean.productList[0].stockMoreList.forEach {
                if(it.seaShipmentList != null){
                    it.seaShipmentList.forEach{
                        if(!isNotNull(it.kgMeter)){
                            quantitiesFilled = false
                        }
                    }
                }else{
                    quantitiesFilled = false
                }
            }
        }
        if (!quantitiesFilled) {
            toast("数量必填")
            return
        }
        val json = Gson().toJson(stockBean)
        // The token is removed only from the copy that is logged. The posted json still carries
        // it.
        val logJson = JSONObject(json)
        logJson.remove("baseToken")
        Logger.d("test", "请求保存盘仓产品json:$logJson")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveArrangeProduct, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求保存盘仓产品data:$data")
                if (!isContinue) bottomDialog?.dialogDismiss();
                // The product is appended only after the server accepts it, so shippingList holds
                // only saved products.
                // A copy is kept, because continue mode reuses the dialog's bean for the next entry.
                shippingList.add(Gson().fromJson(Gson().toJson(resultBean), ArrangeProductListBean::class.java))
                countSummary()
                if (isContinue) {
                    bottomDialog?.clearDataContinueSave()
                } else {
                    val intent = Intent()
                    intent.putExtra("shippingList", shippingList as java.io.Serializable)
                    setResult(77, intent)
                    finish()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求保存盘仓产品error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }



    /**
     * productNo is taken from the last response and then replaced by the sample's own number if
     * that is present. Color, print, grey-cloth and unit data come from the tapped cell, and each
     * sample attribute is copied only when isNotNull accepts it.
     */
    private fun addProductColor(position: Int) {

        val colorPrintImageListBean = mList[position]
        val resultBean = ArrangeProductListBean()
        if (isNotNull(productNo)) resultBean.productNo = productNo
        if (isNotNull(this.resultBean?.productNo)) resultBean.productNo = this.resultBean?.productNo
        resultBean.warehouseId = this@ArrangeAddSelectSampleColorActivity.warehouseId
        resultBean.warehouseName = this@ArrangeAddSelectSampleColorActivity.warehouseName
        resultBean.areaId = this@ArrangeAddSelectSampleColorActivity.areaId
        resultBean.areaName = this@ArrangeAddSelectSampleColorActivity.areaName
        resultBean.productName = this@ArrangeAddSelectSampleColorActivity.productName
        resultBean.unit = colorPrintImageListBean.unit

        resultBean.images = colorPrintImageListBean.image?:""
        resultBean.colorNo = colorPrintImageListBean.colorNo?:""
        resultBean.printNo = colorPrintImageListBean.printNo?:""
        resultBean.backgroundColor = colorPrintImageListBean.backgroundColor?:""
        resultBean.greyCloth = colorPrintImageListBean.grayColor?:""
        resultBean.greyClothNo = colorPrintImageListBean.grayNo?:""
        resultBean.addSoft = colorPrintImageListBean.addSoft?:""

        if(isNotNull(this.resultBean?.kind)) resultBean.kind = this.resultBean?.kind
        if(isNotNull(this.resultBean?.widthRequirement)) resultBean.widthRequirement = this.resultBean?.widthRequirement
        if(isNotNull(this.resultBean?.width)) resultBean.width = this.resultBean?.width
        if(isNotNull(this.resultBean?.widthShowType)) resultBean.widthShowType = this.resultBean?.widthShowType
        if(isNotNull(this.resultBean?.minWidthInch)) resultBean.minWidthInch = this.resultBean?.minWidthInch
        if(isNotNull(this.resultBean?.maxWidthInch)) resultBean.maxWidthInch = this.resultBean?.maxWidthInch
        if(isNotNull(this.resultBean?.gram)) resultBean.gram = this.resultBean?.gram
        if(isNotNull(this.resultBean?.grams)) resultBean.grams = this.resultBean?.grams
        if(isNotNull(this.resultBean?.gramsShowType)) resultBean.gramsShowType = this.resultBean?.gramsShowType
        if(isNotNull(this.resultBean?.materialType)) resultBean.materialType = this.resultBean?.materialType
        if(isNotNull(this.resultBean?.level)) resultBean.level = this.resultBean?.level
        if(isNotNull(this.resultBean?.clothKind)) resultBean.clothKind = this.resultBean?.clothKind
        if(isNotNull(this.resultBean?.sampleId)) resultBean.sampleId = this.resultBean?.sampleId

        // The dialog cannot be dismissed by cancel. Its save callback feeds
        // requestSaveProductList, and the stored reference lets the success path dismiss it or
        // clear it for the next entry.
        bottomDialog = ActionBottomArrangeAddSampleColorDialog(this)
                .builder(resultBean)
                .setCancelable(false)
                .setArrangeOrderId(arrangeOrderId)
                .setOnSaveItemListener(object : ActionBottomArrangeAddSampleColorDialog.OnSaveItemListener{
                    override fun onItemClick(bean: ArrangeProductListBean, isContinue: Boolean) {
                        requestSaveProductList(bean, isContinue)
                    }
                })
        bottomDialog?.show()
    }

    /**
     * Counts every seaShipment entry as one piece (匹), whether or not it has a quantity. Each
     * kgMeter goes into the kg, meter or yard total by its product's unit, and other units add
     * only to the piece count. Example: unit 米 with entries 10.5 and 20 gives "合计：2匹  0.0公斤  30.5米
     * 0.0码".
     */
    private fun countSummary() {
        // With an empty list the label is left exactly as it was.
        if (shippingList.size == 0) return
        var qty = 0.0
        var qtyMeter = 0.0
        var qtyYard = 0.0
        var numbers = 0
        shippingList.forEach {
            val unit = it.unit
            it.stockMoreList.forEach {
                it.seaShipmentList.forEach {
                    numbers++
                    if (isNotNull(unit)) {
                        if (isNotNull(it.kgMeter)) {
                            when (unit) {
                                "公斤" -> {
                                    qty+=it.kgMeter.toDouble()
                                }
                                "米" -> {
                                    qtyMeter+=it.kgMeter.toDouble()
                                }
                                "码" -> {
                                    qtyYard+=it.kgMeter.toDouble()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each total goes through StringUtil.doubleToString2 and is parsed back to a Double before
        // being shown.
        qty = StringUtil.doubleToString2(qty).toDouble()
        qtyMeter = StringUtil.doubleToString2(qtyMeter).toDouble()
        qtyYard = StringUtil.doubleToString2(qtyYard).toDouble()
        tvCountSummary.text = "合计：${numbers}匹  ${qty}公斤  ${qtyMeter}米  ${qtyYard}码"

    }

    /**
     * Refresh always goes back to the first page with the current filter.
     */
    override fun onRefresh() {
        page = 1
        requestData(page = page, size = size)
    }

    /**
     * The page is advanced before the request, and getDataSucceed appends the newly loaded page
     * below the colors already shown.
     */
    override fun onLoadMore() {
        page++
        requestData(page = page, size = size)
    }

    /**
     * Back also returns shippingList with result code 77, so the caller gets the collected
     * products however the screen is left.
     */
    override fun onBackPressed() {
        Logger.d("test", "onBackPressed")
        val intent = Intent()
        intent.putExtra("shippingList", shippingList as java.io.Serializable)
        setResult(77, intent)
        finish()
    }

    /**
     * Sends the current filter and sampleId. Both the success and error callbacks stop the refresh
     * and load-more indicators.
     */
    private fun requestData(page: Int, size: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@ArrangeAddSelectSampleColorActivity).user.baseToken)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        json.put("sampleId", sampleId)
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("colorStr", "json:" + logJson.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleColorStr, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                swipeToLoadLayout.setRefreshing(false)
                swipeToLoadLayout.setLoadingMore(false)
                Logger.d("colorStr", "data:" + data.toString())
                val colorStrBean = Gson().fromJson(data.toString(), SampleColorStrBean::class.java)
                getDataSucceed(colorStrBean)
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout.setRefreshing(false)
                swipeToLoadLayout.setLoadingMore(false)
                if (page > 1 && page == this@ArrangeAddSelectSampleColorActivity.page) this@ArrangeAddSelectSampleColorActivity.page = page - 1
                Logger.d("colorStr", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * A null bean is ignored. The stored header fields feed addProductColor for every later tap.
     */
    private fun getDataSucceed(colorStrBean: SampleColorStrBean?) {

        if (colorStrBean == null) return
        val resultBean = colorStrBean.result
        materialType = resultBean.materialType?:""
        productName = resultBean.productName?:""
        productNo = resultBean.productNo?:""
        edgeType = resultBean.edgeType?:""
        // dialogTitle is built only when there is a product number. Example: productNo "A1" and
        // productName "Cotton" give "编号/品名：A1/Cotton".
        if (isNotNull(colorStrBean.result.productNo)) {
            dialogTitle = "编号/品名：${resultBean.productNo}"
            if (isNotNull(colorStrBean.result.productName)) dialogTitle += "/${colorStrBean.result.productName}"
        }
        colorStrPhotoAdapter.setMaterialType(materialType)
        if (page == 1) mList.clear()
        val data = resultBean.colorPrintImageList
        if (data != null) {
            if (data.isNotEmpty()) {
                mList.addAll(data)
            }
        }
        swipe_target?.adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 88 from any screen started here is passed on to this screen's caller, and
        // this screen closes too.
        if (resultCode == 88) {
            setResult(88)
            finish()
        }
    }
}
