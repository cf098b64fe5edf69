/*
 * Runs the 开卡 step of an order's process. It reads order, factory, position, unit and tech ids
 * from the launching intent, then loads the order's stock into material rows in mList. The user
 * can add rows, pick a material for a row in SelectMaterialOpenCardActivity, and enter volume and
 * quantity. Before a ProcessBean goes to the presenter, each entry is checked against that row's
 * remaining amounts. mList is the one list shared by the adapter, the picker result handler, the
 * auto-fill click and the commit. A picker's request code is the row position, so its result is
 * written back into that row.
 */
package com.talvanix.superfollower.activity.view.process

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.ProcessContract
import com.talvanix.superfollower.activity.model.UpLoadImgModel
import com.talvanix.superfollower.activity.presenter.ProcessPresenter
import com.talvanix.superfollower.activity.view.base.BaseColorFollowerNoActivity
import com.talvanix.superfollower.adapter.OpenCardAdapter
import com.talvanix.superfollower.bean.OrderStockBean
import com.talvanix.superfollower.bean.ProcessBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_open_card.*

import org.json.JSONObject

/**
 *开卡
 */
class OpenCardActivity : BaseColorFollowerNoActivity(), ProcessContract.View {

    /**
     * Assigned only through setPresenter; while it is null, requestCommitData shows the loading
     * dialog but sends nothing.
     */
    private var mPresenter:ProcessContract.Presenter ?=null

    //计量单位
    private var unit:String = ""
    //位置
    private var processPosition:String=""
    //订单号
    private var orderId:String = ""
    //工厂id
    private var factoryId ="" //工厂id

    /**
     * The same instance is handed to OpenCardAdapter, so adding to or editing this list and then
     * calling notifyDataSetChanged is how rows on screen change.
     */
    var mList: MutableList<ProcessBean.CardRequestBean> = mutableListOf()//原料
    //筛选原材料
    private var screenMaterialList:MutableList<String> = mutableListOf()

    private val backgroundList:MutableList<String> = mutableListOf()

    /**
     * getData must run first, because initStart reads the techType and techId it sets. initView
     * must run before requestData, so that rvOpenCard already has an adapter when the stock
     * response appends rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_card)
        getData()
        initView()
        initStart(techType,techId,ColorNoLayout,backgroundColorFlowerNoLayout,tvColorNo,etBackgoundColor)
        requestData()
    }

    /**
     * 获取数据
     */
    private fun getData() {
        // Each extra is read only when present, so a missing one leaves the field's empty-string
        // default in place.
        if (intent==null){
            return
        }
        if (intent.getStringExtra("unit")!=null){
            unit=intent.getStringExtra("unit")
        }
        if (intent.getStringExtra("techType")!=null){
            techType = intent.getStringExtra("techType")
        }
        if (intent.getStringExtra("position")!=null){
            processPosition=intent.getStringExtra("position")
        }
        if (intent.getStringExtra("orderId")!=null){
            orderId=intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("factoryId")!=null){
            factoryId=intent.getStringExtra("factoryId")
        }
        if (intent.getStringExtra("techId")!=null){
            techId = intent.getStringExtra("techId")
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        //沉浸式状态栏
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"开卡")
        btNext.text="完成"
        //初始化Presenter
        ProcessPresenter(this)

        // The image grid accepts at most 10 pictures. Its picker results arrive through
        // onActivityResult, which forwards every result to selectImgCallBack.
        UpLoadImgModel.instance().init(this,rvUpLoadImg)
        UpLoadImgModel.instance().setMaxLimit(10)
        // Adds a blank row with no material, to be filled by tapping it.
        rlUseMaterial.setOnClickListener {
            val bean = ProcessBean.CardRequestBean()
            mList.add(bean)
            rvOpenCard.adapter.notifyDataSetChanged()
            // Scrolling is delayed 200 ms so the new row is laid out before the view jumps to the
            // bottom.
            val handler = Handler()
            handler.postDelayed(Runnable {
                scrollView.fullScroll(View.FOCUS_DOWN)
            },200)
        }
        btNext.setOnClickListener {
            requestCommitData()
        }
        //适配器
        rvOpenCard.layoutManager = LinearLayoutManager(this)
        var adapter = OpenCardAdapter(this,mList)
        rvOpenCard.adapter = adapter
        adapter.setOnItemClickLitener(object :OpenCardAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // Collects the factoryStockId of every row that already has one and passes them as
                // "screen" to the picker. The cast to ArrayList holds because mutableListOf
                // creates an ArrayList on the JVM.
                screenMaterialList.clear()
                for (bean in mList){
                    if (bean.factoryStockId != null){
                        screenMaterialList.add(bean.factoryStockId)
                    }
                }
                val intent = Intent(this@OpenCardActivity,SelectMaterialOpenCardActivity::class.java)
                intent.putExtra("orderId",orderId)
                intent.putExtra("position",processPosition)
                intent.putExtra("factoryId",factoryId)
                intent.putExtra("techId",techId)
                intent.putStringArrayListExtra("screen", screenMaterialList as ArrayList<String>)
                // The row position doubles as the request code, and onActivityResult uses it as
                // the index into mList.
                startActivityForResult(intent,position)
            }
        })
        //填入当前剩余匹数和数量
        tvAuto.click {
            // Copies the remaining totals into the entered fields, and only for rows where both
            // totals are non-empty. For example, allvolume "5" and allkgMeter "120" become volume
            // "5" and kgMeter "120".
            for (bean in mList){
                if (bean.allkgMeter.isNotNull()&&bean.allvolume.isNotNull()){
                    bean.kgMeter = bean.allkgMeter
                    bean.volume = bean.allvolume
                }
            }
            rvOpenCard.adapter.notifyDataSetChanged()
        }
    }

    /**
     * 提交开卡
     */
    private fun requestCommitData() {
        // Checks run in this order and stop at the first failure: rows exist, then color or flower
        // number, then vat count, then each row's volume and quantity.
        if (mList.size==0){
            ToastUtils.showShort(this,"请添加原料")
            return
        }
        // techType "1" requires a color number and "2" requires a flower number; any other type
        // skips both checks.
        if (techType =="1"){
            val colorNo =  tvColorNo.text.toString()
            if (colorNo.trim() ==""){
                ToastUtils.showShort(this,"色号不能为空")
                return
            }
        }else if (techType =="2"){
            val backgroundColor =  etBackgoundColor.text.toString()
            if (backgroundColor.trim() ==""){
                ToastUtils.showShort(this,"花号不能为空")
                return
            }
        }
        val vatNumber = etVatNum.text.toString()
        if (vatNumber.trim() == ""){
            ToastUtils.showShort(this,"缸数不能为空")
            return
        }
        val bean = ProcessBean()
        val user =UserDbService.getInstance(this).user
        bean.technologyId = techId//工艺id
        bean.baseToken = user.baseToken  //用户token
        bean.operatorId = ""+user.id  //用户id
        bean.operatorName = user.name//用户姓名
        bean.name = "开卡"//工艺名称
        bean.no = "P002"//工艺编号
        bean.unit = unit
        bean.vatNumber = etVatNum.text.toString().trim()//缸数

        // Color, print and background values come from printColorBean, not from the text fields
        // checked above, and are left unset when it is null.
        if (printColorBean != null){
            bean.colorNo = printColorBean!!.colorNo//色号
            bean.printNo = printColorBean!!.printNo//印花号
            bean.backgroundColor = printColorBean!!.backgroundColor//坯布颜色
        }

        bean.image = UpLoadImgModel.instance().getImgStr()
        bean.remark = remark.text.toString().trim()//备注

        // This holds the list itself, so the per-row checks below inspect exactly the rows being
        // sent.
        bean.cardRequest = mList

        // For each row, volume must be present and must not exceed allvolume, where a missing
        // allvolume counts as 0. For example, at i=1 with allvolume "3" and volume "4", the toast
        // names 原料2. Quantity is then checked the same way against allkgMeter.
        for (i in 0 until mList.size){
            if (!mList[i].volume.isNotNull()){
                ToastUtils.showShort(this,"请输入匹数")
                return
            }
            var allvolume = 0f
            if (mList[i].allvolume.isNotNull()){
                allvolume = mList[i].allvolume.toFloat()
            }
            if (mList[i].volume.toFloat() > allvolume){
                ToastUtils.showShort(this,"原料${i+1} 所填匹数不能大于剩余匹数")
                return
            }
            if (!mList[i].kgMeter.isNotNull()){
                ToastUtils.showShort(this,"请输入数量")
                return
            }
            var allkgMeter = 0f
            if (mList[i].allkgMeter.isNotNull()){
                allkgMeter = mList[i].allkgMeter.toFloat()
            }
            if (mList[i].kgMeter.toFloat() > allkgMeter){
                ToastUtils.showShort(this,"所填数量不能大于剩余数量")
                return
            }
        }

        // The dialog is closed by commitProcessSucceed or commitProcessError.
        showLoadingDialog()
        if (mPresenter!=null){
            mPresenter!!.requestCommitProcess(bean,datasPic,datasPic2,datasPic3,
                    picture1,picture2,picture3)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d("test","requestCode:"+requestCode+"   resultCode:"+resultCode)
        UpLoadImgModel.instance().selectImgCallBack(requestCode,resultCode,data)
        // Result code 368 marks a material pick; any other result has already been handled by the
        // image model above. A pick fills requestCode's row, replacing that row's material fields.
        if (resultCode == 368){
            if (data ==null){
                return
            }
            mList[requestCode].productName =data.getStringExtra("name")
            mList[requestCode].productNo = data.getStringExtra("productNo")//货号
            mList[requestCode].factoryStockId = data.getStringExtra("factoryStockId")//工厂库存id
            mList[requestCode].materialType = data.getStringExtra("materialType")//原料种类
            mList[requestCode].level = data.getStringExtra("level")
            mList[requestCode].backgroundColor = data.getStringExtra("backgroundColor")
            mList[requestCode].colorNo = data.getStringExtra("colorNo")
            mList[requestCode].printNo = data.getStringExtra("printNo")
            // The picker's volume and kgMeter become the row's remaining totals, not the entered
            // amounts, which stay as they were.
            mList[requestCode].allvolume = data.getStringExtra("volume")
            mList[requestCode].allkgMeter = data.getStringExtra("kgMeter")
            mList[requestCode].unit = data.getStringExtra("unit")//单位
            mList[requestCode].addSoft = data.getStringExtra("addSoft")//加软量
            mList[requestCode].afterProcess = data.getStringExtra("afterProcess")//后道加工
            rvOpenCard.adapter.notifyDataSetChanged()
        }
    }

    override fun setPresenter(presenter: Any) {
        mPresenter = presenter as ProcessContract.Presenter
    }

    override fun commitProcessSucceed(data: JSONObject) {
        closeLoadingDialog()
        // Result code 17 tells the launching screen the step was committed.
        setResult(17)
        finish()
    }

    override fun commitProcessError() {
        closeLoadingDialog()
    }

    /**
     * Fetches the order's stock for this factory with stockType and materialType "1,2,3" and
     * whetherAll "0". Each returned item becomes a row whose remaining totals are filled and whose
     * entered volume and quantity are left for the user. Rows are appended, so any rows added
     * before the response arrives stay ahead of them.
     */
    private fun requestData() {
        val user =UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId",user.company)
        json.put("factoryId",factoryId)
        json.put("stockType","1,2,3")
        json.put("materialType","1,2,3")
        json.put("orderId",orderId)
        json.put("whetherAll","0")
        Logger.d("selectMaterial","json:"+json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStockGet, json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("selectMaterial","data:"+data.toString())
                val orderStockBean = Gson().fromJson(data.toString(),OrderStockBean::class.java)
                // A null result adds nothing and leaves the list as it was.
                if (orderStockBean.result!=null){
                    for (result in orderStockBean.result){
                        val bean = ProcessBean.CardRequestBean()
                        bean.productName = result.productName
                        bean.productNo = result.productNo  //货号
                        bean.factoryStockId = result.factoryStockId //工厂库存id
                        bean.materialType = result.materialType   //原料种类
                        bean.level = result.level
                        bean.backgroundColor = result.backgroundColor
                        bean.allvolume = result.volume   //匹数
                        bean.allkgMeter = result.kgMeter  //数量
                        bean.unit = result.unit //单位
                        bean.addSoft = result.addSoft  //加软量
                        bean.colorNo = result.colorNo
                        bean.printNo = result.printNo
                        bean.afterProcess = result.afterProcess //后道加工
                        mList.add(bean)
                    }
                    // The ?. calls skip the refresh when the view or its adapter is absent at
                    // callback time.
                    rvOpenCard?.adapter?.notifyDataSetChanged()
                }
            }

            // On failure only a toast is shown; the list keeps whatever rows the user added.
            override fun onError(meg: String?) {
                Logger.d("selectMaterial","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
}
