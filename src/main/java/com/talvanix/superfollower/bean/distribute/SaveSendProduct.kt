/*
 * Mutable holder for shipment-order request fields. Every field is a string defaulting to empty,
 * and selectProduct defaults to an empty list, so a field left unset reads as empty rather than
 * null.
 */
package com.talvanix.superfollower.bean.distribute

//添加开单-发货单请求参数
class SaveSendProduct {

      var address = ""
    /**
     * 根据仓库地址类型判断成品仓还是物流仓
     */
     var destinationType = ""
    /**
     * 目的仓库id
     */
     var destinationId = ""
     var baseToken = ""

    /** 客户id */
     var customer: String = ""
     var doc = ""

    /**
     * 物流
     */
     var logistics: String = ""
    /**
     * 联系手机号
     */
     var mobile: String = ""
    /**
     * 工厂ID
     */
     var factoryId: String = ""
     var factoryName = ""

    /**
     * 工厂简称
     */
    var factoryAbbreviation: String = ""
    /**
     * 订单id
     */
     var orderId: String = ""
    /**
     * 发货单选择的条目,订单条目加大米加生产中成品加产品池成品
     */
     var selectProduct: List<String> = mutableListOf()
    /**
     * 数量
     */
     var number: String = ""
    /**
     *两米一
     */
     var equalNumber: String = ""

     /**
      * Like number, equalNumber and volume, this is plain text, so callers must parse it
      * themselves before doing any arithmetic.
      */
     var unit: String = ""
    /**
     * 体积
     */
     var volume: String = ""

}
