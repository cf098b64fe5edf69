/*
 * Washed save request holding header fields, one process block and a single detail row rather than
 * a list.
 */
package com.talvanix.superfollower.bean.distribute

//编辑水洗
class SaveTechWashedRequest {


    var factoryId: Long? = null
    var factoryName: String? = null
    var followerIds: String? = null
    var followerNames: String? = null
    /**
     *复制则id值为""，编辑为原id
     */
    var id: String? = null
    var techProcessRequest: SaveTechProcessRequest? = null
    var saveTechWashedExRequest: SaveTechWashedExRequest? = null


}
