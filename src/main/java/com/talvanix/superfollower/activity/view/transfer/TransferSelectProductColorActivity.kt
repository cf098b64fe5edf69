/*
 * Lets the user pick one stocked product colour from a chosen factory, warehouse and area, and
 * hands the picked item back to the calling screen. The caller's filters and sample data arrive
 * through the intent. Search text, sort choice and search mode are all read from the views each
 * time a query is built. The latest query's result replaces the shared list that the grid adapter
 * displays. Tapping an item copies its stock fields, overlays the caller's sample attributes,
 * returns the result and finishes.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SelectStoreColorAsSampleAdapter
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.SelectStoreColorAsSampleBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_transfer_select_store_color.*
import org.json.JSONObject

/**
 * 调拨单-选择库存中的产品色号
 */
class TransferSelectProductColorActivity : BaseActivity() {

    private var mList = mutableListOf<ProductItemListBean>() //色号搜索请求的结果
    private var isFindOCancel = false //判断当前是搜索还是取消
    private var requestSeq = 0 //最近一次请求的序号

    /**
     * The three location ids default to empty strings when the intent lacks them, and are then
     * sent as empty filters.
     */
    private var fromWarehousingFactoryId = "" //工厂id
    private var fromWarehousingId = "" //仓库id
    private var fromAreaId = "" //库区id
    /**
     * Sample passed in by the caller. When present, it supplies product filters for each query and
     * attribute overrides for the picked item.
     */
    private var resultBean: AddNewSampleBean? = null

    /**
     * Preference key under which the last chosen search mode is stored, so the mode carries over
     * to the next visit.
     */
    private var KEY_TYPE_TransferSelectProductColorActivity = "KEY_TYPE_TransferSelectProductColorActivity"

    /**
     * The adapter keeps a reference to mList, so mList must be changed in place and never
     * reassigned, or the grid stops following the data.
     */
    private var colorStrPhotoAdapter: SelectStoreColorAsSampleAdapter? = null //色号的adpater


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_select_store_color)
        // initData must run before the first requestData, because the query reads the location ids
        // and resultBean that it fills in.
        initData()
        initView()

        requestData()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        tvSortDefault.isSelected = true
        // Restores the saved search mode label. An empty or missing preference keeps the layout's
        // default label.
        if (isNotNull(SPUtils.getString(KEY_TYPE_TransferSelectProductColorActivity))) {
            tvSearchType.text = SPUtils.getString(KEY_TYPE_TransferSelectProductColorActivity)
        }
        swipe_target.layoutManager = GridLayoutManager(this, 3)
        colorStrPhotoAdapter = SelectStoreColorAsSampleAdapter(this, mList)
        swipe_target.adapter = colorStrPhotoAdapter
        colorStrPhotoAdapter!!.setOnItemClickLitener(object : SelectStoreColorAsSampleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                selectColorBean(view, position)
            }
        })
        //下拉刷新，上拉加载监听
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                requestData()
            }
        })
        // No page number is sent, so load-more repeats the same query, and the response replaces
        // the list rather than extending it.
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                requestData()
            }
        })

        //搜索框是否为空监视
        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            // The trimmed text decides whether the right-hand button acts as cancel or as search.
            override fun afterTextChanged(s: Editable) {
                isHaveText(s.toString().trim())
            }
        })

        //键盘点击搜索，执行相同的搜索操作。
        et_find_goods.setOnEditorActionListener { textView, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    requestData()
                }
            }
            // Returning false leaves the keyboard's own handling of the action in place after the
            // search is started.
            false
        }

        // The button's current label, kept up to date by isHaveText, chooses between closing the
        // screen and running a search.
        click(tv_cancel_follow_search) {
            if ("取消" == tv_cancel_follow_search.text.toString().trim()) {
                finish()
            } else {
                requestData()
            }
        }

        click(tvSortDefault) {//默认排序选择
            tvSortDefault.isSelected = true
            tvSortColor.isSelected = false
            ivColorArrow.isSelected = false
            requestData()
        }
        // A first tap switches to colour sort in ascending mode. Later taps flip the arrow's
        // checked state, which reverses the order, and re-query each time.
        click(sortColorLayout) {//产品色号排序选择
            if (tvSortColor.isSelected) {
                ivColorArrow.isChecked = !ivColorArrow.isChecked
                requestData()
            } else {
                tvSortDefault.isSelected = false
                tvSortColor.isSelected = true
                ivColorArrow.isSelected = true
                ivColorArrow.isChecked = false
                requestData()
            }
        }
        // The mode is saved to preferences as well as shown, and the list is re-queried at once
        // under the new mode.
        click(tvSearchType) {//模糊搜索、精准搜索切换
            if ("模糊搜索" == tvSearchType.text.toString()) {
                tvSearchType.text = "精准搜索"
                SPUtils.putString(KEY_TYPE_TransferSelectProductColorActivity, "精准搜索")
            } else {
                tvSearchType.text = "模糊搜索"
                SPUtils.putString(KEY_TYPE_TransferSelectProductColorActivity, "模糊搜索")
            }
            requestData()

        }
    }

    /* 选择产品色号 */
    private fun selectColorBean(view: View, position: Int) {
        // Position comes straight from the adapter click and indexes the same mList the grid is
        // showing.
        val bean = mList.get(position)
        val itemBean = ProductItemListBean()
        if (isNotNull(bean.productNo)) {
            itemBean.productNo = bean.productNo
        }
        if (isNotNull(bean.productName)) {
            itemBean.productName = bean.productName
        }
        itemBean.myStockId = bean.myStockId
        itemBean.warehouseName = bean.warehouseName
        itemBean.areaName = bean.areaName
        itemBean.warehouseId = bean.warehouseId
        itemBean.areaId = bean.areaId
        itemBean.afterProcess = bean.afterProcess
        itemBean.unit = bean.unit
        itemBean.kind = bean.kind
        itemBean.kgMeter = bean.kgMeter
        itemBean.volume = bean.volume
        itemBean.kgMeterShow = bean.kgMeterShow
        itemBean.volumeShow = bean.volumeShow
        itemBean.clothKind = bean.clothKind
        itemBean.edgeType = bean.edgeType

        // Nullable text fields are turned into empty strings so the returned item never carries
        // null for them.
        itemBean.image = bean.image ?: ""
        itemBean.colorNo = bean.colorNo ?: ""
        itemBean.printNo = bean.printNo ?: ""
        itemBean.backgroundColor = bean.backgroundColor ?: ""
        // The stock record may use either greyCloth/greyClothNo or grayColor/grayNo. Because the
        // gray* checks run later, a non-empty gray* value wins over the grey* one.
        if (isNotNull(bean.greyCloth)) {
            itemBean.grayColor = bean.greyCloth ?: "" //跟查询响应的key不同
        }
        if (isNotNull(bean.greyClothNo)) {
            itemBean.grayNo = bean.greyClothNo ?: "" //跟查询响应的key不同
        }
        if (isNotNull(bean.grayColor)) {
            itemBean.grayColor = bean.grayColor ?: ""
        }
        if (isNotNull(bean.grayNo)) {
            itemBean.grayNo = bean.grayNo ?: ""
        }
        itemBean.addSoft = bean.addSoft ?: ""
        itemBean.unitPrice = bean.unitPrice ?: ""
        itemBean.whetherIncludeTax = bean.whetherIncludeTax ?: ""
        itemBean.costPrice = bean.costUnitPrice ?: ""
        itemBean.costPrice = bean.costUnitPrice ?: ""


        // Non-empty values from the caller's sample override or add to what was copied from the
        // stock row. Empty ones leave the copied values alone.
        if (isNotNull(resultBean?.ingredient)) {
            itemBean.ingredient = resultBean?.ingredient
        }
        if (isNotNull(resultBean?.specification)) {
            itemBean.specification = resultBean?.specification
        }
        if (isNotNull(resultBean?.widthRequirement)) {
            itemBean.widthRequirement = resultBean?.widthRequirement
        }
        if (isNotNull(resultBean?.width)) {
            itemBean.width = resultBean?.width
        }
        if (isNotNull(resultBean?.widthShowType)) {
            itemBean.widthShowType = resultBean?.widthShowType
        }
        if (isNotNull(resultBean?.minWidthInch)) {
            itemBean.minWidthInch = resultBean?.minWidthInch
        }
        if (isNotNull(resultBean?.maxWidthInch)) {
            itemBean.maxWidthInch = resultBean?.maxWidthInch
        }
        if (isNotNull(resultBean?.gram)) {
            itemBean.gram = resultBean?.gram
        }
        if (isNotNull(resultBean?.grams)) {
            itemBean.grams = resultBean?.grams
        }
        if (isNotNull(resultBean?.gramsShowType)) {
            itemBean.gramsShowType = resultBean?.gramsShowType
        }
        if (isNotNull(resultBean?.shrinkage)) {
            itemBean.shrinkage = resultBean?.shrinkage
        }
        if (isNotNull(resultBean?.materialType)) {
            itemBean.materialType = resultBean?.materialType
        }
        if (isNotNull(resultBean?.level)) {
            itemBean.level = resultBean?.level
        }
        if (isNotNull(resultBean?.sampleId)) {
            itemBean.sampleId = resultBean?.sampleId
        }
        if (isNotNull(resultBean?.afterProcess)) {
            // This runs after the stock copy above, so a non-empty afterProcess from the sample
            // replaces the stock row's value.
            itemBean.afterProcess = resultBean?.afterProcess
        }

        Logger.d("test", "返回itemBean.sampleId:${itemBean.sampleId}")
        val intent = Intent()
        intent.putExtra("itemBean", itemBean)
        // The picked item is returned under result code 77, and the activity then closes.
        setResult(77, intent)//返回数据
        finish()

    }


    /* 获取列表数据 */
    private fun requestData() {
        // Each query carries the stored user's token and company, plus the caller's location and
        // product filters.
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)

        json.put("factoryId", fromWarehousingFactoryId)
        json.put("wareId", fromWarehousingId)
        json.put("areaId", fromAreaId)


        //面料类型
        json.put("materialType", resultBean?.materialType ?: "")
        //等级
        json.put("level", resultBean?.level ?: "")
        //产品名称
        json.put("productName", resultBean?.productName ?: "")
        //产品编号
        json.put("productNo", resultBean?.productNo ?: "")
        //公制英制
        json.put("unit", resultBean?.unit ?: "")
        //排序
        if (tvSortDefault.isSelected) {
            // Default sort sends timeSort "1" and sends no productSort, because the default tap
            // clears ivColorArrow's selected state.
            json.put("timeSort", "1")
        }

        // Colour sort sends productSort "1", or "2" when the arrow is checked. For example, one
        // tap on the colour header sends "1", and a second tap sends "2".
        if (ivColorArrow.isSelected) {
            if (ivColorArrow.isChecked) {
                json.put("productSort", "2")
            } else {
                json.put("productSort", "1")
            }
        }


        //是否精准搜索0/1
        json.put("whetherAccurate", if ("模糊搜索" == tvSearchType.text.toString()) "0" else "1")
        // This trim removes every character up to and including a space, control characters
        // included, not just whitespace.
        val trim: String = et_find_goods.text.toString().trim { it <= ' ' }
        json.put("printColorNo", trim) //色号
        Logger.d("test", "产品色号 json:$json")
        val seq = ++requestSeq
        // The request is fired with no guard against overlap, so a quick second tap simply starts
        // another query.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreFactoryColorPrintNoStock, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "产品色号 data:$data")
                if (seq != requestSeq) {
                    return
                }
                // Both refresh and load-more indicators are stopped on success as well as on
                // error, whichever gesture started the query.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                val bean = Gson().fromJson(data.toString(), SelectStoreColorAsSampleBean::class.java)

                // The old rows are cleared before the null check, so a response without a result
                // list leaves the grid empty.
                mList.clear()
                if (null != bean?.result) {
                    mList.addAll(bean.result)
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
                // The empty view tracks the list size after each successful response, including
                // the case where the result is null.
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
            }

            // On failure the current list is left as it was, and only a generic error toast is
            // shown.
            override fun onError(meg: String?) {
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("test", "色号列表error:$meg")
                toast(KeyInterface.ERROR)

            }
        })

    }

    /**
     * An empty (already trimmed) search text shows the cancel label, and any text shows the search
     * label. The button's click handler relies on this label.
     */
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:$etContent")
        if (etContent.isEmpty()) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }

    private fun initData() {
        if (null == intent) {
            return
        }
        // The cast assumes the caller always sends an AddNewSampleBean under this key.
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as AddNewSampleBean
        }
        fromWarehousingFactoryId = intent.getStringExtra("fromWarehousingFactoryId") ?: ""
        fromWarehousingId = intent.getStringExtra("fromWarehousingId") ?: ""
        fromAreaId = intent.getStringExtra("fromAreaId") ?: ""


    }


}
