/*
 * Shows the process steps of one technology. The type, technology id and optional name come from
 * the launching intent, the toolbar title is chosen from the type, and a RecyclerView is bound to
 * a list held in a field. The id and type are posted to the server. On success the parsed result
 * refills that list in place and, when both are present, a title and content line fills the extra
 * text view.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TDTechAdapter
import com.talvanix.superfollower.bean.TaskDetailTechBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_task_detail_tech.*

import org.json.JSONObject

class TaskDetailTechActivity : BaseActivity() {
    private var type: String = ""
    private var technologyId: String = ""
    private var techName: String = ""
    private var gson = Gson()
    private val techList = mutableListOf<TaskDetailTechBean.ResultBean.TechResponseListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_detail_tech)
        // getData must run before initView, which reads type and techName for the title, and
        // before the request, which sends technologyId and type.
        getData()
        initView()
        requestTechData(technologyId)
    }

    /**
     * 获取流程信息
     */
    private fun requestTechData(technologyId: String) {
        val json = JSONObject()
        json.put("technologyId", technologyId)
        // techType sends the same type value that also picks the toolbar title.
        json.put("techType", type)
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        Logger.d("taskDetail", "json:${json.toString()}")
        OkHttpUtil.getInstance().postJson(ApiConfig.getOrderDetailTech, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("taskDetail", "data:$data")
                val taskDetailTechBean = gson.fromJson(data.toString(), TaskDetailTechBean::class.java)
                getTechDataSucceed(taskDetailTechBean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("taskDetail", "error:$meg")
                ToastUtils.showShort(this@TaskDetailTechActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * 处理流程信息
     */
    private fun getTechDataSucceed(result: TaskDetailTechBean.ResultBean?) {
        // A null result leaves the current rows and text unchanged.
        if (result == null) {
            return
        }
        techList.clear()
        // The list is refilled in place because TDTechAdapter holds this same techList object.
        techList.addAll(result.techResponseList)
        rvTechTD.adapter.notifyDataSetChanged()
        // The extra line is written only when title and content both exist; for example, title A
        // and content B give A：B. Otherwise the previous text stays.
        if (result.title == null || result.content == null) {
            return
        }
        tvOtherTD.text = result.title + "：" + result.content
    }

    private fun getData() {
        // Each extra is read separately, so a missing one only keeps that field's initial value
        // while the others are still taken.
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")
        }
        if (intent.getStringExtra("technologyId") != null) {
            technologyId = intent.getStringExtra("technologyId")
        }
        if (intent.getStringExtra("techName") != null) {
            techName = intent.getStringExtra("techName")
        }
    }

    private fun initView() {
        //状态栏透明
        StatusBarUtil.setTransparent(this)
        when (type) {
            "1" -> {
                ToolbarUtil.settoolbar(this, "流程-染色")
            }

            "2" -> {
                ToolbarUtil.settoolbar(this, "流程-印花")
            }

            "3" -> {
                // Type 3 builds its title from techName, so it shows whatever name the intent
                // supplied, or nothing after the dash if none was given.
                ToolbarUtil.settoolbar(this, "流程-$techName")
            }
        }
        rvTechTD.layoutManager = LinearLayoutManager(this)
        rvTechTD.adapter = TDTechAdapter(this, techList)
    }
}
