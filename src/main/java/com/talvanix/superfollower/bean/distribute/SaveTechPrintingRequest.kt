package com.talvanix.superfollower.bean.distribute

class SaveTechPrintingRequest {
      private var id: String? = null
     private var factoryId: Long? = null
     private var factoryName: String? = null
     private var followerIds: String? = null
     private var followerNames: String? = null
     private var techProcessRequest: SaveTechProcessRequest? = null
    private var techPrintingExRequests: List<SaveTechPrintingExRequest>? = null

}
