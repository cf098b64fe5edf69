/*
 * Handles the server reply to an outbound (shipment) scan for ScanActivity. On success it parses
 * the JSON into a ScanBean, then uses the activity's scanType and the whetherInOrderShipping and
 * whetherAdd codes to either add the product or report a rejection. On every rejection it also
 * removes the last entry of guidList, so only accepted scans are kept. Both callbacks close the
 * loading dialog first. Only the scanType "1" path posts ShipmentScrollRunnable.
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

class ScanActivityRequestShipmentListClosure(val activity:ScanActivity) :OkHttpUtil.HttpCallBack{

    override fun onSuccess(data: JSONObject) {
        activity.closeLoadingDialog()
        Logger.d("scan", "请求出库列表data:$data")
        val scanBean = Gson().fromJson(data.toString(), ScanBean::class.java)
        // For scanType "1", being in a shipping task rejects the scan whatever whetherAdd holds. A
        // whetherAdd outside "0".."4" neither adds nor removes anything.
        if (activity.scanType == "1") {
            // This branch posts no scroll; only the else branch below does.
            if (scanBean.whetherInOrderShipping == "1") {// 是否在出货任务中
                activity.addProductError("此匹在出货任务中")
                activity.guidList.removeAt(activity.guidList.size - 1)
            } else {
                when (scanBean.whetherAdd) {
                    "0" -> {
                        activity.addProductError("此匹不在仓库")
                        activity.guidList.removeAt(activity.guidList.size - 1)
                    }
                    "1" -> {
                        // result is read with safe calls, so addProductSucceed can receive nulls
                        // when result is missing.
                        activity.addProductSucceed(scanBean.result?.myStockMoreList, scanBean.result?.shippingTaskSituation)
                    }
                    "2" -> {
                        activity.addProductError("无效码")
                        activity.guidList.removeAt(activity.guidList.size - 1)
                    }
                    "3" -> {
                        activity.addProductError("盘仓中")
                        activity.guidList.removeAt(activity.guidList.size - 1)
                    }
                    "4" -> {
                        activity.addProductError("此匹已被删除")
                        activity.guidList.removeAt(activity.guidList.size - 1)
                    }
                    else -> {
                    }
                }
                // Handler() binds to the Looper of the thread running onSuccess. The scroll to the
                // top runs 100 ms after the add or error call above.
                Handler().postDelayed(ShipmentScrollRunnable(this@ScanActivityRequestShipmentListClosure), 100)
            }
        } else if (activity.scanType == "2") {
            if (scanBean.whetherInOrderShipping == "1") {// 是否在出货任务中
                if (scanBean.whetherAdd == "1") {
                    activity.addProductError("此匹在出货任务中")
                    activity.guidList.removeAt(activity.guidList.size - 1)
                }
                if (scanBean.whetherAdd == "0") {
                    activity.addProductError("此匹不在仓库")
                    activity.guidList.removeAt(activity.guidList.size - 1)
                }
                if (scanBean.whetherAdd == "2") {
                    activity.addProductError("无效码")
                    activity.guidList.removeAt(activity.guidList.size - 1)
                }
                if (scanBean.whetherAdd == "3") {
                    activity.addProductError("盘仓中")
                    activity.guidList.removeAt(activity.guidList.size - 1)
                }
                if (scanBean.whetherAdd == "4") {
                    activity.addProductError("此匹已被删除")
                    activity.guidList.removeAt(activity.guidList.size - 1)
                }

            } else if (scanBean.whetherInOrderShipping == "0") {// 不在

                if (scanBean.whetherAdd == "0") {
                    activity.addProductError("此匹不在仓库")
                    activity.guidList.removeAt(activity.guidList.size - 1)
                } else if (scanBean.whetherAdd == "1") {// 成功
                    activity.addProductSucceed(scanBean.result?.myStockMoreList, scanBean.result?.shippingTaskSituation)
                } else if (scanBean.whetherAdd == "2") {
                    activity.addProductError("无效码")
                    activity.guidList.removeAt(activity.guidList.size - 1)
                } else if (scanBean.whetherAdd == "3") {
                    activity.addProductError("盘仓中")
                    activity.guidList.removeAt(activity.guidList.size - 1)
                } else if (scanBean.whetherAdd == "4") {
                    activity.addProductError("此匹已被删除")
                    activity.guidList.removeAt(activity.guidList.size - 1)
                }

            }
        }

    }

    /**
     * Failure drops the pending guid the same way a rejection does, but only if guidList is not
     * empty.
     */
    override fun onError(meg: String?) {
        activity.closeLoadingDialog()

        // A null message falls back to KeyInterface.ERROR for the toast. The log line still prints
        // the raw value.
        val error = meg?.toString() ?: KeyInterface.ERROR
        toast(error)
        Logger.d("scan", "error:$meg")
        if (activity.guidList.size > 0) {
            activity.guidList.removeAt(activity.guidList.size - 1)
        }
    }
}
