/*
 * Groups follower IDs and names with nullable token, technology and destination IDs.
 */
package com.talvanix.superfollower.bean.distribute

class AddProcessFollowerBean {
    var followerIds: List<String> = ArrayList<String>()
    var followerNameList: List<String> = ArrayList<String>()
    var baseToken: String? = null
    var technologyId: String? = null
    var destinationId: String? = null
}
