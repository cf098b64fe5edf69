/*
 * Collects feedback text and up to the photos set up by initPhotoSetting, then posts them as JSON
 * to the feedback endpoint. Photo picking and cropping come from BasePhotoActivity.
 * onActivityResult feeds camera and gallery results back into the shared picture state that
 * submitFeedBack reads. After a successful post, the picture data sets are handed to BasePresenter
 * and the screen closes.
 */
package com.talvanix.superfollower.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import org.json.JSONObject

class FeedBackActivity : BasePhotoActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        initView()
    }
    /**
     * Must run after setContentView, because it looks up views in the inflated layout.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "意见反馈")
        initPhotoSetting(this, 3)
        val submit: RelativeLayout = findViewById(R.id.submit)
        submit.setOnClickListener { submitFeedBack() }
    }

    /**
     * 提交反馈
     */
    private fun submitFeedBack() {
        val content: EditText = findViewById(R.id.et_content)
        val trim = content.text.toString().trim()
        val picture = PhotoUtils.getPictureURL(pictureList)
        // A submission is refused only when both the trimmed text and the joined picture URL
        // string are empty. For example, "   " with no photos shows the toast, while "   " with
        // one photo is sent with empty content.
        if (trim == "" && picture == "") {
            ToastUtils.showShort(this, "请添加内容")
        } else {
            val json = JSONObject()
            // The user is read three times from UserDbService, once for each field, and each read
            // fetches the current user.
            json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
            json.put("userId", UserDbService.getInstance(this).user.id)
            json.put("userName", UserDbService.getInstance(this).user.name)
            json.put("content", trim)
            getPicture123()

            json.put("picture", picture)
            // Log a copy without the token
            val logJson = JSONObject(json.toString())
            logJson.remove("baseToken")
            Logger.d("FeedBackActivity", "json:" + logJson.toString())
            OkHttpUtil().postJson(ApiConfig.requestFeedBack, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("FeedBackActivity", "data:" + data.toString())
                    // Closing happens only on success. On error the activity stays open with its
                    // text and photos, so the user can submit again.
                    BasePresenter().getQiniuToken(datasPic,datasPic2,datasPic3,picture1,picture2,picture3)
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("FeedBackActivity", "error:" + meg)
                    ToastUtils.showShort(this@FeedBackActivity, KeyInterface.ERROR)
                }
            })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes other than these two are ignored here.
        when (requestCode) {
            GET_IMAGE_BY_CAMERA_U -> if (imageUriFromCamera != null) {
                // A camera result is passed on to cropping with 1, 1 and CROP_IMAGE_U only when a
                // capture URI was kept.
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
            CODE_GALLERY_REQUEST -> visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }
    }
}
