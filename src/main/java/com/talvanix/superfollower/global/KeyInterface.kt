/*
 * Gathers the app's fixed strings and numbers in one object: user-facing messages, the device type
 * sent to the server, an image host with two image query suffixes, a picker request code, a
 * broadcast action, device type letters, the coder command with its interval, and the
 * SharedPreferences key names. Most entries are compile-time constants; qiniuyun and qiniuyunToken
 * are var, so they can be replaced at run time.
 */
package com.talvanix.superfollower.global

/**
 * 全局的常量、提示语和 SharedPreferences 的 key
 */
object KeyInterface {

    /**
     * 是否线上环境：线上用 ApiConfig.BASE_URL_W，否则用 SP 里 KEY_BASE_URL 保存的地址（后门可改）
     */
    fun isOnline(): Boolean = false

    // 提示语
    const val ERROR = "网络异常，请稍后重试"
    const val NOCHANGE = "不可更改"
    const val EXPORT = "已保存到相册"

    /**
     * Function form of ERROR that returns the same text.
     */
    fun getERROR() = ERROR

    // 设备类型，接口里的 equipment 和请求头 device
    const val EQUIPMENT = "android"
    const val PRODUCT_VERSION_NAME = "1.0"
    const val ss = "superfollower"

    // 七牛云图片地址（后台的 trackimageurl 可覆盖）、上传 token 缓存、图片处理参数
    var qiniuyun = "http://images.example/"
    /**
     * Starts empty and is a var, so other code can store a value here at run time.
     */
    var qiniuyunToken = ""
    /**
     * Both suffixes are query strings meant to be appended to an image address.
     */
    const val qiniuyunAdjustment = "?imageMogr2/auto-orient"
    const val suolue = "?imageView2/2/w/200"

    // 请求码、广播
    const val IMAGE_PICKER = 100
    const val ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED"
    const val BLUE_TYPE_ELECTRONIC_SCALE_K = "K"
    const val BLUE_TYPE_CODE_PRINT_M = "M"

    // 码表（计米器）读数指令（十六进制，55AA 帧头）和发送间隔
    const val CODER_ORDER = "55AA0104"
    const val CODER_ORDER_TIME = 2000L

    // SharedPreferences 的 key
    const val IS_FIRST_OPEN = "is_first_open"
    const val KEY_SERVICE_PRIVATE = "key_service_private"
    const val KEY_ACCOUNT = "key_account"
    const val KEY_PASSWORD = "key_password"
    const val KEY_BASE_URL = "key_base_url"
    const val KEY_ADDRESS = "key_address"
    const val KEY_KIND = "key_kind"
    const val KEY_KIND_FACTORY_WAREHOUSING = "key_kind_factory_warehousing"
    const val KEY_PRINT_NUM = "key_print_num"
    const val KEY_LABEL_TYPE = "key_label_type"
    const val KEY_LABEL_TYPE_ID = "key_label_type_id"
    const val KEY_BILL = "key_bill"
    const val KEY_SHIPMENT = "key_shipment"

    // 已连接设备的地址
    const val KEY_ADDRESS_ELECTRONIC = "key_address_electronic"
    const val KEY_ADDRESS_CODER = "key_address_coder"
    const val KEY_ADDRESS_TICKET = "key_address_ticket"
    const val KEY_ADDRESS_USB = "key_address_usb"
    const val KEY_ADDRESS_LABEL = "key_address_label"
    const val KEY_ADDRESS_LABEL2 = "key_address_label2"
    const val KEY_ADDRESS_LABEL_HPRT = "key_address_label_hprt"
    const val KEY_ADDRESS_LABEL_HPRT2 = "key_address_label_hprt2"
    const val KEY_ADDRESS_BLE_GUN = "key_address_ble_gun"
    const val KEY_DEVICE_BLE_GUN = "key_device_ble_gun"
}
