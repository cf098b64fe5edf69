/*
 * Splits one stock volume into a reduced main volume and a new split volume, then posts both to
 * the server in one request. requestOpenVolume builds the request from the logged-in user,
 * selectedVolume, selectedVat and form fields. It subtracts the entered original amount, converted
 * by Calculation, from the main volume's four quantities, and takes the split volume's quantities
 * and units from printList[0]. addPrintListShowSpell rebuilds printList as one summed row from the
 * first two entries of selectedVolumeList and refreshes the adapter. selectedVat and
 * selectedVolume must be set before requestOpenVolume runs, and printList must already be filled.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.OpenSpellVolumePrintAdapter
import com.talvanix.superfollower.bean.OpenSpellVolumePrintBean
import com.talvanix.superfollower.bean.OpenVolumeCommitBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Calculation
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONObject

/**
 * Implements the view side of OpenSpellVolumeContract; on a successful submit the activity closes
 * itself.
 */
class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {

    /**
     * Optional: addPrintListShowSpell only refreshes the adapter when this is non-null.
     */
    var printAdapter: OpenSpellVolumePrintAdapter? = null
    /**
     * Read by requestOpenVolume, so it must be assigned first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedVat: StockVatListBean
    /**
     * Dereferenced with !! throughout requestOpenVolume, so a null here throws a
     * NullPointerException there.
     */
    private var selectedVolume: SeaShipmentListBean? = null
    /**
     * Only the first entry feeds the split volume in requestOpenVolume.
     */
    val printList: MutableList<OpenSpellVolumePrintBean> = ArrayList()
    /**
     * addPrintListShowSpell reads only indices 0 and 1, and only when there are at least two
     * entries.
     */
    private val selectedVolumeList: MutableList<SeaShipmentListBean> = ArrayList()
    /**
     * Sent as a string in selectNumberType on both the main and the split volume.
     */
    private var selectedColumn = 1
    /**
     * Suffix of the new split volume number: volumeNo "A12" with "3" gives "A12-3".
     */
    private var maxSplitVolumeNo = ""
    /**
     * uniqueNo of the main volume; guid2 is the split volume's.
     */
    private var guid = ""
    private var guid2 = ""
    /**
     * Passed with the width and gram fields below into Calculation.calculationEqualNum to convert
     * the entered amount.
     */
    private var widthRequirementShow = "包边"
    var widthShow = ""
    var gramsShow = ""
    var gramShow = ""
    var maxWidthInchShow = ""
    var minWidthInchShow = ""
    private var gramsShowTypeShow = ""
    private var widthShowTypeShow = ""

    /**
     * Builds and posts the split request, showing a loading dialog that both callbacks close.
     */
    private fun requestOpenVolume(){
        showLoadingDialog()
        val user = UserDbService.getInstance(this).user
        val openVolumeCommitBean = OpenVolumeCommitBean()
        openVolumeCommitBean.baseToken = user.baseToken
        openVolumeCommitBean.companyId = user.company
        openVolumeCommitBean.operatorId = user.id.toString()
        openVolumeCommitBean.operatorName = user.name

        val mainVolumeBean = OpenVolumeCommitBean.MainVolumeBean()
        val oldOriginalNumber = findViewById<EditText>(R.id.etOriginalNumberBig).text.toString()
        // A blank entry skips the subtraction, so the main volume's four quantity fields are left
        // unset in the request.
        if(oldOriginalNumber.trim() != ""){
            val oldOriginalNumberUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            //单位为公斤 要换算成米  oldOriginalNumberUnit
            val oldAdd = Calculation.calculationEqualNum(this,
                findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim(),
                oldOriginalNumberUnit, selectedVolume!!.billingUnit,
                widthShow, widthRequirementShow, minWidthInchShow.toString(), maxWidthInchShow,
                widthShowTypeShow,
                gramsShow, gramShow, gramsShowTypeShow, null, null).toDouble() //原来的米数 或者公斤数

            // The same converted amount is taken off all four quantities, e.g. kgMeter "100" with
            // oldAdd 30.0 becomes "70.0"; a non-numeric string here throws NumberFormatException.
            mainVolumeBean.kgMeter = (selectedVolume!!.kgMeter.toDouble() - oldAdd).toString()
            mainVolumeBean.billingKgMeter = (selectedVolume!!.billingKgMeter.toDouble() - oldAdd).toString()
            mainVolumeBean.shipmentKgMeter = (selectedVolume!!.shipmentKgMeter.toDouble() - oldAdd).toString()
            mainVolumeBean.equalKgMeter = (selectedVolume!!.equalKgMeter.toDouble() - oldAdd).toString()

        }
        // The identifying fields are copied whether or not an amount was entered.
        mainVolumeBean.billingUnit = selectedVolume!!.billingUnit
        mainVolumeBean.companyIdFk = user.company
        mainVolumeBean.equalUnit = selectedVolume!!.equalUnit
        mainVolumeBean.myStockIdFk = selectedVat.myStockId
        mainVolumeBean.myStockMoreIdFk = selectedVat.myStockMoreId
        mainVolumeBean.orderShippingTagIdFk = selectedVolume!!.orderShippingTagIdFk
        mainVolumeBean.seaShipmentId = selectedVolume!!.seaShipmentId
        mainVolumeBean.selectNumberType = selectedColumn.toString()
        mainVolumeBean.shipmentUnit = selectedVolume!!.shipmentUnit
        mainVolumeBean.mainSplitVolumeNo = selectedVolume!!.mainSplitVolumeNo
        mainVolumeBean.splitVolumeNo = selectedVolume!!.splitVolumeNo
        mainVolumeBean.uniqueNo = guid
        mainVolumeBean.unit = selectedVolume!!.unit
        mainVolumeBean.volumeNo = selectedVolume!!.volumeNo
        mainVolumeBean.seaBatchNo = selectedVolume!!.seaBatchNo
        mainVolumeBean.labelLogNo = selectedVolume!!.labelLogNo
        openVolumeCommitBean.mainVolume = mainVolumeBean

        val splitVolumeBean = OpenVolumeCommitBean.SplitVolumeBean()
        // The split volume takes labelLogNo2, while the main volume keeps labelLogNo.
        splitVolumeBean.labelLogNo = selectedVolume!!.labelLogNo2
        splitVolumeBean.companyIdFk = user.company
        splitVolumeBean.myStockIdFk = selectedVat.myStockId
        splitVolumeBean.myStockMoreIdFk = selectedVat.myStockMoreId
        splitVolumeBean.orderShippingTagIdFk = selectedVolume!!.orderShippingTagIdFk
        splitVolumeBean.selectNumberType = selectedColumn.toString()
        splitVolumeBean.uniqueNo = guid2
        splitVolumeBean.unit = selectedVolume!!.unit
        // The parent's volumeNo becomes the split's mainSplitVolumeNo, linking the child to the
        // volume it came from.
        splitVolumeBean.mainSplitVolumeNo = selectedVolume!!.volumeNo
        splitVolumeBean.splitVolumeNo = maxSplitVolumeNo
        splitVolumeBean.volumeNo = selectedVolume!!.volumeNo +"-"+maxSplitVolumeNo
        // Only the split volume takes the batch number typed into the form; the main volume keeps
        // selectedVolume's.
        splitVolumeBean.seaBatchNo = findViewById<EditText>(R.id.etSeaBatchNo).text.toString()

        // With an empty printList the split's quantities and its billing, shipment and equal units
        // stay unset, and unit keeps selectedVolume's value.
        if(printList.size != 0){
            val printBean = printList[0]
            splitVolumeBean.kgMeter = printBean.kgMeter
            splitVolumeBean.billingKgMeter = printBean.billingKgMeter
            splitVolumeBean.shipmentKgMeter = printBean.shipmentKgMeter
            splitVolumeBean.equalKgMeter = printBean.equalKgMeter

            // Overrides the unit assigned from selectedVolume above.
            splitVolumeBean.unit = printBean.unit
            splitVolumeBean.billingUnit = printBean.billingUnit
            splitVolumeBean.shipmentUnit = printBean.shipmentUnit
            splitVolumeBean.equalUnit = printBean.equalUnit
        }

        openVolumeCommitBean.splitVolume = splitVolumeBean

        // Gson.toJson returns a String, so the later toString() passes it through unchanged.
        val jsonObject = Gson().toJson(openVolumeCommitBean)

        // log only the volume parts so the base token stays out of the log
        Logger.d("openSpell", "json:mainVolume=" + Gson().toJson(mainVolumeBean) + " splitVolume=" + Gson().toJson(splitVolumeBean))

        // On success the activity closes; on error only the generic KeyInterface.ERROR toast is
        // shown and the screen stays open for another try.
        OkHttpUtil.instance.postJson(ApiConfig.requestSplitVolume, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("openSpell", "data:" + data.toString())
                ToastUtils.showShort(MyApplication.myApplicationContext, "开匹成功")
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("openSpell", "error:" + meg)
                ToastUtils.showShort( this@OpenSpellVolumeActivity,KeyInterface.ERROR)

            }

        })


    }

    /**
     * Replaces printList with a single row that adds the second selected volume's kgMeter to each
     * quantity of the first.
     */
    private fun addPrintListShowSpell(){
        if (printList.size != 0) {
            // The list is cleared before the size check, so with fewer than two selected volumes
            // printList ends up empty.
            printList.clear() //清空数据 重新加载
        }

        val sumBean = OpenSpellVolumePrintBean()
        if (selectedVolumeList.size > 1) {
            var addKgMeter: Double = 0.0
            // If the second volume's kgMeter fails isNotNull, 0.0 is added instead.
            if (selectedVolumeList[1].kgMeter.isNotNull()) {
                addKgMeter = selectedVolumeList[1].kgMeter.toDouble()
            }

            Logger.d("test", "addKgMeter:$addKgMeter")
            Logger.d("test", "selectedVolumeList[0].kgMeter:" + selectedVolumeList[0].kgMeter)
            Logger.d("test", "selectedVolumeList[0].billingKgMeter:" + selectedVolumeList[0].billingKgMeter)
            Logger.d("test", "selectedVolumeList[0].shipmentKgMeter:" + selectedVolumeList[0].shipmentKgMeter)
            Logger.d("test", "selectedVolumeList[0].equalKgMeter:" + selectedVolumeList[0].equalKgMeter)

            // Each field is summed only if the first volume's value passes isNotNull; otherwise
            // sumBean keeps its default. Example: first kgMeter "50", second "20.5" gives 70.5
            // formatted by StringUtil.doubleToString2.
            if (selectedVolumeList[0].kgMeter.isNotNull()) {
                sumBean.kgMeter = StringUtil.doubleToString2(selectedVolumeList[0].kgMeter.toDouble() + addKgMeter)
            }
            if (selectedVolumeList[0].billingKgMeter.isNotNull()) {
                sumBean.billingKgMeter = StringUtil.doubleToString2(selectedVolumeList[0].billingKgMeter.toDouble() + addKgMeter)

            }
            if (selectedVolumeList[0].shipmentKgMeter.isNotNull()) {
                sumBean.shipmentKgMeter = StringUtil.doubleToString2(selectedVolumeList[0].shipmentKgMeter.toDouble() + addKgMeter)

            }
            if (selectedVolumeList[0].equalKgMeter.isNotNull()) {
                sumBean.equalKgMeter = StringUtil.doubleToString2(selectedVolumeList[0].equalKgMeter.toDouble() + addKgMeter)

            }
            Logger.d("test", "bean.kgMeter:" + sumBean.kgMeter)
            Logger.d("test", "bean.billingKgMeter:" + sumBean.billingKgMeter)
            Logger.d("test", "bean.shipmentKgMeter:" + sumBean.shipmentKgMeter)
            Logger.d("test", "bean.equalKgMeter:" + sumBean.equalKgMeter)

            // All four units come from the same on-screen unit label, matching the single amount
            // added to every quantity.
            sumBean.unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            sumBean.billingUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            sumBean.shipmentUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            sumBean.equalUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            sumBean.volumeNo = selectedVolumeList[0].volumeNo
            sumBean.qualityList = selectedVolumeList[0].qualityList

            printList.add(sumBean)
            // The adapter is pointed at the first volume's number and its maxSplitVolumeNo is
            // reset to "" before redrawing.
            if (printAdapter != null) {
                printAdapter!!.updateVatNoPosition(selectedVolumeList[0].volumeNo)
                printAdapter!!.maxSplitVolumeNo = ""
                printAdapter!!.notifyDataSetChanged()
            }

        }
    }

}
