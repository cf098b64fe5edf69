/*
 * Collects scanned codes from the camera capture screen, from ACTION_DATA_CODE_RECEIVED broadcasts
 * and from a Bluetooth scan gun, and sends all of them through processContent. That method swaps
 * single quotes for double quotes and parses the text as JSON. Depending on scanType ("1"
 * warehousing, "2" shipment, "3" lookup), a scanned GUID is either added to guidList and the whole
 * list is posted, looked up to open a stock detail screen, or, for a type "1" code in mode "3",
 * handed straight back to the caller. addProductSucceed and addProductError redraw the status
 * panels, and the two RecyclerView adapters share mList and productRateList by reference. getData
 * runs before initView because the layout choices and the first request depend on the intent
 * extras.
 */
package com.talvanix.superfollower.activity.view.scan

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.activity.view.home.store.MineStoreGreyDetailDetailActivity
import com.talvanix.superfollower.adapter.ScanAdapter
import com.talvanix.superfollower.adapter.ScanProductSelectRate
import com.talvanix.superfollower.bean.ScanBean
import com.talvanix.superfollower.bean.ScanDetailIDBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.BleGunBlueToothDataListener
import com.talvanix.superfollower.top.RequestPermissionListener
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.setBleGunToothListener
import com.talvanix.superfollower.top.getCameraPermission
import com.talvanix.superfollower.top.requestPermission
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_scan.*

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class ScanActivity : BaseActivity() {

    /**
     * Created and registered in initView; onDestroy unregisters it only if it was created.
     */
    private var receiver: ScanBroadReceiver? = null
    /**
     * ScanAdapter holds this same list object, so it is always cleared and refilled in place,
     * never reassigned, and the adapter is then notified.
     */
    internal var mList: MutableList<ScanBean.ResultBean.MyStockMoreListBean> = mutableListOf()
    /**
     * Shared with ScanProductSelectRate in the same way as mList.
     */
    private val productRateList: MutableList<ScanBean.ResultBean.ShippingTaskSituation> = mutableListOf()
    /**
     * Every distinct GUID accepted so far. Each request resends the full list, so scanning a
     * second code asks the server for both items again.
     */
    internal var guidList = mutableListOf<String>()
    /**
     * Stays empty when the intent has no orderId. It is sent with the warehousing request and
     * forwarded to ScanWarehousingActivity.
     */
    private var orderId: String = ""
    /**
     * Extra key that ScanBroadReceiver reads the scanned text from.
     */
    private val DATA: String = "data"
    /**
     * Defaults to "1" when the intent gives no value. Only "1" and "2" build a list; "3" only
     * looks up or returns codes.
     */
    internal var scanType = "1"
    /**
     * Chooses the small or big settings layout and adds whetherShipping "1" to the warehousing
     * request.
     */
    internal var isTask = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        getData()
        initView()
    }

    private fun getData() {

        if (intent == null) {
            return
        }

        isTask = intent.getBooleanExtra("isTask", false)

        scanType = intent.getStringExtra("scanType") ?: "1"

        Logger.d("test", "scanType" + scanType)

        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }

        // A GUID passed in by the caller seeds guidList and starts the first list request right
        // away, before initView has set up the adapters.
        if (intent.getStringExtra("guid") != null) {
            val guid = intent.getStringExtra("guid")
            guidList.add(guid)
            requestList()
        }

    }

    private fun initView() {
        //设置状态栏颜色
        StatusBarUtil.setTransparent(this)
        //设置toolbar
        ToolbarUtil.settoolbar(this, "扫一扫")
        //接受广播
        receiver = ScanBroadReceiver()
        val filter = IntentFilter()
        filter.addAction(KeyInterface.ACTION_DATA_CODE_RECEIVED)
        registerReceiver(receiver, filter)

        if (isTask) {
            smallSettingLayout.visibility = View.VISIBLE
            bigSettingLayout.visibility = View.GONE
        } else {
            smallSettingLayout.visibility = View.GONE
            bigSettingLayout.visibility = View.VISIBLE
        }

        // Mode "3" never builds a list to save, so the tip and the next button are hidden.
        if ("3" == scanType) {
            tvTips.visibility = View.GONE
            AllButtonNext.visibility = View.GONE
        }

        rvShippingTask.layoutManager = NoScrollLinearLayoutManager(this)
        rvShippingTask.adapter = ScanProductSelectRate(this, productRateList)

        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        recyclerView.adapter = ScanAdapter(this, mList)

        // Both icons start the same permission-then-camera flow.
        ivScan.click { executeScan() }
        ivScan2.click { executeScan() }

        ivScanGunBlue.click {
            val intent = Intent(this@ScanActivity, BlueToothConnectActivity::class.java)
            startActivity(intent)
        }

        ivScanGunBlue2.click {
            val intent = Intent(this@ScanActivity, BlueToothConnectActivity::class.java)
            startActivity(intent)
        }

        btNext.click(ScanSaveClick(this))

        //监听蓝牙数据
        setBleGunToothListener(object : BleGunBlueToothDataListener {
            override fun readData(content: String) {
                processContent(content)
            }
        })

    }

    /**
     * In mode "3", or any other value, this does nothing.
     */
    internal fun executeSave() {
        if ("1" == scanType) {
            executeWarehousing()
        } else if ("2" == scanType) {
            executeShipment()
        }
    }

    private fun executeScan() {
        val per = mutableListOf<String>()
        per.add(getCameraPermission())
        requestPermission("扫一扫", "需要您同意相机权限", per, object : RequestPermissionListener {
            override fun onGuarantee() {

            }

            override fun onDeny() {

            }

            // The capture screen opens only from onFinish, with request code 0. Its RESULT_OK
            // reply reaches scavengingResult through onActivityResult.
            override fun onFinish() {
                val cameraIntent = Intent(this@ScanActivity, CaptureActivity::class.java)
                startActivityForResult(cameraIntent, 0)

            }

            override fun close() {

            }

        })

    }

    /**
     * Passes mList serialized with request code 88; a reply with result code 88 closes this
     * screen.
     */
    private fun executeShipment() {
        val intent = Intent(this, ScanShipmentActivity::class.java)
        intent.putExtra("mList", mList as Serializable)
        startActivityForResult(intent, 88)
    }

    private fun executeWarehousing() {
        //判断是否已经选品
        var isSelect = false
        mList.forEach {
            it.volumeList.forEach {
                if ("1" == it.status) {
                    isSelect = true
                }
            }
        }

        if (isSelect) {
            requestSubmit()
        } else {
            val intent1 = Intent(this, ScanWarehousingActivity::class.java)
            intent1.putStringArrayListExtra("guidList", guidList as ArrayList<String>)
            intent1.putExtra("orderId", orderId)
            startActivityForResult(intent1, 34)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
    }

    /**
     * 请求确认
     */
    private fun requestSubmit() {
        // Posts the token and all GUIDs. Success closes the screen; any error shows the generic
        // KeyInterface.ERROR text.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("uniqueNoList", JSONArray(guidList))

        Logger.d("scan", "json:" + guidList)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestUpdateByUniqueNoList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("scan", "data:" + data)
                this@ScanActivity.finish()
            }

            override fun onError(meg: String?) {
                Logger.d("scan", "error:" + meg)

                ToastUtils.showShort(this@ScanActivity, KeyInterface.ERROR)
            }

        })

    }

    private fun scavengingResult(data: Intent?) {

        // A null intent or a missing barCode extra is silently ignored.
        if (data == null) return

        if (data.getStringExtra("barCode") != null) {
            val barCode = data.getStringExtra("barCode")
            processContent(barCode)
        }
    }

    /**
     * 处理扫描内容
     */
    private fun processContent(barCode: String) {
        Logger.d("test", "回调参数barCode:$barCode")
        //替换回调信息
        val content = barCode.replace("'", "\"")
        Logger.d("test", "替换后回调参数content:$content")

        // A parse failure, or a missing type or GUID key (getString throws), lands in the catch
        // and shows the type-mismatch message.
        try {
            val objects: JSONObject = JSONObject(content)
            val type = objects.getString("type")

            //扫描运单号直接返回回去
            if ("3" == scanType && "1" == type) {
                val intent = Intent()
                intent.putExtra("barCode", barCode)
                //返回是Result_OK
                setResult(Activity.RESULT_OK, intent)
                finish()
                return
            }

            //判断类别
            if ("3" != type) {
                addProductError("类型不符")
                return
            }
            val guid = objects.getString("GUID")

            if (guid == null) {
                addProductError("不存在")
                return
            }

            // Mode "3" with a type "3" code opens a detail lookup and leaves guidList unchanged.
            if ("3" == scanType) {
                requestDetail(guid)
                return
            }

            // New GUIDs are appended and the whole list is requested again. Repeats only show the
            // duplicate message.
            if (!guidList.contains(guid)) {
                guidList.add(guid)
                requestList()
            } else {
                addProductError("重复添加")
            }

        } catch (e: Exception) {
            Logger.e("error", "e:" + e)
            addProductError("类型不符")
        }

    }

    /**
     * 扫运单号跳转
     */
    private fun requestDetail(guid: String) {
        // Posts the token, company and GUID. On success the detail screen opens only if the reply
        // has a myStockMoreId; otherwise nothing visible happens. Errors toast the server message.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        json.put("uniqueNo", guid)
        Logger.d("test", "请求详情 json:" + guid)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProductID, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "请求详情 data:" + data)
                        val scanDetailIDBean = Gson().fromJson(data.toString(), ScanDetailIDBean::class.java)
                        val myStockMoreId = scanDetailIDBean?.result?.myStockMoreId

                        if (myStockMoreId != null) {
                            val intent = Intent(this@ScanActivity, MineStoreGreyDetailDetailActivity::class.java)
                            intent.putExtra("id", scanDetailIDBean!!.result.myStockMoreId)
                            startActivity(intent)
                        }
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "请求详情 error:" + meg)
                        toast(meg.toString())
                    }

                })
    }

    /**
     * 批量请求详情
     */
    private fun requestList() {
        // Any other scanType sends nothing.
        when (scanType) {
            "1" -> requestWarehousingList()
            "2" -> requestShipmentList()
        }
    }


    /**
     * 批量请求详情 （出库）
     */
    private fun requestShipmentList() {
        // With no stored user, this returns before showing the loading dialog.
        if (UserDbService.getInstance(this).loadAllUser().isEmpty()) {
            return
        }
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        json.put("uniqueNoList", JSONArray(guidList))

        Logger.d("scan", "请求出库列表json:" + guidList)

        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestScanShipmentList, json.toString(), ScanActivityRequestShipmentListClosure(this))

    }

    /**
     * 批量请求详情 （入库）
     */
    private fun requestWarehousingList() {
        if (UserDbService.getInstance(this).loadAllUser().isEmpty()) {
            return
        }

        val user = UserDbService.getInstance(this).user

        val json = JSONObject()

        // The whetherShipping flag is sent only when the screen was opened as a task.
        if (isTask) {
            json.put("whetherShipping", "1")
        }

        json.put("baseToken", user.baseToken)
        json.put("companyId", user.company)
        json.put("uniqueNoList", JSONArray(guidList))
        json.put("orderId", orderId)

        Logger.d("scan", "请求入库列表json:" + guidList)

        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestScanWarehousingList, json.toString(), ScanActivityRequestWarehousingListClosure(this))
    }


    /**
     * Replaces mList entirely, so a null list empties it. Example: three rows followed by a reply
     * of null leaves zero rows and a hidden title. The rate list is replaced only when
     * shippingTaskSituation is non-null, so a null keeps the earlier rates. Safe calls tolerate
     * views that are not yet available.
     */
    internal fun addProductSucceed(myStockMoreList: List<ScanBean.ResultBean.MyStockMoreListBean>?, shippingTaskSituation: List<ScanBean.ResultBean.ShippingTaskSituation>?) {

        mList.clear()

        if (myStockMoreList != null) mList.addAll(myStockMoreList)

        recyclerView?.adapter?.notifyDataSetChanged()

        scanStatusLayout?.visibility = View.VISIBLE
        scanSucceedStatusLayout?.visibility = View.VISIBLE
        scanErrorStatusLayout?.visibility = View.GONE

        if (mList.size == 0) {
            tvScanProductTitle?.visibility = View.GONE
        } else {
            tvScanProductTitle?.visibility = View.VISIBLE
        }

        if (shippingTaskSituation != null) {
            productRateList.clear()
            productRateList.addAll(shippingTaskSituation)
            rvShippingTask?.adapter?.notifyDataSetChanged()

            if (productRateList.size == 0) {
                tvTaskSelectedRate?.visibility = View.GONE
            } else {
                tvTaskSelectedRate?.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Shows the error panel and hides the success panel; mList and guidList keep their earlier
     * contents.
     */
    internal fun addProductError(content: String) {
        //扫描错误状态显示
        tvScanErrorContent.text = content
        scanStatusLayout.visibility = View.VISIBLE
        scanErrorStatusLayout.visibility = View.VISIBLE
        scanSucceedStatusLayout.visibility = View.GONE
    }

    /**
     * The three checks are independent. RESULT_OK from any request code is treated as a scan
     * result; 34/34 clears the scanned items after warehousing; 88/88 closes the screen after
     * shipment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode === Activity.RESULT_OK) {
            // 处理扫描结果（在界面上显示）
            scavengingResult(data)
        }

        // productRateList is not cleared here, so its panel keeps the earlier task rates.
        if (requestCode == 34 && resultCode == 34) {
            guidList.clear()
            mList.clear()
            recyclerView.adapter.notifyDataSetChanged()
        }

        if (requestCode == 88 && resultCode == 88) {
            finish()
        }

    }

    /**
     * Removes one GUID and requests the remaining list again. If the GUID is not present, the same
     * list is re-requested, and an emptied list is still sent as an empty array.
     */
    fun update(guid: String) {
        guidList.remove(guid)
        requestList()
    }

    /**
     * Ignores a null intent and missing or empty data; anything else goes to processContent.
     */
    inner class ScanBroadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val content = intent.getStringExtra(DATA)
            if (content == null || content.isEmpty()) {
                return
            }
            processContent(content)
        }
    }
}
