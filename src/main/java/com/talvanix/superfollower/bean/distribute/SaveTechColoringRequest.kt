package com.talvanix.superfollower.bean.distribute

/**
 * 染色：订单条目，编辑颜色配方提交信息参数
 */
//编辑染色
class SaveTechColoringRequest {

    private var factoryId: Long? = null
    private var factoryName: String? = null
    private var followerIds: String? = null
    private var followerNames: String? = null


    /**
     * 复制则id值为""
     */
    private var id: String? = null
    private var techProcessRequest: SaveTechProcessRequest? = null
    //编辑复制 多个
    private var saveTechColoringExRequests: List<SaveTechColoringExRequest>? = null
}
