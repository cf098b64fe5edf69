/*
 * Adds a progress entry to an order contract whose id arrives as the "orderContractId" extra; the
 * entry has a title, a remark and up to 10 images. initView binds the shared UpLoadImgModel to
 * this screen's image list. Results from the image picker reach that model through
 * onActivityResult. Tapping the button checks the remark, posts everything together with the
 * user's identity, and closes the screen on success.
 */
package com.talvanix.superfollower.activity.view.home.other_order

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.checkEmpty
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_other_order_add_process.*

import org.json.JSONObject

/**
 * @desc 其他订单 ---》 添加进度
 */
class OtherOrderAddProcessActivity : BaseActivity() {
    /**
     * Becomes an empty string when the extra is missing, and is sent unchanged in the save
     * request.
     */
    private var orderContractId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_order_add_process)
        initData()
        initView()
    }

    private fun initData() {
        if (intent == null) {
            return
        }
        orderContractId = intent.getStringExtra("orderContractId") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "添加进度")
        // The button label is set in code to "完成" for this screen.
        val btNext = findViewById<Button>(R.id.btNext)
        btNext.setText("完成")

        //上传图片
        UpLoadImgModel.instance().init(this, rvUpLoadImg)
        UpLoadImgModel.instance().setMaxLimit(10)
        //点击完成
        btNext.click {
            requestSave()
        }
    }

    private fun requestSave() {
        //校验
        if (!etRemark.checkEmpty("跟进内容不能为空")) {
            return
        }
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        // operatorId is sent as a string here.
        json.put("operatorId", user.id.toString())
        json.put("operatorName", user.name)
        // images is whatever imgStr holds at the moment the button is tapped.
        json.put("images", UpLoadImgModel.instance().getImgStr())
        json.put("remark", etRemark.text.toString().toString())
        json.put("title", etTitle.text.toString().toString())
        json.put("orderContractId", orderContractId)
        // the token is left out of the log
        Logger.d("test", "保存 json:${JSONObject(json.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestSaveProcessOtherOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "保存 data:${data.toString()}")
                        toast("保存成功")
                        // The screen closes only on success. On error it stays open with its
                        // inputs, so the user can tap again.
                        finish()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "保存 error:${meg}")
                        toast(KeyInterface.ERROR)

                    }

                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result to UpLoadImgModel along with its request and result codes,
        // so picked images reach the upload list.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)
    }
}
