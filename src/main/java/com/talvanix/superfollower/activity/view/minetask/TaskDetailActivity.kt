/*
 * Shows the full detail of one order and lets the user start following it. onCreate first reads
 * the "orderId" and "permission" extras. It then builds five RecyclerViews whose adapters wrap
 * this activity's own mutable lists, and finally posts the order id with the stored token to load
 * the details. When the response arrives, each list is cleared and refilled in place and its
 * adapter is notified, so every adapter stays bound to the same list object. The start button
 * sends a second request, and its "result" string decides whether the process survey screen opens
 * or this screen simply closes.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TaskDetailDestinationAdapter
import com.talvanix.superfollower.adapter.TaskDetailFactoryAdapter
import com.talvanix.superfollower.adapter.TaskDetailFollowerAdapter
import com.talvanix.superfollower.adapter.TaskDetailTechAdapter
import com.talvanix.superfollower.adapter.TaskDetailmaterialAdapter
import com.talvanix.superfollower.bean.TaskDetailListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_task_detail.*

import org.json.JSONObject

class TaskDetailActivity : BaseActivity() {
    /**
     * Adapters are created in initView and stay null until then, which is why getDetailSucceed
     * checks each one before notifying it.
     */
    private var materialAdapter: TaskDetailmaterialAdapter? = null
    private var techAdapter: TaskDetailTechAdapter? = null
    private var factoryAdapter: TaskDetailFactoryAdapter? = null
    private var destinationAdapter: TaskDetailDestinationAdapter? = null
    private var followerAdapter: TaskDetailFollowerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_detail)
        // getData must run first: initView reads permission to decide the button's visibility, and
        // requestTaskDetail is passed orderId directly, so both extras need to be loaded already.
        getData()
        initView()
        requestTaskDetail(orderId)
    }

    /**
     * Stays an empty string when the intent carries no "orderId" extra, and the detail and start
     * requests then send that empty value.
     */
    private var orderId: String = ""
    private var permission: String = ""

    private val gson = Gson()

    private fun requestTaskDetail(orderId: String) {
        val json_request = JSONObject()
        json_request.put("orderId", orderId)
        json_request.put("baseToken", UserDbService.getInstance(this@TaskDetailActivity).getUser().getBaseToken())

        OkHttpUtil.getInstance().postJson(ApiConfig.getOrderDeatilList, json_request.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("taskDetail", "data:$data")
                // The whole response object is mapped onto TaskDetailListBean by Gson, so only the
                // fields that bean declares are kept.
                val bean = gson.fromJson(data.toString(), TaskDetailListBean::class.java)
                getDetailSucceed(bean)
            }

            // On failure only a toast is shown, and the lists stay as they were, empty on first
            // load.
            override fun onError(meg: String?) {
                Logger.d("taskDetail", "error:$meg")
                ToastUtils.showShort(this@TaskDetailActivity, KeyInterface.ERROR)
            }
        })

    }

    /**
     * Lists are cleared and refilled rather than reassigned because each adapter holds a reference
     * to the list it was built with. For example, three old materials followed by a response with
     * two leaves exactly those two in the same list object.
     */
    private fun getDetailSucceed(bean: TaskDetailListBean?) {
        if (bean == null) {
            return
        }
        // Kept so that a destination click can forward it as the "unit" extra.
        unit = bean.result.unit
        materialList.clear()
        materialList.addAll(bean.result.productionRequire.materialList)
        if (materialAdapter != null) {
            materialAdapter?.notifyDataSetChanged()
        }
        techList.clear()
        techList.addAll(bean.result.productionRequire.techList)
        if (techAdapter != null) {
            techAdapter?.notifyDataSetChanged()
        }
        factoryList.clear()
        factoryList.addAll(bean.result.factoryList)
        if (factoryAdapter != null) {
            factoryAdapter?.notifyDataSetChanged()
        }
        destinationList.clear()
        destinationList.addAll(bean.result.destinationList)
        if (destinationAdapter != null) {
            destinationAdapter?.notifyDataSetChanged()
        }
        followerList.clear()
        followerList.addAll((bean.result.followerList))
        if (followerAdapter != null) {
            followerAdapter?.notifyDataSetChanged()
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "订单详情")
        btNext.text = "开始跟单"
        // The start button is only shown when the permission extra is "0"
        if (permission == "0") {
            AllButtonNext.visibility = View.VISIBLE
        } else {
            AllButtonNext.visibility = View.GONE
        }
        btNext.setOnClickListener {
            requestStartFollow(orderId)
        }
// Opens the basic order information screen for the same orderId.
item_click_layout.setOnClickListener {
    var intent_basic = Intent(this, TaskDetailBasicMSGActivity::class.java)
    intent_basic.putExtra("orderId", orderId)
    startActivity(intent_basic)
}
        rvMaterial.layoutManager = LinearLayoutManager(this)
        materialAdapter = TaskDetailmaterialAdapter(this, materialList)
        rvMaterial.adapter = materialAdapter
        // Concatenating with "" turns materialId into a String extra whatever its declared type,
        // so an id of 12 is sent as "12".
        materialAdapter!!.setOnItemClickLitener(object : TaskDetailmaterialAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                var intent = Intent(this@TaskDetailActivity, TaskDetailMaterialActivity::class.java)
                intent.putExtra("type", materialList.get(position).materialType)
                intent.putExtra("materialId", "" + materialList.get(position).materialId)
                startActivity(intent)
            }
        })
        rvTech.layoutManager = LinearLayoutManager(this)
        techAdapter = TaskDetailTechAdapter(this, techList)
        rvTech.adapter = techAdapter
        // Technology rows forward type, id and name. The id and name are sent as strings in the
        // same way as materialId.
        techAdapter!!.setOnItemClickLitener(object : TaskDetailTechAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                var intent = Intent(this@TaskDetailActivity, TaskDetailTechActivity::class.java)
                intent.putExtra("type", techList.get(position).technologyType)
                intent.putExtra("technologyId", "" + techList.get(position).technologyId)
                intent.putExtra("techName", "" + techList.get(position).techName)
                startActivity(intent)
            }
        })
        // Factory and follower lists only display data, and no click listener is set on them.
        rvFactory.layoutManager = LinearLayoutManager(this)
        factoryAdapter = TaskDetailFactoryAdapter(this, factoryList)
        rvFactory.adapter = factoryAdapter
        rvDestination.layoutManager = LinearLayoutManager(this)
        destinationAdapter = TaskDetailDestinationAdapter(this, destinationList)
        rvDestination.adapter = destinationAdapter
        destinationAdapter!!.setOnItemClickLitener(object : TaskDetailDestinationAdapter.OnItemClickLitener {

            override fun onItemClick(view: View, position: Int) {
                var intent = Intent(this@TaskDetailActivity, TaskDetailDestinationActivity::class.java)
                intent.putExtra("type", destinationList.get(position).destinationType)
                intent.putExtra("destinationId", "" + destinationList.get(position).destinationId)
                // Forwards unit from the last detail response, or an empty string if that response
                // has not arrived yet.
                intent.putExtra("unit", unit)
                startActivity(intent)
            }
        })
        rvFollower.layoutManager = LinearLayoutManager(this)
        followerAdapter = TaskDetailFollowerAdapter(this, followerList)
        rvFollower.adapter = followerAdapter
    }

    /**
     * Sends the token, the order and the current user's id as followerId, so the stored user is
     * the one taking on the order.
     */
    private fun requestStartFollow(orderId: String) {
        val user = UserDbService.getInstance(this@TaskDetailActivity).getUser()
        val json_request = JSONObject()
        json_request.put("baseToken", user.getBaseToken())
        json_request.put("orderId", orderId)
        json_request.put("followerId", user.getId())
        Logger.d("task", "json:" + json_request.toString())
        OkHttpUtil().postJson(ApiConfig.requestStartFollow, json_request.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                // optString yields an empty string when "result" is missing, so a response without
                // it falls through to the generic error toast.
                val success = data.optString("result")
                Logger.d("taskDetail", "result:" + success.toString())
                // Only the exact string "true" counts as accepted. Finishing after the survey
                // screen opens keeps Back from returning to this screen.
                if (success == "true") {
                    ToastUtils.showShort(MyApplication.getMyApplicationContext(), "接受任务成功")
                    var intent = Intent(this@TaskDetailActivity, ProcessSurveyActivity::class.java)
                    intent.putExtra("orderId", orderId)
                    startActivity(intent)
                    finish()
                } else if (success == "038") {
                    // "038": the order has been cancelled
                    ToastUtils.showShort(MyApplication.getMyApplicationContext(), "此订单已取消")
                    finish()
                } else {
                    ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
                }
            }

            // meg.toString() turns a null message into the text "null". Unlike a detail-load
            // failure, this failure closes the screen.
            override fun onError(meg: String?) {
                Logger.d("task", "error$meg")
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), meg.toString())
                finish()
            }
        })

    }

    /**
     * Each extra overwrites its default only when present, so a missing extra leaves the empty
     * string in place.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("permission") != null) {
            permission = intent.getStringExtra("permission")
        }
    }

    /**
     * These lists are declared below the methods that use them. Kotlin runs property initializers
     * when the activity is constructed, before onCreate, so they already exist when initView hands
     * them to the adapters.
     */
    private var unit: String = ""
    private var materialList: MutableList<TaskDetailListBean.ResultBean.ProductionRequireBean.MaterialListBean> = ArrayList()
    private var techList: MutableList<TaskDetailListBean.ResultBean.ProductionRequireBean.TechListBean> = ArrayList()
    private var factoryList: MutableList<TaskDetailListBean.ResultBean.FactoryListBean> = ArrayList()
    private var destinationList: MutableList<TaskDetailListBean.ResultBean.DestinationListBean> = ArrayList()
    private var followerList: MutableList<TaskDetailListBean.ResultBean.FollowerListBean> = ArrayList()
}
