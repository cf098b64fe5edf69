/*
 * Runs a scanning screen that adds scanned shipment batches to one arrange order and shows the
 * current batch list with per-unit totals. Scans arrive three ways: a broadcast with a "data"
 * extra, the Bluetooth gun listener, or an activity result carrying "barCode". All three go
 * through processContent, which parses the payload and, for type "3" with a GUID, posts it
 * together with the area, position and warehouse fields read from the launching Intent. Each
 * successful add or delete re-fetches the list, which refills mList, refreshes the adapter and
 * recomputes the summary line. The screen closes only after the compare or cancel request
 * succeeds.
 */
package com.talvanix.superfollower.activity.view.arrange_store

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.ScanForArrangeStoreAdapter
import com.talvanix.superfollower.bean.ScanForArrangeStoreBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.BleGunBlueToothDataListener
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.setBleGunToothListener
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainDialog
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_scan_for_arrange_store.*
import org.json.JSONObject

class ScanForArrangeStoreActivity : BaseActivity() {

    private var receiver: ScanBroadReceiver? = null
    /**
     * Set in requestAddData before posting and cleared in both of its callbacks; while it is true,
     * further scans are dropped, not queued.
     */
    private var requestLock = false
    /**
     * The adapter gets this same list object, so requestGetList clears and refills it in place
     * instead of replacing it, and requestDeleteSea indexes it by adapter row.
     */
    private var mList = mutableListOf<ScanForArrangeStoreBean.ResultBean.ArrangeSeaShipmentListBean>()

    /**
     * Extra key holding the scanned text in the broadcast handled by ScanBroadReceiver.
     */
    private val DATA = "data"
    /**
     * page and size are never changed, so the list request always asks for page 1 with up to 500
     * rows, and the summary counts only those rows.
     */
    private var page = 1
    private var size = 500

    //arrangeOrderId
    private var arrangeOrderId = ""
    //position
    private var position = ""
    //areaId
    private var areaId = ""
    //areaName
    private var areaName = ""
    //warehouseId
    private var warehouseId = ""
    //warehouseName
    private var warehouseName = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_for_arrange_store)

        // The order matters: iniData must fill arrangeOrderId before requestGetList sends it, and
        // initView must attach the adapter before the list callback refreshes it.
        iniData()
        initView()
        requestGetList()
    }

    private fun iniData() {
        // With no Intent, every field stays ""; a missing extra also becomes "", so requests send
        // empty strings rather than nulls.
        if (intent == null) {
            return
        }
        arrangeOrderId = intent.getStringExtra("arrangeOrderId") ?: ""
        position = intent.getStringExtra("position") ?: ""
        areaId = intent.getStringExtra("areaId") ?: ""
        areaName = intent.getStringExtra("areaName") ?: ""
        warehouseId = intent.getStringExtra("warehouseId") ?: ""
        warehouseName = intent.getStringExtra("warehouseName") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "扫一扫")
        receiver = ScanBroadReceiver()
        val filter = IntentFilter()
        filter.addAction(KeyInterface.ACTION_DATA_CODE_RECEIVED)
        // Registered here and unregistered in onDestroy, so broadcast scans are handled for the
        // whole life of the activity.
        registerReceiver(receiver, filter)


        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = ScanForArrangeStoreAdapter(this, mList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : ScanForArrangeStoreAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // This position is the adapter row; it shadows the position field that
                // requestAddData sends.
                requestDeleteSea(position)
            }
        })

        //打开扫码页面，结果在onActivityResult中处理
        ivScan click OpenScannerClick(this)
        btUp2 click CancelScanClick(this)
        btNext2 click {
            // Sends only the token and order id; on success the screen finishes, on error it stays
            // open with a toast.
            requestCompareStore()
        }

        // Bluetooth gun readings take the same path as broadcast and camera scans.
        setBleGunToothListener(object : BleGunBlueToothDataListener {
            override fun readData(s: String) {
                processContent(s)
            }
        })
    }

    /**
     * 监听手机的返回按键
     */
    override fun onBackPressed() {
        // Back does not close the screen directly; confirming the dialog calls requestCancelScan,
        // which finishes only after the server accepts the cancel.
        ActionConfirmExplainDialog().build(
                this,
                "确认删除",
                "删除后不可撤销",
                "确认"
        ).setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
            override fun onClick() {
                requestCancelScan()
            }
        }).show()
    }

    /**
     * 请求对比仓房
     */
    private fun requestCompareStore() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("arrangeOrderId", arrangeOrderId)

        Logger.d("test", "json:$json")
        OkHttpUtil.instance.postJson(ApiConfig.requestCompareStore, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:$data")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求放弃扫货仓房
     */
    internal fun requestCancelScan() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("arrangeOrderId", arrangeOrderId)

        // Both callbacks close the loading dialog, so it cannot stay up whichever way the request
        // ends.
        showLoadingDialog()
        OkHttpUtil.instance.postJson(ApiConfig.requestCancelScan, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "data:$data")
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求删除批次
     */
    private fun requestDeleteSea(position: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        // The id is read from mList before the request, so position must be a valid row of the
        // list the adapter is currently showing.
        json.put("arrangeSeaShipmentId", mList[position].arrangeSeaShipmentId)

        OkHttpUtil.instance.postJson(ApiConfig.requestDeleteSeaScan, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:$data")
                toast("删除成功")
                // The list is reloaded from the server instead of removing the row locally, so the
                // rows and totals match the server.
                requestGetList()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }


    //实现广播接口
    inner class ScanBroadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            val data = intent.getStringExtra(DATA)
            // Broadcasts without a non-empty "data" extra are ignored.
            if (data == null || data.isEmpty()) {
                return
            }
            processContent(data)
        }
    }

    /**
     * 处理扫描指令
     */
    private fun processContent(barCode: String) {
        Logger.d("test", "回调参数barCode:$barCode")
        // Single quotes become double quotes so that a payload such as {'type':'3','GUID':'abc'}
        // parses as the JSON {"type":"3","GUID":"abc"}.
        val content = barCode.replace("'", "\"")
        Logger.d("test", "替换后回调参数content:$content")
        try {
            val jsonObject = JSONObject(content)
            // getString throws when "type" is missing, and the JSONObject constructor throws on
            // text that is not JSON; the catch below reports both as a type mismatch.
            if ("3" != jsonObject.getString("type")) {
                addProductError("类型不符")
            } else {
                // A missing GUID key gives null and is reported as not found; any value that is
                // present, even an empty one, is sent to the server.
                val GUID: String? = jsonObject.optString("GUID", null)
                if (GUID == null) {
                    addProductError("不存在")
                } else {
                    requestAddData(GUID)
                }
            }
        } catch (e: Exception) {
            Logger.e("error", "e:$e")
            addProductError("类型不符")
        }
    }

    /**
     * 请求添加数据
     */
    private fun requestAddData(GUID: String) {
        // Returns silently while an earlier add is still pending, so a rapid double scan sends
        // only one request.
        if (requestLock) {
            return
        }
        requestLock = true

        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)

        //areaId
        json.put("areaId", areaId)
        //areaName
        json.put("areaName", areaName)
        //arrangeOrderId
        json.put("arrangeOrderId", arrangeOrderId)
        //position
        json.put("position", position)
        //warehouseId
        json.put("warehouseId", warehouseId)
        //warehouseName
        json.put("warehouseName", warehouseName)
        //uniqueNo
        json.put("uniqueNo", GUID)

        Logger.d("test", "请求添加数据json:$json")

        OkHttpUtil.instance.postJson(ApiConfig.requestArrangeScanWarehousing, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求添加数据data:$data")
                requestLock = false
                // Passing exactly "扫描成功" makes addProductError show the success view; any other
                // text is shown as an error.
                addProductError("扫描成功")

                requestGetList()
            }

            override fun onError(meg: String?) {
                requestLock = false
                Logger.d("test", "请求添加数据error:$meg")

                // The server's message is shown in the error area; a null message appears as the
                // text "null".
                addProductError(meg.toString())
            }
        })

    }

    /**
     * 请求获取列表
     */
    private fun requestGetList() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("arrangeOrderId", arrangeOrderId)
        json.put("page", page)
        json.put("size", size)

        Logger.d("test", "请求获取列表json:$json")

        OkHttpUtil.instance.postJson(ApiConfig.requestSeaShipmentList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求获取列表data:$data")
                // Gson maps the whole response; if result or its list is missing, mList stays
                // empty after the clear, so the screen shows no rows and a zero summary.
                val bean = Gson().fromJson(data.toString(), ScanForArrangeStoreBean::class.java)
                mList.clear()
                val list = if (bean != null && bean.result != null) {
                    bean.result!!.arrangeSeaShipmentList
                } else {
                    null
                }
                if (list != null) {
                    mList.addAll(list)
                }
                // The safe call skips the refresh if the view is already gone by the time the
                // callback runs.
                recyclerView?.adapter?.notifyDataSetChanged()

                countSummary()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求获取列表error:$meg")
                // On error the previous rows and summary are left as they were.
                toast(meg.toString())
            }
        })
    }

    /**
     * 计算合计
     */
    private fun countSummary() {
        // Sums kgMeter per unit. For example, rows with kg "10.5", 公斤 "2" and 米 "3" give 12.5 kg,
        // 3 m and 0 yards. The piece count is mList.size, which includes rows skipped for a
        // missing or unknown unit.
        if (mList.size > 0) {
            var countMeter = 0.0
            var countKg = 0.0
            var countY = 0.0
            for (element in mList) {
                if (!isNotNull(element.unit) || !isNotNull(element.kgMeter)) {
                    continue
                }
                when (element.unit) {
                    //千克和公斤是一样的
                    "kg",
                    "公斤" -> {
                        countKg += element.kgMeter!!.toDouble()
                    }
                    "m",
                    "米" -> {
                        countMeter += element.kgMeter!!.toDouble()
                    }
                    "y",
                    "码" -> {
                        countY += element.kgMeter!!.toDouble()
                    }
                    else -> {
                    }
                }
            }

            // Each total goes through StringUtil.doubleToString2 and back to a Double, so it
            // prints in Double form, e.g. 3.0 rather than 3.
            val countKgS = StringUtil.doubleToString2(countKg).toDouble()
            val countMeterS = StringUtil.doubleToString2(countMeter).toDouble()
            val countYS = StringUtil.doubleToString2(countY).toDouble()
            tvSummary.text = "合计：${mList.size}匹  $countKgS 公斤  $countMeterS 米  $countYS 码"
        } else {
            // An empty list shows all totals as zero.
            tvSummary.text = "合计：0匹  0公斤  0米  0码"
        }
    }

    /**
     * 显示扫描结果
     */
    private fun addProductError(content: String) {
        // The result panel becomes visible on the first message and stays visible; each call only
        // swaps between the error and success icon and text.
        scanResultLayout.visibility = View.VISIBLE
        if (content != "扫描成功") {
            ivError.visibility = View.VISIBLE
            tvErrorTips.visibility = View.VISIBLE
            ivRight.visibility = View.GONE
            tvRightTips.visibility = View.GONE

            tvErrorTips.text = content
        } else {
            ivError.visibility = View.GONE
            tvErrorTips.visibility = View.GONE
            ivRight.visibility = View.VISIBLE
            tvRightTips.visibility = View.VISIBLE

            tvRightTips.text = content
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards the case where onDestroy runs before initView has created and registered the
        // receiver.
        if (null != receiver)
            unregisterReceiver(receiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with a non-null "barCode" extra is processed; requestCode is not
        // checked, so any OK result carrying that extra is treated as a scan.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            if (data.getStringExtra("barCode") != null) {
                val barCode = data.getStringExtra("barCode")
                processContent(barCode!!)
            }
        }
    }
}
