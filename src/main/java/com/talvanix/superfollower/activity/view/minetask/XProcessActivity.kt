/*
 * Shows the list of process steps for one technology record, fetched from the server, and opens an
 * editing screen for the step the user taps. onCreate first copies the intent extras into fields,
 * then sets the toolbar and the RecyclerView over mList, and last posts the status query. The
 * query callback refills mList and notifies the adapter. Every step screen is started with request
 * code 7. When one returns result 17, this activity returns 17 to its own caller and closes, so a
 * finished commit closes both screens.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.process.CenterSetProcessActivity
import com.talvanix.superfollower.activity.view.process.CustomProcessActivity
import com.talvanix.superfollower.activity.view.process.TurnClothProcessActivity
import com.talvanix.superfollower.adapter.XProcessAdapter
import com.talvanix.superfollower.bean.StepProcessStatus
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_xprocess.*

import org.json.JSONObject

class XProcessActivity : BaseActivity() {
    /**
     * The adapter gets this list instance in initView, and requestStep clears and refills it in
     * place rather than replacing it, so the adapter always reads the current steps.
     */
    private var mList = ArrayList<StepProcessStatus.ResultBean>()

    private var techType = ""
    private var techId = ""
    private var gson = Gson()
    private var unit = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xprocess)
        // getData has to come first: initView picks the toolbar title from techType, and
        // requestStep sends techId.
        getData()
        initView()
        requestStep()
    }

    /**
     * 查询
     */
    private fun requestStep() {
        // The body holds the stored user's baseToken and techId. If the intent lacked its extras,
        // techId is sent as an empty string.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("technologyId", techId)
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestProcessAllStatus,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("XProcess", "data:${data.toString()}")
                    // The whole response is parsed as StepProcessStatus, and its result list
                    // becomes the new contents of mList.
                    val status = gson.fromJson(data.toString(), StepProcessStatus::class.java)
                    mList.clear()
                    mList.addAll(status.result)
                    rvXProcess.adapter.notifyDataSetChanged()
                }

                override fun onError(meg: String?) {
                    Logger.d("XProcess", "error:${meg}")
                }
            })
    }

    private fun getData() {
        // Either all three extras are copied or none are. If any one is missing, every field keeps
        // its empty default.
        if (intent != null &&
            intent.getStringExtra("unit") != null &&
            intent.getStringExtra("techId") != null &&
            intent.getStringExtra("techType") != null
        ) {
            unit = intent.getStringExtra("unit")
            techId = intent.getStringExtra("techId")
            techType = intent.getStringExtra("techType")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // A techType other than "1", "2" or "3", including the empty default, matches no branch,
        // so no title is set here.
        when (techType) {
            "1" -> ToolbarUtil.settoolbar(this, "染色过程")
            "2" -> ToolbarUtil.settoolbar(this, "印花过程")
            "3" -> ToolbarUtil.settoolbar(this, "工艺过程")
        }

        rvXProcess.layoutManager = LinearLayoutManager(this)
        val adapter = XProcessAdapter(this, mList)
        rvXProcess.adapter = adapter
        adapter.setOnItemClickLitener(object : XProcessAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The step name picks the screen. Names in the cloth groups go to
                // TurnClothProcessActivity and names in the setting groups go to
                // CenterSetProcessActivity; for example, "中定" calls gotoTurnSet. Each branch
                // returns, so only names listed nowhere reach CustomProcessActivity below.
                when (mList[position].name) {
                    "进缸水洗", "水洗", "染色", "上油", "印花", "复色" -> {
                        gotoTurnClothOther(position)
                        return
                    }

                    "中定", "坯定" -> {
                        gotoTurnSet(position)
                        return
                    }

                    "蒸化", "脱水", "翻布", "平幅水洗", "前处理" -> {
                        gotoTurnClothOther(position)
                        return
                    }

                    "成定", "工艺" -> {
                        gotoTurnSet(position)
                        return
                    }
                    "机头样对比", "出缸样对比" -> {
                        gotoTurnClothOther(position)
                        return
                    }

                }

                // This handles every step name that no branch above matched. The extras are the
                // same four keys the other two screens receive.
                startActivityForResult(Intent(
                        this@XProcessActivity,
                        CustomProcessActivity::class.java
                ).apply {
                    putExtra("techId", techId)
                    putExtra("code", mList[position].code)

                    putExtra("type", mList[position].name)
                    putExtra("techType", techType)
                }, 7)

            }

        })


    }


    /**
     * 通用布类的流程
     */
    private fun gotoTurnClothOther(position: Int) {
        // The step name is sent under "type" together with its code, so the target screen knows
        // which step it is editing.
        startActivityForResult(Intent(
                this@XProcessActivity,
                TurnClothProcessActivity::class.java
        ).apply {
            putExtra("type", mList[position].name)
            putExtra("techId", techId)
            putExtra("techType", techType)
            putExtra("code", mList[position].code)
        }, 7)
    }

    /**
     * 通用设置类的流程
     */
    private fun gotoTurnSet(position: Int) {
        startActivityForResult(Intent(
                this@XProcessActivity,
                CenterSetProcessActivity::class.java
        ).apply {
            putExtra("type", mList[position].name)
            putExtra("techId", techId)
            putExtra("techType", techType)
            putExtra("code", mList[position].code)
        }, 7)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A screen closed without 17, for example by pressing back, leaves this list open. It is
        // not queried again.
        if (requestCode == 7 && resultCode == 17) {
            setResult(17)
            finish()
        }

    }
}
