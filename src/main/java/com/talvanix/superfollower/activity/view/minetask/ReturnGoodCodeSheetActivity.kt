/*
 * Shows the return-goods code sheet for one order. The order id comes in through the intent, and a
 * JSON POST fetches the sheet. The product entries in the response are flattened into one shared
 * list, which a non-scrolling RecyclerView displays. Two tab layouts switch the adapter between
 * "bill" and "deliver" and set a matching couplet value. An export button renders the sheet layout
 * to a bitmap and saves it to the gallery.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.os.Bundle

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ElectronicodeSheetPreviewAllAdapter
import com.talvanix.superfollower.bean.ElectronicCodeSheetPreviewAllBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.PhotoUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_return_good_code_sheet.*

import org.json.JSONObject

class ReturnGoodCodeSheetActivity : BaseActivity() {

    /**
     * Created in initView before any request is sent; onSuccess still checks it before notifying.
     */
    private var electronicCodeSheetAdapter: ElectronicodeSheetPreviewAllAdapter? = null
    private var orderId = ""
    /**
     * The adapter holds this same list instance, so onSuccess refills it in place rather than
     * replacing it.
     */
    private var mList = mutableListOf<ShippingElectronicCodeListBean>()
    /**
     * Starts as "bill", the same value the bill tab sets.
     */
    private var type = "bill"
    /**
     * Paired with type: "3" goes with "bill" and "2" with "deliver", and both tab handlers keep
     * the pair in step.
     */
    private var currentCouplet = "3"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_good_code_sheet)
        // getData must run before initView, because initView writes orderId into tvOrderNo; the
        // request goes last so the adapter already exists when data arrives.
        getData()
        initView()
        requestPreviewAll()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "退货码单")
        tvOrderNo.text = "订单号：" + orderId
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        electronicCodeSheetAdapter = ElectronicodeSheetPreviewAllAdapter(this, mList)
        electronicCodeSheetAdapter?.setNegative(true)

        recyclerView.adapter = electronicCodeSheetAdapter

        btNext.click {
            finish()
        }
        tvOut.click {
            // Renders the current contents of BitmapLayout into one bitmap, which is then written
            // to the gallery.
            val LinearLayoutBitmap = PhotoUtils.getLinearLayoutBitmap(BitmapLayout)
            PhotoUtils.saveImageToGallery(this, LinearLayoutBitmap)
            ToastUtils.showShort(this, KeyInterface.EXPORT)
        }

        billLayout.click {
            type = "bill"
            tvTextBill.setTextColor(resources.getColor(R.color.colorPrimary))
            tvLineBill.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            tvTextDeliver.setTextColor(resources.getColor(R.color.ff323232))
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
            // The adapter is assigned earlier in initView, before any click listener can run, so
            // it is set here.
            electronicCodeSheetAdapter!!.setType(type)
            currentCouplet = "3"
        }
        deliverLayout.click {
            type = "deliver"
            tvTextDeliver.setTextColor(resources.getColor(R.color.colorPrimary))
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            tvTextBill.setTextColor(resources.getColor(R.color.ff323232))
            tvLineBill.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
            electronicCodeSheetAdapter!!.setType(type)
            currentCouplet = "2"
        }

    }

    private fun getData() {
        if (intent == null)
            return
        // Without the extra, orderId stays empty and the request is still sent with that empty id.
        intent.getStringExtra("orderId")?.let {
            orderId = it
        }
    }

    private fun requestPreviewAll() {
        val jobj = JSONObject()
        jobj.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jobj.put("orderId", orderId)
        Logger.d("test", "orderId:$orderId")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestReturnShippingCode, jobj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:${data.toString()}")
                val mPreviewAll = Gson().fromJson(data.toString(), ElectronicCodeSheetPreviewAllBean::class.java)
                // The date comes only from the first result's createTime; an empty result leaves
                // tvDate unchanged.
                if (mPreviewAll.result.size > 0) {
                    tvDate.text = "日期：" + DateUtil.TimeYMD(mPreviewAll.result.get(0).createTime)
                }
                mList.clear()
                // Flattens nested entries, so results holding 2 and 3 entries give 5 rows. Each
                // row is stamped with its parent's productName and productNo so the adapter can
                // show them per row.
                for (resultBean in mPreviewAll.result) {
                    for (shippingElectronicCodeListBean in resultBean.shippingElectronicCodeList) {
                        shippingElectronicCodeListBean.productName = resultBean.productName
                        shippingElectronicCodeListBean.productNo = resultBean.productNo

                    }
                    mList.addAll(resultBean.shippingElectronicCodeList)
                }
                if (electronicCodeSheetAdapter != null)
                    electronicCodeSheetAdapter?.notifyDataSetChanged()
            }

            // On failure mList is not touched, so any rows already shown stay on screen.
            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
}
