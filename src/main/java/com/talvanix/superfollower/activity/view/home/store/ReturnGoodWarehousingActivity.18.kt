/*
 * Records returned goods into stock, acting as the view side of DirectWarehousingContract with
 * mPresenter carrying out the requests. Before a Bluetooth label print, checkLabelLogNo picks a
 * shipment row from mList[0].seaShipmentList. If the label template has a label-number tag and the
 * row has no labelLogNo yet, it builds a label number and asks the presenter for one. The reply,
 * getLabelNoSucceed, writes the number onto the same row and then prints. afterPrintReset clears
 * the form and the selection for the next entry.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger

/**
 * 回货入库
 */
class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Must be assigned before any print or reset path runs, because both call it without a check.
     */
    private lateinit var mPresenter: DirectWarehousingContract.presenter


    //采购订单
    private var directAdapter: directWarehousingAdapter? = null

    //采购订单请求到的列表数据
    var mList: MutableList<WarehousingInfo> = mutableListOf()

    //价格是否选中（1是单价和重量，2是开单价、3是出货价 4是等量价）
    private var selectedColumn = 1

    //选中订单的位置
    var clickItemPosition = -1
    /**
     * The row view last highlighted; afterPrintReset paints it back to the plain background.
     */
    private var oldView: View? = null

    /**
     * Holds the chosen label tags; checkLabelLogNo only needs a label number when this has a
     * LabelNo or LabelQRCode tag.
     */
    private var customerLabelBean: CustomerLabelBean? = null

    /**
     * When true, afterPrintReset also reloads product info and asks the presenter about volume
     * selection for repairNo.
     */
    private var repair = false

    //仓库id
    var warehouseId = ""

    //仓区id
    var areaId = ""

    //品检集合
    var qualityCheckList: MutableList<QualityBean> = mutableListOf()

    //品检仓区ID
    private var areaId_quality = ""

    //品检仓区名称
    private var areaName_quality = ""

    //返修订单号
    private var repairNo = ""

    //返修是否选择的是否归位
    private var whetherAllProduct = ""


    private fun executeBluePrintClear(guid: String) {
        showCountNumber()
        checkLabelLogNo(guid)
    }

    private fun afterPrintReset() {
        //清空原胚包信
        findViewById<EditText>(R.id.etOriginalNumberBig)?.setText("")
        //清空海运批号
        findViewById<EditText>(R.id.etSeaBatchNo)?.setText("")
        //计量单位归位
        findViewById<TextView>(R.id.tvTransData)?.setText("")
        // -1 means no row is clicked, so the next label lookup falls back to the default row
        // instead of a stale selection.
        clickItemPosition = -1
        oldView?.setBackgroundColor(resources.getColor(R.color.fff))
        //选中最下面一条
        directAdapter?.selectLastBatch()

        //清空品检数据
        qualityCheckList.clear()
        // Notifies only when an adapter is attached, so clearing the list works before the quality
        // list has been shown.
        if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter?.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tvLevelQuality)?.text = "一等品"
        findViewById<TextView>(R.id.tvStoreAreaQuality)?.text = ""
        areaId_quality = ""
        areaName_quality = ""
        //清空品检仓位
        findViewById<EditText>(R.id.etPositionQuality)?.setText("")

        getQualityWidthGramsFromVat()
        showWidthGramsStrQuality()

        // Repair entries refresh the product data and the per-volume selection after each print.
        if (repair) {
            initProductMsg()
            mPresenter.requestUpdateVolumeWhetherSelect(repairNo)
        }

    }

    private fun checkLabelLogNo(guid: String) {
        //补充打印：判断log是否产生
        if (mList[0].seaShipmentList.size == 0) {
            return
        }
        // clickItemPosition is 1-based, so position 3 reads index 2. Otherwise lastIndex - 1 is
        // used: with 5 rows, that is index 3.
        val lastData: SeaShipmentListBean = if (clickItemPosition != -1 && clickItemPosition <= mList[0].seaShipmentList.size) {
            mList[0].seaShipmentList[clickItemPosition - 1]
        } else {
            mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex - 1]
        }
        Logger.d("checkLabelLogNo", "查看数值：${lastData.kgMeter}")


        // Stays -1 unless some tag's correspondAttributes is LabelNo or LabelQRCode; the first
        // match wins.
        var labelNoIndex = -1
        if (customerLabelBean?.chooseTagItemsList != null) {
            if (customerLabelBean!!.chooseTagItemsList.size != 0) {
                //如果标签数据中有LabelNo
                for (i in 0 until customerLabelBean!!.chooseTagItemsList.size) {
                    if (customerLabelBean!!.chooseTagItemsList[i].correspondAttributes == "LabelNo" ||
                            customerLabelBean!!.chooseTagItemsList[i].correspondAttributes == "LabelQRCode") {
                        labelNoIndex = i
                        break
                    }
                }
            }
        }
        if (labelNoIndex != -1) {
            //如果标签数据中有LabelNo
            if (!isNotNull(lastData.labelLogNo)) {
                //还没有LabelLogNo：先生成标签号，再请求LabelLogNo
                val thread = Thread {
                    val unitGram = findViewById<TextView>(R.id.tvOriginalNumberUnit).text.toString()
                    var volume = ""
                    var unit = unitGram.trim()
                    // selectedColumn picks the volume field and its unit label. Any value other
                    // than 1–4 leaves volume empty and keeps the tvOriginalNumberUnit text as the
                    // unit.
                    when (selectedColumn) {
                        1 -> {
                            volume = lastData.kgMeter
                            unit = findViewById<TextView>(R.id.tvUnitOriginalVolume).text.toString().trim()
                        }
                        2 -> {
                            volume = lastData.billingKgMeter
                            unit = findViewById<TextView>(R.id.tvUnitBillVolume).text.toString().trim()
                        }
                        3 -> {
                            volume = lastData.shipmentKgMeter
                            unit = findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim()
                        }
                        4 -> {
                            volume = lastData.equalKgMeter
                            unit = findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString().trim()
                        }
                    }
                    generatorLabelNo(lastData.volumeNo, volume, unit, customerLabelBean!!.chooseTagItemsList[labelNoIndex])
                    mPresenter.requestLabelNo(customerLabelBean, guid)
                }
                thread.start()
                thread.join()
            } else {
                //直接执行蓝牙打印
                blueToothPrint(guid)
            }
        } else {
            //直接执行蓝牙打印
            blueToothPrint(guid)
        }
    }

    override fun getLabelNoSucceed(no: String?, guid: String) {
        Logger.d("checkLabelLogNo", "请求获得LabelLogNo：$no")
        if (clickItemPosition != -1 && clickItemPosition <= mList[0].seaShipmentList.size) {
            // Uses the same row choice as checkLabelLogNo, so the number lands on the row that was
            // checked. A null reply is stored as an empty string.
            mList[0].seaShipmentList[clickItemPosition - 1].labelLogNo = no ?: ""
        } else {
            mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex - 1].labelLogNo = no ?: ""
        }
        blueToothPrint(guid)
    }

    private fun requestCurrentNo(lastOne: SeaShipmentListBean, guid: String) {
        //去请求刷新单号
        initProductMsg()
        // Product info is reloaded before asking for a fresh number for this warehouse, area and
        // return choice.
        mPresenter.requestCurrentNo(areaId, warehouseId, whetherAllProduct, lastOne, guid)
    }
}
