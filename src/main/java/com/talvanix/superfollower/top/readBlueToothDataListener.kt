/*
 * Callback that receives one read result as a String.
 */
package com.talvanix.superfollower.top

interface readBlueToothDataListener {
    /**
     * 读取成功
     */
    fun readData(data:String)
}
