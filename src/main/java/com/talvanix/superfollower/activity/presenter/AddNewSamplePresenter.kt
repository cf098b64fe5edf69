/*
 * Presenter for the add-sample screen: it fetches factory and supplier lists and a default product
 * number from the server, and builds a dialog picker whose selections go back to the view. The
 * hosting Context must also implement the contract's view, because the constructor casts it to the
 * view and registers itself there. Each request reads the stored user's token and company id and
 * posts JSON through the shared HTTP client. It then either passes the parsed result to a view
 * callback or shows the shared error toast.
 */
package com.talvanix.superfollower.activity.presenter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.AddNewSampleContract
import com.talvanix.superfollower.bean.ProcessFactoryManagerBean
import com.talvanix.superfollower.bean.SupplierBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil

import org.json.JSONObject

class AddNewSamplePresenter(c: Context) : BasePresenter(c), AddNewSampleContract.presenter {

    var context: Context
    var mView: AddNewSampleContract.view
    /**
     * Read by the custom layout's click handlers at tap time, so it must be assigned before the
     * dialog is shown; each new picker built replaces it, and the handlers then act on the newest
     * one.
     */
    internal var pvCustomOptions: OptionsPickerView<*>? = null

    private var gson: Gson

    init {
        context = c
        // Throws ClassCastException if the context does not implement the view interface.
        mView = c as AddNewSampleContract.view
        gson = Gson()
        mView.setPresenter(this)
    }

    override fun start() {

    }

    override fun requestFactory() {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context).user.company)
        // Asks for page 1 with 100 items, so entries beyond the first 100 are not loaded.
        json.put("page", 1)
        json.put("size", 100)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProcessFactoryList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessFactory", "data:" + data.toString())
                // The whole response object, not just a result field, is mapped onto the bean.
                var bean = Gson().fromJson(data.toString(), ProcessFactoryManagerBean::class.java)

                mView.getFactorySucceed(bean)

            }

            override fun onError(meg: String?) {
                Logger.d("ProcessFactory", "error:" + meg)
                KeyInterface.ERROR.toast()
            }

        })

    }

    override fun requestSupplier() {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context).user.company)
        json.put("page", 1)
        json.put("size", 100)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSupplierList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("supplier", "data:" + data.toString())
                var bean = Gson().fromJson(data.toString(), SupplierBean::class.java)
                mView.getSupplierSucceed(bean)

            }

            override fun onError(meg: String?) {
                Logger.d("supplier", "error:" + meg)
                KeyInterface.ERROR.toast()
            }

        })
    }

    override fun requestDefaultProductNo(kind: String) {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context).user.company)
        json.put("kind", kind)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDefaultProductNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                // optString returns a default when result is missing, and the view is called
                // either way.
                var productNo = data.optString("result")
                mView?.getSampleProductNoSucceed(productNo)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                KeyInterface.ERROR.toast()
            }

        })
    }

    /**
     * Returns a picker for cardItem without showing it. On a selection, the three option indices
     * are forwarded to the view along with type and the same list, so the view can map indices
     * back to strings.
     */
    override fun initCustomOptionPicker(cardItem: MutableList<String>, type: String): OptionsPickerView<Any> {
        var listener: OptionsPickerView.OnOptionsSelectListener = object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                mView.PickerSucceed(type, cardItem, options1, option2, options3)
            }
        }

        pvCustomOptions = OptionsPickerView.Builder(context, listener)
                .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
                    override fun customLayout(v: View) {
                        var tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                        // Finish pushes the current selection to the select listener via
                        // returnData before closing; cancel only closes, so no selection callback
                        // fires.
                        tvFinish.setOnClickListener {
                            pvCustomOptions?.returnData()
                            pvCustomOptions?.dismiss()
                        }
                        var ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                        ivCancel.setOnClickListener {
                            pvCustomOptions?.dismiss()
                        }
                    }
                })
                .isDialog(true)
                .build<Any>()
        // Supplies a single-level list, so only options1 indexes into cardItem.
        pvCustomOptions!!.setPicker(cardItem)

        return pvCustomOptions as OptionsPickerView<Any>
    }
}
