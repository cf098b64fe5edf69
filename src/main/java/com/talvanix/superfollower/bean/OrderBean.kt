package com.talvanix.superfollower.bean

import java.io.Serializable

class OrderBean : Serializable {
    var id = ""
    /**
     * 任务类型,DICT_ORDER_TYPE（0-创建 3-入厂 4-接驳 5-下单 6-打印 16-质量判定 17-送样扫描）
        0新建 3入厂 5下单 6打印 16标签打印 17采样扫描 18收样扫描
        */
    var orderType = ""
    /**
     * 0-新单 5-下单完成 16-上万单 17-扫GUID 19-送样成功 20-收样成功
     */
    var orderStatus = ""
    /**
     * 更新时间  注意更新状态要为最新状态因此覆盖，所以保留更新时间
     */
    var updateTime = ""
    /**
     * 任务完成时间
     */
    var finishedTime = ""
    var companyName = ""
    var companyAbbreviation = ""
    var companyId = 0


    /**
     * 跟单员id,多个
     */
    var allFollowerIds = ""
    /**
     * 跟单员名,多个
     */
    var allFollowerNames = ""
    /**
     * 当前跟单员所在厂
     */
    var currentFactoryName = ""
    /**
     * 当前操作流程
     */
    var currentProcess = ""
    /**
     * 当前操作流程时长
     */
    var currentProcessTime:String? = null
    var productName = ""
    var productNo = ""
    var submitDate = ""
    var createTime:Long = 0
    var sendUserId = 0
    var width = ""
    /**
     * 门幅要求
     */
    var widthRequirement = ""
    var grams = ""

    /**
     * 业务,多个
     */
    var salesmanIds = ""
    /**
     * 业务,多个
     */
    var salesmanNames = ""
    var contractNo = ""
    /**
     * 寄样米数
     */
    var shippingSampleMeter = ""
    /**
     * 缸装是或否
     */
    var overFill = ""
    /**
     * 色缸缸装范围
     */
    var overfillRange = ""
    /**
     * 灯箱光源
     */
    var lightRequired = ""
    /**
     * 是否包装要求
     */
    var packingRequired = ""
    /**
     * 是否需要手感对条,要求
     */
    var handRequired = ""
    /**
     * 一般物性指标
     */
    var physicalIndicators = ""
    /**
     * 皂洗牢度
     */
    var salivaFastness = ""
    /**
     * 光照牢度
     */
    var lightFastness = ""
    /**
     * 升华牢度
     */
    var fireFastness = ""
    /**
     * 摩擦牢度
     */
    var burstFastness = ""
    /**
     * 汗渍牢度
     */
    var moisturePerspiration = ""
    /**
     * 滑移
     */
    var slidingJoints = ""
    var ph = ""
    /**
     * 坯布类型,多个
     */
    var kind = ""
    var unit = ""
    var sumProductKgMeter = ""
    var sumProductVolume = ""
    /**
     * 总重量字符串，开坯排缸用
     */
    var sumProductKgMeterStr = ""
    /**
     * 总混缸品，开坯排缸用
     */
    var sumProductVolumeStr = ""
    var shippingStatus = ""
    var submitDateEarlyWarning = ""

    var shippingType = ""

    /****质量判定后的字段****/
    var productQuality:String=""
    /**
     *准时交付
     */
    var submitTimely = ""
    /**
     *色样的确认
     */
    var colorSure = ""
    /**
     *跟单对此单的态度
     */
    var followerAttitude = ""
    /****质量判定后的字段****/
    var shippingList:List<NewTaskShippingBean>?=null

}
