/*
 * Lets the user pick a return-goods order for warehousing. It posts a paged query (token, company,
 * search filter, customerId) and shows the results in a RecyclerView whose adapter shares mList
 * with this activity. Pull-to-refresh resets page to 1 and load-more increments it; getDataSucceed
 * clears the list only for page 1, so later pages are appended. Tapping an order with one product
 * returns that product at once, while an order with several products opens a product picker and
 * relays its choice through onActivityResult. Both routes end in selectResult, and each row's lock
 * icon flips the order's whetherArrival and posts the change to the server.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ReturnGoodWarehousingSelectOrderNoAdapter
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.ReturnGoodWarehousingSelectOrderNoBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil

import kotlinx.android.synthetic.main.activity_return_good_warehousing_select_order_no.*

import org.json.JSONObject

/**退货入库—查询订单
 */
class ReturnGoodWarehousingSelectOrderNoActivity: BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Set only by isHaveText, true when the search box holds non-blank text; it decides whether
     * the keyboard search action queries or closes the screen.
     */
    private var isFindOCancel: Boolean = false // 0:取消，1：搜索
    /**
     * The two values written into whetherArrival and sent as status; each lock tap flips between
     * them.
     */
    private val WHETHER_FINANCE_SALE_STATUS_OPEN = "1"
    private val WHETHER_FINANCE_SALE_STATUS_CLOSE = "99"

    /**
     * One-based page number sent as is, so refreshes and new searches must reset it to 1 before
     * calling requestData.
     */
    private var page:Int = 1
    private var size:Int = 10
    private var customerId = ""
    /**
     * Shared by reference with the adapter, so it is changed in place with clear and addAll and
     * never reassigned.
     */
    private var mList = mutableListOf<ReturnGoodWarehousingSelectOrderNoBean.ResultBean.ReturnProductOrderListBean>()

    /**
     * Id of the last tapped order, kept so selectResult can stamp it on a product that comes back
     * from the picker later.
     */
    private var orderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_good_warehousing_select_order_no)

        // initView runs first so the adapter is attached before any response arrives;
        // getDataSucceed only notifies an adapter that already exists.
        initView()
        requestData()
    }

    private fun requestData() {
        val json = JSONObject()
        val user =  UserDbService.getInstance(this).user
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.company)
        // The filter is read from the search box at call time and trimmed, so an empty box sends
        // an empty filter.
        json.put("filter",et_find_goods.text.toString().trim())
        json.put("size",size)
        json.put("page",page)
        json.put("customerId",customerId)

        Logger.d("test","json:"+json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestReturnProduct,json.toString(),object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data)
                // Both spinners are cleared on success and on error, since the same request serves
                // refresh and load-more.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                val res = Gson().fromJson(data.toString(), ReturnGoodWarehousingSelectOrderNoBean::class.java)
                getDataSucceed(res)
            }
            override fun onError(meg: String?) {
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                if (page > 1) page--
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(result: ReturnGoodWarehousingSelectOrderNoBean?) {
        if (null == result){ return }
        // Example: a refresh sets page to 1 and replaces the list with up to 10 rows; two
        // load-mores then request pages 2 and 3 and append, giving up to 30 rows.
        if (page == 1){
            mList.clear()
        }
        mList.addAll(result.result.returnProductOrderList)
        // A full notify is used because page 1 replaces the content rather than adding to it.
        if (swipe_target?.adapter!=null){
            swipe_target.adapter.notifyDataSetChanged()
        }
    }

    override fun onRefresh() {
        page = 1
        requestData()
    }
    override fun onLoadMore() {
        ++page
        requestData()
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipeToLoadLayout.setOnRefreshListener(this)

        swipe_target.layoutManager = LinearLayoutManager(this)
        var mAdapter: ReturnGoodWarehousingSelectOrderNoAdapter = ReturnGoodWarehousingSelectOrderNoAdapter(this@ReturnGoodWarehousingSelectOrderNoActivity, mList)
        swipe_target.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object : ReturnGoodWarehousingSelectOrderNoAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes mList directly, the same list the adapter renders.
                val bean = mList[position]
                orderId = bean.id
                // An order with no products matches neither branch, so tapping it does nothing.
                if (bean.returnProductList.size == 1){
                    selectResult(bean.returnProductList[0])
                }else if (bean.returnProductList.size > 1){
                    var intent = Intent(this@ReturnGoodWarehousingSelectOrderNoActivity,ReturnGoodWarehousingSelectProductActivity::class.java)
                    intent.putExtra("bean",bean )
                    startActivityForResult(intent,3345)
                }
            }
        })

        mAdapter.setOnItemWhetherSaleListener (object : ReturnGoodWarehousingSelectOrderNoAdapter.OnItemWhetherSaleListener {
            override fun onItemClick(view1: ImageView, tv: TextView,position: Int) {
                // The row's icon and label are updated locally before the request, and
                // requestEditOrderWhetherWarehousing then sends the new value.
                if (mList[position].whetherArrival == WHETHER_FINANCE_SALE_STATUS_OPEN){ // 入仓锁 关闭
                    mList[position].whetherArrival = WHETHER_FINANCE_SALE_STATUS_CLOSE
                    Glide.with(this@ReturnGoodWarehousingSelectOrderNoActivity).load(R.drawable.img_lock_close).into(view1)
                    tv.text = "已入仓"
                }else{
                    mList[position].whetherArrival = WHETHER_FINANCE_SALE_STATUS_OPEN
                    Glide.with(this@ReturnGoodWarehousingSelectOrderNoActivity).load(R.drawable.img_lock_open).into(view1)
                    tv.text = "入仓中"
                }
                requestEditOrderWhetherWarehousing(mList[position])
            }
        })

        // 订阅了搜索时间，修改boolean
        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Characters up to a space are trimmed, so whitespace-only input counts as empty
                // and the button shows 取消.
                isHaveText(s.toString().trim { it <= ' ' }) // 去除字符串首尾空格
            }
        })
        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMethod()
                }
                // Returning false leaves the keyboard to its default handling after the search.
                return false
            }
        })

        tv_cancel_follow_search.click {
            // The button decides by its own label, which isHaveText keeps in step with
            // isFindOCancel.
            if (tv_cancel_follow_search.text.toString().trim() == "取消"){
                finish()
            }else{
                searchMethod()
            }
        }
    }

    private fun requestEditOrderWhetherWarehousing(returnProductOrderListBean: ReturnGoodWarehousingSelectOrderNoBean.ResultBean.ReturnProductOrderListBean) {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", returnProductOrderListBean.id)
        // status carries the whetherArrival value that was just toggled, one of the two constants.
        json.put("status", returnProductOrderListBean.whetherArrival)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestUpdatOrderWhetherArrival, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // Success is only logged, because the row already shows the new state.
                Logger.d("whetherSale", "data:" + data.toString())
            }
            override fun onError(meg: String?) {
                Logger.d("whetherSale", "error:" + meg)
                returnProductOrderListBean.whetherArrival = if (returnProductOrderListBean.whetherArrival == WHETHER_FINANCE_SALE_STATUS_OPEN) WHETHER_FINANCE_SALE_STATUS_CLOSE else WHETHER_FINANCE_SALE_STATUS_OPEN
                swipe_target?.adapter?.notifyDataSetChanged()
                toast(KeyInterface.ERROR)
            }
        })
    }


    private fun searchMethod() {
        if (isFindOCancel){// state 0:取消，1：搜索
            // 搜索触发

            page = 1
            requestData()
        }else{
            // 取消触发
            finish()
        }
    }

    /**
     * Called after every text change, so the button label and the flag always match the current
     * input.
     */
    fun isHaveText(etContent: String) {
        Logger.d("search","etContent:"+etContent)
        if (etContent.length == 0) {
            // 编辑框没有输入文本
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false

        } else {
            // 有输入文本
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker must reply with result code 3345 as well; any other code, or a missing bean,
        // is ignored and the screen stays open.
        if (requestCode == 3345 && resultCode == 3345) {
            if (data == null) {
                return
            }
            if (null != data.getSerializableExtra("bean")){
                // The cast expects the picker to return a ProductItemListBean under the key
                // "bean".
                var keyDataBean = data.getSerializableExtra("bean") as ProductItemListBean
                selectResult(keyDataBean)
            }
        }
    }

    private fun selectResult(it: ProductItemListBean) {
        // The product's id is overwritten with the order id, so the caller receives the order id
        // rather than the product's own id.
        it.id = orderId
        var intent = Intent()
        intent.putExtra("bean",it)
        // The result code is the same 3345 used as the request code when opening the picker.
        setResult(3345,intent)
        finish()
    }


}
