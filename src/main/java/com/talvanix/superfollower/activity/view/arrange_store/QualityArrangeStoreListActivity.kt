/*
 * Shows a paged list of stock-check (盘仓) tasks and lets the user filter, refresh, page, withdraw
 * or delete them. Every list load goes through requestList: onResume, pull-to-refresh, load-more,
 * confirming the filter, and a successful withdraw or delete all call it. The filter panel's views
 * and the lists behind its two selector grids are the shared state that requestList reads.
 * isFilter decides whether any of those conditions are sent at all. The operator list and the
 * store picker are filled by separate requests sent once from onCreate, so their controls stay
 * empty until those replies arrive.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.bigkoo.pickerview.OptionsPickerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.superfollower.FilterSelectAdapter
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.QualityArrangeStoreListAdapter
import com.talvanix.superfollower.bean.AreaListBean
import com.talvanix.superfollower.bean.ArrangeOperatorBean
import com.talvanix.superfollower.bean.PublicStringSelectedBean
import com.talvanix.superfollower.bean.QualityArrangeStoreListBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager

import org.json.JSONArray
import org.json.JSONObject

import java.util.Calendar
import java.util.Locale

class QualityArrangeStoreListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * 盘仓任务列表
     */
    var mList: MutableList<QualityArrangeStoreListBean.ResultBean.ArrangeOrderListBean> = ArrayList()
    /**
     * 筛选跟进人列表
     */
    private var filterOperatorList: MutableList<PublicStringSelectedBean> = ArrayList()
    /**
     * 筛选进度列表
     */
    private var statusFilterList:MutableList<PublicStringSelectedBean> = ArrayList()
    /**
     * 是否有筛选条件的标志
     */
    private var isFilter = false
    /**
     * 1-based page sent to the server; reset to 1 on refresh and incremented on load-more, and
     * page 1 is what makes requestList replace rather than append.
     */
    private var page = 1
    /**
     * Number of rows requested per page.
     */
    private var size = 10
    private var filterOperatorAdapter: FilterSelectAdapter? = null
    private var filterStatusAdapter: FilterSelectAdapter? = null
    /**
     * 选中获得的仓库
     */
    var selectedStoreBean: StoreFilterBean.ResultBean?=null
    /**
     * 选中的区域
     */
    var selectedAreaBean: AreaListBean?=null
    /**
     * Stays null until requestStoreSelectData gets a non-null result, so tapping the store
     * selector before then does nothing.
     */
    var storeOptionPicker: OptionsPickerView<Any>? = null
    var areaOptionPicker: OptionsPickerView<Any>? = null
    /**
     * 所有仓库的数据
     */
    var allStoreList: MutableList<StoreFilterBean.ResultBean> = ArrayList()

    /**
     * Views and listeners are set up before the network calls so their callbacks find the layouts.
     * The task list itself is not requested here, because onResume runs right after and loads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quality_arrange_store_list)
        initView()
        clickEvent()
        requestFollowList()
        requestStoreSelectData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list every time the screen returns to the front, so tasks created on the
        // new-task screen appear without a manual refresh. The filter is kept and loading restarts at page 1.
        page = 1
        requestList()
    }


    private fun clickEvent() {
        findViewById<RelativeLayout>(R.id.backLayout).click { finish() }
        // Toggles the filter panel and its mask together; requestList hides both again whenever a
        // load finishes.
        findViewById<ImageView>(R.id.ivFilter).click {
            if (findViewById<View>(R.id.filterContentLayout).visibility == View.VISIBLE) {
                findViewById<View>(R.id.filterContentLayout).visibility = View.GONE
                findViewById<View>(R.id.maskLayout).visibility = View.GONE
            } else {
                findViewById<View>(R.id.filterContentLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.maskLayout).visibility = View.VISIBLE
            }
        }
        findViewById<Button>(R.id.btNext).click {
            startActivity(Intent(this, NewBuildArrangeStoreTaskActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.processLayout).click {
            val intent = Intent(this, ArrangeStoreProcessActivity::class.java)
            startActivity(intent)
        }
        //选择仓库的点击事件
        findViewById<LinearLayout>(R.id.selectStoreLayout).click{
            storeOptionPicker?.show()
        }
        //选择区域的点击事件
        findViewById<LinearLayout>(R.id.selectAreaLayout).click{
            // Area choice depends on a chosen store: both the displayed name and selectedStoreBean
            // must be present, since reset and a new store choice clear them.
            if(findViewById<TextView>(R.id.tvStoreContent).text==""||selectedStoreBean==null){
               toast("请先选择仓库")
            }else{
                areaOptionPicker?.show()
            }
        }

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        findViewById<TextView>(R.id.tvVersion).text = KeyInterface.PRODUCT_VERSION_NAME
        findViewById<Button>(R.id.btNext).text = "新建盘仓任务"
        // The same SwipeToLoadLayout drives both gestures, and requestList turns off both
        // indicators in either callback.
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(this)
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(this)
        //初始化列表
        val adapter = QualityArrangeStoreListAdapter(this, mList)
        findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        // Adapter callbacks give the row position in mList; the dialogs pass it on unchanged to
        // the request that reads mList[position].
        adapter.setOnItemClickLitener(TaskItemActionsListener(this))
        initFilterView()
    }

    /**
     * Asks for confirmation before requestWithdrawCheck is sent; nothing is sent if the dialog is
     * dismissed.
     */
    fun showConfirmCheckDialog(position: Int) {
        val dialog = ActionConfirmExplainDialog()
        dialog.build(this, "撤回审核", "撤回审核后，任务状态重新变成盘点中", "确认撤回")
            .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                override fun onClick() {
                    requestWithdrawCheck(position)
                }
            }).show()
    }

    /**
     * 请求撤回审核
     */
    private fun requestWithdrawCheck(position: Int) {
        val obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        obj.put("arrangeOrderId", mList[position].arrangeOrderId)
        Logger.d("test", "请求撤回审核json:${obj.toString()}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestWithdrawCheck, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求撤回审核data:${data.toString()}")
                toast("撤回成功")
                page = 1
                requestList()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求撤回审核error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 显示确定删除弹框
     */
    fun showConfirmDeleteDialog(position: Int) {
        val dialog = ActionConfirmExplainDialog()
        dialog.build(this, "删除任务", "删除后，界面上该任务消失，不可恢复", "确认删除")
            .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                override fun onClick() {
                    requestDelete(position)
                }
            }).show()
    }

    /**
     * 请求删除盘仓
     */
    private fun requestDelete(position: Int) {
        val obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        obj.put("arrangeOrderId", mList[position].arrangeOrderId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteArrangeStore, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:${data.toString()}")
                toast("删除成功")
                page = 1
                requestList()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }


    //初始化筛选布局
    private fun initFilterView() {

        findViewById<RecyclerView>(R.id.rvShowOperator).layoutManager = NoScrollGridLayoutManager(this, 6)
        //跟进人列表adapter
        filterOperatorAdapter = FilterSelectAdapter(this, filterOperatorList)
        findViewById<RecyclerView>(R.id.rvShowOperator).adapter = filterOperatorAdapter
        // "全部" and specific operators exclude each other. Tapping index 0 clears everything and
        // selects only it. Tapping another item deselects index 0 and toggles that item. Toggling
        // the last specific item off leaves nothing selected, which checkIsFilter still counts as
        // a filter.
        filterOperatorAdapter!!.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                if (position == 0) {
                    for (bean in filterOperatorList) {
                        bean.isSelected = false
                    }
                    filterOperatorList[0].isSelected = true
                } else {
                    filterOperatorList[0].isSelected = false
                    filterOperatorList[position].isSelected = !filterOperatorList[position].isSelected
                }
                filterOperatorAdapter?.notifyDataSetChanged()
                // Builds the summary text from the selected labels, e.g. two picked names A and B
                // give "A,B," and the trailing comma is cut to "A,B".
                var content: String = ""
                for (bean in filterOperatorList) {
                    if (bean.isSelected) content += "${bean.content},"
                }
                if (content != "") content = content.substring(0, content.length - 1)
                findViewById<TextView>(R.id.tvOperator).text = content
            }
        })
        // Collapses or expands the operator grid and swaps the arrow image to match.
        findViewById<ImageView>(R.id.ivShowOperator).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<RecyclerView>(R.id.rvShowOperator).visibility == View.VISIBLE) {
                    findViewById<RecyclerView>(R.id.rvShowOperator).visibility = View.GONE
                    Glide.with(this@QualityArrangeStoreListActivity).load(R.drawable.img_more_down).into(findViewById<ImageView>(R.id.ivShowOperator))
                } else {
                    findViewById<RecyclerView>(R.id.rvShowOperator).visibility = View.VISIBLE
                    Glide.with(this@QualityArrangeStoreListActivity).load(R.drawable.img_more_up).into(findViewById<ImageView>(R.id.ivShowOperator))
                }
            }
        })

        // Cleared first so calling initFilterView again cannot duplicate the entries; index 0
        // starts selected so the default means no status filter.
        statusFilterList.clear()
        statusFilterList.add(PublicStringSelectedBean("", "全部", true))
        statusFilterList.add(PublicStringSelectedBean("", "盘点中", false))
        statusFilterList.add(PublicStringSelectedBean("", "审核中", false))
        statusFilterList.add(PublicStringSelectedBean("", "不通过", false))
        statusFilterList.add(PublicStringSelectedBean("", "已完成", false))

        findViewById<RecyclerView>(R.id.rvShowStatus).layoutManager = NoScrollGridLayoutManager(this, 6)
        filterStatusAdapter = FilterSelectAdapter(this, statusFilterList)
        findViewById<RecyclerView>(R.id.rvShowStatus).adapter = filterStatusAdapter
        // Same exclusive "全部" rule and comma-joined summary as the operator grid, applied to
        // statusFilterList.
        filterStatusAdapter?.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                if (position == 0) {
                    for (bean in statusFilterList) {
                        bean.isSelected = false
                    }
                    statusFilterList[0].isSelected = true
                } else {
                    statusFilterList[0].isSelected = false
                    statusFilterList[position].isSelected = !statusFilterList[position].isSelected
                }
                filterStatusAdapter?.notifyDataSetChanged()
                var content: String = ""
                for (bean in statusFilterList) {
                    if (bean.isSelected) content += "${bean.content},"
                }
                if (content != "") content = content.substring(0, content.length - 1)
                findViewById<TextView>(R.id.tvStatusFilter).text = content
            }
        })

        findViewById<ImageView>(R.id.ivShowStatus).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<RecyclerView>(R.id.rvShowStatus).visibility == View.VISIBLE) {
                    findViewById<RecyclerView>(R.id.rvShowStatus).visibility = View.GONE
                    Glide.with(this@QualityArrangeStoreListActivity).load(R.drawable.img_more_down).into(findViewById<ImageView>(R.id.ivShowStatus))
                } else {
                    findViewById<RecyclerView>(R.id.rvShowStatus).visibility = View.VISIBLE
                    Glide.with(this@QualityArrangeStoreListActivity).load(R.drawable.img_more_up).into(findViewById<ImageView>(R.id.ivShowStatus))
                }
            }
        })


        // The four check-mode views act as one radio group through isSelected; "no filter" starts
        // selected, and only the other three add checkType in requestList.
        findViewById<TextView>(R.id.tvModeNoFilter).isSelected = true
        findViewById<TextView>(R.id.tvModeNoFilter).click {
            findViewById<TextView>(R.id.tvModeNoFilter).isSelected = true
            findViewById<TextView>(R.id.tvModeProduct).isSelected = false
            findViewById<TextView>(R.id.tvModeColor).isSelected = false
            findViewById<TextView>(R.id.tvModeVat).isSelected = false
        }
        findViewById<TextView>(R.id.tvModeProduct).click {
            findViewById<TextView>(R.id.tvModeNoFilter).isSelected = false
            findViewById<TextView>(R.id.tvModeProduct).isSelected = true
            findViewById<TextView>(R.id.tvModeColor).isSelected = false
            findViewById<TextView>(R.id.tvModeVat).isSelected = false
        }
        findViewById<TextView>(R.id.tvModeColor).click {
            findViewById<TextView>(R.id.tvModeNoFilter).isSelected = false
            findViewById<TextView>(R.id.tvModeProduct).isSelected = false
            findViewById<TextView>(R.id.tvModeColor).isSelected = true
            findViewById<TextView>(R.id.tvModeVat).isSelected = false
        }

        findViewById<TextView>(R.id.tvModeVat).click {
            findViewById<TextView>(R.id.tvModeNoFilter).isSelected = false
            findViewById<TextView>(R.id.tvModeProduct).isSelected = false
            findViewById<TextView>(R.id.tvModeColor).isSelected = false
            findViewById<TextView>(R.id.tvModeVat).isSelected = true
        }

        //选择开始日期
        findViewById<TextView>(R.id.tvFilterMinDate).click {
            // The picker opens on today. Calendar months are 0-based, so month + 1 is written,
            // e.g. month 2, day 5 gives "…-03-05". Setting isSelected marks the date as chosen,
            // which is what requestList tests.
            val calendar = Calendar.getInstance()
            DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                it.text = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth)
                it.isSelected = true
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        //选择终止日期
        findViewById<TextView>(R.id.tvFilterMaxDate).click {
            // Same as the start date; the two dates are not compared against each other here.
            val calendar = Calendar.getInstance()
            DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                it.text = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth)
                it.isSelected = true
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        // Puts every filter control back to its default and clears isFilter. It does not reload
        // the list; the next load (confirm, refresh or resume) is then sent without conditions.
        findViewById<Button>(R.id.btResetFilter).click {
            isFilter = false
            findViewById<EditText>(R.id.etTaskNoRemark).setText("")
            findViewById<TextView>(R.id.tvModeNoFilter).isSelected = true
            findViewById<TextView>(R.id.tvModeProduct).isSelected = false
            findViewById<TextView>(R.id.tvModeColor).isSelected = false
            findViewById<TextView>(R.id.tvModeVat).isSelected = false

            // The "选择日期" placeholder is the text checkIsFilter compares with, so reset must
            // restore it exactly.
            findViewById<TextView>(R.id.tvFilterMinDate).text = "选择日期"
            findViewById<TextView>(R.id.tvFilterMinDate).isSelected = false
            findViewById<TextView>(R.id.tvFilterMaxDate).text = "选择日期"
            findViewById<TextView>(R.id.tvFilterMaxDate).isSelected = false
            findViewById<TextView>(R.id.tvOperator).text = ""
            filterOperatorAdapter?.resetFilter()
            findViewById<TextView>(R.id.tvStatusFilter).text = ""
            filterStatusAdapter?.resetFilter()
            selectedStoreBean=null
            selectedAreaBean=null
            findViewById<TextView>(R.id.tvStoreContent).text=""
            findViewById<TextView>(R.id.tvAreaContent).text=""
            findViewById<EditText>(R.id.etPosition).setText("")
        }
        // checkIsFilter must run first so requestList sees the updated flag. The page is reset
        // here, so a confirm made after paging replaces mList from page 1.
        findViewById<Button>(R.id.btSureFilter).click {
            checkIsFilter()
            page = 1
            requestList()
        }
    }

    /**
     * 检查是否有筛选数据
     */
    private fun checkIsFilter() {
        isFilter = false
        val taskNo = findViewById<EditText>(R.id.etTaskNoRemark).text.toString()
        if (taskNo.trim() != "") isFilter = true
        val storeName = findViewById<TextView>(R.id.tvStoreContent).text.toString()
        if (storeName.trim() != "") isFilter = true
        val areaName = findViewById<TextView>(R.id.tvAreaContent).text.toString()
        if (areaName.trim() != "") isFilter = true
        val position = findViewById<EditText>(R.id.etPosition).text.toString()
        if (position.trim() != "") isFilter = true

        val modeAll = findViewById<TextView>(R.id.tvModeNoFilter)
        if (!modeAll.isSelected) {
            isFilter = true
        }

        val minDate = findViewById<TextView>(R.id.tvFilterMinDate).text.toString()
        // Dates count as set when the text is no longer the placeholder, while requestList itself
        // tests isSelected; picking a date changes both together.
        if (minDate.trim() != "选择日期") isFilter = true

        val maxDate = findViewById<TextView>(R.id.tvFilterMaxDate).text.toString()
        if (maxDate.trim() != "选择日期") isFilter = true

        // Index 0 being "全部" makes this an "anything specific chosen" test for both grids.
        if (filterOperatorList.isNotEmpty() && !filterOperatorList[0].isSelected) isFilter = true

        if (!statusFilterList[0].isSelected) isFilter = true
    }

    /**
     * Starting again at page 1 makes requestList clear mList before adding the reply.
     */
    override fun onRefresh() {
        page = 1
        requestList()
    }

    /**
     * The next page is appended to mList by requestList; if that request fails, page is
     * stepped back.
     */
    override fun onLoadMore() {
        page++
        requestList()
    }

    /**
     * Always sends token, company, page and size. Conditions are added only when isFilter is set.
     * On reply it either replaces (page 1) or appends rows, stops both swipe indicators and closes
     * the filter panel. The filter icon's selected state then shows whether conditions are active.
     */
    fun requestList() {
        val user = UserDbService.getInstance(this).user
        val obj = JSONObject()
        obj.put("baseToken", user.baseToken)
        obj.put("companyId", user.company)
        obj.put("page", page)
        obj.put("size", size)
        if (isFilter) {
            //如果设置了开始时间,则添加开始时间参数
            if (findViewById<TextView>(R.id.tvFilterMinDate).isSelected) {
                obj.put("minDate", findViewById<TextView>(R.id.tvFilterMinDate).text.toString().trim())
            }
            //如果设置了终止时间,则添加终止时间参数
            if (findViewById<TextView>(R.id.tvFilterMaxDate).isSelected) {
                obj.put("maxDate", findViewById<TextView>(R.id.tvFilterMaxDate).text.toString().trim())
            }
            //添加仓库参数
            obj.put("warehouseId",selectedStoreBean?.warehouseId)
            //添加区域参数
            obj.put("areaId",selectedAreaBean?.warehouseId)
            //添加库位参数
            obj.put("position",findViewById<EditText>(R.id.etPosition).text.toString().trim())

            val taskNo = findViewById<EditText>(R.id.etTaskNoRemark).text.toString().trim()
            obj.put("orderNo", taskNo)
            // Only one mode view is selected at a time, so at most one of these puts runs; with
            // "no filter" selected, checkType is left out.
            if (findViewById<TextView>(R.id.tvModeProduct).isSelected) obj.put("checkType", "1")
            if (findViewById<TextView>(R.id.tvModeColor).isSelected) obj.put("checkType", "2")
            if (findViewById<TextView>(R.id.tvModeVat).isSelected) obj.put("checkType", "3")

            // Turns the selected status labels into a comma-separated code list, e.g. 盘点中 and 已完成
            // give "2,4," and then "2,4". "全部" maps to nothing, so with it selected an empty
            // status is sent.
            var status: String = ""
            for (bean in statusFilterList) {
                if (bean.isSelected) {
                    when (bean.content) {
                        "盘点中" -> status += "2,"
                        "审核中" -> status += "3,"
                        "已完成" -> status += "4,"
                        "不通过" -> status += "5,"
                    }
                }
            }
            if (status.length > 1) status = status.substring(0, status.length - 1)
            obj.put("status", status)

            //如果跟进人列表不为空,则添加选中的跟进人
            if (filterOperatorList.size > 0) {
                //初始化选中跟进人列表
                val followerList = JSONArray()
                //遍历跟进人列表
                for (i in 1..filterOperatorList.size - 1) {
                    val bean: PublicStringSelectedBean = filterOperatorList[i]
                    if (bean.isSelected) followerList.put(bean.id)
                }
                // accumulate on a key not yet present stores the array as is; the JSONObject is
                // built fresh on each call.
                obj.accumulate("followers", followerList)
            }

        }

        Logger.d("test", "盘仓订单列表json:" + obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestArrangeOrderList, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // Views are looked up with ?. because the reply can arrive after the layout is
                // gone.
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                Logger.d("test", "盘仓订单列表data:$data")
                // A missing result or arrangeOrderList adds nothing; on page 1 that leaves the
                // list empty.
                val bean = Gson().fromJson(data.toString(), QualityArrangeStoreListBean::class.java)
                if (page == 1) mList.clear()
                mList.addAll(bean?.result?.arrangeOrderList ?: ArrayList())
                findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()
                findViewById<View>(R.id.filterContentLayout)?.visibility = View.GONE
                findViewById<View>(R.id.maskLayout)?.visibility = View.GONE
                // Marks the filter icon as active while conditions apply.
                findViewById<ImageView>(R.id.ivFilter)?.isSelected = isFilter
            }

            // Stops the indicators and closes the panel like success but leaves mList untouched,
            // so the old rows stay visible.
            override fun onError(meg: String?) {
                if (findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore == true && page > 1) page--
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                Logger.d("test", "盘仓订单列表error:$meg")
                toast(KeyInterface.ERROR)
                findViewById<View>(R.id.filterContentLayout)?.visibility = View.GONE
                findViewById<View>(R.id.maskLayout)?.visibility = View.GONE
            }
        })
    }

    /**
     * 请求盘仓跟进人列表
     */
    private fun requestFollowList() {
        val obj = JSONObject()
        val user = UserDbService.getInstance(this).user
        obj.put("baseToken", user.baseToken)
        obj.put("companyId", user.company)
        obj.put("operatorId", user.id)
        Logger.d("staff", "json:" + obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestArrangeOperatorList, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("staff", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), ArrangeOperatorBean::class.java)
                val staffList: List<ArrangeOperatorBean.ResultBean>? = bean?.result
                // With a null result the list is left as it was, so the operator grid stays empty.
                if (staffList != null) {
                    //初始化显示跟进人列表
                    filterOperatorList.clear()
                    filterOperatorList.add(PublicStringSelectedBean("", "全部", true))
                    for (bean in staffList) {
                        filterOperatorList.add(PublicStringSelectedBean(bean.followerId.toString(), bean.followerNames, false))
                    }
                    findViewById<RecyclerView>(R.id.rvShowOperator)?.adapter?.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("staff", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求仓库选择数据
     */
    private  fun  requestStoreSelectData(){
        val obj=JSONObject()
        obj.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        obj.put("companyId",UserDbService.getInstance(this).user.company)
        Logger.d("test","仓库选择数据json:"+obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreFilterList,obj.toString(),QualityArrangeStoreListActivityRequestStoreSelectDataClosure(this))
    }
}
