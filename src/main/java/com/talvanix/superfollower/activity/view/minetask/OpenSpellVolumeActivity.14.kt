/*
 * Drives a screen where a user either opens one selected roll or splices two, builds label rows
 * from the entered quantity, and prints or records them. initView wires the lists, adapters and
 * listeners. After that, edits to the quantity and paper-tube fields, plus clicks on the mode,
 * exchange and print controls, all act on shared state: selectedVolume, selectedVolumeList,
 * printList and printAdapter. Which mode applies is read back from which of the two action buttons
 * is enabled, so updateOpenSpellButtonStatus must have run before the quantity watcher can add
 * rows. The Bluetooth broadcast receiver is registered during initView and unregistered in
 * onDestroy.
 */
package com.talvanix.superfollower.activity.view.minetask

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.controller.OpenSpellVolumeContract
import com.talvanix.superfollower.activity.presenter.OpenSpellVolumePresenter
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.activity.view.home.store.LabelSelectActivity
import com.talvanix.superfollower.adapter.OpenSpellVolumeAdapter
import com.talvanix.superfollower.adapter.OpenSpellVolumePrintAdapter
import com.talvanix.superfollower.bean.OpenSpellVolumePrintBean
import com.talvanix.superfollower.bean.SeaShipmentListBean
import com.talvanix.superfollower.bean.StockVatListBean
import com.talvanix.superfollower.bean.StoreProductListBean
import com.talvanix.superfollower.minterface.mTextWatcher
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.labelStatus
import com.talvanix.superfollower.top.printStatus
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.StringUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
 * @Description:开拼匹
 */
class OpenSpellVolumeActivity : BaseActivity(), OpenSpellVolumeContract.view {
    /**
     * Assigned only through setPresenter; the activity itself constructs the presenter in
     * initView, passing this view.
     */
    private lateinit var mPresenter: OpenSpellVolumeContract.presenter
    override fun setPresenter(presenter: OpenSpellVolumeContract.presenter) {
        mPresenter = presenter
    }

    /**
     * Backs the first RecyclerView's adapter, which receives this same list object, so the list
     * should be mutated rather than the reference replaced.
     */
    private var selectedList: MutableList<StoreProductListBean.ResultBean> = ArrayList()
    /**
     * The current main roll; while it is null, the quantity watcher ignores all input.
     */
    private var selectedVolume: SeaShipmentListBean? = null

    // 子匹和主匹
    private val selectedVolumeList: MutableList<SeaShipmentListBean> = ArrayList()
    /**
     * Rows shown by printAdapter; cleared when the quantity field is emptied and rebuilt on each
     * non-empty edit.
     */
    val printList: MutableList<OpenSpellVolumePrintBean> = ArrayList()

    // 卷芯是否为空或0
    private var isZeroPaperTube = true
    /**
     * Must be assigned before the label-selection layout is clicked, since reading an unassigned
     * lateinit property throws.
     */
    lateinit var selectedVat: StockVatListBean

    /**
     * Created and registered only inside clickListenerMethod, and onDestroy unregisters it, so
     * initView has to have run before the activity is destroyed.
     */
    private lateinit var receiver: blueMessageBroadCast

    /**
     * Starts empty, so the first exchange treats every roll as different from it.
     */
    private var lastSeaShipmentId: String = ""  // 上次交换后的主匹


    private fun initView() {

        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "开/拼匹")
        OpenSpellVolumePresenter(this)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = NoScrollLinearLayoutManager(this@OpenSpellVolumeActivity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = OpenSpellVolumeAdapter(this@OpenSpellVolumeActivity, selectedList)
        findViewById<RecyclerView>(R.id.recyclerViewList).layoutManager = NoScrollLinearLayoutManager(this@OpenSpellVolumeActivity)
        // Kept in a field so the quantity watcher can refresh it after changing printList; it is
        // set here before any watcher is registered.
        printAdapter = OpenSpellVolumePrintAdapter(this@OpenSpellVolumeActivity, printList)
        findViewById<RecyclerView>(R.id.recyclerViewList).adapter = printAdapter


        clickListenerMethod()
        //解决scrollview 回到顶部
        Handler().postDelayed({
            // Runs once, 500 ms after setup, on the Handler of the calling thread's looper; the
            // first list only becomes visible here, and then the scroll view is forced to its top.
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.scrollView).fullScroll(View.FOCUS_UP)
        }, 500)
    }


    private fun clickListenerMethod() {
        // The four column toggles pass 1 to 4 to selectPrintColumn, in the order original, bill,
        // deliver, equal.
        findViewById<ImageView>(R.id.ivOriginalSelect).click {
            selectPrintColumn(1)
        }
        findViewById<ImageView>(R.id.ivBillSelect).click {
            selectPrintColumn(2)
        }
        findViewById<ImageView>(R.id.ivDeliverSelect).click {
            selectPrintColumn(3)
        }
        findViewById<ImageView>(R.id.ivEqualSelect).click {
            selectPrintColumn(4)
        }
        findViewById<TextView>(R.id.tvPrintNum).click {
            val pictureNumDialog = PrintNumDialog(this@OpenSpellVolumeActivity)
            pictureNumDialog.builder().show()
        }
        findViewById<TextView>(R.id.tvPrint).click {
            printLabel()  // 打印标签
        }
        //点击开匹
        findViewById<Button>(R.id.btOpenVolume).click {
            openVolume() //开匹
        }
        //点击拼匹
        findViewById<Button>(R.id.btSpellVolume).click {
            spellVolume()  //拼匹
        }
        //交换
        findViewById<ImageView>(R.id.ivExchange).setOnClickListener {
            spellVolumeChange()
        }

        //点击重量宽度修改
        findViewById<TextView>(R.id.tvEditWidthGram).click {
            EditWidthGramDialog()
        }

        //点击蓝牙连接状态
        findViewById<RelativeLayout>(R.id.blueToothLayout).click {
            val intent = Intent(this, BlueToothConnectActivity::class.java)
            // Request codes 33 here and 3478 for label selection tell the two returning results
            // apart.
            startActivityForResult(intent, 33)
        }
        //点击显示单位
        findViewById<LinearLayout>(R.id.selectUnitOriginal).click {
            showUnitWindow {
                Logger.d("test", "选择的是:$it")
            }
        }
        //点击尖角空差
        findViewById<RelativeLayout>(R.id.billEmptyDifferenceLayout).click {
            showBillEmptyDifferenceWindow {
                Logger.d("test", "选择的是:$it")
            }
        }
        //点击出货空差
        findViewById<RelativeLayout>(R.id.outProductEmptyDifference).click {
            showOutProductEmptyDifferenceDialog {
                Logger.d("test", "选择的是:$it")
            }
        }
        //跳转到标签选择界面
        findViewById<RelativeLayout>(R.id.SelectLabelLayout).click {
            val intent = Intent(this, LabelSelectActivity::class.java)
            // Sends an empty id when the vat has no label customization, so the selection screen
            // always receives the extra.
            val labelCustomizeId = selectedVat?.labelCustomize?.labelCustomizeId ?: ""
            intent.putExtra("labelCustomizeId", labelCustomizeId)
            startActivityForResult(intent, 3478)
        }
        findViewById<EditText>(R.id.etOriginalNumberBig).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (selectedVolume == null) {
                    return
                }
                // The size check runs only in open mode. For example, with kgMeter "50", typing
                // "60" shows the toast and returns, so showTransData and the print list keep their
                // previous state. Non-numeric text skips the check and continues.
                if (findViewById<Button>(R.id.btOpenVolume).isEnabled) {
                    //开匹数不能大于原匹
                    if (StringUtil.isNumber(s.toString().trim())) {
                        if (s.toString().trim().toDouble() > selectedVolume!!.kgMeter.toDouble()) {
                            ToastUtils.showShort(this@OpenSpellVolumeActivity, "开匹数不能大于原匹数")
                            return
                        }
                    }
                }
                showTransData(s.toString().trim())
                if (isNotNull(s.toString().trim())) {
                    // updateOpenSpellButtonStatus never enables both buttons, so at most one
                    // branch adds rows; if neither button is enabled, nothing is added.
                    if (findViewById<Button>(R.id.btOpenVolume).isEnabled) {  //是开匹
                        addPrintListShowOpen()
                    }

                    if (findViewById<Button>(R.id.btSpellVolume).isEnabled) { //是拼匹
                        addPrintListShowSpell()
                    }

                } else {
                    // Clearing here, followed by a refresh, keeps no rows on screen once the
                    // quantity is emptied.
                    printList.clear()
                    if (printAdapter != null) {
                        printAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        })


        findViewById<EditText>(R.id.etPaperTube).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val paperTubeNum: String = s.toString().trim()
                // An empty value and any value equal to zero, such as "0" or "0.00", both set the
                // flag to true; showListColumnWithZero then runs on every edit.
                if (paperTubeNum == "" || paperTubeNum.toDouble() == 0.0) {
                    isZeroPaperTube = true
                } else {
                    isZeroPaperTube = false
                }
                showListColumnWithZero()

            }
        })


        receiver = blueMessageBroadCast()
        // Any broadcast with this action is taken as the printer being connected; the receiver
        // does not read the intent.
        val intentFilter = IntentFilter("com.talvanix.blueMessageBroadCast")
        registerReceiver(receiver, intentFilter)

    }

    var printAdapter: OpenSpellVolumePrintAdapter? = null


    // 根据选中数量切换开匹/拼匹按钮
    private fun updateOpenSpellButtonStatus(selectedNum: Int) {
        // Maps the selection count to a mode: 0 disables both buttons, 1 enables only open, 2
        // enables only spell. Any other count leaves both buttons as they were.
        Logger.d("test", "按钮状态：$selectedNum")
        when (selectedNum) {
            0 -> {
                findViewById<Button>(R.id.btOpenVolume).isEnabled = false
                findViewById<Button>(R.id.btSpellVolume).isEnabled = false
            }
            1 -> {
                findViewById<Button>(R.id.btOpenVolume).isEnabled = true
                findViewById<Button>(R.id.btSpellVolume).isEnabled = false
            }
            2 -> {
                findViewById<Button>(R.id.btOpenVolume).isEnabled = false
                findViewById<Button>(R.id.btSpellVolume).isEnabled = true
            }
        }
    }

    // 检查蓝牙状态
    private fun checkBlueToothStatus(): Boolean {
        // Sets the status icon and print caption from printStatus and returns it: when connected
        // the button reads "打印标签", otherwise "录入".
        Logger.d("test", "LabelStatus:$labelStatus")
        if (printStatus) {
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            findViewById<TextView>(R.id.tvPrint).text = "打印标签"
            return true
        } else {
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            findViewById<TextView>(R.id.tvPrint).text = "录入"
            return false
        }


    }

    // 打印机连接状态检查  子线程
    private fun checkCoderBlue() {
        Thread(Runnable { }).start()
    }


    override fun loadData(isRefresh: Boolean) {

    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    // 交换开拼匹
    private fun spellVolumeChange() {
        // The reversal has to come first, because spellExchangeMainVolume picks the last roll in
        // list order that differs from the previous main roll. The print rows and the exchange
        // display are then rebuilt from the new main roll.
        selectedVolumeList.reverse()
        spellExchangeMainVolume()
        addPrintListShowSpell()
        showSpellVolumeExchange()
    }

    //交换主匹
    private fun spellExchangeMainVolume() {
        for (item in selectedVolumeList) {
            Logger.d("openSpellVolume  主匹列表", "item.lastSeaShipmentId:${item.seaShipmentId}")
            // With two rolls the loop alternates them. List [A, B] with an empty last id selects
            // B. After reversal to [B, A] with last id B, only A differs, so A becomes main. If
            // every roll matches the last id, selectedVolume stays unchanged.
            if (item.seaShipmentId != lastSeaShipmentId) {
                selectedVolume = item
            }
        }
        // Recording the new main roll's id is what makes the next exchange pick the other roll; a
        // null selection stores an empty string.
        lastSeaShipmentId = selectedVolume?.seaShipmentId ?: ""
        Logger.d("openSpellVolume  交换后主匹", "lastSeaShipmentId:$lastSeaShipmentId")  // 记录最后一次的点击
        Logger.d("openSpellVolume  交换后主匹", "uniqueNo:${selectedVolume?.uniqueNo}")  // 记录原匹

    }

    // 接收蓝牙连接广播

    inner class blueMessageBroadCast : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            // Sets the same connected icon and caption as checkBlueToothStatus does when
            // printStatus is true, but without reading printStatus.
            findViewById<ImageView>(R.id.ivBlueToothStatus).setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            findViewById<TextView>(R.id.tvPrint).text = "打印标签"
        }
    }
}
