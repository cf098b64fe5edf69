/*
 * Shows one month of statistics for the user stored in UserDbService: order task counts, graded
 * product amounts per process and unit, shipment totals, and a summary of today's shipments for
 * the current month. initView fills the default range (first to last day of the current month) and
 * binds three RecyclerViews to mutable lists this activity owns. requestData posts the user fields
 * and that range, and its success path hands the parsed bean to getDataSucceed, which refills the
 * lists in place and notifies the adapters. The year/month picker rewrites minDate, maxDate and
 * selectMonth and calls requestData again. initView must run before requestData, because it sets
 * the range and attaches the adapters that getDataSucceed notifies.
 */
package com.talvanix.superfollower.activity.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.CQTaskNumAdapter
import com.talvanix.superfollower.bean.CountQueryBean
import com.talvanix.superfollower.bean.ThreeStringBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.Wheelview
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager

import org.json.JSONObject

class CountQueryActivity : BaseActivity() {
    /**
     * Rows for the task-count grid. The adapter holds this same list instance, so it is cleared
     * and refilled, never replaced.
     */
    private val TaskNumList = mutableListOf<ThreeStringBean>()
    private val titleList1 = mutableListOf<String>("订单数")
    private val ProductNumList = mutableListOf<ThreeStringBean>()
    /**
     * The six titles line up in order with the six rows getDataSucceed adds to ProductNumList:
     * kilograms, then meters, for each of three processes.
     */
    private val titleList2 = mutableListOf<String>("染色(公斤)", "染色(米)", "印花(公斤)", "印花(米)", "水洗(公斤)", "水洗(米)")
    private val shippingList = mutableListOf<ThreeStringBean>()
    private val titleList3 = mutableListOf<String>("数量")
    /**
     * Built on the first picker open and reused afterwards, so the wheels keep their last position
     * between openings.
     */
    private var dialogTime: android.app.AlertDialog? = null


    /**
     * Request bounds built as a year-month prefix plus a day. They stay empty until initView fills
     * them.
     */
    private var maxDate=""
    private var minDate=""

    /**
     * Month text that is parsed as an integer in getDataSucceed, so it must hold a plain number or
     * toInt throws.
     */
    private var selectMonth=""
    private var selectYear=""
    private var requestSeq = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_count_query)
        initView()
        // initView comes first so the dates and adapters exist before any response arrives.
        requestData()

    }

    /**
     * Reads the stored user on every call, so a changed login is used on the next request. It
     * sends the current minDate and maxDate.
     */
    private fun requestData() {
        val user = UserDbService.getInstance(this).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.company)
        jsonObject.put("followerId", user.id)
        jsonObject.put("maxDate", maxDate)
        jsonObject.put("minDate", minDate)

        Logger.d("CountQueryActivity", "json:" + jsonObject.toString())
        val seq = ++requestSeq
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCountQueryData, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("CountQueryActivity", "data:" + data.toString())
                if (seq != requestSeq) {
                    return
                }
                // The whole payload is mapped to CountQueryBean. getDataSucceed then reads nested
                // result fields without null checks.
                val bean = Gson().fromJson(data.toString(), CountQueryBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("CountQueryActivity", "error:" + meg)
                // On failure the lists are left untouched, so the last loaded figures stay on
                // screen.
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }

        })
    }

    /**
     * A null bean returns early and keeps the previous display.
     */
    private fun getDataSucceed(resultBean: CountQueryBean?) {
        if (resultBean == null) {
            return
        }
        Logger.d("test","DateUtil.getTimeMonth():"+DateUtil.getTimeMonth())
        Logger.d("test","currentMonth:"+selectMonth)
        // Year and month numbers are compared. For example, a current month of "03" and a selected
        // "3" of the same year both parse to 3, so the today section is shown.
        if(DateUtil.getTimeYear()==selectYear&&(DateUtil.getTimeMonth().toInt())==(selectMonth.toInt())){
            val todayCountTitleLayout = findViewById<LinearLayout>(R.id.todayCountTitleLayout)
            todayCountTitleLayout.visibility=View.VISIBLE
            val todayCountContentLayout = findViewById<LinearLayout>(R.id.todayCountContentLayout)
            todayCountContentLayout.visibility=View.VISIBLE
            // Joins shipped kilograms and meters into one line.
            val string = "出货数：" + resultBean.result.shippingNumber.shippingKg + "公斤 + " + resultBean.result.shippingNumber.shippingMeter + "米"
            val tvShipments = findViewById<TextView>(R.id.tvShipments)
            tvShipments.text=string
        }else{
            val todayCountTitleLayout = findViewById<LinearLayout>(R.id.todayCountTitleLayout)
            todayCountTitleLayout.visibility=View.GONE
            val todayCountContentLayout = findViewById<LinearLayout>(R.id.todayCountContentLayout)
            todayCountContentLayout.visibility=View.GONE
        }

        // Clearing first keeps repeated requests from appending duplicate rows.
        TaskNumList.clear()
        val threeStringBean = ThreeStringBean()
        val orderTaskCount = resultBean.result.orderTaskCount
        threeStringBean.content1 = "大货：" + orderTaskCount.daHuoCount
        threeStringBean.content2 = "匹样：" + orderTaskCount.piYangCount
        threeStringBean.content3 = "打样：" + orderTaskCount.daYangCount
        TaskNumList.add(threeStringBean)
        val rvTaskNumCQ = findViewById<RecyclerView>(R.id.rvTaskNumCQ)
        // This is the adapter attached in initView. It must be notified after the in-place change,
        // or the grid keeps showing stale rows.
        rvTaskNumCQ.adapter.notifyDataSetChanged()

        // Rows are added in the same order as titleList2. Each row holds first-grade, second-grade
        // and defective amounts.
        ProductNumList.clear()
        val productCount = resultBean.result.productCount
        val pTB1 = ThreeStringBean()
        pTB1.content1 = "一等品：" + productCount.colorKgOne
        pTB1.content2 = "二等品：" + productCount.colorKgTwo
        pTB1.content3 = "次品：" + productCount.colorKgThree
        ProductNumList.add(pTB1)

        val pTB2 = ThreeStringBean()
        pTB2.content1 = "一等品：" + productCount.colorMeterOne
        pTB2.content2 = "二等品：" + productCount.colorMeterTwo
        pTB2.content3 = "次品：" + productCount.colorMeterThree
        ProductNumList.add(pTB2)

        val pTB3 = ThreeStringBean()
        pTB3.content1 = "一等品：" + productCount.printKgOne
        pTB3.content2 = "二等品：" + productCount.printKgTwo
        pTB3.content3 = "次品：" + productCount.printKgThree
        ProductNumList.add(pTB3)

        val pTB4 = ThreeStringBean()
        pTB4.content1 = "一等品：" + productCount.printMeterOne
        pTB4.content2 = "二等品：" + productCount.printMeterTwo
        pTB4.content3 = "次品：" + productCount.printMeterThree
        ProductNumList.add(pTB4)

        val pTB5 = ThreeStringBean()
        pTB5.content1 = "一等品：" + productCount.washedKgOne
        pTB5.content2 = "二等品：" + productCount.washedKgTwo
        pTB5.content3 = "次品：" + productCount.washedKgThree
        ProductNumList.add(pTB5)

        val pTB6 = ThreeStringBean()
        pTB6.content1 = "一等品：" + productCount.washedMeterOne
        pTB6.content2 = "二等品：" + productCount.washedMeterTwo
        pTB6.content3 = "次品：" + productCount.washedMeterThree
        ProductNumList.add(pTB6)
        val rvProductNumCQ = findViewById<RecyclerView>(R.id.rvProductNumCQ)
        rvProductNumCQ.adapter.notifyDataSetChanged()

        // A single row with the shipped order count, kilograms and meters.
        shippingList.clear()
        val sTB1 = ThreeStringBean()
        sTB1.content1 = "订单数：" + resultBean.result.shippingProduct.shippingTaskCount
        sTB1.content2 = "公斤数：" + resultBean.result.shippingProduct.shippingKgCount
        sTB1.content3 = "米数：" + resultBean.result.shippingProduct.shippingMeterCount
        shippingList.add(sTB1)
        val rvShippingCQ = findViewById<RecyclerView>(R.id.rvShippingCQ)
        rvShippingCQ.adapter.notifyDataSetChanged()
    }


    /**
     * Sets up the views, the default current-month range, the three grids and the click handlers.
     * It runs once from onCreate.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

       selectYear = DateUtil.getTimeYear() ;
       var currentMonth = DateUtil.getTimeMonth()
        selectMonth=currentMonth
        var currentYearMonth = DateUtil.getCurrentYearMonth()
        // The last day comes from DateUtil.getMonthDays for the current year and month. For a
        // 30-day month, maxDate ends in "-30".
        maxDate = currentYearMonth+"-"+ DateUtil.getMonthDays(selectYear.toInt(), currentMonth.toInt())
        minDate=currentYearMonth+"-01"
        val tvTime = findViewById<TextView>(R.id.tvTime)
        // The label shows the same year and month used for the first request.
        tvTime.text=selectYear+"年"+currentMonth+"月"

        val rvTaskNumCQ = findViewById<RecyclerView>(R.id.rvTaskNumCQ)
        // Each grid uses two columns. All three share CQTaskNumAdapter, fed with a different data
        // list and title list.
        rvTaskNumCQ.layoutManager = NoScrollGridLayoutManager(this, 2)
        val cqTaskNumAdapter = CQTaskNumAdapter(this, TaskNumList, titleList1)
        rvTaskNumCQ.adapter = cqTaskNumAdapter

        val rvProductNumCQ = findViewById<RecyclerView>(R.id.rvProductNumCQ)
        rvProductNumCQ.layoutManager = NoScrollGridLayoutManager(this, 2)
        val cqProductNumAdapter = CQTaskNumAdapter(this, ProductNumList, titleList2)
        rvProductNumCQ.adapter = cqProductNumAdapter

        val rvShippingCQ = findViewById<RecyclerView>(R.id.rvShippingCQ)
        rvShippingCQ.layoutManager = NoScrollGridLayoutManager(this, 2)
        val cqShippingAdapter = CQTaskNumAdapter(this, shippingList, titleList3)
        rvShippingCQ.adapter = cqShippingAdapter

        // Tapping the time row opens, or reopens, the year/month picker.
        val llSelectTime = findViewById<LinearLayout>(R.id.llSelectTime)
        llSelectTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                initTimePicker()
            }

        })
        // Opens the today-shipment screen. No data is passed in the Intent.
        findViewById<TextView>(R.id.tvTodayDetail).click {
            startActivity(Intent(this@CountQueryActivity,TodayShipmentActivity::class.java))
        }



    }
    /**
     * The first call builds the dialog and its wheels from the year_select and month_select string
     * arrays. Later calls only show the same dialog again.
     */
    private fun initTimePicker() {
        if (dialogTime != null) {
            dialogTime?.show()
        } else {
            dialogTime = android.app.AlertDialog.Builder(this).create()
            val yearSelect = resources.getStringArray(R.array.year_select).toList()
            val monthSelect = resources.getStringArray(R.array.month_select).toList()

            val view = LayoutInflater.from(this).inflate(R.layout.layout_select_time, null)
            val sure = view.findViewById<View>(R.id.sure) as Button
            val cancel = view.findViewById<View>(R.id.cancle) as Button
            val wv1 = view.findViewById<View>(R.id.wheel1) as Wheelview
            for (year in yearSelect) {
                wv1.addData(year)
            }
            // Sets the starting index within the loaded year entries. The month wheel below gets
            // its own starting index.
            wv1.setCenterItem(1)
            wv1.setTextSize(15f)
            wv1.setCircle(false)
            val wv2 = view.findViewById<View>(R.id.wheel2) as Wheelview
            for (month in monthSelect) {
                wv2.addData(month)
            }
            wv2.setCenterItem(2)
            wv2.setTextSize(15f)
            wv2.setCircle(false)

            sure.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The !! throws if the wheel reports no center item. The values are used as
                    // raw text from the arrays.
                    val y = wv1.centerItem!!.toString()
                    val m = wv2.centerItem!!.toString()
                    // Updated before requestData, so getDataSucceed compares against the newly
                    // chosen month.
                    selectMonth=m
                    selectYear=y
                    Logger.d("test","y:"+y)
                    Logger.d("test","m:"+m)
                    // Both bounds are built directly from the wheel text, so their format follows
                    // the array entries. For example, year y and month m give y-m-01 through
                    // y-m-lastDay.
                    minDate = y+"-"+m+"-01"
                    val monthDays = DateUtil.getMonthDays(y.toInt(),m.toInt())
                    maxDate = y+"-"+m+"-"+monthDays
                    // The request is sent asynchronously, so the label and dismissal below happen
                    // right away, whatever the response turns out to be.
                    requestData()

                    var tvTime = findViewById<TextView>(R.id.tvTime)
                    tvTime.text=y+"年"+m+"月"
                    // The dialog is dismissed, not cleared, so the next open reuses it.
                    dialogTime?.dismiss()
                }
            })
            cancel.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    dialogTime?.dismiss()
                }
            })
            dialogTime?.setView(view)
            dialogTime?.show()

        }
    }

}
