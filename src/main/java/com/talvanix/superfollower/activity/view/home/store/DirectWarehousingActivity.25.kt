/*
 * Runs the direct-warehousing screen: it updates views from user choices and status flags, sends
 * requests to the presenter, and handles the presenter's success callbacks. A final success ends
 * the screen with result code 34. A non-final success instead clears the per-vat form and asks for
 * a fresh random vat number, which arrives through getRandomVatNoSucceed. While onLinePrint is
 * set, pending start numbers are sent back as volume-state edits.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.DirectBatchAdapter
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.MyStoreTaskWarehousing
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.top.labelStatus
import com.talvanix.superfollower.top.printStatus
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import org.json.JSONObject

class DirectWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    private lateinit var mPresenter: DirectWarehousingContract.presenter
    lateinit var mList: MutableList<WarehousingInfo>
    private var directBatchAdapter: DirectBatchAdapter? = null
    private val batchList: MutableList<WarehousingInfo> = mutableListOf()
    var directAdapter: directWarehousingAdapter? = null
    private var commitBean: MyStoreTaskWarehousing = MyStoreTaskWarehousing()
    private lateinit var whetherUpdate: String
    private lateinit var whetherAbnormal: String
    private lateinit var randomVatNo: String
    var onLinePrint: Boolean = false
    /**
     * Column 1 is the first branch of selectPrintColumn, so the screen starts on that column until
     * the user picks 2, 3 or 4.
     */
    private var selectedColumn: Int = 1
    /**
     * Only grows, by one for each successful non-final confirmation.
     */
    private var currentVatPosition: Int = 0
    /**
     * Sets the icon and the print button label from the shared printStatus flag, and returns that
     * flag so callers can branch on printer readiness.
     */
    private fun checkBlueToothStatus(): Boolean {
        Logger.d("test","LabelStatus:"+ labelStatus)
        if (printStatus){
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            findViewById<TextView>(R.id.tvPrint).text = "打印标签"
            return true
        }else{
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            findViewById<TextView>(R.id.tvPrint).text = "录入"
            return false

        }
    }

    /**
     * All four columns are cleared first, then the one for position is set, so exactly one stays
     * highlighted. A position outside 1..4 highlights none but is still stored and passed to the
     * adapter.
     */
    private fun selectPrintColumn(position: Int) {
        selectedColumn = position
        findViewById<ImageView>(R.id.ivOriginalSelect).isSelected = false
        findViewById<ImageView>(R.id.ivBillSelect).isSelected = false
        findViewById<ImageView>(R.id.ivDeliverSelect).isSelected = false
        findViewById<ImageView>(R.id.ivEqualSelect).isSelected = false
        findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.ff323232))
        when (position) {
            1 -> {
                findViewById<TextView>(R.id.tvTransTitle).text = "原数："
                findViewById<ImageView>(R.id.ivOriginalSelect).isSelected = true
                findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            2 -> {
                findViewById<TextView>(R.id.tvTransTitle).text = "账单联："
                findViewById<ImageView>(R.id.ivBillSelect).isSelected = true
                findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            3 -> {
                findViewById<TextView>(R.id.tvTransTitle).text = "出货联："
                findViewById<ImageView>(R.id.ivDeliverSelect).isSelected = true
                findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            4 -> {
                findViewById<TextView>(R.id.tvTransTitle).text = "等价数量："
                findViewById<ImageView>(R.id.ivEqualSelect).isSelected = true
                findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
        directAdapter?.setSelectColumn(position)
        // The transformed value and the counts depend on the column, so they are recomputed from
        // the trimmed input after the switch.
        showTransData(findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim())
        showCountNumber()
    }

    lateinit var startNo: String
    /**
     * An empty string means nothing is pending for that kind of vat, and both success callbacks
     * then skip the volume-state request.
     */
    private var startNoSameVat: String = ""
    private var startNoSplitVat: String = ""

    override fun batchWarehousingSucceed(data: JSONObject, type: String) {
        if (onLinePrint) {
            // These requests go out before the type check, so they are sent even when type is not
            // "1" and the screen stays open.
            if (startNoSplitVat != "") {
                mPresenter.requestEditVolumeState(mutableListOf(startNoSplitVat), "1")
            }
            if (startNoSameVat != "") {
                mPresenter.requestEditVolumeState(mutableListOf(startNoSameVat), "0")
            }
        }
        if (type.equals("1")){
            toast("入仓成功")
            // The same code 34 is set in MakeSureWarehousingSucceed.
            setResult(34)
            finish()
        }
    }

    override fun MakeSureWarehousingSucceed(data: JSONObject, type: String) {
        // Local DB data is dropped on every confirmed success, before any branching on type.
        mPresenter.deleteDBData()
        if ("1".equals(type)) {
            toast("入仓成功")
            // With online printing the activity stays open here. Only the non-printing path sets
            // the result and finishes.
            if (onLinePrint) {
                if (startNoSplitVat != "") {
                    mPresenter.requestEditVolumeState(mutableListOf(startNoSplitVat), "1")
                }
                if (startNoSameVat != "") {
                    mPresenter.requestEditVolumeState(mutableListOf(startNoSameVat), "0")
                }
            } else {
                setResult(34)
                finish()
            }
        } else {
            // Reset the form for the next vat
            findViewById<EditText>(R.id.etOriginalNumberBig).setText("")
            findViewById<TextView>(R.id.tvTransData).setText("")
            findViewById<EditText>(R.id.etVat).setText("")
            findViewById<TextView>(R.id.tvVatAllNumber).setText("本缸总匹数：0匹        总数量：0")
            findViewById<TextView>(R.id.tv_station_name).text = "1"
            // Only these per-vat fields are cleared, and the rest of commitBean carries over to
            // the next vat.
            commitBean.colorNo = null
            commitBean.printNo = null
            commitBean.grayColor = null
            commitBean.greyCloth = null
            commitBean.greyClothNo = null
            commitBean.backgroundColor = null
            commitBean.addSoft = null
            onLinePrint = false
            startNo = "1"
            // Clearing both start numbers keeps a later success from re-sending volume-state edits
            // for this vat.
            startNoSameVat = ""
            startNoSplitVat = ""
            whetherAbnormal = "0"
            // mList must hold at least one item. Only the first item's shipment rows are cleared.
            mList[0].seaShipmentList.clear()
            findViewById<RecyclerView>(R.id.recyclerViewDirect).adapter.notifyDataSetChanged()
            currentVatPosition++
            LoadingDialogClose()
            toast("入仓成功，下一缸")
            whetherUpdate = ""
            mPresenter.requestRandomVatNo()
            checkEditTextFocusAbleWithSize()
        }
    }

    override fun getRandomVatNoSucceed(data: JSONObject) {
        // An empty result is ignored and the old number stays shown. If no number was ever set,
        // randomVatNo stays uninitialized.
        if (!data.optString("result").equals("")) {
            randomVatNo = data.optString("result")
            findViewById<TextView>(R.id.tvRandomVat).setText(randomVatNo)
        }
    }

    override fun getRandomVatNoForAddVat(data: JSONObject) {
        // Each non-empty result appends one batch entry that holds only the vat number, so two
        // calls add two rows.
        if (!data.optString("result").equals("")) {
            var info = WarehousingInfo()
            info.randomVatNo = data.optString("result")
            batchList.add(info)
            directBatchAdapter?.notifyDataSetChanged()
        }
    }
}
