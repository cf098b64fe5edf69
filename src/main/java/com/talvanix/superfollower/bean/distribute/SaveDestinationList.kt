/*
 * Holds a list of destination records, each naming type, factory, follower and order.
 */
package com.talvanix.superfollower.bean.distribute

class SaveDestinationList {


    var result: List<Result> = emptyList()


    class Result {
        var destinationId: Int = 0
        var orderId: String = ""
        var destinationType: String = ""
        var factoryName: String = ""
        // factoryId is text here, unlike the Int factoryId in FactoryMineListBean.
        var factoryId: String = ""
        var factoryAbbreviation: String = ""
        var followerName: String = ""

    }
}
