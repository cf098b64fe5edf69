/*
 * Lets the user pick vats from a paged list and passes the picked ones on to
 * TransferSelectSeaShipmentActivity, loading rows from the factory endpoint when a source factory
 * warehouse id arrived in the intent and from the store endpoint otherwise. onCreate reads the
 * intent extras, wires the list, search and select-all controls, then loads page 1. Every reload
 * goes through requestData, which reads page, the search field and the search-type label. Each
 * response is merged into mList: rows matching the earlier selection get their choices restored,
 * and rows from another position become unselectable. The adapter, the counter and the select-all
 * control all read the shared mList, so they are refreshed together after every change.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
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
import com.talvanix.superfollower.adapter.TransferSelectVatAdapter
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.bean.TransferSelectFactoryBreakPageBean
import com.talvanix.superfollower.bean.TransferSelectVatBean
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
import kotlinx.android.synthetic.main.activity_transfer_select_vat.*
import java.io.Serializable
import org.json.JSONObject

/**
 * 传跟跟发起调货--选择缸号
 */
class TransferSelectVatActivity : BaseActivity() {

    /**
     * The adapter holds this same list instance, so it is only cleared and appended in place, and
     * each change must be followed by a notify call.
     */
    private var mList: MutableList<ProductItemVatBean> = mutableListOf()
    /**
     * Vats chosen earlier, passed in under the key "mList"; used only to restore selection and
     * shipment fields onto freshly loaded rows.
     */
    private var selectedList: MutableList<ProductItemVatBean> = mutableListOf()
    private var selectedProduct: ProductItemListBean? = null
    /**
     * True while the search field holds non-whitespace text; it decides whether that text or an
     * empty string is sent as vatNo.
     */
    private var isFindOCancel: Boolean = false
    private var filter: String = ""//过滤字符
    private var myStockId: String = ""//来源仓库id
    /**
     * After each load, rows whose position differs from this are made unselectable; a null row
     * position becomes "" first, so an empty fromPosition keeps rows without a position
     * selectable.
     */
    private var fromPosition: String = ""//来源仓位
    private var fromWarehousingFactoryId: String = ""//来源工厂坯布仓id
    /**
     * 1-based; any fresh query sets it to 1 so the response replaces mList, while load-more
     * increments it so the response is appended.
     */
    private var page = 1
    private val size = 10

    /**
     * initData must fill fromWarehousingFactoryId and selectedProduct before requestData picks an
     * endpoint and builds its body, and the adapter must be attached before the first response
     * calls notifyDataSetChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_select_vat)
        initData()
        initView()
        requestData()
    }

    private fun initData() {
        if (intent == null) return
        myStockId = intent.getStringExtra("myStockId") ?: ""
        fromWarehousingFactoryId = intent.getStringExtra("fromWarehousingFactoryId") ?: ""
        fromPosition = intent.getStringExtra("fromPosition") ?: ""
        selectedList = intent.getSerializableExtra("mList") as MutableList<ProductItemVatBean>
        selectedProduct = intent.getSerializableExtra("selectedProduct") as (ProductItemListBean?)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        swipe_target.layoutManager = LinearLayoutManager(this)
        val mAdapter = TransferSelectVatAdapter(this@TransferSelectVatActivity, mList)
        swipe_target.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object : TransferSelectVatAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Rows with whetherAllShipping or whetherArrange equal to "1" ignore taps.
                if (mList[position].whetherAllShipping != "1" && mList[position].whetherArrange != "1") {
                    mList[position].isSelected = !mList[position].isSelected
                    mAdapter?.notifyItemChanged(position)
                    countSelectedVat()
                    // After each toggle the select-all label and icon are recomputed from the
                    // whole list, so deselecting one row flips it back to "全选".
                    if (getSelectedAllStatus()) {
                        ivSelectedAll.isSelected = true
                        tvSelectedAll.text = "取消全选"
                    } else {
                        ivSelectedAll.isSelected = false
                        tvSelectedAll.text = "全选"
                    }
                }
            }
        })

        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                page = 1
                requestData()
            }
        })
        //上拉加载
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page += 1
                requestData()
            }
        })
        tvSearchType.click {
            // The label text itself holds the search mode: "模糊搜索" sends whetherAccurate "0",
            // anything else sends "1"; each toggle re-queries from page 1.
            if (tvSearchType.text.toString() == "模糊搜索") {
                tvSearchType.text = "精准搜索"
            } else {
                tvSearchType.text = "模糊搜索"
            }
            page = 1
            requestData()
        }
        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // Typing only switches the button between its cancel and search modes; a query
                // runs on the keyboard search action or a button tap.
                isHaveText(editable.toString().trim())
            }
        })
        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMethod()
                }
                // Returning false leaves the action to the system's default handling as well.
                return false
            }
        })
        tv_cancel_follow_search.click {
            // The button label doubles as its mode: with an empty field it closes the screen,
            // otherwise it runs the search.
            if (tv_cancel_follow_search.text.toString().trim() == "取消") {
                finish()
            } else {
                searchMethod()
            }
        }
        selectedAllLayout.click {
            // When every eligible row is already selected, this clears the selection on all rows,
            // ineligible ones included; otherwise it selects only rows that are neither fully
            // shipped nor arranged and that are selectable.
            if (getSelectedAllStatus()) {
                mList.forEach {
                    it.isSelected = false
                }
                mAdapter?.notifyDataSetChanged()
                countSelectedVat()
                tvSelectedAll.text = "全选"
                ivSelectedAll.isSelected = false
            } else {
                mList.forEach {
                    if (it.whetherAllShipping != "1" && it.whetherArrange != "1") {
                        if (it.isSelectable) {
                            it.isSelected = true
                        }
                    }
                }
                mAdapter?.notifyDataSetChanged()
                countSelectedVat()
                tvSelectedAll.text = "取消全选"
                ivSelectedAll.isSelected = true
            }
        }

        tvSelectOk.click {
            // Only selected rows present in mList right now are passed on; entries from
            // selectedList count only once they have been restored onto a loaded row.
            val finalList = mutableListOf<ProductItemVatBean>()
            mList.forEach {
                if (it.isSelected) {
                    finalList.add(it)
                }
            }
            if (finalList.size == 0) {
                toast("请先选择缸")
                return@click
            }
            val intent = Intent(this@TransferSelectVatActivity, TransferSelectSeaShipmentActivity::class.java)
            intent.putExtra("selectedVatList", finalList as Serializable)
            // The request code 3498 is the one onActivityResult matches.
            startActivityForResult(intent, 3498)
        }
    }

    /**
     * Returns false as soon as any eligible row (neither flag "1", and isSelectable) is
     * unselected, and true otherwise. An empty list, or one with no eligible rows, returns true,
     * so a select-all tap then takes the clearing branch. Example: A is eligible and selected, B
     * is arranged and unselected, giving true.
     */
    private fun getSelectedAllStatus(): Boolean {
        var status = true
        mList.forEach {
            if (it.whetherAllShipping != "1" && it.whetherArrange != "1") {
                if (it.isSelectable) {
                    if (!it.isSelected) {
                        status = false
                    }
                }
            }
        }
        return status
    }

    /**
     * Uses the same eligibility rule as getSelectedAllStatus, so selected rows that are ineligible
     * are not counted. Example: three selected rows, one of them with whetherArrange "1", shows
     * "已选2缸".
     */
    private fun countSelectedVat() {
        var selectedNumber = 0
        mList.forEach {
            if (it.whetherAllShipping != "1" && it.whetherArrange != "1") {
                if (it.isSelectable) {
                    if (it.isSelected) {
                        selectedNumber += 1
                    }
                }
            }
        }
        tvCountNumber.text = "已选${selectedNumber}缸"
    }


    /**
     * Restarts from page 1 so results for the new filter replace the old list.
     */
    private fun searchMethod() {
        page = 1
        requestData()
    }


    /**
     * Callers pass trimmed text, so a field holding only spaces counts as empty and shows "取消".
     */
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:" + etContent)
        if (etContent.length == 0) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }

    private fun requestData() {
        // When isNotNull accepts fromWarehousingFactoryId the factory endpoint is queried;
        // otherwise the store endpoint is used with myStockId.
        if (isNotNull(fromWarehousingFactoryId)) {//有值 调取工厂接口
            requestFactoryList()
        } else {//没有 调取商家接口
            requestStoreList()
        }
    }

    /**
     * 商家 调货时 选择缸
     */
    private fun requestStoreList() {
        // Sends the token and company of the user stored in UserDbService, the source stock id,
        // paging and the vat filter.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@TransferSelectVatActivity).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this@TransferSelectVatActivity).user.company)
        json.put("myStockId", myStockId)
        json.put("page", page)
        json.put("size", size)
        // The field text is used only while isFindOCancel is set, so clearing the field reverts to
        // an unfiltered query.
        filter = if (isFindOCancel) {
            et_find_goods.text.toString().trim()
        } else {
            ""
        }
        json.put("whetherAccurate", if (tvSearchType.text.toString() == "模糊搜索") "0" else "1")
        json.put("vatNo", filter)
        Logger.d("test", "缸列表 json:$json")
        // Both callbacks close this dialog and stop the swipe indicators, whichever of refresh or
        // load-more started the request.
        showLoadingDialog()
        OkHttpUtil.getInstance()
                .postJson(
                        ApiConfig.requestTransferStoreVatList,
                        json.toString(),
                        object : OkHttpUtil.HttpCallBack {
                            override fun onSuccess(data: JSONObject) {
                                closeLoadingDialog()
                                Logger.d("test", "缸列表  data:$data")
                                swipeToLoadLayout?.isRefreshing = false
                                swipeToLoadLayout?.isLoadingMore = false

                                val bean = Gson().fromJson(data.toString(), TransferSelectVatBean::class.java)
                                // Page 1 replaces the list; later pages append to it.
                                if (page == 1) {
                                    mList.clear()
                                }
                                val newStart = mList.size
                                if (bean?.result?.moreList != null) {
                                    mList.addAll(bean.result.moreList)
                                }
                                // Every newly loaded row is checked against selectedList using the
                                // bean's equals; rows kept from earlier pages keep their state. A match
                                // restores the selected state and the shipment list, volume and
                                // kgMeter chosen before, so returning to this screen keeps earlier
                                // choices.
                                for (it in mList.subList(newStart, mList.size)) {
                                    for (it1 in selectedList) {
                                        if (it.equals(it1)) {
                                            it.isSelected = true
                                            it.seaShipmentList = it1.seaShipmentList
                                            it.selectedVolume = it1.selectedVolume
                                            it.selectedKgMeter = it1.selectedKgMeter
                                        }
                                    }
                                    // greyCloth and greyClothNo are copied into grayColor and
                                    // grayNo whenever isNotNull accepts them, overwriting those
                                    // fields.
                                    if (isNotNull(it.greyCloth)) {
                                        it.grayColor = it.greyCloth
                                    }
                                    if (isNotNull(it.greyClothNo)) {
                                        it.grayNo = it.greyClothNo
                                    }
                                    if (it.position == null) {
                                        it.position = ""
                                    }
                                    // Example: fromPosition "A1" and a row position of null, which
                                    // becomes "", differ, so the row turns unselectable.
                                    if (fromPosition != it.position) {
                                        it.isSelectable = false
                                    }
                                }

                                swipe_target?.adapter?.notifyDataSetChanged()
                                countSelectedVat()
                                // The select-all control is reset to unchecked after every load
                                // and is recomputed only on the next row tap.
                                ivSelectedAll?.isSelected = false
                                tvSelectedAll?.text = "全选"
                            }

                            override fun onError(meg: String?) {
                                closeLoadingDialog()
                                swipeToLoadLayout?.isRefreshing = false
                                swipeToLoadLayout?.isLoadingMore = false
                                if (page > 1) page -= 1
                                Logger.d("test", "error:$meg")
                                toast(KeyInterface.ERROR)
                            }
                        }
                )
    }


    /**
     * 工厂 调货时 选择缸
     */

    private fun requestFactoryList() {
        // Filters factory stock by the selected product's attributes. A null selectedProduct, or a
        // null attribute, passes null to JSONObject.put, which leaves that key out of the body.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@TransferSelectVatActivity).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this@TransferSelectVatActivity).user.company)
        // factoryId is sent only when non-empty.
        if (fromWarehousingFactoryId != "") {//来源工厂仓
            json.put("factoryId", fromWarehousingFactoryId)
        }
        json.put("backgroundColor", selectedProduct?.backgroundColor)
        json.put("colorNo", selectedProduct?.colorNo)
        json.put("level", selectedProduct?.level)
        json.put("materialType", selectedProduct?.materialType)
        json.put("printNo", selectedProduct?.printNo)
        json.put("productName", selectedProduct?.productName)//公司产品名
        json.put("productNo", selectedProduct?.productNo)//公司系列号

        filter = if (isFindOCancel) {
            et_find_goods.text.toString().trim()
        } else {
            ""
        }
        json.put("whetherAccurate", if (tvSearchType.text.toString() == "模糊搜索") "0" else "1")
        json.put("vatNo", filter)
        json.put("page", page)
        json.put("size", size)
        Logger.d("test", "缸列表 json:$json")
        showLoadingDialog()
        OkHttpUtil.getInstance()
                .postJson(
                        ApiConfig.requestFactoryProductNumberBreakPage,
                        json.toString(),
                        object : OkHttpUtil.HttpCallBack {
                            override fun onSuccess(data: JSONObject) {
                                closeLoadingDialog()
                                Logger.d("test", "缸列表  data:$data")
                                swipeToLoadLayout?.isRefreshing = false
                                swipeToLoadLayout?.isLoadingMore = false
                                val bean = Gson().fromJson(data.toString(), TransferSelectFactoryBreakPageBean::class.java)
                                // Same merge as the store list, except that no grey-cloth fields
                                // are copied.
                                if (page == 1) {
                                    mList.clear()
                                }
                                val newStart = mList.size
                                if (bean?.result != null) {
                                    mList.addAll(bean.result.factoryStockList)
                                }
                                for (it in mList.subList(newStart, mList.size)) {
                                    for (it1 in selectedList) {
                                        if (it.equals(it1)) {
                                            it.isSelected = true
                                            it.seaShipmentList = it1.seaShipmentList
                                            it.selectedVolume = it1.selectedVolume
                                            it.selectedKgMeter = it1.selectedKgMeter
                                        }
                                    }
                                    if (it.position == null) {
                                        it.position = ""
                                    }
                                    if (fromPosition != it.position) {
                                        it.isSelectable = false
                                    }
                                    // Every factory row gets whetherHaveSeaShipping "3", and its
                                    // full volume and kgMeter become its unshipped totals,
                                    // overwriting the response values on each load.
                                    it.whetherHaveSeaShipping="3"
                                    it.noSeaShipmentSumVolume=it.volume
                                    it.noSeaShipmentSumKgMeter=it.kgMeter
                                }

                                // Refreshes the list, counter and select-all control in the same
                                // way as the store response.
                                swipe_target?.adapter?.notifyDataSetChanged()
                                countSelectedVat()
                                ivSelectedAll?.isSelected = false
                                tvSelectedAll?.text = "全选"
                            }

                            override fun onError(meg: String?) {
                                closeLoadingDialog()
                                swipeToLoadLayout?.isRefreshing = false
                                swipeToLoadLayout?.isLoadingMore = false
                                if (page > 1) page -= 1
                                Logger.d("test", "error:$meg")
                                toast(KeyInterface.ERROR)
                            }
                        }
                )
    }

    /**
     * When the request code is 3498 and data is present, the data is forwarded to this screen's
     * caller with result code 3498 whatever resultCode was, and this screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3498 && requestCode == 3498) {
            if (data == null) return
            setResult(3498, data)
            finish()
        }
    }


}
