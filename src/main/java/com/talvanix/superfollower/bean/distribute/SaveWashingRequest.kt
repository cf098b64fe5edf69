/*
 * Mutable request model that carries a shared token and order, product and technology identifiers,
 * plus two nested payloads. Every field starts non-null, with strings empty and nested objects
 * already built. Callers can therefore set single properties without any null checks.
 */
package com.talvanix.superfollower.bean.distribute

class SaveWashingRequest {


    var baseToken: String = ""

    //四
    var techProcessRequest: TechProcessRequest = TechProcessRequest()
    var productName: String = ""
    /**
     * The order id also exists inside SaveTechWashedExRequest, and nothing here keeps the two
     * values in step.
     */
    var orderId: String = ""
    var technologyId: String = ""

    //洗水
    var saveTechWashedExRequest: SaveTechWashedExRequest = SaveTechWashedExRequest()
    var doc: String = ""


    class SaveTechWashedExRequest {
        var images: String = ""
        var orderId: String = ""
        var doc: String = ""
        /**
         * Quantity, unit, price and product number are plain text, and this class does no parsing
         * or range check.
         */
        var equalNumber: String = ""
        var unit: String = ""
        var price: String = ""
        var productNumber: String = ""
        var washedId: String = ""
    }


    /*
       扫描 四项质检保存
    */
    class TechProcessRequest {
        var processShaomao: String = ""
        var processShimao: String = ""
        var processZhongdingjiangbian: String = ""
        var processZhongdingqiebian: String = ""
        var processChengdingjiangbian: String = ""
        var processChengdingqiebian: String = ""
        var processPenwu: String = ""
        var processYusuo: String = ""
        var processDapian: String = ""
        var processPenmo: String = ""
        var processSiguang: String = ""
        var processJianliang: String = ""
        var processTuizhu: String = ""
        var processZhaguang: String = ""
        var processGuanzhen: String = ""
        var processHongpei: String = ""
    }
}
