/*
 * Shows a paged list of transfer orders with a filter panel that narrows it. requestData builds
 * one JSON request from the filter widgets and the from/to selection fields. Its callback replaces
 * the list on page 1 and appends on later pages; pull-to-refresh, load-more and the confirm button
 * all go through it. requestFilterOperator fills the salesperson and follower chip lists, which
 * updateOperator summarizes into tvOperator and requestData turns into operatorIds. Warehouse or
 * factory choices come back through onActivityResult into selectFromCallback and selectToCallback,
 * and isHaveFilter highlights ivSwitch whenever any criterion differs from its default.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.superfollower.FilterSelectAdapter
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.OptionPickerModelT
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TransferAdapter
import com.talvanix.superfollower.bean.AreaListBean
import com.talvanix.superfollower.bean.FactoryListBean
import com.talvanix.superfollower.bean.PublicStringSelectedBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.TransferHomeBean
import com.talvanix.superfollower.bean.TransferOrderDetailBean
import com.talvanix.superfollower.bean.TransferSaleFollowListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager

import kotlinx.android.synthetic.main.activity_transfer_home.*

import org.json.JSONObject

import java.util.Calendar

/**
 * 调度主页
 */
class TransferHomeActivity : BaseActivity() {

    /**
     * The adapter is built from this same instance. requestData clears and appends to it and then
     * calls notifyDataSetChanged, and the item click handler indexes it by adapter position.
     */
    private var mList: MutableList<TransferOrderDetailBean> = mutableListOf()
    /**
     * The from/to id and name fields are empty until something is picked and are emptied again by
     * each new pick and by resetFilter. requestData always sends the ids, so no selection goes out
     * as an empty string. isHaveFilter counts a non-empty factory or warehouse id as an active
     * filter.
     */
    private var fromWarehousingFactoryId: String = "" // 调出 工厂id
    private var fromWarehousingFactoryName: String = ""
    private var fromWarehousingId: String = "" // 调出 仓库id
    private var fromWarehousingName: String = ""
    private var fromAreaId: String = "" // 调出 区域id
    private var fromAreaName: String = ""
    /**
     * Null until a from-warehouse with at least one area is chosen, so the area row's ?.show()
     * does nothing before then.
     */
    private var fromAreaPicker: OptionsPickerView<*>? = null
    private var toWarehousingFactoryId: String = "" // 调入 工厂id
    private var toWarehousingFactoryName: String = ""
    private var toWarehousingId: String = "" // 调入 仓库id
    private var toWarehousingName: String = ""
    private var toAreaId: String = "" // 调入 区域id
    private var toAreaName: String = ""
    /**
     * Same role as fromAreaPicker for the to side, built in selectToCallback.
     */
    private var toAreaPicker: OptionsPickerView<*>? = null
    /**
     * Chip lists shown in the filter grids. After requestFilterOperator succeeds, index 0 is the
     * "全部" entry and the rest follow saleList/followList in order. The click handlers, requestData
     * and isHaveFilter all treat index 0 as that entry.
     */
    private var filterSalerList: MutableList<PublicStringSelectedBean> = mutableListOf()
    private var filterFollowList: MutableList<PublicStringSelectedBean> = mutableListOf()
    private var filterSalerAdapter: FilterSelectAdapter? = null
    private var filterFollowAdapter: FilterSelectAdapter? = null
    /**
     * Raw operator lists from the server, cleared and refilled on each operator response; the chip
     * lists are built from them.
     */
    private var saleList: MutableList<TransferSaleFollowListBean.ResultBean.OperatorBean> = mutableListOf()
    private var followList: MutableList<TransferSaleFollowListBean.ResultBean.OperatorBean> = mutableListOf()
    /**
     * page is 1-based. Refresh sets it to 1 and load-more increments it before requesting. The
     * response handler clears mList only when page is 1, and size stays 10 per request.
     */
    private var page: Int = 1
    private var size: Int = 10

    /**
     * Both requests start right after the views are wired. The first list request therefore runs
     * with empty filters and empty chip lists, so operatorIds is sent as "".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_home)
        initView()
        requestData()
        requestFilterOperator()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "调度")
        btNext.text = "新增调度"

        // Pull-to-refresh goes back to the first page so the response replaces the list.
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                page = 1
                requestData()
            }
        })
        // Load-more moves to the next page first, so the response is appended to the rows already
        // shown.
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page += 1
                requestData()
            }
        })

        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = TransferAdapter(this, mList)
        swipe_target.adapter = adapter
        // Opens the detail screen with the distributionStockOrderId of the tapped row in mList.
        adapter.setOnItemClickLitener(object : TransferAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@TransferHomeActivity, TransferDetailActivity::class.java)
                intent.putExtra("distributionStockOrderId", mList[position].distributionStockOrderId)
                startActivity(intent)
            }
        })

        //设置业务员筛选列表
        rvSaleList.layoutManager = NoScrollGridLayoutManager(this, 5)
        filterSalerAdapter = FilterSelectAdapter(this, filterSalerList)
        rvSaleList.adapter = filterSalerAdapter
        // Tapping "全部" (position 0) clears every chip and selects only it. Tapping any other chip
        // toggles that chip and deselects "全部". Example: with "全部" selected, tapping position 2
        // leaves only 2 selected, and tapping 2 again leaves nothing selected, which requestData
        // sends as no ids. Only the summary text is refreshed here; the list is requested again on
        // confirm.
        filterSalerAdapter!!.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                if (position == 0) {
                    for (bean in filterSalerList) {
                        bean.isSelected = false
                    }
                    filterSalerList[0].isSelected = true
                } else {
                    filterSalerList[0].isSelected = false
                    filterSalerList[position].isSelected = !filterSalerList[position].isSelected
                }
                filterSalerAdapter?.notifyDataSetChanged()
                updateOperator()
            }
        })

        //设置跟单员筛选列表
        rvFollowList.layoutManager = NoScrollGridLayoutManager(this, 5)
        filterFollowAdapter = FilterSelectAdapter(this, filterFollowList)
        rvFollowList.adapter = filterFollowAdapter
        // Same selection rules as the salesperson grid, applied to the follower chips.
        filterFollowAdapter!!.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                if (position == 0) {
                    for (bean in filterFollowList) {
                        bean.isSelected = false
                    }
                    filterFollowList[0].isSelected = true
                } else {
                    filterFollowList[0].isSelected = false
                    filterFollowList[position].isSelected = !filterFollowList[position].isSelected
                }
                filterFollowAdapter?.notifyDataSetChanged()
                updateOperator()
            }
        })

        //显示/隐藏筛选界面
        ivSwitch.click {
            // After showing or hiding the panel, the switch icon is recomputed so it reflects
            // whether any filter is set.
            if (filterLayout.visibility == View.VISIBLE) filterLayout.visibility = View.GONE else filterLayout.visibility = View.VISIBLE
            isHaveFilter()
        }

        //开始日期
        tvFilterMinDate.click {
            // The picker opens on today. DatePickerDialog reports a 0-based month, hence month +
            // 1. The zero-padded year-month-day text replaces the "选择日期" placeholder that
            // requestData and isHaveFilter compare against, and isSelected marks the view as set.
            val calendar = Calendar.getInstance()
            DatePickerDialog(this, { _, year, month, dayOfMonth ->
                tvFilterMinDate.text = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth)
                tvFilterMinDate.isSelected = true
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        //截止日期
        tvFilterMaxDate.click {
            // Same as the start date, for the upper bound sent as maxDate.
            val calendar = Calendar.getInstance()
            DatePickerDialog(this, { _, year, month, dayOfMonth ->
                tvFilterMaxDate.text = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth)
                tvFilterMaxDate.isSelected = true
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        //选择 调出 仓库或工厂
        fromLayout.click {
            // Request code 88 marks the from side and 99 the to side; onActivityResult routes the
            // result by that code. isAddAble is passed as false.
            startActivityForResult(Intent(this, SelectFactoryOrStoreActivity::class.java).putExtra("isAddAble", false), 88)
        }

        //选择 调出 区域
        fromSelectAreaLayout.click {
            // Does nothing until selectFromCallback has built a picker for a warehouse with areas.
            fromAreaPicker?.show()
        }

        //选择 调入 仓库或工厂
        toLayout.click {
            startActivityForResult(Intent(this, SelectFactoryOrStoreActivity::class.java).putExtra("isAddAble", false), 99)
        }

        //选择 调入 区域
        toSelectAreaLayout.click {
            toAreaPicker?.show()
        }

        //显示/隐藏 操作人列表
        ivShowOperator.click {
            // The arrow's selected state is the inverse of the list's visibility: selected while
            // the operator grid is hidden.
            if (operatorLayout.visibility == View.VISIBLE) {
                operatorLayout.visibility = View.GONE
                ivShowOperator.isSelected = true
            } else {
                operatorLayout.visibility = View.VISIBLE
                ivShowOperator.isSelected = false
            }
        }

        //重置
        tvFilterReset.click {
            // Clears the widgets and fields only; the list is not requested again until confirm.
            resetFilter()
        }
        // 确认
        tvFilterSure.click {
            // Sends the current filters, updates the switch icon and closes the panel.
            page = 1
            requestData()
            isHaveFilter()
            filterLayout.visibility = View.GONE
        }

        //新增调度
        btNext.click { startActivity(Intent(this, TransferNewAddActivity::class.java)) }
    }

    //请求操作人列表，销售员、跟单员
    private fun requestFilterOperator() {
        // Asks for the operators of the user's company, identified by baseToken, companyId and
        // equipment.
        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        json.put("equipment", KeyInterface.EQUIPMENT)
        // Logs a copy with baseToken removed; the request body still carries it.
        Logger.d("test", "操作人 json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.requestTransferOperatorList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "操作人 data:$data")
                // Each side gets a leading "全部" entry, created selected, only when the server list
                // is present. A missing list leaves that grid empty, and requestData then sends no
                // ids for that side.
                val bean = Gson().fromJson(data.toString(), TransferSaleFollowListBean::class.java)
                //销售人员
                saleList.clear()
                if (bean?.result?.salerList != null) {
                    saleList.addAll(bean.result.salerList)
                    filterSalerList.add(PublicStringSelectedBean("", "全部", true))
                    for (bean1 in saleList) {
                        filterSalerList.add(PublicStringSelectedBean(bean1.operatorId, bean1.operatorName))
                    }
                }
                // Notified even when nothing was added, so the grid always redraws after a
                // response.
                filterSalerAdapter?.notifyDataSetChanged()
                //跟单员
                followList.clear()
                if (bean?.result?.followerList != null) {
                    followList.addAll(bean.result.followerList)
                    filterFollowList.add(PublicStringSelectedBean("", "全部", true))
                    for (bean1 in followList) {
                        filterFollowList.add(PublicStringSelectedBean(bean1.operatorId, bean1.operatorName))
                    }
                }
                filterFollowAdapter?.notifyDataSetChanged()
            }

            // On failure the chip lists stay empty, which requestData and isHaveFilter treat as no
            // operator filter.
            override fun onError(meg: String?) {
                Logger.d("test", "操作人 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Reads every filter widget and field at call time, so the request always reflects what is on
     * screen, even if confirm was never pressed.
     */
    private fun requestData() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        //调拨单号
        val distributionNo = etTransferNo.text.toString()
        // Text filters are trimmed and always sent; an empty field goes out as "".
        json.put("distributionNo", distributionNo.trim())
        json.put("page", page)
        json.put("size", size)
        //调度日期（起）
        val minDate = tvFilterMinDate.text.toString()
        // While the text is still the placeholder, minDate is left out entirely and the query has
        // no lower bound.
        if (minDate.trim() != "选择日期") {
            json.put("minDate", minDate.trim())
        }
        //调度日期（止）
        val maxDate = tvFilterMaxDate.text.toString()
        // Same placeholder rule for the upper bound.
        if (maxDate.trim() != "选择日期") {
            json.put("maxDate", maxDate.trim())
        }
        //调出仓库
        json.put("distributionOutWareId", fromWarehousingId)
        //调出区域
        json.put("distributionOutAreaId", fromAreaId)
        //调出工厂
        json.put("distributionOutFactoryId", fromWarehousingFactoryId)
        //调入仓库
        json.put("distributionInWareId", toWarehousingId)
        //调入区域
        json.put("distributionInAreaId", toAreaId)
        //调入工厂
        json.put("distributionInFactoryId", toWarehousingFactoryId)

        //产品编号
        val productNo = etProductNo.text.toString()
        json.put("productNo", productNo.trim())
        //产品名称
        val productName = etProductName.text.toString()
        json.put("productName", productName.trim())
        //色号
        val colorPrintNo = etProductColor.text.toString()
        json.put("colorPrintNo", colorPrintNo.trim())
        //缸号
        val vatNo = etVatNo.text.toString()
        json.put("vatNo", vatNo.trim())
        //选中的业务员ids
        var salerIds = ""
        // Ids are collected only when "全部" is not selected, joined with commas, and the trailing
        // comma is cut. Example: chips [全部, A(id a1), B(id b2)] with A and B selected gives
        // "a1,b2". With "全部" selected the result is "".
        if (filterSalerList.size > 0) {
            if (!filterSalerList[0].isSelected) {
                for (bean in filterSalerList) {
                    if (bean.isSelected) {
                        salerIds += bean.id + ","
                    }
                }
                if (salerIds!="") {
                    salerIds = salerIds.substring(0, salerIds.length - 1)
                }
            }
        }
        //选中的跟单员ids
        var followIds = ""
        // Same collection for follower ids.
        if (filterFollowList.size > 0) {
            if (!filterFollowList[0].isSelected) {
                for (bean in filterFollowList) {
                    if (bean.isSelected) {
                        followIds += bean.id + ","
                    }
                }
                if (followIds!="") {
                    followIds = followIds.substring(0, followIds.length - 1)
                }
            }
        }
        //选择的人员id
        var operatorIds = ""
        // Both sides are merged into one field. Example: salerIds "a1" and followIds "f3" give
        // "a1,f3".
        if (salerIds != "") {
            operatorIds += salerIds
        }
        if (followIds != "") {
            operatorIds += if (operatorIds != "") ",$followIds" else followIds
        }
        json.put("operatorIds", operatorIds)

        // Logged without baseToken, as in requestFilterOperator.
        Logger.d("test", "调度列表 json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.requestTransferList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "调度列表 data:$data")
                val bean = Gson().fromJson(data.toString(), TransferHomeBean::class.java)
                // Page 1 starts from an empty list, so a refresh or first load replaces the rows
                // instead of appending.
                if (page == 1) {
                    mList.clear()
                }
                // A missing result list adds nothing, so on a later page the rows already shown
                // stay as they are.
                if (bean?.result?.distributionOrderList != null) {
                    mList.addAll(bean.result.distributionOrderList)
                }

                swipe_target?.adapter?.notifyDataSetChanged()
                // Both indicators are stopped whichever action started the request, and the ?.
                // calls skip views that are gone.
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false

                // The empty view depends on the whole accumulated list, not on the size of this
                // page.
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
            }

            // The indicators are stopped here too so the user can pull or scroll again; mList is
            // left untouched.
            override fun onError(meg: String?) {
                if (page > 1) page -= 1
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                Logger.d("test", "调度列表 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Both request codes need result code 34666 and non-null data. The picker screen may return a
     * StoreBean, a FactoryBean or neither. Each is cast to a nullable type, so a missing extra
     * arrives as null and is handled by the callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //选择 【调出】 仓库回调
        if (requestCode == 88 && resultCode == 34666) {
            if (data == null) return
            val fromStoreBean = data.getSerializableExtra("StoreBean") as StoreFilterBean.ResultBean?
            val fromFactoryBean = data.getSerializableExtra("FactoryBean") as FactoryListBean?
            selectFromCallback(fromStoreBean, fromFactoryBean)
        }

        //选择 【调入】 仓库回调
        if (requestCode == 99 && resultCode == 34666) {
            if (data == null) return
            val toStoreBean = data.getSerializableExtra("StoreBean") as StoreFilterBean.ResultBean?
            val toFactoryBean = data.getSerializableExtra("FactoryBean") as FactoryListBean?
            selectToCallback(toStoreBean, toFactoryBean)
        }
    }

    /**
     * All to-side text and fields are emptied first so a new choice never mixes with the previous
     * one. A warehouse shows the after-layout and sets the warehouse id; a factory shows the
     * before-layout and sets the factory id. If both came back, the factory branch runs last and
     * its layout stays visible.
     */
    private fun selectToCallback(toStoreBean: StoreFilterBean.ResultBean?, toFactoryBean: FactoryListBean?) {
        tvToArea.text=""
        tvToStore.text = ""
        tvToFactory.text = ""
        etToPosition.setText("")
        toWarehousingFactoryName = ""
        toWarehousingFactoryId = ""
        toWarehousingId = ""
        toWarehousingName = ""
        toAreaId = ""
        toAreaName = ""
        toAreaPicker = null

        //选择了仓库
        if (toStoreBean != null) {
            toBeforeLayout.visibility = View.GONE
            toAfterLayout.visibility = View.VISIBLE
            toWarehousingId = toStoreBean.warehouseId
            toWarehousingName = toStoreBean.name
            tvToStore.text = toWarehousingName

            //判断是否具有区域,如果有了,就设置区域选择器
            if (toStoreBean.areaList.isNotEmpty()) {
                val areaNameList = mutableListOf<String>()
                for (bean in toStoreBean.areaList) {
                    areaNameList.add(bean.name)
                }
                val pickerModel = OptionPickerModelT<AreaListBean>(this)
                toAreaPicker = pickerModel.initCustomOptionPicker(toStoreBean.areaList, areaNameList, "区域", object : OptionPickerModelT.OptionPickerInterfaceT<AreaListBean> {
                    override fun onOptionsSelect(s: String, cardItem: List<AreaListBean>, options1: Int, v: View?) {
                        // The chosen area's warehouseId becomes toAreaId, and null id or name
                        // become "".
                        val bean = cardItem[options1]
                        toAreaId = bean.warehouseId ?: ""
                        toAreaName = bean.name ?: ""
                        tvToArea.text = toAreaName
                    }
                })
            }
        }
        //选择了工厂
        if (toFactoryBean != null) {
            toBeforeLayout.visibility = View.VISIBLE
            toAfterLayout.visibility = View.GONE
            toWarehousingFactoryId = toFactoryBean.factoryId
            toWarehousingFactoryName = toFactoryBean.factoryName
            tvToFactory.text = toWarehousingFactoryName
        }
    }

    /**
     * Mirror of selectToCallback for the from side: it clears all from-state, then applies the
     * warehouse (with its area picker) or the factory.
     */
    private fun selectFromCallback(fromStoreBean: StoreFilterBean.ResultBean?, fromFactoryBean: FactoryListBean?) {
        tvFromArea.text = ""
        tvFromStore.text = ""
        tvFromFactory.text = ""
        etFromPosition.setText("")
        fromWarehousingFactoryName = ""
        fromWarehousingFactoryId = ""
        fromWarehousingId = ""
        fromWarehousingName = ""
        fromAreaId = ""
        fromAreaName = ""
        fromAreaPicker = null

        //如果选择了一个仓库
        if (fromStoreBean != null) {
            fromBeforeLayout.visibility = View.GONE
            fromAfterLayout.visibility = View.VISIBLE
            fromWarehousingId = fromStoreBean.warehouseId
            fromWarehousingName = fromStoreBean.name
            tvFromStore.text = fromWarehousingName

            //判断是否具有区域,如果有了,就设置区域选择器
            if (fromStoreBean.areaList.isNotEmpty()) {
                val areaNameList = mutableListOf<String>()
                for (bean in fromStoreBean.areaList) {
                    areaNameList.add(bean.name)
                }
                val pickerModel = OptionPickerModelT<AreaListBean>(this)
                fromAreaPicker = pickerModel.initCustomOptionPicker(fromStoreBean.areaList, areaNameList, "区域", object : OptionPickerModelT.OptionPickerInterfaceT<AreaListBean> {
                    override fun onOptionsSelect(s: String, cardItem: List<AreaListBean>, options1: Int, v: View?) {
                        // The chosen area's warehouseId becomes fromAreaId, and null values fall
                        // back to "".
                        val bean = cardItem[options1]
                        fromAreaId = bean.warehouseId ?: ""
                        fromAreaName = bean.name ?: ""
                        tvFromArea.text = fromAreaName
                    }
                })
            }
        }
        //如果选择了一个工厂
        if (fromFactoryBean != null) {
            fromBeforeLayout.visibility = View.VISIBLE
            fromAfterLayout.visibility = View.GONE
            fromWarehousingFactoryId = fromFactoryBean.factoryId
            fromWarehousingFactoryName = fromFactoryBean.factoryName
            tvFromFactory.text = fromWarehousingFactoryName
        }
    }

    /**
     * 重置筛选条件
     */
    private fun resetFilter() {
        // Restores every criterion to its default. The date views get the placeholder text back,
        // so requestData omits the dates again. The from/to views return to the before-layout, and
        // the chips are reset through the adapters. isHaveFilter then clears the switch highlight.
        // No request is sent.
        etTransferNo.setText("") // 调度单号
        tvFilterMinDate.text = "选择日期"
        tvFilterMinDate.isSelected = false
        tvFilterMaxDate.text = "选择日期"
        tvFilterMaxDate.isSelected = false
        fromBeforeLayout.visibility = View.VISIBLE // 调出
        fromAfterLayout.visibility = View.GONE
        tvFromFactory.text = ""
        tvFromStore.text = ""
        tvFromArea.text = ""
        etFromPosition.setText("")
        fromWarehousingFactoryId = ""
        fromWarehousingFactoryName = ""
        fromWarehousingId = ""
        fromWarehousingName = ""
        fromAreaId = ""
        fromAreaName = ""
        toBeforeLayout.visibility = View.VISIBLE // 调入
        toAfterLayout.visibility = View.GONE
        tvToFactory.text = ""
        tvToStore.text = ""
        tvToArea.text = ""
        etToPosition.setText("")
        toWarehousingFactoryId = ""
        toWarehousingFactoryName = ""
        toWarehousingId = ""
        toWarehousingName = ""
        toAreaId = ""
        toAreaName = ""
        etProductNo.setText("")
        etProductName.setText("")
        etProductColor.setText("")
        etVatNo.setText("")
        tvOperator.text = ""
        filterSalerAdapter?.resetFilter()
        filterFollowAdapter?.resetFilter()
        isHaveFilter()
    }

    /**
     * Builds the tvOperator summary from the selected chip names of both grids. If a side's joined
     * text contains "全部", that side contributes nothing. Example: salespeople A and B and follower
     * C selected give "A,B,C"; with only "全部" selected in both grids the text is "".
     */
    private fun updateOperator() {
        var salerName = ""
        for (bean in filterSalerList) {
            if (bean.isSelected) {
                salerName += "${bean.content},"
            }
        }
        if (salerName.contains("全部")) salerName = ""
        if (salerName != "") salerName = salerName.substring(0, salerName.length - 1)

        var followName = ""
        for (bean in filterFollowList) {
            if (bean.isSelected) {
                followName += "${bean.content},"
            }
        }
        if (followName.contains("全部")) followName = ""
        if (followName != "") followName = followName.substring(0, followName.length - 1)

        // Joins the two sides with a comma only when both are non-empty, so there is never a
        // leading or trailing comma.
        var fName = if (salerName != "") salerName else ""
        fName = if (followName != "") {
            if (salerName != "") "$salerName,$followName" else followName
        } else fName

        tvOperator.text = fName
    }

    /**
     * Highlights ivSwitch when any criterion is non-default: non-blank text fields, dates other
     * than the placeholder, chosen factory or warehouse ids, or an operator grid whose "全部" chip
     * is off.
     */
    fun isHaveFilter() {
        var bool = false
        val distributionNo = etTransferNo.text.toString() // 调度单号
        if (distributionNo.trim() != "") bool = true
        val dateMin = tvFilterMinDate.text.toString()
        if (dateMin.trim() != "选择日期") bool = true
        val dateMax = tvFilterMaxDate.text.toString()
        if (dateMax.trim() != "选择日期") bool = true
        // 选择的调出、调入的工厂/仓库
        if (fromWarehousingFactoryId != "") bool = true
        // Area ids are not checked, but an area can only be picked after a warehouse, and the
        // warehouse id already counts.
        if (fromWarehousingId != "") bool = true
        if (toWarehousingFactoryId != "") bool = true
        if (toWarehousingId != "") bool = true
        val productNo = etProductNo.text.toString() //产品编号
        if (productNo.trim() != "") bool = true
        val productName = etProductName.text.toString() //产品名称
        if (productName.trim() != "") bool = true
        val colorPrintNo = etProductColor.text.toString() //色号
        if (colorPrintNo.trim() != "") bool = true
        val vatNo = etVatNo.text.toString() //缸号
        if (vatNo.trim() != "") bool = true

        // An operator grid counts as filtering whenever "全部" is deselected, even if no other chip
        // is selected.
        if (filterSalerList.size > 0) {
            if (!filterSalerList[0].isSelected) bool = true
        }
        if (filterFollowList.size > 0) {
            if (!filterFollowList[0].isSelected) bool = true
        }

        ivSwitch.isSelected = bool
    }
}
