package com.talvanix.superfollower.bean

import com.talvanix.superfollower.bean.distribute.SelectProductBean
import java.io.Serializable

/**
 * @Description: 物流追踪详情bean类
 */
class WhereAboutsBean {
    var result: Result = Result()

    class Result :Serializable{
        var orderId: String = ""//订单id
        var id: String = ""//派单表ID
        var destinationType: String = ""//提货类型
        var followerIds: String = ""//采购人员ids
        var followerNames: String = ""//采购人员names

        var selectProduct: MutableList<SelectProductBean> = mutableListOf()//提货产品
        var volume: String = ""//总虚拟量
        var number: String = ""//总结算量
        var unit: String = ""//结算单位
        var equalNumber: String = ""//总等量
        var customer: String = ""//客户名称
        var address: String = ""//客户地址
        var mobile: String = ""//客户电话
        var logistics: String = ""//物流公司
        var doc: String = ""//订单号
    }
}
