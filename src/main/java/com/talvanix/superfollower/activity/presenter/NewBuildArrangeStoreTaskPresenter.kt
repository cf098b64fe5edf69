/*
 * Backs the screen that creates and edits a stock-taking order: each request method builds a JSON
 * body carrying the stored user's baseToken, posts it through the OkHttpUtil singleton, and passes
 * the parsed reply to the view. The view is the Context given to the constructor, which is cast
 * and told about this presenter at creation. The update and product-delete calls answer by calling
 * requestArrangeOrderDetail again, so their results reach the view through getTaskDetailSucceed.
 * Every failure is handled the same way: the error is logged, a toast shows KeyInterface.ERROR,
 * and the view gets no callback.
 */
package com.talvanix.superfollower.activity.presenter

import android.content.Context

import com.google.gson.Gson
import com.talvanix.superfollower.activity.controller.NewBuildArrangeStoreTaskContract
import com.talvanix.superfollower.bean.ArrangeTaskDetailBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.bean.StoreFilterBean
import com.talvanix.superfollower.bean.arrange.AdjustmentModifyBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import org.json.JSONObject

/**
 * The Context passed in must also implement NewBuildArrangeStoreTaskContract.view, because init
 * casts it directly and any other Context throws ClassCastException while the object is being
 * built.
 */
class NewBuildArrangeStoreTaskPresenter(c: Context) : BasePresenter(c),
    NewBuildArrangeStoreTaskContract.presenter {

    var context = c
    var mView: NewBuildArrangeStoreTaskContract.view
    /**
     * The detail, store-filter and order-number callbacks use this shared instance.
     * requestProductList and requestLabelDetail create a new Gson on each reply instead.
     */
    var gson = Gson()

    init {
        mView = context as NewBuildArrangeStoreTaskContract.view
        // Registers this presenter with the view as soon as it is built, so the view can call the
        // request methods below.
        mView.setPresenter(this)
    }

    // 日志中不输出 baseToken
    private fun JSONObject.withoutToken(): String {
        // Copies the object by re-parsing its string form, so removing the token only changes the
        // copy. The JSON that is actually posted keeps it. For example,
        // {"baseToken":…,"companyId":…} is logged as {"companyId":…}.
        val copy = JSONObject(toString())
        copy.remove("baseToken")
        return copy.toString()
    }

    /**
     * 获取盘仓单号
     * */
    override fun requestArrangeStoreOrderNo() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context).user.company)
        Logger.d("test", "获取盘仓单号json:" + json.withoutToken())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestArrangeStoreOrderNo, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "获取盘仓单号data:" + data.toString())
                    // optString returns "" when "result" is missing, so the view gets an empty
                    // order number rather than null.
                    var orderNo = if (data.optString("result") != null) data.optString("result") else ""
                    mView.getArrangeStoreOrderNoSucceed(orderNo)
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "获取盘仓单号error:" + meg)
                    // The view is not told about the failure; the user only sees the generic error
                    // toast.
                    toast(KeyInterface.ERROR)
                }

            })
    }

    /**
     * 盘仓列表新建，筛选列表
     * */
    override fun requestStoreSelectData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context).user.company)
        Logger.d("test", "仓库选择数据json:" + json.withoutToken())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestStoreFilterList, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "仓库选择数据data:" + data.toString())
                    // The whole response is mapped onto StoreFilterBean. If it has no "result",
                    // nothing reaches the view.
                    var bean = gson.fromJson(data.toString(), StoreFilterBean::class.java)
                    if (bean?.result != null) {
                        mView.getAllStoreSelectDataSucceed(bean.result)
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "仓库选择数据error:" + meg)
                    toast(KeyInterface.ERROR)
                }

            })
    }

    /**
     * 保存盘仓流程基本信息
     * */
    override fun requestSaveBaseMsg(
        orderNo: String,
        warehouseId: String?,
        warehouseName: String?,
        areaId: String?,
        areaName: String?,
        position: String?,
        checkType: String,
        followerId: String,
        followerNames: String,
        remark: String,
        arrangeOrderId: String
    ) {
        // The parameters are copied into keys whose names mostly match them. When one of the
        // nullable warehouse, area or position values is null, org.json's put removes that key, so
        // the field is left out of the body instead of being sent as null.
        var json = JSONObject()
        val user = UserDbService.getInstance(context).user
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        // The operator is always the stored user's id, whatever screen state the caller passes in.
        json.put("operatorId", user.getId())
        json.put("warehouseId", warehouseId)
        json.put("warehouseName", warehouseName)
        json.put("areaId", areaId)
        json.put("areaName", areaName)
        json.put("arrangeOrderId", arrangeOrderId)
        json.put("checkType", checkType)
        // The single followerId argument is sent under the plural key "followerIds" exactly as
        // given, so any joining of several ids has to happen before this call.
        json.put("followerIds", followerId)
        json.put("followerNames", followerNames)
        json.put("orderNo", orderNo)
        json.put("position", position)
        json.put("remark", remark)
        Logger.d("test", "盘仓保存基本信息json:" + json.withoutToken())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestAddEditArrangeStoreTask, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "盘仓保存基本信息data:" + data.toString())
                    var result = data.optString("result")
                    // The view is notified only when the project's isNotNull check accepts the
                    // returned string. Because optString never returns null, the elvis fallback
                    // just satisfies the view's parameter type.
                    if (result.isNotNull()) {
                        mView.saveBaseMsgSucceed(result ?: "")
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "盘仓保存基本信息error:" + meg)
                    toast(KeyInterface.ERROR)
                }

            })
    }


    /**
     * Sends only the token and order id, with no companyId, and logs no request body. Any
     * successful reply counts as a deletion; the response content is not inspected.
     */
    override fun requestDeleteTask(arrangeOrderId: String) {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("arrangeOrderId", arrangeOrderId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteArrangeStore,json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                mView.deleteTaskSucceed()
            }
            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }


    /**
     * Shared by the detail screen and by the two mutating calls below, which call it again to
     * refresh.
     */
    override fun requestArrangeOrderDetail(arrangeOrderId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("arrangeOrderId", arrangeOrderId)
        Logger.d("test", "获取盘仓订单详情json:" + json.withoutToken())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestArrangeOrderDetail, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "获取盘仓订单详情data:" + data.toString())

                    // data.toString() is at least "{}", so Gson gives back a non-null bean here.
                    // Only its result field needs checking.
                    var bean = gson.fromJson(data.toString(), ArrangeTaskDetailBean::class.java)
                    if (bean.result != null) {
                        mView.getTaskDetailSucceed(bean.result)
                    }

                }

                override fun onError(meg: String?) {
                    Logger.d("test", "获取盘仓订单详情error:" + meg)
                    toast(KeyInterface.ERROR)
                }

            })
    }


    override fun updateArrangeSubtractOrPlus(
        arrangeOrderId: String,
        subtractOrNotChange: String,
        plusOrNotChange: String
    ) {
        // The two flags are stored as strings under their own keys; the order of the arguments,
        // subtract first and plus second, differs from the order of the puts.
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("arrangeOrderId", arrangeOrderId)
        json.put("plusOrNotChange", plusOrNotChange)
        json.put("subtractOrNotChange", subtractOrNotChange)
        Logger.d("test", "盘点汇总json:" + json.withoutToken())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestUpdateArrangeSubtractAndPlus,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "盘点汇总data:" + data.toString())
                    // Instead of reporting the update directly, this reloads the order detail. The
                    // view therefore sees the change through getTaskDetailSucceed, or sees nothing
                    // if that reload fails.
                    requestArrangeOrderDetail(arrangeOrderId)
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "盘点汇总error:" + meg)
                    toast(KeyInterface.ERROR)
                }

            })
    }


    /**
     * Only the order id is sent, so this call targets the order's products as a group, not a
     * single item.
     */
    override fun requestDeleteProduct(arrangeOrderId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("arrangeOrderId", arrangeOrderId)
        Logger.d("test", "请求删除产品json:" + json.withoutToken())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestDeleteArrangeProduct, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "请求删除产品data:" + data.toString())
                    // The success toast appears before the detail reload starts, so it shows even
                    // if the reload then fails.
                    toast("删除成功")
                    requestArrangeOrderDetail(arrangeOrderId)
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "请求删除产品error:" + meg)
                    toast(KeyInterface.ERROR)
                }

            })
    }


    //获取盘仓产品列表（调整单修改产品列表）

    override fun requestProductList(arrangeOrderId: String) {
        // This posts to the adjustment-modify endpoint. The bean is passed to the view without any
        // null check on its result, so the view has to handle an empty reply.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("arrangeOrderId", arrangeOrderId)
        Logger.d("test", "请求产品列表json:" + json.withoutToken())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestAdjustmentModifyProduct, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "请求产品列表data:" + data.toString())
                    var bean = Gson().fromJson(data.toString(), AdjustmentModifyBean::class.java)
                    mView.getProductListSucceed(bean)
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:" + meg)
                    toast(KeyInterface.ERROR)
                }

            })
    }


    //获取标签信息
    override fun requestLabelDetail(labelCustomizeId: String) {
        // Unlike the other methods, this one logs under the "direct" tag.
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("labelCustomizeId", labelCustomizeId)
        Logger.d("direct", "json:" + json.withoutToken())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCustomerLabelDetail, json.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:" + data.toString())
                var bean = Gson().fromJson(data.toString(), LabelDetailBean::class.java)
                if (bean?.result != null) {
                    // The non-null assertion follows the check just above; it is there only
                    // because result cannot be smart-cast.
                    mView.getLabelDetailSucceed(bean.result!!)
                }
            }
            override fun onError(meg: String?) {
                Logger.d("direct", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    /**
     * Empty: no data is loaded on start, and every request waits for an explicit call from the
     * view.
     */
    override fun start() {

    }


}
