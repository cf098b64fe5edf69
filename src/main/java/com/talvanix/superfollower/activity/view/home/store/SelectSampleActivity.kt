/*
 * Shows a paged, sortable list of sample records fetched from the server and lets the user pick
 * one, returning the chosen product item to the caller. Each fetch posts a JSON body built from
 * the stored user's token and company, the current page and filter, and the state of the two sort
 * arrows. The response replaces or extends mList, which the adapter reads directly. Refresh, sort
 * taps and a returned search filter reset page to 1, while load-more increments it. Item clicks
 * and the search bar both open child screens with request code 77, and onActivityResult either
 * applies a returned filter or forwards a returned item.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.SampleRoomAdapter
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.SampleRoomBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.CheckableImageView
import com.talvanix.superfollower.viewcustom.recycleview.RecycleViewDivider
import org.json.JSONObject
import java.io.Serializable

class SelectSampleActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Only when this is true does searchMethod read the search box; otherwise it sends an empty
     * filter.
     */
    private var isFindOCancel = false
    /**
     * Holds the row most recently tapped, which is passed to the colour screen as an extra.
     */
    private var resultBean: SampleRoomBean.ResultBean.SampleListBean? = null

    /**
     * The adapter is given this same list object, so the list redraws by mutating it in place and
     * calling notifyDataSetChanged.
     */
    private val mList = mutableListOf<SampleRoomBean.ResultBean.SampleListBean>()
    /**
     * Sent to the child screen as a Serializable extra; nothing in this class adds items to it.
     */
    private var shippingCarList: MutableList<ProductItemListBean> = mutableListOf()

    /**
     * Page numbers start at 1. The value at response time decides whether the list is cleared or
     * appended to.
     */
    private var page = 1
    private var size = 20
    /**
     * Sent with every request; it changes when a search screen returns a filter or searchMethod
     * runs.
     */
    private var filter: String = ""

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one after onCreate and each return from a
        // child screen, and reloads from page 1.
        page = 1
        requestData(page, size)
    }

    /**
     * 获取数据
     */
    private fun requestData(page: Int, size: Int) {

        // The request body always carries whetherComplete "1".
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        json.put("page", page)
        json.put("size", size)
        json.put("whetherComplete", "1")
        json.put("filter", filter)

        // A sort key is sent only for the selected arrow, with "0" when it is checked and "1" when
        // not. initView selects the time arrow and the tap handlers keep exactly one arrow
        // selected, so each request has exactly one of productNoSort or timeSort.
        if (findViewById<CheckableImageView>(R.id.ivNoArrow).isSelected) {
            if (findViewById<CheckableImageView>(R.id.ivNoArrow).isChecked) {
                json.put("productNoSort", "0")
            } else {
                json.put("productNoSort", "1")
            }
        }

        if (findViewById<CheckableImageView>(R.id.ivTimeArrow).isSelected) {
            if (findViewById<CheckableImageView>(R.id.ivTimeArrow).isChecked) {
                json.put("timeSort", "0")
            } else {
                json.put("timeSort", "1")
            }
        }

        Logger.d("sample", "json:$json")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sample", "data:$data")
                // Both callbacks stop the refresh and load-more spinners. The safe calls skip this
                // when the view lookup returns null.
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)

                // Parses the whole response, and getDataSucceed returns early when result is null.
                val bean = Gson().fromJson(data.toString(), SampleRoomBean::class.java)
                getDataSucceed(bean.result)
            }

            override fun onError(meg: String?) {
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                Logger.d("sample", "error:$meg")
                if (page > 1 && this@SelectSampleActivity.page == page) {
                    this@SelectSampleActivity.page = page - 1
                }
                // On failure the list keeps its previous rows and only a generic error toast
                // appears.
                ToastUtils.showShort(this@SelectSampleActivity, KeyInterface.ERROR)

            }

        })

    }


    /**
     * Reads the page field as it stands when the response arrives, not the page that was
     * requested.
     */
    private fun getDataSucceed(result: SampleRoomBean.ResultBean?) {
        if (result == null) {
            return
        }
        // Page 1 replaces the rows and later pages append. For example, 20 rows from page 1 plus
        // 20 from page 2 make 40 rows.
        if (page == 1) {
            mList.clear()
        }

        val sampleList = result.sampleList

        mList.addAll(sampleList)
        findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()


        // The empty view depends on the combined list, so an empty later page leaves the existing
        // rows visible.
        if (mList.size == 0) {
            findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_sample)

        // initView looks up views, so it must run after setContentView.
        initView()
    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)

        // Starting state: time sort is selected and checked, so the first request sends timeSort
        // "0".
        findViewById<TextView>(R.id.tvSortTime).isSelected = true
        findViewById<CheckableImageView>(R.id.ivTimeArrow).isSelected = true
        findViewById<CheckableImageView>(R.id.ivTimeArrow).isChecked = true

        //排序
        findViewById<RelativeLayout>(R.id.sortNoLayout).click {
            // Tapping the active column flips its direction. Tapping the other column makes it
            // active and keeps its earlier checked state. Either way the list reloads from page 1.
            if (findViewById<CheckableImageView>(R.id.ivNoArrow).isSelected) {
                findViewById<CheckableImageView>(R.id.ivNoArrow).isChecked = !findViewById<CheckableImageView>(R.id.ivNoArrow).isChecked
            } else {
                findViewById<TextView>(R.id.tvSortNo).isSelected = true
                findViewById<CheckableImageView>(R.id.ivNoArrow).isSelected = true
                findViewById<TextView>(R.id.tvSortTime).isSelected = false
                findViewById<CheckableImageView>(R.id.ivTimeArrow).isSelected = false
            }

            page = 1
            requestData(page, size)
        }

        findViewById<RelativeLayout>(R.id.sortTimeLayout).click {
            if (findViewById<CheckableImageView>(R.id.ivTimeArrow).isSelected) {
                findViewById<CheckableImageView>(R.id.ivTimeArrow).isChecked = !findViewById<CheckableImageView>(R.id.ivTimeArrow).isChecked
            } else {
                findViewById<TextView>(R.id.tvSortNo).isSelected = false
                findViewById<CheckableImageView>(R.id.ivNoArrow).isSelected = false
                findViewById<TextView>(R.id.tvSortTime).isSelected = true
                findViewById<CheckableImageView>(R.id.ivTimeArrow).isSelected = true
            }
            page = 1
            requestData(page, size)
        }

        // Inserts a 10dp divider between rows.
        findViewById<RecyclerView>(R.id.swipe_target).addItemDecoration(RecycleViewDivider(
                this@SelectSampleActivity,
                LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(this, 10f),
                R.color.divde_line_ededed))

        findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(this@SelectSampleActivity)
        val adapter = SampleRoomAdapter(this@SelectSampleActivity, mList)
        findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        adapter.setOnItemClickLitener(object : SampleRoomAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@SelectSampleActivity, SelectSampleColorStrActivity::class.java)

                // Both this screen and the search screen use request code 77, so their results
                // share one branch in onActivityResult.
                resultBean = mList[position]
                intent.putExtra("sampleId", mList[position].sampleId)
                intent.putExtra("list", shippingCarList as Serializable)
                intent.putExtra("resultBean", resultBean as Serializable?)
                startActivityForResult(intent, 77)
            }
        })

        // The activity handles both pull-to-refresh and load-more itself.
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this@SelectSampleActivity)
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(this@SelectSampleActivity)

        //搜索
        findViewById<LinearLayout>(R.id.searchLayout).click {
            val intent = Intent(this, SampleSearchHistoryActivity::class.java)
            startActivityForResult(intent, 77)
        }

        // Closes the screen without setting a result.
        findViewById<TextView>(R.id.tv_cancel_follow_search).click {
            finish()
        }

    }

    private fun searchMethod() {
        var strString = ""
        if (isFindOCancel) {
            strString = findViewById<TextView>(R.id.et_find_goods).text.toString().trim()
        }

        filter = strString
        // Uses the current page as it is rather than resetting to 1.
        requestData(page, size)
    }


    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        // Asks for the next page; getDataSucceed appends its rows because page is now above 1.
        page += 1
        requestData(page, size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "AddProductSale  requestCode:$requestCode   resultCode:$resultCode")
        // Only requestCode 77 with resultCode 77 is acted on; any other combination is ignored.
        when (requestCode) {
            77 -> {
                when (resultCode) {
                    77 -> {
                        if (data == null) {
                            return
                        }

                        // A returned filter resets to page 1, reloads, and shows the filter text
                        // in the search box.
                        if (data.getStringExtra("filter") != null) {
                            filter = data.getStringExtra("filter")
                            page = 1
                            requestData(page, size)

                            findViewById<TextView>(R.id.et_find_goods).text = filter
                        }

                        // A returned item is passed back to this screen's caller as "bean" with
                        // result code 77, and then the screen closes. This check runs after the
                        // filter check, so one result can trigger both.
                        if (data.getSerializableExtra("itemBean") != null) {
                            val itemBean = data.getSerializableExtra("itemBean") as ProductItemListBean

                            val intent = Intent()
                            intent.putExtra("bean", itemBean as Serializable)
                            setResult(77, intent)
                            finish()

                        }


                    }
                }
            }
        }

    }
}
