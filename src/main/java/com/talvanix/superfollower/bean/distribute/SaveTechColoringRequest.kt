/*
 * Coloring save request made of header fields, one process block and a list of coloring detail
 * rows, all null by default.
 */
package com.talvanix.superfollower.bean.distribute

/**
 * 染色：订单条目，编辑颜色配方提交信息参数
 */
//编辑染色
class SaveTechColoringRequest {

    var factoryId: Long? = null
    var factoryName: String? = null
    var followerIds: String? = null
    var followerNames: String? = null


    /**
     * 复制则id值为""
     */
    var id: String? = null
    /**
     * Holds one process block for the whole request, not one per detail row.
     */
    var techProcessRequest: SaveTechProcessRequest? = null
    //编辑复制 多个
    var saveTechColoringExRequests: List<SaveTechColoringExRequest>? = null
}
