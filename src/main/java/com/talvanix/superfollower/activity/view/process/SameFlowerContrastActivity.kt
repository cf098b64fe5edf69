/*
 * Records a comparison step for a process. It reads a process number and technology id from the
 * launching intent and lets the user pick one of three sizes and attach photos. On save it posts
 * these with the stored user's token and identity to the save-process endpoint. The three size
 * listeners only update currentSize and the highlight, and the save handler reads currentSize when
 * tapped. On success it requests the upload token for the collected picture data, returns result
 * code 17 and finishes; on error it only shows the message.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.uperfollower.util.ProcessUtil
import org.json.JSONObject

/**
 * 同花位对比
 */
class SameFlowerContrastActivity : BasePhotoActivity() {
    /**
     * Stays empty when the intent has no "technologyId" extra, and is sent as is in the save
     * request.
     */
    private var technologyId = ""
    private var no = ""
    //size默认正常
    private var currentSize = "正常"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_same_flower_contrast)
        getData()
        initView()
    }

    private fun getData() {
        // With no intent, both no and technologyId keep their empty defaults.
        if (intent == null) return
        if (intent.getStringExtra("no") != null) {
            no = intent.getStringExtra("no")
        }
        if (intent.getStringExtra("technologyId") != null) {
            technologyId = intent.getStringExtra("technologyId")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "同花位对比")
        initPhotoSetting(this, 3)
        val mBtn_next = findViewById<View>(R.id.btNext) as Button
        // The layout's shared next button is relabelled as the save button here.
        mBtn_next.text = "保存"
        findViewById<TextView>(R.id.tvNormal).setOnClickListener {
            currentSize = "正常"
            // The tapped view comes first so it is highlighted and the other two are greyed.
            // currentSize is set before restyling, so a save afterwards always sends the latest
            // choice.
            updateClick(findViewById(R.id.tvNormal),
                    findViewById(R.id.tvLarge),
                    findViewById(R.id.tvSmall))
        }
        findViewById<TextView>(R.id.tvLarge).setOnClickListener {
            currentSize = "偏大"
            updateClick(findViewById(R.id.tvLarge),
                    findViewById(R.id.tvNormal),
                    findViewById(R.id.tvSmall))
        }
        findViewById<TextView>(R.id.tvSmall).setOnClickListener {
            currentSize = "偏小"
            updateClick(findViewById(R.id.tvSmall),
                    findViewById(R.id.tvNormal),
                    findViewById(R.id.tvLarge))
        }

        findViewById<Button>(R.id.btNext).setOnClickListener {
            // 点击保存
            getPicture123()
            val mUserPresenter = UserDbService.getInstance(this@SameFlowerContrastActivity)
            val user = mUserPresenter.user
            val json = JSONObject()
            json.put("baseToken", user.baseToken)
            json.put("no", no)
            // The step name is derived from the process number, so an empty number also drives
            // this lookup.
            json.put("name", ProcessUtil.getProceNameWithNo(no))
            json.put("technologyId", technologyId)
            json.put("operatorId", user.id)
            json.put("operatorName", user.name)
            json.put("image", PhotoUtils.getPictureURL(pictureList))
            val remark = findViewById<EditText>(R.id.remark).text.toString()
            // Trimmed, so a remark of only spaces is sent as an empty string.
            json.put("remark", remark.trim())
            json.put("size", currentSize)
            Logger.d("XiaoLin", "json:" + json.toString())
            OkHttpUtil().postJson(ApiConfig.requestSaveProcess,
                    json.toString(),
                    object : OkHttpUtil.HttpCallBack {
                        override fun onSuccess(data: JSONObject) {
                            Logger.d("XiaoLin", "data:" + data.toString())
                            // The upload-token request starts only after the server accepts the
                            // save. A failed save uploads nothing and leaves the screen open.
                            BasePresenter().getQiniuToken(datasPic, datasPic2, datasPic3, picture1, picture2,
                                    picture3)
                            // Result code 17 tells the calling screen that the save succeeded.
                            setResult(17)
                            finish()
                        }

                        override fun onError(meg: String?) {
                            Logger.d("XiaoLin", "error:" + meg)
                            // A null message still shows a toast, because toString on a null
                            // String? gives the text "null".
                            ToastUtils.showShort(this@SameFlowerContrastActivity,meg.toString())
                        }
                    })
        }
    }

    //更新圈圈样式
    private fun updateClick(bt1: TextView, bt2: TextView, bt3: TextView) {
        // Selected and unselected styles differ in both text colour and background drawable.
        bt1.setTextColor(resources.getColor(R.color.colorPrimary))
        bt1.setBackgroundResource(R.drawable.button_shap_blueline_blue_e1f2ff)
        bt2.setTextColor((resources.getColor(R.color.grey)))
        bt2.setBackgroundResource(R.drawable.button_shap_grey_e0e0e0)
        bt3.setTextColor((resources.getColor(R.color.grey)))
        bt3.setBackgroundResource(R.drawable.button_shap_grey_e0e0e0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A camera result is cropped at a 1:1 aspect, but only when a capture URI was kept. A
        // gallery result goes to the shared photo callback. Any other request code is ignored.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null) {
                cropImage(imageUriFromCamera!!, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }
    }
}
