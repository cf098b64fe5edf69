/*
 * Provides the calculation and view logic for an inventory-entry screen that reads measurements
 * and shows them in selectable print columns. calculationCoder turns a hex text frame into a
 * number and sets the unit labels. updateVatNumber resizes the batch list to a typed count.
 * turnBatch clears the first entry's shipment rows and switches between single and batch layouts.
 * showListColumnWithZero picks which print columns appear from the three zero flags, then calls
 * selectPrintColumn, which highlights one column and refreshes the displayed values.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.Data_syn
import com.talvanix.superfollower.adapter.directWarehousingAdapter
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ToastUtils

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {

    /**
     * Rows of the batch list; updateVatNumber refills this same list object in place rather than
     * replacing it.
     */
    private val batchList: MutableList<WarehousingInfo> = ArrayList()
    /**
     * Zero means no vat has been recorded yet; calculationCoder only warns about unit changes when
     * this is non-zero or the first entry already has more than one shipment row.
     */
    private var currentVatPosition: Int = 0
    var directAdapter: directWarehousingAdapter? = null
    var mList: MutableList<WarehousingInfo> = ArrayList()

    /**
     * The three zero flags together decide the visible columns in showListColumnWithZero: only
     * when all are true is the equal-quantity column shown alone.
     */
    private var isZeroDeliver = true//是否是0出货
    private var isZeroBill = true //是否是0账单
    private var isZeroPaperTube = true//是否是0纸管
    /**
     * Column id 1 to 4 as used by selectPrintColumn (original, bill, deliver, equal).
     */
    private var selectedColumn = 1

    /**
     * Any exception, such as a message shorter than the substrings need or an empty mList, is
     * logged and the method returns whatever finialNum held, 0.0 unless it was set to -1.
     */
    fun calculationCoder(readMessage: String): Double {
        var finialNum = 0.0
        try {
            val trimReadMessage = readMessage.trim { it <= ' ' }
            Logger.d("checkNumber", "获取到的原数:$trimReadMessage")
                var checkPreCode = trimReadMessage.substring(0, 4)
                var allCode = trimReadMessage
                // Adds the missing "55AA" prefix: "AA06…" becomes "55AA06…", a start without "55"
                // gets the whole prefix, and a start with "55" but no "AA" is left as is.
                if (!checkPreCode.contains("55AA")) {
                    if (checkPreCode.contains("AA")) {
                        allCode = "55$allCode"
                    } else if (!checkPreCode.contains("55")) {
                        allCode = "55AA$allCode"
                    }
                }
                Logger.d("checkNumber", "经过处理的数据:$allCode")
                if (allCode.contains("0000000000")) {
                    Logger.d("test", "返回-1:")
                    finialNum = -1.00
                }
                val length = allCode.length
                val checkSum = allCode.substring(6, 8)
                // The two characters at 6–8 are passed to Data_syn.str2hex and the result is
                // doubled to give the character count that the frame is cut to.
                val sum = Data_syn.str2hex(checkSum) * 2
                allCode = allCode.substring(0, sum);
                val lengthCheck = allCode.substring(8, 10)
            val high = lengthCheck.substring(0, 1)
            Logger.d("test", "high:$high")
            // Runs before the labels below are overwritten, so it compares the new unit against
            // the previous reading's unit.
            if (mList[0].seaShipmentList.size > 1 || currentVatPosition != 0) {
                if (high == "0") {
                    val originalUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text
                    if (originalUnit == "y") {
                        ToastUtils.showShort(this, "注意：单位变更")
                    }
                } else if (high == "1") {
                    val originalUnit = findViewById<TextView>(R.id.tvOriginalNumberUnit).text
                    if (originalUnit == "m") {
                        ToastUtils.showShort(this, "注意：单位变更")
                    }
                }
            }
            // Only a "0" in the first character at 8–10 gives "m"; any other character gives "y".
            if (high == "0") {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "m"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "m"
            } else {
                findViewById<TextView>(R.id.tvOriginalNumberUnit).text = "y"
                findViewById<TextView>(R.id.tvUnitOriginalVolume).text = "y"
            }
            val low = lengthCheck.substring(1, 2)
            Logger.d("test", "low:$low")
            val numString = allCode.substring(10, 16)
            Logger.d("test", "numStr:$numString")
            val num = Data_syn.str2hex(numString)
            Logger.d("test", "num:$num")
            // The second character sets the decimal places: if str2hex yields 12345 for characters
            // 10–16 and low is "2", the result is 12345 / 100 = 123.45.
            val pow = Math.pow(10.0, low.toDouble())
            Logger.d("test", "pow:$pow")
            finialNum = num / pow
            Logger.d("test", "finialNum:$finialNum")
        } catch (e: Exception) {
            Logger.d("error", "计算米数错误：$e")
        } finally {
            return finialNum
        }
    }

    private fun updateVatNumber() {
        // An empty field leaves the list unchanged; non-numeric text makes toInt throw, which is
        // not caught here.
        val content = findViewById<EditText>(R.id.etVatBatch).text.toString().trim()
        if (content == "") {
            return
        }
        val newNum = content.toInt()
        val newList = ArrayList<WarehousingInfo>()
        newList.clear()
        // Existing rows are always kept at the front: with 3 rows and a count of 5, the 3 stay and
        // 2 blank WarehousingInfo rows are added; a count of 2 keeps the first 2, and 0 or a
        // negative count empties the list.
        if (newNum < batchList.size) {
            for (i in batchList.indices) {
                if (i < newNum) {
                    newList.add(batchList[i])
                }
            }
        } else if (newNum > batchList.size) {
            for (i in 0 until newNum) {
                if (i < batchList.size) {
                    newList.add(batchList[i])
                } else {
                    newList.add(WarehousingInfo())
                }
            }
        } else {
            newList.addAll(batchList)
        }
        // Clearing and refilling keeps the same list object, then the vat RecyclerView is told to
        // redraw everything.
        batchList.clear()
        batchList.addAll(newList)
        findViewById<RecyclerView>(R.id.rvVatBatch).adapter.notifyDataSetChanged()
    }


    internal fun turnBatch() {
        // Switching mode discards the first entry's shipment rows and restarts numbering at vat 1.
        mList[0].seaShipmentList.clear()
        findViewById<RecyclerView>(R.id.recyclerViewDirect).adapter.notifyDataSetChanged()

        currentVatPosition = 0
        findViewById<TextView>(R.id.tv_station_name).text = "1"
        // The button's own label holds the mode: "批量入仓" means batch is off, so this click turns
        // batch on.
        if (findViewById<TextView>(R.id.tvBatch).text.toString().trim() == "批量入仓") {
            findViewById<TextView>(R.id.tvBatch).text = "取消批量"
            findViewById<View>(R.id.noBatchLayout).visibility = View.GONE
            findViewById<View>(R.id.batchLayout).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvBatch).text = "批量入仓"
            findViewById<View>(R.id.noBatchLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.batchLayout).visibility = View.GONE
        }
    }

    private fun showListColumnWithZero() {

        Logger.d("test", "isZeroBill:$isZeroBill isZeroDeliver$isZeroDeliver")
        // All optional columns are hidden first so only the branch below decides what is visible.
        findViewById<ImageView>(R.id.ivBillSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeBillSelect).visibility = View.GONE
        findViewById<ImageView>(R.id.ivDeliverSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeDeliverSelect).visibility = View.GONE
        findViewById<ImageView>(R.id.ivEqualSelect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.volumeEqualSelect).visibility = View.GONE

        if (isZeroBill && isZeroDeliver && isZeroPaperTube) {
            //如果账单、出货和纸管均为0 则只打印等价数量

            findViewById<ImageView>(R.id.ivEqualSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeEqualSelect).visibility = View.VISIBLE
            // selectPrintColumn runs before the adapter gets the new flags, and it dereferences
            // directAdapter with !!, so the adapter must already be set.
            selectPrintColumn(4)
        } else {
            //显示账单和出货两列，默认选中出货
            findViewById<ImageView>(R.id.ivBillSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeBillSelect).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDeliverSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeDeliverSelect).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivBillSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeBillSelect).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.ivDeliverSelect).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.volumeDeliverSelect).visibility = View.VISIBLE
            selectPrintColumn(3)
        }

        if (directAdapter != null) {
            directAdapter!!.changeList(isZeroBill, isZeroDeliver, isZeroPaperTube)
        }
    }

    /**
     * Resets all four column headers to unselected and the default color, then highlights one; an
     * id outside 1 to 4 leaves none highlighted but is still stored and passed to the adapter.
     */
    private fun selectPrintColumn(columnID: Int) {
        selectedColumn = columnID
        findViewById<ImageView>(R.id.ivOriginalSelect).isSelected = false
        findViewById<ImageView>(R.id.ivBillSelect).isSelected = false
        findViewById<ImageView>(R.id.ivDeliverSelect).isSelected = false
        findViewById<ImageView>(R.id.ivEqualSelect).isSelected = false
        findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.ff323232))
        findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.ff323232))

        when (columnID) {
            1 -> {//原数
                findViewById<TextView>(R.id.tvTransTitle).text = "原数："
                findViewById<ImageView>(R.id.ivOriginalSelect).isSelected = true
                findViewById<TextView>(R.id.tvOriginalTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            2 -> {//账单
                findViewById<TextView>(R.id.tvTransTitle).text = "账单联："
                findViewById<ImageView>(R.id.ivBillSelect).isSelected = true
                findViewById<TextView>(R.id.tvBillTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            3 -> {//出货
                findViewById<TextView>(R.id.tvTransTitle).text = "出货联："
                findViewById<ImageView>(R.id.ivDeliverSelect).isSelected = true
                findViewById<TextView>(R.id.tvDeliverTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            4 -> {//等价
                findViewById<TextView>(R.id.tvTransTitle).text = "等价数量："
                findViewById<ImageView>(R.id.ivEqualSelect).isSelected = true
                findViewById<TextView>(R.id.tvEqualTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
        // After the adapter learns the column, the converted value is redrawn from the large
        // original-number field and showCountNumber refreshes the totals.
        directAdapter!!.setSelectColumn(columnID)
        showTransData(findViewById<EditText>(R.id.etOriginalNumberBig).text.toString().trim())
        showCountNumber()
    }

}
