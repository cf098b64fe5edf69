/*
 * Shows the full detail of one stock record and leads from it to the printing, open-spell-volume
 * and edit screens. onCreate reads the record id from the intent, and initView binds three
 * RecyclerViews to lists that this activity owns. Every onResume, and every return from the edit
 * screen with code 33, posts the id and the user's baseToken. The JSON reply goes through Gson
 * into getDataSucceed. getDataSucceed refills those same lists in place and notifies the adapters,
 * then stores the record in bean for the click handlers to use.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.library.flowlayout.FlowLayoutManager
import com.library.flowlayout.SpaceItemDecoration
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.MineStoreGreyDetailDetailAdapter
import com.talvanix.superfollower.adapter.ShipmentSelectProductItemAdapter
import com.talvanix.superfollower.adapter.TDTextAdapter
import com.talvanix.superfollower.bean.MineStoreGreyDetailDetailBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import com.talvanix.superfollower.viewcustom.recycleview.RecycleViewDivider

import java.io.Serializable
import java.math.BigDecimal
import java.util.UUID

import org.json.JSONObject

class MineStoreGreyDetailDetailActivity : BaseActivity() {

    /**
     * Kept as a field, not only set as the adapter, so getDataSucceed can call updataSelectedColor
     * on it; it is null until initView runs.
     */
    private var mineStoreGreyDetailDetailAdapter: MineStoreGreyDetailDetailAdapter? = null
    /**
     * Tag texts for the flow-layout list; ShipmentSelectProductItemAdapter holds this same
     * instance, so it is only cleared and refilled, never reassigned.
     */
    private val itemList = mutableListOf<String>()
    /**
     * Attribute lines for rvTextStoreDetail; TDTextAdapter shares this instance the same way
     * itemList is shared.
     */
    private val textList = mutableListOf<String>()
    /**
     * Stock id from the "id" extra; it is sent as myStockMoreId in every request and stays empty
     * when the extra is absent.
     */
    private var id_2: String = ""
    /**
     * Latest loaded record; the print, open-spell-volume and edit handlers read it, so before the
     * first reply they see a default-constructed bean.
     */
    private var bean: StockVatListBean = StockVatListBean()
    /**
     * Shipment rows shared with MineStoreGreyDetailDetailAdapter; they are filled from
     * bean.seaShipmentList after each load.
     */
    private val seaShipmentList = mutableListOf<SeaShipmentListBean>()

    /**
     * getData must run before any request so id_2 is set, and initView must run before the first
     * reply so the adapters exist when getDataSucceed notifies them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_search_result_detail_detail)
        getData()
        initView()
    }

    /**
     * Requesting here reloads the detail every time the screen becomes visible again, including
     * after returning from the print or open-spell-volume screens.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }

    /**
     * Posts baseToken and myStockMoreId, parses a successful reply into
     * MineStoreGreyDetailDetailBean and hands it to getDataSucceed. On an error it only shows
     * KeyInterface.ERROR, so the views keep whatever they showed before.
     */
    private fun requestData(){
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("myStockMoreId", id_2)
        Logger.d("MineStoreGreyDetailDetailActivity", "json:" + json)
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMineStoreProductDetailDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // The loading dialog is closed in both callbacks, so each showLoadingDialog is
                // matched on success and on error alike.
                closeLoadingDialog()
                Logger.d("MineStoreGreyDetailDetailActivity", "data:" + data.toString())
                val bean: MineStoreGreyDetailDetailBean = Gson().fromJson(data.toString(), MineStoreGreyDetailDetailBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("MineStoreGreyDetailDetailActivity", "error:$meg")
                ToastUtils.showShort(this@MineStoreGreyDetailDetailActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Turns the reply into view state, with each block deciding its texts from one group of bean
     * fields. A null reply changes nothing.
     */
    private fun getDataSucceed(resultBean: MineStoreGreyDetailDetailBean?) {
        if(resultBean==null){
            return
        }

        bean=resultBean.result

        // whetherAllShipping picks the state: "1" and "0" show the badge with different images and
        // adapter colours and hide tvEdit, while any other value hides the badge and shows tvEdit.
        if(bean.whetherAllShipping=="1"){
            findViewById<ImageView>(R.id.ivSelectedReadySend).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvEdit).visibility = View.GONE
            Glide.with(MyApplication.myApplicationContext)
                .load(R.drawable.img_selected_ready_all)
                .into(findViewById(R.id.ivSelectedReadySend))
            mineStoreGreyDetailDetailAdapter?.updataSelectedColor(R.color.ceb985e)
        }else if(bean.whetherAllShipping=="0"){
            findViewById<ImageView>(R.id.ivSelectedReadySend).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvEdit).visibility = View.GONE
            Glide.with(MyApplication.myApplicationContext)
                .load(R.drawable.img_selected_ready)
                .into(findViewById(R.id.ivSelectedReadySend))
            mineStoreGreyDetailDetailAdapter?.updataSelectedColor(R.color.c71BC4E)
        }else{
            findViewById<ImageView>(R.id.ivSelectedReadySend).visibility = View.GONE
            findViewById<TextView>(R.id.tvEdit).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_material_name).text = bean.productNo + " " + bean.productName

        // Example: volume "5", kgMeter "100", unit "kg", sumBillingKgMeter "98" and no billingUnit
        // give "5匹 原数：100kg 账单联：98.0kg". The bill figure is a Double, so whole numbers gain ".0",
        // and it falls back to 0.0 when the sum is not set.
        val billNumber :Double =if (bean.sumBillingKgMeter.isNotNull()) bean.sumBillingKgMeter.toDouble()
                                else 0.0
        val billNumberUnit :String =if (bean.billingUnit.isNotNull()) bean.billingUnit
                                    else bean.unit

        findViewById<TextView>(R.id.tvNum).text = bean.volume + "匹" +" 原数：" + bean.kgMeter + bean.unit+
                                                " 账单联："+billNumber+billNumberUnit

        // 颜色：bean.backgroundColor，加软：bean.addSoft 为1时加软，否则未加软

        var colorStr : String = ""
        if (bean.colorNo.isNotNull()) {
            colorStr = "色号：" + bean.colorNo
        }

        if (bean.printNo.isNotNull()) {
            colorStr = "花号：" + bean.printNo
            if (bean.backgroundColor.isNotNull()) {
                colorStr = "底色/花号：" + bean.backgroundColor +"/"+bean.printNo
            }
        }

        if (bean.greyClothNo.isNotNull()) {
            colorStr ="麻灰/色号：" + bean.greyClothNo
        } else {
            if (bean.greyCloth.isNotNull()) {
                colorStr = resources.getString(R.string.grayColor1)

            }
        }
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()){
            colorStr = "颜色：" + bean.backgroundColor
            colorStr = if (bean.addSoft == "1") {
                "$colorStr 加软"
            } else {
                "$colorStr 未加软"
            }
        }

        findViewById<TextView>(R.id.tvColorStr).text = colorStr


        // Tags are built in a fixed order: position, material type, level, kind, print, colour,
        // vat, code-sheet state, ware date and order id.
        itemList.clear()

        if (bean.position.isNotNull()) {
            itemList.add("仓位"+bean.position)
        }

        val materialTypeStr = when (bean.materialType) {
            "1" -> {
                "坯布"
            }

            "2" -> {
                "半成品"
            }

            "3" -> {
                "成品"
            }

            else -> ""
        }
        // The material type is appended even when its code is not "1", "2" or "3", in which case
        // the entry is an empty string; levelStr below is handled the same way.
        itemList.add(materialTypeStr)
        val levelStr = if(bean.level=="1"){
            "一等品"
        }else if(bean.level=="2"){
            "二等品"
        }else if(bean.level=="3"){
            "次品"
        }else{
            ""
        }
        itemList.add(levelStr)

        if(bean.kind=="1"){
            itemList.add("梭织")
        }else if(bean.kind=="2"){
            itemList.add("针织")
        }

        if (bean.printNo.isNotNull()) {
            itemList.add("花号"+bean.printNo)
        }
        if (bean.colorNo.isNotNull()) {
            itemList.add("色号"+bean.colorNo)
        }
        if (bean.vatNo.isNotNull()) {
            itemList.add("缸号"+bean.vatNo)
        }
        // Only codes "1", "2" and "3" add a tag; any other value adds nothing.
        if (bean.whetherHaveSeaShipping.isNotNull()) {
            when(bean.whetherHaveSeaShipping){
                "1"->{
                    itemList.add("有码单")
                }
                "2"->{
                    itemList.add("码单不全")
                }
                "3"->{
                    itemList.add("无码单")
                }
            }
        }
        if (bean.wareDate.isNotNull()) {
            itemList.add(bean.wareDate)
        }
        if (bean.orderId.isNotNull()) {
            itemList.add("合同号"+bean.orderId)
        }
        Logger.d("test", "itemList.size:${itemList.size}")
        findViewById<RecyclerView>(R.id.item_rv_select_material)?.let {
            it.adapter?.notifyDataSetChanged()
        }


        // A record that is being arranged shows tvArranging and also hides tvEdit. Otherwise
        // tvEdit keeps the visibility chosen by the whetherAllShipping block.
        if (bean.whetherArrange == "1") {
            findViewById<TextView>(R.id.tvArranging).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvEdit).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tvArranging).visibility = View.GONE
        }

        textList.clear()

        var widthStr: String = ""
        // With widthShowType "1" and a width set, the cm form is used. Type "2", or type "1"
        // without a width, uses the inch values if any exist. Without a valid type, the inch
        // values are preferred and the cm width is the fallback. Example: minWidthInch "58" and
        // maxWidthInch "60" give "门幅：58\"60\"".
        if (bean.widthShowType.isNotNull() && (bean.widthShowType == "1" || bean.widthShowType == "2")) {
            if (bean.widthShowType == "1" && bean.width.isNotNull()) {
                if (!bean.widthRequirement.isNotNull()) {
                    // This writes the default requirement into bean itself, so the edit and print
                    // screens receive the filled value as well.
                    bean.widthRequirement = "包边"
                }
                widthStr = "门幅：" + bean.width + "cm(" + bean.widthRequirement + ") "

            } else if (bean.minWidthInch.isNotNull() || bean.maxWidthInch.isNotNull()) {
                widthStr = ""
                widthStr += "门幅："
                if (bean.minWidthInch.isNotNull()) {
                    widthStr += bean.minWidthInch + "\""
                }

                if (bean.maxWidthInch.isNotNull()) {
                    widthStr += bean.maxWidthInch + "\""
                }
            }
        } else {
            if (bean.minWidthInch.isNotNull() || bean.maxWidthInch.isNotNull()) {
                widthStr = ""
                widthStr += "门幅："
                if (bean.minWidthInch.isNotNull()) {
                    widthStr += bean.minWidthInch + "\""
                }

                if (bean.maxWidthInch.isNotNull()) {
                    widthStr += bean.maxWidthInch + "\""
                }
            } else {
                if (bean.width.isNotNull()) {
                    if (!bean.widthRequirement.isNotNull()) {
                        bean.widthRequirement = "包边"
                    }
                    widthStr = "门幅：" + bean.width + "cm(" + bean.widthRequirement + ") "
                }
            }
        }
        if (widthStr != "") textList.add(widthStr)

        var wightStr: String = ""
        // With a gramsShowType set, only type "1" uses grams in g/m², and every other type uses
        // gram in g/m. With no type, grams is preferred and gram is the fallback.
        if (bean.gramsShowType.isNotNull()) {
            if (bean.gramsShowType == "1" && bean.grams.isNotNull()) {
                wightStr = "克重：" + bean.grams + "g/m²"
            } else {
                if (bean.gram.isNotNull()) {
                    wightStr = "克重：" + bean.gram + "g/m"
                }
            }
        } else {
            if (bean.grams.isNotNull()) {
                wightStr = "克重：" + bean.grams + "g/m²"
            } else {
                if (bean.gram.isNotNull()) {
                    wightStr = "克重：" + bean.gram + "g/m"
                }
            }
        }
        if (wightStr != "") textList.add(wightStr)
        if (bean.sourceName.isNotNull()) textList.add("来源：" + bean.sourceName)
        if (bean.technology.isNotNull()) textList.add("工艺：" + bean.technology)
        // Each optional attribute is added only when it is neither null nor empty, and the lines
        // keep the order written here.
        if (bean.needleInches != null && bean.needleInches != "") textList.add("针数寸数：" + bean.needleInches)
        if (bean.yarnSticks != null && bean.yarnSticks != "") textList.add("纱织：" + bean.yarnSticks)
        if (bean.lightRequired != null && bean.lightRequired != "") textList.add("光源要求：" + bean.lightRequired)
        if (bean.packingRequired != null && bean.packingRequired != "") textList.add("包装要求：" + bean.packingRequired)
        if (bean.handRequired != null && bean.handRequired != "") textList.add("手感要求：" + bean.handRequired)
        if (bean.physicalIndicators != null && bean.physicalIndicators != "") textList.add("物性指标：" + bean.physicalIndicators)
        if (bean.salivaFastness != null && bean.salivaFastness != "") textList.add("唾液牢度：" + bean.salivaFastness)
        if (bean.lightFastness != null && bean.lightFastness != "") textList.add("日晒牢度：" + bean.lightFastness)
        if (bean.fireFastness != null && bean.fireFastness != "") textList.add("防火牢度：" + bean.fireFastness)
        if (bean.burstFastness != null && bean.burstFastness != "") textList.add("顶破牢度：" + bean.burstFastness)
        if (bean.moisturePerspiration != null && bean.moisturePerspiration != "") textList.add("吸汗排湿：" + bean.moisturePerspiration)
        if (bean.slidingJoints != null && bean.slidingJoints != "") textList.add("接缝滑移：" + bean.slidingJoints)
        if (bean.ph != null && bean.ph != "") textList.add("PH值：" + bean.ph)
        findViewById<RecyclerView>(R.id.rvTextStoreDetail)?.let {
            it.adapter?.notifyDataSetChanged()
        }
        // The list and its separator line are hidden together when no attribute line was produced.
        if (textList.size == 0) {
            findViewById<RecyclerView>(R.id.rvTextStoreDetail).visibility = View.GONE
            findViewById<TextView>(R.id.tvLine).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rvTextStoreDetail).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvLine).visibility = View.VISIBLE
        }

        //缸号：bean.vatNo  (已加空差：bean.billingGap)
        var vatNoStr: String = ""
        if (bean.vatNo.isNotNull()) {
            vatNoStr = "缸号：" + bean.vatNo
        }
        // The billing gap is appended even when there is no vat number, in which case the text
        // starts directly with the bracket.
        vatNoStr = if (bean.billingGap.isNotNull()) {
             vatNoStr +"(已加空差"+ bean.billingGap+")"
        }else{
            vatNoStr
        }

        findViewById<TextView>(R.id.tvVatNo).text = vatNoStr

        seaShipmentList.clear()
        // A null or empty shipment list hides the whole section and leaves the earlier totals
        // texts as they were. The shared seaShipmentList is still cleared, so the grid shows no
        // rows.
        if(bean.seaShipmentList==null||bean.seaShipmentList.size==0){
            findViewById<LinearLayout>(R.id.seaShipmentLayout)?.visibility = View.GONE
        }else{
            // Each shipment is stamped with the parent's vatNo and position before being handed to
            // the adapter, so the rows carry those values.
            for(seaShipment in bean.seaShipmentList){
                seaShipment.vatNo=bean.vatNo
                seaShipment.position=bean.position
            }
            seaShipmentList.addAll(bean.seaShipmentList)
            findViewById<LinearLayout>(R.id.seaShipmentLayout).visibility = View.VISIBLE
            val count:Int=bean.seaShipmentList.size
            var shippingGiftNumber=0.0
            var countNumber=0.0
            var countUnit = "kg"
            // Only shipments with billingKgMeter set count toward the total and the gift sum.
            // countUnit takes the billingUnit of the last such shipment, and stays "kg" when there
            // is none.
            for(item in bean.seaShipmentList){
                if(item.billingKgMeter.isNotNull()) {
                    countNumber += item.billingKgMeter.toDouble()
                    shippingGiftNumber +=if(item.billingGiftNumber!=null) item.billingGiftNumber.toDouble() else 0.0
                    countUnit=item.billingUnit
                }
            }

            // BigDecimal(Double) holds the double's exact binary value, and HALF_UP to two places
            // then trims it. For example, 10.1 plus 20.2 sums to 30.299999999999997, which is
            // shown as "30.30".
            val temCountNumber = BigDecimal(countNumber).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            findViewById<TextView>(R.id.tvNumberCount).text = "本缸总匹数：$count 匹"+"      总数量："+"$temCountNumber"+" "
            // The gift text is shown only when the summed gift is nonzero, as "+" followed by the
            // rounded value.
            if(shippingGiftNumber==0.0){
                findViewById<TextView>(R.id.tvGift).visibility = View.GONE
            }else{
                val temShippingGiftNumber = BigDecimal(shippingGiftNumber).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                findViewById<TextView>(R.id.tvGift).text = "+$temShippingGiftNumber"
                findViewById<TextView>(R.id.tvGift).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tvUnit).text = countUnit

        }


        // The grid is notified after seaShipmentList is refilled, and also after the earlier
        // updataSelectedColor call.
        findViewById<RecyclerView>(R.id.recyclerViewCodeSheet)?.let {
            it.adapter?.notifyDataSetChanged()
        }

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "详细属性")


        // Tags flow across lines with 2dp spacing. Nested scrolling is turned off so the list
        // scrolls with the page instead of on its own.
        findViewById<RecyclerView>(R.id.item_rv_select_material)?.run {
            addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(this@MineStoreGreyDetailDetailActivity, 2f)))
        }
        findViewById<RecyclerView>(R.id.item_rv_select_material)?.run {
            layoutManager = FlowLayoutManager()
        }
        findViewById<RecyclerView>(R.id.item_rv_select_material).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.item_rv_select_material)?.run {
            adapter = ShipmentSelectProductItemAdapter(this@MineStoreGreyDetailDetailActivity, itemList)
        }

        findViewById<RecyclerView>(R.id.rvTextStoreDetail).layoutManager =
            NoScrollLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvTextStoreDetail).adapter =
            TDTextAdapter(this, textList, true)

        // A 1dp divider in the eaeaea colour separates the code-sheet cells, which are laid out in
        // a three-column non-scrolling grid.
        val dividerItemDecoration = RecycleViewDivider(
            this,
            LinearLayoutManager.HORIZONTAL,
            DensityUtils.dp2px(this, 1f),
            resources.getColor(R.color.eaeaea)
        )
        findViewById<RecyclerView>(R.id.recyclerViewCodeSheet).addItemDecoration(
            dividerItemDecoration
        )
        //开缸码单列表
        findViewById<RecyclerView>(R.id.recyclerViewCodeSheet).layoutManager =
            NoScrollGridLayoutManager(this, 3)
        mineStoreGreyDetailDetailAdapter =
            MineStoreGreyDetailDetailAdapter(this, seaShipmentList)
        findViewById<RecyclerView>(R.id.recyclerViewCodeSheet).adapter = mineStoreGreyDetailDetailAdapter

        // Passes the current bean as is, so a click before the first reply sends the
        // default-constructed record.
        findViewById<TextView>(R.id.tvAllVatPrint).click {
            val intent=Intent(this, PrintAllVatLabelActivity::class.java)
            intent.putExtra("bean",bean)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.tvOpenSpellVolume).click {
            // Opening is refused when everything is already marked for shipping, and when an
            // arrangement is in progress. In the second case a dialog shows arrangeOrderNo, or
            // nothing after the text if it is null.
            if(bean.whetherAllShipping=="1"){
                toast("全选待发，不可开拼匹")
                return@click
            }
            val arrangeOrderNo = bean.arrangeOrderNo ?: ""

            if (bean.whetherArrange == "1"){
                ActionConfirmExplainOnlySureDialog()
                    .build(
                        this,
                        "",
                        "该任务中有布匹正在盘点中，请先完成\n盘点任务$arrangeOrderNo",
                        "确认"
                    )
                    .setTitleGone()
                    .setOnClickListener(ExplainOnlySureClickListener())
                    .show()
                return@click
            }
            // Wraps the single record in a one-item list of ResultBean with stockMoreList holding
            // bean, copying the product, colour and material fields. All four unit fields are set
            // to bean.unit.
            val storeProductList= mutableListOf<StoreProductListBean.ResultBean>()
            val resultBean=StoreProductListBean.ResultBean()
            val bk = mutableListOf<StockVatListBean>()
            bk.add(bean)
            resultBean.stockMoreList=bk
            resultBean.orderId=bean.orderId
            resultBean.productName=bean.productName
            resultBean.productNo=bean.productNo
            resultBean.colorNo=bean.colorNo
            resultBean.printNo=bean.printNo
            resultBean.backgroundColor=bean.backgroundColor
            resultBean.grayColor=bean.greyCloth
            resultBean.grayNo=  bean.greyClothNo
            resultBean.addSoft=bean.addSoft
            resultBean.materialType=bean.materialType
            resultBean.billingUnit=bean.unit
            resultBean.shippingUnit=bean.unit
            resultBean.unit=bean.unit
            resultBean.equalUnit=bean.unit

            // Removing the hyphens leaves a 32-character hex string as a fresh shipping id for
            // each click.
            resultBean.shippingId= UUID.randomUUID().toString().replace("-","")

            storeProductList.add(resultBean)

            val intent = Intent(
                this,
                com.talvanix.superfollower.activity.view.minetask.OpenSpellVolumeActivity::class.java
            )
            intent.putExtra("list", storeProductList as Serializable)

            startActivity(intent)



        }

        // Request code 33 ties this launch to onActivityResult, which reloads only when the edit
        // screen also returns 33.
        findViewById<TextView>(R.id.tvEdit).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent=Intent(this@MineStoreGreyDetailDetailActivity, StoreDetailModifyActivity::class.java)
                    intent.putExtra("bean",bean as Serializable)
                    Logger.d("test", "开始id:${bean.myStockMoreId}")
                    startActivityForResult(intent,33)
                }
            })

    }


    /**
     * Reads the "id" extra into id_2 and falls back to an empty string when the extra is missing.
     */
    private fun getData(){
        if(intent==null){
            return
        }
        id_2 = intent.getStringExtra("id")?:""
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result code, such as a cancelled edit, does not trigger a
        // second reload, although onResume still requests again.
        if(requestCode == 33&&resultCode==33){
            Logger.d("test", "回调")
            requestData()
        }
    }
}
