/*
 * Printing save request built like the coloring one: header fields, one process block and a list
 * of printing rows.
 */
package com.talvanix.superfollower.bean.distribute

class SaveTechPrintingRequest {
      /**
       * This is a String while factoryId is a Long, so the two id fields take different types.
       */
      var id: String? = null
     var factoryId: Long? = null
     var factoryName: String? = null
     var followerIds: String? = null
     var followerNames: String? = null
     var techProcessRequest: SaveTechProcessRequest? = null
    var techPrintingExRequests: List<SaveTechPrintingExRequest>? = null

}
