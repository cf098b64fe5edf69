/*
 * Shows one stock-transfer order. It reads the order id from the launching intent, builds the
 * product list, then posts the id with the user's token. From the reply it fills the header
 * fields, the product rows and a totals line. The rows share mList with the adapter, and tapping a
 * row opens TransferVatDetailActivity with that row's bean. countAllNumber reads only mList, so it
 * has to run after the reply's rows are added.
 */
package com.talvanix.superfollower.activity.view.transfer

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TransferDetailProductAdapter
import com.talvanix.superfollower.bean.ProductItemVatBean
import com.talvanix.superfollower.bean.TransferDetailBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DateUtil
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_transfer_detail.*


import org.json.JSONObject

/**********
 * 调仓单详情页
 */
class TransferDetailActivity: BaseActivity() {

    /**
     * Shared by reference with the adapter; rows are added in place so notifyDataSetChanged shows
     * them.
     */
    private var mList = mutableListOf<ProductItemVatBean>()

    private var distributionStockOrderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_detail)

        // Order matters: the id must be read before requestData sends it, and the adapter must be
        // attached before the reply notifies it.
        initData()
        initView()
        requestData()
    }

    private fun initData() {
        if (intent == null) return
        // A missing extra becomes an empty id, which is still sent in the request.
        distributionStockOrderId = intent.getStringExtra("distributionStockOrderId") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"调度详情")

        rvProduct.layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = TransferDetailProductAdapter(this, mList)
        rvProduct.adapter = adapter
        adapter.setOnItemClickLitener(object : TransferDetailProductAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {

                val intent = Intent(this@TransferDetailActivity,TransferVatDetailActivity::class.java)
                intent.putExtra("vatBean", mList[position])
                startActivity(intent)

            }

        })


    }

    /**
     * 计算 合计值
     */
    private fun countAllNumber(){
        // The piece count is an integer sum, while quantities are kept per unit so that different
        // units are never added together.
        var sumMi = 0
        var sumKg = 0.0
        var sumMb = 0.0
        var sumGun = 0.0

        for (bean in mList) {
            // When a field fails isNotNullAndZero, a literal zero string is used instead, so the
            // parse calls below always receive a number string.
            var noSeaVolume = if (bean.noSeaVolume.isNotNullAndZero()) bean.noSeaVolume else "0"
            var noSeaKgMeter = if (bean.noSeaKgMeter.isNotNullAndZero()) bean.noSeaKgMeter else "0.0"
            var haveSeaVolume = if (bean.haveSeaVolume.isNotNullAndZero()) bean.haveSeaVolume else "0"
            var haveSeaKgMeter = if (bean.haveSeaKgMeter.isNotNullAndZero()) bean.haveSeaKgMeter else "0.0"

            // Both piece counts must be whole-number strings, because parseInt throws on anything
            // else, such as a decimal.
            val count = Integer.parseInt(noSeaVolume)
            val count1 = Integer.parseInt(haveSeaVolume)
            sumMi += (count + count1)
            // The two quantity fields are added, passed through StringUtil.doubleToString2, and
            // parsed back to a double in the matching unit branch below.
            val numberCount = StringUtil.doubleToString2(java.lang.Double.parseDouble(noSeaKgMeter) + java.lang.Double.parseDouble(haveSeaKgMeter))

            // 按单位分别累加
            when {
                bean.unit == "公斤" || bean.unit == "kg" -> sumKg += java.lang.Double.parseDouble(numberCount)                   //公斤 、kg
                bean.unit == "米" || bean.unit == "m" -> sumMb += java.lang.Double.parseDouble(numberCount)                   //米 、m
                bean.unit == "码" || bean.unit == "y" -> sumGun += java.lang.Double.parseDouble(numberCount)                   //码 、y
            }
        }

        // Each unit total goes through the same format-and-parse step; a total that ends up 0.0 is
        // left out of the summary.
        val kgCount = java.lang.Double.parseDouble(StringUtil.doubleToString2(sumKg))
        val mbCount = java.lang.Double.parseDouble(StringUtil.doubleToString2(sumMb))
        val gunCount = java.lang.Double.parseDouble(StringUtil.doubleToString2(sumGun))

        // For example, 5 pieces and a kgCount of 14.75, with no metre or yard rows, gives
        // "合计：5匹14.75kg "; each unit part ends with a space.
        var countString = "合计：${sumMi}匹"
        if (kgCount!=0.0) countString = "$countString$kgCount"+"kg "
        if (mbCount !=0.0) countString = "$countString$mbCount"+"m "
        if (gunCount !=0.0) countString = "$countString$gunCount"+"y "

        tvCountAll.text = countString
    }

    /**
     *  请求 调仓单详情
     */
    private fun requestData(){

        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("distributionStockOrderId", distributionStockOrderId)   //调仓id

        // 日志中不输出 token
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("test","调仓单详情 json:"+logJson)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestTransferOrderDetail, json.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","调仓单详情 data:"+data)
                // Either level may be null; a null bean or null result skips every view update.
                val bean = Gson().fromJson<TransferDetailBean>(data.toString(), TransferDetailBean::class.java)
                bean?.let {
                    it.result?.let { result ->

                        tvProductNo?.text = result.distributionNo

                        var outName = ""
                        // A factory name alone names the source. Otherwise the warehouse, area and
                        // position are joined with no separator, each skipped if absent, so area
                        // and position still appear when the warehouse is missing.
                        if (result.distributionOutFactoryName.isNotNull()) {
                            outName = result.distributionOutFactoryName
                        }else{
                            if (result.distributionOutWareName.isNotNull()) outName = result.distributionOutWareName
                            if (result.distributionOutAreaName.isNotNull()) outName+=result.distributionOutAreaName
                            if (result.distributionOutPosition.isNotNull()) outName+=result.distributionOutPosition
                        }
                        tvFromFactory?.text = outName

                        var inName = ""
                        // Same fallback as the source side, applied to the destination fields.
                        if (result.distributionInFactoryName.isNotNull()) {
                            inName = result.distributionInFactoryName
                        }else{
                            if (result.distributionInWareName.isNotNull()) inName = result.distributionInWareName
                            if (result.distributionInAreaName.isNotNull()) inName+=result.distributionInAreaName
                            if (result.distributionInPosition.isNotNull()) inName+=result.distributionInPosition
                        }
                        tvToFactory?.text = inName

                        tvTime?.text = DateUtil.TimeYMD(result.distributionDate)
                        tvOperator?.text = result.operatorName ?: ""
                        // The remark row is shown only when a remark exists and is hidden
                        // otherwise.
                        if (result.remark.isNotNull()){
                            tvRemark?.text = result.remark
                            remarkLayout?.visibility = View.VISIBLE
                        }else{
                            remarkLayout?.visibility = View.GONE
                        }

                        // A null row list adds nothing, and the adapter is still refreshed.
                        if (result.productItemList !=null) mList.addAll(result.productItemList)
                        rvProduct?.adapter?.notifyDataSetChanged()

                        // Runs after the rows are in mList, because the totals are computed only
                        // from that list.
                        countAllNumber()
                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test","调仓单详情 error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })

    }

}
