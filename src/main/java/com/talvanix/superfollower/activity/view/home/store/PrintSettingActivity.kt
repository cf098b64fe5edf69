/*
 * Lets the user adjust label-printing settings for one product and hands them back to the calling
 * screen through setResult. These settings are copies, kg/m coefficients, same-vat or split-vat
 * numbering, online printing and repair of omitted volume numbers. onCreate fills the fields from
 * Intent extras in initData, then initView sets up the widgets and listeners. The selection flags
 * on the vat views and the three mode layouts (check omit, zero clearing, set start number) are
 * shared state that the requests and the status text read. Every server call sends the same
 * product-identifying JSON, adding vatNo only when same vat is selected. Every exit finishes with
 * result code 8777 and returns startNo plus the cached per-grouping start numbers, so the caller
 * can pass them back next time.
 */
package com.talvanix.superfollower.activity.view.home.store

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.suke.widget.SwitchButton
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.PrintSettingAdapter
import com.talvanix.superfollower.bean.PrintOmitListBean
import com.talvanix.superfollower.global.ApiConfig
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNullAndZero
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.OkHttpUtil
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.ActionConfirmEditTextDialog
import com.talvanix.superfollower.viewcustom.ActionConfirmExplainOnlySureDialog
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_print_setting.*
import org.json.JSONObject

/**
 * Holds the settings state in fields; the views are reached through the synthetic layout
 * properties.
 */
class PrintSettingActivity : BaseActivity() {

    /**
     * 公斤转米系数
     */
    private var kg2MQuo = ""
    /**
     * 米转公斤系数
     */
    private var m2KgQuo = ""
    /**
     * "1" while sbAbnormalNo is checked, otherwise "0". Only requestOmitList sends it, and every
     * result Intent except onBackPressed returns it.
     */
    private var whetherAbnormal = "0"
    /**
     * 补号list
     */
    private var mList = ArrayList<PrintOmitListBean.ResultBean>()
    /**
     * 开始匹号
     */
    private var startNo = "1"
    /**
     * 同缸起始号
     */
    private var startNoSameVat = ""
    /**
     * 分缸起始号
     */
    private var startNoSplitVat = ""
    /**
     * 打印份数
     */
    private var printNum = 1
    /**
     * 是否补号
     */
    private var repair = false
    /**
     * 在线打标签
     */
    private var onLinePrint = false
    /**
     * 系数是否可编辑
     */
    private var quoEditable = true
    //同缸分缸
    /**
     * 是否全准产品 0同缸，1分缸
     */
    private var whetherAllProduct = "1"

    /**
     * Product-identifying values from the extras, each defaulting to "". All of them go into every
     * request body. addSoft also picks the soft label in the product text: "1" or "0" adds a
     * label, and any other value adds nothing.
     */
    private var addSoft = ""
    private var backgroundNo = ""
    private var colorNo = ""
    private var printNo = ""
    private var productNo = ""
    private var level = ""
    private var productName = ""
    private var materialType = ""
    /**
     * Only sent to the server while same vat is selected, and only shown in the same-vat product
     * text.
     */
    private var vatNo = ""
    private var areaId = ""
    private var wareId = ""

    /**
     * initData writes into the edit texts, so it must run after setContentView. It must also run
     * before initView, which reads quoEditable, onLinePrint, repair and whetherAllProduct.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print_setting)
        initData()
        initView()
    }

    private fun initData() {
        // With no Intent, every field keeps its declared default, and the edit texts keep whatever
        // the layout gives them.
        intent ?: return
        repair = intent.getBooleanExtra("repair", false)
        onLinePrint = intent.getBooleanExtra("onLinePrint", false)
        quoEditable = intent.getBooleanExtra("quoEditable", true)
        // A missing printNum extra gives 1, which is then shown in etPrintNum.
        printNum = intent.getIntExtra("printNum", 1)
        etPrintNum.setText("$printNum")
        kg2MQuo = intent.getStringExtra("kg2MQuo") ?: ""
        etKg2MQuo.setText(kg2MQuo)
        m2KgQuo = intent.getStringExtra("m2KgQuo") ?: ""
        etM2KgQuo.setText(m2KgQuo)
        // String extras with a non-empty default keep that default when missing. For example, with
        // no "startNo" extra startNo stays "1", and with no "whetherAllProduct" the screen starts
        // in split-vat mode.
        whetherAbnormal = intent.getStringExtra("whetherAbnormal") ?: whetherAbnormal
        whetherAllProduct = intent.getStringExtra("whetherAllProduct") ?: whetherAllProduct

        addSoft = intent.getStringExtra("addSoft") ?: ""
        backgroundNo = intent.getStringExtra("backgroundNo") ?: ""
        colorNo = intent.getStringExtra("colorNo") ?: ""
        printNo = intent.getStringExtra("printNo") ?: ""
        productNo = intent.getStringExtra("productNo") ?: ""
        level = intent.getStringExtra("level") ?: ""
        productName = intent.getStringExtra("productName") ?: ""
        materialType = intent.getStringExtra("materialType") ?: ""
        vatNo = intent.getStringExtra("vatNo") ?: ""
        areaId = intent.getStringExtra("areaId") ?: ""
        wareId = intent.getStringExtra("wareId") ?: ""
        startNo = intent.getStringExtra("startNo") ?: startNo
        startNoSameVat = intent.getStringExtra("startNoSameVat") ?: startNoSameVat
        startNoSplitVat = intent.getStringExtra("startNoSplitVat") ?: startNoSplitVat
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "打印设置")
        btNext.text = "确认"
        // Both optional sections start hidden. Only the online-print branch below shows the type
        // layout, and only the repair branch shows the omit list.
        onLinePrintTypeLayout.visibility = View.GONE
        checkOmitLayout.visibility = View.GONE
        // Turning off both kinds of focus stops the keyboard from editing the coefficients. The
        // values copied in by initData stay visible, and makeSure still reads them back.
        if (!quoEditable) {
            etKg2MQuo.isFocusable = false
            etKg2MQuo.isFocusableInTouchMode = false
            etKg2MQuo.hint = "您已录入数据，无法修改系数"
            etM2KgQuo.isFocusable = false
            etM2KgQuo.isFocusableInTouchMode = false
            etM2KgQuo.hint = "您已录入数据，无法修改系数"
        }
        // Any value other than "0", including an unexpected one, selects split vat.
        if (whetherAllProduct == "0") {
            selectSplitVat.isSelected = false
            selectSameVat.isSelected = true
        } else {
            selectSplitVat.isSelected = true
            selectSameVat.isSelected = false

        }
        // In online mode the status text first shows the incoming startNo with no request. The vat
        // selection is set again before requestOmitList, because that request reads selectSameVat
        // to decide whether to send vatNo.
        if (onLinePrint) {
            onLinePrintTypeLayout.visibility = View.VISIBLE
            sbOnLinePrint.isChecked = true
            updateStateShow()
            sbAbnormalNo.isChecked = whetherAbnormal == "1"
            if (whetherAllProduct == "1") {
                selectSplitVat.isSelected = true
                selectSameVat.isSelected = false
                requestOmitList()
            } else {
                selectSplitVat.isSelected = false
                selectSameVat.isSelected = true
                requestOmitList()
            }
            // In repair mode nearly every control is hidden, leaving the omit list as the main
            // choice. Tapping a list item returns that volume, while confirming goes through
            // makeSure to requestCurrentNo.
            if (repair) {
                onLinePrint = true
                onLinePrintTypeLayout.visibility = View.VISIBLE
                checkOmitLayout.visibility = View.VISIBLE
                printNumLayout.visibility = View.GONE
                printNumLine.visibility = View.GONE
                kg2MLayout.visibility = View.GONE
                m2KgLayout.visibility = View.GONE
                m2KgLine.visibility = View.GONE
                onlinePrintLayout.visibility = View.GONE
                selectSplitVat.visibility = View.GONE
                selectSameVat.visibility = View.GONE
                onLinePrintLine.visibility = View.GONE
                tvStateShow.visibility = View.GONE
                tvMore.visibility = View.GONE
                selectCheckOmitLayout.visibility = View.GONE
                selectZeroClearingLayout.visibility = View.GONE
                selectSetStartNoLayout.visibility = View.GONE
                abnormalNoLine.visibility = View.GONE
            }
        }
        //拼接产品信息
        val stringBuffer = StringBuffer()
        // Each non-empty part is followed by a space, and the soft label starts with its own
        // space. For example, productNo "P1", productName "N1" and addSoft "1" give "P1 N1  加软",
        // with two spaces before the label.
        if (productNo != "") stringBuffer.append(productNo + " ")
        if (productName != "") stringBuffer.append(productName + " ")
        if (printNo != "") stringBuffer.append(printNo + " ")
        if (colorNo != "") stringBuffer.append(colorNo + " ")
        if (backgroundNo != "") stringBuffer.append(backgroundNo + " ")
        if (addSoft == "1") stringBuffer.append(" 加软")
        else if (addSoft == "0") stringBuffer.append(" 未加软")
        val stringBufferS = stringBuffer.toString()
        tvSplitVatMsg.text = stringBufferS
        // vatNo is appended straight after the shared text, so it follows the last trailing space.
        tvSameVatMsg.text = stringBufferS + vatNo


        //补号列表
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter keeps a reference to mList. requestOmitList clears and refills this same
        // list and then calls notifyDataSetChanged, so mList must never be reassigned.
        val adapter = PrintSettingAdapter(this, mList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : PrintSettingAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("test", "补号pos:$position  卷号：${mList[position].volumeNo}")
                // Picking an omitted volume makes its volume number the new startNo and returns at
                // once with repair true. The edit fields are not reread here, so printNum and the
                // coefficients are the values from initData or the last makeSure.
                startNo = mList[position].volumeNo
                val intent = Intent()
                intent.putExtra("printNum", printNum)
                intent.putExtra("kg2MQuo", kg2MQuo)
                intent.putExtra("m2KgQuo", m2KgQuo)
                intent.putExtra("whetherAllProduct", whetherAllProduct)
                intent.putExtra("startNo", startNo)
                intent.putExtra("onLinePrint", onLinePrint)
                intent.putExtra("repair", true)
                intent.putExtra("whetherAbnormal", whetherAbnormal)
                intent.putExtra("startNoSameVat", startNoSameVat)
                intent.putExtra("startNoSplitVat", startNoSplitVat)
                setResult(8777, intent)
                finish()
            }
        })
        // The adapter's refresh action reloads the list using the current vat selection and
        // abnormal flag.
        adapter.setOnRefreshClickListener(object : PrintSettingAdapter.OnRefreshClickListener {
            override fun click() {
                requestOmitList()
            }
        })
        //在线选择
        sbOnLinePrint.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                // Switching on takes startNo from the cached number for the selected grouping, or
                // fetches it when that cache is "". The two vat flags are always set in pairs, so
                // only one branch runs. Switching off only hides the type layout and leaves
                // startNo as it is.
                onLinePrint = isChecked
                if (isChecked) {
                    onLinePrintTypeLayout.visibility = View.VISIBLE
                    if (selectSplitVat.isSelected) {
                        if (startNoSplitVat == "") {
                            requestCurrentNo()
                        } else {
                            startNo = startNoSplitVat
                            updateStateShow()
                        }
                    }
                    if (selectSameVat.isSelected) {
                        if (startNoSameVat == "") {
                            requestCurrentNo()
                        } else {
                            startNo = startNoSameVat
                            updateStateShow()
                        }
                    }
                } else {
                    onLinePrintTypeLayout.visibility = View.GONE
                }
            }

        })
        sbAbnormalNo.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                // Changing the abnormal flag reloads the omit list so it matches the new filter.
                whetherAbnormal = if (isChecked) "1" else "0"
                requestOmitList()
            }
        })
        etKg2MQuo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // For example, ".5" is rewritten as "0.5". setText fires afterTextChanged again,
                // but the new text no longer starts with ".", so it does not loop.
                if (s.toString().startsWith("."))
                    etKg2MQuo.setText("0$s")
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        // Same leading-zero rule as the kg-to-metre field: ".8" becomes "0.8".
        etM2KgQuo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().startsWith("."))
                    etM2KgQuo.setText("0$s")
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        //分缸
        selectSplitVat.click {
            executeSplitVat()
        }
        //同缸
        selectSameVat.click {
            executeSameVat()
        }
        // Passing the current selection makes each icon a toggle. If the mode is selected it is
        // deselected; otherwise it is selected and the other two modes are cleared.
        ivCheckOmit.click {
            checkOmitSwitch(selectCheckOmitLayout.isSelected)
        }
        ivZeroClearing.click {
            zeroClearSwitch(selectZeroClearingLayout.isSelected)
        }
        ivSetStartNo.click {
            setStartNoSwitch(selectSetStartNoLayout.isSelected)
        }
        // Tapping the whole layout always passes false, so it reselects set-start-number mode and
        // reopens the dialog even when already selected.
        selectSetStartNoLayout.click {
            setStartNoSwitch(false)
        }
        btNext.click {
            makeSure()
        }
    }

    /**
     * Back returns only the start numbers under the same result code, with no printNum,
     * coefficients or flags.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("startNo", startNo)
        intent.putExtra("startNoSameVat", startNoSameVat)
        intent.putExtra("startNoSplitVat", startNoSplitVat)
        setResult(8777, intent)
        finish()
    }

    /**
     * 执行同缸
     */
    private fun executeSameVat() {
        // Selection flags are set before both requests, because both read selectSameVat.isSelected
        // to decide whether vatNo is included. A cached same-vat number is reused without calling
        // the server.
        whetherAllProduct = "0"
        selectSplitVat.isSelected = false
        selectSameVat.isSelected = true
        requestOmitList()
        if (startNoSameVat == "") {
            requestCurrentNo()
        } else {
            startNo = startNoSameVat
            updateStateShow()
        }
    }

    /**
     * 执行分缸
     */
    private fun executeSplitVat() {
        // Mirror of executeSameVat for split vat. Here vatNo is left out of the requests, and the
        // split-vat cache is used.
        whetherAllProduct = "1"
        selectSplitVat.isSelected = true
        selectSameVat.isSelected = false
        requestOmitList()
        if (startNoSplitVat == "") {
            requestCurrentNo()
        } else {
            startNo = startNoSplitVat
            updateStateShow()
        }
    }

    /**
     * 设置起始号
     */
    private fun setStartNoSwitch(selected: Boolean) {
        // Selecting clears the other two modes, shows the set-start hint and opens the number
        // dialog. startNo only changes after the server answers in requestSetStartNo. Deselecting
        // just clears the flag.
        if (selected) {
            selectSetStartNoLayout.isSelected = false
        } else {
            selectCheckOmitLayout.isSelected = false
            selectZeroClearingLayout.isSelected = false
            selectSetStartNoLayout.isSelected = true
            checkOmitLayout.visibility = View.GONE
            tvZeroClearing.visibility = View.GONE
            tvSetStartNo.visibility = View.VISIBLE
            setStartNoDialog()
        }
        updateStateShow()
    }

    /**
     * 清零
     */
    private fun zeroClearSwitch(selected: Boolean) {
        // Zero-clearing mode does nothing on its own. makeSure acts on it through a confirm
        // dialog, and requestCurrentNo then finishes with the refreshed number.
        if (selected) {
            selectZeroClearingLayout.isSelected = false
        } else {
            selectCheckOmitLayout.isSelected = false
            selectZeroClearingLayout.isSelected = true
            selectSetStartNoLayout.isSelected = false
            checkOmitLayout.visibility = View.GONE
            tvZeroClearing.visibility = View.VISIBLE
            tvSetStartNo.visibility = View.GONE
        }
        updateStateShow()
    }

    /**
     * 检测漏号
     */
    private fun checkOmitSwitch(selected: Boolean) {
        // Selecting check-omit mode reveals the list and reloads it. Deselecting only hides the
        // list and does not clear mList.
        if (selected) {
            selectCheckOmitLayout.isSelected = false
            checkOmitLayout.visibility = View.GONE
            updateStateShow()
        } else {
            selectCheckOmitLayout.isSelected = true
            selectZeroClearingLayout.isSelected = false
            selectSetStartNoLayout.isSelected = false
            checkOmitLayout.visibility = View.VISIBLE
            tvZeroClearing.visibility = View.GONE
            tvSetStartNo.visibility = View.GONE
            updateStateShow()
            requestOmitList()
        }
    }

    /**
     * 确定
     */
    private fun makeSure() {
        // In repair mode, confirm only fetches the current number. requestCurrentNo's success then
        // returns the settings with repair false.
        if (repair) {
            requestCurrentNo()
        } else {
            // The chain is confirm dialog, then requestDeleteVolume, then requestCurrentNo.
            // Because zero clearing is still selected, that last call finishes the screen.
            if (selectZeroClearingLayout.isSelected) {
                ActionConfirmExplainOnlySureDialog().build(this, "提示", "是否确认清零", "确认").setOnClickListener(
                        object : ActionConfirmExplainOnlySureDialog.OnClickListener {
                            override fun onClick() {
                                requestDeleteVolume()
                            }

                        }
                ).show()
            } else {
                // For example, "" and "0" are rejected with a toast, and "3" sets printNum to 3.
                // Checks run in this order so that toInt only runs on non-empty text.
                if (etPrintNum.text.toString().trim() == "") {
                    toast("打印份数不能为空")
                    return
                }
                if (etPrintNum.text.toString().trim().toInt() == 0) {
                    toast("打印份数必须大于0")
                    return
                }
                printNum = etPrintNum.text.toString().trim().toInt()
                kg2MQuo = etKg2MQuo.text.toString().trim()
                // An empty coefficient is accepted and returned as "". Only non-empty text must
                // pass StringUtil.isNumber.
                if (kg2MQuo != "" && !StringUtil.isNumber(kg2MQuo)) {
                    toast("公斤转米系数必须是数字")
                    return
                }
                m2KgQuo = etM2KgQuo.text.toString().trim()
                if (m2KgQuo != "" && !StringUtil.isNumber(m2KgQuo)) {
                    toast("米转公斤系数必须是数字")
                    return
                }
                // This is the normal exit. It carries every setting plus the current repair flag,
                // under the same result code as the other exits.
                val intent = Intent()
                intent.putExtra("printNum", printNum)
                intent.putExtra("kg2MQuo", kg2MQuo)
                intent.putExtra("m2KgQuo", m2KgQuo)
                intent.putExtra("whetherAllProduct", whetherAllProduct)
                intent.putExtra("startNo", startNo)
                intent.putExtra("onLinePrint", onLinePrint)
                intent.putExtra("whetherAbnormal", whetherAbnormal)
                intent.putExtra("startNoSameVat", startNoSameVat)
                intent.putExtra("startNoSplitVat", startNoSplitVat)
                intent.putExtra("repair", repair)
                setResult(8777, intent)
                finish()
            }
        }
    }

    /**
     * 设置起始号dialog
     */
    private fun setStartNoDialog() {
        // The dialog is prefilled with startNo and accepts integers only. The number the server
        // returns becomes startNo, not the typed text. The per-grouping start caches keep their
        // earlier values.
        ActionConfirmEditTextDialog().build(
                this, "设置起始号", startNo,
                "OK", null
        ).setJustInputNumberInt().setOnClickListener(
                object : ActionConfirmEditTextDialog.OnClickListener {
                    override fun onClick(etContent: EditText) {
                        val content = etContent.text.toString().trim()
                        if (content.isNotNullAndZero()) {
                            requestSetStartNo(content)
                        } else toast("不能为空")
                    }
                }
        ).show()
    }

    /**
     * 更新状态显示
     */
    private fun updateStateShow() {
        // The modes are checked in priority order, but the switch methods keep at most one
        // selected. With none selected, only the volume number is shown.
        tvStateShow.text = when {
            selectCheckOmitLayout.isSelected -> "检测漏号状态，当前卷号：$startNo"
            selectZeroClearingLayout.isSelected -> "清零状态，当前卷号：$startNo"
            selectSetStartNoLayout.isSelected -> "设置起始号状态，当前卷号：$startNo"
            else -> "当前卷号：$startNo"
        }
    }

    /**
     * 日志用的json，去掉baseToken
     */
    private fun logJson(json: JSONObject): String {
        // The copy is made by reparsing, so removing baseToken only affects the logged text; the
        // object that is posted still carries the token.
        val copy = JSONObject(json.toString())
        copy.remove("baseToken")
        return copy.toString()
    }

    /**
     * 请求补号list
     */
    private fun requestOmitList() {
        // This is the only request that sends whetherAbnormal and the only one that shows the
        // loading dialog.
        val `object` = JSONObject()
        `object`.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        `object`.put("companyId", UserDbService.getInstance(this).user.company)

        `object`.put("addSoft", addSoft)
        `object`.put("backgroundNo", backgroundNo)
        `object`.put("colorNo", colorNo)
        `object`.put("printNo", printNo)
        `object`.put("productNo", productNo)
        `object`.put("level", level)
        `object`.put("productName", productName)
        `object`.put("materialType", materialType)

        `object`.put("areaId", areaId)
        `object`.put("wareId", wareId)
        `object`.put("whetherAbnormal", whetherAbnormal)

        if (selectSameVat.isSelected) {
            `object`.put("vatNo", vatNo)
        }

        Logger.d("test", "请求漏号列表json:${logJson(`object`)}")
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCheckOmitList,
                `object`.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "请求漏号列表data:${data.toString()}")
                // The list is always cleared first, so a null result leaves it empty. recyclerView
                // is null-checked because the callback can arrive after the views are gone.
                val bean = Gson().fromJson(data.toString(), PrintOmitListBean::class.java)
                mList.clear()
                bean.result?.let { mList.addAll(bean.result) }
                recyclerView?.let { it.adapter?.notifyDataSetChanged() }
            }

            // On error the loading dialog is closed and mList keeps its previous contents.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test", "请求漏号列表error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求设置起始号
     */
    private fun requestSetStartNo(content: String) {
        val `object` = JSONObject()
        `object`.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        `object`.put("companyId", UserDbService.getInstance(this).user.company)

        `object`.put("addSoft", addSoft)
        `object`.put("backgroundNo", backgroundNo)
        `object`.put("colorNo", colorNo)
        `object`.put("printNo", printNo)
        `object`.put("productNo", productNo)
        `object`.put("level", level)
        `object`.put("productName", productName)
        `object`.put("materialType", materialType)
        `object`.put("areaId", areaId)
        `object`.put("wareId", wareId)
        // Sends the number typed in setStartNoDialog as the initial volume number for this product
        // key.
        `object`.put("initialVolumeNo", content)

        if (selectSameVat.isSelected) {
            `object`.put("vatNo", vatNo)
        }
        Logger.d("test", "设置起始匹号 json:${logJson(`object`)}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestInitVolumeNo,
                `object`.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "设置起始匹号data:${data.toString()}")
                // The result string becomes startNo and is shown in the status text.
                if (!data.isNull("result")) {
                    startNo = data.optString("result")
                    updateStateShow()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "设置起始匹号error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求获取当前卷号
     */
    private fun requestCurrentNo() {
        // Called when online printing is switched on, when a vat grouping is chosen with no cached
        // number, by makeSure in repair mode, and after zero clearing. Its success branch decides
        // whether the screen finishes.
        val `object` = JSONObject()
        `object`.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        `object`.put("companyId", UserDbService.getInstance(this).user.company)

        `object`.put("addSoft", addSoft)
        `object`.put("backgroundNo", backgroundNo)
        `object`.put("colorNo", colorNo)
        `object`.put("printNo", printNo)
        `object`.put("productNo", productNo)
        `object`.put("level", level)
        `object`.put("productName", productName)
        `object`.put("materialType", materialType)
        `object`.put("areaId", areaId)
        `object`.put("wareId", wareId)

        if (selectSameVat.isSelected) {
            `object`.put("vatNo", vatNo)
        }
        Logger.d("test", "获取当前卷号json:${logJson(`object`)}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetMaxVolumeNo,
                `object`.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取当前卷号data:${data.toString()}")
                if (!data.isNull("result")) {
                    // The fetched number is stored as startNo and also cached under whichever
                    // grouping is selected. Later switches between groupings then reuse it without
                    // a request.
                    startNo = data.optString("result")
                    if (selectSplitVat.isSelected)
                        startNoSplitVat = startNo
                    if (selectSameVat.isSelected)
                        startNoSameVat = startNo
                    updateStateShow()
                } else return
                // In zero-clearing mode this returns the fresh number with repair false and stops,
                // so the repair branch below is not reached.
                if (selectZeroClearingLayout.isSelected) {
                    val intent = Intent()
                    intent.putExtra("printNum", printNum)
                    intent.putExtra("kg2MQuo", kg2MQuo)
                    intent.putExtra("m2KgQuo", m2KgQuo)
                    intent.putExtra("whetherAllProduct", whetherAllProduct)
                    intent.putExtra("startNo", startNo)
                    intent.putExtra("onLinePrint", onLinePrint)
                    intent.putExtra("repair", false)
                    intent.putExtra("whetherAbnormal", whetherAbnormal)
                    intent.putExtra("startNoSameVat", startNoSameVat)
                    intent.putExtra("startNoSplitVat", startNoSplitVat)
                    setResult(8777, intent)
                    finish()
                    return
                }
                // repair is reset before being put into the Intent, so the caller receives false
                // and the next launch starts outside repair mode.
                if (repair) {
                    repair = false
                    val intent = Intent()
                    intent.putExtra("printNum", printNum)
                    intent.putExtra("kg2MQuo", kg2MQuo)
                    intent.putExtra("m2KgQuo", m2KgQuo)
                    intent.putExtra("whetherAllProduct", whetherAllProduct)
                    intent.putExtra("startNo", startNo)
                    intent.putExtra("onLinePrint", onLinePrint)
                    intent.putExtra("repair", repair)
                    intent.putExtra("whetherAbnormal", whetherAbnormal)
                    intent.putExtra("startNoSameVat", startNoSameVat)
                    intent.putExtra("startNoSplitVat", startNoSplitVat)
                    setResult(8777, intent)
                    finish()
                }
            }

            // On error the screen stays open and startNo and the caches are unchanged.
            override fun onError(meg: String?) {
                Logger.d("test", "获取当前卷号error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求进行清零
     */
    private fun requestDeleteVolume() {
        // Uses the same product key as the other requests, with vatNo only for same vat, so
        // clearing affects the grouping currently selected.
        val `object` = JSONObject()
        `object`.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        `object`.put("companyId", UserDbService.getInstance(this).user.company)

        `object`.put("addSoft", addSoft)
        `object`.put("backgroundNo", backgroundNo)
        `object`.put("colorNo", colorNo)
        `object`.put("printNo", printNo)
        `object`.put("productNo", productNo)
        `object`.put("level", level)
        `object`.put("productName", productName)
        `object`.put("materialType", materialType)
        `object`.put("areaId", areaId)
        `object`.put("wareId", wareId)

        if (selectSameVat.isSelected) {
            `object`.put("vatNo", vatNo)
        }
        Logger.d("test", "清零json:${logJson(`object`)}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestClearVolumeNo,
                `object`.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "清零data:${data.toString()}")
                // The fresh number comes from the requestCurrentNo that starts here. The
                // updateStateShow call just after it runs before that reply arrives, so it shows
                // the old startNo until the reply updates it.
                requestCurrentNo()
                updateStateShow()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "清零error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
}
