/*
 * Collects a title, a remark and picked images, then posts them as one JSON body. The body also
 * carries the logged-in user's identity and the order, destination and tech ids taken from the
 * starting intent. When the server accepts it, the screen closes with result code 6678. onCreate
 * reads the intent extras before wiring the button, so requestSave always sees them set.
 * Image-picker results come back through onActivityResult and are handed to ImagePickerView.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import com.talvanix.superfollower.R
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
import com.talvanix.superfollower.viewcustom.ImagePickerView

import org.json.JSONObject

class ProductAddProcessSimpleActivity : BaseActivity() {

    /**
     * Defaults to an empty string, so a missing extra is sent as "" rather than as null.
     */
    private var orderId: String = ""
    private var destinationId: String = ""
    private var techId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_add_process_simple)

        initData()
        initView()
    }

    private fun initData() {
        orderId = intent.getStringExtra("orderId") ?: ""
        destinationId = intent.getStringExtra("destinationId") ?: ""
        techId = intent.getStringExtra("techId") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "添加进度")
        // The button is relabelled and made to submit instead of advancing.
        findViewById<Button>(R.id.btNext).text = "完成"
        findViewById<Button>(R.id.btNext).click {
            requestSave()
        }
    }


    private fun requestSave() {
        // Only the remark must be filled; a blank title is still sent.
        if (!findViewById<EditText>(R.id.etRemark).checkEmpty("跟进内容不能为空")) return
        // The user is read from the local database on each save, and its numeric id is sent as a
        // string.
        val bean = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", bean.baseToken)
        json.put("followerId", bean.id.toString())
        json.put("followerName", bean.name)
        json.put("image", findViewById<ImagePickerView>(R.id.imagePickerView).getImgStr())
        json.put("remark", findViewById<EditText>(R.id.etRemark).text.toString())
        json.put("title", findViewById<EditText>(R.id.etTitle).text.toString())
        json.put("orderId", orderId)
        json.put("techId", techId)
        // The destination id goes out under the key desId.
        json.put("desId", destinationId)

        // The token is left out of the logged copy
        Logger.d("test","保存简易进度 json:"+JSONObject(json.toString()).apply { remove("baseToken") }.toString())

        // Both callbacks close the loading dialog, so every outcome of the request dismisses it.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestAddSimpleProcess,
                json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        closeLoadingDialog()
                        Logger.d("test","保存简易进度 data:"+data.toString())
                        toast("保存成功")
                        // Result code 6678 differs from the cancelled code a back press gives, so
                        // the starting screen can tell that a save happened.
                        setResult(6678)
                        this@ProductAddProcessSimpleActivity.finish()
                    }

                    override fun onError(meg: String?) {
                        closeLoadingDialog()
                        Logger.d("test","保存简易进度 error:"+meg)
                        // The server's message is only logged; the user sees the generic
                        // KeyInterface.ERROR text.
                        toast(KeyInterface.ERROR)
                    }

                })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded whatever its request code, and the picker decides whether it
        // belongs to it.
        findViewById<ImagePickerView>(R.id.imagePickerView).selectImgCallBack(requestCode, resultCode, data)
    }
}
