/*
 * Holds app-wide Bluetooth and printer state as top-level variables: the chat service and its send
 * buffer, single-slot data listeners for scales, coders and scan guns, a connection flag for each
 * printer kind, and the printer binders set by three ServiceConnection objects. sendMessage turns
 * a hex string into bytes and writes them through mChatService. topPrint sends one label to every
 * printer whose flag or model status is set. The binders stay null until a service is bound with
 * conn, conn2 or connTicket, and the status flags must be set before topPrint or printStatus give
 * useful results.
 */
package com.talvanix.superfollower.top

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import java.util.Date

import com.clj.fastble.data.BleDevice
import com.talvanix.superfollower.activity.model.CustomerLabelModel
import com.talvanix.superfollower.activity.model.CustomerLabelModel2
import com.talvanix.superfollower.activity.model.HPRTLabelModel
import com.talvanix.superfollower.activity.model.HPRTLabelModel2
import com.talvanix.superfollower.activity.model.PortableLabelModel
import com.talvanix.superfollower.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.superfollower.activity.view.bluetooth.BluetoothChatService
import com.talvanix.superfollower.activity.view.bluetooth.Data_syn
import com.talvanix.superfollower.bean.CustomerLabelBean
import com.talvanix.superfollower.utils.Logger

import net.posprinter.posprinterface.IMyBinder

/**
 * 蓝牙的相关信息
 */
var topBleDevice: BleDevice? = null

var mChatService: BluetoothChatService? = null// 蓝牙通信服务
var mOutStringBuffer: StringBuffer? = null// 用于缓冲要发送的信息的缓冲器
/**
 * 发送命令
 */
fun sendMessage(message: String) {

    // Any exception thrown while converting or writing is caught below and only logged, so callers
    // never see a failure.
    try {
        if (message.isNotEmpty()) {// 检查是否有要发送的内容
            // The message is read as hex text, two characters per byte, rather than as plain
            // characters.
            val sendByte = Data_syn.hexStr2Bytes(message)
            Logger.d("send", "发送命令send:$sendByte")

            // If mChatService is null, the write is skipped silently, but the buffer below is
            // still cleared.
            mChatService?.write(sendByte)
            // 重置字符串缓冲区
            mOutStringBuffer?.setLength(0)

        } else {
            toast("发送内容不能为空")
        }
    } catch (e: Exception) {
        Logger.e("send", "发送命令失败:$e")
    }
}

//蓝牙回调
var mReadBlueToothDataListener: readBlueToothDataListener? = null
var mReadBlueToothDataListener2: readBlueToothDataListener2? = null

/**
 * 接收蓝牙传回来的数据（称重模块，计数模块等）
 */
fun setBlueToothListener(listener: readBlueToothDataListener) {
    // Each setter replaces the one stored listener, so only the most recent listener for a slot
    // receives data.
    mReadBlueToothDataListener = listener
}

fun setBlueToothListener2(listener2: readBlueToothDataListener2) {
    mReadBlueToothDataListener2 = listener2
}

@JvmField
var mCoderBlueToothDataListener: CoderBlueToothDataListener? = null
var mCoderBlueToothDataListener2: CoderBlueToothDataListener2? = null
fun setCoderBlueToothListener(listener: CoderBlueToothDataListener) {
    mCoderBlueToothDataListener = listener
}

fun setCoderBlueToothListener2(listener: CoderBlueToothDataListener2) {
    mCoderBlueToothDataListener2 = listener
}

/**
 * Unlike setCoderBlueToothListener, this one accepts null, so it can also clear the coder
 * listener.
 */
fun setMCoderBlueToothDataListener(listener: CoderBlueToothDataListener?) {
    mCoderBlueToothDataListener = listener
}

/**
 * 接收蓝牙枪传回来的数据
 */
var mBleGunBlueToothDataListener: BleGunBlueToothDataListener? = null
fun setBleGunToothListener(listener: BleGunBlueToothDataListener) {
    mBleGunBlueToothDataListener = listener
}

/**
 * 接收时间间隔
 */
val receiveInterval: Long = 500
/**
 * 连接的蓝牙类型
 */
val BLUETYPE_TICKET = 2
val BLUETYPE_XPRINT_BT = 4
val BLUETYPE_XPRINT_BT2 = 9
val BLUETYPE_HPRT_BT = 6
val BLUETYPE_HPRT_BT2 = 8
val BLUETYPE_XPRINT_USB = 5
val BLUETYPE_HPRT_USB = 7
/**
 * -1 matches none of the BLUETYPE constants above.
 */
var blueType:Int = -1
/**
 * 小票机和标签打印机的连接状态
 */
var ticketStatus = false
var labelStatus = false
var labelStatus2 = false
/**
 * 是否有扫描枪
 */
var scanGunStatus = false
/**
 * 本地连接对象
 */
var binder: IMyBinder? = null
var binder2: IMyBinder? = null/*本地连接对象*/
/**
 * 小票机连接对象
 */
var binderTicket: IMyBinder? = null
/**
 * USB打印机连接状态
 */
var usbStatus = false
/**
 * 标签机最后一次打印的时间
 */
var lastCLMPrintDate: Date? = null

@JvmOverloads
fun topPrint(context:Context, bean: CustomerLabelBean, printNum:Int = 1) {
    // The checks are independent, so one call prints on every connected printer. For example, with
    // labelStatus and HPRTLabelModel.instance.status both true, the label comes out on two
    // printers.
    if (ticketStatus)
        PortableLabelModel(context).printLabel(bean)
    // The USB path calls initData before printing. The labelStatus path below uses the same
    // CustomerLabelModel instance without it, so if both flags are true that instance prints
    // twice.
    if (usbStatus) {
        CustomerLabelModel.instance.initData(bean)
        CustomerLabelModel.instance.setPrintNum(printNum)
        CustomerLabelModel.instance.printLabel(bean)
    }
    if (labelStatus) {
        CustomerLabelModel.instance.setPrintNum(printNum)
        CustomerLabelModel.instance.printLabel(bean)
    }
    if (labelStatus2) {
        CustomerLabelModel2.instance.setPrintNum(printNum)
        CustomerLabelModel2.instance.printLabel(bean)
    }
    if (HPRTLabelModel.instance.status) {
        HPRTLabelModel.instance.initData(bean)
        HPRTLabelModel.instance.setPrintNum(printNum)
        HPRTLabelModel.instance.printLabel()
    }
    if (HPRTLabelModel2.instance.status) {
        HPRTLabelModel2.instance.initData(bean)
        HPRTLabelModel2.instance.setPrintNum(printNum)
        HPRTLabelModel2.instance.printLabel()
        // lastCLMPrintDate is updated only on the HPRTLabelModel2 path.
        lastCLMPrintDate = Date()
    }
}
val printStatus: Boolean
    @JvmName("printStatus") get() = getPrintStatus()
fun getPrintStatus():Boolean{
    return ticketStatus || usbStatus || labelStatus || labelStatus2 || HPRTLabelModel.instance.status || HPRTLabelModel2.instance.status
}

/**
 * 服务连接，首次连接时保存binder
 */
var conn: ServiceConnection = object : ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName) {
        Logger.e("disbinder", "disconnected")
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The binder is stored only on the first connection, so later reconnects keep the old one.
        // onServiceDisconnected does not clear it.
        if (binder == null) binder = service as IMyBinder
        Logger.e("binder", "connected")
    }
}
/**
 * 服务连接，首次连接时保存binder2
 */
var conn2: ServiceConnection = object : ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName) {
        Logger.e("disbinder", "disconnected")
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        if (binder2 == null) binder2 = service as IMyBinder
        Logger.e("binder", "connected")
    }
}
/**
 * 小票机服务连接，首次连接时保存binderTicket
 */
var connTicket: ServiceConnection = object : ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName) {
        Logger.e("disbinder", "disconnected")
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        if (binderTicket == null) binderTicket = service as IMyBinder
        Logger.e("binder", "connected")
    }
}
/**
 * UI更新
 */
var uiexecuteTicket: BlueToothConnectActivity.UIExecuteTicket? = null

/**
 * 电子秤类型
 * 1、电子秤
 * 2、二维码+RIFD
 */
val DATETYPE_BALANCE = 1
val DATETYPE_CODER = 2
/**
 * -1 matches neither DATETYPE constant.
 */
var dateType = -1

/**
 * 电子秤连接状态
 */
var electronicBalanceStatus = false
/**
 * 二维码+RFID连接状态
 */
var coderStatus = false
/**
 * 编码器类型，默认为2
 **/
private var coderType = 2
/**
 * Returns the stored coder type, which is 2 until setCoderType is called.
 */
fun isCoderType() = coderType
fun setCoderType(type: Int) {
    coderType = type
}
