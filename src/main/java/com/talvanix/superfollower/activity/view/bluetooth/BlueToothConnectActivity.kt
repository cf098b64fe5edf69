/*
 * Lets the user choose and connect this screen's peripherals: a Bluetooth electronic balance and a
 * coder over a shared chat-style socket service, two CustomerLabel printers, two HPRT label
 * printers, a ticket printer, a USB printer and a BLE scan gun. onCreate checks permissions,
 * starts and binds the printer services, then builds the paired-device list and wires every row's
 * clicks. Tapping a layout starts discovery and opens a picker, and the chosen entry is routed
 * through selectItemBlueTooth to the matching connect method. Connection state lives in top-level
 * shared flags (blueType, dateType, the *Status booleans, mChatService, topBleDevice) and in
 * addresses saved in SPUtils, which updateStateAddress reads back on every onStart to redraw the
 * status icons. Bytes read by the chat service go through blueHandler as an app broadcast, and
 * BlueMessageBroadCast turns that broadcast into status updates.
 */
package com.talvanix.superfollower.activity.view.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.talvanix.superfollower.R
import com.talvanix.superfollower.activity.model.CustomerLabelModel
import com.talvanix.superfollower.activity.model.CustomerLabelModel2
import com.talvanix.superfollower.activity.model.DialogModel
import com.talvanix.superfollower.activity.model.HPRTLabelModel
import com.talvanix.superfollower.activity.model.HPRTLabelModel2
import com.talvanix.superfollower.activity.view.base.BaseActivity
import com.talvanix.superfollower.adapter.BleBlueToothListAdapter
import com.talvanix.superfollower.adapter.BlueToothListAdapter
import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.global.KeyInterface.KEY_ADDRESS_BLE_GUN
import com.talvanix.superfollower.global.KeyInterface.KEY_ADDRESS_CODER
import com.talvanix.superfollower.global.KeyInterface.KEY_ADDRESS_ELECTRONIC
import com.talvanix.superfollower.global.KeyInterface.KEY_ADDRESS_LABEL
import com.talvanix.superfollower.global.KeyInterface.KEY_ADDRESS_LABEL2
import com.talvanix.superfollower.global.KeyInterface.KEY_ADDRESS_LABEL_HPRT
import com.talvanix.superfollower.global.KeyInterface.KEY_ADDRESS_LABEL_HPRT2
import com.talvanix.superfollower.global.KeyInterface.KEY_ADDRESS_TICKET
import com.talvanix.superfollower.global.KeyInterface.KEY_ADDRESS_USB
import com.talvanix.superfollower.global.KeyInterface.KEY_DEVICE_BLE_GUN
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.UserDbService
import com.talvanix.superfollower.minterface.CommonDialogInterface
import com.talvanix.superfollower.service.PosprinterService2
import com.talvanix.superfollower.top.BLUETYPE_HPRT_BT
import com.talvanix.superfollower.top.BLUETYPE_HPRT_BT2
import com.talvanix.superfollower.top.BLUETYPE_TICKET
import com.talvanix.superfollower.top.BLUETYPE_XPRINT_USB
import com.talvanix.superfollower.top.DATETYPE_BALANCE
import com.talvanix.superfollower.top.DATETYPE_CODER
import com.talvanix.superfollower.top.binder
import com.talvanix.superfollower.top.binderTicket
import com.talvanix.superfollower.top.blueType
import com.talvanix.superfollower.top.coderStatus
import com.talvanix.superfollower.top.conn
import com.talvanix.superfollower.top.conn2
import com.talvanix.superfollower.top.connTicket
import com.talvanix.superfollower.top.dateType
import com.talvanix.superfollower.top.electronicBalanceStatus
import com.talvanix.superfollower.top.labelStatus
import com.talvanix.superfollower.top.labelStatus2
import com.talvanix.superfollower.top.lastCLMPrintDate
import com.talvanix.superfollower.top.mBleGunBlueToothDataListener
import com.talvanix.superfollower.top.mChatService
import com.talvanix.superfollower.top.mOutStringBuffer
import com.talvanix.superfollower.top.scanGunStatus
import com.talvanix.superfollower.top.ticketStatus
import com.talvanix.superfollower.top.topBleDevice
import com.talvanix.superfollower.top.uiexecuteTicket
import com.talvanix.superfollower.top.usbStatus
import com.talvanix.superfollower.top.click
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.top.toast
import com.talvanix.superfollower.utils.Logger
import com.talvanix.superfollower.utils.SPUtils
import com.talvanix.superfollower.utils.StatusBarUtil
import com.talvanix.superfollower.utils.ToastUtils
import com.talvanix.superfollower.utils.ToolbarUtil
import com.talvanix.superfollower.utils.printutils.TicketService
import kotlinx.android.synthetic.main.activity_blue_tooth_connect.*

import net.posprinter.posprinterface.UiExecute
import net.posprinter.service.PosprinterService
import net.posprinter.utils.DataForSendToPrinterPos80
import net.posprinter.utils.PosPrinterDev

import java.util.Date

/**
 * Applies the missing-permission lint suppression to the whole class, because bondedDevices,
 * startDiscovery, getRemoteDevice and the BLE calls below are made without checking permissions at
 * each call site.
 */
@SuppressLint("MissingPermission")
class BlueToothConnectActivity : BaseActivity() {

    /**
     * Collects the decoded chunks in processContent until a flush; sendContent reads it and it is
     * then reset to empty.
     */
    private var finalContent = ""

    private var blueDialog: Dialog? = null
    private var bleDialog: Dialog? = null

    /**
     * Chunk length that means more data follows; processContent flushes on any chunk whose decoded
     * length differs from this value.
     */
    private var REVEICE_MAX_LENGTH = 16

    //已配对//可连接
    private var oldBlueToothList: MutableList<String> = ArrayList()
    /**
     * Discovered devices that are not bonded, each stored as "name\naddress" or as a bare address;
     * this list is never cleared, so devices found earlier stay across refreshes.
     */
    private var newBlueToothList: MutableList<String> = ArrayList()
    /**
     * Backing list of the picker dialog's adapter; mReceiver rebuilds it as oldBlueToothList
     * followed by newBlueToothList, and the USB row replaces its contents with USB path names.
     */
    private var allBlueToothList: MutableList<String> = ArrayList()
    private var blueRecyclerView: RecyclerView? = null
    private var bleBlueRecyclerView: RecyclerView? = null
    /**
     * BLE scan results shown in the scan-gun dialog; onScanStarted clears it and the adapter keeps
     * this same list reference.
     */
    private var deviceList: MutableList<BleDevice> = ArrayList()

    /**
     * Registered in initView and unregistered in onDestroy, so initView must have run before the
     * activity is destroyed.
     */
    private lateinit var receiver:BlueMessageBroadCast

    /**
     * Assigned in initView; onStart, doDiscovery and the connect methods dereference it with !!,
     * which relies on initView running in onCreate first.
     */
    private var mBtAdapter: BluetoothAdapter? = null

    /**
     * The HPRT addresses are read at run time by ConnectHPRTPrintTask and ConnectHPRTPrint2Task on
     * their own threads.
     */
    internal var addressLabel: String = ""
    internal var addressLabel2: String = ""
    internal var addressLabelHPRT: String = ""
    internal var addressLabelHPRT2: String = ""
    /**
     * Picker selections; each is written to SPUtils only after its device reports success, except
     * the USB address, which a failed connect resets to empty.
     */
    private var addressTicket: String = ""
    private var addressElectronic: String = ""
    private var addressCoder: String = ""
    private var addressUSB: String = ""

    /**
     * The Intents are kept so that the stop methods stop the same services that the start methods
     * launched.
     */
    private var posPrinterService: Intent? = null
    private var posPrinterService2: Intent? = null
    private var posTicketService: Intent? = null

    /**
     * Request code for the enable-Bluetooth prompt; onActivityResult compares against it.
     */
    val REQUEST_ENABLE_BT = 2
    /**
     * blueHandler dispatches on these values of msg.what.
     */
    val MESSAGE_STATE_CHANGE = 1
    val MESSAGE_READ = 2
    val MESSAGE_WRITE = 3
    val MESSAGE_DEVICE_NAME = 4
    val MESSAGE_TOAST = 5

    /**
     * Order matters: permissions and services come first, and initView assigns mBtAdapter, which
     * onStart needs right after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blue_tooth_connect)
        checkPermissions()
        startBindBluetoothService()
        startBindBluetoothServiceTicket()
        initView()
        Logger.d("BlueToothConnectActivity","BlueToothConnectActivity  onCreate")
    }

    /**
     * Restarts the shared chat service only when it is in STATE_NONE and leaves any other state
     * alone; every resume also starts a CheckCoderBlueTask thread unless one is still running.
     */
    @Synchronized
    override fun onResume() {
        super.onResume()
        if(mChatService!=null){
            if (mChatService!!.state == BluetoothChatService.STATE_NONE) {
                mChatService!!.start()
            }
        }
        checkCoderBlue()
    }

    /**
     * If Bluetooth is off, this asks the user to enable it and defers setupChat to
     * onActivityResult; otherwise it creates the chat service once, when none exists. The saved
     * addresses are redrawn in both cases.
     */
    override fun onStart() {
        super.onStart()
        if (!mBtAdapter!!.isEnabled) {
            val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT)
        } else {
            if (mChatService == null) setupChat()
        }
        updateStateAddress()
    }

    /**
     * Acts only if coderStatus is true when the thread starts. It then wakes every 5000 ms and,
     * while blueType is BLUETYPE_HPRT_BT2, closes the HPRTLabelModel2 connection and exits once
     * more than 60000 ms have passed since lastCLMPrintDate. For example, with the last print at 0
     * s, the check at 65 s sees 65000 > 60000 and closes. Under any other blueType, or while
     * lastCLMPrintDate is null, the loop keeps polling.
     */
    class CheckCoderBlueTask : Runnable {
        override fun run() {
            if(coderStatus){
                while(true){
                    Thread.sleep((1000*5).toLong())
                    if(blueType == BLUETYPE_HPRT_BT2){//HRPT2
                        if(lastCLMPrintDate!=null){
                            val currentDate = Date()
                            if((currentDate.time - lastCLMPrintDate!!.time)>1000*60){//1分钟
                                HPRTLabelModel2.instance.closeConnect()
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a poller thread only when the previous one is no longer alive.
     */
    private fun checkCoderBlue() {
        if (checkCoderThread?.isAlive == true) return
        checkCoderThread = Thread(CheckCoderBlueTask())
        checkCoderThread!!.start()
    }

    companion object {
        private var checkCoderThread: Thread? = null
    }

    /**
     * For each device kind with a non-empty saved address, copies that address into its field and
     * label, then sets the status icon from the shared flags. The balance and coder rows only get
     * their text here, because their icons are set when data arrives in BlueMessageBroadCast.
     */
    private fun updateStateAddress(){

        if (isNotNull(SPUtils.getString(KEY_ADDRESS_ELECTRONIC))){
            addressElectronic = SPUtils.getString(KEY_ADDRESS_ELECTRONIC)
            tvElectronicBalance.text = addressElectronic
        }

        if (isNotNull(SPUtils.getString(KEY_ADDRESS_CODER))){
            addressCoder = SPUtils.getString(KEY_ADDRESS_CODER)
            tvCoder.text = addressCoder
        }

        if (isNotNull(SPUtils.getString(KEY_ADDRESS_TICKET))){
            addressTicket = SPUtils.getString(KEY_ADDRESS_TICKET)
            tvTicketMachine.text = addressTicket
            // The ticket icon shows connected only when the ticket printer is the active blueType
            // and ticketStatus is true.
            if (blueType == BLUETYPE_TICKET && ticketStatus){//小票机
                if(ivStatusTicket!=null){
                    ivStatusTicket.setImageDrawable(this.resources.getDrawable(R.drawable.img_selected_blue_right))
                }
            }else{
                if(ivStatusTicket!=null){
                    ivStatusTicket.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
                }
            }
        }

        if (isNotNull(SPUtils.getString(KEY_ADDRESS_USB))){
            addressUSB = SPUtils.getString(KEY_ADDRESS_USB)
            tvLabelUSBxPrinter.text = addressUSB
            // Reconnects USB automatically only when USB was the last active type and was
            // connected.
            if (blueType == BLUETYPE_XPRINT_USB && usbStatus){
                connectUSB()
            }
        }

        if (isNotNull(SPUtils.getString(KEY_ADDRESS_LABEL))){
            addressLabel = SPUtils.getString(KEY_ADDRESS_LABEL)
            tvLabelingMachine.text = addressLabel
            if(labelStatus){
                ivStatusLabel.setImageDrawable(this.resources.getDrawable(R.drawable.img_selected_blue_right))
            }else{
                ivStatusLabel.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
            }
        }

        if (isNotNull(SPUtils.getString(KEY_ADDRESS_LABEL2))){
            addressLabel2 = SPUtils.getString(KEY_ADDRESS_LABEL2)
            tvLabelingMachine2.text = addressLabel2
            if(labelStatus2){
                ivStatusLabel2.setImageDrawable(this.resources.getDrawable(R.drawable.img_selected_blue_right))
            }else{
                ivStatusLabel2.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
            }
        }

        if (isNotNull(SPUtils.getString(KEY_ADDRESS_LABEL_HPRT))){
            addressLabelHPRT = SPUtils.getString(KEY_ADDRESS_LABEL_HPRT)
            tvLabelingMachineHPRT.text = addressLabelHPRT
            // The HPRT state is read from the model singleton's status, not from a top-level flag.
            if(HPRTLabelModel.instance.status){
                if(ivStatusLabelHPRT!=null){
                    ivStatusLabelHPRT.setImageDrawable(this.resources.getDrawable(R.drawable.img_selected_blue_right))
                }

            }else{
                if(ivStatusLabelHPRT!=null){
                    ivStatusLabelHPRT.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
                }


            }
        }

        if (isNotNull(SPUtils.getString(KEY_ADDRESS_LABEL_HPRT2))){
            addressLabelHPRT2 = SPUtils.getString(KEY_ADDRESS_LABEL_HPRT2)
            tvLabelingMachineHPRT2.text = addressLabelHPRT2
            if(HPRTLabelModel2.instance.status){
                if(ivStatusLabelHPRT2!=null){
                    ivStatusLabelHPRT2.setImageDrawable(this.resources.getDrawable(R.drawable.img_selected_blue_right))
                }

            }else{
                if(ivStatusLabelHPRT2!=null){
                    ivStatusLabelHPRT2.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
                }
            }
        }


    }

    /**
     * Passes blueHandler so that the service's messages come back to this activity; replaces the
     * shared mChatService and resets the shared output buffer.
     */
    private fun setupChat() {
        mChatService = BluetoothChatService(this, blueHandler)
        mOutStringBuffer = StringBuffer("")
    }

    /**
     * Sets up the toolbar and BLE scan rules, loads bonded devices into the picker's fixed part,
     * registers the three receivers and attaches every click handler.
     */
    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "硬件连接")
        setBleScanRule()
        mBtAdapter = BluetoothAdapter.getDefaultAdapter()
        // Entries are either "name\naddress" or a bare address, so the MAC is always the last 17
        // characters; for example "Scale\n00:11:22:33:44:55" ends in the 17-character
        // "00:11:22:33:44:55", which the picker later extracts with substring(length - 17).
        val pairedDevices = mBtAdapter!!.bondedDevices
        if (pairedDevices.size > 0) {
            for (device in pairedDevices) {
                if (isNotNull(device.address)){
                    // A device name equal to the literal string "null" is treated like a missing
                    // name, so only the address is listed.
                    if(isNotNull(device.name)&& device.name!="null"){
                       oldBlueToothList.add(device.name + "\n" + device.address)
                    }else{
                       oldBlueToothList.add(device.address)
                    }
                }
            }
        } else {
            // This placeholder stays in oldBlueToothList, so every rebuilt picker list starts with
            // it.
            oldBlueToothList.add("No devices have been paired")
        }

        // Register for broadcasts when a device is discovered
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        // One receiver handles both found-device and discovery-finished events, with a separate
        // registration for each filter.
        registerReceiver(mReceiver, filter)

        // Register for broadcasts when discovery has finished
        val filter2 = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        registerReceiver(mReceiver, filter2)

        //广播接收（蓝牙打印机数据）
        receiver = BlueMessageBroadCast()
        // Receives the app's own broadcast that blueHandler sends for each chat-service read.
        registerReceiver(receiver,IntentFilter("com.talvanix.blueMessageBroadCast"))

        tvStopBlue.click {
            executeStopBlue()
        }

        // The scan gun uses a BLE scan through BleManager instead of classic discovery.
        scanGunLayout.click {
            startScanBleBluetooth()
        }


        // Tapping a layout picks a new device through discovery and the picker; tapping the
        // address text reconnects to the address already held in the field.
        electronicBalanceLayout.click {
            doDiscovery()
            showBlueToothDialog("electronicBalanceLayout")
        }
        tvElectronicBalance.click {
            connectElectronic()
        }

        labelingMachineLayout.click {
            doDiscovery()
            showBlueToothDialog("labelingMachineLayout")
        }
        labelingMachineLayout2.click {
            doDiscovery()
            showBlueToothDialog("labelingMachineLayout2")
        }
        // Reconnects to the current addressLabel; the callback only updates this row's icon and
        // text.
        tvLabelingMachine.setOnClickListener(LabelMachineReconnectClick(this))
        tvLabelingMachine2.setOnClickListener(LabelMachine2ReconnectClick(this))

        labelingMachineLayoutHPRT.click {
            doDiscovery()
            showBlueToothDialog("labelingMachineLayoutHPRT")
        }
        labelingMachineLayoutHPRT2.click {
            doDiscovery()
            showBlueToothDialog("labelingMachineLayoutHPRT2")
        }
        // The HPRT connects run on background threads; see connectHPRTPrint.
        tvLabelingMachineHPRT.click {
            toast("正在连接")
            connectHPRTPrint()
        }
        tvLabelingMachineHPRT2.click {
            toast("正在连接")
            connectHPRTPrint2()
        }


        ticketMachineLayout.click {
            doDiscovery()
            showBlueToothDialog("ticketMachineLayout")
        }

        // Reconnects the ticket printer with the current addressTicket; an empty address only
        // marks the row as failed.
        tvTicketMachine.click {//小票机
            ToastUtils.showShort(this,"正在连接")
            connectBleTicket()
        }

        coderLayout.click {
            doDiscovery()
            showBlueToothDialog("coderLayout")
        }
        tvCoder.click {
            connectCodeMeter()
        }

        // Does nothing while topBleDevice is null; if the device is already connected it only
        // turns the icon green, otherwise it reconnects through connectBleBluetooth.
        tvScanGun.click { //调用bleManager进行连接
            if (topBleDevice != null) {
                if(BleManager.getInstance().isConnected(topBleDevice)){
                    ivScanGun.setImageDrawable(this.resources.getDrawable(R.drawable.img_selected_blue_right))
                }else{
                    connectBleBluetooth(topBleDevice!!)
                }
            }
        }

        // Replaces the picker contents with USB path names; in the "USB" branch the picker stores
        // the whole entry, not its last 17 characters.
        usbLayout.click {
             allBlueToothList.clear()
             var usbList = PosPrinterDev.GetUsbPathNames(this)
             if (usbList!=null){
                 allBlueToothList.addAll(usbList)
             }
             showBlueToothDialog("USB")

        }

    }

    /**
     * Teardown in order: stop and unbind all printer services, stop the chat service, drop the
     * scan-gun listener, disconnect BLE, reset icons and shared flags, close both HPRT
     * connections, then finish with result code 33 for the caller.
     */
    private fun executeStopBlue(){
        stopBindBluetoothService()
        stopBindBluetoothServiceTicket()
        if (mChatService != null) {
            mChatService!!.stop()
        }
        // Clearing the shared listener means scan-gun data is no longer delivered to whoever
        // registered it.
        mBleGunBlueToothDataListener = null
        if (BleManager.getInstance().isConnected(topBleDevice)) {
            BleManager.getInstance().disconnect(topBleDevice)
        }
        ivStatusElectronicBalance.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
        ivStatusLabel.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
        ivStatusLabel2.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
        ivStatusLabelHPRT.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
        ivStatusLabelHPRT2.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
        ivCoder.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
        ivScanGun.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
        ivStatusTicket.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
        ivStatusUSB.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
        electronicBalanceStatus = false
        labelStatus = false
        labelStatus2= false
        coderStatus = false
        scanGunStatus = false
        ticketStatus = false
        usbStatus =false
        HPRTLabelModel.instance.closeConnect()
        HPRTLabelModel2.instance.closeConnect()

        setResult(33)
        finish()

    }

    /**
     * Called back by CustomerLabelModel. On success the row shows addressLabel again; on failure
     * only the icon changes and the old text stays.
     */
    internal fun connXPrintStatusUpdateView(statusConnectState: Boolean) {//单位标签
        if(statusConnectState){
            ivStatusLabel.setImageDrawable(this.resources.getDrawable(R.drawable.img_selected_blue_right))
            tvLabelingMachine.setText(addressLabel)

        }else{
            ivStatusLabel.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
        }

    }

    internal fun connXPrintStatusUpdateView2(statusConnectState: Boolean) {
        if(statusConnectState){
            ivStatusLabel2.setImageDrawable(this.resources.getDrawable(R.drawable.img_selected_blue_right))
            tvLabelingMachine2.setText(addressLabel2)
        }else{
            ivStatusLabel2.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
        }
    }

    /**
     * Both tasks call connectBT off the main thread and read the address at the moment the
     * thread runs.
     */
    class ConnectHPRTPrintTask(var activity:BlueToothConnectActivity) : Runnable{
        override fun run() {
            HPRTLabelModel.instance.connectBT(activity.addressLabelHPRT)
        }
    }
    class ConnectHPRTPrint2Task(var activity: BlueToothConnectActivity) : Runnable{
        override fun run() {
            HPRTLabelModel2.instance.connectBT(activity.addressLabelHPRT2)
        }
    }

    /**
     * Sets blueType before connecting so that later status checks know which printer is active.
     * The loading dialog is closed after a fixed 5000 ms whatever the connect result, and the
     * connect itself runs on a new thread.
     */
    private fun connectHPRTPrint() {
        blueType = BLUETYPE_HPRT_BT
        showLoadingDialog()
        Handler().postDelayed(Runnable {
            //5秒后回调
            closeLoadingDialog()
        }, (1000 * 5).toLong())
        Thread(HPRTConnectStatusRunnable(this)).start()
    }

    private fun connectHPRTPrint2(){
        blueType = BLUETYPE_HPRT_BT2
        showLoadingDialog()
        Handler().postDelayed(Runnable {
            //5秒后回调
            closeLoadingDialog()
        }, (1000 * 5).toLong())
        Thread(HPRT2ConnectStatusRunnable(this)).start()
    }


    /**
     * Printer-status callback passed to binderTicket.connectBtPort. On success it sets
     * ticketStatus, shows the icon, saves the address (saved only here) and then writes the
     * auto-return status command, whose own callbacks ignore the result.
     */
    inner class UIExecuteTicket : UiExecute {//打印机状态回调
        override fun onsucess() {
            Logger.d("label","打印机状态1")
            ticketStatus = true
            ivStatusTicket.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_selected_blue_right))
            SPUtils.putString(KEY_ADDRESS_TICKET, addressTicket)
            tvTicketMachine.text = addressTicket
            binderTicket!!.write(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1f), BlueToothConnectActivityUIExecuteTicketOnsucessClosure())

        }

        /**
         * A failure only clears the flag and icon; the saved ticket address is kept.
         */
        override fun onfailed() {
            Logger.d("label","标签机状态6")
            ticketStatus = false
            if(ivStatusTicket!=null){
                ivStatusTicket.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_x_red_wrong))
            }
        }

    }
    /**
     * Does nothing when binder is null, because of the safe call; no callback then runs and the
     * icon stays as it was.
     */
    private fun connectUSB() {

        blueType = BLUETYPE_XPRINT_USB
        binder?.connectUsbPort(application, addressUSB,
                        object : UiExecute {
                            override fun onfailed() {
                                Logger.d("test","连接USB失败")
                                ivStatusUSB.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_x_red_wrong))
                                usbStatus = false
                                // Clearing the saved address means updateStateAddress will not try
                                // USB again on the next onStart.
                                SPUtils.putString(KEY_ADDRESS_USB, "")

                            }

                            override fun onsucess() {
                                Logger.d("test","连接USB成功")
                                toast("连接USB成功")
                                ivStatusUSB.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_selected_blue_right))
                                usbStatus = true
                                SPUtils.putString(KEY_ADDRESS_USB, addressUSB)

                            }
                        })
    }

    /**
     * Builds a new dialog for each scan start. The adapter shares deviceList, so results appended
     * in onScanning appear after notifyDataSetChanged.
     */
    private fun showBleBlueDialog() {
        bleDialog = this.let { it1 -> Dialog(it1, R.style.add_dialog) }
        bleDialog!!.setContentView(R.layout.layout_dialog_bluetooth)
        val tv_refresh = (bleDialog!!.findViewById(R.id.tv_refresh) as TextView)
        bleBlueRecyclerView = bleDialog!!.findViewById(R.id.blue_recyclerview) as RecyclerView
        bleBlueRecyclerView!!.layoutManager = LinearLayoutManager(this)
        val bleBlueToothListAdapter = BleBlueToothListAdapter(this, deviceList)  //构造适配器
        bleBlueRecyclerView!!.adapter = bleBlueToothListAdapter
        bleBlueToothListAdapter.setOnItemClickLitener(object : BleBlueToothListAdapter.OnItemClickLitener {
            // Picks a device only if the gun is not already connected: it stops the scan, stores
            // the choice in the shared topBleDevice and connects. The dialog closes either way.
            override fun onItemClick(view: View, position: Int) {
                if(!BleManager.getInstance().isConnected(topBleDevice)){
                    BleManager.getInstance().cancelScan()//执行扫描完之后 点击连接
                    topBleDevice = deviceList[position]
                    connectBleBluetooth(topBleDevice!!)
                }
                bleDialog!!.dismiss()
            }

        })
        tv_refresh.setOnClickListener {
            BleManager.getInstance().cancelScan()
            bleDialog!!.dismiss()
            startScanBleBluetooth()
        }
        bleDialog!!.show()

    }
    /**
     * The type key decides which address field the selection fills and must match the keys in
     * selectItemBlueTooth. Bluetooth rows take the last 17 characters of the row text; for example
     * "Printer\n00:11:22:33:44:55" gives "00:11:22:33:44:55".
     */
    private fun showBlueToothDialog(type:String) {
        blueDialog = this.let { it1 -> Dialog(it1, R.style.add_dialog) }
        blueDialog!!.setContentView(R.layout.layout_dialog_bluetooth)
        val tv_refresh = blueDialog!!.findViewById(R.id.tv_refresh) as TextView
        blueRecyclerView = blueDialog!!.findViewById(R.id.blue_recyclerview) as RecyclerView
        blueRecyclerView!!.layoutManager = LinearLayoutManager(this)
        val bleToothListAdapter = BlueToothListAdapter(this, allBlueToothList)  //构造适配器
        blueRecyclerView!!.adapter = bleToothListAdapter
        bleToothListAdapter.setOnItemClickLitener(object : BlueToothListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {

                // Reads the address from the clicked view's text, so BlueToothListAdapter's item
                // view must be a TextView or this cast throws.
                val info = (view as TextView).text.toString()
                when (type) {
                    "electronicBalanceLayout" -> {
                        addressElectronic = info.substring(info.length - 17)
                    }
                    "labelingMachineLayout" -> {
                        addressLabel = info.substring(info.length - 17)
                    }
                    "labelingMachineLayout2" -> {
                        addressLabel2 = info.substring(info.length - 17)
                    }
                    "coderLayout" -> {
                        addressCoder = info.substring(info.length - 17)
                    }
                    "labelingMachineLayoutHPRT" -> {
                        addressLabelHPRT= info.substring(info.length - 17)
                    }
                    "labelingMachineLayoutHPRT2" -> {
                        addressLabelHPRT2= info.substring(info.length - 17)
                    }
                    "ticketMachineLayout" -> {
                        addressTicket = info.substring(info.length - 17)
                    }
                    "USB" -> {
                        addressUSB = allBlueToothList[position]
                    }
                }

                Logger.d("bluetooth", "addressElectronic:" + addressElectronic)
                Logger.d("bluetooth", "addressLabel:" + addressLabel)
                Logger.d("bluetooth", "addressLabel2:" + addressLabel2)
                Logger.d("bluetooth", "addressLabelHPRT:" + addressLabelHPRT)
                Logger.d("bluetooth", "addressLabelHPRT2:" + addressLabelHPRT2)
                Logger.d("bluetooth", "addressTicket:" + addressTicket)
                Logger.d("bluetooth", "addressCoder:" + addressCoder)
                Logger.d("bluetooth", "addressUSB:" + addressUSB)

                // The connection starts before the dialog is dismissed; the device is chosen from
                // the same type key.
                selectItemBlueTooth(type)
                blueDialog!!.dismiss()
            }

        })
        tv_refresh.setOnClickListener {
            doDiscovery()
        }
        blueDialog!!.show()

    }

    /**
     * Maps the picker's type key to the matching connect call; an unknown key does nothing.
     */
    private fun selectItemBlueTooth(type:String){
        when (type) {
            "electronicBalanceLayout" -> {
                connectElectronic()
            }
            "labelingMachineLayout" -> {
                CustomerLabelModel.instance.connectBleLabel(addressLabel,object : CustomerLabelModel.ConnXPrintCallBackListener{
                    override fun connectStatus(statusConnectState: Boolean) {
                        connXPrintStatusUpdateView(statusConnectState)
                    }
                })

            }
            "labelingMachineLayout2" -> {
                CustomerLabelModel2.instance.connectBleLabel(addressLabel2,object : CustomerLabelModel2.ConnXPrintCallBackListener{
                    override fun connectStatus(statusConnectState: Boolean) {
                        connXPrintStatusUpdateView2(statusConnectState)
                    }
                })
            }
            "coderLayout" -> {
                connectCodeMeter()
            }
            "labelingMachineLayoutHPRT" -> {
                connectHPRTPrint()
            }
            "labelingMachineLayoutHPRT2" -> {
                connectHPRTPrint2()
            }
            "ticketMachineLayout" -> {
                connectBleTicket()
            }
            "USB" ->{
                connectUSB()
            }
        }
    }



    /**
     * dateType is set before connecting so that incoming reads are attributed to the coder.
     * Discovery is cancelled first. An invalid or empty address makes getRemoteDevice throw, and
     * that exception, like a null mChatService, is caught and logged.
     */
    private fun connectCodeMeter(){
        dateType = DATETYPE_CODER
        mBtAdapter!!.cancelDiscovery()
        try {
            val device = mBtAdapter!!.getRemoteDevice(addressCoder)
            mChatService!!.connect(device)
        } catch (e: Exception) {
            Logger.e("error", "e:$e")
        }

    }

    /**
     * Same flow as connectCodeMeter, but it marks incoming reads as balance data through
     * DATETYPE_BALANCE.
     */
    private fun connectElectronic() {//连接电子秤

        dateType =  DATETYPE_BALANCE

        mBtAdapter!!.cancelDiscovery()//取消发现  消耗资源
        try {
            val device = mBtAdapter!!.getRemoteDevice(addressElectronic)//获取指定MAC地址的BluetoothDevice对象
            mChatService!!.connect(device)
        } catch (e: Exception) {
            Logger.e("error", "e:$e")
        }

    }

    /**
     * Treats data arriving as proof of a connection. When a message's type matches the active
     * dateType, that device's icon turns green and its address is saved, and the other device is
     * marked red. For example, with dateType DATETYPE_BALANCE, a scale message saves
     * addressElectronic and shows the coder as disconnected, while a coder message only sets the
     * coder's icon to red.
     */
    inner class BlueMessageBroadCast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) { // 收到广播的时候调用
            if(intent==null) return
            val number = intent.getStringExtra("number")
            val type = intent.getStringExtra("type")
            Logger.d("BroadcastReceiver", "广播被调用type:" + type)
            Logger.d("BroadcastReceiver", "广播被调用number:" + number)
            if (type == KeyInterface.BLUE_TYPE_ELECTRONIC_SCALE_K){//按公斤计价的电子秤
                Logger.d("read", "s:" + number)
                if(dateType == DATETYPE_BALANCE){
                    ivStatusElectronicBalance.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_selected_blue_right))
                    tvElectronicBalance.setText(addressElectronic)
                    SPUtils.putString(KEY_ADDRESS_ELECTRONIC, addressElectronic)
                    ivCoder.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_x_red_wrong))
                }else{
                    ivStatusElectronicBalance.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_x_red_wrong))
                }
            }
            if (type == KeyInterface.BLUE_TYPE_CODE_PRINT_M){
                Logger.d("test", "大码单有数据：" + number)
                if(dateType == DATETYPE_CODER){
                    ivCoder.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_selected_blue_right))
                    tvCoder.setText(addressCoder)
                    SPUtils.putString(KEY_ADDRESS_CODER, addressCoder)
                    ivStatusElectronicBalance.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_x_red_wrong))
                }else{
                    ivCoder.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_x_red_wrong))
                }
            }
        }
    }

    /**
     * An empty addressTicket only marks failure. Otherwise a new callback is stored in the shared
     * uiexecuteTicket and the connect is attempted, but only if binderTicket is non-null.
     */
    private fun connectBleTicket() {//连接小票机
        blueType = BLUETYPE_TICKET
        Logger.d(
            "label",
            "标签机状态addressLabel：" + addressLabel + "  ticketStatus: " + ticketStatus
        )
        if (addressTicket == "") {
            ticketStatus = false
            if(ivStatusTicket!=null){
                ivStatusTicket.setImageDrawable(this.resources.getDrawable(R.drawable.img_x_red_wrong))
            }
        } else {
            uiexecuteTicket = UIExecuteTicket()
            binderTicket?.connectBtPort(addressTicket, uiexecuteTicket)

        }
    }


    // The Handler that gets information back from the BluetoothChatService
    @SuppressLint("HandlerLeak")
    private val blueHandler = object : Handler() {
        // MESSAGE_READ decodes the bytes as UTF-8 and rebroadcasts them: as balance data while
        // electronicBalanceStatus is set, and as coder data while coderStatus is set and the text
        // has fewer than 60 characters. With both flags set, one read is sent twice under both
        // types. The other message kinds only log or do nothing.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_WRITE -> {
                    val writeBuf = msg.obj as ByteArray


                    // construct a string from the buffer
                    val writeMessage = String(writeBuf)
                }
                MESSAGE_READ -> {
                    val readBuf = msg.obj as ByteArray

                    // construct a string from the valid bytes in the buffer
                    val readMessage = String(readBuf, Charsets.UTF_8)
                    Logger.d("testArr","读取readMessage:${readMessage}")
                    if(electronicBalanceStatus){//按重量计价的电子秤
                        val intent = Intent("com.talvanix.blueMessageBroadCast")
                        intent.putExtra("number",readMessage)
                        intent.putExtra("type",KeyInterface.BLUE_TYPE_ELECTRONIC_SCALE_K)
                        sendBroadcast(intent)
                    }
                    if(readMessage.length<60 && coderStatus){//计时单行长度在60个字符内
                        val intent = Intent("com.talvanix.blueMessageBroadCast")
                        intent.putExtra("number",readMessage)
                        intent.putExtra("type",KeyInterface.BLUE_TYPE_CODE_PRINT_M)
                        sendBroadcast(intent)
                    }
                }
                MESSAGE_DEVICE_NAME -> {
                }
                MESSAGE_STATE_CHANGE -> {
                    Logger.d("test","蓝牙类型blueType:"+ blueType +"  状态msg.arg1："+msg.arg1)
                    // 连接上之后按连接的设备类型打开电子秤/计码器的数据转发，计码器开始定时读数
                    if (msg.arg1 == BluetoothChatService.STATE_CONNECTED) {
                        electronicBalanceStatus = dateType == DATETYPE_BALANCE
                        if (dateType == DATETYPE_CODER && !coderStatus) Thread(BlueToothConnectActivityCheckCoderBlueClosure).start()
                        coderStatus = dateType == DATETYPE_CODER
                    }
                }
                MESSAGE_TOAST -> {

                }
            }
        }
    }

    /**
     * Cancelling first makes a refresh restart discovery from scratch; the results arrive through
     * mReceiver.
     */
    private fun doDiscovery() {
        setProgressBarIndeterminateVisibility(true)

        // 如果正在搜索，就先取消搜索
        if (mBtAdapter!!.isDiscovering) {
            mBtAdapter!!.cancelDiscovery()
        }

        // 开始搜索
        mBtAdapter!!.startDiscovery()
    }

    /**
     * On every found-device or finished event it rebuilds allBlueToothList as bonded entries plus
     * discovered entries. It refreshes the picker only while the dialog is showing.
     */
    private val mReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            // 当有设备被找到时
            if (BluetoothDevice.ACTION_FOUND == action) {
                // 通过Intent对象获取这次搜索出来的设备
                val device = intent
                        .getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

                // Skips bonded devices, which oldBlueToothList already holds, and skips entries
                // already listed under the same "name\naddress" key.
                if (device.bondState != BluetoothDevice.BOND_BONDED && isNotNull(device.name)
                        && isNotNull(device.address)
                        && !newBlueToothList.contains(device.name + "\n" + device.address)) {
                    if(isNotNull(device.name) && device.name != "null"){
                        newBlueToothList.add(device.name + "\n" + device.address)
                    }else{
                        newBlueToothList.add(device.address)
                    }
                }
                // When discovery is finished, change the Activity title
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                setProgressBarIndeterminateVisibility(false)
            }

            allBlueToothList.clear()
            allBlueToothList.addAll(oldBlueToothList)
            allBlueToothList.addAll(newBlueToothList)
            // Keeps the placeholder only when both lists are empty.
            if (allBlueToothList.size == 0) {
                allBlueToothList.add("no devices found")
            } else {
                allBlueToothList.remove("no devices found")
            }


            if(blueRecyclerView!=null){
                if(blueDialog!=null && blueDialog!!.isShowing){
                    blueRecyclerView!!.adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A REQUEST_ENABLE_BT result creates the chat service only if the user accepted. Code 1 comes
     * back from the location settings opened in onPermissionGranted, and the BLE rules are set up
     * again once GPS is on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE_BT) {
            if (Activity.RESULT_OK == resultCode) {
                setupChat()
            }
        } else if (requestCode == 1) {
            if (checkGPSIsOpen()) {
                setBleScanRule()
            }
        }
    }

    /**
     * Must match the registrations in initView: mReceiver covers both discovery filters and
     * receiver covers the app broadcast.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Unregister broadcast listeners
        unregisterReceiver(mReceiver)

        unregisterReceiver(receiver)
    }



    /**
     * Initialises the BleManager singleton: one reconnect attempt after 5000 ms, a 5000 ms
     * operation timeout, and scans that stop after 10000 ms without autoConnect. It is called
     * again after GPS is enabled, which re-applies the same settings.
     */
    private fun setBleScanRule() {
        BleManager.getInstance().init(application)
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setOperateTimeout(5000)

        //扫描规则
        val scanRuleConfig = BleScanRuleConfig.Builder()
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(10000)              // 扫描超时时间
                .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }


    /**
     * Returns early when Bluetooth is off, so no permission is requested in that case. Fine
     * location is checked; if granted it goes straight to onPermissionGranted, otherwise it is
     * requested with request code 2.
     */
    private fun checkPermissions() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (!bluetoothAdapter.isEnabled) {
            toast("请打开蓝牙")
            return
        }
        val permissions = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
        val permissionDeniedList = ArrayList<String>()
        for (permission in permissions) {
            val permissionCheck = ContextCompat.checkSelfPermission(this, permission)
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission)
            } else {
                permissionDeniedList.add(permission)
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            val deniedPermissions = permissionDeniedList.toTypedArray()
            ActivityCompat.requestPermissions(this, deniedPermissions, 2)
        }
    }

    /**
     * On API 23 and above, with the location permission granted but GPS off, offers to open the
     * location settings, whose result returns as request code 1.
     */
    private fun onPermissionGranted(permission: String?) {
        if (Manifest.permission.ACCESS_FINE_LOCATION == permission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
            DialogModel(this).showCommonDialog("请前往设置蓝牙",object : CommonDialogInterface {
                override fun confirm() {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, 1)
                }
            })
        }
    }
    /**
     * Returns false when the location service is unavailable; otherwise returns the GPS provider's
     * enabled state.
     */
    private fun checkGPSIsOpen(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /* BLE */

    private fun startScanBleBluetooth() {
        // Stops with a toast on devices that do not report BLE support.
        if(!packageManager.hasSystemFeature("android.hardware.bluetooth_le")){
            toast("设备不支持蓝牙4.0")
            return
        }
        // onScanStarted opens the dialog and clears old results, and onScanning appends each
        // non-null result. The scan ends on the 10000 ms timeout set in setBleScanRule, and
        // onScanFinished does nothing.
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                showBleBlueDialog()
                deviceList.clear()
                if(bleBlueRecyclerView!=null && bleBlueRecyclerView!!.adapter!=null){
                    bleBlueRecyclerView!!.adapter.notifyDataSetChanged()
                }

            }

            override fun onScanning(result: BleDevice?) {
                if (result != null) {
                    deviceList.add(result)
                }
                if(bleBlueRecyclerView!=null && bleBlueRecyclerView!!.adapter!=null){
                    bleBlueRecyclerView!!.adapter.notifyDataSetChanged()
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>?) {}
        })
    }

    /**
     * Success sets the icon, saves the gun's MAC and device object, subscribes to its data and
     * sets scanGunStatus, then requests an MTU of 512 and ignores the result. Both failure and
     * disconnect reset the icon and the flag.
     */
    private fun connectBleBluetooth(bleDevice: BleDevice) {
        BleManager.getInstance().connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {//开始连接调取
                toast("开始连接")

            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                //连接失败....
                toast("连接失败")
                ivScanGun.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_x_red_wrong))
                scanGunStatus = false
            }

            override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {//连接成功调取
                toast("连接成功")
                ivScanGun.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_selected_blue_right))
                bleDevice?.let {
                    tvScanGun.text = it.mac
                    SPUtils.putString(KEY_ADDRESS_BLE_GUN,it.mac)
                    SPUtils.putData(KEY_DEVICE_BLE_GUN,it)
                    createDataTrans(it)

                }
                scanGunStatus = true
                BleManager.getInstance().setMtu(bleDevice,512,ScanGunMtuLogCallback())

            }

            override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                //断开连接后执行
                if(isActiveDisConnected){//手动
                    toast("断开了")
                }else{//异常
                    toast("连接断开")
                }
                ivScanGun.setImageDrawable(this@BlueToothConnectActivity.resources.getDrawable(R.drawable.img_x_red_wrong))
                scanGunStatus = false

            }
        })
    }

    /**
     * Walks the GATT services whose UUID string contains "feea" and subscribes to every
     * characteristic whose UUID string contains "aa1". If none matches, it only shows a toast.
     */
    private fun createDataTrans(bleDevice: BleDevice) {
        val gatt = BleManager.getInstance().getBluetoothGatt(bleDevice)
        var isSupportAAAA = false  //aaa1
        for (service in gatt.services) {
            val serviceUuid = service.uuid.toString()

            if(serviceUuid.contains("feea")){   //4.0设备
                for (characteristic in service.characteristics) {
                    val character = characteristic.uuid.toString()
                    if(character.contains("aa1")){
                        isSupportAAAA = true
                        receiveTransData(characteristic, bleDevice)   //接收
                    }
                }
            }

        }
        if(!isSupportAAAA) toast("设备不支持接受数据")

    }

    /**
     * Subscribes to notifications using the characteristic's own service and characteristic UUID
     * strings; the callback hands each notification's bytes to processContent.
     */
    private fun receiveTransData(characteristic: BluetoothGattCharacteristic?, bleDevice: BleDevice?) {
        BleManager.getInstance().notify(
                bleDevice,
                characteristic!!.service.uuid.toString(),
                characteristic.uuid.toString(),
                BlueToothConnectActivityReceiveTransDataClosure(this,characteristic)
        )
    }

    /**
     * For each non-empty notification, issues a read of the same characteristic; the read
     * callbacks do nothing with the result.
     */
    class ReceiveTransDataCallback(var activity:BlueToothConnectActivity,var characteristic:BluetoothGattCharacteristic):BleNotifyCallback(){
        override fun onCharacteristicChanged(data: ByteArray?) {//蓝牙枪 特征变化接受数据
            if (data != null && data.size > 0) {
                BleManager.getInstance().read(
                        null,
                        characteristic.service.uuid.toString(),
                        characteristic.uuid.toString(),
                        object:BleReadCallback() {
                            override fun onReadSuccess(data: ByteArray?) {
                            }
                            override  fun onReadFailure(exception: BleException?) {}
                        }


                )
            }
        }
        override fun onNotifyFailure(exception: BleException?) {}
        override fun onCharacteristicWrite(data: ByteArray?) {}
        override fun onNotifySuccess() {

        }
    }





    /**
     * Turns the bytes into a hex string, converts it with Data_syn and appends the result to
     * finalContent. It flushes when a chunk's length is not 16 or the buffer reaches exactly 64
     * characters. For example, chunks of 16, 16 and 5 flush at 37 characters, and four chunks of
     * 16 flush at 64.
     */
    internal fun processContent(data: ByteArray) {
        val content = HexUtil.formatHexString(data)
        var decodedText = Data_syn.hexStringToString(content ?: "")
        Logger.d("bluetoothcontent", "获取到数据：" + decodedText!!)
        finalContent += decodedText!!

        if (decodedText!!.length != REVEICE_MAX_LENGTH || finalContent.length == 64) {//或小于length 也发送
            sendContent()
            finalContent = ""
        }

    }

    /**
     * Sends data only while a user is stored locally; otherwise it shows a toast and the chunk is
     * dropped, because processContent still clears finalContent afterwards.
     */
    private fun sendContent() {
        Logger.d("bluetooth2", "获取到数据：" + finalContent)
        val list = UserDbService.getInstance(this@BlueToothConnectActivity).loadAllUser()
        if (list.isEmpty()) {
            toast("请重新登录")
            return
        }
        val intent = Intent()// 创建Intent对象
        intent.action = KeyInterface.ACTION_DATA_CODE_RECEIVED// 设置Intent action属性
        intent.putExtra("data", finalContent)
        sendBroadcast(intent)
    }

    /**
     * Starts and binds both printer services through the application context. Because start and
     * bind go through that context rather than the activity, the services' lifetime is not tied to
     * this screen. An existing Intent triggers a stop of both services first.
     */
    fun startBindBluetoothService() {
        if (posPrinterService != null) {
            stopBindBluetoothService()
        }
        posPrinterService = Intent(this, PosprinterService::class.java)
        MyApplication.getMyApplicationContext().startService(posPrinterService)
        MyApplication.getMyApplicationContext().bindService(posPrinterService, conn, Context.BIND_AUTO_CREATE)
        if (posPrinterService2 != null) {
            stopBindBluetoothService()
        }
        posPrinterService2 = Intent(this, PosprinterService2::class.java)
        MyApplication.getMyApplicationContext().startService(posPrinterService2)
        MyApplication.getMyApplicationContext().bindService(posPrinterService2, conn2, Context.BIND_AUTO_CREATE)
    }

    /**
     * Stops both services and unbinds conn and conn2.
     */
    fun stopBindBluetoothService() {
        MyApplication.getMyApplicationContext().stopService(posPrinterService)
        MyApplication.getMyApplicationContext().stopService(posPrinterService2)
        MyApplication.getMyApplicationContext().unbindService(conn)
        MyApplication.getMyApplicationContext().unbindService(conn2)

    }

    /**
     * Same start-and-bind pattern for the ticket service, using connTicket.
     */
    fun startBindBluetoothServiceTicket() {
        if (posTicketService != null) {
            stopBindBluetoothServiceTicket()
        }
        posTicketService = Intent(this, TicketService::class.java)
        MyApplication.getMyApplicationContext().startService(posTicketService)
        MyApplication.getMyApplicationContext().bindService(posTicketService, connTicket, Context.BIND_AUTO_CREATE)

    }

    /**
     * Stops the ticket service and unbinds connTicket.
     */
    fun stopBindBluetoothServiceTicket() {
        MyApplication.getMyApplicationContext().stopService(posTicketService)
        MyApplication.getMyApplicationContext().unbindService(connTicket)

    }

}
