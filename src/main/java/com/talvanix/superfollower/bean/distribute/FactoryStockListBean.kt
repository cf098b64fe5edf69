/*
 * Serializable holder of three nullable strings, vatNo, volume and kgMeter, all starting null.
 */
package com.talvanix.superfollower.bean.distribute

import java.io.Serializable

class FactoryStockListBean : Serializable {

    val vatNo: String? = null
    val volume: String? = null
    val kgMeter: String? = null
}
