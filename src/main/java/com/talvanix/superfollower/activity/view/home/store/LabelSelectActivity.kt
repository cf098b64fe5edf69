/*
 * Lets the user pick one customer label from a grouped list and returns it to the caller. onCreate
 * reads the label id chosen before, sets up the list and the confirm button, then requests the
 * label groups of tag type "1" for the user's company. The response groups are appended to mList,
 * which LabelSelectAdapter shares. The child whose id matches is marked selected, its image is
 * previewed, and its group and child positions go to the adapter. labelCustomizeId and tagName
 * hold the current choice, which showPreView updates and btNext returns with result code 88.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.LabelSelectAdapter
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.LabelSelectBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_label_select.*

import org.json.JSONObject

class LabelSelectActivity : BaseActivity() {
    /**
     * Created in initView, and the callback calls it with ?. so a missing adapter skips the
     * update.
     */
    private var adapter: LabelSelectAdapter? = null
    private var mList:MutableList<LabelSelectBean.ResultBean> = ArrayList()
    /**
     * Starts as the id passed in and is replaced when showPreView reports a new pick.
     */
    private var labelCustomizeId=""
    /**
     * Stays empty until a match is found or showPreView runs, and btNext returns it under the key
     * "label".
     */
    private var tagName = ""
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_select)
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        if (intent==null)
            return
        if (intent.getStringExtra("labelCustomizeId")!=null)
            labelCustomizeId = intent.getStringExtra("labelCustomizeId")
    }

    private fun requestData() {
        val user = UserDbService.getInstance(this).user
        val obj = JSONObject()
        obj.put("baseToken", user.baseToken)
        obj.put("companyId",user.company)
        obj.put("tagType","1")
        // the token is left out of the log
        Logger.d("label", "json:" + JSONObject(obj, arrayOf("companyId", "tagType")).toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCustomerLabelGrouping, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("label", "data:" + data.toString())
                val bean = Gson().fromJson<LabelSelectBean>(data.toString(), LabelSelectBean::class.java)
                // Appends, so the groups would be listed twice if this callback ran again.
                mList.addAll(bean.result)
                // Both stay 0 when no child matches, so the adapter then receives position (0, 0).
                var group =0
                var child =0
                // find the label that was passed in and mark it selected
                outer@for ((i, labelSelectBean) in mList.withIndex()) {
                    for ((j,childBean) in labelSelectBean.labelCustomizeList.withIndex()) {
                        if (childBean.labelCustomizeId==labelCustomizeId)
                        {
                            group=i
                            child=j
                            childBean.isSelected=true
                            labelCustomizeId = childBean.labelCustomizeId
                            tagName = childBean.tagName
                            if (isNotNull(childBean.tagImage))
                            {
                                // The image URL is KeyInterface.qiniuyun followed by tagImage,
                                // loaded through the application context into the preview view.
                                Glide.with(MyApplication.getMyApplicationContext()).load(KeyInterface.qiniuyun+childBean.tagImage).into(findViewById<ImageView>(R.id.ivPreview))
                            }
                            break@outer
                        }
                    }
                }
                // A match at group 2, child 1 gives updatePosition(2, 1), and the full refresh
                // that follows redraws the selection.
                adapter?.updatePosition(group,child)
                adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("label", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择标签")
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        adapter = LabelSelectAdapter(this, mList)
        recyclerView.adapter = adapter
        btNext.click {
            val intent = Intent()
            intent.putExtra("label", tagName)
            intent.putExtra("labelCustomizeId", labelCustomizeId)
            // The caller must check for result code 88 to read the "label" and "labelCustomizeId"
            // extras.
            setResult(88, intent)
            finish()
        }
    }

    /**
     * Public so code outside the activity can report a tapped label; it updates the preview and
     * the pending choice but leaves the isSelected flags in mList unchanged.
     */
    fun showPreView(bean: CustomerLabelBean) {
        // With no tagImage the preview keeps the image it showed before.
        if (isNotNull(bean.tagImage))
        {
            Glide.with(this).load(KeyInterface.qiniuyun+bean.tagImage).into(findViewById<ImageView>(R.id.ivPreview))
        }
        labelCustomizeId = bean.labelCustomizeId
        tagName = bean.tagName
    }
}
