/*
 * Shows one order's progress overview as two lists: the process steps and the shipping
 * destinations. Each list is a RecyclerView whose adapter wraps a mutable list that this activity
 * owns. The activity reads the order id and an optional auto-jump target from the launching
 * intent. On every resume it posts two requests: the overview response replaces both lists and the
 * header, and the customize-flag response sets WhetherCustomize, which later decides which row
 * clicks may open a detail screen. Detail screens get the row's fields as extras, plus an edit
 * flag built from the user's id, followerIds and status.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.PSDestinationAdapter
import com.talvanix.superfollower.adapter.PSTechAdapter
import com.talvanix.superfollower.bean.ProcessSurveyBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils

import org.json.JSONObject

class ProcessSurveyActivity : BaseActivity() {
    //记录订单号
    private var orderId = ""
    //订单类型
    private var orderType = ""
    // 单位
    private var unit = ""
    //判断是否要自动跳转至流程或出货详情
    private var autoJump = false
    //流程id 和 出货id
    private var techId = ""
    private var destinationId = ""
    /**
     * Used only in the auto-jump path: "1" opens the deliver-goods screen and any other value
     * opens the process detail screen.
     */
    private var destinationType = ""
    //判断是否自定义流程
    private var WhetherCustomize: String? = null

    private var gson = Gson()

    /**
     * 流程列表的数据列表
     */
    private var techList: MutableList<ProcessSurveyBean.ResultBean.TechListBean> = ArrayList()

    /**
     * 出货列表的数据列表
     */
    private var destinationList: MutableList<ProcessSurveyBean.ResultBean.DestinationListBean> = ArrayList()


    /**
     * Kept so each response's unit can be pushed in through updataUnit. It is built in initView
     * while unit is still empty.
     */
    private var techAdapter: PSTechAdapter? = null


    /**
     * 初始化布局
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_survey)
        // getData must run before onResume's requests so orderId is already set when the first
        // request goes out.
        getData()
        initView()
    }

    /**
     * 发起请求
     */
    override fun onResume() {
        super.onResume()
        // Both requests repeat on every resume, so returning from a detail screen reloads the
        // data. The two responses arrive independently, so WhetherCustomize can still be null when
        // the user taps a row.
        requestProcessSurvey(orderId)
        requestWhetherCustomProcess()//判断是否自定义流程

    }

    /**
     * 发起流程概览请求
     */
    private fun requestProcessSurvey(orderId: String) {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderId", orderId)
        Logger.d("task", "json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProgressOverview, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data)
                // The whole response object is mapped onto ProcessSurveyBean by Gson field names.
                val bean = gson.fromJson(data.toString(), ProcessSurveyBean::class.java)
                getProcessSurveySucceed(bean)
            }


            override fun onError(meg: String?) {
                Logger.d("task", "error" + meg)
                ToastUtils.showShort(this@ProcessSurveyActivity, KeyInterface.ERROR)
            }

        })
    }


    /**
     * 根据请求结果填充
     */
    private fun getProcessSurveySucceed(beanOut : ProcessSurveyBean?) {
        // If the bean, its result or either list is missing, nothing is updated and no auto-jump
        // happens; the screen keeps whatever it showed before.
        if (beanOut == null) {
            return
        }
        val bean = beanOut!!
        if (bean.result == null) {
            return
        }
        if (bean.result.techList == null) {
            return
        }


        if (bean.result.destinationList == null) {
            return
        }

        findViewById<TextView>(R.id.tvProductNo).text = "合同号:" +bean.result.contractNo

        // Null becomes an empty string so the later comparisons with "1" and "2" simply fail
        // instead of failing on null.
        orderType = bean.result.orderType ?: ""

        unit = bean.result.unit ?: ""

        // The unit is pushed before the notify below so redrawn rows use the new unit.
        techAdapter?.updataUnit(unit)

        //填充流程列表
        techList.clear()
        if (bean.result.techList != null) {
            techList.addAll(bean!!.result.techList!!)
        }


        if (findViewById<RecyclerView>(R.id.rvTechPS) != null) {
            findViewById<RecyclerView>(R.id.rvTechPS).adapter.notifyDataSetChanged()
        }


        if (findViewById<TextView>(R.id.tvProcessLayout) != null){
            // Each section title is visible only when its list has at least one row.
            if (bean.result.techList != null && bean.result.techList.size != 0){
                findViewById<TextView>(R.id.tvProcessLayout).visibility = View.VISIBLE
            }else{
                findViewById<TextView>(R.id.tvProcessLayout).visibility = View.GONE
            }
        }

        if (findViewById<TextView>(R.id.tvDestinationLayout) != null){
            if (bean.result.destinationList != null && bean.result.destinationList.size != 0){
                findViewById<TextView>(R.id.tvDestinationLayout).visibility = View.VISIBLE
            }else{
                findViewById<TextView>(R.id.tvDestinationLayout).visibility = View.GONE
            }
        }



        //填充出货列表
        destinationList.clear()
        if (bean!!.result.destinationList != null) {
            destinationList.addAll(bean!!.result.destinationList!!)
        }
        if (findViewById<RecyclerView>(R.id.rvDestinationPS) != null) {
            findViewById<RecyclerView>(R.id.rvDestinationPS).adapter.notifyDataSetChanged()
        }


        //根据是否自动跳转进行相应跳转
        if (autoJump) {
            // A tech target takes precedence. The destination target is tried only when techId is
            // empty.
            if (techId != "") {
                //取出用户信息
                val user = UserDbService.getInstance(this).user
                // findLast picks the last row whose technologyId, as text, equals techId. If none
                // matches, the first row is used. Example: techId "12" with ids [10, 12, 12] gives
                // index 2 and position "3".
                val index = techList
                        .indices
                        .findLast { techList[it].technologyId.toString() == techId }
                val bean = techList[index ?: 0]

                val followerIds = bean.followerIds
                // A substring test on the followerIds text for the user's id, combined with status
                // not being "3", gives true for edit and false for view only.
                var editOrLook = followerIds.contains("" + user.id) && bean.status != "3"
                val intent = Intent(this, ProcessDetailActivity::class.java)
                intent.putExtra("techId", "${bean.technologyId}")
                intent.putExtra("techType", bean.technologyType)
                intent.putExtra("unit", unit)
                intent.putExtra("orderType", orderType)
                intent.putExtra("orderId", orderId)
                // Positions passed to the detail screen are 1-based.
                intent.putExtra("position", "${(index ?: 0) + 1}")
                intent.putExtra("factoryId", bean.factoryId)
                intent.putExtra("factoryAbbreviation", bean.factoryAbbreviation)
                intent.putExtra("followerNames", bean.followerNames)
                intent.putExtra("followerIds", bean.followerIds)
                intent.putExtra("editOrLook", editOrLook)
                startActivity(intent)
                // Finishing after the jump takes the overview off the back stack.
                finish()
            } else if (destinationId != "") {
                //取出用户信息
                val user = UserDbService.getInstance(this).user
                val index = destinationList
                        .indices
                        .findLast { destinationList[it].destinationId.toString() == destinationId }
                val bean = destinationList[index ?: 0]

                val followerIds = bean.followerIds
                var editOrLook = followerIds.contains("" + user.id) && bean.status != "3"
                Logger.d("test", "destinationType:" + destinationType)
                // The screen is chosen by the destinationType from the intent, not by the row's
                // own destinationType, although the row's value is what gets passed along.
                if (destinationType == "1") {
                    val intent = Intent(this, ProcessDetailDeliverGoodsActivity::class.java)
                    intent.putExtra("destinationId", "${bean.destinationId}")
                    intent.putExtra("destinationType", bean.destinationType)
                    intent.putExtra("unit", unit)
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("factoryId", bean.factoryId)
                    intent.putExtra("factoryAbbreviation", bean.factoryAbbreviation)
                    intent.putExtra("followerNames", bean.followerNames)
                    intent.putExtra("followerIds", bean.followerIds)
                    intent.putExtra("editOrLook", editOrLook)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, ProcessDetailActivity::class.java)
                    intent.putExtra("destinationId", "${bean.destinationId}")
                    intent.putExtra("destinationType", bean.destinationType)
                    intent.putExtra("unit", unit)
                    intent.putExtra("orderType", orderType)
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("position", "${(index ?: 0) + 1}")
                    intent.putExtra("factoryId", bean.factoryId)
                    intent.putExtra("factoryAbbreviation", bean.factoryAbbreviation)
                    intent.putExtra("followerNames", bean.followerNames)
                    intent.putExtra("followerIds", bean.followerIds)
                    intent.putExtra("editOrLook", editOrLook)
                    startActivity(intent)
                }
                finish()
            }
        }
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Placeholder texts shown until the first overview response overwrites the header.
        findViewById<TextView>(R.id.tvEmptyContent).text = "任务尚未开始"
        findViewById<TextView>(R.id.tvProductNo).text = "产品编号"
        //初始化流程列表
        findViewById<RecyclerView>(R.id.rvTechPS).layoutManager = LinearLayoutManager(this)
        // The adapter is created while unit is still empty; the real unit arrives later through
        // updataUnit.
        techAdapter = PSTechAdapter(this, techList,unit)
        findViewById<RecyclerView>(R.id.rvTechPS).adapter = techAdapter
        techAdapter!!.setOnItemClickLitener(object : PSTechAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("test:", "流程列表position:" + position)

                //判断接下来跳转
                if (WhetherCustomize != "1") {
                    if (position > 0) {
                        val previousTech = techList[position - 1]
                        Logger.d("test:", "流程列表b.sumKgMeter:" + previousTech.sumKgMeter)
                        if (orderType == "1" || orderType == "2") {
                            if (previousTech.sumKgMeter == null || previousTech.sumKgMeter == "" || previousTech.sumKgMeter == "0") {
                                ToastUtils.showShort(this@ProcessSurveyActivity, "别着急，上一道流程还没做完呢~")
                                return
                            }
                        }
                    }
                }

                val tech = techList[position]

                //取出用户信息，判断是否可编辑
                val user = UserDbService.getInstance(this@ProcessSurveyActivity).user
                val followerIds = tech.followerIds
                // Same edit rule as in the auto-jump path: the user's id must appear in
                // followerIds and status must not be "3".
                var editOrLook = followerIds.contains("" + user.id) && tech.status != "3"

                val intent = Intent(this@ProcessSurveyActivity, ProcessDetailActivity::class.java)
                intent.putExtra("techId", "${tech.technologyId}")
                intent.putExtra("techType", tech.technologyType)
                intent.putExtra("orderType", orderType)// 订单类型
                intent.putExtra("unit", unit)//单位
                // Only the click path sends the step's own unit, next to the order-level unit.
                intent.putExtra("techUnit", tech.unit)//流程单位
                intent.putExtra("orderId", orderId)
                intent.putExtra("position", "${position + 1}")
                intent.putExtra("factoryId", tech.factoryId)
                intent.putExtra("factoryAbbreviation", tech.factoryAbbreviation)
                intent.putExtra("followerNames", tech.followerNames)
                intent.putExtra("followerIds", tech.followerIds)
                intent.putExtra("editOrLook", editOrLook)
                startActivity(intent)
            }
        })

        //初始化出货列表
        val adapter = PSDestinationAdapter(this, destinationList)
        findViewById<RecyclerView>(R.id.rvDestinationPS).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvDestinationPS).adapter = adapter
        adapter.setOnItemClickLitener(object : PSDestinationAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //取出用户信息，判断是否可编辑
                val user = UserDbService.getInstance(this@ProcessSurveyActivity).user
                val destination = destinationList[position]
                Logger.d("test", "userId:" + user.id + "  bean.followerId:" + destination.followerIds + "  bean.status:" + destination.status)
                val followerIds = destination.followerIds
                var editOrLook = followerIds.contains("" + user.id) && destination.status != "3"
                // When not customized, no destination opens until the last process step reports
                // positive weight and volume. Example: sumKgMeter "5" with sumVolume "" shows
                // "请等待流程出货".
                if (WhetherCustomize == "0") {
                    val lastTech = techList[techList.size - 1]
                    if (!isNotNull(lastTech.sumKgMeter) || lastTech.sumKgMeter.toDouble() <= 0 || !isNotNull(lastTech.sumVolume) || lastTech.sumVolume.toDouble() <= 0) {
                        ToastUtils.showShort(this@ProcessSurveyActivity, "请等待流程出货")
                        return
                    }

                    // Type "1" goes to the deliver-goods screen; other types go to the process
                    // detail screen with the destination id and type.
                    if (destination.destinationType == "1") {
                        val intent = Intent(this@ProcessSurveyActivity, ProcessDetailDeliverGoodsActivity::class.java)
                        intent.putExtra("destinationId", "${destination.destinationId}")
                        intent.putExtra("destinationType", destination.destinationType)
                        intent.putExtra("unit", unit)
                        intent.putExtra("orderId", orderId)
                        intent.putExtra("factoryId", destination.factoryId)
                        intent.putExtra("factoryAbbreviation", destination.factoryAbbreviation)
                        intent.putExtra("followerNames", destination.followerNames)
                        intent.putExtra("followerIds", destination.followerIds)
                        intent.putExtra("editOrLook", editOrLook)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@ProcessSurveyActivity, ProcessDetailActivity::class.java)
                        intent.putExtra("destinationId", "${destination.destinationId}")
                        intent.putExtra("destinationType", destination.destinationType)
                        intent.putExtra("orderType", orderType)// 订单类型
                        intent.putExtra("unit", unit)//单位
                        intent.putExtra("orderId", orderId)
                        intent.putExtra("factoryId", destination.factoryId)
                        intent.putExtra("factoryAbbreviation", destination.factoryAbbreviation)
                        intent.putExtra("followerNames", destination.followerNames)
                        intent.putExtra("followerIds", destination.followerIds)
                        intent.putExtra("editOrLook", editOrLook)
                        startActivity(intent)
                    }
                } else if (WhetherCustomize == "1") {
                    val intent = Intent(this@ProcessSurveyActivity, ProcessDetailActivity::class.java)
                    intent.putExtra("destinationId", "${destination.destinationId}")
                    intent.putExtra("destinationType", destination.destinationType)
                    intent.putExtra("orderType", orderType)// 订单类型
                    intent.putExtra("unit", unit)//单位
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("factoryId", destination.factoryId)
                    intent.putExtra("factoryAbbreviation", destination.factoryAbbreviation)
                    intent.putExtra("followerNames", destination.followerNames)
                    intent.putExtra("followerIds", destination.followerIds)
                    intent.putExtra("editOrLook", editOrLook)
                    // Only the customized branch sends WhetherCustomize on to the detail screen.
                    intent.putExtra("WhetherCustomize", WhetherCustomize)
                    startActivity(intent)
                } else {
                    toast("请先进行流程")
                }

            }
        })

        //点击唯一信息，跳转至任务详情
        findViewById<RelativeLayout>(R.id.detailLayout).setOnClickListener {
            // Opens the task detail with permission "1" for the same order and unit.
            val intent = Intent(this, TaskDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("permission", "1")
            intent.putExtra("unit", unit)
            startActivity(intent)
        }
        //返回按钮
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    /**
     * 发起请求
     */
    private fun requestWhetherCustomProcess() {
        // Asks whether this order uses a customized process. The answer is stored only in
        // WhetherCustomize and is read when a row is clicked.
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestWhetherCustomProcess, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "判断是否自定义流程 data:" + data.toString())
                // optString returns an empty string when the key is absent, so that case lands in
                // the toast branch of the destination click.
                WhetherCustomize = data.optString("WhetherCustomize")
            }


            override fun onError(meg: String?) {
                Logger.d("test", "判断是否自定义流程 error:" + meg)
                // On error WhetherCustomize keeps its previous value, which is null on the first
                // load.
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * 获取数据
     */
    private fun getData() {
        if (intent == null) return
        // Each string extra is copied only when present, so a missing one keeps the empty default.
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("destinationType") != null) {
            destinationType = intent.getStringExtra("destinationType")
        }

        // techId and destinationId are read only when autoJump is true, so without it they stay
        // empty.
        autoJump = intent.getBooleanExtra("autoJump", false)
        if (autoJump) {
            if (intent.getStringExtra("techId") != null) {
                techId = intent.getStringExtra("techId")
            }
            if (intent.getStringExtra("destinationId") != null) {
                destinationId = intent.getStringExtra("destinationId")
            }
        }

    }
}
