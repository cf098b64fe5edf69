/*
 * Lets the user pick a product from one warehouse area's stock as the first step of a transfer.
 * The source factory, warehouse and area ids come in through the launching intent. requestData
 * posts them to the stock endpoint together with the paging, sort and search state read from the
 * views, and fills mList, which the adapter shows. Refresh, load-more, the search controls and the
 * sort headers all set page and then call requestData. Tapping a row opens the color picker, and a
 * matching result from it is passed back to this screen's caller.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SelectStoreAsSampleAdapter
import com.talvanix.superfollower.bean.AddNewSampleBean
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.SelectStoreAsSampleBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.viewcustom.CheckableImageView
import com.talvanix.superfollower.viewcustom.recycleview.RecycleViewDivider

import kotlinx.android.synthetic.main.activity_select_product_transfer.*

import org.json.JSONObject

class TransferSelectProductActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    //是否是取消按钮  还是  搜索按钮
    private var isFindOCancel: Boolean = false

    /**
     * The row last tapped, kept so onActivityResult can return it as "sampleBean" next to the
     * child's chosen item.
     */
    private var resultBean: AddNewSampleBean? = null
    /**
     * Shared with SelectStoreAsSampleAdapter, so changing it and calling notifyDataSetChanged is
     * what refreshes the list.
     */
    private val mList: ArrayList<AddNewSampleBean> = ArrayList()
    private var filter: String = ""
    private var fromWarehousingFactoryId: String = ""
    private var fromWarehousingId: String = ""
    private var fromAreaId: String = ""
    private var fromPosition: String = ""
    /**
     * 1-based page index. Every trigger except onLoadMore resets it to 1 before requesting, and
     * page 1 replaces the list instead of appending.
     */
    private var page: Int = 1
    private var size: Int = 10

    /**
     * Order matters here: initData fills the ids the request sends, and initView marks ivNoArrow
     * selected before the first requestData reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_product_transfer)
        initData()
        initView()
        requestData()
    }

    /**
     * With no intent, the ids stay empty strings and are sent to the server that way.
     */
    private fun initData() {
        if (intent == null) {
            return
        }
        fromWarehousingFactoryId = intent.getStringExtra("fromWarehousingFactoryId") ?: ""
        fromWarehousingId = intent.getStringExtra("fromWarehousingId") ?: ""
        fromAreaId = intent.getStringExtra("fromAreaId") ?: ""
        fromPosition = intent.getStringExtra("fromPosition") ?: ""

    }

    private fun requestData() {
        val user: User3 = UserDbService.getInstance(this).getUser()
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)

        json.put("factoryId", fromWarehousingFactoryId)
        json.put("wareId", fromWarehousingId)
        json.put("areaId", fromAreaId)

        //页数
        json.put("page", page)
        json.put("size", size)

        //排序方式
        if (findViewById<CheckableImageView>(R.id.ivNoArrow).isSelected) {
            if (findViewById<CheckableImageView>(R.id.ivNoArrow).isChecked) {
                json.put("productSort", "2")
            } else {
                json.put("productSort", "1")
            }
        }
        // 搜索内容
        filter = if (isFindOCancel) {
            // Space and control characters are trimmed the same way the text watcher trims them,
            // so the sent text matches what set isFindOCancel.
            findViewById<EditText>(R.id.et_find_goods).text.toString().trim { it <= ' ' }
        } else {
            ""
        }
        json.put("productName", filter)//搜索内容
        // The button's current label picks the match mode: the fuzzy label sends "0", anything
        // else sends "1".
        json.put("whetherAccurate", if (findViewById<TextView>(R.id.tvSearchType).text.toString() == "模糊搜索") "0" else "1")
        Logger.d("test", "产品 json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreFactoryStock, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "产品  data:" + data)
                val bean: SelectStoreAsSampleBean? = Gson().fromJson(data.toString(), SelectStoreAsSampleBean::class.java)
                // The refresh and load-more spinners are stopped before the null check, so they
                // stop even if parsing gives no bean.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                if(bean==null){
                    return
                }
                // Example: refresh on page 1 clears the list and loads 10 rows. Load-more then
                // asks for page 2 and appends up to 10 more.
                if (page == 1) {
                    mList.clear()
                }
                // A missing reportMaterialList adds nothing, but on page 1 the list has already
                // been cleared, so the empty view appears.
                if (bean.result?.reportMaterialList != null) {
                    mList.addAll(bean.result!!.reportMaterialList)
                }
                swipe_target?.adapter?.notifyDataSetChanged()
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
            }

            // Rows already in mList are kept on failure, a page advanced by load-more is stepped
            // back so it is asked for again, and a toast is shown.
            override fun onError(meg: String?) {
                if (page > 1) {
                    page = page - 1
                }
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /*
    * 初始化视图
    */
    private fun initView() {
        StatusBarUtil.setTransparent(this)

        findViewById<TextView>(R.id.tvSortNo).isSelected = true
        findViewById<CheckableImageView>(R.id.ivNoArrow).isSelected = true
        findViewById<EditText>(R.id.et_find_goods).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Runs on every edit, so the button label and isFindOCancel follow the field live.
                isHaveText(s.toString().trim { it <= ' ' })

            }
        })
        // 搜索框的键盘搜索键点击回调
        findViewById<EditText>(R.id.et_find_goods).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMethod()
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false
            }
        })
        //取消 或者  搜索  按钮点击事件
        this.tv_cancel_follow_search.click {
            // With no text the button reads cancel and closes the screen. Otherwise it runs the
            // search.
            if (tv_cancel_follow_search.text.toString().trim() == "取消") {
                finish()
            } else {
                searchMethod()
            }
        }
        // Switching the match mode re-queries at once from page 1 with the current text.
        tvSearchType.click {
            if (findViewById<TextView>(R.id.tvSearchType).text.toString() == "模糊搜索") {
                findViewById<TextView>(R.id.tvSearchType).text = "精准搜索"
            } else {
                findViewById<TextView>(R.id.tvSearchType).text = "模糊搜索"
            }
            page = 1
            requestData()
        }

        tvSortDefault.click {
            tvSortDefault.isSelected = true
            tvSortNo.isSelected = false
            ivNoArrow.isSelected = false
            page = 1
            requestData()
        }
        sortNoLayout.click {
            // A second tap on the already active number header flips the arrow, which switches
            // productSort between "2" and "1". The first tap only activates it and keeps the
            // arrow's previous direction.
            if (findViewById<TextView>(R.id.tvSortNo).isSelected) {
                tvSortDefault.isSelected = false
                tvSortNo.isSelected = true
                ivNoArrow.isSelected = true
                //对调箭头
                ivNoArrow.isChecked = !ivNoArrow.isChecked
                page = 1
                requestData()
            } else {
                tvSortDefault.isSelected = false
                tvSortNo.isSelected = true
                ivNoArrow.isSelected = true
                page = 1
                requestData()
            }
        }


        //初始化recyclerview
        swipe_target.addItemDecoration(RecycleViewDivider(this@TransferSelectProductActivity, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this@TransferSelectProductActivity, 10f), R.color.divde_line_ededed))
        swipe_target.layoutManager = LinearLayoutManager(this)
        // Built over mList itself, not a copy, so the network callback's changes appear here.
        val adapter = SelectStoreAsSampleAdapter(this@TransferSelectProductActivity, mList,false)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectStoreAsSampleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@TransferSelectProductActivity, TransferSelectProductColorActivity::class.java)
                // mList.get returns the row object held in the list, so clearing stockList on the
                // next line also clears it on the displayed row before the bean is sent.
                resultBean = mList.get(position)
                resultBean!!.stockList = null
                intent.putExtra("resultBean", resultBean)
                intent.putExtra("fromWarehousingFactoryId", fromWarehousingFactoryId)
                intent.putExtra("fromWarehousingId", fromWarehousingId)
                intent.putExtra("fromAreaId", fromAreaId)
                // Request code 77 is the only one onActivityResult handles.
                startActivityForResult(intent, 77)
            }

        })
        // This activity listens for both gestures, and each ends up in requestData.
        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)
    }


    private fun searchMethod() {
        page = 1
        requestData()
    }

    override fun onRefresh() {
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        // The page is advanced before the request is made.
        page = page + 1
        requestData()
    }

    //判断 搜索框 是否有输入文字
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:" + etContent)
        if (etContent.isEmpty()) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            isFindOCancel = true
            tv_cancel_follow_search.text = "搜索"
        }
    }


    /**
     * Only request 77 answered with result 77 and a non-null "itemBean" ends this screen. Any
     * other result leaves the user here to pick again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "AddProductSale  requestCode:" + requestCode + "   resultCode:" + resultCode)
        when (requestCode) {
            77 -> {
                when (resultCode) {
                    77 -> {
                        if (data == null) {
                            return
                        }
                        if (data.getSerializableExtra("itemBean") != null) {
                            val bean: ProductItemListBean = data.getSerializableExtra("itemBean") as ProductItemListBean
                            val intent = Intent()
                            intent.putExtra("bean", bean)
                            intent.putExtra("sampleBean", resultBean)
                            // The child's item and the tapped row are returned together to this
                            // screen's caller under result code 3435, and then the screen closes.
                            setResult(3435, intent)
                            finish()
                        }

                    }
                }
            }
        }
    }
}
