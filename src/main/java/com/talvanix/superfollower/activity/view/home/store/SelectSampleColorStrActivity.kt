/*
 * Shows a paged three-column grid of colour or print entries for one sample and returns the entry
 * the user picks to the calling screen. Entries are fetched from the server by sample id, filter
 * text and an optional colour sort. getData reads the sample id, an existing item list and a
 * sample record from the launching intent. onResume, the sort controls, pull-to-refresh, load-more
 * and a returned search filter all go through requestData, whose parsed response getDataSucceed
 * merges into mList, the list the adapter shares. A tapped entry is combined with product fields
 * into a ProductItemListBean and returned under result code 77, and the same code forwards an item
 * chosen on the search screen.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ColorStrPhotoColumn3Adapter
import com.talvanix.superfollower.bean.ColorPrintImageListBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.SampleColorStrBean
import com.talvanix.superfollower.bean.SampleRoomBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_select_sample_color_str.*
import org.json.JSONObject
import java.util.ArrayList

class SelectSampleColorStrActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    private var isFindOCancel: Boolean = false

    /**
     * Sample record passed in by the caller; when present, its non-empty product number and name
     * override the response values in the returned item, and its fabric fields are copied over.
     */
    private var resultBean: SampleRoomBean.ResultBean.SampleListBean? = null

    /**
     * One-based page index, reset to 1 for every new query and incremented by load-more;
     * getDataSucceed clears mList only when it is 1.
     */
    private var page = 1
    private var size = 20
    /**
     * Search text returned from SampleSearchHistoryActivity and sent with every request; empty
     * until a search completes.
     */
    private var filter = ""
    private var colorStrPhotoAdapter: ColorStrPhotoColumn3Adapter? = null
    private var sampleId = ""
    private var materialType = ""
    private var productName = ""
    private var productNo = ""
    private var edgeType = ""
    private var dialogTitle = ""

    /**
     * Handed to the adapter by reference in initView, so getDataSucceed changes it in place and
     * then notifies the adapter.
     */
    private var mList: MutableList<ColorPrintImageListBean> = ArrayList()
    /**
     * Seeded from the "list" extra; a tapped item is appended to it just before the screen
     * finishes.
     */
    private var shippingCarList: MutableList<ProductItemListBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_sample_color_str)
        // Extras are read before the views are wired; the first request is sent from onResume,
        // after both have run.
        getData()
        initView()
    }

    private fun getData() {
        // Every extra is optional, and a missing one leaves the default: an empty sampleId, an
        // empty list or a null resultBean.
        if (intent == null) return
        if (intent.getStringExtra("sampleId") != null) {
            sampleId = intent.getStringExtra("sampleId")
        }
        if (intent.getSerializableExtra("list") != null) {
            val list = intent.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            shippingCarList.addAll(list)
        }
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as SampleRoomBean.ResultBean.SampleListBean
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return to this screen, including from the search
        // screen, and reloads from page 1 so getDataSucceed replaces the list.
        page = 1
        requestData(page, size)
    }

    private fun requestData(page: Int, size: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        json.put("sampleId", sampleId)
        // colorSort is sent only while colour sort is selected: a checked arrow sends "2" and an
        // unchecked one sends "1". Default sort leaves the key out.
        if (ivColorArrow.isSelected) {
            if (ivColorArrow.isChecked) {
                json.put("colorSort", "2")
            } else {
                json.put("colorSort", "1")
            }
        }

        Logger.d("colorStr", "json:" + json.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleColorStr, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // Both indicators are cleared on success and on error, so the layout never stays
                // in a loading state.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("colorStr", "data:" + data.toString())
                val resultBean = Gson().fromJson(data.toString(), SampleColorStrBean::class.java)
                getDataSucceed(resultBean)
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("colorStr", "error:" + meg)
                if (page > 1 && this@SelectSampleColorStrActivity.page == page) {
                    this@SelectSampleColorStrActivity.page = page - 1
                }
                ToastUtils.showShort(this@SelectSampleColorStrActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(resultBean: SampleColorStrBean?) {
        // A null response leaves the list and the stored product fields unchanged.
        if (resultBean == null) return
        materialType = resultBean.result.materialType ?: ""
        productName = resultBean.result.productName ?: ""
        productNo = resultBean.result.productNo ?: ""
        edgeType = resultBean.result.edgeType ?: ""
        // The title is built only when a product number exists. For example, number "A1" and name
        // "Cotton" give the label followed by "A1/Cotton", while a name without a number gives no
        // title.
        if (isNotNull(resultBean.result.productNo)){
            dialogTitle = "编号/品名：" + resultBean.result.productNo
            if (isNotNull(resultBean.result.productName)){
                dialogTitle += "/" + resultBean.result.productName
            }
        }

        if (colorStrPhotoAdapter != null && colorStrPhotoAdapter != null) {
            // The adapter was created with the empty initial material type, so each response
            // pushes the current value into it.
            colorStrPhotoAdapter?.setMaterialType(materialType)
        }
        // Page 1 replaces the list and later pages append to it. Refreshing after loading page 3
        // therefore leaves only the new page 1.
        if (page == 1) {
            mList.clear()
        }
        if (resultBean.result.colorPrintImageList != null) {
            if (!resultBean.result.colorPrintImageList.isEmpty()) {
                mList.addAll(resultBean.result.colorPrintImageList)
            }
        }
        // This is the same adapter as colorStrPhotoAdapter, set on swipe_target in initView.
        swipe_target.adapter.notifyDataSetChanged()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Colour sort starts selected, so the first request carries a colorSort value.
        tvSortColor.isSelected = true
        ivColorArrow.isSelected = true

        // Choosing default sort deselects the arrow, so requestData leaves colorSort out.
        tvSortDefault.click {
            tvSortDefault.isSelected = true
            tvSortColor.isSelected = false
            ivColorArrow.isSelected = false
            page = 1
            requestData(page, size)
        }

        // A tap while colour sort is already selected flips the arrow, toggling colorSort between
        // "1" and "2". Otherwise it switches to colour sort and keeps the arrow's current
        // direction.
        sortColorLayout.click {
            page = 1
            if (tvSortColor.isSelected) {
                ivColorArrow.isChecked = !ivColorArrow.isChecked
                requestData(page, size)
            } else {
                tvSortDefault.isSelected = false
                tvSortColor.isSelected = true
                ivColorArrow.isSelected = true
                requestData(page, size)
            }
        }

        // Three columns; the adapter is bound to mList before any data arrives.
        swipe_target.layoutManager = GridLayoutManager(this, 3)
        colorStrPhotoAdapter = ColorStrPhotoColumn3Adapter(this, mList, materialType)
        swipe_target.adapter = colorStrPhotoAdapter
        colorStrPhotoAdapter?.setOnItemClickLitener(object : ColorStrPhotoColumn3Adapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes mList directly, since the adapter draws from that same
                // list.
                var bean = mList[position]
                var itemBean = ProductItemListBean()
                // Product values from the last response are set first; non-empty values from the
                // caller's resultBean below then overwrite them.
                if (isNotNull(productNo)) {
                    itemBean.productNo = productNo
                }
                if (isNotNull(productName)) {
                    itemBean.productName = productName
                }
                if (isNotNull(materialType)) {
                    itemBean.materialType = materialType
                }

                if (isNotNull(resultBean?.productNo)) {
                    itemBean.productNo = resultBean?.productNo
                }
                if (isNotNull(resultBean?.productName)) {
                    itemBean.productName = resultBean?.productName
                }

                // Null fields on the tapped entry become empty strings rather than nulls.
                itemBean.unit = bean.unit ?: ""
                itemBean.image = bean.image ?: ""
                itemBean.colorNo = bean.colorNo ?: ""
                itemBean.printNo = bean.printNo ?: ""
                itemBean.backgroundColor = bean.backgroundColor ?: ""
                itemBean.grayColor = bean.grayColor ?: ""
                itemBean.grayNo = bean.grayNo ?: ""
                itemBean.addSoft = bean.addSoft ?: ""
                itemBean.costWhetherIncludeTax = bean.costWhetherIncludeTax ?: ""
                itemBean.costUnitPrice = bean.costUnitPrice ?: ""
                itemBean.costUnit = bean.costUnit ?: ""
                itemBean.costPriceUnit = bean.costPriceUnit ?: ""
                itemBean.dollarWhetherIncludeTax = bean.dollarWhetherIncludeTax ?: ""
                itemBean.dollarUnitPrice = bean.dollarUnitPrice ?: ""
                itemBean.dollarPriceUnit = bean.dollarPriceUnit ?: ""
                // edgeType comes only from the server response and is copied even when empty.
                itemBean.edgeType = edgeType
                // Fabric fields are copied only when resultBean is present and the field is
                // non-empty; otherwise they keep the bean's defaults.
                if (isNotNull(resultBean?.kind)) {
                    itemBean.kind = resultBean?.kind
                }
                if (isNotNull(resultBean?.ingredient)) {
                    itemBean.ingredient = resultBean?.ingredient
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
                if (isNotNull(resultBean?.level)) {
                    itemBean.level = resultBean?.level
                }
                if (isNotNull(resultBean?.clothKind)) {
                    itemBean.clothKind = resultBean?.clothKind
                }

                shippingCarList.add(itemBean)
                val intent = Intent()
                intent.putExtra("itemBean", itemBean)
                // The caller receives result code 77 with the item under "itemBean", the same key
                // that onActivityResult reads back from the search screen.
                setResult(77, intent)
                finish()
            }
        })

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        et_find_goods.click {
            val intent = Intent(this, SampleSearchHistoryActivity::class.java)
            // Request code 77 is matched in onActivityResult together with the same result code.
            startActivityForResult(intent, 77)
        }

        tv_cancel_follow_search.click {
            finish()
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh restarts from page 1, so getDataSucceed replaces the list.
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        // The next page is appended to mList by getDataSucceed once it arrives.
        page++
        requestData(page, size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a result where both the request code and the result code are 77 is handled;
            // anything else is ignored.
            requestCode == 77 && resultCode == 77 -> {
                if (data == null) return

                if (data.getStringExtra("filter") != null) {
                    // A new filter restarts paging at page 1 and is shown in the search box.
                    filter = data.getStringExtra("filter")
                    page = 1
                    requestData(page, size)
                    et_find_goods.text = filter
                }

                // An item picked directly on the search screen is passed straight back to this
                // screen's caller under the same key and result code.
                if (data.getSerializableExtra("itemBean") != null) {
                    val itemBean = data.getSerializableExtra("itemBean") as ProductItemListBean
                    val intent = Intent()
                    intent.putExtra("itemBean", itemBean)
                    setResult(77, intent)
                    finish()
                }
            }
        }
    }
}
