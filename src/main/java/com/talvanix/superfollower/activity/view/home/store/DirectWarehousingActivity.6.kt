/*
 * Drives a warehouse-entry screen where the user picks a product, fills in vat (缸号), width, weight
 * and optional quality-check data, then saves the vat, moves to another vat or prints labels over
 * Bluetooth. clickListenerMethod connects every click, option picker and text watcher to
 * mPresenter calls or local helpers, and at its end creates and registers the Bluetooth broadcast
 * receiver. The inner watcher classes keep paired unit fields in step: inches become centimetres
 * through the factor 2.54, and the two gram fields convert through 1.7. Each watcher then
 * refreshes derived values through showTransData. Click handlers and presenter callbacks share
 * state such as currentVatPosition, vatList, fromType, mList and the quality lists.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.view.View
import android.widget.LinearLayout
import com.bigkoo.pickerview.OptionsPickerView
import com.bumptech.glide.Glide
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.DirectWarehousingContract
import com.talvanix.superfollower.activity.presenter.SystemPresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.bean.DeliverGoodsDetailBean
import com.talvanix.superfollower.bean.QualityBean
import com.talvanix.superfollower.bean.ReasonListBean
import com.talvanix.superfollower.bean.WarehousingInfo
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.limitDecimal
import com.talvanix.superfollower.top.noDoubleClick
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.DensityUtils
import com.talvanix.superfollower.utils.KeybordS
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils

class DirectWarehousingActivity :
    BaseActivity(), DirectWarehousingContract.view {
    /**
     * Index into vatList. upVat only decrements it while it is above 0, so it never goes negative
     * there.
     */
    private var currentVatPosition = 0 //当前缸号在缸号列表中的位置
    /**
     * Toggled by showAllLayout. True means recyclerViewDirect is drawn 300dp tall; false means
     * 150dp.
     */
    private var isShowAllList = false
    /**
     * Toggled by ShowAllQualityLayout. True lets rvQualityCheck wrap its content; false clamps it
     * to 40dp.
     */
    private var isShowAllQualityList = false
    /**
     * Created and registered only at the end of clickListenerMethod. Touching it before that
     * method has run throws UninitializedPropertyAccessException.
     */
    private lateinit var receiver: blueMessageBroadCast
    private var unitChinaList = ArrayList<String>()
    private var vatList = ArrayList<String>()

    /**
     * Selects the flow. With "2" the product button opens MuchProductSelectActivity and technology
     * is not saved as a default. With "3" it opens SelectProductWarehousingActivity. Label choice
     * is allowed only for "1", "3" and "4".
     */
    private var fromType: String? = null
    private var resultBean: DeliverGoodsDetailBean? = null
    private var destinationId: String? = null
    /**
     * When true, the print button goes through whetherProductArrange. When false, it prints
     * directly and then resets this flag to false.
     */
    private var isAddFirstVolume = false
    private var labelCustomizeId: String? = null
    private var technology: String? = null
    /**
     * Recomputed on every edit of etPaperTube. It is true when the text is null, fails
     * StringUtil.isNumber, is blank or parses to 0.0. For example "0.0" gives true and "1.5" gives
     * false.
     */
    private var isZeroPaperTube = false

    private val levelList: MutableList<String> = ArrayList()
    private val addSoftList: MutableList<String> = ArrayList()
    private val colorList: MutableList<String> = ArrayList()
    private val selectColorList: MutableList<String> = ArrayList()
    var mList: MutableList<WarehousingInfo> = ArrayList()

    /**
     * 质检
     */
    private var storeAreaOptionsQuality: OptionsPickerView<*>? = null
    /**
     * Grows only through tvAddQualityCheck, which then asks rvQualityCheck's adapter to redraw the
     * list.
     */
    var qualityCheckList: MutableList<QualityBean> = ArrayList()
    /**
     * Collects reasons for the quality record that is still being built. It is copied into a new
     * QualityBean and then cleared, and tapping reasonLayout clears it as well.
     */
    private var addBufferReasonList: MutableList<ReasonListBean> = ArrayList()
    var warehouseId: String? = null
    /**
     * While this list is empty, tapping selectAreaQualityLayout does nothing, so
     * storeAreaOptionsQuality is never shown.
     */
    val areaIdList: MutableList<String> = ArrayList()
    /**
     * Set to "1" or "0" by switch_button. It stays null until the switch changes for the first
     * time.
     */
    private var whetherQuality: String? = null

    /**
     * 点击事件
     */
    private fun clickListenerMethod() {
        //更新商品属性能否编辑
        updateProductAttributeEditable()

        // Back does not close the screen directly; it goes through exitDialog.
        toolbarBack.click { exitDialog() }
        /**
         * 入库商品单独处理
         */
        ttvSource.visibility = View.VISIBLE
        SelectProductLayout.click {
            // Enforces one product per vat. mList must already hold at least one entry here,
            // otherwise mList[0] throws.
            if(mList[0].seaShipmentList.size != 0){
                toast("同一缸不能加两个产品")
                return@click
            }
            // Any fromType other than "2" or "3" makes this tap open nothing. Each branch starts
            // its screen with its own request code, 34 or 256, so the results can be told apart.
            when(fromType){
                "2"-> {
                    val intent = Intent(this, MuchProductSelectActivity::class.java)
                    intent.putExtra("orderId",resultBean?.result?.id)
                    startActivityForResult(intent, 34)
                }
                "3"-> {
                    val intent = Intent(this, SelectProductWarehousingActivity::class.java)
                    intent.putExtra("destinationId",destinationId)
                    startActivityForResult(intent, 256)
                }

            }}
        //批量
        tvBatch.click(BatchClickListener(this))
        //更新缸号
        tvModifyVat.click {
            // The vat number is updated first, and only then is the keyboard for etVatBatch
            // closed.
            updateVatNumber()
            KeybordS.closeKeybord(etVatBatch, this)
        }
        //批量单位
        SelectUnitLayout.click {
            // Each picker is built fresh on every tap from its own list and string tag, with index
            // 0 selected at the start.
            mPresenter.initCustomOptionPicker(unitChinaList, "batchUnit", 0).show()
        }
        selectColorProductLayout.click {
            mPresenter.initCustomOptionPicker(selectColorList, "selectColor", 0).show()
        }
        addSoftLayout.click {
            mPresenter.initCustomOptionPicker(addSoftList, "addSoft", 0).show()
        }
        YanSeLayout.click {
            mPresenter.initCustomOptionPicker(colorList, "color", 0).show()
        }
        ivOriginalSelect.click {
            // The four print-column checkboxes map to indexes 1 to 4 in the order original, bill,
            // deliver, equal.
            selectPrintColumn(1)
        }
        ivBillSelect.click {
            selectPrintColumn(2)
        }
        ivDeliverSelect.click {
            selectPrintColumn(3)
        }
        ivEqualSelect.click {
            selectPrintColumn(4)
        }

        SelectLabelLayout.click {
            // For any other fromType this tap does nothing.
            if (fromType == "1" || fromType == "3" || fromType == "4") {
                val intent = Intent(this, LabelSelectActivity::class.java)
                intent.putExtra("labelCustomizeId", labelCustomizeId)
                startActivityForResult(intent, 3478)
            }
        }
        tvPrintNum.click {
            // The print settings open only after checkDataOnlinePrint accepts the form.
            if (checkDataOnlinePrint()) {
                printSetting()
            }
        }
        //蓝牙打印
        tvPrint.click {
            // Printing is blocked until checkData passes.
            if (!checkData()) return@click
            if (isAddFirstVolume) {
                whetherProductArrange()
            } else {
                executeAddDataBluePrint()
                isAddFirstVolume = false
            }
        }
        //编辑完成
        editLayout.click {
            // Toggles between the editable and read-only panels. Each direction first copies the
            // position text into the other panel's field, so the two position fields agree. Only
            // the collapse direction calls turnUbEditable.
            if (EditAbleLayout.visibility == View.VISIBLE) {
                tvEdit.text = "编辑"
                etPosition_product.setText(etPosition.text.toString())
                Glide.with(this@DirectWarehousingActivity)
                    .load(R.drawable.img_more_down)
                    .into(ivEdit)
                EditAbleLayout.visibility = View.GONE
                UnEditAbleLayout.visibility = View.VISIBLE
                turnUbEditable()
            } else {
                tvEdit.text = "完成"
                etPosition.setText(etPosition_product.text.toString())
                Glide.with(this@DirectWarehousingActivity)
                    .load(R.drawable.img_more_up)
                    .into(ivEdit)
                EditAbleLayout.visibility = View.VISIBLE
                UnEditAbleLayout.visibility = View.GONE
            }
        }

        //质检
        reasonLayout.click {
            // Tapping the reason row drops the reasons chosen so far, so the user restarts the
            // selection.
            tvQualityReason.text = ""
            addBufferReasonList.clear()
        }
        bucklePointLayout.click {
            tvQualityBucklePoint.text = ""
        }
        tvEditDeduction.click {
            editDeductionQualityCheck()
        }
        tvAddQualityCheck.click {
            val qualityPosition = etQualityPosition.text.toString().trim()
            val qualityReason = tvQualityReason.text.toString().trim()
            val bucklePoint = tvQualityBucklePoint.text.toString().trim()
            // A reason is required both as text and in the buffer, so text alone is rejected.
            if (qualityReason == "" || addBufferReasonList.size == 0) {
                toast("原因不能为空")
                return@click
            }
            if (bucklePoint == "") {
                toast("扣点不能为空")
                return@click
            }
            val mQualityBean =
                QualityBean()
            mQualityBean.position = qualityPosition
            // The input fields are cleared as their values move into the bean, so the next record
            // starts empty.
            etQualityPosition.setText("")
            mQualityBean.reasonList = ArrayList()
            // The reasons are copied with addAll before the buffer is cleared, so clearing the
            // buffer does not empty the saved record.
            mQualityBean.reasonList.addAll(addBufferReasonList)
            addBufferReasonList.clear()
            tvQualityReason.text = ""
            mQualityBean.deduction = bucklePoint
            tvQualityBucklePoint.text = ""
            qualityCheckList.add(mQualityBean)
            // The null check lets a record be added before the list has an adapter; it then shows
            // up only once an adapter is set.
            if (rvQualityCheck?.adapter != null) rvQualityCheck.adapter!!.notifyDataSetChanged()
        }
        //克重编辑
        tvEditWidthGramQuality.click {
            editWidthGramDialogQualityCheck()
        }

        //仓库
        selectAreaQualityLayout.click {
            if (areaIdList.size == 0) return@click
            storeAreaOptionsQuality?.show()
        }
        selectLevelQuality.click {
            mPresenter.initCustomOptionPicker(levelList, "levelListQuality", 0).show()
        }
        ShowAllQualityLayout.click {
            // Example: the first tap sets the flag to true and lets the list wrap its content; the
            // second tap brings it back to 40dp.
            isShowAllQualityList = !isShowAllQualityList
            if (isShowAllQualityList) {
                val layoutParam = rvQualityCheck.layoutParams as LinearLayout.LayoutParams
                layoutParam.height = LinearLayout.LayoutParams.WRAP_CONTENT
                rvQualityCheck.layoutParams = layoutParam
                ivShowAllQuality.setImageDrawable(resources.getDrawable(R.drawable.img_up_blue))
            } else {
                val layoutParam = rvQualityCheck.layoutParams as LinearLayout.LayoutParams
                layoutParam.height = DensityUtils.dp2px(this@DirectWarehousingActivity, 40f)
                rvQualityCheck.layoutParams = layoutParam
                ivShowAllQuality.setImageDrawable(resources.getDrawable(R.drawable.img_down_blue))
            }
        }

        showAllLayout.click {
            isShowAllList = !isShowAllList
            // Example: the first tap sets the flag to true and grows the list from 150dp to 300dp;
            // the next tap shrinks it again.
            if (isShowAllList) {
                val layoutParam = recyclerViewDirect.layoutParams as LinearLayout.LayoutParams
                layoutParam.height = DensityUtils.dp2px(this@DirectWarehousingActivity, 300f)
                recyclerViewDirect.layoutParams = layoutParam
                ivShowAll.setImageDrawable(resources.getDrawable(R.drawable.img_up_blue))
            } else {
                val layoutParam = recyclerViewDirect.layoutParams as LinearLayout.LayoutParams
                layoutParam.height = DensityUtils.dp2px(this@DirectWarehousingActivity, 150f)
                recyclerViewDirect.layoutParams = layoutParam
                ivShowAll.setImageDrawable(resources.getDrawable(R.drawable.img_down_blue))
            }
        }

        /**
         * 蓝牙连接
         */
        blueToothLayout.click {
            //蓝牙连接
            val intent = Intent(this, BlueToothConnectActivity::class.java)
            // Request code 33 tells the Bluetooth connection result apart from the product (34,
            // 256) and label (3478) results.
            startActivityForResult(intent, 33)
        }

        etOriginalNumberBig.click { etOriginalNumberBig.isFocusable = true }

        switch_button.setOnCheckedChangeListener { _, isChecked ->
            Logger.d("switch_button", "isChecked:$isChecked")
            // Turning quality check on applies the default width, grams, level and store, grows
            // the print-parameter panel to 180dp and shows the gift row. Turning it off shrinks
            // the panel to 140dp and hides the gift row.
            if (isChecked) {
                whetherQuality = "1"
                qualityCheckLayout.visibility = View.VISIBLE
                setQualityWidthGramsLevelStoreAsDefault()
                val layoutCheckParam = printParameterLayout.layoutParams as LinearLayout.LayoutParams
                layoutCheckParam.height = DensityUtils.dp2px(this@DirectWarehousingActivity, 180f)
                printParameterLayout.layoutParams = layoutCheckParam
                giftLayout.visibility = View.VISIBLE
            } else {
                whetherQuality = "0"
                qualityCheckLayout.visibility = View.GONE
                val layoutCheckParam = printParameterLayout.layoutParams as LinearLayout.LayoutParams
                layoutCheckParam.height = DensityUtils.dp2px(this@DirectWarehousingActivity, 140f)
                printParameterLayout.layoutParams = layoutCheckParam
                giftLayout.visibility = View.GONE
            }
        }
        //监听
        btSureEnterWarehousing.noDoubleClick {
            // Saves the current vat. The steps run in order: validate, build the product message,
            // request with kind "1", then store the warehouse default. Technology is saved as a
            // default unless fromType is "2". nextVat runs the same steps with kind "2".
            if (checkData()) {
                initProductMsg()
                mPresenter.requestGetKindFromStore("1")
                mPresenter.requestSetWhetherDefault(warehouseId)
                //设置工艺
                if (fromType != "2")
                    SystemPresenter.setDefault("stock:technology", mutableListOf(technology))
            }
        }
        nextVat.noDoubleClick {
            if (checkData()) {
                initProductMsg()
                mPresenter.requestGetKindFromStore(
                    "2"
                )
                mPresenter.requestSetWhetherDefault(warehouseId)
                //设置工艺
                if (fromType != "2")
                    SystemPresenter.setDefault("stock:technology", mutableListOf(technology))
            }
        }
        upVat.click {
            // Steps one vat back and loads that vat's data through the presenter. At index 0 it
            // shows a toast instead.
            if (currentVatPosition > 0) {
                currentVatPosition--
                val vat = vatList[currentVatPosition]
                mPresenter.requestMsgWithVatNo(vat)
            } else {
                ToastUtils.showShort(this, "当前已经是第一缸")
            }
        }
        etWidth_CM.addTextChangedListener(WidthCmWatcher())

        etWidth_In_max.addTextChangedListener(WidthInMaxWatcher())
        etWidth_In_min.addTextChangedListener(WidthInMinWatcher())

        etGrams_m.addTextChangedListener(GramsMWatcher())

        etGrams_m2.addTextChangedListener(GramsM2Watcher())

        // This is one of two watchers on etPaperTube. Both run on every edit, in the order they
        // were registered.
        etPaperTube.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                isZeroPaperTube = if (s != null) {
                    if (StringUtil.isNumber(s.toString().trim())) {
                        s.toString().trim() == "" || s.toString().trim().toDouble() == 0.0
                    } else true
                } else true
                showListColumnWithZero()
            }
        })
        // Each change to the original number recomputes the derived values, then limitDecimal
        // trims the input.
        etOriginalNumberBig.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    Logger.d("test", "监听原数：$s")
                    showTransData(s.toString())
                    limitDecimal(s)
                }
            }
        })
        etGiftNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    Logger.d("test", "监听原数：${s.toString()}")
                    // A change in the gift count reuses the current original number to recompute
                    // the derived values.
                    showTransData(etOriginalNumberBig.text.toString().trim())
                    limitDecimal(s)
                }
            }
        })

        etPaperTube.addTextChangedListener(PaperTubeFormatWatcher())

        /**
         * 广播
         */
        receiver = blueMessageBroadCast()
        // Only broadcasts carrying this exact action string reach blueMessageBroadCast.
        val intentFilter = IntentFilter("com.talvanix.blueMessageBroadCast")
        this@DirectWarehousingActivity.registerReceiver(receiver, intentFilter)

    }

    /**
     * Attached to etWidth_CM. It writes the same value into both the minimum and maximum inch
     * fields. When the typed number is at or above the reference, that value is the reference;
     * otherwise it is the typed number. If isCN is false, the reference is tvWidth_CM; for
     * example, with tvWidth_CM at "152.4", typing "150" writes 150 and typing "160" writes 152.4.
     * If isCN is true, the reference is this same field, so the typed value is always copied.
     * Non-numeric text clears the maximum field.
     */
    inner class WidthCmWatcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (StringUtil.isNumber(s.toString().trim())) {
                    val inMax = if (!isCN) {
                        val mWidth_Cn = tvWidth_CM.text.toString().trim()
                        if (mWidth_Cn != "" && s.toString().trim().toDouble() >= mWidth_Cn.toDouble()) {
                            etWidth_In_min.setText(mWidth_Cn)
                            mWidth_Cn
                        } else {
                            etWidth_In_min.setText(s.toString().trim())
                            s.toString().trim()
                        }
                    } else {
                        val mWidth_Cn = etWidth_CM.text.toString().trim()
                        if (mWidth_Cn != "" && s.toString().trim().toDouble() >= mWidth_Cn.toDouble()) {
                            etWidth_In_min.setText(mWidth_Cn)
                            mWidth_Cn
                        } else {
                            etWidth_In_min.setText(s.toString().trim())
                            s.toString().trim()
                        }
                    }
                    // setText runs WidthInMaxWatcher, which rewrites tvWidth_CM from the value
                    // written here.
                    etWidth_In_max.setText(inMax)
                    showTransData(etOriginalNumberBig.text.toString().trim())
                    limitDecimal(s)
                } else {
                    etWidth_In_max.setText("")
                    showTransData(etOriginalNumberBig.text.toString().trim())
                    limitDecimal(s)
                }
            }
        }
    }

    /**
     * Attached to etWidth_In_max. If isCN is true and the maximum is at or below the minimum, it
     * clears the field and shows the old value as a hint. It then converts the inches to
     * centimetres, for example 60 × 2.54 = 152.4, and finally closes the keyboard.
     */
    inner class WidthInMaxWatcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (StringUtil.isNumber(s.toString().trim()) == true) {
                    if (isCN) {
                        val mWidth_In = etWidth_In_max.text.toString().trim()
                        val mWidth_In_min = etWidth_In_min.text.toString().trim()
                        if (mWidth_In_min != "" && mWidth_In != "") {
                            if (mWidth_In.toDouble() <= mWidth_In_min.toDouble()) {
                                val max = mWidth_In.toDouble().toString()
                                etWidth_In_max.setText("")
                                etWidth_In_max.hint = max
                            }
                        }
                    }
                    val cm = s.toString().trim().toDouble() * 2.54
                    tvWidth_CM.text =
                        cm.toString()

                } else toast("请输入数字")
            }
            KeybordS.closeKeybord(etWidth_In_max, baseContext)
        }
    }

    /**
     * Mirror of WidthInMaxWatcher for the minimum. A minimum at or above the maximum is cleared
     * and shown as a hint. For example, with a maximum of 60 and a typed minimum of 62, the field
     * is cleared and the hint reads "62.0".
     */
    inner class WidthInMinWatcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (StringUtil.isNumber(s.toString().trim()) == true) {
                    if (isCN) { //不同一，如果最小值是空则选择最大值，按照最小的往上算最大值
                        val mWidth_In = etWidth_In_max.text.toString().trim()
                        val mWidth_In_min = etWidth_In_min.text.toString().trim()
                        if (mWidth_In != "" && mWidth_In_min != "") {
                            if (mWidth_In_min.toDouble() >= mWidth_In.toDouble()) {
                                val max = mWidth_In_min.toDouble().toString()
                                etWidth_In_min.setText("")
                                etWidth_In_min.hint = max
                            }
                        }
                    }
                    val cm = s.toString().trim().toDouble() * 2.54
                    tvWidth_CM.text = cm.toString()
                } else toast(resources.getString(R.string.warn_enter_num))
            }
            KeybordS.closeKeybord(etWidth_In_min, baseContext)
        }
    }

    /**
     * Converts the per-metre gram value to the per-square-metre field by multiplying by 1.7. For
     * example, 100 gives 170. An empty field writes 0.intString() instead.
     */
    inner class GramsMWatcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (StringUtil.isNumber(s.toString().trim()) == true) {
                    val gram_m = etGrams_m.text.toString().trim()
                    if (gram_m != "") {
                        val f =
                            gram_m.toDouble() * 1.7
                        tvGrams_m2.text = f.intString()
                    } else {
                        tvGrams_m2.text = 0.intString()
                    }
                } else toast(resources.getString(R.string.warn_enter_num))
            }
            KeybordS.closeKeybord(etGrams_m, baseContext)
        }
    }

    /**
     * Reverse of GramsMWatcher, dividing by 1.7. For example, 170 gives 100. It reads etGrams_m2
     * rather than s, which is the same field.
     */
    inner class GramsM2Watcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (StringUtil.isNumber(s.toString().trim()) == true) {
                    val gram_m2 = etGrams_m2.text.toString().trim()
                    if (gram_m2 != "") {
                        val f =
                            gram_m2.toDouble() / 1.7
                        tvGrams_m.text = f.intString()
                    } else {
                        tvGrams_m.text = 0.intString()
                    }
                } else toast(resources.getString(R.string.warn_enter_num))
            }
            KeybordS.closeKeybord(etGrams_m2, baseContext)
        }
    }

    /**
     * Refreshes the derived values whenever the paper tube changes. Unlike the other watchers, it
     * passes the original number without trimming it.
     */
    inner class PaperTubeFormatWatcher : mTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            showTransData(etOriginalNumberBig.text.toString())
        }
    }}
