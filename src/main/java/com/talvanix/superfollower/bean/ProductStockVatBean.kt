/*
 * Serializable record of one vat's weight, unit, volume and three vat numbers, all nullable and
 * null until assigned.
 */
package com.talvanix.superfollower.bean

import java.io.Serializable

class ProductStockVatBean : Serializable {
    var kgMeter: String? = null
    var unit: String? = null
    /**
     * 混缸品缸参数
     */
    var vatNo: String? = null
    /**
     * 入库时系统给的缸号
     */
    var vatNoSys: String? = null
    /**
     * 客人给的缸号，扫码失败后输入的
     */
    var vatNoUser: String? = null
    var volume: String? = null

    /**
     * Lists every field except unit, so unit never appears in this string.
     */
    override fun toString(): String {
        return "ProductStockVatBean(kgMeter=$kgMeter, vatNo=$vatNo, vatNoSys=$vatNoSys, vatNoUser=$vatNoUser, volume=$volume)"
    }


}
