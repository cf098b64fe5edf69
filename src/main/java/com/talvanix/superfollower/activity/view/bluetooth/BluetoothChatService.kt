package com.talvanix.superfollower.activity.view.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Bundle
import android.os.Handler

import java.io.IOException
import java.util.UUID

/**
 * 经典蓝牙（SPP 串口）连接电子秤、计码器：connect 连接设备，write 发送，收到的数据与状态变化
 * 以 MESSAGE_* 消息交给 handler（MESSAGE_READ 的 obj 为收到的字节）
 */
@SuppressLint("MissingPermission")
class BluetoothChatService(context: Context, private val handler: Handler) {
    private val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private var connectThread: ConnectThread? = null
    private var connectedThread: ConnectedThread? = null

    var state = STATE_NONE
        @Synchronized get
        @Synchronized private set(value) {
            field = value
            handler.obtainMessage(MESSAGE_STATE_CHANGE, value, -1).sendToTarget()
        }

    /**
     * 断开已有的连接，等待 connect
     */
    @Synchronized
    fun start() {
        cancelThreads()
        state = STATE_LISTEN
    }

    /**
     * 连接设备（先断开已有的连接）
     */
    @Synchronized
    fun connect(device: BluetoothDevice) {
        cancelThreads()
        connectThread = ConnectThread(device).also { it.start() }
        state = STATE_CONNECTING
    }

    @Synchronized
    fun stop() {
        cancelThreads()
        state = STATE_NONE
    }

    /**
     * 已连接时发送数据
     */
    fun write(out: ByteArray) {
        val thread = synchronized(this) {
            if (state != STATE_CONNECTED) return
            connectedThread
        }
        thread?.write(out)
    }

    private fun cancelThreads() {
        connectThread?.cancel()
        connectThread = null
        connectedThread?.cancel()
        connectedThread = null
    }

    @Synchronized
    private fun connected(socket: BluetoothSocket, device: BluetoothDevice, from: ConnectThread) {
        if (connectThread !== from) {
            // 期间已经改连别的设备或已停止
            from.cancel()
            return
        }
        connectThread = null
        connectedThread?.cancel()
        connectedThread = ConnectedThread(socket).also { it.start() }
        val msg = handler.obtainMessage(MESSAGE_DEVICE_NAME)
        msg.data = Bundle().apply { putString(DEVICE_NAME, device.name) }
        handler.sendMessage(msg)
        state = STATE_CONNECTED
    }

    /**
     * 连接失败或断开：提示后回到等待连接的状态
     */
    private fun connectionEnded(toast: String) {
        val msg = handler.obtainMessage(MESSAGE_TOAST)
        msg.data = Bundle().apply { putString(TOAST, toast) }
        handler.sendMessage(msg)
        start()
    }

    private inner class ConnectThread(private val device: BluetoothDevice) : Thread() {
        private val socket: BluetoothSocket? = try {
            device.createRfcommSocketToServiceRecord(SPP_UUID)
        } catch (e: IOException) {
            null
        }

        override fun run() {
            adapter?.cancelDiscovery()
            try {
                socket!!.connect()
            } catch (e: Exception) {
                cancel()
                synchronized(this@BluetoothChatService) {
                    if (connectThread !== this) return
                    connectionEnded("无法连接设备")
                }
                return
            }
            connected(socket, device, this)
        }

        fun cancel() {
            try {
                socket?.close()
            } catch (e: IOException) {
            }
        }
    }

    private inner class ConnectedThread(private val socket: BluetoothSocket) : Thread() {
        override fun run() {
            val buffer = ByteArray(1024)
            while (true) {
                try {
                    val bytes = socket.inputStream.read(buffer)
                    if (bytes < 0) throw IOException("end of stream")
                    handler.obtainMessage(MESSAGE_READ, bytes, -1, buffer.copyOf(bytes)).sendToTarget()
                } catch (e: IOException) {
                    synchronized(this@BluetoothChatService) {
                        if (connectedThread !== this) return
                        connectionEnded("设备连接断开")
                    }
                    return
                }
            }
        }

        fun write(out: ByteArray) {
            try {
                socket.outputStream.write(out)
                handler.obtainMessage(MESSAGE_WRITE, -1, -1, out).sendToTarget()
            } catch (e: IOException) {
            }
        }

        fun cancel() {
            try {
                socket.close()
            } catch (e: IOException) {
            }
        }
    }

    companion object {
        const val STATE_NONE = 0       // 未启动
        const val STATE_LISTEN = 1     // 等待连接
        const val STATE_CONNECTING = 2 // 正在连接
        const val STATE_CONNECTED = 3  // 已连接

        // 发给 handler 的消息（msg.what）
        const val MESSAGE_STATE_CHANGE = 1
        const val MESSAGE_READ = 2
        const val MESSAGE_WRITE = 3
        const val MESSAGE_DEVICE_NAME = 4
        const val MESSAGE_TOAST = 5
        const val DEVICE_NAME = "device_name"
        const val TOAST = "toast"

        // 串口（SPP）服务
        private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
