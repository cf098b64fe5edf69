/*
 * Second step of a shipment: it takes the DeliverBean built on the list screen, adds photos, a
 * remark, the fee fields and the current user, then posts it as JSON to the deliver endpoint.
 * onCreate reads the bean and destinationId before initView so the customer-mode layout can be
 * chosen. Image selection runs through the shared UpLoadImgModel instance, which initView binds to
 * this activity and its list, and which onActivityResult feeds. On success the screen returns
 * result 17 and finishes, and the list screen relays that result upward.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.DeliverBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_out_factory_delivery2.*

import org.json.JSONObject

class OutFactoryDeliveryActivity2 : BaseActivity() {

    private var bean: DeliverBean? = null
    private var destinationId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_factory_delivery2)
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        bean = intent.getSerializableExtra("bean") as DeliverBean

        // destinationId stays empty unless the extra is present, which keeps the screen in
        // factory-shipment mode.
        if (intent.getStringExtra("destinationId") != null) {
            destinationId = intent.getStringExtra("destinationId") //客户ID
        }

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this@OutFactoryDeliveryActivity2)
        // Customer mode hides the two fee layouts and relabels the photo section as logistics code
        // or detail list, up to 10 pictures.
        if (destinationId != "") {
            ToolbarUtil.settoolbar(this, "发给客户")
            zafeiLayout.visibility = View.GONE
            youhuiLayout.visibility = View.GONE
            tvPhotoName.text = "物流码/细码单（限10张）"
        } else {
            ToolbarUtil.settoolbar(this, "出厂发货")
        }
        UpLoadImgModel.instance().init(this, rvUpLoadImg)
        // Set after init on the shared instance, matching the limit of 10 shown in the label.
        UpLoadImgModel.instance().setMaxLimit(10)

        btNext.text = "完成"
        btNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requestCommit()
            }
        })
    }

    private fun requestCommit() {
        if (bean == null) {
            ToastUtils.showShort(this, "数据传递失败")
            return
        }
        // Submission continues only when checkEmpty() returns true; otherwise the user is asked to
        // upload images.
        if (!UpLoadImgModel.instance().checkEmpty()) {
            ToastUtils.showShort(this, "请上传图片")
            return
        }
        // dbean is the same object as bean, so the fields set below are what gson serializes from
        // this.bean.
        val dbean = bean!!
        dbean.destinationId = destinationId
        dbean.image = UpLoadImgModel.instance().getImgStr()

        dbean.remark = remark.text.toString().trim()

        dbean.discountPrice = etDiscount.text.toString().trim() //优惠
        dbean.zaPrice = etIncidental.text.toString().trim() //杂费

        val user = UserDbService.getInstance(this).getUser()
        dbean.baseToken = user.getBaseToken()
        dbean.operatorId = "" + user.getId()
        dbean.operatorName = user.getName()

        val gson = Gson()
        val json = gson.toJson(this.bean)
        Logger.d("outFactoryDeliver", "json:" + json.toString())

        // Both callbacks close the loading dialog, so it is dismissed on every request path.
        showLoadingDialog()

        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeliver, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("outFactoryDeliver", "data:" + data.toString())
                setResult(17)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("outFactoryDeliver", "error:" + meg)
                ToastUtils.showShort(this@OutFactoryDeliveryActivity2, meg.toString())
                closeLoadingDialog()
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is handed unfiltered to the image model along with its request and result
        // codes.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)
    }

}
