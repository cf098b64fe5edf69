/*
 * Screen for entering goods directly into stock, acting as the view side of
 * DirectWarehousingContract with mPresenter as its presenter. Much of its behaviour depends on the
 * first element of mList: when its seaShipmentList holds at most one item, the product fields are
 * editable, and otherwise they are locked. Hex text given to calculationCoder is checked for a
 * header, sets the unit labels and returns a scaled number. After a print, afterPrintReset clears
 * the entry fields and the selection, and in repair mode it asks the presenter to reload.
 * repairSucceed passes the collected values to PrintSettingActivity.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.WidthGramsModel
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.Data_syn
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.electronicBalanceStatus
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ToastUtils
import kotlin.math.pow

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    private lateinit var mPresenter: DirectWarehousingContract.presenter
    private var oldView: View? = null
    internal var directAdapter: directWarehousingAdapter? = null
    internal var onLinePrint: Boolean = false
    /**
     * When true, afterPrintReset reloads product info and calls the presenter with repairNo. The
     * flag is also passed on to PrintSettingActivity.
     */
    private var repair = false
    private lateinit var widthGramsMode: WidthGramsModel
    /**
     * Only element 0 is read here, so every method that uses this list needs it to be non-empty.
     */
    internal var mList: List<WarehousingInfo> = ArrayList()
    @Suppress("PrivatePropertyName", "LocalVariableName")
    internal var qualityCheckList: MutableList<QualityBean> = ArrayList()  // 质量检验集合
    /**
     * Resized in place by updateVatNumber, after which the rvVatBatch adapter is notified.
     */
    private val batchList = ArrayList<WarehousingInfo>() // 批次信息的数据集合
    internal var clickItemPosition: Int = 0
    private var fromType: String? = null
    internal var warehouseId: String? = null
    internal var areaId: String? = null
    private var whetherAbnormal: String? = null
    internal var startNo: String? = null
    private var startNoSameVat: String? = null
    private var startNoSplitVat: String? = null
    private var repairNo: String? = null
    private var printNum = 0
    private var kg2MQuo: String? = null
    private var m2KgQuo: String? = null
    private var whetherAllProduct: String? = null
    private var productNo: String = ""
    private var colorNo: String = ""
    private var vatNo: String = ""
    private var printNo: String = ""
    private var backgroundNo: String = ""
    private var materialType: String = ""
    private var level: String = ""
    private var productName: String = ""
    private var addSoft: String = ""

    /**
     * Applies the editable or locked rule from decideNoChange to every product, width, gram,
     * position and paper tube field, then switches widthGramsMode to the matching type. Requires
     * mList to be non-empty and widthGramsMode to be initialised.
     */
    internal fun checkEditTextFocusAbleWithSize() {
        decideNoChange(findViewById<EditText>(R.id.etColorNo))
        decideNoChange(findViewById<EditText>(R.id.etPrintNo))
        decideNoChange(findViewById<EditText>(R.id.tvDyeColor))
        decideNoChange(findViewById<EditText>(R.id.etFinishProductDirect))
        decideNoChange(findViewById<EditText>(R.id.etFinishProductID))
        decideNoChange(findViewById<EditText>(R.id.etOrderNo))
        decideNoChange(findViewById<EditText>(R.id.etMahuiSehao))
        decideNoChange(findViewById<EditText>(R.id.etWidth_CM))
        decideNoChange(findViewById<EditText>(R.id.etWidth_In_min))
        decideNoChange(findViewById<EditText>(R.id.etWidth_In_max))
        decideNoChange(findViewById<EditText>(R.id.etGrams_m))
        decideNoChange(findViewById<EditText>(R.id.etGrams_m2))

        decideNoChange(findViewById<EditText>(R.id.etPosition))
        decideNoChange(findViewById<EditText>(R.id.etPosition_product))
        decideNoChange(findViewById<EditText>(R.id.etPaperTube))

        if (mList[0].seaShipmentList.size <= 1) {
            widthGramsMode.changeType(true)
        } else {
            widthGramsMode.changeType(false)
        }
    }

    /**
     * 是否需要手动更改
     */

    private fun decideNoChange(et: EditText) {
        // A field is editable only when there are zero or one sea shipment entries and fromType is
        // not "1". For example, two entries or a fromType of "1" lock it. All four flags change
        // together, so a locked field can be neither focused nor tapped.
        if (mList[0].seaShipmentList.size <= 1 && fromType != "1" ) {
            et.isFocusable = true
            et.isFocusableInTouchMode = true
            et.isEnabled = true
            et.isClickable = true
        } else {
            et.isFocusable = false
            et.isFocusableInTouchMode = false
            et.isEnabled = false
            et.isClickable = false
        }
    }

    /**
     * Returns the number parsed from a hex message, or null when the first four characters do not
     * contain "55AA". Any exception, such as a message that is too short for a substring, is
     * logged and not rethrown.
     */
    fun calculationCoder(readMessage: String): Double? {
        var finialNum: Double? = null
        try {
            val trim = readMessage.trim()
            Logger.d("checkNumber", "获取到的原数:$trim")
            val substring = trim.substring(0, 4)
            if (!substring.contains("55AA")) {
                return finialNum
            }
            if (trim.contains("0000000000")) {
                Logger.d("test", "返回-1:")
                finialNum = -1.0
            }
            val length = trim.length
            val aimaciNHexStr = trim.substring(6, 8)
            // The value that Data_syn.str2hex gives for characters 6 and 7 is doubled. The result
            // is the number of leading characters kept in aimaciNStr.
            val str2Hex = Data_syn.str2hex(aimaciNHexStr) * 2

            val aimaciNStr = trim.substring(0, str2Hex)
            val aimaciNHexStr2 = aimaciNStr.substring(8, 10)
            // The first character of characters 8 and 9 is the unit flag: "0" selects m, and any
            // other value selects y.
            val unitInfo = aimaciNHexStr2.substring(0, 1)

            // When there is more than one sea shipment entry, a toast warns if the flag disagrees
            // with the unit already shown.
            if (mList[0].seaShipmentList.size > 1) {
                if (unitInfo == "0" && findViewById<TextView>(R.id.tvOriginalNumberUnit).text == "y") {
                    ToastUtils.showShort(this, "注意：单位变更")
                } else if (unitInfo == "1" && findViewById<TextView>(R.id.tvOriginalNumberUnit).text == "m") {
                    ToastUtils.showShort(this, "注意：单位变更")
                }
            }

            // The unit labels are rewritten only while electronicBalanceStatus is false.
            if (!electronicBalanceStatus) {
                if (unitInfo == "0") {
                    findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "m"
                    findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "m"
                } else {
                    findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "y"
                    findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "y"
                }

            }

            val pointPosition = aimaciNHexStr2.substring(1, 2)
            val substring2 = aimaciNStr.substring(10, 16)
            // Characters 10 to 15 hold the raw value, and the second flag character gives the
            // number of decimal places. For example, a str2hex result of 12345 with flag "2" gives
            // 12345 / 10^2 = 123.45.
            finialNum = Data_syn.str2hex(substring2) / 10.0.pow(pointPosition.toDouble())
            Logger.d("test", "finialNum:$finialNum")
        } catch (e: Exception) {
            Logger.d("error", "计算米数错误：$e")
        }
        return finialNum
    }

    /**
     * Resizes batchList to the count typed in etVatBatch. With 3 batches, entering 2 keeps the
     * first two, and entering 5 keeps all three and appends two empty WarehousingInfo objects. An
     * equal count leaves the list unchanged, and blank input returns at once.
     */
    private fun updateVatNumber() {
        val vatNumber = findViewById<EditText>(R.id.etVatBatch).text.toString().trim()
        if (vatNumber == "") {
            return
        }
        val toInt = vatNumber.toInt()
        val newBatchList = ArrayList<WarehousingInfo>()
        newBatchList.clear()
        if (toInt < batchList.size) {
            for (i in 0 until batchList.size) {
                if (i < toInt) {
                    newBatchList.add(batchList[i])
                }
            }
        } else if (toInt > batchList.size) {
            for (i in 0 until toInt) {
                if (i < batchList.size) {
                    newBatchList.add(batchList[i])
                } else {
                    newBatchList.add(WarehousingInfo())
                }
            }
        } else {
            newBatchList.addAll(batchList)
        }
        // The list is refilled in place rather than replaced, so the same batchList instance stays
        // in use.
        batchList.clear()
        batchList.addAll(newBatchList)
        findViewById<RecyclerView>(R.id.rvVatBatch).adapter.notifyDataSetChanged()
    }

    private fun executeBluePrintClear(guid: String) {
        showCountNumber()
        checkLabelLogNo(guid)
    }

    private fun afterPrintReset() {
        findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
        // 海运单号重置
        findViewById<EditText>(R.id.etSeaBatchNo).setText("")
        // 赠送数重置
        findViewById<EditText>(R.id.etGiftNumber).setText("")
        findViewById<TextView>(R.id.tvTransData).text = ""
        // -1 marks that no batch is selected, and the previously highlighted view is reset to the
        // plain background.
        clickItemPosition = -1
        if (oldView != null) {
            oldView?.setBackgroundColor(resources.getColor(R.color.fff))
        }
        // directAdapter must already be set here, because the non-null assertion throws otherwise.
        directAdapter!!.selectLastBatch()
        qualityCheckList.clear()
        // The quality list adapter is notified only if rvQualityCheck exists and has an adapter.
        if (findViewById<RecyclerView>(R.id.rvQualityCheck)?.adapter != null) {
            findViewById<RecyclerView>(R.id.rvQualityCheck).adapter.notifyDataSetChanged()
        }

        setQualityWidthGramsLevelStoreAsDefault()

        // In repair mode, product info is reloaded and the presenter is asked to update using
        // repairNo.
        if (repair) {
            initProductMsg()
            mPresenter.requestUpdateVolumeWhetherSelect(repairNo)
        }
    }

    /**
     * Forwards the print count, conversion quotients, product fields and numbering starts to
     * PrintSettingActivity, which is opened for a result with request code 8777.
     */
    override fun repairSucceed() {
        val intent = Intent(this, PrintSettingActivity::class.java)
        intent.apply {
            putExtra("printNum", printNum)
            putExtra("kg2MQuo", kg2MQuo)
            putExtra("m2KgQuo", m2KgQuo)

            putExtra("vatNo", vatNo)
            putExtra("addSoft", addSoft)
            putExtra("backgroundNo", backgroundNo)
            putExtra("colorNo", colorNo)
            putExtra("printNo", printNo)
            putExtra("productNo", productNo)
            putExtra("productName", productName)
            putExtra("level", level)
            putExtra("materialType", materialType)
            putExtra("areaId", areaId)
            putExtra("wareId", warehouseId)
            putExtra("repair", repair)
            putExtra("startNo", startNo)
            putExtra("whetherAbnormal", whetherAbnormal)
            putExtra("whetherAllProduct",  whetherAllProduct)
            putExtra("onLinePrint", onLinePrint)
            putExtra("startNoSplitVat", startNoSplitVat)
            putExtra("startNoSameVat", startNoSameVat)
            // The quotients are editable there only when the first item has no sea shipment
            // entries at all. This is stricter than the at-most-one rule used for the fields on
            // this screen.
            putExtra("quoEditable", mList[0].seaShipmentList.size == 0)
        }
        startActivityForResult(intent, 8777)
    }
}
