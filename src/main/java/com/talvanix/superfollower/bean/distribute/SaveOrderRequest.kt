/*
 * Carries the fields of an order, on top of what BaseReq adds, as mutable properties with empty or
 * zero defaults.
 */
package com.talvanix.superfollower.bean.distribute

class SaveOrderRequest: BaseReq() {
    /**
     * Unlike the other fields here, sendUserId is non-nullable, so it can be reset but never set
     * to null.
     */
    var sendUserId: String = ""
    var kind: String? = ""
    var orderId: String? = ""
    var orderTypeEnum: String? = ""
    /**
     * Defaults to 0 rather than null, so an unset company still reads as a number.
     */
    var companyId: Long? = 0
    var productName: String? = ""
    var productNo: String? = ""
    var submitDate: String? = ""
    var width: String? = ""
    var widthRequirement: String? = ""
    var grams: String? = ""
    var salesmanIds: String? = ""
    var salesmanNames: String? = ""
    var contractNo: String? = ""
    var shippingSampleMeter: String? = ""
    var overFill: String? = ""
    var overfillRange: String? = ""

    var lightRequired: String? = ""
    var packingRequired: String? = ""
    var handRequired: String? = ""

    /**
     * 物理指标
     */
    var physicalIndicators: String? = ""
    var salivaFastness: String? = ""
    var lightFastness: String? = ""
    var fireFastness: String? = ""
    var burstFastness: String? = ""
    var moisturePerspiration: String? = ""
    var slidingJoints: String? = ""
    var ph: String? = ""
}
