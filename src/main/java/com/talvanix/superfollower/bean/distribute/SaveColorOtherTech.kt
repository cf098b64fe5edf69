/*
 * Wraps one OrderTechRequest under a token; the request carries technology and order IDs, sixteen
 * process text fields and a remark.
 */
package com.talvanix.superfollower.bean.distribute

class SaveColorOtherTech {
    var baseToken: String = ""
    /**
     * Starts as a fresh request, so callers can fill its fields without a null check.
     */
    var orderTechRequest: OrderTechRequest = OrderTechRequest()


    class OrderTechRequest {
        var technologyId: Int = 0
        var orderId: String = ""
        // Every process field defaults to an empty string rather than null.
        var processChengdingjiangbian: String = ""
        var processChengdingqiebian: String = ""
        var processDapian: String = ""
        var processGuanzhen: String = ""
        var processHongpei: String = ""
        var processJianliang: String = ""
        var processPenmo: String = ""
        var processPenwu: String = ""
        var processShaomao: String = ""
        var processShimao: String = ""
        var processSiguang: String = ""
        var processTuizhu: String = ""
        var processYusuo: String = ""
        var processZhaguang: String = ""
        var processZhongdingjiangbian: String = ""
        var processZhongdingqiebian: String = ""
        var remark: String = ""
    }
}
