/*
 * Holds one printing detail row. Every field is nullable and starts as null, so anything left
 * unset stays null. Numeric values such as quantities and price are strings, and the ids are Long.
 */
package com.talvanix.superfollower.bean.distribute

class SaveTechPrintingExRequest {
    var backgroundColor: String? = null         //白底颜色(处理)
    var backgroundColorName: String? = null     //白底颜色（颜色）
    var copyNumber: String? = null              //大米数量
    var doc: String? = null                     //备注
    var equalNumber: String? = null        //两米一
    /**
     * This row id is a Long, while the id on SaveTechPrintingRequest is a String.
     */
    var id: Long? = null
    var images: String? = null              //附件，图片组
    var materialNumber: String? = null        //工艺数量
    var materialVolume: String? = null
    var orderId: String? = null                  //订单id
    var printNo: String? = null                 //花型编号
    var price: String? = null                //开单价格
    var productNumber: String? = null        //生产数量
    var returnPosition: String? = null          //回头位置
    var size: String? = null
    var techId: Long? = null               //印花工艺id
    var unit: String? = null             //单位

}
