/*
 * Collects the replies from the screens this return-goods warehousing activity opens and copies
 * them into its own fields and views. onActivityResult is the only entry point. Each request and
 * result code pair picks one branch, which reads the extras into fields such as technology,
 * selectedProduct, salerId or the customer fields, then updates the matching text views. The
 * product and sample branches share selectedProduct and sampleBean, and they usually end with
 * updateUneditableColorContent so dependent colour fields show the new values. The print-settings
 * branch writes the returned start number into the last shipment of the first mList entry and
 * redraws the list.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Set from the print-settings reply; only when it is true and startNo is non-empty is the
     * start number pushed into the list and the station label.
     */
    private var onLinePrint=false
    private var repair=false
    /**
     * Last sample returned by the sample picker; it is kept so a later technology reply can redraw
     * the form from it through reShowData.
     */
    private var sampleBean: ProductItemListBean?=null
    /**
     * Entries shown by recyclerViewDirect; the print-settings branch edits the seaShipmentList of
     * the first entry.
     */
    var mList: MutableList<WarehousingInfo> = ArrayList()
    private var salerId = ""//营销员id
    private var salerName = ""//营销员姓名
    private var companyId = ""//客户id
    private var companyName = ""//客户名称
    private var companyAbbreviation = ""//客户简称
    private var customerId = ""//客户联系人id
    private var customerName = ""//客户联系人姓名
    private var technology=""
    private var phone = ""
    private var province: String = ""
    private var city: String = ""
    private var area: String = ""
    private var address = ""
    private var priceUnit = ""
    private var weChat = ""

    /**
     * Starts as an empty bean so the sample branch can copy fields into it before any product has
     * been picked; the product pickers replace it outright.
     */
    private var selectedProduct=ProductItemListBean()
    /**
     * String flag that stays "0" until the print-settings reply carries another value.
     */
    private var whetherAbnormal="0"

    private var startNo = ""

    private var repairNo = ""

    /**
     * Print settings start at one copy; each print value below keeps its current value when the
     * reply lacks that extra.
     */
    private var printNum =1
    private var kg2MQuo = ""
    private var m2KgQuo = ""
    private var whetherAllProduct = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3455 is shared with the salesperson picker; the result code tells the two
        // replies apart, 3455 here and 101 further down.
        if (requestCode == 3455 && resultCode == 3455) {
            if (data?.getSerializableExtra("bean") != null) {
                technology = data?.getStringExtra("bean") ?: ""
                findViewById<TitleTextViewSelect>(R.id.ttvTechnologyReturn).setContent(technology)

                // Redrawing from the stored sample keeps the form matched to it after the
                // technology changes; with no sample yet, only the technology field is updated.
                if (sampleBean != null){
                    reShowData(sampleBean!!)
                }
                updateUneditableColorContent()
            }
        }

        if (requestCode == 8777 && resultCode == 8777) {
            // A null intent returns from the whole method, but no other branch could match anyway,
            // since every branch needs its own code pair.
            val bundle = data?:return
            repair= bundle.getBooleanExtra("repair",false)
            onLinePrint = data.getBooleanExtra("onLinePrint",false)
            whetherAbnormal = data.getStringExtra("whetherAbnormal") ?: whetherAbnormal

            printNum = data.getIntExtra("printNum",printNum)
            kg2MQuo = data.getStringExtra("kg2MQuo") ?: kg2MQuo
            m2KgQuo = data.getStringExtra("m2KgQuo") ?: m2KgQuo
            whetherAllProduct = data.getStringExtra("whetherAllProduct") ?: whetherAllProduct

            startNo = data.getStringExtra("startNo") ?: startNo
            // savePrintNum is called only after every print field has been updated from this
            // reply.
            savePrintNum()
            // Example: with onLinePrint true and startNo "A1", the station label shows "A1", the
            // last shipment of the first entry gets volumeNo "A1", and repairNo becomes "A1"; an
            // empty startNo leaves all three unchanged.
            if (onLinePrint && startNo!=""){
                findViewById<TextView>(R.id.tv_station_name).text = startNo
                if (null != mList[0].seaShipmentList && mList[0].seaShipmentList.size > 0) {
                    // Only the last shipment of the first entry receives the start number; earlier
                    // shipments keep theirs.
                    mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex].volumeNo = startNo
                    findViewById<RecyclerView>(R.id.recyclerViewDirect)?.adapter?.notifyDataSetChanged()
                }
                repairNo = startNo
            }
        }

        if (requestCode == 3345 && resultCode == 3345) {
            val bundle = data?:return
            if (bundle.getSerializableExtra("bean") != null) {
                selectedProduct = bundle.getSerializableExtra("bean") as ProductItemListBean
                // A product that arrives without a materialType is given "3" before it is logged
                // and applied.
                if (!selectedProduct.materialType.isNotNull()) selectedProduct.materialType = "3"

                Logger.d(
                    "test",
                    "result:$selectedProduct"
                )
                Logger.d("test", "orderShippingId:" + selectedProduct.orderShippingId)
                // selectProductResult gets the updated bean before updateUneditableColorContent
                // runs.
                selectProductResult(selectedProduct)
                updateUneditableColorContent()
            }
        }
        //查询产品
        if (requestCode == 3687 && resultCode == 3687) {
            val bundle = data?:return
            if (bundle.getSerializableExtra("bean") != null) {
                // Unlike the 3345 branch, this one sets no default materialType and passes the
                // bean's fields one by one to dataRetrieval, with null as the last argument.
                selectedProduct = bundle.getSerializableExtra("bean") as ProductItemListBean
                Logger.d(
                    "test",
                    "result:$selectedProduct"
                )
                updateUneditableColorContent()
                dataRetrieval(
                    selectedProduct.materialType,
                    selectedProduct.level,
                    selectedProduct.kind,
                    selectedProduct.clothKind,
                    selectedProduct.grayColor,
                    selectedProduct.productNo,
                    selectedProduct.productName,
                    selectedProduct.addSoft,
                    selectedProduct.backgroundColor,
                    selectedProduct.colorNo,
                    selectedProduct.printNo,
                    selectedProduct.grayNo,
                    null
                )
            }
        }
        //打印标签返回色号
        if (requestCode == 3478 && resultCode == 88) {
            // labelResult receives the raw intent, which may be null.
            labelResult(data)
        }

        //选择营销员返回
        if (requestCode == 3455 && resultCode == 101) {
            data ?: return
            // Each extra overwrites its field only when present, so a partial reply keeps the
            // earlier values.
            if (data.getStringExtra("salerName") != null) salerName =
                data.getStringExtra("salerName")
            if (data.getStringExtra("salerId") != null) salerId = data.getStringExtra("salerId")
            Logger.d("test", "salerName:$salerName  salerId:$salerId")
            findViewById<TextView>(R.id.tvSelectSaler).text = salerName
        }


        //选择客户返回
        if (requestCode == 3477 && resultCode == 1145) {
            data ?: return
            // The same keep-if-absent rule holds for every customer field; only companyName is
            // shown, and the others stay in fields.
            if (data.getStringExtra("companyName") != null) companyName =
                data.getStringExtra("companyName")
            if (data.getStringExtra("companyId") != null) companyId = data.getStringExtra("companyId")
            if (data.getStringExtra("companyAbbreviation") != null) companyAbbreviation =
                data.getStringExtra("companyAbbreviation")
            if (data.getStringExtra("customerId") != null) customerId = data.getStringExtra("customerId")
            if (data.getStringExtra("customerName") != null) customerName =
                data.getStringExtra("customerName")
            if (data.getStringExtra("phone") != null) phone = data.getStringExtra("phone")
            if (data.getStringExtra("province") != null) province =
                data.getStringExtra("province")
            if (data.getStringExtra("city") != null) city = data.getStringExtra("city")
            if (data.getStringExtra("area") != null) area = data.getStringExtra("area")
            if (data.getStringExtra("address") != null) address =
                data.getStringExtra("address")
            if (data.getStringExtra("priceUnit") != null) priceUnit =
                data.getStringExtra("priceUnit")
            if (data.getStringExtra("weChat") != null) weChat =
                data.getStringExtra("weChat")

            findViewById<TextView>(R.id.tvSelectCustomer).text = companyName
            updateUneditableColorContent()
        }
        //选择样本
        if (requestCode == 3428 && resultCode == 77) {
            val bundle = data?:return
            if (bundle.getSerializableExtra("bean") != null) {
                sampleBean = bundle.getSerializableExtra("bean") as ProductItemListBean

                // The sample's width and gram values go into the tag fields, not the product's own
                // width and gram, while identity fields such as productName, productNo and colorNo
                // are overwritten directly.
                selectedProduct.tagWidth=sampleBean!!.width
                selectedProduct.tagMaxWidthInch=sampleBean!!.maxWidthInch
                selectedProduct.tagMinWidthInch=sampleBean!!.minWidthInch
                selectedProduct.tagWidthRequirement=sampleBean!!.widthRequirement
                selectedProduct.tagWidthShowType=sampleBean!!.widthShowType
                selectedProduct.tagGram=sampleBean!!.gram
                selectedProduct.tagGrams=sampleBean!!.grams
                selectedProduct.tagGramsShowType=sampleBean!!.gramsShowType

                selectedProduct.productName=sampleBean!!.productName
                selectedProduct.productNo=sampleBean!!.productNo
                selectedProduct.materialType=sampleBean!!.materialType
                selectedProduct.clothKind=sampleBean!!.clothKind
                selectedProduct.level=sampleBean!!.level
                selectedProduct.colorNo=sampleBean!!.colorNo
                selectedProduct.printNo=sampleBean!!.printNo
                selectedProduct.kgMeter=sampleBean!!.kgMeter
                selectedProduct.unit=sampleBean!!.unit
                selectedProduct.backgroundColor=sampleBean!!.backgroundColor
                selectedProduct.addSoft=sampleBean!!.addSoft

                selectedProduct.grayColor=sampleBean!!.grayColor
                selectedProduct.grayNo=sampleBean!!.grayNo
                selectedProduct.kind=sampleBean!!.kind
                // The product number label follows the sample before the form is redrawn from it.
                findViewById<TextView>(R.id.tvSelectProductNo).text =  sampleBean?.productNo

                if (sampleBean != null){
                    reShowData(sampleBean!!)
                }
                updateUneditableColorContent()
            }
        }
    }
}
