/*
 * Holds one coloring detail row. Every field is nullable and starts as null. Quantities and price
 * are strings, while id and techId are Long.
 */
package com.talvanix.superfollower.bean.distribute

/**
 * 染色：文件copy，颜色配方信息提交参数
 */
class SaveTechColoringExRequest {

    var colorNo: String? = null             //染料配方编号:
    var colorMete: String? = null           //第一缸度数/米
    /**
     * This is a string here, whereas the washed detail row holds productNumber as a BigDecimal.
     */
    var productNumber: String? = null         //生产数量
    var materialVolume: String? = null   //工艺缸度数/米
    var materialNumber: String? = null   //工艺数量
    var copyNumber: String? = null          //大米数量
    var equalNumber: String? = null     //两米一
    var images: String? = null               //附件，图片组
    var id: Long? = null
    var orderId: String? = null
    var size: String? = null
    var techId: Long? = null                  //染色工艺id
    var unit: String? = null
    var doc: String? = null                    //备注
    /**
     * 开单价格
     */
    var price: String? = null

}
