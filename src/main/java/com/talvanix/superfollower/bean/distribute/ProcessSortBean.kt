/*
 * Pairs a token with an ordered list of integer technology IDs.
 */
package com.talvanix.superfollower.bean.distribute

class ProcessSortBean {
    var baseToken: String = ""
    var technologyIdList: List<Int> = emptyList()
}
