/*
 * Singleton Runnable that sends CODER_ORDER through sendMessage forever, pausing two seconds
 * between sends.
 */
package com.talvanix.superfollower.activity.view.minetask

import com.talvanix.superfollower.global.KeyInterface
import com.talvanix.superfollower.top.sendMessage

object OpenSpellVolumeActivityCheckCoderBlueClosure :Runnable{
    override fun run() {
        while (true) {


            sendMessage(KeyInterface.CODER_ORDER)

            // Interrupting the thread makes sleep throw InterruptedException, which ends run.
            Thread.sleep(2000)
        }
    }

}
