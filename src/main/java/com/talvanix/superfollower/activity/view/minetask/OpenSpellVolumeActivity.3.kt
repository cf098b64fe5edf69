/*
 * Splits one stock volume into two, or merges two volumes into one, and prints labels for the
 * result. Label numbers come back from the presenter through the getLabelNo* callbacks, which
 * store the number on the affected volume and print when printStatus is set. They then post the
 * matching server request 500 ms later. Merging reads selectedVolumeList, selectedColumn, guid,
 * guid2 and printList, so these must be filled before getLabelNoSucceed arrives. The split path
 * reads selectedVat and selectedVolume.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.os.Handler
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.OpenSpellVolumePrintBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.SpellVolumeCommitBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.printStatus
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.ToastUtils
import org.json.JSONObject

class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view{

    private var mPresenter: OpenSpellVolumeContract.presenter? = null  //presenter实例，必选
    /**
     * Must be assigned before getLabelNoIndex or splitAfterOther runs, or the lateinit access
     * throws.
     */
    lateinit var selectedVat: StockVatListBean   //vat信息
    /**
     * The split callbacks dereference this with !!, so it must be set before any of them arrive.
     */
    private var selectedVolume: SeaShipmentListBean? = null //需拆分的货物信息
    /**
     * Only the first entry is read: requestSpellVolume copies its quantities and units onto the
     * main merged volume.
     */
    private val printList = mutableListOf<OpenSpellVolumePrintBean>()   //打印的数据

    /**
     * Index 0 becomes the main merged volume and index 1 the one merged into it; a merge needs at
     * least two entries, and entries after index 1 are not sent.
     */
    private val selectedVolumeList = mutableListOf<SeaShipmentListBean>()   //需要拼匹的货物集合
    /**
     * Values 1 to 4 pick the original, billing, shipment or equal quantity, and the server
     * receives the value as text, e.g. "2".
     */
    private var selectedColumn = 1      //已选择的数量种类

    private var guid = ""   //流水号(拼匹)
    private var guid2 = ""   //流水号(其它)

    /**
     * Returns the position of the first chosen tag item bound to LabelNo or LabelQRCode, or -1
     * when the list is null, empty or has no such item. For example, items bound to [Name,
     * LabelQRCode, LabelNo] give 1.
     */
    private fun getLabelNoIndex(): Int {
        var labelNoIndex = -1
        if (selectedVat.labelCustomize?.chooseTagItemsList != null) {
            if (selectedVat.labelCustomize.chooseTagItemsList.size == 0) {
                return labelNoIndex
            }
            for (i in selectedVat.labelCustomize.chooseTagItemsList.indices) {
                val item = selectedVat.labelCustomize.chooseTagItemsList[i]
                if (item.correspondAttributes == "LabelNo"
                        || item.correspondAttributes == "LabelQRCode") { //条形码或二维码
                    labelNoIndex = i
                    break
                }
            }
        }
        return labelNoIndex
    }


    /**
     * 获取拼匹的生成的标签号
     */
    override fun getLabelNoSucceed(no: String?, guid: String) {
        // Assumes selectedVolumeList is not empty; the main merged volume carries the returned
        // number, and a null number is stored as "".
        selectedVolumeList[0].labelLogNo = no ?: ""
        if (printStatus) {
            printLabelSpellVolume()
        }
        // Handler() posts to the calling thread's Looper; the merge request is sent 500 ms after
        // the print starts.
        Handler().postDelayed({
            requestSpellVolume()
        }, 500)
    }


    /**
     * 获取拆分后的标签号(分匹时的原货物号)
     */
    override fun getLabelNoSucceedSplit(no: String?, guid: String) {
        selectedVolume!!.labelLogNo = no ?: ""
        if (printStatus) {
            printLabelOpenVolume()
        }
        Handler().postDelayed({
            requestOpenVolume()
        }, 500)
    }

    /**
     * 获取拆分后的其他货物标签号
     */
    override fun getLabelNoSucceedSplitOther(no: String?, guid: String) {
        // The number for the remaining goods goes to labelLogNo2, while labelLogNo is left for
        // splitAfterOther to fill.
        selectedVolume!!.labelLogNo2 = no ?: ""
        splitAfterOther()
    }


    /**
     * 拆分剩下的货物
     */

    private fun splitAfterOther() {
        val index = getLabelNoIndex()
        // With no barcode or QR item in the label template, no second label number is requested.
        if (index == -1) { //没有的话，默认只打印拆分出来的
            if (printStatus) {
                printLabelOpenVolume()
            }
            Handler().postDelayed({
                requestOpenVolume()
            }, 500)
            return
        }
        // A label number already present on the split-off goods means it needs none, so it prints
        // and submits straight away.
        if (selectedVolume?.labelLogNo.isNotNull()) {
            if (printStatus) {
                printLabelOpenVolume()
            }
            Handler().postDelayed({
                requestOpenVolume()
            }, 500)
            return
        }
        // join() below blocks the caller until this worker has built the label and handed the
        // request to the presenter.
        val thread = Thread {
            var unit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString().trim()
            var num = ""
            // With a selectedColumn outside 1 to 4, num stays "" and the unit keeps the
            // tvOriginalNumberUnit text.
            when (selectedColumn) {
                1 -> {
                    num = selectedVolume!!.kgMeter
                    unit = findViewById<TextView>(R.id.tvUnitOriginalVolume).text.toString().trim()
                }
                2 -> {
                    num = selectedVolume!!.billingKgMeter
                    unit = findViewById<TextView>(R.id.tvUnitBillVolume).text.toString().trim()
                }
                3 -> {
                    num = selectedVolume!!.shipmentKgMeter
                    unit = findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim()
                }
                4 -> {
                    num = selectedVolume!!.equalKgMeter
                    unit = findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString().trim()
                }
            }
            // Builds the label from the template item found by getLabelNoIndex, using the chosen
            // quantity, its unit and the volume number. The presenter then answers through
            // getLabelNoSucceedSplit.
            generatorLabelNo(selectedVat.labelCustomize, selectedVat.labelCustomize.chooseTagItemsList[index], unit, num, selectedVolume!!.volumeNo)
            mPresenter?.requestLabelNoForSplit(selectedVat.labelCustomize, guid)
        }
        thread.start()
        thread.join()
    }


    /**
     * 拼匹参数
     */
    private fun requestSpellVolume(){
        // Fewer than two selected volumes means nothing to merge, so no request is sent.
        if (selectedVolumeList.size < 2) {
            return
        }
        val user = UserDbService.getInstance(this).user

        val params = SpellVolumeCommitBean()
        params.baseToken = user.baseToken
        params.companyId = user.company
        params.operatorId = user.id.toString()
        params.operatorName = user.name

        val mainBeam = SpellVolumeCommitBean.MainMergeVolumeBean()
        mainBeam.companyIdFk = user.company
        mainBeam.myStockIdFk = selectedVolumeList[0].myStockIdFk
        mainBeam.myStockMoreIdFk = selectedVolumeList[0].myStockMoreIdFk
        mainBeam.selectNumberType = selectedColumn.toString()
        mainBeam.uniqueNo = guid
        mainBeam.orderShippingTagIdFk = selectedVolumeList[0].orderShippingTagIdFk
        mainBeam.seaShipmentId = selectedVolumeList[0].seaShipmentId
        mainBeam.shipmentKgMeter = selectedVolumeList[0].shipmentKgMeter
        mainBeam.mainSplitVolumeNo = selectedVolumeList[0].mainSplitVolumeNo
        mainBeam.splitVolumeNo = selectedVolumeList[0].splitVolumeNo
        mainBeam.volumeNo = selectedVolumeList[0].volumeNo
        mainBeam.seaBatchNo = selectedVolumeList[0].seaBatchNo
        mainBeam.qualityList = selectedVolumeList[0].qualityList
        mainBeam.labelLogNo = selectedVolumeList[0].labelLogNo
        // When printList has an entry, its printed quantities and units replace the first volume's
        // values, including the shipmentKgMeter set above.
        if (printList.size!=0) {
            val printItem=printList[0]
            mainBeam.kgMeter=printItem.kgMeter
            mainBeam.billingKgMeter=printItem.billingKgMeter
            mainBeam.shipmentKgMeter=printItem.shipmentKgMeter
            mainBeam.equalKgMeter=printItem.equalKgMeter
            mainBeam.unit=printItem.unit
            mainBeam.billingUnit=printItem.billingUnit
            mainBeam.shipmentUnit=printItem.shipmentUnit
            mainBeam.equalUnit=printItem.equalUnit
        }

        params.mainMergeVolume = mainBeam

        val mergeList = mutableListOf<SpellVolumeCommitBean.MergeVolumeListBean>()
        val mergeBean = SpellVolumeCommitBean.MergeVolumeListBean()
        mergeBean.companyIdFk = user.company
        mergeBean.myStockIdFk = selectedVolumeList[1].myStockIdFk
        mergeBean.myStockMoreIdFk = selectedVolumeList[1].myStockMoreIdFk
        mergeBean.orderShippingTagIdFk = selectedVolumeList[1].orderShippingTagIdFk
        mergeBean.selectNumberType = selectedColumn.toString()
        // The merged volume uses guid2, while the main volume uses guid.
        mergeBean.uniqueNo = guid2
        mergeBean.unit = selectedVolumeList[1].unit
        mergeBean.seaShipmentId = selectedVolumeList[1].seaShipmentId
        // mainSplitVolumeNo, splitVolumeNo and volumeNo all take the second volume's own volumeNo.
        mergeBean.mainSplitVolumeNo = selectedVolumeList[1].volumeNo
        mergeBean.splitVolumeNo = selectedVolumeList[1].volumeNo
        mergeBean.volumeNo = selectedVolumeList[1].volumeNo
        mergeBean.kgMeter = selectedVolumeList[1].kgMeter
        mainBeam.qualityList = selectedVolumeList[1].qualityList

        mergeList.add(mergeBean)
        params.mergeVolumeList = mergeList

        val json = Gson().toJson(params)
        // the token is masked so it does not end up in the log
        val token = user.baseToken
        Logger.d("openSpellVolume", "json:" + if (token.isNullOrEmpty()) json else json.replace(token, "***"))
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSpellVolume, json.toString(), object : OkHttpUtil.HttpCallBack {
            // On success the loading dialog closes, a toast reports the merge, and the activity
            // finishes.
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("openSpell", "data:$data")
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), "拼匹成功")
                finish()
            }

            // On failure the activity stays open and only the generic KeyInterface.ERROR message
            // is shown.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("openSpell", "error:$meg")
                ToastUtils.showShort(this@OpenSpellVolumeActivity, KeyInterface.ERROR)
            }
        })
    }
}
