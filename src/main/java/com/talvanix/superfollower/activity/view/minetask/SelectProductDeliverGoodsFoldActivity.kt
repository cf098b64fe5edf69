/*
 * Shows an order's shipping tasks as a foldable list, lets the user pick sub-items to ship, and
 * routes scanned codes to other screens. initData reads the order and detail bean from the
 * launching intent, and each onResume fetches the task list again. getDataSucceed then works out
 * which sub-items are selectable and selected and the per-task totals in the shared mList before
 * the adapter redraws. A scroll listener tracks the task at the top edge and mirrors it in the
 * pinned header topLayout_top through showTopContent. Scan codes arrive either from the broadcast
 * receiver registered in onResume or as activity results, and request code 88 links this screen to
 * the delivery screen it opens.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.DirectWarehousingActivity
import com.talvanix.superfollower.activity.view.scan.ScanActivity
import com.talvanix.superfollower.adapter.SelectProductDeliverGoodsFoldAdapter
import com.talvanix.superfollower.adapter.StoreProductDeliverAdapter
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsFoldItemBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.ColorPrintNoUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_product_deliver_goods3.*

import org.json.JSONObject

class SelectProductDeliverGoodsFoldActivity : BaseActivity() {

    /**
     * Created in initView with the same mList instance, so every in-place change to mList must be
     * followed by a notify call on this adapter.
     */
    private lateinit var mSelectProductDeliverGoodsFoldAdapter: SelectProductDeliverGoodsFoldAdapter

    /**
     * Never reassigned, only cleared and refilled, because the adapter holds this exact list.
     */
    private var mList: MutableList<SelectProductDeliverGoodsFoldBean.ResultBean> = ArrayList()
    /**
     * Fallback used when the intent carries no "orderId"; it is sent with the list request and
     * passed on to the scan and delivery screens.
     */
    private var orderId: String = "201102104346775003"
    /**
     * Stays null when the intent has no "resultBean"; the warehousing button then does nothing.
     */
    private var resultBean: DeliverGoodsDetailBean? = null

    /**
     * Holds the GUID from the last broadcast scan accepted by processContent.
     */
    private var GUID: String = ""
    /**
     * A new receiver is created and registered on every onResume; processContent, onPause and
     * onDestroy unregister it.
     */
    private var receiver: ScanBroadReceiver? = null
    private val ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED"
    private val DATA = "data"

    /**
     * 当前位置
     */
    private var currentPosition: Int = 0
    /**
     * Index of the first expanded task, captured in onStop and reapplied by getDataSucceed after
     * the reload, so the same task stays open; -1 means none is open.
     */
    private var isOpenPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_product_deliver_goods3)

        // initData must run before initView because the adapter is built with resultBean.
        initData()
        initView()
        initListener()
    }

    /**
     * 获取数据
     */
    private fun initData() {
        // Leaves the default orderId and a null resultBean when there is no intent.
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean?
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d("fold", "onResume")

        // Reloads on every resume, so selections made on the scan or delivery screens show up when
        // the user comes back.
        requestData();

        receiver = ScanBroadReceiver()
        val filter = IntentFilter()
        filter.addAction(ACTION_DATA_CODE_RECEIVED)
        registerReceiver(receiver, filter)
    }

    override fun onPause() {
        // processContent may already have unregistered the receiver; that exception is swallowed.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
        }
        receiver = null
        super.onPause()
    }

    override fun onStop() {


        // Only the first open task is remembered, because getDataSucceed re-expands a single
        // index.
        if (mList.isNotEmpty()) isOpenPosition = -1
        for (i in mList.indices) {
            if (mList[i].isOpen) {
                isOpenPosition = i
                break
            }
        }

        Logger.d("fold", "onStop  isOpenPosition：" + isOpenPosition);

        super.onStop()
    }

    override fun onDestroy() {
        Logger.d("fold", "onDestroy")

        // unregisterReceiver throws for a receiver that is not registered, which happens after
        // processContent has already unregistered it; the exception is swallowed.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "产品选择")

        // The adapter shares mList and receives resultBean, which is why initData must have run
        // first.
        recyclerView.layoutManager = LinearLayoutManager(this)
        mSelectProductDeliverGoodsFoldAdapter = SelectProductDeliverGoodsFoldAdapter(this, mList, resultBean)
        recyclerView.adapter = mSelectProductDeliverGoodsFoldAdapter

        // Toggles the fold of the task shown in the pinned header; -1 means no task row sits under
        // the top edge.
        click(topLayout_top) {
            if (currentPosition == -1) {
                return@click
            }
            mSelectProductDeliverGoodsFoldAdapter?.openFoldItem(currentPosition)
        }

        click(ivScan) {
            var intent = Intent(this, ScanActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("isTask", true)
            startActivity(intent)
        }

        // Passes the detail bean from the intent on to direct warehousing.
        click(btEnterTheWarehousing) {
            if (resultBean == null) {
                return@click
            }
            var intent = Intent(this, DirectWarehousingActivity::class.java)
            intent.putExtra("resultBean", resultBean)
            startActivity(intent)
        }

        click(btDeliverGoods) {
            //判断是否选中了发货
            var isSelected = false
            // Scans every sub-item of every task; delivery goes ahead if at least one is selected.
            for (bean in mList) {
                if (bean.moreList != null && bean.moreList.size != 0) {
                    for (b in bean.moreList) {
                        if (b.isSelected) {
                            isSelected = true
                        }
                    }
                }
            }
            if (!isSelected) {
                ToastUtils.showShort(this, "请选择产品")
                return@click
            }

            // Copies all sub-items, selected or not, into one bean; the receiving screen gets them
            // with their isSelected flags.
            var bean = SelectProductDeliverGoodsBean()
            bean.result = ArrayList<SelectProductDeliverGoodsFoldItemBean>()
            for (b in mList) {
                if (b.moreList != null) {
                    bean.result.addAll(b.moreList)
                }
            }
            // Empties the list before leaving; the onResume reload fills it again on return.
            mList.clear()
            if (recyclerView?.adapter != null) {
                recyclerView.adapter.notifyDataSetChanged()
            }
            var intent = Intent(this, StoreProductDeliverActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("orderId", orderId)
            intent.putExtra("resultBean", resultBean)
            // Request code 88 is checked in onActivityResult, where a result of 88 closes this
            // screen as well.
            startActivityForResult(intent, 88)

        }

    }

    private fun initListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll step, first to choose the task for the pinned header and then
            // to move that header.
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The row under the top-left corner carries its task index as its
                // contentDescription; for example "3" gives currentPosition 3 and the header reads
                // "任务4：".
                var topView = recyclerView?.findChildViewUnder(0f, 0f)
                if (topView?.contentDescription != null) {
                    Logger.d("contentDescription", "contentDescription:" + topView?.contentDescription)
                    currentPosition = topView?.contentDescription.toString().toInt()
                    showTopContent()    //显示悬停view内容
                } else {
                    currentPosition = -1
                    showTopContent()
                }
                // Probes one pixel below the header; if no row is there, the translation is left
                // unchanged.
                var transInfoView = recyclerView?.findChildViewUnder(
                    0f, (topLayout_top.height + 1).toFloat()) ?: return
                val transViewStatus = transInfoView.tag
                val dealtY = transInfoView.top
                Logger.d("transInfoView", "transViewStatus :" + transViewStatus)
                // When the next sticky row reaches the header, the header moves up by the overlap.
                // With a 120 px header and that row's top at 80, translationY becomes -40, so the
                // incoming header pushes the old one out.
                if (transViewStatus == StoreProductDeliverAdapter.HAS_STICKY_VIEW) {
                    if (dealtY > 0) {
                        val dealtY2 = dealtY - topLayout_top.measuredHeight
                        Logger.d(
                            "dealtY",
                            "top:$dealtY  me:${topLayout_top.measuredHeight}" + "  dealtY :$dealtY2"
                        )
                        topLayout_top.translationY = dealtY2.toFloat()
                    } else {
                        topLayout_top.translationY = 0f
                    }
                } else if (transViewStatus == StoreProductDeliverAdapter.NONE_STICKY_VIEW) {
                    // Non-sticky and first-sticky rows leave the header at its resting place.
                    topLayout_top.translationY = 0f
                } else if (transViewStatus == StoreProductDeliverAdapter.FIRST_STICKY_VIEW) {
                    topLayout_top.translationY = 0f
                }
            }

        })
    }

    /**
     * 悬停view内容
     */
    fun showTopContent() {
        // -1 means no task row lies under the top edge, so the header is hidden.
        if (currentPosition == -1) {
            topLayout_top.visibility = View.GONE
        } else {
            topLayout_top.visibility = View.VISIBLE

            var bean = mList[currentPosition]

            tvOrderPosition_top.text = "任务" + (currentPosition + 1).toString() + "："

            // Joins number and name with "/" and skips whichever is empty. For example, "A1" and
            // "cotton" give "A1/cotton", followed by a newline before the colour line; an empty
            // product adds no newline.
            var product = ""
            if (isNotNull(bean.productNo)) {
                product = bean.productNo
            }
            if (isNotNull(bean.productName)) {
                if (product == "") {
                    product = bean.productName
                } else {
                    product = product + "/" + bean.productName
                }
            }
            tvProduct_top.text = (if (product == "") {
                product
            } else {
                product + "\n"
            }) + ColorPrintNoUtils.instance.getColorNoTitleStr(
                bean.grayNo,
                bean.grayColor,
                bean.colorNo,
                bean.printNo,
                bean.backgroundColor,
                bean.addSoft,
                bean.materialType
            ) + " " +
                    "${if (isNotNull(bean.volume)) bean.volume + "匹 " else ""}" +
                    "${if (bean.vatNumber != 0) bean.vatNumber.toString() + "缸 " else ""}" +
                    "${if (isNotNullAndZero(bean.kgMeter)) bean.kgMeter + (if (isNotNull(bean.unit)) bean.unit else "") else ""}"

            // Each non-zero unit total is added with a trailing " +", and the last two characters
            // are cut. For example, 3 pieces and 12.5 kg give "已选：3匹" + the formatted 12.5 + "公斤
            // +", which ends as "…公斤".
            var haveSelectText = "已选：${bean.selectVolumeCount}匹"
            if (bean.selectKgCount != 0.0) {
                haveSelectText += StringUtil.doubleToString2(bean.selectKgCount) + "公斤 +"
            }
            if (bean.selectMeterCount != 0.0) {
                haveSelectText += StringUtil.doubleToString2(bean.selectMeterCount) + "米 +"
            }
            if (bean.selectYCount != 0.0) {
                haveSelectText += StringUtil.doubleToString2(bean.selectYCount) + "码 +"
            }
            if (haveSelectText != "") {
                if (haveSelectText[haveSelectText.length - 1] == '+') {
                    haveSelectText = haveSelectText.substring(0, haveSelectText.length - 2)
                }
            }
            tvHaveSelect_top.text = haveSelectText

            // The shipped unit is taken from shippingBillingUnit and falls back to the task's unit
            // only when that is null.
            var haveDeliverText = "已发：${bean.shippingBillingVolume}匹"
            if (bean.shippingBillingKgMeter != null) {
                haveDeliverText += bean.shippingBillingKgMeter
            }
            if (bean.shippingBillingUnit != null) {
                haveDeliverText += bean.shippingBillingUnit
            }
            else if (isNotNull(bean.unit)) {
                haveDeliverText += bean.unit
            }
            tvHaveDeliver_top.text = haveDeliverText

            // Vat status "2" or "3" shows a warning, and the same values make the task
            // unselectable in getDataSucceed.
            if (bean.whetherCanSelectVat == "2") {
                tvWarning_top.text = "仓库无可选缸"
                tvWarning_top.visibility = View.VISIBLE
            } else if (bean.whetherCanSelectVat == "3") {
                tvWarning_top.text = "仓库可选缸已被占用"
                tvWarning_top.visibility = View.VISIBLE
            } else {
                tvWarning_top.visibility = View.GONE
            }

            if (bean.isSelectable) {
                ivSelect_top.visibility = View.VISIBLE
                ivSelect_top.isSelected = bean.isSelected
                // The listener is set again on every redraw and reads currentPosition when tapped;
                // the header is redrawn right away so the tick matches the adapter's new state.
                click(ivSelect_top) {

                    //子选
                    mSelectProductDeliverGoodsFoldAdapter.executeSelectPosition(currentPosition)

                    showTopContent()


                }
            } else {
                ivSelect_top.visibility = View.GONE
            }


            if (bean.moreList == null || bean.moreList.size == 0) {
                tvOpenFold_top.visibility = View.GONE
            } else {
                tvOpenFold_top.visibility = View.VISIBLE

                // For tasks with sub-items, a tap on the header toggles the fold; the label
                // follows the task's isOpen flag.
                click(topLayout_top) {
                    mSelectProductDeliverGoodsFoldAdapter.openFoldItem(currentPosition)
                }

                if (bean.isOpen) {
                    tvOpenFold_top.text = "折叠"
                } else {
                    tvOpenFold_top.text = "展开"
                }
            }

        }
    }

    /**
     * 从后台获取数据
     */
    private fun requestData() {
        // The loading dialog is closed on both the success and the error path.
        showLoadingDialog()
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        Logger.d("SelectProductDeliverGoodsActivity", "json:$json")
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestShippingProcessSurveyFoldList, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    closeLoadingDialog()
                    Logger.d("SelectProductDeliverGoodsActivity", "data:$data")
                    // The whole response object is parsed into the bean; getDataSucceed handles a
                    // null result.
                    val bean = Gson().fromJson(
                        data.toString(),
                        SelectProductDeliverGoodsFoldBean::class.java
                    )
                    getDataSucceed(bean)
                }

                override fun onError(meg: String?) {
                    closeLoadingDialog()
                    Logger.d("SelectProductDeliverGoodsActivity", "error:$meg")
                    ToastUtils.showShort(this@SelectProductDeliverGoodsFoldActivity, KeyInterface.ERROR)
                }
            })
    }

    /**
     * 获取数据成功时的初始化工作
     */
    private fun getDataSucceed(bean: SelectProductDeliverGoodsFoldBean?) {
        if (bean == null) {
            return
        }

        // Cleared and refilled in place so that the adapter's reference stays valid.
        mList.clear()
        if (bean.result != null) {
            mList.addAll(bean.result)
        }

        for (i in 0 until mList.size) {
            //布匹头部悬停
            mList[i].sticky = i.toString()

            //是否可选，第二层：
            var isSelectable = false
            if (mList[i].moreList != null && mList[i].moreList.size > 0) {
                // A sub-item is excluded when its billed kg/metre sum is zero (the first branch
                // also checks the sea-shipment flag and the volume sums) or when whetherArrange is
                // "1". Any other sub-item is selectable and makes its task selectable. Null sums
                // skip the zero checks.
                for (bean in mList[i].moreList) {
                    if (bean.whetherSeaShipmentOut == "1" &&
                        bean.sumBillingKgMeter != null && bean.sumBillingVolume != null &&
                        ((bean.sumBillingKgMeter.toDouble() == 0.0 &&
                                bean.sumBillingVolume.toDouble() == 0.0) &&
                                bean.noSeaShipmentSumBillingVolume.toDouble() == 0.0)
                    ) {
                        bean.isSelectable = false
                        continue
                    } else if (bean.sumBillingKgMeter != null && bean.sumBillingVolume != null
                        && bean.sumBillingKgMeter.toDouble() == 0.0) {
                        bean.isSelectable = false
                        continue
                    }
                    else if (bean.whetherArrange == "1") {
                        bean.isSelectable = false
                        continue
                    }
                    bean.isSelectable = true
                    isSelectable = true
                }
            }

            //可选缸显示
            if ((mList[i].whetherCanSelectVat == "2")
                || (mList[i].whetherCanSelectVat == "3")
            ) {
                isSelectable = false
            }
            mList[i].isSelectable = isSelectable

            //是否选中
            if (mList[i].moreList != null && mList[i].moreList.size > 0) {
                // Pre-selects selectable sub-items that already have a non-zero sumSelectVolume
                // from the server.
                for (bean in mList[i].moreList) {
                    if (bean.isSelectable) {
                        if (isNotNullAndZero(bean.sumSelectVolume)) {
                            bean.isSelected = true
                        }
                    }
                }

                //是否全选
                for (bean in mList) {
                    if (bean.moreList != null && bean.moreList.size > 0) {
                        var isAllSelected = true
                        for (b in bean.moreList) {
                            if (b.isSelectable && !b.isSelected) {
                                isAllSelected = false
                                break
                            }
                        }
                        bean.isSelected = isAllSelected
                    }
                }
            }

            // Re-expands the task that was open before the activity stopped.
            if (isOpenPosition == i) {
                mList[i].isOpen = true
            }


            //已选数量、已选公斤数、已选米数、已选码数、已选多少公斤加多少米加多少码
            if (i < mList.size) {
                if (mList[i].moreList != null && mList[i].moreList.size > 0) {
                    // Only selected, selectable sub-items are counted. Volumes are summed as
                    // integers, all kg/metre values go into one combined total, and each value
                    // also goes into the bucket for its billing unit. For example, 2 pieces at 10
                    // kg plus 1 piece at 5 m give 3 pieces, 10 kg, 5 m and a combined 15. Units
                    // other than the six listed count only in the combined total.
                    var selectVolumeCount = 0 //已选数量
                    var selectKgCount = 0.0
                    var selectMeterCount = 0.0
                    var selectYCount = 0.0
                    var selectKgMeterCount = 0.0 //已选多少公斤加多少米加多少码
                    for (bean in mList[i].moreList) {
                        if (bean.isSelectable && bean.isSelected) {
                            if (isNotNullAndZero(bean.sumBillingVolume)) {
                                selectVolumeCount += bean.sumBillingVolume.toInt()
                            }
                            if (isNotNullAndZero(bean.sumBillingKgMeter)) {
                                selectKgMeterCount += bean.sumBillingKgMeter.toDouble()
                            }
                            if (isNotNull(bean.billingUnit)) {
                                when (bean.billingUnit) {
                                    "公斤", "kg" -> {
                                        if (isNotNullAndZero(bean.sumBillingKgMeter)) {
                                            selectKgCount += bean.sumBillingKgMeter.toDouble()
                                        }
                                    }
                                    "米", "m" -> {
                                        if (isNotNullAndZero(bean.sumBillingKgMeter)) {
                                            selectMeterCount += bean.sumBillingKgMeter.toDouble()
                                        }
                                    }
                                    "码", "y" -> {
                                        if (isNotNullAndZero(bean.sumBillingKgMeter)) {
                                            selectYCount += bean.sumBillingKgMeter.toDouble()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mList[i].selectVolumeCount = selectVolumeCount //已选数量
                    mList[i].selectKgMeterCount = selectKgMeterCount //已选多少公斤加多少米加多少码
                    mList[i].selectKgCount = selectKgCount
                    mList[i].selectMeterCount = selectMeterCount
                    mList[i].selectYCount = selectYCount
                }

            }

        }

        // The adapter recounts the selected items from the flags just set before the full redraw.
        mSelectProductDeliverGoodsFoldAdapter?.updateHaveSelectedNum()
        mSelectProductDeliverGoodsFoldAdapter?.notifyDataSetChanged()
    }

    /**
     * Handles codes from the broadcast receiver; quotes are swapped so that single-quoted payloads
     * parse as JSON.
     */
    private fun processContent(barCode: String) {
        Logger.d("test", "回调参数barCode:" + barCode)
        val content = barCode.replace("\'", "\"")
        Logger.d("test", "替换后回调参数content:" + content)
        try {
            val datas = JSONObject(content)
            // Only type "3" codes are accepted here; a missing key makes getString throw, and the
            // catch logs the exception.
            if ("3" != datas.getString("type")) {
                toast("类型不符")
                return
            }
            val guid = datas.getString("GUID") ?: run {
                toast("不存在")
                return
            }
            // Stops listening while the scan screen is open; the next onResume registers a fresh
            // receiver.
            if (receiver != null) unregisterReceiver(receiver)

            GUID = guid
            var intent = Intent(this, ScanActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("guid", guid)
            intent.putExtra("isTask", true)
            startActivity(intent)

        } catch (e: Exception) {
            Logger.e("error", "e:$e")
        }
    }

    /**
     * Handles scan results returned as activity results with a "barCode" extra.
     */
    private fun scavengingResult(data: Intent?) {
        if (data == null) {
            return
        }
        if (data.getStringExtra("barCode") == null) {
            return
        }

        val content = data.getStringExtra("barCode")!!
        Logger.d("test", "回调参数content:" + content)
        try {
            val datas = JSONObject(content)
            val type = datas.getString("type") ?: return
            // Type "1" opens the process survey for the order id taken from the code, which
            // shadows the field. Type "3" opens the scan screen for this screen's order with the
            // code's GUID, and other types are ignored.
            if ("1" == type) {
                val orderId = datas.getString("orderId") ?: return
                val intent = Intent(this, ProcessSurveyActivity::class.java)
                intent.putExtra("orderId", orderId)
                startActivity(intent)
            } else if ("3" == type) {
                val guid = datas.getString("GUID") ?: return
                var intent = Intent(this, ScanActivity::class.java)
                intent.putExtra("orderId", orderId)
                intent.putExtra("guid", guid)
                intent.putExtra("isTask", true)
                startActivity(intent)
            }
        } catch (e: Exception) {
            // Unparseable codes, or codes missing a key, end here and show "无效码".
            Log.d("error", "错误：$e")
            ToastUtils.showShort(MyApplication.myApplicationContext, "无效码")
        }
    }

    //扫码结果广播接收器
    inner class ScanBroadReceiver : BroadcastReceiver() {
        /**
         * An inner class, so it can call the activity's processContent; intents without a
         * non-empty "data" string are ignored.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            val content = intent.getStringExtra(DATA)
            if (content == null || content.isEmpty()) {
                return
            }
            processContent(content)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The delivery screen returning 88 passes 88 on to this screen's caller and closes it.
        if (requestCode == 88 && resultCode == 88) {
            setResult(88)
            finish()
        }

        // Any RESULT_OK result, whatever its request code, is treated as a possible scan result.
        if (resultCode == Activity.RESULT_OK) {
            scavengingResult(data)
        }
    }

}
