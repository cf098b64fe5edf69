/*
 * Shows a pageable, pull-to-refresh list of contracts or orders to choose from for factory
 * warehousing, and passes the chosen item back to the hosting activity. The orderType argument is
 * read into type before the view is built, and it picks both the endpoint and the list: "1" and
 * "2" load contracts into orderPurchaseList, and any other value loads orders into
 * productDispatchList. Both requests share page, size and filter. onRefresh, onLoadMore and
 * setFilter adjust page and then call requestData. Each success callback clears the list on page
 * 1, appends the new rows, refreshes the adapter, toggles the empty view and copies each row's
 * contract number onto its product items. A click either returns a single product straight away
 * through setResult with code 3456, or opens a product selection screen with the same request
 * code.
 */
package com.talvanix.superfollower.activity.view.home.store.factory_warehousing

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
import com.talvanix.superfollower.activity.view.base.BaseFragment
import com.talvanix.superfollower.adapter.SelectContractWarehousingAdapter
import com.talvanix.superfollower.bean.ContractListBean
import com.talvanix.superfollower.bean.FactoryWarehousingSelectContractBean
import com.talvanix.superfollower.bean.ProductDispatchBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONObject

/**
 * Implements both swipe listeners itself, so initView registers the fragment as the refresh and
 * load-more handler of the SwipeToLoadLayout.
 */
class ItemSelectContractFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    /**
     * The adapter is built with these exact list objects, so they are changed in place with clear
     * and addAll and never reassigned, which lets notifyDataSetChanged show the new rows.
     */
    private var orderPurchaseList: MutableList<ContractListBean> = ArrayList() //合同列表
    private var productDispatchList: MutableList<ContractListBean> = ArrayList() //订单列表
    /**
     * 1-based page index; a value of 1 means the next response replaces the list instead of being
     * appended to it.
     */
    private var page = 1
    /**
     * Page size sent as "size" in both requests.
     */
    private var size = 10
    /**
     * Search text sent as "filter"; empty until setFilter is called.
     */
    private var filter = ""
    /**
     * Overwritten in onCreateView from the "orderType" argument; "1"/"2" choose contracts, "3"/"4"
     * choose orders in the click handler.
     */
    private var type = "1"

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both !! operators throw if the fragment was not created with an "orderType" argument, so
        // it must be built through newInstance or given that key some other way.
        type = arguments!!.getString("orderType")!!
        return inflater?.inflate(R.layout.item_select_contract_fragment, container, false)
    }


    /**
     * The view exists by this point, so initView can look up its children before the first request
     * is sent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData()
    }

    private fun requestData() {
        // Example: newInstance("2") posts to requestContractList with hostType "2", while
        // newInstance("3") posts to requestOrderStockList.
        if (type == "1" || type == "2") {
            this.requestOrderPurchaseList()
        } else {
            this.requestProductDispatch()
        }

    }

    private fun requestProductDispatch() {
        // Reads the stored user for token, company and id; context!! throws if the fragment is not
        // attached.
        val user = UserDbService.getInstance(context!!).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        json.put("userId", user.id)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        // With type "3" the request asks for orderType "1,2" with status "5". Otherwise the later
        // put replaces the earlier value for the same key, so the request carries orderType
        // "3,4,5" and no status.
        if (type == "3") {
            json.put("orderType", "1,2")
            json.put("status", "5")
        } else {
            json.put("orderType", "4")
            json.put("orderType", "3,4,5")
        }
        Logger.d("test", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOrderStockList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                // The callback can arrive after the view has been destroyed; returning here
                // prevents the !! lookups below from throwing.
                if (view == null) return
                // Both swipe indicators are stopped whether the call was a refresh or a load-more,
                // because the callback does not know which one started it.
                view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                val bean = Gson().fromJson<ProductDispatchBean>(data.toString(), ProductDispatchBean::class.java)
                // Page 1 means a refresh or a new filter, so the old rows are dropped before the
                // new ones are added.
                if (page == 1) productDispatchList.clear()
                if (bean.result?.orderList != null) productDispatchList.addAll(bean.result.orderList)
                if (view!!.findViewById<RecyclerView>(R.id.swipe_target)?.adapter != null) {
                    view!!.findViewById<RecyclerView>(R.id.swipe_target).adapter.notifyDataSetChanged()
                }
                // The empty view is judged on the whole accumulated list, so a later page that
                // returns nothing keeps the earlier rows visible.
                if (productDispatchList.size == 0) {
                    if (view!!.findViewById<LinearLayout>(R.id.llEmptyView) != null) {
                        view!!.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.VISIBLE
                    }
                } else {
                    if (view!!.findViewById<LinearLayout>(R.id.llEmptyView) != null) {
                        view!!.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.GONE
                    }
                }
                // Walks every row, not only the new page, and stamps each product item with its
                // parent's contractNo so that items passed on later carry it.
                for (saleItem in productDispatchList) {
                    if (saleItem.productItemsList != null) {
                        for (item in saleItem.productItemsList) {
                            item.contractNo = saleItem.contractNo
                        }
                    }
                    if (saleItem.productList != null) {
                        for (item in saleItem.productList) {
                            item.contractNo = saleItem.contractNo
                        }
                    }
                }
            }

            override fun onError(meg: String?) {
                // Rolls back the increment made by onLoadMore, so the same page is requested again
                // next time. For example, a failed load of page 3 leaves page at 2. Page 1 never
                // drops below 1. This happens before the view check, so it also applies when the
                // view is gone.
                if (page > 1) page -= 1
                if (view == null) return
                view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })

    }

    /**
     * 请求 订单采购/销售 列表
     */
    private fun requestOrderPurchaseList() {
        // Unlike requestProductDispatch, this takes the user from the application context, so it
        // does not depend on the fragment being attached.
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        json.put("filter", filter)
        // hostType forwards the fragment type, which on this path is "1" or "2".
        json.put("hostType", type)
        json.put("page", page)
        json.put("size", size)
        Logger.d("factory", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                if (view == null) return
                if (view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout) != null) {
                    view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setRefreshing(false)
                }
                if (view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout) != null) {
                    view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setLoadingMore(false)
                }
                Logger.d("factory", "data:" + data.toString())
                // The parsed result is merged into orderPurchaseList the same way as in
                // requestProductDispatch: cleared on page 1, appended on later pages.
                val bean: FactoryWarehousingSelectContractBean = Gson().fromJson(data.toString(), FactoryWarehousingSelectContractBean::class.java)
                if (page == 1) orderPurchaseList.clear()
                if (bean?.result?.contractList != null) orderPurchaseList.addAll(bean.result.contractList)
                if (view!!.findViewById<RecyclerView>(R.id.swipe_target)?.adapter != null) {
                    view!!.findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()
                }
                if (orderPurchaseList.size == 0) {
                    if (view!!.findViewById<LinearLayout>(R.id.llEmptyView) != null) {
                        view!!.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
                    }
                } else {
                    if (view!!.findViewById<LinearLayout>(R.id.llEmptyView) != null) {
                        view!!.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
                    }
                }
                // Applies the same contractNo stamping as the order path, over every accumulated
                // contract.
                for (saleItem in orderPurchaseList) {
                    if (saleItem.productItemsList != null) {
                        for (item in saleItem.productItemsList) {
                            item.contractNo = saleItem.contractNo
                        }
                    }
                    if (saleItem.productList != null) {
                        for (item in saleItem.productList) {
                            item.contractNo = saleItem.contractNo
                        }
                    }
                }
            }

            override fun onError(meg: String?) {
                // Same page rollback as the order path, so a failed load-more can be retried on
                // the same page.
                if (page > 1) page -= 1
                if (view == null) return
                if (view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout) != null) {
                    view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                }
                if (view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout) != null) {
                    view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                }
                Logger.d("factory", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * Called once from onActivityCreated; the adapter keeps references to both lists, so later
     * requests only need to notify it.
     */
    private fun initView() {
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(this)
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this)
        view!!.findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(context)
        // The adapter receives type and both lists and decides which list to display.
        val adapter = SelectContractWarehousingAdapter(context!!, type, orderPurchaseList, productDispatchList)
        view!!.findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        adapter.setOnItemClickLitener(object : SelectContractWarehousingAdapter.OnItemClickLitener {
            override fun onItemClick(v: View, tv: TextView, position: Int) {
                // Ignores the click when the passed view is visible and the text view contains the
                // character 已.
                if (v.visibility == View.VISIBLE && tv.text.toString().contains("已")) return
                if (type == "1" || type == "2") {
                    // Guards against a position beyond the list, for example a click that arrives
                    // after a refresh has shrunk the list.
                    if (orderPurchaseList.size <= position) return
                    // When a contract has exactly one product item, it is returned directly. With
                    // more than one, a selection screen opens. With zero, nothing happens.
                    if (orderPurchaseList[position].productItemsList.size == 1) {
                        val intent = Intent()
                        // Copies contractNo onto the returned item again, because this item may
                        // not have passed through the stamping loop.
                        orderPurchaseList[position].productItemsList[0].contractNo = orderPurchaseList[position].contractNo
                        intent.putExtra("bean", orderPurchaseList[position].productItemsList[0] as Serializable)
                        intent.putExtra("saleContractNo", orderPurchaseList[position].saleContractNo)
                        intent.putExtra("contractNo", orderPurchaseList[position].contractNo)
                        intent.putExtra("type", type)
                        if (orderPurchaseList[position].productItemsList != null) {
                            // Both lists are stored under "mList"; when productList is also
                            // present, its later putExtra replaces productItemsList under that
                            // key.
                            intent.putExtra("mList", orderPurchaseList[position].productItemsList as Serializable)
                        }
                        if (orderPurchaseList[position].productList != null) {
                            intent.putExtra("mList", orderPurchaseList[position].productList as Serializable)
                        }
                        // Purchase contracts (type "2") also send supplier fields and take
                        // saleContractId from contractSaleId. Type "1" sends its own contractId as
                        // saleContractId.
                        if (type == "2") {
                            intent.putExtra("contractPurchaseId", orderPurchaseList[position].contractId)
                            intent.putExtra("supplierName", orderPurchaseList[position].hostName)
                            intent.putExtra("supplierId", orderPurchaseList[position].hostId)
                            intent.putExtra("saleContractId", orderPurchaseList[position].contractSaleId)

                        } else if (type == "1") {
                            intent.putExtra("saleContractId", orderPurchaseList[position].contractId)
                        }
                        // Returns the result with code 3456 and closes the hosting activity,
                        // ending the selection.
                        activity!!.setResult(3456, intent)
                        activity!!.finish()
                    } else if (orderPurchaseList[position].productItemsList.size > 1) {
                        // Several products: the user picks one in
                        // FactoryWarehousingContractSelectProductActivity, which sends the fields
                        // below, including both lists under separate keys.
                        val intent = Intent(activity!!, FactoryWarehousingContractSelectProductActivity::class.java)
                        intent.putExtra("contractNo", orderPurchaseList[position].contractNo)
                        if (orderPurchaseList[position].productItemsList != null) {
                            intent.putExtra("productItemsList", orderPurchaseList[position].productItemsList as Serializable)
                        }
                        if (orderPurchaseList[position].productList != null) {
                            intent.putExtra("productList", orderPurchaseList[position].productList as Serializable)
                        }
                        intent.putExtra("saleContractNo", orderPurchaseList[position].saleContractNo)
                        intent.putExtra("type", type)
                        if (type == "2") {
                            intent.putExtra("contractPurchaseId", orderPurchaseList[position].contractId)
                            intent.putExtra("supplierName", orderPurchaseList[position].hostName)
                            intent.putExtra("supplierId", orderPurchaseList[position].hostId)
                            intent.putExtra("saleContractId", orderPurchaseList[position].contractSaleId)
                        } else if (type == "1") {
                            intent.putExtra("saleContractId", orderPurchaseList[position].contractId)
                        }
                        // Started from the activity rather than the fragment, so the 3456 result
                        // goes to the activity's onActivityResult.
                        activity!!.startActivityForResult(intent, 3456)

                    }
                }

                // This is a separate if rather than an else, so for types other than "1" to "4" a
                // click does nothing at all.
                if (type == "3" || type == "4") {
                    if (productDispatchList.size <= position) return
                    // Orders branch on productList, while contracts branch on productItemsList. As
                    // before, one product is returned directly and several open the selection
                    // screen.
                    if (productDispatchList[position].productList.size == 1) {
                        val intent = Intent()
                        productDispatchList[position].productList[0].contractNo = productDispatchList[position].contractNo
                        intent.putExtra("bean", productDispatchList[position].productList[0] as Serializable)
                        // On this path saleContractId is always the order's contractId, whatever
                        // the type.
                        intent.putExtra("saleContractId", productDispatchList[position].contractId)
                        intent.putExtra("saleContractNo", productDispatchList[position].saleContractNo)
                        intent.putExtra("contractNo", productDispatchList[position].contractNo)
                        intent.putExtra("type", type)
                        if (productDispatchList[position].productItemsList != null) {
                            intent.putExtra("mList", productDispatchList[position].productItemsList as Serializable)
                        }
                        if (productDispatchList[position].productList != null) {
                            // As in the contract branch, a non-null productList replaces the
                            // "mList" value set just above.
                            intent.putExtra("mList", productDispatchList[position].productList as Serializable)
                        }
                        activity!!.setResult(3456, intent)
                        activity!!.finish()
                    } else if (productDispatchList[position].productList.size > 1) {
                        val intent = Intent(activity!!, FactoryWarehousingContractSelectProductActivity::class.java)
                        intent.putExtra("contractNo", productDispatchList[position].contractNo)
                        if (productDispatchList[position].productItemsList != null) {
                            intent.putExtra("productItemsList", productDispatchList[position].productItemsList as Serializable)
                        }
                        if (productDispatchList[position].productList != null) {
                            intent.putExtra("productList", productDispatchList[position].productList as Serializable)
                        }
                        intent.putExtra("type", type)
                        intent.putExtra("saleContractId", productDispatchList[position].contractId)
                        intent.putExtra("saleContractNo", productDispatchList[position].saleContractNo)
                        // Uses the same request code, 3456, as the contract branch, so the host
                        // activity handles both kinds of result in one place.
                        activity!!.startActivityForResult(intent, 3456)

                    }
                }
            }
        })
    }

    companion object {
        /***
         * orderType: 1、2 请求合同列表，其他请求订单列表
         */
        fun newInstance(orderType: String): ItemSelectContractFragment {
            // The type is passed through arguments so that onCreateView can read it back; type "1"
            // or "2" loads contracts and any other value loads orders.
            val bundle = Bundle()
            bundle.putString("orderType", orderType)
            val fragment = ItemSelectContractFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onLoadMore() {
        // Requests the next page. If it fails, onError moves page back by one.
        page += 1
        requestData()
    }

    override fun onRefresh() {
        // Resetting to page 1 makes the success callback replace the list instead of appending to
        // it.
        page = 1
        requestData()
    }

    /**
     * Called from outside the fragment to search. It restarts from page 1, so the filtered results
     * replace the current rows.
     */
    fun setFilter(filter: String) {
        this.filter = filter
        page = 1
        requestData()
    }
}
