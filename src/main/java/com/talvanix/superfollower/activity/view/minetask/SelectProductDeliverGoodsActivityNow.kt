/*
 * Lists the products of a transport order so the user can pick which to ship, and sends scanned
 * codes on to other screens. onCreate reads orderId and resultBean from the launching intent and
 * sets up the list. Every onResume posts orderId with the user's token, refills mList from the
 * response, and updates the adapter and the select-all label. Item taps, the select-all toggle and
 * the deliver button all read and write the isSelected flag in the shared mList, which the adapter
 * draws. Scan codes arrive either as an activity result carrying "barCode" or through the inner
 * broadcast receiver; both parse a JSON object and open a screen chosen by its "type".
 */
package com.talvanix.superfollower.activity.view.minetask

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.DirectWarehousingActivity
import com.talvanix.superfollower.activity.view.scan.ScanActivity
import com.talvanix.superfollower.adapter.SelectProductDeliverGoodsAdapterNew
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldItemBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_process_detail_deliver_goods_new.*
import org.json.JSONObject

class SelectProductDeliverGoodsActivityNow : BaseActivity() {

    /**
     * Empty until getData finds the "orderId" extra. It is sent as the request key and passed on
     * to the deliver and scan screens. The private setter keeps other classes from reassigning it.
     */
    var orderId="" //运输工序id
        private set
    /**
     * Passed unchanged to the warehousing and deliver screens. It stays null when the extra is
     * missing, and then the warehousing button does nothing.
     */
    private var resultBean: DeliverGoodsDetailBean?=null
    /**
     * The adapter holds this same instance, so it is always cleared and refilled in place rather
     * than replaced.
     */
    private var mList =mutableListOf<SelectProductDeliverGoodsFoldItemBean>()


    /**
     * 用来处理广播发回来的数据
     */
    private var receiver: ScanBroadReceiver?=null
    /**
     * Action of the scanner broadcast that ScanBroadReceiver is registered for.
     */
    private val ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED"
    private val DATA = "data" // 扫码回来的键值对的键
    /**
     * Holds the GUID from the most recent type "3" code handled by processContent.
     */
    private var GUID: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_detail_deliver_goods_new)
        // getData runs before the first onResume, so orderId is already set when requestData
        // builds its request.
        getData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume reloads the list after returning from the scan, warehousing or
        // deliver screens, and selection flags come back as the server sends them.
        requestData()
        // A new receiver is created and registered for the scanner action on each resume.
        receiver = ScanBroadReceiver()

        val filter = IntentFilter()
        filter.addAction(ACTION_DATA_CODE_RECEIVED)
        this.registerReceiver(receiver, filter)
    }

    private fun getData() {
        if (intent==null)return
        if (intent.getStringExtra("orderId")!=null){
            orderId=intent.getStringExtra("orderId")//运输工序id
        }
        if (intent.getSerializableExtra("resultBean")!=null){
            // The cast assumes the extra is a DeliverGoodsDetailBean; any other Serializable would
            // throw ClassCastException here.
            resultBean=intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean//返回的参数集合
        }
    }

    private fun requestData() {
        showLoadingDialog()
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        json.put("orderId",orderId)
        Logger.d("SelectProductDeliverGoodsActivity", "json:$json")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestShippingProcessSurveyList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("SelectProductDeliverGoodsActivity", "data:$data")
                // Gson maps the whole response body, and getDataSucceed takes the rows from its
                // result field.
                val bean = Gson().fromJson(data.toString(), SelectProductDeliverGoodsBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("SelectProductDeliverGoodsActivity", "error:$meg")
                ToastUtils.showShort(this@SelectProductDeliverGoodsActivityNow, KeyInterface.ERROR)
            }
        })
    }

    /**
     * A null bean leaves the previous list untouched, while a null result empties it. For the
     * label, flags true,false,true contain an unselected row, so it reads "全选"; all true gives
     * "取消全选". An empty list also gives "取消全选" because any() on an empty list is false.
     */
    private fun getDataSucceed(bean: SelectProductDeliverGoodsBean?) {
        if (bean==null)return
        val result = bean.result
        mList.clear()
        result?.let { mList.addAll(it) }//添加新的
        recyclerView?.adapter?.notifyDataSetChanged()
        val anyUnselected =mList.any{ !it.isSelected }//所有项目至少有一项没被选中
        if (anyUnselected) {
            tvSelectAll?.setText("全选")
        } else {
            tvSelectAll?.setText("取消全选")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"产品选择")
        val mLayoutManager = NoScrollLinearLayoutManager(this)
        recyclerView.layoutManager = mLayoutManager
        val productAdapter= SelectProductDeliverGoodsAdapterNew(this, mList)
        recyclerView.adapter = productAdapter

        productAdapter.setOnItemClickLitener(object :SelectProductDeliverGoodsAdapterNew.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // A row whose whetherArrange is "1" only shows a confirm dialog naming
                // arrangeOrderNo. Its flag is not changed.
                if (mList[position].whetherArrange=="1"){//正在盘点中，不可选择
                    val arrangeOrderNo = mList[position].arrangeOrderNo ?: ""
                    val actionConfirmExplainOnlySureDialog = ActionConfirmExplainOnlySureDialog()
                    actionConfirmExplainOnlySureDialog.build(this@SelectProductDeliverGoodsActivityNow, "", "该任务中有布匹正在盘点中，请先完成\n盘点任务$arrangeOrderNo", "确认")
                            .setTitleGone()
                            .setOnClickListener(ArrangingNoticeSureListener())
                            .show()
                    return
                }
                // The cast assumes the adapter passes the check ImageView. Both the view and the
                // list item are updated, so they stay in step without a full notifyDataSetChanged.
                val imageView = view as ImageView
                if (imageView.isSelected) {
                    mList[position].isSelected = false//选中项
                    imageView.setSelected(false)
                    // Clearing any single row means not every row is selected, so the label is set
                    // without scanning the list.
                    tvSelectAll.setText("全选")
                } else {
                    mList[position].isSelected = true//选中项
                    imageView.setSelected(true)
                    val anyUnselected=mList.any{!it.isSelected}//所有项目至少有一项没被选中
                    if (anyUnselected) {
                        tvSelectAll.setText("全选")
                    } else {
                        tvSelectAll.setText("取消全选")
                    }
                }
            }
        })

        productAdapter.setOnItemClickRepariCodeSheetLitener(object :SelectProductDeliverGoodsAdapterNew.OnItemClickRepairCodeSheetLitener{
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@SelectProductDeliverGoodsActivityNow, DirectWarehousingActivity::class.java)
                // The repair-code-sheet action opens warehousing for this row's myStockMoreId
                // instead of passing resultBean.
                intent.putExtra("myStockMoreId", mList[position].myStockMoreId)
                startActivity(intent)
            }
        })

        tvSelectAll.click {
            // First pass: anyToSelect becomes true if any row with a non-zero quantity in either
            // noSeaShipmentSumBillingKgMeter or sumBillingKgMeter is still unselected. Rows with
            // no quantity do not count.
            var anyToSelect = false
            for (i in mList.indices) {
                if ((isNotNullAndZero(mList[i].noSeaShipmentSumBillingKgMeter) || isNotNullAndZero(mList[i].sumBillingKgMeter))//不是0
                        && !mList[i].isSelected) {//没有选中
                    anyToSelect = true//内还有没被选中的，使其点击后全部被选中
                    break
                }
            }
            Logger.d("tvSelectAll", "b:$anyToSelect")
            // Second pass: when anyToSelect is true, only rows with a present, non-zero quantity are
            // selected, with noSea checked before sum, and zero rows are cleared; otherwise every
            // row is cleared. Example: unselected rows with quantities (5,0), (0,0) and (0,3)
            // select rows one and three. A second click then finds nothing selectable left, so it
            // clears all three.
            for (i in mList.indices) {
                if (anyToSelect) {//被全部被选中
                   tvSelectAll.setText("取消全选")
                    Logger.d("test", "mList[i].noSeaShipmentSumBillingKgMeter:" + mList[i].noSeaShipmentSumBillingKgMeter)
                    Logger.d("test", "mList[i].sumBillingKgMeter:" + mList[i].sumBillingKgMeter)
                    val noSeaShipmentSumBillingKgMeter = mList[i].noSeaShipmentSumBillingKgMeter
                    val sumBillingKgMeter = mList[i].sumBillingKgMeter
                    if (isNotNull(noSeaShipmentSumBillingKgMeter) && noSeaShipmentSumBillingKgMeter.toDouble() != 0.0) {
                        mList[i].isSelected = true
                    } else if (isNotNull(sumBillingKgMeter) && sumBillingKgMeter.toDouble() != 0.0) {
                        mList[i].isSelected = true
                    } else {
                        mList[i].isSelected = false
                    }
                } else {
                    mList[i].isSelected = false//选中项
                    tvSelectAll.setText("全选")
                }
            }
            recyclerView?.adapter?.notifyDataSetChanged()

        }

        btEnterTheWarehousing.click {
            // Without resultBean from the launching intent, this button does nothing.
            if (resultBean==null)return@click
            val intent = Intent(this, DirectWarehousingActivity::class.java)
            intent.putExtra("resultBean",resultBean)//返回的参数集合
            startActivity(intent)
        }

        btDeliverGoods.click {
            // At least one selected row is required; which rows are selected is left to the
            // deliver screen to read.
            val anySelected= mList.any{ it.isSelected }

            if (!anySelected){
                ToastUtils.showShort(this@SelectProductDeliverGoodsActivityNow,"请选择产品")
                return@click
            }

            // Every row is copied, selected or not, so the deliver screen receives each row with
            // its isSelected flag.
            val bean = SelectProductDeliverGoodsBean()
            bean.result = ArrayList<SelectProductDeliverGoodsFoldItemBean>()
            bean.result.addAll(mList)
            // The list is emptied after copying; the next onResume fetches it again.
            mList.clear()
            recyclerView?.adapter?.notifyDataSetChanged()
            val intent = Intent(this, StoreProductDeliverActivity::class.java)
            intent.putExtra("bean", bean)//返回的参数集合
            intent.putExtra("orderId", orderId)//运输工序id
            intent.putExtra("resultBean", resultBean)//返回的参数集合
            // Request code 88 is matched in onActivityResult.
            startActivityForResult(intent, 88)
        }

        ivScan.click { //扫码
            val intent = Intent(this@SelectProductDeliverGoodsActivityNow, ScanActivity::class.java)
            intent.putExtra("orderId", orderId)//运输工序id
            intent.putExtra("isTask", true)//是否是盘点任务
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the deliver screen returns 88, this screen returns 88 to its own caller and closes.
        if (requestCode == 88 && resultCode == 88) {//刷新
           setResult(88)
            this.finish()
        }
       // Any RESULT_OK result is treated as a scan result, whatever the request code.
       if (resultCode==Activity.RESULT_OK){
           scavengingResult(data)
       }
    }

    private fun scavengingResult(data: Intent?) {  //扫码结果
        if (data==null)return
        if (data.getStringExtra("barCode")!=null){//扫码结果
            val  content= data.getStringExtra("barCode")//回调参数
            Logger.d("test", "回调参数content:"+content)
            try {
                // The code must hold a JSON object. A parse failure reaches the catch, which shows
                // the invalid-code toast.
                val json= JSONObject(content)
                // org.json getString throws when the key is missing, so a code without "type" also
                // ends in the catch.
                val type = json.getString("type") ?: return
                // Type "1" opens the process survey for the orderId inside the code, which shadows
                // the field.
                if ("1" == type) {
                    val orderId = json.getString("orderId")
                    if (orderId == null) {//未找到条码对应的工序
                        return
                    }
                    val intent = Intent(this, ProcessSurveyActivity::class.java)
                    intent.putExtra("orderId", orderId)
                    startActivity(intent)
                } else if ("3" == type) {
                    val guid = json.getString("GUID")//回调参数guid
                            ?: return

                    val intent = Intent(this, ScanActivity::class.java)
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("guid", guid)
                    intent.putExtra("isTask", true)//是否是盘点任务
                    startActivity(intent)
                }
            } catch (e: Exception) {//二维码格式不对,异常 （含有中文字符串异常）
                Log.d("error", "错误：$e")
                ToastUtils.showShort(MyApplication.myApplicationContext, "无效码")
            }
        }
    }

    /**
     * 处理条码
     *
     * @param barCode
     */
    private fun processContent(barCode: String) {
        Logger.d("test", "回调参数barCode:$barCode")
        var content = barCode
        // Single quotes are turned into double quotes before parsing, so {'type':'3'} becomes
        // {"type":"3"}.
        content = content.replace("'", "\"")
        Logger.d("test", "替换后回调参数content:$content")
        try {
            val json = JSONObject(content)
            val type = json.getString("type")
            // Only type "3" codes are accepted from broadcasts; any other type shows a toast and
            // stops.
            if ("3" != type) {
                toast("类型不符")
                return
            }
            val guid = json.getString("GUID")
            if (guid == null) {
                toast("不存在")
                return
            }

            // The receiver is unregistered before the scan screen opens, so this screen stops
            // taking scanner broadcasts while that screen is in front. The field itself stays
            // non-null.
            if (receiver != null) {//其他activity 也要广播接受数据
                unregisterReceiver(receiver)
            }
            GUID = guid
            val intent = Intent(this, ScanActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("guid", guid)
            intent.putExtra("isTask", true)//是否是盘点任务
            startActivity(intent)
        } catch (e: Exception) {
            Logger.e("error", "e:$e")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering a receiver that is no longer registered throws IllegalArgumentException,
        // for example after processContent has already removed it. The empty catch absorbs that
        // exception.
        try {
            if (receiver != null) {//其他activity 也要广播接受数据
                unregisterReceiver(receiver)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 处理从广播接收的扫码结果
     */
    inner class ScanBroadReceiver : BroadcastReceiver() {
        /**
         * A dynamically registered receiver is called on the main thread, so processContent can
         * start an activity directly. Null intents and missing or empty "data" payloads are
         * ignored.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            val data = intent.getStringExtra(DATA)
            if (data == null || data.length == 0) {
                return
            }

            processContent(data)
        }
    }

}
