/*
 * Lets the user attach up to maxLimit images and a remark to an order, then submits them. onCreate
 * reads the intent extras before building the views, because the title and the shared upload model
 * both depend on maxLimit. Images that are picked come back through onActivityResult into the same
 * UpLoadImgModel singleton, and commitLogisticList later reads it as one image string. When the
 * request succeeds the screen closes. When it fails the screen stays open and shows a toast.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import org.json.JSONObject

/**
 * 描述: 物流单列表
 */
class LogisticListActivity : BaseActivity() {
    private var orderId: String = ""
    private var maxLimit = 10


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistic_list)

        getData()

        initView()

    }

    private fun getData() {
        // With no intent, both fields keep their defaults, so maxLimit stays 10.
        intent ?: return
        // A missing extra gives null, so the current orderId is kept rather than replaced.
        orderId = intent.getStringExtra("orderId") ?: orderId
        maxLimit = intent.getIntExtra("maxLimit", 10)

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "物流单")

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        // With maxLimit 5, the title reads "入仓单/物流单（限5张）".
        tvTitle.text = "入仓单/物流单（限${maxLimit}张）"

        val btNext = findViewById<Button>(R.id.btNext)
        btNext.text = "提交"

        // The model is bound to this screen's RecyclerView first, and then it is given the limit
        // read from the intent.
        UpLoadImgModel.instance().init(this, findViewById<RecyclerView>(R.id.rvUpLoadImg))
        UpLoadImgModel.instance().setMaxLimit(maxLimit);


        findViewById<Button>(R.id.btNext).click {
            commitLogisticList()
        }
    }

    private fun commitLogisticList() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        json.put("image", UpLoadImgModel.instance().getImgStr())
        // The remark is read only at submit time, so later edits before the tap are included.
        val remark = findViewById<EditText>(R.id.remark).text.toString()
        json.put("remark", remark.trim())

        // log the request without the user's token
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("logistic", "json:" + logJson.toString())
        // Both callbacks close this dialog, so it is hidden whether the request succeeds or fails.
        showLoadingDialog()
        OkHttpUtil().postJson(ApiConfig.requestCommitLogisticsImage, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("logistic", "data:" + data.toString())
                // The screen leaves only after the server accepts the upload.
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("logistic", "error:" + meg)
                ToastUtils.showShort(this@LogisticListActivity, KeyInterface.ERROR)
            }

        })
    }


    /**
     * 图片选择回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Every result is handed to the image model, whatever its requestCode.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)

    }

}
