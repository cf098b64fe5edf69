/*
 * Four nullable strings, each null until assigned.
 */
package com.talvanix.superfollower.bean

/**
 * 扫描的二维码结果
 */
class ScanResultBean {
    var type:String? = null
    var orderType:String? = null
    var orderId:String? = null
    var GUID:String? = null

}
