/*
 * Shows the paged list of sub-items for one stock record that arrives in the launching Intent,
 * filling a RecyclerView from a JSON POST. onCreate must run getData before initView and
 * requestData, because both read bean with !! and throw if the "bean" extra was missing.
 * requestData sends page and size, and getDataSucceed clears or appends to mList. The adapter
 * holds that same mList instance, so notifyDataSetChanged is enough to redraw it. Pull-to-refresh
 * resets page to 1, and load-more increments it before requesting.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.MineStoreGreyDetailListAdapter
import com.talvanix.superfollower.bean.FactoryStoreInfoBean
import com.talvanix.superfollower.bean.MineFactoryGreyDetailListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_mine_store_grey_detail.*
import org.json.JSONObject

class MineStoreGreyDetailActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Stock record read from the "bean" extra; it stays null when the extra is absent. Its
     * myStockId keys every list request.
     */
    private var bean: FactoryStoreInfoBean.ResultBean? = null
    private var whoType = ""
    private var type:String = ""
    private var id_2 = ""
    /**
     * One-based page index sent with each request. It is reset by onRefresh and incremented by
     * onLoadMore.
     */
    private var page = 1
    private val size = 10
    /**
     * The adapter keeps this exact instance, so it is only ever cleared and appended to, never
     * reassigned.
     */
    private var mList: MutableList<MineFactoryGreyDetailListBean.ResultBean> = java.util.ArrayList()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_store_grey_detail)

        getData()
        initView()
        requestData()
    }

    private fun requestData() {
        /**我的库存--库存方-获取灰坯布库存母件列表*/
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("myStockId", bean!!.myStockId)
        json.put("page", page)
        json.put("size", size)
        val url = ApiConfig.requestMineStoreProductNumberAndPage
        Logger.d("MineStoreGreyDetailActivity","json:" + json)
        Logger.d("MineStoreGreyDetailActivity","url:" + url)

        // Both callbacks close this dialog, on success and on error alike.
        showLoadingDialog()

        OkHttpUtil.getInstance().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()

                Logger.d("MineStoreGreyDetailActivity","data:"+data)
                val bean = Gson().fromJson(data.toString(), MineFactoryGreyDetailListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()

                // Stopping both indicators keeps a failed request from leaving the layout
                // spinning. A failed page is stepped back so the next load-more asks for it again.
                if (page > 1) page--
                swipeToLoadLayout?.setLoadingMore(false)
                swipeToLoadLayout?.setRefreshing(false)

                Logger.d("MineStoreGreyDetailActivity","error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun getVersionName(): String {
        return try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            Logger.d("exception","获取版本失败")
            ""
        }
    }

    private fun getDataSucceed(bean: MineFactoryGreyDetailListBean?) {
        // A null parse returns early and leaves mList untouched.
        if (bean == null) return
        // Page 1 replaces the contents and later pages append. For example, three pages of 10 rows
        // give 30 items.
        if (page == 1) {
            mList.clear()
        }
        mList.addAll(bean.result)
        swipe_target?.adapter?.notifyDataSetChanged()
        swipeToLoadLayout?.setLoadingMore(false)
        swipeToLoadLayout?.setRefreshing(false)
    }

    private fun getData() {
        if (intent == null) return

        if (intent.getSerializableExtra("bean") != null) {
            bean = intent.getSerializableExtra("bean") as FactoryStoreInfoBean.ResultBean
        }

        // getStringExtra returns null for a missing key, so the empty-string defaults are kept.
        if (intent.getStringExtra("type") != null) type = intent.getStringExtra("type")
        if (intent.getStringExtra("id") != null) id_2 = intent.getStringExtra("id")
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ivBack.click {
            finish()
        }
        tvTitle.text=bean!!.productName  //标题

        //规格
        var content1 = ""
        if (bean!!.colorNo != null) {
            content1 = if (bean!!.colorNo != "") {
                "色号" + bean!!.colorNo
            } else {
                ""
            }
        }

        // content2 joins backgroundColor and "花号"+printNo with "/" when both are non-empty. For
        // example, "red" and "12" give "red/花号12", and printNo alone gives "花号12".
        var content2 = ""
        if (bean!!.backgroundColor != null) {
            content2 = if (bean!!.backgroundColor != "") {
                bean!!.backgroundColor
            } else {
                ""
            }
        }
        if (bean!!.backgroundColor != null) {
            if (bean!!.backgroundColor != "" && bean!!.printNo != null
                    && bean!!.printNo != "") {
                content2 = "$content2/"
            }
        }
        if (bean!!.printNo != null) {
            if (bean!!.printNo != "") {
                content2 = "${content2}花号${bean!!.printNo}"
            }
        }

        // The background/print text wins over the colour number whenever it is non-empty.
        val guigeText = if (content2 != "") {
            content2
        } else {
            content1
        }

        if (guigeText.isNotNull) {
            tvColor.text = guigeText
            tvColor.visibility=View.VISIBLE
        }else{
            tvColor.visibility=View.GONE
        }

        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter receives mList by reference, along with whoType, the record's materialType
        // and id_2.
        val adapter = MineStoreGreyDetailListAdapter(this, mList, whoType,bean!!.materialType,id_2)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : MineStoreGreyDetailListAdapter.OnItemClickLitener {
            public override fun onItemClick(view: View, position: Int) {
                if (whoType == "other") {
                    return
                }
                val intent = Intent(this@MineStoreGreyDetailActivity, MineStoreGreyDetailDetailActivity::class.java)
                // The concatenation with "" passes myStockMoreId as a String extra, which the
                // detail screen reads under "id".
                intent.putExtra("id",""+mList.get(position).myStockMoreId)
                startActivity(intent)
            }
        })

        // This activity handles both gestures through onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
    }

    override fun onRefresh() {
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        // The page is bumped before the request, so getDataSucceed sees page > 1 and appends.
        page++
        requestData()
    }
}
