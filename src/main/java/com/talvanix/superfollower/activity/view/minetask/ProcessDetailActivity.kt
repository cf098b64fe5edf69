/*
 * Shows the process records of one work item, identified either by a techId or by a destinationId,
 * and gates the actions a user may take on it. onCreate reads the launch extras into fields, wires
 * the views in initView, then calls requestData; each list reload then calls
 * requestWhetherCustomProcess, which picks a view mode and, in mode "0", fetches the stage grid.
 * onResume refreshes checkTechBean or whetherFinish, and the finish-order button reads these
 * before it opens the confirm dialog. Child screens return through onActivityResult on request
 * codes 77 and 6678, which reload the list or patch one message in place.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.SignActivity
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.home.store.DirectWarehousingActivity
import com.talvanix.superfollower.activity.view.process.ProblemRecordActivity
import com.talvanix.superfollower.adapter.ProcessDetailAdapter
import com.talvanix.superfollower.adapter.ProcessStatusAdapter
import com.talvanix.superfollower.bean.CheckTechBean
import com.talvanix.superfollower.bean.ProductWhetherHaveProcessBean
import com.talvanix.superfollower.bean.SelectedBean
import com.talvanix.superfollower.bean.processDetail
import com.talvanix.superfollower.bean.processDetailList
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.RequestPermissionListener
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.requestPermissionLocal
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.SoftKeyBoardListener
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

/**
 * Almost all state lives in string fields in which an empty string means "not given". The network
 * callbacks write these fields, and the click handlers read them later, so a handler sees whatever
 * the last finished request left behind.
 */
class ProcessDetailActivity : BaseActivity() {
    /**
     * Stays null until requestCheckTech succeeds, and the finish-order handler refuses to continue
     * while it is null; a null response body leaves the old value in place.
     */
    private var checkTechBean: CheckTechBean.ResultBean? = null
    /**
     * Set from the intent extra or from the server; updateViewWhetherCustomize treats "0" and "1"
     * as modes and any other value, null included, as the fallback, and the finish gate only runs
     * its checks when this is "0".
     */
    private var WhetherCustomize: String? = null
    /**
     * Read with default false, so a screen opened without the extra gets the reduced layout: staff
     * buttons hidden, the second popup layout, and no delete entry.
     */
    private var editOrLook: Boolean = false
    /**
     * Replaced by every showDialogMore call and kept so the popup's own click handlers and
     * leaveMsg can dismiss it.
     */
    private var mPopupWindow: PopupWindow? = null
    private var processDetailAdapter: ProcessDetailAdapter? = null
    private var gson = Gson()
    //去跟进参谋
    private var techId: String = ""
    private var techType: String = ""
    private var destinationId: String = ""//成衣去跟进要传的
    /**
     * "1" changes the header and button labels in initView, and "2" sends the add button to
     * DirectWarehousingActivity instead of AddProcessDestinationActivity.
     */
    private var destinationType: String = ""//成衣去跟进要传的，要分是普上还是窄反
    /**
     * The value "3" switches every check to the DaYang path: requestCheckDaYang instead of
     * requestCheckTech, AddProcessDaYangActivity, and the whetherFinish gate.
     */
    private var orderType: String = ""//布料需要传一个单据类型
    private var unit: String = ""
    private var techUnit: String = ""

    /**工单id*/
    private var orderId: String = ""
    /**
     * Kept as the string received and forwarded unchanged to the add-process screens.
     */
    private var position: String = ""
    /**
     * Starts at "0", so a DaYang item blocks finish-order until requestCheckDaYang has returned a
     * different value.
     */
    private var whetherFinish: String = "0"

    private var factoryId : String = ""
    private var factoryName : String = ""
    private var followerNames  : String = ""
    private var followerIds   : String = ""
    /**
     * setContentView must come before getData because getData may already call
     * updateViewWhetherCustomize, which looks up views. getData must precede initView, whose
     * visibility rules read the copied fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_detail)
        getData()
        initView()
        requestData(techId,destinationId)
    }

    /**
     * Runs after onCreate and again on every return from a child screen, so the finish gate sees
     * stock, card, inspection and shipping changes made elsewhere. Nothing is fetched when only
     * destinationId is set.
     */
    override fun onResume() {
        super.onResume()
        if(techId != ""){
            if(orderType == "3"){
                requestCheckDaYang()
            }else {
                requestCheckTech()
            }
        }
    }

    /**
     * 类型
     */
    private var type = "染色"

    /**
     * 任务流程列表
     */
    private var mList: MutableList<processDetail> = ArrayList()

    /**
     * 更多留言的条目位置（用于下次更新时使用）
     */
    private var moreMsgPosition= -1

    /**
     * 获取自定义流程（自定以的流程需要隐藏一些东西）
     * 老的流程需要显示
     */
    private fun requestWhetherCustomProcess() {
        // Called only from getDataSucceed when techId is non-empty, so it runs again after every
        // list reload. The WhetherCustomize string in the response overwrites any value that came
        // from the intent.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        json.put("technologyId", techId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestWhetherCustomProcess, json!!.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "判断是否自定义流程 data:$data")
                WhetherCustomize = data.optString("WhetherCustomize")
                updateViewWhetherCustomize()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "判断是否自定义流程 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 通过接口返回更新view信息
     */
    private fun updateViewWhetherCustomize() {
        // Mode "0" shows the full process bar and then loads the stage grid; mode "1" keeps only
        // the light-process button. Any other value shows both add buttons and shows the tips row
        // to staff only.
        when (WhetherCustomize) {
            "0" -> {//请求任务流程进度
                findViewById<Button>(R.id.btAddProcess)?.visibility = View.VISIBLE//添加任务
                findViewById<Button>(R.id.btAddProcessSimple)?.visibility = View.GONE //轻流程添加
                findViewById<LinearLayout>(R.id.tipsLayout)?.visibility = View.GONE//温馨提示不显示
                findViewById<LinearLayout>(R.id.processLayout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivProblemRecord).visibility = View.VISIBLE
                // The stage grid is fetched only in this mode; in the other modes processLayout is
                // hidden and processStatusList keeps its old contents.
                requestProcessSchedule()
            }
            "1" -> {
                findViewById<Button>(R.id.btAddProcess)?.visibility = View.GONE//添加任务
                findViewById<Button>(R.id.btAddProcessSimple)?.visibility = View.VISIBLE //轻流程添加
                findViewById<LinearLayout>(R.id.tipsLayout)?.visibility = View.GONE//温馨提示不显示
                findViewById<LinearLayout>(R.id.processLayout).visibility = View.GONE
                findViewById<ImageView>(R.id.ivProblemRecord).visibility = View.GONE//隐藏问题记录

            }
            else -> {
                findViewById<Button>(R.id.btAddProcess)?.visibility = View.VISIBLE//添加任务
                findViewById<Button>(R.id.btAddProcessSimple)?.visibility = View.VISIBLE //轻流程添加
                if(editOrLook){//温馨提示的显示与隐藏-->只有员工才能够显示温馨提示，客户家人都不能显示
                    findViewById<LinearLayout>(R.id.tipsLayout)?.visibility = View.VISIBLE//温馨提示显示
                }
                findViewById<LinearLayout>(R.id.processLayout).visibility = View.GONE
                findViewById<ImageView>(R.id.ivProblemRecord).visibility = View.GONE//隐藏问题记录

            }

        }
    }

    /**
     * 列表数据
     */
    private var processStatusList = ArrayList<SelectedBean>()
    /**
     * 请求任务流程进度（其实就是加列表的筛选）
     */
    private fun requestProcessSchedule() {
        // Each stage becomes a SelectedBean whose second argument is true only when the server
        // flag equals "1". For example, techType "2" with whetherPrintTech "1" gives an active 印花
        // entry, six entries in all; a techType other than "1", "2" or "3" adds no process stage
        // and leaves five.
        val json = JSONObject()
        json.put("technologyId", techId)
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        Logger.d("test", "获取任务流程进度 json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProductWhetherHave, json!!.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取任务流程进度 data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), ProductWhetherHaveProcessBean::class.java)
                if (bean.result != null) {
                    //轻量级流程赋值
                    processStatusList.clear()
                    val progress = bean.result
                    // The third argument is true only for 开卡 and 成检; the list order fixes the
                    // order of the cells in the grid.
                    processStatusList.add(SelectedBean("原料", (progress.whetherAddStock == "1"), false))//原料
                    processStatusList.add(SelectedBean("开卡", (progress.whetherOpenCard == "1"), true))//开卡
                    //工艺设置
                    when (techType) {
                        "1" -> {
                            processStatusList.add(SelectedBean("染色", (progress.whetherColorTech == "1"), false))//染色
                        }

                        "2" -> {
                            processStatusList.add(SelectedBean("印花", (progress.whetherPrintTech == "1"), false))//印花
                        }

                        "3" -> {
                            processStatusList.add(SelectedBean("水洗", (progress.whetherWashTech == "1"), false))//水洗
                        }
                    }
                    processStatusList.add(SelectedBean("成检", (progress.whetherInspection == "1"), true))//成检
                    processStatusList.add(SelectedBean("出货", (progress.whetherShipping == "1"), false))//出货
                    processStatusList.add(SelectedBean("中止", (progress.whetherShop == "1"), false))//中止
                    // The adapter is told to redraw because the list it holds was changed in
                    // place; a null result leaves the old grid untouched.
                    findViewById<RecyclerView>(R.id.rvProcessStatus)?.adapter?.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取任务流程进度 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * 具体流程任务
     */
    private fun requestCheckDaYang() {
        // Only the whetherFinish value is taken from this response; it is read as a string from
        // the nested JSON held in the "result" field.
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        json.put("technologyId",techId)
        Logger.d("processDetailDaYang", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.checkDaYang, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("processDetailDaYang", "data:" + data.toString())
                val result = data.optString("result")
                val obj = JSONObject(result)
                whetherFinish = obj.optString("whetherFinish")
                Logger.d("processDetailDaYang","whetherFinish:"+whetherFinish.toString())
            }
            override fun onError(meg: String?) {
                Logger.d("processDetailDaYang", "error:" + meg)
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })
    }

    /**
     * The whole response is mapped to CheckTechBean, and its result part is kept in checkTechBean
     * for the finish gate.
     */
    private fun requestCheckTech() {
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        json.put("technologyId",techId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCheckTech, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("processDetail", "data:" + data.toString())
                val bean = gson.fromJson(data.toString(), CheckTechBean::class.java)
                checkTechSucceed(bean)
            }
            override fun onError(meg: String?) {
                Logger.d("processDetail", "error:" + meg)
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })

    }
    /**
     * 具体任务的返回
     */
    private  fun checkTechSucceed(resultBean: CheckTechBean?) {
        // A null bean returns early and keeps the previous checkTechBean rather than clearing it.
        if(resultBean == null){
            return
        }
        checkTechBean = resultBean.result
    }

    /**
     * 请求数据
     */
    private fun requestData(technologyId: String,destinationId: String) {
        // An id is added to the body only when it is non-empty. For example, techId "12" with an
        // empty destinationId sends only baseToken and technologyId.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        if(technologyId!= ""){
            json.put("technologyId", technologyId)
        }
        if(destinationId != ""){
            json.put("destinationId", destinationId)
        }
        Logger.d("processDetail", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestProcessDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("processDetail", "data:" + data.toString())
                val bean = gson.fromJson(data.toString(), processDetailList::class.java)
                getDataSucceed(bean)
            }
            override fun onError(meg: String?) {
                Logger.d("processDetail", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailActivity, KeyInterface.ERROR)
            }
        })

    }
    /**
     * 请求数据成功回调
     */
    private fun getDataSucceed(bean: processDetailList?) {
        if (bean == null) {
            return
        }
        // The tvLine divider appears only when at least one record came back.
        if (bean.result.size == 0) {
            findViewById<TextView>(R.id.tvLine)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvLine)?.visibility = View.VISIBLE
        }
        // mList is refilled in place because ProcessDetailAdapter was built with this same list
        // reference in initView.
        mList.clear()
        mList.addAll(bean.result)
        findViewById<RecyclerView>(R.id.rvProcessDetail)?.adapter?.notifyDataSetChanged()
        // The view mode check is chained after the list load, so both refresh together on every
        // reload.
        if(techId!= ""){
            requestWhetherCustomProcess()
        }
    }


    /**
     * The rules below run in order and later ones can hide views that earlier ones showed. For
     * example, a customer viewing a destination item first loses the stock layout through the
     * destinationId rule and then loses the sign button through the editOrLook rule.
     */
    private fun initView() {
        //初始化沉浸式
        val activity: Activity = this
        StatusBarUtil.setTransparent(activity)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        //跟进人显示名
        var followName :String = ""
        // The current user's id is compared with the whole followerIds string, so "我" appears only
        // when that string holds exactly this user's id.
        if(UserDbService.getInstance(this).user.id.toString() == followerIds){
            followName = "我"
        }else{
            followName = followerNames
        }
        if(destinationType == "1"){//成衣
            findViewById<TextView>(R.id.tvFactoryFollower).text = "发给客户 "+followName
            findViewById<Button>(R.id.btAddProcess).text = "发货"
        }else{//非成衣（去跟进和标准跟进）
            findViewById<Button>(R.id.btAddProcess).text = "标准跟进"
            findViewById<TextView>(R.id.tvFactoryFollower).text = factoryName+" "+followName
        }

        // A non-empty destinationId hides the stock, sign and shipment entries; otherwise all
        // three are shown before the later rules run.
        if(destinationId != ""){//如果是成衣渲染就隐藏添加任务和让浮标
            findViewById<LinearLayout>(R.id.StockLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.signLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.shipmentProductLayout).visibility = View.GONE
        }else{//不是成衣渲染就不能隐藏添加任务和让浮标
            findViewById<LinearLayout>(R.id.StockLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.signLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.shipmentProductLayout).visibility = View.VISIBLE
        }
        //客户端就不显示这几个按钮
        if(!editOrLook){//客户端
            findViewById<LinearLayout>(R.id.signLayout).visibility = View.GONE//签到
            findViewById<RelativeLayout>(R.id.addProcessLayout).visibility = View.GONE//添加任务
            findViewById<ImageView>(R.id.ivProblemRecord).visibility = View.GONE//隐藏问题记录
            findViewById<TextView>(R.id.tv_finish).visibility = View.GONE//隐藏结单
            //隐藏去跟进参谋布局
            findViewById<LinearLayout>(R.id.tipsLayout).visibility = View.GONE
            // 动态改变边距
            val layoutParams = findViewById<LinearLayout>(R.id.StockLayout).layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0,0,DensityUtils.dp2px(this,20f),0)
            findViewById<LinearLayout>(R.id.StockLayout).layoutParams = layoutParams

        }

        // A DaYang order hides stock, sign and the problem-record icon whatever the earlier rules
        // set.
        if(orderType == "3"){//大羊的不能隐藏添加任务
            findViewById<LinearLayout>(R.id.StockLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.signLayout).visibility = View.GONE
            findViewById<ImageView>(R.id.ivProblemRecord).visibility = View.GONE
        }
        if(destinationId != ""){//如果是成衣就不显示留言和问题记录
            findViewById<ImageView>(R.id.ivProblemRecord).visibility = View.GONE
        }

        //初始化状态列表
        findViewById<RecyclerView>(R.id.rvProcessStatus).layoutManager = NoScrollGridLayoutManager(this,6)
        findViewById<RecyclerView>(R.id.rvProcessStatus).adapter = ProcessStatusAdapter(this,processStatusList)// 设置adapter
        //问题记录
        findViewById<ImageView>(R.id.ivProblemRecord).setOnClickListener {
            val intent = Intent(this@ProcessDetailActivity,ProblemRecordActivity::class.java)
            intent.putExtra("type", when (techType) { "2" -> "印花"; "3" -> "水洗"; else -> type })
            intent.putExtra("techId",techId)
            intent.putExtra("techType",techType)
            // Request code 77 is shared by several child screens; onActivityResult reloads the
            // list when any of them answers with result code 17.
            startActivityForResult(intent,77)
        }
        //结单
        findViewById<TextView>(R.id.tv_finish).click {
            if(WhetherCustomize == "0"){
                if(techId!= "" && orderType != "3"){
                    if(checkTechBean == null){
                        ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                        return@click
                    }
                    when{
                        checkTechBean!!.whetherAddStock == "0"->{
                            ToastUtils.showShort(MyApplication.myApplicationContext,"请先入仓操作")
                            return@click
                        }
                        checkTechBean!!.whetherOpenCard== "0"->{
                            ToastUtils.showShort(MyApplication.myApplicationContext,"请先开卡操作")
                            return@click
                        }
                        checkTechBean!!.whetherInspection== "0"->{
                            ToastUtils.showShort(MyApplication.myApplicationContext,"请先成检操作")
                            return@click
                        }
                        checkTechBean!!.whetherShipping== "0"->{
                            ToastUtils.showShort(MyApplication.myApplicationContext,"请先出货操作")
                            return@click
                        }
                    }
                }
                if(techId!=""&&orderType == "3"&&whetherFinish == "0"){
                    when(techType){
                        "1" -> {
                            ToastUtils.showShort(MyApplication.myApplicationContext,"请先进行同光源对比")
                            return@click
                        }
                        "2" -> {
                            ToastUtils.showShort(MyApplication.myApplicationContext,"请先进行同花位对比")
                            return@click
                        }
                        "3" -> {
                            ToastUtils.showShort(MyApplication.myApplicationContext,"请先进行下机样对比")
                            return@click
                        }
                    }

                }
            }
            // This is reached in every mode other than "0" and whenever no branch above returned
            // early.
            showDialogFinish()
        }

        // The target screen comes from the ids. A techId opens AddProcessDaYangActivity or
        // AddProcessActivity depending on orderType, and a destinationId opens a screen chosen by
        // destinationType; every route uses request code 77.
        findViewById<Button>(R.id.btAddProcess).setOnClickListener {//添加流程
            if(techId != ""){
                if(orderType== "3"){//大羊类型
                    val intent = Intent(this@ProcessDetailActivity,AddProcessDaYangActivity::class.java)
                    intent.putExtra("techId",techId)
                    intent.putExtra("techType",techType)
                    intent.putExtra("unit",unit)
                    intent.putExtra("orderId",orderId)
                    intent.putExtra("destinationId",destinationId)
                    intent.putExtra("position",position)
                    intent.putExtra("factoryId",factoryId)
                    startActivityForResult(intent,77)
                }else{
                    val intent = Intent(this@ProcessDetailActivity,AddProcessActivity::class.java)
                    intent.putExtra("techId",techId)
                    intent.putExtra("techType",techType)
                    intent.putExtra("unit",unit)
                    intent.putExtra("techUnit",techUnit)
                    intent.putExtra("orderId",orderId)
                    intent.putExtra("destinationId",destinationId)
                    intent.putExtra("position",position)
                    intent.putExtra("factoryId",factoryId)
                    startActivityForResult(intent,77)

                }
            }
            if(destinationId != ""){
                if(destinationType == "2"){//这里要分成衣类型是普上还是窄反
                    val intent = Intent(this@ProcessDetailActivity,DirectWarehousingActivity::class.java)
                    intent.putExtra("destinationId",destinationId)
                    intent.putExtra("batchWarehousing",true)
                    intent.putExtra("fromType","3")
                    startActivityForResult(intent,77)
                }else{
                    val intent = Intent(this@ProcessDetailActivity,AddProcessDestinationActivity::class.java)
                    intent.putExtra("destinationType",destinationType)
                    intent.putExtra("destinationId",destinationId)
                    intent.putExtra("unit",unit)
                    startActivityForResult(intent,77)

                }
            }

        }

        //轻流程添加
        findViewById<Button>(R.id.btAddProcessSimple).click {
            val intent = Intent(this@ProcessDetailActivity,ProductAddProcessSimpleActivity::class.java)
            intent.putExtra("orderId",orderId)
            intent.putExtra("destinationId",destinationId)
            intent.putExtra("techId",techId)
            startActivityForResult(intent,6678)
        }

        // The sign-in screen opens only from the permission listener's onFinish; deny and close do
        // nothing.
        findViewById<LinearLayout>(R.id.signLayout).setOnClickListener {//签到
            requestPermission()
        }

        // Stock and shipment are opened with startActivity, so returning from them does not
        // trigger onActivityResult; only onResume runs.
        findViewById<LinearLayout>(R.id.StockLayout).setOnClickListener {//库存
            val intent = Intent(this@ProcessDetailActivity,StockActivity::class.java)
            intent.putExtra("factoryId", factoryId)
            intent.putExtra("orderId", orderId)
            intent.putExtra("destinationId", destinationId)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.shipmentProductLayout).click{//出货
            val intent = Intent(this@ProcessDetailActivity, OutPutProductActivity::class.java)
            intent.putExtra("factoryId", factoryId)
            intent.putExtra("orderId", orderId)
            intent.putExtra("destinationId", destinationId)
            startActivity(intent)
        }



        //初始化列表相关
        findViewById<RecyclerView>(R.id.rvProcessDetail).layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter receives the bottom message bar, the problem icon, the send view and the
        // input box, and leaveMsg later works on the message input through the adapter's
        // properties.
        processDetailAdapter = ProcessDetailAdapter(this,mList
                ,findViewById(R.id.ll_msg_layout),findViewById(R.id.ivProblemRecord)
                ,findViewById(R.id.tvSend),findViewById(R.id.etMsg),unit,techType,editOrLook)
        findViewById<RecyclerView>(R.id.rvProcessDetail).adapter = processDetailAdapter// 设置adapter
        processDetailAdapter!!.setOnItemClickLitener(object : ProcessDetailAdapter.OnItemClickLitener {//跟多item的点击事件
            override fun onItemClick(view: View, position: Int) {//文字修改或删除
                //弹出popUp
                showDialogMore((view as ImageView),position)
            }
        })
        //更多留言
        processDetailAdapter!!.setOnItemClickMoreMsgLitener(object : ProcessDetailAdapter.OnItemClickMoreMsgLitener {
            override fun onItemMoreMsgClick(view: View, position: Int) {
                // The row index is kept so that a result code 66 from MessageBoardActivity can be
                // applied to this row without a reload.
                moreMsgPosition = position//记录当前留言的条目（后面更新列表用）
                val intent= Intent(this@ProcessDetailActivity, MessageBoardActivity::class.java)
                intent.putExtra("processId","${mList[position].processId}")
                startActivityForResult(intent,77)
            }
        })
        // The message bar is shown only while the keyboard is up. On hide, the problem-record icon
        // comes back only when destinationId is empty, whatever editOrLook or orderType set in
        // initView.
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                findViewById<LinearLayout>(R.id.ll_msg_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivProblemRecord).visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                findViewById<LinearLayout>(R.id.ll_msg_layout).visibility  = View.GONE
                if (destinationId == "") {//就不显示留言和问题记录
                    findViewById<ImageView>(R.id.ivProblemRecord)?.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * 更多操作弹窗
     */
    private fun showDialogMore(iv: ImageView, position: Int) {
        // Staff get layout_popupwindow, which carries the delete entry; customers get
        // layout_popupwindow2, and only the leave-message entry is wired for them.
        val layout: Int
        if (editOrLook) {//员工
            layout = R.layout.layout_popupwindow
        } else {//客户
            layout = R.layout.layout_popupwindow2
        }
        val view = View.inflate(this@ProcessDetailActivity,layout, null)
        // The popup is created focusable, so it takes touches until it is dismissed.
        mPopupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mPopupWindow?.setTouchable(true)
        mPopupWindow?.setOutsideTouchable(true)
        // 设置背景不可少，否则点击外边和BACK无法dismiss
        mPopupWindow?.setBackgroundDrawable(BitmapDrawable())
        if (editOrLook) {//员工
            view.findViewById<LinearLayout>(R.id.ll_delete_layout).setOnClickListener {
                showDeleteDialog(position)
                mPopupWindow?.dismiss()
            }
        }
        view.findViewById<LinearLayout>(R.id.ll_leave_msg_layout).setOnClickListener {
            leaveMsg(position)
        }
        // The negative x offset moves the popup left of the tapped icon by 98dp for the wider
        // staff layout or 40dp for the customer layout, and the y offset lifts it by 3dp.
        val offX: Int = if (editOrLook) { //员工
            -DensityUtils.dp2px(this@ProcessDetailActivity, 98f)
        } else {//客户
            -DensityUtils.dp2px(this@ProcessDetailActivity, 40f)

        }
        val offY = -DensityUtils.dp2px(this@ProcessDetailActivity, 3f)
       mPopupWindow?.showAsDropDown(iv, offX, offY)
    }

    /**
     * 留言
     */
    private fun leaveMsg(position: Int) {
        // The bar is made visible and focused first; the keyboard is opened 200ms later through a
        // Handler, so that the bar is already shown when the keyboard comes up.
        processDetailAdapter!!.msgLayout.visibility = View.VISIBLE
        processDetailAdapter!!.problemRecordLayout.visibility = View.GONE
        processDetailAdapter!!.msgLayout.requestFocus()//请求焦点
        Handler().postDelayed( {
            KeybordS.openKeybord(processDetailAdapter!!.etMSGContent, this@ProcessDetailActivity)
        }, 200)

        mPopupWindow?.dismiss()
        // The send listener is replaced on every call, so a send always posts to the row whose
        // popup was opened last.
        val processId = mList[position].processId
        processDetailAdapter!!.tvSendMSG.setOnClickListener {
            val p = mList.indexOfFirst { it.processId == processId }
            if (p >= 0) requestLeaveMsg(p,processDetailAdapter!!.etMSGContent.text.toString().trim())
        }
    }

    /**
     * 请求留言
     */
    private fun requestLeaveMsg(p: Int,content:String) {
        // The operator id and name come from the locally stored user, and processId comes from
        // mList at p, the row that leaveMsg was opened for.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("content", content)
        json.put("operatorId", UserDbService.getInstance(this).user.id)
        json.put("operatorName", UserDbService.getInstance(this).user.name)
        json.put("processId", mList[p].processId)
        OkHttpUtil().postJson(ApiConfig.requestSaveLeaveMsg, json.toString(), object : OkHttpUtil.HttpCallBack {

            // A success reloads the whole list so that the new message appears; both paths clear
            // the input and close the keyboard.
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG", "data:" + data.toString())
                requestData(techId,destinationId)
                processDetailAdapter!!.etMSGContent.setText("")
                KeybordS.closeKeybord(processDetailAdapter!!.etMSGContent,this@ProcessDetailActivity)
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailActivity, KeyInterface.ERROR)
                processDetailAdapter!!.etMSGContent.setText("")
                KeybordS.closeKeybord(processDetailAdapter!!.etMSGContent,this@ProcessDetailActivity)
            }
        })
    }

    /**
     * 删除
     */
    private fun showDeleteDialog(position: Int) {
        // The dialog cannot be cancelled from outside, so it closes only through its two buttons
        // or when the delete request finishes.
        val builder = AlertDialog.Builder(this@ProcessDetailActivity, R.style.dialog_transparent).setCancelable(false)
        val view = View.inflate(this@ProcessDetailActivity, R.layout.dialog_sure_delete, null)
        builder.setView(view)
        val saveTv = view.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val cancelTv = view.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val dialog = builder.create()
        saveTv.setOnClickListener {//删除
            // The dialog is passed along so that the delete callback can close it on success or on
            // failure.
            requestDeleteProcess(mList[position].processId,dialog,position)
        }
        cancelTv.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * 请求删除
     */
    private fun requestDeleteProcess(processId: Long?, dialog: AlertDialog, position: Int) {
        // After a delete, the list and the check state are refreshed together, so the finish gate
        // does not keep flags from before the delete.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("processId", processId)
        OkHttpUtil().postJson(ApiConfig.requestDeleteProcessById, json!!.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("processDetail", "data:" + data.toString())
                ToastUtils.showShort(this@ProcessDetailActivity, "删除成功")
                dialog.dismiss()
                requestData(techId,destinationId)
                if(techId != ""){
                    if(orderType == "3"){
                        requestCheckDaYang()
                    }else {
                        requestCheckTech()
                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("processDetail", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailActivity, KeyInterface.ERROR)
                dialog.dismiss()
            }
        })
    }


    private fun showDialogFinish() {
        // Confirm sends the finish-order request for whichever id is set; the shut-down icon only
        // dismisses the dialog.
        val dialog = Dialog(this@ProcessDetailActivity, R.style.dialog_transparent)
        dialog.setContentView(R.layout.dialog_finish_task)
        val finish = dialog.findViewById<Button>(R.id.finish_button)
        val cancel = dialog.findViewById<ImageView>(R.id.shut_down)
        finish.setOnClickListener {
            if(techId!= "" ){
                requestFinishTech(dialog)
            }
            else if(destinationId!= "" ){
                requestFinishTech(dialog)
            }
        }
        cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }



    /**
     * 请求结单
     */
    private fun requestFinishTech(dialog: Dialog) {
        // The endpoint follows the ids: techId chooses requestFinishTech, and a non-empty
        // destinationId, checked second, overrides the url. If both ids are set the body carries
        // both keys.
        var url: String = ""
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@ProcessDetailActivity).user.baseToken)
        if(techId != ""){
            url = ApiConfig.requestFinishTech
            json.put("techId", techId)
        }
        if(destinationId != ""){
            url = ApiConfig.requestFinishDestination
            json.put("destinationId", destinationId)
        }
        //显示加载条
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(url,json!!.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                //关闭加载条
                closeLoadingDialog()
                Logger.d("ProcessDetail", "data:" + data.toString())
                dialog.dismiss()
                // On success both the confirm dialog and this screen are closed.
                finish()
            }

            override fun onError(meg: String?) {
                //关闭加载条
                closeLoadingDialog()
                Logger.d("ProcessDetail", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailActivity, KeyInterface.ERROR)
            }
        })
    }


    /**
     * Only onFinish acts, by opening SignActivity; onGuarantee, onDeny and close are left empty.
     */
    private fun requestPermission() {
        requestPermissionLocal("签到需要获取您的地理位置", null, object : RequestPermissionListener {

            override fun onGuarantee() {
            }

            override fun onFinish() {
                startActivity(Intent(this@ProcessDetailActivity, SignActivity::class.java))

            }

            override fun onDeny() {
            }

            override fun close() {
            }
        })
    }

    /**
     * Each string extra replaces its field's default only when present, so a missing extra stays
     * "". A WhetherCustomize extra applies its view mode at once, and the server answer may later
     * override it.
     */
    private fun getData() {
        if(intent == null){
            return
        }
        if(intent.getStringExtra("techId") != null){
            techId = intent.getStringExtra("techId")
        }
        if(intent.getStringExtra("techType") != null){
            techType = intent.getStringExtra("techType")
        }

        if(intent.getStringExtra("unit") != null){
            unit = intent.getStringExtra("unit")
        }

        if(intent.getStringExtra("techUnit") != null){
            techUnit = intent.getStringExtra("techUnit")
        }
        if(intent.getStringExtra("orderId") != null){
            orderId = intent.getStringExtra("orderId")
        }

        if(intent.getStringExtra("position") != null){
            position = intent.getStringExtra("position")
        }
        if(intent.getStringExtra("factoryId") != null){
            factoryId = intent.getStringExtra("factoryId")
        }
        if(intent.getStringExtra("factoryAbbreviation") != null){
            factoryName = intent.getStringExtra("factoryAbbreviation")
        }
        if(intent.getStringExtra("followerNames") != null){
            followerNames = intent.getStringExtra("followerNames")
        }
        if(intent.getStringExtra("followerIds") != null){
            followerIds = intent.getStringExtra("followerIds")
        }
        if(intent.getStringExtra("destinationId") != null){
            destinationId = intent.getStringExtra("destinationId")
        }

        if(intent.getStringExtra("destinationType") != null){
            destinationType = intent.getStringExtra("destinationType")
        }
        if(intent.getStringExtra("orderType") != null){
            orderType = intent.getStringExtra("orderType")
        }
        editOrLook = intent.getBooleanExtra("editOrLook",false)
        if(intent.getStringExtra("WhetherCustomize") != null){
            WhetherCustomize  = intent.getStringExtra("WhetherCustomize")
            updateViewWhetherCustomize()
        }
        Logger.d("test","editOrLook:"+editOrLook)
    }

    /**
     * Code 77 with result 17 reloads the list, and 6678 with 6678 does the same for the
     * light-process screen. Code 77 with result 66 patches one message without a request: for
     * example moreMsgPosition 2 and changedPosition 1 set mList[2].messageList[1].status to "0"
     * and redraw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 77 &&resultCode == 17){
            requestData(techId,destinationId)
        }

        if(requestCode == 77 && resultCode == 66){//具体修改了某个留言之后跳转回来（就局部修改，不做重新请求）
            if (data == null) {
                return
            }
            val changedPosition = data.getIntExtra("changedPosition", -1)//被修改的item position
            if(moreMsgPosition == -1 || changedPosition == -1){//未选中任何留言条目，不返回信息
                return
            }else{//选中留言条目，之后根据返回信息修改条目信息
                val messageZeroBean = mList[moreMsgPosition].messageList[changedPosition]
                messageZeroBean.status = "0"//回调修改信息后会自动变成已读（所以要走这里）
                findViewById<RecyclerView>(R.id.rvProcessDetail).adapter?.notifyDataSetChanged()
            }
        }
        if(requestCode == 6678 && resultCode == 6678){
            requestData(techId,destinationId)
        }
    }
}
