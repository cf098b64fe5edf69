package com.talvanix.superfollower.bean.distribute

import java.math.BigDecimal

/**
 * 水洗：重复提交的Detail参数
 */
//添加水洗 重复传递，设置为一个对应一个参数
class SaveTechWashedExRequest {
    private var doc: String? = null                 //备注
    private var equalNumber: BigDecimal? = null     //两米一
    private var id: Long? = null
    private var images: String? = null              //附件，图片组
    private var orderId: String? = null
    private var productNumber: BigDecimal? = null     //生产数量
    private var price: BigDecimal? = null            //开单价格
    private var techId: Long? = null
    private var unit: String? = null

}
