/*
 * Shows where an order's goods were sent, as title/content text rows. The intent supplies type,
 * destinationId and an overall unit, and type picks the toolbar title. The destination is
 * requested by id with the user token, and the parsed result is flattened into textList. Each
 * product becomes a numbered header, a process line, an optional piece-count line and a quantity
 * line. The server's own responses rows are appended after that. textList is shared with
 * TDTextAdapter and refilled in place before notifyDataSetChanged.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TDTextAdapter
import com.talvanix.superfollower.bean.TaskDetailDestinationBean
import com.talvanix.superfollower.bean.TaskDetailDestinationTextBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_task_detail_destination.*

import org.json.JSONObject

/**
 *    任务详情 去向
 **/
class TaskDetailDestinationActivity : BaseActivity() {
    private val gson = Gson()
    /**
     * Values "1" to "4" pick a specific toolbar title in initView; anything else keeps "去向".
     */
    private var type = ""
    private var destinationId = ""
    private var textList: MutableList<TaskDetailDestinationTextBean> = ArrayList()
    /**
     * Appended after equalNumber on every quantity line; it stays empty when the extra is absent.
     */
    private var unit = "" // 总的单位

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_detail_destination)
        getData()
        initView()
        requestDestinationData(destinationId)
    }

    /**
     * 请求 去向数据
     */
    private fun requestDestinationData(destinationId: String) {
        val json = JSONObject()
        json.put("destinationId", destinationId)
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        Logger.d("taskDetail", "json:" + json.toString())
        val okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.getOrderDetailDestination, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("taskDetail", "data:" + data.toString())
                val bean = gson.fromJson(data.toString(), TaskDetailDestinationBean::class.java)
                getDestinationSucceed(bean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("taskDetail", "error:" + meg)
                ToastUtils.showShort(this@TaskDetailDestinationActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDestinationSucceed(result: TaskDetailDestinationBean.ResultBean?) {
        // A null result leaves the current rows untouched.
        if (result == null) {
            return
        }
        textList.clear()
        // withIndex is zero-based, so the first product gets the header "选择成品1".
        for ((x, bean) in result.productList.withIndex()) {
            textList.add(TaskDetailDestinationTextBean("选择成品" + (x + 1), ""))
            var technology = ""
            // Builds the process text from the first info entry. Name A, backgroundColor B and
            // technologyNo C give "A(B/C)". With only the number it is "A(C)", and with only the
            // colour it is plain "A".
            if (bean.productInfo.infoList != null && bean.productInfo.infoList.size > 0) {
                var firstInfo = bean.productInfo.infoList[0]
                technology = firstInfo.technologyTypeName
                val technologyNo = firstInfo.technologyNo
                val backgroundColor = firstInfo.backgroundColor
                if (technologyNo != null && backgroundColor != null) {
                    technology = technology + "(" + backgroundColor + "/" + technologyNo + ")"
                } else if (technologyNo != null) {
                    technology = technology + "(" + technologyNo + ")"
                }

            }
            // A second entry adds "+" and its name, so "A(B/C)" becomes "A(B/C)+D". Entries past
            // the second are not shown.
            if (bean.productInfo.infoList != null && bean.productInfo.infoList.size > 1) {
                var secondInfo = bean.productInfo.infoList[1]
                technology = technology + "+" + secondInfo.technologyTypeName
            }
            textList.add(TaskDetailDestinationTextBean("      工艺", technology))
            // Zero pieces means the 匹数 row is left out entirely.
            if (bean.volume != 0) {
                textList.add(TaskDetailDestinationTextBean("      匹数", "" + bean.volume))
            }
            // Mixes the product's own unit with the page-wide unit. For example, kgMeter 100,
            // bean.unit "米", equalNumber 50 and unit "公斤" give "100米(等价数量:50公斤)".
            val product = bean.kgMeter.toString() + bean.unit + "(等价数量:" + bean.equalNumber + unit + ")"
            textList.add(TaskDetailDestinationTextBean("      数量", product))
        }

        // Server-supplied rows always follow all product rows, in the order received.
        for (bean in result.responsesList) {
            val title = bean.title
            val content = bean.content
            textList.add(TaskDetailDestinationTextBean(title, content))
        }
        Logger.d("test", "textList:" + textList!!.size + textList!!.toString())
        rvDestinationTD.adapter!!.notifyDataSetChanged()

    }

    private fun getData() {
        if (intent == null) {
            return
        }
        type = intent.getStringExtra("type")
        destinationId = intent.getStringExtra("destinationId")
        if (intent.getStringExtra("unit") != null) {
            unit = intent.getStringExtra("unit")
        }

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "去向")
        // Called right after the default title, so it overrides the title only for the four known
        // types.
        when (type) {
            "1" -> ToolbarUtil.settoolbar(this, "发给客户")
            "2" -> ToolbarUtil.settoolbar(this, "发给仓库")
            "3" -> ToolbarUtil.settoolbar(this, "保留原厂")
            "4" -> ToolbarUtil.settoolbar(this, "发到其他厂")
            else -> {
            }
        }
        rvDestinationTD.layoutManager = LinearLayoutManager(this)
        rvDestinationTD.adapter = TDTextAdapter(this, textList, "")
    }
}
