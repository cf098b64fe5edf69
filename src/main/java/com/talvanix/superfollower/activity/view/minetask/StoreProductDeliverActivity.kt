/*
 * Shows the warehouse stock for one order as product groups of pieces the user can tick for
 * shipping, with a floating header that tracks the product at the top of the list. onCreate reads
 * the intent extras into orderId, bean and resultBean. Each onResume rebuilds the view and click
 * handlers, then posts the chosen vat numbers and refills mList in place for the adapter.
 * Selection changes are summed by countTotalNumber and updateSelectAllStatus. The buttons submit
 * mList as JSON to ship directly, to build a code sheet (then ElectronicCodeTableActivity), or to
 * open OpenSpellVolumeActivity, and result code 88 is passed back up the chain.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.StoreProductDeliverAdapter
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.GenerationCodeBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.SelectProductDeliverGoodsBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.StoreProductDeliverBean
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.noDoubleClick
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_store_product_deliver.*
import java.io.Serializable
import java.text.DecimalFormat
import org.json.JSONObject

class StoreProductDeliverActivity : BaseActivity(){

    /**
     * The same list instance is handed to StoreProductDeliverAdapter in initView, so it is always
     * refilled with clear/addAll; assigning a new list would leave the adapter showing the old
     * one.
     */
    var mList:MutableList<StoreProductListBean.ResultBean> = mutableListOf()
    /**
     * Stays empty when the intent has no "orderId"; it is sent in every request and forwarded to
     * the code-sheet screen.
     */
    private var orderId:String = ""
    /**
     * The previous screen's selection; only entries with isSelected contribute vat numbers. While
     * it is null, onResume sends no request and the list stays hidden.
     */
    private var bean: SelectProductDeliverGoodsBean? = null
    /**
     * Never read here; it is only passed on to ElectronicCodeTableActivity.
     */
    private var resultBean: DeliverGoodsDetailBean? = null
    /**
     * The mList index of the group under the list's top-left corner, or -1 when that child has no
     * contentDescription; showTopContent returns early on -1.
     */
    private var currentPosition = 0




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getData runs here, before the first onResume, so bean and orderId are set when the first
        // request is built.
        setContentView(R.layout.activity_store_product_deliver)
        getData()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a new adapter over mList is set and the button handlers are
        // assigned again each time.
        initView()
        initListener()
        // Hidden until a successful load makes it visible, so stale rows are not shown while
        // reloading.
        recyclerView.visibility = View.INVISIBLE
        if (bean!= null){
            // Reloads on every resume, so the list is rebuilt from the server after returning from
            // another screen.
            requestProductShipment(bean)
        }
    }

    private fun initListener() {
        recyclerView.addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The top-left child's contentDescription must be a decimal index into mList; for
                // example "3" sets currentPosition to 3 and refreshes the floating header for the
                // fourth product.
                if((recyclerView?.findChildViewUnder(0f,0f)?.contentDescription) != null){
                    Logger.d("contentDescription","contentDescription:"+recyclerView?.findChildViewUnder(0f,0f)?.contentDescription)
                    currentPosition = recyclerView?.findChildViewUnder(0f,0f)?.contentDescription.toString().toInt()
                    showTopContent()
                }else{
                    currentPosition = -1
                }
                //tag发生变化  避免快速滑动出现tag=null情况
                if(recyclerView?.findChildViewUnder(0f,(topLayout_top.height + 1).toFloat())?.tag != null){
                    val transInfoView = recyclerView?.findChildViewUnder(0f,(topLayout_top.height + 1).toFloat())
                    val transViewStatus = transInfoView?.tag
                    val dealtY = transInfoView?.top
                    Logger.d("transInfoView","transViewStatus :"+transViewStatus)
                    if (transViewStatus == StoreProductDeliverAdapter.HAS_STICKY_VIEW){
                        // When the incoming sticky row is still below the top, the header is
                        // shifted up by the overlap. Example: row top 80, header height 120, so
                        // translationY is -40.
                        if(dealtY!! > 0){
                            val translationY = dealtY - topLayout_top.measuredHeight
                            Logger.d("dealtY","dealtY :"+translationY)
                            topLayout_top.translationY = translationY.toFloat()
                        }else{
                            topLayout_top.translationY = 0.toFloat()
                        }
                    }else if(transViewStatus == StoreProductDeliverAdapter.NONE_STICKY_VIEW){
                        topLayout_top.translationY = 0.toFloat()
                    }else if(transViewStatus == StoreProductDeliverAdapter.FIRST_STICKY_VIEW){
                        topLayout_top.translationY = 0.toFloat()
                    }
                }

            }

        })
    }

    /**全选 获取状态*/
    fun updateSelectAllStatus() {

        // Starts true, so an empty list shows select-all as checked.
        var allSelected = true

        mList.forEach {
            it.stockMoreList.forEach {
                it.seaShipmentList.forEach {
                    // Rows whose whetherBelongThisOrder is "0" are ignored. return@forEach only
                    // skips to the next row, but once allSelected is false it is never set back.
                    if (it.whetherSelect != "1" && it.whetherBelongThisOrder != "0"){
                        allSelected = false
                        return@forEach
                    }
                }
            }

        }

        ivSelectAllPage.isSelected = allSelected
    }

    /**计算合计匹数  合计公斤   合计米 */
    fun countTotalNumber() {
        // Sums every selected row in all groups. Each row counts as one piece, and its quantity
        // goes into kg, metres or the yard bucket.
        var totalKg = 0.toDouble()
        var totalM = 0.toDouble()
        var totalYard = 0.toDouble()
        var totalVolume = 0

        var totalKgGift = 0.toDouble()
        var totalMGift = 0.toDouble()
        var totalYardGift = 0.toDouble()

        mList.forEach {
            it.stockMoreList.forEach {
                it.seaShipmentList.forEach {
                    // Same selection rule as updateSelectAllStatus, so rows with
                    // whetherBelongThisOrder "0" add nothing even when ticked.
                    if (it.whetherSelect == "1" && it.whetherBelongThisOrder != "0"){
                        totalVolume +=1

                        // "kg"/"公斤" and "m"/"米" are matched exactly; any other unit, null
                        // included, falls into the yard totals.
                        if (it.billingUnit == "kg" || it.billingUnit == "公斤") {
                            totalKg += (it.billingKgMeter?.toDouble() ?: 0.0)
                            totalKgGift += (it.billingGiftNumber?.toDouble() ?: 0.0)
                        } else if (it.billingUnit == "m" || it.billingUnit == "米") {
                            totalM += (it.billingKgMeter?.toDouble() ?: 0.0)
                            totalMGift += (it.billingGiftNumber?.toDouble() ?: 0.0)
                        }
                        else {
                            totalYard += (it.billingKgMeter?.toDouble() ?: 0.0)
                            totalYardGift += (it.billingGiftNumber?.toDouble() ?: 0.0)
                        }
                    }

                }
            }

        }

        val totalKgText = StringUtil.doubleToString2(totalKg)//公斤保留两位小数
        val totalMText = StringUtil.doubleToString2(totalM)  //米保留两位小数
        val totalYardText = StringUtil.doubleToString2(totalYard) //码保留两位小数

        tvTotalVolume?.text =  "合计匹数"  + "   " + totalVolume + " 匹 "
        tvKgTotal?.text = totalKgText
        // The gift total goes through StringUtil.doubleToString2 and is parsed back, so the "+"
        // label and the zero test use the same value; zero hides the label.
        totalKgGift = StringUtil.doubleToString2(totalKgGift).toDouble()
        tvKgMeterGiftTotal?.text = "+${totalKgGift}"
        if (totalKgGift == 0.0){
            tvKgMeterGiftTotal?.visibility = View.GONE
        }else{
            tvKgMeterGiftTotal?.visibility = View.VISIBLE
        }
        tvMeterTotal?.text = totalMText
        totalMGift = StringUtil.doubleToString2(totalMGift).toDouble()
        tvMeterGiftTotal?.text = "+${totalMGift}"
        if (totalMGift == 0.0){
            tvMeterGiftTotal?.visibility = View.GONE
        }else{
            tvMeterGiftTotal?.visibility = View.VISIBLE
        }
        tvYTotal?.text = totalYardText
        totalYardGift = StringUtil.doubleToString2(totalYardGift).toDouble()
        tvYGiftTotal?.text = "+${totalYardGift}"
        if (totalYardGift == 0.0){
            tvYGiftTotal?.visibility = View.GONE
        }else{
            tvYGiftTotal?.visibility = View.VISIBLE
        }



    }

    /**顶部浮动    当前产品信息*/
    fun showTopContent() {

        // -1 comes from the scroll listener when no numbered child is at the top.
        if (currentPosition == -1)return

        // Needs currentPosition to be a valid index into mList, which holds as long as
        // contentDescription values match the current list.
        val storeProductListBean = mList[currentPosition]

        // If both number and name are empty, the previous product's text stays in the header.
        if(isNotNull(storeProductListBean.productNo) || isNotNull(storeProductListBean.productName)){
            tvProductNameNo_top.text = "编号/品名："+(storeProductListBean.productNo ?: "") + "/" + (storeProductListBean.productName ?: "")
        }
        /**面料信息*/
        var show_title = ""

        // Only material types "1", "2" and "3" build a title; any other value leaves it empty.
        when(storeProductListBean.materialType){
            "1" ->{
                show_title = if(isNotNull(storeProductListBean.grayColor)){
                    if (isNotNull(storeProductListBean.grayNo)){
                        "麻灰/色号："+storeProductListBean.grayNo
                    }else{
                        resources.getString(R.string.grayColor1)
                    }

                }else{
                    ""
                }
            }
            "2" ->{
                show_title = if(isNotNull(storeProductListBean.backgroundColor)){
                    // addSoft "1" appends 加软. Any other non-empty value appends 未加软, and an empty
                    // one appends nothing.
                    val isWheatherAdd = if (isNotNull(storeProductListBean.addSoft)){
                        if (storeProductListBean.addSoft == "1")  "加软" else "未加软"
                    }else{
                        ""
                    }
                    "颜色：" + storeProductListBean.backgroundColor + isWheatherAdd
                }else{
                    ""
                }
            }
            "3" ->{
                show_title = ""
                if(isNotNull(storeProductListBean.colorNo)){
                    show_title +=  "色号："+storeProductListBean.colorNo
                }
                // A print number replaces the colour text instead of adding to it. For example,
                // colorNo "A1" and printNo "P2" with no background colour give "花号：P2".
                if(isNotNull(storeProductListBean.printNo)){
                    show_title = if (isNotNull(storeProductListBean.backgroundColor)){
                        "底色/花号："+storeProductListBean.backgroundColor + storeProductListBean.printNo
                    }else{
                        "花号："+storeProductListBean.printNo
                    }

                }

            }

        }

        tv_title_top.text = show_title

        val kgMeter = if (isNotNull(storeProductListBean.kgMeter)) storeProductListBean.kgMeter else ""
        val unit = if (isNotNull(storeProductListBean.unit)) storeProductListBean.unit else ""
        // volume is tested for null and "" directly rather than through isNotNull.
        val count = if (storeProductListBean.volume != null && storeProductListBean.volume != "") " 匹数：" + storeProductListBean.volume+"匹" else ""
        var number = ""
        if (isNotNull(kgMeter)) {
            number = " 数量：" + kgMeter + unit
        }

        if (isNotNull(count)) {
            number += count
        }

        tvNumber_top.text = number

        // Repeats the countTotalNumber sums, limited to the pieces of this one product.
        var totalKg = 0.toDouble()
        var totalM = 0.toDouble()
        var totalYard = 0.toDouble()
        var totalVolume = 0

        var totalKgGift = 0.toDouble()
        var totalMGift = 0.toDouble()
        var totalYardGift = 0.toDouble()

        storeProductListBean.stockMoreList.forEach {
           it.seaShipmentList.forEach {
               if (it.whetherSelect == "1" && it.whetherBelongThisOrder != "0") {
                   totalVolume += 1
                   when (it.billingUnit) {
                       "kg", "公斤" -> {
                           totalKg += (it.billingKgMeter?.toDouble() ?: 0.0)
                           totalKgGift += (it.billingGiftNumber?.toDouble() ?: 0.0)
                       }
                       "m", "米" -> {
                           totalM += (it.billingKgMeter?.toDouble() ?: 0.0)
                           totalMGift += (it.billingGiftNumber?.toDouble() ?: 0.0)
                       }
                       else ->  {
                           totalYard += (it.billingKgMeter?.toDouble() ?: 0.0)
                           totalYardGift += (it.billingGiftNumber?.toDouble() ?: 0.0)
                       }
                   }

               }
           }
        }


        // The hide tests below compare against the literal "0.00", so they rely on this resource
        // pattern formatting zero exactly that way.
        val df = DecimalFormat(resources.getString(R.string.twoDecimal))

        val totalKgText = df.format(totalKg)//公斤保留两位小数
        val totalMText = df.format(totalM)  //米保留两位小数
        val totalYardText = df.format(totalYard) //码保留两位小数

        tvSelectedVolumeTop.text =  "当前已选"  + "   " + totalVolume + " 匹 "

        // A zero main total hides the whole kg group, gift label included, whatever the gift total
        // is.
        if (totalKgText == "0.00"){
            tvKgTop.visibility = View.GONE
            tvKgMeterGiftTop.visibility = View.GONE
            tvKgUnitTop.visibility = View.GONE
        }else{
            tvKgTop.visibility = View.VISIBLE
            tvKgUnitTop.visibility = View.VISIBLE
            tvKgTop.text = totalKgText
            totalKgGift = StringUtil.doubleToString2(totalKgGift).toDouble()
            tvKgMeterGiftTop.text = "+${totalKgGift}"
            if (totalKgGift == 0.0){
                tvKgMeterGiftTop.visibility = View.GONE
            }else{
                tvKgMeterGiftTop.visibility = View.VISIBLE
            }

        }

        if (totalMText == "0.00"){
            tvMeterTop.visibility = View.GONE
            tvMeterGiftTop.visibility = View.GONE
            tvMeterUnitTop.visibility = View.GONE
        }else{
            tvMeterTop.visibility = View.VISIBLE
            tvMeterUnitTop.visibility = View.VISIBLE
            tvMeterTop.text = totalMText
            totalMGift = StringUtil.doubleToString2(totalMGift).toDouble()
            tvMeterGiftTop.text = "+${totalMGift}"
            if (totalMGift == 0.0){
                tvMeterGiftTop.visibility = View.GONE
            }else{
                tvMeterGiftTop.visibility = View.VISIBLE
            }
        }

        if (totalYardText == "0.00"){
            tvYTop.visibility = View.GONE
            tvYGiftTop.visibility = View.GONE
            YUnitTop.visibility = View.GONE
        }else{
            tvYTop.visibility = View.VISIBLE
            YUnitTop.visibility = View.VISIBLE
            tvYTop.text = totalYardText
            totalYardGift = StringUtil.doubleToString2(totalYardGift).toDouble()
            tvYGiftTop.text = "+${totalYardGift}"
            if (totalYardGift == 0.0){
                tvYGiftTop.visibility = View.GONE
            }else{
                tvYGiftTop.visibility = View.VISIBLE
            }
        }

    }


    //读取传入的参数
    private fun getData() {
        // Without an intent the fields keep their defaults, and onResume then loads nothing.
        if (intent == null){
            return
        }

        if(intent.getStringExtra("orderId") != null){
            orderId = intent.getStringExtra("orderId")
        }

        if (intent.getSerializableExtra("bean") != null){
            // The caller must put a SelectProductDeliverGoodsBean under "bean"; any other
            // Serializable type fails this cast.
            bean = intent.getSerializableExtra("bean") as SelectProductDeliverGoodsBean
        }

        if (intent.getSerializableExtra("resultBean") != null){
            resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean
        }





    }

    private fun requestProductShipment(bean: SelectProductDeliverGoodsBean?) {
        if (bean == null)return
        showLoadingDialog()

        val goodsBean = StoreProductDeliverBean()
        goodsBean.orderId = orderId
        // Token and company come from the locally stored user record.
        goodsBean.baseToken = UserDbService.getInstance(this).user.baseToken
        goodsBean.companyId = UserDbService.getInstance(this).user.company
        //下级传过来的
        val vatNoList = mutableListOf<String>()
        // map is used only for the side effect of add; the vat numbers keep the order of
        // bean.result.
        bean.result.filter { it.isSelected }.map { vatNoList.add(it.vatNo) }
        goodsBean.vatNoList = vatNoList

        val json = Gson().toJson(goodsBean)
        Logger.d("StoreProductDeliverActivity","vatNoList:" + vatNoList)


        OkHttpUtil.getInstance().postJson(ApiConfig.requestProductShipment,json.toString(),object :
                OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("StoreProductDeliverActivity","data:" + data)
                topLayout_top.visibility = View.VISIBLE
                val bean = Gson().fromJson(data.toString(), StoreProductListBean::class.java)
                // Filled in place because the adapter holds this exact list.
                mList.clear()
                mList.addAll(bean.result)

                var shipCount = 0
                for (i in 0 until mList.size){
                    // Each group's sticky is its index as text; for example, the third product
                    // gets "2".
                    mList.get(i).sticky = i.toString()
                    mList.get(i).stockMoreList.forEach {
                        // Copies the group's warehouse and area onto each stock entry and each
                        // row, so they travel with the rows when those are sent on their own.
                        it.warehouseName = mList.get(i).warehouseName
                        it.warehouseId = mList.get(i).warehouseId
                        it.areaName = mList.get(i).areaName
                        it.areaId = mList.get(i).areaId
                        shipCount += it.seaShipmentList.size
                        it.seaShipmentList.forEach {
                            it.warehouseName = mList.get(i).warehouseName
                            it.warehouseId = mList.get(i).warehouseId
                            it.areaName = mList.get(i).areaName
                            it.areaId = mList.get(i).areaId

                        }
                    }
                }

                // Stock entries are marked for showing their rows only when the whole result has
                // fewer than 500 rows. Example: 200 + 200 + 99 = 499 rows, so all are marked; at
                // 500 or more the server's values are kept.
                if(shipCount < 500){
                    for (i in 0 until mList.size){
                        mList.get(i).stockMoreList.forEach {
                            it.whetherShowSeaShipment = "1"
                        }
                    }
                }


                Logger.d("StickyStoreProductDeliverAdapter","数据mList:"+mList.size)
                Logger.d("StickyStoreProductDeliverAdapter","数据stockMoreList:"+mList.firstOrNull()?.stockMoreList?.size)


                recyclerView?.adapter?.notifyDataSetChanged()
                recyclerView?.visibility = View.VISIBLE
                // Totals and the select-all state are recomputed from the new data before the
                // dialog closes.
                countTotalNumber()
                updateSelectAllStatus()
                closeLoadingDialog()
            }

            override fun onError(meg: String?) {
                // On failure mList keeps its previous content, but the list stays invisible from
                // onResume.
                Logger.d("StoreProductDeliverActivity","error:" + meg)
                ToastUtils.showShort(this@StoreProductDeliverActivity,KeyInterface.ERROR)
                closeLoadingDialog()
            }
        })

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "仓库产品发货")
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = StoreProductDeliverAdapter(this,mList)

        // Removes unselected rows and empty stock entries from the beans in mList itself, so mList
        // stays pruned until the next onResume reload replaces it.
        tvOpenSpellVolume.click {
            val selectList = mutableListOf<StoreProductListBean.ResultBean>()
            mList.forEach {
                val stockVatList = mutableListOf<StockVatListBean>()
                it.stockMoreList.forEach {
                    val seaShipmentList = mutableListOf<SeaShipmentListBean>()
                    it.seaShipmentList.forEach {
                        // Unlike the totals, this test ignores whetherBelongThisOrder.
                        if (it.whetherSelect == "1") {
                            seaShipmentList.add(it)
                        }
                    }

                    if (seaShipmentList.size != 0) {
                        it.seaShipmentList = seaShipmentList
                        stockVatList.add(it)
                    }

                }

                if (stockVatList.size != 0){
                    it.stockMoreList = stockVatList
                    selectList.add(it)
                }
            }

            // Nothing ticked means no screen change, only a toast.
            if (selectList.size == 0){
                toast("请选择至少一匹进行开/拼匹")
                return@click
            }
            val intent = Intent(this@StoreProductDeliverActivity, OpenSpellVolumeActivity::class.java)
            intent.putExtra("list", selectList as Serializable)
            startActivity(intent)
        }

        // Uses noDoubleClick, while the direct-ship and other buttons use plain click.
        btEnterTheWarehousing.noDoubleClick{
            requestData(generatingJson())
        }

        btDeliverGoods.click(DirectShipmentClick(this))

        selectAllPageLayout.click{
            // Toggles from the icon's current state, so one tap selects everything and the next
            // clears everything.
            executeSelectAllPage(!ivSelectAllPage.isSelected)
        }

    }



    /**选中的执行 全选和取消全选功能*/
    private fun executeSelectAllPage(select: Boolean) {
        Logger.d("selectAllPageLayout","selectAllPageLayout")
        // Set before the loop because the loop reads the icon's state to choose "1" or "0".
        ivSelectAllPage.isSelected = select

        mList.forEach {
            it.stockMoreList.forEach {
                 it.seaShipmentList.forEach {
                     // Selects only rows of this order: those with whetherBelongThisOrder "0" are
                     // left as they are, as the totals and select-all test skip them.
                     if (ivSelectAllPage.isSelected){
                         if (it.whetherBelongThisOrder != "0") it.whetherSelect = "1"
                     }else{
                         it.whetherSelect = "0"
                     }
                 }

            }
        }
        // Redraws the rows and refreshes the bottom totals; the floating header is refreshed on
        // the next scroll.
        recyclerView.adapter.notifyDataSetChanged()
        countTotalNumber()
    }

    /**
     * 生成细码单提交用的json数据
     */
    internal fun generatingJson(): String {
        // Every stock entry of every group is sent with all its rows, ticked or not, and each row
        // carries its own whetherSelect flag.
        val json = GenerationCodeBean()
        json.selectList = ArrayList()
        json.baseToken = UserDbService.getInstance(this).user.baseToken
        json.orderId = orderId
        mList.forEach { productBean ->
            productBean.stockMoreList.forEach {
                val selectListBean = GenerationCodeBean.SelectListBean()
                selectListBean.myStockMoreId = it.myStockMoreId
                selectListBean.seaShipmentList = it.seaShipmentList
                // shippingId comes from the parent group, so it is the same for all of that
                // group's stock entries.
                selectListBean.shippingId = productBean.shippingId
                json.selectList.add(selectListBean)
            }

        }
        val jsonString = Gson().toJson(json)
        Logger.d("electronicCodeSheet", "selectList:" + json.selectList.size)
        return jsonString
    }

    internal fun requestDirectShipment(json: String) {
        // Only a success sets result 88 and finishes. A failure shows its message and the screen
        // stays open with the selection kept.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDirectShippingment, json, object :
                OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                toast("已发货")
                setResult(88)
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("electronicCodeSheet", "error:" + meg)
                // Shows the server message when there is one, otherwise the generic error text.
                toast(meg ?: KeyInterface.ERROR)
            }
        })
    }

    private fun requestData(json: String) {
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGenerateSeaShpment, json, object :
                OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                //收集细码单ID  跳转至电子码单界面
                Logger.d("electronicCodeSheet", "生成细码单data:$data")

                // Collects the ids of all stock entries, selected or not. Each id must parse as an
                // Int, otherwise toInt throws.
                val myStockMoreIdList = mList.flatMap { it.stockMoreList }.map {it.myStockMoreId.toInt()}


                val intent = Intent(this@StoreProductDeliverActivity, ElectronicCodeTableActivity::class.java)
                intent.putExtra("orderId", orderId)
                intent.putExtra("resultBean", resultBean)
                intent.putExtra("bean", bean)
                // The cast works because map returns an ArrayList at runtime.
                intent.putIntegerArrayListExtra("myStockMoreIdList", myStockMoreIdList as ArrayList<Int>)

                // Request code 88 pairs with the check in onActivityResult.
                startActivityForResult(intent, 88)
                closeLoadingDialog()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("electronicCodeSheet", "error:" + meg)
                // On error the screen stays open and the selection is kept for a retry.
                ToastUtils.showShort(this@StoreProductDeliverActivity, meg ?: KeyInterface.ERROR)

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 88. The result is then passed up to this screen's caller and the
        // screen closes, ending the chain back to the start screen.
        if (requestCode == 88 && resultCode == 88){
            setResult(88)
            finish()
        }
    }



}
