/*
 * Builds JSON requests for one screen's label data, posts them through OkHttpUtil and hands the
 * results back to that screen's view. The constructor takes the Context as the view and registers
 * itself, so the view and presenter point at each other before any request. A label detail request
 * posts the session token and an id, and the whole response is parsed with Gson into a
 * LabelDetailBean. The three label-number methods build the same request body from a
 * CustomerLabelBean and post it to the same endpoint. They differ only in which view callback
 * receives the result string with the caller's guid. Every logged request body has the token
 * removed, and any network error shows a generic toast without notifying the view.
 */
package com.talvanix.superfollower.activity.presenter

import android.content.Context

import com.google.gson.Gson
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.model.LabelModel
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.LabelDetailBean
import com.talvanix.superfollower.bean.MuchProductBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import org.json.JSONObject

/**
 * The Context passed in must also implement OpenSpellVolumeContract.view, because the init block
 * casts it to that type.
 */
class OpenSpellVolumePresenter(c: Context) : BasePresenter(c), OpenSpellVolumeContract.presenter {
    /**
     * Kept for the user lookup in requestLabelDetail and for building the LabelModel; the
     * label-number methods use the application context instead.
     */
    var context: Context = c
    /**
     * Assigned in init and never cleared here, so every view callback below reaches this same
     * view.
     */
    var mView: OpenSpellVolumeContract.view? = null
    private var labelMode: LabelModel? = null

    init {
        // An unchecked cast: a Context that does not implement the view interface throws
        // ClassCastException here, while the presenter is being constructed.
        mView = context as OpenSpellVolumeContract.view
        // Registers this presenter with the view so the view can call the request methods below.
        mView?.setPresenter(this)
        // The only use of this model in this class is printPublicLabel.
        labelMode = LabelModel(context)

    }

    override fun start() {

    }

    /**
     * Delegates printing to the model; labelMode is assigned in init, so the safe call always
     * reaches it.
     */
    override fun printPublicLabel(labelBean: MuchProductBean) {
        labelMode?.printPublicLabel(labelBean)
    }

    // Copy of the request body without the session token, for logging
    private fun withoutToken(json: JSONObject): JSONObject {
        // Round-tripping through a string gives an independent object, so removing the token from
        // the copy leaves the body that is actually sent unchanged.
        val copy = JSONObject(json.toString())
        copy.remove("baseToken")
        return copy
    }

    /**
     * A null id returns at once, with no request, no toast and no view callback.
     */
    override fun requestLabelDetail(labelCustomizeId: String?) {
        if (labelCustomizeId == null) {
            return
        }
        val json = JSONObject()
        // The token comes from the stored user on every call, so it reflects whoever is logged in
        // at request time.
        json.put("baseToken", UserDbService.getInstance(context).getUser().baseToken)
        json.put("labelCustomizeId", labelCustomizeId)
        // The token is stripped only from the logged copy; the body passed to postJson still
        // carries it.
        Logger.d("direct", "json:${withoutToken(json)}")
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestCustomerLabelDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("direct", "data:$data")
                    val gson = Gson()
                    // The whole response object is mapped, not a nested field, so
                    // LabelDetailBean's fields must match the top-level keys of the response.
                    val bean = gson.fromJson(data.toString(), LabelDetailBean::class.java)
                    mView?.getLabelDetailSucceed(bean)
                }
                override fun onError(meg: String?) {
                    Logger.d("direct", "error:$meg")
                    // On failure the view gets no callback; only a generic toast is shown.
                    toast(KeyInterface.ERROR)
                }
            })

    }

    /**
     * Fills in missing fields on bean.labelNoBean in place and then posts it. The guid is not
     * sent; it is only handed back to the view with the result, so the view can match the answer
     * to its request.
     */
    override fun requestLabelNo(bean: CustomerLabelBean?, guid: String) {
        if (bean?.labelNoBean == null) {
            return
        }
        // Every item tagged tagStyleNo overwrites the value, so the last one wins: items "A" then
        // "B" leave tagStyleNo as "B".
        for (chooseTagItemsBean in bean.chooseTagItemsList) {
            if (chooseTagItemsBean.correspondAttributes == "tagStyleNo") {
                bean.labelNoBean.tagStyleNo = chooseTagItemsBean.tagContent
            }
        }
        // The tagOrderNo fallback applies only when isNotNull reports the existing contractNo as
        // unset; an existing value is kept. As above, the last matching item wins.
        if (!bean.labelNoBean.contractNo.isNotNull()) {
            for (chooseTagItemsBean in bean.chooseTagItemsList) {
                if (chooseTagItemsBean.correspondAttributes == "tagOrderNo") {
                    bean.labelNoBean.contractNo = chooseTagItemsBean.tagContent
                }
            }
        }
        // Reads the user through the application context, not the presenter's context.
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).getUser()
        val json = JSONObject()
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("operatorId", user.id.toString())
        json.put("operatorName", user.name.toString())
        json.put("baseToken", user.baseToken)
        json.put("companyName", user.companyName)
        json.put("companyId", user.company)
        json.put("volumeNo", bean.labelNoBean.volumeNo)
        json.put("unit", bean.labelNoBean.unit)
        json.put("tagStyleNo", bean.labelNoBean.tagStyleNo)
        json.put("productNo", bean.labelNoBean.productNo)
        json.put("productName", bean.labelNoBean.productName)
        json.put("materialType", bean.labelNoBean.materialType)

        // With a material type, that type picks the extra fields: "1" sends the gray fields, "2"
        // sends backgroundColor and addSoft, and "3" sends either backgroundColor and printNo, or
        // colorNo alone. Any other value adds none of these. Example: type "3" with printNo "P1"
        // sends backgroundColor and printNo but no colorNo.
        if (bean.labelNoBean.materialType.isNotNull()) {
            when (bean.labelNoBean.materialType) {
                "1" -> {
                    json.put("grayNo", bean.labelNoBean.grayColorNo)
                    json.put("grayColor", bean.labelNoBean.grayColor)
                }
                "2" -> {
                    json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                    json.put("addSoft", bean.labelNoBean.addSoft)
                }
                "3" -> {
                    if (bean.labelNoBean.printNo.isNotNull()) {
                        json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                        json.put("printNo", bean.labelNoBean.printNo)
                    } else {
                        json.put("colorNo", bean.labelNoBean.colorNo)
                    }
                }
            }
        } else {
            // Without a material type, the filled fields decide instead: colorNo or printNo sends
            // all three color fields, otherwise grayColorNo sends the gray pair, and otherwise
            // backgroundColor and addSoft are sent.
            if (bean.labelNoBean.colorNo.isNotNull() || bean.labelNoBean.printNo.isNotNull()) {
                json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                json.put("printNo", bean.labelNoBean.printNo)
                json.put("colorNo", bean.labelNoBean.colorNo)
            } else if (bean.labelNoBean.grayColorNo.isNotNull()) {
                json.put("grayNo", bean.labelNoBean.grayColorNo)
                json.put("grayColor", bean.labelNoBean.grayColor)
            } else {
                json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                json.put("addSoft", bean.labelNoBean.addSoft)
            }
        }


        json.put("orderId", bean.labelNoBean.orderId)
        json.put("kgMeter", bean.labelNoBean.kgMeter)
        // The server names differ from the bean's names: title goes out as labelNoPrefix, suffix
        // as labelNoSuffix, and productVat as vatNo.
        json.put("labelNoPrefix", bean.labelNoBean.title)
        json.put("labelNoSuffix", bean.labelNoBean.suffix)
        json.put("vatNo", bean.labelNoBean.productVat)
        json.put("level", bean.labelNoBean.level)
        json.put("contractNo", bean.labelNoBean.contractNo)
        // A non-empty saleContractId is sent as contractType "1". Only an exactly empty one falls
        // back to contractPurchaseId with type "2". A null saleContractId is also unequal to ""
        // and so takes the first branch.
        if (bean.labelNoBean.saleContractId != "") {
            json.put("contractId", bean.labelNoBean.saleContractId)
            json.put("contractType", "1")
        } else {
            json.put("contractId", bean.labelNoBean.contractPurchaseId)
            json.put("contractType", "2")
        }
        Logger.d("test", "请求标签编号 json:${withoutToken(json)}")
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestLabelNo,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "请求标签编号data:$data")
                    // The view is called only when "result" is present and not JSON null;
                    // otherwise the success path ends silently, with no toast.
                    if (!data.isNull("result")) {
                        // optString returns the value's string form, so a numeric result reaches
                        // the view as text.
                        val s = data.optString("result")
                        mView?.getLabelNoSucceed(s, guid)
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:$meg")
                    toast(KeyInterface.ERROR)

                }
            })
    }

    /**
     * Builds exactly the same body and posts it to the same endpoint as requestLabelNo. The only
     * difference is that the result goes to getLabelNoSucceedSplit, so a change to the request
     * fields must be repeated in all three methods.
     */
    override fun requestLabelNoForSplit(bean: CustomerLabelBean?, guid: String) {
        if (bean?.labelNoBean == null) {
            return
        }
        // The bean is changed in place here as well, so tagStyleNo and contractNo stay changed
        // after the call.
        for (chooseTagItemsBean in bean.chooseTagItemsList) {
            if (chooseTagItemsBean.correspondAttributes == "tagStyleNo") {
                bean.labelNoBean.tagStyleNo = chooseTagItemsBean.tagContent
            }
        }
        if (!bean.labelNoBean.contractNo.isNotNull()) {
            for (chooseTagItemsBean in bean.chooseTagItemsList) {
                if (chooseTagItemsBean.correspondAttributes == "tagOrderNo") {
                    bean.labelNoBean.contractNo = chooseTagItemsBean.tagContent
                }
            }
        }
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).getUser()
        val json = JSONObject()
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("operatorId", user.id.toString())
        json.put("operatorName", user.name.toString())
        json.put("baseToken", user.baseToken)
        json.put("companyName", user.companyName)
        json.put("companyId", user.company)
        json.put("volumeNo", bean.labelNoBean.volumeNo)
        json.put("unit", bean.labelNoBean.unit)
        json.put("tagStyleNo", bean.labelNoBean.tagStyleNo)
        json.put("productNo", bean.labelNoBean.productNo)
        json.put("productName", bean.labelNoBean.productName)
        json.put("materialType", bean.labelNoBean.materialType)

        // The same material-type field selection as in requestLabelNo.
        if (bean.labelNoBean.materialType.isNotNull()) {
            when (bean.labelNoBean.materialType) {
                "1" -> {
                    json.put("grayNo", bean.labelNoBean.grayColorNo)
                    json.put("grayColor", bean.labelNoBean.grayColor)
                }
                "2" -> {
                    json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                    json.put("addSoft", bean.labelNoBean.addSoft)
                }
                "3" -> {
                    if (bean.labelNoBean.printNo.isNotNull()) {
                        json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                        json.put("printNo", bean.labelNoBean.printNo)
                    } else {
                        json.put("colorNo", bean.labelNoBean.colorNo)
                    }
                }
            }
        } else {
            if (bean.labelNoBean.colorNo.isNotNull() || bean.labelNoBean.printNo.isNotNull()) {
                json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                json.put("printNo", bean.labelNoBean.printNo)
                json.put("colorNo", bean.labelNoBean.colorNo)
            } else if (bean.labelNoBean.grayColorNo.isNotNull()) {
                json.put("grayNo", bean.labelNoBean.grayColorNo)
                json.put("grayColor", bean.labelNoBean.grayColor)
            } else {
                json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                json.put("addSoft", bean.labelNoBean.addSoft)
            }
        }


        json.put("orderId", bean.labelNoBean.orderId)
        json.put("kgMeter", bean.labelNoBean.kgMeter)
        json.put("labelNoPrefix", bean.labelNoBean.title)
        json.put("labelNoSuffix", bean.labelNoBean.suffix)
        json.put("vatNo", bean.labelNoBean.productVat)
        json.put("level", bean.labelNoBean.level)
        json.put("contractNo", bean.labelNoBean.contractNo)
        // The same rule for choosing the sale or purchase contract as in requestLabelNo.
        if (bean.labelNoBean.saleContractId != "") {
            json.put("contractId", bean.labelNoBean.saleContractId)
            json.put("contractType", "1")
        } else {
            json.put("contractId", bean.labelNoBean.contractPurchaseId)
            json.put("contractType", "2")
        }
        Logger.d("test", "请求标签编号 json:${withoutToken(json)}")
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestLabelNo,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "请求标签编号data:$data")
                    if (!data.isNull("result")) {
                        val s = data.optString("result")
                        // Sends the result to the split callback, with the guid unchanged.
                        mView?.getLabelNoSucceedSplit(s, guid)
                    }
                }

                // The split view callback is not called on failure.
                override fun onError(meg: String?) {
                    Logger.d("test", "error:$meg")
                    toast(KeyInterface.ERROR)

                }
            })
    }

    /**
     * The same body and endpoint as requestLabelNo; only the receiving callback,
     * getLabelNoSucceedSplitOther, differs.
     */
    override fun requestLabelNoForSplitOther(bean: CustomerLabelBean?, guid: String) {
        if (bean?.labelNoBean == null) {
            return
        }
        for (chooseTagItemsBean in bean.chooseTagItemsList) {
            if (chooseTagItemsBean.correspondAttributes == "tagStyleNo") {
                bean.labelNoBean.tagStyleNo = chooseTagItemsBean.tagContent
            }
        }
        // The contractNo fallback from tagOrderNo applies only when isNotNull reports no existing
        // value.
        if (!bean.labelNoBean.contractNo.isNotNull()) {
            for (chooseTagItemsBean in bean.chooseTagItemsList) {
                if (chooseTagItemsBean.correspondAttributes == "tagOrderNo") {
                    bean.labelNoBean.contractNo = chooseTagItemsBean.tagContent
                }
            }
        }
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).getUser()
        val json = JSONObject()
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("operatorId", user.id.toString())
        json.put("operatorName", user.name.toString())
        json.put("baseToken", user.baseToken)
        json.put("companyName", user.companyName)
        json.put("companyId", user.company)
        json.put("volumeNo", bean.labelNoBean.volumeNo)
        json.put("unit", bean.labelNoBean.unit)
        json.put("tagStyleNo", bean.labelNoBean.tagStyleNo)
        json.put("productNo", bean.labelNoBean.productNo)
        json.put("productName", bean.labelNoBean.productName)
        json.put("materialType", bean.labelNoBean.materialType)

        // Material-type selection identical to the other two label-number methods.
        if (bean.labelNoBean.materialType.isNotNull()) {
            when (bean.labelNoBean.materialType) {
                "1" -> {
                    json.put("grayNo", bean.labelNoBean.grayColorNo)
                    json.put("grayColor", bean.labelNoBean.grayColor)
                }
                "2" -> {
                    json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                    json.put("addSoft", bean.labelNoBean.addSoft)
                }
                "3" -> {
                    if (bean.labelNoBean.printNo.isNotNull()) {
                        json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                        json.put("printNo", bean.labelNoBean.printNo)
                    } else {
                        json.put("colorNo", bean.labelNoBean.colorNo)
                    }
                }
            }
        } else {
            if (bean.labelNoBean.colorNo.isNotNull() || bean.labelNoBean.printNo.isNotNull()) {
                json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                json.put("printNo", bean.labelNoBean.printNo)
                json.put("colorNo", bean.labelNoBean.colorNo)
            } else if (bean.labelNoBean.grayColorNo.isNotNull()) {
                json.put("grayNo", bean.labelNoBean.grayColorNo)
                json.put("grayColor", bean.labelNoBean.grayColor)
            } else {
                json.put("backgroundColor", bean.labelNoBean.backgroundColor)
                json.put("addSoft", bean.labelNoBean.addSoft)
            }
        }


        json.put("orderId", bean.labelNoBean.orderId)
        json.put("kgMeter", bean.labelNoBean.kgMeter)
        json.put("labelNoPrefix", bean.labelNoBean.title)
        json.put("labelNoSuffix", bean.labelNoBean.suffix)
        json.put("vatNo", bean.labelNoBean.productVat)
        json.put("level", bean.labelNoBean.level)
        json.put("contractNo", bean.labelNoBean.contractNo)
        // Contract choice identical to the other two methods: sale id with type "1", else purchase
        // id with type "2".
        if (bean.labelNoBean.saleContractId != "") {
            json.put("contractId", bean.labelNoBean.saleContractId)
            json.put("contractType", "1")
        } else {
            json.put("contractId", bean.labelNoBean.contractPurchaseId)
            json.put("contractType", "2")
        }
        Logger.d("test", "请求标签编号 json:${withoutToken(json)}")
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestLabelNo,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "请求标签编号data:$data")
                    // A missing or null result leaves the view without a callback.
                    if (!data.isNull("result")) {
                        val s = data.optString("result")
                        // The guid passes through unchanged, so the view can link this number to
                        // the request that asked for it.
                        mView?.getLabelNoSucceedSplitOther(s, guid)
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:$meg")
                    toast(KeyInterface.ERROR)

                }
            })
    }

}
