/*
 * Handles the server reply to an inbound (warehousing) scan for ScanActivity. In task mode it
 * checks whetherInOrderShipping; otherwise it checks whetherAdd. It either adds the product or
 * reports a rejection and drops the last guidList entry, then posts WarehousingScrollRunnable to
 * scroll to the top.
 */
package com.talvanix.superfollower.activity.view.scan

import android.os.Handler

import com.google.gson.Gson
import com.talvanix.superfollower.bean.ScanBean
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import org.json.JSONObject

class ScanActivityRequestWarehousingListClosure(val activity:ScanActivity) :OkHttpUtil.HttpCallBack{

    override fun onSuccess(data: JSONObject) {
        activity.closeLoadingDialog()
        Logger.d("scan", "请求入库列表data:$data")
        val scanBean = Gson().fromJson(data.toString(), ScanBean::class.java)
        // In task mode, codes "1", "2" and "3" reject the scan and return early, so no scroll is
        // posted. Any other value, including null, is accepted.
        if (activity.isTask) {
            if ("1" == scanBean.whetherInOrderShipping) {
                activity.addProductError("不符合任务要求")
                activity.guidList.removeAt(activity.guidList.size - 1)
                return
            } else if ("2" == scanBean.whetherInOrderShipping) {
                activity.addProductError("该产品已被扫码出货、请勿重新扫码！")
                activity.guidList.removeAt(activity.guidList.size - 1)
                return
            } else if ("3" == scanBean.whetherInOrderShipping) {
                activity.addProductError("无效码!")
                activity.guidList.removeAt(activity.guidList.size - 1)
                return
            }
            // result is dereferenced without safe calls here, unlike in the shipment callback.
            activity.addProductSucceed(scanBean.result.myStockMoreList, scanBean.result.shippingTaskSituation)
        } else {
            when (scanBean.whetherAdd) {
                "0" -> {
                    activity.addProductError("此匹已在仓库")
                    activity.guidList.removeAt(activity.guidList.size - 1)
                }
                "1" -> activity.addProductSucceed(scanBean.result.myStockMoreList, scanBean.result.shippingTaskSituation)
                "2" ->

                    toast("无效码")
                "4" ->
                    toast("此匹已被删除")
                "5" ->

                    toast("仓库里有梭织，当前入的针织不能入仓")
                "6" ->

                    toast("仓库里有针织，当前入的梭织不能入仓")
                "7" ->

                    toast("该产品同时存在针织梭织，请联系客服处理")
            }
            // An unmatched code such as "3" neither adds the product nor removes the guid.
            if (scanBean.whetherAdd in listOf("2", "4", "5", "6", "7")) activity.guidList.removeAt(activity.guidList.size - 1)
        }
        Handler().postDelayed(
            WarehousingScrollRunnable(
                this@ScanActivityRequestWarehousingListClosure
            ), 100)
    }


    /**
     * Removal is guarded by size, so an empty guidList is left as it is.
     */
    override fun onError(meg: String?) {
        activity.closeLoadingDialog()
        Logger.d("scan", "error:$meg")
        if (activity.guidList.size > 0) {
            activity.guidList.removeAt(activity.guidList.size - 1)
        }
        val error = meg ?: KeyInterface.ERROR
        toast(error)
    }
}
