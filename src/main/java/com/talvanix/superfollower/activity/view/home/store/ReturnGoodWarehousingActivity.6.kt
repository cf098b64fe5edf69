/*
 * Registers the click, switch and text-change listeners of the returned-goods warehousing screen,
 * and its Bluetooth-status broadcast receiver, all inside clickListenerMethod. Clicks do one of
 * three things: launch another activity with a request code, open an OptionPickerModel picker
 * given a tag string and optionPickerCallBack, or call activity helpers and presenter requests.
 * Several pickers open only while the first entry of mList has at most one seaShipmentList item,
 * so mList must hold an entry before those clicks. The width, inch and grams watchers write into
 * each other's fields, so setting one field can fire another field's watcher.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.view.View
import android.widget.LinearLayout
import com.bigkoo.pickerview.OptionsPickerView
import com.suke.widget.SwitchButton
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.model.OptionPickerModel
import com.talvanix.superfollower.activity.presenter.SystemPresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.bean.ProductItemListBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.limitDecimal
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.viewcustom.TitleTextViewSelect

// This file shows part 6 of 29 of ReturnGoodWarehousingActivity, the screen for warehousing returned goods.
// This part wires up the click, selection and text-change listeners of the view and the buttons that
// act on them. Members declared in other parts and used here:
//   private val emptyDifference: List<String>
//   val mPresenter: DirectWarehousingContract.presenter
//   private fun printSetting()
//   private fun whetherProductArrange()
//   private fun checkData(): Boolean
//   private fun setProductAttributeEditable()
//   private fun getQualityWidthGramsFromVat()
//   private fun showWidthGramsStrQuality()
//   private fun editDeductionQualityCheck()
//   private fun editWidthGramDialogQualityCheck()
//   private fun executeBluePrintAddData()
//   private fun initProductMsg()
//   private fun updateVatNumber()
//   private fun showListColumnWithZero()
//   private fun selectPrintColumn(i: Int)
//   private fun showTransData(originalNumber: String)

class ReturnGoodWarehousingActivity : BaseActivity(), DirectWarehousingContract.view {
    /**
     * Rows of the screen's list; many handlers index mList[0].seaShipmentList, so at least one
     * entry must exist before they run.
     */
    var mList: MutableList<WarehousingInfo> = mutableListOf()

    /**
     * 技术名称
     */
    private var technology = ""

    /**
     * Toggled by the ShowAllQualityLayout click: true makes rvQualityCheck wrap its content, false
     * pins it to 40dp.
     */
    private var isShowAllQualityList = false
    /**
     * Shown by the area click only when areaIdList is non-empty; while it is null the safe call
     * skips show().
     */
    private var storeAreaOptionsQuality: OptionsPickerView<*>? = null
    /**
     * Options offered by the picker tagged "levelListQuality".
     */
    private val levelList = mutableListOf("一等品", "二等品", "次品")
    /**
     * Reasons gathered for the quality entry being typed; tvAddQualityCheck requires it to be
     * non-empty, copies it into the new QualityBean and then clears it.
     */
    private var addBufferReasonList: MutableList<ReasonListBean> = mutableListOf()
    /**
     * Same toggle as isShowAllQualityList, but for recyclerViewDirect, whose collapsed height is
     * 150dp.
     */
    private var isShowAllList = false
    /**
     * The original, deliver and equal unit pickers open only while this is 0.
     */
    private var currentVatPosition: Int = 0
    /**
     * Entries appended by tvAddQualityCheck; rvQualityCheck's adapter is notified after each
     * append.
     */
    var qualityCheckList: MutableList<QualityBean> = mutableListOf()
    /**
     * unitList feeds the three volume-unit pickers and unitChinaList feeds the batch-unit picker;
     * both hold three entries.
     */
    private var unitList = mutableListOf("kg", "m", "y")
    private var unitChinaList = mutableListOf("公斤", "米", "码")
    /**
     * Set by the paper-tube watcher: true when the field is empty or parses to 0, just before
     * showListColumnWithZero runs.
     */
    private var isZeroPaperTube = true
    /**
     * Built with this activity; every picker call passes a tag string together with
     * optionPickerCallBack, so the tag tells the selections apart.
     */
    private var optionPicker = OptionPickerModel(this)
    private var optionPickerCallBack = OptionPickerCallBack()
    /**
     * Sent to LabelSelectActivity as the current label selection.
     */
    private var labelCustomizeId = ""
    /**
     * Sent to EditColorWidthGramsUnitPriceActivity as the "selectedProduct" extra.
     */
    private var selectedProduct = ProductItemListBean()
    /**
     * Passed to requestSetWhetherDefault by all three confirm buttons.
     */
    var warehouseId = ""
    /**
     * While this is empty, the quality-area picker does not open.
     */
    val areaIdList: MutableList<String> = mutableListOf()


    //接收蓝牙状态通知 广播
    private lateinit var receiver: blueMessageBroadCast

    /**
     * "1" while the quality switch is on and "0" after it is turned off; it stays "" until the
     * switch first changes.
     */
    private var whetherQuality = ""

    /**
     * Sets product attribute editability first, then installs every listener and registers the
     * Bluetooth receiver. Each call adds another receiver registration. Reading the lateinit
     * receiver before this method has run throws.
     */
    private fun clickListenerMethod() {
        setProductAttributeEditable()

        //技术
        ttvTechnologyReturn.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                val intent = Intent(this@ReturnGoodWarehousingActivity, TechnologyManagerActivity::class.java)
                // Request code 3455 marks the technology result in onActivityResult; 3687, 3478
                // and 33 below do the same for their screens.
                startActivityForResult(intent, 3455)
            }
        })

        click(tvEditWidthGram) {
            val intent = Intent(this, EditColorWidthGramsUnitPriceActivity::class.java)
            intent.putExtra("selectedProduct", selectedProduct)
            // Colour editing is requested only when tvOrderReturn is not selected.
            intent.putExtra("isEditColor", !tvOrderReturn.isSelected)
            startActivityForResult(intent, 3687)
        }

        click(toolbarBack) {
            finish()
        }

        click(tvBatch) {
            val intent = Intent(this, BatchSelectActivity::class.java)
            // Sends the current row count of mList along with the batch request.
            intent.putExtra("listSize", mList.size)
            startActivityForResult(intent, BatchSelectActivity.BATCH_SELECT)
        }

        click(SelectUnitLayout) {
            // The batch-unit picker shows the Chinese unit names under the tag "batchUnit".
            optionPicker.initCustomOptionPicker(unitChinaList, "batchUnit", optionPickerCallBack).show()
        }

        click(billEmptyDifferenceLayout) {
            // The bill empty-difference can change only while the first row has at most one
            // shipment entry; otherwise the KeyInterface.NOCHANGE toast appears.
            if (mList[0].seaShipmentList.size <= 1) {
                optionPicker.initCustomOptionPicker(emptyDifference, "bill", optionPickerCallBack).show()
            } else {
                ToastUtils.showShort(this, KeyInterface.NOCHANGE)
            }
        }

        click(outProductEmptyDifference) {
            if (mList[0].seaShipmentList.size <= 1) {
                optionPicker.initCustomOptionPicker(emptyDifference, "deliver", optionPickerCallBack).show()
            } else {
                ToastUtils.showShort(this, KeyInterface.NOCHANGE)
            }
        }

        click(selectUnitOriginal) {
            // Stricter than the empty-difference gates: the current vat position must also be 0.
            if (mList[0].seaShipmentList.size <= 1 && currentVatPosition == 0) {
                optionPicker.initCustomOptionPicker(unitList, "unitOriginal", optionPickerCallBack).show()
            } else {
                ToastUtils.showShort(this, KeyInterface.NOCHANGE)
            }
        }

        click(volumeDeliverSelect) {
            if (mList[0].seaShipmentList.size <= 1 && currentVatPosition == 0) {
                optionPicker.initCustomOptionPicker(unitList, "unitDeliver", optionPickerCallBack).show()
            } else {
                ToastUtils.showShort(this, KeyInterface.NOCHANGE)
            }
        }

        click(volumeEqualSelect) {
            if (mList[0].seaShipmentList.size <= 1 && currentVatPosition == 0) {
                optionPicker.initCustomOptionPicker(unitList, "unitEqual", optionPickerCallBack).show()
            } else {
                ToastUtils.showShort(this, KeyInterface.NOCHANGE)
            }

        }

        click(ivOriginalSelect) {
            // The four print-column icons pass 1 to 4 to selectPrintColumn: original, bill,
            // deliver, equal.
            selectPrintColumn(1)
        }

        click(ivBillSelect) {
            selectPrintColumn(2)
        }

        click(ivDeliverSelect) {
            selectPrintColumn(3)
        }

        click(ivEqualSelect) {
            selectPrintColumn(4)
        }

        click(SelectLabelLayout) {
            val intent = Intent(this, LabelSelectActivity::class.java)
            intent.putExtra("labelCustomizeId", labelCustomizeId)
            startActivityForResult(intent, 3478)
        }

        click(reasonLayout) {
            // Clears only the shown text; addBufferReasonList keeps its entries.
            tvQualityReason.text = ""
        }

        click(bucklePointLayout) {
            tvQualityBucklePoint.text = ""
        }

        click(tvEditDeduction) {
            editDeductionQualityCheck()
        }

        click(tvAddQualityCheck) {
            val position = etQualityPosition.text.toString().trim()
            val reason = tvQualityReason.text.toString().trim()
            val bucklePoint = tvQualityBucklePoint.text.toString().trim()

            // Checks run in the order position, reason, deduction; the first missing one is
            // toasted and nothing is added. Reason text with an empty buffer also counts as
            // missing.
            if (position == "") {
                toast("位置不能为空")
                return@click
            } else if (reason == "" || addBufferReasonList.size == 0) {
                toast("原因不能为空")
                return@click
            } else if (bucklePoint == "") {
                toast("扣点不能为空")
                return@click
            }

            val qualityBean = QualityBean()
            qualityBean.position = (position)
            etQualityPosition.setText("")

            // The buffer's entries are copied into a fresh list before the clear, so clearing
            // addBufferReasonList leaves the bean's list intact.
            qualityBean.reasonList = mutableListOf()
            qualityBean.reasonList.addAll(addBufferReasonList)
            addBufferReasonList.clear()
            tvQualityReason.text = ""
            qualityBean.deduction = (bucklePoint)
            tvQualityBucklePoint.text = ""
            qualityCheckList.add(qualityBean)
            // When no adapter is set the notify is skipped, but qualityCheckList still keeps the
            // new entry.
            if (rvQualityCheck?.adapter != null) {
                rvQualityCheck.adapter.notifyDataSetChanged()
            }
        }

        click(tvEditWidthGramQuality) {
            editWidthGramDialogQualityCheck()
        }

        click(selectAreaQualityLayout) {
            if (areaIdList.size == 0) return@click
            storeAreaOptionsQuality?.show()
        }

        click(selectLevelQuality) {
            optionPicker.initCustomOptionPicker(levelList, "levelListQuality", optionPickerCallBack).show()
        }

        click(ShowAllQualityLayout) {
            isShowAllQualityList = !isShowAllQualityList
            if (isShowAllQualityList) {
                // The cast requires rvQualityCheck's layout params to be LinearLayout params.
                val lp: LinearLayout.LayoutParams = rvQualityCheck.layoutParams as LinearLayout.LayoutParams

                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
                rvQualityCheck.layoutParams = lp
                ivShowAllQuality.setImageDrawable(resources.getDrawable(R.drawable.img_up_blue))
            } else {
                val lp: LinearLayout.LayoutParams = rvQualityCheck.layoutParams as LinearLayout.LayoutParams
                // The collapsed height is 40dp, converted to pixels for the screen density.
                lp.height = DensityUtils.dp2px(this@ReturnGoodWarehousingActivity, 40f)
                rvQualityCheck.layoutParams = lp
                ivShowAllQuality.setImageDrawable(resources.getDrawable(R.drawable.img_down_blue))
            }
        }

        switch_button.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                Logger.d("switch_button", "isChecked:$isChecked")
                if (isChecked) {
                    qualityCheckLayout.visibility = View.VISIBLE
                    // Every time the switch turns on, getQualityWidthGramsFromVat runs and then
                    // showWidthGramsStrQuality, in that order.
                    getQualityWidthGramsFromVat()
                    showWidthGramsStrQuality()
                    whetherQuality = "1"
                } else {
                    qualityCheckLayout.visibility = View.GONE
                    whetherQuality = "0"

                }
            }
        })

        click(showAllLayout) {
            isShowAllList = !isShowAllList
            if (isShowAllList) {
                val lp: LinearLayout.LayoutParams = recyclerViewDirect.layoutParams as LinearLayout.LayoutParams

                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
                recyclerViewDirect.layoutParams = lp
                ivShowAll.setImageDrawable(resources.getDrawable(R.drawable.img_up_blue))
            } else {
                val lp: LinearLayout.LayoutParams = recyclerViewDirect.layoutParams as LinearLayout.LayoutParams
                // The collapsed list height is 150dp, converted to pixels.
                lp.height = DensityUtils.dp2px(this@ReturnGoodWarehousingActivity, 150f)
                recyclerViewDirect.layoutParams = lp
                ivShowAll.setImageDrawable(resources.getDrawable(R.drawable.img_down_blue))
            }
        }

        click(blueToothLayout) {
            val intent = Intent(this, BlueToothConnectActivity::class.java)
            startActivityForResult(intent, 33)
        }

        click(etOriginalNumberBig) {
            etOriginalNumberBig.isFocusable = true
        }

        //缸号修改
        click(tvModifyVat) {
            updateVatNumber()
            // Closes the keyboard for etVatBatch after updateVatNumber has run.
            KeybordS.closeKeybord(etVatBatch, this)
        }

        etWidth_CM.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val width = etWidth_CM.text.toString().trim()
                val widthIn = etWidth_In_max.text.toString().trim()

                // Min width and grams per metre stay disabled unless the width turns out to be
                // non-zero.
                etWidth_In_min.isFocusable = false
                etWidth_In_min.isEnabled = false
                etGrams_m.isFocusable = false
                etGrams_m.isEnabled = false

                // Clearing this field re-enters this watcher with empty text, which lands here
                // again and returns. etWidth_In_max is not cleared on this path.
                if (width == "" || width.toDouble() == 0.00) {
                    etWidth_CM.setText("")
                    etWidth_In_min.setText("")
                    etGrams_m.setText("")
                    etGrams_m2.setText("")
                    return
                }

                // The !! throws if gramWidthTransBean or its cmtoin is null.
                val cmToIn = gramWidthTransBean?.cmtoin?.toDouble()!!

                if (width != null && width != "" && width.toDouble() != 0.00) {
                    // Rounds half up to a whole inch. With width 152 and a factor of 40:
                    // 152*40/100 = 60.8, plus 0.5 = 61.3, and toInt gives 61.
                    val result = ((width.toDouble() * cmToIn / 100) + 0.5).toInt()
                    // Writing the inch field fires its watcher, which writes a converted value
                    // back into etWidth_CM when the text is a whole number.
                    etWidth_In_max.setText(result.toString())
                    etWidth_In_min.isFocusable = true
                    etWidth_In_min.isEnabled = true
                    etGrams_m.isFocusable = true
                    etGrams_m.isEnabled = true
                    etGrams_m.dynamicShowVat = 2
                    limitDecimal(etGrams_m)
                } else {
                    etWidth_In_max.setText("")
                    etWidth_In_min.isFocusable = true
                    etWidth_In_min.isEnabled = true
                    etWidth_In_min.setText("")
                    etGrams_m.setText("")
                }

                if (width != "") {
                    // While width text is present, the inch field gets dynamicShowVat 3 before
                    // limitDecimal.
                    etWidth_In_max.dynamicShowVat = 3
                    limitDecimal(etWidth_In_max)
                } else if (widthIn == "") {
                    etWidth_In_max.dynamicShowVat = 0
                    limitDecimal(etWidth_In_max)
                }
            }
        })

        etWidth_In_max.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val widthMax = etWidth_In_max.text.toString().trim()
                val widthMin = etWidth_In_min.text.toString().trim()
                // A max below the min only toasts and returns, so etWidth_CM keeps its old value.
                if (widthMax != "" && widthMin != "" && (widthMax.toDouble() < widthMin.toDouble())) {
                    toast("最大门幅不能小于最小门幅")
                    return
                }

                val inToCm = gramWidthTransBean?.intocm?.toDouble()!!

                // Empty or zero clears the cm field and both grams fields; clearing this field
                // re-enters the watcher with empty text.
                if (widthMax == "" || widthMax.toDouble() == 0.00) {
                    etWidth_In_max.setText("")
                    etWidth_CM.setText("")
                    etGrams_m.setText("")
                    etGrams_m2.setText("")
                } else if (widthMax != null && widthMax.toDouble() == widthMax.toInt().toDouble()) {
                    // Example: a max of 61 with a factor of 2.5 gives 152.5, plus 0.5 = 153.0, and
                    // toInt gives 153.
                    val result = ((widthMax.toDouble() * inToCm) + 0.5).toInt()
                    etWidth_CM.setText(result.toString())
                    etWidth_CM.dynamicShowVat = 3
                    limitDecimal(etWidth_CM)
                }

                if (widthMax != "") {
                    // Non-empty text gets dynamicShowVat 2 and empty text gets 3 before
                    // limitDecimal.
                    etWidth_In_max.dynamicShowVat = 2
                    limitDecimal(etWidth_In_max)
                } else if (widthMax == "") {
                    etWidth_In_max.dynamicShowVat = 3
                    limitDecimal(etWidth_In_max)
                }
            }
        })

        etWidth_In_min.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val widthIn = etWidth_In_max.text.toString().trim()
                val widthMin = etWidth_In_min.text.toString().trim()
                // Only warns: unlike the max watcher it does not return, so the text stays and is
                // still limited.
                if (widthMin != "" && (widthMin.toDouble() > widthIn.toDouble())) {
                    toast("最小门幅不能大于最大门幅")
                }
                if (widthMin != "") {
                    etWidth_In_min.dynamicShowVat = 2
                    limitDecimal(etWidth_In_min)
                }
            }
        })

        etGrams_m.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val gramM = etGrams_m.text.toString().trim()
                if (gramM != "") {
                    // dynamicShowVat is 5 while the field has text and 2 when it is empty, each
                    // followed by limitDecimal.
                    etGrams_m.dynamicShowVat = 5
                    limitDecimal(etGrams_m)
                } else if (gramM == "") {
                    etGrams_m.dynamicShowVat = 2
                    limitDecimal(etGrams_m)
                }
            }
        })

        etGrams_m2.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    limitDecimal(s)
                }
            }
        })

        etPaperTube.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val paperTubeNumber = s.toString().trim()
                // Empty text or a value of 0 counts as a zero paper tube.
                isZeroPaperTube = (paperTubeNumber == "" || paperTubeNumber.toDouble() == 0.00)
                showListColumnWithZero()
            }
        })

        etOriginalNumberBig.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    Logger.d("test", "监听原数：${s.toString()}")
                    // The raw text goes to showTransData first, then limitDecimal is applied to
                    // the same editable.
                    showTransData(s.toString())
                    limitDecimal(s)
                }
            }
        })

        click(tvPrintNum) {
            printSetting()
        }

        click(tvPrint) {
            // checkData must pass before printing. With no shipment entries in the first row,
            // whetherProductArrange runs; otherwise executeBluePrintAddData runs.
            if (checkData() == false) return@click
            if (mList[0].seaShipmentList.size == 0) {
                whetherProductArrange()
            } else {
                executeBluePrintAddData()
            }
        }

        click(btMakeSureWarehousing) {
            // The three buttons differ only in the kind code "1", "2" or "3" sent to
            // requestGetKindFromStore. Each first runs initProductMsg, then saves warehouseId as
            // default, then stores technology under "stock:technology".
            initProductMsg()
            mPresenter.requestGetKindFromStore("1")
            mPresenter.requestSetWhetherDefault(warehouseId)
            SystemPresenter.setDefault("stock:technology", mutableListOf(technology))
        }

        click(btContinueWarehousing) {
            initProductMsg()
            mPresenter.requestGetKindFromStore("2")
            mPresenter.requestSetWhetherDefault(warehouseId)
            SystemPresenter.setDefault("stock:technology", mutableListOf(technology))
        }

        click(nextVat){
            initProductMsg()
            mPresenter.requestGetKindFromStore("3")
            mPresenter.requestSetWhetherDefault(warehouseId)
            SystemPresenter.setDefault("stock:technology", mutableListOf(technology))
        }

        //注册蓝牙广播
        receiver =  blueMessageBroadCast()
        val filter =  IntentFilter("com.talvanix.blueMessageBroadCast")
        // Only broadcasts with this exact action string reach the receiver; each call of
        // clickListenerMethod registers a new blueMessageBroadCast.
        registerReceiver(receiver,filter)
    }

}
