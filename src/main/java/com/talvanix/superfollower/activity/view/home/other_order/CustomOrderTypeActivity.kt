/*
 * Lets the user pick, add and delete custom order types for the signed-in company, and returns the
 * picked one to the screen that opened it. onCreate reads the "type" extra, wires the views, then
 * loads the list from the server. The adapter and every request callback share mList, and each
 * callback changes it in place before telling the adapter to redraw. The bottom button doubles as
 * a mode switch: tapping tvDelete makes items deletable and relabels the button "完成", and tapping
 * the button again turns deletion off. Adding posts the name and reloads the whole list, while
 * deleting removes just that one row once the server confirms.
 */
package com.talvanix.superfollower.activity.view.home.other_order

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import com.library.flowlayout.FlowLayoutManager
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.CustomClassificationAdapter
import com.talvanix.superfollower.bean.CustomClassificationBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_custom_order_type.*

import org.json.JSONObject

class CustomOrderTypeActivity : BaseActivity() {
    /**
     * The same list instance is handed to the adapter in initView. Callbacks clear, refill or trim
     * it and then call notifyDataSetChanged.
     */
    private var mList = mutableListOf<CustomClassificationBean.ResultBean>()
    private var customClassificationAdapter: CustomClassificationAdapter? = null
    /**
     * Filled from the "type" extra and stays empty when that extra is missing.
     */
    private var type = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_order_type)
        // initView runs before requestData, so the adapter is already attached to recyclerView
        // when the list response arrives and calls notifyDataSetChanged.
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        intent.getStringExtra("type")?.let {
            type = it
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "添加订单类型")
        // Enters delete mode. The "完成" label set here is what the btNext handler later checks to
        // know this mode is on.
        tvDelete.click {
            btNext.text = "完成"
            tvDelete.visibility = View.GONE
            customClassificationAdapter?.updateIsDeletable(true)

        }
        btNext.click {
            // The button label is the mode flag. "完成" means delete mode is on, so this tap only
            // leaves that mode and restores the add label, without opening the dialog.
            if (btNext.text == "完成") {
                btNext.text = "添加订单类型"
                tvDelete.visibility = View.VISIBLE
                customClassificationAdapter?.updateIsDeletable(false)
                return@click
            }
            // Any label containing "添加", including the one restored above, opens the add dialog.
            // Any other label makes the tap do nothing.
            if (btNext.text.contains("添加")) {
                addClassificationDialog()
            }

        }
        recyclerView.layoutManager = FlowLayoutManager()
        // Items start non-deletable. tvDelete and btNext flip this through updateIsDeletable.
        customClassificationAdapter = CustomClassificationAdapter(this, mList, false)
        recyclerView.adapter = customClassificationAdapter
        //点击
        customClassificationAdapter?.setOnItemClickLitener(object : CustomClassificationAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Ignores positions outside the current list, such as a tap that lands after a
                // reload has shrunk it.
                if (position > -1 && position < mList.size) {
                    val bean = mList[position]
                    val intent = Intent()
                    intent.putExtra("bean", bean)
                    // Returns the tapped bean under "bean" with result code 3455, which the caller
                    // has to match. finish closes the picker.
                    setResult(3455, intent)
                    finish()
                }
            }
        })
        //删除
        customClassificationAdapter?.setOnItemDeleteListener(object : CustomClassificationAdapter.OnItemDeleteListener {
            override fun onItemClick(view: View, position: Int) {
                // Sends the delete request right away, with no confirmation step. The row leaves
                // the list only if the server reports success.
                requestDelete(position)

            }
        })
    }

    private fun addClassificationDialog() {
        val dialog = Dialog(this, R.style.add_dialog_radius5_fff)
        dialog.setContentView(R.layout.layout_dialog_custom_order_type)
        val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancel = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val etContent = dialog.findViewById<EditText>(R.id.etContent)
        // Opens the keyboard as soon as the dialog is built, so the user can type at once. Both
        // buttons close it again before acting.
        KeybordS.openKeybord(etContent, this)
        tvDecide.setOnClickListener {
            KeybordS.closeKeybord(etContent, this)
            val content = etContent.text.toString().trim()
            // The input is trimmed, so a name made only of spaces counts as empty. In that case
            // the dialog stays open for another try.
            if (content == "") {
                toast("内容不能为空")
            } else {
                // The dialog closes as soon as the request is sent, before any reply. The outcome
                // appears later as a toast plus a list reload.
                requestAddCustomOrderType(content)
                dialog.dismiss()
            }
        }
        tvCancel.setOnClickListener {
            KeybordS.closeKeybord(etContent, this)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * content	:	名称
     * baseToken	:	验证token
     * companyId	:	公司id
     * operatorId	:	操作人
     * */
    private fun requestAddCustomOrderType(content: String) {
        // Every identity field comes from the locally stored user. content is the trimmed text
        // from the dialog.
        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        json.put("operatorId", user.id)
        json.put("content", content)

        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestSaveCustomOrderType, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("customClassification", "data:$data")
                        ToastUtils.showShort(this@CustomOrderTypeActivity, "添加成功")
                        // Reloads the full list rather than inserting locally, so the new type
                        // appears with the id and position the server gives it.
                        requestData()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("customClassification", "error:$meg")
                        toast(KeyInterface.ERROR)

                    }
                })
    }

    /**
     * customizeOrderTypeId	:	订单类型id
     * companyId	:	公司id
     * baseToken	:	验证token
     */
    private fun requestDelete(position: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        // Reads the id of the row at the tapped position at the moment the request is built.
        val item = mList[position]
        json.put("customizeOrderTypeId", item.customizeOrderTypeId)

        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestDeleteCustomOrderType, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("customClassification", "data:$data")
                        // Drops that row from the local list instead of reloading, then redraws
                        // the adapter.
                        mList.remove(item)
                        customClassificationAdapter?.notifyDataSetChanged()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("customClassification", "error:$meg")
                        toast(KeyInterface.ERROR)

                    }
                })
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        // the token is left out of the log
        Logger.d("test", "自定义订单类型  json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestCustomOrderType, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "自定义订单类型  data:" + data.toString())
                        // Parses the whole response as CustomClassificationBean. Its result list
                        // replaces the current contents of mList.
                        val bean = Gson().fromJson(data.toString(), CustomClassificationBean::class.java)
                        mList.clear()
                        mList.addAll(bean.result)
                        // Only redraws if an adapter is attached to recyclerView.
                        if (recyclerView.adapter != null) {
                            recyclerView.adapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "自定义订单类型  error:" + meg)
                        // On failure the list shown stays as it was, and the generic error text is
                        // shown.
                        ToastUtils.showShort(this@CustomOrderTypeActivity, KeyInterface.ERROR)
                    }

                })
    }
}
