/*
 * Carries a list of Follower entries plus thumbnailimage and trackimageurl strings, all defaulting
 * to empty.
 */
package com.talvanix.superfollower.bean.distribute

import java.io.Serializable

class FollowListBean {
    var thumbnailimage: String = ""
    var result: List<Follower> = emptyList()
    var trackimageurl: String = ""

    class Follower : Serializable {
        var userId: Int = 0
        var name: String = ""
        var userType: String = ""
        var headPicture: String = ""
        var productQuality: String = ""
        /**
         * These five fields are typed Any and start as bare Any() objects, so readers must check
         * or cast their runtime type.
         */
        var submitTimely: Any = Any()
        var colorSure: Any = Any()
        var followerAttitude: Any = Any()
        var taskNumber: Any = Any()
        var taskList: Any = Any()
        /**
         * Entries start selectable but not selected.
         */
        var selectedAble: Boolean = true
        var selected: Boolean = false
    }

}
