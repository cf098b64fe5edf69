/*
 * Shows the server's technology list as wrapping chips, lets the user pick one to hand back to the
 * caller, and supports adding and deleting entries. The list lives in mList, which the adapter
 * shares. requestList fills mList from a comma-joined string sent by the server, then refreshes
 * the adapter. Adding an entry, or finishing a round of deletes, goes through
 * requestAddTechnology. It posts the whole list joined by commas and then reloads it with
 * requestList. The text on btNext acts as the mode flag that switches between add mode and delete
 * mode.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.library.flowlayout.FlowLayoutManager
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.TechnologyManagerAdapter
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.User3
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.ActionConfirmEditTextDialog
import kotlinx.android.synthetic.main.activity_technology_manager.*
import org.json.JSONObject

class TechnologyManagerActivity : BaseActivity(){

    private var mTechnologyManagerAdapter: TechnologyManagerAdapter? = null
    /**
     * The adapter holds this same list object, so it is changed in place (clear, addAll, removeAt)
     * and never reassigned; a new list would leave the adapter showing the old one.
     */
    private var mList: MutableList<String> = ArrayList()
    private val user: Lazy<User3> = lazy { UserDbService.getInstance(this).user }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_technology_manager)
        this.initView()
        // Runs after initView so the adapter already exists when the response calls
        // notifyDataSetChanged.
        requestList()
    }

    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "工艺")
        recyclerView.layoutManager = FlowLayoutManager()
        mTechnologyManagerAdapter = TechnologyManagerAdapter(this,mList,false)
        recyclerView.adapter = mTechnologyManagerAdapter
        mTechnologyManagerAdapter?.setOnItemClickLitener(object : TechnologyManagerAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // The bounds check ignores stale positions; a valid pick returns the string under
                // "bean" with result code 3455 and closes the screen.
                if(position>-1&&position<mList.size){
                    val technology = mList[position]
                    val intent  = Intent()
                    intent.putExtra("bean",technology)
                    setResult(3455,intent)
                    finish()
                }
            }
        })

        mTechnologyManagerAdapter?.setOnItemDeleteListener(object : TechnologyManagerAdapter.OnItemDeleteListener{
            override fun onItemClick(view: View, position: Int) {
                // Deleting only changes the local list; the server is not updated until the user
                // taps "完成" on btNext.
                mList.removeAt(position)
                mTechnologyManagerAdapter?.notifyDataSetChanged()
            }

        })

        tvDelete.click {
            btNext.text = "完成" //这里就表示从“删除”变成“完成”
            tvDelete.visibility = View.GONE//删除按钮隐藏
            mTechnologyManagerAdapter?.updateIsDeletable(true)
        }

        btNext.click {

            // The branch is chosen by the label text: "完成" means delete mode is active, and any
            // label containing "添加" opens the add dialog.
            if(btNext.text == "完成"){
                btNext.text = "添加工艺"
                tvDelete.visibility = View.VISIBLE
                mTechnologyManagerAdapter?.updateIsDeletable(false)
                //保存删除后的工艺列表
                requestAddTechnology(null)

            }else if (btNext.text.contains("添加")){
                executeAddDialog()

            }
        }
    }

    private fun executeAddDialog(){

        ActionConfirmEditTextDialog().build(this,  "工艺", "","确认",15)
            .setOnClickListener(object : ActionConfirmEditTextDialog.OnClickListener{
            override fun onClick(etContent: EditText) {

                var trim = etContent.text.toString().trim()
                // Input that is empty or only whitespace is rejected with a toast; otherwise the
                // trimmed text is sent along with the existing list.
                if(isNotNull(trim)){
                    requestAddTechnology(trim)
                }else{
                    toast("不能为空")
                }

            }

        }).show()
    }

    private fun requestAddTechnology(content: String?) {
        val jsonObject: JSONObject = JSONObject()
        var tech = ""
        for (text in mList) {
            // Each existing item is followed by a comma, so ["a","b"] builds "a,b,".
            tech = if (isNotNull(content)) {
                tech + text + ","
            } else {
                "$tech$text,"
            }
        }

        //有新工艺时追加在末尾，否则去掉最后的逗号
        val technology = if (isNotNull(content)) {
            "$tech$content"
        } else if (tech.isEmpty()) {
            // With an empty list and no new item, an empty string is sent, which leaves the saved
            // list empty.
            tech
        } else {
            // Drops the trailing comma, so "a,b," becomes "a,b"; with new content "c", the result
            // above would be "a,b,c".
            tech.substring(0, tech.length - 1)
        }

        jsonObject.put("technology",technology)
        Logger.d("test", "请求添加 json:$jsonObject")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestTechnologySave, jsonObject.toString(),
            object : OkHttpUtil.HttpCallBack {
                // On success the list is fetched again instead of trusting the local copy, so the
                // screen shows what the server stored.
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "请求添加 data:$data")
                    //获取工艺列表
                    requestList()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "请求添加 error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })

    }

    private fun requestList() {
        val jsonObject: JSONObject = JSONObject()
        Logger.d("test", "请求工艺列表 json:$jsonObject")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestTechnologyList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求工艺列表 data:$data")
                // The list is cleared before the check so that an empty or missing value empties
                // the screen.
                mList.clear()
                if (isNotNull(data.optString("technology"))) {
                    val technology = data.optString("technology")
                    // "a,b" splits into ["a","b"]; the delete button is shown only when at least
                    // one entry came back.
                    val adds = technology.split(",")
                    mList.addAll(adds)
                    tvDelete?.visibility = View.VISIBLE
                } else {
                    tvDelete?.visibility = View.GONE
                }

                mTechnologyManagerAdapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求工艺列表 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
}
