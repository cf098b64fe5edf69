package com.talvanix.superfollower.bean.distribute

//编辑水洗
class SaveTechWashedRequest {


    private var factoryId: Long? = null
    private var factoryName: String? = null
    private var followerIds: String? = null
    private var followerNames: String? = null
    /**
     *复制则id值为""，编辑为原id
     */
    private var id: String? = null
    private var techProcessRequest: SaveTechProcessRequest? = null
    private var saveTechWashedExRequest: SaveTechWashedExRequest? = null


}
