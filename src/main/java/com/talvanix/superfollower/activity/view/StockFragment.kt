/*
 * Fetches the stock records for one order from the server and shows them in a pull-to-refresh
 * list. newInstance stores four filter strings in the arguments bundle, and onCreateView reads
 * them back, builds the list and sends the first request. Each request posts the stored user's
 * token and company together with those filters. A successful reply replaces the whole list and
 * shows or hides an empty view, while a failure shows a toast. Both outcomes stop the swipe
 * layout's refresh and load-more indicators.
 */
package com.talvanix.superfollower.activity.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.StockFragmentAdapter
import com.talvanix.superfollower.bean.OrderStockBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils

import org.json.JSONObject

class StockFragment : BaseFragment() {


    private var rvStock: RecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var page = 1
    private var size = 10
    private var orderType = ""
    private var factoryId = ""
    private var orderId = ""
    private var destinationId = ""
    /**
     * This same list instance is given to the adapter in initView, so it is only cleared and
     * refilled, never reassigned; a new list would leave the adapter showing the old one.
     */
    private var mList: MutableList<OrderStockBean.ResultBean> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requires the fragment to have been built through newInstance, because arguments!! throws
        // when no bundle has been set.
        orderType = arguments!!.getString("orderType")
        factoryId = arguments!!.getString("factoryId")
        orderId = arguments!!.getString("orderId")
        destinationId = arguments!!.getString("destinationId")
        val view = inflater!!.inflate(R.layout.layout_stock, container, false)
        // initView runs before requestData so that the adapter and swipeLayout already exist when
        // the callback fills the list or resets the indicators.
        initView(view)
        requestData()
        return view
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context!!).user.company)
        json.put("stockType", "1,2,3")
        json.put("materialType", orderType)
        json.put("factoryId", factoryId)
        json.put("destinationId", destinationId)
        json.put("orderId", orderId)
        json.put("whetherAll", "1")
        Logger.d("StockFragment", "json:$json")
        OkHttpUtil().postJson(ApiConfig.requestStockGet, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("StockFragment", "data:$data")
                // Gson maps the whole response object onto OrderStockBean, and the list rows are
                // read from its result field.
                val bean = Gson().fromJson(data.toString(), OrderStockBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("StockFragment", "error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                // Both indicators are cleared because the same request serves refresh and
                // load-more, and either one may be spinning.
                swipeLayout?.setRefreshing(false)
                swipeLayout?.setLoadingMore(false)
            }

        })
    }

    /**
     * The indicators are stopped before the null check so they also stop when no bean arrives; a
     * bean whose result is null throws at bean.result!!.
     */
    private fun getDataSucceed(bean: OrderStockBean?) {
        swipeLayout?.setRefreshing(false)
        swipeLayout?.setLoadingMore(false)
        if (bean == null) {
            return
        }
        // The reply replaces the list instead of adding to it. If 10 rows are shown and a
        // load-more returns 3, then 3 rows remain.
        mList.clear()
        mList.addAll(bean.result!!)
        rvStock!!.adapter!!.notifyDataSetChanged()

        // The empty view is toggled only if the inflated layout contains llEmptyView. It becomes
        // visible when the reply holds zero rows and is hidden otherwise.
        val root = view ?: return
        if (root.findViewById<LinearLayout>(R.id.llEmptyView) != null) {

            if (mList.size == 0) {
                root.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.VISIBLE
            } else {
                root.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.GONE
            }
        }

    }

    private fun initView(view: View) {
        rvStock = view.findViewById(R.id.rvStock) as RecyclerView?
        rvStock?.layoutManager = LinearLayoutManager(context)
        rvStock?.adapter = StockFragmentAdapter(context!!, mList)
        swipeLayout = view.findViewById(R.id.swipeLayout) as SwipeToLoadLayout?

        swipeLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // A pull to refresh resets page to 1 and then sends the same request again.
                page = 1
                requestData()
            }

        })

        swipeLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // A load-more increments page and sends the same request.
                page++
                requestData()
            }

        })
    }

    companion object {

        /**
         * Builds the fragment with its four filters in the arguments bundle. onCreateView depends
         * on all four keys being present.
         */
        fun newInstance(
            orderType: String,
            factoryId: String,
            orderId: String,
            destinationId: String
        ): StockFragment {
            val bundle = Bundle()
            bundle.putString("orderType", orderType)
            bundle.putString("factoryId", factoryId)
            bundle.putString("orderId", orderId)
            bundle.putString("destinationId", destinationId)
            // 在实例化出来的fragment身上绑定一点数据
            val fragment = StockFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
