/*
 * Holds one washed detail row. Unlike the coloring and printing rows, its quantities and price are
 * BigDecimal, so callers must supply parsed numbers.
 */
package com.talvanix.superfollower.bean.distribute

import java.math.BigDecimal

/**
 * 水洗：重复提交的Detail参数
 */
//添加水洗 重复传递，设置为一个对应一个参数
class SaveTechWashedExRequest {
    var doc: String? = null                 //备注
    var equalNumber: BigDecimal? = null     //两米一
    var id: Long? = null
    var images: String? = null              //附件，图片组
    var orderId: String? = null
    var productNumber: BigDecimal? = null     //生产数量
    var price: BigDecimal? = null            //开单价格
    var techId: Long? = null
    var unit: String? = null

}
