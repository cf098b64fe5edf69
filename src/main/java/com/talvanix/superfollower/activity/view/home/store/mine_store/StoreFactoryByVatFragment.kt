/*
 * Shows a paged list of vat stock records for one store type, with filters, a choice between exact
 * and fuzzy search, and summed totals. The host activity supplies warehouse and area ids through
 * requestContent, and the filter model supplies field filters through its callback. Both paths,
 * and the swipe gestures, reset or advance the shared page counter and call requestData.
 * requestData posts the current state as JSON and merges the response into mList, which the
 * adapter reads directly. The exact/fuzzy choice is stored in SharedPreferences under one key per
 * type, so it is restored the next time the fragment opens.
 */
package com.talvanix.superfollower.activity.view.home.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.StoreFilterModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.activity.view.home.store.MineStoreGreyDetailDetailActivity
import com.talvanix.superfollower.adapter.MineStoreByVatAdapter
import com.talvanix.superfollower.bean.StoreVatListResponse
import com.talvanix.superfollower.bean.VatListTotalRequest
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil2
import com.talvanix.superfollower.utils.SPUtils
import org.json.JSONObject

class StoreFactoryByVatFragment : BaseFragment() {
    /**
     * Preference keys for the remembered search mode: the first is used when type is "1" and the
     * second when type is "2".
     */
    private val KEY_WHETHERACCUTATE_MINE = "KEY_WHETHERACCUTATE_MINEStoreFactoryByVatFragment"
    private val KEY_WHETHERACCUTATE_FACTORY = "KEY_WHETHERACCUTATE_FACTORYStoreFactoryByOrderTaskFragment"

    private var mStoreFilterModel: StoreFilterModel? = null
    private var type: String = ""
    private var id: String = ""

    /**
     * The page number starts at 1. Refresh, a new filter and requestContent set it back to 1,
     * load-more increases it, and a failed request lowers it again.
     */
    private var page = 1
    private var size = 10

    private var contractNoFilter = ""
    private var productNoFilter = ""
    private var productNameFilter = ""
    private var productColorFilter = ""
    private var vatNoFilter = ""
    private var materialTypeFilter = ""
    private var levelFilter = ""
    /**
     * Only "1" counts as exact search; any other value, including the empty default, makes
     * requestData send like=true.
     */
    private var whetherAccurateFilter = ""

    /**
     * These stay empty until requestContent supplies the host's warehouse and area selections.
     */
    private var wareIdList = listOf<String>()
    private var areaIdList = listOf<String>()


    /**
     * Reads the type and id arguments set by newInstance. The host must be a
     * MineStoreFactoryActivity, and so also a BaseActivity, or the casts here throw
     * ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.type = arguments?.getString("type") ?: ""
        this.id = arguments?.getString("id") ?: ""
        var storeVatView = inflater.inflate(R.layout.layout_store_factory_by_vat, container, false)
        mStoreFilterModel = StoreFilterModel(activity as BaseActivity, storeVatView!!, type,"2")
        // The vat number filter is shown only for type "1".
        mStoreFilterModel?.setShowVat(type == "1")
        (activity as MineStoreFactoryActivity).getSwitch()?.let { mStoreFilterModel?.setSwitch(it) }
        return storeVatView
    }

    /**
     * Both steps call requireView, so they must run after onCreateView has returned the view.
     * initData restores the stored search mode before the listeners are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initView()
    }

    private fun initView() {
        // Setting page to 1 makes onSuccess clear mList, so the refresh replaces the list instead
        // of appending to it.
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                page = 1
                requestData()
            }
        })

        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is raised before the request is made; onError lowers it again so a
                // failed load can be retried on the same page.
                page++
                requestData()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(activity)
        // The adapter holds the same mList instance, so the list changes in onSuccess appear after
        // notifyDataSetChanged.
        val mMineStoreByVatAdapter = MineStoreByVatAdapter(activity!!, mList, type)
        requireView().findViewById<RecyclerView>(R.id.swipe_target).adapter = mMineStoreByVatAdapter
        mMineStoreByVatAdapter.setOnItemClickLitener(object : MineStoreByVatAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, MineStoreGreyDetailDetailActivity::class.java)
                intent.putExtra("id", "" + mList[position].id)
                startActivity(intent)
            }
        })

        mStoreFilterModel?.setShowContractNo(false)
        // Each filter run copies every value into fields, returns to page 1, reloads, and stores
        // the exact/fuzzy choice under the key for the current type.
        mStoreFilterModel?.setCallBack(object : StoreFilterModel.FilterInterface {
            override fun executeFilter(contractNo: String, productNo: String, productName: String, productColor: String, vatNo: String, materialType: String, level: String, whetherAccurate: String) {
                contractNoFilter = contractNo
                productNoFilter = productNo
                productNameFilter = productName
                productColorFilter = productColor
                vatNoFilter = vatNo
                materialTypeFilter = materialType
                levelFilter = level
                whetherAccurateFilter = whetherAccurate
                page = 1
                requestData()
                if (type == "1") {
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_MINE, whetherAccurateFilter)
                } else if (type == "2") {
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_FACTORY, whetherAccurateFilter)
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.vagueSearchLayout).click {
            selectVagueSearch()
        }
        requireView().findViewById<LinearLayout>(R.id.accurateSearchLayout).click {
            selectAccurateSearch()
        }

    }


    /**
     * mList is owned by this fragment and shared with the adapter. A page-1 response replaces its
     * contents and later pages are appended.
     */
    private var mList: MutableList<StoreVatListResponse.DataBean.ListBean> = arrayListOf()
    /**
     * Builds the request from the current page, filters and selections, posts it as JSON, and
     * updates the list, the spinners, the empty view and the totals from the reply.
     */
    private fun requestData() {
        val vatListRequest = VatListTotalRequest().apply {
            this.page = "" + this@StoreFactoryByVatFragment.page
            this.size = "" + this@StoreFactoryByVatFragment.size


            this.printColorNo = productColorFilter
            this.productNo = productNoFilter
            this.productName = productNameFilter
            this.vatNo = vatNoFilter
            this.stockType = this@StoreFactoryByVatFragment.type

            // Multi-select values arrive as one comma-separated string, for example "A,B" becomes
            // ["A","B"]. An empty string is mapped to an empty list, because split would give
            // [""].
            if (materialTypeFilter != "") {
                val materialTypeList = materialTypeFilter.split(",")
                materialTypeList?.let {
                    this.materialTypeList = it
                }
            } else {
                this.materialTypeList = arrayListOf<String>()
            }


            if (levelFilter != "") {
                val levelList = levelFilter.split(",")
                levelList?.let {
                    this.levelList = it
                }
            } else {
                this.levelList = arrayListOf<String>()
            }

            this.wareIdList = this@StoreFactoryByVatFragment.wareIdList
            this.areaIdList = this@StoreFactoryByVatFragment.areaIdList

            this.like = whetherAccurateFilter != "1" // 1 精确搜索 精确搜索时like=false 模糊搜索like=true
        }
        val json = Gson().toJson(vatListRequest)

        val url: String = ApiConfig.requestVatFindPageTotal
        Logger.d("MineStoreGreyDetailActivity", "json:" + json)
        Logger.d("MineStoreGreyDetailActivity", "url:" + url)

        OkHttpUtil2.getInstance().postJson(url, json.toString(), object : OkHttpUtil2.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("MineStoreGreyDetailActivity", "data:" + data)
                // The reply can arrive after the view has been destroyed. Without this check, the
                // requireView calls below would throw.
                if (view == null) return
                var mStoreVatListResponse = Gson().fromJson(data.toString(), StoreVatListResponse::class.java)
                if (mStoreVatListResponse == null) {
                    return
                }

                if (page == 1) {
                    mList.clear()
                }
                if (mStoreVatListResponse.data.list != null) {
                    mList.addAll(mStoreVatListResponse.data.list)
                }

                requireView().findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()
                // Both indicators are cleared after every successful reply, whichever gesture
                // started it.
                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false

                // The empty view shows only when nothing is in the merged list, so a later page
                // that returns no rows keeps the earlier rows visible.
                if (mList.size == 0) {
                    requireView().findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
                }

                if (mStoreVatListResponse.data.total != null) {
                    requireView().findViewById<TextView>(R.id.tvAllStoreVolume_order)?.let {
                        it.text = "" + mStoreVatListResponse.data.total.sumVolume + "匹 "
                    }

                    // Each unit whose value passes the isNotNull check adds "<value><unit> +", and
                    // the last character is then removed. For example, sumKg 10, no meters and
                    // sumY 5 give "10公斤 +5码 +", which becomes "10公斤 +5码 ".
                    var tvAllStoreNumberString = ""
                    if (mStoreVatListResponse.data.total.sumKg.isNotNull) {
                        tvAllStoreNumberString += "" + mStoreVatListResponse.data.total.sumKg + "公斤 +"
                    }

                    if (mStoreVatListResponse.data.total.sumMeter.isNotNull) {
                        tvAllStoreNumberString += "" + mStoreVatListResponse.data.total.sumMeter + "米 +"
                    }
                    if (mStoreVatListResponse.data.total.sumY.isNotNull) {
                        tvAllStoreNumberString += "" + mStoreVatListResponse.data.total.sumY + "码 +"
                    }
                    if (tvAllStoreNumberString.length > 0) {
                        tvAllStoreNumberString = tvAllStoreNumberString.substring(0, tvAllStoreNumberString.length - 1)
                    }

                    requireView().findViewById<TextView>(R.id.tvAllStoreNumber_order)?.text = tvAllStoreNumberString
                } else {
                    requireView().findViewById<TextView>(R.id.tvAllStoreVolume_order)?.text = "0匹 "
                    requireView().findViewById<TextView>(R.id.tvAllStoreNumber_order)?.text = "0公斤 + 0米 + 0码"
                }
            }

            override fun onError(meg: String?) {
                // The page is rolled back before the view check, so it is corrected even when no
                // view is left to update. The page > 1 guard keeps the page at 1 or above.
                if (page > 1) page--
                if (view == null) return
                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                Logger.d("MineStoreGreyDetailActivity", "error:" + meg)
            }
        })
    }

    companion object {
        /**
         * The "type" and "id" arguments set here are read back in onCreateView.
         */
        fun newInstance(type: String, id: String): StoreFactoryByVatFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("id", id)
            val fragment = StoreFactoryByVatFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initData() {
        // Any type other than "1" reads the factory key. A missing preference becomes "", which
        // counts as fuzzy search.
        var keyWhetherAccurate = if (type == "1") SPUtils.getString(context, KEY_WHETHERACCUTATE_MINE) ?: "" else SPUtils.getString(context, KEY_WHETHERACCUTATE_FACTORY) ?: ""
        whetherAccurateFilter = keyWhetherAccurate
        if (keyWhetherAccurate == "1") {
            selectAccurateSearch()
        } else {
            selectVagueSearch()
        }
    }

    /**
     * Sets only the selected flags of the two layouts, one on and one off. It does not change
     * whetherAccurateFilter or start a request.
     */
    private fun selectVagueSearch() {
        requireView().findViewById<LinearLayout>(R.id.vagueSearchLayout).isSelected = true
        requireView().findViewById<LinearLayout>(R.id.accurateSearchLayout).isSelected = false
    }

    private fun selectAccurateSearch() {
        requireView().findViewById<LinearLayout>(R.id.vagueSearchLayout).isSelected = false
        requireView().findViewById<LinearLayout>(R.id.accurateSearchLayout).isSelected = true
    }

    /**
     * Called by the host to change the warehouse and area scope. It replaces type and id as well,
     * and then reloads from page 1.
     */
    fun requestContent(wareIdList: List<String>, areaIdList: List<String>, type: String, id: String) {
        this.wareIdList = wareIdList
        this.areaIdList = areaIdList
        this.type = type
        this.id = id
        page = 1
        requestData()
    }


    /**
     * Passes the call to the filter model, if one has been created.
     */
    fun updateFilterView() {
        mStoreFilterModel?.updateFilterView()
    }

    /**
     * The value returned by isHaveFilter is discarded here.
     */
    fun updateIsFilter() {
        mStoreFilterModel?.isHaveFilter()
    }
}
