/*
 * Lists samples from a paged server search and lets the user open one of them for color selection.
 * It also carries a running list of picked shipping products, shippingList, whose piece and
 * quantity totals it shows. onCreate first reads the intent extras, then wires the views, then
 * fetches page 1. Search, pull-to-refresh and load-more all change page and filter before calling
 * requestData, and getDataSucceed either replaces or appends mList. shippingList is handed whole
 * to the color screen and replaced when that screen returns result 77. Result 88 from any child
 * screen closes this one as well.
 */
package com.talvanix.superfollower.activity.view.arrange_store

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
import com.talvanix.superfollower.adapter.SampleRoomAdapter
import com.talvanix.superfollower.bean.SampleRoomBean
import com.talvanix.superfollower.bean.arrange.ArrangeProductListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_arrange_add_select_sample.*

import java.io.Serializable

import org.json.JSONObject

class ArrangeAddSelectSampleActivity : BaseActivity(), OnRefreshListener,OnLoadMoreListener {

    /**
     * True only while the search box holds non-blank text, as set by isHaveText; searchMethod
     * reads it to choose between the typed text and an empty filter.
     */
    private var isFindOCancel: Boolean = false
    private var filter = ""
    private var arrangeOrderId = ""
    /**
     * Starts at 1; search and refresh reset it to 1, which makes getDataSucceed clear mList before
     * adding results.
     */
    private var page = 1                                                                                            //分页
    private var size = 20                                                                                           //每页条目
    private val mList = mutableListOf<SampleRoomBean.ResultBean.SampleListBean>()
    /**
     * This screen never edits the entries itself; it passes the list forward and takes back
     * whatever the color screen returns.
     */
    private var shippingList = mutableListOf<ArrangeProductListBean>()                                              //采样的信息实体
    private var warehouseId=""
    private var warehouseName=""
    private var areaId=""
    private var areaName=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arrange_add_select_sample)
        // initData must run after setContentView, because countSummary inside it writes to
        // tvCountSummary.
        initData()
        initView()
        requestData()
    }

    /**
     * 获取传递信息
     */
    private fun initData() {
        // With no intent, every id and name stays an empty string and shippingList stays empty.
        if (intent == null) return
        arrangeOrderId = intent.getStringExtra("arrangeOrderId")?:""
        warehouseId= intent.getStringExtra("warehouseId") ?:""
        warehouseName= intent.getStringExtra("warehouseName") ?:""
        areaId= intent.getStringExtra("areaId") ?:""
        areaName= intent.getStringExtra("areaName") ?:""

        /**
         * 获取上一次页面的值
         */
        val passedList = intent.getSerializableExtra("shippingList")
        if (passedList != null) {
            shippingList.clear()
            // The items are copied into the existing list object, so the same list instance is
            // kept for the rest of the screen.
            shippingList.addAll(passedList as MutableList<ArrangeProductListBean>)
            countSummary()
        }
    }

    /**
     * 初始化
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择产品")
        swipe_target.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10f), R.color.divde_line_ededed))
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = SampleRoomAdapter(this, mList)
        swipe_target.adapter=adapter
        // The tapped sample, the current shippingList and the warehouse and area values are sent
        // together, so the color screen can extend the list and hand it back under request code
        // 77.
        adapter.setOnItemClickLitener(object : SampleRoomAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@ArrangeAddSelectSampleActivity, ArrangeAddSelectSampleColorActivity::class.java)
                intent.putExtra("sampleId", mList[position].sampleId)       //样品Id
                intent.putExtra("arrangeOrderId", arrangeOrderId)           //订单编号
                intent.putExtra("resultBean", mList[position])  // 样品信息
                intent.putExtra("shippingList", shippingList as Serializable)   //采样的数据
                intent.putExtra("warehouseId",warehouseId)
                intent.putExtra("warehouseName",warehouseName)
                intent.putExtra("areaId",areaId)
                intent.putExtra("areaName",areaName)
                startActivityForResult(intent,77)
            }
        })
        //下拉刷新监听
        swipeToLoadLayout.setOnRefreshListener(this)
        //加载更多监听
        swipeToLoadLayout.setOnLoadMoreListener(this)
        //搜索框输入监听
        etFilter.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                isHaveText(s.toString().trim())
            }
        })
        etFilter.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning false lets the keyboard go on with its default handling after the
                // search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMethod()
                }
                return false
            }
        })
        tvSearch.click {
            searchMethod()
        }

        //添加样品
        tvAddSample.click {
            val intent = Intent(this@ArrangeAddSelectSampleActivity, AddNewSampleActivity::class.java)
            startActivity(intent)
        }
        //数量修改
        adjustmentModifyLayout.click {
            val intent = Intent(this@ArrangeAddSelectSampleActivity, ArrangeAdjustmentModifyProductActivity::class.java)
            intent.putExtra("arrangeOrderId",arrangeOrderId)
            // Request 34 has no branch of its own in onActivityResult; only the shared result-88
            // check applies to it.
            startActivityForResult(intent,34)

        }
        //完成
        btNext2.click {
            finish()
        }
    }

    /**
     * 搜索
     */
    private fun searchMethod() {
        // Example: typing "abc" sets isFindOCancel, so filter becomes "abc". If the box is cleared
        // and the button now labelled cancel is pressed, filter becomes "" and the full list comes
        // back from page 1.
        filter = if (isFindOCancel) {
            etFilter.text.toString().trim()
        } else {
            ""
        }
        page = 1
        requestData()
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        json.put("page", page)
        json.put("size", size)
        // Every request sends the same fixed whetherComplete flag and differs only in page and
        // filter.
        json.put("whetherComplete", "1")
        json.put("filter", filter)
        Logger.d("sample", "json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sample", "data:$data")
                // Both indicators are cleared, because either refresh or load-more may have
                // started this request.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                val bean = Gson().fromJson<SampleRoomBean>(data.toString(), SampleRoomBean::class.java)
                // A null result is passed on and ignored in getDataSucceed, which leaves the
                // current list unchanged.
                getDataSucceed(bean.result)
            }

            override fun onError(meg: String?) {
                if (page > 1) page--
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("sample", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * json数据处理
     */
    private fun getDataSucceed(result: SampleRoomBean.ResultBean?) {
        if (result == null) return
        // Example: after a refresh page is 1, so 20 fetched items replace the list; a following
        // load-more sets page to 2 and its 20 items are appended, giving 40.
        if (page == 1) {
            mList.clear()
        }
        mList.addAll(result.sampleList)
        swipe_target?.adapter?.notifyDataSetChanged()
        // The empty view depends on the whole accumulated list, not only on the page just
        // received.
        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }
        // The totals depend only on shippingList, so calling this again here redraws the same
        // figures.
        countSummary()
    }

    /**
     * 下啦刷新
     */
    override fun onRefresh() {
        page = 1
        requestData()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        // The page number is raised before the request, so the next response is treated as an
        // append.
        page++
        requestData()
    }

    /**
     * 处理搜索和取消
     */
    fun isHaveText(etContent: String){
        Logger.d("search","etContent:$etContent")
        // The button label switches between cancel and search, and the flag that searchMethod
        // reads switches with it.
        if (etContent.isEmpty()) {
            tvSearch.text = "取消"
            isFindOCancel = false
        } else {
            tvSearch.text = "搜索"
            isFindOCancel = true
        }
    }

    /**
     * 接收onActivityResult
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 77, so only the color screen started from an item click can replace
        // shippingList.
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) return
            //获取上一次页面的值
            val passedList = data.getSerializableExtra("shippingList")
            if (passedList != null) {
                shippingList.clear()
                shippingList.addAll(passedList as MutableList<ArrangeProductListBean>)
                countSummary()
            }
        }
        // Result 88 is checked for any request code, so a finishing child screen closes this
        // screen too.
        if (resultCode == 88) {
            finish()
        }
    }

    /**
     * 合计
     */
    private fun countSummary() {
        // With an empty list the method shows zero totals and returns early.
        if (shippingList.size == 0) {
            tvCountSummary.text = "合计：0匹  0.0公斤  0.0米  0.0码"
            return
        }
        var piece = 0
        var kilogram = 0.00                                                 //公斤
        var meter = 0.00                                                    //米
        var yard = 0.00                                                     //码
        // Every entry in seaShipmentList counts as one piece even when its unit or amount is
        // missing. Example: a product with unit 米 and two rolls holding amounts "10.5" and "4.25"
        // gives 2 pieces and 14.75 meters.
        for (shippingListBean in shippingList) {
            val unit = shippingListBean.unit                                //单位
            var stockMoreList = shippingListBean.stockMoreList
            for (roll in stockMoreList) {
                for (kgMeter in roll.seaShipmentList) {
                    piece += 1
                    if (isNotNull(unit)) {
                        if (isNotNull(kgMeter.kgMeter)) when (unit) {
                            "公斤" -> kilogram += kgMeter.kgMeter.toDouble()
                            "米" -> meter += kgMeter.kgMeter.toDouble()
                            "码" -> yard += kgMeter.kgMeter.toDouble()
                        }
                    }
                }
            }
        }
        // Each total goes through StringUtil.doubleToString2 and back to Double, so the shown
        // precision follows that helper.
        kilogram = StringUtil.doubleToString2(kilogram).toDouble()
        meter = StringUtil.doubleToString2(meter).toDouble()
        yard = StringUtil.doubleToString2(yard).toDouble()
        tvCountSummary.text = "合计：${piece}匹  ${kilogram}公斤  ${meter}米  ${yard}码"
    }

}
