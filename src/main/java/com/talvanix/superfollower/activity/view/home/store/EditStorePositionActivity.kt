/*
 * Lets the user move one stock record to another warehouse area and position. onCreate reads the
 * record id from the intent, wires the views and asks the server for the company's default store
 * area. onResume then reloads the record: the result replaces bean and refills mList with every
 * roll marked selected. Toggling a roll or the select-all button reruns countNumber, which writes
 * the selected count and weight back into bean. requestMovePosition then adds the user, target
 * area and position to bean, posts it, and closes the screen on success.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.EditDetailNumberAdapter
import com.talvanix.superfollower.bean.MineStoreGreyDetailDetailBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import java.text.DecimalFormat
import org.json.JSONObject

class EditStorePositionActivity : BaseActivity() {
    /**
     * Holds the record loaded by requestData and doubles as the request body serialised in
     * requestMovePosition, so values countNumber writes here are sent with it.
     */
    var bean= StockVatListBean()
    /**
     * Stays empty when the intent has no myStockMoreId extra; requestData still posts it as is.
     */
    private var myStockMoreId = ""
    /**
     * The adapter built in initView holds this same list, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private var mList = mutableListOf<SeaShipmentListBean>()
    //选择的目标仓库的Id
    var warehouseId = ""
    //选择的目标仓库的名称
    var warehouseName = ""
    //选择的库区的Id
    var areaId = ""
    //选择的库区的名称
    var areaName = ""
    //库区选择器
    var storeAreaOptions: OptionsPickerView<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_store_position)
        getData()
        initView()

        requestDefaultStoreArea()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so reloading the record resets all roll selections
        // to selected.
        requestData()
    }

    private fun getData() {
        if(intent==null)return
        if (intent.getStringExtra("myStockMoreId")!=null){
           myStockMoreId = intent.getStringExtra("myStockMoreId")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        findViewById<TextView>(R.id.toolbarTitle).text = "修改仓位"

        (findViewById<ImageView>(R.id.toolbarBack)).click {
            DialogModel(this).showCommonDialog("是否退出当前页面",object : CommonDialogInterface {
                override fun confirm() {
                    finish()
                }
            })
        }
        findViewById<LinearLayout>(R.id.selectAreaLayout_target).click {
            // While storeAreaOptions is null the tap does nothing.
            if (storeAreaOptions != null)
            storeAreaOptions?.show()
        }

        findViewById<TextView>(R.id.tvSelectAll).click {
            val tvSelectAll = findViewById<TextView>(R.id.tvSelectAll).text.toString()
            // The button's own label stores the toggle state: "全选" means select everything, any
            // other label clears everything.
            if (tvSelectAll.trim() == "全选"){
                mList.forEach {
                    it.whetherSelect = "1"
                }
                findViewById<TextView>(R.id.tvSelectAll).text = "取消全选"
            }  else{
                mList.forEach {
                    it.whetherSelect = "0"
                }
                findViewById<TextView>(R.id.tvSelectAll).text = "全选"
            }
            // Every item's flag changed, so the whole list is redrawn before the totals are
            // recounted.
            if (findViewById<RecyclerView>(R.id.recyclerView).adapter!=null)
            findViewById<RecyclerView>(R.id.recyclerView).adapter.notifyDataSetChanged()
            countNumber()
        }

        // Rolls are laid out in two columns.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = NoScrollGridLayoutManager(this,2)
        val adapter = EditDetailNumberAdapter(this, mList, true,"bill")
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemClickLitener(object : EditDetailNumberAdapter.OnItemClickLitener {
            override fun onItemClick(iv: ImageView, p: Int) {
                // Rolls that already carry an orderShippingId cannot be toggled.
                if (mList[p].orderShippingId.isNotNull()) return
                if (mList[p].whetherSelect == "1"){
                    mList[p].whetherSelect = "0"
                    iv.isSelected = false
                }else{
                    mList[p].whetherSelect = "1"
                    iv.isSelected = true
                }
                countNumber()
            }

        })
        // The next button's click handler is a MovePositionSubmitClick built with this activity.
        findViewById<RelativeLayout>(R.id.btNext).click(MovePositionSubmitClick(this))
    }

    fun requestMovePosition(){
        val user = UserDbService.getInstance(this).user
        bean.baseToken = user.baseToken
        bean.companyId = user.company
        bean.operatorName = user.name
        bean.operatorId = user.id.toString()

        bean.warehouseName = warehouseName
        bean.warehouseId = warehouseId
        bean.areaName = areaName
        bean.areaId = areaId
        bean.position = findViewById<EditText>(R.id.etStorePosition_target).text.toString().trim()
        // With no rolls the user types volume and quantity by hand; otherwise the roll list is
        // sent and volume and kgMeter keep what countNumber last set.
        if (mList.size == 0){
            bean.volume = findViewById<EditText>(R.id.etVolume).text.toString().trim()
            bean.kgMeter = findViewById<EditText>(R.id.etNumber).text.toString().trim()
        }else{
            bean.seaShipmentList = mList
        }

        // Gson writes out the whole bean, including every field that came back from the server in
        // requestData.
        val json = Gson().toJson(bean)
        showLoadingDialog()
        OkHttpUtil.instance.postJson(ApiConfig.requestMoveStoreArea,
            json,
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    closeLoadingDialog()
                    Logger.d("test", "data:" + data.toString())
                    "调区成功".toast()
                    finish()
                }

                override fun onError(meg: String?) {
                    closeLoadingDialog()
                    Logger.d("test", "error:" + meg)
                    KeyInterface.ERROR.toast()
                }
            })
    }

    /**
     * Sums the selected rolls and updates the footer. Example: two selected rolls with kgMeter 10
     * and 12.5 and billingKgMeter 20 and 25 show a count of 2 and a total of 45 formatted with the
     * oneDecimal pattern. They also store kgMeter "22.5" and volume "2" in bean. The unit comes
     * from the last selected roll and stays "kg" when none is selected.
     */
    fun countNumber() {
        var selectNumber = 0
        var selectValue = 0.0
        var selectGiftNumber = 0.0
        var unit = "kg"

        var totalVolume = 0.0
        mList.forEach {
            if (it.whetherSelect == "1"){
                selectNumber += 1
                selectValue += (it.kgMeter?.toDouble()?:0.0)
                totalVolume += (it.billingKgMeter?.toDouble()?:0.0)
                unit = it.billingUnit
                selectGiftNumber += (it.billingGiftNumber?.toDouble()?:0.0)
            }
        }
        val df = DecimalFormat(resources.getString(R.string.oneDecimal))
        val volumeResult = df.format(totalVolume)
        findViewById<TextView>(R.id.tv_number).text = "选中匹数：" + selectNumber + " 匹     " + "总数量：" + volumeResult + " "
        // The gift label is hidden when the selected gift total is exactly zero, and otherwise
        // shows it with a leading plus sign.
        if (selectGiftNumber == 0.0){
            findViewById<TextView>(R.id.tvGift).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tvGift).text = "+$selectGiftNumber"
            findViewById<TextView>(R.id.tvGift).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tvUnit).text = unit
        // bean.volume receives the piece count, not totalVolume.
        bean.kgMeter = selectValue.toString()
        bean.volume = selectNumber.toString()
    }

    /**
     * Posts the token and record id. A failure only shows a toast, leaving the previous list and
     * bean in place.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("myStockMoreId", myStockMoreId)
        Logger.d("MineStoreGreyDetailDetailActivity", "json:" + json.toString())
        OkHttpUtil.instance.postJson(ApiConfig.requestMineStoreProductDetailDetail,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("MineStoreGreyDetailDetailActivity", "data:" + data.toString())
                    val bean = Gson().fromJson(data.toString(), MineStoreGreyDetailDetailBean::class.java)
                    // Replaces the whole bean, so target fields set earlier are lost until
                    // requestMovePosition sets them again.
                    this@EditStorePositionActivity.bean = bean.result
                    getDataSucceed()
                }

                override fun onError(meg: String?) {
                    Logger.d("MineStoreGreyDetailDetailActivity", "error:" + meg)
                    KeyInterface.ERROR.toast()
                }
            })
    }

    private fun getDataSucceed() {
        val areaName = bean.areaName?:""
        val etStorePositionSource =  areaName
        val position = bean.position?:""
        val areaPosition =  position
        // The source location shows the area name followed directly by the position, with missing
        // parts treated as empty.
        findViewById<TextView>(R.id.etStorePositionSource).text = etStorePositionSource + areaPosition
        mList.clear()
        if (bean.seaShipmentList != null)
        mList.addAll(bean?.seaShipmentList!!)

        //设置默认的选中状态为true
        mList.forEach {
            it.whetherSelect = "1"
        }
        if (findViewById<RecyclerView>(R.id.recyclerView).adapter!=null)
        findViewById<RecyclerView>(R.id.recyclerView).adapter.notifyDataSetChanged()
        // No rolls means manual volume and quantity inputs are shown; otherwise the roll grid,
        // select-all row and totals row are shown instead.
        if (mList.size == 0){
            findViewById<RelativeLayout>(R.id.volumeLayout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.numberLayout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.selectAllLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            findViewById<LinearLayout>(R.id.countNumberLayout).visibility = View.GONE

        }else{
            findViewById<RelativeLayout>(R.id.selectAllLayout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.countNumberLayout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.volumeLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.numberLayout).visibility = View.GONE

            // Totals are recounted only when there are rolls, since the manual inputs supply the
            // values otherwise.
            countNumber()
        }


    }

    //请求默认的仓库区域
    private fun requestDefaultStoreArea() {
        // Sends the token, company and user id; the response is handled by
        // DefaultStoreAreaCallback, which is given this activity.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.company)
        json.put("userId", UserDbService.getInstance(this).user.id.toLong())
        OkHttpUtil.instance.postJson(ApiConfig.requestCompanyDefaultStore,
                json.toString(),DefaultStoreAreaCallback(this))
    }
}
