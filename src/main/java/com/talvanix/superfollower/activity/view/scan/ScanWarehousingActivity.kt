/*
 * Shows the stock records for a set of scanned unique numbers, lets the user tick records or edit
 * one, and submits the ticked ones for warehousing. onCreate reads guidList and orderId from the
 * launching intent, builds the list, then posts the scanned numbers. The reply refills mList,
 * which the adapter holds by reference, so every change ends with notifyDataSetChanged. Selection
 * lives in each bean's isSelected flag, and the select-all label is kept in step with it. Edits go
 * out and come back with request and result code 34, and a successful commit also finishes with
 * result code 34.
 */
package com.talvanix.superfollower.activity.view.scan

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ScanWarehousingAdapter
import com.talvanix.superfollower.bean.ScanStorageListBean
import com.talvanix.superfollower.bean.ScanWarehousingBean
import com.talvanix.superfollower.bean.ScanWarehousingCommitBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_scan_warehousing.*
import org.json.JSONArray
import org.json.JSONObject

class ScanWarehousingActivity : BaseActivity() {

    /**
     * Scanned unique numbers taken from the intent; they are posted in the list request and sent
     * again, unfiltered, in the commit.
     */
    private var guidList: ArrayList<String>? = null
    /**
     * The adapter is built on this list in initView, so the list is cleared and refilled in place
     * and never reassigned.
     */
    private var mList: MutableList<ScanStorageListBean> = mutableListOf()
    /**
     * Row handed to the edit screen; it stays -1 until an edit starts, and onActivityResult skips
     * the row swap while it is -1.
     */
    private var editPosition = -1
    /**
     * Stays empty when the intent carries no orderId, and is passed to both the edit screen and
     * the commit.
     */
    private var orderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_warehousing)
        // getData must run first so that guidList is set before requestData posts it; initView
        // attaches the adapter that the reply callback later notifies.
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        if (intent == null) return
        if (intent.getStringArrayListExtra("guidList") != null) guidList = intent.getStringArrayListExtra("guidList")
        if (intent.getStringExtra("orderId") != null) orderId = intent.getStringExtra("orderId")
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@ScanWarehousingActivity).user.baseToken)
        // Each scanned number becomes one array element, so three scans give a three-element
        // uniqueNoList.
        json.put("uniqueNoList", JSONArray(guidList))
        Logger.d("scan", "json:" + json)
        OkHttpUtil().postJson(ApiConfig.requestScanStoreList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("scan", "data:" + data)
                val bean = Gson().fromJson(data.toString(), ScanWarehousingBean::class.java)
                // The reply replaces the list rather than appending to it, and a null result
                // leaves the list empty.
                mList.clear()
                if (bean.result != null) mList.addAll(bean.result)
                recyclerView.adapter.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("scan", "error:" + meg)
                ToastUtils.showShort(this@ScanWarehousingActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this@ScanWarehousingActivity, "扫描入库")
        recyclerView.layoutManager = LinearLayoutManager(this@ScanWarehousingActivity)
        val adapter = ScanWarehousingAdapter(this@ScanWarehousingActivity, mList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : ScanWarehousingAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The click listener expects the view it is passed to be the row's tick ImageView,
                // whose selected state mirrors the bean's flag.
                val imageView: ImageView = view as ImageView
                if (imageView.isSelected) {
                    mList[position].isSelected = false
                    imageView.isSelected = false
                    // Unticking a row always brings back the select-all text, because at least one
                    // row is now unselected.
                    tvSelectAll.text = "全选"
                } else {
                    mList[position].isSelected = true
                    imageView.isSelected = true
                    // offer "select all" while any item is still unselected
                    var hasUnselected = false
                    // Example: with 3 rows and 2 already ticked, ticking the third finds no
                    // unselected row, so hasUnselected stays false and the label switches to the cancel
                    // text.
                    for (i in 0 until mList.size) {
                        if (!mList[i].isSelected) {
                            hasUnselected = true
                            break
                        }
                    }
                    if (hasUnselected) {
                        tvSelectAll.text = "全选"
                    } else {
                        tvSelectAll.text = "取消全选"
                    }
                }
            }
        })
        adapter.setOnItemEditListener(object : ScanWarehousingAdapter.OnItemEditListener {
            override fun onItemClick(view: View, position: Int) {
                // This index is kept so that the bean returned by the edit screen replaces this
                // same row.
                editPosition = position
                val intent = Intent(this@ScanWarehousingActivity, EditDetailAttributeActivity::class.java)
                // The bean is sent as a Serializable; onActivityResult reads a ScanStorageListBean
                // back from the same "bean" key.
                intent.putExtra("bean", mList[position])
                intent.putExtra("orderId", orderId)
                startActivityForResult(intent, 34)
            }
        })
        tvSelectAll.click {
            // select all if any item is unselected, otherwise clear the selection
            var hasUnselected = false
            for (i in 0 until mList.size) {
                if (!mList[i].isSelected) {
                    hasUnselected = true
                    break
                }
            }
            // The label is set inside the loop, so an empty list leaves the label unchanged. With
            // rows present, every row gets the same hasUnselected value.
            for (i in 0 until mList.size) {
                if (hasUnselected) {
                    mList[i].isSelected = true
                    tvSelectAll.text = "取消全选"
                } else {
                    mList[i].isSelected = false
                    tvSelectAll.text = "全选"
                }
            }
            // A full refresh is needed so that every row redraws its tick.
            recyclerView.adapter.notifyDataSetChanged()
        }

        btNext.click {
            requestMakeSureWarehousing()
        }
    }

    private fun requestMakeSureWarehousing() {
        val bean = ScanWarehousingCommitBean()
        val user = UserDbService.getInstance(this@ScanWarehousingActivity).user
        bean.orderId = this@ScanWarehousingActivity.orderId
        bean.baseToken = user.baseToken
        bean.companyId = user.company
        bean.operatorId = user.id.toString()
        bean.operatorName = user.name
        // The whole scanned list is sent, while scanStorageList carries only the ticked rows.
        bean.uniqueNoList = guidList
        bean.scanStorageList = mutableListOf()
        val selectedList = mList.filter {
            it.isSelected
        }
        for (item in selectedList) {
            bean.scanStorageList.add(item)
        }
        // Nothing is posted when no row is ticked. For example, 5 rows with none ticked only show
        // a toast.
        if (bean.scanStorageList.size == 0) {
            ToastUtils.showShort(this@ScanWarehousingActivity, "请选择产品")
            return
        }
        val json = Gson().toJson(bean)
        Logger.d("scan", "json:" + json)
        OkHttpUtil().postJson(ApiConfig.reqeustMakeSureWarehousing, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("scan", "data:" + data.toString())
                ToastUtils.showShort(this@ScanWarehousingActivity, "成功")
                // Result code 34 tells the caller that the commit succeeded.
                setResult(34)
                finish()
            }

            // On failure the screen stays open with the selection intact, so pressing btNext posts
            // the same rows again.
            override fun onError(meg: String?) {
                Logger.d("scan", "error:" + meg)
                ToastUtils.showShort(this@ScanWarehousingActivity, KeyInterface.ERROR)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 34: request 34 is the edit launch, and result 34 is what the edit
        // screen returns with a bean.
        if (requestCode == 34 && resultCode == 34) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ScanStorageListBean
                if (editPosition != -1) {
                    // Removing and then inserting at the same index swaps the row without shifting
                    // the others; the row then shows whatever isSelected value the returned bean
                    // carries.
                    mList.removeAt(editPosition)
                    mList.add(editPosition, bean)
                }
                recyclerView.adapter.notifyDataSetChanged()
            }
        }
    }
}
