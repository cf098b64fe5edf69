/*
 * A form screen where the user picks a pattern-similarity percentage, enters a return position and
 * a remark, attaches photos, and saves. The process number and technologyId come from the
 * launching intent. Saving posts a JSON body with the stored user's token and identity to
 * requestSaveProcess. On success it passes the picture lists to BasePresenter().getQiniuToken,
 * sets result code 17 and finishes. The percentage picker is a dialog whose custom finish and
 * cancel buttons act through the optionsPicker field.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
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

class MakeSureGaoActivity : BasePhotoActivity() {
    /**
     * This is assigned in initView. The picker's finish and cancel buttons read it when clicked,
     * so it must be set before the dialog is shown.
     */
    private var optionsPicker: OptionsPickerView<*>? = null
    /**
     * no and technologyId stay empty when the intent lacks them, and both go into the save request
     * as they are.
     */
    private var no = ""
    private var technologyId = ""
    /**
     * These are the picker labels. The chosen first-column index selects from this list; for
     * example, index 2 writes 95% into tvColorAlike.
     */
    private var itemList = mutableListOf("100%", "98%", "95%", "90%", "85%")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_make_sure_gao)
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        // Each extra is assigned only when present, so a missing extra keeps the empty default.
        if (intent.getStringExtra("no") != null) {
            no = intent.getStringExtra("no")
        }
        if (intent.getStringExtra("technologyId") != null) {
            technologyId = intent.getStringExtra("technologyId")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "确认稿片")
        var btNext = findViewById<Button>(R.id.btNext)
        // btNext is relabelled here; its click handler is attached further below.
        btNext.text = "保存"
        initPhotoSetting(this, 3)
        // The cast succeeds because mutableListOf creates an ArrayList on the JVM. The picker and
        // the select callback therefore share one list.
        optionsPicker = initCustomOptionPicker(itemList as ArrayList<String>)
        findViewById<RelativeLayout>(R.id.FlowerAlikeLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (optionsPicker != null) optionsPicker!!.show()
            }
        })
        findViewById<Button>(R.id.btNext).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // This runs before the body is built, which reads pictureList, and before the
                // picture fields are passed on success.
                getPicture123()
                val user = UserDbService.getInstance(this@MakeSureGaoActivity)
                    .user

                var json = JSONObject()
                json.put("baseToken", user.baseToken)
                json.put("no", no)
                json.put("name", ProcessUtil.getProceNameWithNo(no))
                json.put("technologyId", technologyId)
                json.put("operatorId", user.id)
                json.put("operatorName", user.name)
                // This is whatever the picker last wrote into tvColorAlike, or the layout's
                // starting text if nothing was picked.
                json.put(
                    "patternSimilarity",
                    findViewById<TextView>(R.id.tvColorAlike).text.toString().trim()
                )
                json.put(
                    "returnPosition",
                    findViewById<EditText>(R.id.etHuiWei).text.toString().trim()
                )

                json.put("image", PhotoUtils.getPictureURL(pictureList))

                json.put("remark", findViewById<EditText>(R.id.remark).text.toString().trim())
                // Keep the token out of the log
                val logJson = JSONObject(json.toString())
                logJson.remove("baseToken")
                Logger.d("DaYang", "json:" + logJson.toString())
                OkHttpUtil().postJson(
                    ApiConfig.requestSaveProcess, json.toString(),
                    object : OkHttpUtil.HttpCallBack {
                        override fun onSuccess(data: JSONObject) {
                            Logger.d("TAG", "data:" + data.toString())
                            // Picture handling starts only after the save succeeds, using the
                            // lists and fields as they stand at that moment.
                            BasePresenter().getQiniuToken(
                                datasPic,
                                datasPic2,
                                datasPic3,
                                picture1,
                                picture2,
                                picture3
                            )
                            // Result 17 is set only on success. On error, a toast is shown and the
                            // screen stays open.
                            setResult(17)
                            finish()
                        }

                        override fun onError(meg: String?) {
                            Logger.d("TAG", "error:" + meg)
                            ToastUtils.showShort(this@MakeSureGaoActivity, meg.toString())
                        }
                    })
            }
        })
    }

    /**
     * This builds a dialog picker over cardItem. The callback indexes itemList rather than
     * cardItem, and the two agree only because the same list is passed in.
     */
    private fun initCustomOptionPicker(cardItem: ArrayList<String>): OptionsPickerView<*> {
        var optionsPickerView: OptionsPickerView<*> =
            OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
                override fun onOptionsSelect(
                    options1: Int,
                    option2: Int,
                    options3: Int,
                    v: View?
                ) {
                    findViewById<TextView>(R.id.tvColorAlike).text = itemList[options1]
                }
            })
                .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
                    override fun customLayout(v: View) {
                        var tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                        var ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                        tvFinish.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                // returnData fires the select callback with the current position
                                // before the dialog closes. Cancel skips returnData.
                                optionsPicker!!.returnData()
                                optionsPicker!!.dismiss()
                            }
                        })
                        ivCancel.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                optionsPicker!!.dismiss()
                            }
                        })
                    }
                }).isDialog(true).build<Any>()

        optionsPickerView.setPicker(cardItem)
        return optionsPickerView

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A camera result goes to cropImage only when imageUriFromCamera is non-null. Gallery
        // results go to visitPhotoCallBack with the adapter and edit state. Other request codes do
        // nothing.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null) {
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }

    }
}
