/*
 * Loads the list of sample types for the current user's company from the server. The user can pick
 * a type to send back to the calling screen, add a new one through a dialog, or delete entries.
 * The "type" extra read in getData chooses which list is requested and which labels the toolbar
 * and button show, so it must be set before initView and requestData run. mList is shared by the
 * adapter and all three network callbacks: a reload replaces its contents, a delete removes one
 * entry, and an add triggers a full reload. The main button's text doubles as the record of
 * whether delete mode is on.
 */
package com.talvanix.superfollower.activity.view.arrange_store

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
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_custom_classification.*
import org.json.JSONObject

class CustomClassificationActivity : BaseActivity() {
    private var customClassificationAdapter: CustomClassificationAdapter? = null

    /**
     * Handed to the adapter by reference and only ever changed in place with clear, addAll and
     * removeAt, so the adapter always sees the same instance.
     */
    private var mList: MutableList<CustomClassificationBean.ResultBean> = mutableListOf()

    /**
     * Stays empty unless the launching intent carries a "type" extra; only "1" gets the
     * classification labels, and any other value, including empty, gets the edge-type labels.
     */
    private var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_classification)
        // getData must run first, because initView picks its labels from type and requestData
        // sends type to the server.
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        if (intent == null) return
        //type
        if (intent.getStringExtra("type") != null)
            type = intent.getStringExtra("type")

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if(type=="1")
            ToolbarUtil.settoolbar(this,"自定义分类")
        else ToolbarUtil.settoolbar(this,"边类型")
        // Entering delete mode swaps the button to "完成" and hides this view, so delete mode can
        // only be left through the button.
        tvDelete.click {
            btNext.text = "完成"
            tvDelete.visibility= View.GONE
            customClassificationAdapter?.updateIsDeletable(true)
        }
        btNext.click {
            // The label is the only mode flag, so "完成" means delete mode is on; tapping it
            // restores the add label for the current type and turns item deletion off again.
            if (btNext.text == "完成"){
                if(type=="1")
                    btNext.text = "添加分类"
                else btNext.text = "添加边类型"
                tvDelete.visibility=View.VISIBLE
                customClassificationAdapter?.updateIsDeletable(false)
            }else{
                // Both add labels contain "添加", so this branch matches for either type.
                if (btNext.text.contains("添加")){
                    addClassificationDialog()
                }
            }
        }
        //recycler
        recyclerView.layoutManager = FlowLayoutManager()
        customClassificationAdapter = CustomClassificationAdapter(this, mList,false)
        recyclerView.adapter = customClassificationAdapter
        customClassificationAdapter?.setOnItemClickLitener(object : CustomClassificationAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Guards against a position outside the current list, such as -1 or a stale index
                // after the list has shrunk.
                if (position > -1 && position < mList.size) {
                    val bean = mList[position]
                    val intent=Intent()
                    intent.putExtra("bean",bean)
                    intent.putExtra("type",type)
                    // Returns the chosen bean together with the same type under result code 3455,
                    // so the caller can tell which list the choice came from.
                    setResult(3455,intent)
                    finish()
                }
            }
        })
        customClassificationAdapter?.setOnItemDeleteListener(object : CustomClassificationAdapter.OnItemDeleteListener {
            override fun onItemClick(view: View, position: Int) {
                requestDelete(position);
            }
        })
    }

    private fun requestDelete(position: Int) {
        val obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        // The id is read at this position before the request is sent, and on success every entry
        // with that id is removed and the whole list redrawn.
        val sampleTypeId = mList[position].sampleTypeId
        obj.put("sampleTypeId", sampleTypeId)
        OkHttpUtil.getInstance().postJson( ApiConfig.requestSampleDeleteType, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("customClassification", "data:" + data.toString())
                mList.removeAll { it.sampleTypeId == sampleTypeId }
                customClassificationAdapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("customClassification", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun addClassificationDialog() {
        val dialog = Dialog(this, R.style.add_dialog_radius5_fff)
        dialog.setContentView(R.layout.layout_dialog_custom_classification)
        val tvConfirm = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tv_cancle = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val etContent = dialog.findViewById<EditText>(R.id.etContent)

        // The keyboard is opened as the dialog is built, so the user can type straight away.
        KeybordS.openKeybord(etContent, this)
        tvConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                KeybordS.closeKeybord(etContent,this@CustomClassificationActivity)
                val content = etContent.text.toString().trim()
                // The input is trimmed first, so whitespace-only input counts as empty and the
                // dialog stays open with a toast.
                if (content == "") {
                    toast("内容不能为空")
                } else {
                    requestAddCustomClassification(content)
                    // The dialog closes as soon as the request is sent, without waiting for the
                    // reply; a failure is reported only through a toast.
                    dialog.dismiss()
                }
            }
        })
        tv_cancle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                KeybordS.closeKeybord(etContent,this@CustomClassificationActivity)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun requestAddCustomClassification(content: String) {
        val obj = JSONObject()
        val user = UserDbService.getInstance(this).user
        obj.put("baseToken", user.baseToken)
        obj.put("companyId", user.company)
        // The user's id is sent as a Long, while the company is sent as it is stored.
        obj.put("operatorId", user.id.toLong())
        obj.put("content", content)
        obj.put("type", type)
        OkHttpUtil.getInstance().postJson( ApiConfig.requestSampleAddType, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("customClassification", "data:" + data.toString())
                ToastUtils.showShort(this@CustomClassificationActivity,"添加成功")
                // Instead of inserting the text locally, the whole list is fetched again, so the
                // new entry appears with the id the server gave it.
                requestData()
            }

            override fun onError(meg: String?) {
                Logger.d("customClassification", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun requestData() {
        val obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        obj.put("companyId", UserDbService.getInstance(this).user.company)
        obj.put("type", type)
        OkHttpUtil.getInstance().postJson( ApiConfig.requestSampleTypeList, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("customClassification", "data:" + data.toString())
                // The whole response is parsed into CustomClassificationBean, and its result list
                // becomes the new contents of mList.
                val bean = Gson().fromJson<CustomClassificationBean>(data.toString(), CustomClassificationBean::class.java)
                // Clearing and refilling the same list keeps the adapter's reference valid, so a
                // single notify redraws it with the fresh data.
                mList.clear()
                mList.addAll(bean.result)
                if (recyclerView.adapter != null) {
                    recyclerView.adapter.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("customClassification", "error:" + meg)
                ToastUtils.showShort(this@CustomClassificationActivity,KeyInterface.ERROR)
            }
        })
    }



}
