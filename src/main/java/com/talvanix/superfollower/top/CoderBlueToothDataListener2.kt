/*
 * Callback interface whose single readData method receives incoming data as a string.
 */
package com.talvanix.superfollower.top

interface CoderBlueToothDataListener2 {
    fun readData(str: String)
}
