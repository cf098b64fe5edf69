/*
 * Decides, for one shipment entry of the first warehousing record, whether a label number must be
 * generated and requested before Bluetooth printing or whether printing can start at once.
 * checkLabelLogNo picks the entry and scans the template's chosen tag items for a LabelNo or
 * LabelQRCode attribute. If none is found, it prints directly. Otherwise it builds a value from
 * the selected column and its unit, then asks the presenter for a number. The presenter answers
 * through getLabelNoSucceed, which stores the number on the entry found by the same selection rule
 * and then prints.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.Logger

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * 模板数据
     */
    private var customerLabelBean: CustomerLabelBean? = null

    /**
     * 点击条目的position 按照这个数据检查labelLogNo
     */
    var clickItemPosition: Int = 0

    /**
     * 入库信息列表
     */
    lateinit var mList: MutableList<WarehousingInfo>

    /**
     * 选择的哪一列
     */
    private var selectedColumn = 0

    /**
     * 检查条目的LabelLogNo，需要时先生成并请求LabelNo，否则直接打印
     */
    private fun checkLabelLogNo(guid: String) {
        //判空
        if (mList[0].seaShipmentList.isEmpty()) {
            return
        }

        // clickItemPosition is used as a 1-based position: with 5 entries, a position of 3 picks
        // index 2, while -1 or a position above the size falls to the else branch.
        val shipmentBean: SeaShipmentListBean = if (clickItemPosition != -1 && clickItemPosition <= mList[0].seaShipmentList.size) {
            mList[0].seaShipmentList[clickItemPosition - 1]
        } else {
            //没有有效的点击条目时 默认取倒数第二个条目操作
            val last = mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex - 1]
            last
        }

        Logger.d("checkLabelLogNo","查看数值："+shipmentBean.kgMeter)

        // -1 means no chosen tag item maps to LabelNo or LabelQRCode; the loop stops at the first
        // match, so only the earliest such item reaches generatorLabelNo.
        var labelNoIndex = -1
        if (customerLabelBean?.chooseTagItemsList != null && customerLabelBean!!.chooseTagItemsList.isNotEmpty()) {
            //多了一层循环查找是否存在选择了LabelNo或LabelQRCode的情况
            for (i in customerLabelBean!!.chooseTagItemsList.indices) {
                val detailsBean = customerLabelBean!!.chooseTagItemsList[i]
                if (detailsBean.correspondAttributes == "LabelNo" || detailsBean.correspondAttributes == "LabelQRCode") {
                    labelNoIndex = i
                    break
                }
            }
        }

        //条件成立说明模板中选择了LabelNo或LabelQRCode，不成立需要直接去打印
        if (labelNoIndex != -1) {
            // An entry that already carries a labelLogNo prints at once, so no new number is
            // requested for it.
            if (shipmentBean.labelLogNo.isNotNull()) {
                blueToothPrint(guid)
            } else {
                //根据选择的那一列获取对应列的单位
                val thread = Thread {
                    val tvUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit)
                    // This unit is kept only when selectedColumn is not 1 to 4, and in that case s
                    // stays an empty string.
                    var tvUnitData = tvUnit.text.toString().trim()

                    //根据选择的哪一列来决定传入哪一个数值
                    var s = ""
                    when (selectedColumn) {
                        1 -> {
                            s = shipmentBean.kgMeter
                            tvUnitData = findViewById<TextView>(R.id.tvUnitOriginalVolume).text.toString().trim()
                        }
                        2 -> {
                            s = shipmentBean.billingKgMeter
                            tvUnitData = findViewById<TextView>(R.id.tvUnitBillVolume).text.toString().trim()
                        }
                        3 -> {
                            s = shipmentBean.shipmentKgMeter
                            tvUnitData = findViewById<TextView>(R.id.tvUnitDeliverVolume).text.toString().trim()
                        }
                        4 -> {
                            s = shipmentBean.equalKgMeter
                            tvUnitData = findViewById<TextView>(R.id.tvUnitEqualVolume).text.toString().trim()
                        }
                    }
                    val volNo = shipmentBean.volumeNo
                    //根据体积编号和 传入的数值生成LableLogNo
                    generatorLabelNo(volNo, s, tvUnitData, customerLabelBean!!.chooseTagItemsList[labelNoIndex])


                    //请求对应的LabelNo
                    mPresenter.requestLabelNo(customerLabelBean, guid)
                }
                thread.start()
                //等待子线程执行完成
                thread.join()
            }
        } else {
            blueToothPrint(guid)
        }

    }

    /**
     * LabelNo返回回调
     */
    override fun getLabelNoSucceed(no: String?, guid: String) {
        Logger.d("checkLabelLogNo", "请求获得LabelLogNo：$no")
        // This repeats the selection rule from checkLabelLogNo, so the number lands on the entry
        // that triggered the request as long as clickItemPosition is unchanged.
        if (clickItemPosition != -1 && clickItemPosition <= mList[0].seaShipmentList.size) {
            // A null number is stored as an empty string.
            mList[0].seaShipmentList[clickItemPosition - 1].labelLogNo = no ?: ""
        } else {
            //没有有效的点击条目时 默认取倒数第二个条目操作
            mList[0].seaShipmentList[mList[0].seaShipmentList.lastIndex - 1].labelLogNo = no ?: ""
        }
        blueToothPrint(guid)
    }
}
