/*
 * Shows a list of ArrangeProcessBean results filtered by a date range. Each of the five filter
 * labels sets minDate, maxDate and a condition code, then calls showExplainText. showExplainText
 * rewrites tvExplain and calls requestList, which posts the user's token, company and condition
 * (plus the dates when condition is empty) and refills processList in place for the RecyclerView
 * adapter. The custom filter goes through ActionRangeTimeDialog, whose callback writes the chosen
 * dates and re-enters showExplainText. updateAdapter clears the three nested selected flags across
 * the whole list and sets at most one of them.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ArrangeProcessListAdapter
import com.talvanix.superfollower.bean.ArrangeProcessBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.ActionRangeTimeDialog
import kotlinx.android.synthetic.main.activity_arrange_store_process.*

import org.json.JSONObject

class ArrangeStoreProcessActivity : BaseActivity() {

    /**
     * Range bounds as date strings; they are shown in tvExplain and seed the custom dialog, but
     * requestList only sends them when condition is empty.
     */
    private var minDate: String = ""
    private var maxDate: String = ""
    /**
     * Server filter code: "1" to "4" are set by the month, quarter, year and no-filter methods,
     * and the empty string marks a custom range.
     */
    private var condition: String = "1"
    /**
     * Mutated in place with clear and addAll rather than replaced, because initView builds the
     * adapter from this same instance.
     */
    private var processList: MutableList<ArrangeProcessBean.ResultBean> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arrange_store_process)
        initData()
        initView()
        initClick()
        // initView has already sent a request through setDateThisMonth, so this sends a second
        // request with the same month filter.
        requestList()
    }

    private fun requestList() {
        val json = JSONObject()
        // Both lookups use !!, so a missing UserDbService instance or stored user throws here
        // before any request is built.
        json.put("baseToken", UserDbService.getInstance(this@ArrangeStoreProcessActivity)!!.user!!.baseToken)
        json.put("companyId", UserDbService.getInstance(this@ArrangeStoreProcessActivity)!!.user!!.company)
        json.put("condition", condition)
        // A custom range has no condition code, so the dates are sent explicitly
        if (condition == ""){
            json.put("minDate", minDate)
            json.put("maxDate", maxDate)
        }

        Logger.d("test", "json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestArrangeProcess, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data)
                // A null bean or null result leaves the list empty, and the adapter is still
                // notified so old rows disappear.
                val bean: ArrangeProcessBean? = Gson().fromJson(data.toString(), ArrangeProcessBean::class.java)
                processList.clear()
                if (bean?.result != null)
                    processList.addAll(bean.result)
                rvArrangeProcess?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initClick() {
        tvThisMonth.click {
            setDateThisMonth()
        }
        tvThisQuarter.click {
            setDateThisQuarter()
        }
        tvThisYear.click {
            setDateThisYear()
        }
        tvNoFilter.click {
            setDateNoFilter()
        }
        tvCustomerTime.click {
            setDateCustomerTime()
        }
    }

    private fun setDateCustomerTime() {
        tvThisMonth.isSelected = false
        tvThisQuarter.isSelected = false
        tvThisYear.isSelected = false
        tvNoFilter.isSelected = false
        tvCustomerTime.isSelected = true
        showCustomerSelectDateDialog()
        // The dialog's callback runs only when the user confirms, after this method has returned.
        // By then condition is already empty, so showExplainText takes its else branch and
        // requestList sends the chosen dates.
        condition = ""

    }

    private fun setDateNoFilter() {
        tvThisMonth.isSelected = false
        tvThisQuarter.isSelected = false
        tvThisYear.isSelected = false
        tvNoFilter.isSelected = true
        tvCustomerTime.isSelected = false

        // These wide bounds only seed the custom dialog and are logged; with condition "4",
        // requestList sends no dates and the explanation text omits them.
        minDate = "2000-01-01"
        maxDate = "3000-01-01"

        condition = "4"
        showExplainText()
    }

    private fun setDateThisYear() {
        tvThisMonth.isSelected = false
        tvThisQuarter.isSelected = false
        tvThisYear.isSelected = true
        tvNoFilter.isSelected = false
        tvCustomerTime.isSelected = false

        // Builds "<year>-01-01" to "<year>-12-31" from the current year string.
        minDate = DateUtil.getCurrentYear() + "-01-01"
        maxDate = DateUtil.getCurrentYear() + "-12-31"

        condition = "3"
        showExplainText()
    }

    private fun setDateThisQuarter() {
        tvThisMonth.isSelected = false
        tvThisQuarter.isSelected = true
        tvThisYear.isSelected = false
        tvNoFilter.isSelected = false
        tvCustomerTime.isSelected = false

        minDate = DateUtil.getTimeStrWithDate(DateUtil.getCurrentQuarterStartTime())
        maxDate = DateUtil.getTimeStrWithDate(DateUtil.getCurrentQuarterEndTime())

        condition = "2"
        showExplainText()

    }

    private fun setDateThisMonth() {
        tvThisMonth.isSelected = true
        tvThisQuarter.isSelected = false
        tvThisYear.isSelected = false
        tvNoFilter.isSelected = false
        tvCustomerTime.isSelected = false

        // The month filter runs from the first day of the current month up to the current time,
        // not to the end of the month.
        minDate = DateUtil.getCurrentYearMonth() + "-01"
        maxDate = DateUtil.getCurrentTime()

        condition = "1"
        showExplainText()
    }

    /**
     * Every filter change ends here, which is why this method calls requestList at the end.
     */
    private fun showExplainText() {
        Logger.d("showExplainText", "minDate:" + minDate)
        Logger.d("showExplainText", "maxDate:" + maxDate)
        // Bounds are converted through DateUtil only when non-empty, so empty strings give empty
        // text instead of being parsed.
        val minDateFormat = if (isNotNull(minDate))
            DateUtil.getDateChinese(DateUtil.dateToStamp(minDate))
        else
            ""
        val maxDateFormat = if (isNotNull(maxDate))
            DateUtil.getDateChinese(DateUtil.dateToStamp(maxDate))
        else
            ""

        // Conditions "1", "2", "3" and the empty custom condition all produce the same sentence
        // with both dates; only "4" drops the range.
        when (condition) {
            "1" -> tvExplain.text = "说明：计划在" + minDateFormat + "至" + maxDateFormat + "期间对仓库盘点一遍"
            "2" -> tvExplain.text = "说明：计划在" + minDateFormat + "至" + maxDateFormat + "期间对仓库盘点一遍"
            "3" -> tvExplain.text = "说明：计划在" + minDateFormat + "至" + maxDateFormat + "期间对仓库盘点一遍"
            "4" -> tvExplain.text = "说明：计划对仓库盘点一遍"
            else -> tvExplain.text = "说明：计划在" + minDateFormat + "至" + maxDateFormat + "期间对仓库盘点一遍"
        }
        requestList()
    }

    private fun showCustomerSelectDateDialog() {
        // The dialog opens at the current minDate and maxDate, which belong to whichever filter
        // was selected before.
        ActionRangeTimeDialog(this, minDate, maxDate)
                .build()
                .setOnClickListener(object : ActionRangeTimeDialog.OnClickListener {
                    override fun onClick(startDate: String, endDate: String) {
                        Logger.d("ActionRangeTimeDialog","startDate"+startDate+" endDate"+endDate)
                        minDate = startDate
                        maxDate = endDate
                        showExplainText()
                    }
                })
                .show()
    }

    private fun initData() {
        minDate = ""
        maxDate = ""
        condition = "1"
        if (intent == null)
            return
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "盘仓进度")

        // Selecting the month filter sets the initial dates and explanation and already calls
        // requestList, before the adapter below is attached.
        setDateThisMonth()

        rvArrangeProcess.layoutManager = LinearLayoutManager(this)
        rvArrangeProcess.adapter = ArrangeProcessListAdapter(this, processList)
    }

    /**
     * -1 marks an absent level, and a deeper index needs valid shallower ones. For example, (0, 2,
     * -1) clears every flag, then sets selected2 on area 2 of the first result only. Indices must
     * be in range of the current lists, or the lookup throws.
     */
    fun updateAdapter(resultIndex: Int, areaIndex: Int, positionIndex: Int) {
        Logger.d("updateAdapter", "p1:" + resultIndex + " p2:" + areaIndex + " p3:" + positionIndex)
        // Reset pass over every result, area and position, so at most one flag is true once the
        // when block has run.
        processList.forEach {
            it.selected1 = false
            it.areaList.forEach {
                it.selected2 = false
                it.positionList.forEach {
                    it.selected3 = false
                }
            }
        }

        Logger.d("updateAdapter", "重置processList：" + processList.toString())
        // Select only the deepest level that was given (-1 means not given)
        when {
            positionIndex != -1 -> {
                processList[resultIndex].areaList[areaIndex].positionList[positionIndex].selected3 = true
            }
            areaIndex != -1 -> {
                processList[resultIndex].areaList[areaIndex].selected2 = true
            }
            resultIndex != -1 -> {
                processList[resultIndex].selected1 = true
            }
        }
        Logger.d("updateAdapter", "processList：" + processList.toString())
        // A full refresh is used because a flag may have changed at any depth of any row.
        rvArrangeProcess?.adapter?.notifyDataSetChanged()
    }


}
