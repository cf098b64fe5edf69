/*
 * Shows stock grouped by product, either for the user's own store (type "1") or for one factory
 * (type "2"), as a paged list with pull-to-refresh, load-more and filters. newInstance puts type
 * and id into the arguments, and onCreateView reads them back and builds the StoreFilterModel; the
 * host must be MineStoreFactoryActivity. onActivityCreated restores the saved accurate/vague
 * choice, then wires the listeners. Every load goes through requestData, which picks an endpoint
 * by type and hands the parsed response to getDataSucceed. getDataSucceed fills the shared mList
 * and the header totals. The host activity triggers fresh loads through requestContent.
 */
package com.talvanix.superfollower.activity.view.home.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.StoreFilterModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.StoreFactoryByProductAdapter
import com.talvanix.superfollower.bean.StoreFactoryByProductBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.SPUtils
import kotlinx.android.synthetic.main.layout_store_factory_by_product.*
import org.json.JSONArray
import org.json.JSONObject

class StoreFactoryByProductFragment : BaseFragment() {
	/**
	 * Null until onCreateView builds it, so the ?. calls below do nothing before then.
	 */
	private var mStoreFilterModel: StoreFilterModel? = null
	/**
	 * Preference keys, one per type, so the store view and the factory view each remember their
	 * own accurate/vague choice.
	 */
	private val KEY_WHETHERACCUTATE_MINE = "KEY_WHETHERACCUTATE_MINE"
	private val KEY_WHETHERACCUTATE_FACTORY = "KEY_WHETHERACCUTATE_FACTORY"
	/**
	 * 1-based page number: set back to 1 by refresh, a new filter or requestContent, raised by
	 * load-more, and stepped back when a request fails.
	 */
	private var page: Int = 1 // 页数
	private var size: Int = 10 // 条目
	/**
	 * The same list object goes to the adapter, so getDataSucceed changes it in place and then
	 * notifies.
	 */
	private var mList: MutableList<StoreFactoryByProductBean.ResultBean> = mutableListOf()

	/**
	 * Only "1" and "2" lead to a request in requestData; any other value loads nothing.
	 */
	private var type = ""
	/**
	 * Sent as factoryId only for type "2", and passed on to the detail screen for both types.
	 */
	private var id = ""
	private var wareIdList: MutableList<String> = mutableListOf() // 仓库id
	private var areaIdList: MutableList<String> = mutableListOf() // 库区id
	// 筛选条件
	private var contractNoFilter: String = "" // 合同号
	private var productNoFilter: String = "" // 原料编号
	private var whetherAccurateFilter: String = "" // 是否精确搜索
	private var vatNoFilter: String = "" // 缸号
	private var productNameFilter: String = "" // 品名
	private var productColorFilter: String = "" // 花型色号
	private var materialTypeFilter: String = "" // 物料类型
	private var levelFilter: String = "" // 等级


	companion object {
		/**
		 * A missing argument is read back as "" in onCreateView.
		 */
		fun newInstance(type: String, id: String): StoreFactoryByProductFragment {
			val args = Bundle()
			args.putString("type", type)
			args.putString("id", id)
			val fragment = StoreFactoryByProductFragment()
			fragment.arguments = args
			return fragment
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		type = arguments?.getString("type") ?: ""
		id = arguments?.getString("id") ?: ""
		val view = inflater.inflate(R.layout.layout_store_factory_by_product, container, false)
		// 生成滤
		mStoreFilterModel = StoreFilterModel(activity as BaseActivity, view!!, type, "0")
		mStoreFilterModel?.setShowContractNo(false) // 不显示合同号搜索栏
		mStoreFilterModel?.setShowVat(false) // 不显示缸号搜索栏
		(activity as MineStoreFactoryActivity).getSwitch()?.let {
			mStoreFilterModel?.setSwitch(it)
		}
		return view
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		initData()
		initView()
	}

	private fun initData() {
		// Only a stored "1" selects accurate search; an empty or missing value, or any other
		// value, falls back to vague.
		var whetherAccurate = if (type == "1") {
			SPUtils.getString(context, KEY_WHETHERACCUTATE_MINE) ?: ""
		} else {
			SPUtils.getString(context, KEY_WHETHERACCUTATE_FACTORY) ?: ""
		}
		whetherAccurateFilter = whetherAccurate
		if (whetherAccurate == "1") {
			selectAccurateSearch()
		} else {
			selectVagueSearch()
		}

	}

	private fun initView() {
		AllStoreLayout?.visibility = View.VISIBLE
		// 设置下拉刷新和上拉加载事件
		swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
			override fun onRefresh() {
				// Refresh always starts again from the first page, so getDataSucceed will clear
				// the list.
				page = 1
				requestData()
			}
		})
		swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
			override fun onLoadMore() {
				// Raised before the request; if it fails, onError lowers it again. For example,
				// page 2 becomes 3, the request fails, and page goes back to 2 so the next
				// load-more asks for 3 again.
				page++
				requestData()
			}
		})
		swipe_target.layoutManager = LinearLayoutManager(activity)
		// The adapter gets mList by reference, so later changes to the list show after
		// notifyDataSetChanged.
		val adapter = StoreFactoryByProductAdapter(activity!!, mList, type)
		swipe_target.adapter = adapter
		// 选择单品事件 进入详情->单颜色库存 获得该颜色单品的库存
		adapter.setOnItemClickLitener(object : StoreFactoryByProductAdapter.OnItemClickLitener {
			override fun onItemClick(view: View, position: Int) {
				val intent = Intent(this@StoreFactoryByProductFragment.context, StoreFactoryByProductSelectColorActivity::class.java)
				// If the position is outside the list, the detail screen opens without a "bean"
				// extra.
				if (position < mList.size) {
					intent.putExtra("bean", mList[position])
				}
				intent.putExtra("id", id)
				intent.putExtra("type", type)
				intent.putExtra("productColorFilter", productColorFilter)
				intent.putExtra("vatNoFilter", vatNoFilter)
				// The warehouse and area scope and the colour and vat filters go with the intent,
				// so the detail screen queries the same subset.
				intent.putStringArrayListExtra("wareIdList", wareIdList as ArrayList<String>)
				intent.putStringArrayListExtra("areaIdList", areaIdList as ArrayList<String>)
				startActivity(intent)
			}
		})
		// 筛选条件 回调
		mStoreFilterModel?.setCallBack(object : StoreFilterModel.FilterInterface {
			// Saves all filter values, restarts at page 1 and, for type 1 or 2 only, stores the
			// accuracy choice under that type's key for the next initData.
			override fun executeFilter(contractNo: String, productNo: String, productName: String, productColor: String, vatNo: String, materialType: String, level: String, whetherAccurate: String) {
				contractNoFilter = contractNo // 合同号
				productNoFilter = productNo // 原料编号
				productNameFilter = productName // 品名
				productColorFilter = productColor // 花型色号
				vatNoFilter = vatNo // 缸号
				materialTypeFilter = materialType // 物料类型
				levelFilter = level // 等级
				whetherAccurateFilter = whetherAccurate // 是否精确搜索
				page = 1
				requestData()
				if (type == "1") {
					SPUtils.putString(context, KEY_WHETHERACCUTATE_MINE, whetherAccurateFilter)
				} else if (type == "2") {
					SPUtils.putString(context, KEY_WHETHERACCUTATE_FACTORY, whetherAccurateFilter)
				}
			}
		})
		vagueSearchLayout.click {
			selectVagueSearch()
		}
		accurateSearchLayout.click {
			selectAccurateSearch()
		}
	}

	/**
	 * Only changes which option looks selected; whetherAccurateFilter changes only through
	 * initData or the filter callback.
	 */
	private fun selectVagueSearch() {
		vagueSearchLayout.isSelected = true
		accurateSearchLayout.isSelected = false
	}

	private fun selectAccurateSearch() {
		vagueSearchLayout.isSelected = false
		accurateSearchLayout.isSelected = true
	}

	/**
	 * Sends the request to the endpoint for the current type; both paths reuse the same filter
	 * fields and page.
	 */
	private fun requestData() {
		if (type == "1") {
			requestDataMineStore()
		} else if (type == "2") {
			requestDataFactory()
		}
	}

	// 我的厂
	private fun requestDataFactory() {
		// The user is read again on each request for the token and company id.
		val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser()
		var params = JSONObject()
		params.put("baseToken", user.baseToken)
		params.put("companyId", user.company)
		params.put("factoryId", id)
		params.put("materialType", materialTypeFilter)
		params.put("page", page)
		params.put("size", size)
		params.put("level", levelFilter)
		// vatNo goes into the request only while vatLayout exists and is visible; otherwise the
		// key is left out.
		if (vatLayout != null) {
			if (vatLayout.visibility == View.VISIBLE) {
				params.put("vatNo", vatNoFilter)
			}
		}
		params.put("printColorNo", productColorFilter)
		params.put("productName", productNameFilter)
		params.put("productNo", productNoFilter)
		params.put("whetherAccurate", whetherAccurateFilter)

		Logger.d("typeLevel", "我的厂json:" + params.toString())

		// The JSON response is turned into a bean with Gson and merged by getDataSucceed.
		OkHttpUtil.getInstance().postJson(ApiConfig.requestFactoryStockByProduct, params.toString(), object : OkHttpUtil.HttpCallBack {
			override fun onSuccess(data: JSONObject) {
				Logger.d("typeLevel", "data:" + data.toString())
				val bean = Gson().fromJson(data.toString(), StoreFactoryByProductBean::class.java)
				getDataSucceed(bean)
			}

			override fun onError(meg: String?) {
				// Both indicators are stopped, since an error can end either a refresh or a
				// load-more.
				swipeToLoadLayout?.setRefreshing(false)
				swipeToLoadLayout?.setLoadingMore(false)
				Logger.d("typeLevel", "error:" + meg)
				toast(KeyInterface.ERROR)
				if (page > 1) page--
			}
		})
	}

	// 我的仓
	private fun requestDataMineStore() {
		val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser()
		var params = JSONObject()
		params.put("baseToken", user.baseToken)
		params.put("companyId", user.company)
		params.put("materialType", materialTypeFilter)
		params.put("page", page)
		params.put("size", size)
		params.put("level", levelFilter)
		if (vatLayout != null) {
			if (vatLayout.visibility == View.VISIBLE) {
				params.put("vatNo", vatNoFilter)
			}
		}
		params.put("printColorNo", productColorFilter)
		params.put("productName", productNameFilter)
		params.put("productNo", productNoFilter)
		params.put("whetherAccurate", whetherAccurateFilter)
		//仓库ID列表
		var wareArray = JSONArray()
		wareIdList.forEach {
			wareArray.put(it)
		}
		// accumulate on a key that is not yet set stores the array as it is.
		params.accumulate("wareIdList", wareArray)
		//库区ID列表
		var areaArray = JSONArray()
		areaIdList.forEach {
			areaArray.put(it)
		}
		params.accumulate("areaIdList", areaArray)

		Logger.d("typeLevel", "我的厂json:" + params.toString())

		OkHttpUtil.getInstance().postJson(ApiConfig.requestMyStockByProduct, params.toString(), object : OkHttpUtil.HttpCallBack {
			override fun onSuccess(data: JSONObject) {
				Logger.d("typeLevel", "data:" + data.toString())
				val bean = Gson().fromJson(data.toString(), StoreFactoryByProductBean::class.java)
				getDataSucceed(bean)
			}

			override fun onError(meg: String?) {
				swipeToLoadLayout?.setRefreshing(false)
				swipeToLoadLayout?.setLoadingMore(false)
				Logger.d("typeLevel", "error:" + meg)
				toast(KeyInterface.ERROR)
				if (page > 1) page--
			}
		})
	}

	private fun getDataSucceed(bean: StoreFactoryByProductBean?) {
		// The indicators are stopped before the null check, so the spinner ends even when no bean
		// comes back.
		swipeToLoadLayout?.setRefreshing(false)
		swipeToLoadLayout?.setLoadingMore(false)
		if (bean == null) {
			return
		}
		// Page 1 replaces the list and later pages append. For example, page 1 with 10 rows gives
		// 10 rows, then page 2 with 4 rows gives 14.
		if (page == 1) {
			mList.clear()
		}
		mList.addAll(bean.result)
		swipe_target?.adapter?.notifyDataSetChanged()

		// The empty view depends on the whole list, not just the last page, so an empty later page
		// keeps the earlier rows showing.
		if (mList.size == 0) {
			llEmptyView?.visibility = View.VISIBLE
		} else {
			llEmptyView?.visibility = View.GONE
		}
		// 设置头部库存数量
		var myStockStatistic = bean.myStockStatistic
		if (myStockStatistic != null) {
			tvAllStoreVolume?.text = myStockStatistic.sumVolume + "匹 "
			tvAllStoreNumber?.text = myStockStatistic.sumKg + "公斤 + " +
					myStockStatistic.sumMeter + "米 + " +
					myStockStatistic.sumY + "码"
		} else {
			tvAllStoreVolume?.text = "0匹 "
			tvAllStoreNumber?.text = "0公斤 + 0米 + 0码"
		}
	}

	/**
	 * Lets the host activity refresh the filter panel.
	 */
	fun updateFilterView() {
		mStoreFilterModel?.updateFilterView()
	}

	/**
	 * Lets the host activity ask the filter model whether a filter is set.
	 */
	fun updateIsFilter() {
		mStoreFilterModel?.isHaveFilter()
	}

	/**
	 * Swaps in the caller's lists by reference, along with the type and id, then reloads from page
	 * 1 with the current filters.
	 */
	fun requestContent(wareIdList: MutableList<String>, areaIdList: MutableList<String>, type: String, id: String) {
		this.wareIdList = wareIdList
		this.areaIdList = areaIdList
		this.type = type
		this.id = id
		page = 1
		requestData()
	}

}
