/*
 * Screen for choosing which progress step to record for a technology, passing values from its
 * launching Intent on to the chosen step screen. Each onResume posts techId and the stored user's
 * baseToken to the check-process endpoint. The parsed result is kept in checkBean, which shows or
 * hides the material warehousing row and gates the inspection and delivery rows. Every step screen
 * is started with request code 7. When one returns result 17, this screen passes 17 on to its own
 * caller and closes.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.process.InspectionPackageProcessActivity
import com.talvanix.superfollower.activity.view.process.MaterialWarehousingBatchActivity
import com.talvanix.superfollower.activity.view.process.OpenCardActivity
import com.talvanix.superfollower.activity.view.process.OutFactoryDeliveryActivity
import com.talvanix.superfollower.activity.view.process.StoProcessActivity
import com.talvanix.superfollower.bean.CheckProcessBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_add_process.*

import org.json.JSONObject

/**
 * 添加进度
 */
class AddProcessActivity : BaseActivity() {

    /**
     * Latest check-process result. It is null until a request succeeds and is replaced on each
     * resume, so the click gates read the state from the last return to this screen.
     */
    private var checkBean: CheckProcessBean.ResultBean? = null
    /**
     * These string fields start empty and are overwritten only by non-null extras in getData. The
     * listeners read them at click time.
     */
    private var techId = ""
    private var unit = ""
    private var techUnit = ""
    private var orderId = ""
    private var position = ""
    private var factoryId = ""
    private var destinationId = ""
    /**
     * Defaults to "1" when the launching intent has no techType, which makes initView pick the
     * dyeing label.
     */
    private var techType = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_process)
        // getData runs before initView because initView sets the step label from techType straight
        // away.
        getData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Requesting here rather than once in onCreate refreshes checkBean after a step screen
        // returns. For example, whetherOpenCard may become "1" after the open card screen
        // finishes.
        requestCheckProcess()
    }

    /**
     * 是否显示材料入库批次
     */
    private fun requestCheckProcess() {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("technologyId", techId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCheckProcess, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("AddProcessActivity", "data:" + data.toString())
                // The whole response body is mapped onto CheckProcessBean, and its result field
                // becomes checkBean.
                val checkProcessBean = Gson().fromJson(data.toString(), CheckProcessBean::class.java)
                getDataSucceed(checkProcessBean)
            }

            override fun onError(meg: String?) {
                Logger.d("AddProcessActivity", "error:" + meg)
                // On failure checkBean keeps its previous value. If no request has ever succeeded
                // it stays null, so the gated rows ignore the click or show this same error toast.
                ToastUtils.showShort(this@AddProcessActivity, KeyInterface.ERROR)

            }
        })
    }

    private fun getDataSucceed(bean: CheckProcessBean?) {
        if (bean == null) return
        checkBean = bean.result
        when {
            checkBean != null -> {
                // Only the exact string "1" shows the warehousing row; any other value, including
                // null, hides it.
                if (checkBean!!.whetherAddStockShow == "1") {
                    materialWarehousingLayout.visibility = View.VISIBLE
                } else {
                    materialWarehousingLayout.visibility = View.GONE
                }
            }
            else -> {
                materialWarehousingLayout.visibility = View.GONE
                ToastUtils.showShort(this@AddProcessActivity, KeyInterface.ERROR)
            }
        }
    }

    private fun getData() {
        if (intent == null) return
        // Each extra is copied only when present, so a missing key keeps the field's default.
        if (intent.getStringExtra("unit") != null) {
            unit = intent.getStringExtra("unit")
        }
        if (intent.getStringExtra("techUnit") != null) {
            techUnit = intent.getStringExtra("techUnit")
        }
        if (intent.getStringExtra("techType") != null) {
            techType = intent.getStringExtra("techType")
        }
        if (intent.getStringExtra("position") != null) {
            position = intent.getStringExtra("position")
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("factoryId") != null) {
            factoryId = intent.getStringExtra("factoryId")
        }
        if (intent.getStringExtra("techId") != null) {
            techId = intent.getStringExtra("techId")
        }
        if (intent.getStringExtra("destinationId") != null) {
            destinationId = intent.getStringExtra("destinationId")
        }
    }

    private fun initView() {
        //沉浸模式 导航栏设置
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "添加进度")
        // A techType other than "1", "2" or "3" leaves the label text as set in the layout.
        when (techType) {
            "1" -> {
                tvdyeProcess!!.text = "染色过程"
            }
            "2" -> {
                tvdyeProcess!!.text = "印花过程"
            }
            "3" -> {
                tvdyeProcess!!.text = "工艺过程"
            }
        }
        // The process row has no gate and needs only unit, techId and techType.
        dyeProcessLayout!!.setOnClickListener {
            val intent = Intent(this, XProcessActivity::class.java)
            intent.putExtra("unit", unit)
            intent.putExtra("techId", techId)
            intent.putExtra("techType", techType)
            startActivityForResult(intent, 7)
        }
        InspectionPackageLayout!!.setOnClickListener {
            // The inspection row does nothing until a check result exists. After that it also
            // needs whetherOpenCard to be "1"; for example, "0" shows the prompt to open the card
            // first.
            if (checkBean == null) return@setOnClickListener
            when {
                checkBean != null -> {
                    if (checkBean!!.whetherOpenCard != "1") {
                        ToastUtils.showShort(this@AddProcessActivity, "请先操作开卡")
                        return@setOnClickListener
                    }
                }
                else -> throw NullPointerException()
            }
            val intent = Intent(this, InspectionPackageProcessActivity::class.java)
            Logger.d("test", "传递之前：$techType")
            intent.putExtra("unit", unit)
            intent.putExtra("techUnit", techUnit)
            intent.putExtra("techId", techId)
            intent.putExtra("techType", techType)
            startActivityForResult(intent, 7)
        }
        // The warehousing row has no gate of its own, because getDataSucceed keeps it visible only
        // when whetherAddStockShow is "1".
        materialWarehousingLayout!!.setOnClickListener {
            val intent = Intent(this, MaterialWarehousingBatchActivity::class.java)
            intent.putExtra("unit", unit)
            intent.putExtra("techId", techId)
            intent.putExtra("techType", techType)
            intent.putExtra("orderId", orderId)
            intent.putExtra("position", position)
            intent.putExtra("factoryId", factoryId)
            startActivityForResult(intent, 7)
        }
        openCardLayout!!.setOnClickListener {
            // Opening a card needs only a received check result, with no flag checked.
            if (checkBean == null) {
                ToastUtils.showShort(this@AddProcessActivity, KeyInterface.ERROR)
                return@setOnClickListener
            }
            val intent = Intent(this, OpenCardActivity::class.java)
            intent.putExtra("unit", unit)
            intent.putExtra("techId", techId)
            intent.putExtra("techType", techType)
            intent.putExtra("orderId", orderId)
            intent.putExtra("position", position)
            intent.putExtra("factoryId", factoryId)
            intent.putExtra("techId", techId)
            startActivityForResult(intent, 7)
        }
        // The stop row is ungated, like the process row.
        stopLayout!!.setOnClickListener {
            val intent = Intent(this, StoProcessActivity::class.java)
            intent.putExtra("unit", unit)
            intent.putExtra("techId", techId)
            intent.putExtra("techType", techType)
            startActivityForResult(intent, 7)
        }
        factoryDeliveryLayout!!.setOnClickListener {
            // Factory delivery needs a check result whose whetherInspection is "1"; otherwise it
            // prompts to do the finished-goods inspection first.
            if (checkBean == null) {
                ToastUtils.showShort(this@AddProcessActivity, KeyInterface.ERROR)
                return@setOnClickListener
            }
            when {
                checkBean != null -> {
                    if (checkBean!!.whetherInspection != "1") {
                        ToastUtils.showShort(this@AddProcessActivity, "请先操作成检")
                        return@setOnClickListener
                    }
                }
                else -> throw NullPointerException()
            }
            val intent = Intent(this, OutFactoryDeliveryActivity::class.java)
            intent.putExtra("unit", unit)
            intent.putExtra("techId", techId)
            intent.putExtra("orderId", orderId)
            intent.putExtra("techType", techType)
            intent.putExtra("factoryId", factoryId)
            // destinationId is passed only to the delivery screen.
            intent.putExtra("destinationId", destinationId)
            startActivityForResult(intent, 7)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 7 together with result 17 closes this screen. Any other result, such
        // as backing out, leaves it open, and onResume requests the check again.
        if (requestCode == 7 && resultCode == 17) {
            setResult(17)
            finish()
        }
    }
}
