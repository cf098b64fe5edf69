package com.talvanix.superfollower.activity.view.bluetooth

import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.sendMessage

object BlueToothConnectActivityCheckCoderBlueClosure : Runnable {
    // Keeps sending the coder order at a fixed interval
    override fun run() {
        while (true){
            sendMessage(KeyInterface.CODER_ORDER)
            Thread.sleep(KeyInterface.CODER_ORDER_TIME)
        }
    }

}
