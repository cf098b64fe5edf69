/*
 * Collects nullable destination fields: order, product list, contact, address, logistics and
 * quantities.
 */
package com.talvanix.superfollower.bean.distribute

import java.math.BigDecimal

class SaveDestinationRequest {

    var doc: String? = null
    var selectProduct: List<String>? = null

    var mobile: String? = null
    /**
     * number and equalNumber use BigDecimal, keeping decimal quantities exact; volume is a whole
     * Long.
     */
    var number: BigDecimal? = null
    var volume: Long? = null
    var address: String? = null
    var customer: String? = null

    var destinationType: String? = null
    var orderId: String? = null
    var id: Long? = null
    var logistics: String? = null
    var unit: String? = null //单位
    var equalNumber: BigDecimal? = null


}
