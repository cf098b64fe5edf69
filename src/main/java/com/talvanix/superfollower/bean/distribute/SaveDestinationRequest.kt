package com.talvanix.superfollower.bean.distribute

import java.math.BigDecimal

class SaveDestinationRequest {

    private var doc: String? = null
    private var selectProduct: List<String>? = null

    private var mobile: String? = null
    private var number: BigDecimal? = null
    private var volume: Long? = null
    private var address: String? = null
    private var customer: String? = null

    private var destinationType: String? = null
    private var orderId: String? = null
    private var id: Long? = null
    private var logistics: String? = null
    private var unit: String? = null //单位
    private var equalNumber: BigDecimal? = null


}
