/*
 * Models one process step; the type argument is not a property, so init copies it into
 * technologyType.
 */
package com.talvanix.superfollower.bean.distribute

class SaveProcessRequest(type: String) {
    var number: Int = 0
    var technologyId: Int = 0
    var factoryAbbreviation: String = ""
    var factoryName: String = ""
    var factoryId: String = ""
    var technologyType: String = ""
    var techName: String = ""
    /**
     * Accepts a value of any type and starts as a bare Any().
     */
    var sort: Any = Any()
    var followerName: String = ""

    init {
        this.technologyType = type
    }
}
