/*
 * Screen for returning stock: getData reads a stock-record bean and a factory id from the
 * launching Intent, initView shows the remaining amounts, and commitData checks the user's vat,
 * piece and quantity entries against those amounts, requires a photo, then posts a JSON request.
 * When the server accepts it, the photos are handed to BasePresenter for upload and the screen
 * closes. getData must run before initView, because both initView and commitData dereference bean
 * with !!, so a missing "bean" extra makes them throw. Photo state lives in BasePhotoActivity and
 * is filled through onActivityResult.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.presenter.BasePresenter
import com.talvanix.superfollower.activity.view.base.BasePhotoActivity
import com.talvanix.superfollower.bean.FactoryGreyDetailListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_back_store.*

import org.json.JSONObject

/**
 * 退仓界面
 */
class BackStoreActivity : BasePhotoActivity() {
    /**
     * Set only by getData; stays null when the Intent has no "bean" extra.
     */
    private var bean: FactoryGreyDetailListBean.ResultBean? = null
    /**
     * Sent as factoryId; stays "" when no "id" extra is passed.
     */
    private var id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_store)
        getData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "退仓")
        btNext.text = "确定"
        initPhotoSetting(this, 3)

        // Holds the optional vat part of the summary, for example vatNumber "5", volume 10,
        // kgMeter 200, unit "kg", orderId "A1" gives "剩余5缸;10匹;200kg;" plus the order line, and a
        // null or empty vatNumber drops the vat part.
        var s = ""
        bean!!.vatNumber?.let {
            if (bean!!.vatNumber != "") {
                s = bean!!.vatNumber + "缸;"
            }
        }
        etSelect.setText("剩余" + s + bean!!.volume + "匹;" +
                bean!!.kgMeter + bean!!.unit + ";" +
                "\n订单单号" + bean!!.orderId
        )
        // The vat input row shows only when vatNumber is non-null, non-empty and not "0"; a "0"
        // still appears in the summary text above.
        if (bean!!.vatNumber != null && bean!!.vatNumber != "0") {
            if (bean!!.vatNumber != ""){
                vatLayout.visibility = View.VISIBLE
            }else{
                vatLayout.visibility = View.GONE
            }
        } else {
            vatLayout.visibility = View.GONE
        }
        tvNumber.text = "数量" + bean!!.unit
        btNext.setOnClickListener { commitData() }

    }

    private fun commitData() {
        val userBean =
            UserDbService.getInstance(this).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", userBean.baseToken)
        jsonObject.put("operatorId", userBean.id)
        jsonObject.put("operatorName", userBean.name)
        jsonObject.put("companyId", userBean.company)
        jsonObject.put("orderId", bean!!.orderId)
        jsonObject.put("factoryStockId", bean!!.factoryStockId)
        jsonObject.put("factoryId", id)
        // A vat count is required only while its row is visible; otherwise whatever is in the
        // field, usually "", is sent.
        if (vatLayout.visibility == View.VISIBLE) {
            if (etVatNum.text.toString().trim() == "") {
                ToastUtils.showShort(this, "请输入缸数")
                return
            }
        }
        jsonObject.put("vatNumber", etVatNum.text.toString().trim())

        if ("" == etVolume.text.toString().trim()) {
            ToastUtils.showShort(this, "请输入匹数")
            return
        }
        // Non-integer text makes toInt throw; a value equal to the remaining pieces is accepted.
        val backMi = etVolume.text.toString().trim().toInt()
        if (backMi > bean!!.volume.toInt()) {
            ToastUtils.showShort(this, "匹数不能大于剩余匹数")
            return
        }

        jsonObject.put("volume", etVolume.text.toString().trim())

        if ("" == etNumber.text.toString().trim()) {
            ToastUtils.showShort(this, "请输入数量")
            return
        }
        // Same check for quantity as a double; equal to the remaining amount passes.
        val editNumber = etNumber.text.toString().trim().toDouble()
        if (editNumber > bean!!.kgMeter.toDouble()) {
            ToastUtils.showShort(this, "数量大于剩余数量")
            return
        }

        jsonObject.put("kgMeter", etNumber.text.toString().trim())
        jsonObject.put("remark", remark.text.toString().trim())

        getPicture123()
        val picturePath = PhotoUtils.getPictureURL(pictureList)
        // An empty URL string means no photo was chosen, which blocks the request.
        if (picturePath == "") {
            ToastUtils.showShort(this, "请添加退仓单")
            return
        }
        jsonObject.put("image", picturePath)
        Logger.d("BackStoreActivity", "json:$jsonObject")
        OkHttpUtil().apply {
            postJson(ApiConfig.requestFactoryReturnStore, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("BackStoreActivity", "data:$data")
                    // Photos are uploaded only after the server accepts the record, and finish
                    // runs right after starting the upload without waiting for it.
                    BasePresenter().getQiniuToken(
                        datasPic,
                        datasPic2,
                        datasPic3,
                        picture1,
                        picture2,
                        picture3
                    )
                    finish()
                }
                // On failure the screen stays open with the entered values, so the user can submit
                // again.
                override fun onError(meg: String?) {
                    Logger.d("BackStoreActivity", "error:$meg")
                    ToastUtils.showShort(this@BackStoreActivity, KeyInterface.ERROR)
                }
            })
        }
    }

    private fun getData() {
        // With no Intent, bean stays null and initView will throw.
        intent ?: return
        if (intent.getSerializableExtra("bean") != null) {
            bean = intent.getSerializableExtra("bean") as FactoryGreyDetailListBean.ResultBean
        }
        if (intent.getStringExtra("id") != null) {
            id = intent.getStringExtra("id")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A camera shot is cropped at a 1:1 aspect, and its result comes back under CROP_IMAGE_U;
        // a gallery pick is added straight to the photo list.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null)
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data,rlAdapter,imgList,isEdit,editPosition)
        }
    }
}
